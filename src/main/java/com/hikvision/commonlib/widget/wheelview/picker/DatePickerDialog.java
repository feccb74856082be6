/*
 * A full-screen dialog for picking a date on year, month, day or week wheels, where the pick type
 * decides which wheels are visible. The constructor copies the given instant into the shared
 * `selected` calendar, and onCreate then wires the views, builds the wheel adapters and positions
 * the wheels, in that order. Each wheel's scroll-finished listener builds a candidate date from
 * the wheels and `selected`. If future dates are barred and the candidate is later than `today`,
 * the wheels are pulled back; otherwise the candidate goes into `selected` and dependent wheels
 * are rebuilt. Week labels are generated per year and parsed back into dates.
 */
package com.hikvision.commonlib.widget.wheelview.picker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.commonlib.widget.wheelview.ArrayWheelAdapter;
import com.hikvision.commonlib.widget.wheelview.NumericWheelAdapter;
import com.hikvision.commonlib.widget.wheelview.OnWheelScrollListener;
import com.hikvision.commonlib.widget.wheelview.WheelView;
import com.hikvision.commonlib.widget.wheelview.picker.Constants.PickType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器弹窗
 */
public class DatePickerDialog extends Dialog {

    /**
     * Needed for the color lookups and the dp-to-pixel conversion.
     */
    private Context context;
    /**
     * date picker type, decides which wheels are shown
     */
    private PickType pickType;
    /**
     * year start value
     */
    private int minYear;
    /**
     * year end value
     */
    private int currentYear;
    /**
     * week labels when weekpicker type
     */
    private String[] weekLabels;
    /**
     * ViewHolder
     */
    private ViewHolder views = new ViewHolder();
    private final String tag = DatePickerDialog.class.getSimpleName();
    /**
     * currently selected date
     */
    private Calendar selected = Calendar.getInstance(Locale.FRANCE);
    /**
     * Captured once at construction and used as the upper bound in every future-date check.
     * Candidates are built from fresh Calendar instances that keep the time of day at which they
     * were created. A candidate on today's date is therefore later than this instant and triggers
     * the reset, which still lands on today.
     */
    private final Calendar today = Calendar.getInstance(Locale.FRANCE);
    /**
     * While null, cancel dismisses the dialog and confirm does nothing.
     */
    private OnDateSetListener listener = null;
    /**
     * 是否允许设置未来的时间
     */
    private boolean allowFuture = false;

    /**
     * Only the instant of the given calendar is copied. Weeks here follow Locale.FRANCE, whose
     * weeks begin on Monday, whatever the caller's calendar uses.
     */
    public DatePickerDialog(Context context, PickType pickType, Calendar calendar, boolean allowFuture) {
        super(context, R.style.DatePickerDialogStyle);
        this.pickType = pickType;
        selected.setLenient(true);
        selected.setTime(calendar.getTime());
        this.context = context;
        this.allowFuture = allowFuture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estore_dialog_date_picker);

