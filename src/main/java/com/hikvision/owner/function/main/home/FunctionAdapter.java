/*
 * RecyclerView adapter for the home function list. Each row shows a FunctionInfo's title and icon
 * and forwards icon taps to an optional listener, together with the position and the item. Items
 * of type 1 show a need-check badge while one adapter-wide flag is on. The list starts empty, is
 * replaced whole by setFunctions, and the flag is switched by enableNeedCheck and
 * disableNeedCheck.
 */
package com.hikvision.owner.function.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.functionlist.FunctionInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list reference as given, without copying it.
     */
    private List<FunctionInfo> functions;
    private Context context;
    private OnFunctionClickListener listener;
    /**
     * A single flag for the whole adapter; it is not tracked per item.
     */
    private boolean showNeedCheck = false;

    public FunctionAdapter(Context context){
        this.context = context;
        this.functions = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FunctionVH instances.
        bindFunction((FunctionVH)holder,position);
    }

    public FunctionVH inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_function,parent,false);
        return new FunctionVH(v);
    }

    public void bindFunction(FunctionVH holder,final int position) {
        final FunctionInfo info = functions.get(position);
        holder.mTitle.setText(info.getTitle());
        holder.mIcon.setBackgroundResource(info.getIcon());
        // A new listener is set on each bind, capturing that bind's position and item.
        holder.mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is registered.
                if(listener != null){
                    listener.onItemClick(position,info);
                }
            }
        });
        // The badge needs both type 1 and the flag. Otherwise it is set to GONE, so a recycled row
        // does not keep the badge from an earlier item.
        if (info.getType() == 1 && showNeedCheck) {
            holder.needcheck.setVisibility(View.VISIBLE);
        } else {
            holder.needcheck.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    public void setFunctions(List<FunctionInfo> functions) {
        this.functions = functions;
        // Refreshes every row, since the new list may differ in size and content.
        notifyDataSetChanged();
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener){
        this.listener = listener;
    }


    public void enableNeedCheck() {
        // The flag is set only if at least one type-1 item exists, and only the first such item is
        // refreshed. For types [0,1,1], the flag turns on and position 1 redraws, while position 2
        // shows the badge only when it is next bound.
        for (int i = 0; i < functions.size(); i++) {
            FunctionInfo info = functions.get(i);
            if (info.getType() == 1) {
                this.showNeedCheck = true;
                notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * Mirrors enableNeedCheck: with no type-1 item the flag stays on, and only the first type-1
     * row is refreshed immediately.
     */
    public void disableNeedCheck() {
        for (int i = 0; i < functions.size(); i++) {
            FunctionInfo info = functions.get(i);
            if (info.getType() == 1) {
                this.showNeedCheck = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

     static class FunctionVH extends RecyclerView.ViewHolder{

         @BindView(R.id.tv_function_title)
        TextView mTitle;

         @BindView(R.id.iv_function_icon)
        ImageView mIcon;

         @BindView(R.id.iv_function_needcheck)
        ImageView needcheck;

        public FunctionVH(View itemView) {
            super(itemView);
            // Fills the three @BindView fields by id through ButterKnife's binding for this
            // holder.
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Receives the tapped row's position and its FunctionInfo.
     */
    public interface OnFunctionClickListener{
        void onItemClick(int position, FunctionInfo info);
    }
}
