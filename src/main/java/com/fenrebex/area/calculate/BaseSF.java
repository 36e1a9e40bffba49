/*
 * Base class for the shape calculators hosted by a CalculateActivity. A subclass's initView must
 * assign cS before calculate, showResult or showTable run, because all three read the activity's
 * views through it. Results are shown in one of two ways: as "key=value" lines in a text view, or
 * as striped table rows appended to the activity's table layout. It also provides degree and
 * radian conversion for the subclasses' trigonometry.
 */
package com.fenrebex.area.calculate;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenrebex.area.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.lang.Math.PI;

public abstract class BaseSF {
    /**
     * The host activity shared by every method here; it stays null until a subclass's initView
     * sets it.
     */
    public CalculateActivity cS;

    public String noInputRequired = "无需输入";
    public String optionalRequired = "选填";
    /**
     * A single instance is reused for every non-first cell: width 0 with weight 1 makes those
     * columns split the row's leftover width equally.
     */
    TableRow.LayoutParams oneWeightLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

    public abstract void initView(CalculateActivity activity);

    public abstract void calculate();

    /**
     * Each entry becomes key=|value| formatted with the activity's df, one per line, in map
     * iteration order, so a LinkedHashMap keeps insertion order; for example {"面积": -12.5} shows
     * as 面积=12.5 under df's pattern. An empty map leaves the result text untouched.
     */
    public void showResult(Map<String, Double> map) {
        if (!map.isEmpty()) {
            Set<Map.Entry<String, Double>> resultSet = map.entrySet();
            StringBuilder result = new StringBuilder();
            for (Map.Entry<String, Double> entry : resultSet) {
                result.append(entry.getKey()).append("=").append(cS.df.format(Math.abs(entry.getValue()))).append("\n");
            }
            cS.resultTv.setText(result.toString());
        }
    }

    /**
     * Rows are appended and existing rows are not removed. An empty data row is skipped, but its
     * index i still counts, so the striping of later rows follows the original index.
     */
    public void showTable(List<String> tableHead, List<List<String>> tableData) {
        if (!tableHead.isEmpty()) {
            cS.resultTl.addView(generateTableHead(tableHead));
        }
        if (!tableData.isEmpty()) {
            for (int i = 0; i < tableData.size(); i++) {
                if (!tableData.get(i).isEmpty()) {
                    cS.resultTl.addView(generateTableData(tableData.get(i), i));
                }
            }
        }
    }

    private TableRow generateTableHead(List<String> tableHead) {
        TableRow tableRowHead = new TableRow(cS);
        tableRowHead.setBackground(cS.getResources().getDrawable(R.color.main));
        tableRowHead.setDividerDrawable(cS.getResources().getDrawable(R.drawable.table_line));
        // Dividers at the beginning, middle and end draw lines around every cell.
        tableRowHead.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        for (int i = 0; i < tableHead.size(); i++) {
            TextView tv = new TextView(cS);
            tv.setTextColor(cS.getResources().getColor(R.color.white));
            tv.setGravity(Gravity.CENTER);
            tv.setText(tableHead.get(i));
            // The first column keeps wrap-content width with larger padding, and the other columns
            // take the shared weight.
            if (i == 0) {
                tv.setPadding(10, 20, 10, 20);
            } else {
                tv.setPadding(0, 5, 0, 5);
                tv.setLayoutParams(oneWeightLp);
            }
            tableRowHead.addView(tv);
        }
        return tableRowHead;
    }

    private TableRow generateTableData(List<String> tableData, int rowNum) {
        TableRow tableRowData = new TableRow(cS);
        tableRowData.setBackground(cS.getResources().getDrawable(judgeColorByRowNum(rowNum)));
        tableRowData.setDividerDrawable(cS.getResources().getDrawable(R.drawable.table_line));
        tableRowData.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        for (int i = 0; i < tableData.size(); i++) {
            TextView tv = new TextView(cS);
            tv.setTextColor(cS.getResources().getColor(R.color.black));
            tv.setGravity(Gravity.CENTER);
            tv.setText(tableData.get(i));
            if (i == 0) {
                tv.setPadding(10, 20, 10, 20);
            } else {
                tv.setPadding(0, 5, 0, 5);
                tv.setLayoutParams(oneWeightLp);
            }
            tableRowData.addView(tv);
        }
        return tableRowData;
    }

    /**
     * Odd indexes get R.color.back and even indexes get white, so row 0 is white and row 1 is
     * back.
     */
    private int judgeColorByRowNum(int rowNumIndex) {
        return rowNumIndex % 2 == 1 ? R.color.back : R.color.white;
    }

    // Radians to degrees
    public double rToA(double radian) {
        // Example: PI/2 * 180 / PI = 90.
        return radian * 180 / PI;
    }

    // Degrees to radians
    public double aToR(double angle) {
        // Example: 180 * PI / 180 = PI, and 30 gives PI/6.
        return angle * PI / 180;
    }
}
