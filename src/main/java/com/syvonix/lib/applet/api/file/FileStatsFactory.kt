/*
 * Builds the stats list for a read-only package folder from a JSON description, without reading
 * the disk. A root "/" directory entry comes first, then one read-only file entry for each listed
 * file, each with a stats object from the shared builder. Every time field is the createTime
 * passed in.
 */
package com.syvonix.lib.applet.api.file

import org.json.JSONArray
import org.json.JSONObject

/** The stats of a folder of the applet package (read-only): the folder itself as "/", then each of its files. */
object FileStatsFactory {

    // 040444: directory, read-only
    private const val MODE_DIRECTORY = 16676

    // 0100444: regular file, read-only
    private const val MODE_FILE = 33060

    /** [info] lists the folder's files ("files": [{"path", "size"}]); all carry [createTime] as their times. */
    fun buildStatsArray(info: JSONObject, createTime: Long): JSONArray {
        val result = JSONArray()
        result.put(JSONObject().put("path", "/").put("stats", stats(MODE_DIRECTORY, 0, createTime, false)))
        // Without a files array, the result is just the root entry.
        val files = info.optJSONArray("files") ?: return result
        for (i in 0 until files.length()) {
            // Entries that aren't objects are skipped, and a missing size becomes 0. Example:
            // [{"path":"a.js","size":120}] yields two entries, "/" with size 0 and "a.js" with
            // size 120.
            val file = files.optJSONObject(i) ?: continue
            result.put(
                JSONObject().put("path", file.optString("path"))
                    .put("stats", stats(MODE_FILE, file.optLong("size"), createTime, true))
            )
        }
        return result
    }

    private fun stats(mode: Int, size: Long, time: Long, isFile: Boolean): JSONObject = JSONObject()
        .put("mode", mode)
        .put("size", size)
        .put("lastAccessedTime", time)
        .put("lastModifiedTime", time)
        .put("isFile", isFile)
        .put("isDirectory", !isFile)
}
