/*
 * Feeds the RecyclerView of registered people. Each row shows the face, name, phone, house path, a
 * type label, a pending-audit badge and an expired tag from one list entry. A long press reveals
 * that row's delete button. The adapter remembers at most one revealed button with its position,
 * closes it before another opens, and swallows the next tap on another row just to close it. Item
 * taps and delete taps reach OnPeopleActionListener as adapter positions, and setData replaces the
 * whole list at once.
 */
package com.hikvision.owner.function.addpeople.list.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.config.glide.GlideContextTransform;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;

import java.util.ArrayList;
import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter {

    private static final String TAG = "PeopleAdapter";

    /**
     * The adapter's own copy of the rows, cleared and refilled by setData.
     */
    private List<PeopleRegisterListBean.PeopleRegisterRes> items = new ArrayList<>();

    private OnPeopleActionListener itemListener;

    // 标识正在进行删除操作的item位置
    private int expandedPosition = -1;

    // 标识正展开的删除按钮
    private FrameLayout expandedMenu;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_people, parent, false);
        return new PeopleViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PeopleViewHolder viewHolder = (PeopleViewHolder) holder;

        PeopleRegisterListBean.PeopleRegisterRes item = this.items.get(position);
        String faceUrl = item.getFaceUrl();

        viewHolder.nameText.setText(NavUtils.valueOrDash(item.getInhabitantName()));
        // 加粗
        viewHolder.nameText.getPaint().setFakeBoldText(true);
        viewHolder.phoneText.setText(NavUtils.valueOrDash(item.getMobile()));
        viewHolder.houseText.setText(NavUtils.valueOrDash(item.getRoomPathName()));

        // 头像显示
        Glide.with(viewHolder.itemView.getContext())
                .load(faceUrl)
                .placeholder(R.drawable.people_default_pic)
                .error(R.drawable.people_default_pic)
                .transform(new BitmapTransformation[]{new GlideContextTransform(viewHolder.itemView.getContext())})
                .into(viewHolder.faceImage);

        // 人员状态
        int type = item.getPersonnelType();
        // Type 1 gets the 业主 label and type 3 the 家属 label; any other value, such as 0 or 2, falls
        // to the 租客 label. Each branch sets the text, color and background so a recycled row never
        // keeps the previous person's style.
        switch (type) {
            case 1:
                viewHolder.typeText.setText(NavUtils.valueOrDash("业主"));
                viewHolder.typeText.setTextColor(Color.parseColor("#5897F2"));
                viewHolder.typeText.setBackgroundResource(R.drawable.shape_people_list_status_owner);
                break;
            case 3:
                viewHolder.typeText.setText(NavUtils.valueOrDash("家属"));
                viewHolder.typeText.setTextColor(Color.parseColor("#08C979"));
                viewHolder.typeText.setBackgroundResource(R.drawable.shape_people_list_status_family_members);
                break;
            default:
                viewHolder.typeText.setText(NavUtils.valueOrDash("租客"));
                viewHolder.typeText.setTextColor(Color.parseColor("#FF9F2E"));
                viewHolder.typeText.setBackgroundResource(R.drawable.shape_people_list_status_tenant);
                break;
        }

        // 审核状态
        int status = item.getAuditState();
        // Only auditState 0 shows the badge. Any other value hides it, which also clears a badge
        // left on a recycled row.
        if (status == 0) {
            viewHolder.statusText.setText("待审核");
            viewHolder.statusText.setBackgroundResource(R.drawable.shape_people_status_wait);
            viewHolder.statusText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusText.setVisibility(View.GONE);
        }

        // 是否过期
        if (item.isExpire()) {
            viewHolder.expireText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.expireText.setVisibility(View.GONE);
        }

        // A recycled row of another person closes the delete button it showed.
        if (viewHolder.deleteMenu == expandedMenu && position != expandedPosition) {
            // Example: the button was opened on row 2 and this holder now binds row 14, so the
            // button is hidden and the shared state goes back to -1 and null.
            closeExpandedMenu();
        }

        // item触摸点击监听
        viewHolder.itemView.setOnClickListener(v -> {
            // 如果有展开的删除功能，先把其关闭
            if (expandedPosition != position) {
                // Example: a button is open on row 2 and the user taps row 5, so the button closes
                // and the tap ends here without onItemClick. A tap on row 2 itself skips this
                // block and reaches the listener with its button still open. With nothing open,
                // closeExpandedMenu returns false and the tap goes through.
                boolean isClosed = closeExpandedMenu();
                if (isClosed) {
                    return;
                }
            }
            // 其他情况调用监听
            if (itemListener != null) {
                // Passes on the position captured when this row was bound.
                itemListener.onItemClick(position);
            }
        });

        // 长按显示删除功能(关闭其他item的口，开启自己的)
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Runs before the fields are overwritten, so the previously open button is hidden
                // rather than just forgotten.
                closeExpandedMenu(); // 如果有其他item的删除口展开，关闭
                syncMenuHeight(viewHolder); // 同步高度
                viewHolder.deleteMenu.setVisibility(View.VISIBLE); // 删除显示
                expandedMenu = viewHolder.deleteMenu; // 记录展开的功能
                expandedPosition = position; // 记录位置
                // Returning true consumes the press, so the row's click listener does not also
                // fire.
                return true;
            }
        });

        // 删除按钮的监听
        viewHolder.deleteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden afterwards, but expandedMenu and expandedPosition stay set.
                // closeExpandedMenu later sees the hidden view and returns false, so the next tap
                // on another row is not swallowed.
                if (itemListener != null) {
                    itemListener.onDeleteClick(position);
                }
                // 点击后关闭删除按钮
                viewHolder.deleteMenu.setVisibility(View.GONE);
            }
        });
    }

    // 删除按钮显示时，将其高度同步为itemView的高度
    private void syncMenuHeight(PeopleViewHolder viewHolder) {
        // 获取itemView的高度
        int itemHeight = viewHolder.itemView.getHeight();

        // The cast requires fl_people_delete to sit directly inside a RelativeLayout. Stretching
        // the button to the row's measured height makes it cover the whole row; a row not yet laid
        // out reports 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.deleteMenu.getLayoutParams();
        layoutParams.height = itemHeight;
        viewHolder.deleteMenu.setLayoutParams(layoutParams);
    }

    // 如果有展开的删除按钮，关闭；如果已经关闭，返回false
    public boolean closeExpandedMenu() {
        // A position of -1 or a null menu means nothing is open. A button already hidden by its
        // own delete tap also counts as closed and returns false.
        if (expandedPosition == -1 || expandedMenu == null
                || expandedMenu.getVisibility() != View.VISIBLE) {
            // 当前没有item的删除展开
            return false;
        }
        // 关闭正展开的删除功能
        expandedMenu.setVisibility(View.GONE);
        expandedPosition = -1;
        expandedMenu = null;

        return true;
    }

    public void setData(List<PeopleRegisterListBean.PeopleRegisterRes> items) {
        // A null list is logged and ignored, leaving the current rows in place, while an empty
        // list clears them.
        if (items == null) {
            Log.d(TAG, "setData: data is empty!");
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        // Redraws every row, and onBindViewHolder then resets each row's labels and listeners.
        notifyDataSetChanged();
    }

    public void setActionListener(OnPeopleActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Looks up the row's views once when the holder is created; onBindViewHolder only updates
     * them.
     */
    class PeopleViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView nameText;
        TextView phoneText;
        TextView typeText;
        TextView statusText;
        TextView expireText;
        TextView houseText;
        FrameLayout deleteMenu;

        PeopleViewHolder(View rootView) {
            super(rootView);
            faceImage = (ImageView) rootView.findViewById(R.id.iv_people_face);
            nameText = (TextView) rootView.findViewById(R.id.tv_people_name);
            typeText = (TextView) rootView.findViewById(R.id.tv_people_type);
            phoneText = (TextView) rootView.findViewById(R.id.tv_people_phone);
            houseText = (TextView) rootView.findViewById(R.id.tv_people_house);
            statusText = (TextView) rootView.findViewById(R.id.tv_people_status);
            expireText = (TextView) rootView.findViewById(R.id.tv_people_expire);
            deleteMenu = (FrameLayout) rootView.findViewById(R.id.fl_people_delete);
        }
    }

    /**
     * Both callbacks receive the adapter position captured when the row was last bound.
     */
    public interface OnPeopleActionListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }
}
