/*
 * Implements MainContract.MainView with methods that do nothing and ignore their arguments, so
 * MainPresenterImpl has a view to call when no screen supplies one.
 */
package com.hikvision.owner.function.main;

import android.content.Context;

import com.hikvision.owner.function.main.bean.CheckUpdateRes;
import com.hikvision.owner.function.main.bean.GuideStatusBean;

public class EmptyMainView implements MainContract.MainView {

  @Override
  public void onCheckUpdateSuccess(CheckUpdateRes checkUpdateRes) {
  }

  @Override
  public void onCheckUpdateError(String msg, String errorCode) {

  }

  @Override
  public void onNoticeLoaded(String noticeCount, boolean display) {

  }

  @Override
  public void onNoticeError(String code, String message) {

  }

  @Override
  public void onRemoteControlSuccess() {

  }

  @Override
  public void onRemoteControlError(String code, String errorMsg) {

  }

  @Override
  public Context getContext() {
    // There is no screen behind this view, so callers get no Context from it.
    return null;
  }

  @Override
  public void onGuideStatusLoaded(GuideStatusBean bean, int guideType) {

  }

  @Override
  public void onGuideStatusError(String code, String errorMsg) {

  }


}
