// Stand-in for the haibin CalendarView library (com.haibin:calendarview, not on Maven Central): the month
// view of the daily-question page, with the members the page calls: a month of day cells (this month
// at first), the range of days that can be chosen, the previous/next month, and the listeners told of
// a chosen day and of the month shown.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

public class CalendarView extends FrameLayout {

    /** Told of a day chosen: in the range (onCalendarSelect) or not. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Told of the month shown (month 1-12). */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Months change only through scrollToPre and scrollToNext; the library's view also changes
     * them by swiping.
     */
    private final GridLayout grid;
    /** The month shown (month 0-11) and the chosen day. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    /** The first and last day that can be chosen (yyyyMMdd), all when unset. */
    private int minDay = Integer.MIN_VALUE, maxDay = Integer.MAX_VALUE;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout; the library's view reads its own, such as colours and
     * week start, from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minDay = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxDay = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /**
     * Moves a month even beyond the range set, as scrollToNext does; the library's view cannot
     * page before the first month of its range or after the last.
     */
    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    private void moveMonth(int months) {
        shown.add(java.util.Calendar.MONTH, months);
        showMonth();
        if (monthListener != null) {
            monthListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    /** The day cells of the month shown, after blanks up to its first weekday (weeks from Sunday). */
    private void showMonth() {
        grid.removeAllViews();
        int year = shown.get(java.util.Calendar.YEAR), month = shown.get(java.util.Calendar.MONTH) + 1;
        int blanks = shown.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blanks + days; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            if (i >= blanks) {
                int day = i - blanks + 1;
                int key = year * 10000 + month * 100 + day;
                cell.setText(String.valueOf(day));
                cell.setTextColor(key < minDay || key > maxDay ? Color.LTGRAY : Color.DKGRAY);
                if (year == selected.get(java.util.Calendar.YEAR) && month == selected.get(java.util.Calendar.MONTH) + 1
                        && day == selected.get(java.util.Calendar.DAY_OF_MONTH)) {
                    cell.setBackgroundColor(0xFFFFE0B2);
                }
                cell.setOnClickListener(v -> choose(year, month, day));
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            grid.addView(cell, lp);
        }
    }

    private void choose(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        int key = year * 10000 + month * 100 + day;
        if (key < minDay || key > maxDay) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(calendar);
            return;
        }
        selected.set(year, month - 1, day);
        showMonth();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }
}
