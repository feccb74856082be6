/*
 * Adapter base that routes observer registration and change notices through its own
 * DataSetObservable instead of the one BaseAdapter keeps. It fixes defaults for the rest: a single
 * view type, no stable ids, no autofill options, and emptiness judged by getCount. Subclasses
 * supply getCount, getItem and getItemId, and they supply getView to show anything.
 */
package com.hikvision.owner.widget.wheel.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base adapter that manages its own data set observers.
 *
 */
public abstract class ObservableBaseAdapter extends BaseAdapter {

    /**
     * Every registered observer lives here, so notifyDataSetChanged and notifyDataSetInvalidated
     * reach exactly the observers added through registerDataSetObserver.
     */
    private DataSetObservable observable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    @Override
    @Deprecated
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    @Deprecated
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    @Deprecated
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returns no view; the subclasses shown replace this with their own item views.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    @Deprecated
    public int getViewTypeCount() {
        return 1;
    }
}
