/*
 * Moves records from a separate older database into the upload API. It opens TASDKBASE.db under
 * the app's data directory and, only at version 7, repeatedly reads the 100 lowest-id rows of
 * TASDKData, copies each row's columns into a JSON object, posts the batch as one JSON array and
 * deletes those rows once the server answers 200 with body ok. A static flag lets only one run
 * proceed.
 */
package com.calbedor.ta.proguard.runnables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Title: CompatDataUploadRunnable
 * Description: 兼容之前版本的数据上传(与其他数据上传方式不同)
 */
public class CompatDataUploadRunnable implements Runnable {
    /**
     * Checked and set under the class lock in run; nothing in this class resets it, so only the
     * first run in the process gets past the check.
     */
    public static volatile boolean sIsRunning;

    /**
     * Joins the ids with commas, so {3, 4, 7} gives the where clause id in (3,4,7), and returns
     * the row count the database reports as deleted; null or empty ids delete nothing and return
     * 0.
     */
    public int remove(SQLiteDatabase db, long[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            sb.append(ids[i]);
            if (i < ids.length - 1) {
                sb.append(",");
            }
        }
        // The ids are longs read from the table itself, so they are formatted straight into the
        // where clause.
        int deletedCount = db.delete("TASDKData", String.format("id in (%s)", sb.toString()), null);
        Logger.i(deletedCount + " items were removed from db.");
        return deletedCount;
    }

