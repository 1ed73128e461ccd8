/*
 * Lists the user's forum activity from a MyForum list, one my_forum_item row per entry. getView
 * writes the quoted topic, a relative time, a label for the activity type and the content. Tapping
 * a row opens PostContentActivity for that topic. setDataList swaps in the list without
 * refreshing, and getItem and getItemId return fixed values.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.PostContentActivity;
import com.quavanex.xhbycm.bean.MyForum;
import com.quavanex.xhbycm.common.DateUtils;

import java.util.ArrayList;

public class MyForumAdapter extends BaseAdapter {

	private Activity context;

	private ArrayList<MyForum> dataList = new ArrayList<MyForum>();

	public MyForumAdapter(Activity context) {
		super();
		this.context = context;
	}

	/**
	 * Does not notify the view, so callers must call notifyDataSetChanged after swapping the list.
	 */
	public void setDataList(ArrayList<MyForum> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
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
		// Because this flag is always true, every call inflates a fresh row and the reuse branch
		// is never taken.
		boolean isSearchListFirst = true;
		ViewHolder holder = null;
		if (convertView == null || isSearchListFirst) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_forum_item, null);
			holder.topicView = (TextView) convertView
					.findViewById(R.id.myforum_topic);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.myforum_time);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.myforum_type);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.myforum_content);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MyForum forum = dataList.get(position);
		holder.topicView.setText("原帖："+forum.getTopic());
		String publishtimeStr = forum.getCreated();
		// The created string is turned into a relative display time by DateUtils.
		String displayTime = DateUtils.transRelativeTime(publishtimeStr);
		holder.timeView.setText(displayTime);
		int type = forum.getType();
		// Types 0, 1 and 2 map to posted, commented and replied-to labels; any other value leaves
		// the type text as the freshly inflated layout has it.
		switch(type){
		case 0:
			holder.typeView.setText("我发布的");
			break;
		case 1:
			holder.typeView.setText("我评论的");
			break;
		case 2:
			holder.typeView.setText("回复我的");
			break;
		}
		holder.contentView.setText(forum.getContent());
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The topic id, its title and a from-mine flag travel as extras to the post
				// screen.
				Intent intent = new Intent(context,PostContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", forum.getTopicID());
				bundle.putString("title", forum.getTopic());
				bundle.putBoolean("isFromMine", true);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView topicView;
		TextView timeView;
		TextView typeView;
		TextView contentView;
	}
}
