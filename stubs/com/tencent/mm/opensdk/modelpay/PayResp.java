/*
 * Stand-in for the WeChat open SDK (billing cannot be had here): a pay request is answered as
 * cancelled by the user, delivered back to the app's wxapi.WXPayEntryActivity as WeChat would.
 * Not the real SDK.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
