/*
 * Sphere calculator with a single diameter input. initView stores the activity in cS and shows
 * that row. calculate parses the diameter through validData and passes the surface area and then
 * the volume to showResult.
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

public class RoundBall extends BaseSF {

    private double diameter; //直径

    @Override
    public void initView(CalculateActivity context) {
        cS = context;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.tv1.setText("直径");
        cS.et1.setHint("请输入直径");
        cS.tipsTv.setVisibility(View.GONE);

        cS.imgIv.setImageResource(R.drawable.in_v_2);

        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS, "公式", "表面积=π*直径²\n体积=4*π*(直径/2)³/3").show();
        });
    }

    @Override
    public void calculate() {
        diameter = 0;
        Map<String, Double> map = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString())) {
            // π*d² is the same as 4π(d/2)². Example: a diameter of 2 gives a surface of 4π ≈ 12.57
            // and a volume of 4π*1/3 ≈ 4.19.
            double spherearea = Math.pow(diameter, 2) * Math.PI;
            double spherevolume = 4 * Math.PI * Math.pow(diameter / 2, 3) / 3;

            map.put("球体表面积", spherearea);
            map.put("球体体积", spherevolume);
            showResult(map);
        }

    }

    /**
     * Only an empty string or an exact zero is rejected, each with a toast, so negative diameters
     * are accepted.
     */
    private boolean validData(String diameterStr) {
        if (!StringUtils.isEmpty(diameterStr)) {
            diameter = Double.valueOf(diameterStr);
            if (diameter == 0) {
                Toast.makeText(cS, "直径不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "直径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
