/*
 * Lets the user pick a community, either by drilling down through area tabs or by searching by
 * name, and saves the choice in PrefsStore before finishing with RESULT_OK. The presenter fills
 * the pager. showAreas adds a nameless root area, each click on a type 1 or 2 area triggers
 * loadCommunities, and showCommunities adds a page of type 3 entries labelled with the remembered
 * areaName. Each change to the pager's area list rebuilds the tabs through a listener. Search
 * results go into the communities list that CommunityAdapter displays.
 */
package com.hikvision.organization.organizationselect;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.organization.R;
import com.hikvision.organization.adpter.CommunityAdapter;
import com.hikvision.organization.adpter.OrganizationPagerAdapter;
import com.hikvision.organization.bean.AreaObj;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 选择社区组织的界面
 *
 */
public class OrganizationSelectActivity extends MVPBaseActivity<OrganizationSelectContract.OrganizationSelectView, OrganizationSelectPresenterImpl>
        implements OrganizationSelectContract.OrganizationSelectView {

    Toolbar toolbar;
    TabLayout tabLayout;
    TextView titleText;
    ViewPager viewPager;
    OrganizationPagerAdapter pagerAdapter;
    /**
     * Name of the last area clicked. showCommunities uses it to label the page it adds, so it is
     * set before each loadCommunities call.
     */
    String areaName;
    EditText searchInput;
    RelativeLayout searchResultsContainer;
    RecyclerView searchResultsList;
    TextView emptyView;

    private CommunityAdapter communityAdapter;
    /**
     * The same list instance is handed to CommunityAdapter in initSearch and later refilled in
     * place by showSearchResults, so it must not be reassigned after initSearch.
     */
    private List<Community_Region> communities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ym_organization_organizationselect_act);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        titleText = findViewById(R.id.title);
        viewPager = findViewById(R.id.viewPager);
        searchInput = findViewById(R.id.search_community);
        searchResultsContainer = findViewById(R.id.search_results);
        searchResultsList = findViewById(R.id.search_results_list);
        emptyView = findViewById(R.id.search_results_empty);

        titleText.setText(getText(R.string.choosecommunity));

        setupToolbar(toolbar);
        pagerAdapter = new OrganizationPagerAdapter(viewPager);
        viewPager.setAdapter(pagerAdapter);

        // Rebuilds every tab from the pager's area list. Entry 0 is the nameless root from
        // showAreas and gets no tab, each later entry gets an unselected tab with its name, and a
        // final select-area prompt tab is added as selected. A list of root, province and city
        // gives three tabs: province, city and the selected prompt.
        pagerAdapter.setOnAreaListChangedListener(areaList -> {

            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }
            for (int i = 0; i < areaList.size(); i++) {
                if (i == 0) {
                    continue;
                }
                TabLayout.Tab tabItem = tabLayout.newTab();
                tabItem.setCustomView(R.layout.ym_organization_tabitem);
                TextView tv = (TextView) tabItem.getCustomView().findViewById(R.id.txt);
                tv.setText(((AreaObj) areaList.get(i)).getAreaName());
                tabLayout.addTab(tabItem, false);
            }
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setCustomView(R.layout.ym_organization_tabitem);
            TextView tv = (TextView) tabItem.getCustomView().findViewById(R.id.txt);
            tv.setText(R.string.ym_organization_plz_select_area);
            tabLayout.addTab(tabItem, true);
        });

        // Types 1 and 2 are area levels: they fetch communities under the clicked id and show
        // loading until showCommunities or showLoadError hides it. Type 3 entries are built in
        // showCommunities; choosing one saves it, posts it under the ORGANIZATION_SELECTED tag and
        // closes the screen. Any other type is ignored.
        pagerAdapter.setOnAreaSelectedListener((type, id, name) -> {
            switch (type) {
                case 1:
                    areaName = name;
                    presenter.loadCommunities(id, 1);
                    showLoading();
                    break;
                case 2:
                    areaName = name;
                    presenter.loadCommunities(id, 2);
                    showLoading();

                    break;
                case 3://社区
                    PrefsStore.setCommunityName(getContext(), name);
                    PrefsStore.setCommunityId(getContext(), id);
                    postEvent(new AreaObj(false, id, name), "ORGANIZATION_SELECTED");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        });

        // A selected tab gets the highlight color and a visible underline; an unselected one gets
        // the normal color and an invisible underline. Tabs without a custom view are left alone.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabItem = tab.getCustomView();
                if (tabItem != null) {
                    TextView tv = (TextView) tabItem.findViewById(R.id.txt);
                    tv.setTextColor(ContextCompat.getColor(OrganizationSelectActivity.this, R.color.ym_organization_tab_h));
                    View line = tabItem.findViewById(R.id.down_line);
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabItem = tab.getCustomView();
                if (tabItem != null) {
                    TextView tv = (TextView) tabItem.findViewById(R.id.txt);
                    tv.setTextColor(ContextCompat.getColor(OrganizationSelectActivity.this, R.color.ym_organization_tab_nor));
                    View line = tabItem.findViewById(R.id.down_line);
                    line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // autoRefresh is false, so the TabLayout does not repopulate its tabs when the adapter's
        // data changes, and the custom tabs built by the area-list listener stay in place.
        tabLayout.setupWithViewPager(viewPager, false);

        initSearch();
        // Called last because it reaches showAreas synchronously, and showAreas needs pagerAdapter
        // and its listeners already set up.
        presenter.loadAreas();
    }

    protected void initSearch() {
        // 初始化展示列表
        communities = new ArrayList<>();
        // The click position comes from the view's tag, which must hold an Integer index into
        // communities. The guide step for the current login is raised to at least 1 (0 becomes 1,
        // 2 stays 2) before the screen returns RESULT_OK with its launch intent.
        communityAdapter = new CommunityAdapter(context, communities, v -> {
            int pos = (int) v.getTag();
            String communityName = communities.get(pos).getCommunityName();
            String communityId = communities.get(pos).getCommunityId();
            // 存储住户的社区信息
            PrefsStore.setCommunityName(OrganizationSelectActivity.this, communityName);
            PrefsStore.setCommunityId(OrganizationSelectActivity.this, communityId);

            String loginId = PrefsStore.getLoginId(OrganizationSelectActivity.this);
            int step = AppPrefs.getGuideStep(loginId);
            if (step < 1) {
                AppPrefs.setGuideStep(loginId, 1);
            }
            setResult(RESULT_OK, getIntent());
            finish();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultsList.setLayoutManager(layoutManager);
        searchResultsList.setAdapter(communityAdapter);

        // 搜索点击事件
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query and is consumed by returning true;
            // other editor actions fall through to default handling. The text is sent as typed,
            // without trimming.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtil.debug("searchCommunity");
                String name = searchInput.getText().toString();
                presenter.searchCommunities(name);
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showAreas(List<AreaObj> areas) {
        // Wraps the top-level areas in a nameless root, which the area-list listener skips when it
        // builds tabs.
        AreaObj rootArea = new AreaObj();
        rootArea.setChildAreaList(areas);
        pagerAdapter.addArea(rootArea);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @Override
    public void showCommunities(List<CommunityEnty> communities) {
        hideLoading();
        // Each community becomes a type 3 AreaObj, so clicking it in the new page takes the
        // community branch of the area-selected listener instead of loading again.
        AreaObj area = new AreaObj();
        area.setAreaName(areaName);

        List<AreaObj> commList = new ArrayList<>();
        for (CommunityEnty comm : communities) {
            AreaObj areaObj = new AreaObj();
            areaObj.setAreaId(comm.getId());
            areaObj.setType(3);
            areaObj.setAreaName(comm.getName());
            commList.add(areaObj);
        }

        area.setChildAreaList(commList);
        pagerAdapter.addArea(area);
    }

    @Override
    public void showLoadError(String msg) {
        // Hides the loading indicator shown by the area-selected listener, which showError does
        // not do.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showSearchResults(List<Community_Region> results) {
        searchResultsContainer.setVisibility(View.VISIBLE);
        // An empty result shows the empty view and leaves communities and the adapter as they
        // were, since the list is hidden. A non-empty result replaces the list contents in place
        // and refreshes the adapter.
        if (results.size() == 0) {
            searchResultsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            searchResultsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            communities.clear();
            communities.addAll(results);
            communityAdapter.refresh();
        }
    }

    @Override
    public void showSearchError(String code, String msg) {
        showToast(msg);
    }

    /**
     * Finishes the screen on any event posted under the FINISH_ACT tag, whatever its payload.
     */
    @Subscriber(tag = "FINISH_ACT")
    public void onFinishEvent(Object event) {
        finish();
    }
}
