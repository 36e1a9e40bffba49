/*
 * Solves a general triangle from three of its six parts: sides a, b, c and their opposite angles
 * A, B, C in degrees. It reports the missing parts plus perimeter, area, inradius and
 * circumradius. initView labels six input rows and installs one TextWatcher that, on every edit,
 * counts the filled side and angle fields and disables those the filled ones already settle.
 * calculate clears the six values and lets validData parse and check the fields into them. It then
 * branches on the watcher's side count (three sides, two sides with one angle, or one side with
 * two angles) and hands an ordered result map to showResult.
 */
package com.fenrebex.area.calculate.areaAlgorithm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.fenrebex.area.R;
import com.fenrebex.area.calculate.BaseSF;
import com.fenrebex.area.calculate.CalculateActivity;
import com.fenrebex.area.dialog.IllustrationDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 边长a、边长b、边长c、角度A、角度B、角度C
 * 已知三个参数，即可求出其他参数
 * 已知两边一对角，可能有两个解
 */
public class ArbitrarilyTriangle extends BaseSF {

    /**
     * The six parts of the triangle: sides in whatever unit was typed, angles in degrees.
     * calculate sets them to 0 and validData fills the typed ones, so inside calculate 0 means
     * unknown.
     */
    private double lengthA;
    private double lengthB;
    private double lengthC;
    private double angleA;
    private double angleB;
    private double angleC;

    /**
     * Counts of non-empty side and angle fields, recomputed by the watcher on each edit. calculate
     * branches on validLengthNum instead of recounting, so it depends on the watcher having seen
     * the current field contents. validAngleNum is read only inside the watcher.
     */
    private int validLengthNum = 0;
    private int validAngleNum = 0;

