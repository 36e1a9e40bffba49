package com.fenrebex.area.utils;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * A JsonHttpResponseHandler for requests that show the loading dialog: an answer that is no JSON,
 * such as an HTML error page, fails through the same onFailure as a JSON failure, with no body.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
