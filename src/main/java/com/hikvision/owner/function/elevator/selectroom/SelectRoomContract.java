/*
 * Defines the two sides of the room picker: the view receives either the room list or an error
 * code and message, and the presenter starts loading rooms for a given community.
 */
package com.hikvision.owner.function.elevator.selectroom;

import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class SelectRoomContract {
   public interface View2 extends MvpView {
      void showRooms(List<ChooseRoomBean> rooms);
      void showError(String errorCode, String error);
   }

   public interface Presenter extends MvpPresenter<View2> {
      void loadRooms(CommunityId communityId);
   }
}
