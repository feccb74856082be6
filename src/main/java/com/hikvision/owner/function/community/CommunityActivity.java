/*
 * Lets the user pick their current community and returns RESULT_OK to the caller once one is
 * chosen. On start it reads a GPS position, or fixed coordinates if there is no fix, and asks the
 * presenter for the user's own communities. That callback sets fallbackMode and then always
 * requests nearby communities, and the nearby callback reads that flag to decide whether to fill
 * the header. A search overlay shows saved history chips and debounced search results from the
 * presenter. The chosen community's id and name are stored in PrefsStore, which later loads read
 * back.
 */
package com.hikvision.owner.function.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.LocationProviderUtil;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.community.adapter.CommunityAdapter;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.community.bean.RegionEnty;
import com.hikvision.owner.function.main.display.LocationSettingsDialog;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view whose presenter answers each request through the show* callbacks below; the header
 * text, the lists and the stored community all change only in those callbacks or in click
 * handlers.
 */
public class CommunityActivity extends MVPBaseActivity<CommunityContract.CommunityView, CommunityPresenterImpl> implements CommunityContract.CommunityView {
    @BindView(R.id.community_my)
    LinearLayout communityMy;
    @BindView(R.id.community_nearbody)
    FlexboxLayout community_nearbody;
    @BindView(R.id.community_mybody)
    FlexboxLayout community_mybody;
    @BindView(R.id.community_name)
    TextView communityName;
    @BindView(R.id.community_region)
    TextView communityRegion;
    @BindView(R.id.search_community)
    EditText searchCommunity;
    @BindView(R.id.search_history)
    LinearLayout search_history;
    @BindView(R.id.history_body)
    FlexboxLayout historyBody;
    @BindView(R.id.history_clear)
    TextView historyClear;
    @BindView(R.id.search_results)
    RelativeLayout search_results;
    @BindView(R.id.search_results_list)
    RecyclerView search_list;
    @BindView(R.id.search_results_empty)
    TextView search_empty;
    @BindView(R.id.search_root)
    RelativeLayout searchroot;
    @BindView(R.id.txt_cancel)
    TextView cancel;
    @BindView(R.id.community_near)
    LinearLayout communityNear;
    @BindView(R.id.community_title)
    TextView title;
    private String logTag = "社区定位";
    private CommunityAdapter adapter;
    /**
     * Search results, passed to the adapter's constructor and refilled in place by
     * showSearchResults2; the adapter's item click reads an entry from it by index.
     */
    private List<Community_Region> regions = new ArrayList<>();
    /**
     * Runs SearchDebouncer after a delay; it is set to null in onDestroy once pending callbacks
     * are removed.
     */
    private Handler handler = new Handler();
    /**
     * Title codes for setTitleMode: 13 shows "当前位置" and 14 shows "当前社区".
     */
    private final int locationMode = 13;
    private final int communityMode = 14;
    /**
     * Clear icon shown at the right of the search box while it holds text; it is loaded in
     * setupSearch.
     */
    private Drawable clearDrawable;
    // 防抖处理
    private SearchDebouncer searchDebouncer;
    /**
     * Set true by the relocate button so that showMyCommunities ignores the cached community and
     * takes the first returned one; it is reset to false whenever a community is taken from a
     * list.
     */
    private boolean locationRequested;

