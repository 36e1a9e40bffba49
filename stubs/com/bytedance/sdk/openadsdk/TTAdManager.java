/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it serves one
 * plain local ad view so the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /**
     * Set by TTAdSdk.init; until then every load fails.
     */
    String appId;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, this);
    }

    public String getSDKVersion() {
        return "stand-in 1.0";
    }
}
