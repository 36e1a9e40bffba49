/*
 * Reads h1, h2, a and b from the shared CalculateActivity form and reports one value h, found by
 * moving from h2 toward h1 by the fraction b/(a+b). initView must run first: it stores the
 * activity in cS, shows the four input rows and wires the formula dialog. calculate then reads
 * those same four EditTexts, lets validData parse them and stop at the first bad one, and passes
 * the result to showResult.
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

public class TrapezoidHeight extends BaseSF {
    private double h1;
    private double h2;
    private double a;
    private double b;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.tv1.setText("h1");
        cS.tv2.setText("h2");
        cS.tv3.setText("a");
        cS.tv4.setText("b");
        cS.et1.setHint("请输入h1");
        cS.et2.setHint("请输入h2");
        cS.et3.setHint("请输入a");
        cS.et4.setHint("请输入b");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_9);
        initListener();
    }

    /**
     * Clicking the illustration text opens a dialog showing the same formula that calculate
     * evaluates.
     */
    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "h=b/(a+b)*(h1-h2)+h2").show());
    }

    @Override
    public void calculate() {
        // Zeroing first means a field that a failing validation never reaches holds zero, not the
        // previous run's value.
        h1 = 0;
        h2 = 0;
        a = 0;
        b = 0;
        Map<String, Double> stringDoubleMap = new LinkedHashMap<String, Double>();
        if (!validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString()))
            return;
        // Example: h1=10, h2=4, a=1, b=2 gives 2/3*6+4 = 8. Only exact zeros are rejected, so an a
        // equal to -b makes a+b zero and the double division yields an infinite or NaN result.
        double r = b / (a + b) * (h1 - h2) + h2;
        stringDoubleMap.put("h", r);
        showResult(stringDoubleMap);
    }

    /**
     * Checks h1, h2, a, b in that order. Each must be non-empty and nonzero, and the first failure
     * shows a toast and returns false. Negative numbers pass, and text that Double.valueOf cannot
     * parse throws NumberFormatException, which is not caught here.
     */
    private boolean validData(String h1Str, String h2Str, String aStr, String bStr) {
        if (!StringUtils.isEmpty(h1Str)) {
            h1 = Double.valueOf(h1Str);
            if (h1 == 0) {
                Toast.makeText(cS, "h1不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "h1不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(h2Str)) {
            h2 = Double.valueOf(h2Str);
            if (h2 == 0) {
                Toast.makeText(cS, "h2不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "h2不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(aStr)) {
            a = Double.valueOf(aStr);
            if (a == 0) {
                Toast.makeText(cS, "a不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "a不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(bStr)) {
            b = Double.valueOf(bStr);
            if (b == 0) {
                Toast.makeText(cS, "b不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "b不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
