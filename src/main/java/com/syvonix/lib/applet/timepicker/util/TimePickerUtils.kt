/*
 * Compares, validates and pads date strings, and builds nested LinkageItem trees (year to month to
 * day, and hour to minute) for a picker, where each node's minIndex and maxIndex bound which of
 * its children may be picked. buildYearList calls fillMonths for every year, which calls fillDays
 * for every month, and all three use getDaysInMonth so that the day lists and day bounds agree.
 * localizeDate then rewrites single labels ending in 年, 月 or 日 when the configured locale is not
 * Chinese.
 */
package com.syvonix.lib.applet.timepicker.util

import android.app.Activity
import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.main.FinAppEnv
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimePickerUtils {

    /**
     * validateDate tries these from the coarsest to the finest pattern, while maxDate and minDate
     * use the reverse order.
     */
    private val formatsAscending = arrayListOf("yyyy", "yyyy-MM", "yyyy-MM-dd", "HH:mm")
    private val formatsDescending = arrayListOf("HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy")

    fun maxDate(valueA: String, valueB: String): String {
        var dateA: Date? = null
        var dateB: Date? = null
        // Each pattern is tried on both values until both parse; a value that never parses leaves
        // its date null, and valueA is then returned.
        for (formatStr in formatsDescending) {
            val sdf = SimpleDateFormat(formatStr, Locale.CHINA)
            try {
                dateA = sdf.parse(valueA)
            } catch (e: Exception) {
            }
            try {
                dateB = sdf.parse(valueB)
            } catch (e: Exception) {
            }
            if (dateA != null && dateB != null) {
                break
            }
        }
        // For two values in the same format, e.g. "2021-03" and "2020-12", both parse with yyyy-MM
        // and "2021-03" is returned; on a tie valueB is returned.
        return if (dateA != null && dateB != null) {
            if (dateA > dateB) valueA
            else valueB
        } else valueA
    }

    fun minDate(valueA: String, valueB: String): String {
        var dateA: Date? = null
        var dateB: Date? = null
        for (formatStr in formatsDescending) {
            val sdf = SimpleDateFormat(formatStr, Locale.CHINA)
            try {
                dateA = sdf.parse(valueA)
            } catch (e: Exception) {
            }
            try {
                dateB = sdf.parse(valueB)
            } catch (e: Exception) {
            }
            if (dateA != null && dateB != null) {
                break
            }
        }
        // On a tie minDate returns valueA, the reverse of maxDate.
        return if (dateA != null && dateB != null) {
            if (dateA > dateB) valueB
            else valueA
        } else valueA
    }

    fun validateDate(value: String, defValue: String): String {
        for (formatStr in formatsAscending) {
            val sdf = SimpleDateFormat(formatStr, Locale.CHINA)
            try {
                val date = sdf.parse(value)
                // The round trip through format rejects values that only parse as a prefix or
                // leniently: "2020-5" parses under yyyy and yyyy-MM but formats back as "2020" and
                // "2020-05", so defValue is returned.
                if (date != null && sdf.format(date) == value)
                    return value
            } catch (e: Exception) {
            }
        }
        return defValue
    }

    fun padDateParts(value: String): String {
        val parts = value.split('-')
        // Only three dash-separated parts are padded, e.g. "2020-5-6" becomes "2020-05-06";
        // anything else is returned as is.
        if (parts.size != 3) return value
        return parts[0] + '-' + parts[1].padStart(2, '0') + '-' + parts[2].padStart(2, '0')
    }

    fun padZero(value: String): String {
        // Only one-character strings get a leading zero, so "7" becomes "07", and "" stays empty.
        return if (value.length == 1) {
            "0$value"
        } else {
            value
        }
    }

    fun buildYearList(
            context: Context,
            minDateYear: Int, minDateMonth: Int, minDateDay: Int,
            maxDateYear: Int, maxDateMonth: Int, maxDateDay: Int
    ): List<LinkageItem> {
        val list = arrayListOf<LinkageItem>()
        // The year's indices are zero-based months. For min 2020-03-15 and max 2022-06-10, 2020
        // gets 2..11, 2021 gets 0..11 and 2022 gets 0..5.
        for (year in minDateYear..maxDateYear) {
            val yearItem = LinkageItem("$year${context.getString(R.string.fin_time_picker_year)}")
            if (year == minDateYear) {
                yearItem.minIndex = minDateMonth - 1
                // When min and max share a year, this first branch must apply both month bounds,
                // because the max-year branch below is skipped.
                yearItem.maxIndex = if (minDateYear == maxDateYear) maxDateMonth - 1 else 11
            } else if (year == maxDateYear) {
                yearItem.minIndex = 0
                yearItem.maxIndex = maxDateMonth - 1
            } else {
                yearItem.minIndex = 0
                yearItem.maxIndex = 11
            }
            fillMonths(context, year, yearItem, minDateYear, minDateMonth, minDateDay, maxDateYear, maxDateMonth, maxDateDay)
            list.add(yearItem)
        }
        return list
    }

    /**
     * Builds an hour, minute tree for the time picker: hours [minHour]..[maxHour], each with the 60
     * minutes, of which only those from [minMinute] (first hour) to [maxMinute] (last hour) may be
     * picked.
     */
    fun buildTimeList(context: Context, minHour: Int, minMinute: Int, maxHour: Int, maxMinute: Int): List<LinkageItem> {
        val list = arrayListOf<LinkageItem>()
        for (hour in minHour..maxHour) {
            val hourItem = LinkageItem("$hour${context.getString(R.string.fin_time_picker_hour)}")
            // Children are added as minutes 0..59 in order, so an index equals its minute value.
            hourItem.minIndex = if (hour == minHour) minMinute else 0
            hourItem.maxIndex = if (hour == maxHour) maxMinute else 59
            for (minute in 0..59) {
                hourItem.children.add(LinkageItem("$minute${context.getString(R.string.fin_time_picker_minute)}"))
            }
            list.add(hourItem)
        }
        return list
    }

    private fun fillMonths(
            context: Context,
            year: Int, yearItem: LinkageItem,
            minDateYear: Int, minDateMonth: Int, minDateDay: Int,
            maxDateYear: Int, maxDateMonth: Int, maxDateDay: Int
    ) {
        // All twelve months are added to every year; the year's minIndex and maxIndex, not the
        // list itself, limit which months can be chosen.
        for (month in 1..12) {
            val monthItem = LinkageItem("$month${context.getString(R.string.fin_time_picker_month)}")
            // If min and max are the same month of the same year, only this branch runs, so the
            // day range is capped by maxDateDay here as well.
            if (year == minDateYear && month == minDateMonth) {
                val minDateDayCount = getDaysInMonth(year, month)
                monthItem.minIndex = minDateDay - 1
                // Day indices are zero-based, so for a min of the 15th the first pickable child is
                // index 14.
                monthItem.maxIndex = if (year == maxDateYear && month == maxDateMonth) maxDateDay - 1 else minDateDayCount - 1
            } else if (year == maxDateYear && month == maxDateMonth) {
                monthItem.minIndex = 0
                monthItem.maxIndex = maxDateDay - 1
            } else {
                monthItem.minIndex = 0
                monthItem.maxIndex = getDaysInMonth(year, month) - 1
            }
            fillDays(context, year, month, monthItem)
            yearItem.children.add(monthItem)
        }
    }

    private fun fillDays(context: Context, year: Int, month: Int, monthItem: LinkageItem) {
        // Every day of the month is added, even outside the bounds, so an index is always the day
        // number minus one.
        val daysInMonth = getDaysInMonth(year, month)
        for (day in 1..daysInMonth) {
            monthItem.children.add(LinkageItem("$day${context.getString(R.string.fin_time_picker_day)}"))
        }
    }

    /**
     * The Gregorian leap rule gives 2000 February 29 days and 1900 February 28; a month outside
     * 1..12 gives 0, and fillDays then adds no days.
     */
    private fun getDaysInMonth(year: Int, month: Int) = when (month) {
        1, 3, 5, 7, 8, 10, 12 -> 31
        4, 6, 9, 11 -> 30
        2 -> {
            if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                29
            } else {
                28
            }
        }
        else -> 0
    }

    fun localizeDate(activity: Activity, value: String): String {
        // A null configured locale counts as Chinese. Matching uses equals against just zh and
        // zh_CN, so other zh locales such as zh_TW take the translating branch.
        val locale = FinAppEnv.finAppConfig.locale ?: Locale.CHINESE
        return if (locale == Locale.CHINESE || locale == Locale.CHINA) {
            value
        } else {
            // The checks run in the order 年, 月, 日, and each label is expected to hold just one of
            // these; removeSuffix strips only a trailing marker, so "2024年" becomes "2024".
            when {
                value.contains("年") -> {
                    value.removeSuffix("年")
                }
                value.contains("月") -> {
                    // Only the exact labels "1月" to "12月" map to month-name resources; any other
                    // label containing 月 is returned unchanged.
                    when (value) {
                        "1月" -> activity.getString(R.string.fin_time_picker_month_1)
                        "2月" -> activity.getString(R.string.fin_time_picker_month_2)
                        "3月" -> activity.getString(R.string.fin_time_picker_month_3)
                        "4月" -> activity.getString(R.string.fin_time_picker_month_4)
                        "5月" -> activity.getString(R.string.fin_time_picker_month_5)
                        "6月" -> activity.getString(R.string.fin_time_picker_month_6)
                        "7月" -> activity.getString(R.string.fin_time_picker_month_7)
                        "8月" -> activity.getString(R.string.fin_time_picker_month_8)
                        "9月" -> activity.getString(R.string.fin_time_picker_month_9)
                        "10月" -> activity.getString(R.string.fin_time_picker_month_10)
                        "11月" -> activity.getString(R.string.fin_time_picker_month_11)
                        "12月" -> activity.getString(R.string.fin_time_picker_month_12)
                        else -> value
                    }
                }
                value.contains("日") -> {
                    value.removeSuffix("日")
                }
                else -> {
                    value
                }
            }
        }
    }

}
