/*
 * Shows a row of five numbered step markers and decides which of them the user may move to. Marker
 * clicks, previousStep and nextStep all go through jumpToStep, which checks the finishStep limit
 * and the current step before calling updateStepUi. selectStep and updateStepUi can also be called
 * directly to force a step. updateStepUi reports each change to the StepListener and then restyles
 * every marker, while a jump onto step three is handed to the listener instead of being shown.
 */
package com.hikvision.owner.function.main.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.List;

public class GuideSelectView extends RelativeLayout implements View.OnClickListener {

    private View rootView;

    private LinearLayout stepOneLayout, stepTwoLayout, stepThreeLayout, stepFourLayout, stepFiveLayout;

    private TextView stepOneText, stepTwoText, stepThreeText, stepFourText, stepFiveText;

    /**
     * 已经完成的步骤
     */
    private int finishStep = -1;
    /**
     * 当前步骤
     */
    private int currentStep;

    /**
     * Marker texts in step order, so list index i belongs to step i + 1; updateStepUi relies on
     * this order when it restyles the markers.
     */
    private List<TextView> stepTexts = new ArrayList<>();

    /**
     * Set by the owning view; every listener call is skipped while it is null.
     */
    private StepListener listener;

    public GuideSelectView(Context context) {
        super(context);
        init();
    }

    public GuideSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views must be looked up before listeners are bound, because bindListeners dereferences the
     * step layouts.
     */
    private void init() {
        findViews();
        bindListeners();
    }

    private void findViews() {
        // Inflating with this as parent attaches the layout to this view and returns this view
        // itself, so rootView is the view being built.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_select, this);

        stepOneLayout = rootView.findViewById(R.id.ll_guide_one);
        stepTwoLayout = rootView.findViewById(R.id.ll_guide_two);
        stepThreeLayout = rootView.findViewById(R.id.ll_guide_three);
        stepFourLayout = rootView.findViewById(R.id.ll_guide_four);
        stepFiveLayout = rootView.findViewById(R.id.ll_guide_five);

        stepOneText = rootView.findViewById(R.id.tv_guide_one);
        stepTwoText = rootView.findViewById(R.id.tv_guide_two);
        stepThreeText = rootView.findViewById(R.id.tv_guide_three);
        stepFourText = rootView.findViewById(R.id.tv_guide_four);
        stepFiveText = rootView.findViewById(R.id.tv_guide_five);

        stepTexts.add(stepOneText);
        stepTexts.add(stepTwoText);
        stepTexts.add(stepThreeText);
        stepTexts.add(stepFourText);
        stepTexts.add(stepFiveText);
    }

    private void bindListeners() {
        stepOneLayout.setOnClickListener(this);
        stepTwoLayout.setOnClickListener(this);
        stepThreeLayout.setOnClickListener(this);
        stepFourLayout.setOnClickListener(this);
        stepFiveLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each marker maps to its 1-based step; the result of jumpToStep is ignored here, so a
        // refused click simply does nothing.
        switch (v.getId()) {
            case R.id.ll_guide_one:
                jumpToStep(1);
                break;
            case R.id.ll_guide_two:
                jumpToStep(2);
                break;
            case R.id.ll_guide_three:
                jumpToStep(3);
                break;
            case R.id.ll_guide_four:
                jumpToStep(4);
                break;
            case R.id.ll_guide_five:
                jumpToStep(5);
                break;
        }
    }

    /**
     * 返回成功或失败
     */
    private boolean jumpToStep(int step) {
        // 只能点击已经完成的步骤和它的下一步，否则无效
        if ((finishStep + 1) < step) {
            // Example: with finishStep 2, step 3 passes (3 is not below 3) but step 4 is refused;
            // with finishStep at its start value of -1, even step 1 is refused.
            return false;
        }
        // 如果是当前步骤，则无效
        if (currentStep == step) {
            return false;
        }

        // Step three is not shown here; the listener decides what happens. True is still returned
        // when no listener is set, so nextStep shows no toast in that case.
        if (step == GuideView.StepIndex.STEP_THREE) {
            if (listener != null) {
                listener.onStepThreeReached();
            }
        } else {
            updateStepUi(step);
        }
        return true;
    }

    /**
     * Only raises the limit; a lower or equal value is ignored, so a finished step cannot be taken
     * back this way.
     */
    public void setFinishStep(int finishStep) {
        if (finishStep > this.finishStep) {
            this.finishStep = finishStep;
        }
    }

    /**
     * Skips the checks in jumpToStep, so any step can be forced. The listener hears of the change
     * before currentStep is updated, so a listener that reads getCurrentPosition during the call
     * still sees the previous step.
     */
    public void updateStepUi(int step) {
        if (listener != null) {
            listener.onStepChanged(step);
        }

        currentStep = step;

        // Trace with finishStep 2 and step 3: markers 0 and 1 get the done look with no number,
        // marker 2 is enabled as current, and markers 3 and 4 are disabled with their numbers.
        int index = step - 1;
        for (int i = 0; i < stepTexts.size(); i++) {
            TextView text = stepTexts.get(i);
            if (i == index) {
                text.setEnabled(true);
                text.setBackgroundResource(R.drawable.selector_guide_select_bg);
                text.setText(String.valueOf(i + 1));
            } else if (i < finishStep) {
                text.setBackgroundResource(R.drawable.guide_setp_select);
                text.setText("");
            } else {
                text.setEnabled(false);
                text.setBackgroundResource(R.drawable.selector_guide_select_bg);
                text.setText(String.valueOf(i + 1));
            }
        }
    }

    public int getCurrentPosition() {
        return currentStep;
    }

    /**
     * @param step 步骤
     * @param need 是否需要跳到下一步
     */
    public void selectStep(int step, boolean need) {
        // Marks the given step as done before choosing which step to show.
        if (step > finishStep) {
            finishStep = step;
        }

        int index = step;
        // 防止index超过总步数
        if (need && step != GuideView.StepIndex.STEP_FIVE) {
            // Example: selectStep(2, true) sets finishStep to 2 and shows step 3, while
            // selectStep(5, true) stays on step 5.
            index = step + 1;
        }

        // Goes straight to updateStepUi, so showing step three this way does not call
        // onStepThreeReached.
        updateStepUi(index);
    }

    /**
     * 点击上一步
     */
    public void previousStep() {
        // Goes through jumpToStep, so stepping back onto step three hands control to the listener
        // instead of showing it.
        if (currentStep > 1) {
            jumpToStep(currentStep - 1);
        }
    }

    /**
     * 点击下一步
     */
    public void nextStep() {
        // Fails when the next step is past finishStep + 1 or equals the current step; the toast
        // then asks the user to finish the current step first.
        boolean next = jumpToStep(currentStep + 1);
        if (!next) {
            ToastHelper.showToast(getContext(), "请先完成当前步骤");
        }
    }

    public int getFinishStep() {
        return finishStep;
    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    /**
     * onStepChanged receives the 1-based step on every updateStepUi call; onStepThreeReached is
     * called instead of showing step three when it is reached by a jump.
     */
    public interface StepListener {
        void onStepChanged(int step);

        /**
         * 到达3步骤（小区-认证-房屋）
         */
        void onStepThreeReached();
    }
}
