/*
 * Runs the login screen. It checks the name, captcha and password fields, asks the presenter to
 * log in, and handles the reply through loginSuccess or loginFailed. On success it saves the
 * returned session values to PrefsStore and opens MainActivity. On failure it may show the
 * picture-captcha row, offer a forced login that resends with replace flag 1, or open the
 * agreement screen, whose OK result retries the login. Whether the captcha row shows is saved in
 * PrefsStore across launches, and five taps on the logo switch the base URL when envType is 0.
 */
package com.hikvision.owner.function.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.commonlib.widget.filter.NumericCharFilter;
import com.hikvision.commonlib.widget.filter.SpecialCharFilter;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.agreement.AgreementActivity;
import com.hikvision.owner.function.login.bean.LoginResObj;
import com.hikvision.owner.function.login.resetpwd.ResetpwdActivity;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.function.main.display.StatusBarUtil;
import com.hikvision.owner.function.main.home.HomeFragment;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.register.NewRegisterActivity;
import com.hikvision.owner.function.register.protocalweb.ProtocalWebActivity;

public class LoginActivity extends MVPBaseActivity<LoginContract.LoginView, LoginPresenter>
    implements LoginContract.LoginView {

  @BindView(R.id.edit_name)
  UserNameEditText editName;
  @BindView(R.id.edit_pwd)
  PasswordEditText editPwd;
  @BindView(R.id.app_ic)
  ImageView app_ic;
  @BindView(R.id.btn_login)
  TextView btnLogin;
  @BindView(R.id.btn_zhuce)
  TextView btnZhuce;
  @BindView(R.id.edit_verify)
  AppCompatEditText editVerify;
  @BindView(R.id.getVerify)
  ImageView getVerify;
  @BindView(R.id.ll_varify)
  LinearLayout ll_varify;
  @BindView(R.id.tv_develop)
  TextView mTvDevelop;
  /**
   * Kept so that onDestroy can dismiss a forced-login dialog that is still showing.
   */
  private ConfirmDialog loginDialog;
  /**
   * devClickCount and firstDevClickTime count logo taps for toggleDevMode. Both go back to 0 after
   * a switch, or once a 10-second window has passed.
   */
  private int devClickCount;
  private long firstDevClickTime;
  boolean focusLost = false;
  /**
   * Shared by the name, password and captcha fields. Losing focus on any of the three sets
   * focusLost. Gaining focus shows the name or password clear icon only when that field's trimmed
   * text is not empty.
   */
  View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus) {
        if (v == editName) {
          focusLost = true;
        } else if (v == editPwd) {
          focusLost = true;
        } else if (v == editVerify) {
          focusLost = true;
        }
      } else {
        if (v == editName) {
          if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            editName.setClearIconVisible(false);
          } else {
            editName.setClearIconVisible(true);
          }
        } else if (v == editPwd) {
          if (TextUtils.isEmpty(editPwd.getText().toString().trim())) {
            editPwd.setClearIconVisible(false);
          } else {
            editPwd.setClearIconVisible(true);
          }
        }
      }
    }
  };

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the keyboard hidden when the screen opens, even when the name field is prefilled from
    // prefs.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.login_act);
    // Binding must come before initViews, which reads bound fields such as mTvDevelop, editName
    // and ll_varify.
    ButterKnife.bind(this);
    initViews();

    // From KitKat on, the content is laid out behind the status bar. From Lollipop on, the bar
    // itself is drawn transparent. StatusBarUtil.applyDarkStatusBar runs whenever the outer check
    // passes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = this.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
      }
      StatusBarUtil.applyDarkStatusBar(this);
    }
    // Pushes the logo down by a ninth of the display height using integer division, e.g. a
    // 1920-pixel display gives a top margin of 213.
    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
    int height = wm.getDefaultDisplay().getHeight();
    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) app_ic.getLayoutParams();
    linearParams.topMargin = height / 9;
    app_ic.setLayoutParams(linearParams);
  }

  @Override
  protected void initViews() {
    // The develop label shows only when envType is 0 and the saved URL type is true, the same pair
    // of conditions under which toggleDevMode makes it visible.
    boolean isUrlType = PrefsStore.isUrlType(this);
    if (ApiConfig.envType == 0 && isUrlType) {
      mTvDevelop.setVisibility(View.VISIBLE);
    } else {
      mTvDevelop.setVisibility(View.GONE);
    }

    //不为空，设置上次选择到数据
    if (!TextUtils.isEmpty(PrefsStore.getLoginId(this))) {
      String loginId = PrefsStore.getLoginId(this);
      editName.setText(loginId);
      // Puts the cursor after the restored id so typing continues at the end.
      editName.setSelection(loginId.length());
    }
    // The captcha row is restored only when a login id was saved, because loadVerifyPic builds its
    // URL from the name field.
    if (PrefsStore.isShowValidPic(this) && !TextUtils.isEmpty(PrefsStore.getLoginId(this))) {
      ll_varify.setVisibility(View.VISIBLE);
      loadVerifyPic();
    }
    ArrayAdapter<CharSequence> adapter = ArrayAdapter
        .createFromResource(this, R.array.cities_data, R.layout.login_code_item);
    adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
    editName.setOnFocusChangeListener(focusChangeListener);
    editPwd.setOnFocusChangeListener(focusChangeListener);
    editVerify.setOnFocusChangeListener(focusChangeListener);
    // These watchers keep each clear icon in step with typing. The icon is hidden when the trimmed
    // text is empty, e.g. a field of only spaces, and shown otherwise.
    editName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(s.toString().trim())) {
          editName.setClearIconVisible(false);
        } else {
          editName.setClearIconVisible(true);
        }

      }
    });
    editPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(s.toString().trim())) {
          editPwd.setClearIconVisible(false);
        } else {
          editPwd.setClearIconVisible(true);
        }
      }
    });
    //密码框加入过滤器
    editPwd.setFilters(new InputFilter[]{new SpecialCharFilter(), new NumericCharFilter()});
  }

  /**
   * Loads the captcha image for the current trimmed name into getVerify. Memory and disk caching
   * are both turned off so that every call fetches a new image from the URL rather than reusing an
   * earlier one.
   */
  private void loadVerifyPic() {
    String imageUrl = ApiConfig.baseUrl + "estate/system/homepage/picValidCode?userName="
        + editName.getText().toString().trim();
    LogUtil.debug(logTag + " getVerifyPic: imageUrl = " + imageUrl);
    Glide.with(this)
        .load(imageUrl)
        .listener(new RequestListener<String, GlideDrawable>() {
          // After the toast, returning false leaves Glide to handle the failed load in its usual
          // way.
          @Override
          public boolean onException(Exception e, String model, Target<GlideDrawable> target,
              boolean isFirstResource) {
            LogUtil.debug(logTag + " onException() called with: e = [" + e
                + "], model = [" + model + "], isFirstResource = ["
                + isFirstResource + "]");
            showToast("获取图片验证码失败");
            return false;
          }

          @Override
          public boolean onResourceReady(GlideDrawable resource, String model,
              Target<GlideDrawable> target, boolean isFromMemoryCache,
              boolean isFirstResource) {
            // Returning false lets Glide put the image into getVerify as normal.
            return false;
          }
        })
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(getVerify);
  }

  /**
   * Hides the captcha row and clears its saved flag, so the next launch starts without it. The
   * trimmed name is saved as the default id for the next launch, even when the reply carries no
   * data.
   */
  @Override
  public void loginSuccess(LoginResObj loginResObj) {
    hideLoading();

    ll_varify.setVisibility(View.GONE);
    PrefsStore.setShowValidPic(this, false);
    PrefsStore.setLoginId(this, editName.getText().toString().trim());

    // Session values are written only when the reply has data. MainActivity is opened and this
    // screen finishes in either case.
    if (loginResObj != null && loginResObj.getData() != null) {
      PrefsStore.setToken(this, loginResObj.getData().getAuthorization());
      PrefsStore.setRefreshToken(this, loginResObj.getData().getRefreshToken());
      PrefsStore.setTenantId(this, loginResObj.getData().getTenantId());
      PrefsStore.setExpires(this, loginResObj.getData().getExpires());
      PrefsStore.setUserId(this, loginResObj.getData().getUserId());
      PrefsStore.setName(this, loginResObj.getData().getPersonName());
      // The login time is the device clock at the moment the reply arrives, in milliseconds.
      PrefsStore.setLoginTime(this, System.currentTimeMillis());
      PrefsStore.setCertificationStatus(this, loginResObj.getData().getIsCertification());
      PrefsStore.setGuideTag(this, false);//设置登录过后不需要引导
      AppPrefs.setLoginSuccess(true);
      loginResObj.getData().getPersonnelType();
    }
    LogUtil.debug("userID:" + PrefsStore.getUserId(this));
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  /**
   * Maps known error codes to actions first. It then reloads the captcha if its row is visible, so
   * every retry gets a fresh image, and finally toasts whatever message is left.
   */
  @Override
  public void loginFailed(String errCode, String errMsg) {
    hideLoading();
    if (null != errCode) {
      switch (errCode) {
        // This code swaps the server message for a local one. Like "980103", it shows the captcha
        // row and saves that it should stay shown.
        case "980106":
          errMsg = "用户名或密码输入错误";
          if (ll_varify.getVisibility() != View.VISIBLE) {
            ll_varify.setVisibility(View.VISIBLE);
            PrefsStore.setShowValidPic(this, true);
          }
          break;
        case "980131":
          // The message is cleared so that only the dialog appears, with no toast as well.
          showForceLoginDialog("当前账号已登录");
          errMsg = null;
          break;
        case "980103":
          if (ll_varify.getVisibility() != View.VISIBLE) {
            ll_varify.setVisibility(View.VISIBLE);
            PrefsStore.setShowValidPic(this, true);
          }
          break;
        case "1010434":
          // The toast is skipped for this code further down, since the agreement screen opens
          // instead.
          openAgreement();
          break;
        //提示
        case "980105":
        // These codes fall through to default and keep the server's message for the toast.
        case "980102":
        case "980107":
        case "980121":
        default:
          break;
      }
    }
    this.reloadVerifyPicIfShown();
    // A null or empty message means no toast, as after "980131".
    if (!TextUtils.isEmpty(errMsg) && !"1010434".equals(errCode)) {
      showToast(errMsg);
    }
  }

  private void reloadVerifyPicIfShown() {
    if (ll_varify.getVisibility() == View.VISIBLE) {
      loadVerifyPic();
    }
  }

  /**
   * Builds a dialog that cannot be cancelled by the back key. The negative button only refreshes
   * the captcha if it is shown. The positive button resends the current fields with replace flag 1
   * and shows the loading state.
   */
  private void showForceLoginDialog(String message) {
    loginDialog = new ConfirmDialog.Builder(this)
        .setCancelable(false)
        .setTitle("温馨提示")
        .setMessage(message)
        .setNegativeButton("取消", new ConfirmDialog.OnDialogButtonListener() {
          @Override
          public void onClick(View view) {
            reloadVerifyPicIfShown();
          }
        })
        .setPositiveButton("强制登录", new ConfirmDialog.OnDialogButtonListener() {
          @Override
          public void onClick(View view) {
            String name = editName.getText().toString().trim();
            String pwd = editPwd.getText().toString().trim();
            String verify = editVerify.getText().toString().trim();
            // The captcha is sent as null when editVerify itself is not visible.
            verify = editVerify.getVisibility() == View.VISIBLE ? verify : null;
            presenter.login(name, pwd, verify, 1);
            showLoading();
          }
        }).create();
    loginDialog.show();
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override
  protected void onDestroy() {
    // Dismissing here keeps a forced-login dialog from outliving the activity's window.
    super.onDestroy();
    if (loginDialog != null && loginDialog.isShowing()) {
      loginDialog.dismiss();
    }
  }

  /**
   * Single handler for all bound clicks. The captcha button refuses only an empty name field: a
   * name made only of spaces passes this check and is sent trimmed by loadVerifyPic.
   */
  @OnClick({R.id.app_ic, R.id.btn_wangji, R.id.btn_login, R.id.btn_zhuce, R.id.getVerify,
      R.id.register_protocol, R.id.register_secret})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.app_ic:
        toggleDevMode();
        break;
      case R.id.btn_wangji:
        startActivity(new Intent(LoginActivity.this, ResetpwdActivity.class));
        break;
      case R.id.btn_login:
        login();
        break;
      case R.id.btn_zhuce:
        startActivityForResult(new Intent(this, NewRegisterActivity.class),
            NewRegisterActivity.requestCode);
        break;
      case R.id.getVerify:
        if (TextUtils.isEmpty(editName.getText().toString())) {
          showToast("请输入用户名或者手机号");
        } else {
          loadVerifyPic();
        }
        break;
      case R.id.register_protocol:
        Intent intent = new Intent(context, ProtocalWebActivity.class);
        startActivity(intent);
        break;
      case R.id.register_secret:
        Intent intent1 = new Intent(context, ProtocalWebActivity.class);
        // Opens the same protocol screen; the only difference is the secret_type extra set to
        // true.
        intent1.putExtra("secret_type", true);
        startActivity(intent1);
        break;
      default:
        break;
    }
  }

  /**
   * Shows a toast for the first field that fails. The captcha text is passed whether or not its
   * row is visible, and the replace flag is 0 for a normal attempt.
   */
  private void login() {
    String editNameStr = editName.getText().toString().trim();
    String editPwdStr = editPwd.getText().toString().trim();
    String editVerifyStr = editVerify.getText().toString().trim();
    //先验证手机号码、在验证验证码、在验证密码
    if (TextUtils.isEmpty(editNameStr)) {
      showToast("手机号不能为空");
      return;
    } else if (ll_varify.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editVerifyStr)) {
      showToast("验证码不能为空");
      return;
    } else if (TextUtils.isEmpty(editPwdStr)) {
      showToast("密码不能为空");
      return;
    } else {
      presenter.login(editNameStr, editPwdStr, editVerifyStr, 0);
      showLoading();
    }
  }

  /**
   * Passes the trimmed credentials to the agreement screen under request code 1. When that screen
   * returns RESULT_OK, onActivityResult calls login again with the current field values.
   */
  private void openAgreement() {
    String editNameStr = editName.getText().toString().trim();
    String editPwdStr = editPwd.getText().toString().trim();
    Intent intent = new Intent(this, AgreementActivity.class);
    intent.putExtra("username", editNameStr);
    intent.putExtra("password", editPwdStr);
    startActivityForResult(intent, 1);
  }

  /**
   * A registration result with no data, or without EXTRA_PHONE, leaves the name field as it was.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(logTag, "onActivityResult: 1");
    if (requestCode == NewRegisterActivity.requestCode) {
      Log.d(logTag, "onActivityResult: 2");
      if (data != null && data.hasExtra(NewRegisterActivity.EXTRA_PHONE)) {
        String phone = data.getStringExtra(NewRegisterActivity.EXTRA_PHONE);
        editName.setText(phone);
        Log.d(logTag, "onActivityResult: 3==" + phone);
      }
    } else if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        login();
      }
    }
  }

  /**
   * Works only when envType is 0. Five taps within 10 seconds of the first tap flip the URL type.
   * A tap that comes 10 seconds or more after the first resets both counters and is not counted
   * itself, so the next tap opens a new window.
   */
  private void toggleDevMode() {
    if (ApiConfig.envType != 0) {
      return;
    }
    long currentTime = System.currentTimeMillis();
    if ((firstDevClickTime != 0 && currentTime - firstDevClickTime >= 10000)) {
      firstDevClickTime = 0;
      devClickCount = 0;
    } else {
      // Because of the post-increment, the first tap sees 0 and records the window start, after
      // which the count is 1.
      if (devClickCount++ == 0) {
        firstDevClickTime = currentTime;
      }
      if (devClickCount >= 5) {
        boolean urlType = PrefsStore.isUrlType(this);
        // Flips between pbBaseUrl and devBaseUrl and saves the choice, so initViews shows or hides
        // the develop label the same way on the next launch.
        if (urlType) {
          PrefsStore.setUrlType(this, false);
          ApiConfig.setBaseUrl(ApiConfig.pbBaseUrl);
          mTvDevelop.setVisibility(View.GONE);
          ToastHelper.showToast(this, "已切换为pb环境!");
        } else {
          PrefsStore.setUrlType(this, true);
          ApiConfig.setBaseUrl(ApiConfig.devBaseUrl);
          mTvDevelop.setVisibility(View.VISIBLE);
          ToastHelper.showToast(this, "已切换为开发环境!");
        }
        firstDevClickTime = 0;
        devClickCount = 0;
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // 隐藏软键盘
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View focused = getCurrentFocus();
      if (focused != null && focused.getWindowToken() != null) {
        imm.hideSoftInputFromWindow(focused.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Sets HomeFragment's static tokenUploaded flag back to false every time this screen resumes.
    HomeFragment.tokenUploaded = false;
  }
}
