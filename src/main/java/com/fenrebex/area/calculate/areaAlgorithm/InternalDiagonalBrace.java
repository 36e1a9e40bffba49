/*
 * Computes the parts of a brace set diagonally inside an a-by-b rectangle with brace width c.
 * initView stores the CalculateActivity it is given, labels three input rows and wires the formula
 * dialog. calculate reads those rows, lets validData parse them into the three fields, and passes
 * the labelled results to showResult. initView must run before calculate, because calculate reads
 * the activity that initView stores.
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

public class InternalDiagonalBrace extends BaseSF {

    /**
     * calculate zeroes these before each run and validData fills them, so a rejected run never
     * reuses values from an earlier one.
     */
    private double sideLengthA, sideLengthB, widthC;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.tv1.setText("边长a");
        cS.tv2.setText("边长b");
        cS.tv3.setText("宽度c");
        cS.et1.setHint("请输入边长a");
        cS.et2.setHint("请输入边长b");
        cS.et3.setHint("请输入宽度c");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_19);

        initListener();
    }


    public void initListener() {
        //说明
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "d=√(a²+b²)\nα=arcsin(a/d)+arcsin(c/d)\nβ=90-α\nb2=a/tan(α)\nb1=b-b2\ns=tan(β)*c").show());
    }

    /**
     * 计算
     */
    @Override
    public void calculate() {
        sideLengthA = 0;
        sideLengthB = 0;
        widthC = 0;
        Map<String, Double> map = new LinkedHashMap<>();
        String a = cS.et1.getText().toString();
        String b = cS.et2.getText().toString();
        String c = cS.et3.getText().toString();
        // validData stops at the first empty or zero row with a toast; on success all three fields
        // are non-zero. Negative numbers pass, and a non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (!validData(a, b, c)) return;
        // Diagonal of the rectangle: a=3 and b=4 give d=5.
        double d = Math.sqrt(Math.pow(sideLengthA, 2) + Math.pow(sideLengthB, 2));
        map.put("对角线d", d);
        // α sums the angles whose sines are a/d and c/d; Math.asin returns NaN when c exceeds d.
        double angleAlpha = rToA(Math.asin(sideLengthA / d)) + rToA(Math.asin(widthC / d));
        map.put("角度α", angleAlpha);
        map.put("角度β", 90 - angleAlpha);
        // b2 is the length along b that corresponds to height a at angle α, and b1 is what remains
        // of b.
        double b2 = sideLengthA / Math.tan(aToR(angleAlpha));
        map.put("长度b1", sideLengthB - b2);
        map.put("长度b2", b2);
        // LinkedHashMap keeps insertion order, so showResult receives d, α, β, b1, b2 and s in
        // that order.
        map.put("长度s", widthC * Math.tan(aToR(90 - angleAlpha)));
        showResult(map);
    }


    /**
     * 判断入参是否合法
     */
    private boolean validData(String a, String b, String c) {
        // Rows are checked a, then b, then c; any later row stays at zero after a failure.
        if (!StringUtils.isEmpty(a)) {
            sideLengthA = Double.valueOf(a);
            if (sideLengthA == 0) {
                Toast.makeText(cS, "边长a不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "边长a不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(b)) {
            sideLengthB = Double.valueOf(b);
            if (sideLengthB == 0) {
                Toast.makeText(cS, "边长b不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "边长b不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(c)) {
            widthC = Double.valueOf(c);
            if (widthC == 0) {
                Toast.makeText(cS, "宽度c不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "宽度c不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



}
