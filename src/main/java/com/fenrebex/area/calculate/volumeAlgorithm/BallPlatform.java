/*
 * Computes the volume of a spherical zone from top radius R1, bottom radius R2 and height H, typed
 * into rows one, three and five of the shared form. initView stores the activity, labels those
 * rows and wires the formula dialog, and calculate reads the matching EditTexts. validData parses
 * the three values into fields, and calculate then evaluates the formula and hands the single
 * labelled result to showResult.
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

public class BallPlatform extends BaseSF {
    /**
     * Filled by validData and read by calculate within the same call.
     */
    private double topRadius;
    private double bottomRadius;
    private double height;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.tv1.setText("球台上圆半径R1");
        cS.tv3.setText("球台下圆半径R2");
        cS.tv5.setText("球台高度H");
        cS.et1.setHint("请输入球台上圆半径R1");
        cS.et3.setHint("请输入球台下圆半径R2");
        cS.et5.setHint("请输入球台高度H");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_4);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "体积=π*H*[3*(R1²+R2²)+H²]/6").show());
    }

    @Override
    public void calculate() {
        // Zeroed so inputs after a failed check hold zero instead of the last run's values.
        topRadius = 0;
        bottomRadius = 0;
        height = 0;
        Map<String, Double> stringDoubleMap = new LinkedHashMap<>();

        if (!validData(cS.et1.getText().toString(), cS.et3.getText().toString(), cS.et5.getText().toString()))
            return;

        // Example: R1=1, R2=2, H=1 gives π*1*(3*5+1)/6 = 16π/6 ≈ 8.38. Only the relative order of
        // R1 and R2 does not matter, since they enter symmetrically.
        double d = Math.PI * height * (3 * (Math.pow(topRadius, 2) + Math.pow(bottomRadius, 2)) + Math.pow(height, 2)) / 6;
        stringDoubleMap.put("球台体积", d);
        showResult(stringDoubleMap);
    }

    /**
     * Order is R1, R2, H. An empty or exactly zero value shows a toast naming that input and
     * returns false, and negative values are accepted.
     */
    private boolean validData(String r1, String r2, String h) {
        if (!StringUtils.isEmpty(r1)) {
            topRadius = Double.valueOf(r1);
            if (topRadius == 0) {
                Toast.makeText(cS, "球台上圆半径R1不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "球台上圆半径R1不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtils.isEmpty(r2)) {
            bottomRadius = Double.valueOf(r2);
            if (bottomRadius == 0) {
                Toast.makeText(cS, "球台下圆半径R2不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "球台下圆半径R2不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtils.isEmpty(h)) {
            height = Double.valueOf(h);
            if (height == 0) {
                Toast.makeText(cS, "球台高度H不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "球台高度H不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
