/*
 * Computes a solid cylinder's lateral area, total surface area and volume from a radius and a
 * height. initView stores the activity in cS, shows two labelled input rows and wires the formula
 * dialog, and it must run before calculate. calculate zeroes the fields, lets validData parse
 * them, and gives showResult an ordered map only when both pass.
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

public class Cylinder extends BaseSF {

    /**
     * Written by validData and zeroed at the start of each calculate.
     */
    private double radius;
    private double height;


    @Override
    public void initView(CalculateActivity activity){
        cS = activity;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.tv1.setText("半径");
        cS.tv3.setText("高度");
        cS.et1.setHint("请输入半径");
        cS.et3.setHint("请输入高度");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_5);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS,"公式","体积=π*半径²*高度\n" +
                    "侧面积=2*π*半径*高度\n" +
                    "总面积=(2*π*半径*高度)+(2*π*半径²)").show();
        });
    }

    @Override
    public void calculate() {
        // Insertion order fixes the result order: lateral area, total area, volume.
        Map<String, Double> map = new LinkedHashMap<>();
        radius = 0;
        height = 0;
        if (validData(cS.et1.getText().toString(), cS.et3.getText().toString())) {
            // Example radius 2, height 5: 2π·5·2 = 20π ≈ 62.83.
            double 侧面积 = 2 * Math.PI * height * radius;
            // Adds both end discs: 2π·4 + 20π = 28π ≈ 87.96.
            double 总面积 = 2 * Math.PI * Math.pow(radius, 2) + 侧面积;
            // With the example, π·5·4 = 20π ≈ 62.83.
            double 体积 = Math.PI * height * Math.pow(radius, 2);
            map.put("圆柱侧面积",侧面积);
            map.put("圆柱总面积",总面积);
            map.put("圆柱体积",体积);
            showResult(map);
        }
    }

    private boolean validData(String et1,String et3) {
        // Radius is checked before height. Each value must be non-empty and not exactly 0, and the
        // first failure toasts and returns false.
        if (!StringUtils.isEmpty(et1)) {
            radius = Double.valueOf(et1);
            if (radius == 0) {
                Toast.makeText(cS, "半径不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!StringUtils.isEmpty(et3)) {
                height = Double.valueOf(et3);
                if (height == 0) {
                    Toast.makeText(cS, "高度不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "高度不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "半径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
