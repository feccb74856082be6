/*
 * Pairs empty message view and presenter interfaces through the generic MVP base types.
 */
package com.hikvision.owner.function.message;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class MessageContract {
  interface View2 extends MvpView {

  }

  interface Presenter extends MvpPresenter<View2> {
    
  }

}
