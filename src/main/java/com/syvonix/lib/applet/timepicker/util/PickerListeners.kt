/*
 * Turns each picker sheet's result into the page's answer. Each class is a function object holding
 * the page and a callback id, given to PickerHelper as a sheet's confirm, cancel or change
 * callback. Confirmed choices go through apiOk with a "value" field, and cancels answer with an
 * errMsg ending in ":cancel". The multi-column sheet's cancel and column moves are published as
 * page events instead of callbacks.
 */
package com.syvonix.lib.applet.timepicker.util

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.apppage.PageCore
import org.json.JSONArray
import org.json.JSONObject

/*
 * The answers of the picker sheets PickerHelper opens: a confirmed sheet gives the page its
 * choice ("value", as a picker's detail.value), a cancelled one "<api>:cancel".
 */

private fun PageCore.answerCancel(callbackId: String?, api: String) =
    invokeCallback(callbackId, JSONObject().put("errMsg", "$api:cancel").toString())

/**
 * The page receives apiOk's object for [api] plus a "value" field, for example a JSONArray for
 * regions or a string for dates.
 */
private fun PageCore.answerValue(callbackId: String?, api: String, value: Any) =
    invokeCallback(callbackId, apiOk(api).put("value", value).toString())

internal class PickerCancelListener(private val pageCore: PageCore, private val callbackId: String?) : () -> Unit {
    override fun invoke() = pageCore.answerCancel(callbackId, "showPickerView")
}

internal class PickerConfirmListener(private val pageCore: PageCore, private val callbackId: String?) : (Int) -> Unit {
    /**
     * The value is the index of the chosen row, not its label.
     */
    override fun invoke(position: Int) = pageCore.answerValue(callbackId, "showPickerView", position)
}

internal class RegionCancelListener(private val pageCore: PageCore, private val callbackId: String?) : () -> Unit {
    override fun invoke() = pageCore.answerCancel(callbackId, "showRegionPickerView")
}

internal class RegionConfirmListener(private val pageCore: PageCore, private val callbackId: String?) : (Int, Int, Int) -> Unit {
    /**
     * Three indexes in one array, for example [3, 0, 5] for province 3, city 0 and district 5.
     */
    override fun invoke(province: Int, city: Int, district: Int) =
        pageCore.answerValue(callbackId, "showRegionPickerView", JSONArray().put(province).put(city).put(district))
}

/** The time sheet's choice as "hh:mm". */
internal class DateTimeConfirmListener(private val pageCore: PageCore, private val callbackId: String?) : (String, String) -> Unit {
    /**
     * Each part is padded by TimePickerUtils.padZero before the two are joined with a colon.
     */
    override fun invoke(hour: String, minute: String) =
        pageCore.answerValue(callbackId, "showTimePickerView", TimePickerUtils.padZero(hour) + ":" + TimePickerUtils.padZero(minute))
}

internal class DateTimeCancelListener(private val pageCore: PageCore, private val callbackId: String?) : () -> Unit {
    override fun invoke() = pageCore.answerCancel(callbackId, "showTimePickerView")
}

/** The date sheet closed without a choice. */
internal class DateConfirmListener(private val pageCore: PageCore, private val callbackId: String?) : () -> Unit {
    /**
     * Answers showDatePickerView with the cancel errMsg; the chosen date is sent by
     * DateChangeListener.
     */
    override fun invoke() = pageCore.answerCancel(callbackId, "showDatePickerView")
}

/** The date sheet's choice, as far as [fields] asks: "yyyy", "yyyy-MM" or "yyyy-MM-dd". */
internal class DateChangeListener(
    private val fields: String,
    private val pageCore: PageCore,
    private val callbackId: String?
) : (String, String, String) -> Unit {
    override fun invoke(year: String, month: String, day: String) {
        // Only "year" and "month" are special; any other fields value, "day" included, gives the
        // full date. Month and day are padded by padZero.
        val value = when (fields) {
            "year" -> year
            "month" -> year + "-" + TimePickerUtils.padZero(month)
            else -> year + "-" + TimePickerUtils.padZero(month) + "-" + TimePickerUtils.padZero(day)
        }
        pageCore.answerValue(callbackId, "showDatePickerView", value)
    }
}

/** A multi-column sheet closed without a choice: the page hears of it as an event. */
internal class MultiplePickerCancelListener(private val pageCore: PageCore) : () -> Unit {
    /**
     * No callback id is held here, so the event carries only an empty object.
     */
    override fun invoke() = pageCore.publishEvent("onMultiPickerViewCancel", "{}")
}

internal class MultiplePickerConfirmListener(private val pageCore: PageCore, private val callbackId: String?) : (JSONArray) -> Unit {
    /**
     * The positions array is passed through unchanged as the value.
     */
    override fun invoke(positions: JSONArray) = pageCore.answerValue(callbackId, "showMultiPickerView", positions)
}

/** A column of a multi-column sheet moved: the page hears of it as an event, with its column and row. */
internal class MultiplePickerChangeListener(private val pageCore: PageCore, private val callbackId: String?) : (Int, Int) -> Unit {
    /**
     * Unlike the cancel event, this one carries the callback id along with the column and the row.
     */
    override fun invoke(column: Int, position: Int) = pageCore.publishEvent(
        "onMultiPickerViewChange",
        JSONObject().put("callbackId", callbackId).put("column", column).put("value", position).toString()
    )
}
