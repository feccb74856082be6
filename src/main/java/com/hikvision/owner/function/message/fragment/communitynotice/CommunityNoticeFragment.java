/*
 * Shows community notices in a pull-to-refresh list with load-more paging, and keeps the paging
 * cursor that each request sends. A refresh sets page to 1 with load type "default". A load-more
 * reads offsetId and messageTimeLong from the last row, increments page and uses "next". The
 * presenter answers through showMessages or onLoadFailed, which update the rows, the empty view
 * and the load-more footer. Tapping a row asks the presenter to mark it read and opens the detail
 * screen, and onMessageRead then flags the remembered row.
 */
package com.hikvision.owner.function.message.fragment.communitynotice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hikvision.commonlib.config.PrefsStore;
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
 * 消息模块，小区通知
 */
public class CommunityNoticeFragment extends MVPBaseFragment<CommunityNoticeContract.View2, CommunityNoticePresenter> implements CommunityNoticeContract.View2 {

    @BindView(R.id.house_message_list)
    SwipeMenuRecyclerView houseMessageList;

    @BindView(R.id.house_list_refresh)
    SwipeRefreshLayout houseListRefresh;

    @BindView(R.id.rl_msg_Empty)
    RelativeLayout rlMsgEmpty;
    Unbinder unbinder;

    /**
     * Created in initView and passed to the adapter; later code changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<MessageRes.RowsBean> messages;
    HouseMessageAdapter adapter;

    /**
     * Page number sent with each request; 1 means a fresh load, and showMessages then clears the
     * list before adding rows.
     */
    int page = 1;
    final int pageSize = 20;
    /**
     * Time cursor taken from the last loaded row on load-more; onLoadFailed resets it to 0.
     */
    long messageTimeLong = 0L;
    /**
     * Offset cursor taken from the last loaded row on load-more; onLoadFailed resets it to empty.
     */
    String offsetId = "";
    /**
     * "default" for a first or refreshed page, "next" for a following page.
     */
    String loadType = "default";
    /**
     * Row index of the latest tap, read by onMessageRead once the server confirms; a second tap
     * before that reply overwrites it.
     */
    int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_communitynotice;
    }

    protected void onFirstVisible() {

    }

    @Override
    protected void initView() {

        messages = new ArrayList<>();
        houseListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so showMessages replaces the old rows instead of appending.
                page = 1;
                loadType = "default";
                loadMessages();
            }
        });

        houseMessageList.useDefaultLoadMore();
        houseMessageList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no rows there is no last row to take a cursor from, so no request is made.
                if(messages.size() == 0){
                    return ;
                }
                // Example: with 20 rows loaded, the cursor comes from index 19 and page goes from
                // 1 to 2.
                offsetId = messages.get(messages.size() - 1).getOffsetId();
                messageTimeLong = messages.get(messages.size() - 1).getMessageTimeLong();
                page ++ ;
                loadType = "next";
                loadMessages();
            }
        });


        houseMessageList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectedPosition = position;
                // Hidden again by onMessageRead or onError when the mark-as-read call returns.
                showLoading();
                presenter.markAsRead(messages.get(position).getOffsetId());
                Intent intent = new Intent();
                intent.setClass(getContext(), MessageDetailActivity.class);
                intent.putExtra("messagetype", messages.get(position).getMessageType());
                intent.putExtra("messageTitle",messages.get(position).getMessageTitle());
                intent.putExtra("messageTime",messages.get(position).getMessageTime());
                intent.putExtra("messageContent",messages.get(position).getMessageContent());
                startActivity(intent);
            }
        });


        // The adapter's own click callback is empty; taps are handled by the swipe item click
        // listener above.
        adapter = new HouseMessageAdapter(getContext(), messages, new HouseMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageRes.RowsBean bean) {
            }
        });

        houseMessageList.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        houseMessageList.setLayoutManager(layoutManager);
        // Spinner for the first load; showMessages or onLoadFailed turns it off.
        houseListRefresh.setRefreshing(true);
        loadType = "default";
        loadMessages();

    }

    private void loadMessages(){
        // The community id is read from stored preferences on every request, and the time cursor
        // is sent as a decimal string, for example 0 becomes "0".
        presenter.requestMessages(PrefsStore.getCommunityId(getContext()),pageSize,loadType,page,offsetId,String.valueOf(messageTimeLong));
    }

    @Override
    public void showMessages(MessageRes res) {
        houseListRefresh.setRefreshing(false);
        // Only a first-page result clears the list and chooses between the empty view and the
        // list; later pages only append.
        if (page == 1) {
            messages.clear();
            if (res.getRows() == null || res.getRows().isEmpty()) {
                rlMsgEmpty.setVisibility(View.VISIBLE);
                houseMessageList.setVisibility(View.GONE);
            } else {
                rlMsgEmpty.setVisibility(View.GONE);
                houseMessageList.setVisibility(View.VISIBLE);
            }
        }
        if (res.getRows() != null) {
            messages.addAll(res.getRows());
        }
        // First argument reports an empty result; the second is hasMore, since true ^ x equals !x,
        // so isLastPage false gives hasMore true.
        houseMessageList.loadMoreFinish(res.getRows() == null || res.getRows().isEmpty(), true ^ res.isLastPage());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String message) {
        // The empty view replaces the list only when nothing is loaded.
        if (page == 1 && messages.size() == 0) {
            rlMsgEmpty.setVisibility(View.VISIBLE);
            houseMessageList.setVisibility(View.GONE);
        }
        // Undoes the increment made in onLoadMore so the same page is asked for next time; a
        // failed page 3 leaves page at 2.
        if (page > 1) {
            page--;
        }
        // The cursor is cleared as well; the next load-more reads it again from the last row.
        offsetId = "";
        messageTimeLong = 0L;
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
            // Marks the row locally with state 1 after the server accepted the read, then redraws.
            messages.get(selectedPosition).setMessageState(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String code, String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; this binding throws if it is unbound twice.
        unbinder.unbind();
    }
}
