/*
 * Tabulates ellipse half-heights h = b·√(1 − x²/a²) at chosen offsets x along the major axis.
 * initView shows the a, b and value inputs plus three condition buttons. initListener keeps the
 * shared type and smallType fields, the value label and the detail image in step as buttons
 * change. calculate resets the numbers, lets validData parse and check them (the value check
 * depends on type), then builds rows from equal divisions, a single distance or a running sum of
 * spacings and passes titles and rows to showTable.
 */
package com.fenrebex.area.calculate.areaAlgorithm;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.calculate.BaseSF;
import com.fenrebex.area.calculate.CalculateActivity;
import com.fenrebex.area.dialog.IllustrationDialog;
import com.fenrebex.area.utils.ResourcesManager;

import java.util.LinkedList;
import java.util.List;

//椭圆弧画法

public class EllipticalLofting extends BaseSF {

    /**
     * Selects the mode: 1 divides into n equal parts, 2 uses one given distance d, and 3 uses a
     * list of consecutive spacings. The condition buttons set it, and calculate and validData read
     * it.
     */
    private int type = 1;//条件选择
    /**
     * Read only for types 2 and 3. Mode 1 uses the distance directly as offset x; mode 2 measures
     * it from the end of the major axis, so x = a − d. The value is kept across type changes, so
     * the detail image reflects the last choice.
     */
    private int smallType = 1;//针对条件2和3的另一分选择

    private double halfMajorAxisA; //长半轴a
    private double halfMinorAxisB; //短半轴b
    /**
     * Holds n, d or the sum of all spacings, depending on type. It is written by validData.
     */
    private double inputValue;

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;

        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll11.setVisibility(View.VISIBLE);
        cS.tv1.setText("长半轴a");
        cS.tv2.setText("短半轴b");
        cS.tv11.setText("等分数n");

        cS.et1.setHint("请输入长半轴a");
        cS.et2.setHint("请输入短半轴b");
        cS.et11.setHint("请输入等分数n");

        cS.radioGroup.setVisibility(View.VISIBLE);
        cS.condition1Rb.setVisibility(View.VISIBLE);
        cS.condition2Rb.setVisibility(View.VISIBLE);
        cS.condition3Rb.setVisibility(View.VISIBLE);

        cS.condition1Rb.setText("等距放样");
        cS.condition2Rb.setText("定距求值");
        cS.condition3Rb.setText("连续间距");


        cS.tipsTv.setText("*输入规则：该计算仅适用于劣弧。");
        cS.imgIv.setImageResource(R.drawable.in_18_1);

