/*
 * Shows a list of resident audit orders, one row per RowsBean, with the name, community and room,
 * an identity badge and an audit-state label. The RecyclerView asks onCreateViewHolder for a row,
 * which inflates tenement_check_item into a TenementCheckVH. It then calls onBindViewHolder, which
 * passes the holder to bindItem to fill it from the row at that position.
 */
package com.hikvision.owner.function.tenementcheck.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;

import java.util.List;

public class TenementCheckAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy, so getItemCount and bindItem see the caller's
     * later changes to it.
     */
    private List<TenementCheckRes.RowsBean> items;

    private Context context;

    public TenementCheckAdapter(Context context, @NonNull List<TenementCheckRes.RowsBean> list) {

        this.context = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders and always
        // returns a TenementCheckVH.
        bindItem((TenementCheckVH) holder, position);
    }

    public TenementCheckVH inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates the row with the parent's layout params but leaves attaching it
        // to the RecyclerView.
        View vg = LayoutInflater.from(context).inflate(R.layout.tenement_check_item, parent, false);
        return new TenementCheckAdapter.TenementCheckVH(vg);
    }


    public void bindItem(TenementCheckVH vh, int position) {

        vh.tenementName.setText(items.get(position).getName());
        vh.tenementAddress.setText(items.get(position).getCommunity() + " " + items.get(position).getRoom());

        // Person type 1 is owner, 2 is tenant and 3 is family member, each with its own badge
        // background. Any other value leaves the badge text and background as they were.
        switch (items.get(position).getPersonType()) {
            case 1:
                vh.tenementIdentity.setText("业主");
                vh.tenementIdentity.setBackgroundResource(R.drawable.bg_identity_owner);
                break;
            case 2:
                vh.tenementIdentity.setText("租客");
                vh.tenementIdentity.setBackgroundResource(R.drawable.bg_identity_tenant);
                break;
            case 3:
                vh.tenementIdentity.setText("家属");
                vh.tenementIdentity.setBackgroundResource(R.drawable.bg_identity_family);
                break;
        }

        // States 0 and 2 both read as pending and 1 and 3 both as not passed, so the row shows no
        // difference between the owner stage and the property stage. Only 4 reads as passed. Any
        // other value leaves the label unchanged.
        switch (items.get(position).getAuditState()) {
            case 0:
            case 2:
                vh.alreadyCheckOrNot.setText("待审核");
                vh.alreadyCheckOrNot.setTextColor(Color.parseColor("#5897F2"));
                break;
            case 1:
            case 3:
                vh.alreadyCheckOrNot.setText("未通过");
                vh.alreadyCheckOrNot.setTextColor(ContextCompat.getColor(context, R.color.no_use_text_color));
                break;
            case 4:
                vh.alreadyCheckOrNot.setText("已通过");
                vh.alreadyCheckOrNot.setTextColor(ContextCompat.getColor(context, R.color.no_use_text_color));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TenementCheckVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tenement_name)
        TextView tenementName;
        @BindView(R.id.tenement_identity)
        TextView tenementIdentity;
        @BindView(R.id.tenement_address)
        TextView tenementAddress;
        @BindView(R.id.already_check_or_not)
        TextView alreadyCheckOrNot;

        public TenementCheckVH(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through
            // TenementCheckAdapter$TenementCheckVH_ViewBinding, so they are ready before bindItem
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
