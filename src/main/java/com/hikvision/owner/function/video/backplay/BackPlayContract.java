/*
 * Declares the view and presenter interfaces that connect the playback fragment with its
 * presenter.
 */
package com.hikvision.owner.function.video.backplay;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class BackPlayContract {
    interface View2 extends MvpView {

    }

    interface Presenter extends MvpPresenter<View2> {
    }
}
