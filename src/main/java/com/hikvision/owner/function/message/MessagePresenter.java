/*
 * Presenter for the message screen that holds no state. getViewOrCreate delegates to
 * requestOssCertificate, which builds a new NullMessageView on every call.
 */
package com.hikvision.owner.function.message;

import com.hikvision.owner.function.mvp.BasePresenter;

public class MessagePresenter extends BasePresenter<MessageContract.View2> implements MessageContract.Presenter {


  @Override
  public MessageContract.View2 getViewOrCreate() {
    return requestOssCertificate();
  }

  public MessageContract.View2 requestOssCertificate(){
    MessageContract.View2 mView;
    mView = new NullMessageView();
    return mView;
  }
}
