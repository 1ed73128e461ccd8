/*
 * Turns JSON picker requests from a page into native picker dialogs and sends results back through
 * pageCore callbacks. Each show method parses params, builds LinkageItem lists or a region tree,
 * wraps pageCore and callbackId in listener objects, and shows the dialog. Any exception during
 * that work sends apiFailString to the callback id instead. Region data is loaded once, from the
 * configured pickerRegionPath file when that yields a list and otherwise from the bundled asset,
 * and callers get deep copies of it. showMultiPickerView must run before updateMultiPickerView,
 * because an update only reaches the dialog kept in multiplePickerDialogRef.
 */
package com.syvonix.lib.applet.timepicker.util

import android.app.Activity
import android.content.Context

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.datetimepicker.DateTimePickerDialog
import com.syvonix.lib.applet.datetimepicker.MultiplePickerDialog
import com.syvonix.lib.applet.datetimepicker.NormalPickerDialog
import com.syvonix.lib.applet.datetimepicker.RegionPickerDialog
import com.syvonix.lib.applet.datetimepicker.TimePickerDialog
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.apppage.component.picker.model.RegionModel
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.reflect.TypeToken

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.io.readBytes
import kotlin.io.readText

import org.json.JSONArray
import org.json.JSONObject

internal object PickerHelper {

    /**
     * Holds only the most recent multi-column dialog, and holds it weakly, so this singleton does
     * not keep it alive; once the dialog is collected or replaced, updates no longer reach it.
     */
    private var multiplePickerDialogRef: WeakReference<MultiplePickerDialog>? = null
    /**
     * Cached region tree, filled on the first getRegionModels call and never reset here; it serves
     * as a template and is never handed out directly.
     */
    private var regionModelList: List<RegionModel>? = null

    fun showPickerView(context: Context, params: String?, callbackId: String?, pageCore: PageCore) {
        try {
            val jsonObject = JSONObject(params ?: "{}")
            // A missing or non-array "array" ends the call with no dialog and no callback; a
            // missing "current" becomes index 0.
            val array = jsonObject.optJSONArray("array") ?: return
            val index = jsonObject.optInt("current")
            val list = ArrayList<LinkageItem>().apply {
                val size = array.length()
                for (i in 0 until size) {
                    val value = array.optString(i)
                    add(LinkageItem(value))
                }
            }
            val headerText = jsonObject.optString("headerText")
            val cancelListener = PickerCancelListener(pageCore, callbackId)
            val confirmListener = PickerConfirmListener(pageCore, callbackId)
            NormalPickerDialog(context, list, index, headerText, cancelListener, confirmListener).show()
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showPickerView"))
        }
    }

    fun showRegionPickerView(context: Context, params: String?, callbackId: String?, pageCore: PageCore) {
        try {
        val jsonObject = JSONObject(params ?: "{}")
        val jsonArray = jsonObject.optJSONArray("array") ?: return
        // Both "array" and "current" must be arrays, otherwise the method returns before showing
        // anything or calling back.
        val currentArray = jsonObject.optJSONArray("current") ?: return
        val level = jsonObject.optString("level") ?: "region"

        // Works on a deep copy, so the prefix rows inserted below stay out of the cached tree.
        val list = getRegionModels(context)
        // 补充 前缀
        val prefix = if ((jsonArray.optJSONArray(0)?.length() ?: 0) <= list.size) {
            ""
        } else {
            // A prefix is used when the page's first column has more entries than there are
            // top-level regions; e.g. 35 entries against 34 regions makes array[0][0] the prefix,
            // while 34 or fewer gives "".
            jsonArray.optJSONArray(0)?.optString(0) ?: ""
        }

        // 存入前缀
        if (prefix.isNotEmpty()) {
            // 1级
            val firstModel = RegionModel(prefix, "", "", ArrayList())
            // 2级
            val secondModel = RegionModel.Child(prefix, "", "", ArrayList())
            // 3级
            val thirdModel = RegionModel.Child.Leaf(prefix, "", "")

            // One chain of placeholder nodes named prefix, with empty code and postcode, so
            // choosing the prefix at one level leads only to prefix rows below it.
            secondModel.children.add(thirdModel)
            firstModel.children.add(secondModel)

            // The same secondModel and thirdModel instances go in at index 0 under every real
            // region and city, which moves each real entry one place down so index 0 is the prefix
            // in every column.
            for (model in list) {
                for (region in model.children) {
                    region.children.add(0, thirdModel)
                }
                model.children.add(0, secondModel)
            }

            // The prefix region goes first as well, completing the placeholder at position 0 of
            // the top column.
            list.add(0, firstModel)

        }

        // Column indices come from "current"; missing entries become 0 and any entries past the
        // third are ignored.
        val select = Triple(currentArray.optInt(0), currentArray.optInt(1), currentArray.optInt(2))
        val headerText = jsonObject.optString("headerText")
        RegionPickerDialog(
            context,
            level,
            list,
            select,
            headerText,
            RegionCancelListener(pageCore, callbackId),
            RegionConfirmListener(pageCore, callbackId)
        ).show()
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showRegionPickerView"))
        }
    }

