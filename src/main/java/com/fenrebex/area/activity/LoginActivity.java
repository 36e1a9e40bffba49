/*
 * Signs a user in with phone and password, then fetches the user's profile with the returned token
 * before closing with result code 200. Login is a chain of two requests: the login POST stores the
 * token in AreaApplication and through SPManager, then getUserInfo sends it as a header and hands
 * the parsed PersonBean to LoginUtil. Links lead to the password reset and registration screens,
 * and to the user agreement and privacy policy in WebActivity. The fields may arrive filled from
 * intent extras, as ChangePasswordActivity provides after a reset.
 */
package com.fenrebex.area.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.utils.DialogUtil;
import com.fenrebex.area.utils.JsonUtil;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.NetworkUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.SPManager;
import com.fenrebex.area.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.fenrebex.area.utils.JsonResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private ImageView backIv;
    private EditText accountEt ,passwordEt;
    private Button loginBtn;
    private TextView forgetPasswordTv, registerTv, userAgreementTv, privacyPolicyTv;
    private CheckBox agreementCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        initListener();
    }

    private void initView(){
        backIv = findViewById(R.id.iv_back);
        accountEt = findViewById(R.id.et_account);
        passwordEt = findViewById(R.id.et_password);
        loginBtn = findViewById(R.id.btn_login);
        forgetPasswordTv = findViewById(R.id.tv_forget_password);
        registerTv = findViewById(R.id.tv_register);
        userAgreementTv = findViewById(R.id.tv_user_agreement);
        privacyPolicyTv = findViewById(R.id.tv_privacy_policy);
        agreementCb = findViewById(R.id.cb_agreement);
    }

    /**
     * Reads the account and password extras; an absent or empty extra leaves its field untouched,
     * so a plain launch shows empty fields.
     */
    private void initData(){
        String account = getIntent().getStringExtra("account");
        String password = getIntent().getStringExtra("password");
        if(!TextUtils.isEmpty(account)){
            accountEt.setText(account);
        }
        if(!TextUtils.isEmpty(password)){
            passwordEt.setText(password);
        }
    }

    private void initListener(){
        backIv.setOnClickListener(view -> {
            finish();
        });
        // Validation runs before any network work, so an invalid form produces only a toast.
        loginBtn.setOnClickListener(view -> {
            String account = accountEt.getText().toString();
            String password = passwordEt.getText().toString();
            if(validateLoginData(account, password)){
                login(account, password);
            }

        });
        forgetPasswordTv.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
        });
        registerTv.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        });
        userAgreementTv.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, WebActivity.class);
            intent.putExtra("title",ResourcesManager.getString(R.string.user_agreement));
            intent.putExtra("url",Constants.USER_AGREEMENT);
            startActivity(intent);
        });
        privacyPolicyTv.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, WebActivity.class);
            intent.putExtra("title",ResourcesManager.getString(R.string.privacy_policy));
            // The policy URL depends on whether the app name resource contains a fixed substring,
            // so builds with different app names open different policy pages.
            intent.putExtra("url",ResourcesManager.getString(R.string.app_name).contains("示例") ? Constants.PRIVACY_POLICY_FENREBEX : Constants.PRIVACY_POLICY);
            startActivity(intent);
        });
    }

    /**
     * Checks run in a fixed order: empty account, then an 11-character account starting with 1,
     * then a non-empty password, then the agreement checkbox, each failure with its own toast. For
     * example, a valid 11-character account with a password but an unticked box gets the
     * agree-to-login prompt.
     */
    private boolean validateLoginData(String phone, String password){
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShort(ResourcesManager.getString(R.string.input_account));
            return false;
        }
        if(phone.startsWith("1") && phone.length()==11){
            if(TextUtils.isEmpty(password)){
                ToastUtils.showShort(ResourcesManager.getString(R.string.input_password));
                return false;
            }else if(!agreementCb.isChecked()){
                ToastUtils.showShort(ResourcesManager.getString(R.string.agree_login));
                return false;
            }else {
                return true;
            }
        }else {
            ToastUtils.showShort(ResourcesManager.getString(R.string.input_correct_account));
            return false;
        }
    }

    /**
     * The server's msg is toasted for every reply that parses, whether it is a success or not.
     */
    private void login(String phone, String password){
        if(!NetworkUtil.preHandleRequest(LoginActivity.this,ResourcesManager.getString(R.string.requesting))){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(3000);
        client.post(LoginActivity.this,Constants.LOGIN, entity, null, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                DialogUtil.dismissLoadingDialog();
                try {
                    ToastUtils.showShort(response.getString("msg"));
                    // The token is stored before the profile request, so it stays saved even if
                    // getUserInfo later fails and the screen stays open.
                    if(response.getInt("code") == Constants.SUCCESS){
                        String token = response.getJSONObject("data").getString("token");
                        // Kept in memory on AreaApplication for other screens such as feedback,
                        // and also written through SPManager under the person file and token key.
                        AreaApplication.token = token;
                        SPManager.save("person","token",token);
                        // The loading dialog was just dismissed above; getUserInfo runs its own
                        // network pre-check and dismisses the dialog again in its callbacks.
                        getUserInfo(LoginActivity.this,token);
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
     * Sends only the app version name in the body; the token travels in the token header rather
     * than in the body.
     */
    private void getUserInfo(Context context,String token){
        if(!NetworkUtil.preHandleRequest(context,ResourcesManager.getString(R.string.requesting))){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", AppUtils.getAppVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("token", token);
        client.setTimeout(3000);
        client.post(context,Constants.GET_USER_INFO, entity, null, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                DialogUtil.dismissLoadingDialog();
                try {
                    // Only a success code builds the PersonBean from phone, name and isVip; a
                    // missing key throws JSONException, which is caught, so no person is stored
                    // and the activity stays open.
                    if(response.getInt("code")==Constants.SUCCESS){
                        JSONObject object = response.getJSONObject("data");
                        PersonBean personBean = new PersonBean();
                        personBean.setPhone(object.getString("phone"));
                        personBean.setName(object.getString("name"));
                        personBean.setIsVip(object.getInt("isVip"));
                        LoginUtil.setPerson(personBean);
                        // Result code 200 tells a caller that started this screen for a result
                        // that login finished; finish closes the screen only after the person is
                        // stored.
                        setResult(200);
                        finish();
                    }else {
                        // A rejected profile request shows the server message and keeps the screen
                        // open, though the token from login is already stored.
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
