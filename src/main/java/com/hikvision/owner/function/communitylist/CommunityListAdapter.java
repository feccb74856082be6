/*
 * Renders each CommunityInfo as one inflated community_item row that shows only its name, as the
 * left text of an OptionItemView. The items list comes from the base adapter, and the activity
 * replaces it through setItems.
 */
package com.hikvision.owner.function.communitylist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.commonlib.widget.edittext.OptionItemView;
import com.hikvision.commonlib.widget.recyclerview.BaseRecyclerAdapter;
import com.hikvision.owner.R;
import com.hikvision.owner.function.device.bean.building.CommunityInfo;

public class CommunityListAdapter extends BaseRecyclerAdapter<CommunityInfo,CommunityListAdapter.CommunityItemHolder>{
    public CommunityListAdapter(Context context) {
        super(context);
    }

    @Override
    public CommunityItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new CommunityItemHolder(LayoutInflater.from(context).inflate(R.layout.community_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommunityItemHolder holder, int position) {
     CommunityInfo data =items.get(position);
     holder.optionItemView.setLeftText(data.getName());
    }

    class CommunityItemHolder extends RecyclerView.ViewHolder {
        OptionItemView optionItemView;

        public CommunityItemHolder(View view) {
            super(view);
            // The view is looked up once per holder, so rebinding during scrolling only sets text.
            optionItemView=view.findViewById(R.id.optionItemView);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
}
