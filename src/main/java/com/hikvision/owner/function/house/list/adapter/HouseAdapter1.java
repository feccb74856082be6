/*
 * Shows a list of HouseRes.HomeBean rows in a RecyclerView, each with community, room, an
 * audit-status label and a person-type icon and label. The caller owns the list and the delete
 * listener, and the adapter only reads them. Delete mode is a flag read during binding. Tapping a
 * row's delete icon reports its position through OnDeleteListener, and tapping the status label of
 * a row with renewState 1 and auditState 4 opens AddHouseActivity.
 */
package com.hikvision.owner.function.house.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.house.add.AddHouseActivity;
import com.hikvision.owner.function.main.bean.HouseRes;

import java.util.List;

public class HouseAdapter1 extends RecyclerView.Adapter {
    private OnDeleteListener listener;
    private boolean deleteMode = false;

    private Context context;

    /**
     * Held by reference, not copied. getItemCount and every bind read the caller's current list,
     * so changes to it only show after a notify call.
     */
    private List<HouseRes.HomeBean> houses;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every row uses house_item1, which is what lets onBindViewHolder
        // cast each holder to HouseVH.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HouseVH) holder, position);
    }

    public HouseAdapter1(Context context, @NonNull List<HouseRes.HomeBean> houses, OnDeleteListener listener) {
        this.context = context;
        this.houses = houses;
        this.listener = listener;
    }

    /**
     * Only stores the flag. ivDelete visibility follows it on the next bind of each row, so
     * callers refresh the adapter after switching.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public HouseVH createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.house_item1, parent, false);
        return new HouseVH(view);
    }

    public void bindItem(HouseVH holder, int position) {
        holder.houseAddress.setText(houses.get(position).getRoom());
        holder.houseName.setText(houses.get(position).getCommunity());

        // Set on every bind because holders are recycled; otherwise a holder reused from another
        // row would keep its old visibility.
        holder.ivDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);

        // Maps auditState 0 to 4 to the status label. The renewal check below runs after this
        // switch and can replace the label.
        switch (houses.get(position).getAuditState()) {
            case 0:
                holder.houseCheckTv.setText("待业主审核");
                break;
            case 1:
                holder.houseCheckTv.setText("业主审核未通过");
                break;
            case 2:
                holder.houseCheckTv.setText("待物业审核");
                break;
            case 3:
                holder.houseCheckTv.setText("物业审核未通过");
                break;
            case 4:
                holder.houseCheckTv.setText("审核通过");
                break;
        }

        // personType 1, 2 and 3 each set both an icon and a label; other values set neither.
        switch (houses.get(position).getPersonType()) {
            case 1:
                holder.person_type_img.setImageResource(R.drawable.img_yezhu);
                holder.houseType.setText("业主");
                break;
            case 2:
                holder.person_type_img.setImageResource(R.drawable.img_zuhu);
                holder.houseType.setText("租客");
                break;
            case 3:
                holder.person_type_img.setImageResource(R.drawable.img_jiashu);
                holder.houseType.setText("家属");
                break;
            default:
                break;
        }

        // Arrow and background are reset to their defaults before the check, so a recycled holder
        // that last showed a renewal row does not keep the red background or the arrow.
        holder.ivArrow.setVisibility(View.GONE);
        holder.llHouseCheck.setBackgroundResource(R.drawable.house_check_bg);
        // Example: renewState 1 with auditState 4 replaces the approved label with the renewal
        // text and shows the arrow and red background. renewState 1 with auditState 2 keeps the
        // audit label and the defaults.
        if (houses.get(position).getRenewState() == 1 && houses.get(position).getAuditState() == 4) {
            holder.houseCheckTv.setText("续租");
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.llHouseCheck.setBackgroundResource(R.drawable.house_check_bg_red);
        }

        // The lambda captures the position passed to this bind, so onDelete reports the row's
        // position as of its last bind.
        holder.ivDelete.setOnClickListener(view -> {
            if (listener != null) listener.onDelete(position);
        });

        // The tap checks renewState and auditState as the label does, then starts AddHouseActivity
        // with HOUSE_TYPE 3 and this row's bean.
        holder.houseCheckTv.setOnClickListener(view -> {
            if (houses.get(position).getRenewState() == 1 && houses.get(position).getAuditState() == 4) {
                Intent intent = new Intent(context, AddHouseActivity.class);
                intent.putExtra(HouseConstants.HOUSE_TYPE, 3);
                intent.putExtra(HouseConstants.HOUSE_DATA, houses.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    static class HouseVH extends RecyclerView.ViewHolder {
        @BindView(R.id.house_type)
        TextView houseType;
        @BindView(R.id.house_name)
        TextView houseName;
        @BindView(R.id.house_address)
        TextView houseAddress;
        @BindView(R.id.house_check_tv)
        TextView houseCheckTv;
        @BindView(R.id.person_type_img)
        ImageView person_type_img;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.llHouseCheck)
        LinearLayout llHouseCheck;

        HouseVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
