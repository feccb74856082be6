/*
 * Feeds the lock-people list rows. Each row shows a member's name and a grid of that member's lock
 * modes. The list is replaced as a whole through setPeople, and getView reuses row views through a
 * holder stored in the view's tag.
 */
package com.hikvision.owner.function.lock.people.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.people.bean.LockPeopleBean;

import java.util.ArrayList;
import java.util.List;

public class LockPeopleAdapter extends BaseAdapter {

    /**
     * Starts empty, so the ListView shows no rows before setPeople is called.
     */
    List<LockPeopleBean> peopleList = new ArrayList<>();

    @Override
    public int getCount() {
        return peopleList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object or stable ID is exposed; rows are built straight from peopleList by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LockPeopleViewHolder holder;
        // A recycled row already carries its holder in its tag, so only new rows are inflated and
        // looked up.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_people,
                    viewGroup, false);
            holder = new LockPeopleViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LockPeopleViewHolder) view.getTag();
        }
        List<String> memberModes = peopleList.get(i).getLockMode();

        holder.nameView.setText(peopleList.get(i).getMemberName());
        // A grid adapter is set when the member has at least one mode; otherwise the grid is cleared.
        if (memberModes != null && memberModes.size() != 0) {
            // A new grid adapter is built on every bind, even when the row view is recycled.
            LockPeopleGridAdapter gridAdapter = new LockPeopleGridAdapter(memberModes);
            holder.gridView.setAdapter(gridAdapter);
        } else {
            holder.gridView.setAdapter(null);
        }
        return view;
    }

    /**
     * Caches the name and grid views of one row, so findViewById runs once for each inflated row.
     */
    class LockPeopleViewHolder {

        TextView nameView;
        GridView gridView;

        LockPeopleViewHolder(View inflate) {
            nameView = (TextView) inflate.findViewById(R.id.tv_lock_people_name);
            gridView = (GridView) inflate.findViewById(R.id.gv_lock_people);
        }
    }

    public void setPeople(List<LockPeopleBean> peopleList) {
        // The caller's list is kept by reference rather than copied, and notifyDataSetChanged
        // redraws the rows.
        this.peopleList = peopleList;
        notifyDataSetChanged();
    }
}
