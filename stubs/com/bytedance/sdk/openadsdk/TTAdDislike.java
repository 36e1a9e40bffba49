/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it serves one
 * plain local ad view so the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
