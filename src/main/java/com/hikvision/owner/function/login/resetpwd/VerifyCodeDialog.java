/*
 * Shows a picture code fetched from the server for one user name, lets the user type it, and
 * reports the result through VerifyCodeListener. The image is reloaded on every show() and
 * whenever it is tapped. Glide's memory and disk caches are off, so each load fetches a new image.
 * Confirm hands a non-empty entry to the listener without dismissing the dialog, while cancel
 * dismisses and then notifies. Views exist only after onCreate, which Dialog runs inside the first
 * show().
 */
package com.hikvision.owner.function.login.resetpwd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.R;

/**
 * 图片验证码dialog
 *
 */

public class VerifyCodeDialog extends Dialog {

  private Context context = null;
  private EditText verifyCodeInput = null;
  private ImageView verifyCodeImage;
  private TextView cancelButton = null;
  private TextView confirmButton = null;
  private TextView errorView = null;
  /**
   * Appended unencoded to the image URL as the userName query value.
   */
  private String userName = null;

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // With no listener set, both buttons do nothing, not even cancel's dismiss, so setListener
      // must be called before the dialog can respond.
      if (listener == null) {
        return;
      }
      if (view == cancelButton) {
        dismiss();
        listener.onCancel();
      } else if (view == confirmButton) {
        String code = verifyCodeInput.getText().toString();
        if (!TextUtils.isEmpty(code)) {
          listener.onVerifyCodeInput(code);
        } else {
          // An empty entry never reaches the listener; the error text shows instead.
          showError("图形验证码不能为空!");
        }
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.reset_pwd_dialog);

    errorView = (TextView) findViewById(R.id.tv_error_msg);
    verifyCodeImage = (ImageView) findViewById(R.id.dialog_iv_verifycode);
    verifyCodeImage.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        loadVerifyCode();
      }
    });
    verifyCodeInput = (EditText) findViewById(R.id.dialog_et_verify);
    verifyCodeInput.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable str) {
        if (str == null) {
          return;
        }
        // Dims the confirm text while the field is empty: length 0 gives black_40 and length 3
        // gives black. confirmButton is only assigned further down in onCreate, which works
        // because the watcher fires only on later edits.
        int color = (str.length() == 0) ? R.color.black_40 : android.R.color.black;
        confirmButton.setTextColor(ContextCompat.getColor(context, color));
      }
    });
    verifyCodeInput.requestFocus();
    cancelButton = (TextView) findViewById(R.id.dialog_tv_cancel);
    confirmButton = (TextView) findViewById(R.id.dialog_tv_yes);
    cancelButton.setOnClickListener(clickListener);
    confirmButton.setOnClickListener(clickListener);
  }

  @Override
  public void show() {
    super.show();
    // This must come after super.show(), because the views are created inside it. Clearing the
    // text also fires the watcher above, which dims the confirm button.
    verifyCodeInput.setText("");
    loadVerifyCode();
  }

  /**
   * 空字符串不显示,只是清除一下错误提示
   */
  public void showError(String error) {
    // Before onCreate, errorView is null and the message is dropped; the int overload behaves the
    // same way.
    if (errorView != null) {
      errorView.setTextColor(Color.RED);
      errorView.setText(error);
    }
  }

  public void showError(@StringRes int error) {
    if (errorView != null) {
      errorView.setTextColor(Color.RED);
      errorView.setText(error);
    }
  }

  private void loadVerifyCode() {
    // Example: userName "abc" gives apiUrl + "estate/system/homepage/picValidCode?userName=abc".
    final String url = ApiConfig.apiUrl + "estate/system/homepage/picValidCode?userName=" + userName;
    Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
      @Override
      public boolean onException(Exception e, String model, Target<GlideDrawable> target,
          boolean isFirstResource) {
        // Posted to the image view so the text changes on the UI thread; showing an empty string
        // clears any earlier message.
        verifyCodeImage.post(new Runnable() {
          @Override
          public void run() {
            showError("");
          }
        });
        // Returning false leaves Glide's own failure handling in place.
        return false;
      }

      @Override
      public boolean onResourceReady(GlideDrawable resource, String model,
          Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide put the image into verifyCodeImage itself.
        return false;
      }
    }).skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE).into(verifyCodeImage);
  }

  public void setListener(VerifyCodeListener listener) {
    this.listener = listener;
  }

  private VerifyCodeListener listener = null;

  public static interface VerifyCodeListener {
    void onCancel();

    void onVerifyCodeInput(String code);
  }

  /**
   * 构造函数
   */
  public VerifyCodeDialog(Context context, String userName) {
    super(context);
    this.context = context;
    this.userName = userName;
  }
}
