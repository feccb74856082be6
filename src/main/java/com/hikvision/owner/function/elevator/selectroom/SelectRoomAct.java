/*
 * Lists the rooms of the current community and, when one is tapped, opens the elevator-call screen
 * for it. On every resume it reads the stored community id, shows a loading dialog and asks the
 * presenter for rooms. The presenter answers through showRooms or showError, which close the
 * dialog and switch between the list and the empty-state text. The activity acts as the
 * presenter's view.
 */
package com.hikvision.owner.function.elevator.selectroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.elevator.callelevator.CallElevatorActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.visit.adapter.ChooseRoomAdapter;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class SelectRoomAct extends MVPBaseActivity<SelectRoomContract.View2, SelectRoomPresenter> implements SelectRoomContract.View2 {
   @BindView(R.id.listView)
   ListView list_data;
   @BindView(R.id.nodata)
   TextView tv_data;
   @BindView(R.id.toolbar)
   Toolbar toolbar;

   private ChooseRoomAdapter adapter;
   private ChooseRoomBean selectedRoom;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_selectroom);
      // Binding has to come before initViews, because initViews touches the toolbar and list
      // fields, which stay null until they are bound.
      ButterKnife.bind(this);
      initViews();
      setupAdapter(savedInstanceState);
   }

   @Override
   protected void initViews() {
      setupToolbar(toolbar);
      list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter field is read when the click happens, so setupAdapter has set it by then
            // even though this listener is registered first.
            selectedRoom = (ChooseRoomBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("unitid", selectedRoom.getUnitId());
            intent.putExtra("roomid", selectedRoom.getRoomId());
            intent.setClass(SelectRoomAct.this, CallElevatorActivity.class);
            startActivity(intent);
            // Finishing takes this picker off the back stack, so going back from the elevator
            // screen skips it.
            finish();
         }
      });
   }

   /**
    * The saved state is not used, and a new empty adapter is created each time.
    */
   protected void setupAdapter(@Nullable Bundle savedInstanceState) {
      adapter = new ChooseRoomAdapter(this);
      list_data.setAdapter(adapter);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The id is read on every resume rather than once, so the list follows whatever community id
      // is stored at that moment.
      String communityId = PrefsStore.getCommunityId(this);
      CommunityId id = new CommunityId();
      id.setCommunityId(communityId);
      LoadingDialogHelper.show(this, "");
      presenter.loadRooms(id);
   }

   @Override
   public void showRooms(List<ChooseRoomBean> rooms) {
      LoadingDialogHelper.cancel();
      // Both a null list and an empty list go to the empty-state branch, which also clears the
      // adapter so no earlier rooms stay on screen.
      if (rooms != null && rooms.size() > 0) {
         list_data.setVisibility(View.VISIBLE);
         tv_data.setVisibility(View.GONE);
         adapter.setRooms(rooms);
         adapter.notifyDataSetChanged();
      } else {
         list_data.setVisibility(View.GONE);
         tv_data.setVisibility(View.VISIBLE);
         adapter.setRooms(null);
         adapter.notifyDataSetChanged();
      }
   }

   @Override
   public void showError(String errorCode, String error) {
      LoadingDialogHelper.cancel();
      tv_data.setVisibility(View.VISIBLE);
      list_data.setVisibility(View.GONE);
      adapter.setRooms(null);
      adapter.notifyDataSetChanged();
      // The code and message are joined with no separator, so code E1 and message Failed show as
      // E1Failed.
      ToastHelper.showToast(this, errorCode + error, "");
   }
}
