/*
 * Computes a trapezoid's area from its top side, bottom side and height. initView labels three
 * input rows and hooks up the formula dialog, then calculate resets the fields, lets validData
 * parse all three and hands one area entry to showResult. Example: sides 3 and 5 with height 4
 * give (3 + 5)·4/2 = 16.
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

public class Trapezoid extends BaseSF{

    /**上边*/
    private double top;
    /**下边*/
    private double bottom;
    /**高*/
    private double height;

    @Override
    public void initView(CalculateActivity cS) {
        // cS must be set before initListener, which reaches the views through it.
        this.cS = cS;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll2.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.tv1.setText("上边");
        cS.tv2.setText("下边");
        cS.tv3.setText("高");
        cS.et1.setHint("请输入上边");
        cS.et2.setHint("请输入下边");
        cS.et3.setHint("请输入高");
        cS.tipsTv.setVisibility(View.GONE);
        cS.imgIv.setImageResource(R.drawable.in_8);
        initListener();
    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v->{
            IllustrationDialog dialog = new IllustrationDialog(cS,"公式","面积=(上边+下边)*高/2");
            dialog.show();
        });
    }

    @Override
    public void calculate() {
        // Each run starts from zero, and validData then fills the fields one at a time as it
        // checks them.
        top = 0.0;
        bottom = 0.0;
        height = 0.0;

        Map<String,Double > map = new LinkedHashMap<>();
        String s1 = cS.et1.getText().toString();
        String s2 = cS.et2.getText().toString();
        String s3 = cS.et3.getText().toString();

        if (validData(s1,s2,s3)){
            map.put("面积", (top+bottom)*height/2);
            showResult(map);
        }
    }

    /**
     * All three fields are required, and each must be non-empty and not exactly zero. They are
     * checked in the order top, bottom, height, and the first failure shows its own toast and
     * returns false without checking the rest.
     */
    private boolean validData(String s1, String s2, String s3){

        if (!StringUtils.isEmpty(s1)){
            top = Double.valueOf(s1);
            if (top == 0){
                Toast.makeText(cS,"上边不能为0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            Toast.makeText(cS,"上边不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtils.isEmpty(s2)){
            bottom = Double.valueOf(s2);
            if (bottom == 0){
                Toast.makeText(cS,"下边不能为0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            Toast.makeText(cS,"下边不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtils.isEmpty(s3)){
            height = Double.valueOf(s3);
            if (height == 0){
                Toast.makeText(cS,"高不能为0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            Toast.makeText(cS,"高不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