    protected void initView(android.os.Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        // 前往社区页面的时候，需要调接口，如果不成功，显示默认的位置
        fetchCurrentLocation();
        // 监听删除输入文字
        setupSearch();
        // Cleared so that the first load keeps a community already cached in PrefsStore.
        locationRequested = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupSearch() {
        // 键盘监听
        searchCommunity.clearFocus();
        // Keyboard action on the search box: saves the query to history, searches and hides the
        // keyboard.
        searchCommunity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false, so default
                // handling goes on.
                if (actionId == 3) {
                    Log.i(logTag, "searchCommunity");
                    String queryCommunity = searchCommunity.getText().toString();
                    // 历史记录
                    if (!CommonUtils.isBlank(queryCommunity)) {
                        searchCommunities(queryCommunity);
                    }
                    // 接口
                    presenter.searchCommunities(queryCommunity);
                    // 隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // 搜索字发生变化
        searchCommunity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the first edit of a burst posts the debouncer; later edits while it is
                // pending only change the text that run() compares.
                if (!searchDebouncer.isPending()) {
                    searchDebouncer.markPending();
                    handler.postDelayed(searchDebouncer, 500);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text switches back to history and drops any pending search, so clearing
                // the box never sends an empty query.
                if (editable.length() == 0) {
                    search_history.setVisibility(View.VISIBLE);
                    search_results.setVisibility(View.GONE);
                    // 无效请求
                    searchDebouncer.clearPending();
                    // Both steps are needed: clearPending lets the next edit start a new window,
                    // and removeCallbacks stops the already queued run.
                    handler.removeCallbacks(searchDebouncer);
                    // 隐藏叉号
                    searchCommunity.setCompoundDrawables(
                            searchCommunity.getCompoundDrawables()[0],
                            searchCommunity.getCompoundDrawables()[1],
                            null,
                            searchCommunity.getCompoundDrawables()[3]);
                } else {
                    // 显示叉号
                    clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
                    // Alpha 50 out of 255 draws the icon faintly.
                    clearDrawable.setAlpha(50);
                    searchCommunity.setCompoundDrawables(
                            searchCommunity.getCompoundDrawables()[0],//原左边的图片要写，否则就不显示了
                            searchCommunity.getCompoundDrawables()[1],
                            clearDrawable,
                            searchCommunity.getCompoundDrawables()[3]);
                }
            }
        });
        // 设置删除输入文字
        searchCommunity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {//一定要是UP，也就是手指离开屏幕的一瞬间
                    //判断是否点击在叉号上
                    boolean isInnerWidth = (event.getX() > (searchCommunity.getWidth() - searchCommunity.getTotalPaddingRight()) && event.getX() < (searchCommunity.getWidth() - searchCommunity.getPaddingRight()));
                    // The right drawable is non-null only while text is present, so taps on an
                    // empty box fall through.
                    if (isInnerWidth && searchCommunity.getCompoundDrawables()[2] != null) {
                        // Clearing the text also fires afterTextChanged, which shows the history
                        // and cancels any pending search.
                        searchCommunity.setText("");
                        searchCommunity.setCompoundDrawables(
                                searchCommunity.getCompoundDrawables()[0],
                                searchCommunity.getCompoundDrawables()[1],
                                null,
                                searchCommunity.getCompoundDrawables()[3]);//右边的图片是叉号
                        // Consuming the up event keeps the EditText from also handling this tap.
                        return true;
                    }
                }
                return false;
            }
        });
        searchCommunity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Acts only when focus is gained and the overlay is hidden, so refocusing an open
                // overlay does not rebuild the history.
                if (b) {
                    if (!searchroot.isShown()) {
                        searchroot.setVisibility(View.VISIBLE);
                        search_history.setVisibility(View.VISIBLE);
                        search_results.setVisibility(View.GONE);
                        // Rebuilds the history chips from AppPrefs each time the overlay opens.
                        getView();
                        cancel.setVisibility(View.VISIBLE);
                        //强制显示键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) CommunityActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(view, 0);
                        }
                    }
                }
            }
        });
        // The TextWatcher above dereferences clearDrawable and searchDebouncer, so both must exist
        // before the user can first edit the box.
        clearDrawable = getResources().getDrawable(R.drawable.img_cancel);
        searchDebouncer = new SearchDebouncer(searchCommunity);
        //动态创建RecycleView
        if (adapter == null) {
            adapter = new CommunityAdapter(context, regions, new CommunityAdapter.CommunityClickListener() {
                @Override
                public void onItemClick(View view) {
                    // The view's tag is read as an index into regions, so it must match the list
                    // the adapter is showing.
                    int position = (int) view.getTag();
                    String name = regions.get(position).getCommunityName();
                    String id = regions.get(position).getCommunityId();
                    // Blank parts become "", so province "A", a blank city and county "C" give
                    // "AC" with no separators.
                    String province = CommonUtils.isBlank(regions.get(position).getProvince()) ? "" : regions.get(position).getProvince();
                    String city = CommonUtils.isBlank(regions.get(position).getCity()) ? "" : regions.get(position).getCity();
                    String county = CommonUtils.isBlank(regions.get(position).getCounty()) ? "" : regions.get(position).getCounty();
                    communityRegion.setText(province + city + county);
                    // Stores the choice for later loads, closes the overlay and finishes with
                    // RESULT_OK.
                    PrefsStore.setCommunityName(CommunityActivity.this, name);
                    PrefsStore.setCommunityId(CommunityActivity.this, id);
                    searchroot.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    communityName.setText(name);
                    communityRegion.setText(province + city + county);
                    searchCommunity.setText("");
                    searchCommunity.clearFocus();
                    setTitleMode(communityMode);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置为垂直布局，这也是默认的
            search_list.setLayoutManager(layoutManager);
            search_list.setAdapter(adapter);
        }
    }

    /**
     * Debounce that searches only once the text stays unchanged across a 500 ms check. Example:
     * typing "a" on an empty box records "" and posts; typing "ab" before it runs changes nothing.
     * At 500 ms the text "ab" differs from "", so "ab" is recorded and the check is reposted. At
     * 1000 ms it still equals "ab", so the search runs.
     */
    class SearchDebouncer implements Runnable {
        private EditText editText;
        /**
         * Text seen at the previous check; run() compares the current text against it.
         */
        private String lastQuery = "";
        /**
         * True from markPending until run() finds the text stable or the box is cleared, so only
         * one callback chain is queued.
         */
        private boolean pending = false;

        public SearchDebouncer(EditText editText) {
            this.editText = editText;
        }

        public void markPending() {
            lastQuery = editText.getText().toString();
            pending = true;
        }

        public boolean isPending() {
            return pending;
        }

        public void clearPending() {
            lastQuery = "";
            pending = false;
        }

        public void run() {
            String q = editText.getText().toString();
            // Equal text means no edit since the last check, so the query is settled.
            if (q.equals(lastQuery)) {
                clearPending();
                // A settled empty text only ends the chain and sends no request.
                if (q.length() > 0) {
                    search_history.setVisibility(View.GONE);
                    search_results.setVisibility(View.VISIBLE);
                    presenter.searchCommunities(String.valueOf(q));
                }
                // Drops any other queued copy of this runnable.
                handler.removeCallbacks(this);
            } else {
                lastQuery = q;
                // Text still changing: records the newer text and checks again after another 500
                // ms.
                handler.postDelayed(this, 500);
            }
        }
    }

    /**
     * Set by the my-communities callbacks before the nearby request goes out; true means no own
     * community was chosen, so the nearby callbacks fill or fail the header.
     */
    boolean fallbackMode = false;

    @SuppressLint("MissingPermission")
    @OnClick({R.id.iv_toolbar_left, R.id.txt_cancel, R.id.search_community, R.id.history_clear, R.id.re_location})
    public void onViewClicked(View view) {
        // Toolbar back also returns RESULT_OK, with no selection change.
        if (view.getId() == R.id.iv_toolbar_left) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (view.getId() == R.id.re_location) {
            // Makes the coming showMyCommunities skip the cached community.
            locationRequested = true;
            fetchCurrentLocation();
        } else if (view.getId() == R.id.txt_cancel) {
            // Closes the overlay; clearing the text also cancels any pending debounced search
            // through the watcher.
            searchroot.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            searchCommunity.setText("");
            searchCommunity.clearFocus();
        } else if (view.getId() == R.id.search_community) {
        } else if (view.getId() == R.id.history_clear) {
            // Clears the history chips and the stored history together so that reopening the
            // overlay stays empty.
            historyBody.removeAllViews();
            AppPrefs.clearAddressHistory();
            historyClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchResults(List<Community_Region> data) {
        Log.i(logTag, "searchCommunitiesSuccess" + ":" + data.toString());
        // Any list, even an empty one, switches the overlay from history to results.
        showSearchResults2(data);
    }

    @Override
    public void showSearchError(String code, String msg) {
        // Search failure is only logged; the overlay keeps whatever it showed before.
        Log.i(logTag, "searchCommunitiesFail");
    }

    @Override
    public void showMyCommunities(List<CommunityEnty> data) {
        Log.i(logTag, "getMyCommunitiesSuccess");
        showMyCommunities2(data);
        String myCommunityId = PrefsStore.getCommunityId(this);
        // A cached id is reused unless the user asked to relocate.
        if (!CommonUtils.isBlank(myCommunityId) && !locationRequested) {
            // 缓存中有社区，直接去获取该社区的区域信息
            this.communityName.setText(PrefsStore.getCommunityName(this));
            setTitleMode(communityMode);
            presenter.queryRegion(myCommunityId);
            fallbackMode = false;
        } else {
            // 缓存中无社区
            if (data.size() > 0) {
                CommunityEnty firstCommunity = data.get(0);
                this.communityName.setText(firstCommunity.getName());
                setTitleMode(locationMode);
                presenter.queryRegion(firstCommunity.getId());
                PrefsStore.setCommunityId(this, firstCommunity.getId());
                PrefsStore.setCommunityName(this, firstCommunity.getName());
                locationRequested = false;
                fallbackMode = false;
            } else {
                PrefsStore.setCommunityId(this, "");
                PrefsStore.setCommunityName(this, "");
                locationRequested = false;
                fallbackMode = true;
            }
        }
        // Nearby communities are requested on every branch, after fallbackMode is set for their
        // callback.
        detachView();
    }

    @Override
    public void showMyCommunitiesError(String code, String msg) {
        Log.i(logTag, "getMyCommunitiesFail");
        // On failure the "my communities" section is hidden and the nearby list decides the
        // header.
        this.communityMy.setVisibility(View.GONE);
        // 显示我的社区失败，用当前位置
        fallbackMode = true;
        detachView();
    }

    @Override
    public void showNearbyCommunities(List<CommunityEnty> data) {
        Log.i(logTag, "getNearCommunitySuccess");
        // Closes the loading dialog opened in fetchCurrentLocation.
        LoadingDialogHelper.cancel();
        if (fallbackMode) {
            // 我的社区获取失败或无数据时，显示附近的第一个社区
            if (data != null && data.size() == 0) {
                this.communityName.setText(getResources().getText(R.string.getcommunityfail));
                this.communityRegion.setText(getResources().getText(R.string.getregionfail));
            } else {
                CommunityEnty firstCommunity = data.get(0);
                this.communityName.setText(firstCommunity.getName());
                setTitleMode(locationMode);
                presenter.queryRegion(firstCommunity.getId());
                locationRequested = false;
                PrefsStore.setCommunityId(this, firstCommunity.getId());
                PrefsStore.setCommunityName(this, firstCommunity.getName());
            }
        }
        // The nearby section is rebuilt whether or not fallback mode applied.
        showNearCommunities(data);
    }

    @Override
    public void showNearbyError(String code, String msg) {
        Log.i(logTag, "getNearCommunityFail");
        LoadingDialogHelper.cancel();
        // A failed nearby load hides that section; the header shows failure texts only in fallback
        // mode.
        this.communityNear.setVisibility(View.GONE);
        if (fallbackMode) {
            this.communityName.setText(getResources().getText(R.string.getcommunityfail));
            this.communityRegion.setText(getResources().getText(R.string.getregionfail));
        }
    }

    @Override
    public void showRegion(RegionEnty data) {
        Log.i(logTag, "getRegionForCommunitySuccess");
        LoadingDialogHelper.cancel();
        // A null region leaves the current region text unchanged, though the dialog is still
        // closed.
        if (data == null) {
            return;
        }
        String province = CommonUtils.isBlank(data.getProvince()) ? "" : data.getProvince();
        String city = CommonUtils.isBlank(data.getCity()) ? "" : data.getCity();
        String county = CommonUtils.isBlank(data.getCounty()) ? "" : data.getCounty();
        // Joins non-blank parts with no separator, the same way as for search results.
        this.communityRegion.setText(province + city + county);
    }

    @Override
    public void requestOssCertificate() {
        // Region lookup failure: closes the dialog and shows the region failure text.
        Log.i(logTag, "getRegionForCommunityFail");
        LoadingDialogHelper.cancel();
        this.communityRegion.setText(getResources().getText(R.string.getregionfail));
    }

    @SuppressLint("MissingPermission")
    private void fetchCurrentLocation() {
        Log.i(logTag, "getMyCommunities");
        // This dialog is closed by the nearby or region callbacks, or right away when no provider
        // is found.
        LoadingDialogHelper.show(this, "正在获取当前位置");
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = LocationProviderUtil.getBestProvider(locationManager, this);
        // With no provider the settings dialog opens and the load chain stops before any presenter
        // call.
        if (CommonUtils.isBlank(provider)) {
            LocationSettingsDialog.showLocationSettingsDialog(this);
            LoadingDialogHelper.cancel();
            return;
        }
        // Reads the last known GPS fix, which can be null when none is cached.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        LocationEnty l = new LocationEnty();
        if (location != null) {
            //设置经纬度
            l.setLng(String.valueOf(location.getLongitude()));
            l.setLat(String.valueOf(location.getLatitude()));
        } else {
            // With no fix, these fixed coordinates are sent instead.
            l.setLat("30.2097909795");
            l.setLng("120.2222514153");
        }
        //激活Presenter
        presenter.loadMyCommunities(l);
    }

    @SuppressLint("MissingPermission")
    private void detachView() {
        Log.i(logTag, "getNearCommunity");
        //在这里调用定位服务
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        String provider = LocationProviderUtil.getBestProvider(locationManager, this);
        // Without a provider the nearby request is skipped and the settings dialog opens.
        if (CommonUtils.isBlank(provider)) {
            LocationSettingsDialog.showLocationSettingsDialog(this);
            return;
        }
        LocationEnty l = new LocationEnty();
        if (location != null) {
            //设置经纬度
            l.setLng(String.valueOf(location.getLongitude()));
            l.setLat(String.valueOf(location.getLatitude()));
        } else {
            l.setLat("30.2097909795");
            l.setLng("120.2222514153");
        }
        //激活Presenter
        presenter.loadNearbyCommunities(l);
    }

    private void showMyCommunities2(List<CommunityEnty> data) {
        Log.i(logTag, "updateMyCommunities");
        // A null or empty list hides the whole "my communities" section.
        if (data == null || data.size() == 0) {
            communityMy.setVisibility(View.GONE);
            return;
        }
        communityMy.setVisibility(View.VISIBLE);
        // Old chips are removed first, so repeated loads do not duplicate entries.
        community_mybody.removeAllViews();
        //加载数据
        for (CommunityEnty s : data) {
            View v = View.inflate(this, R.layout.community_item_name, null);
            TextView name = v.findViewById(R.id.communityname);
            name.setText(s.getName());
            // Each chip gets a listener bound to its own entry.
            v.setOnClickListener(new CommunitySelectListener(s));
            community_mybody.addView(v);
        }
    }

    private void showNearCommunities(List<CommunityEnty> data) {
        Log.i(logTag, "updateNearCommunities");
        if (data == null || data.size() == 0) {
            communityNear.setVisibility(View.GONE);
            return;
        }
        communityNear.setVisibility(View.VISIBLE);
        community_nearbody.removeAllViews();
        //加载数据
        for (CommunityEnty s : data) {
            View v = View.inflate(this, R.layout.community_item_name, null);
            TextView name = v.findViewById(R.id.communityname);
            name.setText(s.getName());
            v.setOnClickListener(new CommunitySelectListener(s));
            community_nearbody.addView(v);
        }
    }

    /**
     * Handles taps on my or nearby community chips: stores the choice, records it in history and
     * finishes with RESULT_OK.
     */
    private class CommunitySelectListener implements View.OnClickListener {
        private CommunityEnty community;

        public CommunitySelectListener(CommunityEnty community) {
            this.community = community;
        }

        @Override
        public void onClick(View v) {
            PrefsStore.setCommunityId(CommunityActivity.this, community.getId());
            PrefsStore.setCommunityName(CommunityActivity.this, community.getName());
            communityName.setText(community.getName());
            // Placeholder region text shown until showRegion replaces it.
            communityRegion.setText(getResources().getText(R.string.getregioning));
            presenter.queryRegion(community.getId());
            // Adds the tapped name to the search history.
            searchCommunities(community.getName());
            setTitleMode(communityMode);
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Only records the name in AppPrefs history; no search request is sent.
     */
    private void searchCommunities(String name) {
        AppPrefs.addAddressHistory(name);
    }

    /**
     * Fills the search box from a history chip and searches at once.
     */
    private class HistoryClickListener implements View.OnClickListener {
        private String keyword;

        public HistoryClickListener(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View v) {
            // Setting the text also fires the TextWatcher, which shows the clear icon.
            searchCommunity.setText(keyword);
            presenter.searchCommunities(keyword);
            // 隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Builds the history chips and shows the clear button only when history is not empty.
     */
    private void getView() {
        List<String> list = AppPrefs.getAddressHistory();
        // Guards the case where the view is not bound yet.
        if (historyBody == null) {
            return;
        }
        historyBody.removeAllViews();
        if (list.size() > 0) {
            historyClear.setVisibility(View.VISIBLE);
        } else {
            historyClear.setVisibility(View.GONE);
        }
        for (String s : list) {
            View v = View.inflate(this, R.layout.community_item_name, null);
            TextView name = v.findViewById(R.id.communityname);
            name.setText(s);
            v.setOnClickListener(new HistoryClickListener(s));
            historyBody.addView(v);
        }
    }

    private void showSearchResults2(List<Community_Region> data) {
        search_history.setVisibility(View.GONE);
        search_results.setVisibility(View.VISIBLE);
        // An empty result shows the empty text and leaves regions and the adapter unchanged.
        if (data.size() == 0) {
            search_list.setVisibility(View.GONE);
            search_empty.setVisibility(View.VISIBLE);
        } else {
            search_list.setVisibility(View.VISIBLE);
            search_empty.setVisibility(View.GONE);
            // Refilled in place because this same list was passed to the adapter and is read by
            // the item click by index.
            regions.clear();
            regions.addAll(data);
            adapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // 移除未执行的搜索任务，避免其在 handler 置空后运行
        handler.removeCallbacks(searchDebouncer);
        handler = null;
        super.onDestroy();
    }

    /**
     * Sets the header label from a mode code; any code other than 14 shows the location label.
     */
    private void setTitleMode(int mode) {
        switch (mode) {
            case 13:
                title.setText("当前位置");
                break;
            case 14:
                title.setText("当前社区");
                break;
            default:
                title.setText("当前位置");
                break;
        }
    }
}
