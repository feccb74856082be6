/*
 * Caps the list's height so that only a set number of rows shows, and lets it wrap its content
 * when the adapter holds that many rows or fewer. Both setAdapter and setFixItemCount rerun the
 * height calculation. It returns early until an adapter with at least one item and a nonzero count
 * are both present, so the two can be set in either order.
 */
package com.hikvision.owner.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 设置固定 item count
 *
 */
public class FixItemListView extends ListView {

    private static final String LOG_TAG = "FixItemListView";

    private int fixItemCount;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        resetListViewHeight();
    }

    /**
     * 设置固定 item count
     *
     * @param fixItemCount 固定count
     */
    public void setFixItemCount(int fixItemCount) {
        this.fixItemCount = fixItemCount;
        resetListViewHeight();
    }

    /**
     * 内部控制高度
     */
    private void resetListViewHeight() {
        ListAdapter adapter = getAdapter();
        if (adapter == null ) {
            return;
        }

        if (fixItemCount == 0) {
            return;
        }

        if (adapter.getCount() == 0) {
            return;
        }

        //计算子View的高度
        View listItem = adapter.getView(0, null, this);
        listItem.measure(0, 0);
        // Each row is taken as 50 dp, and 30 dp is added for vertical padding. With a count of 3
        // at density 2 the height is 3 × 100 + 60 = 360 px.
        int itemHeight = DensityUtil.dp2px(50);
        int listViewPaddingV = DensityUtil.dp2px(30);
        int showItemCount = adapter.getCount();
        //如果实际数据不足设定的值 以实际值为准进行显示


        Log.d(LOG_TAG, "resetListViewHeight: " + getHeight());
        ViewGroup.LayoutParams layoutParams = null;
        if(showItemCount<=fixItemCount){
            // The new LinearLayout params replace whatever params the view had, so any earlier
            // margins or weight are dropped here and in the capped branch.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }else{
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fixItemCount * itemHeight + listViewPaddingV);
        }
        setLayoutParams(layoutParams);
    }
}
