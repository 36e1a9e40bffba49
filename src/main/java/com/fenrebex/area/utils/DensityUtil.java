/*
 * Converts between dp and pixels using the display density of the context returned by
 * AreaApplication.getContext(), so these methods need that context to be available.
 */
package com.fenrebex.area.utils;

import android.util.DisplayMetrics;

import com.fenrebex.area.base.AreaApplication;

/**
 * 说明：像素单位相关转换工具类
 */
public class DensityUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        final float scale = AreaApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest integer: 10 dp
        // at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        final float scale = AreaApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取获取屏幕物理宽度dp值
     *
     * @return float
     */
    public static float getScreenWidthDp() {
        DisplayMetrics displayMetrics = AreaApplication.getContext().getResources().getDisplayMetrics();
        // For example, 1080 px at density 2.75 gives about 392.7 dp, with no rounding.
        return displayMetrics.widthPixels / displayMetrics.density;
    }
}
