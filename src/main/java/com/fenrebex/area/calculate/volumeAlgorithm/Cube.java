/*
 * Computes surface area, volume and space diagonal for either a cube from one edge or a cuboid
 * from length, width and height, with a radio group choosing the mode. The mode lives in type,
 * which the radio listener sets and validData, calculate and the formula dialog all read.
 * Switching modes changes which input rows are visible. initView labels every row up front but
 * shows only the edge row, matching the default cube mode. calculate zeroes all dimensions,
 * validates only the current mode's fields, and passes an ordered map to showResult.
 */
package com.fenrebex.area.calculate.volumeAlgorithm;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.calculate.BaseSF;
import com.fenrebex.area.calculate.CalculateActivity;
import com.fenrebex.area.dialog.IllustrationDialog;

import java.util.LinkedHashMap;
import java.util.Map;

public class Cube extends BaseSF {

    /**
     * Only the field group for the current mode is parsed. The other group stays at the 0 set by
     * calculate.
     */
    private double sideLength;//边长
    private double length;//长
    private double width;//宽
    private double height;//高
    /**
     * 1 means cube (edge in et1) and 2 means cuboid (et3, et4, et5). Any other value would make
     * validData accept and calculate show an empty map.
     */
    private int type = 1;//默认正方体

    @Override
    public void initView(CalculateActivity activity) {
        // Rows ll3 to ll5 are labelled here even though they stay hidden until the cuboid option
        // is chosen, so the listener only has to toggle visibility.
        cS = activity;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.tv1.setText("边长");
        cS.tv3.setText("长");
        cS.tv4.setText("宽");
        cS.tv5.setText("高");
        cS.et1.setHint("请输入边长");
        cS.et3.setHint("请输入长");
        cS.et4.setHint("请输入宽");
        cS.et5.setHint("请输入高");
        cS.radioGroup.setVisibility(View.VISIBLE);
        cS.condition1Rb.setVisibility(View.VISIBLE);
        cS.condition2Rb.setVisibility(View.VISIBLE);
        cS.condition1Rb.setText("正方体");
        cS.condition2Rb.setText("长方体");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_1);
        initListener();
    }

    public void initListener() {
        // Each branch re-checks isChecked on its own button before acting. It then calls
        // cS.clear(), swaps the visible rows and records the mode in type.
        cS.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.rb_condition1:
                            if (cS.condition1Rb.isChecked()) {
                                cS.clear();
                                // Cube mode shows only the edge row, and the three cuboid rows are
                                // hidden.
                                cS.ll1.setVisibility(View.VISIBLE);
                                cS.ll3.setVisibility(View.GONE);
                                cS.ll4.setVisibility(View.GONE);
                                cS.ll5.setVisibility(View.GONE);
                                type = 1;
                            }
                            break;
                        case R.id.rb_condition2:
                            if (cS.condition2Rb.isChecked()) {
                                cS.clear();
                                // Cuboid mode hides the edge row and shows length, width and
                                // height.
                                cS.ll1.setVisibility(View.GONE);
                                cS.ll3.setVisibility(View.VISIBLE);
                                cS.ll4.setVisibility(View.VISIBLE);
                                cS.ll5.setVisibility(View.VISIBLE);
                                cS.ll6.setVisibility(View.INVISIBLE);
                                type = 2;
                            }
                            break;
                    }
                }
        );
        // The text is picked when the dialog opens, so it follows whichever mode is current. If
        // type is neither 1 nor 2, the dialog gets an empty string.
        cS.illustrationTv.setOnClickListener(v -> {
            String illustration = "";
            if (type == 1) {
                illustration = "表面积=6*边长*边长\n" +
                        "体积=边长*边长*边长\n" +
                        "对角线长=√(3*边长²)";
            } else if (type == 2) {
                illustration = "表面积=2*(长*宽+长*高+宽*高)\n" +
                        "体积=长*宽*高\n" +
                        "对角线长=√(长²+宽²+高²)";
            }
            new IllustrationDialog(cS,"公式",illustration).show();
        });
    }

    @Override
    public void calculate() {
        Map<String, Double> map = new LinkedHashMap<>();
        // All four are reset because validData fills only the current mode's fields.
        sideLength = 0;
        length = 0;
        width = 0;
        height = 0;
        if (validData(cS.et1.getText().toString(),
                cS.et3.getText().toString(),
                cS.et4.getText().toString(),
                cS.et5.getText().toString())) {
            // Example edge 2: surface 6·4 = 24, volume 8, diagonal √12 ≈ 3.464.
            if (type == 1) {
                map.put("正方体表面积", 6 * Math.pow(sideLength, 2));
                map.put("正方体体积", Math.pow(sideLength, 3));
                map.put("正方体对角线长", Math.sqrt(3 * Math.pow(sideLength, 2)));
            } else if (type == 2) {
                // Example 2×3×4: surface 2·(6+8+12) = 52, volume 24, diagonal √29 ≈ 5.385.
                map.put("长方体表面积", 2 * (length * width + length * height + width * height));
                map.put("长方体体积", length * width * height);
                map.put("长方体对角线长", Math.sqrt(Math.pow(length, 2) + Math.pow(width, 2) + Math.pow(height, 2)));
            }
            showResult(map);
        }
    }

    private boolean validData(String et1, String et3, String et4, String et5) {
        // In cube mode only et1 is checked. In cuboid mode, length, width and height are checked
        // in that order, and the first empty or exactly-zero value shows a toast and returns
        // false.
        if (type == 1) {
            if (!StringUtils.isEmpty(et1)) {
                sideLength = Double.valueOf(et1);
                if (sideLength == 0) {
                    Toast.makeText(cS, "边长不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "边长不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (type == 2) {
            if (!StringUtils.isEmpty(et3)) {
                length = Double.valueOf(et3);
                if (length == 0) {
                    Toast.makeText(cS, "长不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!StringUtils.isEmpty(et4)) {
                    width = Double.valueOf(et4);
                    if (width == 0) {
                        Toast.makeText(cS, "宽不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (!StringUtils.isEmpty(et5)) {
                        height = Double.valueOf(et5);
                        if (height == 0) {
                            Toast.makeText(cS, "高不能为0", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(cS, "高不能为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(cS, "宽不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "长不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
