/*
 * Defines the listener shapes the SDK reports results through. BaseCallback is a success/failure
 * pair with an int failure code. Standalone interfaces cover JSON responses with exceptions,
 * errors with a status and description, string lists, completion, and start/stop events.
 */
package com.hikvision.zhyjsdk;

import java.util.ArrayList;

import org.json.JSONObject;

public interface BaseCallback {

    void onSuccess();
    void onFailure(int code);

    interface JsonCallback {
        void onJson(JSONObject json);
        void onException(int code, Throwable throwable);
    }

    interface ErrorCallback {
        void onError(int status, String description);
        void onCancel();
    }

    interface ListCallback {
        void onList(ArrayList<String> result);
        void onCode(int code);
    }

    /**
     * Redeclares the inherited pair without change. Each sub-interface like this only gives the
     * callback a distinct type; its method shape is the same as BaseCallback's.
     */
    interface SearchCallback extends BaseCallback {
        @Override
        void onSuccess();
        @Override
        void onFailure(int code);
    }

    interface CallCallback extends BaseCallback {
        @Override
        void onSuccess();
        @Override
        void onFailure(int code);
    }

    interface DeviceCallback extends BaseCallback {
        @Override
        void onSuccess();
        @Override
        void onFailure(int code);
    }

    interface VisitorCallback extends BaseCallback {
        @Override
        void onSuccess();
        @Override
        void onFailure(int code);
    }

    interface LoginCallback extends BaseCallback {
        @Override
        void onSuccess();
        @Override
        void onFailure(int code);
    }

    interface DoneCallback {
        void onDone();
    }

    interface LifecycleCallback {
        void onStart();
        void onStop();
    }
}
