/*
 * Names the local SQLite database, its single table and JSON text column, and the schema version;
 * the _ID column name comes from BaseColumns.
 */
package com.calbedor.ta.proguard.database;

import android.provider.BaseColumns;

public interface DBContract extends BaseColumns {
    /**
     * 表名
     */
    String TABLE = "data_20180323";
    /**
     * 存储Json数据的字段
     */
    String COLUMN_DATA = "data";
    /**
     * 数据库名
     */
    String DB_NAME = "ta_data_20180323.db";
    /**
     * 数据库版本号
     */
    int DB_VERSION = 1;
}
