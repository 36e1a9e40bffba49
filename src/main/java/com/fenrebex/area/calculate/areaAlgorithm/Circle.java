/*
 * Circle calculator for the shared calculate screen: initView relabels three input rows for
 * diameter, area and perimeter, and calculate derives the two missing values from whichever one is
 * given. Parsed inputs live in the three fields, which calculate zeroes before validData fills
 * them, and the branch taken depends on which field ended up nonzero. A TextWatcher on all three
 * inputs disables the other two as soon as one holds text, so normally only one value reaches
 * calculate. Results go to showResult in a LinkedHashMap, so they keep the order they were put in.
 */
package com.fenrebex.area.calculate.areaAlgorithm;

import android.text.Editable;
import android.text.TextWatcher;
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
 * @Description: 圆形
 */
public class Circle extends BaseSF {
    private double diameter;//直径
    private double area;//面积
    private double perimeter;//周长

    @Override
    public void initView(CalculateActivity context) {
        this.cS = context;
        context.ll1.setVisibility(View.VISIBLE);
        context.ll2.setVisibility(View.VISIBLE);
        context.ll3.setVisibility(View.VISIBLE);
        context.tv1.setText("直径");
        context.tv2.setText("面积");
        context.tv3.setText("周长");
        context.et1.setHint("请输入直径");
        context.et2.setHint("请输入面积");
        context.et3.setHint("请输入周长");
        context.tipsTv.setVisibility(View.GONE);
        context.imgIv.setImageResource(R.drawable.in_3);
        // Called last because initListener reads cS, so it must run after the assignment above.
        initListener();
    }

    public void initListener() {
        cS.et1.addTextChangedListener(textWatcher);
        cS.et2.addTextChangedListener(textWatcher);
        cS.et3.addTextChangedListener(textWatcher);
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "直径=2*√(面积/π)=圆周长/π\n" +
                "面积=π*(直径/2)²=圆周长²/(4π)\n" +
                "周长=π*直径=2*√(π*面积)").show());
    }

    @Override
    public void calculate() {
        // Reset so values from an earlier run cannot steer the branch below; validData only
        // overwrites fields whose input is non-empty.
        diameter = 0;
        area = 0;
        perimeter = 0;
        Map<String, Double> result = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString())) {
            // If several inputs are filled, diameter wins, then area, then perimeter. Example:
            // diameter 10 gives area π·5² ≈ 78.54 and perimeter ≈ 31.42.
            if (diameter != 0) {
                area = Math.PI * Math.pow(diameter / 2, 2);
                perimeter = Math.PI * diameter;
                result.put("面积", area);
                result.put("周长", perimeter);
            } else if (area != 0) {
                // Inverse of area = π(d/2)²: area 78.54 gives 2·√25 = 10, and then perimeter ≈
                // 31.42 from that diameter.
                diameter = 2 * Math.sqrt(area / Math.PI);
                perimeter = Math.PI * diameter;
                result.put("直径", diameter);
                result.put("周长", perimeter);
            } else if (perimeter != 0) {
                diameter = perimeter / Math.PI;
                area = Math.PI * Math.pow(diameter / 2, 2);
                result.put("直径", diameter);
                result.put("面积", area);
            }
            showResult(result);
        }
    }

    /**
     * Parses each non-empty input into its field and counts them; any value equal to 0, or no
     * input at all, shows a toast and returns false. Text that Double.valueOf cannot parse throws
     * NumberFormatException, which is not caught here. Negative numbers pass.
     */
    private boolean validData(String et1, String et2, String et3) {
        int count = 0;
        if (!StringUtils.isEmpty(et1)) {
            count++;
            diameter = Double.valueOf(et1);
            if (diameter == 0) {
                Toast.makeText(cS, "直径不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!StringUtils.isEmpty(et2)) {
            count++;
            area = Double.valueOf(et2);
            if (area == 0) {
                Toast.makeText(cS, "面积不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!StringUtils.isEmpty(et3)) {
            count++;
            perimeter = Double.valueOf(et3);
            if (perimeter == 0) {
                Toast.makeText(cS, "周长不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (count < 1) {
            Toast.makeText(cS, "至少输入一个参数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three are read on every change regardless of which EditText fired, since one
            // watcher instance serves them all.
            String et1Str = cS.et1.getText().toString();
            String et2Str = cS.et2.getText().toString();
            String et3Str = cS.et3.getText().toString();
            // The first non-empty field in the order et1, et2, et3 stays editable; the other two
            // are disabled and shown the noInputRequired hint.
            if (!StringUtils.isEmpty(et1Str)) {
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
            } else if (!StringUtils.isEmpty(et2Str)) {
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
            } else if (!StringUtils.isEmpty(et3Str)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
            } else {
                // Only when all three are empty again are the fields re-enabled and their original
                // hints restored, so clearing the one filled field unlocks the others.
                cS.et1.setEnabled(true);
                cS.et2.setEnabled(true);
                cS.et3.setEnabled(true);
                cS.et1.setHint("请输入直径");
                cS.et2.setHint("请输入面积");
                cS.et3.setHint("请输入周长");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
