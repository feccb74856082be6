/*
 * Butterknife-style binding for TenementdetailActivity. The constructor looks up each annotated
 * view by its resource ID and writes it into the activity's fields. It also attaches a debounced
 * click listener to the submit button that forwards to onViewClicked. unbind later nulls every
 * field and detaches that listener. The fields are only valid between construction and unbind, and
 * unbind may be called only once.
 */
package com.hikvision.owner.function.tenementcheck.tenementdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.houseprogress.CircleView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.widget.TextSelectView;

public class TenementdetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private TenementdetailActivity target;

    /**
     * Kept only so unbind can remove the click listener without looking the view up again.
     */
    private View viewSubmit;

    @UiThread
    public TenementdetailActivity_ViewBinding(TenementdetailActivity target) {
        // Uses the window's decor view as the search root, so IDs anywhere in the activity's
        // window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TenementdetailActivity_ViewBinding(final TenementdetailActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the ID is missing or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.teneAvatar = Utils.findRequiredViewAsType(source, R.id.tene_avatar, "field 'teneAvatar'", ImageView.class);
        target.applicant = Utils.findRequiredViewAsType(source, R.id.applicant, "field 'applicant'", TextView.class);
        target.applicantAddress = Utils.findRequiredViewAsType(source, R.id.applicant_address, "field 'applicantAddress'", TextView.class);
        target.tenementTime = Utils.findRequiredViewAsType(source, R.id.tenement_time, "field 'tenementTime'", TextView.class);
        target.applicantIdentity = Utils.findRequiredViewAsType(source, R.id.applicant_identity, "field 'applicantIdentity'", TextView.class);
        target.accessCardCheckProgress = Utils.findRequiredViewAsType(source, R.id.access_card_check_progress, "field 'accessCardCheckProgress'", TextView.class);
        target.top_rl_back = Utils.findRequiredViewAsType(source, R.id.top_rl_back, "field 'top_rl_back'", ImageView.class);
        target.circle0 = Utils.findRequiredViewAsType(source, R.id.circle0, "field 'circle0'", CircleView.class);
        // The progress line views are bound as plain View, so no cast is done and any view type
        // matches.
        target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle1, "field 'circle1'", CircleView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle2, "field 'circle2'", CircleView.class);
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
        target.circle3 = Utils.findRequiredViewAsType(source, R.id.circle3, "field 'circle3'", CircleView.class);
        target.llProgressText = Utils.findRequiredViewAsType(source, R.id.llProgressText, "field 'llProgressText'", LinearLayout.class);
        target.checkProgress = Utils.findRequiredViewAsType(source, R.id.check_progress, "field 'checkProgress'", LinearLayout.class);
        target.owner_check = Utils.findRequiredViewAsType(source, R.id.owner_check, "field 'owner_check'", TextView.class);
        target.property_check = Utils.findRequiredViewAsType(source, R.id.property_check, "field 'property_check'", TextView.class);
        target.tenement_time_tv = Utils.findRequiredViewAsType(source, R.id.tenement_time_tv, "field 'tenement_time_tv'", TextView.class);
        target.check_pass = Utils.findRequiredViewAsType(source, R.id.check_pass, "field 'check_pass'", TextView.class);
        target.mTvSelectView = Utils.findRequiredViewAsType(source, R.id.tv_select_view, "field 'mTvSelectView'", TextSelectView.class);
        target.mEtRefuseReason = Utils.findRequiredViewAsType(source, R.id.et_refuse_reason, "field 'mEtRefuseReason'", EditText.class);
        target.mTvRefuseSize = Utils.findRequiredViewAsType(source, R.id.tv_refuse_size, "field 'mTvRefuseSize'", TextView.class);
        target.mRlSelectRefuse = Utils.findRequiredViewAsType(source, R.id.rl_select_refuse, "field 'mRlSelectRefuse'", RelativeLayout.class);
        target.mTvRefuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_refuse_title, "field 'mTvRefuseTitle'", TextView.class);
        target.mTvRefuseReason = Utils.findRequiredViewAsType(source, R.id.rl_refuse_reason, "field 'mTvRefuseReason'", RelativeLayout.class);
        // The description names both the field and the click method, so a missing bt_submit
        // reports both in its error.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        // castView checks the already-found view against Button instead of searching a second
        // time.
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so onViewClicked is not run
        // several times for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so the activity can branch on its ID.
                target.onViewClicked(v);
            }
        });
        // Bound after the submit button; the order of lookups does not matter, because each lookup
        // is independent.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.applicant_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TenementdetailActivity target = this.target;
        // A second unbind fails fast here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a failure part-way still marks the binding as
        // used.
        this.target = null;

        target.teneAvatar = null;
        target.applicant = null;
        target.applicantAddress = null;
        target.tenementTime = null;
        target.applicantIdentity = null;
        target.accessCardCheckProgress = null;
        target.top_rl_back = null;
        target.circle0 = null;
        target.line0 = null;
        target.line1 = null;
        target.circle1 = null;
        target.line2 = null;
        target.line3 = null;
        target.circle2 = null;
        target.line4 = null;
        target.line5 = null;
        target.circle3 = null;
        target.llProgressText = null;
        target.checkProgress = null;
        target.owner_check = null;
        target.property_check = null;
        target.tenement_time_tv = null;
        target.check_pass = null;
        target.mTvSelectView = null;
        target.mEtRefuseReason = null;
        target.mTvRefuseSize = null;
        target.mRlSelectRefuse = null;
        target.mTvRefuseTitle = null;
        target.mTvRefuseReason = null;
        target.mBtSubmit = null;
        target.mTvPhone = null;

        // The anonymous listener captures the activity, so removing it stops the button from
        // keeping the activity reachable.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
