/*
 * A no-op view that ignores results and errors and returns a null Context. Presenter callbacks can
 * therefore be delivered with no screen attached.
 */
package com.hikvision.owner.function.realname;

import android.content.Context;

import com.hikvision.owner.function.realname.bean.IdCardInfo;

public class EmptyRealnameView implements RealnameContract.View {
    @Override
    public void showResult(boolean front, IdCardInfo idCardInfo) {

    }

    @Override
    public void showError(boolean front, String message) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
