/*
 * Stand-in for the Alipay SDK's PayTask (billing cannot be had here): every payment answers as
 * cancelled by the user, so nothing is ever paid. Not the real SDK.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Returns resultStatus 6001 (cancelled by the user) with its memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
