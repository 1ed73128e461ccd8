/*
 * Keeps pending records in a SQLite table as a queue: storage inserts each map as one JSON text
 * row, getData reads the oldest rows by ascending _id, and remove deletes them by id once handled.
 * The row ids returned by insert and read back in each Data tie the three steps together. Every
 * call opens the writable database through DatabaseHelper.
 */
package com.calbedor.ta.proguard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calbedor.ta.proguard.database.DatabaseHelper;
import com.calbedor.ta.proguard.utils.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提供针对具体数据类型(TA等)的SQL查询
 */
public class TaDataStorage implements IDataStorage {
    private SQLiteOpenHelper mDBHelper;

    TaDataStorage(Context context) {
        mDBHelper = new DatabaseHelper(context);
    }

    @Override
    public boolean isEmpty() {
        // Always reports false, without querying the table.
        return false;
    }

    @Override
    public long storage(Map<String, Object> data) throws Exception {
        // Returns -1 for null or empty input, the same value SQLiteDatabase.insert gives on
        // failure, so callers see one failure code.
        if (data == null || data.isEmpty()) {
            return -1L;
        }

        SQLiteDatabase database = mDBHelper.getWritableDatabase();

        ContentValues values = new ContentValues(1);
        String str = new JSONObject(data).toString();
        values.put("data", str);
        long id = database.insert("data_20180323", null, values);
        Logger.i("ta data has stored in database. data: " + str + " id: " + id);
        return id;
    }

    @Override
    public Data[] getData(int size) throws Exception {
        Cursor cursor = null;
        Data[] dataArray = null;
        try {
            cursor = mDBHelper.getWritableDatabase().query(
                    // table name
                    "data_20180323",
                    // all columns
                    null,
                    // where
                    null,
                    // where arg
                    null,
                    // none group by
                    null,
                    // none having
                    null,
                    // order by
                    "_id",
                    // limit
                    size + ""
            );

            // With no rows the method returns null, not an empty array; otherwise the array length
            // equals the row count, at most size.
            int count = cursor.getCount();
            if (count <= 0) {
                return null;
            }

            dataArray = new Data[count];
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String data = cursor.getString(cursor.getColumnIndex("data"));

                // The cursor position, 0 to count - 1, indexes the array, so entries keep the _id
                // order.
                dataArray[cursor.getPosition()] = new Data(id, data);
            }
        } finally {
            if (cursor != null) {
                // 关闭游标
                cursor.close();
            }
        }

        return dataArray;
    }

    @Override
    public int remove(long[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            return 0;
        }

        // Builds the list for the IN clause, e.g. ids {4, 7, 9} give "_id in (4,7,9)"; the ids are
        // longs, so the text holds only digits, minus signs and commas.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length; ++i) {
            builder.append(ids[i]);
            if (i < ids.length - 1) {
                builder.append(",");
            }
        }

        int effectCount = mDBHelper.getWritableDatabase().delete(
                "data_20180323",
                String.format("_id in (%s)", builder.toString()),
                // where arg
                null
        );

        Logger.i(effectCount + " items were removed from db.");

        // Rows actually deleted, which can be fewer than ids.length when some ids no longer exist.
        return effectCount;
    }
}
