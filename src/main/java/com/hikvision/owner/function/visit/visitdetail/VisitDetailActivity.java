/*
 * Shows one visitor reservation as a form, and lets the user create it, resubmit it, or view it
 * and then edit it. The launch intent's EXTRA_TYPE picks a mode, and initViews maps that mode to
 * the private state field. That state later decides which fields are enabled, whether submit asks
 * for confirmation, and whether submitVisit builds an add or an update request for the presenter.
 * In add mode the form starts from a blank bean seeded with the stored community; in the other
 * modes the bean arrives through the tagged onVisitEvent subscriber and fillForm copies it into
 * the views. Room, reason and province choices come back through a second subscriber,
 * onActivityResult and showProvinces, and a successful add or edit opens QRActivity and closes
 * this page.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.function.visit.bean.VisitAddReqBean;
import com.hikvision.owner.function.visit.bean.VisitResPBean;
import com.hikvision.owner.function.visit.bean.VisitUpdateReqBean;
import com.hikvision.owner.function.visit.chooseroom.ChooseRoomAct;
import com.hikvision.owner.function.visit.widget.DateTimePickerDialog;
import com.hikvision.owner.function.visit.widget.InputEditext;
import com.hikvision.owner.function.visit.widget.ProvincePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.Subscriber;

/**
 * 访客详情页
 * <p>
 * 新增访客，访客详情（查看，编辑）
 */

