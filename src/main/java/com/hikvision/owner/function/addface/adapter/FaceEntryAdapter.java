/*
 * Shows one row per person from a people list: name, phone, room path, face picture, a type badge,
 * a pending-review badge and an expiry mark. setData replaces the whole list and redraws the rows,
 * and bindItem fills a recycled holder for one position. A row tap forwards that position to the
 * single registered listener, if any.
 */
package com.hikvision.owner.function.addface.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.config.glide.GlideContextTransform;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;

import java.util.ArrayList;
import java.util.List;

public class FaceEntryAdapter extends RecyclerView.Adapter {
    private final static String TAG = "FaceEntryAdapter";

    /**
     * Owned by the adapter; setData copies entries into it rather than keeping the caller's list.
     */
    private List<PeopleRegisterListBean.PeopleRegisterRes> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    /**
     * viewType is ignored, since every row uses the same layout; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_people, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(ItemHolder holder, final int position) {
        PeopleRegisterListBean.PeopleRegisterRes item = items.get(position);
        String type;
        String auditState;
        String facePath = item.getFaceUrl();
        holder.nameText.setText(NavUtils.valueOrDash(item.getInhabitantName()));
        holder.phoneText.setText(NavUtils.valueOrDash(item.getMobile()));
        holder.houseText.setText(NavUtils.valueOrDash(item.getRoomPathName()));

        // Placeholder and error image are both the default picture, so a null URL or a failed load
        // still shows it.
        Glide.with(holder.itemView.getContext()).load(facePath).placeholder(R.drawable.people_default_pic).error(R.drawable.people_default_pic).transform(new BitmapTransformation[]{new GlideContextTransform(holder.itemView.getContext())}).into(holder.faceImage);

        // Only 1 and 3 have their own badge; any other value, such as 2 or 0, falls through to the
        // orange tenant badge.
        int personnelType = item.getPersonnelType();
        if(personnelType == 1){
            type = "业主";
            holder.typeText.setText(NavUtils.valueOrDash(type));
            holder.typeText.setTextColor(Color.parseColor("#5897F2"));
            holder.typeText.setBackgroundResource(R.drawable.shape_people_list_status_owner);
        }else if(personnelType == 3){
            type = "家属";
            holder.typeText.setText(NavUtils.valueOrDash(type));
            holder.typeText.setTextColor(Color.parseColor("#08C979"));
            holder.typeText.setBackgroundResource(R.drawable.shape_people_list_status_family_members);
        }else{
            type = "租客";
            holder.typeText.setText(NavUtils.valueOrDash(type));
            holder.typeText.setTextColor(Color.parseColor("#FF9F2E"));
            holder.typeText.setBackgroundResource(R.drawable.shape_people_list_status_tenant);
        }
        // Visibility is set in both branches because holders are recycled; without the GONE branch
        // a row could keep the badge of a previous person. For example, auditState 0 shows the
        // pending badge and any other value hides it.
        if(item.getAuditState() == 0) {
            auditState = "待审核";
            holder.statusText.setText(auditState);
            holder.statusText.setBackgroundResource(R.drawable.shape_people_status_wait);
            holder.statusText.setVisibility(View.VISIBLE);
        }else{
            holder.statusText.setVisibility(View.GONE);
        }

        if(item.isExpire()){
            holder.expireText.setVisibility(View.VISIBLE);
        }else{
            holder.expireText.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind. It reads itemClickListener at tap
        // time, so a listener set later still receives clicks, and it reports the position
        // captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView nameText;
        TextView typeText;
        TextView phoneText;
        TextView houseText;
        TextView statusText;
        TextView expireText;

        /**
         * Views are looked up once per holder, so bindItem avoids repeated findViewById calls.
         */
        ItemHolder(View itemView) {
            super(itemView);

            faceImage = (ImageView) itemView.findViewById(R.id.iv_people_face);
            nameText = (TextView) itemView.findViewById(R.id.tv_people_name);
            typeText = (TextView) itemView.findViewById(R.id.tv_people_type);
            phoneText = (TextView) itemView.findViewById(R.id.tv_people_phone);
            houseText = (TextView) itemView.findViewById(R.id.tv_people_house);
            statusText = (TextView) itemView.findViewById(R.id.tv_people_status);
            expireText = (TextView) itemView.findViewById(R.id.tv_people_expire);

        }
    }

    public void setData(List<PeopleRegisterListBean.PeopleRegisterRes> people) {
        // A null list is ignored and leaves the current rows shown; an empty list clears them.
        if (people == null) {
            Log.d(TAG, "setData: data is empty!");
            return;
        }

        this.items.clear();
        this.items.addAll(people);
        // notifyDataSetChanged rebinds the visible rows, which also refreshes the positions their
        // click listeners captured.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
