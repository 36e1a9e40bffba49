/*
 * Works out a circular sector from any two of radius r, arc length l, central angle α in degrees,
 * chord length c and chord height h, then derives the other three plus perimeter, area and the
 * area between the arc and its two end tangents. initView labels five input rows on the shared
 * CalculateActivity and calls initListener, which attaches one TextWatcher that greys out the
 * three unused fields once a pair is filled. calculate clears the five fields and lets validData
 * parse and check the text into them. It then picks a formula by which fields are nonzero and
 * passes the ordered results to showResult. Two pairs, l with c and l with h, have no closed form
 * and go through getRadiusByEquation.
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
 * 类作用描述：扇形
 */
public class Sector extends BaseSF{

    /**半径r*/
    private double radiusR;
    /**圆心角α*/
    private double centerAngle;
    /**弧长l*/
    private double arcLengthL;
    /**弦长c*/
    private double chordLengthC;
    /**弦高h*/
    private double chordHeightH;

    @Override
    public void initView(CalculateActivity cS) {
        // cS is stored before initListener runs, because the listener, the watcher and calculate
        // all reach the views through it.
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
        cS.et1.setHint("请输入半径r");
        cS.et2.setHint("请输入弧长l");
        cS.et3.setHint("请输入圆心角α");
        cS.et4.setHint("请输入弦长c");
        cS.et5.setHint("请输入弦高h");
        // The minor-arc rule matches validData, which rejects an entered α of 180 or more.
        cS.tipsTv.setText("*输入规则：该计算仅适用于劣弧。");
        cS.imgIv.setImageResource(R.drawable.in_14);
        initListener();
    }

