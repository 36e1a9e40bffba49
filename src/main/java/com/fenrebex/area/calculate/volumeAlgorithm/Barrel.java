/*
 * Computes a barrel's volume from the belly diameter D, the bottom diameter d and the height H,
 * entered in rows one, three and five of the shared form. initView stores the activity, sets up
 * those rows and the formula dialog, and calculate reads the same three EditTexts. validData
 * parses them in order, and a single volume result is handed to showResult.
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

public class Barrel extends BaseSF {
    /**
     * Although named as radii, these hold the diameters D and d as labelled in initView, and the
     * formula treats them as diameters.
     */
    private double centerRadius;
    private double bottomRadius;
    private double height;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.tv1.setText("桶腹直径D");
        cS.tv3.setText("桶底直径d");
        cS.tv5.setText("桶高H");
        cS.et1.setHint("请输入桶腹直径D");
        cS.et3.setHint("请输入桶底直径d");
        cS.et5.setHint("请输入桶高H");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_10);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "体积=π*高*(2*D²+d²)/12").show());
    }

    @Override
    public void calculate() {
        centerRadius = 0;
        bottomRadius = 0;
        // Cleared so that fields not reached by a failing validation read zero.
        height = 0;
        Map<String, Double> stringDoubleMap = new LinkedHashMap<>();

        if (!validData(cS.et1.getText().toString(), cS.et3.getText().toString(), cS.et5.getText().toString()))
            return;

        // Example: D=4, d=2, H=3 gives π*3*(2*16+4)/12 = 9π ≈ 28.27.
        double d = Math.PI * height * (2 * Math.pow(centerRadius, 2) + Math.pow(bottomRadius, 2)) / 12;
        stringDoubleMap.put("体积", d);
        showResult(stringDoubleMap);
    }

    /**
     * D, then d, then H are parsed. The first empty or zero entry shows its own toast and returns
     * false, and negative values are not rejected.
     */
    private boolean validData(String r1, String r2, String h) {
        if (!StringUtils.isEmpty(r1)) {
            this.centerRadius = Double.valueOf(r1);
            if (this.centerRadius == 0) {
                Toast.makeText(cS, "桶腹直径D不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "桶腹直径D不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtils.isEmpty(r2)) {
            this.bottomRadius = Double.valueOf(r2);
            if (this.bottomRadius == 0) {
                Toast.makeText(cS, "桶底直径d不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "桶底直径d不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtils.isEmpty(h)) {
            this.height = Double.valueOf(h);
            if (this.height == 0) {
                Toast.makeText(cS, "桶高H不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "桶高H不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
