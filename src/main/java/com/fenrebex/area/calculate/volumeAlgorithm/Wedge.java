/*
 * Computes the volume of a wedge from four inputs A, B, C and H as (2*A+C)*B*H/6. initView shows
 * four labelled rows and wires the formula dialog. calculate zeroes the fields, lets validData
 * parse and check them in order, and shows the single result only when all four pass.
 */
package com.fenrebex.area.calculate.volumeAlgorithm;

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
 * 楔形
 */
public class Wedge extends BaseSF {

    // 边长与高度
    private double a, b, c, h;

    @Override
    public void initView(CalculateActivity cS) {
        // cS is the inherited activity reference that initListener, calculate and validData read.
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.tv1.setText("A");
        cS.tv2.setText("B");
        cS.tv3.setText("C");
        cS.tv4.setText("H");
        cS.et1.setHint("请输入A");
        cS.et2.setHint("请输入B");
        cS.et3.setHint("请输入C");
        cS.et4.setHint("请输入H");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_v_16);

        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(view -> new IllustrationDialog(cS, "公式", "体积=(2*A+C)*B*H/6").show());
    }

    @Override
    public void calculate() {
        // Zeroing the fields before validation keeps values from an earlier run out of the result.
        a = b = c = h = 0.0;
        Map<String, Double> resultMap = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et2.getText().toString(), cS.et3.getText().toString(), cS.et4.getText().toString())) {
            // Example: A=4, B=3, C=2, H=6 gives (8+2)*3*6/6 = 30.
            resultMap.put("体积", (2 * a + c) * b * h / 6);
            showResult(resultMap);
        }
    }

    /**
     * 验证数据有效性 并赋值
     */
    private boolean validData(String a, String b, String c, String d) {
        // The parameters a, b and c shadow the fields of the same names, which is why each
        // assignment goes through this., while parameter d is stored in h.
        if (!StringUtils.isEmpty(a)) {
            this.a = Double.valueOf(a);
            if (this.a == 0) {
                Toast.makeText(cS, "A不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "A不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(b)) {
            this.b = Double.valueOf(b);
            if (this.b == 0) {
                Toast.makeText(cS, "B不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "B不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(c)) {
            this.c = Double.valueOf(c);
            if (this.c == 0) {
                Toast.makeText(cS, "C不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "C不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The order is A, B, C, H, and the first input that is empty or exactly zero shows its
        // Toast and stops the check, leaving later fields at zero.
        if (!StringUtils.isEmpty(d)) {
            this.h = Double.valueOf(d);
            if (this.h == 0) {
                Toast.makeText(cS, "H不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "H不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
