/*
 * Backs the community search list. It holds whatever list setItems last received and shows each
 * entry's name in a recycled row. The activity replaces the list on each result and then calls
 * notifyDataSetChanged, because the adapter never signals changes itself.
 */
package com.hikvision.owner.function.register.checkcommunity;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CommunityResObj;

import java.util.List;

public class CheckCommunityAdapter extends BaseAdapter {
    /**
     * Null until setItems runs; getCount treats that as zero rows.
     */
    private List<CommunityResObj.DataBean> items;
    private Context context;
    public CheckCommunityAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CommunityResObj.DataBean> items) {
        // Keeps the caller's list itself, so later edits to that list appear after the next
        // notify.
        this.items = items;
    }

    public List<CommunityResObj.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes items is set; a list that is still null reports zero rows, so no positions exist
        // to ask for.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its holder rides in the view's
        // tag, so recycled rows skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommunityResObj.DataBean bean = (CommunityResObj.DataBean) getItem(position);
        holder.name.setText(bean.getName());

        return convertView;
    }

    @LayoutRes
    private int getItemLayoutId() {
        return R.layout.check_community_item;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
