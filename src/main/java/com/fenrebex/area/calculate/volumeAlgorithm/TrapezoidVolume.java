/*
 * Computes the volume, the side face areas and the total surface area of a solid with a
 * rectangular bottom A×B and a rectangular top a×b at height H. initView fills five labelled input
 * rows of the shared CalculateActivity and wires the formula dialog. calculate clears the fields,
 * then lets validData parse and check the five inputs in order. Only when all five pass does it
 * build the ordered result map for showResult. The five double fields are the state shared between
 * validData, which writes them, and calculate, which reads them.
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

/**
 * 梯台
 */
public class TrapezoidVolume extends BaseSF {

    // 边长与高度
    private double bottomA, topA, bottomB, topB, height;

    @Override
    public void initView(CalculateActivity cS) {
        // Stores the activity in the inherited cS field, which initListener, calculate and
        // validData all read, so initView must run before them.
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.tv1.setText("边长A");
        cS.tv2.setText("边长a");
        cS.tv3.setText("边长B");
        cS.tv4.setText("边长b");
        cS.tv5.setText("高度H");
        cS.et1.setHint("请输入边长A");
        cS.et2.setHint("请输入边长a");
        cS.et3.setHint("请输入边长B");
        cS.et4.setHint("请输入边长b");
        cS.et5.setHint("请输入高度H");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_14);

        initListener();
    }

    public void initListener() {
        // The dialog text restates the arithmetic in calculate, so a change to one formula has to
        // be made in both places.
        cS.illustrationTv.setOnClickListener(view -> new IllustrationDialog(cS, "公式", "体积=[(2*A+a)*B+(2*a+A)*b]*H/6\n" +
                "上底面积=a*b\n" +
                "下底面积=A*B\n" +
                "左/右面积=(B+b)/2*√(((A-a)/2)²+H²)\n" +
                "前/后面积=(A+a)/2*√(((B-b)/2)²+H²)\n" +
                "表面积=上底面积+下底面积+左/右面积*2+前/后面积*2").show());
    }

    @Override
    public void calculate() {
        // Zeroing first means no value from a previous run survives; validData then overwrites
        // each field as it checks it.
        bottomA = topA = bottomB = topB = height = 0.0;
        Map<String, Double> resultMap = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString(), cS.et5.getText().toString())) {
            // Example: A=4, a=2, B=4, b=2, H=3 gives 3*((8+2)*4+(4+4)*2)/6 = 3*56/6 = 28.
            resultMap.put("体积", height * ((2 * bottomA + topA) * bottomB + (2 * topA + bottomA) * topB) / 6);
            // Each left/right face is a trapezoid with parallel edges B and b, and its slant
            // height is the hypotenuse of H and half of A−a; the example values give 3*√(1+9) ≈
            // 9.49.
            double sideSurface = (bottomB + topB) / 2 * Math.sqrt(Math.pow((bottomA - topA) / 2, 2) + Math.pow(height, 2));
            resultMap.put("左/右面积", sideSurface);
            double frontSurface = (bottomA + topA) / 2 * Math.sqrt(Math.pow((bottomB - topB) / 2, 2) + Math.pow(height, 2));
            resultMap.put("前/后面积", frontSurface);
            // Top a*b plus bottom A*B plus two of each face pair, so the example gives
            // 4+16+2*9.49+2*9.49 ≈ 57.95; the LinkedHashMap keeps this put order for display.
            resultMap.put("表面积", topA * topB + bottomA * bottomB + sideSurface * 2 + frontSurface * 2);
            showResult(resultMap);
        }
    }

    /**
     * 验证数据有效性 并赋值
     */
    private boolean validData(String a, String b, String c, String d, String e) {
        // Fields are checked in the order A, a, B, b, H, and the first one that is empty or
        // exactly zero stops the check with a Toast naming it, so earlier fields may already be
        // assigned when false is returned.
        if (!StringUtils.isEmpty(a)) {
            bottomA = Double.valueOf(a);
            if (bottomA == 0) {
                Toast.makeText(cS, "边长A不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "边长A不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(b)) {
            topA = Double.valueOf(b);
            if (topA == 0) {
                Toast.makeText(cS, "边长a不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "边长a不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(c)) {
            bottomB = Double.valueOf(c);
            if (bottomB == 0) {
                Toast.makeText(cS, "边长B不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "边长B不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(d)) {
            topB = Double.valueOf(d);
            if (topB == 0) {
                Toast.makeText(cS, "边长b不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "边长b不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(e)) {
            height = Double.valueOf(e);
            if (height == 0) {
                Toast.makeText(cS, "高度H不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "高度H不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
