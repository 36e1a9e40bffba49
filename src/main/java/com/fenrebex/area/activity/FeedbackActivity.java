/*
 * Sends free-text feedback to the server as a JSON POST. It uses the authenticated endpoint with a
 * token header when the app holds a login token, and the anonymous endpoint otherwise. Views are
 * filled by ButterKnife binding rather than findViewById.
 */
package com.fenrebex.area.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.utils.DialogUtil;
import com.fenrebex.area.utils.JsonUtil;
import com.fenrebex.area.utils.NetworkUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.fenrebex.area.utils.JsonResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.edit_body)
    EditText bodyEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must come after setContentView, since the binding looks views up in the inflated layout,
        // and before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this);
        submitBtn.setOnClickListener(view -> {
            // Only a completely empty field is rejected; whitespace-only text is still submitted.
            if(!TextUtils.isEmpty(bodyEt.getText().toString()))
                submit(bodyEt.getText().toString());
            else
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
        });
        backIv.setOnClickListener(view -> {
            finish();
        });
    }

    private void submit(String body){

        if(!NetworkUtil.preHandleRequest(FeedbackActivity.this, ResourcesManager.getString(R.string.requesting))){
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("content",body);
            data.put("type", 1);
            // Sends the installed app version name along with the text and type.
            data.put("version", AppUtils.getAppVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(data);
        AsyncHttpClient client = new AsyncHttpClient();
        // The same token check picks both the header and the URL, so the token header goes only to
        // FEEDBACK and never to FEEDBACK_WITHOUT_TOKEN.
        if(!TextUtils.isEmpty(AreaApplication.token)){
            client.addHeader("token", AreaApplication.token);
        }
        client.setTimeout(3000);
        client.post(FeedbackActivity.this, (TextUtils.isEmpty(AreaApplication.token) ? Constants.FEEDBACK_WITHOUT_TOKEN : Constants.FEEDBACK), entity, null, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                DialogUtil.dismissLoadingDialog();
                try {
                    // The input is cleared only on a success code, so a rejected submission keeps
                    // the text for another try; the data field is toasted as the message in both
                    // cases.
                    if(response.getInt("code")==Constants.SUCCESS){
                        bodyEt.setText("");
                    }
                    ToastUtils.showShort(response.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A transport failure only dismisses the dialog, and the typed text stays in the
                // field.
                DialogUtil.dismissLoadingDialog();
            }
        });
    }

}
