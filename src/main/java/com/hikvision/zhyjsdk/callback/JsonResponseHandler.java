package com.hikvision.zhyjsdk.callback;

import com.b.a.a.p;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends p {

    @Override
    public void a(int statusCode, Header[] headers, JSONArray response) {
        super.a(statusCode, headers, response);
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        super.a(statusCode, headers, response);
        onSuccess(response);
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString) {
        super.a(statusCode, headers, responseString);
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.a(statusCode, headers, throwable, errorResponse);
        onFailure(statusCode, throwable);
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.a(statusCode, headers, throwable, errorResponse);
        onFailure(statusCode, throwable);
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.a(statusCode, headers, responseString, throwable);
        onFailure(statusCode, throwable);
    }

    protected abstract void onSuccess(JSONObject response);

    protected abstract void onFailure(int statusCode, Throwable throwable);
}
