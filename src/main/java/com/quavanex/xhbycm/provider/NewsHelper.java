/*
 * Keeps one row per news item, holding an id and a version, in the "newslib" table. The
 * constructor only stores the context, so open() must run before create, delete, update, select or
 * updataOrCreate, which all use newsDatabase directly and never close it. updataOrCreate combines
 * select, update, delete and create into an insert-or-update.
 */
package com.quavanex.xhbycm.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavanex.xhbycm.bean.NewsBean;

public class NewsHelper {
	
	 private DBHelper dbHelper = null;                  // 类DBHelper的实例
	 private SQLiteDatabase newsDatabase = null;    // SQLiteDatabase的实例
	 private Context mContext = null;                   // 上下文
	 
	 /** 构造函数，接受一个上下文参数 */
	 public NewsHelper(Context context){
	  mContext = context;
	 }
	 
	 /** 链接数据库 */
	 public void open() {
	  if (dbHelper == null) {
	   dbHelper = new DBHelper(mContext);     // 新建DBHelper的实例
	  }
	  if (newsDatabase == null) {
	   newsDatabase = dbHelper.getWritableDatabase();// 调用getWritableDatabase方法创建或打开一个可以读写的数据库
	  }
	 }
	 
	 /** 关闭数据库连接 */
	 public void close() {
	  if (dbHelper != null) {
	   dbHelper.close();        // 关闭所有打开的SQLiteOpenHelper对象
	  }
	  if (newsDatabase != null) {
	   newsDatabase.close();        // 关闭数据库
	   // Clearing the field lets a later open() fetch a new handle.
	   newsDatabase = null;
	  }
	 }
	 
	 /**
	     * 向数据库添加数据
	     * @param newsBean 新闻
	     * @return 添加成功或失败
	     */
	 public boolean create(NewsBean newsBean) {
	  
	  ContentValues values = new ContentValues();
	  values.put("NEWS_ID", newsBean.getNews_id());
	  values.put("NEWS_VERSION", newsBean.getNews_version());
	  // insert returns the new row id or -1, so success means a positive id.
	  long addRow = newsDatabase.insert("newslib", null, values);
	  return addRow > 0;
	 }
	 
	 /**
	     * 删除数据
	     * @param newsID 新闻的id
	     * @return 删除成功或失败
	     */
	    public boolean delete(int newsID) {
	     String strWhere = "NEWS_ID = " + newsID;
	        long deRow = newsDatabase.delete("newslib", strWhere, null);
	        return deRow > 0;
	    }
	    
	    /**
	     * 更新数据
	     * @param newsID 新闻的id，为0时使用newsBean的id
	     * @return 更新成功或失败
	     */
	    public boolean update(NewsBean newsBean,int newsID) {
	     // An id of 0 falls back to the bean's own id, e.g. update(bean with id 7, 0) matches
	     // "NEWS_ID = 7"; because NEWS_ID is also written in the values, a nonzero id rewrites
	     // that row to the bean's id.
	     if (newsID == 0) {
	      newsID = newsBean.getNews_id();
	     }
	     ContentValues values = new ContentValues();
	     values.put("NEWS_ID", newsBean.getNews_id());
	     values.put("NEWS_VERSION", newsBean.getNews_version());
	     String strWhere = "NEWS_ID = " + newsID;
	        long updataRow = newsDatabase.update("newslib", values, strWhere,null);
	        
	        return updataRow > 0;
	    }
	    
	    /**
	     * 根据唯一的id找出数据里的数据
	     * @param newsId 新闻的id
	     * @return 数据表里唯一ID的数据
	     */
	    public NewsBean select(int newsId) {
	     NewsBean resultNews = new NewsBean();
	     String strWhere = "NEWS_ID = " + newsId;
	     Cursor cursor = newsDatabase.query("newslib",
	       NewsColumn.PROJECTION_COLLECT, strWhere, null, null, null, null);
	     // Only the first match is used; no match gives null, which updataOrCreate takes as the
	     // signal to insert.
	     if (cursor != null && cursor.getCount() > 0) {
	      cursor.moveToFirst();
	      
	      // Values are read by position in NewsColumn.PROJECTION_COLLECT, so reordering that
	      // projection changes which columns land here.
	      resultNews.setNews_id(cursor.getInt(1));
	      resultNews.setNews_version(cursor.getInt(11));
	     } else {
	      resultNews = null;
	     }
	     if (cursor != null) {
	      cursor.close();
	     }
	     return resultNews;
	    }
	    
	    public void updataOrCreate(NewsBean newsBean,int newsVersion){
	    	// A null bean does nothing.
	    	if (newsBean!=null) {
	    		int newsId = newsBean.getNews_id();
	    		NewsBean selectNewsBean = select(newsId);
	    		
	    		// A new row gets newsVersion; an existing row is updated with the bean's current
	    		// version, and newsVersion is applied only if that update changes no row and the
	    		// row is then deleted and recreated.
	    		if (selectNewsBean==null) {
	    			newsBean.setNews_version(newsVersion);
					create(newsBean);
				}else{
					boolean isUp = update(newsBean, newsId);
					if (!isUp) {
						boolean isDe = delete(newsId);
						if (isDe) {
							newsBean.setNews_version(newsVersion);
							create(newsBean);
						}
					}
				}
	    		
	    	}
	    }
}
