/*
 * Lists the user's houses as cards in a RecyclerView, each built from a HouseRes.HomeBean.
 * bindHouseViewHolder writes community, room, audit text and person-type badge and marks renewable
 * rows. Taps on the card go to the shared itemClickListener, which finds the bean through the
 * row's position tag, while taps on the status text are handled on their own for renewals. Screens
 * are opened with orderId and roomId, or with the whole bean for renewal.
 */
package com.hikvision.owner.function.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.building.addbuilding.AddBuildingActivity;
import com.hikvision.owner.function.house.housedetail.HousedetailActivity;
import com.hikvision.owner.function.house.resubmit.ResubmitActivity;
import com.hikvision.owner.function.main.bean.HouseRes;

import java.io.Serializable;
import java.util.List;

public class HouseAdapter extends RecyclerView.Adapter {
    private List<HouseRes.HomeBean> houses;
    private Context context;

    /**
     * Elements must be HouseRes.HomeBean: the raw List is stored without checks, and any other
     * element fails with a ClassCastException when bound.
     */
    public HouseAdapter(Context context, @NonNull List houses) {
        this.context = context;
        this.houses = houses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHouseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHouseViewHolder((HouseVH) holder, position);
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }


    public HouseVH createHouseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.house_item, parent, false);
        return new HouseVH(view);
    }

    public void bindHouseViewHolder(HouseVH holder, final int position) {
        // Only the last card gets a 48-pixel right margin; the others are reset to 0 since holders
        // are recycled between positions.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            llp.rightMargin = 48;
            holder.root.setLayoutParams(llp);

        } else {
            RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            llp.rightMargin = 0;
            holder.root.setLayoutParams(llp);
        }

        holder.houseAddress.setText(houses.get(position).getRoom());

        holder.houseName.setText(houses.get(position)
                .getCommunity());//小区名
        // Audit states outside 0 to 4 set no text.
        switch (houses.get(position).getAuditState()) {
            case 0: //小区待业主审核
                holder.houseCheckTv.setText("待业主审核");
                break;
            case 1: //业主审核失败
                holder.houseCheckTv.setText("业主审核不通过");
                break;
            case 2: //小区待物业审核
                holder.houseCheckTv.setText("待物业审核");
                break;
            case 3: //物业审核失败
                holder.houseCheckTv.setText("物业审核不通过");
                break;
            case 4: //审核成功
                holder.houseCheckTv.setText("审核通过");
                break;
        }
        // Person types other than 1 to 3 set no badge image.
        switch (houses.get(position).getPersonType()) {
            case 1:
                holder.person_type_img.setImageResource(R.drawable.img_yezhu);
                break;
            case 2:
                holder.person_type_img.setImageResource(R.drawable.img_zuhu);
                break;
            case 3:
                holder.person_type_img.setImageResource(R.drawable.img_jiashu);
                break;
        }
        // Arrow and background are reset on every bind so that a recycled renewal row does not
        // keep its red style.
        holder.ivArrow.setVisibility(View.GONE);
        holder.llHouseCheck.setBackgroundResource(R.drawable.house_check_bg);
        // A row is a renewal only when renewState is 1 and auditState is 4: those values replace
        // the audit text with the renewal label and show the red style, while renewState 1 with
        // auditState 3 keeps the rejection text.
        if (houses.get(position).getRenewState() == 1 && houses.get(position)
                .getAuditState() == 4) {
            holder.houseCheckTv.setText("续租");
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.llHouseCheck.setBackgroundResource(R.drawable.house_check_bg_red);
        }
        // The tag carries the bound position to itemClickListener, one listener shared by all
        // rows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
        // The status text has its own listener, so a tap on it does not reach the row listener
        // and, outside the renewal case, opens nothing.
        holder.houseCheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houses.get(position).getRenewState() == 1 && houses.get(position)
                        .getAuditState() == 4) {
                    Intent intent = new Intent(context, AddBuildingActivity.class);
                    intent.putExtra("relet", true);
                    // The whole bean is passed as a Serializable extra, so HomeBean must implement
                    // Serializable or this cast throws.
                    intent.putExtra("reletBean", (Serializable) houses.get(position));
                    context.startActivity(intent);
                }
            }
        });

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores views whose tag is missing or not an Integer, so only rows tagged in
            // bindHouseViewHolder act.
            if (v.getTag() == null || !(v.getTag() instanceof Integer))
                return;

            int position = (int) v.getTag();
            HouseRes.HomeBean bean = houses.get(position);

            //审核信息
            if (bean.getAuditState() == 1 || bean
                    .getAuditState() == 3) {
                Intent intent = new Intent(context, ResubmitActivity.class);
                intent.putExtra("orderId", bean.getOrderId());
                intent.putExtra("roomId", bean.getRoomId());
                context.startActivity(intent);
            } else {
                Intent homeDetail = new Intent(context, HousedetailActivity.class);
                homeDetail.putExtra("orderId", bean.getOrderId());
                homeDetail.putExtra("roomId", bean.getRoomId());
                context.startActivity(homeDetail);
            }
        }
    };

    static class HouseVH extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.house_name)
        TextView houseName;//小区名
        @BindView(R.id.house_address)
        TextView houseAddress;//房屋地址
        @BindView(R.id.house_check_tv)
        TextView houseCheckTv;
        @BindView(R.id.person_type_img)
        ImageView person_type_img;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.llHouseCheck)
        LinearLayout llHouseCheck;

        /**
         * Binds the view fields once, when the holder is created.
         */
        public HouseVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
