/*
 * Pairs the agreement screen's view callbacks with its presenter operation: the presenter's
 * submitAgreement starts the request, and the view learns the outcome through onAgreeSuccess or
 * onAgreeFailed.
 */
package com.hikvision.owner.function.agreement;

import com.hikvision.owner.function.agreement.bean.AgreementReq;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class AgreementContract {

    public interface AgreementView extends MvpView {

        /**
         * 同意成功
         */
        void onAgreeSuccess();

        /**
         * 同意失败
         * @param result 错误信息
         * @param errorCode 错误码
         */
        void onAgreeFailed(String result, String errorCode);
    }

    /**
     * This interface is package-private, unlike AgreementView, so only code in this package can
     * refer to it.
     */
    interface AgreementPresenter extends MvpPresenter<AgreementView> {

        /**
         * 请求接口提交协议信息
         * @param req 请求对象
         */
        void submitAgreement(AgreementReq req);
    }
}
