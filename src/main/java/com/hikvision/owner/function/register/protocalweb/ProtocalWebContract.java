/*
 * Declares an empty presenter and view pair for the protocol page; neither adds methods to the
 * base MVP types.
 */
package com.hikvision.owner.function.register.protocalweb;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ProtocalWebContract {
    interface ProtocalWebPresenter extends MvpPresenter<ProtocalWebView> {
    }

    interface ProtocalWebView extends MvpView {

    }
}
