/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it serves one
 * plain local ad view so the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
