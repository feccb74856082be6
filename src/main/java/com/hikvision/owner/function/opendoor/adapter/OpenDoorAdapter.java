/*
 * Shows access points as RecyclerView cards whose height comes from the screen width, each with
 * name, position text, a Glide-loaded background picture, a mark for commonly used points and an
 * open-door button. A button click goes to the registered OpenDoorClickListener, and only a true
 * return stores that row in selectedPosition. The click itself requests no redraw.
 * setSelectedDrawable then refreshes the stored row, which shows that drawable, while other rows
 * show an icon chosen from the item's opendoorStatus. getSelectedItem reads the same
 * selectedPosition.
 */
package com.hikvision.owner.function.opendoor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.owner.R;
import com.hikvision.owner.function.opendoor.bean.OpenDoorRes;

import java.util.List;

/**
 * 门禁界面的 RecyclerView 的适配器
 */
public class OpenDoorAdapter extends RecyclerView.Adapter<OpenDoorAdapter.OpenDoorVH> {

    private static final String TAG = "OpenDoorAdapter";
    /**
     * Kept by reference, not copied, so getItemCount and every bind see the caller's list as it
     * currently is.
     */
    private List<OpenDoorRes.OpenDoorBean> items;
    private Context context;
    /**
     * May stay null, in which case button clicks are ignored.
     */
    private OpenDoorClickListener listener;
    // 屏幕宽度，用于计算条目高度
    private int screenWidth;

    //选中item的位置
    private int selectedPosition = -1;
    /**
     * While null, the selected row falls back to its status icon like any other row.
     */
    private Drawable selectedDrawable = null;

    public OpenDoorAdapter(Context context, @NonNull List<OpenDoorRes.OpenDoorBean> items) {
        this.context = context;
        this.items = items;

        // The width is read once here, and every row created later uses that value.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //noinspection deprecation
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    //设置选中条目的图片
    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;

        //更新选中条目
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            notifyItemChanged(selectedPosition);
        }
    }

    //创建条目的ViewHolder，条目高度为屏幕宽度的一半
    public OpenDoorVH inflateViewHolder(ViewGroup parent, int viewType) {
        OpenDoorVH vh;
        View view = LayoutInflater.from(context).inflate(R.layout.open_door_item, parent, false);
        // Rows are half the width in pixels, e.g. a 1080 px wide screen gives 540 px rows. The
        // layout params exist because the layout is inflated against parent with attachToRoot
        // false.
        view.getLayoutParams().height = screenWidth / 2;
        vh = new OpenDoorVH(view);
        return vh;
    }

    @Override
    public OpenDoorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindOpenDoorItem(OpenDoorVH holder, @SuppressLint("RecyclerView") final int position) {
        holder.openDoorAddress.setText(items.get(position).getPosition());
        holder.openDoorName.setText(items.get(position).getName());

        // 加载门禁背景图片
        String picUrl = items.get(position).getPicUrl();
        int defaultImg;
        if (items.get(position).getType() == 1) {
            // 类型1使用大门默认图
            defaultImg = R.drawable.default_door_agte;
        } else {
            // 其他类型使用单元门默认图
            defaultImg = R.drawable.default_door_unit;
        }
        // One default image is used both while the picture loads and when loading fails.
        Glide.with(context).load(picUrl).placeholder(defaultImg).error(defaultImg).into(holder.openDoorBg);

        // 判断是否是常用设备
        if (items.get(position).isCommonlyUsed()) {
            //常用权限点
            holder.commonlyUsedImg.setVisibility(View.VISIBLE);
        } else {
            // Set on both branches because holders are recycled and may still show the mark from
            // another item.
            holder.commonlyUsedImg.setVisibility(View.GONE);
        }

        // 点击监听
        holder.openDoorBtn.setOnClickListener(v -> {
            // With no listener, or a false return, the selection stays unchanged.
            if (null == listener || !listener.onOpenDoorClick(position)) {
                return;
            }
            //保存选中条目
            selectedPosition = position;
        });

        //选中状态UI
        if (selectedPosition == position && selectedDrawable != null) {
            // Selection takes precedence over the open status, but only once a drawable has been
            // supplied.
            holder.openDoorImg.setVisibility(View.VISIBLE);
            holder.openDoorImg.setBackground(selectedDrawable);

        } else {
            // Status 1 and 0 each pick a fixed icon, and -1 hides the icon.
            switch (items.get(position).opendoorStatus) {
                case 1:
                    // 开门成功
                    holder.openDoorImg.setVisibility(View.VISIBLE);
                    holder.openDoorImg.setBackground(ContextCompat.getDrawable(context, R.drawable.img_menkai));
                    break;
                case 0:
                    // 开门失败
                    holder.openDoorImg.setVisibility(View.VISIBLE);
                    holder.openDoorImg.setBackground(ContextCompat.getDrawable(context, R.drawable.img_kmshibai));
                    break;
                case -1:
                    Log.d(TAG, "onBindViewHolder: UNKNOW");
                    holder.openDoorImg.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Returns null when nothing is selected or the stored position is outside the current list.
     */
    public OpenDoorRes.OpenDoorBean getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return items.get(selectedPosition);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnOpenDoorClickListener(OpenDoorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OpenDoorVH holder, @SuppressLint("RecyclerView") int position) {
        bindOpenDoorItem(holder, position);
    }

    //自定义RecyclerView的ViewHolder
    public static class OpenDoorVH extends RecyclerView.ViewHolder {
        @BindView(R.id.open_door_name)
        TextView openDoorName;
        @BindView(R.id.open_door_address)
        TextView openDoorAddress;
        @BindView(R.id.iv_open_door_bg)
        ImageView openDoorBg;
        @BindView(R.id.open_door_img)
        ImageView openDoorImg;
        @BindView(R.id.iv_commonly_used)
        ImageView commonlyUsedImg;          // 常用设备
        @BindView(R.id.open_door_btn)
        TextView openDoorBtn;

        OpenDoorVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are ready before any bind.
            ButterKnife.bind(this, itemView);
        }
    }

    //响应点击事件的接口
    public interface OpenDoorClickListener {
        //返回true表示接受本次点击，更改选中状态
        boolean onOpenDoorClick(int position);
    }

}
