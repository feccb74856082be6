/*
 * Hosts a five-step onboarding card above a GuideSelectView strip and switches the card's title,
 * icon, text and buttons to match the step the strip reports. The strip drives the card: its
 * onStepChanged calls updateStep, while a jump to step three and any step-two result are passed
 * out to the GuideCallback host. The host feeds results back through onStepChanged, setStepResult
 * and handleGuideStatus. handleGuideStatus sets userStatus, which updateStep and the click
 * handlers read to pick the house wording and the contact number. The highest finished step is
 * saved in app preferences, and after its first layout pass the view centres its content and hides
 * when the screen is tall enough.
 */
package com.hikvision.owner.function.main.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.main.bean.GuideStatusBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 引导流程的View，包括小区选择、实名认证、房屋登记、人员登记、人脸添加
 */
public class GuideView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "GuideView";

    private View rootView;

    private RelativeLayout closeLayout;
    private ImageView closeIcon;

    private TextView titleText, contentText, buttonText, finishText, communityText, houseContentText;

    private ImageView functionIcon;

    private LinearLayout cardLayout;
    private FrameLayout leftArrow, rightArrow;

    /**
     * Strip of step markers that holds the current and finished step; this view reads them back
     * from the strip instead of keeping its own copy.
     */
    private GuideSelectView selectView;

    // 引导回调
    private GuideCallback callback;

    // 房屋登记状态。1：未登记、2：等待业主审核、3：等待物业审核、4：审核完成
    private int userStatus;

    /**
     * Owner phone taken from the last handleGuideStatus call with audit type 0; the contact button
     * uses it when userStatus is 2.
     */
    private String phone;
    /**
     * Key under which saveGuideProgress stores progress; setDefaultTexts fills it with the stored
     * login id.
     */
    private String communityName;

    // 通用
    private LinearLayout contentLayout;

    // 房屋相关
    private RelativeLayout houseLayout;
    private TextView houseTitleText, callPropertyText;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        setDefaultTexts();
        bindListeners();

        // Posted so it runs after the first layout pass, when the close bar, card and strip have
        // real heights; measured right here they would all be zero.
        post(new Runnable() {
            @Override
            public void run() {
                adjustLayout();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        // Inflating with this as parent attaches the layout and returns this view itself, so
        // rootView is the GuideView being built.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_owner, this);

        closeLayout = rootView.findViewById(R.id.rl_guide_close);
        closeIcon = rootView.findViewById(R.id.iv_guide_close);

        titleText = rootView.findViewById(R.id.tv_guide_title);
        functionIcon = rootView.findViewById(R.id.iv_guide_function);
        contentText = rootView.findViewById(R.id.tv_guide_content);
        buttonText = rootView.findViewById(R.id.tv_guide_btn);
        finishText = rootView.findViewById(R.id.tv_guide_finish);

        cardLayout = rootView.findViewById(R.id.ll_guide_card);
        selectView = rootView.findViewById(R.id.v_guide_select);
        leftArrow = rootView.findViewById(R.id.fl_arrow_left);
        rightArrow = rootView.findViewById(R.id.fl_arrow_right);

        contentLayout = rootView.findViewById(R.id.ll_content);
        houseLayout = rootView.findViewById(R.id.rl_house_content);
        houseTitleText = rootView.findViewById(R.id.tv_guide_title_house);
        callPropertyText = rootView.findViewById(R.id.tv_guide_call_property);
        houseContentText = rootView.findViewById(R.id.tv_guide_content_house);
        communityText = rootView.findViewById(R.id.tv_guide_content_house_community);
    }

    /**
     * 设置默认文案
     */
    private void setDefaultTexts() {
        titleText.setText(getContext().getString(R.string.owner_guide_community_choice));
        contentText.setText(getContext().getString(R.string.owner_guide_community_content));
        buttonText.setText(getContext().getString(R.string.owner_guide_community_btn));

        communityName = PrefsStore.getLoginId(getContext());
    }

    /**
     * 调整布局。屏幕高度足够时让内容垂直居中，然后隐藏
     */
    private void adjustLayout() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The default display height is the full screen height in pixels, not the space left for
        // this view.
        int screenHeight = wm.getDefaultDisplay().getHeight();
        int closeHeight = closeLayout.getHeight();
        int cardHeight = cardLayout.getHeight();
        int selectHeight = selectView.getHeight();
        // The two dp terms are fixed spacing added to the three measured heights. Example: a 1920
        // px screen with 1400 px of content gives a top margin of (1920 - 1400) / 2 = 260.
        int allContentHeight = closeHeight + cardHeight + DensityUtil.dp2px(16) + selectHeight + DensityUtil.dp2px(79);
        if (screenHeight < allContentHeight) {
            // When the content does not fit, the method returns before applying either the margin
            // or the hiding, so the view keeps its current visibility.
            return;
        }

        int margins = (screenHeight - allContentHeight) / 2;
        // The cast requires the close bar's parent in the layout to be a LinearLayout; otherwise
        // it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) closeLayout.getLayoutParams();
        params.setMargins(0, margins, 0, 0);
        closeLayout.setLayoutParams(params);

        // Starts hidden after layout; a caller has to make it visible to show the guide.
        setVisibility(View.GONE);
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        // A click listener on the root makes it clickable, so taps on empty areas are consumed
        // instead of reaching views underneath.
        rootView.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        finishText.setOnClickListener(this);
        buttonText.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        callPropertyText.setOnClickListener(this);

        // Step changes on the strip redraw the card. A jump onto step three is not drawn; it is
        // passed to the host as request 1.
        selectView.setListener(new GuideSelectView.StepListener() {
            @Override
            public void onStepChanged(int step) {
                updateStep(step);
            }

            @Override
            public void onStepThreeReached() {
                if (callback != null) {
                    callback.onStepRequested(1);
                }
            }
        });
    }

    /**
     * 根据步骤1、2、3、4、5更新界面
     */
    private void updateStep(int step) {
        // 是否显示两个按钮
        boolean hasSmallButton = false;

        // The defaults are empty strings and -1. A step outside 1 to 5, or step 3 with an
        // unmatched userStatus, therefore ends with a blank title and button and an unchanged
        // icon.
        String title = "", content = "", community = "", bigButton = "", smallButton = "", callMode = "";

        int function = -1;

        // 是否显示房屋布局
        boolean isHouse = false;

        switch (step) {
            case 1:
                function = (R.drawable.guide_community);
                title = (getContext().getString(R.string.owner_guide_community_choice));

                String localCommunityName = PrefsStore.getCommunityName(getContext());
                // The saved community name is shown only after step one counts as finished and a
                // name is stored; otherwise the default text is used.
                if (selectView.getFinishStep() >= 1 && !TextUtils.isEmpty(localCommunityName)) {
                    content = ("当前小区：" + localCommunityName + ",也可以重新定位。");
                } else {
                    // 显示默认小区
                    content = (getContext().getString(R.string.owner_guide_community_content));
                }
                bigButton = (getContext().getString(R.string.owner_guide_community_btn));

                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
                break;
            case 2:
                function = (R.drawable.guide_authentication);
                title = (getContext().getString(R.string.owner_guide_authentication));
                content = (getContext().getString(R.string.owner_guide_authentication_content));
                bigButton = (getContext().getString(R.string.owner_guide_authentication_btn));
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
                break;
            case 3:
                isHouse = true;
                // The waiting icon is the default for step three and is kept for userStatus 2, 3
                // and 4; status 1 replaces it with the register icon.
                function = (R.drawable.guide_house_register_wait);
                if (userStatus == 1) {
                    function = (R.drawable.guide_house_register);
                    title = (getContext().getString(R.string.owner_guide_house_register));

                    content = (getContext().getString(R.string.owner_guide_house_register_content));

                    community = "当前小区：" + PrefsStore.getCommunityName(getContext());

                    bigButton = (getContext().getString(R.string.owner_guide_house_register_btn));
                } else if (userStatus == 2) {
                    title = ("等待业主审核");
                    content = ("您已完成房屋登记，请等待业主审核。");
                    community = "当前小区：" + PrefsStore.getCommunityName(getContext());

                    callMode = "联系业主";

                    // 下一步按钮
                    smallButton = (getContext().getString(R.string.owner_guide_next));
                    bigButton = ("查看审核");
                    hasSmallButton = true;
                } else if (userStatus == 3) {
                    title = ("等待物业审核");
                    content = ("您已完成房屋登记，请等待物业审核。");
                    community = "当前小区：" + PrefsStore.getCommunityName(getContext());

                    callMode = "联系物业";

                    // 下一步按钮
                    smallButton = (getContext().getString(R.string.owner_guide_next));
                    bigButton = ("查看审核");
                    hasSmallButton = true;
                } else if (userStatus == 4) {
                    // Approved: this state uses the general content layout with a single next
                    // button but keeps the waiting icon set above.
                    title = ("审核完成");
                    content = ("房屋登记审核通过，可以继续录入人员资料。");
                    bigButton = (getContext().getString(R.string.owner_guide_next));
                    isHouse = false;
                } else {
                    // Covers userStatus 0, its value before handleGuideStatus has run: the icon
                    // stays unchanged and the texts stay empty.
                    function = -1;
                    isHouse = false;
                }

                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
                break;
            case 4:
                function = (R.drawable.guide_people_register);
                title = (getContext().getString(R.string.owner_guide_people_register));
                content = (getContext().getString(R.string.owner_guide_people_register_content));
                bigButton = (getContext().getString(R.string.owner_guide_people_register_btn));
                smallButton = (getContext().getString(R.string.owner_guide_skip));
                hasSmallButton = true;
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
                break;
            case 5:
                function = (R.drawable.guide_face_add);
                title = (getContext().getString(R.string.owner_guide_face_add));
                content = (getContext().getString(R.string.owner_guide_face_add_content));
                bigButton = (getContext().getString(R.string.owner_guide_face_add_btn));
                smallButton = (getContext().getString(R.string.finish));
                hasSmallButton = true;
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
                break;
        }

        // 切换走房屋或者其他的UI
        if (isHouse) {
            // The house layout is used for userStatus 1 to 3. Its title is always replaced, but
            // empty content or community text leaves the previous text in place.
            contentLayout.setVisibility(View.GONE);
            houseLayout.setVisibility(View.VISIBLE);
            houseTitleText.setText(title);

            if (!TextUtils.isEmpty(content)) {
                houseContentText.setText(content);
            }

            if (!TextUtils.isEmpty(community)) {
                communityText.setText(community);
            }

            // The contact button appears only in the two waiting states, labelled to contact
            // either the owner or the property.
            if (!TextUtils.isEmpty(callMode)) {
                callPropertyText.setVisibility(View.VISIBLE);
                callPropertyText.setText(callMode);
            } else {
                callPropertyText.setVisibility(View.GONE);
            }
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            houseLayout.setVisibility(View.GONE);
            titleText.setText(title);
            // Empty content leaves the previous text on screen.
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
        }


        // -1 means no icon was chosen, so the last icon stays.
        if (function != -1) {
            functionIcon.setBackgroundResource(function);
        }

        buttonText.setText(bigButton);

        // Two-button mode puts the small button on the left and the main button on the right, and
        // sets both to 48 dp high.
        if (hasSmallButton) {
            finishText.setVisibility(View.VISIBLE);
            finishText.setBackgroundResource(R.drawable.shape_guide_btn_bg_left);
            buttonText.setBackgroundResource(R.drawable.shape_guide_btn_bg_right);
            finishText.setText(smallButton);
            ViewGroup.LayoutParams finishParams = finishText.getLayoutParams();
            finishParams.height = DensityUtil.dp2px(48);
            finishText.setLayoutParams(finishParams);
            ViewGroup.LayoutParams params = buttonText.getLayoutParams();
            params.height = DensityUtil.dp2px(48);
            buttonText.setLayoutParams(params);
        } else {
            // Single-button mode hides the small button and resets only the main button's
            // background; the main button's height stays as last set.
            finishText.setVisibility(View.GONE);
            buttonText.setBackgroundResource(R.drawable.shape_guide_btn_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_guide_close:
                setVisibility(GONE);
                break;
            case R.id.tv_guide_btn:
                if (callback != null) {
                    // Reports the strip's current step together with userStatus, so the host can
                    // pick the action for each house state.
                    int currentPosition = selectView.getCurrentPosition();
                    callback.onNextClick(currentPosition, userStatus);
                }
                break;
            case R.id.fl_arrow_left:
                // 上一步
                selectView.previousStep();
                break;
            case R.id.fl_arrow_right:
                // 下一步
                selectView.nextStep();
                break;
            case R.id.ll_guide_root:
                Log.d(TAG, "click root");
                break;
            case R.id.tv_guide_call_property:
                // userStatus 2 uses the owner phone saved by handleGuideStatus and 3 uses the
                // stored phone number; any other state passes null for both number and hint.
                String callNum = null;
                String hint = null;
                if (userStatus == 2) {
                    callNum = phone;
                    hint = "暂无业主电话";
                } else if (userStatus == 3) {
                    callNum = PrefsStore.getPhoneNum(getContext());
                    hint = "暂无物业电话";
                }
                callback.onCallProperty(callNum, hint);
                break;
            case R.id.tv_guide_finish:
                if (callback != null) {
                    callback.onFinishClick(selectView.getCurrentPosition(), userStatus);
                }
                break;
        }
    }

    /**
     * 切换步骤
     */
    public void onStepChanged(int step) {
        // 实名认证步骤交给回调处理
        if (step == StepIndex.STEP_TWO) {
            // The real-name step is not advanced here; the host is asked to handle step 2.
            if (callback != null) {
                callback.onStepRequested(step);
            }
        } else {
            // Marks the step as finished and moves the strip to the next one, which redraws the
            // card through the strip listener; for example, step 3 shows step 4.
            selectView.selectStep(step, true);
        }
    }

    /**
     * 设置结果
     *
     * @param step 第几步完成
     */
    public void setStepResult(int step) {
        // 保存完成步骤
        saveGuideProgress(step);
        // 实名认证步骤交给回调处理
        if (step == StepIndex.STEP_TWO) {
            if (callback != null) {
                callback.onStepRequested(step);
            }
        } else if (step == StepIndex.STEP_FIVE) {
            // Progress is already saved above, so the last step only announces that the guide is
            // finished and hides the view.
            ToastHelper.showToast(getContext(), "引导已完成");
            setVisibility(GONE);
        } else {
            // Steps 1, 3 and 4 advance the strip; for example, step 4 is marked done and step 5 is
            // shown.
            selectView.selectStep(step, true);
        }
    }

    /**
     * 保存完成步骤
     */
    public void saveGuideProgress(int finishStep) {
        // Stored progress only grows; a lower or equal step leaves it unchanged.
        if (finishStep > AppPrefs.getGuideStep(communityName)) {
            AppPrefs.setGuideStep(communityName, finishStep);
        }
    }

    /**
     * 处理引导状态
     *
     * @param bean 引导状态信息
     * @param step 当前步骤
     */
    public void handleGuideStatus(GuideStatusBean bean, int step) {
        // Maps the server status to userStatus: 0 gives 1, 1 gives 2 or 3 depending on the audit
        // type, and any other value gives 4.
        int guideStatus = bean.getGuideStatus();
        if (guideStatus == 0) {
            userStatus = 1;
        } else if (guideStatus == 1) {
            int auditStateType = bean.getAuditStateType();
            if (auditStateType == 0) {
                // 等待业主审核
                userStatus = 2;
                phone = bean.getPhone();
            } else if (auditStateType == 2) {
                // 等待物业审核
                userStatus = 3;
            } else {
                ToastHelper.showToast(getContext(), "数据异常");
                // An unknown audit type stops here, leaving userStatus, phone and the strip
                // unchanged.
                return;
            }
        } else {
            userStatus = 4;
        }

        // 根据各个状态进入下一步
        if (step == StepIndex.STEP_ONE) {
            // userStatus is set above before this, so the step-three card drawn through the strip
            // listener shows the new state. Moving to step 3 directly skips jumpToStep, so the
            // host is not asked for step three again.
            selectView.setFinishStep(2);
            saveGuideProgress(2);
            selectView.updateStepUi(3);
        } else if (step == StepIndex.STEP_TWO) {
            if (guideStatus == 0) {
                selectView.setFinishStep(2);
                saveGuideProgress(2);
                selectView.updateStepUi(3);
            } else if (guideStatus == 1) {
                selectView.setFinishStep(2);
                saveGuideProgress(2);
                selectView.updateStepUi(3);

                if (userStatus == 2) {
                    ToastHelper.showToast(getContext(), "正在审核中，请联系业主");
                } else {
                    ToastHelper.showToast(getContext(), "正在审核中，请联系物业");
                }
            } else if (guideStatus == 2) {
                // An approved house counts step three as done, and the strip moves on to step
                // four.
                selectView.setFinishStep(3);
                saveGuideProgress(3);
                selectView.updateStepUi(4);
            }
        } else {
            // From the other steps only the saved progress is raised; the strip is not moved.
            if (guideStatus == 2) {
                saveGuideProgress(3);
            }
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnBtnClickListener(GuideCallback callback) {
        this.callback = callback;
    }

    /**
     * onStepRequested receives 2 for the real-name step and 1 when step three is reached by a
     * jump. onFinishClick and onNextClick receive the strip's current step and userStatus.
     * onCallProperty receives a number and a hint, and either may be null.
     */
    public interface GuideCallback {
        /**
         * 请求引导跳转
         *
         * @param requestType 步骤
         */
        void onStepRequested(int requestType);

        /**
         * 点击跳过
         *
         * @param step 当前步骤
         */
        void onFinishClick(int step, int requestType);

        void onNextClick(int step, int requestType);

        void onCallProperty(String phone, String hint);
    }

    /**
     * 1-based step numbers, the same numbering GuideSelectView uses for its markers.
     */
    public interface StepIndex {
        /**
         * 小区选择
         */
        int STEP_ONE = 1;
        /**
         * 实名认证
         */
        int STEP_TWO = 2;
        /**
         * 房屋登记
         */
        int STEP_THREE = 3;
        /**
         * 人员登记
         */
        int STEP_FOUR = 4;
        /**
         * 人脸添加
         */
        int STEP_FIVE = 5;
    }

    public interface ButtonMode {
        /**
         * 一个按钮
         */
        int ONE_BUTTON = 1;
        /**
         * 二个按钮
         */
        int TWO_BUTTON = 2;
        /**
         * 三个按钮
         */
        int THREE_BUTTON = 3;
        /**
         * 四个按钮
         */
        int FOUR_BUTTON = 4;
    }

    public interface GuideStep {
        /**
         * 小区选择
         */
        int COMMUNITY = 1;
        /**
         * 实名认证
         */
        int AUTHENTICATION = 2;
        /**
         * 房屋登记
         */
        int HOUSE_REGISTER = 3;
        /**
         * 房屋等待
         */
        int HOUSE_WAIT = 4;
        /**
         * 人员登记
         */
        int PEOPLE_REGISTER = 5;
        /**
         * 人脸添加
         */
        int FACE_ADD = 6;
        /**
         * 引导流程结束一
         */
        int FINISH_ONE = 7;
        /**
         * 引导流程结束二
         */
        int FINISH_TWO = 8;
    }

    public interface HouseStatus {
        /**
         * 未登记
         */
        int UNREGISTERED = 0;
        /**
         * 已提交
         */
        int SUBMITTED = 1;
        /**
         * 审核通过
         */
        int APPROVED = 2;
    }

    public interface ResultCode {
        /**
         * 接口调用成功
         */
        int SUCCESS = 0;
        /**
         * 接口调用失败
         */
        int FAILURE = 2;
    }
}
