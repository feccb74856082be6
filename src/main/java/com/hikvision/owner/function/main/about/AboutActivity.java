/*
 * Shows an about screen: it binds views through ButterKnife, fills the title bar and version
 * label, and opens ProtocalWebActivity for the protocol or secret link. onCreate fixes the order
 * of layout, binding, view setup and data setup, and getVersionName feeds the version label from
 * the installed package's versionName.
 */
package com.hikvision.owner.function.main.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;
import com.hikvision.owner.function.register.protocalweb.ProtocalWebActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.about_version_text)
    TextView aboutVersionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // initView reads aboutVersionText, so it must run after ButterKnife.bind has filled that
        // field.
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Called first, ahead of any use of the inherited title-bar views centerText, rightImage
        // and leftImage below.
        initViews();
        centerText.setText("关于");
        rightImage.setVisibility(View.INVISIBLE);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aboutVersionText.setText("V" + getVersionName()+" build" + "20200916");
    }





    /**
     * Both links open the same web screen; only the secret link adds the boolean extra
     * secret_type, while the protocol link sends no extra at all.
     */
    @OnClick({R.id.register_protocol, R.id.register_secret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_protocol:
                startActivity(new Intent(activity, ProtocalWebActivity.class));
                break;
            case R.id.register_secret:
                Intent intent = new Intent(activity, ProtocalWebActivity.class);
                intent.putExtra("secret_type", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private String getVersionName(){
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            String tmp[] = versionName.split("\\.");
            return tmp[0]+"."+ tmp[1]+"."+tmp[2];
        } catch (Exception e) {
            e.printStackTrace();
            return "2.3.0";
        }
    }
}
