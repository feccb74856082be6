/*
 * Pairs an empty view interface with an empty presenter interface typed to that view.
 */
package com.hikvision.owner.function.devices.connect;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ConnectContract {
    interface View2 extends MvpView {
    }

    interface Presenter extends MvpPresenter<View2> {
    }
}
