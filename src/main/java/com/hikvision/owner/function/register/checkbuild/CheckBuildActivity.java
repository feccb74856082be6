/*
 * Shows one level of a building, unit and room picker. The intent supplies a parent id, the
 * presenter loads that level's children into a CheckFloorAdapter, and the search box filters them
 * locally. Tapping an item at the first two levels opens a new copy of this activity one level
 * deeper, carrying the joined name path and the item id. Tapping a room stores the full path on
 * it, posts it as a checkedFloor event and finishes. Open copies that receive that event finish
 * too, so the stacked pages close together.
 */
package com.hikvision.owner.function.register.checkbuild;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.commonlib.widget.edittext.SimpleTextWatcher;
import com.hikvision.commonlib.widget.keyboard.SoftKeyboardHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import org.simple.eventbus.Subscriber;

public class CheckBuildActivity extends MVPBaseActivity<CheckBuildContract.ViewContract, CheckBuildPresenter>
        implements AdapterView.OnItemClickListener, CheckBuildContract.ViewContract {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.selectArea) ClearEditText selectArea;
    @BindView(R.id.cancel) TextView cancel;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.tv_nodata) TextView tv_nodata;
    @BindView(R.id.image1) ImageView image1;
    @BindView(R.id.l1) LinearLayout l1;


    /**
     * Holds the loaded items and the filtered subset on screen; the view callbacks below replace
     * its data.
     */
    CheckFloorAdapter adapter;
    /**
     * Name path and id of the item chosen on the previous page, read from the intent; parentName
     * grows by one segment per level.
     */
    String parentName, parentId;
    /**
     * Holds the incoming extra plus one, so a missing extra (default 0) gives the building level.
     */
    int position;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_floor_act);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        SoftKeyboardHelper.attach(this, null);
        // The empty view shows whenever the adapter has no rows, including after a load error. Its
        // text is set per level in the switch below.
        listView.setEmptyView(tv_nodata);
        listView.setOnItemClickListener(this);
        adapter = new CheckFloorAdapter(this);
        listView.setAdapter(adapter);
        parentName = getIntent().getStringExtra("name");
        parentId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position",0);
        Log.d(logTag, "Actposition: "+position);
        // level of this page: 1 buildings, 2 units, 3 rooms
        position++;
        // Each edit re-filters from the full loaded list. Clearing the box restores every item
        // instead of filtering with an empty key.
        selectArea.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                if (TextUtils.isEmpty(keyword)) {
                    adapter.resetFilter();
                } else {
                    adapter.filter(keyword);
                }
            }
        });
        // A level outside 1 to 3 matches no case, so nothing loads and the list stays empty. A
        // blank parent id also skips both the request and the loading indicator.
        switch (position) {
            case 1:
                selectArea.setHint("输入您搜索的楼栋名");
                tv_nodata.setText("未搜索到楼栋");
                if (!TextUtils.isEmpty(parentId)) {
                    presenter.loadBuildings(parentId);
                    showLoading();
                }
                break;
            case 2:
                selectArea.setHint("输入您搜索的单元名");
                tv_nodata.setText("未搜索到单元");
                if (!TextUtils.isEmpty(parentId)) {
                    presenter.loadUnits(parentId);
                    showLoading();
                }
                break;
            case 3:
                selectArea.setHint("输入您搜索的户室名");
                tv_nodata.setText("未搜索到户室");
                if (!TextUtils.isEmpty(parentId)) {
                    presenter.loadRooms(parentId);
                    showLoading();
                }
                break;
        }


    }

    /**
     * All setup is done in onCreate above, so these overrides are left empty.
     */
    @Override protected void initView() {

    }

    @Override protected void initData(Bundle savedInstanceState) {

    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Reads from the adapter's current, possibly filtered, rows, so index refers to the row as
        // displayed.
        CheckBuildResObj.DataBean item = (CheckBuildResObj.DataBean) adapter.getItem(index);
        Log.d(logTag, "Actposition: click="+position);
        // Below the room level, the current level is passed on and the next page adds one, e.g. 1
        // here becomes 2 there. Names join with a hyphen, so A and B1 give A-B1; a null parentName
        // would join as the text null.
        if(position<3){
            Log.d(logTag, "Actposition:===");
            Intent intent = new Intent(this, CheckBuildActivity.class);
            intent.putExtra("name", parentName + "-" + item.getName());
            intent.putExtra("id", item.getId());
            intent.putExtra("position", position);
            startActivity(intent);
        }else {
            Log.d(logTag, "Actposition:==========");
            // At the room level the full path, e.g. A-B1-U2-101, is stored on the item before
            // posting, so the receiver gets the whole address in one field.
            item.AllName = parentName + "-" + item.getName();
            postEvent(item, "checkedFloor");
            finish();
        }


    }

    /**
     * The three success callbacks match because every level shares one result type; hideLoading
     * pairs with the showLoading in onCreate.
     */
    @Override public void showBuildings(CheckBuildResObj body) {
        hideLoading();
        adapter.setData(body.getData());
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure the message is toasted and the rows are emptied, which reveals the no-data text.
     */
    @Override public void onBuildingsError(String code, String message) {
        hideLoading();
        showToast(message);
        adapter.setData(null);
        adapter.notifyDataSetChanged();
    }

    @Override public void showUnits(CheckBuildResObj body) {
        hideLoading();
        adapter.setData(body.getData());
        adapter.notifyDataSetChanged();
    }

    @Override public void onUnitsError(String code, String message) {
        hideLoading();
        showToast(message);
        adapter.setData(null);
        adapter.notifyDataSetChanged();
    }

    @Override public void showRooms(CheckBuildResObj body) {
        hideLoading();
        adapter.setData(body.getData());
        adapter.notifyDataSetChanged();
    }

    @Override public void onRoomsError(String code, String message) {
        hideLoading();
        showToast(message);
        adapter.setData(null);
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes only this page; earlier levels stay open beneath it.
     */
    @OnClick(R.id.cancel) public void onViewClicked() {
        finish();
    }

    /**
     * The payload is ignored; receiving the tag is enough to close this page, which lets a room
     * choice dismiss the earlier levels.
     */
    @Subscriber(tag="checkedFloor") public void onCheckedFloor(Object object){
        Log.d(logTag, "Actposition: finish");
        finish();
    }
}
