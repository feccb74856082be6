/*
 * Hosts the two bottom tabs, the step-by-step owner guide overlay, the self-update flow and the
 * door-opening shortcut, and reacts to the presenter's callbacks for each. Tab clicks go through
 * switchTab, which hides both fragments and shows or adds the chosen one under its class-name tag;
 * initFragments uses that tag to find fragments again after recreation. On resume the activity
 * either checks permissions or asks for an update check. When the server reports a newer version
 * it shows a popup, streams the package to external storage on a background thread with progress,
 * compares signatures with the installed app and hands the file to the system installer. Guide
 * steps start other screens with request codes that onActivityResult maps back to setStepResult,
 * while checkGuideStatus fetches server state that handleGuideStatus acts on.
 */
package com.hikvision.owner.function.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.DeviceUtil;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.organization.organizationselect.OrganizationSelectActivity;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addface.FaceEntryActivity;
import com.hikvision.owner.function.addpeople.list.PeopleListActivity;
import com.hikvision.owner.function.functionlist.FunctionConfigStore;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.house.list.HouseActivity;
import com.hikvision.owner.function.main.download.DownloadApi;
import com.hikvision.owner.function.main.download.DownloadInterceptor;
import com.hikvision.owner.function.main.download.ProgressListener;
import com.hikvision.owner.function.main.bean.CheckUpdateRes;
import com.hikvision.owner.function.main.bean.GuideStatusBean;
import com.hikvision.owner.function.main.bean.UpdateUserInfo;
import com.hikvision.owner.function.main.display.StatusBarUtil;
import com.hikvision.owner.function.main.home.HomeCallback;
import com.hikvision.owner.function.main.home.HomeFragment;
import com.hikvision.owner.function.main.home.widget.GuideView;
import com.hikvision.owner.function.main.me.MeFragment;
import com.hikvision.owner.function.main.view.LoadingDialog;
import com.hikvision.owner.function.main.view.OpendoorSuccessDialog;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.opendoor.OpendoorActivity;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;
import com.hikvision.owner.function.push.message.PushReceiver;
import com.hikvision.owner.function.push.service.GTPushIntentService;
import com.igexin.sdk.PushManager;
import com.taobao.sophix.SophixManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description: 主activity,包括底部导航
 */
public class MainActivity extends MVPBaseActivity<MainContract.MainView, MainPresenterImpl> implements MainContract.MainView {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState stores the selected tab; TAB_HOME and TAB_ME also
     * serve as indexes into tabViews.
     */
    private static final String FRAGMENT_INDEX = "index";
    private static final int TAB_HOME = 0x0000;
    private static final int TAB_ME = 0x0001;

    /**
     * The what value of the push refresh message; REQUEST_CODE_OPENDOOR identifies the door
     * picker's result in onActivityResult.
     */
    private static final int MSG_REFRESH_PUSH = 0x0001;
    private static final int REQUEST_CODE_PERMISSIONS = 0x0002;

    private static final int REQUEST_CODE_OPENDOOR = 0x3F5;
    /**
     * Kept so showUpdatePopup can skip a second popup while one is showing, and so showGuideDialog
     * can hold back while it is up.
     */
    private PopupWindow updatePopupWindow;

    @BindView(R.id.main_home)
    LinearLayout mainHome;
    @BindView(R.id.main_me)
    LinearLayout mainMe;

    private View[] tabViews = new View[2];

    private FragmentManager fragmentManager;

    private Fragment homeFragment;
    private Fragment meFragment;
    /**
     * The visible tab's fragment; onSaveInstanceState turns it back into a tab index.
     */
    private Fragment currentFragment;
    /**
     * True from the moment a forced-update popup opens until either of its buttons is pressed;
     * onBackPressed ignores the back key while it is set.
     */
    private boolean forceUpdatePending;
    /**
     * Lets onNoticeLoaded show the notice dialog only once per activity instance.
     */
    private boolean firstGuideRefresh = true;


    private ConfirmDialog ownerGuideDialog;
    private ConfirmDialog confirmDialog;
    /**
     * firstUpdateCheck limits requestOssCertificate after an up-to-date check to the first such
     * check; showUpdateDialog lets a non-forced update prompt appear once per instance;
     * needGuideRecheck marks that guide step 2 sent the user to certification.
     */
    private boolean firstUpdateCheck = true;
    private boolean showUpdateDialog = true;
    private boolean needGuideRecheck = false;
    @BindView(R.id.v_guide)
    GuideView mViewGuide;

