/*
 * Torus volume calculator. initView stores the activity in cS, shows the rows for the ring radius
 * R and the cross-section radius r, and wires the formula dialog. calculate resets both radii and
 * lets validData parse them. On success it passes the single volume 2π²r²R to showResult.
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

public class Ring extends BaseSF {

    private double bigRadius;
    private double smallRadius;

    @Override
    public void initView(CalculateActivity context) {
        cS = context;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.tv1.setText("圆环体半径R");
        cS.tv3.setText("截面半径r");
        cS.et1.setHint("请输入圆环体半径R");
        cS.et3.setHint("请输入截面半径r");
        cS.tipsTv.setVisibility(View.GONE);

        cS.imgIv.setImageResource(R.drawable.in_v_11);

        initListener();

    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS, "公式", "体积=2*π²*r²*R").show();
        });
    }

    @Override
    public void calculate() {
        bigRadius = 0;
        smallRadius = 0;
        Map<String, Double> map = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et3.getText().toString())) {
            // Example: R of 3 and r of 1 give 2*π²*1*3 = 6π² ≈ 59.22.
            map.put("体积", 2 * Math.pow(Math.PI, 2) * Math.pow(smallRadius, 2) * bigRadius);
            showResult(map);
        }

    }

    /**
     * R is checked before r, and the first empty or zero field shows a toast and returns false. An
     * empty r is therefore reported only once R is valid. Negative values are not rejected, and
     * neither is an r larger than R.
     */
    private boolean validData(String bigRadiusStr, String smallRadiusStr) {
        if (!StringUtils.isEmpty(bigRadiusStr)) {
            bigRadius = Double.valueOf(bigRadiusStr);
            if (bigRadius == 0) {
                Toast.makeText(cS, "圆环体半径R不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!StringUtils.isEmpty(smallRadiusStr)) {
                smallRadius = Double.valueOf(smallRadiusStr);
                if (smallRadius == 0) {
                    Toast.makeText(cS, "截面半径r不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "截面半径r不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "圆环体半径R不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


}
