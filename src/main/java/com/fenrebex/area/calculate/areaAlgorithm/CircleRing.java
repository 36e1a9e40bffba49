/*
 * Computes a ring sector from the outer radius R, the ring width (spacing) and the sector angle in
 * degrees, all three of which are required. calculate zeroes the fields, and validData parses and
 * range-checks them in order, stopping at the first failure with a toast. calculate then derives
 * the inner radius r = R − spacing and builds the area, both arc lengths and, for partial rings,
 * the boundary length. There is no TextWatcher here; initListener only binds the formula dialog.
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
 * @Description: 圆环
 */
public class CircleRing extends BaseSF {
    private double outerCircleRadius;//外圆半径
    private double ringSpacing;//内外环间距
    private double angle;//圆环角度

    @Override
    public void initView(CalculateActivity context) {
        this.cS = context;
        context.ll1.setVisibility(View.VISIBLE);
        context.ll2.setVisibility(View.VISIBLE);
        context.ll3.setVisibility(View.VISIBLE);
        context.tv1.setText("外圆半径");
        context.tv2.setText("内外环间距");
        context.tv3.setText("圆环角度");
        context.et1.setHint("请输入外圆半径");
        context.et2.setHint("请输入内外环间距");
        context.et3.setHint("请输入圆环角度");
        context.tipsTv.setVisibility(View.GONE);
        context.imgIv.setImageResource(R.drawable.in_5);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "圆环面积=π*(R²-r²)*(α/360)\n" +
                "圆环外弧长=2*π*R*(α/360)\n" +
                "圆环内弧长=2*π*r*(α/360)").show());
    }

    @Override
    public void calculate() {
        // Zeroed so a failed validation cannot leave values from an earlier run in place.
        outerCircleRadius = 0;
        ringSpacing = 0;
        angle = 0;
        Map<String, Double> result = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString())) {
            // Validation guarantees 0 < spacing ≤ R, so r is at least 0; spacing equal to R gives
            // a plain sector with an inner arc of 0.
            double innerCircleRadius = outerCircleRadius - ringSpacing;
            // Example: R = 10, spacing 4, angle 90 gives r = 6 and area (100 − 36)·π·90/360 = 16π
            // ≈ 50.27; the arcs are then ≈ 15.71 and ≈ 9.42.
            double area = (Math.pow(outerCircleRadius, 2) - Math.pow(innerCircleRadius, 2)) * Math.PI * angle / 360;
            result.put("圆环面积", area);
            double outerArc = (2 * Math.PI * outerCircleRadius) * angle / 360;
            result.put("圆环外弧长", outerArc);
            double innerArc = (2 * Math.PI * innerCircleRadius) * angle / 360;
            result.put("圆环内弧长", innerArc);
            // A full 360° ring has no radial edges, so the boundary length is only reported below
            // 360; it adds both arcs and the two radial cuts of length spacing. With the example
            // above: 15.71 + 9.42 + 8 ≈ 33.13.
            if (angle < 360) {
                double circumference = outerArc + innerArc + ringSpacing * 2;
                result.put("圆环周长", circumference);
            }
            showResult(result);
        }
    }

    /**
     * Every input is required, and order matters because the spacing check compares against the
     * outer radius parsed just before. The angle must lie in (0, 360]; a negative angle is caught
     * by the <= 0 test.
     */
    private boolean validData(String et1, String et2, String et3) {
        if (!StringUtils.isEmpty(et1)) {
            outerCircleRadius = Double.valueOf(et1);
            if (outerCircleRadius == 0) {
                Toast.makeText(cS, "外圆半径不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "外圆半径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(et2)) {
            ringSpacing = Double.valueOf(et2);
            if (ringSpacing == 0) {
                Toast.makeText(cS, "内外环间距不能为0", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ringSpacing > outerCircleRadius) {
                Toast.makeText(cS, "内外环间距不能大于外圆半径", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "内外环间距不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(et3)) {
            angle = Double.valueOf(et3);
            if (angle <= 0) {
                Toast.makeText(cS, "圆环角度不能为0", Toast.LENGTH_SHORT).show();
                return false;
            } else if (angle > 360) {
                Toast.makeText(cS, "圆环角度不能大于360度", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "圆环角度不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
