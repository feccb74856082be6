/*
 * Shows one switch per resident of the room named by the "intent_room_id" extra, and saves the
 * whole rule list through the presenter each time a switch flips. onCreate reads the room id, sets
 * up the title bar and container, then shows loading and asks the presenter to load. The presenter
 * answers through showCallRules or showToast, and both hide loading. Every switch listener writes
 * into the same list it was built from and sends that whole list, so each save carries the current
 * state of all switches.
 */
package com.hikvision.owner.function.house.rule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.house.rule.bean.HouseCallRuleBean;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.List;

/**
 * 呼叫规则：房屋（"intent_room_id"）的住户，每人一个开关，表示呼叫该房屋时是否呼叫此人；每次改动即保存。
 */
public class HouseCallRuleActivity extends MVPBaseActivity<HouseCallRuleContract.View, HouseCallRulePresenter> implements HouseCallRuleContract.View {
    private String roomId;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_call_rule_act);
        // initData must run before the load call because loadCallRules uses roomId, and initView
        // must run before showCallRules can fill list.
        initData(savedInstanceState);
        initView();

        showLoading();
        presenter.loadCallRules(roomId);
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText("呼叫规则");
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImage.setVisibility(View.GONE);
        list = findViewById(R.id.list_body);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        roomId = getIntent().getStringExtra("intent_room_id");
    }

    @Override
    public void showCallRules(final List<HouseCallRuleBean> rules) {
        hideLoading();
        // Clearing first means a reload after a failed save replaces the old switches instead of
        // adding a second set below them.
        list.removeAllViews();
        if (rules == null) {
            return;
        }
        for (final HouseCallRuleBean bean : rules) {
            CompoundButton itemView = (CompoundButton) LayoutInflater.from(this).inflate(R.layout.item_house_call_rule, list, false);
            itemView.setText(bean.getInhabitantName() + "  " + CommonUtils.maskMiddle(bean.getMobile()));
            // setChecked runs before the listener is attached, so filling in the initial state
            // does not trigger a save.
            itemView.setChecked(bean.isCall());
            itemView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Mutates the shared bean inside rules, so the next line sends the list with
                    // this change already in it.
                    bean.setCall(isChecked);
                    showLoading();
                    presenter.saveCallRules(roomId, rules);
                }
            });
            list.addView(itemView);
        }
    }

    @Override
    public void showToast(String msg) {
        hideLoading();
        super.showToast(msg);
    }
}
