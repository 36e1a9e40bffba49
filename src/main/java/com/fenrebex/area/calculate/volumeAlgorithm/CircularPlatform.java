/*
 * Computes the slant height, lateral area, total surface area and volume of a circular frustum
 * from its top radius R1, bottom radius R2 and height H. initView stores the activity in the
 * inherited cS, shows and labels three input rows, and wires the formula dialog, so it must run
 * before calculate, which reads those rows through cS. calculate zeroes the three fields, has
 * validData parse and check them in order, and only on success builds an ordered result map for
 * showResult.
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

public class CircularPlatform extends BaseSF {

    /**
     * These three are written only by validData, and calculate zeroes them first so no value from
     * an earlier run is used.
     */
    private double topRadius;
    private double bottomRadius;
    private double height;

    @Override
    public void initView(CalculateActivity activity) {
        cS = activity;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.tv1.setText("圆台上圆半径R1");
        cS.tv3.setText("圆台下圆半径R2");
        cS.tv5.setText("圆台高度H");
        cS.et1.setHint("请输入圆台上圆半径R1");
        cS.et3.setHint("请输入圆台下圆半径R2");
        cS.et5.setHint("请输入圆台高度H");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_8);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS,"公式","体积=(R1²+R1*R2+R2²)*π*H/3\n" +
                    "母线L=√((R2-R1)²+H²)\n" +
                    "侧面积=π*母线L*(R1+R2)\n" +
                    "表面积=侧面积+(R1²+R2²)*π").show();
        });
    }

    @Override
    public void calculate() {
        // A LinkedHashMap keeps insertion order, so the results reach showResult as slant height,
        // lateral area, surface area, then volume.
        Map<String, Double> map = new LinkedHashMap<>();
        topRadius = 0;
        bottomRadius = 0;
        height = 0;
        if (validData(cS.et1.getText().toString(),
                cS.et3.getText().toString(),
                cS.et5.getText().toString())) {
            // Slant height comes from the right triangle of height H and radius difference; e.g.
            // R1=1, R2=2, H=3 gives √(1+9) = √10 ≈ 3.162.
            double L = Math.sqrt(Math.pow(bottomRadius - topRadius, 2) + Math.pow(height, 2));
            map.put("母线L", L);
            // Kept in a local because the surface area reuses it; with the example, π·3.162·(1+2)
            // ≈ 29.80.
            double 侧面积 = Math.PI * L * (topRadius + bottomRadius);
            map.put("侧面积", 侧面积);
            // Adds the two end discs: 29.80 + (1+4)·π ≈ 45.51.
            map.put("表面积", 侧面积 + (Math.pow(topRadius, 2) + Math.pow(bottomRadius, 2)) * Math.PI);
            // With the example, (1+2+4)·π·3/3 = 7π ≈ 21.99.
            map.put("圆台体积", (Math.pow(topRadius, 2) + topRadius * bottomRadius + Math.pow(bottomRadius, 2)) * Math.PI * height / 3);
            showResult(map);
        }
    }

    private boolean validData(String et1, String et3, String et5) {
        // Fields are checked in the order R1, R2, H and the first failure shows a toast naming
        // that field and returns false. Each must be non-empty, is parsed with Double.valueOf, and
        // only the exact value 0 is rejected.
        if (!StringUtils.isEmpty(et1)) {
            topRadius = Double.valueOf(et1);
            if (topRadius == 0) {
                Toast.makeText(cS, "圆台上圆半径R1不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!StringUtils.isEmpty(et3)) {
                bottomRadius = Double.valueOf(et3);
                if (bottomRadius == 0) {
                    Toast.makeText(cS, "圆台下圆半径R2不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!StringUtils.isEmpty(et5)) {
                    height = Double.valueOf(et5);
                    if (height == 0) {
                        Toast.makeText(cS, "圆台高度H不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(cS, "圆台高度H不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "圆台下圆半径R2不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "圆台上圆半径R1不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
