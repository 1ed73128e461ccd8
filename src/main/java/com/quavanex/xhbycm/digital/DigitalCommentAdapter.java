/*
 * Binds a list of Comment beans to rows of a list widget, one inflated comment_list_item per row,
 * showing author name, creation date cut to year-month-day, and content. Row backgrounds alternate
 * by position parity. A CommentViewCache kept as each row's tag looks up the three text views
 * lazily. setData only swaps the backing list reference.
 */
package com.quavanex.xhbycm.digital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;

import java.util.ArrayList;

public class DigitalCommentAdapter extends BaseAdapter {

	/**
	 * Null when built with the one-argument constructor; until setData supplies a list, getCount
	 * reports 0 and getItem returns null.
	 */
	private ArrayList<Comment> dataList;

	private Context context;

	private LayoutInflater mInflater;

	public DigitalCommentAdapter(Context context, ArrayList<Comment> dataList) {
		this.dataList = dataList;
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public DigitalCommentAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Wraps one inflated row and resolves each TextView by id on first request, so each
	 * findViewById runs at most once per row.
	 */
	static class CommentViewCache {
		public CommentViewCache(View base) {
			baseView = base;
		}

		private View baseView;
		private TextView textCommentAuthor;
		private TextView textCommentTime;
		private TextView textCommentContent;

		private TextView getTextCommentAuthor() {
			if (textCommentAuthor == null) {
				textCommentAuthor = (TextView) baseView
						.findViewById(R.id.text_comment_author);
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
				textCommentContent = (TextView) baseView
						.findViewById(R.id.text_comment_content);
			}
			return textCommentContent;
		}
	}

	/**
	 * A null list and an empty list both give 0 rows.
	 */
	public int getCount() {
		if (dataList != null && dataList.size() > 0) {
			return dataList.size();
		}
		return 0;
	}

	/**
	 * position is not range-checked here; an index outside the list throws from ArrayList.get.
	 */
	public Object getItem(int position) {
		if (dataList != null && dataList.size() > 0) {
			return dataList.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewCache commentViewCache = null;
		Comment mComment = new Comment();
		View listView = null;
		// convertView is never reused; each row is inflated anew
		if (0 == 0) {
			listView = mInflater.inflate(R.layout.comment_list_item, parent, false);
			// Even positions get comment_item_bg and odd ones digital_comment_item_double_bg, so
			// rows 0, 2, 4 share one color and rows 1, 3 the other.
			switch (position % 2) {
			case 0:
				listView.setBackgroundColor(context.getResources().getColor(
						R.color.comment_item_bg));
				break;

			case 1:
				listView.setBackgroundColor(context.getResources().getColor(
						R.color.digital_comment_item_double_bg));
				break;
			}
			commentViewCache = new CommentViewCache(listView);
			listView.setTag(commentViewCache);
		} else {
			commentViewCache = (CommentViewCache) listView.getTag();
		}
		// Assumes position is within the list, because getItem returns null for a null or empty
		// list.
		mComment = (Comment) getItem(position);
		TextView textCommentTime = commentViewCache.getTextCommentTime();
		TextView textCommentContent = commentViewCache.getTextCommentContent();
		TextView textCommentAuthor = commentViewCache.getTextCommentAuthor();
		// DateUtils reformats the stored created string with the pattern "yyyy-MM-dd".
		textCommentTime.setText(DateUtils.strToStrByFormat(mComment.getCreated(), "yyyy-MM-dd"));
		String strCommentContent = mComment.getContent();
		textCommentContent.setText(strCommentContent);
		String strCommentAuthor = mComment.getUserName();
		textCommentAuthor.setText(strCommentAuthor);
		return listView;
	}

	/**
	 * Only the reference is replaced; nothing here triggers a redraw of rows already shown.
	 */
	public void setData(ArrayList<Comment> dataList) {
		this.dataList = dataList;
	}
}
