package com.hikvision.commonlib.widget.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wraps an inflated item layout and caches child views by id, so repeated lookups skip
 * findViewById. Each setter finds its view through that cache and applies its change only when the
 * id is found. It returns the holder, so calls can be chained.
 */
public class BasicViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set only by create; left null when the public constructor is called directly.
     */
    protected Context context;

    /**
     * Keyed by view id and filled lazily by findView.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BasicViewHolder(View itemView) {
        super(itemView);
    }

    public static BasicViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false sizes the view against the parent but leaves attaching
        // to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        BasicViewHolder holder = new BasicViewHolder(itemView);
        holder.context = context;
        return holder;
    }

    /**
     * Returns the cached view, or looks it up once and stores it. An id missing from the layout
     * yields null. The stored null reads as a miss, so that id is searched again on every call.
     * Because the cast is unchecked, a wrong T fails with ClassCastException at the caller.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BasicViewHolder setText2(int viewId, String text) {
        // A missing id is ignored silently. A view of another type throws ClassCastException on
        // the cast.
        if (findView(viewId) != null) {
            ((TextView) (findView(viewId))).setText(text);
        }
        return this;
    }

    public BasicViewHolder setImageResource2(int viewId, int resId) {
        if (findView(viewId) != null) {
            ((ImageView) (findView(viewId))).setImageResource(resId);
        }
        return this;
    }

    public BasicViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        if (findView(viewId) != null) {
            ((ImageView) (findView(viewId))).setImageBitmap(bitmap);
        }
        return this;
    }

    public BasicViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        if (findView(viewId) != null) {
            ((ImageView) (findView(viewId))).setImageDrawable(drawable);
        }
        return this;
    }

    public BasicViewHolder setBackgroundDrawable2(int viewId, Drawable drawable) {
        if (findView(viewId) != null) {
            findView(viewId).setBackgroundDrawable(drawable);
        }
        return this;
    }

    public BasicViewHolder setBackgroundResource2(int viewId, int resId) {
        if (findView(viewId) != null) {
            findView(viewId).setBackgroundResource(resId);
        }
        return this;
    }

    public BasicViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        if (findView(viewId) != null) {
            findView(viewId).setOnClickListener(listener);
        }
        return this;
    }

    public BasicViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        if (findView(viewId) != null) {
            findView(viewId).setOnLongClickListener(listener);
        }
        return this;
    }
}
