// Stand-in for the haibin CalendarView library (com.haibin:calendarview, not on Maven Central): the
// container that holds the CalendarView and its content; the app only binds it (no members are called).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Does no month-to-week folding, which the library's layout does.
 */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
