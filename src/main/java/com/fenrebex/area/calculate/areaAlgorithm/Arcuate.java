/*
 * Solves a circular segment (the minor-arc case) from any two of radius r, arc length l, central
 * angle α, chord c and chord height h, then reports perimeter, area and 角缝面积. initView labels and
 * shows five input rows and hooks one TextWatcher to all of them; once any two fields hold text
 * the watcher disables the other three, so usually exactly two values reach calculate. calculate
 * clears the five fields, and validData parses the texts into them, with 0 meaning "not entered".
 * A chain of ten branches, one per pair, then fills in the remaining three before the results go
 * to showResult. The two pairs with no closed form, l with c and l with h, find the radius by
 * fixed-point iteration in getRadiusByEquation.
 */
package com.fenrebex.area.calculate.areaAlgorithm;

import android.text.Editable;
import android.text.TextUtils;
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
 * 弓形
 */
public class Arcuate extends BaseSF {

	/**
	 * The five fields are shared state: validData writes the parsed inputs into them, the branches
	 * in calculate fill in the rest, and cal1 and cal2 read arcLengthL, chordLengthC and
	 * chordHeightH during iteration, so those must be set before getRadiusByEquation runs.
	 */
	private double radiusR;//半径r
    private double arcLengthL;//弧长l
    private double centerAngle;//圆心角α
    private double chordLengthC;//弦长c
    private double chordHeightH;//弦高h

    /**
     * Keeps the passed CalculateActivity in cS, which calculate, validData and the watcher all
     * read, then shows all five input rows with labels, hints, tip and picture before attaching
     * listeners.
     */
    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.ll5.setVisibility(View.VISIBLE);

        cS.tv1.setText("半径r");
        cS.tv2.setText("弧长l");
        cS.tv3.setText("圆心角α");
        cS.tv4.setText("弦长c");
        cS.tv5.setText("弦高h");

        // These hint strings are repeated in the watcher's else branch, which restores them once
        // fewer than two fields hold text, so a change here must be made there too.
        cS.et1.setHint("请输入半径r");
        cS.et2.setHint("请输入弧长l");
        cS.et3.setHint("请输入圆心角α");
        cS.et4.setHint("请输入弦长c");
        cS.et5.setHint("请输入弦高h");

        cS.tipsTv.setText("*输入规则：该计算仅适用于劣弧。");
        cS.imgIv.setImageResource(R.drawable.in_15);


