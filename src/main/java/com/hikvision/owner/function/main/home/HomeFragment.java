/*
 * Runs the home tab. It first settles on a community: the stored ID if there is one, otherwise the
 * user's own communities, and failing that nearby ones found from the last known location. It then
 * fans out presenter requests, and the results return through the HomeViewContract show* callbacks
 * to fill the banner, the notice ticker, the activity strip, the function grid and the unread
 * marker. A function tap leads to Bluetooth door opening, the property phone dialog or NavUtils
 * navigation, after certification and permission checks. A broadcast receiver and EventBus
 * subscribers feed token uploads, incoming intercom calls and refresh requests into static call
 * state and a countdown timer that polls call status.
 */
package com.hikvision.owner.function.main.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.model.Selection;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.LocationProviderUtil;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.commonlib.util.SoundHelper;
import com.hikvision.commonlib.util.ThreadUtils;
import com.hikvision.commonlib.widget.dialog.BlueResultToast;
import com.hikvision.commonlib.widget.dialog.BlueToothOpenDialog;
import com.hikvision.owner.function.main.view.LoadingDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.organization.organizationselect.OrganizationSelectActivity;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.CallInActivity;
import com.hikvision.owner.function.callin.api.CallInApi;
import com.hikvision.owner.function.callin.bean.CallingSerialId;
import com.hikvision.owner.function.callin.bean.CallingStatusReq;
import com.hikvision.owner.function.callin.bean.CallingStatusRes;
import com.hikvision.owner.function.callin.bean.ZHYJCallInfo;
import com.hikvision.owner.function.callin.pushservice.CallMessageHandler;
import com.hikvision.owner.function.callin.timer.CountdownTimer;
import com.hikvision.owner.function.choosecommunity.selectcommunity.SelectCommunityActivity;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.EZInfoEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.communityact.CommunityActActivity;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.communityact.detail.CommunityActDetailActivity;
import com.hikvision.owner.function.device.bean.dto.UmengDeviceToken;
import com.hikvision.owner.function.functionlist.FunctionConfigStore;
import com.hikvision.owner.function.functionlist.FunctionInfo;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.function.main.adapter.CommunityActAdapter;
import com.hikvision.owner.function.main.adapter.ImageAdapter;
import com.hikvision.owner.function.main.api.MainApi;
import com.hikvision.owner.function.main.bean.BannerPicBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.FunctionListInfo;
import com.hikvision.owner.function.main.bean.HouseCheckRes;
import com.hikvision.owner.function.main.view.BannerView;
import com.hikvision.owner.function.message.MessageCenterActivity;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.hikvision.owner.function.pwdopen.dialog.OpenDoorLoadingDialog;
import com.hikvision.owner.function.pwdopen.opener.BleDoorManager;
import com.hikvision.owner.function.pwdopen.opener.OpenThrottle;
import com.hikvision.owner.function.push.service.GTPushIntentService;
import com.hikvision.owner.function.start.StartupPageActivity;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.widget.VerticalSwipeRefreshLayout;
import com.hikvision.owner.widget.dialog.ListBottomDialog;
import com.igexin.sdk.PushManager;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends MVPBaseFragment<HomeContract.HomeViewContract, HomePresenter>
    implements FunctionAdapter.OnFunctionClickListener, HomeContract.HomeViewContract {

  @BindView(R.id.home_address) TextView communityName;
  @BindView(R.id.message_center) ImageView messageCenter;
  @BindView(R.id.img_location) ImageView img_location;
  @BindView(R.id.img_vp) BannerView viewPager;
  @BindView(R.id.tv_notice_no) TextView tvNoticeNo;
  @BindView(R.id.scrollView) VerticalScrollView nestedScrollView;
  @BindView(R.id.textSwither) TextSwitcher textSwither;
  @BindView(R.id.msg_unread) ImageView msg_unread;
  @BindView(R.id.empty) LinearLayout empty;
  @BindView(R.id.swipeRefreshLayout) VerticalSwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.empty_pic) ImageView empty_pic;
  @BindView(R.id.my_activity_list) RecyclerView myActivityList;
  @BindView(R.id.rl_setting) RelativeLayout rl_setting;
  @BindView(R.id.my_activity_all) TextView my_activity_all;
  @BindView(R.id.imv_right_activity) ImageView imv_right_activity;
  @BindView(R.id.top_view_bg) RelativeLayout top_view_bg;
  @BindView(R.id.iv_guide_entrance) ImageView ivGuideEntrance;
  @BindView(R.id.top_view) RelativeLayout top_view;
  @BindView(R.id.tv_hello) TextView tv_hello;
  @BindView(R.id.iv_arrow) ImageView iv_arrow;

  /**
   * Static, so one flag serves every instance for the life of the process. Only a successful
   * upload in onReceiveClientId sets it, and that method then skips all later uploads; a failed
   * upload leaves it false, so the next token broadcast tries again.
   */
  public static boolean tokenUploaded = false;
  /**
   * The incoming call that has not yet been answered. handleRingIntent sets it, and
   * showPendingCall, clearCallState and the stopTimeOut broadcast clear it. Because it is static,
   * it outlives this fragment instance.
   */
  public static ZHYJCallInfo pendingCallInfo;

  private FunctionAdapter functionAdapter;
  @BindView(R.id.rv_function_list) RecyclerView rvFunctionList;

  Unbinder unbinder;

  private ImageAdapter bannerAdapter;
  private List<BannerPicBean> bannerList;
  private Runnable autoScrollRunnable;
  private final long autoScrollInterval = 5 * 1000;

  /**
   * The fragment's own copy of the activity rows, used by the item click listener to look up the
   * tapped entry; showCommunityActs clears it and refills it on each result.
   */
  private ArrayList<CommunityActBean> activityList = new ArrayList<>();
  private CommunityActAdapter communityActAdapter;
  /**
   * A result carrying this code is handled in onActivityResult: an extra "commond" equal to 1
   * opens the door, and a missing extra reloads the function grid.
   */
  private int activityRequestCode = 1017;

  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private OpenDoorLoadingDialog openDoorDialog;
  /**
   * Set by startBluetoothOpen and cleared by the BLE callbacks, an exception in tryOpenDoor or
   * handleBackKey. While it is true, tryOpenDoor returns early and handleBackKey consumes the back
   * key.
   */
  private boolean doorOpening;
  private BleDoorManager doorOpenTask;
  /**
   * Stamped at the start of tryOpenDoor. It is passed to OpenThrottle.tryOpen and is the base for
   * every logged duration of the door-opening flow.
   */
  private long openDoorStartTime;

  /**
   * onItemClick saves the tapped function here, together with functionPosition, when it redirects
   * to main tab 4 instead of acting; performItemClick replays the saved tap later.
   */
  private FunctionInfo selectedFunction;
  private int functionPosition;

  private final int communityRequestCode = 8016;
  private LoadingDialog loadingDialog;

  private ActionReceiver actionReceiver;
  private HomeCallback entranceListener;

  /**
   * Set only when exactly one room comes back, otherwise null; it is handed to NavUtils.navigateTo
   * on function taps.
   */
  private ChooseRoomBean selectedRoom;
  /**
   * The community that bannerList belongs to; refreshCommunityData compares against it to decide
   * whether the cached banner list must be dropped.
   */
  private String lastCommunityId;

  /** Value of Context.RECEIVER_NOT_EXPORTED (API 33). */
  private static final int RECEIVER_NOT_EXPORTED = 0x4;

  /**
   * Dispatches on the intent action. The "refreshDATA" action registered in initView has no branch
   * of its own, so it and any other action fall through to the final else, which reloads the
   * community data.
   */
  class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // 获取到推送 token 的广播
      if (intent != null && "TAG_DEVICE_TOKEN".equals(intent.getAction())) {
        // An empty or missing extra is ignored, so only a real token reaches onReceiveClientId and
        // its upload guards.
        String token = intent.getStringExtra("TAG_DEVICE_TOKEN");
        if (!TextUtils.isEmpty(token)) {
          Log.d(TAG, "refreshToken: " + token);
          onReceiveClientId(token);
        }
        // 有电话拨打过来广播
      } else if (intent != null && "ring".equals(intent.getAction())) {
        // Plays the ring, stores the call and restarts the countdown; see handleRingIntent.
        handleRingIntent(intent);
        // 拒接
      } else if (intent != null && "stop_ring".equals(intent.getAction())) {
        // rejectCall must run before clearCallState, because clearCallState nulls pendingCallInfo
        // and rejectCall needs it to send the REJECT signal to the server.
        rejectCall();
        clearCallState();
        // 超时
      } else if (intent != null && "stopTimeOut".equals(intent.getAction())) {
        // Only the timer is stopped and the pending call dropped here; unlike clearCallState, the
        // notification, the sound and the vibration are left alone.
        if (callTimer != null) {
          callTimer.cancel();
          pendingCallInfo = null;
        }
        // 展示来电
      } else if (intent != null && "showCalling".equals(intent.getAction())) {
        showPendingCall();
        // 推送服务被杀死后重新初始化
      } else if (intent != null && "serviceDead".equals(intent.getAction())) {
        // Re-initialises the push SDK and re-attaches GTPushIntentService, so pushes keep arriving
        // after the push process has gone.
        PushManager.getInstance().initialize(context,null);
        PushManager.getInstance().registerPushIntentService(context, GTPushIntentService.class);
        Log.d(TAG, "拉起个推进程");
      } else {
        // A full reload through refreshCommunityData, the same path the "refreshDATA" EventBus
        // subscriber takes.
        refreshCommunityData();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Registering here means the @Subscriber methods below receive events once the view exists.
    // ButterKnife binds only when the base class returned a view, and unbinder stays null
    // otherwise.
    EventBus.getDefault().register(this);
    if (view != null) unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override protected int getLayoutId() {
    return R.layout.home_frg;
  }

  @Override protected void initView() {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
      // Alpha 0 gives white icons over a transparent top bar. This runs only on M and above,
      // matching the scroll listener further down that changes the tint as the page scrolls.
      tintTopIcons(0f);
    }
    // 全面屏，刘海屏适配
    if(StartupPageActivity.isNotch) {
      // On notched screens the header background grows to 82dp and the title row moves down 30dp,
      // so the row clears the cutout.
      RelativeLayout.LayoutParams lp =
          (RelativeLayout.LayoutParams) top_view_bg.getLayoutParams();
      lp.height = ScreenUtils.dp2px(mContext,82);
      top_view_bg.setLayoutParams(lp);
      RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
      lp2.topMargin = ScreenUtils.dp2px(mContext,30);
      top_view.setLayoutParams(lp2);
    }

    // Pulling to refresh re-resolves the community and then reloads every section, through
    // refreshLocation.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      refreshLocation();
    });
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {

      }

      // When scrolling settles on an edge page, it jumps back without animation. Example: with a
      // count of 5, settling on 0 jumps to 3 and settling on 4 jumps to 1, so pages 1 to 3 are the
      // only ones the banner rests on.
      @Override public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          if (bannerAdapter != null && viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(bannerAdapter.getCount() - 2, false);
          } else if (bannerAdapter != null && viewPager.getCurrentItem() == bannerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(1, false);
          }
        }
      }
    });
    nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
      // Pull-to-refresh is enabled only while the content is scrolled to the very top, so a
      // downward drag in the middle of the page scrolls instead of refreshing.
      if (nestedScrollView.getScrollY() == 0) {
        swipeRefreshLayout.setEnabled(true);
      } else {
        swipeRefreshLayout.setEnabled(false);
      }
    });
    // Builds the two views the TextSwitcher alternates between: single-line, ellipsized grey text,
    // so long notice strings never wrap the ticker.
    textSwither.setFactory(() -> {
      TextView textView = new TextView(getActivity());
      textView.setTextSize(13);
      textView.setSingleLine(true);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      textView.setTextColor(getResources().getColor(R.color.color_666666));
      return textView;
    });

    textSwither.setInAnimation(getActivity(), R.anim.slide_in_bottom);
    textSwither.setOutAnimation(getActivity(), R.anim.slide_out_top);

    // 设置 ViewPager 自动滑动
    autoScrollRunnable = new Runnable() {
      @Override
      public void run() {
        // Advances one page only when the fragment and banner are visible and there is more than
        // one page. Going forward onto the last page triggers the page-change listener's jump back
        // to page 1.
        if (isVisible() && viewPager != null && viewPager.isShown() && bannerAdapter != null && bannerAdapter.getCount() > 1) {
          int nextItem = viewPager.getCurrentItem() + 1;
          viewPager.setCurrentItem(nextItem); // 切换到下一项
        }
        // Reposts itself whether or not it advanced, so the loop keeps running until
        // ThreadUtils.cancel is called in onDestroyView or on touch.
        ThreadUtils.postDelayed(this, 5000); // 继续延时执行
      }
    };

    // A touch stops auto-scroll. Lifting the finger or cancelling the gesture restarts it with a
    // full 5 second delay, so the banner never moves right after the user lets go.
    viewPager.setTouchEventListener((event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          ThreadUtils.cancel(autoScrollRunnable); // 用户触摸时取消自动滚动
          break;
        case MotionEvent.ACTION_UP:
          ThreadUtils.cancel(autoScrollRunnable); // 用户松手后，重新开始自动滚动
          ThreadUtils.postDelayed(autoScrollRunnable, 5000);
          break;
        case MotionEvent.ACTION_CANCEL:
          ThreadUtils.cancel(autoScrollRunnable); // 取消动作也重置
          ThreadUtils.postDelayed(autoScrollRunnable, 5000);
          break;
      }
    });
    // 启动自动滚动
    ThreadUtils.postDelayed(autoScrollRunnable, 5000);

    actionReceiver = new ActionReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("refreshDATA");
    filter.addAction("TAG_DEVICE_TOKEN");
    filter.addAction("serviceDead");
    filter.addAction("ring");
    filter.addAction("stop_ring");
    filter.addAction("stopTimeOut");
    filter.addAction("showCalling");
    // On API 33 and above, the receiver must be registered with an export flag; the not-exported
    // flag keeps these broadcasts limited to this app. Older releases use the plain overload.
    if (Build.VERSION.SDK_INT >= 33) {
      getActivity().registerReceiver(actionReceiver, filter, RECEIVER_NOT_EXPORTED);
    } else {
      getActivity().registerReceiver(actionReceiver, filter);
    }

    // Function grid with 4 columns. Nested scrolling is off, so the outer scroll view does all the
    // scrolling.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
    layoutManager.setSmoothScrollbarEnabled(true);
    layoutManager.setAutoMeasureEnabled(true);
    rvFunctionList.setHasFixedSize(true);
    rvFunctionList.setNestedScrollingEnabled(false);
    rvFunctionList.setLayoutManager(layoutManager);
    functionAdapter = new FunctionAdapter(getContext());
    rvFunctionList.setAdapter(functionAdapter);
    functionAdapter.setOnFunctionClickListener(this);

    // The top bar starts fully transparent; updateTopAlpha fades it in as the page scrolls, and
    // only on M and above, where the listener is installed.
    top_view_bg.setAlpha(0.0F);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      nestedScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        updateTopAlpha(scrollY);
      });
    }

    // Without a saved name, a generic greeting is shown; otherwise the name is formatted into
    // hello_str. onUserNameUpdated repeats this logic on rename events.
    if (TextUtils.isEmpty(PrefsStore.getName(mContext))) {
      tv_hello.setText(getString(R.string.hello_str2));
    } else {
      tv_hello.setText(String.format(getString(R.string.hello_str),
          PrefsStore.getName(mContext)));
    }

    // 限制社区名称显示的宽度，防止过长挤压布局
    limitCommunityNameWidth();
  }

  private void limitCommunityNameWidth() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    int width = wm.getDefaultDisplay().getWidth();
    // 最大宽度为屏幕宽度的 55%
    int maxWidth = (int) (width * 11 / 20);
    communityName.setMaxWidth(maxWidth);
  }

  private void tintTopIcons(float alpha) {
    // Maps the top bar's alpha to a grey level from white to black. Example: alpha 0 gives 255
    // (white), 0.5 gives 127 (mid grey), and 1 gives 0 (black).
    int flag = (int) (255 * (1 - alpha));
    int value = Color.argb(255, flag, flag, flag);
    img_location.setColorFilter(value);
    communityName.setTextColor(value);
    iv_arrow.setColorFilter(value);
    messageCenter.setColorFilter(value);
    ivGuideEntrance.setColorFilter(value);
  }

  private void updateTopAlpha(int scrollY) {
    // The fade distance is the header height, capped at the scrollable range. Example: header 300,
    // content 2000, viewport 1200, so the range is 800 and the distance 300; scrollY 150 gives
    // alpha 0.5, and anything past 300 is clamped to 1.
    LinearLayout childAt = (LinearLayout) nestedScrollView.getChildAt(0);
    View child = childAt.getChildAt(0);
    int headerHeight = child.getMeasuredHeight();
    int scrollHeight = nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight();
    int titleHeight = headerHeight >= scrollHeight ? scrollHeight : headerHeight;
    float alpha = Math.abs((float) scrollY / titleHeight);
    if (alpha > 1) {
      alpha = 1;
    }

    top_view_bg.setAlpha(alpha);
    tintTopIcons(alpha);
  }


  @Override public void onResume() {
    super.onResume();
    // The root view must be focusable and focused for its key listener to receive the back key.
    // That key is routed to handleBackKey so an ongoing door opening can be cancelled.
    Objects.requireNonNull(getView()).setFocusableInTouchMode(true);
    // Reloads the cached function grid for the stored community each time the tab resumes, so
    // changes made on other screens show up.
    if (!TextUtils.isEmpty(PrefsStore.getCommunityId(getContext()))) {
      functionAdapter.setFunctions(FunctionConfigStore.getFunctionList(PrefsStore.getCommunityId(getContext())));
    }
    getView().requestFocus();
    getView().setOnKeyListener((v, keyCode, event) -> {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return handleBackKey();
        }
      }
      return false;
    });
    // The "enable notifications" bar is shown only while the app's notifications are turned off;
    // tapping it opens the system settings through openNotificationSettings.
    if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
      rl_setting.setVisibility(View.GONE);
    } else {
      rl_setting.setVisibility(View.VISIBLE);
    }
    // 刷新定位
    refreshLocation();
  }

  public void showPendingCall() {
    // Runs on the "showCalling" broadcast. It removes the call notification with id 126, stops the
    // countdown and opens CallInActivity in a new task, kept out of recents, with the pending
    // call. It clears pendingCallInfo so the same call cannot be shown twice.
    if (pendingCallInfo != null) {
      NotificationManager m = (NotificationManager) getActivity()
          .getSystemService(Context.NOTIFICATION_SERVICE);
      if (m != null) {
        m.cancel(126);
      }
      callTimer.cancel();
      Intent i = new Intent(getContext(), CallInActivity.class);
      i.putExtra("CALL_INFO", pendingCallInfo);
      i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(i);
      pendingCallInfo = null;
    }
  }

  private void requestHomeData() {
    // Loads the notices and the house-check rows for the stored community; the results arrive in
    // the message and house-check show* callbacks.
    presenter.loadMessages(PrefsStore.getCommunityId(mContext), 1, "default", 0);
    presenter.loadHouseCheck(1, 1, 2);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible in the pager refreshes the notices and the house-check state, without the
    // full community reload.
    if (isVisibleToUser) {
      requestHomeData();
    }
  }

  @SuppressLint("MissingPermission") private LocationEnty getLastLocation() {
    // Returns null when there is no location service or usable provider, when the provider has no
    // last fix, or when the lookup throws. Callers then substitute getDefaultLocation.
    LocationManager locationManager =
        (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    if (null != locationManager) {
      String bestProvider = LocationProviderUtil.getBestProvider(locationManager, getActivity());
      if (CommonUtils.isBlank(bestProvider)) {
        return null;
      }
      try {
        Location location = locationManager.getLastKnownLocation(bestProvider);
        LocationEnty enty = new LocationEnty();
        if (null == location) {
          return null;
        }
        enty.setLat(String.valueOf(location.getLatitude()));
        enty.setLng(String.valueOf(location.getLongitude()));
        return enty;
      } catch (Exception e) {
        Log.i(TAG, "获取定位失败" + e.getMessage());
        return null;
      }
    }
    return null;
  }

  private LocationEnty getDefaultLocation() {
    LocationEnty defaultInfo = new LocationEnty();
    // Blank coordinates are sent when no fix is available, so the community lookups still run
    // without a location.
    defaultInfo.setLat("");
    defaultInfo.setLng("");
    return defaultInfo;
  }

  @Override protected void initData() {
    communityActAdapter = new CommunityActAdapter(mContext, activityList);
    communityActAdapter.setOnItemClickListener(position -> {
      // Bounds-checked against activityList, so a click that arrives after the list has shrunk is
      // ignored.
      if (activityList != null && position < activityList.size()) {
        Intent intent = new Intent(mContext, CommunityActDetailActivity.class);
        intent.putExtra("data", activityList.get(position));
        startActivity(intent);
      }
    });
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    layoutManager.setSmoothScrollbarEnabled(true);
    layoutManager.setAutoMeasureEnabled(true);
    myActivityList.setHasFixedSize(true);
    myActivityList.setNestedScrollingEnabled(false);
    myActivityList.setLayoutManager(layoutManager);
    myActivityList.setAdapter(communityActAdapter);

    // Uploads any device token already saved in preferences at startup. Unlike onReceiveClientId,
    // it does not check certification and does not set tokenUploaded, so the broadcast path may
    // upload again.
    String initDeviceToken = AppPrefs.getDeviceToken();
    if(!CommonUtils.isBlank(initDeviceToken)){
      Log.d(TAG, "initData: token" + initDeviceToken);
      UmengDeviceToken umengDeviceToken = new UmengDeviceToken();
      umengDeviceToken.setToken(initDeviceToken);
      umengDeviceToken.setUserId(PrefsStore.getUserId(MyApplication.getInstance().getApplicationContext()));
      umengDeviceToken.setMobileType("1");
      ApiConfig.createRetrofit(ApiConfig.deviceUrl).create(MainApi.class).uploadDeviceToken(umengDeviceToken).enqueue(new BaseCallback<BaseResponse<String>>() {
        @Override public void onRequestSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response, BaseResponse<String> data) {

        }

        @Override public void onRequestError(Call<BaseResponse<String>> call, String code, String msg) {
          Log.d(TAG, "onError: " + msg);

        }
      });
    }
  }

  private void openNotificationSettings() {
    // Picks the settings screen by platform level: the app notification settings screen from 21
    // upward (with different extras for 26+ and for 21 to 25), the app details screen on 19, and
    // older fallbacks for everything else.
    Intent intent = new Intent();
    if (Build.VERSION.SDK_INT >= 26) {
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
      intent.putExtra(Settings.EXTRA_CHANNEL_ID, mContext.getApplicationInfo().uid);
    } else if (Build.VERSION.SDK_INT >= 21) {
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra("app_package", mContext.getPackageName());
      intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
    } else if (Build.VERSION.SDK_INT == 19) {
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setData(Uri.parse("package:" + mContext.getPackageName()));
    } else {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (Build.VERSION.SDK_INT >= 9) {
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
      } else if (Build.VERSION.SDK_INT <= 8) {
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClassName("com.android.settings",
            "com.android.setting.InstalledAppDetails");
        intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
      }
    }
    startActivity(intent);
  }

  private void refreshCommunityData() {
    // When the community differs from the last one loaded, the banner cache is dropped, so
    // isBannerChanged reports a change even if the new community's banner IDs happen to match the
    // old ones.
    String currentCommunityId = PrefsStore.getCommunityId(getContext());
    if (TextUtils.isEmpty(lastCommunityId) || !lastCommunityId.equals(currentCommunityId)) {
      lastCommunityId = currentCommunityId;
      bannerList = null;
    }
    // Message -1 makes bannerHandler clear its queue, stopping the notice rotation until
    // showMessages starts it again.
    bannerHandler.sendEmptyMessage(-1);
    // Issues every per-community request. Each result comes back separately through its own show*
    // or error callback, so sections fill in independently and in no fixed order.
    presenter.loadEzInfo(currentCommunityId);
    presenter.loadRooms(currentCommunityId);
    presenter.loadCommunityActs(currentCommunityId, 1, 5);
    presenter.loadBannerPics(currentCommunityId);
    presenter.loadCardIds(currentCommunityId);
    presenter.loadCommunityNotices(currentCommunityId);
    presenter.loadPropertyPhone(currentCommunityId);
    presenter.loadFunctionList(currentCommunityId);
    requestHomeData();
  }

  @OnClick({ R.id.home_address, R.id.my_activity_all, R.id.message_center, R.id.img_location,
      R.id.textSwither, R.id.rl_notice, R.id.rl_setting, R.id.iv_guide_entrance,
      R.id.imv_right_activity })
  public void onViewClicked(View view) {
    // The address label and the location icon both pick a community, the two activity entries open
    // the list, and the notice bar and ticker open the message center with MESSAGETYPE 1.
    switch (view.getId()) {
      case R.id.home_address:
      case R.id.img_location:
        chooseCommunity();
        break;
      case R.id.my_activity_all:
      case R.id.imv_right_activity:
        // 跳转到活动列表界面
        startActivity(new Intent(mContext, CommunityActActivity.class));
        break;
      case R.id.iv_guide_entrance:
        if (entranceListener != null) {
          entranceListener.onLoadFinished();
        }
        break;
      case R.id.message_center:
        // 跳转到消息列表界面
        startActivity(new Intent(mContext, MessageCenterActivity.class));
        break;
      case R.id.rl_notice:
      case R.id.textSwither:
        Intent intent = new Intent(mContext, MessageCenterActivity.class);
        intent.putExtra("MESSAGETYPE", 1);
        startActivity(intent);
        break;
      case R.id.rl_setting:
        //打开手机通知栏权限
        openNotificationSettings();
        break;
      default:
        break;
    }
  }

  /**
   * 选择小区
   */
  public void chooseCommunity() {
    // With a stored community, the picker is opened for a result so onActivityResult can refresh
    // the label. Without one, the user is sent to organization selection instead.
    if (!CommonUtils.isBlank(PrefsStore.getCommunityId(getContext()))) {
      startActivityForResult(new Intent(getActivity(), SelectCommunityActivity.class),
          communityRequestCode);
    } else {
      startActivity(new Intent(getActivity(), OrganizationSelectActivity.class));
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == communityRequestCode) {
      // The label is read back from preferences rather than from the result intent, so whatever
      // the picker stored is shown, or the failure text if that is blank.
      String name = PrefsStore.getCommunityName(getActivity());
      if (CommonUtils.isBlank(name)) {
        name = String.valueOf(getResources().getText(R.string.getcommunityfail));
      }
      communityName.setText(name);
    } else if (requestCode == activityRequestCode) {
      // A result without the "commond" extra reloads the function grid; a "commond" of 1 starts
      // the door-opening flow.
      if (data != null && data.hasExtra("commond")) {
        int commond = data.getIntExtra("commond",-1);
        if (commond == 1) {
          tryOpenDoor();
        }
      } else {
        functionAdapter.setFunctions(FunctionConfigStore.getFunctionList(PrefsStore.getCommunityId(getContext())));
      }
    }
  }

  private void refreshLocation() {
    // Without a stored community, the user's communities are looked up by location. With one, the
    // stored name is shown and all data reloads directly.
    if (CommonUtils.isBlank(PrefsStore.getCommunityId(mContext))) {
      LocationEnty locationEnty = getLastLocation();
      if (locationEnty == null) {
        locationEnty = getDefaultLocation();
      }
      presenter.loadMyCommunities(locationEnty);
    } else {
      String communityName = PrefsStore.getCommunityName(mContext);
      if (CommonUtils.isBlank(communityName)) {
        communityName = mContext.getResources().getString(R.string.getcommunityfail);
      }
      this.communityName.setText(communityName);
      refreshCommunityData();
    }
  }

  private void showEmptyView() {
    viewPager.setVisibility(View.GONE);
    empty_pic.setVisibility(View.VISIBLE);
  }

  private void showBannerView() {
    viewPager.setVisibility(View.VISIBLE);
    empty_pic.setVisibility(View.GONE);
  }

  /**
   * 社区活动列表
   */
  @Override public void showCommunityActs(List<CommunityActBean> result) {
    hideLoading();
    // Stops the refresh spinner. An empty or null result shows the empty placeholder instead of
    // the strip.
    swipeRefreshLayout.setRefreshing(false);
    activityList.clear();
    if (result != null && !result.isEmpty()) {
      activityList.addAll(result);
      empty.setVisibility(View.GONE);
      myActivityList.setVisibility(View.VISIBLE);
      communityActAdapter.setData(result);
      communityActAdapter.notifyDataSetChanged();
    } else {
      empty.setVisibility(View.VISIBLE);
      myActivityList.setVisibility(View.GONE);
    }
  }

  /**
   * 社区活动列表失败
   */
  @Override public void showCommunityActError(String errorCode, String msg) {
    hideLoading();
    showToast(msg);
    empty.setVisibility(View.VISIBLE);
    myActivityList.setVisibility(View.GONE);
  }

  /**
   * 我的所在的小区
   */
  @Override public void showMyCommunities(List<CommunityEnty> enties) {
    swipeRefreshLayout.setRefreshing(false);
    // 默认选中第一个小区
    if (enties.size() > 0) {
      CommunityEnty firstEnty = enties.get(0);
      communityName.setText(firstEnty.getName());
      PrefsStore.setCommunityId(getActivity(), firstEnty.getId());
      PrefsStore.setCommunityName(getActivity(), firstEnty.getName());
      functionAdapter.setFunctions(FunctionConfigStore.getFunctionList(PrefsStore.getCommunityId(getContext())));
      refreshCommunityData();
    } else {
      //获取附近的小区
      LocationEnty locationEnty = getLastLocation();
      if (locationEnty == null) {
        locationEnty = getDefaultLocation();
      }
      presenter.loadNearbyCommunities(locationEnty);
    }
  }

  /**
   * 我的小区失败
   */
  @Override public void showMyCommunityError(String errorCode, String msg) {
    swipeRefreshLayout.setRefreshing(false);
    communityName.setText(getResources().getText(R.string.getcommunityfail));
    // Clearing the stored ID makes the next refreshLocation run the community lookup again instead
    // of reloading a stale community.
    PrefsStore.setCommunityId(getActivity(), "");
    PrefsStore.setCommunityName(getActivity(), "");
  }

  /**
   * 附近的小区
   */
  @Override public void showNearbyCommunities(List<CommunityEnty> enties) {
    swipeRefreshLayout.setRefreshing(false);
    // Same selection as showMyCommunities. The banner is hidden first and shown again only when
    // showBannerPics finds a changed list. A null or empty result only sets the unknown-community
    // label, leaving the stored community untouched.
    if (enties != null && enties.size() > 0) {
      CommunityEnty firstEnty = enties.get(0);
      communityName.setText(firstEnty.getName());
      PrefsStore.setCommunityId(getActivity(), firstEnty.getId());
      PrefsStore.setCommunityName(getActivity(), firstEnty.getName());
      functionAdapter.setFunctions(FunctionConfigStore.getFunctionList(PrefsStore.getCommunityId(getContext())));
      showEmptyView();
      refreshCommunityData();
    } else {
      communityName.setText("未知社区");
    }
  }

  @Override public void showNearbyError(String errorCode, String msg) {
    swipeRefreshLayout.setRefreshing(false);
    communityName.setText("未知社区");
    LogUtil.debug("code: " + errorCode + "  msg:  " + msg);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Stops the banner loop and the notice rotation and unregisters the receiver, so no scheduled
    // task or broadcast touches the unbound views after this point.
    ThreadUtils.cancel(autoScrollRunnable);
    if (unbinder != null) {
      unbinder.unbind();
    }
    bannerHandler.sendEmptyMessage(-1);
    if (actionReceiver != null) {
      getActivity().unregisterReceiver(actionReceiver);
    }
  }

  @Subscriber(tag = "refreshDATA")
  public void onRefreshEvent(Object object) {
    // Posted on the EventBus with the "refreshDATA" tag; it runs the same full reload as the
    // broadcast of that name.
    refreshCommunityData();
  }

  public void onReceiveClientId(String cid) {
    // Three guards are checked in order: a token already uploaded in this process, an uncertified
    // user, and a missing login token. Any of them stops the call before any network request.
    if (tokenUploaded) {
      // 已经上传token，不需要再次上传
      return;
    }
    if (!NavUtils.isCertified(getContext())) {
      // 未实名认证时不上传
      return;
    }
    if (TextUtils.isEmpty(PrefsStore.getToken(BaseApp.getApplication()))) {
      // 没有 token 时不上传
      return;
    }
    Log.d(TAG, "onReceiveClientId initData: token====" + cid);
    if (!CommonUtils.isBlank(cid)) {
      UmengDeviceToken umengDeviceToken = new UmengDeviceToken();
      umengDeviceToken.setToken(cid);
      umengDeviceToken.setUserId(PrefsStore.getUserId(MyApplication.getInstance().getApplicationContext()));
      umengDeviceToken.setMobileType("1");
      ApiConfig.createRetrofit(ApiConfig.deviceUrl)
          .create(MainApi.class)
          .uploadDeviceToken(umengDeviceToken)
          .enqueue(new BaseCallback<BaseResponse<String>>() {
            @Override public void onRequestSuccess(Call<BaseResponse<String>> call,
                Response<BaseResponse<String>> response, BaseResponse<String> data) {
              // Only success marks the upload as done, so an error leaves the next token broadcast
              // free to retry.
              tokenUploaded = true;
            }

            @Override
            public void onRequestError(Call<BaseResponse<String>> call, String code, String msg) {
              Log.d(TAG, "onError: " + msg);
            }
          });
    }
  }

  /**
   * 萤石SDK Key
   *
   * @param ezInfoEnty {@link EZInfoEnty}
   */
  @Override public void showEzInfo(EZInfoEnty ezInfoEnty) {
    Log.d(TAG, "getEZAppKeySuccess: " + ezInfoEnty.getAppKey());
    swipeRefreshLayout.setRefreshing(false);
    // Starts the video SDK with the server-issued key and token and saves both, so they are
    // available in preferences as well as in the SDK instance.
    EZOpenSDK.initLib(MyApplication.getInstance(), ezInfoEnty.getAppKey());
    EZOpenSDK.getInstance().setAccessToken(ezInfoEnty.getToken());
    AppPrefs.setEzAppKey(ezInfoEnty.getAppKey());
    AppPrefs.setEzAccessToken(ezInfoEnty.getToken());
  }

  @Override public void showEzInfoError(String errorCode, String msg) {
    // This error code ends the method after logging, leaving the saved key, the refresh spinner
    // and the user alone; every other code clears the key and shows a toast.
    if ("9611059".equals(errorCode)) {
      Log.d(TAG, "getEZAppKeyFail: 未添加过设备");
      return;
    }
    Log.d(TAG, "getEZAppKeyFail: " + msg);
    swipeRefreshLayout.setRefreshing(false);
    AppPrefs.setEzAppKey("");
    ToastHelper.showToast(getActivity(), "萤石SDK APP_KEY获取失败" + msg + errorCode, "");
  }

  /**
   * 展示banner图片
   */
  @Override public void showBannerPics(List<BannerPicBean> picBeans) {
    // A null or empty list changes nothing. An unchanged list keeps the current adapter, so the
    // banner position is not reset on every refresh.
    if (picBeans != null && picBeans.size() > 0) {
      if (isBannerChanged(picBeans)) {
        bannerList = picBeans;
        showBannerView();
        bannerAdapter = new ImageAdapter(picBeans, getContext());
        viewPager.setAdapter(bannerAdapter);
        // Starts on page 1, the first page the wrap-around listener in initView treats as a
        // resting page.
        viewPager.setCurrentItem(1,false);  // 横向滑动实现所以默认应该到第二个
      }
    }
  }

  /**
   * 判断 banner 是否有变化
   */
  private boolean isBannerChanged(List<BannerPicBean> newBannerList) {
    // 如果旧列表为空，说明这是第一次加载，需要更新
    if (bannerList == null || bannerList.size() == 0) {
      // Reports a change on a first load, a different size, or any position whose bannerId
      // differs. The comparison depends on order: old [a, b] against new [b, a] counts as changed.
      return true;
    }

    // 如果新旧列表的长度不同，也说明数据已更改
    if (bannerList.size() != newBannerList.size()) {
      return true;
    }

    // 遍历新旧列表，比较每个 bannerId 是否不同
    for (int i = 0; i < newBannerList.size(); i++) {
      String oldBannerId = bannerList.get(i).getBannerId();
      String newBannerId = newBannerList.get(i).getBannerId();

      // 如果任何一个 bannerId 不相同，则认为列表已改变
      if (oldBannerId == null || !oldBannerId.equals(newBannerId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 展示banner图片失败
   */
  @Override public void showBannerError(String msg) {
    showEmptyView();
    // Nulling the adapter makes both the auto-scroll runnable and the wrap-around listener skip
    // their work until a new list arrives.
    bannerAdapter = null;
    if (!CommonUtils.isBlank(msg)) {
      showToast(msg);
    }
  }

  /**
   * 我的房间列表
   */
  @Override public void showRooms(List<ChooseRoomBean> roomLists) {
    // A room is preselected only when there is exactly one; with zero or several,
    // NavUtils.navigateTo receives null.
    if (roomLists != null && roomLists.size() == 1) {
      selectedRoom = roomLists.get(0);
    } else {
      // roomLists可能为null或者长度大于1
      selectedRoom = null;
    }
  }

  /**
   * 我的房间列表失败
   */
  @Override public void showRoomError(String msg) {
    LogUtil.debug(msg);
    selectedRoom = null;
  }

  /**
   * 展示文本轮播
   */
  @Override public void showMessages(MessageRes result) {
    textSwither.setVisibility(View.VISIBLE);
    tvNoticeNo.setVisibility(View.GONE);
    //移除轮播的消息
    bannerHandler.removeCallbacksAndMessages(null);
    if (result != null && result.getRows() != null && result.getRows().size() > 0) {
      List<String> list = new ArrayList<>();
      // At most the first 5 rows are shown, each as "title:content". Example: 8 rows give 5
      // strings, and 2 rows give 2.
      int sz = result.getRows().size() > 5 ? 5 : result.getRows().size();
      for (int i = 0; i < sz; i++) {
        MessageRes.RowsBean row = (MessageRes.RowsBean) result.getRows().get(i);
        list.add(row.getMessageTitle() + ":" + row.getMessageContent());
      }
      Message msg = Message.obtain();
      msg.what = 0;
      msg.obj = list;
      bannerHandler.sendMessage(msg);
    } else {
      textSwither.setVisibility(View.GONE);
      tvNoticeNo.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示文本轮播失败
   */
  @Override public void showMessageError(String msg) {
    textSwither.setVisibility(View.GONE);
    showToast(msg);
  }

  /**
   * 是否有未读消息
   */
  @Override public void showMessageRows(List<MessageRes.RowsBean> rows) {
    if (rows != null && rows.size() > 0) {
      // Any row at all turns the unread dot on. INVISIBLE rather than GONE keeps the icon's layout
      // space when it is off.
      msg_unread.setVisibility(View.VISIBLE);
    } else {
      msg_unread.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void showMessagesError(String code, String msg) {
    msg_unread.setVisibility(View.INVISIBLE);
  }

  /**
   * 是否有需要核验的房间
   */
  @Override public void showHouseCheckRows(List<HouseCheckRes.RowsBean> rows) {
    if (rows != null && rows.size() > 0) {
      // Any row at all switches the function grid's need-check state on; errors and empty results
      // switch it off.
      functionAdapter.enableNeedCheck();
    } else {
      functionAdapter.disableNeedCheck();
    }
  }

  @Override public void showHouseCheckError(String code, String msg) {
    functionAdapter.disableNeedCheck();
  }

  @Override public void showCardIds(String cardIds) {
    // The server's card list is stored as returned; checkDoorPermission and startBluetoothOpen
    // later read it as a comma-separated string.
    PrefsStore.setCardNumber(getContext(), cardIds);
  }

  @Override public void showCardIdsError() {

  }
  public void performItemClick() {
    // Replays the tap saved by onItemClick. It does nothing when no tap was saved, and it goes
    // through onItemClick's checks again.
    if (selectedFunction == null) {
      Log.d(TAG, "peformItemClick: ");
      return;
    }
    onItemClick(functionPosition, selectedFunction);
  }

  /**
   * 功能点击选择
   */
  @Override public void onItemClick(int position, FunctionInfo selectedFunction) {
    // When needsRealname is false, the tap is saved and main tab 4 is requested instead of acting
    // on it; performItemClick replays it later.
    if (!NavUtils.needsRealname(getContext())) {
      this.functionPosition = position;
      this.selectedFunction = selectedFunction;
      switchMainTab(4);
      return;
    }
    // Function types 999 and 14 skip the certification check; every other type sends uncertified
    // users to certification.
    if (selectedFunction.getType() != 999
        && selectedFunction.getType() != 14
        && !NavUtils.isCertified(getContext())) {
      // 仅实名认证用户才能使用
      ToastHelper.showToast(getContext(), getContext().getResources().getString(R.string.go_to_certification));
      NavUtils.gotoCertification(getContext());
      return;
    }
    // Type 2 starts Bluetooth door opening and type 11 the property phone dialog; every other type
    // is handed to NavUtils.navigateTo with the preselected room.
    if (selectedFunction.getType() == 2) {
      tryOpenDoor();
    } else if (selectedFunction.getType() == 11) {
      callPropertyPhone();
    } else {
      NavUtils.navigateTo(getContext(), selectedFunction.getType(), selectedRoom);
    }
  }

  /**
   * Built once when the fragment is constructed, with the CALL_TIMEOUT_MS value at that moment;
   * handleRingIntent builds a fresh one for each call so a timeout updated later by
   * showFunctionList takes effect.
   */
  CountdownTimer callTimer = newCallTimer();

  /**
   * A countdown over CallInActivity.CALL_TIMEOUT_MS with a 1000 ms tick argument. Each tick polls
   * the server for the pending call's state, and reaching the end reports a ring timeout and
   * clears the call.
   */
  private CountdownTimer newCallTimer() {
    return new CountdownTimer(CallInActivity.CALL_TIMEOUT_MS, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // Ticks that arrive after the call has been cleared do nothing, so no status request is made
      // for an ended call.
      if (pendingCallInfo == null) {
        return;
      }
      queryCallStatus(pendingCallInfo, new CallInActivity.StatusCallback() {
        @Override
        public void onStatus(String status) {
          // Both "on call" and "idle" end local ringing: the call was answered elsewhere or hung
          // up. "Ring" lets the countdown continue.
          if (status.equals(CallingStatusRes.ONCALL)) {
            LogUtil.debug(TAG + "正在通话中");
            clearCallState();
          } else if (status.equals(CallingStatusRes.IDLE)) {
            LogUtil.debug(TAG + "已挂断");
            clearCallState();
          } else if (status.equals(CallingStatusRes.RING)) {
            LogUtil.debug(TAG + "正在呼叫");
          }
        }

        @Override
        public void onFailure() {
          LogUtil.debug(TAG + "获取状态失败");
        }
      });
    }

    @Override
    public void onFinish() {
      // Tells the server the ring timed out, then clears the local call state at once without
      // waiting for the reply.
      syncCallStatus(pendingCallInfo, CallingStatusReq.BELLTIMEOUT, new CallInActivity.StatusCallback() {
        @Override
        public void onStatus(String status) {
          LogUtil.debug("syncStatus BELLTIMEOUT onSuccess");
        }

        @Override
        public void onFailure() {
          LogUtil.debug("syncStatus BELLTIMEOUT onGetFail");
        }
      });
      clearCallState();
    }
  };
  }

  /**
   * Rings once straight away and, when the setting is on, vibrates with a repeating pattern. The
   * countdown is then rebuilt so it uses the current timeout, not the one from construction.
   */
  private void handleRingIntent(Intent intent) {
    // 有电话来电，马上响铃一次
    SoundHelper.getInstance(getContext()).playSound(5);
    if (AppPrefs.isCallInTagVibrate()) {
      SoundHelper.getInstance(getContext());
      SoundHelper.vibrate2(getActivity(), new long[] {100, 10, 100, 1000}, true);
    }
    pendingCallInfo = intent.getParcelableExtra("info");
    callTimer.cancel();
    callTimer = newCallTimer();
    callTimer.start();
  }

  private void clearCallState() {
    // Removes the call notification with id 126, stops the sound and vibration, stops the
    // countdown and forgets the call; after this, timer ticks return early.
    NotificationManager m = (NotificationManager) getActivity()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    if (m != null) {
      m.cancel(126);
    }
    SoundHelper.getInstance(getActivity()).stopSound();
    SoundHelper.getInstance(getActivity());
    SoundHelper.cancelVibrate(getActivity());
    callTimer.cancel();
    pendingCallInfo = null;
  }

  /**
   * 中控设备来电时用户拒绝，通知服务端
   */
  private void rejectCall() {
    // The REJECT signal carries the call ID, device serial and room taken from the pending call.
    // Nothing is sent when no call is pending.
    if (pendingCallInfo != null) {
      syncCallStatus(pendingCallInfo, CallingStatusReq.REJECT, new CallInActivity.StatusCallback() {
        @Override
        public void onStatus(String status) {
          LogUtil.debug("hangUp onSuccess");
        }

        @Override
        public void onFailure() {
          LogUtil.debug("hangUp onFailure");
        }
      });
    }
  }

  @Subscriber(tag = "UpdateUserName")
  public void onUserNameUpdated(Object name) {
    // Non-string payloads are ignored. An empty name falls back to the generic greeting, as in
    // initView.
    if (name instanceof String) {
      Log.d(TAG, "UpdateUserName: " + name);
      if (TextUtils.isEmpty((String) name)) {
        tv_hello.setText(getString(R.string.hello_str2));
      } else {
        tv_hello.setText(String.format(getString(R.string.hello_str),
            (String) name));
      }
    }
  }

  public void queryCallStatus(ZHYJCallInfo info, final CallInActivity.StatusCallback callback) {
    // Queries the server by device serial only. On success it passes the status string to the
    // callback; on error it calls onFailure.
    CallInApi api = ApiConfig.getRetrofit().create(CallInApi.class);
    CallingSerialId callSerial = new CallingSerialId();
    callSerial.setDeviceSeial(info.getDeviceSN());
    api.getCallStatus(callSerial).enqueue(new BaseCallback<BaseMainResponse<CallingStatusRes>>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse<CallingStatusRes>> call, Response<BaseMainResponse<CallingStatusRes>> response,
                                   BaseMainResponse<CallingStatusRes> data) {
        LogUtil.debug("getCallStates onSuccess");
        if (callback != null) {
          callback.onStatus(data.getData().getCallStatus());
        }
      }

      @Override
      public void onRequestError(Call<BaseMainResponse<CallingStatusRes>> call, String code, String msg) {
        LogUtil.debug("getCallStates onError" + code + msg);
        if (callback != null) {
          callback.onFailure();
        }
      }
    });
  }

  private void syncCallStatus(ZHYJCallInfo inf, String state, final CallInActivity.StatusCallback callback) {
    // Sends a call command (such as REJECT or BELLTIMEOUT) with the call ID, device serial and
    // room number.
    CallInApi api = ApiConfig.getRetrofit().create(CallInApi.class);
    CallingStatusReq req = new CallingStatusReq();
    req.setCallId(inf.getCallID());
    req.setDeviceSerial(inf.getDeviceSN());
    req.setCmdType(state);
    req.setRoomNum(inf.getRoomNumber());
    api.sendCallSignal(req).enqueue(new BaseCallback<BaseMainResponse>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse data) {
        Log.i(TAG, "syncStatus onSuccess");
        if (callback != null) {
          // Success reports an empty status string, so callers can tell only success from failure.
          callback.onStatus("");
        }
      }

      @Override
      public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
        Log.i(TAG, "syncStatus onError");
        if (callback != null) {
          callback.onFailure();
        }
      }

    });
  }

  private void callPropertyPhone() {
    String phoneNum = PrefsStore.getPhoneNum(mContext);
    // Without a stored property number, only a toast is shown; otherwise a one-entry bottom sheet
    // is offered.
    if (TextUtils.isEmpty(phoneNum)) {
      ToastHelper.showToast(mContext, "社区暂无物业电话!");
      return;
    }
    ArrayList<String> phoneList = new ArrayList<>();
    phoneList.add(phoneNum);
    ListBottomDialog phoneDialog = new ListBottomDialog(mContext, phoneList);
    phoneDialog.show();
    phoneDialog.setListener(position -> {
      // There is a single entry, so any selection dials the stored number.
      dialNumber(phoneNum);
    });
  }

  public void dialNumber(String number) {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    Uri data = Uri.parse("tel:" + number);
    intent.setData(data);
    startActivity(intent);
  }

  /**
   * 点击开门按钮
   */
  private void tryOpenDoor() {
    // The checks run in order: a card number, a Bluetooth adapter that is on, BLE support and
    // permissions, the OpenThrottle time gate, and finally no opening already running. Each
    // failure shows its own message and stops the flow.
    openDoorStartTime = System.currentTimeMillis();
    // 检查开门权限
    if (!checkDoorPermission()) return;
    // 检查蓝牙
    if (!checkBluetooth()) return;
    // 检查权限
    if (!checkBlePermissions()) return;
    // The throttle is asked before the doorOpening check, so it is consulted even on taps that
    // arrive while an opening is already running.
    boolean rightTime = OpenThrottle.tryOpen(openDoorStartTime);
    if (!rightTime) {
      ToastHelper.showToast(mContext, getString(R.string.dont_usuallyopendoor), "");
      return;
    }
    if (doorOpening) return;
    try {
      startBluetoothOpen();
    } catch (Exception e) {
      e.printStackTrace();
      doorOpening = false;
      if (openDoorDialog != null) openDoorDialog.dismiss();
      ToastHelper.showToast(mContext, getString(R.string.not_thisdevice), "");}
  }

  /**
   * 检查开门权限
   */
  private boolean checkDoorPermission() {
    // An empty stored card list means no door permission; the card list comes from showCardIds.
    if (TextUtils.isEmpty(PrefsStore.getCardNumber(mContext))) {
      ToastHelper.showToast(mContext, "您没有开门权限!", "");
      return false;
    }
    return true;
  }

  /**
   * 检查蓝牙
   */
  private boolean checkBluetooth() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null) {
      ToastHelper.showToast(mContext, getString(R.string.donthave_devicedrive), "");
      return false;
    }
    // A disabled adapter shows a dialog whose confirm button turns Bluetooth on, but this tap
    // still returns false, so the user has to tap again once it is on.
    if (!bluetoothAdapter.isEnabled()) {
      BlueToothOpenDialog blueToothOpenDialog = new BlueToothOpenDialog(mContext);
      blueToothOpenDialog.setOnConfirmListener((View view) -> {
        bluetoothAdapter.enable();
      });
      blueToothOpenDialog.show();
      return false;
    }
    return true;
  }

  /**
   * 检查运行权限
   */
  private boolean checkBlePermissions() {
    if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      ToastHelper.showToast(mContext, "本机不支持低功耗蓝牙！", "");
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // On M and above, any missing permission among storage and coarse location requests all
      // three with code 111 and fails this attempt; the user taps again after granting.
      String[] requestPermissions = new String[] {
          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.ACCESS_COARSE_LOCATION
      };
      for (String p : requestPermissions) {
        int hasPermission = mContext.checkSelfPermission(p);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
          requestPermissions(requestPermissions, 111);
          return false;
        }
      }
    }
    return true;
  }

  @Override public void showFunctionList(FunctionListInfo listInfo, String communityId) {
    Selection list = AppPrefs.getFunctionList(communityId);
    // The saved list's name holds its version. The server list overwrites the cache when nothing
    // is cached or when it brings a non-empty, different version. Example: cached "3" and new "4"
    // replaces the cache; a new blank version keeps it.
    String functionVersion = listInfo.getServiceVersion();
    // 功能列表版本不一致时覆盖功能列表
    if (list == null
        || (!TextUtils.isEmpty(functionVersion) && !functionVersion.equals(list.getName()))) {
      FunctionConfigStore.saveFunctionList(communityId, listInfo);
      functionAdapter.setFunctions(FunctionConfigStore.getFunctionList(PrefsStore.getCommunityId(getContext())));
    }
    // The server's call timeout in seconds drives the push ring timeout and CallInActivity's
    // timeout in milliseconds. Example: 30 gives 30000 ms, which the next handleRingIntent timer
    // uses. Only values of 0 or more are saved to preferences.
    CallMessageHandler.ringTimeoutSeconds = listInfo.getCallOutTime();
    CallInActivity.CALL_TIMEOUT_MS = listInfo.getCallOutTime() * 1000;
    int callTime = listInfo.getCallOutTime();
    if (callTime >= 0) {
      PrefsStore.setCallTime(getContext(), callTime);
    }

    // The authentication setting is stored per community, while the identity and phone
    // certification flags are stored per login ID.
    int authConfig = listInfo.getAuthenticationConfig();
    int realName = listInfo.getIdentityCertification();
    int phoneAuth = listInfo.getPhoneCertification();
    String userID = PrefsStore.getLoginId(getContext());
    AppPrefs.setAuthenticationConfig(authConfig, communityId);
    AppPrefs.setIdentityCertification(realName, userID);
    AppPrefs.setPhoneCertification(phoneAuth, userID);

    // refresh the newcomer guide
    if (AppPrefs.getGuideStep(PrefsStore.getLoginId(mContext)) < 3) {
      // While the user's guide step is below 3, MainActivity is asked to check guide step 3.
      switchMainTab(3);
    }
  }

  @Override public void showFunctionListError(String errorCode, String msg) {
    Log.d(TAG, "getFunctionListFail: ");
  }

  private void switchMainTab(int pos) {
    ((MainActivity) getActivity()).checkGuideStatus(pos);
  }

  /**
   * 蓝牙开门
   */
  private void startBluetoothOpen() {
    // The flag and the dialog are set first so that tryOpenDoor and handleBackKey see the opening
    // as under way.
    doorOpening = true;
    openDoorDialog = new OpenDoorLoadingDialog(mContext, this);
    openDoorDialog.show();
    String communityDoorList = PrefsStore.getCardNumber(mContext);
    // Only the first card in the comma-separated list is used. Example: "1001,1002" opens with
    // "1001".
    String[] split = communityDoorList.split(",");
    doorOpenTask = new BleDoorManager(mContext.getApplicationContext(), split[0]);
    Log.d("getDoorList", "showViewTime=" + (System.currentTimeMillis() - openDoorStartTime));
    doorOpenTask.open(new BleDoorManager.BleCallback() {
      @Override public void onSuccess() {
        // Results are posted to the main-looper handler, so the dialog, the flag and the toast
        // always change on the UI thread, whichever thread the BLE callback runs on.
        final Handler tHanlder = mainHandler;
        if (tHanlder == null) return;
        tHanlder.post(() -> {
          if (openDoorDialog != null) openDoorDialog.dismiss();
          doorOpening = false;
          BlueResultToast.showResult(mContext, "开门成功", R.drawable.open_door_success);
          Log.d("getDoorList", "成功:" + (System.currentTimeMillis() - openDoorStartTime));
          // Both success and failure are recorded with OpenThrottle, so failed attempts count
          // toward the time gate too.
          OpenThrottle.recordEvent(System.currentTimeMillis());
        });
        Log.d("getDoorList", "totalTime=" + (System.currentTimeMillis() - openDoorStartTime));
      }

      @Override public void onFailure(String error) {
        final Handler tHanlder = mainHandler;
        if (tHanlder == null) return;
        tHanlder.post(() -> {
          if (openDoorDialog != null) openDoorDialog.dismiss();
          doorOpening = false;
          BlueResultToast.showResult(mContext, "开门失败", R.drawable.open_door_fail);
          Log.d("getDoorList", "totalTime=" + (System.currentTimeMillis() - openDoorStartTime));
          Log.d(TAG, "onFail: ");
          OpenThrottle.recordEvent(System.currentTimeMillis());
        });
      }
    });
  }

  public void setEntranceListener(HomeCallback entranceListener) {
    this.entranceListener = entranceListener;
  }

  /**
   * While an opening is running, the back key closes the dialog, stops the BLE task and consumes
   * the key. Otherwise it returns false and normal back handling applies.
   */
  public boolean handleBackKey() {
    if (doorOpening) {
      if (openDoorDialog != null && openDoorDialog.isShowing()) {
        openDoorDialog.dismiss();
        openDoorDialog = null;
      }
      if (doorOpenTask != null) {
        doorOpenTask.stop();
        doorOpenTask = null;
      }
      doorOpening = false;
      return true;
    }
    return false;
  }

  /**
   * Rotates the notice ticker. The message's what field is a counter that picks the next string,
   * and each message schedules the following one 3 seconds later; what -1 stops the rotation.
   */
  private Handler bannerHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == -1) {
        // Removing every queued message breaks the chain of delayed messages, so rotation stays
        // stopped until showMessages sends a new what 0.
        bannerHandler.removeCallbacksAndMessages(null);
        return;
      }
      @SuppressWarnings("unchecked") List<String> list = (List<String>) msg.obj;
      if (textSwither == null) return;
      // The counter wraps over the list by modulo. Example: with 3 strings, what 0, 1, 2, 3 and 4
      // show items 0, 1, 2, 0 and 1.
      textSwither.setText(list.get(msg.what % list.size()));
      int newWhat = msg.what + 1;
      Message newMsg = Message.obtain();
      newMsg.what = newWhat;
      newMsg.obj = list;
      bannerHandler.sendMessageDelayed(newMsg, 3000);
    }
  };
}
