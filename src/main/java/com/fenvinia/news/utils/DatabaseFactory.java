/*
 * One shared instance lazily opens a single SQLite file on first use and keeps one row per news id
 * in the read_news table. save and query both go through db() and run on the calling thread. Both
 * return at once for a null model or an empty id.
 */
package com.fenvinia.news.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.news.model.NewsModel;

/**
 * Remembers which news items were opened, so lists can show them as read.
 */
public class DatabaseFactory {

    private static final DatabaseFactory ITEM = new DatabaseFactory();
    private static final String TABLE = "read_news";

    private SQLiteOpenHelper helper;

    public static DatabaseFactory getITEM() {
        return ITEM;
    }

    /**
     * synchronized, so two threads calling at once build only one helper. getWritableDatabase
     * opens the file, creating it and running onCreate the first time.
     */
    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(BaseApplication.getInstance(), "read_news.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // news_id is the primary key, so the table holds at most one row per item.
                    db.execSQL("CREATE TABLE " + TABLE + " (news_id TEXT PRIMARY KEY, read_time INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Marks the item as read; an item without id is not recorded.
     */
    public void save(NewsModel model) {
        if (model == null || TextUtils.isEmpty(model.getId())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("news_id", model.getId());
        values.put("read_time", System.currentTimeMillis());
        // On a repeated id, REPLACE swaps the old row for a new one, so saving an item twice keeps
        // one row with the newer read_time.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Whether the item was opened before.
     */
    public boolean query(NewsModel model) {
        if (model == null || TextUtils.isEmpty(model.getId())) {
            return false;
        }
        try (Cursor cursor = db().query(TABLE, new String[]{"news_id"}, "news_id = ?",
                new String[]{model.getId()}, null, null, null)) {
            // Returns true when at least one row matches. try-with-resources closes the cursor on
            // every path.
            return cursor.moveToFirst();
        }
    }
}
