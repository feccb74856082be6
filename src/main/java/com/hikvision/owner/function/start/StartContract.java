/*
 * Declares the MVP pair for refreshing the access token at startup: the presenter takes a
 * personnel type and a refresh token, and the view gets either the parsed response or a status
 * code with a message.
 */
package com.hikvision.owner.function.start;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.start.bean.RefreshLoginResObj;

public class StartContract
{
    interface StartView extends MvpView
    {
        void onRefreshSuccess(RefreshLoginResObj result);
        void onRefreshError(int statusCode, String errorInfo);
    }

    interface IStartPresenter extends MvpPresenter<StartContract.StartView>
    {
        void refreshToken(int personnelType, String refreshToken);
    }
}