        initListener();
    }
	
	/**
	 * The same textWatcher instance is added to all five fields, so typing in any of them
	 * re-evaluates the whole form.
	 */
	public void initListener() {
        cS.et1.addTextChangedListener(textWatcher);
        cS.et2.addTextChangedListener(textWatcher);
        cS.et3.addTextChangedListener(textWatcher);
        cS.et4.addTextChangedListener(textWatcher);
        cS.et5.addTextChangedListener(textWatcher);

        // The dialog only displays the formula text; nothing in it is used by calculate.
        cS.illustrationTv.setOnClickListener(v -> {
            IllustrationDialog dialog = new IllustrationDialog(cS,
                    "公式",
                    "面积=π*r²*α/360\n" +
                            "周长=2r+l\n" +

                            "弧长=π*r*α/180\n" +

                            "弦长=2*r*sin(α/2)\n" +
                            "半径=(h²+(c/2)²)/(2*h)\n" +
                            "角缝面积=r²*(tan(α/2)-π*r/360)"
            );
            dialog.show();
        });
    }

    /**
     * 半径r
     * 圆心角α
     * 弧长l
     * 弦长c
     * 弦高h
     */
    @Override
    public void calculate() {
        // The fields persist between presses and the branches below treat 0 as "not entered", so
        // they are reset first; a value left from an earlier run would otherwise select the wrong
        // branch.
        radiusR = 0;
        arcLengthL = 0;
        centerAngle = 0;
        chordLengthC = 0;
        chordHeightH = 0;
        // LinkedHashMap keeps insertion order, so the three derived inputs are shown first, then
        // perimeter, area and 角缝面积.
        Map<String, Double> map = new LinkedHashMap<>();

        String r;//半径r
        String l;//弧长l
        String a;//圆心角α
        String c;//弦长c
        String h;//弦高h

        r = cS.et1.getText().toString();
        l = cS.et2.getText().toString();
        a = cS.et3.getText().toString();
        c = cS.et4.getText().toString();
        h = cS.et5.getText().toString();

        // validData both checks the texts and stores them in the fields; when it returns false it
        // has already shown a Toast and no result is shown.
        if (validData(r, l, a, c, h)) {
            /*
              半径r
              圆心角α
              弧长l
              弦长c
              弦高h
              面积
              周长
             */

            if (radiusR != 0 && arcLengthL != 0) {
                // Arc length is r times the angle in radians, so α in degrees is l*180/(r*π).
                // Example: r=10, l≈10.472 gives α=60, c=2*10*sin 30°=10 and h=10-10*cos 30°≈1.340.
                centerAngle = arcLengthL * 180 / (radiusR * Math.PI);
                chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                // r*cos(α/2) is the distance from the centre to the chord, so the height is what
                // remains of the radius.
                chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));

                // Each branch puts only the three values it derived; the two entered values are
                // not added to the map.
                map.put("圆心角α", centerAngle);
                map.put("弦长c", chordLengthC);
                map.put("弦高h", chordHeightH);
            } else if (radiusR != 0 && centerAngle != 0) {
                // The first branch turned round: l=r*π*α/180.
                arcLengthL = radiusR * Math.PI * centerAngle / 180;
                chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));

                map.put("弧长l", arcLengthL);
                map.put("弦长c", chordLengthC);
                map.put("弦高h", chordHeightH);
            } else if (radiusR != 0 && chordLengthC != 0) {
                // asin needs c/(2r) within [-1, 1]; validData has refused a chord longer than 2r.
                centerAngle = 2 * rToA(Math.asin(chordLengthC / 2 / radiusR));
                arcLengthL = radiusR * Math.PI * centerAngle / 180;
                chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));

                map.put("圆心角α", centerAngle);
                map.put("弧长l", arcLengthL);
                map.put("弦高h", chordHeightH);
            } else if (radiusR != 0 && chordHeightH != 0) {
                // acos((r-h)/r) gives half the angle; validData has refused h greater than 2r,
                // which would put the argument below -1.
                centerAngle = 2 * rToA(Math.acos((radiusR - chordHeightH) / radiusR));
                arcLengthL = radiusR * Math.PI * centerAngle / 180;
                chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));

                map.put("圆心角α", centerAngle);
                map.put("弧长l", arcLengthL);
                map.put("弦长c", chordLengthC);
            } else if (radiusR == 0 && arcLengthL != 0 && centerAngle != 0) {
                // From l=r*π*α/180 solved for r; α is above 0 here because validData refuses an
                // angle at or below 0.
                radiusR = arcLengthL * 180 / (centerAngle * Math.PI);
                chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));
                chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));

                map.put("半径r", radiusR);
                map.put("弦长c", chordLengthC);
                map.put("弦高h", chordHeightH);
            } else if (radiusR == 0 && arcLengthL != 0 && chordLengthC != 0) {
                // No closed form gives r from l and c, so the half angle is found by iteration.
                // Example: l≈10.472, c=10 settles at x≈0.5236 and gives r=10.
                radiusR = getRadiusByEquation(1);
                centerAngle = 2 * rToA(Math.asin(chordLengthC / 2 / radiusR));
                chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));

                map.put("半径r", radiusR);
                map.put("圆心角α", centerAngle);
                map.put("弦高h", chordHeightH);
            } else if (radiusR == 0 && arcLengthL != 0 && chordHeightH != 0) {
                // Same iteration with cal2, since l and h alone also fix the segment.
                radiusR = getRadiusByEquation(2);
                centerAngle = 2 * rToA(Math.acos((radiusR - chordHeightH) / radiusR));
                chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));

                map.put("半径r", radiusR);
                map.put("圆心角α", centerAngle);
                map.put("弦长c", chordLengthC);
            } else if (radiusR == 0 && centerAngle != 0 && chordLengthC != 0) {
                // From c=2r*sin(α/2); with α in (0,180) the half angle is below 90°, so the sine
                // is positive and the division has a non-zero divisor.
                radiusR = chordLengthC / (2 * Math.sin(aToR(centerAngle / 2)));
                arcLengthL = radiusR * Math.PI * centerAngle / 180;
                chordHeightH = radiusR - radiusR * Math.cos(aToR(centerAngle / 2));

                map.put("半径r", radiusR);
                map.put("弧长l", arcLengthL);
                map.put("弦高h", chordHeightH);
            } else if (radiusR == 0 && centerAngle != 0 && chordHeightH != 0) {
                // From h=r*(1-cos(α/2)). Example: α=60 and h≈1.340 give r≈1.340/0.134=10.
                radiusR = chordHeightH / (1 - Math.cos(aToR(centerAngle / 2)));
                arcLengthL = radiusR * Math.PI * centerAngle / 180;
                chordLengthC = 2 * radiusR * Math.sin(aToR(centerAngle / 2));

                map.put("半径r", radiusR);
                map.put("弧长l", arcLengthL);
                map.put("弦长c", chordLengthC);
            } else if (radiusR == 0 && centerAngle == 0 && chordLengthC != 0 && chordHeightH != 0) {
                // From the right triangle with legs c/2 and r-h and hypotenuse r:
                // (r-h)²+(c/2)²=r², so r=(h²+(c/2)²)/(2h). Example: c=10, h≈1.340 gives
                // r≈(1.796+25)/2.68≈10, then α=2*asin(0.5)=60.
                radiusR = (Math.pow(chordHeightH, 2) + Math.pow(chordLengthC / 2, 2)) / (2 * chordHeightH);
                centerAngle = 2 * rToA(Math.asin(chordLengthC / (2 * radiusR)));
                arcLengthL = radiusR * Math.PI * centerAngle / 180;

                map.put("半径r", radiusR);
                map.put("圆心角α", centerAngle);
                map.put("弧长l", arcLengthL);
            }

            //周长C=弧长L+弦长B
            double perimeter = arcLengthL + chordLengthC;
            //面积S=扇形面积-三角形面积=（πR^2)*圆心角/360-B*（R-M）/2
            double area = Math.pow(radiusR, 2) * Math.PI * centerAngle / 360
                    - chordLengthC * (radiusR - chordHeightH) / 2;
            //角缝面积S=R2*[tan（a/2）-π*a/360]。
            double areaJF = Math.pow(radiusR, 2)
                    * (Math.tan(aToR(centerAngle / 2)) - centerAngle * Math.PI / 360);
            // Any two entered values match one of the ten branches above, so all five fields are
            // set by now. With r=10 and α=60: perimeter≈10.472+10=20.472,
            // area≈52.360-10*8.660/2≈9.06 and 角缝面积≈100*(0.5774-0.5236)≈5.38.
            map.put("周长", perimeter);
            map.put("面积", area);
            map.put("角缝面积", areaJF);
            showResult(map);
        }
    }

    /**
     * 验证数据
     *
     * @param r 半径r
     * @param l 弧长l
     * @param a 圆心角α
     * @param c 弦长c
     * @param h 弦高h
     * @return boolean
     */
    private boolean validData(String r, String l, String a, String c, String h) {
        // Blank fields are skipped and stay 0; each entered value must be non-zero, because
        // calculate reads 0 as blank and a typed 0 would be lost.
        int inputCount = 0;
        if (!StringUtils.isEmpty(r)) {
            radiusR = Double.valueOf(r);
            if (radiusR == 0) {
                Toast.makeText(cS, "半径r不能为0", Toast.LENGTH_SHORT).show();
                // Each failing check returns at once, so only the first problem found is reported.
                return false;
            }
            inputCount++;
        }
        if (!StringUtils.isEmpty(l)) {
            arcLengthL = Double.valueOf(l);
            if (arcLengthL == 0) {
                Toast.makeText(cS, "弧长l不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            inputCount++;
        }
        if (!StringUtils.isEmpty(a)) {
            centerAngle = Double.valueOf(a);
            // The angle has a range, (0, 180) degrees, which is the minor-arc case named in the
            // tip and keeps α/2 below 90°. c and h are checked against r below.
            if (centerAngle <= 0) {
                Toast.makeText(cS, "圆心角α必须大于0度", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (centerAngle >= 180) {
                Toast.makeText(cS, "圆心角α必须小于180度", Toast.LENGTH_SHORT).show();
                return false;
            }
            inputCount++;
        }
        if (!StringUtils.isEmpty(c)) {
            chordLengthC = Double.valueOf(c);
            if (chordLengthC == 0) {
                Toast.makeText(cS, "弦长c不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            inputCount++;
        }
        if (!StringUtils.isEmpty(h)) {
            chordHeightH = Double.valueOf(h);
            if (chordHeightH == 0) {
                Toast.makeText(cS, "弦高h不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            inputCount++;
        }
        // Counted only after every field is parsed, so an entered but invalid value fails before
        // this count check.
        if (inputCount < 2) {
            Toast.makeText(cS, "至少输入两个参数", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only applied when r was entered. Example: r=5 with c=12 is refused here because 12 is
        // above 10.
        if (radiusR != 0 && (chordLengthC > 2 * radiusR || chordHeightH > 2 * radiusR)) {
            Toast.makeText(cS, "弦长c和弦高h不能大于直径2r", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 通过迭代法获取半径r
     * @param equation 根据哪个方程
     * @return 半径r
     */
    private double getRadiusByEquation(int equation) {
        // Fixed-point iteration on x, half the central angle in radians: start at 1 and apply cal1
        // or cal2 until two successive values differ by under 0.00001, at most 5000 times. Any
        // equation value other than 1 uses cal2.
        double xOld = 1;
        double xNew = 0;
        for (int i = 0; i < 5000; i++) {
            if (equation == 1) {
                xNew = cal1(xOld);
            } else {
                xNew = cal2(xOld);
            }
            if (Math.abs(xOld - xNew) < 0.00001) {
                break;
            }
            xOld = xNew;
        }
        // Since l=r*2x, the radius is l/(2x); if the loop runs out before meeting the tolerance,
        // the last iterate is used as it stands.
        return arcLengthL / 2 / xNew;
    }

    /**
     * Equation 1 combines c=2r*sin x and l=2r*x into x=(l/c)*sin x. Example: l/c≈1.0472 maps
     * x=0.5236 to 1.0472*0.5≈0.5236, the fixed point for a 60° arc.
     */
    private double cal1(double x) {
        return (arcLengthL / chordLengthC) * Math.sin(x);
    }

    /**
     * Equation 2 (l and h) is x=(l/h)*(1-cos x)/2, from h=r*(1-cos x) with r=l/(2x). It is
     * iterated as x=acos(1-2hx/l), which settles at the root; the first form runs away from it.
     */
    private double cal2(double x) {
        // Example: h≈1.340, l≈10.472 and x=0.5236 give acos(1-0.134)=acos(0.866)≈0.5236,
        // unchanged, so the loop stops there.
        return Math.acos(1 - 2 * chordHeightH * x / arcLengthL);
    }

    /**
     * Only onTextChanged does work, and it reads every field on each change rather than just the
     * edited one.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String rStr = cS.et1.getText().toString();//半径r
            String lStr = cS.et2.getText().toString();//弧长l
            String aStr = cS.et3.getText().toString();//圆心角α
            String cStr = cS.et4.getText().toString();//弦长c
            String hStr = cS.et5.getText().toString();//弦高h

            // Pairs are tested in the same order as the branches in calculate, and the first pair
            // with text wins: the other three fields are disabled and given the noInputRequired
            // hint. Disabling does not clear text already in a field.
            if (!TextUtils.isEmpty(rStr) && !TextUtils.isEmpty(lStr)) {
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(rStr) && !TextUtils.isEmpty(aStr)) {
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(rStr) && !TextUtils.isEmpty(cStr)) {
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(rStr) && !TextUtils.isEmpty(hStr)) {
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(lStr) && !TextUtils.isEmpty(aStr)) {
                cS.et1.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(lStr) && !TextUtils.isEmpty(cStr)) {
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(lStr) && !TextUtils.isEmpty(hStr)) {
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(aStr) && !TextUtils.isEmpty(cStr)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(aStr) && !TextUtils.isEmpty(hStr)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(cStr) && !TextUtils.isEmpty(hStr)) {
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
            } else {
                // Fewer than two fields hold text, so every field is enabled again and the hints
                // from initView are restored.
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
}
