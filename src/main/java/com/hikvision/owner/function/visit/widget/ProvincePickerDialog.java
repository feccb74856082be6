/*
 * Bottom-anchored dialog that lists province strings in a grid through ProvinceAdapter and reports
 * the tapped item to a listener. The constructor does all the setup. It inflates the layout, finds
 * the grid and cancel view, and attaches the adapter and click listeners. It also enables dismiss
 * on outside touch and moves the window to the bottom. Tapping an item or the cancel view
 * dismisses the dialog.
 */
package com.hikvision.owner.function.visit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.visit.adapter.ProvinceAdapter;

import java.util.List;

public class ProvincePickerDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private View contentView;
    private GridView gridView;
    private TextView cancelView;
    private List<String> provinces;
    private ProvinceAdapter adapter;
    private OnProvinceSelectedListener listener;


    public ProvincePickerDialog(Context context, List<String> provinces, OnProvinceSelectedListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.provinces = provinces;
        this.listener = listener;
        initView();
        initAdapter();
        setCanceledOnTouchOutside(true);
        // getWindow() is usable right after Dialog construction, so the gravity can be set here,
        // before show().
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_license_plate_number_pop, null, false);
        setContentView(contentView);
        gridView = contentView.findViewById(R.id.gv_province);
        cancelView = contentView.findViewById(R.id.tv_province_select_cancel);
    }

    private void initAdapter() {
        adapter = new ProvinceAdapter(context, provinces);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view uses this listener, so any click here just closes the dialog.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // position indexes the same list given to the adapter, so it maps straight to the
            // province string.
            listener.onProvinceSelected(provinces.get(position));
        }
        dismiss();
    }

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(String province);
    }

    /**
     * Relies on the adapter built in the constructor; how the value is shown is up to
     * ProvinceAdapter.
     */
    public void setSelectedProvince(String selectedProvince) {
        adapter.setSelected(selectedProvince);
    }
}
