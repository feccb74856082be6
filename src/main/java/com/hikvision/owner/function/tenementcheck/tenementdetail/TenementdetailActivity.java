/*
 * Shows one resident audit order and lets the reviewer pass or refuse it. The row passed in the
 * intent supplies the order id, the version and whether this user may audit. onStart asks the
 * presenter for the detail, and showDetail fills the applicant fields, shapes and colours the step
 * bar from auditType and auditState, and shows or hides the decision controls. The submit click
 * turns the selected tab and the typed reason into a HouseCheckReq sent through the presenter,
 * whose callbacks hide loading and then either toast an error or close the screen. selectedIndex
 * is shared by the tab listener, the visibility helper and the submit handler.
 */
package com.hikvision.owner.function.tenementcheck.tenementdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hikvision.commonlib.widget.filter.InvalidCharFilter;
import com.hikvision.commonlib.widget.filter.MaxLengthFilter;
import com.hikvision.commonlib.widget.houseprogress.CircleView;
import com.hikvision.owner.R;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.config.glide.GlideContextTransform;
import com.hikvision.owner.function.addpeople.widget.TextSelectView;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.tenementcheck.bean.HouseCheckReq;
import com.hikvision.owner.function.tenementcheck.bean.TeneDetailRes;
import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:住户审核详情
 */
