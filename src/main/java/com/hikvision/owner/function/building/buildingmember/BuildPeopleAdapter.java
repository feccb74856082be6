/*
 * Renders a list of room members as rows, each with a role badge, name, phone and delete button.
 * getView reuses recycled rows through a ViewHolder kept in the view tag. It labels and colors the
 * badge from the person's personnelType and decides delete visibility from the mode field. Tapping
 * delete reports the row position to the listener set by setDeleteListener, and the caller maps
 * that position back to a person.
 */
package com.hikvision.owner.function.building.buildingmember;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.widget.button.RoundButton;
import com.hikvision.owner.R;
import com.hikvision.owner.function.building.bean.QueryUserResObj;

import java.util.List;

public class BuildPeopleAdapter extends BaseAdapter {

    private Context context;
    private List<QueryUserResObj.DataBean> people;
    OnDeleteListener deleteListener;
    /**
     * 1 switches on delete mode; any other value, including the default 0, hides every delete
     * button.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public BuildPeopleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference without refreshing the list; the caller must call
     * notifyDataSetChanged for the rows to change.
     */
    public void setPeople(List<QueryUserResObj.DataBean> people) {
        this.people = people;
    }

    public List<QueryUserResObj.DataBean> getPeople() {
        return people;
    }

    @Override
    public int getCount() {
        return people == null ? 0 : people.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null check, but with a null list getCount reports 0, so no row asks for an item.
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when people is reordered or shortened.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        QueryUserResObj.DataBean item = (QueryUserResObj.DataBean) getItem(position);
        // 1 is owner, 2 tenant and 3 family member; any other value is shown as owner. The
        // visibility set here is overwritten below by the mode check.
        switch (item.getPersonnelType()) {
            case 1:
                holder.tv_role.setText("业主");
                holder.tv_role.setSolidColor(context.getResources().getColor(R.color.manager_yezhu_color));
                holder.delete.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_role.setText("租客");
                holder.tv_role.setSolidColor(context.getResources().getColor(R.color.manager_zhuhu_color));
                holder.delete.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tv_role.setText("家属");
                holder.tv_role.setSolidColor(context.getResources().getColor(R.color.manager_jiashu_color));
                holder.delete.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tv_role.setText("业主");
                holder.tv_role.setSolidColor(context.getResources().getColor(R.color.manager_yezhu_color));
                holder.delete.setVisibility(View.GONE);
                break;

        }
        // Set again on every bind, so a recycled row reports its current position and not the one
        // it was first created for.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        });

        holder.name.setText(item.getName());
        holder.phone.setText(item.getPhone());
        // Example: mode 1 with type 3 shows delete, and mode 1 with type 7 also shows it even
        // though the badge reads owner, because only type 1 is excluded; mode 0 hides it for
        // everyone.
        if (mode == 1) {//删除模式

            if (item.getPersonnelType() != 1) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }

        } else {//默认是关闭状态
            holder.delete.setVisibility(View.GONE);
        }

        return view;
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    static class ViewHolder {
        @BindView(R.id.tv_role)
        RoundButton tv_role;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.delete)
        TextView delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @LayoutRes
    private int getLayoutId() {
        return R.layout.build_people_item;
    }

    public interface OnDeleteListener {
        /**
         * 删除
         */
        void onDelete(int position);
    }
}