    fun showTimePickerView(context: Context, params: String?, callbackId: String?, pageCore: PageCore) {
        try {
            val jsonObject = JSONObject(params ?: "{}")
            val range = jsonObject.optJSONObject("range")
            // A missing range object or missing keys give empty strings, which validateDate
            // receives together with its default.
            val start = range?.optString("start") ?: ""
            val end = range?.optString("end") ?: ""
            val current = jsonObject.optString("current") ?: ""
            val headerText = jsonObject.optString("headerText")

            val list = ArrayList<LinkageItem>()

            // Start and end fall back to "00:00" and "23:59" through validateDate; they are then
            // split on ":" and each part is read with toInt.
            val startDate = TimePickerUtils.validateDate(start, "00:00")
            val startArray = startDate.split(":")

            val endDate = TimePickerUtils.validateDate(end, "23:59")
            val endArray = endDate.split(":")

            val currentDate =
                TimePickerUtils.validateDate(current, "00:00").let {
                    // current goes through maxDate with startDate first and then minDate with
                    // endDate, so the end bound is applied last.
                    val maxDate = TimePickerUtils.maxDate(it, startDate)
                    TimePickerUtils.minDate(maxDate, endDate)
                }
            val currentArray = currentDate.split(":")

            // A bound part that is not a number throws from toInt here, and the catch reports it
            // as a failure callback.
            val years = TimePickerUtils.buildTimeList(
                context, startArray[0].toInt(), startArray[1].toInt(),
                endArray[0].toInt(), endArray[1].toInt()
            )
            list.addAll(years)

            // toInt drops leading zeros before the localized suffix is added, so "09:05" becomes 9
            // plus the hour suffix and 5 plus the minute suffix as the initial selection.
            val currentValue = Pair(
                "${currentArray[0].toInt()}${context.getString(R.string.fin_time_picker_hour)}",
                "${currentArray[1].toInt()}${context.getString(R.string.fin_time_picker_minute)}"
            )
            val confirmListener = DateTimeConfirmListener(pageCore, callbackId)
            val cancelListener = DateTimeCancelListener(pageCore, callbackId)

            TimePickerDialog(context, list, currentValue, headerText, cancelListener, confirmListener).show()
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showDatePickerView"))
        }
    }

