/*
 * Shows a bottom-sheet wheel picker whose visible columns depend on a mode constant: full dates,
 * year and month, year alone, a year plus an extra item list, a type list, a date with an hour,
 * and a filter year list. showMode seeds the shared WheelDataSource lists from a static Calendar,
 * copies its selected indices into this instance, builds the dialog and attaches one listener to
 * each visible wheel. Those listeners keep the selected text and indices current, and the confirm
 * button turns them into a string for OnResultListener2. The static calendar and name lists are
 * shared by every instance, so a confirmed year or month carries over to the next dialog.
 */
package com.hikvision.owner.function.repair.datetime;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.repair.bean.TypeRes;
import com.hikvision.owner.widget.wheel.WheelDataSource;
import com.hikvision.owner.widget.wheel.view.TextWheelPicker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeWheelDialog {

    /**
     * The mode decides which wheels bindPickers shows and how onButtonClick builds the result; a
     * value outside these constants leaves every wheel visible with no list bound.
     */
    public static final int MODE_DATE = 0;
    public static final int MODE_YEAR_ITEM = 1;
    public static final int MODE_YEAR_MONTH = 2;
    public static final int MODE_YEAR = 3;
    public static final int MODE_TYPE = 4;
    public static final int MODE_DATE_HOUR = 5;
    public static final int MODE_FILTER = 6;

    /**
     * Static and shared by all instances, both filled through setItems: typeNames backs MODE_TYPE
     * and must be non-empty before that mode is shown, and hourNames backs MODE_DATE_HOUR and
     * needs at least five entries because index 4 is the default.
     */
    public static List<String> typeNames = new ArrayList<>();
    public static List<String> hourNames = new ArrayList<>();

    private Context context;
    private DialogPlus dialog;
    private int mode = MODE_DATE;

    private TextWheelPicker dayPicker;
    private TextWheelPicker monthPicker;
    private TextWheelPicker yearPicker;
    private TextWheelPicker hourPicker;

    private OnResultListener2 resultListener;

    /**
     * Text of the current choice in each wheel; in MODE_TYPE selectedYear holds the chosen type
     * name, and selectedExtra is only set in MODE_YEAR_ITEM.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    private String selectedExtra;
    private String selectedHour;

    /**
     * Shared by every instance and read by WheelDataSource on each show; onButtonClick writes the
     * confirmed year and month back into it, so later dialogs open on that choice unless
     * showWithReset replaces it.
     */
    private static Calendar calendar = Calendar.getInstance();
    private static final Date INITIAL_DATE = calendar.getTime();

    /**
     * Wheel positions that mirror the selected strings; in MODE_TYPE yearIndex is the type
     * position that onButtonClick reports.
     */
    private int yearIndex, monthIndex, dayIndex, extraIndex, hourIndex;

    public TimeWheelDialog(Context c) {
        context = c;
    }

    public void show() {
        showMode(MODE_DATE);
    }

    /**
     * With reset false the dialog opens on whatever the static calendar last held, such as the
     * previously confirmed month; true moves it back to the current time.
     */
    public void showWithReset(boolean reset, int mode) {
        if (reset) {
            calendar = Calendar.getInstance();
        }
        showMode(mode);
    }

    /**
     * Each call builds a new DialogPlus and binds the pickers again, so the dialog field is
     * replaced rather than reused.
     */
    public void showMode(int mode) {
        this.mode = mode;
        ViewHolder holder = new ViewHolder(R.layout.ym_basicfun_time_controller);

        // Must run before initSelection, which reads the lists and selected indices this fills;
        // the year-item list is only built for MODE_YEAR_ITEM.
        WheelDataSource.initDate(calendar);
        if (this.mode == MODE_YEAR_ITEM) {
            WheelDataSource.initYearItems(calendar);
        }

        initSelection();

        // Cancel and confirm clicks are handled only through this listener, because bindPickers
        // attaches none to those views.
        dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((d, v) -> onButtonClick(v))
                .create();
        bindPickers(holder.getInflatedView());
        dialog.show();
    }

    /**
     * Seeds the selected text and indices so that confirming without scrolling returns the wheels'
     * starting positions.
     */
    private void initSelection() {
        yearIndex = WheelDataSource.selectedYearIndex;
        monthIndex = WheelDataSource.selectedMonthIndex;
        dayIndex = WheelDataSource.selectedDayIndex;
        hourIndex = WheelDataSource.selectedDayIndex;
        // Starts on the first type name to match setSelectItem(0) in bindPickers; an empty
        // typeNames throws IndexOutOfBoundsException here.
        if (mode == MODE_TYPE) {
            selectedYear = typeNames.get(0);
            yearIndex = 0;
        } else if (mode == MODE_DATE_HOUR) {
            selectedYear = WheelDataSource.years.get(WheelDataSource.selectedYearIndex);
            selectedHour = hourNames.get(4);
            hourIndex = 4;
        } else if (mode == MODE_FILTER) {
            selectedYear = WheelDataSource.filterYears.get(WheelDataSource.selectedFilterYearIndex);
        } else {
            selectedYear = WheelDataSource.years.get(WheelDataSource.selectedYearIndex);
        }
        // Month and day are seeded in every mode, so the year-level confirm in onButtonClick
        // always has a month and a day to work with.
        selectedMonth = WheelDataSource.months.get(WheelDataSource.selectedMonthIndex);
        selectedDay = WheelDataSource.days.get(WheelDataSource.selectedDayIndex);

        if (mode == MODE_YEAR_ITEM) {
            extraIndex = WheelDataSource.selectedYearItemIndex;
            selectedExtra = WheelDataSource.yearItems.get(WheelDataSource.selectedYearItemIndex);
        }
    }

    /**
     * Looks up all four wheels, hides the ones the mode does not use, binds lists and starting
     * positions from WheelDataSource, and attaches listeners that update the selection fields.
     */
    private void bindPickers(View v) {
        yearPicker = (TextWheelPicker) v.findViewById(R.id.twp_dialog_year);
        monthPicker = (TextWheelPicker) v.findViewById(R.id.twp_dialog_mouth);
        dayPicker = (TextWheelPicker) v.findViewById(R.id.twp_dialog_date);
        hourPicker = (TextWheelPicker) v.findViewById(R.id.twp_dialog_hour);
        ImageView cancel = (ImageView) v.findViewById(R.id.iv_dialog_cancel);
        TextView confirm = (TextView) v.findViewById(R.id.tv_dialog_confirm);
        switch (mode) {
            case MODE_DATE:
                hourPicker.setVisibility(View.GONE);
                yearPicker.setTextList(WheelDataSource.years);
                monthPicker.setTextList(WheelDataSource.months);
                dayPicker.setTextList(WheelDataSource.days);
                yearPicker.setSelectItem(WheelDataSource.selectedYearIndex);
                monthPicker.setSelectItem(WheelDataSource.selectedMonthIndex);
                dayPicker.setSelectItem(WheelDataSource.selectedDayIndex);
                yearPicker.setOnItemSelectedListener((p, i) -> {
                    yearIndex = i;
                    selectedYear = WheelDataSource.years.get(i);
                    // Only month index 1 rebuilds the day list when the year changes; at any other
                    // month index the day wheel keeps its current list.
                    if (monthIndex == 1) {
                        WheelDataSource.updateDays(Integer.parseInt(selectedYear), selectedMonth, calendar);
                        dayPicker.setTextList(WheelDataSource.days);
                    }
                });
                monthPicker.setOnItemSelectedListener((p, i) -> {
                    monthIndex = i;
                    selectedMonth = WheelDataSource.months.get(i);
                    // Every month change rebuilds the day list for the selected year and month and
                    // pushes it to the day wheel; dayIndex and selectedDay are left as they were.
                    WheelDataSource.updateDays(Integer.parseInt(selectedYear), selectedMonth, calendar);
                    dayPicker.setTextList(WheelDataSource.days);
                });
                dayPicker.setOnItemSelectedListener((p, i) -> {
                    dayIndex = i;
                    selectedDay = WheelDataSource.days.get(i);
                });
                break;
            // Here the month wheel shows the year-item list, and its selection goes to extraIndex
            // and selectedExtra instead of the month fields.
            case MODE_YEAR_ITEM:
                hourPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                yearPicker.setTextList(WheelDataSource.years);
                monthPicker.setTextList(WheelDataSource.yearItems);
                yearPicker.setSelectItem(WheelDataSource.selectedYearIndex);
                monthPicker.setSelectItem(WheelDataSource.selectedYearItemIndex);
                yearPicker.setOnItemSelectedListener((p, i) -> {
                    yearIndex = i;
                    selectedYear = WheelDataSource.years.get(i);
                    // A year change rebuilds the item list for that year before it is bound to the
                    // second wheel again.
                    WheelDataSource.updateYearItems(Integer.parseInt(selectedYear), calendar);
                    monthPicker.setTextList(WheelDataSource.yearItems);
                });
                monthPicker.setOnItemSelectedListener((p, i) -> {
                    extraIndex = i;
                    selectedExtra = WheelDataSource.yearItems.get(i);
                });
                break;
            // Only year and month are shown, so no day list is rebuilt when either changes.
            case MODE_YEAR_MONTH:
                hourPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                yearPicker.setTextList(WheelDataSource.years);
                monthPicker.setTextList(WheelDataSource.months);
                yearPicker.setSelectItem(WheelDataSource.selectedYearIndex);
                monthPicker.setSelectItem(WheelDataSource.selectedMonthIndex);
                yearPicker.setOnItemSelectedListener((p, i) -> {
                    yearIndex = i;
                    selectedYear = WheelDataSource.years.get(i);
                });
                monthPicker.setOnItemSelectedListener((p, i) -> {
                    monthIndex = i;
                    selectedMonth = WheelDataSource.months.get(i);
                });
                break;
            case MODE_YEAR:
                hourPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                monthPicker.setVisibility(View.GONE);
                yearPicker.setTextList(WheelDataSource.years);
                yearPicker.setSelectItem(WheelDataSource.selectedYearIndex);
                yearPicker.setOnItemSelectedListener((p, i) -> {
                    yearIndex = i;
                    selectedYear = WheelDataSource.years.get(i);
                });
                break;
            // The year wheel is reused to show a single list of type names.
            case MODE_TYPE:
                hourPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                monthPicker.setVisibility(View.GONE);
                yearPicker.setTextList(typeNames);
                yearPicker.setSelectItem(0);
                yearPicker.setOnItemSelectedListener((p, i) -> {
                    yearIndex = i;
                    selectedYear = typeNames.get(i);
                });
                break;
            // Uses the same year, month and day wiring as MODE_DATE, plus a visible hour wheel.
            case MODE_DATE_HOUR:
                yearPicker.setTextList(WheelDataSource.years);
                monthPicker.setTextList(WheelDataSource.months);
                dayPicker.setTextList(WheelDataSource.days);
                yearPicker.setSelectItem(WheelDataSource.selectedYearIndex);
                monthPicker.setSelectItem(WheelDataSource.selectedMonthIndex);
                dayPicker.setSelectItem(WheelDataSource.selectedDayIndex);
                yearPicker.setOnItemSelectedListener((p, i) -> {
                    yearIndex = i;
                    selectedYear = WheelDataSource.years.get(i);
                    if (monthIndex == 1) {
                        WheelDataSource.updateDays(Integer.parseInt(selectedYear), selectedMonth, calendar);
                        dayPicker.setTextList(WheelDataSource.days);
                    }
                });
                monthPicker.setOnItemSelectedListener((p, i) -> {
                    monthIndex = i;
                    selectedMonth = WheelDataSource.months.get(i);
                    WheelDataSource.updateDays(Integer.parseInt(selectedYear), selectedMonth, calendar);
                    dayPicker.setTextList(WheelDataSource.days);
                });
                dayPicker.setOnItemSelectedListener((p, i) -> {
                    dayIndex = i;
                    selectedDay = WheelDataSource.days.get(i);
                });
                // Starts at hour index 4, matching the default set in initSelection.
                hourPicker.setTextList(hourNames);
                hourPicker.setSelectItem(4);
                hourPicker.setOnItemSelectedListener((p, i) -> {
                    hourIndex = i;
                    selectedHour = hourNames.get(i);
                });
                break;
            // The filter year list can hold the non-numeric "全部" entry, so each day rebuild first
            // checks for it to keep Integer.parseInt from throwing; the day wheel is hidden, but
            // its list is still kept current.
            case MODE_FILTER:
                hourPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                yearPicker.setTextList(WheelDataSource.filterYears);
                monthPicker.setTextList(WheelDataSource.months);
                yearPicker.setSelectItem(WheelDataSource.selectedFilterYearIndex);
                monthPicker.setSelectItem(WheelDataSource.selectedMonthIndex);
                yearPicker.setOnItemSelectedListener((p, i) -> {
                    yearIndex = i;
                    selectedYear = WheelDataSource.filterYears.get(i);
                    if (monthIndex == 1 && !"全部".equals(selectedYear)) {
                        WheelDataSource.updateDays(Integer.parseInt(selectedYear), selectedMonth, calendar);
                        dayPicker.setTextList(WheelDataSource.days);
                    }
                });
                monthPicker.setOnItemSelectedListener((p, i) -> {
                    monthIndex = i;
                    selectedMonth = WheelDataSource.months.get(i);
                    if (!"全部".equals(selectedYear)) {
                        WheelDataSource.updateDays(Integer.parseInt(selectedYear), selectedMonth, calendar);
                        dayPicker.setTextList(WheelDataSource.days);
                    }
                });
                dayPicker.setOnItemSelectedListener((p, i) -> {
                    dayIndex = i;
                    selectedDay = WheelDataSource.days.get(i);
                });
                break;
        }
    }

    /**
     * Cancel only dismisses. Confirm builds result text from the selection fields according to the
     * mode and passes index -1 for text results, -2 for the "全部" choice, or the chosen position in
     * MODE_TYPE.
     */
    private void onButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dialog_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_dialog_confirm) {
            // The date, type and date-hour branches dismiss only when a listener is set, and they
            // leave the static calendar unchanged.
            if (mode == MODE_DATE) {
                if (resultListener != null) {
                    StringBuilder temp = new StringBuilder();
                    temp.append(selectedYear)
                            .append("-")
                            .append(selectedMonth)
                            .append("-")
                            .append(selectedDay);
                    // Sends year, month and day joined by hyphens, each part exactly as the wheel
                    // text shows it.
                    resultListener.onResult(temp.toString(), -1);
                    dismissDialog();
                }
            } else if (mode == MODE_TYPE) {
                if (resultListener != null) {
                    resultListener.onResult(selectedYear, yearIndex);
                    dismissDialog();
                }
            } else if (mode == MODE_DATE_HOUR) {
                if (resultListener != null) {
                    StringBuilder temp = new StringBuilder();
                    // Joins the parts as year/month/day, then a space and the hour text.
                    temp.append(selectedYear)
                            .append("/")
                            .append(selectedMonth)
                            .append("/")
                            .append(selectedDay)
                            .append(" ")
                            .append(selectedHour);
                    resultListener.onResult(temp.toString(), -1);
                    dismissDialog();
                }
            } else {
                StringBuilder temp = new StringBuilder();
                // The "全部" year has no number, so it is reported directly with index -2 before any
                // parsing takes place.
                if ("全部".equals(selectedYear)) {
                    if (resultListener != null) {
                        resultListener.onResult("全部", -2);
                        dismissDialog();
                    }
                    return;
                }
                // calendar2 is the same object as the static calendar, so the set calls below
                // already update it.
                Calendar calendar2 = calendar;
                // In MODE_YEAR_ITEM the second wheel's item is used as the month, while MODE_YEAR
                // uses the month seeded by initSelection.
                String month = mode == MODE_YEAR_ITEM ? selectedExtra : selectedMonth;
                // Calendar months are zero-based, hence the -1. The day is clamped to the month's
                // length, so "2024", "02", "31" becomes 29 February 2024.
                calendar2.set(toInt(selectedYear), toInt(month) - 1, 1);
                calendar2.set(Calendar.DAY_OF_MONTH, Math.min(toInt(selectedDay), calendar2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // The result holds only year/month, even though the calendar also receives a day.
                temp.append(selectedYear)
                        .append("/")
                        .append(month);
                if (resultListener != null) {
                    resultListener.onResult(temp.toString(), -1);
                }
                calendar = calendar2;
                dismissDialog();
            }
        }
    }

    /**
     * Checks for a null dialog or one that is already closed, so both cancel and confirm can call
     * it.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Integer.parseInt accepts a leading zero, so "03" gives 3; text that is not a number throws
     * NumberFormatException.
     */
    private int toInt(String s) {
        if (s.startsWith("0")) {
            s.substring(1, s.length() - 1);
        }
        return Integer.parseInt(s);
    }

    /**
     * Loads the static lists for the two modes that need caller data. MODE_TYPE casts each element
     * to TypeRes and keeps only its type name, and MODE_DATE_HOUR copies the list as hour labels.
     * Other modes are ignored, and each call replaces the earlier contents.
     */
    public void setItems(int mode, List value) {
        if (mode == MODE_TYPE) {
            typeNames.clear();
            for (int i = 0; i < value.size(); i++) {
                TypeRes res = (TypeRes) value.get(i);
                typeNames.add(res.getTypeName());
            }
        } else if (mode == MODE_DATE_HOUR) {
            hourNames.clear();
            hourNames.addAll(value);
        }
    }

    /**
     * Without a listener, confirming in the date, date-hour and type modes leaves the dialog open.
     */
    public void setResultListener(OnResultListener2 l) {
        resultListener = l;
    }

    /**
     * Receives the formatted selection plus an index: the type position in MODE_TYPE, -2 for "全部",
     * and -1 otherwise.
     */
    public interface OnResultListener2 {
        void onResult(String result, int index);
    }
}
