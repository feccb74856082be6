/*
 * Shows one house registration, loaded by room id and an optional order id, and lets the user edit
 * and resubmit it. onCreate reads the ids from the intent, binds the views and asks the presenter
 * to load. showHouseDetail stores the result in houseDetail, and every later edit writes into that
 * record: community and room come back as event-bus posts from picker screens, identity comes back
 * through onActivityResult, and dates come from one shared date dialog. submitResubmit copies
 * houseDetail into a request and posts it for orderId, then closes the screen if the response code
 * is 0.
 */
package com.hikvision.owner.function.house.resubmit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.widget.dialog.DatePickerDialog;
import com.hikvision.commonlib.widget.edittext.OptionItemView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.house.list.api.HouseApi;
import com.hikvision.owner.function.house.list.bean.HouseResubmitReq;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.register.CheckPeopleTypeAct;
import com.hikvision.owner.function.register.checkbuild.CheckBuildActivity;
import com.hikvision.owner.function.register.checkcommunity.CheckCommunityActivity;

import java.util.Calendar;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 重新审核界面
 */
public class ResubmitActivity extends MVPBaseActivity<ResubmitContract.ResubmitView, ResubmitPresenterImpl>
        implements ResubmitContract.ResubmitView {

    /**
     * Request code for the identity picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_TYPE = 101;

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.oiv_choose_building)
    OptionItemView oivChooseBuilding;
    @BindView(R.id.oiv_choose_building_house_num)
    OptionItemView oivChooseBuildingHouseNum;
    @BindView(R.id.oiv_choose_identity)
    OptionItemView oivChooseIdentity;
    @BindView(R.id.house_check_state)
    TextView houseCheckState;
    @BindView(R.id.oiv_rent_start_time)
    OptionItemView oivRentStartTime;
    @BindView(R.id.oiv_rent_end_time)
    OptionItemView oivRentEndTime;
    @BindView(R.id.tvResubmit)
    Button tvResubmit;
    @BindView(R.id.oivRentEnterTime)
    OptionItemView oivRentEnterTime;

    /**
     * Order id from the launching intent and may be null; when it is blank the presenter loads
     * only the room detail, and it is also the id the resubmit call is posted for.
     */
    private String orderId;

    /**
     * Room id from the intent, used only to load the detail; the room id that is submitted comes
     * from houseDetail.
     */
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resubmit_act);
        // Binding must come after setContentView, because the lookups search the window's view
        // tree for the layout's ids.
        ButterKnife.bind(this);
        // Must run before the load below, which needs the ids it reads from the intent.
        initData(savedInstanceState);
        initViews();

        // The loading indicator is hidden again in showHouseDetail or showError when the presenter
        // calls back.
        showLoading();
        presenter.loadHouseDetail(roomId, orderId);
    }

    @Override
    protected void initViews() {
        toolbarRight.setVisibility(View.GONE);
        toolbarCenter.setText("重新提交");
        toolbarLeft.setOnClickListener(clickListener);
        tvResubmit.setOnClickListener(clickListener);

        oivChooseBuilding.setOnClickListener(clickListener);
        oivChooseBuildingHouseNum.setOnClickListener(clickListener);
        oivChooseIdentity.setOnClickListener(clickListener);

        oivRentStartTime.setOnClickListener(clickListener);
        oivRentEndTime.setOnClickListener(clickListener);

        oivRentEnterTime.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        roomId = intent.getStringExtra("roomId");
    }

    /**
     * Event-bus callback from CheckCommunityActivity. It replaces the community name and id in
     * houseDetail, which is set by showHouseDetail, and clears the room when the community changes.
     * Any other payload type is ignored.
     */
    @Subscriber(tag = "chooseCommunity")
    public void onCommunityChosen(Object object) {
        CommunityResObj.DataBean dataBean = null;
        if (object instanceof CommunityResObj.DataBean) {
            dataBean = (CommunityResObj.DataBean) object;
        }

        if (dataBean != null && houseDetail != null) {
            // A room belongs to one community, so another community clears the room picked before.
            if (!TextUtils.equals(dataBean.getId(), houseDetail.getCommunityId())) {
                houseDetail.setRoomId(null);
                houseDetail.setRoom(null);
                oivChooseBuildingHouseNum.setRightText("");
            }
            // The name and id are stored only after the comparison above, because writing the new
            // id first would hide that the community changed.
            houseDetail.setCommunity(dataBean.getName());
            houseDetail.setCommunityId(dataBean.getId());
            oivChooseBuilding.setRightText(houseDetail.getCommunity());
        }
    }

    /**
     * Event-bus callback from the room picker: it stores the chosen room's id in houseDetail, and
     * shows its dash-separated full name with the first segment removed.
     */
    @Subscriber(tag = "checkedFloor")
    public void onFloorChosen(Object object) {
        CheckBuildResObj.DataBean dataBean = null;
        if (object instanceof CheckBuildResObj.DataBean) {
            dataBean = (CheckBuildResObj.DataBean) object;
        }

        if (dataBean != null && dataBean.AllName != null) {
            // Example: "A-3-1201" splits into [A, 3, 1201] and becomes "3-1201"; a name with no
            // dash yields an empty name, because the loop starts at the second piece.
            String str[] = dataBean.AllName.split("-");

            // 去掉第一段，其余部分用"-"重新拼接
            String name = "";
            if (str.length > 0) {
                for (int i = 1; i < str.length; i++) {
                    if (i != (str.length - 1)) {
                        name += str[i] + "-";
                    } else {
                        name += str[i];
                    }
                }
            }

            houseDetail.setRoomId(dataBean.getId());
            houseDetail.setRoom(name);
            oivChooseBuildingHouseNum.setRightText(name);
        }
    }

    /**
     * One listener serves every clickable row. Back and submit work at any time, and choosing a
     * community needs no loaded record, but all other rows are ignored until houseDetail is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 返回
            if (v == toolbarLeft) {
                finish();
            } else if (v == tvResubmit) {
                submitResubmit();
            }
            //选择小区
            else if (v == oivChooseBuilding) {
                // No result is awaited here; the choice comes back through onCommunityChosen.
                Intent intent = new Intent(activity, CheckCommunityActivity.class);
                startActivity(intent);
            } else if (houseDetail == null) {
                return;
            } else if (v == oivChooseBuildingHouseNum) {
                // The room picker receives the current community name and id, and its choice comes
                // back through onFloorChosen.
                Intent intent = new Intent(activity, CheckBuildActivity.class);
                intent.putExtra("name", houseDetail.getCommunity());
                intent.putExtra("id", houseDetail.getCommunityId());
                intent.putExtra("position", 0);
                startActivity(intent);
            } else if (v == oivChooseIdentity) {
                Intent intent = new Intent(activity, CheckPeopleTypeAct.class);
                intent.putExtra("type", houseDetail.getPersonType());
                // The current person type is passed in, and the new type is read in
                // onActivityResult under REQUEST_CHOOSE_TYPE.
                startActivityForResult(intent, REQUEST_CHOOSE_TYPE);
            } else if (v == oivRentStartTime) {
                showDatePicker(houseDetail.getCheckInDate(), new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String showText, int year, int month, int day) {
                        // Month and day are zero-padded so that plain string comparison orders the
                        // dates correctly: month "03" sorts before "11", but an unpadded "3" would
                        // sort after "11".
                        String dateStr = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
                        String endTime = houseDetail.getCheckOutDate();
                        // With no end date yet there is nothing to compare against, so the chosen
                        // start date is accepted as is.
                        if (TextUtils.isEmpty(endTime)) {
                            oivRentStartTime.setRightText(dateStr);
                            houseDetail.setCheckInDate(dateStr);
                            datePicker.dismiss();
                            return;
                        }

                        // A start date that is on or after the existing end date is rejected with
                        // a toast and the old start is kept; the dialog closes in both cases.
                        if (endTime.compareTo(dateStr) <= 0) {
                            showToast("结束时间不能早于或等于开始时间");
                        } else {
                            oivRentStartTime.setRightText(dateStr);
                            houseDetail.setCheckInDate(dateStr);
                        }

                        datePicker.dismiss();
                    }
                });
            } else if (v == oivRentEndTime) {
                showDatePicker(houseDetail.getCheckOutDate(), new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String showText, int year, int month, int day) {
                        String dataStr = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
                        String startTime = houseDetail.getCheckInDate();
                        if (TextUtils.isEmpty(startTime)) {
                            oivRentEndTime.setRightText(dataStr);
                            houseDetail.setCheckOutDate(dataStr);
                            datePicker.dismiss();
                            return;
                        }

                        // This is the same check from the other side: the new end date must be
                        // strictly later than the existing start date.
                        if (dataStr.compareTo(startTime) <= 0) {
                            showToast("结束时间不能早于或等于开始时间");
                        } else {
                            oivRentEndTime.setRightText(dataStr);
                            houseDetail.setCheckOutDate(dataStr);
                        }

                        datePicker.dismiss();
                    }
                });
            } else if (v == oivRentEnterTime) {
                // The single move-in date row writes to the same checkInDate field as the tenant
                // start row, and has no range check.
                showDatePicker(houseDetail.getCheckInDate(), new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String showText, int year, int month, int day) {
                        String dataStr = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
                        oivRentEnterTime.setRightText(dataStr);
                        houseDetail.setCheckInDate(dataStr);
                        datePicker.dismiss();
                    }
                });
            }
        }
    };

    /**
     * One dialog serves all three date rows, and each time it opens it takes the listener of the
     * row that was tapped.
     */
    private DatePickerDialog datePicker;

    /**
     * On the first open the dialog starts at today's date and oldData is not applied; on later
     * opens it is reset to oldData, parsed as yyyy-MM-dd.
     */
    private void showDatePicker(String oldData, DatePickerDialog.OnDateSelectedListener listener) {
        if (datePicker == null) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker = new DatePickerDialog(this, year, month, day);
            datePicker.setCanceledOnTouchOutside(true);
            datePicker.getWindow().setGravity(Gravity.BOTTOM);
        } else {
            datePicker.setDate(oldData, "yyyy-MM-dd");
        }

        // The listener is set again on every call, because the dialog is shared and must report to
        // the row that was just tapped.
        datePicker.setOnSelectListener(listener);
        datePicker.show();
    }

    /**
     * Builds the request from the edited houseDetail, including its version, and posts it for
     * orderId; nothing is sent until the detail has loaded.
     */
    private void submitResubmit() {
        if (houseDetail == null) {
            return;
        }

        HouseResubmitReq req = new HouseResubmitReq();
        req.setCheckInDate(houseDetail.getCheckInDate());
        // A null check-out date is sent as an empty string, but the check-in date is passed
        // through unchanged, even when it is null.
        req.setCheckOutDate(houseDetail.getCheckOutDate() == null ? "" : houseDetail.getCheckOutDate());
        req.setPersonType(houseDetail.getPersonType());
        req.setRoomId(houseDetail.getRoomId());
        req.setVersion(houseDetail.getVersion());
        req.setCommunityId(houseDetail.getCommunityId());

        Call<BaseResObj> call = ApiConfig.getRetrofit()
                .create(HouseApi.class)
                .resubmitOrder(orderId, req);
        showLoading();
        call.enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj baseResObj) {
                hideLoading();
                // Success means a non-null body with code 0, and only then does the screen close;
                // any other code leaves the screen open so the user can submit again.
                if (baseResObj != null && baseResObj.code == 0) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败");
                }
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMessage) {
                hideLoading();
                showToast("提交失败:" + errorCode);
            }
        });
    }

    /**
     * The record being edited. It is null until showHouseDetail succeeds, and all pickers write
     * their choices into it.
     */
    private HouseDetailRes.HouseDetailBean houseDetail;


    @Override
    public void showHouseDetail(HouseDetailRes response) {
        hideLoading();

        // A response with no data closes the screen, because there is nothing to edit.
        if (response.getData() == null) {
            showToast("加载详情失败");
            finish();
            return;
        }

        houseDetail = response.getData();
        oivChooseBuilding.setRightText(houseDetail.getCommunity());
        oivChooseBuildingHouseNum.setRightText(houseDetail.getRoom());
        // Type 1 (owner) and type 3 (family member) show the single move-in date row, and type 2
        // (tenant) shows the start and end rows; any other value changes neither the label nor the
        // rows.
        switch (houseDetail.getPersonType()) {
            case 1:
                oivChooseIdentity.setRightText("业主");

                oivRentEnterTime.setVisibility(View.VISIBLE);
                oivRentStartTime.setVisibility(View.GONE);
                oivRentEndTime.setVisibility(View.GONE);
                break;
            case 2:
                oivChooseIdentity.setRightText("租客");

                oivRentEnterTime.setVisibility(View.GONE);
                oivRentStartTime.setVisibility(View.VISIBLE);
                oivRentEndTime.setVisibility(View.VISIBLE);
                break;
            case 3:
                oivChooseIdentity.setRightText("家属");

                oivRentEnterTime.setVisibility(View.VISIBLE);
                oivRentStartTime.setVisibility(View.GONE);
                oivRentEndTime.setVisibility(View.GONE);
                break;
        }
        // Audit states 0 to 4 each map to a status text. Only state 3, not approved, makes the
        // resubmit button visible, and no branch hides it.
        switch (response.getData().getAuditState()) {
            case 0:
                houseCheckState.setText("待业主审核");
                break;
            case 1:
                houseCheckState.setText("业主审核不通过");
                break;
            case 2:
                houseCheckState.setText("待物业审核");
                break;
            case 3:
                houseCheckState.setText("审核未通过");
                tvResubmit.setVisibility(View.VISIBLE);
                break;
            case 4:
                houseCheckState.setText("审核通过");
                break;
        }
        // All three date rows are filled whether they are visible or not, so switching identity
        // later shows the dates that were loaded.
        oivRentEnterTime.setRightText(response.getData().getCheckInDate());
        oivRentStartTime.setRightText(response.getData().getCheckInDate());
        oivRentEndTime.setRightText(response.getData().getCheckOutDate());

    }

    /**
     * Only the message is shown, not the code, and the screen stays open.
     */
    @Override
    public void showError(String msg, String errorCode) {
        hideLoading();
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CHOOSE_TYPE) {
            // A null data intent leaves the type and the rows unchanged.
            if (data != null) {
                // A result with no type extra defaults to 1, the owner layout. The stored dates
                // are kept, so switching from tenant to owner shows checkInDate as the move-in
                // date.
                int type = data.getIntExtra("type", 1);
                houseDetail.setPersonType(type);
                if (type == 1) {
                    oivChooseIdentity.setRightText("业主");

                    oivRentStartTime.setVisibility(View.GONE);
                    oivRentEndTime.setVisibility(View.GONE);
                    oivRentEnterTime.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    oivChooseIdentity.setRightText("租客");

                    oivRentStartTime.setVisibility(View.VISIBLE);
                    oivRentEndTime.setVisibility(View.VISIBLE);
                    oivRentEnterTime.setVisibility(View.GONE);
                } else if (type == 3) {
                    oivChooseIdentity.setRightText("家属");

                    oivRentStartTime.setVisibility(View.GONE);
                    oivRentEndTime.setVisibility(View.GONE);
                    oivRentEnterTime.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
