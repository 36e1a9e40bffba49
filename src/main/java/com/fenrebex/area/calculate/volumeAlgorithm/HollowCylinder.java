/*
 * Computes the volume of a hollow cylinder (a tube) from outer radius R, inner radius r and
 * height. initView stores the activity in cS, shows three input rows and wires a one-line formula
 * dialog. It must run before calculate, which reads those rows. calculate zeroes the fields, lets
 * validData parse and cross-check them, and sends a one-entry map to showResult only when all
 * pass.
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

public class HollowCylinder extends BaseSF {

    /**
     * Set by validData, and calculate zeroes them first. innerRadius is compared against
     * outerRadius, so R must be parsed before r.
     */
    private double outerRadius;
    private double innerRadius;
    private double height;

    @Override
    public void initView(CalculateActivity activity) {
        cS = activity;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.tv1.setText("外圆半径R");
        cS.tv3.setText("内圆半径r");
        cS.tv5.setText("高度");
        cS.et1.setHint("请输入外圆半径R");
        cS.et3.setHint("请输入内圆半径r");
        cS.et5.setHint("请输入高度");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_6);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS,"公式","体积=π*高度*(R²-r²)").show();
        });
    }

    @Override
    public void calculate() {
        // The map holds a single volume entry, since no surface values are computed here.
        Map<String, Double> map = new LinkedHashMap<>();
        outerRadius = 0;
        innerRadius = 0;
        height = 0;

        if (validData(cS.et1.getText().toString(),
                cS.et3.getText().toString(),
                cS.et5.getText().toString())) {
            // The volume is the ring area times the height. Example R=3, r=2, height 10:
            // π·10·(9−4) = 50π ≈ 157.08.
            double 体积 = Math.PI * height * (Math.pow(outerRadius, 2) - Math.pow(innerRadius, 2));
            map.put("空心圆柱体积", 体积);
            showResult(map);
        }
    }

    /**
     * Checks R, then r, then height. Each must be non-empty and not exactly zero, r must be below
     * R, and the first failure shows a toast and returns false.
     */
    private boolean validData(String et1, String et3, String et5) {
        if (!StringUtils.isEmpty(et1)) {
            outerRadius = Double.valueOf(et1);
            if (outerRadius == 0) {
                Toast.makeText(cS, "外圆半径R不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!StringUtils.isEmpty(et3)) {
                // Parsed only after R has passed its own checks, so the comparison below always
                // sees the current R.
                innerRadius = Double.valueOf(et3);
                if (innerRadius == 0) {
                    Toast.makeText(cS, "内圆半径r不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Equal radii fail as well as a larger r; for example R=3, r=3 is rejected because
                // the ring would have zero area.
                if (innerRadius >= outerRadius) {
                    Toast.makeText(cS, "内圆半径r必须小于外圆半径R", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Height is checked last, only once both radii are accepted.
                if (!StringUtils.isEmpty(et5)) {
                    height = Double.valueOf(et5);
                    if (height == 0) {
                        Toast.makeText(cS, "高度不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(cS, "高度不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "内圆半径r不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "外圆半径R不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
