/*
 * Screen for adding a resident to a house or editing an existing one, chosen by the page-type
 * intent extra: 0 adds, 1 edits, and any other value closes the page. It gathers name, credential,
 * phone, house, identity (family member or tenant) with its dates, gender, birthday and an
 * optional face photo. The presenter reports house lists, OSS credentials, person details and add,
 * update and delete results back through the PeopleAddContract view callbacks. On submit,
 * validateForm runs first; if a face photo was chosen it is compressed with Luban and uploaded to
 * OSS with the credentials received earlier, and only then is the add or update request sent with
 * the resulting URL. The community's stored authentication setting decides whether the ID card
 * number or the phone number is required.
 */
package com.hikvision.owner.function.addpeople.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.bumptech.glide.Glide;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.util.ValidateUtils;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleAddReq;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDetailRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleUpdateReq;
import com.hikvision.owner.function.addpeople.widget.TextSelectView;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.guideface.GuideFaceActivity;
import com.hikvision.owner.function.guideface.GuideFaceConstants;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.repair.datetime.TimeWheelDialog;
import com.hikvision.owner.function.userinfo.album.act.AlbumAct;
import com.hikvision.owner.widget.dialog.ListBottomDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements RegisterView so that the presenter inherited through MVPBaseActivity delivers every
 * network result to the callbacks below, while all form state lives in this activity's own fields.
 */