    @Override
    public void run() {
        try {
            // The lock makes the check and the set one step, so two threads cannot both see false
            // and both start.
            synchronized (CompatDataUploadRunnable.class) {
                if (sIsRunning) {
                    return;
                }
                sIsRunning = true;
            }
            Logger.i("CompatDataUpload.");
            // The path is /data/data/ plus the device info's bid plus /databases/TASDKBASE.db;
            // opening read-write without the create flag throws for a missing file, which ends the
            // run in the outer catch.
            SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/"
                            + GlobalImmutable.get().deviceAbout().get("bid").toString()
                            + "/databases/TASDKBASE.db"
                    , null, SQLiteDatabase.OPEN_READWRITE);
            if (db == null) {
                return;
            }
            //判断版本号，只处理数据库版本为7的旧数据
            if (db.getVersion() != 7) {
                return;
            }
            // Each pass handles up to 100 rows and the loop ends when the table is empty, the
            // server rejects a batch, or a delete removes nothing; that last check stops the same
            // first 100 rows from being sent again and again.
            while (true) {
                // The cursor is closed at the end of each batch, on every path.
                Cursor cursor = db.query("TASDKData", null, null, null, null, null, "id", "100");
                try {
                // The query's limit keeps count at 100 or below; it sizes the ids array, filled in
                // the same cursor order as the JSON array.
                int count = cursor.getCount();
                if (count <= 0) {
                    break;
                }
                JSONArray array = new JSONArray();
                long[] ids = new long[count];
                int index = 0;
                while (cursor.moveToNext()) {
                    JSONObject data = new JSONObject();
                    // putOpt skips null values, so a NULL column leaves its key out of the object
                    // instead of writing null.
                    data.putOpt("ak", cursor.getString(cursor.getColumnIndex("ak")));
                    data.putOpt("av", cursor.getString(cursor.getColumnIndex("av")));
                    data.putOpt("an", cursor.getString(cursor.getColumnIndex("an")));
                    data.putOpt("bid", cursor.getString(cursor.getColumnIndex("bid")));
                    data.putOpt("channel", cursor.getString(cursor.getColumnIndex("channel")));
                    data.putOpt("country", cursor.getString(cursor.getColumnIndex("country")));
                    data.putOpt("carrier", cursor.getString(cursor.getColumnIndex("carrier")));
                    data.putOpt("dm", cursor.getString(cursor.getColumnIndex("dm")));
                    data.putOpt("dur", cursor.getString(cursor.getColumnIndex("dur")));
                    data.putOpt("e_key", cursor.getString(cursor.getColumnIndex("e_key")));
                    data.putOpt("e_type", cursor.getString(cursor.getColumnIndex("e_type")));
                    // e_dur is read with getLong and so is sent as a number, unlike the string
                    // columns around it.
                    data.putOpt("e_dur", cursor.getLong(cursor.getColumnIndex("e_dur")));
                    data.putOpt("ip", cursor.getString(cursor.getColumnIndex("ip")));
                    // The stored column jb is sent under the key jp.
                    data.putOpt("jp", cursor.getString(cursor.getColumnIndex("jb")));
                    data.putOpt("lat", cursor.getString(cursor.getColumnIndex("lat")));
                    data.putOpt("lng", cursor.getString(cursor.getColumnIndex("lng")));
                    data.putOpt("lang", cursor.getString(cursor.getColumnIndex("lang")));
                    data.putOpt("mpId", cursor.getString(cursor.getColumnIndex("mpId")));
                    data.putOpt("nt", cursor.getString(cursor.getColumnIndex("nt")));
                    data.putOpt("os", cursor.getString(cursor.getColumnIndex("os")));
                    data.putOpt("ov", cursor.getString(cursor.getColumnIndex("ov")));
                    data.putOpt("pv", cursor.getString(cursor.getColumnIndex("pv")));
                    data.putOpt("refer", cursor.getString(cursor.getColumnIndex("refer")));
                    data.putOpt("sv", cursor.getString(cursor.getColumnIndex("sv")));
                    data.putOpt("sh", cursor.getString(cursor.getColumnIndex("sh")));
                    data.putOpt("sw", cursor.getString(cursor.getColumnIndex("sw")));
                    data.putOpt("se_vt", cursor.getString(cursor.getColumnIndex("se_vt")));
                    data.putOpt("se_no", cursor.getString(cursor.getColumnIndex("se_no")));
                    data.putOpt("se_dur", cursor.getString(cursor.getColumnIndex("se_dur")));
                    data.putOpt("se_name", cursor.getString(cursor.getColumnIndex("se_name")));
                    data.putOpt("se_code", cursor.getString(cursor.getColumnIndex("se_code")));
                    data.putOpt("se_ac", cursor.getString(cursor.getColumnIndex("se_ac")));
                    data.putOpt("se_pt", cursor.getString(cursor.getColumnIndex("se_pt")));
                    data.putOpt("se_ot", cursor.getString(cursor.getColumnIndex("se_ot")));
                    data.putOpt("se_oid", cursor.getString(cursor.getColumnIndex("se_oid")));
                    data.putOpt("se_osn", cursor.getString(cursor.getColumnIndex("se_osn")));
                    data.putOpt("se_oids", cursor.getString(cursor.getColumnIndex("se_oids")));
                    data.putOpt("se_cid", cursor.getString(cursor.getColumnIndex("se_cid")));
                    data.putOpt("se_csn", cursor.getString(cursor.getColumnIndex("se_csn")));
                    data.putOpt("se_sw", cursor.getString(cursor.getColumnIndex("se_sw")));
                    data.putOpt("se_oam", cursor.getString(cursor.getColumnIndex("se_oam")));
                    data.putOpt("se_ono", cursor.getString(cursor.getColumnIndex("se_ono")));
                    data.putOpt("se_pp", cursor.getString(cursor.getColumnIndex("se_pp")));
                    // se_su goes up as the stored string, without the Boolean-to-integer step that
                    // BaseStorageRunnable applies to new records.
                    data.putOpt("se_su", cursor.getString(cursor.getColumnIndex("se_su")));
                    data.putOpt("se_ex", cursor.getString(cursor.getColumnIndex("se_ex")));
                    data.putOpt("se_soid", cursor.getString(cursor.getColumnIndex("se_soid")));
                    data.putOpt("se_aoid", cursor.getString(cursor.getColumnIndex("se_aoid")));
                    data.putOpt("se_ost", cursor.getString(cursor.getColumnIndex("se_ost")));
                    data.putOpt("tz", cursor.getString(cursor.getColumnIndex("tz")));
                    data.putOpt("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    data.putOpt("UUID", cursor.getString(cursor.getColumnIndex("UUID")));
                    data.putOpt("vt", cursor.getString(cursor.getColumnIndex("vt")));
                    // The row id is kept so that exactly the rows in this batch can be deleted
                    // after a successful upload.
                    ids[index] = cursor.getLong(cursor.getColumnIndex("id"));
                    array.put(data);
                    index++;
                }
                // The batch goes as one JSON array string, for example two rows become
                // [{...},{...}].
                Response response = GlobalFactory.getApi().uploadData(array.toString());
                // Rows stay in the table unless the status is 200 and the body is exactly ok; a
                // rejected batch ends the whole run.
                if (!response.isSuccessful() || !"ok".equals(response.body().string())) {
                    break;
                }
                if (remove(db, ids) <= 0) {
                    break;
                }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing database file or a network failure, ends the run
            // after printing the stack trace.
            e.printStackTrace();
        }
    }
}
