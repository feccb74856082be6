/*
 * Shows a paged list of resident audit orders for the stored community, with swipe-to-refresh, and
 * opens a detail screen when a row is tapped. The activity keeps one rows list, which it hands to
 * the adapter, and a pageNumber cursor. onResume and pull-to-refresh reset the cursor to 1 and
 * load-more increments it; each request asks the presenter for PAGE_SIZE rows with status 1.
 * Results come back through showTenementChecks, which replaces rows on page 1 and appends on later
 * pages, and through showError, which steps the cursor back.
 */
package com.hikvision.owner.function.tenementcheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.tenementcheck.adapter.TenementCheckAdapter;
import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;
import com.hikvision.owner.function.tenementcheck.tenementdetail.TenementdetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenementcheckActivity extends MVPBaseActivity<TenementCheckContract.View2, TenementCheckPresenter> implements TenementCheckContract.View2 {

    private static final int PAGE_SIZE = 10;

    private List<TenementCheckRes.RowsBean> rows = new ArrayList<>();

    private TenementCheckAdapter adapter;

    /**
     * Number of the page most recently requested, counted from 1. showTenementChecks reads it to
     * decide whether to replace the rows or append to them.
     */
    private int pageNumber = 1;

    @BindView(R.id.tenement_check_list)
    SwipeMenuRecyclerView tenementCheckList;

    @BindView(R.id.tenement_check_list_refresh)
    SwipeRefreshLayout tenementCheckListRefresh;

    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tenementcheck_act);
        ButterKnife.bind(this);

        initAdapter(savedInstanceState);

        initView();
    }

    @Override
    protected void onResume() {
        // Reloads from page 1, which replaces the rows.
        super.onResume();
        pageNumber = 1;
        presenter.requestList(PAGE_SIZE, pageNumber, 1, PrefsStore.getCommunityId(this));
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText("住户审核");
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImage.setVisibility(View.GONE);

        tenementCheckListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1; // 重置当前页
                presenter.requestList(PAGE_SIZE, pageNumber, 1, PrefsStore.getCommunityId(TenementcheckActivity.this)
                );
            }
        });

        // Turns on the library's default load-more footer, which the later loadMoreFinish calls
        // update.
        tenementCheckList.useDefaultLoadMore();

        tenementCheckList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the cursor before requesting, so after page 2 has loaded, scrolling to
                // the end asks for page 3. showError undoes the step if the request fails.
                pageNumber++;
                presenter.requestList(PAGE_SIZE, pageNumber, 1, PrefsStore.getCommunityId(TenementcheckActivity.this)
                );
            }
        });
    }

    protected void initAdapter(Bundle savedInstanceState) {
        adapter = new TenementCheckAdapter(this, rows);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tenementCheckList.setLayoutManager(layoutManager);

        tenementCheckList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(TenementcheckActivity.this, TenementdetailActivity.class);
                // The row is looked up in rows at the clicked position and sent to the detail
                // screen under the key checkObj.
                intent.putExtra("checkObj", (Serializable) rows.get(position));
                TenementcheckActivity.this.startActivity(intent);
            }
        });

        tenementCheckList.setAdapter(adapter);
    }

    @Override
    public void showTenementChecks(TenementCheckRes bean) {
        // A null payload empties the list, resets the refresh and load-more indicators and shows
        // the empty placeholder.
        if (bean == null) {
            tenementCheckList.loadMoreFinish(true, false);
            tenementCheckListRefresh.setRefreshing(false);
            hideLoading();
            rows.clear();
            rlEmpty.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        }

        // The first argument is true when this page has no rows; the second is whether the server
        // reports another page.
        tenementCheckList.loadMoreFinish(bean.getRows() == null || bean.getRows().isEmpty(), bean.isHasNextPage());
        tenementCheckListRefresh.setRefreshing(false);

        hideLoading();
        // Only page 1 clears rows and decides whether the empty placeholder shows. Later pages
        // append, so after three full pages rows holds 30 entries until the next refresh.
        if (pageNumber == 1) {
            rows.clear();
            if (bean.getRows() == null || bean.getRows().isEmpty()) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
            }
        }
        if (bean.getRows() != null) {
            rows.addAll(bean.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String code, String error) {
        tenementCheckList.loadMoreFinish(true, false);
        // Steps the cursor back so the failed page is requested again. If page 3 fails, pageNumber
        // returns to 2 and the next load-more asks for 3 again; the cursor never drops below 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        tenementCheckListRefresh.setRefreshing(false);
        showToast(error);
    }
}
