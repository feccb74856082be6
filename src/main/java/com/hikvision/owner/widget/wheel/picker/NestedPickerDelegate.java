/*
 * Builds a cascading picker from a PickerNode tree, with one wheel per tree level placed side by
 * side in a container added to the picker. The wheel count and initial contents come from
 * following the first node of each level, and selectedIndexes records the chosen row for each
 * wheel. When a wheel's selection changes, its listener finds the chosen node by re-walking the
 * tree from the root. It then refills every wheel below and resets them to row 0.
 */
package com.hikvision.owner.widget.wheel.picker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hikvision.owner.widget.wheel.adapter.ObservableBaseAdapter;
import com.hikvision.owner.widget.wheel.item.PickerNode;
import com.hikvision.owner.widget.wheel.view.AbsWheelView;
import com.hikvision.owner.widget.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * nested style wheel picker.
 *
 */
public class NestedPickerDelegate extends AbstractWheelPickerDelegate {
    private ViewGroup container;
    /**
     * One entry per wheel, in wheel order, holding that wheel's selected row; setDataSource starts
     * all of them at 0.
     */
    private List<Integer> selectedIndexes;
    private Context context6;

    public NestedPickerDelegate(WheelPicker picker, Context context) {
        super(picker, context);
        this.context6 = context;
        ViewGroup parent = picker;
        container = new LinearLayout(context6);
        ((LinearLayout) container).setGravity(Gravity.NO_GRAVITY);
        container.setSaveFromParentEnabled(false);
        parent.addView(container);
    }

    @Override
    public <N extends PickerNode> void setDataSource(final List<N> nodes) {
        container.removeAllViews();
        // Fresh lists on each call, so indexes from an earlier tree never mix with the new wheels.
        wheelViews = new LinkedList<>();
        selectedIndexes = new ArrayList<>();
        List<N> tempNodes = nodes;
        // one wheel per level, following the first node of each level
        while (tempNodes != null && tempNodes.size() > 0) {
            NodeAdapter<N> adapter = new NodeAdapter<>();
            adapter.setNodes(tempNodes);

            WheelView wheelView = new WheelView(context6);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            wheelView.setLayoutParams(params);
            wheelView.setAdapter(adapter);
            wheelView.setSelectItem(0);
            wheelViews.add(wheelView);
            selectedIndexes.add(0);
            container.addView(wheelView);
            // Example: root [A, B], where A.next is [A1, A2] and A1.next is null, gives two wheels
            // showing [A, B] and [A1, A2]. The wheel count fixed here never changes later;
            // selections only refill these wheels.
            tempNodes = tempNodes.get(0).getNextLevel();
        }
        // Listeners are attached only after the loop, since each one reads the complete wheelViews
        // and selectedIndexes lists.
        for (int i = 0; i < wheelViews.size(); i++) {
            // Captured copy of i, since the anonymous listener can only use an effectively final
            // local.
            final int currentIndex = i;
            AbsWheelView.OnItemSelectedListener listener = new AbsWheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AbsWheelView parent, int newSelectedIndex) {
                    selectedIndexes.set(currentIndex, newSelectedIndex);
                    // The last wheel has nothing below it, so only its stored index changes.
                    if (currentIndex < wheelViews.size() - 1) {
                        List<N> nextLevel = nodes;
                        for (int i = 0; i < currentIndex; i++) {
                            // Re-walks from the root using the stored selections to find this
                            // wheel's list. For wheel 2 with stored [1, 3], the walk takes
                            // nodes[1].next and then [3].next. The chosen row's nextLevel then
                            // becomes the list of the wheel directly below, each deeper wheel then
                            // follows first rows, and a null list leaves that wheel with 0 rows.
                            nextLevel = nextLevel.get(selectedIndexes.get(i)).getNextLevel();
                        }
                        // Continuing the example, choosing B on wheel 0 skips the walk and takes
                        // B.next as the list for wheel 1.
                        nextLevel = nextLevel.get(newSelectedIndex).getNextLevel();
                        for (int i = currentIndex + 1; i < wheelViews.size(); i++) {
                            ((NodeAdapter<N>) (wheelViews.get(i).getAdapter())).setNodes(nextLevel);
                            selectedIndexes.set(i, 0);
                            if (nextLevel != null && nextLevel.size() > 0) {
                                wheelViews.get(i).setSelectItem(0);
                                nextLevel = nextLevel.get(0).getNextLevel();
                            } else {
                                // Setting null keeps later iterations from calling get(0) on a
                                // null or empty list.
                                nextLevel = null;
                            }
                        }
                    }
                }
            };
            wheelViews.get(i).setOnItemSelectedListener(listener);
        }
    }

    @Override
    public void measureItems() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void setCyclic(boolean enabled) {

    }

    @Override
    public Parcelable onSaveInstanceState(Parcelable superState) {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

    }

    @Override
    public boolean hasItems() {
        return false;
    }

    private class NodeAdapter<N extends PickerNode> extends ObservableBaseAdapter {

        private List<N> nodes;

        void setNodes(List<N> nodes) {
            this.nodes = nodes;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return nodes != null ? nodes.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return nodes != null ? nodes.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView != null) {
                // Reuses a recycled view by rebinding it through the node's ViewFactory; otherwise
                // the factory creates a new one.
                nodes.get(position).getData().bindView(parent, convertView, position);
            } else {
                convertView = nodes.get(position).getData().createView(parent);
            }
            return convertView;
        }
    }
}
