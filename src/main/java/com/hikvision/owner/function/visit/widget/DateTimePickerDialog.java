/*
 * Dialog showing a date picker and a 24-hour time picker, prefilled from a Calendar, that reports
 * the chosen values to a listener when OK is tapped. create stores the listener, title and
 * calendar before any view exists. onCreate inflates the layout, wires the two buttons and calls
 * updateViews to push that state into the widgets. onStart then resizes the inner NumberPickers.
 * setTitle and setCalendar touch the views directly, so onCreate must have run before either is
 * called.
 */
package com.hikvision.owner.function.visit.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A dialog which shows date picker and time picker
 */
public class DateTimePickerDialog extends Dialog implements View.OnClickListener {

    private TimePicker timePicker;
    private DatePicker datePicker;
    private View cancelView, okView;
    private OnDateTimeSetListener listener;
    private TextView titleView;
    private String title;
    /**
     * Initial date and time. If it is still null when updateViews runs, the current time is
     * created and stored here.
     */
    private Calendar calendar;

    public interface OnDateTimeSetListener {
        /**
         * call this when the user tap the ok button
         *
         * @param month  0 is January
         */
        void onDateTimeSet(int year, int month, int dayOfMonth, int hour, int miniute);
    }

    /**
     * The only way to build the dialog, since the constructor is private; the fields set here are
     * read later by onCreate.
     */
    public static DateTimePickerDialog create(Context context, Calendar calendar, OnDateTimeSetListener listener, String title) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(context);
        dialog.listener = listener;
        dialog.title = title;
        dialog.calendar = calendar;
        return dialog;
    }

    /**
     * Writes only to the view, not to the title field, so a later updateViews call restores the
     * title given to create. titleView is null before onCreate.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    /**
     * Calls updateViews, which uses datePicker and timePicker, so this needs onCreate to have run
     * first.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        updateViews();
    }

    private DateTimePickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timepick);
        timePicker = findViewById(R.id.timepick);
        datePicker = findViewById(R.id.datepick);
        titleView = findViewById(R.id.title);
        cancelView = findViewById(R.id.chain_time_cancel);
        cancelView.setOnClickListener(this);
        okView = findViewById(R.id.chain_time_ok);
        okView.setOnClickListener(this);
        updateViews();
    }

    private void updateViews() {
        Calendar minCal = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February. The minimum date is therefore 1
        // February 2000, keeping the current time of day.
        minCal.set(2000, 1, 1);
        datePicker.setMinDate(minCal.getTimeInMillis());
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // DatePicker also numbers months from 0, so Calendar.MONTH passes through unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        // setHour and setMinute exist only from API 23; on older versions the time picker keeps
        // its own default time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
        }
        titleView.setText(title);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chain_time_cancel:
                dismiss();
            break;
            case R.id.chain_time_ok:
                if (listener != null) {
                    // API 23 and up use getHour and getMinute. Older devices fall back to
                    // getCurrentHour and getCurrentMinute, whose Integer results are unboxed.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        listener.onDateTimeSet(datePicker.getYear(), datePicker.getMonth(),
                                datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute());
                    } else {
                        listener.onDateTimeSet(datePicker.getYear(), datePicker.getMonth(),
                                datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    }
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
            break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart because the pickers are only found after onCreate has set the
        // content view.
        styleNumberPickers(timePicker);
        styleNumberPickers(datePicker);
    }

    private void styleNumberPickers(FrameLayout timePicker) {
        List<NumberPicker> pickers = findNumberPickers(timePicker);
        for (NumberPicker picker : pickers) {
            styleNumberPicker(picker);
        }
    }

    /**
     * Depth-first search that collects NumberPickers lying directly inside layout. When a
     * LinearLayout child yields any pickers, that result is returned at once and later siblings
     * are not searched. Only LinearLayout children are searched deeper, so pickers inside other
     * ViewGroup types are not found. For example, a LinearLayout holding three NumberPickers
     * returns those three.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup layout) {
        List<NumberPicker> npList = new ArrayList<>();
        if (layout == null) {
            return npList;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof NumberPicker) {
                npList.add((NumberPicker) child);
            } else if (child instanceof LinearLayout) {
                List<NumberPicker> result = findNumberPickers((ViewGroup)child);
                if (result.size() > 0) {
                    return result;
                }
            }
        }
        return npList;
    }

    private void styleNumberPicker(NumberPicker picker) {
        // The width that takes effect is 96 pixels, because the width field is reassigned after
        // construction. Margins are 10 pixels left and right, in raw pixels rather than dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        params.width = 96;
        picker.setLayoutParams(params);
    }
}
