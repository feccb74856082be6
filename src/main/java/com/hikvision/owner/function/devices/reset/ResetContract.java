/*
 * Empty MVP pair shared by both reset screens; it adds no callbacks or actions beyond MvpView and
 * MvpPresenter.
 */
package com.hikvision.owner.function.devices.reset;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ResetContract {
    interface View2 extends MvpView {}
    interface Presenter extends MvpPresenter<View2> {}

}
