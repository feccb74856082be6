/*
 * Presenter for this screen; all of its behavior comes from BasePresenter, with nothing added.
 */
package com.hikvision.owner.function.devices.result;

import com.hikvision.owner.function.mvp.BasePresenter;

public class ConnectResultPresenter extends BasePresenter<ConnectResultContract.View2> 
    implements ConnectResultContract.Presenter {

}
