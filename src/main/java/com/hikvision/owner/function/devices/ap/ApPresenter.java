/*
 * Adds no behavior of its own; all of it comes from BasePresenter, typed to ApContract.View2.
 */
package com.hikvision.owner.function.devices.ap;

import com.hikvision.owner.function.mvp.BasePresenter;

public class ApPresenter extends BasePresenter<ApContract.View2> implements ApContract.Presenter {
}
