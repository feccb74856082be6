/*
 * Declares the main screen's presenter and view, both package-private. The presenter starts the
 * notice, update, usage-report, door-control and guide-status requests, and the view receives
 * their results.
 */
package com.hikvision.owner.function.main;

import com.hikvision.owner.function.main.bean.CheckUpdateRes;
import com.hikvision.owner.function.main.bean.GuideStatusBean;
import com.hikvision.owner.function.main.bean.UpdateUserInfo;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;

public class MainContract {
  interface MainPresenter extends MvpPresenter<MainView> {
    /**
     * In MainPresenterImpl this loads notifications, reported through onNoticeLoaded or
     * onNoticeError.
     */
    void requestOssCertificate();

    void checkUpdate(int appId);
    /**
     * 更新统计用户信息
     */
    void uploadUpdateInfo(UpdateUserInfo upUserInfo);

    /**
     * 控制门禁
     * @param reqObj 请求对象
     */
    void remoteControl(OpenDoorCommand reqObj);

    /**
     * guideType is handed back in onGuideStatusLoaded so the view can tell which guide the result
     * belongs to.
     */
    void loadGuideStatus(String communityIndexCode, int guideType);
  }

  interface MainView extends MvpView {
    void onCheckUpdateSuccess(CheckUpdateRes checkUpdateRes);
    /**
     * Takes the message before the code, the opposite order to the other error callbacks.
     */
    void onCheckUpdateError(String msg, String errorCode);
    void onNoticeLoaded(String noticeCount, boolean display);
    void onNoticeError(String code, String message);
    void onRemoteControlSuccess();
    void onRemoteControlError(String code, String errorMsg);

    void onGuideStatusLoaded(GuideStatusBean bean, int guideType);
    void onGuideStatusError(String code, String errorMsg);
  }
}
