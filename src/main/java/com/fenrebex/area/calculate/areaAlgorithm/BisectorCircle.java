/*
 * Lists the straight-line distances between holes spaced evenly on a circle of diameter d, using
 * √(2R²(1-cos(360°·i/n))) with R=d/2 for holes i steps apart. initView shows only rows 1 and 3.
 * calculate resets both fields, lets validData parse the two texts into them, then fills a
 * LinkedHashMap with L1, L2 and so on for showResult.
 */
package com.fenrebex.area.calculate.areaAlgorithm;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.calculate.BaseSF;
import com.fenrebex.area.calculate.CalculateActivity;
import com.fenrebex.area.dialog.IllustrationDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 等分圆周
 */
public class BisectorCircle extends BaseSF {

	private double diameter;//中心孔距直径d
    private double holeNumber;//孔数量

    @Override
    public void initView(CalculateActivity calculateActivity) {
        cS = calculateActivity;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);

        cS.tv1.setText("中心孔距直径d");
        cS.tv3.setText("孔数量");
        cS.et1.setHint("请输入中心孔距直径d");
        cS.et3.setHint("请输入孔数量");

        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_13);

        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            IllustrationDialog dialog = new IllustrationDialog(cS,
                    "公式",
                    "L1=√(2*(d/2)²*(1-cos(360/孔数量)))\n" +
                            "L2=√(2*(d/2)²*(1-cos(360/孔数量*2)))\n" +
                            "L3=√(2*(d/2)²*(1-cos(360/孔数量*3)))"
                    );
            dialog.show();
        });
    }

    @Override
    public void calculate() {
        diameter = 0;//直径d
        holeNumber = 0;//孔数量
        String d, n;//直径d,孔数量,
        d = cS.et1.getText().toString();
        n = cS.et3.getText().toString();
        Map<String, Double> map = new LinkedHashMap<>();

        if (validData(d, n)) {
            // The loop runs while i < n/2, so for n=6 only L1 and L2 appear: d=100 gives
            // L1=√(5000*(1-cos60°))=50 and L2=√7500≈86.60. With n of 2 or less the map stays
            // empty. holeNumber is a double, so 360/holeNumber is not truncated.
            for (int i = 1; i < holeNumber / 2; i++) {
                //L=√(2*R²(1-cos(360°/n).
                double liJu = Math.sqrt(2 * Math.pow((diameter / 2), 2) * (1 - Math.cos(aToR(360 / holeNumber * i))));
                map.put("L" + (i), liJu);
            }
            showResult(map);
        }

    }

    /**
     * Checks d before n and returns at the first problem, so only one Toast is shown; calculate
     * then reads the parsed diameter and holeNumber.
     */
    private boolean validData(String d, String n) {
        if (StringUtils.isEmpty(d)) {
            Toast.makeText(cS, "直径d不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        diameter = Double.valueOf(d);
        if (diameter == 0) {
            Toast.makeText(cS, "直径d不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(n)) {
            Toast.makeText(cS, "孔数量不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        holeNumber = Double.valueOf(n);
        if (holeNumber == 0) {
            Toast.makeText(cS, "孔数量不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
