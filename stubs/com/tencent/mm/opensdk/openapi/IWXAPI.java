/*
 * Stand-in for the WeChat open SDK (billing cannot be had here): a pay request is answered as
 * cancelled by the user, delivered back to the app's wxapi.WXPayEntryActivity as WeChat would.
 * Not the real SDK.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
