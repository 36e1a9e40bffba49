/*
 * Computes the lateral area, total surface area and volume of a cylinder cut by a slanted plane,
 * given radius and the shortest and longest heights H1 and H2 from rows one, three and five of the
 * shared form. initView stores the activity and prepares those rows and the formula dialog.
 * calculate resets the fields, lets validData parse them, then places the three results in a fixed
 * order in one map for showResult.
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

public class ChamferedCylinder extends BaseSF {
    private double radius;
    private double height1;
    private double height2;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.tv1.setText("半径");
        cS.tv3.setText("H1");
        cS.tv5.setText("H2");
        cS.et1.setHint("请输入半径");
        cS.et3.setHint("请输入H1");
        cS.et5.setHint("请输入H2");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_7);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(
                cS, "公式",
                "侧面积=π*半径*(H1+H2)\n表面积=π*半径*[H1+H2+半径+√(半径²+(H2-H1)²/4)]\n体积=π*半径²*(H1+H2)/2")
                .show());
    }

    @Override
    public void calculate() {
        radius = 0;
        height1 = 0;
        height2 = 0;
        // LinkedHashMap keeps lateral area, surface area and volume in insertion order.
        Map<String, Double> stringDoubleMap = new LinkedHashMap<>();

        if (!validData(cS.et1.getText().toString(), cS.et3.getText().toString(), cS.et5.getText().toString()))
            return;

        // Equals the full cylinder side for the mean height (H1+H2)/2.
        double lateralArea = Math.PI * radius * (height1 + height2);
        // Adds the base πr² and the slanted ellipse with semi-axes r and √(r²+((H2−H1)/2)²).
        // Example: r=2, H1=3, H2=5 gives π*2*(8+2+√5) ≈ 76.88, with lateral area 16π ≈ 50.27.
        double surfaceArea = Math.PI * radius * (height1 + height2 + radius + Math.sqrt(Math.pow(radius, 2) + Math.pow(height2 - height1, 2) / 4));
        // Uses the mean height. With r=2, H1=3, H2=5 this is π*4*8/2 = 16π ≈ 50.27.
        double volume = Math.PI * Math.pow(radius, 2) * (height1 + height2) / 2;
        stringDoubleMap.put("侧面积", lateralArea);
        stringDoubleMap.put("表面积", surfaceArea);
        stringDoubleMap.put("体积", volume);
        showResult(stringDoubleMap);
    }

    /**
     * Checks radius, H1, H2 in order. Each must be non-empty and nonzero, and the first failure
     * shows a toast and returns false. Negative numbers pass unchecked.
     */
    private boolean validData(String r, String h1, String h2) {
        if (!StringUtils.isEmpty(r)) {
            this.radius = Double.valueOf(r);
            if (this.radius == 0) {
                Toast.makeText(cS, "半径不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "半径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(h1)) {
            this.height1 = Double.valueOf(h1);
            if (this.height1 == 0) {
                Toast.makeText(cS, "高度H1不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "高度H1不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(h2)) {
            this.height2 = Double.valueOf(h2);
            if (this.height2 == 0) {
                Toast.makeText(cS, "高度H2不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "高度H2不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
