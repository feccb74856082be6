/*
 * Loads every room of the saved community on a background thread by walking buildings, units and
 * rooms through blocking calls. It then filters the rooms by a typed keyword on the UI thread.
 * rooms holds everything that was loaded and shown holds the current matches. The adapter gets
 * shown, so a clicked position indexes the same list that is returned as the result.
 */
package com.hikvision.owner.function.addpeople.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.widget.edittext.SimpleTextWatcher;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.choicehouse.HouseChoiceApi;
import com.hikvision.owner.function.addpeople.search.adapter.SearchHouseAdapter;
import com.hikvision.owner.function.addpeople.search.bean.SearchHouseListBean.SearchHouseBean;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.register.bean.ParentId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * 搜索户室：取本小区的全部户室（楼栋 -> 单元 -> 户室，与选择户室页同一组接口），按输入的关键字筛选；
 * 点选一户即以 RESULT_OK 返回 HOUSE_ID / HOUSE_NAME（"楼栋-单元-户室"）
 */
public class SearchHouseActivity extends BaseActivity {
    /**
     * Filled once, on the UI thread, after loading succeeds.
     */
    private final List<SearchHouseBean> rooms = new ArrayList<>();
    /**
     * Click positions index into this list, so it must match what the adapter shows.
     */
    private final List<SearchHouseBean> shown = new ArrayList<>();
    private final SearchHouseAdapter adapter = new SearchHouseAdapter();
    private EditText mEtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_house);
        initTitleBar();
        centerText.setText("搜索户室");
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
        mEtSearch = findViewById(R.id.et_search);
        RecyclerView list = findViewById(R.id.rv_house);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setListener(position -> {
            SearchHouseBean house = shown.get(position);
            setResult(RESULT_OK, new Intent().putExtra(HouseConstants.HOUSE_ID, house.getId())
                    .putExtra(HouseConstants.HOUSE_NAME, house.getPathName()));
            finish();
        });
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        showLoading();
        // Read on the UI thread before the background thread starts.
        String communityId = PrefsStore.getCommunityId(this);
        // A plain thread is used because the API calls block; results return to the UI through
        // runOnUiThread.
        new Thread(() -> loadRooms(communityId)).start();
    }

    private void loadRooms(String communityId) {
        HouseChoiceApi api = ApiConfig.getRetrofit().create(HouseChoiceApi.class);
        List<SearchHouseBean> found = new ArrayList<>();
        try {
            // One call lists buildings, then one call per building and one per unit run in
            // sequence. Three buildings with two units each make 1 + 3 + 6 = 10 requests.
            for (CheckBuildResObj.DataBean building : list(api.listBuildings(parent(communityId)))) {
                for (CheckBuildResObj.DataBean unit : list(api.listUnits(parent(building.getId())))) {
                    for (CheckBuildResObj.DataBean room : list(api.listRooms(parent(unit.getId())))) {
                        // Path name is building, unit and room joined with "-".
                        found.add(new SearchHouseBean(room.getId(),
                                building.getName() + "-" + unit.getName() + "-" + room.getName()));
                    }
                }
            }
        } catch (IOException e) {
            runOnUiThread(() -> {
                hideLoading();
                showToast("获取户室失败");
            });
            return;
        }
        runOnUiThread(() -> {
            hideLoading();
            // Filtering right after adding applies any keyword typed while loading.
            rooms.addAll(found);
            filter();
        });
    }

    /** Shows the rooms whose path holds the typed keyword; no keyword shows none. */
    private void filter() {
        String keyword = mEtSearch.getText().toString().trim();
        shown.clear();
        for (SearchHouseBean room : rooms) {
            // contains is case-sensitive and matches anywhere in the path, so "10" matches room
            // "101" in any building.
            if (!keyword.isEmpty() && room.getPathName().contains(keyword)) {
                shown.add(room);
            }
        }
        adapter.setHouses(shown, keyword);
    }

    private static ParentId parent(String id) {
        ParentId parentId = new ParentId();
        parentId.setParentId(id);
        return parentId;
    }

    private static List<CheckBuildResObj.DataBean> list(Call<CheckBuildResObj> call) throws IOException {
        // A non-success response has a null body, so that level is treated as empty rather than as
        // an error.
        CheckBuildResObj res = call.execute().body();
        return res == null || res.getData() == null ? Collections.emptyList() : res.getData();
    }
}
