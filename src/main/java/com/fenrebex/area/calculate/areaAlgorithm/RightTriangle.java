/*
 * Solves a right triangle from any two of height, base, angle and hypotenuse. It reports the
 * missing two plus the altitude to the hypotenuse, perimeter, area, and inscribed and
 * circumscribed radius. initView shows four input rows and attaches one shared TextWatcher, which
 * on every edit disables the rows that are not needed once two are filled. calculate resets the
 * fields, lets validData parse and check them, picks a branch by which fields are non-zero, then
 * derives the shared results for showResult. initView must run first, because it stores the
 * activity that calculate and the watcher read.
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
 * 直角三角形
 */

public class RightTriangle extends BaseSF {

    /**
     * Zero means "not entered": calculate resets all four, and validData writes only non-empty
     * rows. The branch choice in calculate relies on this.
     */
    private double height, bottom, angle, hypotenuse;// 高，底边，角度，斜边

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.ll4.setVisibility(View.VISIBLE);
        cS.tv1.setText("高");
        cS.tv2.setText("底边");
        cS.tv3.setText("角度");
        cS.tv4.setText("斜边");
        cS.et1.setHint("请输入高");
        cS.et2.setHint("请输入底边");
        cS.et3.setHint("请输入角度");
        cS.et4.setHint("请输入斜边");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_1);
        initListener();
    }


    /**
     * The same watcher is on all four rows, so any edit re-evaluates the whole lock state from the
     * current text of every row.
     */
    public void initListener() {
        //监听et内容变化
        cS.et1.addTextChangedListener(textWatcher);
        cS.et2.addTextChangedListener(textWatcher);
        cS.et3.addTextChangedListener(textWatcher);
        cS.et4.addTextChangedListener(textWatcher);

        //说明
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "高=底边*tan(角度)\n底边=高/tan(角度)\n角度=arctan(高/底边)\n斜边²=高²+底边²\n内切圆半径=2*面积/周长\n外切圆半径=a/sin(A)/2").show());
    }


    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All rows are read fresh instead of using s, because the lock state depends on which
            // pair is filled, not on the row just edited.
            String heightStr = cS.et1.getText().toString();
            String bottomStr = cS.et2.getText().toString();
            String angleStr = cS.et3.getText().toString();
            String hypotenuseStr = cS.et4.getText().toString();
            // Pairs are tested in a fixed order, height with angle first. Once a pair is filled,
            // the other two rows are disabled and given the noInputRequired hint, so only the
            // chosen pair stays editable.
            if (!TextUtils.isEmpty(heightStr) && !TextUtils.isEmpty(angleStr)) {//高，角度
                cS.et1.setEnabled(true);
                cS.et2.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setEnabled(true);
                cS.et4.setEnabled(false);
                cS.et4.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(heightStr) && !TextUtils.isEmpty(bottomStr)) {//高，底边
                cS.et1.setEnabled(true);
                cS.et2.setEnabled(true);
                cS.et3.setEnabled(false);
                cS.et3.setHint(noInputRequired);
                cS.et4.setEnabled(false);
                cS.et4.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(heightStr) && !TextUtils.isEmpty(hypotenuseStr)) {//高，斜边
                cS.et1.setEnabled(true);
                cS.et2.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setEnabled(false);
                cS.et3.setHint(noInputRequired);
                cS.et4.setEnabled(true);
            } else if (!TextUtils.isEmpty(angleStr) && !TextUtils.isEmpty(bottomStr)) {//角度，底边
                cS.et1.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setEnabled(true);
                cS.et3.setEnabled(true);
                cS.et4.setEnabled(false);
                cS.et4.setHint(noInputRequired);
            } else if (!TextUtils.isEmpty(angleStr) && !TextUtils.isEmpty(hypotenuseStr)) {//角度，斜边
                cS.et1.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setEnabled(false);
                cS.et2.setHint(noInputRequired);
                cS.et3.setEnabled(true);
                cS.et4.setEnabled(true);
            } else if (!TextUtils.isEmpty(bottomStr) && !TextUtils.isEmpty(hypotenuseStr)) {//底边，斜边
                cS.et1.setEnabled(false);
                cS.et1.setHint(noInputRequired);
                cS.et2.setEnabled(true);
                cS.et3.setEnabled(false);
                cS.et3.setHint(noInputRequired);
                cS.et4.setEnabled(true);
            } else {//其余情况，全部可以设置
                cS.et1.setEnabled(true);
                cS.et3.setEnabled(true);
                cS.et2.setEnabled(true);
                cS.et4.setEnabled(true);
                cS.et1.setHint("请输入高");
                cS.et2.setHint("请输入底边");
                cS.et3.setHint("请输入角度");
                cS.et4.setHint("请输入斜边");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 计算
     */
    @Override
    public void calculate() {
        // Resetting makes an empty row read as zero, both for the branch choice below and for the
        // hypotenuse checks in validData.
        height = 0;
        bottom = 0;
        hypotenuse = 0;
        angle = 0;
        Map<String, Double> map = new LinkedHashMap<>();
        //获取用户输入
        String heightStr = cS.et1.getText().toString();
        String bottomStr = cS.et2.getText().toString();
        String angleStr = cS.et3.getText().toString();
        String hypotenuseStr = cS.et4.getText().toString();
        if (!validData(heightStr, bottomStr, angleStr, hypotenuseStr)) return;
        // Branches try height, then base, then angle with hypotenuse. If more than two rows are
        // filled, the first matching pair wins and its branch overwrites the other entered values.
        // For example, with height, base and hypotenuse all given, height and base are used and
        // the hypotenuse is replaced.
        if (height != 0) {
            if (bottom != 0) {//高，底边
                hypotenuse = Math.sqrt(Math.pow(height, 2) + Math.pow(bottom, 2));
                // The angle is the one whose tangent is height/base, and the angle row is read
                // that way in every branch.
                angle = rToA(Math.atan(height / bottom));
                map.put("斜边", hypotenuse);
                map.put("角度", angle);
            } else if (hypotenuse != 0) {//高，斜边
                // validData already requires the hypotenuse to exceed the height, so the square
                // root gets a positive argument.
                bottom = Math.sqrt(Math.pow(hypotenuse, 2) - Math.pow(height, 2));
                angle = rToA(Math.atan(height / bottom));
                map.put("底边", bottom);
                map.put("角度", angle);
            } else if (angle != 0) {//高，角度
                bottom = height / Math.tan(aToR(angle));
                hypotenuse = Math.sqrt(Math.pow(height, 2) + Math.pow(bottom, 2));
                map.put("底边", bottom);
                map.put("斜边", hypotenuse);
            }
        } else if (bottom != 0) {
            if (hypotenuse != 0) {//底边，斜边
                // validData already requires the hypotenuse to exceed the base, keeping this root
                // positive.
                height = Math.sqrt(Math.pow(hypotenuse, 2) - Math.pow(bottom, 2));
                angle = rToA(Math.atan(height / bottom));
                map.put("高", height);
                map.put("角度", angle);
            } else if (angle != 0) {//底边，角度
                height = Math.tan(aToR(angle)) * bottom;
                hypotenuse = Math.sqrt(Math.pow(height, 2) + Math.pow(bottom, 2));
                map.put("高", height);
                map.put("斜边", hypotenuse);
            }
        } else if (angle != 0 && hypotenuse != 0) {//角度，斜边
            height = Math.sin(aToR(angle)) * hypotenuse;
            bottom = height / Math.tan(aToR(angle));
            map.put("高", height);
            map.put("底边", bottom);
        }
        // By this point all four fields are set for every accepted input pair. For height 3 and
        // base 4: hypotenuse 5, altitude 3*4/5 = 2.4, perimeter 12, area 6, inscribed radius
        // 2*6/12 = 1, circumscribed radius 5/2 = 2.5.
        double l = height + bottom + hypotenuse;//周长
        double s = height * bottom / 2;//面积
        map.put("斜边上的高", height * bottom / hypotenuse);
        map.put("周长", l);
        map.put("面积", s);
        map.put("内切圆半径", 2 * s / l);
        // Half the hypotenuse, because the hypotenuse of a right triangle is a diameter of its
        // circumscribed circle.
        map.put("外切圆半径", hypotenuse / 2);
        showResult(map);
    }


    /**
     * 判断入参是否合法
     */
    private boolean validData(String heightStr, String bottomStr, String angleStr, String hypotenuseStr) {
        // Counts rows holding an accepted value. Rows are checked in the order height, base,
        // angle, hypotenuse, and the first failure shows a toast and returns false.
        int validCount = 0;
        if (!StringUtils.isEmpty(heightStr)) {
            height = Double.valueOf(heightStr);
            if (height == 0) {
                Toast.makeText(cS, "高不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            validCount++;
        }
        if (!StringUtils.isEmpty(bottomStr)) {
            bottom = Double.valueOf(bottomStr);
            if (bottom == 0) {
                Toast.makeText(cS, "底边不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            validCount++;
        }
        if (!StringUtils.isEmpty(angleStr)) {
            angle = Double.valueOf(angleStr);
            // The angle must lie strictly between 0 and 90, the range of an acute angle in a right
            // triangle.
            if (angle <= 0) {
                Toast.makeText(cS, "角度必须大于0度", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (angle >= 90) {
                Toast.makeText(cS, "角度必须小于90度", Toast.LENGTH_SHORT).show();
                return false;
            }
            validCount++;
        }
        if (!StringUtils.isEmpty(hypotenuseStr)) {
            hypotenuse = Double.valueOf(hypotenuseStr);
            if (hypotenuse == 0) {
                Toast.makeText(cS, "斜边不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Height and base were parsed above or are still zero from the reset in calculate, so
            // these checks apply only to rows actually filled. Height 5 with hypotenuse 5 is
            // rejected, since the base would be zero.
            if (height >= hypotenuse) {
                Toast.makeText(cS, "斜边必须大于高", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (bottom >= hypotenuse) {
                Toast.makeText(cS, "斜边必须大于底边", Toast.LENGTH_SHORT).show();
                return false;
            }
            validCount++;
        }
        // More than two filled rows pass this check; calculate then uses the first pair in its own
        // order.
        if (validCount < 2) {
            Toast.makeText(cS, "至少输入两个参数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
