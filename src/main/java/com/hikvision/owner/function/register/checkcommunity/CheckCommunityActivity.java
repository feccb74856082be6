/*
 * Lets the user search communities by name and pick one. A keyboard search action sends the
 * trimmed text to the presenter, whose callbacks either fill the list or show the empty-state
 * text. Tapping a row posts the chosen item under the "chooseCommunity" tag and closes the screen;
 * the cancel button and a "checkedFloor" event also close it. The adapter created in onCreate
 * holds the only list state, and both result callbacks replace it.
 */
package com.hikvision.owner.function.register.checkcommunity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.commonlib.widget.keyboard.SoftKeyboardHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CheckCommunityActivity extends
        MVPBaseActivity<CheckCommunityContract.CheckCommunityView, CheckCommunityPresenterImpl>
        implements CheckCommunityContract.CheckCommunityView {
    @BindView(R.id.selectArea)
    ClearEditText selectArea;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.cancel)
    TextView cancel;
    CheckCommunityAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.checkcommunity_act);
        // Binding must come before setupToolbar and the listeners below, since they read the bound
        // fields; it also wires the cancel click to onViewClicked.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        SoftKeyboardHelper.attach(this, null);
        adapter = new CheckCommunityAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list last handed to the adapter, so the clicked row maps to
                // an item from the latest result.
                CommunityResObj.DataBean item = (CommunityResObj.DataBean) adapter.getItem(position);
                // 设置社区
                postEvent(item, "chooseCommunity");
                // The event is posted before finishing so listeners receive the chosen community
                // as this screen closes.
                finish();
            }
        });

        selectArea.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = selectArea.getText().toString().trim();
                    // A blank or all-space query is consumed without a request, so the list keeps
                    // its previous contents.
                    if (TextUtils.isEmpty(text)) {
                        return true;
                    }
                    presenter.searchCommunity(text);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Runs when an event tagged "checkedFloor" is delivered; the payload is ignored and the screen
     * closes.
     */
    @Subscriber(tag = "checkedFloor")
    public void onCheckedFloor(Object floor) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showCommunities(CommunityResObj obj) {
        // A null response, a null list and an empty list all take this branch. It installs a fresh
        // empty list rather than null, so getCount returns 0.
        if (obj == null || obj.getData() == null || obj.getData().size() == 0) {
            nodata.setVisibility(View.VISIBLE);
            adapter.setItems(new ArrayList<CommunityResObj.DataBean>());
        } else {
            nodata.setVisibility(View.GONE);
            List<CommunityResObj.DataBean> items = obj.getData();
            adapter.setItems(items);
        }
        // setItems only swaps the reference, so this notify is what makes the ListView redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        showToast(errorMsg);
        // A failure clears the list just like an empty result, so rows from an earlier search do
        // not stay visible.
        nodata.setVisibility(View.VISIBLE);
        adapter.setItems(new ArrayList<CommunityResObj.DataBean>());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        finish();
    }
}