    /**
     * Assigns cS before calling initListener, which dereferences it, and attaches the watcher that
     * keeps validLengthNum current for calculate.
     */
    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);
        cS.ll6.setVisibility(View.VISIBLE);
        cS.tv1.setText("边长a");
        cS.tv2.setText("边长b");
        cS.tv3.setText("边长c");
        cS.tv4.setText("角度A");
        cS.tv5.setText("角度B");
        cS.tv6.setText("角度C");
        cS.et1.setHint("请输入边长a");
        cS.et2.setHint("请输入边长b");
        cS.et3.setHint("请输入边长c");
        cS.et4.setHint("请输入角度A");
        cS.et5.setHint("请输入角度B");
        cS.et6.setHint("请输入角度C");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_2);
        initListener();
    }

    /**
     * A single watcher instance serves all six fields, which works because it rereads every field
     * rather than using the changed text. The dialog only lists the formulas for the user; nothing
     * in the computation reads it.
     */
    public void initListener() {
        cS.et1.addTextChangedListener(textWatcher);
        cS.et2.addTextChangedListener(textWatcher);
        cS.et3.addTextChangedListener(textWatcher);
        cS.et4.addTextChangedListener(textWatcher);
        cS.et5.addTextChangedListener(textWatcher);
        cS.et6.addTextChangedListener(textWatcher);
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式",
                "a/sin(A) = b/sin(B) = c/sin(C)\n" +
                        "a²=b²+c²-2*b*c*cos(A)\n" +
                        "b²=a²+c²-2*a*c*cos(B)\n" +
                        "c²=a²+b²-2*a*b*cos(C)\n" +
                        "周长=a+b+c\n" +
                        "半周长=周长/2\n" +
                        "面积=√((半周长-a)*(半周长-b)*(半周长-c)*半周长)\n" +
                        "内切圆半径=2*面积/周长\n" +
                        "外切圆半径=a/sin(A)/2")
                .show());
    }

    /**
     * Clears the parts, parses and validates, and solves the unknown parts case by case. It then
     * derives perimeter, area and both radii from the completed sides and angle A, and passes
     * everything to showResult.
     */
    @Override
    public void calculate() {
        // The reset is needed because validData assigns only non-empty fields. Without it, a value
        // left from an earlier run would survive in a field that is now empty and be taken as
        // known.
        lengthA = 0;
        lengthB = 0;
        lengthC = 0;
        angleA = 0;
        angleB = 0;
        angleC = 0;
        // LinkedHashMap keeps insertion order, so iteration yields the solved parts first and then
        // perimeter, area and radii. Only derived values are put here; the typed ones are not
        // repeated.
        Map<String, Double> rMap = new LinkedHashMap<>();
        String s1 = cS.et1.getText().toString();
        String s2 = cS.et2.getText().toString();
        String s3 = cS.et3.getText().toString();
        String s4 = cS.et4.getText().toString();
        String s5 = cS.et5.getText().toString();
        String s6 = cS.et6.getText().toString();
        // Every false return in validData comes after its own toast, so nothing more is reported
        // here.
        if (!validData(s1, s2, s3, s4, s5, s6)) {
            return;
        }
        // With three sides, validData has already required each pair to exceed the third. In exact
        // arithmetic that keeps each cosine quotient strictly between -1 and 1, the range where
        // acos returns a real angle.
        if (validLengthNum == 3) { //已知3边，求3角
            // This is the law of cosines solved for the angle. The cosine is divided to 10 decimals
            // with HALF_UP, and a divide with a scale and rounding mode never throws for a
            // non-terminating quotient. Example with a=3, b=4, c=5: (16+25-9)/(2·4·5) = 0.8, and
            // acos gives about 36.87 degrees.
            angleA = rToA(Math.acos(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2))).subtract(new BigDecimal(Math.pow(lengthA, 2)))
                    .divide(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))), 10, RoundingMode.HALF_UP).doubleValue()));
            rMap.put("角度A", angleA);

            angleB = rToA(Math.acos(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthC, 2))).subtract(new BigDecimal(Math.pow(lengthB, 2)))
                    .divide(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthC))), 10, RoundingMode.HALF_UP).doubleValue()));
            rMap.put("角度B", angleB);

            angleC = rToA(Math.acos(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthB, 2))).subtract(new BigDecimal(Math.pow(lengthC, 2)))
                    .divide(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthB))), 10, RoundingMode.HALF_UP).doubleValue()));
            rMap.put("角度C", angleC);
        } else if (validLengthNum == 2) {
            // The filled pair of sides picks the branch. Inside it, the first non-zero angle in
            // the order A, B, C picks the case. If two angles were typed, the later one is
            // overwritten by the computed value and never compared with it.
            if (lengthA != 0 && lengthB != 0) { //已知a、b
                // Two sides and the angle opposite a: the ambiguous case, solved for B by the law
                // of sines.
                if (angleA != 0) {         //已知 a、b、角A，求c、角B、角C
                    // Guards before asin. For acute A, a side a shorter than the height b·sin(A)
                    // cannot close the triangle: with A=30 and b=10 the height is 5, so a=4 has no
                    // solution and a=5 makes sin(B)=1, the right-angled case. For right or obtuse
                    // A, a must be the longest side, so a ≤ b fails.
                    if (angleA < 90 && lengthA < lengthB * Math.sin(aToR(angleA))) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (angleA >= 90 && lengthA <= lengthB) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //通过角A求角B
                    angleB = rToA(Math.asin(new BigDecimal(lengthB).multiply(new BigDecimal(Math.sin(aToR(angleA)))).divide(new BigDecimal(lengthA), 10, RoundingMode.HALF_UP).doubleValue()));
                    //通过角B求角C
                    angleC = 180 - angleA - angleB;
                    //求边c，再用正弦定理校验，不一致则取另一个解
                    lengthC = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthB, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthB))).multiply(new BigDecimal(Math.cos(aToR(angleC))))).doubleValue());

                    // Math.asin never returns more than 90 degrees, so the real angle B may be its
                    // supplement. Both a/sin(A) and c/sin(C) are rounded to 2 places and compared.
                    // A mismatch means the acute guess does not fit, and B, C and c are recomputed
                    // with B = 180 - B. Only one triangle is ever put into rMap, even when two
                    // exist. sin(B) is kept to 10 decimals, so rounding alone never trips the check.
                    BigDecimal b1 = new BigDecimal(lengthA).divide(new BigDecimal(Math.sin(aToR(angleA))), 2, RoundingMode.HALF_UP);
                    // Worked case a=6, b=10, A=30: sin(B)=5/6, B≈56.44, C≈93.56 and c≈11.98. Both
                    // quotients come to about 12, so the acute B is kept.
                    BigDecimal b2 = new BigDecimal(lengthC).divide(new BigDecimal(Math.sin(aToR(angleC))), 2, RoundingMode.HALF_UP);
                    // On a mismatch the supplement is taken and c is recomputed once, with no
                    // second check.
                    if (b1.compareTo(b2) != 0) {   //说明角B=180-角B  角C=180-角A-角B
                        angleB = 180 - angleB;
                        angleC = 180 - angleA - angleB;
                        lengthC = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthB, 2)))
                                .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthB))).multiply(new BigDecimal(Math.cos(aToR(angleC))))).doubleValue());
                    }

                    rMap.put("角度B", angleB);
                    rMap.put("角度C", angleC);
                    rMap.put("边长c", lengthC);
                } else if (angleB != 0) {       //已知 a、b、角B，求c、角A、角C
                    // For acute B, side b must reach the height a·sin(B). For right or obtuse B, b
                    // must be strictly longer than a, so a ≥ b has no solution.
                    if (angleB < 90 && lengthB < lengthA * Math.sin(aToR(angleB))) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (angleB >= 90 && lengthA >= lengthB) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //通过角B求角A
                    angleA = rToA(Math.asin(new BigDecimal(lengthA).multiply(new BigDecimal(Math.sin(aToR(angleB)))).divide(new BigDecimal(lengthB), 10, RoundingMode.HALF_UP).doubleValue()));
                    //通过角A求角C
                    angleC = 180 - angleA - angleB;
                    //求边c，再用正弦定理校验，不一致则取另一个解
                    lengthC = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthB, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthB))).multiply(new BigDecimal(Math.cos(aToR(angleC))))).doubleValue());

                    BigDecimal b1 = new BigDecimal(lengthB).divide(new BigDecimal(Math.sin(aToR(angleB))), 2, RoundingMode.HALF_UP);
                    BigDecimal b2 = new BigDecimal(lengthC).divide(new BigDecimal(Math.sin(aToR(angleC))), 2, RoundingMode.HALF_UP);
                    // Here the quotients are b/sin(B) and c/sin(C). A mismatch replaces A by 180 −
                    // A and recomputes C and c.
                    if (b1.compareTo(b2) != 0) {   //说明角A=180-角A  角C=180-角A-角B
                        angleA = 180 - angleA;
                        angleC = 180 - angleA - angleB;
                        lengthC = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthB, 2)))
                                .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthB))).multiply(new BigDecimal(Math.cos(aToR(angleC))))).doubleValue());
                    }

                    rMap.put("角度A", angleA);
                    rMap.put("角度C", angleC);
                    rMap.put("边长c", lengthC);
                } else if (angleC != 0) {      //已知 a、b、角C，求 c、角A、角B
                    lengthC = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthB, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthB))).multiply(new BigDecimal(Math.cos(aToR(angleC))))).doubleValue());

                    angleA = rToA(Math.acos(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2))).subtract(new BigDecimal(Math.pow(lengthA, 2)))
                            .divide(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))), 10, RoundingMode.HALF_UP).doubleValue()));
                    angleB = 180 - angleA - angleC;

                    rMap.put("角度A", angleA);
                    rMap.put("角度B", angleB);
                    rMap.put("边长c", lengthC);
                }
            } else if (lengthB != 0 && lengthC != 0) { //已知b、c
                // Included angle A between b and c: a comes from the law of cosines, then B from
                // acos and C from the angle sum, with no ambiguity.
                if (angleA != 0) {       //已知 b、c、角A，求a、角B、角C
                    lengthA = Math.sqrt(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleA))))).doubleValue());

                    angleB = rToA(Math.acos(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthC, 2))).subtract(new BigDecimal(Math.pow(lengthB, 2)))
                            .divide(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthC))), 10, RoundingMode.HALF_UP).doubleValue()));
                    angleC = 180 - angleA - angleB;

                    rMap.put("角度B", angleB);
                    rMap.put("角度C", angleC);
                    rMap.put("边长a", lengthA);
                } else if (angleB != 0) {         //已知 b、c、角B，求 a、角A、角C
                    if (angleB < 90 && lengthB < lengthC * Math.sin(aToR(angleB))) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (angleB >= 90 && lengthC >= lengthB) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //通过角B求角C
                    angleC = rToA(Math.asin(new BigDecimal(lengthC).multiply(new BigDecimal(Math.sin(aToR(angleB)))).divide(new BigDecimal(lengthB), 10, RoundingMode.HALF_UP).doubleValue()));
                    angleA = 180 - angleB - angleC;
                    lengthA = Math.sqrt(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleA))))).doubleValue());

                    // The check pairs b/sin(B) with a/sin(A). On a mismatch C becomes 180 − C, and
                    // A and a are recomputed.
                    BigDecimal b1 = new BigDecimal(lengthB).divide(new BigDecimal(Math.sin(aToR(angleB))), 2, RoundingMode.HALF_UP);
                    BigDecimal b2 = new BigDecimal(lengthA).divide(new BigDecimal(Math.sin(aToR(angleA))), 2, RoundingMode.HALF_UP);
                    if (b1.compareTo(b2) != 0) {   //说明角C=180-角C  角A=180-角B-角C
                        angleC = 180 - angleC;
                        angleA = 180 - angleB - angleC;
                        lengthA = Math.sqrt(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                                .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleA))))).doubleValue());
                    }

                    rMap.put("角度A", angleA);
                    rMap.put("角度C", angleC);
                    rMap.put("边长a", lengthA);
                } else if (angleC != 0) {        //已知 b、c、角C，求 a、角A、角B
                    if (angleC < 90 && lengthC < lengthB * Math.sin(aToR(angleC))) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (angleC >= 90 && lengthB >= lengthC) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //通过角C求角B
                    angleB = rToA(Math.asin(new BigDecimal(lengthB).multiply(new BigDecimal(Math.sin(aToR(angleC)))).divide(new BigDecimal(lengthC), 10, RoundingMode.HALF_UP).doubleValue()));
                    angleA = 180 - angleB - angleC;
                    lengthA = Math.sqrt(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleA))))).doubleValue());

                    // Compares c/sin(C) with a/sin(A). A mismatch flips B to its supplement and
                    // rebuilds A and a.
                    BigDecimal b1 = new BigDecimal(lengthC).divide(new BigDecimal(Math.sin(aToR(angleC))), 2, RoundingMode.HALF_UP);
                    BigDecimal b2 = new BigDecimal(lengthA).divide(new BigDecimal(Math.sin(aToR(angleA))), 2, RoundingMode.HALF_UP);
                    if (b1.compareTo(b2) != 0) {   //说明角B=180-角B  角A=180-角B-角C
                        angleB = 180 - angleB;
                        angleA = 180 - angleB - angleC;
                        lengthA = Math.sqrt(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                                .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleA))))).doubleValue());
                    }

                    rMap.put("角度A", angleA);
                    rMap.put("角度B", angleB);
                    rMap.put("边长a", lengthA);
                }
            } else if (lengthA != 0 && lengthC != 0) { //已知a、c
                // Angle A opposite a, with c adjacent: C comes from asin. Acute A needs a at least
                // c·sin(A); right or obtuse A needs a longer than c.
                if (angleA != 0) {       //已知 a、c、角A，求b、角B、角C
                    if (angleA < 90 && lengthA < lengthC * Math.sin(aToR(angleA))) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (angleA >= 90 && lengthA <= lengthC) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //通过角A求角C
                    angleC = rToA(Math.asin(new BigDecimal(lengthC).multiply(new BigDecimal(Math.sin(aToR(angleA)))).divide(new BigDecimal(lengthA), 10, RoundingMode.HALF_UP).doubleValue()));
                    angleB = 180 - angleA - angleC;
                    lengthB = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleB))))).doubleValue());

                    // Compares a/sin(A) with b/sin(B). A mismatch flips C to 180 − C and rebuilds
                    // B and b.
                    BigDecimal b1 = new BigDecimal(lengthA).divide(new BigDecimal(Math.sin(aToR(angleA))), 2, RoundingMode.HALF_UP);
                    BigDecimal b2 = new BigDecimal(lengthB).divide(new BigDecimal(Math.sin(aToR(angleB))), 2, RoundingMode.HALF_UP);
                    if (b1.compareTo(b2) != 0) {   //说明角C=180-角C  角B=180-角A-角C
                        angleC = 180 - angleC;
                        angleB = 180 - angleA - angleC;
                        lengthB = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                                .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleB))))).doubleValue());
                    }

                    rMap.put("角度B", angleB);
                    rMap.put("角度C", angleC);
                    rMap.put("边长b", lengthB);
                } else if (angleB != 0) {       //已知 a、c、角B，求b、角A、角C
                    lengthB = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleB))))).doubleValue());

                    angleA = rToA(Math.acos(new BigDecimal(Math.pow(lengthB, 2)).add(new BigDecimal(Math.pow(lengthC, 2))).subtract(new BigDecimal(Math.pow(lengthA, 2)))
                            .divide(new BigDecimal(2).multiply(new BigDecimal(lengthB).multiply(new BigDecimal(lengthC))), 10, RoundingMode.HALF_UP).doubleValue()));
                    angleC = 180 - angleA - angleB;

                    rMap.put("角度A", angleA);
                    rMap.put("角度C", angleC);
                    rMap.put("边长b", lengthB);
                } else if (angleC != 0) {         //已知 a、c、角C，求b、角A、角B
                    if (angleC < 90 && lengthC < lengthA * Math.sin(aToR(angleC))) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (angleC >= 90 && lengthC <= lengthA) {
                        Toast.makeText(cS, "无解", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //通过角C求角A
                    angleA = rToA(Math.asin(new BigDecimal(lengthA).multiply(new BigDecimal(Math.sin(aToR(angleC)))).divide(new BigDecimal(lengthC), 10, RoundingMode.HALF_UP).doubleValue()));
                    angleB = 180 - angleA - angleC;
                    lengthB = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                            .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleB))))).doubleValue());

                    // Compares c/sin(C) with b/sin(B). A mismatch flips A to 180 − A and rebuilds
                    // B and b.
                    BigDecimal b1 = new BigDecimal(lengthC).divide(new BigDecimal(Math.sin(aToR(angleC))), 2, RoundingMode.HALF_UP);
                    BigDecimal b2 = new BigDecimal(lengthB).divide(new BigDecimal(Math.sin(aToR(angleB))), 2, RoundingMode.HALF_UP);
                    if (b1.compareTo(b2) != 0) {   //说明角A=180-角A  角B=180-角A-角C
                        angleA = 180 - angleA;
                        angleB = 180 - angleA - angleC;
                        lengthB = Math.sqrt(new BigDecimal(Math.pow(lengthA, 2)).add(new BigDecimal(Math.pow(lengthC, 2)))
                                .subtract(new BigDecimal(2).multiply(new BigDecimal(lengthA).multiply(new BigDecimal(lengthC))).multiply(new BigDecimal(Math.cos(aToR(angleB))))).doubleValue());
                    }

                    rMap.put("角度A", angleA);
                    rMap.put("角度B", angleB);
                    rMap.put("边长b", lengthB);
                }
            }
        } else if (validLengthNum == 1) {  //经过有效数据检验，至少有3个，则至少两个角，只有一个边，则能通过两个角求第三个角，再通过边和角可求另外两个边长
            // Fills the first zero angle, in the order A, B, C, from the other two. If all three
            // angles are non-zero, none of these runs and the typed values are used as they are.
            if (angleA == 0) {
                angleA = 180 - angleB - angleC;
                rMap.put("角度A", angleA);
            } else if (angleB == 0) {
                angleB = 180 - angleA - angleC;
                rMap.put("角度B", angleB);
            } else if (angleC == 0) {
                angleC = 180 - angleA - angleB;
                rMap.put("角度C", angleC);
            }

            // The two zero sides identify the known one, and the other two follow from the law of
            // sines with it as the base. Example c=10, A=30, B=60: C=90, a=10·0.5/1=5, b≈8.66.
            if (lengthA == 0 && lengthB == 0) {  //求出边长a、边长b
                lengthA = new BigDecimal(lengthC).multiply(new BigDecimal(Math.sin(aToR(angleA)))).divide(new BigDecimal(Math.sin(aToR(angleC))), 10, RoundingMode.HALF_UP).doubleValue();
                lengthB = new BigDecimal(lengthC).multiply(new BigDecimal(Math.sin(aToR(angleB)))).divide(new BigDecimal(Math.sin(aToR(angleC))), 10, RoundingMode.HALF_UP).doubleValue();
                rMap.put("边长a", lengthA);
                rMap.put("边长b", lengthB);
            } else if (lengthB == 0 && lengthC == 0) {    //求出边长b、边长c
                lengthB = new BigDecimal(lengthA).multiply(new BigDecimal(Math.sin(aToR(angleB)))).divide(new BigDecimal(Math.sin(aToR(angleA))), 10, RoundingMode.HALF_UP).doubleValue();
                lengthC = new BigDecimal(lengthA).multiply(new BigDecimal(Math.sin(aToR(angleC)))).divide(new BigDecimal(Math.sin(aToR(angleA))), 10, RoundingMode.HALF_UP).doubleValue();
                rMap.put("边长b", lengthB);
                rMap.put("边长c", lengthC);
            } else if (lengthA == 0 && lengthC == 0) {   //求出边长a、边长c
                lengthA = new BigDecimal(lengthB).multiply(new BigDecimal(Math.sin(aToR(angleA)))).divide(new BigDecimal(Math.sin(aToR(angleB))), 10, RoundingMode.HALF_UP).doubleValue();
                lengthC = new BigDecimal(lengthB).multiply(new BigDecimal(Math.sin(aToR(angleC)))).divide(new BigDecimal(Math.sin(aToR(angleB))), 10, RoundingMode.HALF_UP).doubleValue();
                rMap.put("边长a", lengthA);
                rMap.put("边长c", lengthC);
            }
        }
        // The three sides are now complete, and the area uses Heron's formula. Example 3, 4, 5:
        // perimeter 12, p=6, area √(3·2·1·6)=6, inradius 2·6/12=1, circumradius 3/0.6/2=2.5. If
        // validLengthNum is 0, no branch above runs, every side stays 0 and the inradius is 0/0,
        // which is NaN in double arithmetic.
        double c = lengthA + lengthB + lengthC;  //计算周长
        double p = c / 2; //计算半周长
        double s = Math.sqrt((p - lengthA) * (p - lengthB) * (p - lengthC) * p);  //计算面积
        double r2 = 2 * s / c;  //计算内切圆半径
        double r1 = lengthA / Math.sin(aToR(angleA)) / 2;  //计算外切圆半径
        rMap.put("周长", c);
        rMap.put("面积", s);
        rMap.put("内切圆半径", r2);
        rMap.put("外切圆半径", r1);
        showResult(rMap);
    }

    /**
     * 边长、角度并不需要全部输入，在此判断有效数
     *
     * @param s1 边1
     * @param s2 边2
     * @param s3 边3
     * @param s4 角1
     * @param s5 角2
     * @param s6 角3
     */
    private boolean validData(String s1, String s2, String s3, String s4, String s5, String s6) {
        // Fields are checked in the order a, b, c, A, B, C, and the first failure shows its toast
        // and returns. Each parsed value is written straight into its field, so a failed call can
        // leave some parts set until calculate clears them.
        int validNum = 0;
        if (!TextUtils.isEmpty(s1)) {
            // Double.valueOf throws NumberFormatException for text that is not a number, and
            // nothing here catches it. Only exactly zero is refused for a side.
            lengthA = Double.valueOf(s1);
            if (lengthA == 0) {
                Toast.makeText(cS, "a不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            validNum++;
        }
        if (!TextUtils.isEmpty(s2)) {
            lengthB = Double.valueOf(s2);
            if (lengthB == 0) {
                Toast.makeText(cS, "b不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            validNum++;
        }
        if (!TextUtils.isEmpty(s3)) {
            lengthC = Double.valueOf(s3);
            if (lengthC == 0) {
                Toast.makeText(cS, "c不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            validNum++;
        }
        double angles = 0;
        // Each angle must be non-zero and below 180. The running sum feeds the total check after
        // the three angle fields.
        if (!TextUtils.isEmpty(s4)) {
            angleA = Double.valueOf(s4);
            if (angleA == 0) {
                Toast.makeText(cS, "角度A不能为0", Toast.LENGTH_SHORT).show();
                return false;
            } else if (angleA >= 180) {
                Toast.makeText(cS, "角度A不能大于180", Toast.LENGTH_SHORT).show();
                return false;
            }
            angles += angleA;
            validNum++;
        }
        if (!TextUtils.isEmpty(s5)) {
            angleB = Double.valueOf(s5);
            if (angleB == 0) {
                Toast.makeText(cS, "角度B不能为0", Toast.LENGTH_SHORT).show();
                return false;
            } else if (angleB >= 180) {
                Toast.makeText(cS, "角度B不能大于180", Toast.LENGTH_SHORT).show();
                return false;
            }
            angles += angleB;
            validNum++;
        }
        if (!TextUtils.isEmpty(s6)) {
            angleC = Double.valueOf(s6);
            if (angleC == 0) {
                Toast.makeText(cS, "角度C不能为0", Toast.LENGTH_SHORT).show();
                return false;
            } else if (angleC >= 180) {
                Toast.makeText(cS, "角度C不能大于180", Toast.LENGTH_SHORT).show();
                return false;
            }
            angles += angleC;
            validNum++;
        }
        // A sum of exactly 180 passes. When all three angles are typed, this is the only check
        // that ties them together.
        if (angles > 180) {
            Toast.makeText(cS, "内角之和不能大于180", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The triangle inequality is tested only when all three side fields are filled. Example 1,
        // 2, 3: 1 + 2 ≤ 3, so the input is refused.
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)) {
            if (lengthA + lengthB <= lengthC || lengthB + lengthC <= lengthA || lengthA + lengthC <= lengthB) {
                Toast.makeText(cS, "两边之和要大于第三条边", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // The count check comes last, so a zero or out-of-range entry is reported before a
        // shortage of inputs.
        if (validNum < 3) {
            Toast.makeText(cS, "至少输入三个参数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Runs on every edit of any of the six fields, keeping the two counts current for calculate
     * and disabling fields the filled ones already determine. Disabling a field does not clear its
     * text, and validData reads every field whatever its enabled state.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String s1 = cS.et1.getText().toString();
            String s2 = cS.et2.getText().toString();
            String s3 = cS.et3.getText().toString();
            String s4 = cS.et4.getText().toString();
            String s5 = cS.et5.getText().toString();
            String s6 = cS.et6.getText().toString();
            validLengthNum = 0;
            if (!TextUtils.isEmpty(s1)) validLengthNum++;
            if (!TextUtils.isEmpty(s2)) validLengthNum++;
            if (!TextUtils.isEmpty(s3)) validLengthNum++;
            validAngleNum = 0;
            if (!TextUtils.isEmpty(s4)) validAngleNum++;
            if (!TextUtils.isEmpty(s5)) validAngleNum++;
            if (!TextUtils.isEmpty(s6)) validAngleNum++;

            // Three sides fix the triangle, so every angle field is disabled while the side fields
            // stay open for editing.
            if (validLengthNum == 3) {//如果已经有三个边长输入了，其他输入都不要
                setEtEnableAndHint(true, true, true, false, false, false);
            } else if (validLengthNum == 2 && validAngleNum == 1) {//如果已经有2个边长与1个角输入了，其他输入都不要
                // Passing the emptiness flags keeps exactly the filled fields enabled and locks
                // the rest.
                setEtEnableAndHint(!TextUtils.isEmpty(s1), !TextUtils.isEmpty(s2), !TextUtils.isEmpty(s3), !TextUtils.isEmpty(s4), !TextUtils.isEmpty(s5), !TextUtils.isEmpty(s6));
            } else if (validLengthNum == 0 && validAngleNum == 2) {//如果已经有0个边长与2个角输入了，第三个角不要
                // Two angles fix the third, so only the empty angle field is locked and every side
                // field stays open.
                setEtEnableAndHint(true, true, true, !TextUtils.isEmpty(s4), !TextUtils.isEmpty(s5), !TextUtils.isEmpty(s6));
            } else if (validLengthNum == 1 && validAngleNum == 2) {//如果已经有1个边长与2个角输入了，其他输入都不要
                setEtEnableAndHint(!TextUtils.isEmpty(s1), !TextUtils.isEmpty(s2), !TextUtils.isEmpty(s3), !TextUtils.isEmpty(s4), !TextUtils.isEmpty(s5), !TextUtils.isEmpty(s6));
            } else {
                // Any other mix, including fewer inputs after a field is cleared, re-enables all
                // six fields and restores their prompts.
                setEtEnableAndHint(true, true, true, true, true, true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Each flag sets both the enabled state and the hint of its field: true restores the prompt
     * from initView, false shows noInputRequired.
     */
    private void setEtEnableAndHint(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6) {
        cS.et1.setEnabled(b1);
        cS.et2.setEnabled(b2);
        cS.et3.setEnabled(b3);
        cS.et4.setEnabled(b4);
        cS.et5.setEnabled(b5);
        cS.et6.setEnabled(b6);
        cS.et1.setHint(b1 ? "请输入边长a" : noInputRequired);
        cS.et2.setHint(b2 ? "请输入边长b" : noInputRequired);
        cS.et3.setHint(b3 ? "请输入边长c" : noInputRequired);
        cS.et4.setHint(b4 ? "请输入角度A" : noInputRequired);
        cS.et5.setHint(b5 ? "请输入角度B" : noInputRequired);
        cS.et6.setHint(b6 ? "请输入角度C" : noInputRequired);
    }

}
