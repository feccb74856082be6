/*
 * Shows the storage cards of one device, given by the "deviceSerial" intent extra, with a full-day
 * recording switch in an inflated footer. onCreate builds the footer and the model and starts the
 * first storage load. Results come back through the SDCardCallback methods, most of which move
 * view work onto the UI thread. While any card reports formatting (status 3), a shared 5-second
 * Timer keeps reloading. Once every card reports in use (0), the timer stops and the switch state
 * is queried. Format requests arrive from the adapter over EventBus and restart polling. Turning
 * the switch sends the new state, and a failure flips it back.
 */
package com.hikvision.owner.function.devicemanager.sd_card;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.widget.WaitDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.widget.switchbtn.SwitchButton;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * SD卡
 */

public class SDCardActivity extends BaseActivity implements SDCardModel.SDCardCallback {

    @BindView(R.id.SDCard_toolbar)
    Toolbar SDCardToolbar;
    @BindView(R.id.SD_parent)
    LinearLayout SD_parent;

    /**
     * Non-null only while polling. It is shared by onStorageStatusLoaded and onFormatRequested so
     * that at most one poll schedule runs, and it is reset to null on stop so a later format can
     * create a new one.
     */
    Timer refreshTimer;
    private String deviceSerial;
    private WaitDialog loadingDialog;
    private SDCardModel model;
    private EZOpenSDK ezOpenSDK;
    FooterViewHolder footerHolder;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdcard);
        ButterKnife.bind(this);
        setSupportActionBar(SDCardToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        deviceSerial = getIntent().getStringExtra("deviceSerial");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then appended to SD_parent, so its root layout params come from
        // SD_parent.
        View footer = inflater.inflate(R.layout.device_type_parent_item_new, null);
        footerHolder = new FooterViewHolder(footer);
        SD_parent.addView(footer);

        // The card section stays hidden until a load returns at least one card.
        footerHolder.l1.setVisibility(View.GONE);

        footerHolder.switchBtn.setOnCheckedChangeListener(switchListener);

        loadingDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setCanceledOnTouchOutside(false);

        model = new SDCardModel(this);

        ezOpenSDK = EZOpenSDK.getInstance();
        // The load runs on a worker thread and reports through onStorageStatusLoaded.
        model.loadStorageStatus(ezOpenSDK, deviceSerial);
    }

    /**
     * Checked sends enable 1 and unchecked sends 0. The wait dialog is shown once and is dismissed
     * by onRecordSwitchSuccess or onRecordSwitchError.
     */
    CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (model != null) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    model.setRecordSwitch(deviceSerial, 1);
                }
            } else {
                if (model != null) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    model.setRecordSwitch(deviceSerial, 0);
                }
            }
        }
    };

    @Override
    public void onRecordSwitchSuccess(boolean isOpen) {
        runOnUiThread(() -> {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (footerHolder == null) return;
            // isOpen is not read. The switch's current position decides the row texts: checked
            // sets every item to status 5, and unchecked sets them to 4.
            boolean isChecked = footerHolder.switchBtn.isChecked();
            footerHolder.adapter.setAllItemStatus(isChecked);
        });
    }

    @Override
    public void onRecordSwitchError(String error) {
        runOnUiThread(() -> {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (footerHolder == null) return;
            boolean isChecked = footerHolder.switchBtn.isChecked();
            // Reverts the switch and the rows to the state before the failed request. For example,
            // turning the switch on and then failing leaves it unchecked with every item at status
            // 4.
            footerHolder.switchBtn.setChecked(!isChecked, false);
            footerHolder.adapter.setAllItemStatus(!isChecked);
            showToast(error);
        });
    }

    @Override
    public void onRecordEnableFetched(final int enable) {
        // Enable 0 maps to off with status 4, and 1 maps to on with status 5. Any other value
        // still shows the switch row but changes neither the switch nor the items.
        if (footerHolder == null) return;
        footerHolder.R1.setVisibility(View.VISIBLE);
        if (enable == 0) {
            footerHolder.adapter.setAllItemStatus(false);
            footerHolder.switchBtn.setChecked(false, false);
        } else if (enable == 1) {
            footerHolder.adapter.setAllItemStatus(true);
            footerHolder.switchBtn.setChecked(true, false);
        }
    }

    @Override
    public void onRecordEnableError(String message) {
        runOnUiThread(() -> {
            if (footerHolder == null) return;
            footerHolder.R1.setVisibility(View.GONE);
        });
    }

    List<SDObj> sdObjs = new ArrayList<>();

    @Override
    public void onStorageStatusLoaded(List<EZStorageStatus> status) {
        runOnUiThread(() -> {
            // A null list means the SDK call failed. Null or empty hides the switch row, the card
            // section and the list.
            if (status != null && status.size() > 0) {
                if (footerHolder == null) return;
                footerHolder.l1.setVisibility(View.VISIBLE);
                sdObjs.clear();
                footerHolder.SdListView.setVisibility(View.VISIBLE);
                int formattingCount = 0;
                int usingCount = 0;
                for (EZStorageStatus location : status) {
                    SDObj sdObj = new SDObj();
                    sdObj.status = location.getStatus();
                    sdObj.index = location.getFormatRate();
                    sdObjs.add(sdObj);
                    // Status 3 counts as formatting and 0 as in use. index holds the format rate
                    // that the adapter shows as a percentage.
                    if (location.getStatus() == 3) {
                        formattingCount++;
                    }
                    if (location.getStatus() == 0) {
                        usingCount++;
                    }
                }

                // With statuses [3,0], polling starts, first after 5000 ms and then every 5000 ms.
                // With [0,0], usingCount 2 equals the size, so polling stops and the switch is
                // queried. With [0,2], nothing changes and any running timer keeps going.
                if (formattingCount != 0) {
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own thread. loadStorageStatus then starts a
                                // further thread for the SDK call.
                                model.loadStorageStatus(ezOpenSDK, deviceSerial);
                            }
                        }, 5 * 1000, 5 * 1000);
                    }
                } else {
                    if (usingCount == status.size()) {
                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer = null;
                        }
                        model.queryRecordSwitch(deviceSerial);
                    }
                }
                footerHolder.adapter.setItems(sdObjs);
                footerHolder.adapter.notifyDataSetChanged();
            } else {
                if (footerHolder == null) return;
                footerHolder.R1.setVisibility(View.GONE);
                footerHolder.l1.setVisibility(View.GONE);
                footerHolder.SdListView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later runs, but a load that has already started can still call back.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Receives the list position posted by SDCardAdapter under tag "Format". The payload must be
     * an Integer or the cast throws.
     */
    @Subscriber(tag = "Format")
    public void onFormatRequested(Object object) {
        int index = (int) object;
        if (footerHolder == null) return;
        // The switch row stays hidden until onRecordEnableFetched shows it again after every card
        // reports in use.
        footerHolder.R1.setVisibility(View.GONE);
        // formatStorage is a blocking SDK call, so it runs off the UI thread. Its failures are
        // only printed.
        new Thread(() -> {
            try {
                ezOpenSDK.formatStorage(deviceSerial, index);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }).start();
        // Polling starts at once so the status 3 progress reaches the list. An existing timer is
        // reused.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    model.loadStorageStatus(ezOpenSDK, deviceSerial);
                }
            }, 5 * 1000, 5 * 1000);
        }
    }

    static class FooterViewHolder {
        @BindView(R.id.l1)
        LinearLayout l1;
        @BindView(R.id.SdListView)
        ListView SdListView;
        @BindView(R.id.switchBtn)
        SwitchButton switchBtn;
        @BindView(R.id.R1)
        RelativeLayout R1;

        SDCardAdapter adapter;

        /**
         * Views must be bound before SdListView gets the adapter, because the field is null until
         * ButterKnife.bind fills it.
         */
        FooterViewHolder(View v) {
            ButterKnife.bind(this, v);
            adapter = new SDCardAdapter(v.getContext());
            SdListView.setAdapter(adapter);
        }
    }
}
