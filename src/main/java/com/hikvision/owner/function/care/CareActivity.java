/*
 * Runs the care list screen and switches it among three visual states. In the empty state the
 * setting icon and a placeholder show. In the list state the setting and edit icons and the
 * refreshable grid show. In the edit state the edit and delete icons show and the adapter is
 * editable. onCreate binds views, then calls initData, initView, bindListeners and initState in
 * that order; bindListeners needs the adapter that initView creates. Toolbar icons and the
 * add-people area all route through onViewClicked, which picks the next state. Adapter callbacks
 * open the add screen or toast the tapped position.
 */
package com.hikvision.owner.function.care;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.care.add.AddCareActivity;
import com.hikvision.owner.function.care.adpter.CareAdapter;
import com.hikvision.owner.function.care.bean.CareInfoList;
import com.hikvision.owner.function.care.setting.SettingActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 关心名单页面
 */

public class CareActivity extends MVPBaseActivity<CareContract.CareView, CarePresenterImpl>
        implements CareContract.CareView {


    @BindView(R.id.iv_care_setting)
    ImageView mIvCareSetting;
    @BindView(R.id.iv_care_edit)
    ImageView mIvCareEdit;
    @BindView(R.id.iv_care_delete)
    ImageView mIvCareDelete;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvBack;
    @BindView(R.id.tv_toolbar_center)
    TextView mTvTitle;
    @BindView(R.id.ll_care_empty_list)
    LinearLayout mLlCareEmpty;
    @BindView(R.id.ll_add_people)
    LinearLayout mLlAddPeople;
    @BindView(R.id.rv_care_list)
    SwipeMenuRecyclerView mRvCareList;
    @BindView(R.id.care_list_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Grid manager that initView creates and attaches to the care list.
     */
    private GridLayoutManager layoutManager;
    /**
     * Shared by bindListeners, which sets its callbacks, and the edit toggles, which read and
     * write its editable flag; it is null until initView runs.
     */
    private CareAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care);
        // Must follow setContentView so every @BindView field is filled before initView and
        // bindListeners use them.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        // Must come after initView, because it calls setListener on the adapter built there.
        bindListeners();
        initState();
    }

    private void initState() {
        // The screen always opens in the empty state; the list state is reached only through a
        // click on the add-people area.
        showEmptyState();
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getResources().getString(R.string.care_list));
        mIvBack.setOnClickListener(v -> finish());
        // Three cells per row, so positions 0, 1 and 2 form the first row.
        layoutManager = new GridLayoutManager(getContext(), 3);
        mRvCareList.setLayoutManager(layoutManager);
        adapter = new CareAdapter();
        mRvCareList.setAdapter(adapter);
    }


    private void bindListeners() {
        adapter.setListener(new CareAdapter.CareListener() {
            @Override
            public void onItemClick(int position) {
                // Shows "item" followed by the position, e.g. "item2" for the third cell.
                ToastHelper.showToast(CareActivity.this, "item" + position);
            }

            @Override
            public void onAddClick() {
                // Opens the add screen with a plain startActivity, so no result comes back to
                // onActivityResult.
                Intent intent = new Intent(CareActivity.this, AddCareActivity.class);
                startActivity(intent);
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner as soon as the pull ends; this handler does not reload any
                // data.
                mRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCareList(CareInfoList data) {

    }

    @Override
    public void showError() {

    }

    /**
     * One handler for four views; the view id chooses which branch runs.
     */
    @OnClick({R.id.iv_care_setting, R.id.iv_care_edit, R.id.iv_care_delete, R.id.ll_add_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_care_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_care_edit:
                // isEditable reflects the last showEditState or hideEditState call, so repeated
                // taps alternate between the two states.
                if (adapter.isEditable()) {
                    hideEditState();
                } else {
                    showEditState();
                }
                break;
            case R.id.iv_care_delete:
                break;
            case R.id.ll_add_people:
                // This click only switches the screen to the list state. The add screen is opened
                // by the adapter's onAddClick, not from here.
                showListState();
                break;
            default:
                break;
        }
    }

    /**
     * Hides both edit controls and the refresh container and shows the placeholder in their place.
     */
    private void showEmptyState() {
        mIvCareSetting.setVisibility(View.VISIBLE);
        mIvCareEdit.setVisibility(View.GONE);
        mIvCareDelete.setVisibility(View.GONE);
        mRefresh.setVisibility(View.GONE);
        mLlCareEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the edit icon but not delete; the adapter's editable flag is left as it is.
     */
    private void showListState() {
        mIvCareSetting.setVisibility(View.VISIBLE);
        mIvCareEdit.setVisibility(View.VISIBLE);
        mIvCareDelete.setVisibility(View.GONE);
        mRefresh.setVisibility(View.VISIBLE);
        mLlCareEmpty.setVisibility(View.GONE);
    }

    /**
     * The setting icon is hidden while editing, and delete is shown only in this state.
     */
    private void showEditState() {
        mIvCareSetting.setVisibility(View.GONE);
        mIvCareEdit.setVisibility(View.VISIBLE);
        mIvCareDelete.setVisibility(View.VISIBLE);
        mRefresh.setVisibility(View.VISIBLE);
        mLlCareEmpty.setVisibility(View.GONE);
        //all item to edit state
        adapter.setEditable(true);
    }

    /**
     * Sets the same view visibility as showListState and also turns the adapter's edit flag off,
     * so the next edit tap enters edit mode again.
     */
    private void hideEditState() {
        mIvCareSetting.setVisibility(View.VISIBLE);
        mIvCareEdit.setVisibility(View.VISIBLE);
        mIvCareDelete.setVisibility(View.GONE);
        mRefresh.setVisibility(View.VISIBLE);
        mLlCareEmpty.setVisibility(View.GONE);
        //all hide item edit state
        adapter.setEditable(false);
    }
}