public class PeopleRegisterActivity extends MVPBaseActivity<PeopleAddContract.RegisterView, PeopleAddPresenter>
        implements PeopleAddContract.RegisterView {

    private static final String TAG = "PeopleRegisterActivity";
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.faceimg)
    ImageView mIvImage;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    @BindView(R.id.tv_id)
    EditText mTvIdCard;
    @BindView(R.id.tv_select_view)
    TextSelectView mTvIdSelectView;
    @BindView(R.id.tv_identity_select_view)
    TextSelectView mTvIdentitySelectView;
    @BindView(R.id.tv_name_star)
    TextView mTvNameStar;
    @BindView(R.id.tv_check_in_time_star)
    TextView mTvCheckInStar;
    @BindView(R.id.tv_phone_star)
    TextView mTvPhoneStar;
    @BindView(R.id.tv_id_title_star)
    TextView mTvIdStar;
    @BindView(R.id.tv_house_choice_star)
    TextView mTvHouseChoiceStar;
    @BindView(R.id.tv_check_out_time_star)
    TextView mTvCheckOutStar;
    @BindView(R.id.tv_document_type_star)
    TextView mTvDocumentTypeStar;
    @BindView(R.id.tv_identity_type_star)
    TextView mTvIdentityTypeStar;
    @BindView(R.id.tv_house_choice)
    TextView mTvHouseChoice;
    @BindView(R.id.iv_house_arrow)
    ImageView mIvHouseArrow;
    @BindView(R.id.rl_house)
    RelativeLayout mRlHouse;
    @BindView(R.id.tv_check_in_time)
    TextView mTvCheckInTime;
    @BindView(R.id.tv_check_in_choice)
    TextView mTvCheckInChoice;
    @BindView(R.id.rl_check_in_time)
    RelativeLayout mRlCheckInTime;
    @BindView(R.id.tv_check_out_time)
    TextView mTvCheckOutTime;
    @BindView(R.id.tv_check_out_choice)
    TextView mTvCheckOutChoice;
    @BindView(R.id.rl_check_out_time)
    RelativeLayout mRlCheckOutTime;
    @BindView(R.id.tv_gender_select_view)
    TextSelectView mTvGenderSelectView;
    @BindView(R.id.tv_birth_date_choice)
    TextView mTvBirthdayChoice;
    /**
     * 证件类型下标，0:身份证，1:护照，2:其他， 默认为身份证
     */
    private int idType = -1;

    /**
     * 身份类型下标，0:家属，1:租客
     */
    private int identityType = -1;

    /**
     * 性别下标，0:男，1:女，-1:未选择，默认是-1
     */
    private int genderType = -1;

    /**
     * 加人是0，编辑是1
     */
    private int operateType = -1;

    /**
     * 开始入住时间
     */
    private String checkInDate;

    /**
     * 入住失效时间
     */
    private String checkOutDate;

    /**
     * Pattern used for the default check-in date in add mode; it yields dashed dates, which
     * formatDate turns into slashed text for display.
     */
    private static final String YYYY_MMDD_HH_SS = "yyyy-MM-dd";
    /**
     * 出身日期
     */
    private String birthday;
    /**
     * Built by initOssClient once showFaceOss delivers credentials; uploadToOss refuses to run
     * while this is still null.
     */
    private OssUploader ossClient;
    /**
     * Bucket, object prefix and credentials from the presenter; it also supplies the download
     * endpoint used to build the uploaded face URL.
     */
    private OssBean faceOssBean;
    /**
     * Local path of a newly chosen face photo, set only in onActivityResult and never from the
     * loaded detail. An empty value makes submitForm send the request with an empty face URL.
     */
    private String facePath;
    private String cameraPath;
    /**
     * house info
     */
    private List < MyHouseRes > houseList;
    /**
     * Room the person is registered to. It is filled from the intent, from the first listed house
     * in add mode, from the chooser, or from the loaded detail. validateForm rejects submission
     * while it is null.
     */
    private MyHouseRes selectedHouse;

    private TimeWheelDialog checkInPicker;
    private TimeWheelDialog checkOutPicker;
    private TimeWheelDialog birthdayPicker;
    /**
     * Details loaded in edit mode; validateForm and disableEditFields consult it to decide which
     * fields may not be cleared or changed.
     */
    private PeopleDetailRes peopleDetail;
    private ConfirmDialog deleteDialog;
    /**
     * Community authentication mode read in initData: 1 requires an ID card, 2 requires a phone
     * number, and 0 requires at least one of the two (see validateForm).
     */
    private int registerType;
    /**
     * Identifier of the person-room record passed in by the caller; it is used to load, update and
     * delete that record.
     */
    private String personnelRoomId;
    private ConfirmDialog backDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. Views are bound before initData fills the selectors, and initData
        // reads operateType from the intent before initView uses it to pick the title and the
        // delete button. The house list and OSS credentials are requested right away, so they are
        // usually ready by the time the user submits.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_register);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        setListeners();
        loadHouseList();
        presenter.requestOssCertificate();
        Log.d(TAG, "onCreate: ");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String curCommunityId = PrefsStore.getCommunityId(PeopleRegisterActivity.this);
        // The authentication mode of the current community drives both the required-field stars
        // and the checks in validateForm.
        registerType = AppPrefs.getAuthenticationConfig(curCommunityId);

        List < String > idTypes = new ArrayList <>();
        idTypes.add("身份证");
        idTypes.add("护照");
        idTypes.add("其他");
        // The selectors start on ID card and family member, with no gender chosen.
        // updateDateLayout runs here before checkInDate is known, so the check-in row shows empty
        // text until add mode or the loaded detail sets a date.
        idType = 0;
        mTvIdSelectView.setItems(idTypes, idType);


        List < String > identity = new ArrayList <>();
        identity.add("家属");
        identity.add("租客");
        identityType = 0;
        mTvIdentitySelectView.setItems(identity, identityType);
        updateDateLayout(identityType);

        List < String > gender = new ArrayList <>();
        gender.add("男");
        gender.add("女");
        genderType = -1;
        mTvGenderSelectView.setItems(gender, -1);

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to -1, which sends control to the last branch below: an error
            // toast and finish.
            operateType = intent.getIntExtra(HouseConstants.PEOPLE_PAGE_TYPE, -1);
            personnelRoomId = intent.getStringExtra(HouseConstants.PERSON_ROOM_ID);
            //获取进入房屋详情页面
            String roomId = intent.getStringExtra(HouseConstants.HOUSE_ID);
            String roomPathName = intent.getStringExtra(HouseConstants.HOUSE_NAME);
            // When the page is opened from a house detail page, that room is preselected. This
            // also stops showHouses from replacing it with the first house in the list.
            if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(roomPathName)) {
                //设置房屋
                selectedHouse = new MyHouseRes();
                selectedHouse.setPathName(roomPathName);
                selectedHouse.setRoomId(roomId);
                mTvHouseChoice.setText(selectedHouse.getPathName());
                mTvHouseChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            }
        }
        if (operateType == 0) {
            // Add mode starts the check-in date at today in yyyy-MM-dd form and re-runs
            // updateDateLayout so the row shows it.
            checkInDate = new SimpleDateFormat(YYYY_MMDD_HH_SS).format(new Date(System.currentTimeMillis()));
            mTvIdentitySelectView.setItems(identity, identityType);
            updateDateLayout(identityType);
            // With ID-card authentication the credential type is fixed to ID card and the selector
            // is locked, matching the check in validateForm that rejects any other type.
            if (registerType == 1) {
                idType = 0;
                mTvIdSelectView.setSelectView(idType);
                mTvIdSelectView.setItemClickable(false);
            }
        } else if (operateType == 1) {
            // Edit mode fills the form later, when showPeopleDetail receives the response.
            loadPeopleInfo();
        } else {
            showToast("页面信息错误");
            finish();
        }
    }

    /**
     * 加载需要编辑的人员信息
     */
    private void loadPeopleInfo() {
        // The spinner is hidden again by showPeopleDetail or onPeopleDetailError.
        showLoading();
        presenter.getPeopleDetail(personnelRoomId);
    }

    /**
     * 获取房屋列表
     */
    private void loadHouseList() {
        String curCommunityId = PrefsStore.getCommunityId(PeopleRegisterActivity.this);
        presenter.listHouses(curCommunityId);
    }

    @Override
    protected void initView() {
        initTitleBar();
        leftImage.setOnClickListener(view -> finish());
        // The back arrow goes through onBackPressed, so edit mode asks for confirmation before
        // leaving.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightImage.setVisibility(View.GONE);
        // Only edit mode shows the delete text on the right of the title bar; its click opens the
        // delete confirmation.
        if (operateType == 0) {
            centerText.setText(getResources().getString(R.string.people_register));
            rightText.setVisibility(View.GONE);
        } else {
            centerText.setText(getResources().getString(R.string.people_register_reset));
            rightText.setVisibility(View.VISIBLE);
        }
        rightText.setText(getResources().getString(R.string.people_register_delete));
        rightText.setTextColor(getResources().getColor(R.color.color_313131));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        updateStarVisibility();
    }

    /**
     * Shows the required-field stars that match registerType. With mode 0 neither star is shown,
     * although validateForm still demands one of ID number or phone.
     */
    private void updateStarVisibility() {
        //身份证必填
        if (registerType == 1) {
            mTvIdStar.setVisibility(View.VISIBLE);
            mTvDocumentTypeStar.setVisibility(View.VISIBLE);
        }
        //手机号必填
        if (registerType == 2) {
            mTvPhoneStar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, leaving goes through a confirmation dialog; add mode leaves directly.
        if (operateType == 1) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置控件监听事件
     */
    private void setListeners() {
        // Each selector only records the chosen index. The identity selector also swaps the date
        // rows, because tenants need an end date.
        mTvIdSelectView.setOnItemClickListener(new TextSelectView.OnTextItemClickListener() {
            @Override
            public void onTabClick(int position) {
                Log.d(TAG, "onClick: " + position);
                idType = position;
            }
        });
        mTvIdentitySelectView.setOnItemClickListener(new TextSelectView.OnTextItemClickListener() {
            @Override
            public void onTabClick(int position) {
                Log.d(TAG, "onClick: " + position);
                identityType = position;
                updateDateLayout(position);
            }
        });
        mTvGenderSelectView.setOnItemClickListener(new TextSelectView.OnTextItemClickListener() {
            @Override
            public void onTabClick(int position) {
                Log.d(TAG, "onClick: " + position);
                genderType = position;
            }
        });
        // Only afterTextChanged does work, so gender and birthday are re-derived after every edit
        // of the number.
        mTvIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onIdCardChanged(editable);
            }
        });
    }

    private void showDeleteDialog() {
        // A new dialog is built on each request. Confirming starts the delete, whose outcome
        // arrives in onDeleteSuccess or onDeleteError.
        deleteDialog = new ConfirmDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.delete_people_content))
                .setNegativeButton("取消", new ConfirmDialog.OnDialogButtonListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                    }
                }).setPositiveButton("确定", new ConfirmDialog.OnDialogButtonListener() {
                    @Override
                    public void onClick(View view) {
                        deletePeople();
                    }
                }).create();
        deleteDialog.show();
    }


    private void showBackDialog() {
        // The back dialog is built once and reused; confirming closes the page without saving.
        if (backDialog == null) {
            backDialog = new ConfirmDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(getResources().getString(R.string.back_content))
                    .setNegativeButton("取消", new ConfirmDialog.OnDialogButtonListener() {
                        @Override
                        public void onClick(View view) {
                            if (backDialog != null) {
                                backDialog.dismiss();
                            }
                        }
                    }).setPositiveButton("确定", new ConfirmDialog.OnDialogButtonListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).create();
        }
        backDialog.show();
    }

    private void deletePeople() {
        showLoading();
        presenter.deletePeople(personnelRoomId);
    }

    /**
     * Single ButterKnife click handler for the tappable rows, the face image and the submit
     * button; only the ids listed in the annotation reach it.
     */
    @OnClick({R.id.rl_house, R.id.rl_check_in_time, R.id.rl_check_out_time, R.id.rl_birth_date, R.id.faceimg, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                submitForm();
                break;
            case R.id.faceimg:
                showFaceChooser();
                break;
            case R.id.rl_birth_date:
                showBirthdayPicker();
                break;
            case R.id.rl_check_in_time:
                showCheckInPicker();
                break;
            case R.id.rl_check_out_time:
                showCheckOutPicker();
                break;
            case R.id.rl_house:
                showHouseChooser();
                break;
            default:
                Log.d(TAG, "onViewClicked: default");
                break;
        }
    }

    /**
     * 填写证件号后,自动填入性别和生日
     *
     * @param s 证件号输入内容
     */
    private void onIdCardChanged(Editable s) {
        String idCard = s.toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            return;
        }
        // Auto-fill runs only for the ID card type with exactly 18 characters; other types or
        // partial input leave gender and birthday untouched.
        if (idType == 0 && idCard.length() == 18) {
            //  身份证第17位 奇数为男 , 偶数为女
            parseGenderFromId(idCard);
            parseBirthdayFromId(idCard);
        }
    }

    private void showHouseChooser() {
        // A missing or empty house list triggers another request and asks the user to try again,
        // so the chooser never opens empty.
        if (houseList == null) {
            showToast("暂无房屋数据，正在重新请求数据，请稍后重试");
            loadHouseList();
            return;
        }
        if (houseList.size() == 0) {
            showToast("暂无房屋数据，正在重新请求数据，请稍后重试");
            loadHouseList();
            return;
        }
        //选择户室
        List < String > itemList = new ArrayList <>();
        // Dialog positions match houseList indexes one to one, which the listener relies on when
        // it calls houseList.get(position).
        for (int index = 0; index < houseList.size(); index++) {
            itemList.add(houseList.get(index).getPathName());
        }

        // 弹出户室选择的对话框
        ListBottomDialog listBottomDialog = new ListBottomDialog(this , itemList);
        listBottomDialog.show();
        listBottomDialog.setListener(position -> {
            selectedHouse = houseList.get(position);
            mTvHouseChoice.setText(selectedHouse.getPathName());
            mTvHouseChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            listBottomDialog.dismiss();

        });
    }

    /**
     * Switches the date rows by identity index. 0 (family) shows only the check-in row. 1 (tenant)
     * shows both rows, with a placeholder while no end date is set. Any other value hides both.
     */
    private void updateDateLayout(int identityType) {
        //家属
        if (identityType == 0) {
            mRlCheckInTime.setVisibility(View.VISIBLE);
            mRlCheckOutTime.setVisibility(View.GONE);
            mTvCheckInTime.setText("入住时间");
            mTvCheckInChoice.setText(formatDate(checkInDate));
            mTvCheckInChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
        } else if (identityType == 1) {//租客
            mRlCheckInTime.setVisibility(View.VISIBLE);
            mRlCheckOutTime.setVisibility(View.VISIBLE);
            mTvCheckInTime.setText("租赁开始时间");
            mTvCheckOutTime.setText("租赁结束时间");
            mTvCheckInChoice.setText(formatDate(checkInDate));
            if (TextUtils.isEmpty(checkOutDate)) {
                mTvCheckOutChoice.setText("点击选择租赁结束时间");
            } else {
                mTvCheckOutChoice.setText(formatDate(checkOutDate));
                mTvCheckOutChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            }
        } else {
            mRlCheckInTime.setVisibility(View.GONE);
            mRlCheckOutTime.setVisibility(View.GONE);
        }
    }

    /**
     * Display form only: dashes become slashes, so yyyy-MM-dd shows as yyyy/MM/dd, and null or
     * empty gives empty text. The stored date fields keep their dashes.
     */
    private String formatDate(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data.replace("-" , "/");
    }

    @Override
    public void showHouses(List < MyHouseRes > houseList) {
        Log.d(TAG, "onGetHouseListSuccess: ");
        this.houseList = houseList;
        if (!houseList.isEmpty() && selectedHouse == null && operateType == 0) {
            selectedHouse = houseList.get(0);
            mTvHouseChoice.setText(NavUtils.valueOrDash(selectedHouse.getPathName()));
            mTvHouseChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
        }
    }

    @Override
    public void showHousesError(String code , String msg) {
        Log.d(TAG, "onGetHouseListFail: " + msg);
    }

    @Override
    public void showFaceOss(OssBean faceBean) {
        this.faceOssBean = faceBean;
        initOssClient(this.faceOssBean);
    }

    @Override
    public void onFaceOssError(String code , String msg) {
        Log.d(TAG, "onGetOssFail code:" + code + ",msg:" + msg);
        showToast(TextUtils.isEmpty(msg) ? "获取oss配置失败" : msg);
    }

    @Override
    public void showPeopleDetail(PeopleDetailRes people) {
        hideLoading();
        if (people != null) {
            peopleDetail = people;
            fillPeopleInfo();
            //字段限制编辑
            disableEditFields();
        }
    }

    @Override
    public void onPeopleDetailError(String code , String msg) {
        hideLoading();
        showToast(TextUtils.isEmpty(msg) ? "获取人员列表失败" : msg);
    }

    /**
     * 填写人员条目
     */
    private void fillPeopleInfo() {
        //姓名
        mTvName.setText(NavUtils.valueOrEmpty(peopleDetail.getInhabitantName()));
        //证件类型
        idType = peopleDetail.getCredentialType() - 1;
        // The server credential type is one-based and the selector index zero-based, so type 1
        // maps to index 0 (ID card); submitPeople adds the 1 back. Setting idType before the
        // number matters: the text watcher then sees the ID card type and re-derives gender and
        // birthday from an 18-character number. The detail's own gender and birthday, set further
        // down, override those values when present.
        mTvIdSelectView.setSelectView(idType);
        //证件号
        mTvIdCard.setText(NavUtils.valueOrEmpty(peopleDetail.getCredentialNumber()));
        //手机号
        mTvPhone.setText(NavUtils.valueOrEmpty(peopleDetail.getMobile()));
        //户室
        mTvHouseChoice.setText(NavUtils.valueOrEmpty(peopleDetail.getRoomPathName()));
        mTvHouseChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
        // A minimal house holding the room id and path name is enough here, since submitPeople
        // only reads the room id.
        selectedHouse = new MyHouseRes();
        selectedHouse.setRoomId(peopleDetail.getRoomId());
        selectedHouse.setPathName(peopleDetail.roomPathName);

        //身份类型
        int personnelType = peopleDetail.getPersonnelType();
        // Server personnel type 3 maps to family (index 0) and 2 to tenant (index 1), and only
        // tenants take the check-out date. Any other value keeps the current identity index.
        if (personnelType == 3) {
            //家属
            identityType = 0;
        } else if (personnelType == 2) {
            //租客
            identityType = 1;
            checkOutDate = peopleDetail.getCheckOutDate();
        }
        checkInDate = peopleDetail.getCheckInDate();
        mTvIdentitySelectView.setSelectView(identityType);
        //根据身份类型选择时间
        updateDateLayout(identityType);
        //性别
        final String genderStr = peopleDetail.getGender();
        // Server gender "1" maps to index 0 (男) and "0" to index 1 (女); submitPeople applies the
        // same mapping in reverse. Other values keep the current selection.
        if (String.valueOf("1").equals(genderStr)) {
            genderType = 0;
        } else if (String.valueOf("0").equals(genderStr)) {
            genderType = 1;
        }
        mTvGenderSelectView.setSelectView(genderType);
        //生日
        final String birthdayStr = peopleDetail.getBirthday();
        if (!TextUtils.isEmpty(birthdayStr)) {
            birthday = birthdayStr;
            mTvBirthdayChoice.setText(formatDate(birthday));
            mTvBirthdayChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
        }

        //头像图片地址
        String faceUrl = peopleDetail.getFaceUrl();
        // The stored face is only displayed; facePath stays unset. An update made without choosing
        // a new photo therefore sends no face URL.
        if (!TextUtils.isEmpty(faceUrl)) {
            loadFaceImage(faceUrl);
        }
    }

    /**
     * 编辑不可修改的字段
     */
    private void disableEditFields() {
        //户室不可以编辑
        mRlHouse.setClickable(false);
        // The room cannot change in edit mode: the row stops responding to taps and its arrow is
        // hidden.
        mIvHouseArrow.setVisibility(View.INVISIBLE);

        String mobileCertification = peopleDetail.getPhoneCertification();
        String idCardCertification = peopleDetail.getIdentityCertification();
        // Phone certification "2" locks name and phone; identity certification "1" locks name,
        // credential type and number. A field is locked by turning off touch focus, and only when
        // it holds a value, so an empty field can still be filled in.
        if (String.valueOf(2).equals(mobileCertification)) {
            //手机已认证，姓名和手机号不可编辑修改
            if (!TextUtils.isEmpty(peopleDetail.getInhabitantName())) {
                mTvName.setFocusableInTouchMode(false);
            }
            if (!TextUtils.isEmpty(peopleDetail.getMobile())) {
                mTvPhone.setFocusableInTouchMode(false);
            }
        }
        if (String.valueOf(1).equals(idCardCertification)) {
            //证件号已认证，姓名，证件类型和证件号不可编辑修改
            if (!TextUtils.isEmpty(peopleDetail.getInhabitantName())) {
                mTvName.setFocusableInTouchMode(false);
            }
            // A certified credential is treated as an ID card: any other stored type is switched
            // to index 0 before the selector is locked.
            if (peopleDetail.getCredentialType() != 1) {
                idType = 0;
                mTvIdSelectView.setSelectView(idType);
            }
            mTvIdSelectView.setItemClickable(false);

            if (!TextUtils.isEmpty(peopleDetail.getCredentialNumber())) {
                mTvIdCard.setFocusableInTouchMode(false);

            }
        }

    }

    @Override
    public void onDeleteSuccess() {
        Log.d(TAG, "addPeopleSuccess: ");
        showToast("删除人员成功");
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteError(String code , String msg) {
        hideLoading();
        msg = TextUtils.isEmpty(msg)? "删除人员失败" : msg;
        showToast(msg);
        Log.d(TAG, "onDeletePeopleFail: " + msg);
    }

    private void showCheckInPicker() {
        // Each picker is created on first use and reused. Its listener stores the date string
        // exactly as the dialog returns it, and validateForm later compares these strings.
        if (checkInPicker == null) {
            checkInPicker = new TimeWheelDialog(getContext());
            checkInPicker.setResultListener((date , json) -> {
                Log.d(TAG, "showStartDataPikerDialog: " + date);
                checkInDate = date;
                mTvCheckInChoice.setText(formatDate(checkInDate));
                mTvCheckInChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            });
        }
        checkInPicker.show();
    }

    private void showCheckOutPicker() {
        if (checkOutPicker == null) {
            checkOutPicker = new TimeWheelDialog(getContext());
            checkOutPicker.setResultListener((date , json) -> {
                Log.d(TAG, "onDataPikerSelected: " + date);
                checkOutDate = date;
                mTvCheckOutChoice.setText(formatDate(checkOutDate));
                mTvCheckOutChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            });
        }

        checkOutPicker.show();


    }

    private void showBirthdayPicker() {
        // The birthday picker and the ID-number auto-fill write the same field, so whichever runs
        // last wins.
        if (birthdayPicker == null) {
            birthdayPicker = new TimeWheelDialog(getContext());
            birthdayPicker.setResultListener((date , json) -> {
                Log.d(TAG, "onDataPikerSelected: " + date);
                birthday = date;
                mTvBirthdayChoice.setText(formatDate(birthday));
                mTvBirthdayChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            });
        }

        birthdayPicker.show();
    }

    private void showFaceChooser() {
        // Index 0 opens the guided face capture; index 1 picks a single image from the album.
        List < String > itemList = Arrays.asList("拍照" , "相册");
        //弹出 拍照、相册 选取人脸图片
        ListBottomDialog listBottomDialog = new ListBottomDialog(this , itemList);
        listBottomDialog.show();
        listBottomDialog.setListener(position -> {
            if (position == 0) {
                openCamera();
            } else if (position == 1) {
                openAlbum();
            }
            listBottomDialog.dismiss();
        });
    }

    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(PeopleRegisterActivity.this , AlbumAct.class);
        intent.putExtra("thuBigFolder", StoragePaths.getOfflineImageDir());
        intent.putExtra("thuSmallFolder", StoragePaths.getOfflineImageThumbDir());
        intent.putExtra("isMulti", false);
        // The album is started with HouseConstants.REQUEST_SELECT_HOUSE, the code onActivityResult
        // matches to recognise the picked image.
        startActivityForResult(intent, HouseConstants.REQUEST_SELECT_HOUSE);
    }

    /**
     * cameraPath is set before the camera starts, and onActivityResult takes it as facePath only
     * once a photo was taken. The time-based file name keeps each capture in a new file.
     */
    private void openCamera() {
        //获取facePath
        cameraPath = StoragePaths.getOfflineImageDir() + "/" + new Date().getTime() + ".jpg";
        //open guideFace activity
        Intent intent = new Intent(PeopleRegisterActivity.this , GuideFaceActivity.class);
        intent.putExtra(GuideFaceConstants.EXTRA_OUTPUT_PATH, cameraPath);
        startActivityForResult(intent, GuideFaceConstants.REQUEST_GUIDE_FACE);
    }

    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // Both branches accept only RESULT_OK, so a cancelled pick or capture keeps the previous
        // facePath and image.
        if (requestCode == HouseConstants.REQUEST_SELECT_HOUSE && resultCode == RESULT_OK) {
            if (data == null) {
                Log.d(TAG, "onActivityResult: data is empty");
                return;
            }
            // Only the first returned path is used, and only if that file exists.
            ArrayList < String > selectedImageUriList = data.getStringArrayListExtra("origin_pictrues");
            if (selectedImageUriList == null || selectedImageUriList.size() == 0) {
                return;
            }
            String selectedImageUri = selectedImageUriList.get(0);
            //检测图片是否存在
            if (FileUtils2.fileExists(selectedImageUri)) {
                // 赋值人脸图像路径
                facePath = selectedImageUri;
                loadFaceImage(facePath);
            }
        } else if (requestCode == GuideFaceConstants.REQUEST_GUIDE_FACE && resultCode == RESULT_OK) {
            // The camera writes to the cameraPath chosen in openCamera, so that path is loaded
            // here.
            facePath = cameraPath;
            loadFaceImage(facePath);
        }
    }

    /**
     * Works for both a local path and a remote URL, showing a half-size thumbnail request first.
     */
    private void loadFaceImage(String imageUrl) {
        //加载头像
        Glide.with(this)
                .load(imageUrl)
                .thumbnail(0.5f)
                .into(mIvImage);
    }

    /**
     * 图片压缩
     *
     * @param imagePath imagePath
     */
    private void compressAndUpload(String imagePath) {
        // First step of the upload chain. Luban skips files under 200 KB and writes its output to
        // the offline image directory. A result still above 200 KB gets one more pass in
        // compressAgain; otherwise it goes straight to uploadToOss with a fresh random UUID as the
        // object name. Failures hide the spinner and toast on the UI thread.
        showLoading();
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(200)
                .setTargetDir(StoragePaths.getOfflineImageDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtil.debug("图片压缩开始:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.debug("图片压缩成功:" + file.getAbsolutePath());
                        if (needsCompress(file.getAbsolutePath(), 200)) {
                            compressAgain(file.getAbsolutePath());
                        } else {
                            uploadToOss(file.getAbsolutePath() , UUID
                                    .randomUUID()
                                    .toString());
                            Log.d(TAG, "图片压缩成功: 不需要二次压缩");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("图片压缩失败:" + e.getMessage());
                        hideLoading();
                        showToastOnUiThread("图片压缩失败");
                    }
                })
                .launch();
    }

    /**
     * Second and last pass: its output is uploaded whatever its size, so compression never repeats
     * more than twice.
     */
    private void compressAgain(String absolutePath) {
        //二次压缩
        Luban.with(PeopleRegisterActivity.this)
                .load(absolutePath)
                .ignoreBy(200)
                .setTargetDir(StoragePaths.getOfflineImageDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtil.debug("图片压缩开始:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.debug("2次图片压缩成功:" + file.getAbsolutePath());
                        uploadToOss(file.getAbsolutePath() , UUID
                                .randomUUID()
                                .toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("2次图片压缩失败:" + e.getMessage());
                        hideLoading();
                        showToastOnUiThread("图片压缩失败");
                    }
                })
                .launch();
    }

    /**
     * Builds the uploader from the security token, key pair and endpoint of the given OssBean; a
     * later OssBean replaces the client entirely.
     */
    private void initOssClient(OssBean faceOSSBean) {
        ossClient = new OssUploader.Builder()
                .setSecurityToken(faceOSSBean.getSecurityToken())
                .setAccessKeySecret(faceOSSBean.getAccessKeySecret())
                .setAccessKeyId(faceOSSBean.getAccessKeyId())
                .setEndpoint(faceOSSBean.getEndpoint())
                .build();
    }

    /**
     * 图片上传到Oss服务器
     *
     * @param imagePath 图片路径
     * @param uuid      uuid
     */
    private void uploadToOss(String imagePath , String uuid) {
        // These checks stop the upload when showFaceOss has not run, for example after
        // onFaceOssError; the spinner is hidden and nothing is sent.
        if (ossClient == null) {
            hideLoading();
            showToastOnUiThread(getString(R.string.getossfaild));
            return;
        }
        if (faceOssBean == null) {
            hideLoading();
            showToastOnUiThread("Oss参数配置错误!");
            return;
        }
        showLoading();
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("image/jpeg");
        // The object key is the OssBean object prefix plus the UUID and ".JPEG". onSuccess
        // rebuilds the same key on the download endpoint: endpoint E, prefix p/ and uuid u give
        // E/p/u.JPEG, which is passed to submitPeople.
        ossClient.uploadWithListener(faceOssBean.getBucket() , faceOssBean.getObject() + uuid + ".JPEG" ,
                imagePath , objectMetadata , new OssUploader.UploadListener() {
                    @Override
                    public void onProgress(OSSRequest request , long currentSize , long totalSize) {
                    }

                    @Override
                    public void onSuccess(OSSRequest request , OSSResult result) {
                        // The result is moved to the UI thread before the request is built,
                        // because submitPeople reads the text fields and shows the spinner.
                        runOnUiThread(() -> {
                            if (faceOssBean == null) {
                                hideLoading();
                                return;
                            }
                            String url = String.format("%s/%s%s" , faceOssBean.getEndpointDownload() ,
                                    faceOssBean.getObject() , uuid + ".JPEG");
                            LogUtil.debug("OSS上传成功:" + url);
                            submitPeople(url);
                        });
                    }

                    @Override
                    public void onFailure(OSSRequest request , ClientException clientException ,
                                          ServiceException serviceException) {
                        hideLoading();
                        Log.d(TAG, "onFailure: ");
                        showToastOnUiThread("图片上传失败");
                    }
                });
    }

    /**
     * 文件存在且大于 limit KB 时需要再次压缩
     */
    private boolean needsCompress(String path , int limit) {
        // Returns true when another pass is needed. The limit is in KB, so 200 means 200 × 1024 =
        // 204800 bytes: a 256000-byte file returns true, and a file of exactly 204800 bytes
        // returns false. A missing file returns false, and a limit of zero or less always returns
        // true.
        if (limit > 0) {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            final int unit = 1 << 10;
            if (file.length() <= limit * unit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: name, phone,
     * credential, the either-or contact rule, selectors, house, dates, then the house list.
     */
    private boolean validateForm() {
        //----校验姓名------
        String name = mTvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return false;
        } else if (!ValidateUtils.isValidName(name)) {
            showToast("名称包含非法字符");
            return false;
        }

        //----校验手机号-----
        String phone = mTvPhone.getText().toString().trim();
        // Phone is required when registerType is 2, and in edit mode when the loaded person
        // already had one, so an existing number cannot be cleared. Any non-empty number must also
        // pass ValidateUtils.isValidPhone.
        if (registerType == 2 && TextUtils.isEmpty(phone)) {
            showToast("手机号不可为空");
            return false;
        }
        if (operateType == 1 && peopleDetail != null && !TextUtils.isEmpty(peopleDetail.getMobile())) {
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号不可为空");
                return false;
            }
        }
        if (!TextUtils.isEmpty(phone)) {
            //手机号不为空 ，需要检测正确性
            if (!ValidateUtils.isValidPhone(phone)) {
                showToast("手机号输入不规范");
                return false;
            }
        }

        //-----校验证件类型和证件号-----
        String cardNum = mTvIdCard.getText().toString().trim();
        // With ID-card authentication, a number is required and the type must be ID card. In the
        // other modes, edit mode only forbids clearing a stored number.
        if (registerType == 1) {
            if (TextUtils.isEmpty(cardNum)) {
                showToast("证件号码不可为空");
                return false;
            } else if (idType != 0) {
                showToast("请选择证件类型为身份证");
                return false;
            }
        } else if (operateType == 1 && peopleDetail != null && !TextUtils.isEmpty(peopleDetail.getCredentialNumber())) {
            if (TextUtils.isEmpty(cardNum)) {
                showToast("证件号码不可为空");
                return false;
            }
        }

        // Mode 0 accepts either contact but not both missing.
        if (registerType == 0 && TextUtils.isEmpty(phone) && TextUtils.isEmpty(cardNum)) {
            showToast("请输入证件号或手机号");
            return false;
        }

        //------校验证件类型-----
        if (idType == -1) {
            showToast("请选择证件类型");
            return false;
        }

        //校验身份类型
        if (identityType == -1) {
            showToast("请选择身份类型");
            return false;
        }

        //校验户室
        if (selectedHouse == null) {
            showToast("楼栋房号不能为空");
            return false;
        }

        //---是否入住----
        if (identityType == 0) { //家属
            if (TextUtils.isEmpty(checkInDate)) {
                showToast("开始时间不可为空");
                return false;
            }
        } else { // 租客
            if (TextUtils.isEmpty(checkInDate)) {
                showToast("请选择租赁开始时间");
                return false;
            } else if (TextUtils.isEmpty(checkOutDate)) {
                showToast("请选择租赁结束时间");
                return false;
            } else if (checkOutDate.compareTo(checkInDate) <= 0) {
                showToast("结束时间不能早于或等于开始时间");
                return false;
            }
        }
        //-----校验户室------
        if (houseList == null) {
            showToast("户室不可为空");
            return false;
        }

        return true;
    }

    private void submitForm() {
        // Without a new face photo the request goes out at once with an empty URL; with one,
        // submitPeople runs only after compression and upload succeed.
        if (!validateForm()) {
            return;
        }

        //上传人脸照片 先判断是否有人脸照片路径
        if (TextUtils.isEmpty(facePath)) {
            //没有人脸，直接提交表单
            submitPeople("");
        } else {
            //有人脸 先上传到云端
            compressAndUpload(facePath);
        }


    }

    @Override
    public void onAddSuccess() {
        // Same pattern for add, update and delete success: hide the spinner, return RESULT_OK and
        // close. The error callbacks keep the page open and show the server message or a default
        // one.
        Log.d(TAG, "addPeopleSuccess: ");
        showToast("添加人员成功");
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddError(String code , String msg) {
        Log.d(TAG, "addPeopleSuccessFail: ");
        hideLoading();
        showToast(TextUtils.isEmpty(msg)? "添加人员失败!" : msg);
    }

    @Override
    public void onUpdateSuccess() {
        Log.d(TAG, "addPeopleSuccess: ");
        hideLoading();
        showToast("更新人员信息成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateError(String code , String msg) {
        Log.d(TAG, "addPeopleSuccessFail: ");
        hideLoading();
        showToast(TextUtils.isEmpty(msg)? "更新人员信息失败!" : msg);
    }

    /**
     * @param faceUrl face_url
     */
    private void submitPeople(String faceUrl) {
        // Builds the add or update request from the current field values; the spinner stays until
        // the presenter reports back.
        showLoading();
        String nameStr = mTvName.getText().toString().trim();
        String cardNum = mTvIdCard.getText().toString().trim();
        String phone = mTvPhone.getText().toString().trim();
        String curCommunityId = PrefsStore.getCommunityId(PeopleRegisterActivity.this);


        if (operateType == 0) { //add
            PeopleAddReq addRequest = new PeopleAddReq();
            addRequest.setCommunityId(curCommunityId);
            addRequest.setName(nameStr);
            // 跟后台接口是按照证件类型的对应的
            addRequest.setCredentialType(idType + 1);
            addRequest.setCredentialNumber(cardNum);
            addRequest.setMobile(phone);
            addRequest.setRoomId(selectedHouse.getRoomId());
            // Family is sent as personnel type 3 and tenant as 2; only tenants also carry the
            // check-out date.
            if (identityType == 0) {
                addRequest.setPersonnelType(3);
            } else {
                addRequest.setPersonnelType(2);
            }
            addRequest.setCheckInDate(checkInDate);
            if (identityType == 1) {
                addRequest.setCheckOutDate(checkOutDate);
            }

            // With no gender chosen (-1) the field is left unset, as are an unset birthday and an
            // empty face URL.
            if (genderType == 0) {
                addRequest.setGender("1");
            } else if (genderType == 1) {
                addRequest.setGender("0");
            }
            if (birthday != null) {
                addRequest.setBirthday(birthday);
            }
            if (!TextUtils.isEmpty(faceUrl)) {
                addRequest.setFaceUrl(faceUrl);
            }
            presenter.addPeople(addRequest);
        } else if (operateType == 1) { //修改
            // The update carries the same person fields as an add, without the community id, plus
            // personnelRoomId to identify the record.
            PeopleUpdateReq updatePeople = new PeopleUpdateReq();

            if (birthday != null) {
                updatePeople.setBirthday(birthday);
            }
            updatePeople.setCredentialNumber(cardNum);
            updatePeople.setCredentialType(idType + 1);
            if (!TextUtils.isEmpty(faceUrl)) {
                updatePeople.setFaceUrl(faceUrl);
            }
            if (genderType == 0) {
                updatePeople.setGender("1");
            } else if (genderType == 1) {
                updatePeople.setGender("0");
            }
            updatePeople.setMobile(phone);
            updatePeople.setName(nameStr);
            if (identityType == 0) {
                updatePeople.setPersonnelType(3);
            } else {
                updatePeople.setPersonnelType(2);
            }
            updatePeople.setCheckInDate(checkInDate);
            if (identityType == 1) {
                updatePeople.setCheckOutDate(checkOutDate);
            }
            // Once the detail has loaded, selectedHouse holds its room and the house row is locked.
            updatePeople.setRoomId(selectedHouse.getRoomId());
            updatePeople.setPersonnelRoomId(personnelRoomId);
            presenter.updatePeople(updatePeople);
        }
    }


    /**
     * 从身份证中获取性别
     *
     * @param id 身份证
     */
    public void parseGenderFromId(String id) {
        // Needs exactly 18 characters. Index 16 is the 17th character, and its parity gives the
        // gender: odd (e.g. 3) selects 男, index 0; even (e.g. 4) selects 女, index 1.
        if (TextUtils.isEmpty(id) || id.length() != 18) {
            return;
        }
        String sex = id.substring(16 , 17);
        // A non-digit at this position is not a valid number, so the gender stays as it is.
        if (!TextUtils.isDigitsOnly(sex)) {
            return;
        }
        int sexNum = Integer.parseInt(sex);
        if (sexNum % 2 == 0) {
            genderType = 1;
        } else {
            genderType = 0;
        }
        mTvGenderSelectView.setSelectView(genderType);
    }

    /**
     * 从身份证中获取出生日期
     *
     * @param id 身份证
     */
    @SuppressLint("SimpleDateFormat")
    public void parseBirthdayFromId(String id) {
        // Callers must pass at least 14 characters; onIdCardChanged only calls this with 18.
        // Characters 6 to 13 hold the birth date as yyyyMMdd. If parsing fails, the exception is
        // thrown before sdf is assigned, so the null check below returns with the birthday
        // unchanged; otherwise the date is stored as yyyy-MM-dd and shown with slashes.
        String birthday = id.substring(6 , 14);
        SimpleDateFormat sdf = null;
        Date birthdate = null;
        try {
            birthdate = new SimpleDateFormat("yyyyMMdd").parse(birthday);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(birthday) || sdf == null) {
            return;
        }
        this.birthday = sdf.format(birthdate);

        Log.d(TAG, "setBirthday: " + this.birthday);
        mTvBirthdayChoice.setText(formatDate(this.birthday));
        mTvBirthdayChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
    }

    private void showToastOnUiThread(String message) {
        // Used from the compression and upload callbacks, which may run off the main thread, so
        // the toast is posted to the UI thread.
        runOnUiThread(() -> showToast(message));
    }
}
