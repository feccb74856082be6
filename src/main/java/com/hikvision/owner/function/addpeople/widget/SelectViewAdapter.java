/*
 * A single-selection list used by SelectView for whichever level it is showing. It holds one list,
 * the level that list belongs to, and a selected position. Rows at the selected position are drawn
 * selected with the tag icon shown. A tap only reports (level, position) to the listener; the
 * selection changes only through setSelectedPosition or setLevelItemsWithSelection. Every change
 * calls notifyDataSetChanged, so all visible rows bind again.
 */
package com.hikvision.owner.function.addpeople.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;

import java.util.ArrayList;
import java.util.List;

public class SelectViewAdapter extends RecyclerView.Adapter<SelectViewAdapter.SelectViewHolder> {

    /**
     * -1 means no selection; getSelectedItem and getCurrentItem need a valid index here, or
     * items.get throws.
     */
    private int selectedPosition = -1;
    private SelectViewHolder selectedHolder;
    private int level = -1;
    private List<CheckBuildResObj.DataBean> items = new ArrayList<>();

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_select_view, parent, false);
        return new SelectViewHolder(v);
    }

    @Override public void onBindViewHolder(SelectViewHolder holder, int position) {
        CheckBuildResObj.DataBean dataBean = items.get(position);
        holder.nameView.setText(dataBean.getName());
        // Both branches set the state explicitly, because recycled holders would otherwise keep
        // the highlight from their earlier row.
        if (position == selectedPosition) {
            holder.nameView.setSelected(true);
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setSelected(false);
            holder.tagView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // level and position are read when the click happens, but position is the value
                // from bind time.
                listener.onItemClick(level, position);
            }
        });
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is redrawn, so the old highlight clears and the new one appears in one
        // pass.
        notifyDataSetChanged();
    }

    public void setLevelItems(int level, List<CheckBuildResObj.DataBean> items) {
        // A list loaded this way starts with no row selected.
        setLevelItemsWithSelection(level, items, -1);
    }

    public void clear() {
        selectedPosition = -1;
        level = -1;
        items.clear();
        notifyDataSetChanged();
    }

    public void setLevelItemsWithSelection(int level, List<CheckBuildResObj.DataBean> items,
                                           int selectedPosition) {
        // The new level and selection are set before the rows bind again, so the highlight is
        // correct on the first draw.
        this.level = level;
        this.selectedPosition = selectedPosition;
        if (selectedHolder != null) {
            selectedHolder.nameView.setSelected(false);
            selectedHolder.tagView.setVisibility(View.GONE);
            selectedHolder = null;
        }
        // The entries are copied, so the adapter's list stays separate from the list SelectView
        // keeps.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public CheckBuildResObj.DataBean getSelectedItem() {
        return items.get(selectedPosition);
    }

    public CheckBuildResObj.DataBean getCurrentItem(){
        // Returns the same entry as getSelectedItem.
        return items.get(selectedPosition);
    }

    public int getLevel() {
        return level;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override public long getItemId(int position) {
        return 0L;
    }

    public interface OnItemClickListener {
        void onItemClick(int level, int index);
    }

    private OnItemClickListener listener;

    public void setListener(SelectViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView tagView;

        SelectViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_select_item);
            tagView = (ImageView) itemView.findViewById(R.id.iv_select_tag);
        }
    }
}
