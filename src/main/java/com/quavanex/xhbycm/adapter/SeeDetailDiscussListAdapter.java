/*
 * Binds a list of Comment objects to list rows, one row per comment showing the user name,
 * creation time, praise count and content. getView reuses a recycled row when it carries a
 * ViewHolder tag; otherwise it inflates a new row and caches its child views in a holder, so the
 * findViewById lookups run only when a row is inflated. The list passed to the constructor is kept
 * by reference, so changes to it show after the next redraw.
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

import java.util.ArrayList;

public class SeeDetailDiscussListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Comment> mDataList;
	
	public SeeDetailDiscussListAdapter(Context context,
			ArrayList<Comment> mDataList) {
		super();
		this.mContext = context;
		this.mDataList = mDataList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list never asks getView for a row while the list is
		// null.
		return (mDataList == null) ? 0 : mDataList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return (mDataList == null) ? null : mDataList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row without a tag has no holder to recover, so it is handled like a missing
		// row and inflated fresh.
		if (contentView == null || contentView.getTag() == null) {
			// Passing parent with attachToRoot false applies the parent's layout params without
			// adding the row; the list adds the row itself.
			contentView = LayoutInflater.from(mContext).inflate(R.layout.see_list_item_detail__discuss_fragment__list_item, parent, false);
			
			holder = new ViewHolder();
			holder.vName = (TextView)contentView.findViewById(R.id.see_list_item_detail__discuss_fragment__list_item_name);
			holder.vTime = (TextView)contentView.findViewById(R.id.see_list_item_detail__discuss_fragment__list_item_comment_time);
			holder.vLike = (TextView)contentView.findViewById(R.id.see_list_item_detail__discuss_fragment__list_item_comment_like);
			holder.vHead = (ImageView)contentView.findViewById(R.id.see_list_item_detail__discuss_fragment__list_item_head);
			holder.vContent = (TextView)contentView.findViewById(R.id.see_list_item_detail__discuss_fragment__list_item_comment_content);
			
			contentView.setTag(holder);
		}else {
			holder = (ViewHolder) contentView.getTag();
		}
		
		holder.vName.setText(mDataList.get(position).getUserName());
		holder.vTime.setText(mDataList.get(position).getCreated());
		// The count is turned into text before setText, so it is displayed as a number.
		holder.vLike.setText(mDataList.get(position).getCountPraise()+"");
		holder.vContent.setText(mDataList.get(position).getContent());
		
		return contentView;
	}
	
	/**
	 * One holder per inflated row, stored as that row's tag.
	 */
	private class ViewHolder {
		TextView vName;
		TextView vTime;
		TextView vLike;
		ImageView vHead;
		TextView vContent;
	}

}
