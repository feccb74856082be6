/*
 * Pairs the view and presenter contracts for this screen; neither adds methods to MvpView or
 * MvpPresenter.
 */
package com.hikvision.owner.function.devices.result;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ConnectResultContract {
    interface View2 extends MvpView {

    }

    interface Presenter extends MvpPresenter<View2> {

    }
}
