/*
 * Sells a membership from a dialog. onCreate fetches the goods list and shows its price, the user
 * picks payMethod 0 or 1 from two rows, and the buy button posts an order for the loaded goods.
 * For method 0 the order's data string goes to PayUtil.aliPay with payHandler. For method 1 the
 * data object's fields go to PayUtil.wechatPay and payHandler receives message 2. A successful
 * result leads to getUserInfo, which stores the refreshed PersonBean through LoginUtil and only
 * then dismisses the dialog.
 */
package com.fenrebex.area.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.activity.WebActivity;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.bean.GoodsBean;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.utils.DialogUtil;
import com.fenrebex.area.utils.JsonUtil;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.NetworkUtil;
import com.fenrebex.area.utils.PayUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.ToastUtils;
import com.fenrebex.area.wxapi.WXPayEntryActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.fenrebex.area.utils.JsonResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenVipDialog extends Dialog {

    /**
     * Kept as an Activity because the agreement page is started from it and the PayUtil calls
     * receive it.
     */
    Activity mContext;

    private ImageView closeIv;
    private TextView priceTv, originalPriceTv;
    private TextView vipAgreementTv;
    private LinearLayout zfbLl, wxLl;
    private ImageView zfbIv, wxIv;
    private TextView buyTv;

    /**
     * Null until loadGoodsData succeeds; openVip needs it for the goods id.
     */
    private GoodsBean goods;
    private int payMethod; // 0--支付宝   1--微信 默认选择支付宝

    public OpenVipDialog(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_open_vip);

        closeIv = findViewById(R.id.iv_close);
        priceTv = findViewById(R.id.tv_price);
        originalPriceTv = findViewById(R.id.tv_original_price);
        vipAgreementTv = findViewById(R.id.tv_vip_agreement);
        zfbLl = findViewById(R.id.ll_zfb);
        wxLl = findViewById(R.id.ll_wx);
        zfbIv = findViewById(R.id.iv_zfb);
        wxIv = findViewById(R.id.iv_wx);
        buyTv = findViewById(R.id.tv_buy);

        // initData starts the goods request asynchronously, so listeners are set before goods
        // arrives, and buy taps before then do nothing.
        initData();

        initListener();
    }

    private void initData() {
        loadGoodsData();

        // Draws the original price struck through; the text itself arrives later from
        // loadGoodsData.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void initListener() {
        closeIv.setOnClickListener(v -> dismiss());

        // Opens WebActivity with a title extra and the agreement URL from Constants.
        vipAgreementTv.setOnClickListener(v ->
                ActivityUtils.startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("title", ResourcesManager.getString(R.string.vip_agreement))
                        .putExtra("url", Constants.VIP_AGREEMENT)));

        // The two rows act as a radio pair: each sets payMethod and shows the selected icon on
        // itself and the unselected icon on the other.
        zfbLl.setOnClickListener(v -> {
            payMethod = 0;
            zfbIv.setImageResource(R.drawable.ic_selected);
            wxIv.setImageResource(R.drawable.ic_not_select);
        });

        wxLl.setOnClickListener(v -> {
            payMethod = 1;
            wxIv.setImageResource(R.drawable.ic_selected);
            zfbIv.setImageResource(R.drawable.ic_not_select);
        });

        buyTv.setOnClickListener(v -> openVip());
    }

    /**
     * 获取商品信息
     */
    private void loadGoodsData() {
        if (NetworkUtil.preHandleRequest(mContext, ResourcesManager.getString(R.string.requesting))) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The same type value, 1, is sent again with the order in openVip.
                jsonObject.put("type", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpEntity httpEntity = JsonUtil.Json2Entity(jsonObject);
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so each request waits up to three seconds.
            client.setTimeout(3000);
            client.post(mContext, Constants.GET_GOODS_LIST, httpEntity,
                    null, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Dismissed before parsing so the loading dialog closes even if the body
                    // cannot be parsed.
                    DialogUtil.dismissLoadingDialog();
                    try {
                        if (response.getInt("code") == 200) {
                            JSONArray jsonArray = response.getJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // Each element overwrites goods and both price views, so the last
                                // one wins. For items A and B, goods ends as B and the views show
                                // B's prices.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    goods = (GoodsBean) JsonUtil.toBean(jsonArray.getJSONObject(i), new GoodsBean());
                                    priceTv.setText(goods.getPrice());
                                    originalPriceTv.setText("(原价￥" + goods.getOriginalPrice() + "元)");
                                }
                            }
                        } else {
                            // A non-200 code shows the server's msg and leaves goods unchanged.
                            ToastUtils.showShort(response.getString("msg"));
                        }
                    } catch (JSONException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    DialogUtil.dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 开通会员
     */
    private void openVip() {
        // goods stays null until the goods list has loaded
        if (goods == null) {
            return;
        }
        // Same gate as loadGoodsData: nothing is sent unless preHandleRequest returns true, and
        // each callback dismisses the loading dialog.
        if (NetworkUtil.preHandleRequest(mContext, ResourcesManager.getString(R.string.requesting))) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", goods.getId());
                jsonObject.put("type", 1);
                // payMethod is read again when the response arrives to choose the branch below.
                jsonObject.put("paymentMethod", payMethod);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpEntity httpEntity = JsonUtil.Json2Entity(jsonObject);
            AsyncHttpClient client = new AsyncHttpClient();
            // Unlike the goods request, the order carries the login token in a header.
            client.addHeader("token", AreaApplication.token);
            client.setTimeout(3000);
            client.post(mContext, Constants.OPEN_VIP, httpEntity, null,
                    new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    DialogUtil.dismissLoadingDialog();
                    try {
                        if (response.getInt("code") == 200) {
                            String payData = response.getString("data");
                            // Android's org.json getString also returns an object value as text,
                            // so this check passes for method 1 too. There, data is then read as
                            // an object.
                            if (payData != null && payData.length() > 0) {
                                if (payMethod == 0) {
                                    PayUtil.aliPay(mContext, payData, payHandler);
                                } else {
                                    JSONObject jsonObject = response.getJSONObject("data");
                                    String partnerid = jsonObject.getString("partnerId");
                                    String prepayid = jsonObject.getString("prepayId");
                                    String noncestr = jsonObject.getString("nonceStr");
                                    String timestamp = jsonObject.getString("timestamp");
                                    String sign = jsonObject.getString("sign");
                                    PayUtil.wechatPay(mContext, partnerid, prepayid, noncestr, timestamp, sign);
                                    // Message 2 makes payHandler register a callback for the pay
                                    // result instead of reading a result from msg.obj.
                                    payHandler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    DialogUtil.dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Uses the Looper of the thread that constructs the dialog, so messages sent to it are handled
     * on that thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                HashMap<String, String> payResult = (HashMap<String, String>) msg.obj;
                int resultStatus = Integer.parseInt(payResult.get("resultStatus"));
                String resultInfo = payResult.get("memo");
                // 9000 refreshes the user and 6001 shows a cancel toast. Any other status shows a
                // failure toast with memo appended.
                switch (resultStatus) {
                    case 9000: // 订单支付成功
                        getUserInfo(mContext, AreaApplication.token);
                        break;
                    case 6001:
                        ToastUtils.showShort("购买取消");
                        break;
                    default:
                        ToastUtils.showShort("购买失败" + resultInfo);
                        break;
                }
            } else if (msg.what == 2) {
                WXPayEntryActivity.getResponseBody(code -> {
                    // Only code 10002 refreshes the user; any other code is ignored here without a
                    // toast.
                    if (code == 10002) {
                        //用户支付成功
                        getUserInfo(mContext, AreaApplication.token);
                    }
                });
            }
        }
    };

    /**
     * 获取用户信息
     */
    private void getUserInfo(Context context, String token) {
        if (NetworkUtil.preHandleRequest(context, ResourcesManager.getString(R.string.requesting))) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The request body carries only the app's version name; the user is identified by
                // the token header.
                jsonObject.put("version", AppUtils.getAppVersionName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpEntity httpEntity = JsonUtil.Json2Entity(jsonObject);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("token", token);
            client.setTimeout(3000);
            client.post(context, Constants.GET_USER_INFO, httpEntity,
                    null, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    DialogUtil.dismissLoadingDialog();
                    try {
                        if (response.getInt("code") == 200) {
                            JSONObject data = response.getJSONObject("data");
                            PersonBean person = new PersonBean();
                            person.setPhone(data.getString("phone"));
                            person.setName(data.getString("name"));
                            // isVip is read as an int, so after a successful payment the stored
                            // person reflects the server's membership flag.
                            person.setIsVip(data.getInt("isVip"));
                            LoginUtil.setPerson(person);
                            // The dialog closes only after the refreshed person is stored, so
                            // failed or non-200 refreshes leave it open.
                            dismiss();
                        } else {
                            ToastUtils.showShort(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    DialogUtil.dismissLoadingDialog();
                }
            });
        }
    }

}
