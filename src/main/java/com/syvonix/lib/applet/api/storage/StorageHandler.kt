/*
 * Stores an applet's key-value data as string entries in one SharedPreferences file whose name is
 * derived from the app id and user id. Async methods answer through an ICallback, and sync methods
 * return a JSON string built by SyncApi. On construction the handler passes the plain and
 * MD5-named preference names to PreferenceHelper.migratePreferences and then measures the stored
 * size. currentSize is shared state across all methods: each write and remove recomputes it by
 * rereading every entry. Writes are refused once the total reaches the 10 MB cap or when a single
 * key-plus-value pair exceeds 1 MB.
 */
package com.syvonix.lib.applet.api.storage

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.ext.StringUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.PreferenceHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class StorageHandler(
    private val host: Host,
    private val syncApi: SyncApi
) {
    companion object {
        private const val TAG = "StorageModuleHandler"
        /**
         * Both limits are compared against String.length character counts rather than encoded
         * bytes, so TEN_MB is 10,485,760 characters and ONE_MB is 1,048,576.
         */
        private const val TEN_MB = 1024 * 1024 * 10    // 所有数据最大限制为 10 M
        private const val ONE_MB = 1024 * 1024 * 1     // 单个键值对（键 + 值）最大限制为 1 M
    }

    private val activity: FragmentActivity = host.activity

    /**
     * Holds the sum of key length plus value text length over all stored entries, as last computed
     * by calculateDataSize. The clear methods set it straight to 0.
     */
    private var currentSize: Int = 0
    private var cacheFile: File? = null

    /**
     * Migration runs before the first size count, so the starting size reflects whatever the
     * MD5-named file holds after migration.
     */
    init {
        initPreferences()
        currentSize = calculateDataSize()
    }

    /**
     * Gives the name of the preference file that every storage call reads and writes. A null
     * userId becomes an empty string first. Each method asks for the name again rather than
     * caching it.
     */
    private fun getMd5PreferenceName(): String {
        return AppletScopeManager.getLocalMD5PreferenceName(
            host.appId,
            StringUtils.nullToEmpty(host.finAppConfig.userId)
        )
    }

    private fun initPreferences() {
        val preferenceName = AppletScopeManager.getLocalPreferenceName(
            host.appId,
            StringUtils.nullToEmpty(host.finAppConfig.userId)
        )

        PreferenceHelper.migratePreferences(activity, preferenceName, getMd5PreferenceName())
    }

    /**
     * Checks run in this order: preference name, overall cap, key, data, then pair size. The first
     * failure ends the call without writing anything.
     */
    fun setStorage(event: String, param: JSONObject, callback: ICallback) {
        if (getMd5PreferenceName().isNullOrBlank()) {
            callback.onFail()
            return
        }

        // The cap is tested before the write, not after it. With currentSize at 10,485,759, a
        // 1,000,000-character pair is still accepted and only the next write is refused.
        if (currentSize >= TEN_MB) {
            callback.onFail(JSONObject().put("errMsg", "$event:fail ${activity.getString(R.string.fin_applet_all_data_max_ten_mb)}"))
            return
        }

        val key = param.optString("key")

        if (key.isNullOrBlank()) {
            fail(callback, "key is empty")
            return
        }

        // optString turns a non-string value such as a number or an object into its text form, so
        // every value is stored as a String.
        val data = param.optString("data")

        if (data.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        // Key "a" with data "hello" gives a dataSize of 6.
        val dataSize = key.length + data.length
        FLog.d(TAG, "setStorage dataSize : $dataSize")
        if (dataSize > ONE_MB) {
            callback.onFail(JSONObject().put("errMsg", "$event:fail ${activity.getString(R.string.fin_applet_single_key_max_one_mb)}"))
            return
        }

        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

        // apply() updates the in-memory map at once and writes to disk later, so the recount on
        // the next line already sees the new entry.
        sp.edit().putString(key, data).apply()

        // The total is recounted from all entries rather than adding dataSize. Overwriting an
        // existing key therefore replaces the old length instead of counting both.
        currentSize = calculateDataSize()

        FLog.d(TAG, "setStorage mCurSize : $currentSize")

        callback.onSuccess(null)
    }

    /**
     * Applies the same checks and write as setStorage. Failures return getFailureRes text, and
     * success returns getSuccessRes as a string.
     */
    fun setStorageSync(
        event: String,
        param: JSONObject
    ): String? {
        if (getMd5PreferenceName().isNullOrBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        if (currentSize >= TEN_MB) {
            return syncApi.getFailureRes(
                event,
                activity.getString(R.string.fin_applet_all_data_max_ten_mb)
            )
        }

        val key = param.optString("key")

        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }

        val data = param.optString("data")

        if (data.isNullOrEmpty()) {
            return syncApi.getFailureRes(event, "data is $data")
        }
        val dataSize = key.length + data.length
        if (dataSize > ONE_MB) {
            return syncApi.getFailureRes(
                event,
                activity.getString(R.string.fin_applet_single_key_max_one_mb)
            )
        }

        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

        sp.edit().putString(key, data).apply()

        currentSize = calculateDataSize()

        FLog.d(TAG, "setStorageSync mCurSize : $currentSize")

        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Answers with the stored text under "data" and always reports "dataType" as "String".
     */
    fun getStorage(event: String, param: JSONObject, callback: ICallback) {
        if (getMd5PreferenceName().isNullOrBlank()) {
            callback.onFail()
            return
        }

        val key = param.optString("key")

        if (key.isNullOrBlank()) {
            fail(callback, "key is empty")
            return
        }

        try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            // The contains check lets a missing key fail with "data not found" instead of
            // returning the "" default.
            if (!sp.contains(key)) {
                callback.onFail(JSONObject().put("errMsg", "$event:fail data not found"))
                return
            }

            val data = sp.getString(key, "")

            callback.onSuccess(
                JSONObject()
                    .put("data", data)
                    .put("dataType", "String")
            )
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Sync form of getStorage. A JSONException while building the result is returned as a failure
     * carrying its message.
     */
    fun getStorageSync(event: String, param: JSONObject): String? {
        if (getMd5PreferenceName().isNullOrBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        val key = param.optString("key")

        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }

        try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            if (!sp.contains(key)) {
                return syncApi.getFailureRes(event, "data not found")
            }

            val data = sp.getString(key, "")

            return syncApi.getSuccessRes(event)
                .put("data", data)
                .put("dataType", "String").toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * The first pass checks every key before anything is written, so a blank key anywhere fails
     * the whole call with nothing stored. Array elements that are not JSON objects are skipped in
     * both passes.
     */
    fun batchSetStorageSync(event: String, param: JSONObject): String? {
        FLog.d(TAG, "batchSetStorageSync event=$event params=$param")
        if (getMd5PreferenceName().isNullOrBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        if (currentSize >= TEN_MB) {
            return syncApi.getFailureRes(
                event,
                activity.getString(R.string.fin_applet_all_data_max_ten_mb)
            )
        }
        val data = param.optJSONArray("data")
        if (data == null || data.length() == 0) {
            return syncApi.getFailureRes(event, "data is null or empty")
        }
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i) ?: continue
            val key = obj.optString("key")
            if (key.isNullOrBlank()) {
                return syncApi.getFailureRes(event, "internal error set DB data fail")
            }
        }
        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
        // The second pass writes entry by entry, and a blank value or an oversized pair stops it
        // there. Pairs written earlier stay stored, so
        // [{"key":"a","data":"1"},{"key":"b","data":""}] keeps "a" and still fails.
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i) ?: continue
            val key = obj.optString("key")
            if (key.isNullOrBlank()) {
                return syncApi.getFailureRes(event, "internal error set DB data fail")
            }
            val value = obj.optString("data")

            if (value == null || value.isEmpty()) {
                return syncApi.getFailureRes(event, "value is null")
            }
            val dataSize = key.length + value.length
            if (dataSize > ONE_MB) {
                return syncApi.getFailureRes(
                    event,
                    activity.getString(R.string.fin_applet_single_key_max_one_mb)
                )
            }
            sp.edit().putString(key, value).apply()
            // The 10 MB cap is tested only once, before the loop, so a large batch is never
            // stopped midway by the total size.
            currentSize = calculateDataSize()
        }

        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Mirrors batchSetStorageSync step for step but reports through the callback with apiFail.
     */
    fun batchSetStorage(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchSetStorage event=$event params=$param")
        if (getMd5PreferenceName().isNullOrBlank()) {
            callback.onFail(apiFail(event, "PreferenceName is ${getMd5PreferenceName()}"))
            return
        }

        if (currentSize >= TEN_MB) {
            callback.onFail(
                apiFail(
                    event,
                    activity.getString(R.string.fin_applet_all_data_max_ten_mb)
                )
            )
            return
        }
        val data = param.optJSONArray("data")
        if (data == null || data.length() == 0) {
            callback.onFail(apiFail(event, "data is null or empty"))
            return
        }
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i) ?: continue
            val key = obj.optString("key")
            if (key.isNullOrBlank()) {
                callback.onFail(apiFail(event, "internal error set DB data fail"))
                return
            }
        }
        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i) ?: continue
            val key = obj.optString("key")
            if (key.isNullOrBlank()) {
                callback.onFail(apiFail(event, "internal error set DB data fail"))
                return
            }
            val value = obj.optString("data")

            if (value.isNullOrEmpty()) {
                callback.onFail(apiFail(event, "value is null"))
                return
            }
            val dataSize = key.length + value.length
            if (dataSize > ONE_MB) {
                callback.onFail(
                    apiFail(
                        event,
                        activity.getString(R.string.fin_applet_single_key_max_one_mb)
                    )
                )
                return
            }
            sp.edit().putString(key, value).apply()
            currentSize = calculateDataSize()
        }

        callback.onSuccess(null)
    }

    /**
     * Reads the keys from the "data" array and returns their values in the same order. A blank key
     * fails the whole call, and any Throwable becomes a failure result.
     */
    fun batchGetStorageSync(event: String, param: JSONObject): String? {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$param")
        if (getMd5PreferenceName().isNullOrBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        return try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            // A missing array fails with "empty keys", while an empty array succeeds with an empty
            // list.
            val data = param.optJSONArray("data") ?: return syncApi.getFailureRes(
                event,
                "empty keys"
            )
            val dataList = JSONArray()
            for (i in 0 until data.length()) {
                val key = data.optString(i)
                if (key.isNullOrBlank()) {
                    return syncApi.getFailureRes(event, "key is empty")
                }
                if (sp.contains(key)) {
                    dataList.put(sp.getString(key, ""))
                } else {
                    // A null placeholder keeps the positions aligned, so for keys ["a","x","b"]
                    // with "x" absent the result is [valueA, null, valueB].
                    dataList.put(null)
                }
            }
            return syncApi.getSuccessRes(event)
                .put("data", dataList)
                .toString()
        } catch (t: Throwable) {
            t.printStackTrace()
            syncApi.getFailureRes(event, t.localizedMessage)
        }
    }

    /**
     * Same lookup as batchGetStorageSync, except the keys come from "keyList" and the values are
     * returned under "dataList".
     */
    fun batchGetStorage(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$param")
        if (getMd5PreferenceName().isNullOrBlank()) {
            callback.onFail(apiFail("PreferenceName is ${getMd5PreferenceName()}"))
            return
        }

        try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            val data = param.optJSONArray("keyList") ?: run {
                callback.onFail(apiFail(event, "empty keys"))
                return
            }

            val dataList = JSONArray()
            for (i in 0 until data.length()) {
                val key = data.optString(i)
                if (key.isNullOrBlank()) {
                    callback.onFail(apiFail(event, "key is empty"))
                    return
                }
                if (sp.contains(key)) {
                    dataList.put(sp.getString(key, ""))
                } else {
                    dataList.put(null)
                }
            }
            callback.onSuccess(apiOk(event)
                .put("dataList", dataList))
        } catch (t: Throwable) {
            t.printStackTrace()
            callback.onFail(apiFail(event, t.localizedMessage ?: ""))
        }
    }

    /**
     * Returns the removed value under "data". Removing an absent key still succeeds and returns
     * "".
     */
    fun removeStorageSync(event: String, param: JSONObject): String? {
        if (getMd5PreferenceName().isNullOrBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        val key = param.optString("key")

        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }

        try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            // The value is read before removal so it can be returned. A missing key yields the
            // default "".
            val data = sp.getString(key, "")

            sp.edit().remove(key).apply()

            currentSize = calculateDataSize()

            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")

            return syncApi.getSuccessRes(event).put("data", data)
                .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            // The size is recounted on this path too, because the removal may already have been
            // applied when building the result failed.
            currentSize = calculateDataSize()

            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Callback form of removeStorageSync, answering with the removed value or "" for an absent
     * key.
     */
    fun removeStorage(param: JSONObject, callback: ICallback) {
        if (getMd5PreferenceName().isNullOrBlank()) {
            callback.onFail()
            return
        }

        val key = param.optString("key")

        if (key.isNullOrBlank()) {
            fail(callback, "key is empty")
            return
        }

        try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            val data = sp.getString(key, "")

            sp.edit().remove(key).apply()

            currentSize = calculateDataSize()

            callback.onSuccess(JSONObject().put("data", data))
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            currentSize = calculateDataSize()

            callback.onFail()
        }
    }

    /**
     * Clears every entry and sets currentSize to 0 directly instead of recounting.
     */
    fun clearStorage(callback: ICallback) {
        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

        sp.edit().clear().apply()

        cacheFile?.delete()
        currentSize = 0

        callback.onSuccess(null)
    }

    /**
     * Sync form of clearStorage, returning getSuccessRes as a string.
     */
    fun clearStorageSync(event: String): String {
        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

        sp.edit().clear().apply()

        cacheFile?.delete()
        currentSize = 0

        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Recounts the size before reporting it. currentSize is divided by 1024 with integer division,
     * so 5,000 characters report as 4. limitSize 10240 equals TEN_MB / 1024 in the same units.
     */
    fun getStorageInfo(callback: ICallback) {
        if (getMd5PreferenceName().isNullOrBlank()) {
            callback.onFail()
            return
        }

        try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            val keysJson = JSONArray(sp?.all?.keys)

            val result = JSONObject()

            currentSize = calculateDataSize()

            result.put("keys", keysJson)
                .put("currentSize", currentSize / (1024))
                .put("limitSize", 10240)

            callback.onSuccess(result)
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Sync form of getStorageInfo, returning the same keys and sizes inside getSuccessRes.
     */
    fun getStorageInfoSync(event: String): String {
        if (getMd5PreferenceName().isNullOrBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        try {
            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            val keysJson = JSONArray(sp?.all?.keys)

            currentSize = calculateDataSize()

            return syncApi.getSuccessRes(event)
                .put("keys", keysJson)
                .put("currentSize", currentSize / (1024))
                .put("limitSize", 10240).toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Sums key length and value.toString() length over the whole map on every call, so the cost
     * grows with the number of entries. A non-string value written elsewhere counts by its text,
     * so Int 12345 adds 5.
     */
    private fun calculateDataSize(): Int {
        var size: Int = 0
        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
        sp.all?.run {
            entries.forEach {
                size += it.key.length + it.value.toString().length
            }
        }

        return size
    }
}
