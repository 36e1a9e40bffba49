/*
 * Receives WeChat's callback intent and lets the OpenSDK parse it, with this activity as handler.
 * A pay response is mapped onto PAY_SUCCESS or PAY_FAIL for the single static listener, then the
 * activity closes.
 */
package com.fenrebex.area.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrebex.area.base.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity with the pay result; the registered listener gets PAY_SUCCESS or
 * PAY_FAIL, then the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final int PAY_SUCCESS = 10002;
    public static final int PAY_FAIL = 10003;

    /**
     * Static so it outlives each short-lived instance; it must be registered before WeChat
     * answers.
     */
    private static OnResponseListener responseListener;
    private IWXAPI api;

    public interface OnResponseListener {
        void onResponse(int code);
    }

    /**
     * Registers the listener of the next pay result; a later call replaces it.
     */
    public static void getResponseBody(OnResponseListener listener) {
        responseListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        // An intent the SDK does not recognise closes the screen at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && responseListener != null) {
            // Any errCode other than ERR_OK, a cancel included, reports PAY_FAIL. Other response
            // types, or a missing listener, are skipped, yet the activity still closes.
            responseListener.onResponse(resp.errCode == BaseResp.ErrCode.ERR_OK ? PAY_SUCCESS : PAY_FAIL);
        }
        finish();
    }
}
