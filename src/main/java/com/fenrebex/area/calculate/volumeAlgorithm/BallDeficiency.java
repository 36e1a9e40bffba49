/*
 * Computes the cap area and the volume of a sphere segment from a base radius r and height h
 * entered in the first and third rows of the shared form. initView stores the activity and shows
 * only those two rows, and calculate reads exactly those two EditTexts. After validData fills the
 * fields, both results go into one map for showResult.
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

public class BallDeficiency extends BaseSF {
    private double bottomRadius;
    private double height;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.tv1.setText("球缺底半径r");
        cS.tv3.setText("球缺高度h");
        cS.et1.setHint("请输入球缺底半径r");
        cS.et3.setHint("请输入球缺高度h");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_3);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(
                cS, "公式", "体积=[π*h*(3*r²+h²)]/6\n面积=2*π*h*[(r²+h²)/2h]")
                .show());
    }

    @Override
    public void calculate() {
        bottomRadius = 0;
        // Reset so a field that validation does not reach holds zero rather than a stale value.
        height = 0;

        Map<String, Double> stringDoubleMap = new LinkedHashMap<>();

        if (!validData(cS.et1.getText().toString(), cS.et3.getText().toString()))
            return;

        // Simplifies to π*(r²+h²). Validation guarantees h is nonzero, so the division by 2h is
        // defined. Example: r=3, h=1 gives area 10π ≈ 31.42 and volume π*28/6 ≈ 14.66.
        double r = 2 * Math.PI * height * ((Math.pow(bottomRadius, 2) + Math.pow(height, 2)) / (height * 2));
        double v = Math.PI * height * (3 * Math.pow(bottomRadius, 2) + Math.pow(height, 2)) / 6;
        // Insertion order of the LinkedHashMap puts area before volume.
        stringDoubleMap.put("球冠面积", r);
        stringDoubleMap.put("球缺体积", v);
        showResult(stringDoubleMap);
    }

    /**
     * Radius is checked before height. An empty or zero entry shows a toast and returns false,
     * while negative values pass.
     */
    private boolean validData(String r, String h) {
        if (!StringUtils.isEmpty(r)) {
            this.bottomRadius = Double.valueOf(r);
            if (this.bottomRadius == 0) {
                Toast.makeText(cS, "球缺底部半径r不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "球缺底部半径r不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtils.isEmpty(h)) {
            this.height = Double.valueOf(h);
            if (this.height == 0) {
                Toast.makeText(cS, "球缺高度h不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "球缺高度h不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
