/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it serves one
 * plain local ad view so the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A full-screen plain ad that closes itself after SHOW_MILLIS, or at once on a tap.
 */
public class CSJSplashAd {

    public static final long SHOW_MILLIS = 3000;

    private final TextView view;
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, AdSlot slot) {
        view = new TextView(context);
        view.setText("广告 " + slot.codeId + "\n点击跳过");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(25, 118, 210));
        view.setOnClickListener(v -> {
            listener.onSplashAdClick(this);
            close(1);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onSplashAdShow(CSJSplashAd.this);
                view.postDelayed(() -> close(2), SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void close(int closeType) {
        if (!closed && listener != null) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
