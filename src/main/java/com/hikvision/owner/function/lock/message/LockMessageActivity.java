/*
 * Shows the door-lock message list: pull-to-refresh loads page one, scrolling to the end loads the
 * following pages, and tapping a row marks it read and opens a detail screen. The activity asks
 * LockMessagePresenter for data and gets the results back through the View2 callbacks. Those
 * callbacks replace the list on page one and append to it on later pages. The flags loadingMore
 * and refreshAfterLoadMore make a refresh that starts during a page load wait until that load
 * answers, then start over from page one.
 */
package com.hikvision.owner.function.lock.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.message.adpter.LockMessageAdapter;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.message.view.MessageDetailActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class LockMessageActivity extends MVPBaseActivity<LockMessageContract.View2, LockMessagePresenter>
        implements LockMessageContract.View2 {
    private static final String TAG = "PlayListActivity";
    /**
     * Rows requested per page, used for both refresh and load-more.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.lv_lock_message)
    SwipeMenuRecyclerView mLvLockMessage;
    @BindView(R.id.lock_message_list_refresh)
    SwipeRefreshLayout mLvLockRefresh;
    @BindView(R.id.rl_msg_empty)
    RelativeLayout mRlEmpty;

    private LinearLayoutManager layoutManager;
    private LockMessageAdapter adapter;
    private MessageRes messageRes;
    private List<MessageRes.RowsBean> messageList;
    /**
     * Row tapped last; showSingleReadSuccess uses it to flag that row read, and -1 means no row
     * has been tapped yet.
     */
    private int selectedPosition = -1;

    /**
     * 1 means the list is being replaced; larger values mean pages appended by load-more.
     */
    private int pageNo = 1;
    /**
     * loadingMore is true while a next-page request is in flight; refreshAfterLoadMore records a
     * refresh asked for during that time.
     */
    private boolean loadingMore;
    private boolean refreshAfterLoadMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_message);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        setListeners();
        // The first page load comes last, because refreshMessages touches the refresh layout and
        // the presenter, which must already be bound and set up.
        refreshMessages();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.open_door_message));
        leftImage.setOnClickListener(v -> {
            finish();
        });
        rightImage.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getContext());
        mLvLockMessage.setLayoutManager(layoutManager);
        adapter = new LockMessageAdapter();
        mLvLockMessage.setAdapter(adapter);
    }

    private void setListeners() {
        mLvLockRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();
            }
        });
        mLvLockMessage.useDefaultLoadMore();
        mLvLockMessage.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The cursor for the next page is the offset id and time of the last row in the
                // stored response; with no rows there is nothing to continue from, so nothing is
                // requested.
                List<MessageRes.RowsBean> tempList = messageRes.getRows();
                if (tempList.size() <= 0) return;
                // pageNo is raised before the request and lowered again in showMessageListError if
                // the request fails, so a retry asks for the same page.
                pageNo++;
                MessageRes.RowsBean rowsBean = tempList.get(tempList.size() - 1);
                loadingMore = true;
                presenter.requestMessages(PAGE_SIZE, "next", pageNo, rowsBean.getOffsetId(), rowsBean.getMessageTimeLong());
            }
        });

        adapter.setOnItemClickListener(new LockMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int adapterPosition) {
                List<MessageRes.RowsBean> tempList = messageRes.getRows();
                //详情
                presenter.markRead(tempList.get(adapterPosition).getOffsetId());
                // selectedPosition is kept so that showSingleReadSuccess, which arrives after the
                // markRead request above, can flag this row read.
                selectedPosition = adapterPosition;
                MessageRes.RowsBean bean = tempList.get(selectedPosition);
                Intent intent = new Intent();
                intent.setClass(getContext(), MessageDetailActivity.class);
                intent.putExtra("messagetype", bean.getMessageType());
                intent.putExtra("messageTitle", bean.getMessageTitle());
                intent.putExtra("messageTime", bean.getMessageTime());
                intent.putExtra("messageContent", bean.getMessageContent());
                startActivity(intent);
            }
        });

    }

    /**
     * The spinner shows at once. If a load-more is in flight, the refresh is only recorded, and
     * resumeRefreshAfterLoadMore restarts it when that load answers. Otherwise page one is
     * requested with an empty offset and time 0, which the presenter sends as an empty time.
     */
    public void refreshMessages() {
        mLvLockRefresh.setRefreshing(true);
        if (loadingMore) {
            refreshAfterLoadMore = true;
            return;
        }
        pageNo = 1;
        presenter.requestMessages(PAGE_SIZE, "default", pageNo, "", 0);
    }

    @Override
    public void showMessageList(MessageRes messageRes) {
        Log.d(TAG, "getMsgListSuccess: ");
        // A load-more response that was overtaken by a refresh is dropped. For example, if page 3
        // arrives after a pull, its rows are ignored and page one is requested instead.
        if (resumeRefreshAfterLoadMore()) return;
        mLvLockRefresh.setRefreshing(false);
        // Page one replaces the stored response and the adapter's list, and switches between the
        // empty view and the list; later pages are added to messageList.
        if (pageNo == 1) {
            this.messageRes = messageRes;
            messageList = messageRes.getRows();
            if (messageList == null || messageList.isEmpty()) {
                mRlEmpty.setVisibility(View.VISIBLE);
                mLvLockRefresh.setVisibility(View.GONE);
            } else {
                mRlEmpty.setVisibility(View.GONE);
                mLvLockRefresh.setVisibility(View.VISIBLE);
            }
            adapter.setData(messageRes.getRows());
        } else {
            messageList.addAll(messageRes.getRows());
        }
        // Tells the list whether it holds data and whether the server reports more pages, which
        // decides whether load-more stays open.
        mLvLockMessage.loadMoreFinish(messageList == null || messageList.isEmpty(), !messageRes.isLastPage());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageListError(String message, String code) {
        Log.d(TAG, "getMsgListFail: ");
        if (resumeRefreshAfterLoadMore()) return;
        mLvLockRefresh.setRefreshing(false);
        // Ends the load-more footer as having no data and no more pages.
        mLvLockMessage.loadMoreFinish(true, false);
        if (pageNo == 1) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mLvLockRefresh.setVisibility(View.GONE);
        }
        // Undoes the increment made in onLoadMore, so the failed page is asked for again next
        // time.
        if (pageNo > 1) {
            pageNo--;
        }

    }

    /**
     * Both list callbacks call this first. It clears loadingMore. If a refresh was deferred, it
     * starts that refresh and returns true, so the caller drops the response it received.
     */
    private boolean resumeRefreshAfterLoadMore() {
        loadingMore = false;
        if (!refreshAfterLoadMore) return false;
        refreshAfterLoadMore = false;
        refreshMessages();
        return true;
    }

    @Override
    public void showSingleReadSuccess(){
        Log.d(TAG, "singleReadSuccess: ");
        final List<MessageRes.RowsBean> tempList = messageRes.getRows();
        // The bounds check covers a position taken from an earlier list, e.g. after a refresh
        // returned fewer rows; state 1 is the read state the adapter checks to hide the unread
        // marker.
        if(selectedPosition >= 0 && selectedPosition < tempList.size()){
            tempList.get(selectedPosition).setMessageState(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSingleReadError(String message, String code) {
        Log.d(TAG, "singleReadFail: ");
    }
}
