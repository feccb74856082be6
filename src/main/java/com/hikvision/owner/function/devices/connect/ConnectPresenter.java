/*
 * Adds no behavior of its own; all of it comes from BasePresenter, typed to ConnectContract.View2.
 */
package com.hikvision.owner.function.devices.connect;

import com.hikvision.owner.function.mvp.BasePresenter;

public class ConnectPresenter extends BasePresenter<ConnectContract.View2> implements ConnectContract.Presenter {
}
