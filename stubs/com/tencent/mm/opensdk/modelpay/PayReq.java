/*
 * Stand-in for the WeChat open SDK (billing cannot be had here): a pay request is answered as
 * cancelled by the user, delivered back to the app's wxapi.WXPayEntryActivity as WeChat would.
 * Not the real SDK.
 */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
