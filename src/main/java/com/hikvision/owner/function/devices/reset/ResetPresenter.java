/*
 * Presenter for both reset screens; it adds nothing to BasePresenter.
 */
package com.hikvision.owner.function.devices.reset;

import com.hikvision.owner.function.mvp.BasePresenter;

public class ResetPresenter extends BasePresenter<ResetContract.View2> implements ResetContract.Presenter {


}
