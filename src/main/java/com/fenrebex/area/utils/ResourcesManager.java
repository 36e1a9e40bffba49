/*
 * Static lookups of strings, arrays, dimensions, colors and drawables, all read through the
 * context held by AreaApplication.
 */
package com.fenrebex.area.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.fenrebex.area.R;
import com.fenrebex.area.base.AreaApplication;

public class ResourcesManager {
    public final static String getString(int resid) {
        return AreaApplication.getContext().getString(resid);
    }

    public final static String[] getArray(int resid) {
        return AreaApplication.getContext().getResources().getStringArray(resid);
    }
    public final static int[] getIntArray(int resid) {
        return AreaApplication.getContext().getResources().getIntArray(resid);
    }

    public static final int getDimen(int resid) {
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a nonzero
        // dimension.
        return AreaApplication.getContext().getResources().getDimensionPixelSize(resid);
    }

    public static final int getColor(int resid) {
        return AreaApplication.getContext().getResources().getColor(resid);
    }

    public static final Drawable getRipple(int content, int mask) {
        // From Lollipop on, the content drawable is wrapped in a ripple coloured R.color.gray,
        // with mask bounding the ripple. Earlier versions get the plain content drawable, and mask
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(ColorStateList.valueOf(AreaApplication.getContext().getResources().getColor(R.color.gray)), AreaApplication.getContext().getResources().getDrawable(content),  AreaApplication.getContext().getResources().getDrawable(mask));
        } else {
            return AreaApplication.getContext().getResources().getDrawable(content);
        }
    }
}
