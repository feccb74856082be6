package com.hikvision.owner.function.elevator.selectroom;

import android.content.Context;

import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

/* No-op view used when no real view is attached to the presenter */
public class EmptySelectRoomView implements SelectRoomContract.View2 {
   @Override
   public void showRooms(List<ChooseRoomBean> rooms) {

   }

   @Override
   public void showError(String errorCode, String error) {

   }

   @Override
   public Context getContext() {
      return null;
   }
}
