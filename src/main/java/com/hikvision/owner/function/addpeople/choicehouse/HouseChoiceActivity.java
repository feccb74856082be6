/*
 * Lets the user pick a house by drilling through the buildings, units and rooms of the community
 * stored in PrefsStore, or by searching for one. It returns the chosen house id and name to the
 * caller as RESULT_OK extras. Each pick in the SelectView asks the presenter for the next level.
 * The presenter answers through the show methods, which hide the loading indicator and fill
 * SelectView level 1, 2 or 3. Selection positions travel with each request and come back in the
 * reply, so the highlight moves only once the next level has loaded.
 */
package com.hikvision.owner.function.addpeople.choicehouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.search.SearchHouseActivity;
import com.hikvision.owner.function.addpeople.widget.SelectView;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.List;

public class HouseChoiceActivity extends MVPBaseActivity<HouseChoiceContract.HouseChoiceView, HouseChoicePresenter>
        implements HouseChoiceContract.HouseChoiceView{
    @BindView(R.id.v_select_view)
    SelectView mSelectView;
    /**
     * Read once in initData; the first building load and every reset send this id.
     */
    private String mCommunityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_choice);
        ButterKnife.bind(this);

        // initData must run before loadBuildings, which sends mCommunityId to the presenter.
        initData(savedInstanceState);
        initViews();
        setSelectListener();

        loadBuildings();
    }

    @Override
    protected void initData(Bundle bundle) {
        mCommunityId = PrefsStore.getCommunityId(this);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.house_choice));
        leftImage.setOnClickListener(view->finish());

        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    private void setSelectListener(){
        mSelectView.setListener(new SelectView.OnSelectListener() {
            @Override
            public void onBuildingSelected(int mPrePos, int mCurPos, CheckBuildResObj.DataBean curItem) {
                // The positions are not applied here; showUnits applies them only if the building
                // has units, so an empty reply leaves the previous highlight in place.
                showLoading();
                presenter.loadUnits(mPrePos, mCurPos,  curItem.getId());
            }

            @Override
            public void onUnitSelected(int mPrePos, int mCurPos, CheckBuildResObj.DataBean curItem) {
                showLoading();
                presenter.loadRooms(mPrePos, mCurPos, curItem.getId());
            }

            @Override
            public void onConfirm(String houseId, String houseName) {
                finishWithResult(houseId, houseName);
            }

            @Override
            public void onReset() {
                // Reset restarts from the building level by fetching it from the server again.
                loadBuildings();
            }
        });
    }

    @OnClick({R.id.ll_search_house})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_search_house:
                openSearchHouse();
                break;
        }
    }

    private void openSearchHouse(){
        Intent intent = new Intent();
        intent.setClass(this, SearchHouseActivity.class);
        // onActivityResult checks this same request code to forward the searched house.
        startActivityForResult(intent, HouseConstants.REQUEST_ADD_FACE);
    }

    private void loadBuildings(){
        showLoading();
        presenter.loadBuildings(mCommunityId);
    }

    @Override
    public void showBuildings(CheckBuildResObj body) {
        hideLoading();

        List<CheckBuildResObj.DataBean> list = body.getData();
        // An empty building list leaves the SelectView as it was and shows no message.
        if(!list.isEmpty()) {
            // Level 1 holds buildings, level 2 units and level 3 rooms.
            mSelectView.setData(1, list);
        }
    }

    @Override
    public void showBuildingsFail(String errorCode, String errorStr) {
        hideLoading();
        if(!TextUtils.isEmpty(errorStr)) {
            ToastHelper.showToast(this, errorStr);
        } else {
            ToastHelper.showToast(this, "");
        }
    }

    @Override
    public void showUnits(int prePos, int curPos, CheckBuildResObj response) {
        hideLoading();

        List<CheckBuildResObj.DataBean> list = response.getData();
        if(!list.isEmpty()) {
            // The highlight moves from prePos to curPos only now that the reply has rows.
            mSelectView.selectItem(prePos, curPos);
            mSelectView.setData(2, list);
        } else {
            ToastHelper.showToast(this, "");
        }
    }

    @Override
    public void showUnitsFail(String errorCode, String errorStr) {
        hideLoading();
        if(!TextUtils.isEmpty(errorStr)) {
            ToastHelper.showToast(this, errorStr);
        } else {
            ToastHelper.showToast(this, "");
        }
    }

    @Override
    public void showRooms(int prePos, int curPos, CheckBuildResObj response) {
        hideLoading();
        if(!response.getData().isEmpty()) {
            mSelectView.selectItem(prePos, curPos);
            mSelectView.setData(3, response.getData());
        } else {
            ToastHelper.showToast(this, "");
        }
    }

    @Override
    public void showRoomsFail(String errorCode, String errorStr) {
        hideLoading();
        if(!TextUtils.isEmpty(errorStr)) {
            ToastHelper.showToast(this, errorStr);
        } else {
            ToastHelper.showToast(this, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a missing Intent leaves this screen open.
        if(requestCode == HouseConstants.REQUEST_ADD_FACE && resultCode == RESULT_OK ){
            if(data != null) {
                finishWithResult(data.getStringExtra(HouseConstants.HOUSE_ID), data.getStringExtra(HouseConstants.HOUSE_NAME));
            }
        }
    }

    /**
     * The SelectView confirm path and the search path both end here, so the caller reads HOUSE_ID
     * and HOUSE_NAME from a RESULT_OK intent.
     */
    private void finishWithResult(String houseId, String houseName){
        Intent data = new Intent();
        data.putExtra(HouseConstants.HOUSE_ID, houseId);
        data.putExtra(HouseConstants.HOUSE_NAME, houseName);
        setResult(RESULT_OK, data);
        finish();
    }

}
