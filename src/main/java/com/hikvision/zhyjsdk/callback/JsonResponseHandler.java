/*
 * Narrows the library's JSON handler to two hooks. A top-level JSON object on success reaches
 * onSuccess(JSONObject). Every failure overload reaches onFailure with only the status code and
 * throwable, and any error body is dropped. Success with a JSON array or a plain string only runs
 * the library default and never reaches a subclass hook.
 */
package com.hikvision.zhyjsdk.callback;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends JsonHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The library default runs first, then the subclass hook, so the subclass always sees the
        // response after the base handling.
        super.onSuccess(statusCode, headers, response);
        onSuccess(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        onFailure(statusCode, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        onFailure(statusCode, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The raw response text is dropped, so subclasses get the same two values whichever
        // failure overload fired.
        super.onFailure(statusCode, headers, responseString, throwable);
        onFailure(statusCode, throwable);
    }

    protected abstract void onSuccess(JSONObject response);

    protected abstract void onFailure(int statusCode, Throwable throwable);
}
