/*
 * Computes a circular arc for lofting from any two of radius, arc length, central angle, chord
 * length and chord height, then tabulates heights and arc lengths at points across the chord.
 * initView labels the shared input rows of the host CalculateActivity and calls initListener,
 * which wires the two radio groups that set type and smallType and one TextWatcher that locks the
 * unneeded inputs once two are filled. calculate resets the fields, lets validData parse the text
 * into them, solves the three missing values by a fixed priority of inputs, then builds the table
 * for the chosen mode and passes results to showResult and showTable. The geometry fields are
 * rewritten on every calculate call, first by validData and then by the solving step.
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
 * The geometry fields below are shared between validData, calculate and the iteration helpers,
 * which read them directly instead of taking arguments.
 */
public class ArcLofting2 extends BaseSF {
    private double radiusR = 0.0; // 半径
    private double arcLengthL = 0.0; // 弧长
    /**
     * Held in degrees: validData accepts only values strictly between 0 and 180, and the solving
     * formulas convert with a 180/π factor.
     */
    private double centerAngle = 0.0; // 圆心角
    private double chordLengthC = 0.0; // 弦长
    private double chordHeightH = 0.0; // 弦高
    /**
     * Type 3 never writes this field, so after calculate's reset it stays 0 in that mode and the
     * spacing text is parsed from the raw string instead.
     */
    private double otherVar = 0.0;    //等分数/指定距离/间距值
    /**
     * Added to every height in the output tables, so all heights are measured from the same base
     * below the arc.
     */
    private double bottomDistanceH = 0.0; //圆弧到底端最短距离
    /**
     * Starts at 1 to match the first radio button; the radio listener changes it and calculate
     * branches on it.
     */
    private int type = 1; //计算类型(1等分数n2指定距离d3连续间距值)
    /**
     * Only consulted for types 2 and 3, where 1 measures distances from the chord midpoint and 2
     * from one end of the chord.
     */
    private int smallType = 1; //小选择类型

    @Override
    public void initView(CalculateActivity cS) {
        // Must be set before initListener runs, because the listeners, the TextWatcher and
        // calculate all reach the input views through cS.
        this.cS = cS;
        //1.编辑框隐藏和显示
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        // Rows 11 and 12 carry the base distance and the mode-dependent last input, whose label
        // initListener rewrites when the mode changes.
        cS.ll11.setVisibility(View.VISIBLE);
        cS.ll12.setVisibility(View.VISIBLE);
        //2.1编辑框1显示
        cS.tv1.setText("半径r");
        //2.2编辑框2显示
        cS.tv2.setText("弧长l");
        //2.3编辑框3显示
        cS.tv3.setText("圆心角α");
        //2.4编辑框4显示
        cS.tv4.setText("弦长c");
        //2.5编辑框5显示
        cS.tv5.setText("弦高h");
        //2.6编辑框6显示
        cS.tv11.setText("圆弧到底端最短距离h");
        //2.7编辑框7显示
        cS.tv12.setText("等分数n");

        //3.1编辑框1提示
        cS.et1.setHint("请输入半径r");
        //3.2编辑框2提示
        cS.et2.setHint("请输入弧长l");
        //3.3编辑框3提示
        cS.et3.setHint("请输入圆心角α");
        //3.4编辑框4提示
        cS.et4.setHint("请输入弦长c");
        //3.5编辑框5提示
        cS.et5.setHint("请输入弦高h");
        //3.6编辑框6提示
        cS.et11.setHint("请输入圆弧到底端最短距离h");
        //3.7编辑框7提示
        cS.et12.setHint("请输入等分数n");
        //4.0选项框显示
        cS.radioGroup.setVisibility(View.VISIBLE);
        //4.1选项框1显示
        cS.condition1Rb.setVisibility(View.VISIBLE);
        //4.2选项框2显示
        cS.condition2Rb.setVisibility(View.VISIBLE);
        //4.3选项框3显示
        cS.condition3Rb.setVisibility(View.VISIBLE);
        //5.0提示
        cS.condition1Rb.setText("等距放样");
        cS.condition2Rb.setText("定距求值");
        cS.condition3Rb.setText("连续间距");
        // The tip limits use to minor arcs, which matches validData rejecting central angles of
        // 180 degrees or more.
        cS.tipsTv.setText("*输入规则：该计算仅适用于劣弧。");

        //10.初始图片展示
        cS.imgIv.setImageResource(R.drawable.in_17_1);
        //11.监听事件
        initListener();
    }