    public void initListener() {
        // One shared watcher sits on all five fields, so any edit re-evaluates which pair is
        // filled.
        cS.et1.addTextChangedListener(textWatcher);
        cS.et2.addTextChangedListener(textWatcher);
        cS.et3.addTextChangedListener(textWatcher);
        cS.et4.addTextChangedListener(textWatcher);
        cS.et5.addTextChangedListener(textWatcher);

        cS.illustrationTv.setOnClickListener(v->{
            IllustrationDialog dialog = new IllustrationDialog(cS,"公式","面积=π*r²*α/360\n周长=2r+l\n弧长=π*r*α/180\n" +
                    "弦长=2*r*sin(α/2)\n半径=(h²+(c/2)²)/(2*h)\n角缘面积=r²*(tan(α/2)-π*r/360)");
            dialog.show();
        });
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All five fields are read on every change, not just the one being edited, because the
            // enabled state depends on the whole set.
            String s1 = cS.et1.getText().toString();
            String s2 = cS.et2.getText().toString();
            String s3 = cS.et3.getText().toString();
            String s4 = cS.et4.getText().toString();
            String s5 = cS.et5.getText().toString();

            // Pairs are tested in a fixed order: r with l, α, c, h, then l with α, c, h, and so
            // on. The first pair whose two fields both hold text wins, and the other three fields
            // are disabled and show noInputRequired. Example: r and α filled with l empty gives
            // the second branch, which disables l, c and h. This pair order mirrors the branch
            // order in calculate.
            if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)){
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s3)){
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s4)){
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s5)){
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)){
                cS.et1.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s4)){
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s5)){
                cS.et1.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s3) && !TextUtils.isEmpty(s4)){
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et5.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et5.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s3) && !TextUtils.isEmpty(s5)){
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et4.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et4.setHint(noInputRequired);
            }else if (!TextUtils.isEmpty(s4) && !TextUtils.isEmpty(s5)){
                cS.et1.setEnabled(false);
                cS.et2.setEnabled(false);
                cS.et3.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setHint(noInputRequired);
                cS.et3.setHint(noInputRequired);
            }else {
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
        public void afterTextChanged(Editable s) {}
    };

    @Override
    public void calculate() {

        // Every field is reset first because validData assigns only those whose text is non-empty,
        // and the branches below treat zero as not entered; without this, values from the previous
        // run would steer the branch choice.
        radiusR = 0.0;
        arcLengthL = 0.0;
        centerAngle = 0.0;
        chordLengthC = 0.0;
        chordHeightH = 0.0;

        // LinkedHashMap keeps insertion order, so the derived inputs come before perimeter, area
        // and bevelArea in what showResult receives.
        Map<String,Double > map = new LinkedHashMap<>();

        String s1 = cS.et1.getText().toString();
        String s2 = cS.et2.getText().toString();
        String s3 = cS.et3.getText().toString();
        String s4 = cS.et4.getText().toString();
        String s5 = cS.et5.getText().toString();

        if (validData(s1,s2,s3,s4,s5)){

            // Branching is on the first nonzero input in the order r, l, α, c, and within it on
            // the next nonzero one. Each branch assigns all three remaining values, so any entry
            // beyond the chosen pair is overwritten.
            if (radiusR != 0){

                if (arcLengthL != 0){
                    // From l = π·r·α/180. Example: r = 10 and l = 10 give α = 1800/10/π ≈ 57.2958
                    // degrees.
                    centerAngle = arcLengthL*180/radiusR/Math.PI;
                    map.put("圆心角α", centerAngle);
                    chordLengthC = radiusR*2*Math.sin(aToR(centerAngle/2));
                    map.put("弦长c", chordLengthC);
                    // Chord height is r minus the distance from the centre to the chord,
                    // r·cos(α/2).
                    chordHeightH = radiusR - radiusR*Math.cos(aToR(centerAngle/2));
                    map.put("弦高h", chordHeightH);
                }else if (centerAngle != 0){
                    arcLengthL = Math.PI*radiusR*centerAngle/180;
                    map.put("弧长l", arcLengthL);
                    chordLengthC = radiusR*2*Math.sin(aToR(centerAngle/2));
                    map.put("弦长c", chordLengthC);
                    chordHeightH = radiusR - radiusR*Math.cos(aToR(centerAngle/2));
                    map.put("弦高h", chordHeightH);
                }else if (chordLengthC != 0){
                    // Math.asin returns at most π/2, so α from this line never exceeds 180
                    // degrees. validData has refused a chord longer than 2r.
                    centerAngle = 2*rToA(Math.asin(chordLengthC/2/radiusR));
                    map.put("圆心角α", centerAngle);
                    arcLengthL = Math.PI*radiusR*centerAngle/180;
                    map.put("弧长l", arcLengthL);
                    chordHeightH = radiusR - radiusR*Math.cos(aToR(centerAngle/2));
                    map.put("弦高h", chordHeightH);
                }else if (chordHeightH != 0){
                    // From h = r − r·cos(α/2), so cos(α/2) = (r − h)/r; the check in validData
                    // that h is at most 2r keeps that ratio at or above −1 for acos.
                    centerAngle = 2*rToA(Math.acos((radiusR - chordHeightH)/radiusR));
                    map.put("圆心角α", centerAngle);
                    arcLengthL = Math.PI*radiusR*centerAngle/180;
                    map.put("弧长l", arcLengthL);
                    chordLengthC = radiusR*2*Math.sin(aToR(centerAngle/2));
                    map.put("弦长c", chordLengthC);
                }
            }else if (arcLengthL != 0){
                if (centerAngle != 0){
                    // Inverse of the arc-length formula. Example: l ≈ 10.472 and α = 60 give r =
                    // 1884.96/188.50 ≈ 10.
                    radiusR = arcLengthL*180/(centerAngle*Math.PI);
                    map.put("半径r", radiusR);
                    chordLengthC = radiusR*2*Math.sin(aToR(centerAngle/2));
                    map.put("弦长c", chordLengthC);
                    chordHeightH = radiusR - radiusR*Math.cos(aToR(centerAngle/2));
                    map.put("弦高h", chordHeightH);
                }else if (chordLengthC != 0){
                    // Neither r nor α is known, so the radius comes from solving l/c = x/sin x
                    // numerically, and the asin below then uses that r.
                    radiusR = getRadiusByEquation(1);
                    map.put("半径r", radiusR);
                    centerAngle = 2*rToA(Math.asin(chordLengthC/2/radiusR));
                    map.put("圆心角α", centerAngle);
                    chordHeightH = radiusR - radiusR*Math.cos(aToR(centerAngle/2));
                    map.put("弦高h", chordHeightH);
                }else if (chordHeightH != 0){
                    // Same approach with l and h, solved through cal2.
                    radiusR = getRadiusByEquation(2);
                    map.put("半径r", radiusR);
                    centerAngle = 2*rToA(Math.acos((radiusR - chordHeightH)/radiusR));
                    map.put("圆心角α", centerAngle);
                    chordLengthC = radiusR*2*Math.sin(aToR(centerAngle/2));
                    map.put("弦长c", chordLengthC);
                }
            }else if (centerAngle != 0){
                if (chordLengthC != 0){
                    // From c = 2·r·sin(α/2), solved for r.
                    radiusR = chordLengthC/2/Math.sin(aToR(centerAngle/2));
                    map.put("半径r", radiusR);
                    arcLengthL = Math.PI*radiusR*centerAngle/180;
                    map.put("弧长l", arcLengthL);
                    chordHeightH = radiusR - radiusR*Math.cos(aToR(centerAngle/2));
                    map.put("弦高h", chordHeightH);
                }else if (chordHeightH != 0){
                    // From h = r·(1 − cos(α/2)), solved for r.
                    radiusR = chordHeightH/(1-Math.cos(aToR(centerAngle/2)));
                    map.put("半径r", radiusR);
                    arcLengthL = Math.PI*radiusR*centerAngle/180;
                    map.put("弧长l", arcLengthL);
                    chordLengthC = radiusR*2*Math.sin(aToR(centerAngle/2));
                    map.put("弦长c", chordLengthC);
                }
            }else if (chordLengthC != 0){
                if (chordHeightH != 0){
                    // Intersecting-chords result r = (h² + (c/2)²)/(2h). Example: c = 16 and h = 4
                    // give (16 + 64)/8 = 10.
                    radiusR = (Math.pow(chordHeightH,2) + Math.pow(chordLengthC/2,2))/(chordHeightH*2);
                    map.put("半径r", radiusR);
                    // With r known, the half angle follows from sin(α/2) = c/(2r).
                    centerAngle = 2*rToA(Math.asin(chordLengthC/(radiusR*2)));
                    map.put("圆心角α", centerAngle);
                    arcLengthL = Math.PI*radiusR*centerAngle/180;
                    map.put("弧长l", arcLengthL);
                }
            }

            // These use the five fields as the chosen branch left them. Example: r = 10 and l = 10
            // give perimeter 30 and area π·100·57.2958/360 = 50, which equals r·l/2.
            double perimeter = radiusR*2 + arcLengthL;
            double area = Math.PI * Math.pow(radiusR,2) * centerAngle / 360;
            // r²·tan(α/2) is the kite bounded by the two radii and the tangents at the arc ends;
            // subtracting the sector area r²·π·α/360 leaves the region between those tangents and
            // the arc.
            double bevelArea = Math.pow(radiusR,2) * (Math.tan(aToR(centerAngle/2))-Math.PI * centerAngle / 360);

            map.put("周长", perimeter);
            map.put("面积", area);
            map.put("角缘面积", bevelArea);
            showResult(map);
        }
    }

    /**数据验证*/
    private boolean validData(String s1, String s2, String s3, String s4, String s5){

        // count tallies the non-empty fields, and each parsed value is stored straight into its
        // field for calculate to read once this returns true. Checks run field by field, and the
        // first failure shows a toast and returns false, so a zero entry is reported before the
        // too-few-inputs message.
        int count = 0;
        if (!StringUtils.isEmpty(s1)){
            radiusR = Double.valueOf(s1);
            count ++;
            if (radiusR == 0){
                Toast.makeText(cS,"半径r不能为0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (!StringUtils.isEmpty(s2)){
            arcLengthL = Double.valueOf(s2);
            count ++;
            if (arcLengthL == 0){
                Toast.makeText(cS,"弧长l不能为0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (!StringUtils.isEmpty(s3)){
            centerAngle = Double.valueOf(s3);
            count ++;
            // The angle has a range check. The other values reject only an exact zero here; c
            // and h are checked against r after the count.
            if (centerAngle <= 0){
                Toast.makeText(cS,"圆心角α必须大于0度",Toast.LENGTH_SHORT).show();
                return false;
            }else if (centerAngle >= 180){
                Toast.makeText(cS,"圆心角α必须小于180度",Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (!StringUtils.isEmpty(s4)){
            chordLengthC = Double.valueOf(s4);
            count ++;
            if (chordLengthC == 0){
                Toast.makeText(cS,"弦长c不能为0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (!StringUtils.isEmpty(s5)){
            chordHeightH = Double.valueOf(s5);
            count ++;
            if (chordHeightH == 0){
                Toast.makeText(cS,"弦高h不能为0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (count < 2){
            Toast.makeText(cS,"至少输入两个参数",Toast.LENGTH_SHORT).show();
            return false;
        }
        // This applies only when r was entered, since a chord or a chord height beyond the
        // diameter cannot occur on that circle; radiusR is nonzero here only because calculate
        // reset it before this call.
        if (radiusR != 0 && (chordLengthC > 2*radiusR || chordHeightH > 2*radiusR)){
            Toast.makeText(cS,"弦长c和弦高h不能大于直径2r",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**通过方程式求半径
     * type取值为1时：弧长l/弦长c = x/sin(x)
     * type取值为2时：弧长l/弦高h = 2x/(1-cos(x))
     * */
    private double getRadiusByEquation(int type){
        /**存储x*/
        double x = 1;
        // 设置最大迭代次数和精度
        final int MAX_ITERATIONS = 5000;
        // PRECISION bounds the step between successive x values in radians, not the error in the
        // returned radius.
        final double PRECISION = 0.00001;
        int iteration = 0;

        // This is a fixed-point iteration starting at x = 1, where x is half the central angle in
        // radians. Type 1 iterates x = (l/c)·sin x and type 2 iterates x = acos(1 − 2hx/l). It
        // stops once successive values differ by less than PRECISION. After MAX_ITERATIONS the
        // last x is used as it stands.
        while (iteration < MAX_ITERATIONS) {
            iteration++;

            // 计算下一个x的值
            double nextX = (type == 1) ? cal1(x) : cal2(x);

            // 检查是否满足精度要求
            if (Math.abs(x - nextX) < PRECISION) {
                x = nextX;
                break;
            }
            x = nextX;
        }
        // x is half the central angle in radians, so l = 2·r·x and r = l/(2x). Example: l ≈ 10.472
        // and c = 10 (a 60-degree arc of radius 10) settle at x ≈ 0.5236, since 1.0472·sin 0.5236
        // ≈ 0.5236, giving r ≈ 10.472/2/0.5236 = 10.
        return arcLengthL/2/x;
    }
    /** 计算表达式1的值：arcLengthL/chordLengthC*sin(x) */
    private double cal1(double x) {
        // Derived from l = 2·r·x and c = 2·r·sin x, whose ratio removes r.
        return arcLengthL/chordLengthC*Math.sin(x);
    }

    /** 计算表达式2的值：acos(1-2*chordHeightH*x/arcLengthL) */
    private double cal2(double x) {
        // Rearranged from l/h = 2x/(1 − cos x), with x as half the angle in radians. Solved for
        // cos x, the iteration settles at the root; x = (l/h)·(1 − cos x)/2 runs away from it.
        return Math.acos(1-2*chordHeightH*x/arcLengthL);
    }
}
