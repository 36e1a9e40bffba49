/*
 * Settings screen with a back button and an account log-off entry. Tapping the entry opens a
 * DeleteAccountDialog. Its confirm callback starts logOff and closes the dialog. logOff posts to
 * the LOG_OFF endpoint, sending the saved token as a header. On a success code it clears the local
 * login, sets result 200 and finishes, so the calling screen can react.
 */
package com.fenrebex.area.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.dialog.DeleteAccountDialog;
import com.fenrebex.area.utils.DialogUtil;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.NetworkUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.fenrebex.area.utils.JsonResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {

    /**
     * Both views are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.ll_log_off)
    LinearLayout logOffLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view and are required to exist.
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        imgBack.setOnClickListener(view -> finish());

        logOffLL.setOnClickListener(view -> {
            DeleteAccountDialog dialog = new DeleteAccountDialog(this);
            // Removes the window's default background so only the dialog's own layout is drawn.
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.show();
            // The dialog is closed right after the request starts, without waiting for the
            // server's answer.
            dialog.setOnDeleteAccountListener(() -> {
                logOff();
                dialog.dismiss();
            });
        });
    }

    private void logOff() {

        // If the pre-check fails, no request is sent. Both callbacks below dismiss the loading
        // dialog.
        if (!NetworkUtil.preHandleRequest(this, ResourcesManager.getString(R.string.requesting))) return;
        AsyncHttpClient client = new AsyncHttpClient();
        // The token header is only sent when a token is stored; otherwise the request goes out
        // without one.
        if (!TextUtils.isEmpty(AreaApplication.token)) {
            client.addHeader("token", AreaApplication.token);
        }
        // Timeout is 3 * 1000 = 3000 ms.
        client.setTimeout(3 * 1000);
        client.post(this,
                Constants.LOG_OFF,
                null,
                null,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsResponse) {
                        super.onSuccess(statusCode, headers, jsResponse);
                        DialogUtil.dismissLoadingDialog();
                        try {
                            // The "data" text is toasted whatever the code is; only a code equal
                            // to SUCCESS logs out and closes the screen.
                            ToastUtils.showShort(jsResponse.getString("data"));
                            if (jsResponse.getInt("code") == Constants.SUCCESS) {
                                LoginUtil.logout();
                                setResult(200);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A missing "code" or "data" key ends up here. The screen stays open
                            // and the user is logged in as before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable
                            throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        DialogUtil.dismissLoadingDialog();
                    }
                });
    }
}
