package com.fenrebex.area.utils.advertisement;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenrebex.area.base.Constants;

/**
 * Starts the ad SDK with this app's ad app id.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context.getApplicationContext(), Constants.OPEN_AD_APP_ID);
    }
}
