/*
 * Runs before network requests: checks connectivity, opens the shared loading dialog when online,
 * and shows a toast when offline.
 */
package com.fenrebex.area.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenrebex.area.R;

/**
 * 说明：网络请求工具类
 */

public class NetworkUtil {

    /**
     * 说明：请求前进行网络判断和提示弹窗
     *
     * @param context
     * @param tips
     * @return
     */
    public static boolean preHandleRequest(Context context, String tips) {
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            // An empty or null tips value skips the dialog but still returns true.
            if (!TextUtils.isEmpty(tips)) {
                DialogUtil.showLoadingDialog(context, tips);
            }
            return true;
        } else {
            String string = ResourcesManager.getString(R.string.check_network);
            ToastUtils.showShort(string);
            return false;
        }
    }

}
