package com.hikvision.owner.function.message;

import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class MessagePresenter extends BasePresenter implements MessageContract.Presenter {


  /**
   * Every call returns a new NullMessageView through requestOssCertificate.
   */
  @Override
  public MvpView getViewOrCreate() {
    return requestOssCertificate();
  }

  public MessageContract.View2 requestOssCertificate(){
    MessageContract.View2 mView;
    mView = new NullMessageView();
    return mView;
  }
}
