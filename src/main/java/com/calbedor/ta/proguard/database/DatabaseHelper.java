/*
 * Opens the database named in DBContract at DB_VERSION and, when the file is first created, builds
 * its one table with an autoincrementing key and a TEXT column for the JSON data.
 */
package com.calbedor.ta.proguard.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Title: DatabaseHelper
 * Description: 用来创建和升级数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper
        implements DBContract {
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 创建数据表
     */
    private void createTable(String tableName, SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ")
                .append(tableName)
                .append(" (")
                .append(_ID)
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(COLUMN_DATA)
                .append(" TEXT)");
        // With the contract values this runs CREATE TABLE data_20180323 (_id INTEGER PRIMARY KEY
        // AUTOINCREMENT, data TEXT).
        db.execSQL(builder.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(TABLE, db);
    }

    /**
     * The empty upgrade leaves existing tables as they are, so raising DB_VERSION alone changes no
     * schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
