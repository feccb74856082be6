/*
 * Shows system messages in a pull-to-refresh list with load-more paging. It keeps no cursor
 * fields. A refresh calls loadPage with page 1, and a load-more passes the last row's offsetId and
 * messageTimeLong straight to loadMorePage. The presenter reports back through showMessages or
 * onError, which update the rows, the empty view and the load-more footer. Tapping a row marks it
 * read through the presenter and opens the detail screen.
 */
package com.hikvision.owner.function.message.fragment.systemmessage;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.message.adapter.HouseMessageAdapter;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.message.view.MessageDetailActivity;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息模块，系统消息
 */
public class SystemMessageFragment extends MVPBaseFragment<SystemMessageContract.View2, SystemMessagePresenter> implements SystemMessageContract.View2 {
    @BindView(R.id.house_message_list)
    SwipeMenuRecyclerView houseMessageList;

    @BindView(R.id.house_list_refresh)
    SwipeRefreshLayout houseListRefresh;

    @BindView(R.id.rl_msg_Empty)
    RelativeLayout msgEmpty;

    private HouseMessageAdapter.MessageVH viewHolder;

    /**
     * Passed to the adapter in initView; later code only clears and appends to it, then calls
     * notifyDataSetChanged.
     */
    private List<MessageRes.RowsBean> messages = new ArrayList<>();

    private HouseMessageAdapter adapter;

    private LinearLayoutManager layoutManager;
    /**
     * Row index of the latest tap, read by onMessageRead to flag that row.
     */
    private int selectedPosition;

    private static final int PAGE_SIZE = 20;
    /**
     * 1 means a fresh load, which makes showMessages clear the list first; onLoadMore increments
     * it and onError undoes that.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_sysytemmessage;
    }

    protected void onFirstVisible() {
    }

    @Override
    protected void initView() {

        adapter = new HouseMessageAdapter(getContext(), messages, new HouseMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageRes.RowsBean bean) {
            }
        });

        layoutManager = new LinearLayoutManager(getContext());

        houseMessageList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Loading indicator that onMessageRead hides once the server confirms.
                showLoading();
                presenter.markAsRead(messages.get(position).getOffsetId());
                selectedPosition = position;
                MessageRes.RowsBean bean = messages.get(position);

                Intent intent = new Intent();
                intent.setClass(getContext(), MessageDetailActivity.class);
                intent.putExtra("messagetype", bean.getMessageType());
                intent.putExtra("messageTitle", bean.getMessageTitle());
                intent.putExtra("messageTime", bean.getMessageTime());
                intent.putExtra("messageContent", bean.getMessageContent());
                startActivity(intent);
            }
        });
        houseMessageList.setLayoutManager(layoutManager);
        houseMessageList.setAdapter(adapter);
        houseListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();
            }
        });
        // The first page is requested here, before the load-more listener is attached.
        houseListRefresh.setRefreshing(true);
        refreshMessages();

        houseMessageList.useDefaultLoadMore();
        houseMessageList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no rows there is no last row to take a cursor from, so nothing is
                // requested.
                if (messages.size() <= 0) {
                    return;
                }

                // Example: with 20 rows on page 1, page becomes 2 and the cursor comes from row
                // index 19.
                page++;
                MessageRes.RowsBean lastMessage = messages.get(messages.size() - 1);
                presenter.loadMorePage(PAGE_SIZE, "next", page, lastMessage.getOffsetId(), lastMessage.getMessageTimeLong());
            }
        });
    }


    private void refreshMessages() {
        // Page 1 makes showMessages replace the rows instead of appending.
        page = 1;
        presenter.loadPage(PAGE_SIZE, "default", page);
    }

    @Override
    public void showMessages(MessageRes res) {
        houseListRefresh.setRefreshing(false);
        // Only a first-page result clears the list and chooses between the empty view and the
        // list; later pages only append.
        if (page == 1) {
            messages.clear();
            if (res.getRows() == null || res.getRows().isEmpty()) {
                msgEmpty.setVisibility(View.VISIBLE);
                houseMessageList.setVisibility(View.GONE);
            } else {
                msgEmpty.setVisibility(View.GONE);
                houseMessageList.setVisibility(View.VISIBLE);
            }
        }
        if (res.getRows() != null) {
            messages.addAll(res.getRows());
        }
        // Second argument is hasMore, the inverse of isLastPage, since true ^ x equals !x.
        houseMessageList.loadMoreFinish(res.getRows() == null || res.getRows().isEmpty(), true ^ res.isLastPage());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String message) {
        // The empty view replaces the list only when nothing is loaded.
        if (page == 1 && messages.size() == 0) {
            msgEmpty.setVisibility(View.VISIBLE);
            houseMessageList.setVisibility(View.GONE);
        }
        // Undoes the increment from onLoadMore so the same page is asked for again; a failed page
        // 3 leaves page at 2.
        if (page > 1) {
            page--;
        }
        // Finishes the footer as empty with hasMore false.
        houseMessageList.loadMoreFinish(true, false);
        houseListRefresh.setRefreshing(false);
        showToast(message);
    }

    @Override
    public void onMessageRead() {
        hideLoading();
        // Guards against a refresh having cleared or shortened the list since the tap.
        if (selectedPosition >= 0 && selectedPosition < messages.size()) {
            messages.get(selectedPosition).setMessageState(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String code, String message) {
        // Shows only the message text; the code argument is dropped.
        showToast(message);
    }

}
