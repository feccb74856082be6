/*
 * Defines the rename screen's MVP pair: the presenter takes a device id and a new name, and the
 * view is told of success, or of failure with an error code and message.
 */
package com.hikvision.owner.function.devices.name;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ChangeNameContract {
    interface View2 extends MvpView {
        public void onRenameSuccess();
        public void onRenameFailed(String errorCode, String errorMessage);
    }

    interface Presenter extends MvpPresenter<View2> {
        public void renameDevice(String deviceId, String deviceName);
    }
}
