/*
 * A three-level picker for building, unit and device over CheckBuildResObj.DataBean lists, which
 * all share one SelectViewAdapter. The tabs choose which stored list the adapter shows, and row
 * taps come back through bindListeners. A building or unit tap is only reported to the
 * OnSelectListener, so the picker moves on only when the listener calls selectItem and loads the
 * next level with setData; a device tap selects the device at once. Confirm builds a dash-joined
 * path from the three stored indexes, passes the selected item's id, and then resets. A value of
 * -1 in an index or in currentLevel means nothing is chosen.
 */
package com.hikvision.owner.function.addpeople.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;

import java.util.ArrayList;
import java.util.List;

public class SelectView extends LinearLayout implements View.OnClickListener {

  private static final String TAG = "SelectView";

  /**
   * The adapter carries these values as its level, and onClick and the item callback compare
   * against the same numbers written as 1, 2 and 3.
   */
  public static final int SELECT_BUILDING = 1;
  public static final int SELECT_UNIT = 2;
  public static final int SELECT_DEVICE = 3;

  private RecyclerView listView;
  private LinearLayout menuLayout;
  private RelativeLayout buildingLayout, unitLayout, deviceLayout;
  private View buildingIndicator, unitIndicator, deviceIndicator;
  private TextView buildingText, unitText, deviceText;
  private TextView resetText, confirmText;

  private LinearLayoutManager layoutManager;
  private SelectViewAdapter adapter;

  public SelectView(Context context) {
    super(context);
    init();
  }

