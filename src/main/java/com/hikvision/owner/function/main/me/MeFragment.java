/*
 * Shows the signed-in user's profile page, with name, avatar and real-name status, and routes taps
 * on its rows to other screens or to logout. Each time the fragment resumes it asks the presenter
 * for the user detail. The presenter answers through showUserDetail, which fills the views and
 * stores the phone number. A logout tap shows a loading indicator and sends a presenter request;
 * in this class only onLogoutSuccess and showLogoutError hide that indicator again. Views are
 * bound in onCreateView and released in onDestroyView, so the callbacks that can run after
 * unbinding check their views for null.
 */
package com.hikvision.owner.function.main.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.ActivityStack;
import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.config.glide.GlideContextTransform;
import com.hikvision.owner.function.face.face_look.FaceActivity;
import com.hikvision.owner.function.house.list.HouseActivity;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.function.main.about.AboutActivity;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.hikvision.owner.function.pwdopen.opener.DynamicPwdManager;
import com.hikvision.owner.function.start.StartupPageActivity;
import com.hikvision.owner.function.suggestion.selecttype.SelectTypeActivity;
import com.hikvision.owner.function.userinfo.changepwd.ChangePwdActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.userinfo.myqr.MyqrActivity;

public class MeFragment extends MVPBaseFragment<MeContract.MeContractView, MePresenter> implements MeContract.MeContractView {

    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.real_name_or_not)
    TextView realNameOrNot;
    @BindView(R.id.user_info_edit)
    ImageButton userInfoEdit;
    @BindView(R.id.change_password_rl)
    RelativeLayout change_password_rl;
    @BindView(R.id.logout_rl)
    RelativeLayout logout_rl;
    @BindView(R.id.myHouse_rl)
    RelativeLayout myHouse_rl;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imv_myqr)
    ImageView myQR;

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind
     * on it, so onCreateView must have run first.
     */
    Unbinder unbinder;
    /**
     * Passed as the "ossBean" extra to the user-info edit screen; no method in this class assigns
     * it.
     */
    private OssBean ossBean;
    @Override
    protected void initView() {
        // On devices flagged as having a notch, moves the edit button down by setting its top
        // margin to 20 dp, converted to pixels for the current screen density.
        if (StartupPageActivity.isNotch){
            //调整位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userInfoEdit.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dp2px(mContext,20);
            userInfoEdit.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the name, avatar and certification label
        // are reloaded after the user returns from another screen.
        presenter.loadUserDetail(PrefsStore.getUserId(mContext));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);
        // A fragment switched by show/hide does not get onResume, so the certification label is
        // recomputed here when the fragment becomes visible again; the null check covers a call
        // after the views were unbound.
        if (!hidden) {
            if (realNameOrNot!=null) {
                boolean isCertified = NavUtils.isCertified(getContext());
                if (isCertified) {
                    realNameOrNot.setText("已实名");
                } else {
                    realNameOrNot.setText("");
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_frg;
    }

    @OnClick({R.id.user_avatar, R.id.change_password_rl, R.id.user_info_edit, R.id.logout_rl, R.id.share, R.id.myHouse_rl, R.id.rlAbout, R.id.suggestion, R.id.my_face_rl,R.id.imv_myqr,R.id.change_message_set})
    public void onViewClicked(View view) {
        // Each id handled here must also be listed in the @OnClick annotation above, since that
        // list is what attaches the click listener to the view.
        switch (view.getId()) {
            case R.id.change_password_rl:
                startActivity(new Intent(mContext, ChangePwdActivity.class));
                break;
            case R.id.user_info_edit:
                Intent intent = new Intent(mContext, ChangeUserInfoActivity.class);
                intent.putExtra("ossBean",ossBean);
                startActivity(intent);
                break;
            case R.id.logout_rl:
                // The loading indicator shown here stays up until onLogoutSuccess or
                // showLogoutError hides it.
                showLoading();
                presenter.requestOssCertificate();
                break;
            case R.id.my_face_rl:
                // When real-name certification is required, uncertified users get a toast and are
                // sent to certification instead of the face list; when it is not required, the
                // main activity's guide check is run with index 8.
                if (NavUtils.needsRealname(getContext())) {
                    if (NavUtils.isCertified(getContext())) {
                        openFaceList();
                    } else {
                        ToastHelper.showToast(getContext(), getContext().getResources().getString(R.string.go_to_certification));
                        NavUtils.gotoCertification(getContext());
                    }
                } else {
                    switchMainTab(8);
                }
                break;
            case R.id.suggestion:
                startActivity(new Intent(mContext, SelectTypeActivity.class));
                break;
            case R.id.myHouse_rl:
                // Uses the same gate as the face entry: certified users open the house list and
                // uncertified ones are sent to certification; without the requirement, the main
                // activity's guide check runs with index 7.
                if (NavUtils.needsRealname(getContext())) {
                    if (NavUtils.isCertified(getContext())) {
                        openHouseList();
                    } else {
                        ToastHelper.showToast(getContext(), getContext().getResources().getString(R.string.go_to_certification));
                        NavUtils.gotoCertification(getContext());
                    }
                } else {
                    switchMainTab(7);
                }
                break;
            case R.id.rlAbout:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.imv_myqr:
                startActivity(new Intent(mContext, MyqrActivity.class));
                break;
            case R.id.change_message_set:
                startActivity(new Intent(mContext, MessageSettingActivity.class));
                break;
            case R.id.share:
                startActivity(new Intent(mContext, ShareActivity.class));
                break;
        }
    }

    /**
     * 切换底部tab
     *
     * @param mainTabIndex
     */
    private void switchMainTab(int mainTabIndex) {
        ((MainActivity) getActivity()).checkGuideStatus(mainTabIndex);
    }

    /**
     * 跳转到房屋列表
     */
    public void openHouseList() {
        startActivity(new Intent(mContext, HouseActivity.class));
    }

    /**
     * 跳转到人脸列表
     */
    public void openFaceList() {
        startActivity(new Intent(mContext, FaceActivity.class));
    }

    /**
     * 显示用户基本信息
     *
     * @param dataBean
     */
    @Override
    public void showUserDetail(DetailResObj.DataBean dataBean) {
        // Returns without touching any view when the presenter supplies no data.
        if(dataBean == null){
            return;
        }
        String name = dataBean.getName();
        // Names longer than 8 characters are cut to their first 8 followed by "···", so a
        // 10-character name shows 8 characters plus the ellipsis, while an 8-character name is
        // shown whole.
        if(name!=null && name.length()>8) {
            name=name.substring(0, 8)+"···";
        }
        if (tvName!=null) {
            tvName.setText(name);
        }
        // Declared as Object because Glide accepts either the photo URL string or a drawable
        // resource id as the load model.
        Object url = null;
        if (!TextUtils.isEmpty(dataBean.getPhotoUrl())) {
            url = dataBean.getPhotoUrl();
        } else {
            // With no photo URL, gender 1 picks the male default avatar and every other value
            // picks the female one.
            url = dataBean.getGender() == 1 ? R.drawable.img_avatar_man_c : R.drawable.img_avatar_woman_c;
        }

        // Skips the image load when the host activity is missing or destroyed, since Glide refuses
        // to start a load for a destroyed activity.
        if (getActivity() != null && !getActivity().isDestroyed()) {

            Glide.with(mContext)
                    .load(url)
                    .fallback(R.drawable.user_avatar)
                    .transform(new BitmapTransformation[]{new GlideContextTransform(mContext)})
                    .into(userAvatar);
        }
        if (realNameOrNot != null) {

            boolean isCertified = NavUtils.isCertified(getContext());
            if (isCertified) {
                realNameOrNot.setText("已实名");
            } else {
                realNameOrNot.setText("");
            }
        }
        // Saves the phone number from each detail response into preferences.
        PrefsStore.setPhone(mContext, dataBean.getPhone());

    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * 退出登录成功返回
     */

    @Override
    public void onLogoutSuccess() {
        // Stored preferences and the dynamic password manager instance are cleared before any
        // screen is closed, so the next login does not see the old user's data.
        PrefsStore.clearAll(mContext);
        DynamicPwdManager.destroyInstance();
        showToast("退出登录成功");
        hideLoading();
        ActivityStack.getInstance().finishAll();
        // Login is started after finishAll, so finishAll does not close it. The final cast
        // requires the fragment's mContext to be an Activity.
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * @param errorCode, 错误码
     * @param errorMsg,  错误码描述
     */
    @Override
    public void showLogoutError(String errorCode, String errorMsg) {
        // Hides the loading indicator shown by the logout tap and shows the code and message
        // joined by a colon, for example "401:expired".
        hideLoading();
        showToast(errorCode + ":" + errorMsg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields and click handlers onto the view that the parent class
        // returns, and keeps the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; reaching this without onCreateView having
        // run would fail, because unbinder would still be null.
        unbinder.unbind();
    }


}
