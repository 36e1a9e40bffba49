/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it serves one
 * plain local ad view so the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static final int TYPE_BANNER = 1;

    String codeId;
    float expressWidthDp, expressHeightDp;
    int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidthDp = widthDp;
            slot.expressHeightDp = heightDp;
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
