/*
 * Backs a list of door-open records: setRecords replaces the adapter's own list and tells the view
 * to refresh, and getView fills each row with the record's member name, open time and lock mode.
 * Each row keeps a ViewHolder2 in its tag, so recycled rows skip the view lookups.
 */
package com.hikvision.owner.function.lock.record.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.record.bean.LockRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁记录
 */

public class LockRecordAdapter extends BaseAdapter {

  /**
   * Owned by the adapter. setRecords copies the entries in rather than keeping the caller's list,
   * so later changes to that list stay hidden until setRecords runs again.
   */
  private List<LockRecordBean> records;

  public LockRecordAdapter() {
    records = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return records.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder2 viewHolder;
    // A row is inflated only when no recycled view is passed in. The holder is stored as the tag
    // so that reused rows go straight to binding.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_lock_record, parent, false);
      viewHolder = new ViewHolder2(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder2) convertView.getTag();
    }
    LockRecordBean record = records.get(position);
    viewHolder.memberName.setText(record.getMemberName());
    viewHolder.openTime.setText(record.getOpenTime());
    viewHolder.lockMode.setText(record.getLockMode());
    return convertView;
  }

  public void setRecords(List<LockRecordBean> records) {
    // Clearing before addAll means an empty list leaves the adapter empty. A null list empties it
    // and then throws from addAll.
    this.records.clear();
    this.records.addAll(records);
    notifyDataSetChanged();
  }

  class ViewHolder2 {

    TextView lockMode;
    TextView openTime;
    TextView memberName;

    ViewHolder2(View v) {
      memberName = (TextView) v.findViewById(R.id.tv_open_door_name);
      lockMode = (TextView) v.findViewById(R.id.tv_open_door_type);
      openTime = (TextView) v.findViewById(R.id.tv_open_door_time);
    }
  }
}
