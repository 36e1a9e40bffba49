/*
 * Fetches the user's profile from the server, stores it as fastjson text in preferences through
 * SPManager, and reads it back or clears it. getUserInfo opens the loading dialog through
 * NetworkUtil.preHandleRequest, and both response paths close it. On success setPerson stores the
 * phone, name and VIP flag, which getPerson later parses. logout blanks the token, in memory and
 * in preferences, along with the stored profile.
 */
package com.fenrebex.area.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.bean.PersonBean;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

    public static void getUserInfo(Context context){
        // When offline, preHandleRequest shows a toast and returns false, so no request is sent
        // and no dialog is left open.
        if (!NetworkUtil.preHandleRequest(context, ResourcesManager.getString(R.string.requesting))) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the body is still sent, just without the version.
            jsonObject.put("version", AppUtils.getAppVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient client = new AsyncHttpClient();
        // The in-memory token authenticates the request, and the timeout is 3000 ms.
        client.addHeader("token", AreaApplication.token);
        client.setTimeout(3000);
        client.post(context, Constants.GET_USER_INFO, entity,null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                DialogUtil.dismissLoadingDialog();
                try {
                    // A code other than Constants.SUCCESS shows the server's msg text. A missing
                    // field drops into the catch, and nothing is stored.
                    if (jsonObject.getInt("code") == Constants.SUCCESS) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        PersonBean personBean = new PersonBean();
                        personBean.setPhone(data.getString("phone"));
                        personBean.setName(data.getString("name"));
                        personBean.setIsVip(data.getInt("isVip"));
                        setPerson(personBean);
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A failure only closes the dialog and shows the user no message.
                DialogUtil.dismissLoadingDialog();
            }
        });
    }

    public static PersonBean getPerson(){
        String personDataJson = SPManager.readString("person", "person_data");
        // logout stores an empty string, which is treated the same as no stored profile. A parse
        // error also returns null.
        if(personDataJson != null && !personDataJson.equals("")){
            try {
                return com.alibaba.fastjson.JSONObject.parseObject(personDataJson, PersonBean.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    public static void setPerson(PersonBean bean){
        String json = com.alibaba.fastjson.JSONObject.toJSONString(bean);
        SPManager.save("person", "person_data", json);
    }

    public static void logout(){
        AreaApplication.token = "";
        SPManager.save("person", "token", "");
        SPManager.save("person", "person_data", "");
    }
}
