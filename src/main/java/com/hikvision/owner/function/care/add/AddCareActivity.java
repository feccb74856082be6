/*
 * Runs the member-selection screen. It has a search box, a horizontal strip of selected members
 * whose width is capped at 70% of the screen, and a refreshable candidate list. A search-result
 * list can take that candidate list's place. onCreate binds views, then runs initData, initView
 * and bindListeners. Pressing Enter hides the keyboard and swaps in the search list, and clearing
 * the box or leaving only spaces swaps the candidate list back. The search adapter is created on
 * the first search and reused after that.
 */
package com.hikvision.owner.function.care.add;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.care.add.adpter.AddCareAdapter;
import com.hikvision.owner.function.care.add.adpter.SelectedMemberAdapter;
import com.hikvision.owner.function.care.bean.CareInfoList;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.widget.recyclerview.MaxWidthRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 添加关心名单界面
 */

public class AddCareActivity extends MVPBaseActivity<AddCareContract.AddCareView,
        AddCarePresenterImpl>
        implements AddCareContract.AddCareView {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvBack;
    @BindView(R.id.tv_toolbar_center)
    TextView mTvTitle;
    @BindView(R.id.et_search_number)
    EditText mEtSearch;
    @BindView(R.id.rv_add_care_list)
    SwipeMenuRecyclerView mRvCareList;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearch;
    @BindView(R.id.rv_selected_number_list)
    MaxWidthRecyclerView mRvAddList;
    @BindView(R.id.add_care_list_refresh)
    SwipeRefreshLayout mRefresh;

    private LinearLayoutManager careLayoutManager;
    private AddCareAdapter careAdapter;

    /**
     * Stays null until the first search; initSearchList uses that null to build the search list
     * only once.
     */
    private AddCareAdapter searchAdapter;
    private LinearLayoutManager searchLayoutManager;

    /**
     * Feeds the horizontal selected-members strip.
     */
    private SelectedMemberAdapter selectedAdapter;
    private LinearLayoutManager addLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_care);
        // Must follow setContentView so the bound fields exist before initView uses them.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        bindListeners();
    }



    @Override
    protected void initView() {
        mTvTitle.setText(getResources().getString(R.string.select_member));
        mIvBack.setOnClickListener(v -> finish());
        addLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the selected members line up in a single row.
        addLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAddList.setLayoutManager(addLayoutManager);
        selectedAdapter = new SelectedMemberAdapter();
        mRvAddList.setAdapter(selectedAdapter);

        careLayoutManager = new LinearLayoutManager(this);
        mRvCareList.setLayoutManager(careLayoutManager);
        careAdapter = new AddCareAdapter();
        mRvCareList.setAdapter(careAdapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Recomputed on each focus change; on a 1080-pixel-wide screen the cap is 756 pixels,
        // since 1080 × 0.7 = 756 and the int cast truncates any fraction.
        mRvAddList.setMaxWidth((int) (displayMetrics.widthPixels * 0.7));
    }

    private void bindListeners() {
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once; no data is reloaded.
                mRefresh.setRefreshing(false);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trim makes whitespace-only input count as empty. Typing text never shows
                // results from here; only Enter does.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    hideSearchResults();
                }
            }
        });

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs the search once per Enter press instead of on both
                // key-down and key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent
                        .ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    // Uses the currently focused view's window token to close the soft keyboard.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    showSearchResults();
                }
                // Returns false, so the event is not consumed and the EditText still gets its
                // normal Enter handling.
                return false;
            }
        });
    }

    private void showSearchResults() {
        initSearchList();
        // The search list takes the refreshable list's place; hideSearchResults reverses both
        // visibilities.
        mRefresh.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.VISIBLE);
    }

    private void hideSearchResults() {
        mRefresh.setVisibility(View.VISIBLE);
        mRvSearch.setVisibility(View.GONE);
    }

    private void initSearchList() {
        if (searchAdapter == null) {
            searchLayoutManager = new LinearLayoutManager(this);
            mRvSearch.setLayoutManager(searchLayoutManager);
            searchAdapter = new AddCareAdapter();
            // The item count is set to 4 once, when the adapter is created; later searches reuse
            // the adapter without changing it.
            searchAdapter.setItemCount(4);
            mRvSearch.setAdapter(searchAdapter);
        }
    }

    @Override
    public void showCareList(CareInfoList data) {

    }

    @Override
    public void showError() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
