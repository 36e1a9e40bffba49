/*
 * Shows short toasts on the context AreaApplication stored, so callers pass none; the resource
 * overload looks the text up through ResourcesManager.
 */
package com.fenrebex.area.utils;

import android.widget.Toast;

import com.fenrebex.area.base.AreaApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(AreaApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(ResourcesManager.getString(resId));
    }
}
