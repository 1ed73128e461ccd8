/*
 * Creates and opens the SQLite file database.db with one table, ChannelItem. The table's column
 * names are public constants that ChannelManage uses in selections and ContentValues. The table
 * has an autoincrement _id key that is separate from the id column, and an upgrade reruns the
 * create statement.
 */
package com.quavanex.xhbycm.bean.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 建立数据库表结构
 * 
 * 
 */
public class SQLHelper extends SQLiteOpenHelper {
	// 数据库名称
	public static final String DB_NAME = "database.db";
	// 数据库版本号
	public static final int VERSION = 1;
	// 数据库上下文
	private final Context context;
	// 表名
	public static final String TABLE_CHANNEL = "ChannelItem";

	/**
	 * Holds the channel's own id, not the primary key; with no unique constraint, nothing in the
	 * schema stops two rows from sharing an id.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String ORDERID = "orderId";
	public static final String SELECTED = "selected";
	
	// 专栏字段
	public static final String COLUMNVERSION = "columnVersion";
	public static final String COLUMNIMGURL = "columnImgUrl";
	public static final String COLUMNTOPNUM = "columnTopNum";
	public static final String COLUMNTYPE = "columnType";
	public static final String COLUMNVALUE = "columnValue";
	public static final String SHOWCOLUMN = "showcolumn";
	public static final String ISSUBCOLUMN = "isSubColumn";
	
	public static final String SORTLETTERS = "sortLetters";
	public static final String HIGHCOLUMNIMGURL = "highColumnImgUrl";
	public static final String CITYCODE = "cityCode";
	public static final String FULLNODENAME = "fullNodeName"; //节点全名
	public static final String DESCRIPTION = "description"; //描述
	public static final String LINKURL = "linkUrl";//外链URL
	public static final String COLUMNSTYLE="columnStyle";//栏目样式

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public SQLHelper(Context context) {
		// Passing VERSION makes SQLiteOpenHelper call onUpgrade when an existing database has a
		// lower stored version.
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 创建数据库
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// 频道表
		String sql = "create table if not exists " + TABLE_CHANNEL
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ID
				+ " INTEGER , " + NAME + " TEXT , " + ORDERID + " INTEGER , "
				+ SELECTED + " TEXT ," 
				
				+ COLUMNVERSION+" INTEGER , "
				+ COLUMNIMGURL + " VARCHAR  ,"
				+ COLUMNTOPNUM + " INTEGER ," 
				+ COLUMNTYPE + " INTEGER , "
				+ COLUMNVALUE + " VARCHAR , "
				+ SHOWCOLUMN + " INTEGER  ,"
				+ ISSUBCOLUMN +  " INTEGER ,"
				+ SORTLETTERS + " VARCHAR , " 
				+ HIGHCOLUMNIMGURL + " VARCHAR , "
				+ CITYCODE + " VARCHAR , " 
				+ FULLNODENAME + " VARCHAR , " 
				+ DESCRIPTION + " VARCHAR , " 
				+ LINKURL + " VARCHAR , " 
				+ COLUMNSTYLE +" VARCHAR "
				+ " )";

		// The if not exists clause makes rerunning this statement a no-op on an existing table.
		db.execSQL(sql);
	}

	/**
	 * 数据库更改
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Because onCreate uses create table if not exists, an upgrade leaves an existing
		// ChannelItem table, its columns and its rows as they were.
		onCreate(db);
	}

}
