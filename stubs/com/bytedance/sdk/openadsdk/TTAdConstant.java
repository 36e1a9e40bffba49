/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it serves one
 * plain local ad view so the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
