/*
 * Pairs the room-list view, which either shows rooms or shows an error, with a presenter whose
 * loadRooms takes a community ID.
 */
package com.hikvision.owner.function.visit.chooseroom;

import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class ChooseRoomContract {
    public interface ChooseRoomView extends MvpView {

        void showRooms(List<ChooseRoomBean> beanList);

        void showError(String error,String errorCode);
    }


    public interface ChooseRoomPresenter extends MvpPresenter<ChooseRoomView> {
        /**
         * Results come back later, through showRooms or showError on the view.
         */
        void loadRooms(CommunityId communityId);

    }
}
