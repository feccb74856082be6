/*
 * Shows house check records as RecyclerView rows, each with avatar, person name, community and
 * room, and opens a tenement detail screen when a row is tapped. onCreateViewHolder and
 * onBindViewHolder hand off to the public createHolder and bindItem, so inflation and binding can
 * also be called directly. The list passed in is kept by reference, so changes to it appear once
 * the adapter is notified.
 */
package com.hikvision.owner.function.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hikvision.owner.R;
import com.hikvision.owner.config.glide.GlideContextTransform;
import com.hikvision.owner.function.main.bean.HouseCheckRes;
import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;
import com.hikvision.owner.function.tenementcheck.tenementdetail.TenementdetailActivity;

import java.util.List;

public class HouseCheckAdapter extends RecyclerView.Adapter<HouseCheckAdapter.HouseCheckVH> {
    private Context context;
    /**
     * Backing rows; bindItem and the row click listener both index into this list by adapter
     * position.
     */
    private List<HouseCheckRes.RowsBean> houseList;

    /**
     * houseList must be non-null because getItemCount reads its size without any check.
     */
    public HouseCheckAdapter(Context context, @NonNull List<HouseCheckRes.RowsBean> houseList ) {
        this.context = context;
        this.houseList = houseList;
    }

    @Override
    public HouseCheckVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HouseCheckVH createHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row RecyclerView layout
        // params, which bindItem later casts to RecyclerView.LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.house_check_item, parent, false);
        return new HouseCheckVH(view);
    }

    @Override
    public void onBindViewHolder(HouseCheckVH holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(HouseCheckVH holder, final int position) {
        // Only the last row gets a 48-pixel right margin, and every other row is reset to 0. The
        // reset matters because holders are recycled: a holder that once showed the last item
        // would otherwise keep its margin. With 5 items, position 4 gets 48 and positions 0 to 3
        // get 0.
        if(position == getItemCount() -1){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            params.rightMargin = 48;
            holder.root.setLayoutParams(params);
        }else{
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            params.rightMargin = 0;
            holder.root.setLayoutParams(params);
        }
        holder.houseCheckHouseAddress.setText(houseList.get(position).getRoom());
        holder.houseCheckHouseName.setText(houseList.get(position).getCommunity());
        //头像
        if(TextUtils.isEmpty(houseList.get(position).getPhotoUrl())){
            // A null or empty photo URL falls back to the bundled default avatar drawable; both
            // branches apply the same GlideContextTransform.
            Glide.with(context).load(R.drawable.img_avatar_man_c).transform(new GlideContextTransform(context)).into(holder.houseCheckAvatar);
        }else{

            Glide.with(context).load(houseList.get(position).getPhotoUrl()).transform(new GlideContextTransform(context)).into(holder.houseCheckAvatar);
        }

        holder.houseCheckName.setText(houseList.get(position).getName());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TenementdetailActivity.class);
                HouseCheckRes.RowsBean bean = houseList.get(position);
                // The house record becomes a tenement check record through a Gson round trip: it
                // is serialised to JSON, then parsed as TenementCheckRes.RowsBean. Only fields
                // whose JSON names match in both classes carry over; the others keep their
                // defaults. The result goes to the detail activity under the key checkObj.
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                TenementCheckRes.RowsBean temp = gson.fromJson(json, TenementCheckRes.RowsBean.class);
                intent.putExtra("checkObj", temp);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return houseList.size();
    }

    /**
     * Holder for one row; ButterKnife.bind fills its annotated fields in the constructor, so they
     * are ready as soon as the holder exists.
     */
    static class HouseCheckVH extends RecyclerView.ViewHolder {
        @BindView(R.id.house_check_avatar)
        ImageView houseCheckAvatar;
        @BindView(R.id.house_check_name)
        TextView houseCheckName;
        @BindView(R.id.house_check_house_name)
        TextView houseCheckHouseName;
        @BindView(R.id.house_check_house_address)
        TextView houseCheckHouseAddress;
        @BindView(R.id.house_check_img)
        ImageView houseCheckImg;
        @BindView(R.id.rlRoot)
        RelativeLayout root;

        public HouseCheckVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
