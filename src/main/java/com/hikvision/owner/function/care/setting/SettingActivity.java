/*
 * Runs a reminder-settings screen titled "提醒配置" with one switch. onCreate sets the layout and
 * binds views with ButterKnife first, then runs initView, initData and bindListeners in that
 * order. The switch field stays null until the bind, so it must come before the listener is
 * attached. Toggling the switch only writes the new state to the log.
 */
package com.hikvision.owner.function.care.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.sc_switch_phone)
    Switch scSwitchPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        initView();
        initData(savedInstanceState);

        bindListeners();
    }

    @Override
    protected void initView() {

        // centerText, rightImage and leftImage are inherited fields used right after this call.
        initViews();

        centerText.setText("提醒配置");
        rightImage.setVisibility(View.GONE);
        // The left title-bar image acts as a back button by closing this screen.
        leftImage.setOnClickListener(v->{
            finish();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    private void bindListeners(){
        scSwitchPhone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Logs under the inherited logTag; the new state is not stored anywhere.
            Log.d(logTag, "onCheckedChanged: " + isChecked);
        });
    }
}
