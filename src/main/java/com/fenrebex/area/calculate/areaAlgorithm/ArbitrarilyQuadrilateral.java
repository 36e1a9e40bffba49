/*
 * Computes the area of a general quadrilateral from one of two input sets picked with the radio
 * group. Type 1 uses diagonal AC plus the perpendiculars BE and DF; type 2 uses both diagonals and
 * the angle between them, entered in degrees. initView labels the five input rows, shows the rows
 * for type 1 and installs listeners. A radio change swaps the visible rows, the picture, the type
 * and the formula text used by the illustration dialog. calculate resets the fields, lets
 * validData parse and check only the inputs the current type uses, then hands the area to
 * showResult.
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

public class ArbitrarilyQuadrilateral extends BaseSF {
    /**
     * Selects the formula: 1 or 2. It starts at 1 to match the rows ll1, ll3 and ll4 and the
     * picture that initView shows first.
     */
    private int type = 1;
    private double diagonalAC;
    private double diagonalBD;
    private double heightBE;
    private double heightDF;
    private double angle;
    /**
     * Kept in step with type by the radio listener and read when the illustration is clicked.
     */
    private String illustrationTips = "面积=AC*(BE+DF)/2";


    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.tv1.setText("对角线AC");
        cS.tv2.setText("对角线BD");
        cS.tv3.setText("垂直线BE");
        cS.tv4.setText("垂直线DF");
        cS.tv5.setText("对角线夹角α");
        cS.et1.setHint("请输入对角线AC");
        cS.et2.setHint("请输入对角线BD");
        cS.et3.setHint("请输入垂直线BE");
        cS.et4.setHint("请输入垂直线DF");
        cS.et5.setHint("请输入对角线夹角α");
        cS.radioGroup.setVisibility(View.VISIBLE);
        cS.condition1Rb.setVisibility(View.VISIBLE);
        cS.condition2Rb.setVisibility(View.VISIBLE);
        cS.condition1Rb.setText("已知对角线和高");
        cS.condition2Rb.setText("已知对角线和夹角");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_11_1);

        initListener();
    }

    public void initListener() {
        // Each branch acts only when its button is actually checked. It runs the activity's clear
        // before rearranging rows, so inputs from the other type are not left on screen.
        cS.radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_condition1:
                    if (cS.condition1Rb.isChecked()) {
                        cS.clear();
                        cS.ll1.setVisibility(View.VISIBLE);
                        cS.ll2.setVisibility(View.GONE);
                        cS.ll3.setVisibility(View.VISIBLE);
                        cS.ll4.setVisibility(View.VISIBLE);
                        cS.ll5.setVisibility(View.GONE);
                        cS.imgIv.setImageResource(R.drawable.in_11_1);
                        type = 1;

                        illustrationTips = "面积=AC*(BE+DF)/2";
                    }
                    break;
                case R.id.rb_condition2:
                    if (cS.condition2Rb.isChecked()) {
                        cS.clear();
                        cS.ll1.setVisibility(View.VISIBLE);
                        cS.ll2.setVisibility(View.VISIBLE);
                        cS.ll3.setVisibility(View.GONE);
                        cS.ll4.setVisibility(View.GONE);
                        cS.ll5.setVisibility(View.VISIBLE);
                        cS.imgIv.setImageResource(R.drawable.in_11_2);
                        type = 2;

                        illustrationTips = "面积=AC*BD*sin(α)/2";
                    }
                    break;
            }
        });

        // The lambda reads illustrationTips at click time, so the dialog shows the formula of
        // whichever type is current.
        cS.illustrationTv.setOnClickListener(view -> {
            new IllustrationDialog(cS, "公式", illustrationTips).show();
        });
    }

    @Override
    public void calculate() {
        // Resetting first means fields the current type does not use are 0, not left over from an
        // earlier run of the other type.
        diagonalAC = 0;
        diagonalBD = 0;
        heightBE = 0;
        heightDF = 0;
        angle = 0;
        Map<String, Double> result = new LinkedHashMap<>();
        // validData toasts and returns false at the first bad field, so nothing is shown and the
        // previous result text stays.
        if (!validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString(), cS.et5.getText().toString())) {
            return;
        }
        if (type == 1) {
            // Example: AC=10, BE=3, DF=4 gives 10*(3+4)/2 = 35.
            result.put("面积", diagonalAC * (heightBE + heightDF) / 2);
        } else if (type == 2) {
            // Example: AC=10, BD=8, α=30 gives 10*8*sin(PI/6)/2 = 20. Since showResult prints the
            // absolute value, α=210 yields -20 but shows 20.
            result.put("面积", diagonalAC * diagonalBD * Math.sin(aToR(angle)) / 2);
        }
        showResult(result);
    }

    /**
     * AC is checked for both types, then only the current type's fields are checked. Non-numeric
     * text makes Double.valueOf throw NumberFormatException, which is not caught here. Zero is
     * rejected but negative numbers pass.
     */
    private boolean validData(String inputN1, String inputN2, String inputN3, String inputN4, String inputN5) {
        if (!StringUtils.isEmpty(inputN1)) {
            diagonalAC = Double.valueOf(inputN1);
            if (diagonalAC == 0) {
                Toast.makeText(cS, "对角线AC不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "对角线AC不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Type 1 ignores inputN2 and inputN5; type 2 below ignores inputN3 and inputN4.
        if (type == 1) {

            if (StringUtils.isEmpty(inputN3)) {
                Toast.makeText(cS, "高BE不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            heightBE = Double.valueOf(inputN3);
            if (heightBE == 0) {
                Toast.makeText(cS, "高BE不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (StringUtils.isEmpty(inputN4)) {
                Toast.makeText(cS, "高DF不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            heightDF = Double.valueOf(inputN4);
            if (heightDF == 0) {
                Toast.makeText(cS, "高DF不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (type == 2) {

            if (StringUtils.isEmpty(inputN2)) {
                Toast.makeText(cS, "对角线BD不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            diagonalBD = Double.valueOf(inputN2);
            if (diagonalBD == 0) {
                Toast.makeText(cS, "对角线BD不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(inputN5)) {
                Toast.makeText(cS, "夹角不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Stored in degrees; calculate converts it with aToR before taking the sine.
            angle = Double.valueOf(inputN5);
            if (angle == 0) {
                Toast.makeText(cS, "夹角不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