public class VisitDetailActivity extends MVPBaseActivity<VisitDetailContract.View2, VisitDetailPresenter>
        implements VisitDetailContract.View2 {

    /**
     * Intent extra key whose int value selects MODE_ADD, MODE_EDIT or MODE_VIEW. initViews falls
     * back to MODE_ADD when the extra is absent. Any other value matches no switch branch, so
     * state keeps its initial STATE_VIEW.
     */
    public static String EXTRA_TYPE = "type";
    public static final int MODE_ADD = 1003;
    public static final int MODE_EDIT = 1004;
    public static final int MODE_VIEW = 1005;


    /**
     * The reservation the form shows. It is null until add mode builds a blank one or onVisitEvent
     * delivers one, and onStart uses that null to decide whether to post its start event. The back
     * key clears it.
     */
    private VisitResPBean.RowsBean visitBean;

    /**
     * Built on the first showProvinces call and reused afterwards, so the province list it was
     * created with stays in use.
     */
    private ProvincePickerDialog provinceDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.qr_code_ll)
    LinearLayout qrCodeRoot;
    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.visit_name_et)
    InputEditext visitName;//姓名
    @BindView(R.id.xing1)
    TextView xing1;//姓名的星号
    @BindView(R.id.visit_id_et)
    InputEditext visitIdEt;//证件号编辑框
    @BindView(R.id.gender_group)
    RadioGroup gender_group;
    @BindView(R.id.gender_man)
    RadioButton man;//性别男
    @BindView(R.id.gender_women)
    RadioButton women;//性别女
    @BindView(R.id.visit_roomnum_et)
    TextView roomNum;//房号
    @BindView(R.id.xing3)
    TextView xing3;
    @BindView(R.id.visit_community_et)
    TextView communityName;//小区
    @BindView(R.id.xing4)
    TextView xing4;
    @BindView(R.id.visit_arrive_tv)
    TextView visitArriveTime;//到访时间
    @BindView(R.id.xing5)
    TextView xing5;
    @BindView(R.id.visit_left_tv)
    TextView visitLeftTime;//离开时间
    @BindView(R.id.xing6)
    TextView xing6;
    @BindView(R.id.visit_reason_ll)
    LinearLayout visitReason_ll;//访问原因
    @BindView(R.id.visit_reason_tv)
    TextView visitReason_tv;
    @BindView(R.id.visit_license_plate_number_select_ll)
    LinearLayout visitLicensePlateNumberSelect;
    @BindView(R.id.ll_license_plate_number)
    LinearLayout llLicensePlateNumber;
    @BindView(R.id.editvisit)
    TextView editVisit;
    @BindView(R.id.province_selected_tv)
    TextView provinceSelected;
    @BindView(R.id.visit_license_plate_number_et)
    InputEditext visitLicensePlateNumberEt;
    @BindView(R.id.visit_name_ll)
    LinearLayout visitName_ll;
    /**
     * Internal form states, separate from the MODE_* intent values. Add and resubmit both send an
     * add request, edit sends an update request, and view keeps the form disabled. STATE_EDIT is
     * reached only from STATE_VIEW through the edit button.
     */
    private int STATE_EDIT = 0;//编辑状态
    private int STATE_VIEW = 1;//查看状态
    private int STATE_ADD = 2;//添加状态
    private int STATE_RESUBMIT = 3;//重新提交状态

    private int state=STATE_VIEW;
    /**
     * 1 for the male radio button and 0 for the female one, as written by setGender; it is sent
     * unchanged in both request beans.
     */
    private int gender;//性别
    /**
     * The Calendars validateForm checks. submitVisit reads the displayed text instead, so every
     * change to these Calendars also rewrites the matching TextView.
     */
    private Calendar arriveTime;
    private Calendar leaveTime;
    /**
     * Supplies the room id sent on submit. fillForm creates it from the bean's room id, and
     * onRoomSelected or showChooseRooms replaces it with a full selection.
     */
    private ChooseRoomBean chosenRoom;




    /**
     * One picker shared by the arrival and leave fields. Each click resets its title, calendar and
     * listener, so the chosen time goes to the field that opened it.
     */
    DateTimePickerDialog dateDialog;
    ConfirmDialog dialog;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitdetail);

        ButterKnife.bind(this);
        // Sets the ISO formatter to the device zone before initViews can reach fillForm, so stored
        // times are parsed and shown in local time.
        isoFormat.setTimeZone(TimeZone.getDefault());
        initViews();
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar);

        int type = getIntent().getIntExtra(EXTRA_TYPE, MODE_ADD);
        switch (type) {
            case MODE_ADD://新增访客
                submit.setVisibility(View.VISIBLE);
                tvToolBarTitle.setText("新增访客");
                submit.setText("提交");
                qrCodeRoot.setVisibility(View.GONE);
                editVisit.setVisibility(View.GONE);
                state = STATE_ADD;
                // The blank bean defaults to male (gender 1). It takes the community id and name
                // from PrefsStore only when an id is stored; otherwise the community field stays
                // empty. Because visitBean is now non-null, onStart will not post its start event.
                visitBean = new VisitResPBean.RowsBean();
                String communityId = PrefsStore.getCommunityId(this);
                String community = PrefsStore.getCommunityName(this);
                visitBean.setGender(1);
                if (!CommonUtils.isBlank(communityId)) {
                    visitBean.setDestCommunityId(communityId);
                    visitBean.setDestCommunityName(community);
                }
                setStarsVisible(true);
                setFormEnabled(true);
                setGender(1);
                fillForm(visitBean);

                presenter.requestOssCertificate();

                break;
            // Sets the resubmit state but leaves the form as the layout defines it. The required
            // markers and enabling are applied in onVisitEvent once the bean arrives.
            case MODE_EDIT://访客编辑
                submit.setVisibility(View.VISIBLE);
                tvToolBarTitle.setText("访客详情");
                submit.setText("重新提交");
                qrCodeRoot.setVisibility(View.GONE);
                editVisit.setVisibility(View.GONE);
                state = STATE_RESUBMIT;
                break;
            // Shows the QR entry and edit button and disables the form; tapping edit later
            // switches to STATE_EDIT.
            case MODE_VIEW://访客查看
                submit.setVisibility(View.GONE);
                tvToolBarTitle.setText("访客详情");
                submit.setText("提交");
                qrCodeRoot.setVisibility(View.VISIBLE);
                editVisit.setVisibility(View.VISIBLE);
                state = STATE_VIEW;
                setStarsVisible(false);
                setFormEnabled(false);
                break;
        }

        // Keeps the gender field and label colors in step with the radio group. Any checked id
        // other than the male button counts as female.
        gender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gender_man) {
                    setGender(1);
                } else {
                    setGender(0);
                }
            }
        });

        // Pre-fills the plate prefix with the province saved after the last successful submit. A
        // plate that fillForm loads later replaces it with that plate's own first character.
        provinceSelected.setText(PrefsStore.getProvince(this));

        // getPlateNumber upper-cases the value that is sent, whatever this field displays.
        visitLicensePlateNumberEt.setTransformationMethod(new AllCapsTransformation());
    }

    /**
     * Receives the reservation posted under the "visitdetail" tag and ignores other event types.
     * In resubmit state it also shows the required markers and enables the form; in view state the
     * form stays disabled.
     */
    @Subscriber(tag = "visitdetail")
    private void onVisitEvent(Object event) {
        if (event instanceof VisitResPBean.RowsBean) {
            visitBean = (VisitResPBean.RowsBean) event;
            if (state == STATE_RESUBMIT) {
                setStarsVisible(true);
                setFormEnabled(true);
            }
            if (null != visitBean)
                setGender(visitBean.getGender());
            else
                setGender(0);
            fillForm(visitBean);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 只在表单尚未填过时请求选中的预约，返回本页时不覆盖用户的修改
        if (visitBean == null) {
            postEvent("start", "VisitdetailisCreate");
        }
    }

    /**
     * Copies a bean into the views. Name, plate and ID number are written only when present, so
     * blank values leave what is already in those fields. Community and room are always
     * overwritten, with blank becoming empty text. fillTimes runs even for a null bean and resets
     * the times to their defaults.
     */
    private void fillForm(VisitResPBean.RowsBean visitBean) {
        if (visitBean != null) {
            String visitorName = visitBean.getVisitorName();
            if (!TextUtils.isEmpty(visitorName)) {
                visitName.setText(visitorName);
                visitName.setSelection(visitName.length());
            }

            String license = visitBean.getCarLicensePlate();
            // Splits a stored plate into its first character, shown as the province prefix, and
            // the rest in the edit field; for example, a seven-character plate puts one character
            // on the prefix and six in the field. A one-character plate is skipped.
            if (!TextUtils.isEmpty(license) && license.length() > 1) {
                provinceSelected.setText(license.substring(0, 1));
                visitLicensePlateNumberEt.setText(license.substring(1));
            }


            String passportNo = visitBean.getPagerNumber();
            if (!TextUtils.isEmpty(passportNo))
                visitIdEt.setText(passportNo);

            if (visitBean.getGender() == 0) {
                gender_group.check(R.id.gender_women);
                setGender(0);
            } else {
                gender_group.check(R.id.gender_man);
                setGender(1);
            }

            if (!CommonUtils.isBlank(visitBean.getDestCommunityName())) {
                communityName.setText(visitBean.getDestCommunityName());

            } else {
                communityName.setText("");
            }

            if (!CommonUtils.isBlank(visitBean.getDestRoomName())) {
                roomNum.setText(visitBean.getDestRoomName());
            } else {
                roomNum.setText("");
            }
            // Keeps only the room id from the bean, which is all submitVisit needs; the room text
            // comes from the bean's room name instead.
            if (chosenRoom == null) {
                chosenRoom = new ChooseRoomBean();
            }
            chosenRoom.setRoomId(visitBean.getDestRoomId());

            visitReason_tv.setText(visitBean.getVisitReason());
        }
        fillTimes(visitBean);
    }

    /**
     * Toggles the asterisks beside the required fields. They are shown whenever the form is
     * editable.
     */
    private void setStarsVisible(boolean show) {
        if (show) {
            xing1.setVisibility(View.VISIBLE);
            xing3.setVisibility(View.VISIBLE);
            xing4.setVisibility(View.VISIBLE);
            xing5.setVisibility(View.VISIBLE);
            xing6.setVisibility(View.VISIBLE);
        } else {
            xing1.setVisibility(View.GONE);
            xing3.setVisibility(View.GONE);
            xing4.setVisibility(View.GONE);
            xing5.setVisibility(View.GONE);
            xing6.setVisibility(View.GONE);
        }
    }

    /**
     * The plate prefix selector is not disabled here; onViewClick gates the province picker by
     * state instead.
     */
    private void setFormEnabled(boolean enable) {
        visitName.setEnabled(enable);
        visitIdEt.setEnabled(enable);
        man.setEnabled(enable);
        women.setEnabled(enable);
        roomNum.setEnabled(enable);
        visitArriveTime.setEnabled(enable);
        visitLeftTime.setEnabled(enable);
        visitReason_ll.setEnabled(enable);
        visitLicensePlateNumberEt.setEnabled(enable);
    }

    /**
     * Any nonzero value counts as male, matching fillForm, which also tests only for 0. Updates
     * the label colors and the value sent on submit, but checks no radio button itself.
     */
    private void setGender(int gender) {
        if (gender == 0) {
            man.setTextColor(getResources().getColor(R.color.unselect));
            women.setTextColor(getResources().getColor(R.color.select));
        } else {
            man.setTextColor(getResources().getColor(R.color.select));
            women.setTextColor(getResources().getColor(R.color.unselect));
        }
        this.gender = gender;
    }


    /**
     * Defaults are now for arrival and now plus one day for leaving. The lenient Calendar rolls
     * past the month end, so day 31 + 1 becomes day 1 of the next month. These defaults stay
     * unless the bean carries both ISO times and both parse.
     */
    private void fillTimes(VisitResPBean.RowsBean visitBean) {
        arriveTime = Calendar.getInstance();
        leaveTime = Calendar.getInstance();
        leaveTime.set(Calendar.DAY_OF_MONTH, arriveTime.get(Calendar.DAY_OF_MONTH) + 1);


        if (visitBean == null) {
            visitArriveTime.setText(displayFormat.format(new Date(arriveTime.getTimeInMillis())));
            visitLeftTime.setText(displayFormat.format(new Date(leaveTime.getTimeInMillis())));
            return;
        }

        String leaveString = visitBean.getVisitorLeaveTime();
        String arriveString = visitBean.getQrEffectiveTime();

        // If either time is missing, both fields show defaults, so the form never mixes one stored
        // time with one default time.
        if (CommonUtils.isBlank(leaveString) || CommonUtils.isBlank(arriveString)) {
            visitArriveTime.setText(displayFormat.format(new Date(arriveTime.getTimeInMillis())));
            visitLeftTime.setText(displayFormat.format(new Date(leaveTime.getTimeInMillis())));
            return;
        }
        try {
            // The Z in isoFormat expects a numeric offset such as +0800. Both strings are parsed
            // before anything is written, so a failure on either leaves views and Calendars
            // untouched.
            Date arriveDate = isoFormat.parse(arriveString);
            Date leaveDate = isoFormat.parse(leaveString);
            visitArriveTime.setText(displayFormat.format(arriveDate));
            visitLeftTime.setText(displayFormat.format(leaveDate));
            arriveTime.setTime(arriveDate);
            leaveTime.setTime(leaveDate);

            // A reservation whose leave time has passed cannot be edited, so the edit button is
            // hidden. In add and resubmit states the button is already hidden by initViews.
            if (leaveDate.before(new Date()) && (state == STATE_VIEW || state == STATE_EDIT)) {//离开时间早于当前时间，不能编辑
                editVisit.setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            // Neither Calendar was changed before the failure, so they still hold defaults; they
            // are rebuilt anyway with the same now and now-plus-one-day rule.
            visitArriveTime.setText(displayFormat.format(new Date(arriveTime.getTimeInMillis())));
            visitLeftTime.setText(displayFormat.format(new Date(leaveTime.getTimeInMillis())));
            arriveTime = Calendar.getInstance();
            leaveTime = Calendar.getInstance();
            leaveTime.set(Calendar.DAY_OF_MONTH, arriveTime.get(Calendar.DAY_OF_MONTH) + 1);
            e.printStackTrace();
        }

    }


    /**
     * The format for reading the bean's times and writing request times. displayFormat has minute
     * precision, so a time sent after passing through the display text always has zero seconds.
     */
    private SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * One handler for every tappable view, dispatched by identity against the bound views.
     */
    @OnClick({R.id.editvisit, R.id.submit, R.id.visit_reason_ll, R.id.visit_arrive_tv, R.id.visit_left_tv, R.id.qr_code_ll, R.id.visit_roomnum_et,
            R.id.visit_license_plate_number_select_ll, R.id.ll_license_plate_number})
    public void onViewClick(View view) {
        if (view == editVisit) {
            // Editing starts only from view state. The button is hidden afterwards, so this page
            // offers no way back to view state.
            if (state == STATE_VIEW) {
                state = STATE_EDIT;
                submit.setVisibility(View.VISIBLE);
                setStarsVisible(true);
                setFormEnabled(true);
                editVisit.setVisibility(View.GONE);
            }
        } else if (view == submit) {
            if (!validateForm()) {
                return;
            }
            // Any state other than add asks for confirmation before sending. The dialog field
            // holds the dialog so that its buttons can dismiss it.
            if (state != STATE_ADD) {
                dialog = new ConfirmDialog.Builder(this)
                        .setTitle("提交")
                        .setMessage("确认重新提交访客预约？")
                        .setNegativeButton("取消", v -> {
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", v -> {
                            if (null != dialog) {
                                dialog.dismiss();
                            }

                            submitVisit();

                        })
                        .create();
                dialog.show();
            } else {
                submitVisit();
            }

        } else if (view == visitReason_ll) {
            // The reason page gets the current text and returns the new text in onActivityResult
            // under the same extra key.
            Intent intent = new Intent();
            intent.setClass(this, VisitReasonActivity.class);
            intent.putExtra(VisitReasonActivity.reasonExtraKey,
                    String.valueOf(visitReason_tv.getText()));
            startActivityForResult(intent, VisitReasonActivity.requestCode);
        } else if (view == visitArriveTime) {
            // The first use creates the shared picker seeded with arriveTime; later uses retarget
            // the existing picker.
            if (dateDialog == null) {
                dateDialog = DateTimePickerDialog.create(this, arriveTime, null, "来访时间");
            } else {
                dateDialog.setTitle("来访时间");
                dateDialog.setCalendar(arriveTime);
            }
            dateDialog.setListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                    // Writes the picked values into the Calendar. Seconds and milliseconds keep
                    // their earlier values, which the minute-precision text drops.
                    arriveTime.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);
                    visitArriveTime.setText(displayFormat.format(new Date(arriveTime.getTimeInMillis())));
                }
            });
            dateDialog.show();
        } else if (view == visitLeftTime) {
            if (dateDialog == null) {
                dateDialog = DateTimePickerDialog.create(this, leaveTime, null, "离开时间");
            } else {
                dateDialog.setTitle("离开时间");
                dateDialog.setCalendar(leaveTime);
            }
            dateDialog.setListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                    leaveTime.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);
                    visitLeftTime.setText(displayFormat.format(new Date(leaveTime.getTimeInMillis())));
                }
            });
            dateDialog.show();
        } else if (view == qrCodeRoot) {
            // Opens the QR page for the loaded reservation. The address is the community name and
            // the room name joined without a separator.
            if (visitBean != null) {
                Intent intent = new Intent();
                intent.putExtra(QRActivity.dataKey, visitBean.getQrCode());
                intent.putExtra(QRActivity.timeKey, visitBean.getVisitorLeaveTime());
                intent.putExtra(QRActivity.reservationKey, visitBean.getVisitorReservationId());
                intent.putExtra(QRActivity.addressKey, visitBean.getDestCommunityName() + visitBean.getDestRoomName());
                intent.setClass(this, QRActivity.class);
                startActivity(intent);
            }
        } else if (view == roomNum) {
            // The chosen room comes back through onRoomSelected on the "chooseHouseNum" tag, not
            // as an activity result.
            startActivity(new Intent(this, ChooseRoomAct.class));
        } else if ((view == visitLicensePlateNumberSelect || view == llLicensePlateNumber)
                && (state == STATE_EDIT || state == STATE_ADD || state == STATE_RESUBMIT)) {
            // Province picking is allowed in every editable state, and the presenter answers
            // through showProvinces.
            presenter.loadProvinces();
        }
    }

    /**
     * Builds the request from the current views, not from visitBean, so anything typed since
     * fillForm is sent. Add and resubmit both create a reservation through addVisit; only edit
     * state sends an update carrying the loaded reservation id. The community id always comes from
     * PrefsStore.
     */
    private void submitVisit() {
        if (state == STATE_ADD || state == STATE_RESUBMIT) {
            VisitAddReqBean addBean = new VisitAddReqBean();
            addBean.setDestCommunityId(PrefsStore.getCommunityId(this));
            // chosenRoom is set by fillForm or the room callbacks, while validateForm's room check
            // looks only at the displayed text.
            addBean.setDestRoomId(chosenRoom.getRoomId());
            addBean.setGender(gender);
            addBean.setVisitorName(visitName.getText().toString());
            addBean.setPagerNumber(visitIdEt.getText().toString());
            addBean.setCarLicensePlate(getPlateNumber());
            String arriveTime = "";
            String leaveTime = "";
            try {
                // Converts the displayed text to a Date with displayFormat, then to an ISO string.
                // If parsing fails, that time is sent as an empty string.
                arriveTime = isoFormat.format(displayFormat.parse(visitArriveTime.getText().toString()));
                leaveTime = isoFormat.format(displayFormat.parse(visitLeftTime.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            addBean.setQrEffectiveTime(arriveTime);
            addBean.setVisitorLeaveTime(leaveTime);
            addBean.setVisitReason(String.valueOf(visitReason_tv.getText()));
            presenter.addVisit(addBean);
        } else if (state == STATE_EDIT) {
            VisitUpdateReqBean updateBean = new VisitUpdateReqBean();
            updateBean.setDestCommunityId(PrefsStore.getCommunityId(this));
            updateBean.setDestRoomId(chosenRoom.getRoomId());
            updateBean.setGender(gender);
            updateBean.setVisitorName(visitName.getText().toString());
            updateBean.setPagerNumber(visitIdEt.getText().toString());
            updateBean.setCarLicensePlate(getPlateNumber());

            String arriveTime = "";
            String leaveTime = "";
            try {
                arriveTime = isoFormat.format(displayFormat.parse(visitArriveTime.getText().toString()));
                leaveTime = isoFormat.format(displayFormat.parse(visitLeftTime.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            updateBean.setQrEffectiveTime(arriveTime);
            updateBean.setVisitorLeaveTime(leaveTime);
            // Ties the update to the reservation that onVisitEvent loaded.
            updateBean.setVisitorReservationId(this.visitBean.getVisitorReservationId());
            updateBean.setVisitReason(String.valueOf(visitReason_tv.getText()));
            presenter.updateVisit(updateBean);
        }
    }

    private boolean isAfter(Calendar left, Calendar right) {
        return left.after(right);
    }

    private boolean isBefore(Calendar left, Calendar right) {
        return left.before(right);
    }

    //时间间隔超过72小时？
    private boolean isOverMaxDuration(Calendar start, Calendar end) {
        // 72 hours is 1000 × 60 × 60 × 72 = 259,200,000 ms, computed in long. The comparison is
        // strict, so a gap of exactly 72 hours passes and one minute more fails.
        return end.getTimeInMillis() - start.getTimeInMillis() > 1000L * 60L * 60L * 72L;
    }

    //预约成功
    @Override
    public void onAddSuccess(VisitResPBean.RowsBean rowsBean) {
        // Only a non-null result counts; on null the page stays open with no message. On success
        // it saves the province prefix for the next form, opens the QR page and closes this one.
        if (rowsBean != null) {
            PrefsStore.setProvince(this, provinceSelected.getText().toString());
            ToastHelper.showToast(this, "预约成功", "");
            Intent intent = new Intent();
            intent.putExtra(QRActivity.dataKey, rowsBean.getQrCode());
            intent.putExtra(QRActivity.timeKey, rowsBean.getVisitorLeaveTime());
            intent.putExtra(QRActivity.reservationKey, rowsBean.getVisitorReservationId());
            intent.putExtra(QRActivity.addressKey, rowsBean.getDestCommunityName() + rowsBean.getDestRoomName());
            intent.setClass(this, QRActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAddError(String code, String msg) {
        // Shows the server message when there is one, or a generic failure text otherwise.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(this, msg, "");
        } else {
            ToastHelper.showToast(this, "预约访客失败");
        }
    }


    //编辑访客成功
    @Override
    public void onEditSuccess(VisitResPBean.RowsBean bean) {
        // Unlike onAddSuccess, this saves the province and closes the page even when the returned
        // bean is null.
        PrefsStore.setProvince(this, provinceSelected.getText().toString());
        ToastHelper.showToast(this, "编辑信息成功", "");
        if (bean != null) {
            Intent intent = new Intent();
            intent.putExtra(QRActivity.dataKey, bean.getQrCode());
            intent.putExtra(QRActivity.timeKey, bean.getVisitorLeaveTime());
            intent.putExtra(QRActivity.reservationKey, bean.getVisitorReservationId());
            intent.putExtra(QRActivity.addressKey, bean.getDestCommunityName() + bean.getDestRoomName());
            intent.setClass(this, QRActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onEditError(String code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(this, msg, "");
        } else {
            ToastHelper.showToast(this, "编辑信息失败");
        }
    }

    @Override
    public void showProvinces(List<String> provinces) {
        // The first call builds the dialog with the given list, and later calls only update the
        // highlighted province. A second tap while the dialog is showing dismisses it.
        if (provinceDialog == null) {
            provinceDialog = new ProvincePickerDialog(this, provinces, province -> provinceSelected.setText(province));
        }
        provinceDialog.setSelectedProvince(provinceSelected.getText().toString());
        if (provinceDialog.isShowing()) {
            provinceDialog.dismiss();
        } else {
            provinceDialog.show();
        }
    }


    //验证表单
    private boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure with its own toast. The time
        // checks use arriveTime and leaveTime, which the picker listeners and fillTimes keep in
        // step with the shown text.
        if (!isNameValid()) {//姓名填写不完整
            ToastHelper.showToast(this, "姓名填写不完整", "");
            return false;
        }

        if (!hasRoomSelected()) {//未选择楼栋、房号

            ToastHelper.showToast(this, "未选择楼栋房号", "");
            return false;
        }

        if (!hasValidText()) {//不能包含表情等特殊符号
            ToastHelper.showToast(this, "不能包含表情等特殊符号", "");
            return false;
        }
        if (!isPlateValid()) {
            ToastHelper.showToast(this, "请输入正确的车牌号", "");
            return false;
        }

        // Compared with the moment of submitting, so a loaded reservation whose leave time has
        // passed needs a new leave time before it can be resubmitted.
        if (isBefore(leaveTime, Calendar.getInstance())) {//离开时间不能早于当前时间
            ToastHelper.showToast(this, "离开时间不能早于当前时间", "");
            return false;
        }

        if (isOverMaxDuration(arriveTime, leaveTime)) {//到访到离开不能超过72小时
            ToastHelper.showToast(this, "到访到离开不能超过72小时", "");
            return false;
        }

        // A leave time before arrival gives a negative gap, which passes the 72-hour check, so
        // this later rule is what rejects it.
        if (isBefore(leaveTime, arriveTime)) {//离开时间不能早于到访时间
            ToastHelper.showToast(this, "离开时间不能早于到访时间", "");
            return false;
        }
        return true;
    }


    private boolean isNameValid() {
        // Requires at least two characters after trimming; for example, " A " trims to one
        // character and fails.
        return !(visitName.getText() == null || visitName.getText().toString().trim().length() < 2);
    }

    private boolean hasValidText() {
        // Name, ID number and reason are each checked with CommonUtils.hasInvalidChars, and any
        // single failure rejects the form.
        boolean nameInvalid = CommonUtils.hasInvalidChars(String.valueOf(visitName.getText()));
        boolean idInvalid = CommonUtils.hasInvalidChars(String.valueOf(visitIdEt.getText()));
        boolean resonInvalid = CommonUtils.hasInvalidChars(String.valueOf(visitReason_tv.getText()));
        return !nameInvalid && !idInvalid && !resonInvalid;
    }

    /**
     * 验证车牌是否合法
     */
    private boolean isPlateValid() {
        // An empty typed part means no plate, which is allowed. Otherwise the whole upper-cased
        // plate must match the standard-format pattern or the looser one: one Chinese character, a
        // letter, four letters, digits or underscores, then a final letter, digit, underscore or
        // Chinese character.
        String license = getPlateNumber();

        if (TextUtils.isEmpty(license)) {
            return true;
        }


        String carRegex = "^(京[A-HJ-NPQY]|沪[A-HJ-N]|津[A-HJ-NPQR]|渝[A-DFGHN]|冀[A-HJRST]|晋[A-FHJ-M]|蒙[A-HJKLM]|辽[A-HJ-NP]|吉[A-HJK]|黑[A-HJ-NPR]|苏[A-HJ-N]|浙[A-HJKL]|皖[A-HJ-NP-S]|闽[A-HJK]|赣[A-HJKLMS]|鲁[A-HJ-NP-SUVWY]|豫[A-HJ-NP-SU]|鄂[A-HJ-NP-S]|湘[A-HJ-NSU]|粤[A-HJ-NP-Y]|桂[A-HJ-NPR]|琼[A-F]|川[A-HJ-MQ-Z]|贵[A-HJ]|云[AC-HJ-NP-SV]|藏[A-HJ]|陕[A-HJKV]|甘[A-HJ-NP]|青[A-H]|宁[A-E]|新[A-HJ-NP-S])([0-9A-HJ-NP-Z]{4}[0-9A-HJ-NP-Z挂试]|[0-9]{4}学|[A-D0-9][0-9]{3}警|[DF][0-9A-HJ-NP-Z][0-9]{4}|[0-9]{5}[DF])$|^WJ[京沪津渝冀晋蒙辽吉黑苏浙皖闽赣鲁豫鄂湘粤桂琼川贵云藏陕甘青宁新]?[0-9]{4}[0-9JBXTHSD]$|^(V[A-GKMORTV]|K[A-HJ-NORUZ]|H[A-GLOR]|[BCGJLNS][A-DKMNORVY]|G[JS])[0-9]{5}$|^[0-9]{6}使$|^([沪粤川渝辽云桂鄂湘陕藏黑]A|闽D|鲁8-|蒙[AEH])[0-9]{4}领$|^粤Z[0-9A-HJ-NP-Z][0-9]{3}[港澳]$";
        String mobileRegex = "^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\\u4e00-\\u9fa5]$";

        Pattern carPlateRegexPattern = Pattern.compile(carRegex);
        Pattern mobilePlateRegexPattern = Pattern.compile(mobileRegex);

        Matcher carMatcher = carPlateRegexPattern.matcher(license);
        Matcher mobileMatcher = mobilePlateRegexPattern.matcher(license);

        return carMatcher.matches() || mobileMatcher.matches();
    }


    private boolean hasRoomSelected() {
        // Only the displayed room text is checked; fillForm or the room callbacks set it.
        return !(roomNum.getText() == null || roomNum.getText().length() <= 0);
    }

    private boolean isLeaveAfterNow() {
        try {
            return displayFormat.parse(visitLeftTime.getText().toString()).after(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "" when nothing is typed, even if a prefix is shown, so a prefix alone is not a
     * plate. Otherwise it joins prefix and typed text and upper-cases them, so "ab123" is sent as
     * the prefix plus "AB123".
     */
    private String getPlateNumber() {
        String first = provinceSelected.getText().toString();
        String second = visitLicensePlateNumberEt.getText().toString();

        if (TextUtils.isEmpty(second)) {
            return "";
        }

        return (first + second).toUpperCase();
    }

    /**
     * 回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reason request is handled. A null Intent leaves the reason unchanged, and
        // resultCode is not checked, so any returned Intent is applied.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VisitReasonActivity.requestCode) {
            if (data == null) {
                return;
            }
            String result = data.getStringExtra(VisitReasonActivity.reasonExtraKey);
            visitReason_tv.setText(result);
        }
    }


    //房间信息选中
    @Subscriber(tag = "chooseHouseNum")
    public void onRoomSelected(Object room) {
        // A non-room event keeps the previous chosenRoom and only rewrites the text from it. The
        // text reads building-unit-room, for example 3-2-501.
        if (room instanceof ChooseRoomBean) {
            chosenRoom = (ChooseRoomBean) room;
        }
        roomNum.setText(chosenRoom.getBuilding() + "-" + chosenRoom.getUnit() + "-" + chosenRoom.getRoom());
    }

    //房间渲染
    @Override
    public void showChooseRooms(List<ChooseRoomBean> rooms) {
        // Takes the first room of a non-empty list as the selection; a null or empty list leaves
        // the current selection unchanged.
        if (rooms != null && rooms.size() > 0) {
            ChooseRoomBean chosenRoom = rooms.get(0);
            VisitDetailActivity.this.chosenRoom = chosenRoom;
            roomNum.setText(chosenRoom.getBuilding() + "-" + chosenRoom.getUnit() + "-" + chosenRoom.getRoom());
        }
    }

    //获取房间信息失败
    @Override
    public void onRoomError(String code, String msg) {
        // Closes the loading indicator before showing the error code and message.
        LoadingDialogHelper.cancel();
        ToastHelper.showToast(this, "获取户室失败，code: " + code + " 信息：" + msg, "");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the bean and room and finishes, and the key is then still passed to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            visitBean = null;
            chosenRoom = null;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
