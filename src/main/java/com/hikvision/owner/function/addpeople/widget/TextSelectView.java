/*
 * A row of up to three text tabs with one highlighted tab. setItems chooses whether two or three
 * tabs are active and labels them, highlightTab colors the chosen tab, and a click highlights its
 * tab and reports a fixed index from 0 to 2. The tabs list starts empty, so highlighting has no
 * effect until setItems has run with at least two labels; until then only the initial selected
 * flags set in findViews apply.
 */
package com.hikvision.owner.function.addpeople.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.List;

public class TextSelectView extends LinearLayout {

  private TextView tab1, tab2, tab3;

  private List<TextView> tabs = new ArrayList<>();

  public TextSelectView(Context context) {
    super(context);

    init();
  }

  public TextSelectView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  public TextSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  private void init() {
    findViews();
    bindListeners();
  }

  private void findViews() {
    View v = LayoutInflater.from(getContext()).inflate(R.layout.view_text_select, this);
    tab1 = (TextView) v.findViewById(R.id.tv_select_1);
    tab2 = (TextView) v.findViewById(R.id.tv_select_2);
    tab3 = (TextView) v.findViewById(R.id.tv_select_3);

    // The first tab starts selected, but the tab text colors change only when highlightTab runs.
    tab1.setSelected(true);
    tab2.setSelected(false);
    tab3.setSelected(false);
  }

  private void bindListeners() {
    tab1.setOnClickListener(view -> {
      // The index is fixed per tab view, whatever the tabs list holds; tab3 cannot be tapped while
      // it is GONE.
      highlightTab(0);
      if (listener != null) {
        listener.onTabClick(0);
      }
    });

    tab2.setOnClickListener(view -> {
      highlightTab(1);
      if (listener != null) {
        listener.onTabClick(1);
      }
    });

    tab3.setOnClickListener(view -> {
      highlightTab(2);
      if (listener != null) {
        listener.onTabClick(2);
      }
    });
  }

  public void setItems(List<String> items, int defaultIndex) {

    // A null list, or one with fewer than two items, leaves the tabs, their labels and their
    // visibility unchanged.
    if (items == null || items.size() <= 1) {
      return;
    }

    tabs.clear();
    //最起码有两个，全部添加进去
    tabs.add(tab1);
    tabs.add(tab2);
    // Two items hide tab3 and fill two tabs; three or more show tab3 and use only the first three
    // labels.
    if (items.size() >= 3) {
      //添加第三个，否则隐藏
      tabs.add(tab3);
      tab3.setVisibility(VISIBLE);
    } else {
      tab3.setVisibility(GONE);
    }

    bindTexts(items);
    // A defaultIndex outside the active tabs leaves every tab unselected and drawn in the plain
    // color.
    highlightTab(defaultIndex);

  }

  public void setSelectView(int position){
    highlightTab(position);
  }

  public void setItemClickable(boolean isClickable){
    // This covers all three views, including tab3 when it is hidden.
    tab1.setClickable(isClickable);
    tab2.setClickable(isClickable);
    tab3.setClickable(isClickable);
  }

  private void bindTexts(List<String> items) {
    for (int i = 0; i < tabs.size(); i++) {
      // The labels are read by tab position, and setItems has already checked that items has at
      // least as many entries as tabs.
      tabs.get(i).setText(items.get(i));
    }
  }

  private void highlightTab(int index) {
    for (int i = 0; i < tabs.size(); i++) {
      TextView tab = tabs.get(i);
      if (i == index) {
        tab.setSelected(true);
        // The selected tab takes its color from a resource; every other tab gets the fixed color
        // below.
        tab.setTextColor(getContext().getResources().getColor(R.color.normal_btn_color));
      } else {
        tab.setSelected(false);
        tab.setTextColor(Color.parseColor("#B3000000"));
      }
    }
  }

  public interface OnTextItemClickListener {
    void onTabClick(int index);
  }

  private OnTextItemClickListener listener;

  public void setOnItemClickListener(OnTextItemClickListener listener) {
    this.listener = listener;
  }
}
