package com.fenrebex.area.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenrebex.area.base.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class PayUtil {

    /**
     * Pays the order with Alipay off the main thread, then posts message 1 with the result map
     * (resultStatus, memo, result) to handler.
     */
    public static void aliPay(Activity activity, String orderInfo, Handler handler) {
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Message msg = handler.obtainMessage(1, new HashMap<>(payTask.payV2(orderInfo, true)));
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Sends a WeChat pay request; WeChat answers through wxapi.WXPayEntryActivity.
     */
    public static void wechatPay(Activity activity, String partnerId, String prepayId, String nonceStr, String timestamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = Constants.WX_APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
