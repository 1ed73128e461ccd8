/*
 * Holds the column names, cursor index constants and projection arrays shared by the column, news,
 * news-read, column-attribute and auto-complete tables. Each int constant is the position of its
 * name in the matching projection array, so cursor.getInt or getString with it is correct only on
 * a cursor queried with that projection. DBHelper builds its create statements from the same
 * names. _ID comes from BaseColumns, and every _ID index constant here is 0 because each
 * projection starts with it.
 */
package com.quavanex.xhbycm.provider;

import android.provider.BaseColumns;

public class NewsColumn implements BaseColumns {
	
	/**
	 * COLUMN_ID, COLUMN_NAME and COLUMN_VERSION are at indices 1 to 3 of PROJECTION_COLUMN, which
	 * starts with _ID at 0.
	 */
	public static final String COLUMN_ID = "COLUMN_ID";
	public static final int COLUMN_ID_COLUMN = 1;
	
	public static final String COLUMN_NAME = "COLUMN_NAME";
	public static final int COLUMN_NAME_COLUMN = 2;
	
	public static final String COLUMN_VERSION = "COLUMN_VERSION";
	public static final int COLUMN_VERSION_COLUMN = 3;
	
	public static final int _ID_COLUMN = 0;
	
	
	
	/**
	 * News indices 1 to 11 follow PROJECTION_COLLECT, whose order also matches NEWS_TABLE_LIB.
	 * Adding a name in the middle of that array means renumbering every later index.
	 */
	public static final String NEWS_ID = "NEWS_ID";
    public static final int NEWS_ID_COLUMN = 1;
     
	public static final String NEWS_COLUMN_ID = "NEWS_COLUMN_ID";
    public static final int NEWS_COLUMN_ID_COLUMN = 2;
    
	public static final String NEWS_TITLE = "NEWS_TITLE";
    public static final int NEWS_TITLE_COLUMN = 3;
    
	public static final String NEWS_ABSTRACT = "NEWS_ABSTRACT";
    public static final int NEWS_ABSTRACT_COLUMN = 4;
    
	public static final String NEWS_URL = "NEWS_URL";
    public static final int NEWS_URL_COLUMN = 5;
    
	public static final String NEWS_SAMLLPIC_PATH = "NEWS_SAMLLPIC_PATH";
    public static final int NEWS_SAMLLPIC_PATH_COLUMN = 6;
    
	public static final String NEWS_BIGPIC_PATH = "NEWS_BIGPIC_PATH";
    public static final int NEWS_BIGPIC_PATH_COLUMN = 7;
    
	public static final String NEWS_PUB_TIME = "NEWS_PUB_TIME";
    public static final int NEWS_PUB_TIME_COLUMN = 8;
    
	public static final String NEWS_COMMENT_COUNTER = "NEWS_COMMENT_COUNTER";
    public static final int NEWS_COMMENT_COUNTER_COLUMN = 9;
    
	public static final String NEWS_IS_READ = "NEWS_IS_READ";
    public static final int NEWS_IS_READ_COLUMN = 10;
    
	public static final String NEWS_VERSION = "NEWS_VERSION";
    public static final int NEWS_VERSION_COLUMN = 11;
    
	public static final int _ID_NEWS = 0;
	
	/**
	 * NEWS_READ_ID at 1 and NEWS_READ_TIME at 2 follow PROJECTION_NEWS_READ.
	 */
	public static final String NEWS_READ_ID = "NEWS_READ_ID";
	public static final int NEWS_READ_ID_COLUMN = 1;
	
	public static final String NEWS_READ_TIME = "NEWS_READ_TIME";
	public static final int NEWS_READ_TIME_COLUMN = 2;
	
	public static final int _ID_READ_NEWS = 0;
	
	
	
	/********** Column列表定义 ******************/
	
	public static final String[] PROJECTION_COLUMN = {
		_ID,
		COLUMN_ID,
		COLUMN_NAME,
		COLUMN_VERSION
	};
	
	
	
	/*************  新闻表格定义**************/
	
	public static final String[] PROJECTION_COLLECT = {
		_ID,
		NEWS_ID, //1
		NEWS_COLUMN_ID, //2
		NEWS_TITLE, //3
		NEWS_ABSTRACT, //4
		NEWS_URL, //5
		NEWS_SAMLLPIC_PATH, //6
		NEWS_BIGPIC_PATH, //7 
		NEWS_PUB_TIME, //8
		NEWS_COMMENT_COUNTER, //9
		NEWS_IS_READ, //10
		NEWS_VERSION //11
	};
	
	
	/**********  阅读表格定义 ****************/
	
	public static final String[] PROJECTION_NEWS_READ = {
		_ID,
		NEWS_READ_ID,
		NEWS_READ_TIME
	};
	
	
	/**
	 * These indices follow PROJECTION_NEWSCOLUMNATT. NewsColumnAttHelper.select uses them to read
	 * the site id at 1, the type at 2 and the version at 3.
	 */
	public static final int _ID_ATT = 0;
	
	public static final String NEWS_SITEID = "NEWS_SITEID";
	public static final int NEWS_SITEID_COLUMN = 1;
	
	public static final String NEWS_COLUMN_ATT_TYPE = "NEWS_COLUMN_ATT_TYPE";
	public static final int NEWS_COLUMN_ATT_TYPE_COLUMN = 2;
	
	public static final String NEWS_COLUMN_ATT_VERSION = "NEWS_COLUMN_ATT_VERSION";
	public static final int NEWS_COLUMN_ATT_VERSION_COLUMN = 3;
	
	/**
	 * Refers to constants declared further down. This works because they are compile-time String
	 * constants, which are inlined rather than read before initialization.
	 */
	public static final String[] PROJECTION_AUTOCOMPLETE = {
			
			_ID,
			NewsColumn.AUTO_COMPLETE_TYPE,//1
			NewsColumn.AUTO_COMPLETE_TEXT,//2
			NewsColumn.AUTO_COMPLETE_CREATE_TIME //3
	};
	
	public static final String[] PROJECTION_NEWSCOLUMNATT = {
		_ID,
		
		NEWS_SITEID,
				
		NEWS_COLUMN_ATT_TYPE,
		NEWS_COLUMN_ATT_VERSION
		
	};
	
	
	/**********自动提示数据库字段********/
	public static final String AUTO_COMPLETE_TYPE = "AUTO_COMPLETE_TYPE";
	public static final String AUTO_COMPLETE_TEXT = "AUTO_COMPLETE_TEXT";
	public static final String AUTO_COMPLETE_CREATE_TIME = "AUTO_COMPLETE_CREATE_TIME";
	

}
