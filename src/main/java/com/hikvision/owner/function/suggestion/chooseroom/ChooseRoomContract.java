/*
 * Pairs the room picker's presenter and view interfaces. The presenter's one method takes a
 * community id and loads rooms, and the view receives either the room list or an error string.
 */
package com.hikvision.owner.function.suggestion.chooseroom;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class ChooseRoomContract {

    interface RoomPresenter extends MvpPresenter<RoomView> {

        void showError(String community);
    }

    interface RoomView extends MvpView {

        void showRooms(List<ChooseRoomBean> result);

        void showError(String message);

    }
}
