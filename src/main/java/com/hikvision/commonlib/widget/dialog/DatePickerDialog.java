/*
 * Shows a full-screen dialog with year, month and day wheels and reports the chosen date through
 * callbacks. The constructor only stores the initial date. The wheels are built in onCreate, so
 * setDate and resetToToday need the dialog to be created first, and the setXxxGone methods do
 * nothing before that. Wheel positions are zero-based indices: the year index counts from 1900,
 * and month and day indices count from 1. Finishing a scroll on the year or month wheel rebuilds
 * the day wheel for that month's length. With limitFuture set, any scroll that lands after today
 * snaps every wheel back to today. The OK button passes a yyyy-MM-dd string to the select listener
 * but does not dismiss.
 */
package com.hikvision.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.util.DateUtils;
import com.hikvision.commonlib.widget.wheelview.NumericWheelAdapter;
import com.hikvision.commonlib.widget.wheelview.OnWheelScrollListener;
import com.hikvision.commonlib.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择对话框
 *
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Pads months and days to two digits for both the wheel labels and the output string, e.g. 3
     * becomes "03".
     */
    private static final String DATE_FORMAT = "%02d";
    /**
     * Year wheel index 0 is 1900, so index = year - 1900; for example, 2024 is index 124.
     */
    private final int minYear = 1900;
    private View cancelButton;
    private View okButton;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private OnCancelListener cancelListener;
    private OnDateSelectedListener selectListener;
    /**
     * Reused buffer, cleared at the start of each formatSelectedDate call.
     */
    private StringBuilder dateBuilder = new StringBuilder();
    /**
     * Today's date, with a 1-based month, captured in initWheels and resetToToday; it is the upper
     * bound when limitFuture is on.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * The selected date with a 1-based month. It starts from the constructor arguments and is
     * updated on OK, after a day-wheel scroll and by resetToToday.
     */
    private int selectedYear, selectedMonth, selectedDay;
    private boolean limitFuture = false;
    private Context context;

    public DatePickerDialog(Context context, int selectedYear, int selectedMonth, int selectedDay) {
        super(context, R.style.chain_time_dialog);
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chain_time_pick_layout);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initViews();
        initWheels();
    }

    private void initViews() {
        yearWheel = (WheelView) findViewById(R.id.chain_time_year);
        monthWheel = (WheelView) findViewById(R.id.chain_time_month);
        dayWheel = (WheelView) findViewById(R.id.chain_time_day);

        cancelButton = findViewById(R.id.chain_time_cancel);
        cancelButton.setOnClickListener(this);
        okButton = findViewById(R.id.chain_time_ok);
        okButton.setOnClickListener(this);
    }

    private void initWheels() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based months used everywhere
        // else here.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Years run from 1900 to ten years past the current year; in 2024 that gives indices 0 to
        // 134.
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, currentYear + 10));
        yearWheel.setBackgroundColor(ContextCompat.getColor(context,R.color.mColor_white));
        yearWheel.setLabel("年");
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(yearMonthListener);

        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, DATE_FORMAT));
        monthWheel.setBackgroundColor(ContextCompat.getColor(context,R.color.mColor_white));
        monthWheel.setLabel("月");
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(yearMonthListener);

        // Builds the day adapter for the initial month before any day index is selected.
        updateDayWheel(selectedYear, selectedMonth);
        dayWheel.setBackgroundColor(ContextCompat.getColor(context,R.color.mColor_white));
        dayWheel.setLabel("日");
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(dayListener);

        // use "selected" date time as default
        setSelectedItems(selectedYear - minYear, selectedMonth - 1, selectedDay - 1, 11, 0);
    }

    public void setYearGone(boolean gone) {
        if (yearWheel != null) {
            yearWheel.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public void setMonthGone(boolean gone) {
        if (monthWheel != null) {
            monthWheel.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public void setDayGone(boolean gone) {
        if (dayWheel != null) {
            dayWheel.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Takes zero-based wheel indices. The day wheel is rebuilt first so the day index fits the
     * month; for example, year 124 and month 1 rebuild it for 2024-02 with 29 days.
     */
    private void setSelectedItems(int year, int month, int day, int hour, int minute) {
        updateDayWheel(year + minYear, month + 1);
        yearWheel.setCurrentItem(year);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day);
    }

    /**
     * Parses with the given pattern in Locale.CHINA. Empty input or text that does not parse moves
     * the wheels to today instead. Only the wheels move here; the selected fields are left
     * unchanged.
     */
    public void setDate(String dateString, String format) {
        if (TextUtils.isEmpty(dateString) || TextUtils.isEmpty(format)) {
            resetToToday();
            return;
        }

        Date date = null;
        try {
            // On a ParseException, date stays null and the code below falls back to today.
            date = new SimpleDateFormat(format, Locale.CHINA).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            resetToToday();
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is already zero-based, so it is used directly as the month index, while
        // the day of month is shifted down by one.
        setSelectedItems(calendar.get(Calendar.YEAR) - minYear, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH) - 1,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Also refreshes the current date fields, so the limitFuture bound moves forward if the date
     * has changed since the wheels were built.
     */
    public void resetToToday() {
        final Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        setSelectedItems(currentYear - minYear, currentMonth - 1, currentDay - 1, hour, minute);
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
    }

    public boolean isLimitFuture() {
        return limitFuture;
    }

    public void setLimitFuture(boolean limitFuture) {
        this.limitFuture = limitFuture;
    }

    /**
     * Reads the three wheels, stores them in the selected fields and builds the string; indices
     * 124, 0 and 4 give "2024-01-05".
     */
    private String formatSelectedDate() {
        dateBuilder.setLength(0);
        selectedYear = yearWheel.getCurrentItem() + minYear;
        selectedMonth = monthWheel.getCurrentItem() + 1;
        selectedDay = dayWheel.getCurrentItem() + 1;
        return dateBuilder.append(yearWheel.getCurrentItem() + minYear).append("-")
                .append(formatTwoDigits(monthWheel.getCurrentItem() + 1)).append("-")
                .append(formatTwoDigits(dayWheel.getCurrentItem() + 1)).toString();
    }

    private String formatTwoDigits(int value) {
        return String.format(Locale.CHINA, DATE_FORMAT, value);
    }

    /**
     * month is 1-based. February has 29 days in Gregorian leap years, e.g. daysInMonth(2024, 2) =
     * 29.
     */
    private int daysInMonth(int year, int month) {
        int dayNum;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayNum = 31;
                break;
            case 2:
                // A year divisible by 4 is a leap year unless it is divisible by 100 and not by
                // 400: 1900 gives 28 days, and 2000 and 2024 give 29.
                boolean leepYear = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
                dayNum = leepYear ? 29 : 28;
                break;
            // Reached for April, June, September and November, and for any month number outside 1
            // to 12.
            default:
                dayNum = 30;
        }
        return dayNum;
    }

    /**
     * A new adapter replaces the old one. If the current day index is past the new month's end, it
     * is clamped to the last day; for example, the 31st becomes the 30th when switching to April.
     */
    private void updateDayWheel(int year, int month) {
        int dayNum = daysInMonth(year, month);
        dayWheel.setAdapter(new NumericWheelAdapter(1, dayNum, DATE_FORMAT));
        if (dayWheel.getCurrentItem() + 1 > dayNum) {
            dayWheel.setCurrentItem(dayNum - 1);
        }
    }

    /**
     * Runs when a year or month scroll ends. It leaves the selected fields unchanged unless the
     * date is reset to today.
     */
    OnWheelScrollListener yearMonthListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int year = yearWheel.getCurrentItem() + minYear;
            int month = monthWheel.getCurrentItem() + 1;
            updateDayWheel(year, month);
            // Read after updateDayWheel so the future check uses the clamped day.
            int day = dayWheel.getCurrentItem() + 1;

            if (limitFuture) {
                // Compares the Date values that DateUtils.dateOf builds for today and for the date
                // on the wheels.
                final long currentDayStartMillis = DateUtils.dateOf(currentYear, currentMonth, currentDay).getTime();
                final long newDayStartMillis = DateUtils.dateOf(year, month, day).getTime();
                if (newDayStartMillis > currentDayStartMillis) {
                    // Moves all three wheels back to today, not just the wheel that was scrolled.
                    resetToToday();
                }
            }
        }
    };

    OnWheelScrollListener dayListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Unlike the year and month listener, a day scroll stores the selection right away.
            selectedYear = yearWheel.getCurrentItem() + minYear;
            selectedMonth = monthWheel.getCurrentItem() + 1;
            selectedDay = dayWheel.getCurrentItem() + 1;
            if (limitFuture) {
                final long currentDayStartMillis = DateUtils.dateOf(currentYear, currentMonth, currentDay).getTime();
                final long newDayStartMillis = DateUtils.dateOf(selectedYear, selectedMonth, selectedDay).getTime();
                if (newDayStartMillis > currentDayStartMillis) {
                    resetToToday();
                }
            }
        }
    };

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnSelectListener(OnDateSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        // The cancel listener replaces the default dismiss, so a listener that wants the dialog
        // closed must dismiss it itself.
        int id = v.getId();
        if (id == R.id.chain_time_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            } else {
                dismiss();
            }
        } else if (id == R.id.chain_time_ok) {
            String dateString = formatSelectedDate();
            if (selectListener != null) {
                selectListener.onDateSelected(dateString, selectedYear, selectedMonth, selectedDay);
            }
        }
    }

    /**
     * 日期选择回调接口
     */
    public interface OnDateSelectedListener {
        public void onDateSelected(String dateString, int year, int month, int day);
    }

    /**
     * 取消回调接口
     */
    public interface OnCancelListener {
        public void onCancel();
    }
}
