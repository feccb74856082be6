/*
 * Implements View2 with callbacks that do nothing and a null context, so the presenter has an
 * object to hand results to that ignores them.
 */
package com.hikvision.owner.function.message.fragment.systemmessage;

import android.content.Context;

import com.hikvision.owner.function.message.bean.MessageRes;

public class SystemMessageEmptyView implements SystemMessageContract.View2 {
    @Override
    public void onMessageRead() {
    }

    @Override
    public void showMessages(MessageRes res) {
    }

    @Override
    public void onError(String code, String message) {
    }

    @Override
    public void showToast(String code, String message) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
