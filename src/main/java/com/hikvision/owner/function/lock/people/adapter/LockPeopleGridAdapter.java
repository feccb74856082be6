/*
 * Fills a member's mode grid with one text cell for each string in the given list.
 */
package com.hikvision.owner.function.lock.people.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.owner.R;

import java.util.List;

public class LockPeopleGridAdapter extends BaseAdapter {
    private static final String TAG = "LockPeopleGridAdapter";
    /**
     * Must be non-null: getCount calls size on it. The row adapter only passes non-empty lists.
     */
    private List<String> openTypes;


    public LockPeopleGridAdapter(List<String> openTypes) {
        this.openTypes = openTypes;
    }

    @Override
    public int getCount() {
        return openTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Logs each cell position as it is built.
        Log.d(TAG, "getView: "+i);
        // The recycled view parameter is ignored, so a new cell is inflated on every call.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_peopel_grid,
                viewGroup, false);
        TextView tv = view.findViewById(R.id.tv_lock_people_open_door_type);
        tv.setText(openTypes.get(i));
        return view;
    }
}
