/*
 * Holds the date wheels' lists and selected indexes as static state shared by every caller, so one
 * init or update call changes what all wheels read. initDate fills years, filterYears and months,
 * then fills days through updateDays. initYearItems fills the month list of one year through
 * updateYearItems. Each update method clamps its selected index so it stays inside the new list.
 */
package com.hikvision.owner.widget.wheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shared lists and start indexes of the date wheels. Months and days are two digits ("03").
 */
public class WheelDataSource {
    private static final int YEARS_BEFORE = 100;
    private static final int YEARS_AFTER = 10;

    public static List<String> years = new ArrayList<>();
    public static List<String> filterYears = new ArrayList<>();
    public static List<String> months = new ArrayList<>();
    public static List<String> days = new ArrayList<>();
    /** Months of one year that can be picked: up to the calendar's month in the calendar's year. */
    public static List<String> yearItems = new ArrayList<>();
    public static int selectedYearIndex;
    public static int selectedFilterYearIndex;
    public static int selectedMonthIndex;
    public static int selectedDayIndex;
    public static int selectedYearItemIndex;

    /**
     * Years run from 100 before to 10 after the calendar's year; filterYears is "全部" and the same
     * years. Selections point at the calendar's date.
     */
    public static void initDate(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        years.clear();
        for (int y = year - YEARS_BEFORE; y <= year + YEARS_AFTER; y++) {
            years.add(String.valueOf(y));
        }
        filterYears.clear();
        filterYears.add("全部");
        filterYears.addAll(years);
        months.clear();
        for (int m = 1; m <= 12; m++) {
            months.add(twoDigits(m));
        }
        // Index 100 is the calendar's own year, because the list starts 100 years earlier. In
        // filterYears the same year sits at 101, because "全部" takes index 0.
        selectedYearIndex = YEARS_BEFORE;
        selectedFilterYearIndex = YEARS_BEFORE + 1;
        // Calendar.MONTH is zero-based, so it is directly the index into months; March is 2, which
        // picks "03".
        selectedMonthIndex = calendar.get(Calendar.MONTH);
        // updateDays clamps the old selectedDayIndex, which the next line then replaces with the
        // calendar's day.
        updateDays(year, months.get(selectedMonthIndex), calendar);
        selectedDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    public static void updateDays(int year, String month, Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        // Day 1 is set before reading the maximum, so a clone holding the 31st cannot roll into
        // the next month. For February of a leap year the maximum is 29, giving "01".."29".
        c.set(year, Integer.parseInt(month) - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int d = 1; d <= max; d++) {
            days.add(twoDigits(d));
        }
        // Example: index 30 (the 31st) in a 30-day month is clamped to 29.
        selectedDayIndex = Math.min(selectedDayIndex, max - 1);
    }

    public static void initYearItems(Calendar calendar) {
        updateYearItems(calendar.get(Calendar.YEAR), calendar);
        // Selects the last entry, which is the calendar's current month.
        selectedYearItemIndex = yearItems.size() - 1;
    }

    public static void updateYearItems(int year, Calendar calendar) {
        // Example: in the calendar's own year with month index 4, last is 5 and the items are
        // "01".."05". Any other year, past or future, gets all 12.
        int last = year == calendar.get(Calendar.YEAR) ? calendar.get(Calendar.MONTH) + 1 : 12;
        yearItems.clear();
        for (int m = 1; m <= last; m++) {
            yearItems.add(twoDigits(m));
        }
        selectedYearItemIndex = Math.min(selectedYearItemIndex, last - 1);
    }

    private static String twoDigits(int value) {
        // A fixed locale keeps the digits Western whatever the device locale, so Integer.parseInt
        // in updateDays can read them back.
        return String.format(Locale.CHINA, "%02d", value);
    }
}
