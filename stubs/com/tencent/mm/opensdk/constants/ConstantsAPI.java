/*
 * Stand-in for the WeChat open SDK (billing cannot be had here): a pay request is answered as
 * cancelled by the user, delivered back to the app's wxapi.WXPayEntryActivity as WeChat would.
 * Not the real SDK.
 */
package com.tencent.mm.opensdk.constants;

public class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
