/*
 * Pairs the view and presenter interfaces used by the new-device and retry screens; neither adds
 * methods beyond the base MVP types.
 */
package com.hikvision.owner.function.devices.info;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class DeviceInfoContract {

    interface View2 extends MvpView {
    }

    interface Presenter extends MvpPresenter<View2> {
    }
}
