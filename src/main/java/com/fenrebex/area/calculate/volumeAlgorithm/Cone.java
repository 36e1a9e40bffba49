/*
 * Computes a right circular cone's slant height, curved surface area, total surface area and
 * volume from a radius and a height. initView stores the activity in cS, shows two input rows and
 * sets up the formula dialog. It must run before calculate, which reads those rows. calculate
 * zeroes the fields, lets validData parse them, and passes an ordered map to showResult only when
 * both inputs pass.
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

public class Cone extends BaseSF {
    /**
     * Set by validData and zeroed at the start of each calculate.
     */
    private double radius;
    private double height;

    @Override
    public void initView(CalculateActivity activity) {
        cS = activity;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.tv1.setText("半径");
        cS.tv3.setText("高度");
        cS.et1.setHint("请输入半径");
        cS.et3.setHint("请输入高度");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_9);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS,"公式","斜面高=√(半径²+高度²)\n" +
                    "曲面表面积=π*半径*斜面高\n" +
                    "圆锥表面积=(π*半径²)+(π*半径*斜面高)\n" +
                    "圆锥体积=π*半径²*高度/3").show();
        });
    }

    @Override
    public void calculate() {
        // Insertion order is kept, so results arrive as slant height, curved area, total area,
        // volume.
        Map<String, Double> map = new LinkedHashMap<>();
        radius = 0;
        height = 0;

        if (validData(cS.et1.getText().toString(), cS.et3.getText().toString())) {
            // Example radius 3, height 4: √(9+16) = 5.
            double 斜面高 = Math.sqrt(Math.pow(radius, 2) + Math.pow(height, 2));
            map.put("斜面高",斜面高);
            // Reused for the total area; with the example, π·3·5 = 15π ≈ 47.12.
            double 曲面表面积 = Math.PI * radius * 斜面高;
            map.put("曲面表面积", 曲面表面积);
            // Adds the base disc: 9π + 15π = 24π ≈ 75.40.
            map.put("圆锥表面积", Math.PI * Math.pow(radius, 2) + 曲面表面积);
            // With the example, π·9·4/3 = 12π ≈ 37.70.
            map.put("圆锥体积", Math.PI * Math.pow(radius, 2) * height / 3);
            showResult(map);
        }
    }

    private boolean validData(String et1, String et3) {
        // Radius is checked before height, and the first empty or exactly-zero value shows a toast
        // and returns false. The other field then keeps the 0 set by calculate.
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
