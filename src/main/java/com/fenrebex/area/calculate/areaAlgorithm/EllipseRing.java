/*
 * Computes an elliptical ring from four entered axis values. initView labels four input rows and
 * wires the formula dialog. calculate zeroes the fields, has validData parse and check the inputs
 * into them, and then fills an ordered map with the outer, inner and shaded areas and three
 * perimeters for showResult. Apart from that reset, validData is the only code that assigns the
 * four fields, so calculate must call it before using them.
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

//椭圆环
public class EllipseRing extends BaseSF {

    /**
     * Outer ellipse A and B, then inner ellipse a and b. validData writes them one at a time, so
     * after a failed check the later ones remain 0.
     */
    private double outerDiameterA; //外长径A
    private double outerDiameterB; //外长径B
    private double innerDiameterA; //内短径a
    private double innerDiameterB; //内短径b

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;

        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.tv1.setText("长径A");
        cS.tv2.setText("长径B");
        cS.tv3.setText("短径a");
        cS.tv4.setText("短径b");

        cS.et1.setHint("请输入长径A");
        cS.et2.setHint("请输入长径B");
        cS.et3.setHint("请输入短径a");
        cS.et4.setHint("请输入短径b");

        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_6);

        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(view -> new IllustrationDialog(cS, "公式", "面积=A*B*π\n周长=2*B*π+4*(A-B)\n焦距=√(B²-A²)*2").show());
    }

    @Override
    public void calculate() {
        // Resetting first means each press starts from zero rather than from the previous press's
        // values.
        outerDiameterA = 0.0;
        outerDiameterB = 0.0;
        innerDiameterA = 0.0;
        innerDiameterB = 0.0;

        // LinkedHashMap keeps entries in insertion order, so showResult receives the areas before
        // the perimeters.
        Map<String, Double> map = new LinkedHashMap<>();

        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString())) {
            //外椭圆面积
            double outer = outerDiameterA * outerDiameterB * Math.PI;
            // With A=5 and B=3 the outer area is 15π ≈ 47.12. With a=4 and b=2 the inner area is
            // 8π ≈ 25.13, so the shaded difference is 7π ≈ 21.99.
            map.put("外椭圆面积", outer);

            //内椭圆面积
            double inner = innerDiameterA * innerDiameterB * Math.PI;
            map.put("内椭圆面积", inner);

            //差值
            map.put("阴影面积", outer - inner);

            //外椭圆周长
            double twoOuterDiameterA = (outerDiameterA - outerDiameterB) * 4;
            // Perimeter follows the dialog formula 2·B·π + 4·(A−B). For A=5, B=3 that is 6π + 8 ≈
            // 26.85, and the inner a=4, b=2 gives 4π + 8 ≈ 20.57.
            double oneOuterDiameterB = outerDiameterB * 2 * Math.PI;
            map.put("外椭圆周长", oneOuterDiameterB + twoOuterDiameterA);

            //内椭圆周长
            double twoInnerDiameterA = (innerDiameterA - innerDiameterB) * 4;
            double oneInnerDiameterB = innerDiameterB * 2 * Math.PI;
            map.put("内椭圆周长", oneInnerDiameterB + twoInnerDiameterA);

            //中间椭圆周长
            double centreA = (outerDiameterA + innerDiameterA) / 2;
            // The middle ellipse averages the outer and inner axes: (5+4)/2 = 4.5 and (3+2)/2 =
            // 2.5, giving 5π + 4·2 ≈ 23.71.
            double centreB = (outerDiameterB + innerDiameterB) / 2;
            double twoCentreA = (centreA - centreB) * 4;
            double oneCentreB = centreB * 2 * Math.PI;
            map.put("中间椭圆周长", oneCentreB + twoCentreA);

            showResult(map);
        }
    }

    //数据效验
    private boolean validData(String a, String b, String a1, String b1) {

        // Checks run in field order and stop at the first problem with a short toast. Only exact
        // zero is rejected, so negative values pass. Text that is not a number makes
        // Double.valueOf throw NumberFormatException out of this method.
        if (StringUtils.isEmpty(a)) {
            Toast.makeText(cS, "长径A不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        outerDiameterA = Double.valueOf(a);
        if (outerDiameterA == 0) {
            Toast.makeText(cS, "长径A不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(b)) {
            Toast.makeText(cS, "长径B不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        outerDiameterB = Double.valueOf(b);
        if (outerDiameterB == 0) {
            Toast.makeText(cS, "长径B不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(a1)) {
            Toast.makeText(cS, "短径a不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        innerDiameterA = Double.valueOf(a1);
        if (innerDiameterA == 0) {
            Toast.makeText(cS, "短径a不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(b1)) {
            Toast.makeText(cS, "短径b不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        innerDiameterB = Double.valueOf(b1);
        if (innerDiameterB == 0) {
            Toast.makeText(cS, "短径b不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
