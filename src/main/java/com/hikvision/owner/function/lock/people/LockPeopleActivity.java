/*
 * Shows the people allowed to open one door lock, for the device ID passed in the launching
 * intent. onCreate reads the ID, builds the title bar and an empty list, shows the loading state
 * and asks the presenter to load the list. The presenter later calls back showPeopleList or
 * showLoadFailed, which hide the loading state and either fill the adapter or show the empty view.
 */
package com.hikvision.owner.function.lock.people;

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
import com.hikvision.owner.function.lock.people.adapter.LockPeopleAdapter;
import com.hikvision.owner.function.lock.people.bean.LockPeopleBean;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.List;

public class LockPeopleActivity extends MVPBaseActivity<LockPeopleContract.LockPeopleContractView, LockPeoplePresenter> implements
        LockPeopleContract.LockPeopleContractView {
    private static final String TAG = "LockPeopleActivity";
    /**
     * Intent extra key under which callers put the lock's device ID; getIntentData reads it back.
     */
    public static final String EXTRA_DEVICE_ID = "device_id";
    @BindView(R.id.lv_lock_people) ListView mLvLockPeople;
    @BindView(R.id.rl_msg_empty) RelativeLayout mRlEmpty;

    private LockPeopleAdapter adapter;

    /**
     * Stays null when the intent has no such extra, and is then passed to the presenter unchanged.
     */
    private String deviceId;

    @Override

    protected void onCreate(@Nullable Bundle saveInstance) {
        super.onCreate(saveInstance);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView uses mLvLockPeople.
        setContentView(R.layout.activity_lock_people);
        ButterKnife.bind(this);
        getIntentData(saveInstance);
        initView();
        // The loading state is shown before the request starts, so each callback can hide it.
        showLoading();
        presenter.loadPeopleList(deviceId);
    }


    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.open_door_people));
        leftImage.setOnClickListener(view -> finish());
        rightImage.setVisibility(View.GONE);

        // The adapter starts with an empty list and shows no rows until showPeopleList hands it
        // data.
        adapter = new LockPeopleAdapter();
        mLvLockPeople.setAdapter(adapter);
    }

    /**
     * Only the intent is read; the saved state bundle is not used.
     */
    protected void getIntentData(Bundle savedInstance) {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        }
    }

    @Override
    public void showPeopleList(List<LockPeopleBean> peopleBeanList) {
        Log.d(TAG, "onGetPeopleListSuccess: ");
        hideLoading();
        // Both a null and an empty list swap the list for the empty view. Only a non-empty list
        // reaches the adapter.
        if (peopleBeanList == null || peopleBeanList.isEmpty()) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mLvLockPeople.setVisibility(View.GONE);
        } else {
            adapter.setPeople(peopleBeanList);
        }
    }

    @Override
    public void showLoadFailed() {
        hideLoading();
        Log.d(TAG, "onGetPeopleListFail: ");
        // A failed request shows the same empty view as an empty result.
        mRlEmpty.setVisibility(View.VISIBLE);
        mLvLockPeople.setVisibility(View.GONE);
    }
}
