/*
 * A protocol web view with no behaviour; getContext returns null.
 */
package com.hikvision.owner.function.register.protocalweb;

import android.content.Context;

class EmptyProtocalWebView implements ProtocalWebContract.ProtocalWebView {

    @Override
    public Context getContext() {
        return null;
    }
}
