/*
 * Lists the user's paid bills for the stored community id in a pull-to-refresh list, with an
 * optional time filter chosen in a dialog. Every load goes through the presenter's loadPaidBills,
 * which answers asynchronously with showPayList or showError; both stop the loading indicator and
 * the swipe spinner. bindListeners needs the adapter built in initView, so initView must have run
 * before onViewCreated reaches it. The last list received is kept in payList so a tapped row's
 * position can be turned into an order id for the detail screen.
 */
package com.hikvision.owner.function.pay.list.fragment.paid;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.hikvision.owner.function.pay.detail.PayDetailActivity;
import com.hikvision.owner.function.pay.list.fragment.paid.adapter.PaidAdapter;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;
import com.hikvision.owner.function.pay.list.widget.SpacesItemDecoration;
import com.hikvision.owner.function.repair.datetime.TimeWheelDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class PaidFragment extends MVPBaseFragment<PaidContract.PaidView, PaidPresenterImpl>
        implements PaidContract.PaidView {

    /**
     * Read from PrefsStore in initData; sent with each request and passed on to the detail screen.
     */
    private String communityId;
    private String selectedTime;
    /**
     * Set together with the adapter's items, so a clicked position indexes the same rows the list
     * shows.
     */
    private List<PayBean> payList;

    @BindView(R.id.rv_paid)
    SwipeMenuRecyclerView mRvPaid;
    @BindView(R.id.srl_paid)
    SwipeRefreshLayout mSrlPaid;
    @BindView(R.id.rl_paid_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tv_selected_time)
    TextView mTvSelectedTime;

    /**
     * True only for the first picker opened by this fragment instance; passed to showWithReset.
     */
    private boolean firstTimePick = true;
    private PaidAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paid;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners go on before the first load, so its result and any pull or tap after it are
        // handled.
        bindListeners();
        showLoading();
        loadPayList();
    }

    @Override
    protected void initData() {
        communityId = PrefsStore.getCommunityId(getContext());
    }

    @Override
    protected void initView() {
        adapter = new PaidAdapter();
        mRvPaid.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(12), true));
        mRvPaid.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPaid.setAdapter(adapter);

    }

    private void bindListeners() {
        // Pull-to-refresh reloads with the current filter and skips showLoading, so only the swipe
        // spinner shows.
        mSrlPaid.setOnRefreshListener(this::loadPayList);

        adapter.setItemClickListener(position -> {
            Intent intent = new Intent(getContext(), PayDetailActivity.class);
            intent.putExtra("community_id", communityId);
            // Relies on payList holding the list the adapter shows; a click before any successful
            // load would find payList null.
            intent.putExtra("order_id", payList.get(position).getId());
            startActivity(intent);
        });
    }

    @OnClick({R.id.fl_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_select_time:
                showTimePicker();
                break;
            default:
                break;
        }
    }

    public void loadPayList() {
        presenter.loadPaidBills(communityId, selectedTime);
    }

    /**
     * Reloads without showLoading and writes to mTvSelectedTime, so it needs the fragment's views
     * bound.
     */
    public void resetTimeFilter() {
        this.selectedTime = "";
        this.mTvSelectedTime.setText("");
        this.loadPayList();
    }

    private void showTimePicker() {
        TimeWheelDialog mTimeWheelDialog = new TimeWheelDialog(getContext());
        mTimeWheelDialog.showWithReset(firstTimePick, 6);
        // Cleared right after the dialog is shown, before any result, so later pickers get false
        // even if this one is dismissed.
        firstTimePick = false;
        mTimeWheelDialog.setResultListener((selectedDate, msgType) ->
        {
            Log.d(TAG, "onDataPikerSelected: " + selectedDate);
            // -2 clears the time filter
            if (msgType == -2) {
                selectedTime = "";
            } else {
                selectedTime = selectedDate;
            }
            mTvSelectedTime.setText(selectedDate);
            // A new filter shows the full loading indicator, unlike pull-to-refresh.
            showLoading();
            loadPayList();
        });
    }

    @Override
    public void showPayList(List<PayBean> payList) {
        // Either indicator may be active depending on what started the load, so both are stopped.
        hideLoading();
        mSrlPaid.setRefreshing(false);
        // With null data the previous rows, payList and empty view stay as they were, and only a
        // toast appears.
        if (payList != null) {
            this.payList = payList;
            adapter.setItems(payList);
            // An empty list clears the rows and shows the empty view; any rows hide it.
            if (payList.size() != 0) {
                mRlEmpty.setVisibility(View.GONE);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            ToastHelper.showToast(getContext(), "");
        }
    }

    @Override
    public void showError(String errMsg) {
        hideLoading();
        mSrlPaid.setRefreshing(false);
        // The empty view appears only if nothing has loaded yet; rows from an earlier success stay
        // visible.
        if (payList == null || payList.size() == 0) {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(errMsg)) {
            ToastHelper.showToast(getContext(), errMsg);
        } else {
            ToastHelper.showToast(getContext(), "");
        }
    }
}