        // Makes the dialog window fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //initializing
        initViews();
        // Must run before the next call: it sets minYear, which turns a year into a wheel index,
        // and it gives every wheel an adapter before any position is set.
        setupWheels();
        updateWheelPositions();
    }

    /**
     * 初始化view，设置对应的点击事件
     */
    private void initViews() {
        views.cancelButton = findViewById(R.id.date_picker_cancel);
        views.confirmButton = findViewById(R.id.date_picker_confirm);
        views.yearWheel = (WheelView) findViewById(R.id.date_picker_wheel_year);
        views.monthWheel = (WheelView) findViewById(R.id.date_picker_wheel_month);
        views.dayWheel = (WheelView) findViewById(R.id.date_picker_wheel_day);
        views.weekWheel = (WheelView) findViewById(R.id.date_picker_wheel_week);

        // DAY shows year, month and day; WEEK shows year and week; MONTH shows year and month;
        // YEAR shows only the year, at a fixed 80dp width. Hidden wheels are still populated and
        // read by the listeners.
        switch (pickType) {
            case DAY:
                views.weekWheel.setVisibility(View.GONE);
                break;
            case WEEK:
                views.monthWheel.setVisibility(View.GONE);
                views.dayWheel.setVisibility(View.GONE);
                break;
            case MONTH:
                views.weekWheel.setVisibility(View.GONE);
                views.dayWheel.setVisibility(View.GONE);
                break;
            case YEAR:
                views.monthWheel.setVisibility(View.GONE);
                views.weekWheel.setVisibility(View.GONE);
                views.dayWheel.setVisibility(View.GONE);
                //只显示年份时，给年那一列指定宽度
                int width = ScreenUtils.dp2px(context, 80);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                views.yearWheel.setLayoutParams(params);
                break;
            default:
                break;
        }

        views.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a listener is set, cancel no longer dismisses the dialog, and closing it is
                // left to the listener.
                if (listener == null) {
                    dismiss();
                } else {
                    listener.onCancel();
                }
            }
        });
        views.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the dialog's own `selected` object rather than a copy, and leaves the
                // dialog open.
                if (listener != null) listener.onConfirm(selected);
            }

        });
    }

    /**
     * 设置wheel的属性adapter，动画等
     */
    private void setupWheels() {
        // year
        currentYear = selected.get(Calendar.YEAR);
        // The year wheel spans the five years before the initial year up to that year. For an
        // initial year Y it shows Y-5..Y, six items, and item index = year - minYear.
        minYear = selected.get(Calendar.YEAR) - 5;
        views.yearWheel.setAdapter(new NumericWheelAdapter(minYear, currentYear));
        views.yearWheel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        views.yearWheel.setLabel("年");
        // Not cyclic, so scrolling past the latest year does not wrap to the earliest.
        views.yearWheel.setCyclic(false);
        views.yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // In WEEK mode the hidden month and day wheels are not positioned, so the
                // selected date supplies month and day instead.
                int m = pickType == PickType.WEEK ? selected.get(Calendar.DATE) : views.dayWheel.getCurrentItem() + 1;
                int n = pickType == PickType.WEEK ? selected.get(Calendar.MONTH) + 1 : views.monthWheel.getCurrentItem() + 1;
                int selectedYear = selected.get(Calendar.YEAR);
                // The wheel index is converted back to a year through minYear.
                selectedYear = views.yearWheel.getCurrentItem() + minYear;
                Calendar c = Calendar.getInstance(Locale.FRANCE);
                // Setting the 1st of the chosen month and year lets getActualMaximum give that
                // month's length in the new year.
                c.set(selectedYear, n - 1, 1);
                int maxDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Only February's length depends on the year, so stepping back one day covers the
                // 29 February case. In a common year maxDays is 28, so m goes from 29 to 28.
                if (maxDays < m) {
                    m = m - 1;
                }
                c.set(Calendar.DATE, m);
                //如果禁止设置未来时间，并且选择的时间在今天之后，则设置回今天
                if (!allowFuture && c.after(today)) {
                    resetToToday();
                } else {
                    selected.setTime(c.getTime());
                    maxDays = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // The day adapter is rebuilt to the new month length before the day wheel is
                    // repositioned, so the index m-1 is in range.
                    views.dayWheel.setAdapter(new NumericWheelAdapter(1, maxDays));
                    views.dayWheel.setCurrentItem(m - 1, false);
                    // Week boundaries and the number of week labels change with the year, so the
                    // labels are regenerated and the wheel is moved to the week holding the new
                    // date.
                    if (pickType == Constants.PickType.WEEK) {
                        weekLabels = buildWeekLabels(selected.get(Calendar.YEAR));
                        views.weekWheel.setAdapter(new ArrayWheelAdapter<>(weekLabels));
                        int weekOfYear = weekOfYear(selected);
                        views.weekWheel.setCurrentItem(weekOfYear - 1, false);
                    }
                }
            }

        });

        // month
        views.monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        views.monthWheel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        views.monthWheel.setLabel("月");
        views.monthWheel.setCyclic(true);
        views.monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The year is taken from `selected`, because the year wheel's listener has already
                // written it there.
                int m = views.dayWheel.getCurrentItem() + 1;
                int n = selected.get(Calendar.MONTH);
                n = views.monthWheel.getCurrentItem() + 1;
                int selectedYear = selected.get(Calendar.YEAR);
                Calendar c = Calendar.getInstance(Locale.FRANCE);
                c.set(selectedYear, n - 1, 1);
                int maxDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Clamps the day to the end of the shorter month. With day 31 and month 4, maxDays
                // is 30 and the date becomes 30.
                if (maxDays < m) {
                    c.set(Calendar.DATE, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                } else {
                    c.set(Calendar.DATE, m);
                }
                //如果禁止设置未来时间，并且选择的时间在今天之后，则设置回今天
                if (!allowFuture && c.after(today)) {
                    resetToToday();
                } else {
                    selected.setTime(c.getTime());
                    maxDays = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                    views.dayWheel.setAdapter(new NumericWheelAdapter(1, maxDays));
                    // Reads back the day actually set, which may be the clamped one, so the day
                    // wheel matches `selected`.
                    int date = selected.get(Calendar.DATE);
                    views.dayWheel.setCurrentItem(date - 1, false);
                }
            }

        });

        // week
        weekLabels = buildWeekLabels(selected.get(Calendar.YEAR));
        views.weekWheel.setAdapter(new ArrayWheelAdapter<>(weekLabels));
        views.weekWheel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        views.weekWheel.setLabel("");
        views.weekWheel.setCyclic(true);
        views.weekWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int week = views.weekWheel.getCurrentItem() + 1;
                // Week 1's label can begin in the previous December, so its end date is parsed
                // instead. Every other week resolves to its Monday start date.
                Calendar c = parseWeekDate(weekLabels[week - 1], week == 1);
                //如果禁止设置未来时间，并且选择的时间在今天之后，则设置回今天
                if (!allowFuture && c.after(today)) {
                    // Snaps `selected` to today and animates the wheel to today's week. The labels
                    // are not regenerated here.
                    selected.setTime(today.getTime());
                    int newWeekOfYear = weekOfYear(today);
                    views.weekWheel.setCurrentItem(newWeekOfYear - 1, true);
                } else {
                    selected.setTime(c.getTime());
                }
            }

        });

        // day
        int maxDays = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        views.dayWheel.setAdapter(new NumericWheelAdapter(1, maxDays));
        views.dayWheel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        views.dayWheel.setLabel("日");
        views.dayWheel.setCyclic(true);
        views.dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int m = views.dayWheel.getCurrentItem() + 1;
                Calendar c = Calendar.getInstance(Locale.FRANCE);
                // Starts from `selected` so the year and month stay, and only the day comes from
                // the wheel. The day adapter was sized to this month, so m is within range.
                c.setTime(selected.getTime());
                c.set(Calendar.DATE, m);
                //如果禁止设置未来时间，并且选择的时间在今天之后，则设置回今天
                if (!allowFuture && c.after(today)) {
                    // Only the day-of-month field of `selected` changes to today's day; its year
                    // and month stay as they are.
                    int date = today.get(Calendar.DATE);
                    selected.set(Calendar.DAY_OF_MONTH, date);
                    views.dayWheel.setCurrentItem(date - 1, true);
                } else {
                    selected.setTime(c.getTime());
                }
            }
        });
    }

    /**
     * 更新滚轮中日期的选中(滚轮停在对应的日期上)
     */
    private void updateWheelPositions() {
        int currentYear = selected.get(Calendar.YEAR);
        // Right after setup this is 5, the last item, because minYear was derived from the same
        // year.
        int itemYear = currentYear - minYear;
        views.yearWheel.setCurrentItem(itemYear);

        // Month and day are positioned for every type but WEEK, including MONTH and YEAR where
        // they are hidden. The year listener reads those wheels back, so they must match
        // `selected`.
        if (pickType != PickType.WEEK) {
            //查看选中的月份
            int currentMonth = selected.get(Calendar.MONTH) + 1;
            int itemMonth = currentMonth - 1;
            views.monthWheel.setCurrentItem(itemMonth);

            //查看选中的日期
            int currentDay = selected.get(Calendar.DATE);
            int itemDay = currentDay - 1;
            views.dayWheel.setCurrentItem(itemDay);
        }

        //查看选中的周
        if (pickType == PickType.WEEK) {
            int weekOfYear = weekOfYear(selected);
            int itemWeekOfYear = weekOfYear - 1;
            views.weekWheel.setCurrentItem(itemWeekOfYear);
        }
    }

    /**
     * get week index of year,start from 1
     *
     * @param c a Calendar Object
     * @return index of week in year
     */
    private static int weekOfYear(Calendar c) {
        // 1 January of the date's year, with the French first day of the week (Monday).
        Calendar firstCal = Calendar.getInstance(Locale.FRANCE);
        firstCal.set(c.get(Calendar.YEAR), 0, 1);
        // The week holding 1 January is week 1, matching the first week label; the offset is the
        // number of days from the start of that week to 1 January.
        int offset = (firstCal.get(Calendar.DAY_OF_WEEK) - firstCal.getFirstDayOfWeek() + 7) % 7;
        // If 1 January is a Thursday, offset = (5-2+7)%7 = 3. Sunday 4 January (day 4) gives
        // (3+3)/7+1 = 1, and Monday 5 January gives (4+3)/7+1 = 2, matching the label boundaries.
        int index = (c.get(Calendar.DAY_OF_YEAR) - 1 + offset) / 7 + 1;
        return index;
    }

    /**
     * Interface definition for a callback to be invoked when date set.
     */
    public interface OnDateSetListener {
        /**
         * Called when the user clicks on this confirm button
         *
         * @param c the selected date
         */
        void onConfirm(Calendar c);

        /**
         * Called when the user clicks on this cancel button
         */
        void onCancel();
    }

    /**
     * Sets the listener to be invoked when date change.
     *
     * @param listener the callback that will run
     */
    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * 重置时间为今天
     */
    private void resetToToday() {
        //重置时间为今天
        selected.setTime(today.getTime());

        //重新生成周的列表和日期的列表
        if (pickType == PickType.WEEK) {
            // The year may differ from the one the labels were built for, so they are regenerated
            // before the week index is used.
            weekLabels = buildWeekLabels(selected.get(Calendar.YEAR));
            views.weekWheel.setAdapter(new ArrayWheelAdapter<>(weekLabels));
        } else if (pickType == PickType.DAY) {
            // Today's month may differ in length from the one the day adapter was built for.
            int maxDays = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            views.dayWheel.setAdapter(new NumericWheelAdapter(1, maxDays));
        }

        // Each index is the zero-based wheel position: year relative to minYear, month 0..11, week
        // from weekOfYear minus one, and day minus one.
        int year, month, week, dateOfMonth;
        //查看选中的年
        year = selected.get(Calendar.YEAR) - minYear;
        //查看选中的月份
        month = selected.get(Calendar.MONTH) + 1 - 1;
        //查看选中的周
        week = weekOfYear(selected) - 1;
        //查看选中的日期
        dateOfMonth = selected.get(Calendar.DATE) - 1;

        // Only the wheels visible for the current pick type are repositioned.
        switch (pickType) {
            case DAY:
                views.yearWheel.setCurrentItem(year);
                views.monthWheel.setCurrentItem(month);
                views.dayWheel.setCurrentItem(dateOfMonth);
                break;
            case WEEK:
                views.yearWheel.setCurrentItem(year);
                views.weekWheel.setCurrentItem(week);
                break;
            case MONTH:
                views.yearWheel.setCurrentItem(year);
                views.monthWheel.setCurrentItem(month);
                break;
            case YEAR:
                views.yearWheel.setCurrentItem(year);
                break;
            default:
                break;
        }
    }

    /**
     * Build week labels, used when picktype is weekpicker
     *
     * @param year the year to build labels for
     * @return labels like 03月01日-03月07日
     */
    @SuppressLint("SimpleDateFormat")
    private String[] buildWeekLabels(int year) {
        List<String> list = new ArrayList<>();

        // Setting day-of-year 1 and then the year yields 1 January of the requested year, with the
        // current time of day.
        Calendar c = Calendar.getInstance(Locale.FRANCE);
        c.set(Calendar.DAY_OF_YEAR, 1);

        c.set(Calendar.YEAR, year);
        int firstDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int firstDay = c.getFirstDayOfWeek();

        // Steps back to the Monday on or before 1 January. If 1 January is a Thursday it moves
        // back 3 days to the previous December's Monday, so the first label can start in the prior
        // year.
        c.add(Calendar.DAY_OF_YEAR, -((firstDayOfWeek - firstDay + 7) % 7));

        // The pattern has no year, so parseWeekDate must add one when turning a label back into a
        // date.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String beginOfWeek, endOfWeek;

        // Each pass formats a 7-day span from start to start+6, then moves to the next Monday. The
        // loop ends once that Monday is past the year, so the last label holds 31 December and may
        // end in January.
        do {
            beginOfWeek = format.format(c.getTime());
            c.add(Calendar.DATE, 6);
            endOfWeek = format.format(c.getTime());
            //下一周开始
            c.add(Calendar.DATE, 1);

            list.add(beginOfWeek + "-" + endOfWeek);
        } while (c.get(Calendar.YEAR) <= year);

        return list.toArray(new String[list.size()]);
    }

    /**
     * parse beginOrEnd date of week
     * like 03月01日-03月07日
     *
     * @param weekDate  week label
     * @param yearStart whether it is the first week of the year, then the end date is used
     * @return parsed date, or now if parsing failed
     */
    @SuppressLint("SimpleDateFormat")
    private Calendar parseWeekDate(String weekDate, boolean yearStart) {
        // The month/day pattern contains no hyphen, so the only "-" is the separator between start
        // and end.
        int dateIndex = weekDate.indexOf("-");
        int currentYear = selected.get(Calendar.YEAR);
        // For week 1 the end date is used because the start may fall in the previous year. With
        // label 12月29日-01月04日 and year Y, the end parses to 4 January Y instead of 29 December Y.
        String date = yearStart ? weekDate.substring(dateIndex + 1) : weekDate.substring(0, dateIndex);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = null;
        try {
            // The year of `selected` is prepended because the labels carry no year. The result is
            // at midnight.
            d = format.parse(currentYear + "年" + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, the returned calendar holds the current time.
        final Calendar calendar = Calendar.getInstance(Locale.FRANCE);
        if (d != null) calendar.setTime(d);

        return calendar;
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        View cancelButton;
        View confirmButton;
        WheelView yearWheel;
        WheelView monthWheel;
        WheelView dayWheel;
        WheelView weekWheel;
    }
}
