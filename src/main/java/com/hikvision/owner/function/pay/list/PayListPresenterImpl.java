/*
 * Presenter for the pay-list screen, adding nothing to BasePresenter.
 */
package com.hikvision.owner.function.pay.list;

import com.hikvision.owner.function.mvp.BasePresenter;

public class PayListPresenterImpl extends BasePresenter<PayListContract.PayListView> implements PayListContract.PayListPresenter
{

}
