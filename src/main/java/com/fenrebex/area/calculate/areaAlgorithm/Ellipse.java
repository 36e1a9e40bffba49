/*
 * Ellipse calculator that takes the semi-major axis A and semi-minor axis B, both required, and
 * reports the area πAB, an approximate perimeter and the focal distance. calculate zeroes both
 * fields, and validData parses them in order and stops at the first empty or zero one with a
 * toast. Only then are the results computed and handed to showResult in insertion order.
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
 * @Description: 椭圆
 */
public class Ellipse extends BaseSF {
    private double halfMajorAxisA;//半长轴A
    private double halfMinorAxisB;//半短轴B

    @Override
    public void initView(CalculateActivity context) {
        this.cS = context;
        context.ll1.setVisibility(View.VISIBLE);
        context.ll2.setVisibility(View.VISIBLE);
        context.tv1.setText("长半轴A");
        context.tv2.setText("短半轴B");
        context.et1.setHint("请输入长半轴A");
        context.et2.setHint("请输入短半轴B");
        context.tipsTv.setVisibility(View.GONE);
        context.imgIv.setImageResource(R.drawable.in_4);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "面积=A*B*π\n" +
                "周长=2*B*π+4*(A-B)\n" +
                "焦距=√(B²-A²)*2").show());
    }

    @Override
    public void calculate() {
        halfMajorAxisA = 0;
        halfMinorAxisB = 0;
        Map<String, Double> result = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString())) {
            double area = halfMajorAxisA * halfMinorAxisB * Math.PI;
            result.put("面积", area);
            // Perimeter is the approximation 2πB + 4(A − B), which is exact for a circle where A =
            // B. Example: A = 5, B = 3 gives 6π + 8 ≈ 26.85, with area 15π ≈ 47.12.
            double perimeter = 2 * halfMinorAxisB * Math.PI + 4 * (halfMajorAxisA - halfMinorAxisB);
            result.put("周长", perimeter);
            // Focal distance 2√(A² − B²): for A = 5, B = 3 that is 2·4 = 8.
            double focalLength = 2 * Math.sqrt(Math.pow(halfMajorAxisA, 2) - Math.pow(halfMinorAxisB, 2));
            result.put("焦距", focalLength);
            showResult(result);
        }
    }

    /**
     * Each axis must be non-empty and not 0; the first failing check shows its toast and returns
     * false, leaving any later field unparsed.
     */
    private boolean validData(String et1, String et2) {
        if (!StringUtils.isEmpty(et1)) {
            halfMajorAxisA = Double.valueOf(et1);
            if (halfMajorAxisA == 0) {
                Toast.makeText(cS, "长半径不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "长半径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(et2)) {
            halfMinorAxisB = Double.valueOf(et2);
            if (halfMinorAxisB == 0) {
                Toast.makeText(cS, "短半径不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "短半径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