  public SelectView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // findViews must run first, because bindListeners attaches listeners to the views and the
    // adapter it creates.
    findViews();
    bindListeners();
  }

  private void findViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_select_view, this);
    listView = (RecyclerView) findViewById(R.id.rv_select_list);
    menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
    buildingLayout = (RelativeLayout) findViewById(R.id.rl_building);
    unitLayout = (RelativeLayout) findViewById(R.id.rl_unit);
    deviceLayout = (RelativeLayout) findViewById(R.id.rl_device);
    buildingIndicator = findViewById(R.id.v_building_selected);
    unitIndicator = findViewById(R.id.v_unit_selected);
    deviceIndicator = findViewById(R.id.v_device_selected);
    buildingText = (TextView) findViewById(R.id.tv_building);
    unitText = (TextView) findViewById(R.id.tv_unit);
    deviceText = (TextView) findViewById(R.id.tv_device);
    resetText = (TextView) findViewById(R.id.tv_reset);
    confirmText = (TextView) findViewById(R.id.tv_confirm);

    layoutManager = new LinearLayoutManager(getContext());
    listView.setLayoutManager(layoutManager);
    adapter = new SelectViewAdapter();
    listView.setAdapter(adapter);

    //初始状态
    showDefaultState();
  }

  private void bindListeners() {
    buildingLayout.setOnClickListener(this);
    unitLayout.setOnClickListener(this);
    deviceLayout.setOnClickListener(this);
    resetText.setOnClickListener(this);
    confirmText.setOnClickListener(this);
    adapter.setListener(new SelectViewAdapter.OnItemClickListener() {
      @Override public void onItemClick(int level, int index) {
        // Without a listener, every row tap is ignored, including device taps.
        if (listener != null) {
          //选择设备
          if (level == 3) {
            // Only devices are selected locally; building and unit taps wait for the listener to
            // call selectItem.
            selectItem(level, index);
          } //选择楼栋
          else if (level == 1) {
            // The index refers to the buildings list, which is the same content the adapter was
            // given through setData or showLevelList.
            CheckBuildResObj.DataBean build = buildings.get(index);
            listener.onBuildingSelected(level, index, build);
          } //选择单元
          else if (level == 2) {
            CheckBuildResObj.DataBean unit = units.get(index);
            listener.onUnitSelected(level, index, unit);
          }
        }
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      //楼栋
      case R.id.rl_building:
        // Tapping a tab shows that level's stored list again and highlights its remembered index.
        showLevelList(1);
        break;
      //单元
      case R.id.rl_unit:
        showLevelList(2);
        break;
      //设备
      case R.id.rl_device:
        showLevelList(3);
        break;
      //重置
      case R.id.tv_reset:
        // The picker is reset before onReset, so the listener sees the cleared state.
        reset();
        if (listener != null) {
          listener.onReset();
        }
        break;
      //确认
      case R.id.tv_confirm:
        confirm();
    }
  }

  //打开视图初始状态
  private void showDefaultState() {
    buildingText.setSelected(true);
    buildingIndicator.setVisibility(VISIBLE);
    // The building tab starts selected and shows the prompt text; the unit and device tabs stay
    // hidden until selections reveal them.
    buildingText.setText("请选择");

    unitText.setSelected(false);
    unitIndicator.setVisibility(GONE);
    unitLayout.setVisibility(GONE);

    deviceText.setSelected(false);
    deviceIndicator.setVisibility(GONE);
    deviceLayout.setVisibility(GONE);

    // The reset/confirm menu stays hidden until a unit has been chosen.
    menuLayout.setVisibility(GONE);
  }

  //选中某一级后显示下一级
  private void showNextLevel(int level) {
    // After a building, the unit tab appears highlighted and the device tab and menu are hidden;
    // after a unit, the device tab and menu appear.
    if (level == SELECT_BUILDING) {
      unitLayout.setVisibility(VISIBLE);
      unitText.setVisibility(VISIBLE);
      unitText.setText("请选择");
      highlightLevel(SELECT_UNIT);

      deviceLayout.setVisibility(GONE);

      //隐藏底部菜单
      menuLayout.setVisibility(GONE);
    }
    if (level == SELECT_UNIT) {
      deviceLayout.setVisibility(VISIBLE);
      deviceText.setVisibility(VISIBLE);
      deviceText.setText("请选择");
      highlightLevel(SELECT_DEVICE);

      //显示底部菜单
      menuLayout.setVisibility(VISIBLE);
    }
    if (level == SELECT_DEVICE) {
      //显示底部菜单
      menuLayout.setVisibility(VISIBLE);
    }
  }

  //高亮当前显示的level
  private void highlightLevel(int level) {
    // At most one of the three tabs ends up selected with its indicator shown; any other value
    // clears all three.
    if (level == SELECT_BUILDING) {
      buildingText.setSelected(true);
      buildingIndicator.setVisibility(VISIBLE);
    } else {
      buildingText.setSelected(false);
      buildingIndicator.setVisibility(GONE);
    }
    if (level == SELECT_UNIT) {
      unitText.setSelected(true);
      unitIndicator.setVisibility(VISIBLE);
    } else {
      unitText.setSelected(false);
      unitIndicator.setVisibility(GONE);
    }
    if (level == SELECT_DEVICE) {
      deviceText.setSelected(true);
      deviceIndicator.setVisibility(VISIBLE);
    } else {
      deviceText.setSelected(false);
      deviceIndicator.setVisibility(GONE);
    }
  }

  //显示当前level中的数据
  private void showLevelList(int level) {
    if (level == SELECT_BUILDING) {
      highlightLevel(SELECT_BUILDING);
      // Passing the remembered index highlights the earlier choice; -1 highlights no row.
      adapter.setLevelItemsWithSelection(SELECT_BUILDING, buildings, buildingIndex);
      menuLayout.setVisibility(GONE);
    } else if (level == SELECT_UNIT) {
      highlightLevel(SELECT_UNIT);
      adapter.setLevelItemsWithSelection(SELECT_UNIT, units, unitIndex);
      menuLayout.setVisibility(GONE);
    } else if (level == SELECT_DEVICE) {
      highlightLevel(SELECT_DEVICE);
      adapter.setLevelItemsWithSelection(SELECT_DEVICE, devices, deviceIndex);
      menuLayout.setVisibility(VISIBLE);
    }
  }

  //楼栋
  private List<CheckBuildResObj.DataBean> buildings = new ArrayList<>();
  //单元
  private List<CheckBuildResObj.DataBean> units = new ArrayList<>();
  //设备
  private List<CheckBuildResObj.DataBean> devices = new ArrayList<>();
  //选择类型
  private int selectType;

  //楼栋序号
  private int buildingIndex = -1;
  //单元序号
  private int unitIndex = -1;
  //设备序号
  private int deviceIndex = -1;
  //当前层级
  private int currentLevel = -1;

  //装入数据
  public void setData(int type, List<CheckBuildResObj.DataBean> list) {
    // Copies the list into the matching level's store and shows it with no row selected, leaving
    // the stored indexes unchanged.
    selectType = type;
    if (type == SELECT_BUILDING) {
      this.buildings.clear();
      this.buildings.addAll(list);
      adapter.setLevelItems(type, buildings);
    } else if (type == SELECT_UNIT) {
      this.units.clear();
      this.units.addAll(list);
      adapter.setLevelItems(type, units);
    } else if (type == SELECT_DEVICE) {
      this.devices.clear();
      this.devices.addAll(list);
      adapter.setLevelItems(type, devices);
    }
  }

  //选择某一级
  public void selectItem(int level, int index) {
    // currentLevel records the level of the last selection; confirm accepts only SELECT_DEVICE.
    currentLevel = level;
    if (adapter != null) {
      // The highlight uses the index in whatever list the adapter is currently showing.
      adapter.setSelectedPosition(index);
    }
    if (level == SELECT_BUILDING) {
      buildingIndex = index;
      // Choosing a building clears the unit and device choices, which belonged to the previous
      // building.
      unitIndex = -1;
      deviceIndex = -1;
      // index must be valid for buildings, or get throws.
      buildingText.setText(buildings.get(index).getName());
      showNextLevel(SELECT_BUILDING);
    } else if (level == SELECT_UNIT) {
      unitIndex = index;
      // A new unit clears the device choice but keeps the building.
      deviceIndex = -1;
      CheckBuildResObj.DataBean unit = units.get(index);
      unitText.setText(unit.getName());
      showNextLevel(SELECT_UNIT);
    } else if (level == SELECT_DEVICE) {
      deviceIndex = index;
      deviceText.setText(devices.get(index).getName());
      showNextLevel(SELECT_DEVICE);
    }
  }

  //重置选择
  public void reset() {

    //重置各级序号
    buildingIndex = -1;
    unitIndex = -1;
    deviceIndex = -1;
    currentLevel = -1;

    //清空候选数据
    buildings.clear();
    units.clear();
    devices.clear();
    selectType = 0;

    // Clears the list the adapter shows as well as its level and selection.
    adapter.clear();

    showDefaultState();
  }

  //确认选择
  private void confirm() {
    if (listener != null) {
      // Example: with buildings[0] "A", units[1] "2" and devices[2] "301", the path is "A-2-301".
      if (currentLevel == SELECT_DEVICE) {
        if (buildingIndex != -1) {
          // The id comes from the adapter's selected row, while the path uses the three stored
          // indexes; the unit and device indexes must also be valid here.
          CheckBuildResObj.DataBean house = adapter.getCurrentItem();
          String path = "";
          path += buildings.get(buildingIndex).getName();
          path += "-" + units.get(unitIndex).getName();
          path += "-" + devices.get(deviceIndex).getName();
          listener.onConfirm(house.getId(), path);
          // Clearing everything after the callback returns the view to its default state with the
          // menu hidden.
          reset();
        } else {
          ToastHelper.showToast(getContext(), "请先选择一个房屋！");
        }
      } else {
        ToastHelper.showToast(getContext(), "选择类型错误！");
      }
    }
  }

  //选择监听器
  public interface OnSelectListener {
    void onBuildingSelected(int level, int buildingIndex, CheckBuildResObj.DataBean dataBean);

    void onUnitSelected(int level, int unitIndex, CheckBuildResObj.DataBean dataBean);

    void onReset();

    void onConfirm(String houseCode, String path);
  }

  private OnSelectListener listener;

  public void setListener(OnSelectListener l) {
    listener = l;
  }
}
