/*
 * Pairs the realname presenter and view. identify submits a verification result for the front or
 * the back of a card. The view later receives either the parsed card info or an error message,
 * tagged with the same side flag.
 */
package com.hikvision.owner.function.realname;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.realname.bean.IdCardInfo;
import com.hikvision.owner.function.realname.bean.VerifyResult;

public class RealnameContract {

    interface Presenter extends MvpPresenter<View>  {

        void identify(VerifyResult result, boolean front);
    }

    interface View extends MvpView {

        void showResult(boolean front, IdCardInfo idCardInfo);

        void showError(boolean front, String message);
    }
}
