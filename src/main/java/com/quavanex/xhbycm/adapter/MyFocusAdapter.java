/*
 * Inflates my_focus_item rows, one per element of focusdata, and reuses them through a ViewHolder
 * tag. It binds no data to the views, so each row shows the layout's defaults. getItem always
 * returns null and getItemId always returns 0.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.view.NewUIRoundImageView;

import java.util.List;

public class MyFocusAdapter extends BaseAdapter{

	private Context mContext;
	private List<Object> focusdata;
	public MyFocusAdapter(Context mContext,List<Object> focusdata){
		this.mContext = mContext;
		this.focusdata = focusdata;
	}
	
	@Override
	public int getCount() {
		return focusdata.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is filled on first inflation and read back from the tag on reuse, but its
		// views are not written afterwards.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_focus_item, parent, false);
			viewHolder.photo = (NewUIRoundImageView)convertView.findViewById(R.id.img_myfocus_photo);
			viewHolder.text_myfocus_name = (TextView)convertView.findViewById(R.id.text_myfocus_name);
			viewHolder.text_myfocus_info = (TextView)convertView.findViewById(R.id.text_myfocus_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	private class ViewHolder {
		NewUIRoundImageView photo;
		TextView text_myfocus_name;
		TextView text_myfocus_info;
	}

}
