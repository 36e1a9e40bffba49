/*
 * Computes a regular polygon's central and interior angle, side length, outer and inner diameter,
 * area and perimeter from the side count plus one known length. The radio group chooses which
 * length the first row holds by setting type and relabelling that row. validData parses the row
 * into the matching field, and calculate derives the other two lengths before the shared area and
 * perimeter step. initView must run before calculate, because calculate reads the activity that
 * initView stores.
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

/**
 * 正多边形
 */
public class RegularPolygon extends BaseSF {

    /**
     * Only the field that type names is parsed from input; calculate computes the other two, so
     * results depend on type at the moment of the call.
     */
    private double sideLength, outerDiameter, innerDiameter, sidesNumber;// 边长、外径、内径、边数

    /**
     * Starts at 1 to match the side-length label that initView sets; only the radio listener
     * changes it.
     */
    private int type = 1;// 1，2，3分别为已知边长、外径、内径时的计算

    @Override
    public void initView(CalculateActivity cS) {
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.tv1.setText("边长");
        cS.tv2.setText("边数");
        cS.et1.setHint("请输入边长");
        cS.et2.setHint("请输入边数");
        cS.radioGroup.setVisibility(View.VISIBLE);
        cS.condition1Rb.setVisibility(View.VISIBLE);
        cS.condition2Rb.setVisibility(View.VISIBLE);
        cS.condition3Rb.setVisibility(View.VISIBLE);
        cS.condition1Rb.setText("已知边长");
        cS.condition2Rb.setText("已知外径");
        cS.condition3Rb.setText("已知内径");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_12);
        initListener();
    }

    public void initListener() {
        // The listener gets the id of the newly checked button, and the isChecked guard keeps an
        // unchecked button from acting. Each switch calls clear on the activity before
        // relabelling, so a value typed for one meaning is not read as another.
        cS.radioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_condition1:
                    if (cS.condition1Rb.isChecked()) {
                        cS.clear();
                        cS.tv1.setText("边长");
                        cS.et1.setHint("请输入边长");
                        type = 1;
                    }
                    break;
                case R.id.rb_condition2:
                    if (cS.condition2Rb.isChecked()) {
                        cS.clear();
                        cS.tv1.setText("外径");
                        cS.et1.setHint("请输入外径");
                        type = 2;
                    }
                    break;
                case R.id.rb_condition3:
                    if (cS.condition3Rb.isChecked()) {
                        cS.clear();
                        cS.tv1.setText("内径");
                        cS.et1.setHint("请输入内径");
                        type = 3;
                    }
                    break;
            }
        });
        //说明
        cS.illustrationTv.setOnClickListener(v -> new IllustrationDialog(cS, "公式", "中心角=360/边数\n面积=外径²*sin(中心角)*边数/2\n边长=2*外径*sin(中心角/2)\n内角β=180-中心角\n内径=cos(中心角/2)*外径\n周长=边数*边长").show());
    }

    /**
     * 计算
     */
    @Override
    public void calculate() {
        sideLength = 0;
        outerDiameter = 0;
        innerDiameter = 0;
        sidesNumber = 0;
        Map<String, Double> map = new LinkedHashMap<>();
        String first = cS.et1.getText().toString();
        String second = cS.et2.getText().toString();
        if (!validData(first, second)) return;
        // 360 is an int but sidesNumber is a double, so this is floating division: 6 sides give 60
        // and an interior angle of 120, and 7 sides give about 51.43. Non-integer or negative side
        // counts are not rejected.
        double angleBelta = 360 / sidesNumber;
        map.put("中心角", angleBelta);
        map.put("内角β", 180 - angleBelta);
        // Each branch fills the two lengths the input did not give. After any of the three
        // branches, outerDiameter and sideLength are both set for the area and perimeter lines
        // below.
        if (type == 1) {
            outerDiameter = sideLength / 2 / Math.sin(aToR(angleBelta / 2));
            map.put("外径", outerDiameter);
            innerDiameter = Math.cos(aToR(angleBelta / 2)) * outerDiameter;
            map.put("内径", innerDiameter);
        } else if (type == 2) {
            sideLength = 2 * outerDiameter * Math.sin(aToR(angleBelta / 2));
            map.put("边长", sideLength);
            innerDiameter = Math.cos(aToR(angleBelta / 2)) * outerDiameter;
            map.put("内径", innerDiameter);
        }else if (type == 3) {
            // Inverts inner = cos(half central angle) * outer, the relation used by types 1 and 2,
            // then reuses the type 2 side formula.
            outerDiameter = innerDiameter/Math.cos(aToR(angleBelta / 2));
            map.put("外径", outerDiameter);
            sideLength = 2 * outerDiameter * Math.sin(aToR(angleBelta / 2));
            map.put("边长", sideLength);
        }
        map.put("面积", Math.pow(outerDiameter, 2) * Math.sin(aToR(angleBelta)) * sidesNumber / 2);
        // Perimeter for 6 sides of length 2 is 12.
        map.put("周长", sideLength * sidesNumber);
        showResult(map);
    }


    /**
     * 判断入参是否合法
     */
    private boolean validData(String firstData, String second) {
        // The first row is parsed into the field that type names, and zero is rejected with a
        // toast naming that field. The side count is checked afterwards, so an empty first row is
        // reported before any side-count problem.
        if (!StringUtils.isEmpty(firstData)) {
            if (type == 1) {
                sideLength = Double.valueOf(firstData);
                if (sideLength == 0) {
                    Toast.makeText(cS, "边长" + "不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (type == 2) {
                outerDiameter = Double.valueOf(firstData);
                if (outerDiameter == 0) {
                    Toast.makeText(cS, "外径" + "不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (type == 3) {
                innerDiameter = Double.valueOf(firstData);
                if (innerDiameter == 0) {
                    Toast.makeText(cS, "内径" + "不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            Toast.makeText(cS, "" + "不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(second)) {
            sidesNumber = Double.valueOf(second);
            if (sidesNumber == 0) {
                Toast.makeText(cS, "边数不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "边数不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


}
