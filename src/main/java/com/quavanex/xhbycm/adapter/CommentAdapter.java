/*
 * Lists comments with their formatted time, content, author and a fixed placeholder avatar. The
 * single-argument constructor leaves the list null until setData, and getCount and getItem treat a
 * null or empty list as zero rows.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

		private ArrayList<Comment> dataList;
		private LayoutInflater mInflater;
		private Context context;

		public CommentAdapter(Context context, ArrayList<Comment> data) {
			this.dataList = data;
			this.context = context;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public CommentAdapter(Context context) {
			this.context = context;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Zero when no list has been set or the list is empty.
			return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
		}

		@Override
		public Object getItem(int index) {
			// Null when there is no data; otherwise an index outside the list throws
			// IndexOutOfBoundsException.
			return dataList != null && dataList.size() > 0 ? dataList.get(index) : null;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// rowView starts null and convertView is not read, so every call inflates a new row
			// and creates a new CommentViewCache.
			View rowView = null;
			// This placeholder is replaced by the real item a few lines below.
			Comment mComment = new Comment();
			if (rowView == null) {
				rowView = mInflater.inflate(
						R.layout.comment_list_item, parent, false);
				CommentViewCache commentViewCache = new CommentViewCache(rowView);
				rowView.setTag(commentViewCache);
			}
			CommentViewCache commentViewCache = (CommentViewCache) rowView.getTag();
			
			mComment = (Comment) getItem(position);
			TextView textCommentTime = commentViewCache.getTextCommentTime();
			TextView textCommentContent = commentViewCache.getTextCommentContent();
			TextView textCommentAuthor = commentViewCache.getTextCommentAuthor();
			//添加头像
			ImageView userPhoto = commentViewCache.getUserPhoto();
			
			//设置评论时间
			String strCommentTime = mComment.getCreated();
			// The raw creation string goes through DateUtils.getFormatTime2 before display.
			textCommentTime.setText(DateUtils.getFormatTime2(strCommentTime));
			//设置评论内容
			String strCommentContent = mComment.getContent();
			textCommentContent.setText(strCommentContent);
			//设置评论作者
			String strCommentAuthor = mComment.getUserName();
			textCommentAuthor.setText(strCommentAuthor);
			// Every comment shows the same bundled userphoto drawable regardless of its author.
			userPhoto.setImageResource(R.drawable.userphoto);
			
			return rowView;
		}

		/**
		 * Caches each child view after its first findViewById lookup so the same row does not
		 * search again.
		 */
		static class CommentViewCache {
			private View baseView;;
			private TextView textCommentTime;
			private TextView textCommentContent;
			private TextView textCommentAuthor;
			private ImageView userphoto;

			public CommentViewCache(View view) {
				this.baseView = view;
			}

			private TextView getTextCommentAuthor() {
				if (textCommentAuthor == null) {
					textCommentAuthor = (TextView) baseView.findViewById(R.id.text_comment_author);
				}
				return textCommentAuthor;
			}

			private TextView getTextCommentTime() {
				if (textCommentTime == null) {
					textCommentTime = (TextView) baseView.findViewById(R.id.text_comment_time);
				}
				return textCommentTime;
			}

			private TextView getTextCommentContent() {
				if (textCommentContent == null) {
					textCommentContent = (TextView) baseView.findViewById(R.id.text_comment_content);
				}
				return textCommentContent;
			}
			
			private ImageView getUserPhoto() {
				if (userphoto == null) {
					userphoto = (ImageView) baseView.findViewById(R.id.user_photo);
				}
				return userphoto;
			}

		}

		/**
		 * Replaces the list reference; the view updates only after the adapter is notified.
		 */
		public void setData(ArrayList<Comment> data) {
			this.dataList = data;
		}

}
