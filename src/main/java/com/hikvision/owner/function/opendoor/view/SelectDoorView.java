/*
 * Shows a cascading menu of up to three side-by-side lists (category, building and unit) over a
 * background whose click reports a dismissal. Construction inflates the layout, binds each list to
 * its adapter and wires the clicks, which reach the SelectMenuListener only once one is set.
 * setBuildingData and setUnitData refill the name lists and, on first call, reveal the next column
 * and switch all three adapters to a two- or three-column style. updateListHeight sizes the
 * container to the longest shown list, capped at 288dp. reset collapses to the category column and
 * restores the category given to setSelectedItem.
 */
package com.hikvision.owner.function.opendoor.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.opendoor.SelectMenuListener;
import com.hikvision.owner.function.opendoor.adapter.SelectMenuAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectDoorView extends LinearLayout{

    private static final String TAG = "SelectDoorView";

    ListView categoryListView;
    ListView buildingListView;
    ListView unitListView;

    LinearLayout listContainer;
    View backgroundView;

    /**
     * Three fixed category entries; their count is what the height logic compares the other lists
     * against.
     */
    private List<String> menuItems;
    /**
     * These name lists are the same instances given to the adapters, so they are cleared and
     * refilled in place, never replaced.
     */
    private List<String> buildingNames;
    private List<String> unitNames;
    /**
     * Kept parallel to buildingNames, so a building row position indexes straight into it.
     */
    private List<CheckBuildResObj.DataBean> buildings;
    /**
     * Offset by one from unitNames whenever units exist, because the first unit row is the added
     * all-units entry.
     */
    private List<CheckBuildResObj.DataBean> units;

    private SelectMenuAdapter menuAdapter;
    private SelectMenuAdapter buildingAdapter;
    private SelectMenuAdapter unitAdapter;

    private SelectMenuListener listener;

    /**
     * Category index restored by reset; 0 until setSelectedItem is called.
     */
    private int selectedIndex;

    public SelectDoorView(Context context) {
        super(context);
        initView();
    }

    public SelectDoorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectDoorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_select_door, this);

        bindViews();
        initData();
        setListeners();

    }

    private void bindViews() {
        categoryListView = (ListView) findViewById(R.id.lv_select_menu);
        buildingListView = (ListView) findViewById(R.id.lv_select_menu1);
        unitListView = (ListView) findViewById(R.id.lv_select_menu2);

        listContainer = (LinearLayout) findViewById(R.id.ll_list);
        backgroundView = findViewById(R.id.v_select_background);
    }

    private void initData() {
        menuItems = Arrays.asList("全部", "大门", "楼栋");
        buildingNames = new ArrayList<>();
        unitNames = new ArrayList<>();

        menuAdapter = new SelectMenuAdapter(menuItems, 0, 1, 1);
        buildingAdapter = new SelectMenuAdapter(buildingNames, -1, 2, 2);
        unitAdapter = new SelectMenuAdapter(unitNames, -1, 3, 3);

        categoryListView.setAdapter(menuAdapter);
        buildingListView.setAdapter(buildingAdapter);
        unitListView.setAdapter(unitAdapter);

        // Starts in one-column style, sizing the container to the category list.
        selectTab(1);
    }

    private void setListeners() {
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, clicks do nothing, not even move the highlighted row.
                if (listener != null) {
                    listener.onTypeSelected(position);
                    menuAdapter.setSelectedIndex(position);
                }
            }
        });

        buildingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The row position indexes buildings, so setBuildingData must have been called
                    // first.
                    listener.onBuildingSelected(position, String.valueOf(buildings.get(position).getId()));
                    buildingAdapter.setSelectedIndex(position);
                }
            }
        });

        unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The building comes from the highlighted building row, so one must have been
                    // chosen since the last reset, which sets that index to -1.
                    CheckBuildResObj.DataBean item = buildings.get(buildingAdapter.getSelectedIndex());
                    // Row 0 is the all-units entry and reports the building's name and id; other
                    // rows shift back one into units and report building and unit names joined,
                    // e.g. "A" and "1" give "A1".
                    if (position == 0) {
                        String bid = buildings.get(buildingAdapter.getSelectedIndex()).getId();
                        listener.onUnitSelected(item.getName(), position, bid);
                    } else {
                        String btitle = buildings.get(buildingAdapter.getSelectedIndex()).getName();
                        String utitle = units.get(position - 1).getName();
                        String title = btitle + utitle;
                        listener.onUnitSelected(title, position, String.valueOf(units.get(position - 1).getId()));
                    }
                    unitAdapter.setSelectedIndex(position);
                }
            }
        });

        backgroundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuDismissed();
                }
            }
        });

    }

    /**
     * Applies one column-count style to all three adapters, then resizes the container for that
     * many columns.
     */
    private void selectTab(int i) {
        menuAdapter.setStyleType(i);
        buildingAdapter.setStyleType(i);
        unitAdapter.setStyleType(i);
        updateListHeight(i);
    }

    public void setListener(SelectMenuListener listener) {
        this.listener = listener;
    }

    public void setBuildingData(List<CheckBuildResObj.DataBean> buildings) {
        this.buildings = buildings;

        buildingNames.clear();
        // 在 buildingAdapter 绑定的 list 对象insert
        for (int i = 0; i < buildings.size(); i++) {
            buildingNames.add(buildings.get(i).getName());
        }

        buildingAdapter.setItems(buildingNames);
        showBuildings();
    }
    public void setUnitData(List<CheckBuildResObj.DataBean> units) {
        this.units = units;

        unitNames.clear();
        // The all-units row exists only when there is at least one unit, so an empty result shows
        // an empty column.
        if (units.size() > 0) {
            unitNames.add("全部单元");
        }
        // 在 unitAdapter 绑定的 list 对象insert
        for (int i = 0; i < units.size(); i++) {
            unitNames.add(units.get(i).getName());
        }
        unitAdapter.setItems(unitNames);
        showUnits();
    }

    private void showBuildings() {
        // The first call reveals the building column, moves the check icon off the categories and
        // gives buildings weight 3 while they are the last column; later calls only refresh and
        // resize for the columns already shown.
        if (buildingListView.getVisibility() != View.VISIBLE) {
            buildingListView.setVisibility(View.VISIBLE);
            menuAdapter.setHideSelectedIcon(true);
            unitAdapter.setHideSelectedIcon(false);
            LayoutParams layoutParams =  (LayoutParams) buildingListView.getLayoutParams();
            layoutParams.weight = 3;
            buildingListView.setLayoutParams(layoutParams);
            selectTab(2);
        } else {
            buildingAdapter.notifyDataSetChanged();
            updateListHeight(unitListView.getVisibility() == View.VISIBLE ? 3 : 2);
        }
    }

    private void showUnits() {
        if (unitListView.getVisibility() != View.VISIBLE) {
            unitListView.setVisibility(View.VISIBLE);
            buildingAdapter.setHideSelectedIcon(true);
            // Once units show, the building column drops back to weight 1.
            LayoutParams layoutParams =  (LayoutParams) buildingListView.getLayoutParams();
            layoutParams.weight = 1;
            buildingListView.setLayoutParams(layoutParams);
            selectTab(3);
        } else {
            unitAdapter.notifyDataSetChanged();
            updateListHeight(3);
        }
    }

    public void reset() {
        // Hidden columns reappear only through setBuildingData and setUnitData, since the show
        // methods branch on visibility.
        buildingListView.setVisibility(GONE);
        unitListView.setVisibility(GONE);
        selectTab(1);
        menuAdapter.setHideSelectedIcon(false);
        menuAdapter.setSelectedIndex(selectedIndex);
        buildingAdapter.setSelectedIndex(-1);
        unitAdapter.setSelectedIndex(-1);
    }

    public void setSelectedItem(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        menuAdapter.setSelectedIndex(this.selectedIndex);
    }


    /**
     * Chooses which list to measure by row count rather than measured height, so a list with fewer
     * but taller rows is not chosen.
     */
    public  void updateListHeight( int style) {
        if (style == 1) {    // 此时变成了只显示一个 列表, 所以需要改动 该 LinearLayout(id->ll_list) 的高度
            int height = measureListHeight(categoryListView);
            LayoutParams layoutParams = (LayoutParams)listContainer.getLayoutParams();
            layoutParams.height = height;
            listContainer.setLayoutParams(layoutParams);
        } else if (style == 2) {
            // With two columns the building list is measured when it has at least as many rows as
            // the categories, otherwise the category list; the building column turns white.
            int height = buildingNames.size() >= menuItems.size() ? measureListHeight(buildingListView) : measureListHeight(categoryListView);
            LayoutParams layoutParams = (LayoutParams)listContainer.getLayoutParams();
            layoutParams.height = height;
            listContainer.setLayoutParams(layoutParams);
            buildingListView.setBackgroundColor(Color.parseColor("#ffffff"));


        } else {
            ListView view = categoryListView;
            // With three columns, e.g. 3 categories, 5 buildings and 6 units pick the unit list;
            // ties go to buildings first, then units; the building column turns light grey.
            if (buildingNames.size() >= menuItems.size() && buildingNames.size() >= unitNames.size()) {
                view = buildingListView;
            } else if (unitNames.size() >= menuItems.size() && unitNames.size() >= buildingNames.size()) {
                view = unitListView;
            }
            int height = measureListHeight(view);
            LayoutParams layoutParams = (LayoutParams)listContainer.getLayoutParams();
            layoutParams.height = height;
            listContainer.setLayoutParams(layoutParams);
            buildingListView.setBackgroundColor(Color.parseColor("#fafafa"));
        }
    }

    /**
     * 计算列表全部条目的高度, 最大不超过 288dp
     */
    public int measureListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int allItemsHeight = 0;
        // Each row is built fresh through getView with no recycled view and measured
        // unconstrained, giving its natural height; e.g. four 48px rows with 1px dividers give 192
        // + 3 = 195px, and any total above 288dp in pixels is capped.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            allItemsHeight += listItem.getMeasuredHeight();
        }
        allItemsHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1);

        int maxHeight = DensityUtil.dp2px(288);
        if (allItemsHeight <= maxHeight) {
            return allItemsHeight;
        } else {
            return maxHeight;
        }
    }
}
