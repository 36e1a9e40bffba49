/*
 * Computes the area of a plane quadrilateral from two heights h1, h2 and three lengths a, b, c.
 * initView shows five labelled inputs and wires the formula dialog. calculate zeroes the fields,
 * has validData parse and check each input into them, and only when all pass puts one area entry
 * in a map for showResult.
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

//平面四边形
public class FlatQuadrilateral extends BaseSF {

    /**
     * Parsed by validData in the order h1, h2, a, b, c. A failed check leaves the later ones at 0.
     */
    private double h1;
    private double h2;
    private double a;
    private double b;
    private double c;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;

        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.tv1.setText("h1");
        cS.tv2.setText("h2");
        cS.tv3.setText("a");
        cS.tv4.setText("b");
        cS.tv5.setText("c");

        cS.et1.setHint("请输入h1");
        cS.et2.setHint("请输入h2");
        cS.et3.setHint("请输入a");
        cS.et4.setHint("请输入b");
        cS.et5.setHint("请输入c");

        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_10);

        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(view -> new IllustrationDialog(cS, "公式", "面积=((h1+h2)*b+a*h1+c*h2)/2").show());
    }

    @Override
    public void calculate() {
        // Zeroed first so each press starts fresh instead of carrying values from the previous
        // one.
        h1 = 0.0;
        h2 = 0.0;
        a = 0.0;
        b = 0.0;
        c = 0.0;

        Map<String, Double> map = new LinkedHashMap<>();

        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString(), cS.et5.getText().toString())) {
            // The formula splits into (h1+h2)·b/2 + a·h1/2 + c·h2/2. With h1=4, h2=6, a=2, b=10,
            // c=3 it gives (10·10 + 8 + 18)/2 = 126/2 = 63.
            map.put("面积", ((h1 + h2) * b + a * h1 + c * h2) / 2);
            showResult(map);
        }
    }

    //数据效验
    private boolean validData(String h_1, String h_2, String a1, String b1, String c1) {

        // Every field follows the same pattern. An empty string gives an "empty" toast and exact
        // zero a "zero" toast, and either stops the check. Negative values pass, and non-numeric
        // text makes Double.valueOf throw NumberFormatException.
        if (StringUtils.isEmpty(h_1)) {
            Toast.makeText(cS, "h1不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        h1 = Double.valueOf(h_1);
        if (h1 == 0) {
            Toast.makeText(cS, "h1不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(h_2)) {
            Toast.makeText(cS, "h2不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        h2 = Double.valueOf(h_2);
        if (h2 == 0) {
            Toast.makeText(cS, "h2不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(a1)) {
            Toast.makeText(cS, "a不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        a = Double.valueOf(a1);
        if (a == 0) {
            Toast.makeText(cS, "a不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(b1)) {
            Toast.makeText(cS, "b不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        b = Double.valueOf(b1);
        if (b == 0) {
            Toast.makeText(cS, "b不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(c1)) {
            Toast.makeText(cS, "c不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        c = Double.valueOf(c1);
        if (c == 0) {
            Toast.makeText(cS, "c不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
