/*
 * The type field is state shared by three members. The radio listener sets it, validData reads it
 * to decide which inputs are required, and calculate reads it to decide which formulas run.
 * initView must be called first, because it stores the activity in cS, shows the area and height
 * rows and registers the listener. The perimeter rows stay hidden until mode 2 is picked. Parsed
 * values travel from validData to calculate through the fields rather than through return values.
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

/**
 * Frustum calculator with two modes chosen by the radio group. One gives the volume from the two
 * base areas and the height. The other gives the lateral and total surface area from the two
 * perimeters and the slant height.
 */
public class PyramidTable extends BaseSF {

    private double topPerimeter;    // 上底周长
    private double bottomPerimeter; // 下底周长
    private double topArea;         // 上底面积
    private double bottomArea;      // 下底面积
    /**
     * This field is only zeroed in calculate. In mode 2 the slant height typed into the last row
     * is parsed into height instead.
     */
    private double sideHeight;      // 侧面高
    private double height;          // 高度
    /**
     * A value of 1 selects volume and 2 selects surface area. It starts at 1 to match the rows
     * that initView shows.
     */
    private int type = 1;

    @Override
    public void initView(CalculateActivity context) {
        cS = context;

        cS.ll5.setVisibility(View.VISIBLE);
        cS.ll7.setVisibility(View.VISIBLE);
        cS.ll9.setVisibility(View.VISIBLE);
        cS.tv1.setText("上底周长");
        cS.tv3.setText("下底周长");
        cS.tv5.setText("上底面积");
        cS.tv7.setText("下底面积");
        cS.tv9.setText("棱台高");
        cS.et1.setHint("请输入上底周长");
        cS.et3.setHint("请输入下底周长");
        cS.et5.setHint("请输入上底面积");
        cS.et7.setHint("请输入下底面积");
        cS.et9.setHint("请输入棱台高");

        cS.radioGroup.setVisibility(View.VISIBLE);
        cS.condition1Rb.setVisibility(View.VISIBLE);
        cS.condition2Rb.setVisibility(View.VISIBLE);
        cS.condition1Rb.setText("体积");
        cS.condition2Rb.setText("表面积");

        cS.tipsTv.setVisibility(View.GONE);

        cS.imgIv.setImageResource(R.drawable.in_v_15);

        initListener();

    }

    public void initListener() {
        cS.radioGroup.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_condition1: //体积
                    // This guard acts only on the button that is now checked, so each branch runs
                    // only for the newly selected mode.
                    if (cS.condition1Rb.isChecked()) {
                        cS.clear();
                        cS.et5.setHint("请输入上底面积");
                        cS.et7.setHint("请输入下底面积");
                        cS.tv9.setText("棱台高");
                        cS.et9.setHint("请输入棱台高");
                        // Volume mode needs no perimeters, so their rows are hidden.
                        cS.ll1.setVisibility(View.GONE);
                        cS.ll3.setVisibility(View.GONE);
                        type = 1;
                    }
                    break;
                case R.id.rb_condition2: // 表面积
                    if (cS.condition2Rb.isChecked()) {
                        cS.clear();
                        cS.tv1.setText("上底周长");
                        cS.et1.setHint("请输入上底周长");
                        // The area rows get the optionalRequired hint here because validData
                        // parses them in mode 2 only when they are non-empty.
                        cS.et5.setHint(optionalRequired);
                        cS.et7.setHint(optionalRequired);
                        cS.tv9.setText("棱台侧面高");
                        cS.et9.setHint("请输入棱台侧面高");
                        cS.ll1.setVisibility(View.VISIBLE);
                        cS.ll3.setVisibility(View.VISIBLE);
                        type = 2;
                    }
                    break;
            }
        });
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS, "公式", "体积=[上底面积+下底面积+√(上底面积*下底面积)]*高/3\n" +
                    "表面积=上底面积+下底面积+(上底周长+下底周长)*侧面高/2\n" +
                    "侧面积=(上底周长+下底周长)*侧面高/2").show();
        });
    }

    @Override
    public void calculate() {
        // The reset matters for mode 2: an area field left empty keeps 0, and that skips the total
        // surface area below.
        topPerimeter = 0;
        bottomPerimeter = 0;
        topArea = 0;
        bottomArea = 0;
        height = 0;
        sideHeight = 0;

        Map<String, Double> map = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et3.getText().toString(),
                cS.et5.getText().toString(), cS.et7.getText().toString(), cS.et9.getText().toString())) {
            if (type == 1) {
                // Example: top area 4, bottom area 16 and height 3 give (4+16+sqrt(64))*3/3 = 28.
                map.put("体积", (topArea + bottomArea + Math.sqrt(topArea * bottomArea)) * height / 3);

            } else if (type == 2) {
                // In mode 2, height holds the slant height parsed by validData. Example:
                // perimeters 8 and 16 with slant 5 give (8+16)*5/2 = 60.
                double lateralArea = (topPerimeter + bottomPerimeter) * height / 2; // 侧面积
                map.put("侧面积", lateralArea);
                // The total is added only when both areas are nonzero: with 4 and 16 it is 4+16+60
                // = 80. Otherwise only the lateral area is shown.
                if (topArea != 0 && bottomArea != 0) {
                    map.put("表面积", topArea + bottomArea + lateralArea);
                }
            }
            showResult(map);
        }
    }

    /**
     * The parameters follow the row order et1, et3, et5, et7, et9. Each required field for the
     * current type is checked in turn, and the first empty or zero one shows a toast and returns
     * false. Negative values pass. A type other than 1 or 2 returns true with nothing parsed.
     */
    private boolean validData(String topPerimeterStr, String bottomPerimeterStr,
                              String topAreaStr, String bottomAreaStr, String heightStr) {
        if (type == 1) {
            if (StringUtils.isEmpty(topAreaStr)) {
                Toast.makeText(cS, "上底面积不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                topArea = Double.valueOf(topAreaStr);
                if (topArea == 0) {
                    Toast.makeText(cS, "上底面积不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (StringUtils.isEmpty(bottomAreaStr)) {
                Toast.makeText(cS, "下底面积不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                bottomArea = Double.valueOf(bottomAreaStr);
                if (bottomArea == 0) {
                    Toast.makeText(cS, "下底面积不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (StringUtils.isEmpty(heightStr)) {
                Toast.makeText(cS, "棱台高不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                height = Double.valueOf(heightStr);
                if (height == 0) {
                    Toast.makeText(cS, "棱台高不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else if (type == 2) {
            if (StringUtils.isEmpty(topPerimeterStr)) {
                Toast.makeText(cS, "上底周长不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                topPerimeter = Double.valueOf(topPerimeterStr);
                if (topPerimeter == 0) {
                    Toast.makeText(cS, "上底周长不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (StringUtils.isEmpty(bottomPerimeterStr)) {
                Toast.makeText(cS, "下底周长不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                bottomPerimeter = Double.valueOf(bottomPerimeterStr);
                if (bottomPerimeter == 0) {
                    Toast.makeText(cS, "下底周长不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (StringUtils.isEmpty(heightStr)) {
                Toast.makeText(cS, "棱台侧面高不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                height = Double.valueOf(heightStr);
                if (height == 0) {
                    Toast.makeText(cS, "棱台侧面高不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // optional areas, only needed for the total surface area
            if (!StringUtils.isEmpty(topAreaStr)) {
                topArea = Double.valueOf(topAreaStr);
            }
            if (!StringUtils.isEmpty(bottomAreaStr)) {
                bottomArea = Double.valueOf(bottomAreaStr);
            }
        }
        return true;
    }
}