    public void initListener() {
        //1.0类型选择
        cS.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_condition1: {
                    // The isChecked check makes the branch act only when this button is the one
                    // now selected.
                    if (cS.condition1Rb.isChecked()) {
                        cS.clear();
                        type = 1;
                        cS.tv12.setText("等分数n");
                        cS.et12.setHint("请输入等分数n");
                        // Type 1 has no sub-choice, so the small radio group and detail image are
                        // hidden; types 2 and 3 show them again.
                        cS.smallRadioGroup.setVisibility(View.GONE);
                        cS.smallCondition1Rb.setVisibility(View.GONE);
                        cS.smallCondition2Rb.setVisibility(View.GONE);
                        cS.imgDetailIv.setVisibility(View.GONE);
                    }
                    break;
                }
                case R.id.rb_condition2: {
                    if (cS.condition2Rb.isChecked()) {
                        cS.clear();
                        type = 2;
                        cS.tv12.setText("指定距离d");
                        cS.et12.setHint("请输入指定距离d");
                        cS.smallRadioGroup.setVisibility(View.VISIBLE);
                        cS.smallConditionTv.setVisibility(View.VISIBLE);
                        cS.smallCondition1Rb.setVisibility(View.VISIBLE);
                        cS.smallCondition2Rb.setVisibility(View.VISIBLE);
                        cS.imgDetailIv.setVisibility(View.VISIBLE);
                        // The detail picture follows the smallType kept from earlier, since
                        // switching the main mode does not reset the sub-choice.
                        if (smallType == 1) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_2);
                        } else if (smallType == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_3);
                        }
                    }
                    break;
                }
                case R.id.rb_condition3: {
                    if (cS.condition3Rb.isChecked()) {
                        cS.clear();
                        type = 3;
                        cS.tv12.setText("连续的间距值");
                        cS.et12.setHint("用空格隔开，例:10 20 30 40");
                        cS.smallRadioGroup.setVisibility(View.VISIBLE);
                        cS.smallConditionTv.setVisibility(View.VISIBLE);
                        cS.smallCondition1Rb.setVisibility(View.VISIBLE);
                        cS.smallCondition2Rb.setVisibility(View.VISIBLE);
                        cS.imgDetailIv.setVisibility(View.VISIBLE);
                        if (smallType == 1) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_4);
                        } else if (smallType == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_5);
                        }
                    }
                    break;
                }
            }
        });
        //2.0小选择类型
        cS.smallRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_small_condition1: {
                    if (cS.smallCondition1Rb.isChecked()) {
                        smallType = 1;
                        // Under type 1 the detail image is hidden, so no picture is swapped here.
                        if (type == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_2);
                        } else if (type == 3) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_4);
                        }
                    }
                    break;
                }
                case R.id.rb_small_condition2: {
                    if (cS.smallCondition2Rb.isChecked()) {
                        smallType = 2;
                        if (type == 2) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_3);
                        } else if (type == 3) {
                            cS.imgDetailIv.setImageResource(R.drawable.in_17_5);
                        }
                    }
                    break;
                }
            }
        });
        // One watcher serves all five geometry inputs; the base distance and last field are not
        // watched because they never take part in the two-of-five choice.
        cS.et1.addTextChangedListener(textWatcher);
        cS.et2.addTextChangedListener(textWatcher);
        cS.et3.addTextChangedListener(textWatcher);
        cS.et4.addTextChangedListener(textWatcher);
        cS.et5.addTextChangedListener(textWatcher);
        // 12.示意图点击
        cS.illustrationTv.setVisibility(View.GONE);
        // The link is hidden just above, so this dialog is reachable only if other code makes the
        // view visible.
        cS.illustrationTv.setOnClickListener(view -> {
            new IllustrationDialog(cS, "公式", "").show();
        });
    }

    /**
     * Enforces the two-input rule in the UI: as soon as any two of the five geometry fields hold
     * text, the other three are disabled and their hints changed.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All five texts are reread on every change, so the lock state depends only on which
            // fields are non-empty now, not on the order they were typed.
            String et1 = cS.et1.getText().toString();
            String et2 = cS.et2.getText().toString();
            String et3 = cS.et3.getText().toString();
            String et4 = cS.et4.getText().toString();
            String et5 = cS.et5.getText().toString();
            //组合1
            if (!TextUtils.isEmpty(et1) && !TextUtils.isEmpty(et2)) {
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            //组合2
            else if (!TextUtils.isEmpty(et1) && !TextUtils.isEmpty(et3)) {
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            //组合3
            else if (!TextUtils.isEmpty(et1) && !TextUtils.isEmpty(et4)) {
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            //组合4
            else if (!TextUtils.isEmpty(et1) && !TextUtils.isEmpty(et5)) {
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }
            //组合5
            else if (!TextUtils.isEmpty(et2) && !TextUtils.isEmpty(et3)) {
                cS.et1.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            //组合6
            else if (!TextUtils.isEmpty(et2) && !TextUtils.isEmpty(et4)) {
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            //组合7
            else if (!TextUtils.isEmpty(et2) && !TextUtils.isEmpty(et5)) {
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }
            //组合8
            else if (!TextUtils.isEmpty(et3) && !TextUtils.isEmpty(et4)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }
            //组合9
            else if (!TextUtils.isEmpty(et3) && !TextUtils.isEmpty(et5)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }
            //组合10
            else if (!TextUtils.isEmpty(et4) && !TextUtils.isEmpty(et5)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
            } else {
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

    @Override
    public void calculate() {
        // The reset is needed because the solving cascade below picks its branch by which fields
        // are nonzero, and validData only writes fields whose text is non-empty.
        radiusR = 0.0;
        arcLengthL = 0.0;
        centerAngle = 0.0;
        chordLengthC = 0.0;
        chordHeightH = 0.0;
        bottomDistanceH = 0.0;
        otherVar = 0.0;

        // A LinkedHashMap keeps insertion order, so results always appear as r, l, α, c, h
        // regardless of which ones were solved.
        Map<String, Double> cMap = new LinkedHashMap<>();
        List<String> tableHead = new LinkedList<>();
        List<List<String>> tableContent = new LinkedList<>();
        String r = cS.et1.getText().toString();
        String l = cS.et2.getText().toString();
        String a = cS.et3.getText().toString();
        String c = cS.et4.getText().toString();
        String ch = cS.et5.getText().toString();
        String bh = cS.et11.getText().toString();
        String n = cS.et12.getText().toString();
        // Collects the three views whose values were derived rather than typed; later it decides
        // which entries go into the result map.
        List<EditText> editTextList = new ArrayList<>();
        // validData writes the parsed numbers into the fields as a side effect, and everything
        // below reads those fields rather than the strings.
        boolean isReady = validData(r, l, a, c, ch, bh, n);
        if (isReady) {
            //1.计算
            if (radiusR != 0) {
                if (arcLengthL != 0) {
                    // Example: r = 10 and l = 12.87 give α = 12.87·180/10/π ≈ 73.74°, then c =
                    // 20·sin 36.87° ≈ 12 and h = 10 − 10·cos 36.87° ≈ 2.
                    centerAngle = arcLengthL * 180 / radiusR / Math.PI;
                    chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                    chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));
                    editTextList.add(cS.et3);
                    editTextList.add(cS.et4);
                    editTextList.add(cS.et5);
                } else if (centerAngle != 0) {
                    arcLengthL = Math.PI * radiusR * centerAngle / 180;
                    chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                    chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));
                    editTextList.add(cS.et2);
                    editTextList.add(cS.et4);
                    editTextList.add(cS.et5);
                } else if (chordLengthC != 0) {
                    // Half the chord over the radius is the sine of half the central angle, so
                    // doubling the arcsine gives α in degrees.
                    centerAngle = 2 * rToA(Math.asin(chordLengthC / 2 / radiusR));
                    arcLengthL = Math.PI * radiusR * centerAngle / 180;
                    chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));
                    editTextList.add(cS.et2);
                    editTextList.add(cS.et3);
                    editTextList.add(cS.et5);
                } else if (chordHeightH != 0) {
                    // (r − h)/r is the cosine of half the central angle, because r − h is the
                    // distance from the center to the chord.
                    centerAngle = 2 * rToA(Math.acos((radiusR - chordHeightH) / radiusR));
                    arcLengthL = Math.PI * radiusR * centerAngle / 180;
                    chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                    editTextList.add(cS.et2);
                    editTextList.add(cS.et3);
                    editTextList.add(cS.et4);
                }
            } else if (arcLengthL != 0) {
                if (centerAngle != 0) {
                    // Inverts l = π·r·α/180; for example l = 12.87 and α = 73.74 give r ≈ 10.
                    radiusR = (arcLengthL * 180) / (Math.PI * centerAngle);
                    chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                    chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));
                    editTextList.add(cS.et1);
                    editTextList.add(cS.et4);
                    editTextList.add(cS.et5);
                } else if (chordLengthC != 0) {
                    // With only arc length and chord known there is no closed form, so the radius
                    // comes from iterating the half angle with cal1.
                    radiusR = getRadiusByEquation(1);
                    centerAngle = 2 * rToA(Math.asin(chordLengthC / 2 / radiusR));
                    chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));
                    editTextList.add(cS.et1);
                    editTextList.add(cS.et3);
                    editTextList.add(cS.et5);
                } else if (chordHeightH != 0) {
                    // Same approach, iterating with cal2, which uses the arc length and chord
                    // height fields.
                    radiusR = getRadiusByEquation(2);
                    centerAngle = 2 * rToA(Math.acos((radiusR - chordHeightH) / radiusR));
                    chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                    editTextList.add(cS.et1);
                    editTextList.add(cS.et3);
                    editTextList.add(cS.et4);
                }
            } else if (centerAngle != 0) {
                if (chordLengthC != 0) {
                    // From c = 2r·sin(α/2); for example c = 12 and α = 73.74 give r = 6/0.6 = 10.
                    radiusR = chordLengthC / 2 / (Math.sin(aToR(centerAngle / 2)));
                    arcLengthL = Math.PI * radiusR * centerAngle / 180;
                    chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));
                    editTextList.add(cS.et1);
                    editTextList.add(cS.et2);
                    editTextList.add(cS.et5);
                } else if (chordHeightH != 0) {
                    // From h = r(1 − cos(α/2)); for example h = 2 and α = 73.74 give r = 2/0.2 =
                    // 10.
                    radiusR = chordHeightH / (1 - Math.cos(aToR(centerAngle / 2)));
                    arcLengthL = Math.PI * radiusR * centerAngle / 180;
                    chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                    editTextList.add(cS.et1);
                    editTextList.add(cS.et2);
                    editTextList.add(cS.et4);
                }
            } else if (chordLengthC != 0) {
                if (chordHeightH != 0) {
                    // From the right triangle of radius, half chord and r − h: c = 12 and h = 2
                    // give r = (4 + 36)/4 = 10, then α = 2·asin(0.6) ≈ 73.74°.
                    radiusR = (Math.pow(chordHeightH, 2) + Math.pow(chordLengthC / 2, 2)) / (2 * chordHeightH);
                    centerAngle = 2 * rToA(Math.asin(chordLengthC / (2 * radiusR)));
                    arcLengthL = Math.PI * radiusR * centerAngle / 180;
                    editTextList.add(cS.et1);
                    editTextList.add(cS.et2);
                    editTextList.add(cS.et3);
                }
            }

            if (type == 1) {
                // Holds, for each of the n + 1 equally spaced points across the chord, the
                // vertical distance from the circle's center up to the arc.
                List<Double> divisionHeights = new ArrayList<>();
                //求每段的弦高值
                for (int i = 0; i <= otherVar; i++) {
                    divisionHeights.add(Math.sqrt(Math.pow(radiusR, 2) - Math.pow(Math.abs((otherVar / 2 - i) * (chordLengthC / otherVar)), 2)));
                }
                //求每段的弧长
                List<Double> arcLengthS = new ArrayList<>();
                for (int i = 0; i < divisionHeights.size(); i++) {
                    if (i != divisionHeights.size() - 1) {
                        //n是奇数的情况
                        if (otherVar % 2 == 1 && i == (int) (otherVar / 2)) {
                            arcLengthS.add((aToR(90) - Math.asin(divisionHeights.get(i) / radiusR)) * 2 * radiusR);
                        } else {
                            // Each segment's arc is the radius times the change in angle between
                            // neighbouring points; with the values 8 and 10 above it is 10·(π/2 −
                            // asin 0.8) ≈ 6.435.
                            arcLengthS.add(Math.abs(Math.asin(divisionHeights.get(i + 1) / radiusR) - Math.asin(divisionHeights.get(i) / radiusR)) * radiusR);
                        }
                    }
                }

                // There are n segments, and row k pairs segment k with the height at its far point
                // k, so point 0 never appears in the table.
                for (int i = 0; i < arcLengthS.size(); i++) {
                    List<String> s = new LinkedList<>();
                    s.add(String.valueOf((i + 1)));
                    // The height is base distance + r − the stored distance, which equals the base
                    // distance at the arc's midpoint; in the n = 2 example the rows show base and
                    // base + 2.
                    s.add(cS.df.format(Math.abs((bottomDistanceH + radiusR) - divisionHeights.get(i + 1))));
                    s.add(cS.df.format(Math.abs(arcLengthS.get(i))));
                    tableContent.add(s);
                }

                tableHead.add(ResourcesManager.getString(R.string.number));
                tableHead.add(ResourcesManager.getString(R.string.aliquots_chord_height_h));
                tableHead.add(ResourcesManager.getString(R.string.aliquots_arc_length_s));
            }

            if (type == 2) {
                double h = 0;
                double s = 0;
                double maxValue = 0;
                //小选择类型1
                if (smallType == 1) {
                    // Here d is measured from the chord midpoint, so it may not exceed half the
                    // chord; returning before showResult means no result is shown at all.
                    maxValue = chordLengthC / 2;
                    if (otherVar > maxValue) {
                        Toast.makeText(cS, "输入的指定距离d已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The height at horizontal offset d, and s is the arc from the midpoint to
                    // that point; d = 6 with r = 10 gives base + 2 and s ≈ 6.435.
                    h = bottomDistanceH + radiusR - Math.sqrt(Math.pow(radiusR, 2) - Math.pow(otherVar, 2));
                    s = radiusR * (Math.asin(otherVar / radiusR));
                } else if (smallType == 2) {
                    // Here d is measured from one end of the chord, so the limit is the full chord
                    // and the offset from the midpoint is |c/2 − d|.
                    maxValue = chordLengthC;
                    if (otherVar > maxValue) {
                        Toast.makeText(cS, "输入的指定距离d已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    h = bottomDistanceH + radiusR - Math.sqrt(Math.pow(radiusR, 2) - Math.pow(Math.abs(chordLengthC / 2 - otherVar), 2));
                    // The arc length is still counted from the arc's midpoint, not from the end
                    // where d starts.
                    s = radiusR * (Math.asin(Math.abs(chordLengthC / 2 - otherVar) / radiusR));
                }

                tableHead.add(ResourcesManager.getString(R.string.number));
                tableHead.add(ResourcesManager.getString(R.string.corresponding_chord_height_h));
                tableHead.add(ResourcesManager.getString(R.string.corresponding_arc_length_s));

                // This mode always produces a single row numbered 1.
                List<String> s1 = new LinkedList<>();
                s1.add(String.valueOf(1));
                s1.add(cS.df.format(Math.abs(h)));
                s1.add(cS.df.format(Math.abs(s)));
                tableContent.add(s1);
            }

            if (type == 3) {
                tableHead.add(ResourcesManager.getString(R.string.number));
                tableHead.add(ResourcesManager.getString(R.string.aliquots_chord_height_h));
                tableHead.add(ResourcesManager.getString(R.string.aliquots_arc_length_s));
                // The values are separated by spaces and summed first. The whole list is
                // rejected before any row is built if the total runs past the arc.
                String[] split = n.trim().split("\\s+");
                //1.计算总间距值
                double total = 0;
                for (String s : split) {
                    total += Double.parseDouble(s);
                }
                //2.计算
                //小选择类型1
                if (smallType == 1) {
                    // The running total is checked once against the limit before any row is built,
                    // so a too-long list yields no partial table.
                    double max = chordLengthC / 2;
                    if (total > max) {
                        Toast.makeText(cS, "输入的间距总和已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    double cumulativeValue = 0;
                    double lastCumulativeValue = 0;
                    // Each row uses the distance summed so far, so the spacings are steps from the
                    // midpoint rather than absolute positions.
                    for (int i = 0; i < split.length; i++) {
                        cumulativeValue += Double.parseDouble(split[i]);
                        double h = bottomDistanceH + radiusR - Math.sqrt(Math.pow(radiusR, 2) - Math.pow(cumulativeValue, 2));
                        // The arc is taken between the previous and current points; spacings "3 3"
                        // with r = 10 give rows of about 3.047 and then 6.435 − 3.047 = 3.388.
                        double s = radiusR * (Math.asin(cumulativeValue / radiusR) - Math.asin(lastCumulativeValue / radiusR));
                        // Updated only after the arc is computed, so during each step it holds the
                        // sum of the earlier spacings only.
                        lastCumulativeValue += Double.parseDouble(split[i]);

                        List<String> s1 = new LinkedList<>();
                        s1.add(String.valueOf((i + 1)));
                        s1.add(cS.df.format(Math.abs(h)));
                        s1.add(cS.df.format(Math.abs(s)));
                        tableContent.add(s1);
                    }
                }
                //小选择类型2
                else if (smallType == 2) {
                    // Measured from the chord's end, so the spacings may add up to the whole
                    // chord.
                    double maxValue = chordLengthC;
                    if (total > maxValue) {
                        Toast.makeText(cS, "输入的间距总和已经超出了圆弧的范围", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    double cumulativeValue = 0;
                    double lastCumulativeValue = 0;
                    for (int i = 0; i < split.length; i++) {
                        cumulativeValue += Double.parseDouble(split[i]);
                        double h = bottomDistanceH + radiusR - Math.sqrt(Math.pow(radiusR, 2) - Math.pow(Math.abs(chordLengthC / 2 - cumulativeValue), 2));
                        // The offset keeps its sign inside asin so points past the midpoint give
                        // negative angles and the difference stays one segment's arc; the abs on
                        // output removes the sign.
                        double s = radiusR * (Math.asin((chordLengthC / 2 - cumulativeValue) / radiusR) - Math.asin((chordLengthC / 2 - lastCumulativeValue) / radiusR));
                        lastCumulativeValue += Double.parseDouble(split[i]);

                        List<String> s1 = new LinkedList<>();
                        s1.add(String.valueOf((i + 1)));
                        s1.add(cS.df.format(Math.abs(h)));
                        s1.add(cS.df.format(Math.abs(s)));
                        tableContent.add(s1);
                    }
                }
            }

            // Empty when no branch of the cascade ran, in which case no result map is shown.
            if (!editTextList.isEmpty()) {
                boolean b = editTextList.contains(cS.et1);
                if (b) {
                    // Each value enters the map only if it was derived, so the two typed values
                    // are not echoed back.
                    cMap.put("半径r", radiusR);
                }
                boolean b1 = editTextList.contains(cS.et2);
                if (b1) {
                    cMap.put("弧长l", arcLengthL);
                }
                boolean b2 = editTextList.contains(cS.et3);
                if (b2) {
                    cMap.put("圆心角α", centerAngle);
                }
                boolean b3 = editTextList.contains(cS.et4);
                if (b3) {
                    cMap.put("弦长c", chordLengthC);
                }
                boolean b4 = editTextList.contains(cS.et5);
                if (b4) {
                    cMap.put("弦高", chordHeightH);
                }

                showResult(cMap);
            }
            // The table is shown only if a mode produced rows; an early return above skips both
            // outputs.
            if (!tableHead.isEmpty() && !tableContent.isEmpty()) {
                showTable(tableHead, tableContent);
            }
        }
    }

    /**
     * Parses every non-empty input into its field and shows a toast for the first rule broken;
     * calculate reads the fields only after this returns true.
     */
    private boolean validData(String r, String l, String a, String c, String h,
                              String bh, String n) {
        // Counts how many of the five geometry values were supplied; the base distance and last
        // field are not counted.
        int l1 = 0;
        if (!StringUtils.isEmpty(r)) {
            radiusR = Double.valueOf(r);
            if (radiusR != 0) {
                l1++;
            } else {
                Toast.makeText(cS, "半径r不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!StringUtils.isEmpty(l)) {
            arcLengthL = Double.valueOf(l);
            if (arcLengthL != 0) {
                l1++;
            } else {
                Toast.makeText(cS, "弧长l不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Unlike the other inputs, the angle has an explicit range, which keeps the solving
        // formulas to minor arcs.
        if (!StringUtils.isEmpty(a)) {
            centerAngle = Double.valueOf(a);
            if (centerAngle > 0) {
                if (centerAngle < 180) {
                    l1++;
                } else {
                    Toast.makeText(cS, "圆心角α必须小于180度", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "圆心角α必须大于0度", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!StringUtils.isEmpty(c)) {
            chordLengthC = Double.valueOf(c);
            if (chordLengthC != 0) {
                l1++;
            } else {
                Toast.makeText(cS, "弦长c不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!StringUtils.isEmpty(h)) {
            chordHeightH = Double.valueOf(h);
            if (chordHeightH != 0) {
                l1++;
            } else {
                Toast.makeText(cS, "弦高h不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // The base distance is mandatory and nonzero in every mode, because every table row adds
        // it to the height.
        if (!StringUtils.isEmpty(bh)) {
            bottomDistanceH = Double.valueOf(bh);
            if (bottomDistanceH == 0) {
                Toast.makeText(cS, "圆弧到底端最短距离h不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "圆弧到底端最短距离h不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Picks the mode's name for the messages below, so an empty or zero last field is reported
        // with the right label.
        String s = "";
        if (type == 1) {
            s = "等分数";
        } else if (type == 2) {
            s = "指定距离";
        } else if (type == 3) {
            s = "连续间距值";
        }
        if (!StringUtils.isEmpty(n)) {
            // 连续间距值是用空格隔开的多个数, 在计算时逐个解析
            if (type != 3) {
                // For types 1 and 2 the last field must be a single number, and zero is refused
                // because type 1 divides the chord by it.
                otherVar = Double.valueOf(n);
                if (otherVar == 0) {
                    Toast.makeText(cS, s + "不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            Toast.makeText(cS, s + "不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // This check runs after the others, so an empty base distance or last field is reported
        // before too few geometry values.
        if (l1 < 2) {
            Toast.makeText(cS, "半径、弧长、圆心角、弦长、弦高至少输入两个参数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 迭代求半圆心角，再由弧长得出半径
    private double getRadiusByEquation(int equation) {
        // Starting at 0 would stall at once, since 0 maps to 0 in both cal1 and cal2; 1 avoids
        // that trivial fixed point.
        double beta = 1;
        int n = 0;
        while (true) {
            // Caps the work at 5000 steps; if the change never drops below the tolerance, the last
            // β is used as is.
            if (n >= 5000) break;
            double lastBeta = beta;
            if (equation == 1) {
                beta = cal1(beta);
            } else {
                beta = cal2(beta);
            }
            // Convergence is judged on the step size alone, stopping once two iterates differ by
            // less than 0.00001.
            double absoluteValue = Math.abs(lastBeta - beta);
            if (absoluteValue < 0.00001) {
                break;
            }
            n++;
        }
        // β is half the central angle in radians, so l = 2rβ gives r = l/(2β).
        return arcLengthL / 2 / beta;
    }

    /**
     * From c = 2r·sin β and l = 2rβ, dropping r gives β = (l/c)·sin β, which is iterated as
     * written; it reads the arcLengthL and chordLengthC fields.
     */
    private double cal1(double b) {
        return arcLengthL / chordLengthC * Math.sin(b);
    }

    /**
     * From L = 2Rβ and H = R(1 − cosβ), eliminating R gives β = L(1 − cosβ) / (2H), iterated as β
     * = acos(1 − 2Hβ / L), which settles at the root. It reads both the arcLengthL and
     * chordHeightH fields, so validData must have set them first.
     */
    private double cal2(double b) {
        return Math.acos(1 - 2 * chordHeightH * b / arcLengthL);
    }
}