    fun updateMultiPickerView(context: Context, params: String?, callbackId: String?, pageCore: PageCore) {
        try {
            // When no multi-column dialog is live, nothing happens and no callback is sent.
            val dialog = multiplePickerDialogRef?.get() ?: return
            val jsonObject = JSONObject(params ?: "{}")
            val array = jsonObject.optJSONArray("array") ?: return
            // column chooses which column to replace and current chooses the selected row in it;
            // both default to 0 when absent.
            val column = jsonObject.optInt("column")
            val index = jsonObject.optInt("current")
            val list = ArrayList<LinkageItem>().apply {
                val size = array.length()
                for (i in 0 until size) {
                    val value = array.optString(i)
                    add(LinkageItem(value))
                }
            }
            dialog.updateColumn(
                column,
                index,
                list
            )
            // Success is reported only after updateColumn returns without throwing.
            pageCore.invokeCallback(callbackId, apiOkString("updateMultiPickerView"))
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("updateMultiPickerView"))
        }
    }


    fun showMultiPickerView(context: Context, params: String?, callbackId: String?, pageCore: PageCore) {
        try {
            val jsonObject = JSONObject(params ?: "{}")
            val jsonArray = jsonObject.optJSONArray("array") ?: return
            val currentArray = jsonObject.optJSONArray("current") ?: return

            val listArray = ArrayList<ArrayList<LinkageItem>>()
            var size = jsonArray.length()
            for (i in 0 until size) {
                // A column entry that is not an array becomes an empty column rather than failing
                // the call.
                val siblingArray = jsonArray.optJSONArray(i) ?: JSONArray()
                val list = ArrayList<LinkageItem>()
                val newSize = siblingArray.length()
                for (k in 0 until newSize) {
                    val value = siblingArray.optString(k)
                    list.add(LinkageItem(value))
                }
                listArray.add(list)
            }

            // One selected index per parsed column: missing entries in current become 0, and
            // entries past the column count are dropped.
            val current = ArrayList<Int>()
            size = listArray.size
            for (i in 0 until size) {
                current.add(currentArray.optInt(i))
            }

            val headerText = jsonObject.optString("headerText")

            // Only the cancel listener is built without callbackId.
            val cancelListener = MultiplePickerCancelListener(pageCore)
            val confirmListener = MultiplePickerConfirmListener(pageCore, callbackId)
            val changeListener = MultiplePickerChangeListener(pageCore, callbackId)

            // Replaces any earlier reference, so later updates reach only this new dialog.
            multiplePickerDialogRef = WeakReference(
                MultiplePickerDialog(
                    context,
                    listArray,
                    current,
                    headerText,
                    changeListener,
                    cancelListener,
                    confirmListener
                )
            )
            multiplePickerDialogRef?.get()?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showMultiPickerView"))
        }
    }

    private fun getRegionModels(context: Context): MutableList<RegionModel> {
        // Loads lazily from the config file first; a null from loadRegionFromConfig, for a missing
        // path or any error, falls through to the bundled asset.
        if (regionModelList == null) {
            // 优先查找配置的数据
            regionModelList = loadRegionFromConfig() ?: loadRegionFromAssets(context)
        }
        // Each call returns fresh deep copies, so callers such as showRegionPickerView can insert
        // nodes without touching the cache.
        return regionModelList!!.map { it.deepCopy() } as MutableList<RegionModel>
    }

    fun showDatePickerView(
        activity: Activity,
        params: String?,
        callbackId: String?,
        pageCore: PageCore
    ) {
        try {
            val jsonObject = JSONObject(params ?: "{}")
            val range = jsonObject.optJSONObject("range")
            val start = range?.optString("start") ?: ""
            val end = range?.optString("end") ?: ""
            val current = jsonObject.optString("current") ?: ""
            // fields is not parsed here; it is passed to both the change listener and the dialog.
            val fields = jsonObject.optString("fields") ?: ""
            val headerText = jsonObject.optString("headerText")

            val list = ArrayList<LinkageItem>()

            // Dates pass through padDateParts before validateDate, which gets "1900-01-01" and
            // "2100-12-31" as the start and end defaults.
            val startDate = TimePickerUtils.validateDate(
                TimePickerUtils.padDateParts(start),
                "1900-01-01"
            )
            val startArray = startDate.split("-")

            val endDate = TimePickerUtils.validateDate(
                TimePickerUtils.padDateParts(end),
                "2100-12-31"
            )
            val endArray = endDate.split("-")

            // current defaults to today's date formatted as yyyy-MM-dd, then goes through maxDate
            // with the start and minDate with the end.
            val currentDate =
                TimePickerUtils.validateDate(
                    TimePickerUtils.padDateParts(current),
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
                ).let {
                    val maxDate = TimePickerUtils.maxDate(it, startDate)
                    TimePickerUtils.minDate(maxDate, endDate)
                }
            val currentArray = currentDate.split("-")

            // getOrNull covers strings with fewer than three dash-separated parts: start falls
            // back part by part to 1900, 1, 1 and end to 2100, 12, 31, while a part that is
            // present but not numeric still throws from toInt.
            val years = TimePickerUtils.buildYearList(
                activity,
                startArray.getOrNull(0)?.toInt() ?: 1900,
                startArray.getOrNull(1)?.toInt() ?: 1,
                startArray.getOrNull(2)?.toInt() ?: 1,
                endArray.getOrNull(0)?.toInt() ?: 2100,
                endArray.getOrNull(1)?.toInt() ?: 12,
                endArray.getOrNull(2)?.toInt() ?: 31,
            )
            list.addAll(years)

            // Builds the initial selection as localized labels; toInt strips leading zeros, so a
            // month part "03" becomes 3 followed by the month suffix.
            val currentValue = Triple(
                "${currentArray.getOrNull(0)?.toInt() ?: 1900}${activity.getString(R.string.fin_time_picker_year)}",
                "${currentArray.getOrNull(1)?.toInt() ?: 1}${activity.getString(R.string.fin_time_picker_month)}",
                "${currentArray.getOrNull(2)?.toInt() ?: 1}${activity.getString(R.string.fin_time_picker_day)}"
            )
            val confirmListener = DateConfirmListener(pageCore, callbackId)
            val changeListener = DateChangeListener(fields, pageCore, callbackId)

            DateTimePickerDialog(
                activity,
                list,
                currentValue,
                fields,
                headerText,
                confirmListener,
                changeListener
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showDatePickerView"))
        }
    }

    fun buildRegionData(context: Context, option: String?): Pair<String, String> {
        // An empty or null option, or text that is not a JSON object, leaves jsonObject null and
        // selects the text format.
        val jsonObject = try {
            takeIf { option?.isNotEmpty() == true }?.let { JSONObject(option) }
        } catch (e: Exception) {
            null
        }
        // With type "json", gSon serializes a deep copy of the whole tree, and the result is
        // tagged "json".
        if (jsonObject?.optString("type") == "json") {
            val regionList = getRegionModels(context)
            return Pair(gSon.toJson(regionList), "json")
        }
        val regionList = getRegionModels(context)
        // Text format writes one line per region, child and leaf in depth-first order, each as
        // name, code and postcode separated by single spaces.
        val text = buildString {
            regionList.forEach { regionModel ->
                val parentRegion = "${regionModel.name} ${regionModel.code} ${regionModel.postcode}"
                appendLine(parentRegion)
                regionModel.children.forEach { childRegion ->
                    val subRegion = "${childRegion.name} ${childRegion.code} ${childRegion.postcode}"
                    appendLine(subRegion)
                    childRegion.children.forEach { disRegion ->
                        val disRegionStr =
                            "${disRegion.name} ${disRegion.code} ${disRegion.postcode}"
                        appendLine(disRegionStr)
                    }
                }
            }
        }.let {
            // Only the final newline left by appendLine is removed, so the text ends on the last
            // leaf line.
            if (it.last() == '\n') it.dropLast(1) else it
        }
        // The empty second value marks the text format, as opposed to "json".
        return text to ""
    }

    private fun loadRegionFromAssets(context: Context): List<RegionModel> {
        // Reads picker/region.json from the app assets as UTF-8; failures are not caught here and
        // propagate to the caller.
        val json = context.assets.open("picker/region.json").readBytes().toString(Charsets.UTF_8)
        val type = object : TypeToken<MutableList<RegionModel>>() {}.type
        return gSon.fromJson(json, type)
    }

    private fun loadRegionFromConfig(): List<RegionModel>? {
        return try {
            // An unset or empty pickerRegionPath means there is no config data.
            if (FinAppEnv.finAppConfig.pickerRegionPath.isNullOrEmpty()) {
                null
            } else {
                val json = File(FinAppEnv.finAppConfig.pickerRegionPath).readText()
                val type = object : TypeToken<ArrayList<RegionModel>>() {}.type
                gSon.fromJson(json, type)
            }
        } catch (e: Exception) {
            // Any read or parse error is logged as a warning and turned into null, so
            // getRegionModels falls back to the assets.
            FLog.w("PickerHelper", null, e)
            null
        }
    }

}
