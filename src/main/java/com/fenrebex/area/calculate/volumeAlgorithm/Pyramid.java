/*
 * Square-pyramid calculator. initView stores the shared CalculateActivity in cS, shows two input
 * rows (base side and height) and wires the formula dialog. initView must run before calculate,
 * because calculate reads those rows through cS. calculate resets the fields and lets validData
 * parse the input, rejecting empty or zero values with a toast. It then derives the slant height,
 * edge, areas and volume and passes them to showResult.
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

public class Pyramid extends BaseSF {

    private double sideLength;
    private double height;

    @Override
    public void initView(CalculateActivity context) {
        cS = context;
        cS.ll1.setVisibility(View.VISIBLE);
        cS.ll3.setVisibility(View.VISIBLE);
        cS.tv1.setText("底面边长");
        cS.tv3.setText("高度");
        cS.et1.setHint("请输入底面边长");
        cS.et3.setHint("请输入高度");
        cS.tipsTv.setVisibility(View.GONE);

        cS.imgIv.setImageResource(R.drawable.in_v_13);

        initListener();

    }

    public void initListener() {
        cS.illustrationTv.setOnClickListener(v -> {
            new IllustrationDialog(cS, "公式", "斜面高=√(高度²+(底面边长/2)²)\n" +
                    "棱长=√((底面边长/2)²+斜面高²)\n侧面积=2*斜面高*边长\n底面积=边长*边长\n总面积=侧面积+底面积\n体积=底面积*高度/3").show();
        });
    }

    @Override
    public void calculate() {
        // Both values are reset before parsing, and validData overwrites only the fields it gets
        // to before any early return.
        sideLength = 0;
        height = 0;
        // LinkedHashMap keeps insertion order, so showResult receives the entries in the order
        // they are put below.
        Map<String, Double> map = new LinkedHashMap<>();
        if (validData(cS.et1.getText().toString(), cS.et3.getText().toString())) {
            // Example: side 6 and height 4 give slant sqrt(9+16) = 5, edge sqrt(9+25) ≈ 5.83,
            // lateral 2*5*6 = 60, base 36, total 96 and volume 36*4/3 = 48.
            double inclinedFacHeight = Math.sqrt(Math.pow(sideLength / 2, 2) + Math.pow(height, 2));
            map.put("斜面高", inclinedFacHeight);
            map.put("棱长", Math.sqrt(Math.pow(sideLength / 2, 2) + Math.pow(inclinedFacHeight, 2)));
            // The four triangular faces each have area side*slant/2, so together they sum to
            // 2*slant*side.
            double lateralArea = 2 * inclinedFacHeight * sideLength;
            map.put("侧面积", lateralArea);
            double baseArea = sideLength * sideLength;
            map.put("底面积", baseArea);
            map.put("总面积", lateralArea + baseArea);
            map.put("体积", baseArea * height / 3);
            showResult(map);
        }

    }

    /**
     * The side is checked before the height, and the first empty or zero field shows a toast and
     * returns false. An empty height is therefore reported only once the side is valid. Only an
     * exact zero is rejected, so negative numbers pass. On success the parsed values stay in the
     * fields for calculate.
     */
    private boolean validData(String sideLengthStr, String heightStr) {
        if (!StringUtils.isEmpty(sideLengthStr)) {
            sideLength = Double.valueOf(sideLengthStr);
            if (sideLength == 0) {
                Toast.makeText(cS, "底面边长不能为0", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!StringUtils.isEmpty(heightStr)) {
                height = Double.valueOf(heightStr);
                if (height == 0) {
                    Toast.makeText(cS, "高度不能为0", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(cS, "高度不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(cS, "底面边长不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
