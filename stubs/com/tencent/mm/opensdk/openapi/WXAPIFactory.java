/*
 * Stand-in for the WeChat open SDK (billing cannot be had here): a pay request is answered as
 * cancelled by the user, delivered back to the app's wxapi.WXPayEntryActivity as WeChat would.
 * Not the real SDK.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "wx.type";
    private static final String EXTRA_ERR_CODE = "wx.errCode";
    private static final String EXTRA_ERR_STR = "wx.errStr";
    private static final String EXTRA_PREPAY_ID = "wx.prepayId";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = id != null && id.equals(appId);
                return registered;
            }

            /**
             * The user leaves the pay page without paying: the cancelled result goes to the
             * app's wxapi.WXPayEntryActivity.
             */
            @Override
            public boolean sendReq(PayReq req) {
                if (!registered || req.prepayId == null || req.prepayId.isEmpty()) {
                    return false;
                }
                // Where the real SDK hands the request to the WeChat app to show its pay page,
                // this stub itself starts the app's wxapi.WXPayEntryActivity with ERR_USER_CANCEL,
                // so a request never pays and needs no WeChat app installed.
                Intent result = new Intent()
                        .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                        .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)
                        .putExtra(EXTRA_ERR_STR, "用户取消支付")
                        .putExtra(EXTRA_PREPAY_ID, req.prepayId);
                context.startActivity(result);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
