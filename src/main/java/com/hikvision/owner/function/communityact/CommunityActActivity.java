/*
 * Shows the current community's activities as a paged, pull-to-refresh list and opens a detail
 * screen when a row is tapped. Pull-down asks the presenter for page one and pull-up asks for the
 * next page, both with the community id from PrefsStore. The presenter answers through
 * showActivities, showError or showNoMore, and each of these first ends the refresh and load-more
 * animations. The activities list is shared with the adapter by reference, so it is changed in
 * place and the adapter is notified.
 */
package com.hikvision.owner.function.communityact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communityact.adapter.CommunityActListAdapter;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.communityact.detail.CommunityActDetailActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区活动
 */

public class CommunityActActivity extends MVPBaseActivity<CommunityActContract.View2, CommunityActPresenter> implements CommunityActContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.community_act_list)
    RecyclerView communityActList;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private CommunityActListAdapter adapter;

    /**
     * Handed to the adapter in initData, so it is only ever cleared or appended to; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<CommunityActBean> activities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_act);
        ButterKnife.bind(this);

        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar);
        //下拉刷新与上拉加载更多
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> presenter
                .loadPage(PrefsStore.getCommunityId(CommunityActActivity.this), presenter.FIRST_PAGE));
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> presenter
                .loadPage(PrefsStore.getCommunityId(CommunityActActivity.this), presenter.NEXT_PAGE));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CommunityActListAdapter(this, activities);
        adapter.setOnItemClickListener(pos -> {
            // Guards against a click for a position that is no longer in the list, for example
            // after showError has cleared it.
            if (activities != null && pos < activities.size()) {
                Intent intent = new Intent(CommunityActActivity.this, CommunityActDetailActivity.class);
                intent.putExtra("data", activities.get(pos));
                startActivity(intent);
            }
        });

        // The refresh started here fires the refresh listener set in initViews, which is where the
        // first page load begins. For that reason initViews must run before initData.
        smartRefreshLayout.autoRefresh();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        communityActList.setLayoutManager(layoutManager);
        communityActList.setAdapter(adapter);
    }

    @Override
    public void showActivities(List<CommunityActBean> activities) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A first-page result replaces the list; a next-page result is appended to it.
        if (presenter.pageIndex == 1) {
            this.activities.clear();
        }
        if (activities != null) {
            this.activities.addAll(activities);
        }
        // Switches between the list and the empty view based on the whole accumulated list, not
        // only the rows from this page.
        if (this.activities.size() > 0) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String serviceCode, String message) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A failed load of any page clears everything already shown.
        this.activities.clear();
        adapter.notifyDataSetChanged();
        showToast(message);
    }

    @Override
    public void showNoMore() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        showToast(getString(R.string.hasnomorepage));
    }
}
