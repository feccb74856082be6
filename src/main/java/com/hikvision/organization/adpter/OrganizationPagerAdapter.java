/*
 * Drives a ViewPager that walks down an area tree one level per page. areaList holds the chain of
 * areas opened so far, and page i lists the children of areaList[i] in its own RecyclerView.
 * Tapping a child first trims every page after the current one. It then either records a final
 * choice (a child with no children, or any child of type 3) and reports it through the selected
 * listener, or appends the child as a new page and scrolls to it. selectedPositemCount keeps, per
 * page, the index of the highlighted row and is trimmed together with areaList.
 */
package com.hikvision.organization.adpter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.commonlib.widget.recyclerview.BaseRecyclerAdapter;
import com.hikvision.organization.R;
import com.hikvision.organization.bean.AreaObj;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 分组适配器
 */
public class OrganizationPagerAdapter extends PagerAdapter {

    private OnAreaListChangedListener areaListChangedListener;
    private OnAreaSelectedListener areaSelectedListener;
    /**
     * Final, and passed as-is to onAreaListChanged, so listeners hold the live list and see every
     * later add or trim.
     */
    private final List<AreaObj> areaList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * 每个view的选中节点的位置，区域属于第几层
     */
    private List<Integer> selectedPositemCount;

    public OrganizationPagerAdapter(ViewPager vp) {
        viewPager = vp;
        selectedPositemCount = new ArrayList<>();
    }

    public void setOnAreaListChangedListener(OnAreaListChangedListener listener) {
        areaListChangedListener = listener;
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        areaSelectedListener = listener;
    }


    /**
     * Appends a level as a new last page. The highlight list is not extended here, so the new page
     * shows no highlighted row until one is tapped.
     */
    public void addArea(AreaObj areaObj) {
        areaList.add(areaObj);
        notifyDataSetChanged();

        if (areaListChangedListener != null) {
            areaListChangedListener.onAreaListChanged(areaList);
        }
    }

    @Override
    public int getCount() {
        return areaList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rv = new RecyclerView(container.getContext());
        rv.setLayoutManager(new LinearLayoutManager(container.getContext()));
        rv.setAdapter(new BaseRecyclerAdapter(container.getContext()) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int innerPosition) {
                bindAreaViewHolder((AreaViewHolder) holder, innerPosition);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createAreaViewHolder(parent, viewType);
            }

            @NonNull
            public AreaViewHolder createAreaViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.ym_organization_store_item, parent, false);
                return new AreaViewHolder(view);
            }

            public void bindAreaViewHolder(@NonNull AreaViewHolder holder, int innerPosition) {
                // position is the page index captured by instantiateItem. The size check covers
                // pages with no recorded choice. Example: with selectedPositemCount = [2], page 0
                // highlights row 2 and page 1 highlights nothing.
                if (position < selectedPositemCount.size() && selectedPositemCount.get(position) == innerPosition) {
                    holder.nameView.setTextColor(holder.nameView.getContext().getResources().getColor(R.color.ym_organization_tab_h));
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.nameView.setTextColor(holder.nameView.getContext().getResources().getColor(R.color.ym_organization_tab_nor));
                    holder.selectedIcon.setVisibility(View.GONE);
                }
                holder.nameView.setText(areaList.get(position).getChildAreaList().get(innerPosition).getAreaName());
                // The closure captures both the page index and the row index, so a tap always acts
                // on the row as it was last bound.
                holder.setAction(() -> {
                    // Tapping on any page but the last discards deeper levels. Example: with 4
                    // pages and a tap on page 1, indexes 3 and then 2 are removed, leaving pages 0
                    // and 1. Removing from the end keeps the lower indexes valid. Each dropped
                    // area's isSelected flag is cleared.
                    if (position != areaList.size() - 1) {
                        for (int i = areaList.size() - 1; i > position; i--) {
                            areaList.remove(i).isSelected = false;
                            // The highlight list can be shorter than areaList, for example when
                            // pages were added through addArea, so only existing entries are
                            // removed.
                            if (i < selectedPositemCount.size()) {
                                selectedPositemCount.remove(i);
                            }
                        }
                        OrganizationPagerAdapter.this.notifyDataSetChanged();
                        if (areaListChangedListener != null) {
                            areaListChangedListener.onAreaListChanged(areaList);
                        }
                    }

                    // After the trim this page is the last one, so the lookup reads an area that
                    // is still in the list.
                    AreaObj nextArea = areaList.get(position).getChildAreaList().get(innerPosition);
                    // A child with no children that is not of type 3 ends the walk. Its index is
                    // recorded, and only this page's list is redrawn so the highlight moves. No
                    // page is added.
                    if (nextArea.getChildAreaList().size() == 0 && nextArea.getType() != 3) {
                        if (position < selectedPositemCount.size()) {
                            selectedPositemCount.set(position, innerPosition);
                        } else {
                            selectedPositemCount.add(innerPosition);
                        }
                        rv.getAdapter().notifyDataSetChanged();
                        if (areaSelectedListener != null) {
                            areaSelectedListener.onAreaSelected(nextArea.getType(), nextArea.getAreaId(), nextArea.getAreaName());
                        }
                    } else if (nextArea.getType() != 3) {
                        if (position < selectedPositemCount.size()) {
                            selectedPositemCount.set(position, innerPosition);
                        } else {
                            selectedPositemCount.add(innerPosition);
                        }
                        areaList.add(nextArea);
                        OrganizationPagerAdapter.this.notifyDataSetChanged();
                        rv.getAdapter().notifyDataSetChanged();
                        viewPager.setCurrentItem(areaList.size() - 1);

                        if (areaListChangedListener != null) {
                            areaListChangedListener.onAreaListChanged(areaList);
                        }
                    } else if (areaSelectedListener != null) {
                        areaSelectedListener.onAreaSelected(nextArea.getType(), nextArea.getAreaId(), nextArea.getAreaName());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The row count is read live from this page's area on every call.
                return areaList.get(position).getChildAreaList().size();
            }
        });
        container.addView(rv, params);
        return rv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast matches instantiateItem returning the RecyclerView itself as the page key,
        // which isViewFromObject also relies on.
        container.removeView((RecyclerView) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages.
        // This is how trimmed pages disappear and rebuilt pages pick up the new list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    enum RegionType {
        Community,
        Area,
        All
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on every bind. The click listener set once in the constructor reads this field
         * when clicked, so a recycled row runs the action for the row it now shows.
         */
        ClickAction action;
        TextView nameView;
        ImageView selectedIcon;

        public void setAction(ClickAction action) {
            this.action = action;
        }

        AreaViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            selectedIcon = view.findViewById(R.id.iv_select);
            view.setOnClickListener(v -> {
                if (action != null) {
                    action.perform();
                }
            });

        }
    }

    public interface OnAreaListChangedListener {
        /**
         * Called after every add or trim, with the adapter's own list instance.
         */
        void onAreaListChanged(List<AreaObj> list);
    }

    public interface OnAreaSelectedListener {
        /**
         * Receives the chosen area's type, id and name.
         */
        void onAreaSelected(int type, String areaId, String areaName);
    }

    private interface ClickAction {
        void perform();
    }
}