        initListener();
    }

    public void initListener() {

        // Each case acts only if its button is now checked. It calls cS.clear(), switches type,
        // relabels the value row and shows or hides the smallType group. Types 2 and 3 pick their
        // detail image from the current smallType.
        cS.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_condition1:
                    if (cS.condition1Rb.isChecked()) {
                        cS.clear();
                        type = 1;
                        cS.tv11.setText("等分数n");
                        cS.et11.setHint("请输入等分数n");

                        cS.smallRadioGroup.setVisibility(View.GONE);
                        cS.smallCondition1Rb.setVisibility(View.GONE);
                        cS.smallCondition2Rb.setVisibility(View.GONE);
                        cS.imgDetailIv.setVisibility(View.GONE);
                    }

                    break;
                case R.id.rb_condition2:
                    if (cS.condition2Rb.isChecked()) {
                        cS.clear();
                        type = 2;
                        cS.tv11.setText("指定距离d");
                        cS.et11.setHint("请输入指定距离d");

                        cS.smallRadioGroup.setVisibility(View.VISIBLE);
                        cS.smallConditionTv.setVisibility(View.VISIBLE);
                        cS.smallCondition1Rb.setVisibility(View.VISIBLE);
                        cS.smallCondition2Rb.setVisibility(View.VISIBLE);
                        cS.imgDetailIv.setVisibility(View.VISIBLE);

                        if (smallType == 1) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_2);
                        } else if (smallType == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_3);
                        }
                    }
                    break;
                case R.id.rb_condition3:
                    if (cS.condition3Rb.isChecked()) {
                        cS.clear();
                        type = 3;
                        cS.tv11.setText("连续的间距值");
                        cS.et11.setHint("用空格隔开，例:10 20 30 40");

                        cS.smallRadioGroup.setVisibility(View.VISIBLE);
                        cS.smallConditionTv.setVisibility(View.VISIBLE);
                        cS.smallCondition1Rb.setVisibility(View.VISIBLE);
                        cS.smallCondition2Rb.setVisibility(View.VISIBLE);
                        cS.imgDetailIv.setVisibility(View.VISIBLE);

                        if (smallType == 1) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_4);
                        } else if (smallType == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_5);
                        }
                    }
                    break;
            }
        });

        // Mirrors the listener above: changing smallType redraws the detail image for the current
        // type. Under type 1 the image is hidden, so only smallType changes.
        cS.smallRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_small_condition1:
                    if (cS.smallCondition1Rb.isChecked()) {

                        smallType = 1;

                        if (type == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_2);
                        } else if (type == 3) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_4);
                        }
                    }
                    break;
                case R.id.rb_small_condition2:
                    if (cS.smallCondition2Rb.isChecked()) {

                        smallType = 2;

                        if (type == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_3);
                        } else if (type == 3) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_18_5);
                        }
                    }
                    break;
            }
        });

        cS.illustrationTv.setVisibility(View.GONE); //隐藏公式
        cS.illustrationTv.setOnClickListener(view -> new IllustrationDialog(cS, "公式", "").show());
    }

    @Override
    public void calculate() {

        halfMajorAxisA = 0.0;
        halfMinorAxisB = 0.0;
        inputValue = 0.0;

        // 准备要显示的数据
        List<String> titles = new LinkedList<>();
        List<List<String>> datas = new LinkedList<>();

        String halfMajorText = cS.et1.getText().toString();
        String halfMinorText = cS.et2.getText().toString();
        String valueText = cS.et11.getText().toString(); //等分数、指定距离或连续间距值

        if (validData(halfMajorText, halfMinorText, valueText)) {
            if (type == 1) {
                // Offsets are centred on the midpoint: step = 2a/n and x = |n/2 − i|·step. With
                // a=10, b=6 and n=4 the step is 5, so i=1..4 give x = 5, 0, 5, 10 and h ≈ 5.196,
                // 6, 5.196, 0. Because the int i is compared with the double n, a fractional n
                // such as 4.5 runs i = 1..4.
                for (int i = 1; i <= inputValue; i++) {
                    double distance = Math.abs(inputValue / 2 - i) * (halfMajorAxisA * 2 / inputValue);
                    double pow = 1 - Math.pow(distance, 2) / Math.pow(halfMajorAxisA, 2);
                    double h = Math.sqrt(pow * Math.pow(halfMinorAxisB, 2));
                    List<String> data = new LinkedList<>();
                    data.add(String.valueOf(i));
                    data.add(cS.df.format(Math.abs(h)));
                    datas.add(data);
                }

                titles.add(ResourcesManager.getString(R.string.number));
                titles.add(ResourcesManager.getString(R.string.aliquots_chord_height_h));
            }

            if (type == 2) {

                double h = 0;

                if (smallType == 1) {

                    // Here d is the offset itself, so it may not exceed a. For example, a=10, b=6
                    // and d=6 give pow = 1 − 36/100 = 0.64 and h = √(0.64·36) = 4.8.
                    if (inputValue > halfMajorAxisA) {
                        Toast.makeText(cS, "输入的指定距离d已经超出了椭圆的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    double pow = 1 - Math.pow(inputValue, 2) / Math.pow(halfMajorAxisA, 2);
                    h = Math.sqrt(pow * Math.pow(halfMinorAxisB, 2));
                } else if (smallType == 2) {

                    // Here d runs from the end of the axis, so the limit is the full axis 2a and
                    // the offset is a − d. With a=10, b=6 and d=4, x = 6 again and h = 4.8.
                    if (inputValue > halfMajorAxisA * 2) {
                        Toast.makeText(cS, "输入的指定距离d已经超出了椭圆的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    double pow = 1 - Math.pow((halfMajorAxisA - inputValue), 2) / Math.pow(halfMajorAxisA, 2);
                    h = Math.sqrt(pow * Math.pow(halfMinorAxisB, 2));
                }

                titles.add(ResourcesManager.getString(R.string.number));
                titles.add(ResourcesManager.getString(R.string.corresponding_chord_height_h));

                // This mode yields a single row, numbered 1.
                List<String> data = new LinkedList<>();
                data.add(String.valueOf(1));
                data.add(cS.df.format(Math.abs(h)));
                datas.add(data);
            }

            if (type == 3) {
                titles.add(ResourcesManager.getString(R.string.number));
                titles.add(ResourcesManager.getString(R.string.aliquots_chord_height_h));

                // Values are separated by spaces; leading, trailing and repeated ones are dropped.
                String[] split = valueText.trim().split("\\s+");
                double enterSum = 0;//记录总间距
                double sum = 0;//累加

                // The whole total is range-checked before any row is built, so an out-of-range
                // list gives a toast and no table.
                for (String s : split) {
                    enterSum = enterSum + Double.parseDouble(s);
                }

                if (smallType == 1) {

                    if (enterSum > halfMajorAxisA) {
                        Toast.makeText(cS, "输入的间距总和已经超出了椭圆的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each row uses the running total as its offset. With a=10, b=6 and "3 3", x
                    // is 3 then 6, giving h = √(0.91·36) ≈ 5.724 then 4.8. Rows are numbered from
                    // 1.
                    for (int i = 0; i < split.length; i++) {
                        sum = sum + Double.parseDouble(split[i]);
                        double pow = 1 - Math.pow(sum, 2) / Math.pow(halfMajorAxisA, 2);
                        double h = Math.sqrt(pow * Math.pow(halfMinorAxisB, 2));

                        List<String> data = new LinkedList<>();
                        data.add(String.valueOf(i + 1));
                        data.add(cS.df.format(Math.abs(h)));
                        datas.add(data);
                    }
                } else if (smallType == 2) {

                    if (enterSum > halfMajorAxisA * 2) {
                        Toast.makeText(cS, "输入的间距总和已经超出了椭圆的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Uses the same running total, measured from the axis end as a − sum and
                    // checked against 2a above.
                    for (int i = 0; i < split.length; i++) {
                        sum = sum + Double.parseDouble(split[i]);
                        double pow = 1 - Math.pow((halfMajorAxisA - sum), 2) / Math.pow(halfMajorAxisA, 2);
                        double h = Math.sqrt(pow * Math.pow(halfMinorAxisB, 2));

                        List<String> data = new LinkedList<>();
                        data.add(String.valueOf(i + 1));
                        data.add(cS.df.format(Math.abs(h)));
                        datas.add(data);
                    }
                }
            }

            // No rows are produced when type 1's loop never runs, for example when n is below 1 or
            // negative, and then no table is shown.
            if (!titles.isEmpty() && !datas.isEmpty()) {
                showTable(titles, datas);
            }
        }

    }

    //数据效验
    private boolean validData(String a, String b, String c) {

        // Checks a, then b, then the value, stopping at the first failure with a toast.
        // Non-numeric text makes Double.valueOf or parseDouble throw NumberFormatException out of
        // this method.
        if (StringUtils.isEmpty(a)) {
            Toast.makeText(cS, "长半轴a不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        halfMajorAxisA = Double.valueOf(a);
        if (halfMajorAxisA == 0) {
            Toast.makeText(cS, "长半轴a不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(b)) {
            Toast.makeText(cS, "短半轴b不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        halfMinorAxisB = Double.valueOf(b);
        if (halfMinorAxisB == 0) {
            Toast.makeText(cS, "短半轴b不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        String label = "";
        if (type == 1) label = "等分数";
        else if (type == 2) label = "指定距离";
        else if (type == 3) label = "连续间距值";

        if (StringUtils.isEmpty(c)) {
            Toast.makeText(cS, label + "不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A list such as "0 0" sums to 0 and is rejected below. calculate recomputes the same
        // total as enterSum for its range check.
        if (type == 3) {
            //连续间距值以空格分隔，按总和校验
            inputValue = 0;
            for (String s : c.trim().split("\\s+")) {
                inputValue += Double.parseDouble(s);
            }
        } else {
            inputValue = Double.valueOf(c);
        }
        if (inputValue == 0) {
            Toast.makeText(cS, label + "不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

}
