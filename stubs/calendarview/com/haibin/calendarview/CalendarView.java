// Stand-in for the haibin CalendarView library (com.haibin:calendarview, not on Maven Central): the month
// view of the daily-question page; the app only binds it (no members are called).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
