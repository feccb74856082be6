/*
 * Shows the user's repair requests in a pull-to-refresh list. MyRepairPresenter loads them on
 * create, on swipe, and whenever the detail screen returns result code 1. The presenter answers
 * through showRepairList or showLoadFailure, which swap between the list and the empty-message
 * layout. Tapping a row opens RepairDetailActivity for that row's repair id, so repairs must hold
 * the rows last given to the adapter.
 */
package com.hikvision.owner.function.repair.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.repair.detail.RepairDetailActivity;
import com.hikvision.owner.function.repair.me.adapter.RepairListAdapter;
import com.hikvision.owner.function.repair.me.bean.RepairInfoList;

import java.util.List;

/**
 * 我的报修列表界面
 *
 */
public class MyRepairActivity
        extends MVPBaseActivity<MyRepairContract.MyRepairView, MyRepairPresenter>
        implements MyRepairContract.MyRepairView {

    @BindView(R.id.sr_my_repair)
    SwipeRefreshLayout mSrRefreshMyRepair;

    @BindView(R.id.lv_my_repair)
    ListView mLvMyRepair;

    @BindView(R.id.rl_msg_empty)
    RelativeLayout mRlMsgEmpty;

    private RepairListAdapter adapter;
    /**
     * The same list is handed to the adapter, so row positions index into it to find the repair
     * id.
     */
    private List<RepairInfoList.RepairInfoDetail> repairs;

    /**
     * Request code for the detail screen; onActivityResult reloads only for this code together
     * with result 1.
     */
    public static final int REQUEST_DETAIL = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_repair);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        bindListeners();
        // Loading is shown before the first request, and both view callbacks call hideLoading.
        showLoading();
        presenter.requestOssCertificate();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initViews();
        centerText.setText(getResources().getString(R.string.my_repair));
        leftImage.setOnClickListener((view) -> {
            finish();
        });

        rightImage.setVisibility(View.GONE);

        adapter = new RepairListAdapter();
        mLvMyRepair.setAdapter(adapter);
    }

    private void bindListeners() {
        mLvMyRepair.setOnItemClickListener((adapterView, view, pos, l) -> {
            startActivity(new Intent(this, RepairDetailActivity.class));
        });

        mLvMyRepair.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Intent intent = new Intent(MyRepairActivity.this, RepairDetailActivity.class);
                // pos maps into repairs because the adapter and this field receive the same list
                // in showRepairList; the id travels as a string under repair_id.
                intent.putExtra("repair_id", String.valueOf(repairs.get(pos).getRepairId()));
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });

        mSrRefreshMyRepair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads without showLoading because the refresh spinner is already
                // visible; showRepairList stops it.
                presenter.requestOssCertificate();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_DETAIL:
                // Only result code 1 triggers a reload; any other result leaves the list as it is.
                if (resultCode == 1) {
                    showLoading();
                    presenter.requestOssCertificate();
                }
                break;
        }
    }

    @Override
    public void showRepairList(RepairInfoList body) {
        hideLoading();
        mSrRefreshMyRepair.setRefreshing(false);
        // A null body, null rows and zero rows all count as empty: the message layout replaces the
        // refresh layout, and the earlier repairs and adapter items are left unchanged.
        if (body == null || body.getRows() == null || body.getRows().size() == 0) {
            Log.d(logTag, "OnGetListSuccess: size is 0");
            mRlMsgEmpty.setVisibility(View.VISIBLE);
            mSrRefreshMyRepair.setVisibility(View.GONE);
        } else {
            mRlMsgEmpty.setVisibility(View.GONE);
            mSrRefreshMyRepair.setVisibility(View.VISIBLE);
            Log.d(logTag, "OnGetListSuccess: " + body.getRows().get(0));

            repairs = body.getRows();
            adapter.setItems(repairs);
        }
    }

    @Override
    public void showLoadFailure() {
        hideLoading();
        // A failure shows the same empty layout as an empty result.
        mRlMsgEmpty.setVisibility(View.VISIBLE);
        mSrRefreshMyRepair.setVisibility(View.GONE);
        Log.d(logTag, "OnGetListFail: ");
    }
}
