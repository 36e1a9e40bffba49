/*
 * Stand-in for the WeChat open SDK (billing cannot be had here): a pay request is answered as
 * cancelled by the user, delivered back to the app's wxapi.WXPayEntryActivity as WeChat would.
 * Not the real SDK.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