    @BindView(R.id.downloadView)
    View downLoadView;
    @BindView(R.id.download_progress)
    ProgressBar progressBar;
    @BindView(R.id.number)
    TextView progressNumber;
    /**
     * Each message re-initialises the push SDK, registers the intent service and queues the next
     * message 180000 ms (3 minutes) later. After schedulePushInit posts the first one, the loop
     * keeps running until onDestroy removes pending messages.
     */
    Handler pushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //定时重新初始化推送
            PushManager.getInstance().initialize(MainActivity.this, null);
            PushManager.getInstance().registerPushIntentService(MainActivity.this,
                    GTPushIntentService.class);
            //延迟3分钟继续设置
            pushHandler.sendEmptyMessageDelayed(MSG_REFRESH_PUSH, 180 * 1000);
        }
    };
    /**
     * Last percent shown in the progress view; the download listener skips any value less than one
     * point above it. permissionsGranted becomes true only in onRequestPermissionsResult.
     */
    private int downloadProgress;
    private boolean permissionsGranted;

    /* -------------------------------------------------------------------------------------------*/
    /* 页面生命周期 --start */

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.main_act);
        // Binding must come before initTabViews and initFragments: they read the bound tab
        // layouts, and on a fresh start initFragments fires the bound click handler through
        // performClick.
        ButterKnife.bind(this);
        initTabViews();
        schedulePushInit();
        downLoadView = findViewById(R.id.downloadView);
        // Setting a listener, even an empty one, makes the progress overlay clickable, so its taps
        // are consumed instead of reaching the views beneath it.
        downLoadView.setOnClickListener(v -> {

        });
        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        progressNumber = (TextView) findViewById(R.id.number);
        // initGuideView must follow initFragments because it attaches its callback to the
        // homeFragment chosen there.
        initFragments(arg0);
        initGuideView();
        // From KitKat on, the window drops the translucent flag and lays content out under the
        // status bar; from Lollipop it also paints that bar transparent itself before dark status
        // bar icons are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //由应用绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色为透明
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.applyDarkStatusBar(this);
        }
        // 联网查询最新补丁
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        // Replacing the stored intent lets the following onResume read the payload of the newest
        // launch rather than the first one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // No permission result arrives when all permissions were already granted, so
        // permissionsGranted stays false and every resume goes through checkPermissions, which
        // then runs the update check itself. No check starts while the download view is visible.
        if (!permissionsGranted) {
            checkPermissions();
        } else if (downLoadView.getVisibility() != View.VISIBLE) {
            presenter.checkUpdate(0);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty payload extra carries a push message delivered through the launch
            // intent; it is passed to PushReceiver, and every notification this app has posted is
            // cancelled.
            String key = "payload";
            String payload = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(payload)) {
                LogUtil.debug("onReceiveMessageData: 厂商推送:" + payload);
                PushReceiver.onReceiveMessage(this, false, payload);
                NotificationManager manager = (NotificationManager) getSystemService(Context
                        .NOTIFICATION_SERVICE);
                manager.cancelAll();
            } else {
                Log.d(TAG, "onReceiveMessageData: 没有厂商推送");
            }
        } else {
            Log.d(TAG, "onReceiveMessageData: intent null ");
        }

        // Set by guide step 2 before certification opens; on return, a certified user gets step 2
        // marked done, otherwise the flag is simply cleared.
        if (needGuideRecheck) {
            needGuideRecheck = false;
            if (NavUtils.isCertified(this)) {
                mViewGuide.setStepResult(2);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages ends the push loop; otherwise queued messages would
        // keep the handler, and through it this activity, referenced.
        if (pushHandler != null) {
            pushHandler.removeCallbacksAndMessages(null);
        }

    }


    /**
     * Two storage permissions for the package download plus the two location permissions; on
     * Android 6.0 and later all missing ones are requested in one dialog.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    List<String> permissionsToRequest = new ArrayList<>();

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects each permission not yet granted. If any are missing they are requested with
            // request code 2 and the update check waits for onRequestPermissionsResult; otherwise
            // the check runs at once.
            for (int i = 0; i < requiredPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this,
                        requiredPermissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(requiredPermissions[i]);
                }
            }
            if (!permissionsToRequest.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        2);
            } else {
                //正在下载时不再检查更新
                if (downLoadView.getVisibility() != View.VISIBLE) {
                    presenter.checkUpdate(0);
                }
            }
        } else {
            //正在下载时不再检查更新
            if (downLoadView.getVisibility() != View.VISIBLE) {
                presenter.checkUpdate(0);
            }
        }
    }

    /* 页面生命周期 --end */
    /* -------------------------------------------------------------------------------------------*/

    protected void initTabViews() {
        // The order matches TAB_HOME = 0 and TAB_ME = 1, which updateTabSelection uses as indexes.
        tabViews[0] = mainHome;
        tabViews[1] = mainMe;
    }

    protected void initFragments(Bundle arg0) {

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();


        // After recreation the FragmentManager already holds the fragments under their class-name
        // tags; reusing them keeps a second copy from being added to the container.
        Fragment temp_home = fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
        if (temp_home == null)
            homeFragment = new HomeFragment();
        else
            homeFragment = temp_home;
        Fragment temp_me = fragmentManager.findFragmentByTag(MeFragment.class.getSimpleName());
        if (temp_me == null)
            meFragment = new MeFragment();
        else
            meFragment = temp_me;


        // With saved state, the tab stored by onSaveInstanceState comes back, and any unknown
        // value falls back to home. A fresh start instead clicks the home tab, which runs through
        // onViewClicked and switchTab.
        if (arg0 != null) {
            int index = arg0.getInt(FRAGMENT_INDEX, TAB_HOME);
            LogUtil.debug("FRAGMENT_INDEX:" + index);
            switch (index) {
                case TAB_ME:
                    currentFragment = meFragment;
                    updateTabSelection(TAB_ME);
                    break;
                default:
                    currentFragment = homeFragment;
                    updateTabSelection(TAB_HOME);
                    break;
            }
            hideFragments(transaction);
            // A restored fragment is usually already added and only needs showing; otherwise it is
            // added under its class-name tag so findFragmentByTag finds it next time.
            if (currentFragment.isAdded())
                transaction.show(currentFragment);
            else
                transaction.add(R.id.content_frame, currentFragment, currentFragment.getClass().getSimpleName());

            transaction.commit();
        } else {
            currentFragment = homeFragment;
            mainHome.performClick();
        }

    }


    private void initGuideView() {
        if (homeFragment != null) {
            HomeFragment fragment = (HomeFragment) homeFragment;
            // HomeFragment reports when its content has loaded or failed: success opens the guide
            // overlay at the saved step, and failure shows the guide prompt dialog.
            fragment.setEntranceListener(new HomeCallback() {
                @Override
                public void onLoadFinished() {
                    showGuideView();
                }

                @Override
                public void onLoadFailed() {
                    showGuideDialog();
                }
            });

        }
        // GuideView's buttons land here. Finish clicks go to onGuideStep, next clicks to
        // onGuideAction, step requests to checkGuideStatus and property calls to callPhoneOrToast.
        mViewGuide.setOnBtnClickListener(new GuideView.GuideCallback() {
            @Override
            public void onFinishClick(int step, int originStatus) {
                onGuideStep(step, originStatus);
            }

            @Override
            public void onNextClick(int step, int status) {
                onGuideAction(step, status);
            }

            @Override
            public void onStepRequested(int step) {
                // 请求当前引导状态
                checkGuideStatus(step);
            }

            @Override
            public void onCallProperty(String phone, String message) {
                callPhoneOrToast(phone, message);
            }
        });
    }

    /**
     * Finishing step 3 fetches server status for step 2, and handleGuideStatus only passes that
     * result to the guide view; steps 4 and 5 are marked done directly; other steps do nothing.
     */
    private void onGuideStep(int step, int status) {
        if (step == 3) {
            checkGuideStatus(2);
        } else if (step == 4) {
            mViewGuide.setStepResult(4);
        } else if (step == 5) {
            mViewGuide.setStepResult(5);
        }
    }

    /**
     * Next clicks open the screen for each step. Steps 1, 3, 4 and 5 use request codes taken from
     * HouseConstants, and onActivityResult maps them back to setStepResult 1, 2, 4 and 5 on
     * RESULT_OK. Those values must differ from each other and from REQUEST_CODE_OPENDOOR for that
     * mapping to hold.
     */
    private void onGuideAction(int step, int status) {
        // 选择住址
        if (step == 1) {
            startActivityForResult(new Intent(this, OrganizationSelectActivity.class),
                    HouseConstants.RESULT_CANCEL_CODE);
        } else if (step == 2) {
            // Uncertified users go to certification with needGuideRecheck set, so onResume can
            // mark step 2 done once they return certified.
            if (!NavUtils.isCertified(this)) {
                needGuideRecheck = true;
                NavUtils.gotoCertification(this);
            } else {
                showToast("已实名，跳转到下一步");
                mViewGuide.setStepResult(2);
            }
        } else if (step == 3) {
            // 添加房屋
            if (status == 4) {
                mViewGuide.setStepResult(3);
                return;
            } else if (status == 2 || status == 3) {
                // 跳到房屋列表
                if (!NavUtils.isCertified(getContext())) {
                    ToastHelper.showToast(getContext(), getContext().getResources()
                            .getString(R.string.go_to_certification));
                    NavUtils.gotoCertification(this);
                } else {
                    Intent intent = new Intent(this, HouseActivity.class);
                    startActivity(intent);
                }
                return;
            }
            if (!NavUtils.isCertified(getContext())) {
                ToastHelper.showToast(getContext(), getContext().getResources().getString(R
                        .string.go_to_certification));
                NavUtils.gotoCertification(this);
            } else {
                Intent intent = new Intent(this, HouseActivity.class);

                intent.putExtra(HouseConstants.GUIDE_ADD_HOUSE_TAG, true);
                startActivityForResult(intent, HouseConstants.STATUS_INACTIVE);
            }
        } else if (step == 4) {
            // Steps 4 and 5 also require certification first; step 5 opens face entry with the
            // guide flag set.
            if (!NavUtils.isCertified(getContext())) {
                ToastHelper.showToast(getContext(), getContext().getResources().getString(R
                        .string.go_to_certification));
                NavUtils.gotoCertification(this);
            } else {
                Intent intent = new Intent(this, PeopleListActivity.class);
                startActivityForResult(intent, HouseConstants.STATUS_PENDING);
            }
        } else if (step == 5) {
            if (!NavUtils.isCertified(getContext())) {
                ToastHelper.showToast(getContext(), getContext().getResources().getString(R
                        .string.go_to_certification));
                NavUtils.gotoCertification(this);
            } else {
                Intent intent = new Intent(this, FaceEntryActivity.class);
                intent.putExtra(HouseConstants.GUIDE_ADD_FACE_TAG, true);
                startActivityForResult(intent, HouseConstants.PAGE_SIZE);
            }
        }
    }

    public void checkGuideStatus(int step) {
        // The loading indicator stays up until onGuideStatusLoaded or onGuideStatusError hides it.
        // The step goes to the presenter, and onGuideStatusLoaded branches on the step it
        // receives.
        showLoading();
        String communityId = PrefsStore.getCommunityId(this);
        presenter.loadGuideStatus(communityId, step);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial shows a message and finishes the activity. When every result is
        // granted, or the result array is empty, the first update check runs unless a download is
        // already showing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.showToast(context, "由于您禁止了某些必须的权限，应用将无法正常工作", "");
                finish();
                return;
            }
        }
        Log.d(TAG, "onRequestPermissionsResult: ");
        if (!permissionsGranted && downLoadView.getVisibility() != View.VISIBLE) {
            permissionsGranted = true;
            presenter.checkUpdate(0);
        }
    }


    /**
     * Selects only the tab at index and clears the other; an index outside 0..1 clears both.
     */
    private void updateTabSelection(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    private void switchTab(int tabIndex) {
        // Hides both fragments, then shows the target if it is already added (updating the
        // user-visible hints as well) or adds it under its class-name tag. Any index other than
        // TAB_ME selects home.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (tabIndex) {
            case TAB_ME:
                if (meFragment.isAdded()) {
                    transaction.show(meFragment);
                    updateFragmentVisibility(tabIndex);
                } else {
                    transaction.add(R.id.content_frame, meFragment, meFragment.getClass().getSimpleName());

                }
                currentFragment = meFragment;
                updateTabSelection(1);
                break;


            default:
                if (homeFragment.isAdded()) {
                    transaction.show(homeFragment);
                    updateFragmentVisibility(tabIndex);
                } else {

                    transaction.add(R.id.content_frame, homeFragment, homeFragment.getClass().getSimpleName());
                }
                currentFragment = homeFragment;
                updateTabSelection(TAB_HOME);

                break;
        }

        transaction.commit();
    }

    private void updateFragmentVisibility(int position) {
        // Position 0 is home and 1 is me, matching TAB_HOME and TAB_ME.
        homeFragment.setUserVisibleHint(position ==0);
        meFragment.setUserVisibleHint(position==1);
    }


    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already added to the manager can be hidden in a transaction, hence the
        // isAdded checks.
        if (homeFragment.isAdded())
            transaction.hide(homeFragment);

        if (meFragment.isAdded())
            transaction.hide(meFragment);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.debug("MainActivity:onSaveInstanceState");
        // Home is the default when currentFragment is neither fragment, so a restore always gets a
        // valid index.
        int index = TAB_HOME;
        if (currentFragment instanceof HomeFragment) {
            index = TAB_HOME;
        } else if (currentFragment instanceof MeFragment) {
            index = TAB_ME;
        }
        outState.putInt(FRAGMENT_INDEX, index);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.imv_opendoor, R.id.main_home, R.id.main_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.main_home:
                selectHomeTab();
                break;
            case R.id.main_me:
                selectMeTab();
                break;
            case R.id.imv_opendoor:
                onOpendoorClick();
                break;
            default:
                break;


        }
    }

    /**
     * Does nothing without a stored community. When NavUtils.needsRealname is false, the guide
     * status for step 5 is fetched first. Otherwise an uncertified user goes to certification, and
     * a certified user with door-opening rights for this community picks a door in
     * OpendoorActivity; onActivityResult turns that choice into an open command.
     */
    private void onOpendoorClick() {
        String communityId = PrefsStore.getCommunityId(getContext());
        if (!TextUtils.isEmpty(communityId)) {
            if (!NavUtils.needsRealname(getContext())) {
                checkGuideStatus(5);
            } else if (!NavUtils.isCertified(getContext())) {
                ToastHelper.showToast(getContext(), getContext().getResources().getString(R
                        .string.go_to_certification));
                NavUtils.gotoCertification(getContext());
            } else {
                if (FunctionConfigStore.hasOpendoorPermission(communityId)) {
                    Intent intent = new Intent(this, OpendoorActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_OPENDOOR);
                } else {
                    ToastHelper.showToast(this, "该租客没有开通一健开门功能权限");
                }
            }
        }
    }

    private void selectMeTab() {
        switchTab(TAB_ME);

    }

    private void selectHomeTab() {
        switchTab(TAB_HOME);

    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup throws, in which case any
     * parsable server version counts as newer.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    /* ------ mainPresenter--start ------ */

    @Override
    public void onCheckUpdateSuccess(final CheckUpdateRes res) {
        Log.d(TAG, "onCheckUpdateSuccess: " + res.toString());

        String downloadLink = res.getDownloadLink();

        // Skips everything once the activity is destroyed, and also when the server gives no
        // download link.
        if (!isDestroyed()) {
            if (TextUtils.isEmpty(downloadLink)) {
                return;
            }
            int latestVersionCode = 0;
            try {
                // The server version has the form code_name, for example "12_1.2.0": 12 is
                // compared with the installed versionCode and "1.2.0" is shown in the popup. A
                // value without exactly one underscore gives two nulls, parseInt throws
                // NumberFormatException, and the catch falls back to requestOssCertificate.
                String[] versions = splitVersion(res.getVersion());
                latestVersionCode = Integer.parseInt(versions[0]);
                int versionCode = getVersionCode();
                if (latestVersionCode <= versionCode) {//当前已是最新版本
                    // Already up to date: requestOssCertificate runs only after the first such
                    // check in this activity instance.
                    if (firstUpdateCheck) {
                        presenter.requestOssCertificate();
                        firstUpdateCheck = false;
                    }
                    downLoadView.postDelayed(() -> {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                    }, 1000);
                    return;
                }
                // 当前版本号小于最新版本号，提示升级
                // 非强制更新只提示一次
                if (showUpdateDialog || res.isForce()) {
                    showUpdateDialog = false;
                    showUpdatePopup(res);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // 版本号格式异常
                presenter.requestOssCertificate();
            }
        }
    }

    /**
     * Always returns two elements: the split parts when there are exactly two, otherwise two
     * nulls.
     */
    private String[] splitVersion(String version_code) {
        String[] version = version_code.split("_");
        if (version == null || version.length != 2) {
            version = new String[2];
        }
        return version;
    }

    /**
     * The popup fills the window. For forced updates it is not focusable, so back presses reach
     * onBackPressed, which ignores them while forceUpdatePending is set.
     */
    private void showUpdatePopup(final CheckUpdateRes res) {
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.app_popup_window_version_update, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // This check comes after inflation, so a call while the popup is showing just discards the
        // newly inflated view.
        if (updatePopupWindow != null && updatePopupWindow.isShowing()) {
            return;
        }
        updatePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        updatePopupWindow.setTouchable(true);
        //弹出框退出,强制更新默认退出app,普通更新"弹出的框"隐藏掉
        if (res.isForce()) { //退出app
            viewHolder.mTvAppPopupWindowExitOrCancel.setText(R.string.exit);
            forceUpdatePending = true;
        } else {
            viewHolder.mTvAppPopupWindowExitOrCancel.setText(R.string.ignore);
            updatePopupWindow.setFocusable(true);//按返回时,弹框关闭
        }
        // 退出app
        viewHolder.mTvAppPopupWindowExitOrCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUpdatePending = false;
                // A forced update's exit button kills the process after the toast; ignoring a
                // normal update only dismisses the popup, and showUpdateDialog stays false so it
                // does not return in this instance.
                if (res.isForce()) {
                    ToastHelper.showToast(context, getString(R.string.fprce_update_prompt), "");
                    Process.killProcess(Process.myPid());
                    finish();
                } else {
                    if (updatePopupWindow != null) {
                        updatePopupWindow.dismiss();
                    }
                }
            }
        });


        viewHolder.mTvAppPopupWindowUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUpdatePending = false;
                updatePopupWindow.dismiss();
                // The download starts right after dismissal; the visible download view then holds
                // off further update checks in onResume.
                downloadApk(res.getDownloadLink());
            }
        });
        String[] versions = splitVersion(res.getVersion());
        viewHolder.mTvAppPopupWindowVersion.setText(versions[1]);
        viewHolder.mTvAppPopupWindowUpdateContent.setText(formatUpdateContent(res.getContent()));
        // Posting delays showAtLocation until the main view is attached, because a popup needs the
        // decor view's window token.
        mainHome.post(new Runnable() {
            @Override
            public void run() {
                updatePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first hides the guide overlay. Otherwise it moves the user to the home screen and
        // leaves this activity running, and it does nothing while a forced update is pending.
        if (mViewGuide.getVisibility() == View.VISIBLE) {
            mViewGuide.setVisibility(View.GONE);
        } else if (!forceUpdatePending) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * Underscores separate the update notes, and each note becomes its own paragraph: "a_b_c"
     * gives "a", blank line, "b", blank line, "c", with no trailing break.
     */
    private String formatUpdateContent(String content) {
        String[] contents = content.split("_");

        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                sb.append(contents[i]);
                if (i != contents.length - 1) {

                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    private ProgressListener downloadListener = new ProgressListener() {
        @Override
        public void onProgress(int progress) {
            // Only a rise of at least one point over the last shown value reaches the UI, which
            // updateDownloadProgress posts to the main thread.
            if (progress - downloadProgress >= 1) {
                Log.d(TAG, "onProgress: " + progress);
                updateDownloadProgress(progress);
                downloadProgress = progress;
                updateDownloadProgress(progress);

            }

        }
    };

    private void downloadApk(String url) {
        // Progress restarts at 0 and the overlay shows before the request goes out, which also
        // stops onResume from starting further update checks.
        downloadProgress = 0;
        updateDownloadProgress(downloadProgress);
        downLoadView.setVisibility(View.VISIBLE);

        int index = url.lastIndexOf("/");
        // The name is the last URL segment without ".apk" plus the current millis, so
        // ".../owner.apk" becomes owner_<millis>.apk in Download under external storage, and
        // repeated downloads get distinct names.
        String fileName = url.substring(index + 1).replace(".apk", "") + "_" + System.currentTimeMillis();
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/Download/"
                + fileName + ".apk";
        // Each download builds its own client whose interceptor reports progress to
        // downloadListener; connect, read and write each time out after 30 seconds.
        OkHttpClient client = (new OkHttpClient.Builder())
                .addInterceptor(new DownloadInterceptor(Executors.newSingleThreadExecutor(), downloadListener))
                .retryOnConnectionFailure(true)//失败重试
                .connectTimeout(30, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit requires a base URL to build; the full download link itself is passed to
        // downloadFile.
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl("https://app.example/")
                .build();
        DownloadApi api = retrofit.create(DownloadApi.class);
        Call<ResponseBody> call = api.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // Retrofit delivers this callback on the main thread, so a missing body ends with
                // a toast here while a real body is streamed to disk on a new thread.
                if (response.body() == null) {
                    ToastHelper.showToast(MainActivity.this, "下载失败");
                    downLoadView.setVisibility(View.GONE);
                    return;
                }
                new Thread(
                        () -> writeApkFile(response.body(), filePath, fileName)
                ).start();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                ToastHelper.showToast(MainActivity.this, "下载失败");
                downLoadView.setVisibility(View.GONE);
            }
        });
    }

    private void writeApkFile(ResponseBody body, String filePath, String fileName) {
        //使用文件操作API将输入流存入一个文件中
        File file = new File(filePath);
        InputStream is = body.byteStream();
        // contentLength is -1 when the server sends no length; then the storage check passes and
        // completion is signalled after the loop instead of when sum reaches total.
        long total = body.contentLength();
        long availableStorageSize = DeviceUtil.getAvailableStorageSize();
        if (availableStorageSize < total) {
            runOnUiThread(() -> {
                ToastHelper.showToast(MainActivity.this, "手机内存不足!", "");
                downLoadView.setVisibility(View.GONE);
            });
            body.close();
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            long sum = 0;
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks, and completion fires inside the loop once the written byte
            // count equals the reported length; e.g. with total 3000, the third read takes sum to
            // exactly 3000.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;

                if (sum == total) {

                    onDownloadComplete(fileName, filePath);
                }
            }
            // Without a reported length, the download is complete when the stream ends.
            if (total < 0) {
                onDownloadComplete(fileName, filePath);
            }
        } catch (FileNotFoundException e) {

            // Failing to open the target file or to read the stream ends with a message and hides
            // the download view on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast(MainActivity.this, "App获取失败!", "");
                    runOnUiThread(() -> downLoadView.setVisibility(View.GONE));
                }
            });

        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast(MainActivity.this, "App读取失败!", "");
                    runOnUiThread(() -> downLoadView.setVisibility(View.GONE));
                }
            });

        } finally {
            try {
                // fos is still null if opening the file failed, so only the input stream needs
                // closing then.
                is.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void updateDownloadProgress(int percent) {
        // Work is posted to the main thread, so the download threads may call this directly.
        runOnUiThread(() -> {
            progressNumber.setText(percent + "%");
            progressBar.setProgress(percent);
        });

    }

    public void onDownloadComplete(String fileName, String filePath) {
        // Runs on the writer thread: it hides the progress view through the main thread, reports
        // the installed versionCode through uploadUserInfo, then verifies and installs the
        // package.
        runOnUiThread(() -> {
            downLoadView.setVisibility(View.GONE);

        });
        uploadUserInfo(String.valueOf(getVersionCode()));
        installApk(fileName, filePath);
    }

    private boolean hasMatchingSignature(String filePath) {
        // Accepts the archive only if it parses, carries this app's package name and has the same
        // set of signing certificates as the installed app. The set comparison ignores order and
        // duplicates, and any exception or empty signature list rejects it.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSignatures = archive.signatures;
            Signature[] installedSignatures = installed.signatures;
            if (archiveSignatures == null || archiveSignatures.length == 0
                    || installedSignatures == null || installedSignatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSignatures))
                    .equals(new HashSet<>(Arrays.asList(installedSignatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApk(String fileName, String filePath) {
        LogUtil.debug("installApk  \n" + fileName + "\n" + filePath);
        // A package that fails the check is deleted and never reaches the installer.
        if (!hasMatchingSignature(filePath)) {
            new File(filePath).delete();
            runOnUiThread(() -> ToastHelper.showToast(MainActivity.this, "安装包校验失败!", ""));
            return;
        }
        // Before Android 7.0 a file URI can go to the installer directly. From 7.0 on, exposing a
        // file URI to another app throws, so a FileProvider content URI is used. Its authority
        // must match a provider declared for this app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent installIntent = new Intent();
            installIntent.setAction(Intent.ACTION_VIEW);
            // The URI names the same file as filePath.
            Uri data = Uri.fromFile(new File(filePath));
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(installIntent);
        } else {
            File file = new File(filePath);

            String packageName = "com.hikvision.owner.fileprovider";
            Uri contentUri = FileProvider.getUriForFile(this, packageName, file);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//读权限
            installIntent.setDataAndType(contentUri, "application/vnd.android" +
                    ".package-archive");
            List<ResolveInfo> resInfoList =
                    getPackageManager().queryIntentActivities(installIntent,
                            PackageManager.MATCH_DEFAULT_ONLY);
            // Grants access to the content URI to every activity that can handle the install
            // intent, covering whichever installer the user picks.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageNames = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageNames, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivity(installIntent);
        }
    }

    @Override
    public void onCheckUpdateError(String errorCode, String error) {
        // A failed check always goes on to requestOssCertificate, without the once-only limit used
        // for up-to-date results.
        presenter.requestOssCertificate();
    }

    @Override
    public void onNoticeLoaded(String notice, boolean enable) {
        // The notice appears only when enabled, and only on the first load in this activity. The
        // empty negative label and no-op listener leave the positive button as the only action.
        if (enable && firstGuideRefresh) {
            firstGuideRefresh = false;
            confirmDialog =
                    new ConfirmDialog.Builder(MainActivity.this).setTitle("").setMessage(notice).setNegativeButton("",
                            new ConfirmDialog.OnDialogButtonListener() {
                                @Override
                                public void onClick(View view) {


                                }
                            }).setPositiveButton("确定", view -> {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }

                    }).create();
            confirmDialog.show();


        }
    }

    @Override
    public void onNoticeError(String errorCode, String error) {

    }


    @Override
    public void onRemoteControlSuccess() {
        // Both remote-control results first hide the loading dialog opened for the open command;
        // success then shows the door-opened dialog.
        hideOpendoorLoading();
        showOwnerGuide();
    }

    @Override
    public void onRemoteControlError(String errorCode, String message) {
        hideOpendoorLoading();
        showToast(message);
    }


    @Override
    public void onGuideStatusLoaded(GuideStatusBean bean, int step) {
        // Hides the loading indicator that checkGuideStatus showed before the request.
        hideLoading();
        handleGuideStatus(bean, step);
    }

    /**
     * The server's has-room flag is written to prefs for the logged-in user; the branches below
     * follow it.
     */
    private void handleGuideStatus(GuideStatusBean bean, int step) {
        boolean actual = bean.isHasRoomIgnoreCommunity();
        String userId = PrefsStore.getLoginId(this);
        boolean current = AppPrefs.isHasHouse(userId);
        if (actual != current) {
            AppPrefs.setHasHouse(userId, actual);
        }
        mViewGuide.handleGuideStatus(bean, step);
        // Step 3 may show the first-launch prompt. Steps 4 to 8 continue only when the user has a
        // room, and otherwise show the guide prompt (after switching to home for steps 5, 7 and
        // 8). Other steps only update the guide view.
        if (step == 3) {
            showGuideOnFirstLaunch();
        } else if (step == 4) {
            if (actual) {
                if (homeFragment != null) {
                    ((HomeFragment) homeFragment).performItemClick();
                }
            } else {
                showGuideDialog();
            }
        } else if (step == 5) {
            if (actual) {
                onOpendoorClick();
            } else {
                selectHomeTab();
                showGuideDialog();
            }
        } else if (step == 6) {
            if (actual) {
                if (homeFragment != null) {
                    ((HomeFragment) homeFragment).chooseCommunity();
                }
            } else {
                showGuideDialog();
            }
        } else if (step == 7) {
            if (actual) {
                if (meFragment != null) {
                    ((MeFragment) meFragment).openHouseList();
                }
            } else {
                selectHomeTab();
                showGuideDialog();
            }
        } else if (step == 8) {
            if (actual) {
                if (meFragment != null) {
                    ((MeFragment) meFragment).openFaceList();
                }
            } else {
                selectHomeTab();
                showGuideDialog();
            }
        }
    }

    @Override
    public void onGuideStatusError(String errorCode, String error) {
        hideLoading();
        // A blank error message falls back to a fixed text.
        showToast(TextUtils.isEmpty(error) ? "请求认证状态错误" : error);
    }

    private void showGuideOnFirstLaunch() {
        // The guide tag is set before the remaining checks, so the prompt is considered at most
        // once until showGuideDialog clears the tag. It is also skipped when the saved guide step
        // is 3 or more or a house is recorded for this login.
        if (PrefsStore.isGuideTag(getContext())) return;
        PrefsStore.setGuideTag(getContext(), true);
        String userId = PrefsStore.getLoginId(getContext());
        int guideStep = AppPrefs.getGuideStep(userId);
        if (guideStep >= 3) return;
        boolean hasHouse = AppPrefs.isHasHouse(userId);
        if (hasHouse) return;
        showGuideDialog();
    }

    /* -------------------------------------------------------------------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A door result with a non-empty opendoorId becomes an OPEN command for that device
        // serial; the loading dialog stays up until the remote-control callback. The remaining
        // branches follow the request codes used by onGuideAction.
        if (requestCode == REQUEST_CODE_OPENDOOR && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("opendoorId")) {
                String deviceSerial = data.getStringExtra("opendoorId");
                if (!TextUtils.isEmpty(deviceSerial)) {
                    showOpendoorLoading();
                    OpenDoorCommand req = new OpenDoorCommand();
                    req.setDeviceSerial(deviceSerial);
                    req.setCmd(OpenDoorCommand.OPEN);
                    presenter.remoteControl(req);
                }
            }
        } else if (requestCode == HouseConstants.RESULT_CANCEL_CODE && resultCode == Activity
                .RESULT_OK) {
            mViewGuide.setStepResult(1);
        } else if (requestCode == HouseConstants.STATUS_INACTIVE && resultCode == Activity
                .RESULT_OK) {
            mViewGuide.setStepResult(2);
        } else if (requestCode == HouseConstants.STATUS_PENDING && resultCode == Activity
                .RESULT_OK) {
            mViewGuide.setStepResult(4);
        } else if (requestCode == HouseConstants.PAGE_SIZE && resultCode == Activity.RESULT_OK) {
            mViewGuide.setStepResult(5);
        }
    }

    private void schedulePushInit() {
        // The first push re-registration runs 60 seconds after onCreate; the handler then repeats
        // it every 180 seconds.
        pushHandler.sendEmptyMessageDelayed(MSG_REFRESH_PUSH, 60 * 1000);
    }

    private void showOpendoorLoading() {
        // Showing or dismissing the loading dialog is skipped once the activity is finishing or
        // destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        LoadingDialog.show(this);
    }

    private void hideOpendoorLoading() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        LoadingDialog.dismiss();
    }

    private void showOwnerGuide() {
        OpendoorSuccessDialog.show(this);
    }

    /**
     * 上传用户信息
     */
    private void uploadUserInfo(String appVersion) {
        // The same millis fill currentTime and the outer timestamp. The formatted timestamp uses
        // that time shifted back 28800000 ms (8 hours), formatted in the device's time zone.
        long timestamp = System.currentTimeMillis();
        UpdateUserInfo.UpdateUserBody userBody = new UpdateUserInfo.UpdateUserBody();
        userBody.setUserId(PrefsStore.getUserId(this));
        userBody.setAppVersion(appVersion);
        userBody.setCurrentTime(String.valueOf(timestamp));
        userBody.setPhoneBrand(Build.BRAND);
        userBody.setPhoneModel(Build.MODEL);
        userBody.setTimestamp(formatTimestamp(new Date(timestamp - 28800000L)));
        String body = JSONObject.toJSON(userBody).toString();
        UpdateUserInfo userInfo = new UpdateUserInfo();
        userInfo.setTimestamp(timestamp);
        userInfo.setBody(body);
        presenter.uploadUpdateInfo(userInfo);
    }

    public String formatTimestamp(Date date) {
        // The quoted 'Z' is literal text, so no zone conversion happens here; the date is
        // formatted in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return dateFormat.format(date);
    }

    /**
     * 完善资料引导提示框
     */
    private void showGuideDialog() {
        // While the update popup shows, the guide prompt is skipped and the guide tag reset, so
        // showGuideOnFirstLaunch can offer it again on a later step-3 result.
        if (updatePopupWindow != null && updatePopupWindow.isShowing()) {
            PrefsStore.setGuideTag(this, false);
            return;
        }

        // The dialog cannot be cancelled by back or outside taps; its positive button opens the
        // guide overlay at the saved step.
        ownerGuideDialog =
                new ConfirmDialog.Builder(this).setCancelable(false).setMessage(getResources().getString(R.string
                        .owner_guide_content)).setNegativeButton("取消",
                        new ConfirmDialog.OnDialogButtonListener() {
                            @Override
                            public void onClick(View view) {
                                if (ownerGuideDialog != null) {
                                    ownerGuideDialog.dismiss();
                                }
                            }
                        }).setPositiveButton("去完善", new ConfirmDialog.OnDialogButtonListener() {
                    @Override
                    public void onClick(View view) {
                        showGuideView();
                    }
                }).create();
        ownerGuideDialog.show();
    }

    private void showGuideView() {
        // Resumes the overlay at the step saved for this login. A certified user at step 2 or
        // earlier starts at step 2, so a saved 1 becomes 2.
        int step = AppPrefs.getGuideStep(PrefsStore.getLoginId(this));
        if (step <= 2 && NavUtils.isCertified(this)) {
            step = 2;
        }
        mViewGuide.onStepChanged(step);
        mViewGuide.setVisibility(View.VISIBLE);
    }

    public void callPhoneOrToast(String phoneNum, String message) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; without a number the given message is shown instead.
        if (!TextUtils.isEmpty(phoneNum)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } else {
            showToast(message);
        }
    }


    /**
     * Each update popup gets a fresh holder; the constructor fills its five text views from the
     * inflated popup view through ButterKnife.
     */
    static class ViewHolder {
        @BindView(R.id.tv_app_popup_window_find_version_prompt)
        TextView mTvAppPopupWindowFindVersionPrompt;
        @BindView(R.id.tv_app_popup_window_version)
        TextView mTvAppPopupWindowVersion;
        @BindView(R.id.tv_app_popup_window_update_content)
        TextView mTvAppPopupWindowUpdateContent;
        @BindView(R.id.tv_app_popup_window_exit_or_cancel)
        TextView mTvAppPopupWindowExitOrCancel;
        @BindView(R.id.tv_app_popup_window_update)
        TextView mTvAppPopupWindowUpdate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
