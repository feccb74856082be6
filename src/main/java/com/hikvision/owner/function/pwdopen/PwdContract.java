/*
 * Pairs the view and presenter interfaces of the password door-opening screen. PwdOpenDoorActivity
 * implements PwdView2 and PwdOpenDoorPresenter implements PwdPresenter. The presenter fetches
 * codes, follows the countdown and pushes every visible change back through the view methods,
 * which only toggle widgets and set text.
 */
package com.hikvision.owner.function.pwdopen;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class PwdContract {
    interface PwdView2 extends MvpView {
        /**
         * 隐藏Loading
         */
        void hideLoading();

        /**
         * Update CountDownCircle
         */
        void updateCountdownCircle(long remaining, long duration);

        /**
         * 倒计时
         */
        void setCountdownText(String content);

        /**
         * 生成按钮可见性
         */
        void setGenerateButtonVisible(boolean visible);

        /**
         * 倒计时是否可见
         */
        void updateCountdownTip(boolean isCountDowning, String text);

        /**
         * 失效提示是否可见
         */
        void setInvalidTipVisible(boolean visible);

        /**
         * 动态密码是否显示失效状态
         */
        void setDynamicPwdEnabled(boolean enabled);

        /**
         * 显示动态密码
         */
        void setDynamicPassword(String dynamicCode);

        /**
         * 显示动态密码状态 true动态密码 false生成失败
         */
        void showDynamicPwdState(boolean showDynamicPwd);
    }

    /**
     * handleCountDownStatus gets true on first display, which shows the generate button when no
     * countdown is running. It gets false on screen-on, which only re-syncs a running countdown.
     */
    interface PwdPresenter extends MvpPresenter<PwdView2> {
        /**
         * 初始化状态
         */
        void handleCountDownStatus(boolean unexpectTime);

        /**
         * 获取密码
         */
        void requestPassword(String communityId);
    }
}
