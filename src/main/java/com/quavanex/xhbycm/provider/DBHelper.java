/*
 * Defines the reader database schema as CREATE TABLE strings built from the column-name constants
 * of NewsColumn and NewsComment, and opens that database through SQLiteOpenHelper. A new database
 * runs onCreate, which executes all ten create statements. An existing database at a lower version
 * runs onUpgrade, which either rebuilds everything or applies the steps from version 17 to 20 one
 * after another. rebuildDb drops the same ten tables and then calls onCreate. So when a table or
 * column is added, the create strings, the drop list and the upgrade steps must all be changed
 * together.
 */
package com.quavanex.xhbycm.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * Current schema version, and the upgrade chain ends at 20. Raising this without adding a
	 * matching step makes onUpgrade fall through to a full rebuild, which discards all stored
	 * data.
	 */
	public static final int DATABASE_VERSION = 20;
	public static final String DATABASE_NAME = "reader.db";

	/**
	 * Each table name is used both in its create string and in the drop list of rebuildDb, so a
	 * name changed here changes both.
	 */
	public static final String COLLECTLIB_TABLE = "collectlib";
	public static final String ACCESS_TABLE = "accessinfo";
	
	public static final String COLUMN_TABLE = "columnlib";
	public static final String NEWS_TABLE = "newslib";
	public static final String NEWS_READ_TABLE = "newsreadlib";
	
	public static final String NEWS_COMMENT_TABLE="newscommentlib";
    public static final String PRISE_TABLE="priselib";
	
	public static final String AUTOCOMPLETE_TEXT_TABLE = "autocompletelib";
	
	public static final String NEWS_COLUMN_ATT_TABLE = "newscolumnattlib";
	public static final String NEWS_CLIENTTEMPLATE_TABLE = "newsclienttemplatelib";
	
	
	public static final String TAG = "DBHelper";
	
	/**my_collect列表*/
	public static final String CREATE_COLLECT_LIB = "CREATE TABLE " + COLLECTLIB_TABLE + " (" + 
														NewsColumn._ID + " integer primary key autoincrement," +
														"COLLECT_TITLE text," +
														"COLLECT_ABSTRACT text," +
														"COLLECT_ICON text," +
														"COLLECT_MIDDLE text," +
														"COLLECT_URL text," +
														"COLLECT_TIME timestamp," +
														"COLLECT_NEWSID integer," +
														"COLLECT_SHARE_URL text," +
														"COLLECT_ATTID integer," +
														"COLLECT_ACTIVE_TIME text," +
														"columnId text," +
														"COLLECT_DATATYPE text," +
														"COLLECT_EXTRADATA text)";
	
	/**
	 * The column order matches PROJECTION_COLLECT and the news index constants in NewsColumn,
	 * NEWS_ID at 1 through NEWS_VERSION at 11, with _ID at 0.
	 */
	public static final String NEWS_TABLE_LIB = "CREATE TABLE " + NEWS_TABLE + " (" + 
			                                           NewsColumn._ID + " integer primary key autoincrement," +
			                                           NewsColumn.NEWS_ID + " integer," +
			                                           NewsColumn.NEWS_COLUMN_ID + " integer," +
			                                           NewsColumn.NEWS_TITLE + " text," +
			                                           NewsColumn.NEWS_ABSTRACT + " text," +
			                                           NewsColumn.NEWS_URL + " text," + 
			                                           NewsColumn.NEWS_SAMLLPIC_PATH + " text," +
			                                           NewsColumn.NEWS_BIGPIC_PATH + " text," +
			                                           NewsColumn.NEWS_PUB_TIME + " text," +
			                                           NewsColumn.NEWS_COMMENT_COUNTER + " integer," +
			                                           NewsColumn.NEWS_IS_READ + " integer," +
			                                           NewsColumn.NEWS_VERSION + " integer)"; 
	
	/**my_accessinfo列表*/
	public static final String CREATE_ACCESSINFO_LIB = "CREATE TABLE " + ACCESS_TABLE + " (" +
														NewsColumn._ID + " integer primary key autoincrement," + 
														"USERID text," + 
														"ACCESS_TOKEN text," +
														"ACCESS_SECRET text," +
														"ACCESS_TYPE integer)";
	
   /**column表格*/
	public static final String CREATE_COLUMN_LIB =  "CREATE TABLE " + COLUMN_TABLE + " (" + 
			                                         NewsColumn._ID + " integer primary key autoincrement," +
			                                         NewsColumn.COLUMN_ID + " integer," + 
			                                         NewsColumn.COLUMN_NAME + " text," +
			                                         NewsColumn.COLUMN_VERSION + " integer )";
	
	/**阅读过的新闻表格*/
	public static final String CREAT_NEWS_READ_TABLE = "CREATE TABLE " + NEWS_READ_TABLE + " (" + 
			                                                NewsColumn._ID + " integer primary key autoincrement," + 
			                                                NewsColumn.NEWS_READ_ID + " integer," + 
			                                                NewsColumn.NEWS_READ_TIME + " timestamp)";
	
	/**与AutoComplet相关的表***/
	public static final String CREAT_AUTOCOMPLETE_TEXT_TABLE  = "CREATE TABLE " + AUTOCOMPLETE_TEXT_TABLE + " (" + 
			                                                           NewsColumn._ID + " integer primary key autoincrement," + 
			                                                           NewsColumn.AUTO_COMPLETE_TYPE + " integer," + 
			                                                           NewsColumn.AUTO_COMPLETE_TEXT + " text," + 
			                                                           NewsColumn.AUTO_COMPLETE_CREATE_TIME + " timestamp)";
	
	/**与NewColumnAtt相关**/
	public static final String CREAT_NEWSCOLUMNATT_TABLE  = "CREATE TABLE " + NEWS_COLUMN_ATT_TABLE + " (" + 
			                                                                  NewsColumn._ID + " integer primary key autoincrement, " + 
			                                                                  NewsColumn.NEWS_SITEID + " integer, " +
			                                                                  NewsColumn.NEWS_COLUMN_ATT_TYPE + " integer, " + 
			                                                                  NewsColumn.NEWS_COLUMN_ATT_VERSION + " integer )";
	/**与NewsClientTimplate相关**/
	public static final String CREAT_NEWSCLIENTTIMPLATE_TABLE  = "CREATE TABLE " + NEWS_CLIENTTEMPLATE_TABLE + " (" + 
			                                                                  NewsColumn._ID + " integer primary key autoincrement, " + 
			                                                                  "NEWSTEMPLATE_APP_ID integer, " +
			                                                                  "NEWSTEMPLATE_SITE_ID integer, " + 
			                                                                  "NEWSTEMPLATE_VERSION long )";
	
	/**新闻评论表格**/
	public static final String GREAT_NEWS_COMMENT_LIB = "CREATE TABLE " + NEWS_COMMENT_TABLE + " (" + 
                                                                NewsComment._ID + " integer primary key autoincrement," +
                                                                NewsComment.NEWS_COMMENT_ID + " integer," + 
                                                                NewsComment.NEWS_COMMENT_CONTENT + " text," +
                                                                NewsComment.NEWS_COMMENT_USERNAME +" text,"+
                                                                NewsComment.NEWS_COMMENT_COMMENTTIME+" text,"+
                                                                NewsComment.NEWS_COMMENT_GREAT+" integer,"+
                                                                NewsComment.NEWS_COMMENT_ARTICLEID+" text,"+
                                                                NewsComment.NEWS_COMMENT_ARTICLETITLE+" text,"+
                                                                NewsComment.NEWS_COMMENT_ATTR+" text)";
	
	 //点赞的新闻 表格;
    public static final String CREATE_PRISE_LIB="CREATE TABLE "+PRISE_TABLE+" ("+
                                                            NewsColumn._ID+" integer primary key autoincrement,"+
                                                            "PRISED_NEWSID integer)";

	/**
	 * Opens reader.db at DATABASE_VERSION. SQLiteOpenHelper creates or upgrades the file only on
	 * the first getWritableDatabase or getReadableDatabase call.
	 */
	public DBHelper(Context context) {
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}

	/**
	 * Allows another file name and version. Any version above 20 always ends onUpgrade in
	 * rebuildDb, because the stepwise chain stops at 20.
	 */
	public DBHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	/**
	 * Runs only when the database has no schema yet. None of the ten tables references another, so
	 * the order of the statements does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "执行了onCreate方法");
		
		db.execSQL(CREATE_COLLECT_LIB);
		db.execSQL(CREATE_ACCESSINFO_LIB);
		db.execSQL(CREATE_COLUMN_LIB);
		db.execSQL(NEWS_TABLE_LIB); 
		db.execSQL(CREAT_NEWS_READ_TABLE);
		
		db.execSQL(CREAT_AUTOCOMPLETE_TEXT_TABLE);
		db.execSQL(CREAT_NEWSCOLUMNATT_TABLE);
		db.execSQL(CREAT_NEWSCLIENTTIMPLATE_TABLE); 
		db.execSQL(GREAT_NEWS_COMMENT_LIB);
		db.execSQL(CREATE_PRISE_LIB);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// realOldVersion advances after each applied step, so the following if blocks run in
		// sequence. For example, from 18 to 20 the comment table is created (18 to 19) and the
		// prise table is recreated (19 to 20). The final check then finds 20 equal to newVersion
		// and skips the rebuild.
		int realOldVersion = oldVersion;
		
		// Versions before 17 are not migrated, the whole database is rebuilt
		if(realOldVersion < 17) {
			
			rebuildDb(db);
			// The rebuild already creates the current tables, so none of the steps below are
			// needed.
			return;
		} 
		
		// Version 17 databases lack the two collect columns that CREATE_COLLECT_LIB already holds
		// for new installs. ALTER TABLE ADD COLUMN keeps existing rows and leaves the new columns
		// null in them.
		if(realOldVersion == 17) {
			final String UPDATE_COLLECTLIB_18_SQL1="ALTER TABLE "+COLLECTLIB_TABLE+" ADD COLUMN COLLECT_DATATYPE text";
			db.execSQL(UPDATE_COLLECTLIB_18_SQL1);
			final String UPDATE_COLLECTLIB_18_SQL2="ALTER TABLE "+COLLECTLIB_TABLE+" ADD COLUMN COLLECT_EXTRADATA text";
			db.execSQL(UPDATE_COLLECTLIB_18_SQL2);
			realOldVersion = 18;
		}
		
		// Version 18 lacks the comment table, so it is created here with the same statement
		// onCreate uses.
		if(realOldVersion == 18) {
			db.execSQL(GREAT_NEWS_COMMENT_LIB);
			realOldVersion = 19;
		}
		
		if(realOldVersion == 19) {
		    
		    // Drops any existing prise table, discarding its rows, before recreating it. This way
		    // a version 19 database ends with the same prise schema as a new one, whether or not
		    // the table existed.
		    db.execSQL("DROP TABLE IF EXISTS "+PRISE_TABLE);
		    db.execSQL(CREATE_PRISE_LIB);
		    
            realOldVersion = 20;
        }
		
		// Any version the steps above could not bring to newVersion, such as a target above 20, is
		// handled by dropping and recreating every table, which loses all stored data.
		if(realOldVersion != newVersion) {
			
			rebuildDb(db);
		}
		
	}
	
	/**
	 * Drops each table that onCreate creates. IF EXISTS keeps tables missing from an older schema
	 * from making the statement fail.
	 */
	private void rebuildDb(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + COLLECTLIB_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ACCESS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + COLUMN_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NEWS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NEWS_READ_TABLE);
		
		db.execSQL("DROP TABLE IF EXISTS " + AUTOCOMPLETE_TEXT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_COLUMN_ATT_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NEWS_CLIENTTEMPLATE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NEWS_COMMENT_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + PRISE_TABLE);

		// Must run after all the drops, because its plain CREATE TABLE statements fail while a
		// table of the same name still exists.
		onCreate(db);
	}

}
