/*
 * Helpers for doubles: two-decimal formatting, rounding to a fixed scale, lenient string parsing
 * and radian/degree conversion.
 */
package com.fenrebex.area.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathsUtil {

    /**
     * 保留两位小数,不足两位补零，返回String
     * @param d
     * @return
     */
    public static String return2S(double d) {
        // The pattern pads to two decimals, so 3.1 becomes "3.10". DecimalFormat rounds half-even
        // by default and uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }



    /**
     * 保留两位小数
     * @param d
     * @return
     * 注：有时结果可能是四舍六入，所以去推荐使用return2S(double d)
     */
    public static double return2D(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below
        // that, rounds to 2.67 even with HALF_UP.
        BigDecimal b = new BigDecimal(d);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留三位小数
     * @param d
     * @return
     */
    public static double return3D(double d) {
        BigDecimal b = new BigDecimal(d);
        return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 保留数值精度
     * @param s 要保留的小数位数
     * @return
     */
    public static double return2D(double d,int s) {
        BigDecimal b = new BigDecimal(d);
        // s is the number of decimal places. A negative s rounds to tens, hundreds and so on.
        return b.setScale(s, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 字符串转double,失败则为0
     * @param s
     * @return
     */
    public static double s2d(String s){
        double d = 0.0d;
        try {
            // Null or unparsable text throws here and is swallowed, so the result 0.0 cannot be
            // told apart from a real "0".
            d = Double.valueOf(s);
        }catch (Exception e){
        }
        return d;
    }

    /**
     * 弧度转角度
     */
    public static double h2J(double radian) {
        return radian * 180.0 / Math.PI;
    }
    /**
     * 角度转弧度
     */
    public static double j2H(double degree) {
        return degree * Math.PI / 180.0;
    }
}