public class TenementdetailActivity extends MVPBaseActivity<TenementDetailContract.TenementDetailView, TenementDetailPresenterImpl>
        implements TenementDetailContract.TenementDetailView {

    @BindView(R.id.applicant)
    TextView applicant;
    @BindView(R.id.applicant_identity)
    TextView applicantIdentity;
    @BindView(R.id.applicant_address)
    TextView applicantAddress;
    @BindView(R.id.applicant_phone)
    TextView mTvPhone;

    /**
     * circle1 marks the owner step and circle2 the property step. The auditType switch in
     * showDetail hides one or the other. circle0 and circle3 are the two ends of the bar.
     */
    @BindView(R.id.circle0)
    CircleView circle0;
    @BindView(R.id.circle1)
    CircleView circle1;
    @BindView(R.id.circle3)
    CircleView circle3;
    @BindView(R.id.circle2)
    CircleView circle2;
    @BindView(R.id.tenement_time_tv)
    TextView tenement_time_tv;

    /**
     * line2 and line3 connect the property step. They are hidden whenever only one audit step is
     * shown.
     */
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;

    @BindView(R.id.access_card_check_progress)
    TextView accessCardCheckProgress; // 审核进度

    private TenementCheckRes.RowsBean checkRow; // 从上个界面传过来的数据  审核操作的时候,是以上个界面传过来的数据为基准的

    @BindView(R.id.tenement_time)
    TextView tenementTime;

    @BindView(R.id.check_progress)
    LinearLayout checkProgress;

    @BindView(R.id.llProgressText)
    LinearLayout llProgressText;

    @BindView(R.id.owner_check)
    TextView owner_check;
    @BindView(R.id.property_check)
    TextView property_check;
    @BindView(R.id.check_pass)
    TextView check_pass;

    @BindView(R.id.tene_avatar)
    ImageView teneAvatar;

    //拒绝原因视图
    @BindView(R.id.et_refuse_reason)
    EditText mEtRefuseReason; //输入原因
    @BindView(R.id.tv_refuse_size)
    TextView mTvRefuseSize; //输入长度
    @BindView(R.id.rl_refuse_reason)
    RelativeLayout mTvRefuseReason; //拒绝原因框
    @BindView(R.id.rl_select_refuse)
    RelativeLayout mRlSelectRefuse; //拒绝原因选择视图
    @BindView(R.id.tv_refuse_title)
    TextView mTvRefuseTitle; //拒绝理由标题
    @BindView(R.id.tv_select_view)
    TextSelectView mTvSelectView; //选择视图
    @BindView(R.id.bt_submit)
    Button mBtSubmit; //提交审核


    // returnIcon
    @BindView(R.id.top_rl_back)
    ImageView top_rl_back;

    /**
     * Each colour is parsed with Color.parseColor on every use. A filled step has both rings in
     * activeColor, and the current step has an active outer ring with an inactive inner dot.
     */
    private String activeColor = "#2C8EFF";
    private String inactiveColor = "#494543";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tenementdetail_act);
        // The views must be bound first, because initData calls setItems on mTvSelectView and the
        // listeners attach to bound views.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initBackListener();
        initInputListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every return to the foreground, so the detail is reloaded each time.
        // Without an intent row, nothing is loaded and the screen stays empty.
        if (checkRow != null) {
            showLoading();
            presenter.loadDetail(checkRow.getOrderId());
        }

    }

    protected void initBackListener() {
        top_rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra may be absent, which leaves checkRow null. Every later use checks for that.
        checkRow = (TenementCheckRes.RowsBean) getIntent().getSerializableExtra("checkObj");

        List<String> list = new ArrayList<>();
        list.add("通过");
        list.add("拒绝");
        // The field initializer has already set selectedIndex to 0 before onCreate runs, so the
        // pass tab (index 0) starts selected. The refuse tab is index 1.
        mTvSelectView.setItems(list, selectedIndex);
    }


    private int selectedIndex = 0;

    private void initInputListeners() {
        mTvSelectView.setOnItemClickListener(new TextSelectView.OnTextItemClickListener() {

            @Override
            public void onTabClick(int index) {
                // Calling setRefuseViewsVisible again shows or hides the reason box to match the
                // new tab.
                selectedIndex = index;
                setRefuseViewsVisible(true);
            }
        });

        mEtRefuseReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = (s == null) ? "" : s.toString();
                int len = string.length();

                // Shows the current length against the limit, for example 5 characters gives
                // "5/32". The limit is the same 32 given to MaxLengthFilter below.
                mTvRefuseSize.setText(len + "/" + 32);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The filters run in array order on each edit: InvalidCharFilter first, then
        // MaxLengthFilter at 32.
        mEtRefuseReason.setFilters(new InputFilter[]{new InvalidCharFilter(), new MaxLengthFilter(32, mEtRefuseReason)});

    }

    @Override
    public void showDetail(TeneDetailRes data) {
        hideLoading();
        // A null response or a missing inner bean only hides loading and leaves every field
        // unchanged.
        if (data != null && data.getTeneDetailBean() != null) {
            TeneDetailRes.TeneDetailBean bean = data.getTeneDetailBean();
            applicant.setText(bean.getName());
            applicantAddress.setText(bean.getCommunity() + " " + bean.getRoom());

            // Without a check-out date only the check-in date is shown. With one, the text reads
            // "checkIn~checkOut".
            String checkOutDate = (bean.getCheckOutDate() == null) ? "" : "~" + bean.getCheckOutDate();

            tenementTime.setText(bean.getCheckInDate() + checkOutDate);

            // Person types 1 and 3 label the period as move-in time, and type 2 labels it as lease
            // time. Other types leave both labels as they are in the layout.
            if (bean.getPersonType() == 1) {
                applicantIdentity.setText("业主");
                tenement_time_tv.setText("入住时间");
            } else if (bean.getPersonType() == 2) {
                applicantIdentity.setText("租客");
                tenement_time_tv.setText("租赁时间");
            } else if (bean.getPersonType() == 3) {
                applicantIdentity.setText("家属");
                tenement_time_tv.setText("入住时间");
            }

            mTvPhone.setText(NavUtils.valueOrDash(bean.getPhone()));

            // 设置步骤条显示   1 - 仅业主审核   2 - 业主审核和物业审核   3 - 仅物业审核
            switch (bean.getAuditType()) {
                case 0:
                    break;

                case 1:

                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);

                    circle2.setVisibility(View.GONE);
                    property_check.setVisibility(View.GONE);

                    break;

                case 2:
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);

                    break;

                case 3:
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);

                    circle1.setVisibility(View.GONE);
                    owner_check.setVisibility(View.GONE);

                    break;
            }

            // The step colouring depends on both values: state 0 colours the owner step only for
            // types 1 and 2, and state 2 colours the property step only for types 3 and 2. The two
            // rejected states hide the whole step bar and its labels instead.
            switch (bean.getAuditState()) {
                case 0:
                    accessCardCheckProgress.setText("待业主审核");
                    if (bean.getAuditType() == 1) {
                        colorOwnerStep();
                    } else if (bean.getAuditType() == 2) {
                        // 审核第一阶段
                        colorStagesByIndex(0);
                    }

                    break;

                case 1:
                    accessCardCheckProgress.setText("业主审核不通过");

                    owner_check.setText("业主审核不通过");

                    checkProgress.setVisibility(View.GONE);

                    llProgressText.setVisibility(View.GONE);

                    break;

                case 2:
                    accessCardCheckProgress.setText("待物业审核");
                    if (bean.getAuditType() == 3) {
                        // 仅物业审核
                        colorPropertyStep();
                    } else if (bean.getAuditType() == 2) {
                        // 审核第二阶段
                        colorStagesByIndex(1);
                    }

                    break;

                case 3:
                    accessCardCheckProgress.setText("物业审核不通过");
                    owner_check.setText("物业审核不通过");
                    checkProgress.setVisibility(View.GONE);

                    llProgressText.setVisibility(View.GONE);

                    break;

                case 4:
                    accessCardCheckProgress.setText("审核通过");
                    colorFinalStep(bean.getAuditType());
                    break;
            }

            // The decision controls appear only when the list row's canAudit is 1. Otherwise they,
            // the reason box and the submit button are hidden.
            if (checkRow != null && checkRow.getCanAudit() == 1) {
                setRefuseViewsVisible(true);
            } else {
                setRefuseViewsVisible(false);
            }

            String refuseReason = bean.getRejectReason();
            // The stored reason is shown only for the rejected states 1 and 3, judged by the list
            // row's state rather than the detail bean's. It fills the reason box after the
            // visibility call above.
            if (!TextUtils.isEmpty(refuseReason) && (checkRow.getAuditState() == 1 || checkRow.getAuditState() == 3)) {
                loadDetail(refuseReason);
            }


            // With no photo URL, the bundled default avatar is loaded through the same transform,
            // so both cases are drawn the same way.
            if (TextUtils.isEmpty(bean.getPhotoUrl())) {
                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.img_avatar_man_c))
                        .transform(new BitmapTransformation[]{new GlideContextTransform(this)})
                        .into(teneAvatar);
            } else {
                Glide.with(this)
                        .load(bean.getPhotoUrl())
                        .transform(new BitmapTransformation[]{new GlideContextTransform(this)})
                        .into(teneAvatar);
            }
        }
    }


    /**
     * When the controls are visible, the reason title and box appear only when the refuse tab is
     * selected. Hiding the controls always hides the reason views as well.
     */
    private void setRefuseViewsVisible(boolean isVisible) {
        if (isVisible) {
            mRlSelectRefuse.setVisibility(View.VISIBLE);
            mBtSubmit.setVisibility(View.VISIBLE);

            if (selectedIndex == 0) {
                //通过
                mTvRefuseTitle.setVisibility(View.GONE);
                mTvRefuseReason.setVisibility(View.GONE);
            } else {
                mTvRefuseTitle.setVisibility(View.VISIBLE);
                mTvRefuseReason.setVisibility(View.VISIBLE);
            }
        } else {
            //不显示
            mRlSelectRefuse.setVisibility(View.GONE);
            mTvRefuseTitle.setVisibility(View.GONE);
            mTvRefuseReason.setVisibility(View.GONE);
            mBtSubmit.setVisibility(View.GONE);
        }
    }
    /**
     * Shows a saved rejection reason read-only. The length counter is hidden and the field can no
     * longer be focused or edited.
     */
    private void loadDetail(String str) {
        mTvRefuseTitle.setVisibility(View.VISIBLE);
        mTvRefuseReason.setVisibility(View.VISIBLE);

        mTvRefuseSize.setVisibility(View.GONE);

        mEtRefuseReason.setText(str);
        mEtRefuseReason.setFocusableInTouchMode(false);
        mEtRefuseReason.setEnabled(false);
    }

    @Override
    public void showDetailError(String errorType, String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Called when a submission succeeds. It closes the screen after the toast, so the user goes
     * back to the previous screen.
     */
    @Override
    public void requestOssCertificate() {
        hideLoading();
        showToast("审核成功");
        finish();
    }

    @Override
    public void showSubmitError(String errorType, String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick({R.id.bt_submit})
    public void onViewClicked(View view) {
        showLoading();

        if (checkRow == null) {
            return;
        }

        HouseCheckReq req = new HouseCheckReq();
        // The version comes from the row passed in from the list, not from the freshly loaded
        // detail.
        req.setVersion(checkRow.getVersion());

        // The pass tab sends 1. The refuse tab sends 0 with the trimmed reason, and a blank reason
        // leaves rejectReason null so it is not set on the request.
        if (selectedIndex == 0) {
            req.setAuditResult(1);
        } else {
            req.setAuditResult(0);
            String refuseStr = mEtRefuseReason.getText().toString().trim();
            if (!TextUtils.isEmpty(refuseStr)) {
                req.setRejectReason(refuseStr);
            }
        }

        // The presenter's result arrives through requestOssCertificate on success or
        // showSubmitError on failure. Both hide the loading shown at the start of this handler.
        presenter.submitCheck(checkRow.getOrderId(), req);
    }

    /**
     * 将第一步,第二步染上主题色
     */
    private void colorOwnerStep() {

        // The start node is filled and the owner node is marked current. The end node and its
        // connectors line4 and line5 stay inactive. The property step is not touched, because
        // auditType 1 has hidden it.
        circle0.setBigColor(activeColor);
        circle0.setSmallColor(activeColor);
        circle0.invalidate();

        circle1.setSmallColor(inactiveColor);
        circle1.setBigColor(activeColor);
        circle1.invalidate();

        circle3.setSmallColor(inactiveColor);
        circle3.setBigColor(inactiveColor);
        circle3.invalidate();

        line0.setBackgroundColor(Color.parseColor(activeColor));
        line1.setBackgroundColor(Color.parseColor(activeColor));

        line4.setBackgroundColor(Color.parseColor(inactiveColor));
        line5.setBackgroundColor(Color.parseColor(inactiveColor));

        owner_check.setPadding(0, 0, 0, 0);
    }

    /**
     * 将第一步,物业审核步骤染上主题色
     */
    private void colorPropertyStep() {
        // Mirrors colorOwnerStep with circle2 as the current node, for the property-only layout in
        // which circle1 is hidden.
        circle0.setBigColor(activeColor);
        circle0.setSmallColor(activeColor);
        circle0.invalidate();

        circle2.setSmallColor(inactiveColor);
        circle2.setBigColor(activeColor);
        circle2.invalidate();

        circle3.setSmallColor(inactiveColor);
        circle3.setBigColor(inactiveColor);
        circle3.invalidate();

        line0.setBackgroundColor(Color.parseColor(activeColor));
        line1.setBackgroundColor(Color.parseColor(activeColor));

        line4.setBackgroundColor(Color.parseColor(inactiveColor));
        line5.setBackgroundColor(Color.parseColor(inactiveColor));

        property_check.setPadding(0, 0, 0, 0);
    }

    /**
     * 染色前两个步骤条
     */
    private void colorStagesByIndex(int index) {

        // Index 0 marks the owner step current and greys out the property step and its connectors.
        // Any other index fills the owner step and marks the property step current. Only line4 and
        // line5 to the end node stay inactive.
        if (index == 0) {
            // 染色第一个步骤
            circle0.setBigColor(activeColor);
            circle0.setSmallColor(activeColor);
            circle0.invalidate();

            circle1.setSmallColor(inactiveColor);
            circle1.setBigColor(activeColor);
            circle1.invalidate();

            circle2.setSmallColor(inactiveColor);
            circle2.setBigColor(inactiveColor);
            circle2.invalidate();

            circle3.setSmallColor(inactiveColor);
            circle3.setBigColor(inactiveColor);
            circle3.invalidate();

            line0.setBackgroundColor(Color.parseColor(activeColor));
            line1.setBackgroundColor(Color.parseColor(activeColor));

            line2.setBackgroundColor(Color.parseColor(inactiveColor));
            line3.setBackgroundColor(Color.parseColor(inactiveColor));

            line4.setBackgroundColor(Color.parseColor(inactiveColor));
            line5.setBackgroundColor(Color.parseColor(inactiveColor));
        } else {

            // 染上前两个步骤
            circle0.setBigColor(activeColor);
            circle0.setSmallColor(activeColor);
            circle0.invalidate();

            circle1.setSmallColor(activeColor);
            circle1.setBigColor(activeColor);
            circle1.invalidate();

            circle2.setSmallColor(inactiveColor);
            circle2.setBigColor(activeColor);
            circle2.invalidate();

            circle3.setSmallColor(inactiveColor);
            circle3.setBigColor(inactiveColor);
            circle3.invalidate();

            line0.setBackgroundColor(Color.parseColor(activeColor));
            line1.setBackgroundColor(Color.parseColor(activeColor));

            line2.setBackgroundColor(Color.parseColor(activeColor));
            line3.setBackgroundColor(Color.parseColor(activeColor));

            line4.setBackgroundColor(Color.parseColor(inactiveColor));
            line5.setBackgroundColor(Color.parseColor(inactiveColor));
        }

    }

    /**
     * currentIndex is the auditType. Type 1 also fills the owner node, type 2 fills both audit
     * nodes and the property connectors, and type 3 fills the property node. Type 0 or any other
     * value fills only the two ends and their connectors.
     */
    private void colorFinalStep(int currentIndex) {
        circle0.setBigColor(activeColor);
        circle0.setSmallColor(activeColor);
        circle0.invalidate();

        circle3.setSmallColor(activeColor);
        circle3.setBigColor(activeColor);
        circle3.invalidate();

        line0.setBackgroundColor(Color.parseColor(activeColor));
        line1.setBackgroundColor(Color.parseColor(activeColor));
        line4.setBackgroundColor(Color.parseColor(activeColor));
        line5.setBackgroundColor(Color.parseColor(activeColor));

        switch (currentIndex) {
            case 1:
                circle1.setSmallColor(activeColor);
                circle1.setBigColor(activeColor);
                circle1.invalidate();
                break;
            case 2:
                circle1.setSmallColor(activeColor);
                circle1.setBigColor(activeColor);
                circle1.invalidate();
                circle2.setSmallColor(activeColor);
                circle2.setBigColor(activeColor);
                circle2.invalidate();
                line2.setBackgroundColor(Color.parseColor(activeColor));
                line3.setBackgroundColor(Color.parseColor(activeColor));
                break;
            case 3: // 物业审核
                circle2.setSmallColor(activeColor);
                circle2.setBigColor(activeColor);
                circle2.invalidate();
                break;
        }
    }
}
