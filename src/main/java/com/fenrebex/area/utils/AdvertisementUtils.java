/*
 * Loads a banner express ad through the TTAdSdk ad manager and shows the rendered view in a
 * FrameLayout the caller supplies. loadBanner builds the request and, once ads arrive, passes only
 * the first one to bindAdListener, which registers the render callbacks. The container is filled
 * only when rendering succeeds, and whatever it held before is replaced. Download-type ads also
 * get a download listener, but its callbacks are all empty.
 */
package com.fenrebex.area.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdvertisementUtils {

    public static void loadBanner(String codeId, Context context ,FrameLayout mFrame){
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The slot asks for up to three ads with an accepted express size of 640 by 55, yet only
        // the ad at index 0 is used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(640, 55)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(3)
                .build();
        // Loading is asynchronous and errors are only logged, so after a failure the container
        // keeps its previous content.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TAG", "onError: ========code错误码======"+ code+"=======message错误信息======"+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list is logged as a count of 0, the same as an empty list, and nothing is
                // shown.
                if (ads == null || ads.size() == 0) {
                    Log.i("TAG", "onNativeExpressAdLoad: ============="+ (ads == null ? 0 : ads.size()));
                }else {
                    TTNativeExpressAd ad = ads.get(0);
                    // 30*1000 is 30000 milliseconds, the carousel interval handed to the SDK.
                    ad.setSlideIntervalTime(30*1000);
                    bindAdListener(ad,mFrame,context);
                }
            }
        });
    }

    public static void bindAdListener(TTNativeExpressAd ad,FrameLayout mExpressContainer,Context context) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first means a repeated render success still leaves exactly one ad view
                // in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });

        // 该广告如果为下载类型广告，可以设置App下载回调以显示下载进度
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Ads whose interaction type is not download stop here, so only download ads get the
            // listener below.
            return;
        }
        // Every callback is empty, so registering this listener has no visible effect for now.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {}

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadPaused(long totalBytes, long currentBytes, String fileName,String appName) {}

            @Override
            public void onDownloadFailed(long totalBytes, long currentBytes, String fileName,String appName) {}

            @Override
            public void onInstalled(String fileName, String appName) {}

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
        });
    }
}
