/*
 * Shows the open records of one door lock, for the device ID passed in the launching intent.
 * onCreate reads the ID, sets up the title bar and an empty list adapter, starts the asynchronous
 * load and shows the loading state. The presenter then calls showRecordList or showLoadFailed,
 * which hide the loading state and either fill the adapter or show the empty view.
 */
package com.hikvision.owner.function.lock.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.record.a.LockRecordAdapter;
import com.hikvision.owner.function.lock.record.bean.LockRecordBean;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.List;

public class LockRecordActivity extends MVPBaseActivity<LockRecordContract.LockRecordContractView, LockRecordPresenter> implements
        LockRecordContract.LockRecordContractView {
    private static final String TAG = "LockRecordActivity";
    /**
     * Intent extra key for the lock's device ID, read in getIntentData.
     */
    public static final String EXTRA_DEVICE_ID = "device_id";
    @BindView(R.id.lv_lock_record) ListView mLvLockRecord;
    @BindView(R.id.rl_msg_empty) RelativeLayout mRlEmpty;

    private LockRecordAdapter adapter;
    /**
     * Holds the last non-empty list passed to the adapter; it stays null after an empty or failed
     * load.
     */
    private List<LockRecordBean> records;

    private String deviceId;

    @Override
    protected void onCreate(@Nullable Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_lock_record);
        // Binding must come after setContentView and before initView, which uses mLvLockRecord.
        ButterKnife.bind(this);
        getIntentData(saveInstance);
        initView();
        // The load starts before showLoading. This works because enqueue is asynchronous and its
        // callback, which hides the loading state, arrives later.
        presenter.loadRecordList(deviceId);
        showLoading();
    }

    /**
     * Reads only the intent; the saved state bundle is not used. deviceId stays null if the extra
     * is absent.
     */
    protected void getIntentData(Bundle savedInstance) {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        }
    }


    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.open_door_record));
        leftImage.setOnClickListener(view -> finish());
        rightImage.setVisibility(View.GONE);
        adapter = new LockRecordAdapter();
        mLvLockRecord.setAdapter(adapter);
    }


    @Override
    public void showRecordList(List<LockRecordBean> recordBeanList) {
        Log.d(TAG, "onGetRecordListSuccess: ");
        hideLoading();
        // Both a null and an empty list hide the list and show the empty view. Only a non-empty
        // list is stored and handed to the adapter.
        if (recordBeanList == null || recordBeanList.isEmpty()) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mLvLockRecord.setVisibility(View.GONE);
        } else {
            this.records = recordBeanList;
            adapter.setRecords(records);
        }
    }

    @Override
    public void showLoadFailed() {
        Log.d(TAG, "onGetRecordListFail: ");
        hideLoading();
        // A failure shows the same empty view as an empty result.
        mRlEmpty.setVisibility(View.VISIBLE);
        mLvLockRecord.setVisibility(View.GONE);
    }
}
