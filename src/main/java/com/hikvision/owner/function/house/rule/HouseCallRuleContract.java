/*
 * MVP contract for the call-rule screen. The presenter loads or saves one room's rules; the view
 * gets data through showCallRules, and success text and errors through showToast.
 */
package com.hikvision.owner.function.house.rule;

import com.hikvision.owner.function.house.rule.bean.HouseCallRuleBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class HouseCallRuleContract {

    interface View extends MvpView {

        /**
         * 展示房屋住户及是否呼叫
         */
        void showCallRules(List<HouseCallRuleBean> rules);

        void showToast(String msg);
    }

    interface Presenter extends MvpPresenter<View> {

        void loadCallRules(String roomId);

        /**
         * 保存整个列表；失败时重新加载，开关回到服务器上的状态
         */
        void saveCallRules(String roomId, List<HouseCallRuleBean> rules);
    }
}
