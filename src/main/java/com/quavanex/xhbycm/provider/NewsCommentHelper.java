/*
 * Stores and reads news comments in the "newscommentlib" SQLite table through a DBHelper built in
 * the constructor, mapping each Comment field to one NEWS_COMMENT_* column. create and delete
 * fetch a writable database, select and selectAll a readable one, and each of these four methods
 * closes that database before returning. open and close work on the shared newsCommentDatabase
 * field, but every data method reassigns that field itself, so none of them needs open() first.
 */
package com.quavanex.xhbycm.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavanex.xhbycm.bean.Comment;

import java.util.ArrayList;

public class NewsCommentHelper {
	/**
	 * Built eagerly in the constructor, unlike NewsHelper, so the data methods can use it straight
	 * away.
	 */
	private DBHelper dbHelper = null; // 类DBHelper的实例
	private SQLiteDatabase newsCommentDatabase = null; // SQLiteDatabase的实例
	private Context mContext = null; // 上下文

	/** 构造函数，接受一个上下文参数 */
	public NewsCommentHelper(Context context) {
		mContext = context;
		dbHelper = new DBHelper(mContext); // 新建DBHelper的实例
	}

	/** 链接数据库 */
	public void open() {
		// Each piece is created only if it is missing; an existing database handle is kept as is.
		if (dbHelper == null) {
			dbHelper = new DBHelper(mContext); // 新建DBHelper的实例
		}
		if (newsCommentDatabase == null) {
			newsCommentDatabase = dbHelper.getWritableDatabase(); // 调用getWritableDatabase方法创建或打开一个可以读写的数据库
		}
	}

	/** 关闭数据库连接 */
	public void close() {
		// Closes the helper first, then the handle cached in the field, each only if it was set.
		if (dbHelper != null) {
			dbHelper.close(); // 关闭所有打开的SQLiteOpenHelper对象
		}
		if (newsCommentDatabase != null) {
			newsCommentDatabase.close(); // 关闭数据库
		}
	}

	/**
	 * 向数据库添加数据
	 * 
	 * @param commentBean
	 *            评论
	 * @return 添加成功或失败
	 */
	public boolean create(Comment commentBean) {
		// A fresh writable handle is fetched on each call and closed at the end, replacing
		// whatever open() stored.
		newsCommentDatabase = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("NEWS_COMMENT_ID", commentBean.getId());
		values.put("NEWS_COMMENT_CONTENT", commentBean.getContent());
		values.put("NEWS_COMMENT_USERNAME", commentBean.getUserName());
		values.put("NEWS_COMMENT_COMMENTTIME", commentBean.getCreated());
		values.put("NEWS_COMMENT_GREAT", commentBean.getCountPraise());
		values.put("NEWS_COMMENT_ARTICLEID", commentBean.getArticleId());
		values.put("NEWS_COMMENT_ARTICLETITLE", commentBean.getArticleTitle());
		values.put("NEWS_COMMENT_ATTR", commentBean.getAttr());
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, so any positive id
		// counts as success.
		long addRow = newsCommentDatabase.insert("newscommentlib", null, values);
		newsCommentDatabase.close();
		return addRow > 0;
	}

	/**
	 * 删除数据
	 * 
	 * @param newsCommentID
	 *            评论的id
	 * @return 删除成功或失败
	 */
	public boolean delete(int newsCommentID) {
		newsCommentDatabase = dbHelper.getWritableDatabase();
		// The int id is concatenated into the WHERE clause, e.g. id 42 gives "NEWS_COMMENT_ID =
		// 42", so no selection args are needed.
		String strWhere = "NEWS_COMMENT_ID = " + newsCommentID;// ：删除条件
		long deRow = newsCommentDatabase.delete("newscommentlib", strWhere, null);
		newsCommentDatabase.close();
		
		// delete returns the number of removed rows, so false means no row had that id.
		return deRow > 0;
	}

	/**
	 * 根据唯一的id找出数据里的数据
	 * 
	 * @param newsCommentId
	 *            评论的id
	 * @return 数据表里唯一ID的数据
	 */
	public Comment select(int newsCommentId) {
		newsCommentDatabase = dbHelper.getReadableDatabase();
		Comment resultComment = new Comment();
		String strWhere = "NEWS_COMMENT_ID = " + newsCommentId;
		// Every getColumnIndex lookup below needs its column name to be present in
		// NewsComment.PROJECTION_COMMENT.
		Cursor cursor = newsCommentDatabase.query("newscommentlib",
				NewsComment.PROJECTION_COMMENT, strWhere, null, null, null, null);

		// Only the first matching row is read; with no match the method returns null rather than
		// an empty Comment.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			resultComment.setId(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
			resultComment.setContent(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_CONTENT")));
			resultComment.setUserName(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_USERNAME")));
			resultComment.setCreated(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_COMMENTTIME")));
			resultComment.setCountPraise(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
			resultComment.setArticleId(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_ARTICLEID")));
			resultComment.setArticleTitle(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_ARTICLETITLE")));
			resultComment.setAttr(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_ATTR")));
		} else {
			resultComment = null;
		}
		// The cursor is closed on both paths before the database handle.
		if (cursor != null) {
			cursor.close();
		}
		newsCommentDatabase.close();
		return resultComment;
	}

	/**
	 * Reads every row, in query order, into a new list; an empty table yields an empty list.
	 */
	public ArrayList<Comment> selectAll() {
		newsCommentDatabase = dbHelper.getReadableDatabase();
		ArrayList<Comment> resultComment = new ArrayList<Comment>();
		Cursor cursor = newsCommentDatabase.query("newscommentlib",
				NewsComment.PROJECTION_COMMENT, null, null, null, null, null);
		// A fresh cursor sits before the first row, so the first moveToNext lands on row one and
		// the loop ends after the last.
		while(cursor.moveToNext()){
			Comment comment = new Comment();
			comment.setId(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
			comment.setContent(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_CONTENT")));
			comment.setUserName(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_USERNAME")));
			comment.setCreated(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_COMMENTTIME")));
			comment.setCountPraise(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
			comment.setArticleId(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_ARTICLEID")));
			comment.setArticleTitle(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_ARTICLETITLE")));
			comment.setAttr(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_ATTR")));
			
			resultComment.add(comment);
		}
		cursor.close();
		newsCommentDatabase.close();

		return resultComment;
	}
}
