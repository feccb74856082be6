/*
 * Pairs a view interface that receives errors, logout success and user detail data with a
 * presenter interface that starts the certificate request and loads user detail for an id.
 */
package com.hikvision.owner.function.main.me;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;

public class MeContract {
    interface MeContractView extends MvpView {
        void showError(String msg);

        void onLogoutSuccess();

        void showLogoutError(String msg, String code);

        void showUserDetail(DetailResObj.DataBean data);
    }

    interface MeContractPresenter extends MvpPresenter<MeContractView> {
        void requestOssCertificate();

        void loadUserDetail(String id);

    }
}
