/*
 * Computes the geometry of a circular arc, and setting-out values along it, for a calculation
 * screen hosted by CalculateActivity. initView labels five geometry inputs plus one mode-dependent
 * input and installs the listeners. A shared TextWatcher locks the remaining geometry fields once
 * two are filled, and radio listeners switch between equal division, a single distance and a list
 * of gaps. calculate zeroes the shared fields and lets validData parse the inputs into them. It
 * then derives the three missing values among radius, arc length, central angle, chord and chord
 * height, builds table rows for the chosen mode and passes the results to showResult and
 * showTable.
 */
package com.fenrebex.area.calculate.areaAlgorithm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.calculate.BaseSF;
import com.fenrebex.area.calculate.CalculateActivity;
import com.fenrebex.area.dialog.IllustrationDialog;
import com.fenrebex.area.utils.ResourcesManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 放样--圆弧放样
 */
public class ArcLofting1 extends BaseSF {

    /**
     * Radius, arc length, central angle, chord and chord height are shared by calculate, validData
     * and the iteration helpers. calculate zeroes them first and validData fills only the ones
     * given, so a value of 0 means "not given" when calculate chooses its derivation branch.
     */
    private double radiusR;
    private double arcLengthL;
    /**
     * Kept in degrees: from l and r it is l·180/(r·π), so r = 10 and l = 10 give about 57.2958.
     */
    private double centerAngle;
    private double chordLengthC;
    private double chordHeightH;
    /**
     * Holds the division count n in mode 1 or the distance d in mode 2; mode 3 leaves it 0 and
     * parses its gap list in calculate instead.
     */
    private double otherVar;
    private int type = 1;// 1.等分放样，2.定距求值，3.连续间距
    private int smallType = 1;// 1.从弦中点量起，2.从弦端点量起

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Each edit in any of the five fields re-checks every field. Pairs are tested in a fixed
        // order: (r,l), (r,α), (r,c), (r,h), (l,α), (l,c), (l,h), (α,c), (α,h), (c,h). The first
        // pair with both fields non-empty disables the other three and gives them the
        // noInputRequired hint. Only when fewer than two fields hold text does the last branch
        // re-enable all five and restore their prompts.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String et1Text = cS.et1.getText().toString();
            String et2Text = cS.et2.getText().toString();
            String et3Text = cS.et3.getText().toString();
            String et4Text = cS.et4.getText().toString();
            String et5Text = cS.et5.getText().toString();
            if (!TextUtils.isEmpty(et1Text) && !TextUtils.isEmpty(et2Text)) {
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(et1Text) && !TextUtils.isEmpty(et3Text)) {
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et1Text) && !TextUtils.isEmpty(et4Text)) {
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et1Text) && !TextUtils.isEmpty(et5Text)) {
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et2Text) && !TextUtils.isEmpty(et3Text)) {
                cS.et1.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et2Text) && !TextUtils.isEmpty(et4Text)) {
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et2Text) && !TextUtils.isEmpty(et5Text)) {
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et3Text) && !TextUtils.isEmpty(et4Text)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et3Text) && !TextUtils.isEmpty(et5Text)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }
            else if (!TextUtils.isEmpty(et4Text) && !TextUtils.isEmpty(et5Text)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
            }
            else {
                cS.et1.setEnabled(true);
                cS.et2.setEnabled(true);
                cS.et3.setEnabled(true);
                cS.et4.setEnabled(true);
                cS.et5.setEnabled(true);
                cS.et1.setHint("请输入半径r");
                cS.et2.setHint("请输入弧长l");
                cS.et3.setHint("请输入圆心角α");
                cS.et4.setHint("请输入弦长c");
                cS.et5.setHint("请输入弦高h");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Stores the host activity first, because the listeners and calculate reach every view through
     * cS. It then shows the five geometry rows and row 11, labels the three mode buttons, and
     * calls initListener once the views are labelled.
     */
    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.ll11.setVisibility(View.VISIBLE);
        cS.tv1.setText("半径r");
        cS.tv2.setText("弧长l");
        cS.tv3.setText("圆心角α");
        cS.tv4.setText("弦长c");
        cS.tv5.setText("弦高h");
        // Row 11 is the mode-dependent input; it starts as the division count because type
        // defaults to 1.
        cS.tv11.setText("等分数n");

        cS.et1.setHint("请输入半径r");
        cS.et2.setHint("请输入弧长l");
        cS.et3.setHint("请输入圆心角α");
        cS.et4.setHint("请输入弦长c");
        cS.et5.setHint("请输入弦高h");
        cS.et11.setHint("请输入等分数n");

        cS.radioGroup.setVisibility(View.VISIBLE);
        cS.condition1Rb.setVisibility(View.VISIBLE);
        cS.condition2Rb.setVisibility(View.VISIBLE);
        cS.condition3Rb.setVisibility(View.VISIBLE);
        cS.condition1Rb.setText("等距放样");
        cS.condition2Rb.setText("定距求值");
        cS.condition3Rb.setText("连续间距");
        cS.tipsTv.setText("*输入规则：该计算仅适用于劣弧。");
        cS.imgIv.setImageResource(R.drawable.in_16_1);
        initListener();
    }

    /**
     * Wires both radio groups and the shared watcher. The main group sets type and relabels row
     * 11, and the small group sets smallType. The detail image is picked from the pair (type,
     * smallType), so each listener consults the other's current value.
     */
    public void initListener() {
        cS.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_condition1:
                    // The isChecked test limits the branch to the button that became checked. Mode
                    // 1 calls cS.clear and hides the start-point choice, because equal division
                    // always spans the whole chord.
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
                        // smallType is kept across mode changes, so the image reflects the start
                        // point chosen earlier.
                        if (smallType == 1) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_2);
                        } else if (smallType == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_3);
                        }
                    }
                    break;
                case R.id.rb_condition3:
                    if (cS.condition3Rb.isChecked()) {
                        // Mode 3 takes a space-separated list in row 11; it is parsed in calculate
                        // rather than in validData.
                        type = 3;
                        cS.tv11.setText("连续的间距值");
                        cS.et11.setHint("用空格隔开，例:10 20 30 40");
                        cS.smallRadioGroup.setVisibility(View.VISIBLE);
                        cS.smallConditionTv.setVisibility(View.VISIBLE);
                        cS.smallCondition1Rb.setVisibility(View.VISIBLE);
                        cS.smallCondition2Rb.setVisibility(View.VISIBLE);
                        cS.imgDetailIv.setVisibility(View.VISIBLE);
                        if (smallType == 1) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_4);
                        } else if (smallType == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_5);
                        }
                    }
                    break;
            }
        });
        cS.smallRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_small_condition1:
                    if (cS.smallCondition1Rb.isChecked()) {
                        smallType = 1;
                        // In mode 1 the small group is hidden, so only smallType is stored and the
                        // image stays unchanged.
                        if (type == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_2);
                        } else if (type == 3) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_4);
                        }
                    }
                    break;
                case R.id.rb_small_condition2:
                    if (cS.smallCondition2Rb.isChecked()) {
                        smallType = 2;
                        if (type == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_3);
                        } else if (type == 3) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_16_5);
                        }
                    }
                    break;
            }
        });

        // Registering the same watcher instance on all five fields lets each change re-evaluate
        // the whole set of pairs.
        cS.et1.addTextChangedListener(textWatcher);
        cS.et2.addTextChangedListener(textWatcher);
        cS.et3.addTextChangedListener(textWatcher);
        cS.et4.addTextChangedListener(textWatcher);
        cS.et5.addTextChangedListener(textWatcher);
        cS.illustrationTv.setVisibility(View.GONE);
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "").show());
    }

    @Override
    public void calculate() {
        // Zeroing first matters. validData writes only the fields whose text is non-empty, and the
        // branches below test fields against 0 to learn which two were given. Without this step,
        // values from a previous run could select the wrong branch.
        radiusR = 0;
        arcLengthL = 0;
        centerAngle = 0;
        chordLengthC = 0;
        chordHeightH = 0;
        otherVar = 0;

        Map<String, Double> resultMap = new LinkedHashMap<>();
        List<String> headers = new LinkedList<>();
        List<List<String>> data = new LinkedList<>();

        String radiusText = cS.et1.getText().toString();
        String arcLengthText = cS.et2.getText().toString();
        String centerAngleText = cS.et3.getText().toString();
        String chordLengthText = cS.et4.getText().toString();
        String chordHeightText = cS.et5.getText().toString();
        String otherText = cS.et11.getText().toString();
        // Receives the EditTexts of the three values derived below; only those values go into the
        // result map.
        List<EditText> notNullList = new ArrayList<>();

        // When this returns false, validData has already shown a toast, and the fields it parsed
        // before the failure keep their values.
        if (!(validData(radiusText, arcLengthText, centerAngleText, chordLengthText, chordHeightText, otherText))) {
            return;
        }
        // 1.计算基本计算项
        if (radiusR != 0) {
            if (arcLengthL != 0) {
                centerAngle = (arcLengthL * 180 / radiusR / Math.PI);
                chordLengthC = (2 * radiusR * Math.sin(aToR(centerAngle / 2)));
                chordHeightH = (radiusR - radiusR * Math.cos(aToR(centerAngle / 2)));
                notNullList.add(cS.et3);
                notNullList.add(cS.et4);
                notNullList.add(cS.et5);
            } else if (centerAngle != 0) {
                arcLengthL = (Math.PI * radiusR * centerAngle / 180);
                chordLengthC = (2 * radiusR * Math.sin(aToR(centerAngle / 2)));
                chordHeightH = (radiusR - radiusR * Math.cos(aToR(centerAngle / 2)));
                notNullList.add(cS.et2);
                notNullList.add(cS.et4);
                notNullList.add(cS.et5);
            } else if (chordLengthC != 0) {
                // c/(2r) above 1 makes asin return NaN. asin's range also keeps the half-angle at
                // or below 90°, which fits the minor arc.
                centerAngle = 2 * rToA(Math.asin(chordLengthC / 2 / radiusR));
                chordHeightH = (radiusR - radiusR * Math.cos(aToR(centerAngle / 2)));
                arcLengthL = (Math.PI * radiusR * centerAngle / 180);
                notNullList.add(cS.et2);
                notNullList.add(cS.et3);
                notNullList.add(cS.et5);
            } else if (chordHeightH != 0) {
                // (r − h)/r is the cosine of the half-angle; h above 2r leaves acos's domain and
                // gives NaN.
                centerAngle = 2 * rToA(Math.acos((radiusR - chordHeightH) / radiusR));
                chordLengthC = (radiusR * 2 * Math.sin(aToR(centerAngle / 2)));
                arcLengthL = (Math.PI * radiusR * centerAngle / 180);
                notNullList.add(cS.et2);
                notNullList.add(cS.et3);
                notNullList.add(cS.et4);
            }
        } else if (arcLengthL != 0) {
            if (centerAngle != 0) {
                // r = l·180/(α·π), the inverse of the arc-length formula used in the r-first
                // branches.
                radiusR = (arcLengthL * 180 / (centerAngle * Math.PI));
                chordLengthC = (2 * radiusR * Math.sin(aToR(centerAngle / 2)));
                chordHeightH = (radiusR - radiusR * Math.cos(aToR(centerAngle / 2)));
                notNullList.add(cS.et1);
                notNullList.add(cS.et4);
                notNullList.add(cS.et5);
            } else if (chordLengthC != 0) {
                // No closed form links r to l and c, so the radius comes from the fixed-point
                // iteration. It reads arcLengthL and chordLengthC from the fields and must run
                // before α and h are derived from r.
                radiusR = getRadiusByEquation(1);
                centerAngle = 2 * rToA(Math.asin(chordLengthC / 2 / radiusR));
                chordHeightH = (radiusR - radiusR * Math.cos(aToR(centerAngle / 2)));
                notNullList.add(cS.et1);
                notNullList.add(cS.et3);
                notNullList.add(cS.et5);
            } else if (chordHeightH != 0) {
                // As above, but the iteration uses arcLengthL and chordHeightH; acos then recovers
                // the angle from the computed r.
                radiusR = getRadiusByEquation(2);
                centerAngle = 2 * rToA(Math.acos((radiusR - chordHeightH) / radiusR));
                chordLengthC = (radiusR * 2 * Math.sin(aToR(centerAngle / 2)));
                notNullList.add(cS.et1);
                notNullList.add(cS.et3);
                notNullList.add(cS.et4);
            }
        } else if (centerAngle != 0) {
            if (chordLengthC != 0) {
                // Half the chord divided by the sine of the half-angle gives r.
                radiusR = (chordLengthC / 2 / Math.sin(aToR(centerAngle / 2)));
                arcLengthL = (Math.PI * radiusR * centerAngle / 180);
                chordHeightH = (radiusR - radiusR * Math.cos(aToR(centerAngle / 2)));
                notNullList.add(cS.et1);
                notNullList.add(cS.et2);
                notNullList.add(cS.et5);
            } else if (chordHeightH != 0) {
                // h = r(1 − cos(α/2)) solved for r.
                radiusR = (chordHeightH / (1 - Math.cos(aToR(centerAngle / 2))));
                arcLengthL = (Math.PI * radiusR * centerAngle / 180);
                chordLengthC = (radiusR * 2 * Math.sin(aToR(centerAngle / 2)));
                notNullList.add(cS.et1);
                notNullList.add(cS.et2);
                notNullList.add(cS.et4);
            }
        } else if (chordLengthC != 0) {
            if (chordHeightH != 0) {
                // Intersecting-chords relation r = (h² + (c/2)²)/(2h). For example, c = 8 and h =
                // 2 give r = (4 + 16)/4 = 5, a half-angle of asin(0.8) ≈ 0.9273 rad, and l =
                // 5·2·0.9273 ≈ 9.273.
                radiusR = ((Math.pow(chordHeightH, 2) + Math.pow(chordLengthC / 2, 2)) / (2 * chordHeightH));
                centerAngle = 2 * rToA(Math.asin(chordLengthC / (2 * radiusR)));
                arcLengthL = (radiusR * Math.PI * centerAngle / 180);
                notNullList.add(cS.et1);
                notNullList.add(cS.et2);
                notNullList.add(cS.et3);
            }
        }

        // 1. 等分放样, 计算各等分点的弦高h和弧长s
        if (type == 1) {
            // ah[i] is the height above the chord at division point i, for i = 0..n. The point
            // lies |n/2 − i|·c/n from the chord midpoint, and sqrt(r² − x²) − (r − h) is the arc's
            // height there. With r = 5, c = 8, h = 2 and n = 4, the heights are 0, 1.583, 2, 1.583
            // and 0.
            List<Double> ah = new ArrayList<>();
            for (int i = 0; i <= otherVar; i++) {
                double h1 = Math.sqrt(Math.pow(radiusR, 2) - Math.pow(Math.abs(otherVar / 2 - i) * (chordLengthC / otherVar), 2)) - (radiusR - chordHeightH);
                ah.add(h1);
            }
            // as[i] is the arc length between points i and i + 1. It is r times the difference of
            // their angles asin(y/r), where y = ah + r − h is the point's height above the centre.
            List<Double> as = new ArrayList<>();
            for (int i = 0; i < ah.size(); i++) {
                if (i != ah.size() - 1) {
                    double aV;
                    // For odd n the middle segment straddles the apex, so both of its ends have
                    // equal heights and the plain difference would be 0. Its angle is instead
                    // taken as twice the gap from the end's angle to 90°. The % test matches only
                    // whole odd counts such as 3.0.
                    if ((otherVar % 2 == 1) && (i == ((int) (otherVar / 2)))) {
                        aV = (aToR(90) - Math.asin((ah.get(i) + (radiusR - chordHeightH)) / radiusR)) * 2;
                    } else {
                        aV = Math.abs(Math.asin((ah.get(i + 1) + (radiusR - chordHeightH)) / radiusR) -
                                Math.asin((ah.get(i) + (radiusR - chordHeightH)) / radiusR));
                    }
                    as.add(aV * radiusR);
                }
            }

            // Row i shows the height at the far end of segment i (ah[i + 1]) and that segment's
            // arc, giving n rows. The headers are added only when rows exist.
            if (!as.isEmpty()) {
                for (int i = 0; i < as.size(); i++) {
                    List<String> row = new LinkedList<String>();
                    row.add(String.valueOf((i + 1)));
                    row.add(cS.df.format(Math.abs(ah.get(i + 1))));
                    row.add(cS.df.format(Math.abs(as.get(i))));
                    data.add(row);
                }
                headers.add(ResourcesManager.getString(R.string.number));
                headers.add(ResourcesManager.getString(R.string.aliquots_chord_height_h));
                headers.add(ResourcesManager.getString(R.string.aliquots_arc_length_s));
            }
        }
        // 2. 定距求值 (指定任意一点求h和s)
        if (type == 2) {
            double h = 0;
            double s = 0;
            // Distance d is measured from the chord midpoint: h = sqrt(r² − d²) − (r − h), and the
            // arc from the apex is r·asin(d/r). With r = 5, c = 8, h = 2 and d = 3, the height is
            // 4 − 3 = 1 and the arc is 5·asin(0.6) ≈ 3.218.
            if (smallType == 1) {
                // A point beyond half the chord lies outside the arc. The method returns after the
                // toast and shows neither the result map nor the table.
                if (otherVar > chordLengthC / 2) {
                    Toast.makeText(cS, "输入的指定距离d已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                    return;
                }
                h = Math.sqrt(Math.pow(radiusR, 2) - Math.pow(otherVar, 2)) - (radiusR - chordHeightH);
                s = radiusR * Math.asin(otherVar / radiusR);
            } else if (smallType == 2) {
                if (otherVar > chordLengthC) {
                    Toast.makeText(cS, "输入的指定距离d已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                    return;
                }
                // From a chord end, d becomes |c/2 − d| from the midpoint. So d = 1 on c = 8 gives
                // the same height 1 and arc 3.218 as above, and the arc is still measured from the
                // apex.
                h = Math.sqrt(Math.pow(radiusR, 2) - Math.pow(Math.abs(chordLengthC / 2 - otherVar), 2)) - (radiusR - chordHeightH);
                s = radiusR * Math.asin((Math.abs(chordLengthC / 2 - otherVar) / radiusR));
            }
            headers.add(ResourcesManager.getString(R.string.number));
            headers.add(ResourcesManager.getString(R.string.corresponding_chord_height_h));
            headers.add(ResourcesManager.getString(R.string.corresponding_arc_length_s));
            List<String> row = new LinkedList<String>();
            row.add(String.valueOf(1));
            row.add(cS.df.format(Math.abs(h)));
            row.add(cS.df.format(Math.abs(s)));
            data.add(row);
        }
        // 3. 连续间距 (根据已知 间距数组, 求h和s)
        if (type == 3) {
            headers.add(ResourcesManager.getString(R.string.number));
            headers.add(ResourcesManager.getString(R.string.aliquots_chord_height_h));
            headers.add(ResourcesManager.getString(R.string.aliquots_arc_length_s));
            // Values are split on runs of spaces, leading and trailing ones dropped, and parsed one
            // by one. Any non-number makes Double.parseDouble throw NumberFormatException.
            String[] dArray = otherText.trim().split("\\s+");
            // num is the total of all gaps, which is the position of the last point; only this
            // total is checked against the chord bound.
            double num = 0;
            for (String gap : dArray) {
                num += Double.parseDouble(gap);
            }
            if (smallType == 1) {
                if (num > chordLengthC / 2) {
                    Toast.makeText(cS, "输入的间距总和已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                    return;
                }
                double h = 0;
                double s = 0;
                double distance = 0;
                double lastDistance = 0;
                // distance runs to the current point and lastDistance to the previous one. Each
                // row's s is therefore the arc between consecutive points, the first starting at
                // the midpoint.
                for (int i = 0; i < dArray.length; i++) {
                    // With r = 5, h = 2 and gaps "1 1", the heights are sqrt(24) − 3 ≈ 1.899 and
                    // sqrt(21) − 3 ≈ 1.583. The arcs are 5·asin(0.2) ≈ 1.007 and 5·(asin(0.4) −
                    // asin(0.2)) ≈ 1.051.
                    distance += Double.parseDouble(dArray[i]);
                    h = (Math.sqrt(Math.pow(radiusR, 2) - Math.pow(distance, 2)) - (radiusR - chordHeightH));
                    s = radiusR * (Math.asin(distance / radiusR) - Math.asin(lastDistance / radiusR));
                    // lastDistance is advanced only after the row's values are computed, so during
                    // iteration i it still holds the previous point.
                    lastDistance += Double.parseDouble(dArray[i]);
                    List<String> row = new LinkedList<String>();
                    row.add(String.valueOf(i + 1));
                    row.add(cS.df.format(Math.abs(h)));
                    row.add(cS.df.format(Math.abs(s)));
                    data.add(row);
                }
            } else if (smallType == 2) {
                // Measured from one end, the points may run across the whole chord, so the bound
                // is c instead of c/2.
                if (num > chordLengthC) {
                    Toast.makeText(cS, "输入的间距总和已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                    return;
                }
                double h = 0;
                double s = 0;
                double distance = 0;
                double lastDistance = 0;
                for (int i = 0; i < dArray.length; i++) {
                    distance += Double.parseDouble(dArray[i]);
                    h = (Math.sqrt(Math.pow(radiusR, 2) - Math.pow(Math.abs(chordLengthC / 2 - distance), 2)) - (radiusR - chordHeightH));
                    // Distances counted from a chord end are converted to signed distances from
                    // the midpoint, so a step across it adds both sides; the displayed values pass
                    // through Math.abs.
                    s = radiusR * (Math.asin((chordLengthC / 2 - distance) / radiusR) - Math.asin((chordLengthC / 2 - lastDistance) / radiusR));
                    lastDistance += Double.parseDouble(dArray[i]);
                    List<String> row = new LinkedList<String>();
                    row.add(String.valueOf(i + 1));
                    row.add(cS.df.format(Math.abs(h)));
                    row.add(cS.df.format(Math.abs(s)));
                    data.add(row);
                }
            }
        }

        // notNullList is filled by whichever derivation branch matched. The map then holds the
        // three values not typed in, in the order r, l, α, c, h.
        if (!notNullList.isEmpty()) {
            if (notNullList.contains(cS.et1)) {
                resultMap.put("半径r", radiusR);
            }
            if (notNullList.contains(cS.et2)) {
                resultMap.put("弧长l", arcLengthL);
            }
            if (notNullList.contains(cS.et3)) {
                resultMap.put("圆心角α", centerAngle);
            }
            if (notNullList.contains(cS.et4)) {
                resultMap.put("弦长c", chordLengthC);
            }
            if (notNullList.contains(cS.et5)) {
                resultMap.put("弦高", chordHeightH);
            }
            showResult(resultMap);
        }
        // The table follows the result map and is shown only when the mode produced both headers
        // and rows.
        if (!headers.isEmpty() && !data.isEmpty()) {
            showTable(headers, data);
        }
    }


    /**
     * Parses each non-empty geometry field into its shared field and counts the filled ones. The
     * first invalid value stops parsing with a toast and a false result. Double.valueOf throws
     * NumberFormatException on text that is not a number. Zero is rejected for every quantity, and
     * the angle must lie strictly between 0 and 180 degrees, matching the minor-arc tip.
     */
    private boolean validData(String radiusText, String arcLengthText, String centerAngleText, String chordLengthText, String chordHeightText, String otherText) {
        int count = 0;
        if (!(StringUtils.isEmpty(radiusText))) {
            radiusR = Double.valueOf(radiusText);
            if (radiusR == 0) {
                Toast.makeText(cS, "半径r不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            count++;
        }
        if (!(StringUtils.isEmpty(arcLengthText))) {
            arcLengthL = Double.valueOf(arcLengthText);
            if (arcLengthL == 0) {
                Toast.makeText(cS, "弧长l不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            count++;
        }
        if (!(StringUtils.isEmpty(centerAngleText))) {
            centerAngle = Double.valueOf(centerAngleText);
            if (centerAngle <= 0) {
                Toast.makeText(cS, "圆心角α必须大于0度", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (centerAngle >= 180) {
                Toast.makeText(cS, "圆心角α必须小于180度", Toast.LENGTH_SHORT).show();
                return false;
            }
            count++;
        }
        if (!(StringUtils.isEmpty(chordLengthText))) {
            chordLengthC = Double.valueOf(chordLengthText);
            if (chordLengthC == 0) {
                Toast.makeText(cS, "弦长c不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            count++;
        }
        if (!(StringUtils.isEmpty(chordHeightText))) {
            chordHeightH = Double.valueOf(chordHeightText);
            if (chordHeightH == 0) {
                Toast.makeText(cS, "弦高h不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            count++;
        }


        // name labels the mode-dependent input in the error messages below.
        String name = "";
        if (type == 1) {
            name = "等分数";
        } else if (type == 2) {
            name = "指定距离";
        } else if (type == 3) {
            name = "连续间距值";
        }
        // An empty mode input is reported before the count check, so with both missing the user
        // first sees the empty-input message.
        if (!(StringUtils.isEmpty(otherText))) {
            // 连续间距值是用空格隔开的多个数, 在计算时逐个解析
            if (type != 3) {
                otherVar = Double.valueOf(otherText);
                if (otherVar == 0) {
                    Toast.makeText(cS, name + "不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // At least two geometry values are required. With more than two, calculate uses the
            // first pair in its branch order.
            if (count < 2) {
                Toast.makeText(cS, "半径、弧长、圆心角、弦长、弦高至少输入两个参数", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, name + "不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * type = 1 根据弧长和弦长, 否则根据弧长和弦高, 迭代求半边圆心角(弧度)后求半径
     *
     * @return r
     */
    private double getRadiusByEquation(int equation) {
        // Fixed-point iteration on the half central angle x, in radians, started at 1. From l =
        // 2rx and c = 2r·sin x follows x = (l/c)·sin x (cal1). From l = 2rx and h = r(1 − cos x)
        // follows x = l(1 − cos x)/(2h) (cal2). Equation 1 selects cal1, any other value
        // selects cal2.
        double x0 = 1;
        // MIN_ERROR bounds the change between successive steps. After MAX_TIMES steps the last x1
        // is used even if it has not converged.
        double x1 = 0;
        int times = 0;
        final int MAX_TIMES = 5000;//最多循环次数
        final double MIN_ERROR = 0.00001;//最小误差
        while (true) {
            if (equation == 1) {
                x1 = cal1(x0);
            } else {
                x1 = cal2(x0);
            }
            if (Math.abs(x0 - x1) < MIN_ERROR) {
                break;
            }
            if (++times >= MAX_TIMES) {
                break;
            }
            x0 = x1;
        }
        // Since l = 2r·x, the radius is l/(2x). For example, l ≈ 9.273 with c = 8 settles at x ≈
        // 0.9273, giving r ≈ 5.
        return arcLengthL / 2 / x1;
    }

    /**
     * 根据 l, c 迭代
     * x = L / C * sin(x);
     */
    private double cal1(double x) {
        // At the fixed point c = 2r·sin x with r = l/(2x). With l/c ≈ 1.159 and x = 0.9273, the
        // result is 1.159·sin 0.9273 ≈ 1.159·0.8 ≈ 0.927.
        return (arcLengthL / chordLengthC) * Math.sin(x);
    }

    /**
     * 根据 l, h 迭代
     * x = L / H * (1- cos(x)) / 2, iterated as x = acos(1 - 2H·x / L), which settles at the root
     */
    private double cal2(double x) {
        // With h = 2, l ≈ 9.273 and x = 0.9273, the argument is 1 − 0.4 = 0.6 and acos(0.6) ≈
        // 0.9273, so that x is a fixed point. An argument outside [−1, 1] gives NaN.
        return Math.acos(1 - 2 * chordHeightH * x / arcLengthL);
    }
}
