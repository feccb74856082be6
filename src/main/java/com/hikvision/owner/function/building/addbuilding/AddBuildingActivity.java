/*
 * Adds a room or renews an existing stay. The user picks a community, a room, an identity type and
 * dates, can request a verification code, and then submits. onCreate reads the renewal flag and
 * the renewal record from the launching intent, locks the selection rows for a renewal, and fills
 * rows from that record and from the stored community. Community and room choices come back as
 * event-bus events from the picker screens, the identity type comes back through onActivityResult,
 * and all dates go through one shared date dialog. onViewClicked checks the row texts and calls
 * the presenter's addRoom or renewRoom, whose success callbacks close the screen.
 */
package com.hikvision.owner.function.building.addbuilding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import android.support.v4.content.ContextCompat;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.dialog.DatePickerDialog;
import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.commonlib.widget.edittext.OptionItemView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.building.bean.AddRoomReqObj;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.main.bean.HouseRes;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.register.CheckPeopleTypeAct;
import com.hikvision.owner.function.register.checkbuild.CheckBuildActivity;
import com.hikvision.owner.function.register.checkcommunity.CheckCommunityActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class AddBuildingActivity extends MVPBaseActivity<AddBuildingContract.AddBuildingView, AddBuildingPresenter>
        implements AddBuildingContract.AddBuildingView {
    @BindView(R.id.tv_toolbar_title)
    TextView          alarmTitle;
    @BindView(R.id.text9)
    TextView          text9;
    @BindView(R.id.toolbar)
    Toolbar           toolbar;
    @BindView(R.id.oiv_choose_building)
    OptionItemView    oiv_choose_building;
    @BindView(R.id.oiv_choose_building_house_num)
    OptionItemView    oiv_choose_building_house_num;
    @BindView(R.id.oiv_choose_identity)
    OptionItemView    oiv_choose_identity;
    @BindView(R.id.oiv_rent_start_time)
    OptionItemView    oiv_rent_start_time;
    @BindView(R.id.oiv_rent_end_time)
    OptionItemView    oiv_rent_end_time;
    @BindView(R.id.oiv_rent_enter_time)
    OptionItemView    oiv_rent_enter_time;
    @BindView(R.id.verify2)
    ClearEditText     verify2;
    @BindView(R.id.master_phone)
    ClearEditText     masterPhone;
    @BindView(R.id.get_verfiy2)
    TextView          getVerfiy2;
    /**
     * Room chosen on the floor picker, set only by onCheckedFloor; its id is what addRoom receives
     * for a new room.
     */
    CheckBuildResObj.DataBean   buildingRoom;
    /**
     * Not null once onCreate gets past the intent check: it starts as an empty bean, takes the
     * stored community id and name if any, and is replaced by chooseCommunity events.
     */
    private CommunityResObj.DataBean community;
    /**
     * Request code that pairs the identity picker launch with its result in onActivityResult.
     */
    static final int typeRequestCode = 101;
    /**
     * Identity code: 2 shows the start and end rows and sends those dates, while 1 and 3 show the
     * enter-date row and send enterDate. Defaults to 1.
     */
    int  identityType = 1;
    /**
     * Countdown timer of the latest verification-code request; cancelled when it reaches zero and
     * in onDestroy.
     */
    Timer verifyTimer;

    // 房屋的id
    private String        roomId;
    /**
     * Order of the stay being renewed, copied from reletBean and sent with renewRoom.
     */
    private String        orderId;
    // 区分是新增房屋还是续租（true表示续租，false表示新增）
    private boolean       relet;
    // 需要续租的租户信息
    HouseRes.HomeBean reletBean;
    /**
     * One dialog shared by all three date rows; created on first use and given the current row's
     * listener on every open.
     */
    private DatePickerDialog     datePickerDialog;

    /**
     * Dates are held as zero-padded yyyy-MM-dd strings, so String.compareTo orders them like
     * calendar dates; a month written 10 sorts after 09, where an unpadded 9 would sort after 10.
     * All three stay null until picked, and renewal values from reletBean fill only the row text,
     * not these fields.
     */
    private String startDate;
    private String endDate;
    private String enterDate;  // 入住时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addbuilding_act);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // The date-range rows start hidden; only the tenant identity shows them.
        oiv_rent_start_time.setVisibility(View.GONE);
        oiv_rent_end_time.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Without an intent nothing below runs and community stays null, which is why
        // onSelectHouseNumClicked checks it.
        if (intent == null) return;
        relet = intent.getBooleanExtra("relet",false);
        reletBean = (HouseRes.HomeBean) intent.getSerializableExtra("reletBean");
        // Only a renewal record supplies roomId and orderId; for a new room both stay null and
        // commit uses buildingRoom instead.
        if (reletBean != null) {
            roomId = reletBean.getRoomId();
            orderId = reletBean.getOrderId();
        }
        // 表示是续租（如果是续租，把能点击的文件都锁定）
        if (relet) {
            alarmTitle.setText("续租");
            oiv_choose_building.setArrowVisible(false);
            oiv_choose_building.setClickable(false);
            oiv_choose_building_house_num.setArrowVisible(false);
            oiv_choose_building_house_num.setClickable(false);
            oiv_choose_identity.setArrowVisible(false);
            oiv_choose_identity.setClickable(false);
            oiv_rent_enter_time.setArrowVisible(false);
            oiv_rent_enter_time.setClickable(false);
        }
        // 表示续租的是租户
        if (reletBean != null && reletBean.getPersonType() == 2) {
            oiv_choose_identity.setRightText("租客");
            oiv_rent_start_time.setVisibility(View.VISIBLE);
            oiv_rent_end_time.setVisibility(View.VISIBLE);
            oiv_rent_enter_time.setVisibility(View.GONE);
            oiv_rent_end_time.setRightText(reletBean.getCheckOutDate());
            oiv_rent_start_time.setRightText(reletBean.getCheckInDate());
            oiv_choose_building.setRightText(reletBean.getCommunity());
            oiv_choose_building_house_num.setRightText(reletBean.getRoom());
            // Puts commit on the tenant path, which reads the start and end row text preset just
            // above.
            identityType = 2;
        }
        // Makes sure a bean exists, so later reads and writes of the community id and name have a
        // target.
        if(community == null) {
            community = new CommunityResObj.DataBean();
        }
        // A stored community overrides the building row text, including the text a tenant renewal
        // just set from reletBean.
        if(!CommonUtils.isBlank(PrefsStore.getCommunityId(this))) {
            community.setId(PrefsStore.getCommunityId(this));
            community.setName(PrefsStore.getCommunityName(this));
            oiv_choose_building.setRightText(community.getName());
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick(R.id.oiv_choose_building)
    public void onSelectBuildClicked() {
        startActivity(new Intent(this, CheckCommunityActivity.class));
    }

    @OnClick(R.id.oiv_choose_building_house_num)
    public void onSelectHouseNumClicked() {
        if (community == null) return;
        Intent intent = new Intent(this, CheckBuildActivity.class);
        // The floor picker gets the community name and id as extras; its choice comes back through
        // the checkedFloor event, not as an activity result.
        intent.putExtra("name", community.getName());
        intent.putExtra("id", community.getId());
        intent.putExtra("position", 0);
        startActivity(intent);
    }
    @OnClick(R.id.oiv_rent_enter_time)
    public void onSelectEnterTimeClicked() {
        // enterDate is passed as the starting date, but on the dialog's very first open it starts
        // at today instead (see showDatePicker).
        showDatePicker(enterDate, new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateDesc, int year, int month, int day) {
                // Zero padding keeps the text in the "yyyy-MM-dd" form that setDate
                // parses.
                enterDate = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
                oiv_rent_enter_time.setRightText(enterDate);
                datePickerDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.oiv_choose_identity)
    public void onSelectTypeClicked() {
        Intent intent = new Intent(this, CheckPeopleTypeAct.class);
        intent.putExtra("type", identityType);
        startActivityForResult(intent, typeRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any non-null data updates the identity, and a missing type
        // extra counts as 1.
        if (requestCode == typeRequestCode) {
            if (data == null) {
                return;
            }
            identityType = data.getIntExtra("type", 1);
            // Each branch sets the label and swaps between the date-range rows and the enter-date
            // row; a code other than 1, 2 or 3 changes identityType but leaves the rows as they
            // were.
            if (identityType == 1) {
                oiv_choose_identity.setRightText("业主");
                oiv_rent_start_time.setVisibility(View.GONE);
                oiv_rent_end_time.setVisibility(View.GONE);
                oiv_rent_enter_time.setVisibility(View.VISIBLE);
            } else if (identityType == 2) {
                oiv_choose_identity.setRightText("租客");
                oiv_rent_start_time.setVisibility(View.VISIBLE);
                oiv_rent_end_time.setVisibility(View.VISIBLE);
                oiv_rent_enter_time.setVisibility(View.GONE);
            } else if (identityType == 3) {
                oiv_choose_identity.setRightText("家属");
                oiv_rent_start_time.setVisibility(View.GONE);
                oiv_rent_end_time.setVisibility(View.GONE);
                oiv_rent_enter_time.setVisibility(View.VISIBLE);
            }
        }
    }


    @Subscriber(tag = "checkedFloor")
    public void onCheckedFloor(Object object) {
        Log.d(logTag, "Actposition: checkedFloor");
        // A payload of any other type keeps the previous buildingRoom.
        if (object instanceof CheckBuildResObj.DataBean)
            buildingRoom = (CheckBuildResObj.DataBean) object;
        Log.d(logTag, "Actposition: buildingRoomObj=" + buildingRoom.toString());
        // Drops the first dash-separated segment of AllName and rejoins the rest, so A-3-12-1201
        // becomes 3-12-1201, and a name with no dash gives an empty string.
        String houseNumResult = "";
        if(buildingRoom.AllName != null) {
            String[] str = buildingRoom.AllName.split("-");
            if (str.length > 0) {
                for (int i = 1; i < str.length; i++) {
                    if(i != str.length -1) {
                        houseNumResult += str[i] + "-";
                    } else {
                        houseNumResult += str[i];
                    }
                }
            }
        }
        oiv_choose_building_house_num.setRightText(houseNumResult);
    }

    @Subscriber(tag = "chooseCommunity")
    public void onChooseCommunity(Object object) {
        // A payload of any other type keeps the current community, whose name is then shown again.
        if (object instanceof CommunityResObj.DataBean)
            community = (CommunityResObj.DataBean) object;
        if(community != null) {
            oiv_choose_building.setRightText(community.getName());
        }
    }

    // 开始时间
    @OnClick(R.id.oiv_rent_start_time)
    public void onR6Clicked() {
        // startDate and the row text, which commit reads, take the pick only when no end date is
        // set or the end date is later.
        showDatePicker(startDate,new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateDesc, int year, int month, int day) {
                String picked = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
                // The pick is compared only with the endDate field, not the end row text, so an
                // end date preset for a renewal is not checked here; commit checks both row texts.
                if (CommonUtils.isBlank(endDate)) {
                    startDate = picked;
                    oiv_rent_start_time.setRightText(startDate);
                    datePickerDialog.dismiss();
                } else {
                    // A pick equal to endDate gives 0 and is rejected too. The dialog closes
                    // either way, so after a rejection the user has to open it again.
                    if (endDate.compareTo(picked) <= 0) {
                        showToast("结束时间不能早于或等于开始时间");
                    } else {
                        startDate = picked;
                        oiv_rent_start_time.setRightText(startDate);
                    }
                    datePickerDialog.dismiss();
                }
            }
        });
    }

    // 结束时间
    @OnClick(R.id.oiv_rent_end_time)
    public void onR7Clicked() {
        // Mirrors the start picker: endDate and the row text take the pick only when no start
        // date is set or the end date is later than the start.
        showDatePicker(endDate, new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateDesc, int year, int month, int day) {
                String picked = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
                if (CommonUtils.isBlank(startDate)) {
                    endDate = picked;
                    oiv_rent_end_time.setRightText(endDate);
                    datePickerDialog.dismiss();
                } else {
                    // Equal dates give 0 and are rejected, the same rule commit applies.
                    if (picked.compareTo(startDate) <= 0) {
                        showToast("结束时间不能早于或等于开始时间");
                    } else {
                        endDate = picked;
                        oiv_rent_end_time.setRightText(endDate);
                    }
                    datePickerDialog.dismiss();
                }
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showDatePicker(String timeStr, DatePickerDialog.OnDateSelectedListener listener) {
        // The first call builds the dialog at today's date and ignores timeStr. Later calls move
        // it to timeStr, parsed as yyyy-MM-dd, the format every listener writes.
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar months count from 0, so adding 1 gives the same month numbering the
            // listeners format without adjustment.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DATE);
            datePickerDialog = new DatePickerDialog(this, currentYear, currentMonth, currentDay);
            datePickerDialog.setCanceledOnTouchOutside(true);
            Window window = datePickerDialog.getWindow();
            // Anchors the dialog to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
        } else {
            datePickerDialog.setDate(timeStr, "yyyy-MM-dd");
        }
        // The listener is replaced on each open, so only the row that opened the dialog receives
        // the pick.
        datePickerDialog.setOnSelectListener(listener);
        datePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its Timer thread posts no more view updates to a destroyed
        // screen.
        if(verifyTimer != null)
            verifyTimer.cancel();
    }

    @OnClick(R.id.get_verfiy2)
    public void onGetVerfiyClicked() {
        // A blank or malformed number stops here with a toast, before any request or countdown.
        String phoneStr = masterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入手机号!");
            return;
        } else {
            if (!CommonUtils.isMobileNumber(phoneStr)) {
                showToast(getString(R.string.phone_number_validation));
                return;
            }
        }
        // The countdown starts as soon as the request is sent, before any result arrives, and
        // keeps running if the request fails.
        presenter.requestVerifyCode(phoneStr);
        startCountdown(getVerfiy2, masterPhone);

    }

    /**
     * Ticks every 1000 ms starting at once: the first tick shows 59s, and the sixtieth reaches 0,
     * re-enables the phone field and the button, and cancels the timer. The phone field stays
     * disabled while counting. Ticks run on the Timer thread, so every view change goes through
     * runOnUiThread.
     */
    private synchronized void startCountdown(final TextView textView, final EditText editText) {
        textView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.resetpwd_btn_bg));
        verifyTimer = new Timer();
        verifyTimer.schedule(new TimerTask() {  // 定时器
            int seconds = 60;

            @Override
            public void run() {
                // A tick can fire after seconds reaches 0 but before the cancel posted to the UI
                // thread takes effect; this return keeps the count from going below 0.
                if (seconds == 0) return;
                --seconds;
                if (seconds == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setBackgroundDrawable(ContextCompat.getDrawable(AddBuildingActivity.this, R.drawable.resetpwd_btn_bg2));
                            editText.setEnabled(true);
                            textView.setText("重新获取");
                            textView.setClickable(true);
                            verifyTimer.cancel();
                        }
                    });
                } else { // 计时中
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editText.setEnabled(false);
                            textView.setClickable(false);
                            // seconds is read when this runnable runs on the UI thread, not when
                            // it was posted.
                            textView.setText(seconds + "s");
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onGetVerifySuccess(GetVerifyResObj resObj) {
        hideLoading();
        showToast("获取短信验证码成功");
    }

    @Override
    public void onVerifyFailed(String errorCode, String reason) {
        hideLoading();
        showToast(reason);
    }

    @Override
    public void onAddSuccess() {
        hideLoading();
        showToast("新增房屋成功");
        // Posts true under both tags so subscribers elsewhere can refresh before this screen
        // closes.
        postEvent(true, "UpdateBuildingList");
        postEvent(true, "UpdateCardNumbers");
        finish();
    }

    @Override
    public void onAddFailed(String errorCode, String reason) {
        hideLoading();
        showToast(reason);
    }

    // 续租成功
    @Override
    public void onRenewSuccess() {
        showToast("续租成功");
        finish();
    }

    @Override
    public void showErrorDialog(String errorString, String errorCode) {
        hideLoading();
        // The toast shows the errorCode argument, not errorString.
        showToast(errorCode);
    }


    @OnClick(R.id.commit_btn)
    public void onViewClicked() {
        // Validation reads the row texts rather than the backing fields, so renewal values preset
        // in onCreate count as filled.
        if (CommonUtils.isBlank(oiv_choose_building.getRightText().trim())) {
            showToast("小区不能为空");
            return;
        }
        if (CommonUtils.isBlank(oiv_choose_building_house_num.getRightText().trim())) {
            showToast("住所不能为空");
            return;
        }
        String sTime = oiv_rent_start_time.getRightText().trim();
        String eTime = oiv_rent_end_time.getRightText().trim();
        // On the tenant path both dates are required and the end must sort strictly after the
        // start; with zero-padded yyyy-MM-dd text this string comparison matches date order.
        if(identityType == 2) {
            if (CommonUtils.isBlank(sTime)) {
                showToast("请选择开始时间");
                return;
            }
            if (CommonUtils.isBlank(eTime)) {
                showToast("请选择结束时间");
                return;
            }
            if (eTime.compareTo(sTime) <= 0) {
                showToast("结束时间不能早于或等于开始时间");
                return;
            }
        }
        // Codes 1 and 3 need enterDate, which only the enter-date picker sets.
        if (identityType == 1 || identityType == 3) {
            if (CommonUtils.isBlank(enterDate)) {
                showToast("请填写入住时间");
                return;
            }
        }
        AddRoomReqObj request = new AddRoomReqObj();
        // Both branches send personType and communityId. Only the tenant branch sends a check-out
        // date; check-in comes from the start row for tenants and from enterDate otherwise.
        if(identityType == 2) {
            request.setPersonType(identityType);
            request.setCommunityId(community != null ? community.getId() : null);
            request.setCheckInDate(sTime);
            request.setCheckOutDate(eTime);
        } else {
            request.setPersonType(identityType);
            request.setCommunityId(community != null ? community.getId() : null);
            request.setCheckInDate(enterDate);
        }
        // A renewal sends the roomId and orderId taken from reletBean; a new room sends the id of
        // the room picked through the checkedFloor event.
        if(relet) {
            request.setOrderId(orderId);
            presenter.renewRoom(roomId, orderId, request);
        } else {
            presenter.addRoom(buildingRoom.getId(), request);
        }
        // Loading is shown after the request is sent; the add and error callbacks hide it.
        showLoading();
    }

}
