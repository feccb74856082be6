/*
 * Groups the pay-list screen's view and presenter interfaces, adding nothing to the shared MVP
 * types.
 */
package com.hikvision.owner.function.pay.list;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class PayListContract
{
    interface PayListView extends MvpView
    {
    }

    interface PayListPresenter extends MvpPresenter<PayListView>
    {
    }

}
