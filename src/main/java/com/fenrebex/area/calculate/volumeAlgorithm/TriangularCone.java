/*
 * Computes the volume of a triangular pyramid as H*S/3, where the base area S is either typed in
 * or derived from three side lengths. A radio group switches the mode stored in type: mode 1 shows
 * inputs for sides a, b, c and the height, while mode 2 relabels the first row as the area and
 * hides the b and c rows. calculate resets the fields and lets validData parse the inputs the
 * current mode needs. In mode 1 it then derives the area with Heron's formula before showing the
 * volume. The double fields and type are state shared between the listener, validData and
 * calculate.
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
 * 三角锥体
 */
public class TriangularCone extends BaseSF {

    // 数据
    private double lengthA, lengthB, lengthC, area, height;

    // 当前是处于哪种情况
    private int type = 1;

    @Override
    public void initView(CalculateActivity cS) {
        // Saves the activity in the inherited cS field that initListener, calculate and validData
        // read.
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.tv1.setText("边长a");
        cS.tv2.setText("边长b");
        cS.tv3.setText("边长c");
        cS.tv4.setText("底高H");
        cS.et1.setHint("请输入边长a");
        cS.et2.setHint("请输入边长b");
        cS.et3.setHint("请输入边长c");
        cS.et4.setHint("请输入底高H");
        cS.radioGroup.setVisibility(View.VISIBLE);
        cS.condition1Rb.setVisibility(View.VISIBLE);
        cS.condition2Rb.setVisibility(View.VISIBLE);
        cS.condition1Rb.setText("已知边长");
        cS.condition2Rb.setText("已知底面积");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_12);

        initListener();
    }

    public void initListener() {
        cS.radioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_condition1:
                    // Each branch acts only when its own button reports checked, then calls
                    // cS.clear() before relabelling the rows and setting type.
                    if (cS.condition1Rb.isChecked()) {
                        cS.clear();
                        cS.tv1.setText("边长a");
                        cS.et1.setHint("请输入边长a");
                        cS.ll1.setVisibility(View.VISIBLE);
                        cS.ll2.setVisibility(View.VISIBLE);
                        cS.ll3.setVisibility(View.VISIBLE);
                        cS.ll4.setVisibility(View.VISIBLE);
                        type = 1;
                    }
                    break;
                case R.id.rb_condition2:
                    if (cS.condition2Rb.isChecked()) {
                        cS.clear();
                        // Row 1 is reused for the base area, so in mode 2 et1 feeds area instead
                        // of lengthA; rows 2 and 3 are hidden and validData ignores their text.
                        cS.tv1.setText("底面积S");
                        cS.et1.setHint("请输入底面积S");
                        cS.ll1.setVisibility(View.VISIBLE);
                        cS.ll2.setVisibility(View.GONE);
                        cS.ll3.setVisibility(View.GONE);
                        cS.ll4.setVisibility(View.VISIBLE);
                        type = 2;
                    }
                    break;
                default:
                    break;
            }
        });
        cS.illustrationTv.setOnClickListener(view -> new IllustrationDialog(cS, "公式", "体积=H*S/3").show());
    }

    @Override
    public void calculate() {
        // Resetting area matters because mode 1 overwrites it with the Heron result and mode 2
        // with the typed value, so no area from a previous run or the other mode carries over.
        lengthA = lengthB = lengthC = area = height = 0.0;
        Map<String, Double> resultMap = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString())) {
            if (type == 1) {
                // 海伦公式求底面积
                double p = (lengthA + lengthB + lengthC) / 2;
                area = Math.sqrt((p - lengthA) * (p - lengthB) * (p - lengthC) * p);
            }
            // With area 6 and H=2 the volume is 2*6/3 = 4.
            resultMap.put("体积", height * area / 3);
            showResult(resultMap);
        }
    }

    /**
     * 验证数据有效性
     * 验证成功则返回true 并赋值
     */
    private boolean validData(String one, String two, String three, String four) {
        // Only the inputs of the current mode are parsed: mode 1 reads one, two and three as
        // sides, and mode 2 reads one as the area. Any empty or exactly zero value shows a Toast
        // naming it and returns false at once.
        switch (type) {
            case 1:
                if (!StringUtils.isEmpty(one)) {
                    lengthA = Double.valueOf(one);
                    if (lengthA == 0) {
                        Toast.makeText(cS, "边长a不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(cS, "边长a不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!StringUtils.isEmpty(two)) {
                    lengthB = Double.valueOf(two);
                    if (lengthB == 0) {
                        Toast.makeText(cS, "边长b不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(cS, "边长b不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!StringUtils.isEmpty(three)) {
                    lengthC = Double.valueOf(three);
                    if (lengthC == 0) {
                        Toast.makeText(cS, "边长c不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(cS, "边长c不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 2:
                if (!StringUtils.isEmpty(one)) {
                    area = Double.valueOf(one);
                    if (area == 0) {
                        Toast.makeText(cS, "底面积S不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(cS, "底面积S不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
        }

        // In both modes the height is checked after the mode-specific inputs, so its error appears
        // only once those have passed.
        if (!StringUtils.isEmpty(four)) {
            height = Double.valueOf(four);
            if (height == 0) {
                Toast.makeText(cS, "底高H不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "底高H不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
