/*
 * Resets a forgotten account password in two server round trips: a verification code is requested
 * for the phone number, then the phone, code and new password are posted together. Both buttons
 * validate the typed input first, and both requests are JSON POSTs with a 3-second timeout whose
 * callbacks dismiss the loading dialog. The shared countdown timer blocks re-requesting the code
 * for 60 seconds after a successful request, and its onFinish is also how the button is re-enabled
 * after a failure. A successful reset opens the login screen with the phone and new password
 * already filled in.
 */
package com.fenrebex.area.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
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

public class ChangePasswordActivity extends AppCompatActivity {

    private ImageView backIv;
    private EditText accountEt, verificationCodeEt, passwordEt;
    private Button verificationCodeBtn, forgetBtn;
    /**
     * Created in initListener, so it is null until onCreate has run; onDestroy cancels it so ticks
     * stop touching the button after the screen is gone.
     */
    private CountDownTimer codeCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown; cancelling a timer that was never started has no effect.
        codeCount.cancel();
    }

    private void initView(){
        backIv = findViewById(R.id.iv_back);
        accountEt = findViewById(R.id.et_account);
        verificationCodeEt = findViewById(R.id.et_verification_code);
        passwordEt = findViewById(R.id.et_password);
        verificationCodeBtn = findViewById(R.id.btn_verification_code);
        forgetBtn = findViewById(R.id.btn_forget);

    }

    private void initListener(){
        backIv.setOnClickListener(view -> {
            finish();
        });
        verificationCodeBtn.setOnClickListener(view -> {
            String phone = accountEt.getText().toString();
            if(validatePhone(phone)){
                getForgetCode(phone);
            }
        });
        forgetBtn.setOnClickListener(view -> {
            String phone = accountEt.getText().toString();
            String verificationCode = verificationCodeEt.getText().toString();
            String password = passwordEt.getText().toString();
            if(validateForgetData(phone, verificationCode, password)){
                forgetPassword(phone, verificationCode, password);
            }
        });
        // A 60-second countdown with one tick per second, started only when the server accepts the
        // code request. onTick shows the whole seconds left: for example, 59999 ms becomes
        // 59999/1000 = 59 and is shown as "59s".
        codeCount = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                verificationCodeBtn.setText(millisUntilFinished/1000+"s");
            }

            // Runs at the natural end of the countdown and also when called directly from the
            // request callbacks, restoring the button's enabled state and text in either case.
            @Override
            public void onFinish() {
                verificationCodeBtn.setEnabled(true);
                verificationCodeBtn.setText(ResourcesManager.getString(R.string.reacquire));
            }
        };
    }

    private boolean validatePhone(String phone){
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShort(ResourcesManager.getString(R.string.input_account));
            return false;
        }
        // Accepts only 11-character input whose first character is 1. A 10- or 12-character entry,
        // or one starting with another character, gets the correct-account prompt; characters
        // after the first are not checked.
        if(phone.startsWith("1") && phone.length()==11){
            return true;
        }else {
            ToastUtils.showShort(ResourcesManager.getString(R.string.input_correct_account));
            return false;
        }
    }

    /**
     * Checks phone, then code, then password, and stops at the first problem, so only one toast is
     * shown. The password has no length or strength rule here.
     */
    private boolean validateForgetData(String phone, String verificationCode, String password){
        if(!validatePhone(phone)){
            return false;
        }
        if(TextUtils.isEmpty(verificationCode)){
            ToastUtils.showShort(ResourcesManager.getString(R.string.input_verification_code));
            return false;
        }
        if(TextUtils.isEmpty(password)){
            ToastUtils.showShort(ResourcesManager.getString(R.string.input_password));
            return false;
        }
        return true;
    }

    private void getForgetCode(String phone){
        // When the network pre-check refuses, nothing is sent and the button stays enabled,
        // because it is disabled only after this check.
        if(!NetworkUtil.preHandleRequest(ChangePasswordActivity.this,ResourcesManager.getString(R.string.requesting))){
            return;
        }
        // Stays disabled for the whole round trip so repeated taps cannot fire several code
        // requests; it is re-enabled only through the timer's onFinish.
        verificationCodeBtn.setEnabled(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(3000);
        client.post(ChangePasswordActivity.this, Constants.FORGET_PASSWORD_CODE, entity, null, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                DialogUtil.dismissLoadingDialog();
                try {
                    ToastUtils.showShort(response.getString("msg"));
                    // On a success code the countdown keeps the button disabled for 60 seconds;
                    // any other code re-enables it at once through onFinish, without starting the
                    // timer.
                    if(response.getInt("code")== Constants.SUCCESS){
                        codeCount.start();
                    }else {
                        codeCount.onFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                DialogUtil.dismissLoadingDialog();
                // re-enable the button so the code can be requested again
                codeCount.onFinish();
            }
        });
    }

    /**
     * Posts phone, phoneCode and password as one JSON body; the server's msg is toasted whatever
     * the outcome.
     */
    private void forgetPassword(String phone, String verificationCode, String password){
        if(!NetworkUtil.preHandleRequest(ChangePasswordActivity.this,ResourcesManager.getString(R.string.requesting))){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("phoneCode", verificationCode);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(3000);
        client.post(ChangePasswordActivity.this, Constants.FORGET_PASSWORD, entity, null, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                DialogUtil.dismissLoadingDialog();
                try {
                    ToastUtils.showShort(response.getString("msg"));
                    // Only a success code leaves the screen. The login screen receives the phone
                    // and new password as account and password extras, which its initData copies
                    // into the fields. This activity then finishes, so back does not return to the
                    // reset form.
                    if(response.getInt("code")== Constants.SUCCESS){
                        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                        intent.putExtra("account", phone);
                        intent.putExtra("password", password);
                        startActivity(intent);
                        finish();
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
