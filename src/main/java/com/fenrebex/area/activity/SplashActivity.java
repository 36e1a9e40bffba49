/*
 * Start-up screen that decides between a consent dialog, a splash ad and going straight to
 * MainActivity. Until the server's ad flag has been saved, each launch queries the IS_AD_OPEN
 * endpoint. On first run, the SplashDialog must be accepted; acceptance initialises the ad SDK,
 * saves the "isShowed" flag and calls initUI. Later runs show an ad only to users with no saved
 * person or a zero VIP value. Every ad path ends in next(): offline, load failure, render failure
 * or ad close. next() opens MainActivity and finishes this screen.
 */
package com.fenrebex.area.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.dialog.SplashDialog;
import com.fenrebex.area.utils.DialogUtil;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.NetworkUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.SPManager;
import com.fenrebex.area.utils.advertisement.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.loopj.android.http.AsyncHttpClient;
import com.fenrebex.area.utils.JsonResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private TTAdNative mTTAdNative;
    private FrameLayout splash_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_splash);

        // The query repeats on each launch until a true flag is saved; after that it is never sent
        // again.
        if (!SPManager.readBoolean("calculate", "isAdOpen", false)) {
            isAdOpen();
        }
        if (!SPManager.readBoolean("splash", "isShowed", false)) {
            showSplash();
        } else {
            PersonBean person = LoginUtil.getPerson();
            // A missing person counts as non-VIP. The SDK is initialised here because, on later
            // runs, the consent callback that normally does it never runs.
            if (person == null || person.getIsVip() == 0) {
                // initUI
                TTAdManagerHolder.init(this);
                initUI();
            } else next();
        }
    }

    public void initUI() {
        // splash_ad is only assigned here. showSplashAd depends on it, and it is only reached
        // through loadScreenAd from this method.
        splash_ad = findViewById(R.id.splash_ad);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        if (NetworkUtils.isConnected()) loadScreenAd();
        else next();
    }

    public void showSplash() {
        SplashDialog dialog = new SplashDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // Index 1 opens the privacy policy and index 2 the user agreement. Any other index starts
        // WebActivity with no extras. The privacy URL depends on whether the app name contains a
        // particular substring.
        dialog.setTextOnClickListener(index -> {
            Intent intent = new Intent(this, WebActivity.class);
            if (index == 1)
                intent.putExtra("title", ResourcesManager.getString(R.string.privacy_policy))
                        .putExtra("url", ResourcesManager.getString(R.string.app_name).contains("示例") ? Constants.PRIVACY_POLICY_FENREBEX :
                                Constants.PRIVACY_POLICY);
            else if (index == 2)
                intent.putExtra("title", ResourcesManager.getString(R.string.user_agreement)).putExtra("url", Constants.USER_AGREEMENT);
            startActivity(intent);
        });
        dialog.setSureOnClickListener(() -> {
            // The SDK must be initialised before initUI, which calls TTAdSdk.getAdManager.
            TTAdManagerHolder.init(this);
            SPManager.save("splash", "isShowed", true);
            dialog.dismiss();
            initUI();
        });
        // Declining closes the splash without opening MainActivity.
        dialog.setCancelOnClickListener(() -> {
            dialog.dismiss();
            finish();
        });
        // Set after show(), so the dialog's window is the one being changed.
        dialog.getWindow().setBackgroundDrawable(null);
    }

    private void isAdOpen() {
        if (!NetworkUtil.preHandleRequest(this, ResourcesManager.getString(R.string.requesting)))
            return;
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(3 * 1000);
        client.post(this,
                Constants.IS_AD_OPEN,
                null,
                null,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsResponse) {
                        super.onSuccess(statusCode, headers, jsResponse);
                        DialogUtil.dismissLoadingDialog();
                        try {
                            // Both conditions must hold: the code equals SUCCESS and "data" is 1.
                            // Any other result leaves the flag false, so the query runs again next
                            // launch.
                            if (jsResponse.getInt("code") == Constants.SUCCESS && jsResponse.getInt("data") == 1) {
                                SPManager.save("calculate", "isAdOpen", true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable
                            throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        DialogUtil.dismissLoadingDialog();
                    }
                });
    }

    /**
     * 加载开屏广告
     */
    private void loadScreenAd() {
        // Requests a 1080 x 1920 image size for the ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Load time limit is 5000 ms. onSplashLoadSuccess does nothing; the ad is shown only once
        // rendering succeeds.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                showSplashAd(ad);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                next();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                next();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

        }, 5000);
    }

    /**
     * 展示开屏广告
     */
    public void showSplashAd(CSJSplashAd ad) {
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                // Closing the ad, by any close type, moves on to MainActivity.
                next();
            }
        });
        View view = ad.getSplashView();
        // Any earlier child is removed so the container holds a single ad view.
        splash_ad.removeAllViews();
        //把SplashView 添加到ViewGroup中.
        splash_ad.addView(view);
    }

    public void next() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
