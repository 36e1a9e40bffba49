/*
 * Rhombus calculator with two input modes chosen by a radio group: side length plus angle, or the
 * two diagonals. The type field records the mode; the radio listener sets it and swaps which input
 * rows are visible, and both validData and calculate branch on it, so only the active mode's
 * fields are read. In mode 1 the diagonals come from the half angle and the side, in mode 2 the
 * angle and side come from the diagonals, and the area is A·B/2 in both.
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
 * @Description: 菱形
 */
public class Diamond extends BaseSF {
    private double sideLength, angle, diagonalA, diagonalB;
    /**
     * Starts at 1 to match initView, which makes the side and angle rows visible.
     */
    private int type = 1;//1：已知边长夹角，2：已知对角线

    @Override
    public void initView(final CalculateActivity context) {
        this.cS = context;
        context.ll1.setVisibility(View.VISIBLE);
        context.ll2.setVisibility(View.VISIBLE);
        context.tv1.setText("边长");
        context.tv2.setText("夹角");
        context.tv3.setText("长对角线A");
        context.tv4.setText("短对角线B");
        context.et1.setHint("请输入边长");
        context.et2.setHint("请输入夹角");
        context.et3.setHint("请输入长对角线A");
        context.et4.setHint("请输入短对角线B");
        context.radioGroup.setVisibility(View.VISIBLE);
        context.condition1Rb.setVisibility(View.VISIBLE);
        context.condition2Rb.setVisibility(View.VISIBLE);
        context.condition1Rb.setText("已知边长夹角");
        context.condition2Rb.setText("已知对角线");
        context.tipsTv.setVisibility(View.GONE);
        context.imgIv.setImageResource(R.drawable.in_7_1);
        initListener();
    }

    public void initListener() {
        // The isChecked guards make each case act only for the button now checked; cS.clear() runs
        // before the rows are swapped and type changes.
        this.cS.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_condition1:
                    if (cS.condition1Rb.isChecked()) {
                        cS.clear();
                        cS.ll1.setVisibility(View.VISIBLE);
                        cS.ll2.setVisibility(View.VISIBLE);
                        cS.ll3.setVisibility(View.GONE);
                        cS.ll4.setVisibility(View.GONE);
                        cS.imgIv.setImageResource(R.drawable.in_7_1);
                        type = 1;
                    }
                    break;
                case R.id.rb_condition2:
                    if (cS.condition2Rb.isChecked()) {
                        cS.clear();
                        cS.ll1.setVisibility(View.GONE);
                        cS.ll2.setVisibility(View.GONE);
                        cS.ll3.setVisibility(View.VISIBLE);
                        cS.ll4.setVisibility(View.VISIBLE);
                        cS.imgIv.setImageResource(R.drawable.in_7_2);
                        type = 2;
                    }
                    break;
            }
        });
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "A=2*d*cos(α/2)\n" +
                "B=2*d*sin(α/2)\n" +
                "面积=A*B/2=d²*sin(180-α)").show());
    }

    @Override
    public void calculate() {
        // All four are zeroed because each mode fills only two from the inputs; the other two are
        // computed below.
        sideLength = 0;
        angle = 0;
        diagonalA = 0;
        diagonalB = 0;
        Map<String, Double> result = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString())) {
            if (type == 1) {
                // Diagonals use the cosine and sine of half the entered angle, and the area is
                // A·B/2. For a side of 5 whose diagonals come out as 8 and 6, the area is 8·6/2 =
                // 24.
                diagonalA = 2 * sideLength * Math.cos(aToR(angle / 2));
                result.put("长对角线A", diagonalA);
                diagonalB = 2 * sideLength * Math.sin(aToR(angle / 2));
                result.put("短对角线B", diagonalB);
                double sf = diagonalA * diagonalB / 2;
                result.put("面积", sf);
            } else if (type == 2) {
                // atan(B/A) is half the vertex angle, because the half-diagonals A/2 and B/2 are
                // the legs of a right triangle whose hypotenuse is the side. So angle holds the
                // half angle here, the reported angle doubles it, and the side is A/2 divided by
                // the cosine of that half angle. Example: A = 8, B = 6 gives tan 0.75, cos 0.8 and
                // side 4 / 0.8 = 5.
                angle = rToA(Math.atan(diagonalB / diagonalA));
                result.put("夹角α", 2 * angle);
                sideLength = diagonalA / 2 / Math.cos(aToR(angle));
                result.put("边长", sideLength);
                double sf = diagonalA * diagonalB / 2;
                result.put("面积", sf);
            }
            showResult(result);
        }
    }

    /**
     * Only the two inputs of the active mode are checked; each must be non-empty and not 0. Values
     * are parsed with Double.valueOf, which throws NumberFormatException on non-numeric text.
     */
    private boolean validData(String et1, String et2, String et3, String et4) {
        if (type == 1) {
            if (StringUtils.isEmpty(et1)) {
                Toast.makeText(cS, "边长不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                sideLength = Double.valueOf(et1);
                if (sideLength == 0) {
                    Toast.makeText(cS, "边长不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (StringUtils.isEmpty(et2)) {
                Toast.makeText(cS, "夹角不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                angle = Double.valueOf(et2);
                if (angle == 0) {
                    Toast.makeText(cS, "夹角不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else if (type == 2) {
            if (StringUtils.isEmpty(et3)) {
                Toast.makeText(cS, "长对角线A不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                diagonalA = Double.valueOf(et3);
                if (diagonalA == 0) {
                    Toast.makeText(cS, "长对角线A不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (StringUtils.isEmpty(et4)) {
                Toast.makeText(cS, "短对角线B不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                diagonalB = Double.valueOf(et4);
                if (diagonalB == 0) {
                    Toast.makeText(cS, "短对角线B不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }
}
