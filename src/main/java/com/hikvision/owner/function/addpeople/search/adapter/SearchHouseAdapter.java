/*
 * Shows each house search result as one row with its path name, and passes row taps to an optional
 * listener as list positions. setHouses replaces the whole list and redraws every row.
 */
package com.hikvision.owner.function.addpeople.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.search.bean.SearchHouseListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHouseAdapter extends RecyclerView.Adapter<SearchHouseAdapter.HouseViewHolder> {

  private static final String TAG = "SearchHouseAdapter";

  private OnHouseClickListener listener;
  private List<SearchHouseListBean.SearchHouseBean> houses
      = new ArrayList<>();
  private String keyword;

  @Override
  public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v = inflater.inflate(R.layout.item_house_search, parent, false);
    return new HouseViewHolder(v);
  }

  @Override
  public void onBindViewHolder(HouseViewHolder holder, int position) {
    String pathName = houses.get(position).getPathName();
    holder.nameView.setText(NavUtils.valueOrDash(pathName));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          // The position is the one captured when the row was bound, so the listener should look
          // it up in the list last passed to setHouses.
          listener.onHouseClick(position);
        }
      }
    });
  }

  @Override public int getItemCount() {
    return houses.size();
  }

  public void setHouses(List<SearchHouseListBean.SearchHouseBean> houseBeans,String keyword) {
    this.keyword = keyword;
    // The entries are copied into the adapter's own list, so later changes to the caller's list
    // show only after another setHouses call; a null list makes addAll throw.
    houses.clear();
    houses.addAll(houseBeans);
    notifyDataSetChanged();
  }

  public void setListener(OnHouseClickListener listener) {
    this.listener = listener;
  }

  @Override public long getItemId(int position) {
    return 0L;
  }

  class HouseViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;

    HouseViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_name);
    }
  }

  public interface OnHouseClickListener {
    void onHouseClick(int position);
  }
}
