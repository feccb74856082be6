/*
 * Shows one avatar image full screen, loaded by Glide from the "url" extra or, when that is empty,
 * from a bundled avatar drawable chosen by the "sex" extra. onCreate reads the extras, inflates
 * the layout, binds views, makes the status bar translucent on API 19 and above, and then loads
 * the image. Tapping the image or the toolbar's left icon closes the screen.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;

public class BigImgActivity extends BaseActivity {


    @BindView(R.id.iv)
    ImageView iv;
    private String imageUrl;
    /**
     * A value of 1 picks img_avatar_man_c, and so does a missing extra because 1 is the default;
     * any other value picks img_avatar_woman_c.
     */
    private int sex;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigimg);
        imageUrl = getIntent().getStringExtra("url");
        sex = getIntent().getIntExtra("sex",1);
        // Must follow setContentView, because binding looks up required views in the window and
        // fails if they are not there yet; iv is usable only after this call.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With url "" or null and sex 2, the woman drawable is loaded directly. With a non-empty
        // url, the sex-based drawable is shown only as a placeholder until the remote image
        // arrives.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).placeholder(sex == 1 ? R.drawable.img_avatar_man_c : R.drawable.img_avatar_woman_c).into(iv);
        } else {
            Glide.with(this).load(Integer.valueOf(sex==1 ? R.drawable.img_avatar_man_c : R.drawable.img_avatar_woman_c)).into(iv);
        }

    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClick(View view) {
        finish();
    }
}
