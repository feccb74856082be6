/*
 * Shared helpers for the SDK tests. login() starts the server, initialises the SDK with its local
 * port and logs in with the seeded phone and password; it fails the test if onError is called.
 * Reply and Result store the answer they receive. Their await() pumps the main looper until that
 * answer is set.
 */
package com.hikvision.zhyjsdk;

import com.hikvision.owner.support.Stand;
import com.hikvision.zhyjsdk.callback.JsonResponseHandler;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Starts the stand-in server and logs the SDK in as the seeded resident, the way a caller does. */
final class Session {
    static StandInServer login() {
        StandInServer server = Stand.start();
        CallController sdk = CallController.getInstance();
        sdk.initSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", String.valueOf(server.port()));
        // The one-element array gives the anonymous callback a flag it can set while the captured
        // reference stays effectively final.
        boolean[] done = new boolean[1];
        sdk.login("13800000000", "Abc12345", new BaseCallback.ErrorCallback() {
            @Override
            public void onError(int status, String description) {
                throw new AssertionError(description);
            }

            @Override
            public void onCancel() {
                // onCancel is the SDK's success path for login, as CallControllerLoginTest shows.
                done[0] = true;
            }
        });
        Stand.await(() -> done[0]);
        return server;
    }

    /** A reply handler that keeps the answer. */
    static class Reply extends JsonResponseHandler {
        /**
         * Stays null until onSuccess runs, and await() waits on exactly that; onFailure throws
         * instead of storing anything.
         */
        JSONObject json;

        @Override
        protected void onSuccess(JSONObject response) {
            json = response;
        }

        @Override
        protected void onFailure(int statusCode, Throwable throwable) {
            throw new AssertionError("HTTP " + statusCode, throwable);
        }

        JSONObject await() {
            Stand.await(() -> json != null);
            return json;
        }
    }

    /** A result callback that records "ok" or the failure code. */
    static class Result implements BaseCallback.LoginCallback, BaseCallback.CallCallback,
            BaseCallback.DeviceCallback, BaseCallback.VisitorCallback {
        /**
         * Null until a callback runs. Success stores "ok", and a failure stores its code as text,
         * for example 20002 becomes "20002".
         */
        String value;

        @Override
        public void onSuccess() {
            value = "ok";
        }

        @Override
        public void onFailure(int code) {
            value = String.valueOf(code);
        }

        String await() {
            Stand.await(() -> value != null);
            return value;
        }
    }
}
