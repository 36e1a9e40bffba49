/*
 * Customer-service screen: fetches the service WeChat ID and phone number from the server and
 * shows them in two text views. A copy action puts the WeChat ID on the clipboard, and a call
 * action opens the dialer with the phone number. The request is sent before the listeners are
 * attached, and until the response arrives both text views keep whatever text the layout gives
 * them.
 */
package com.fenrebex.area.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.utils.DialogUtil;
import com.fenrebex.area.utils.NetworkUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.fenrebex.area.utils.JsonResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.tv_service_wechat)
    TextView tvServiceWechat;
    @BindView(R.id.tv_copy_we_chat)
    TextView tvCopyWeChat;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        initCustomerServiceInfo();
    }

    private void initListener() {
        // Closes the screen.
        imgBack.setOnClickListener((v) -> finish());

        tvCopyWeChat.setOnClickListener(v -> {
            copyTextToClipboard(tvServiceWechat.getText().toString());
            // The copy handler runs on the main thread, so runOnUiThread executes it at once and
            // the toast follows the copy.
            ToastUtils.showShort(R.string.copy_success);
        });

        tvCallPhone.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer prefilled with the number and needs no call
            // permission.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvServicePhone.getText().toString()));
            startActivity(dialIntent);
        });
    }

    private void initCustomerServiceInfo() {
        if (!NetworkUtil.preHandleRequest(this, ResourcesManager.getString(R.string.requesting))) {
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();

        // The token header is added only when a user is logged in; otherwise the request goes
        // without it.
        if (!TextUtils.isEmpty(AreaApplication.token)) {
            client.addHeader("token", AreaApplication.token);
        }
        client.setTimeout(3000);
        client.post(this, Constants.GET_CUSTOMER_SERVICE_INFO, null, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                DialogUtil.dismissLoadingDialog();

                try {
                    if (response.getInt("code") == Constants.SUCCESS) {
                        // Both values come from "data"; if the phone field is missing, the WeChat
                        // text has already been set before the JSONException is caught.
                        tvServiceWechat.setText(response.getJSONObject("data").getString("customerServiceWechat"));
                        tvServicePhone.setText(response.getJSONObject("data").getString("customerServicePhone"));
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

    /**
     * 将文本复制到剪切板
     *
     * @param text 文本
     */
    public void copyTextToClipboard(String text) {
        runOnUiThread(() -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // "playerId" is only the clip's label; the copied content is the text argument.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("playerId", text));
        });
    }
}
