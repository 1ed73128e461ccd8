/*
 * Binds a list of reply rows, each a string map, into a ListView through the usual convert-view
 * recycling. getView inflates xdkb_soncomment_list_item only when no recycled view is passed in,
 * caches its child views in a ViewHolder stored as the view's tag, then fills name, relative time
 * and content from the map keys "user", "publishtime" and "content". The inner MyAsyncTask sends a
 * prise request off the main thread and, on success, updates its counter views and records the
 * comment through NewsCommentHelper. It shares the adapter's animation, activity and
 * commentDBHelper with the adapter.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.NewsCommentHelper;
import com.quavanex.xhbycm.view.NewUIRoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PostReplyAdapter extends BaseAdapter {

	/**
	 * Backing rows; must be non-null, because getCount and getView dereference it directly.
	 */
	private ArrayList<HashMap<String,String>> dataList;
	private Activity activity;
	/**
	 * Overwritten on every getView call, so it only refers to the row being bound at that moment.
	 */
	private ViewHolder holder;
	private ReaderApplication readApp;
	private NewsCommentHelper commentDBHelper;

	private Animation animation;

	public PostReplyAdapter(Activity activity,
			ArrayList<HashMap<String,String>> dataList) {
		this.activity = activity;
		this.dataList = dataList;
		animation = AnimationUtils.loadAnimation(activity, R.anim.dianzan);
		commentDBHelper=new NewsCommentHelper(activity);
		readApp = (ReaderApplication)activity.getApplication();

	}

	/**
	 * Swaps the reference only; the ListView shows the new rows once the caller invokes
	 * notifyDataSetChanged.
	 */
	public void setList(ArrayList<HashMap<String, String>> list) {
		dataList = list;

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HashMap<String,String> thisMap = dataList.get(position);
		// The divider and the hidden prise layout are set only at inflation, since no later code
		// in this adapter changes their visibility.
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.xdkb_soncomment_list_item, null);
			holder = new ViewHolder();
			holder.userPhoto = (NewUIRoundImageView) convertView
					.findViewById(R.id.newcomment_user_photo);
			holder.userName = (TextView) convertView
					.findViewById(R.id.text_newcomment_author);
			holder.time = (TextView) convertView
					.findViewById(R.id.text_newcomment_time);
			holder.commentContent = (TextView) convertView
					.findViewById(R.id.text_newcomment_content);
			holder.new_divider = convertView.findViewById(R.id.new_divider);
			holder.new_divider.setVisibility(View.VISIBLE);
			holder.comment_prise_rl=(RelativeLayout)convertView.findViewById(R.id.comment_prise_rl);
			holder.comment_prise_rl.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With a null map nothing is written, so a recycled view keeps the previous row's text.
		if (thisMap != null) {


			// setting the user name
			holder.userName.setText(MapUtils.getString(thisMap, "user"));

			// setting "ago"
			try {
				SimpleDateFormat myFmt = new SimpleDateFormat(
						"yyyy-MM-dd HH:m:s");// 实例化模板对象
				Date date = myFmt.parse(MapUtils.getString(thisMap, "publishtime"));// 将给定的字符串中的日期提取出来
				String tempTime = DateUtils.compressData(new Date().getTime(),
						date.getTime());
				// Worked case: if compressData returns "10天前", the text before "天" trims and
				// parses to 10, which is above 7, so the raw publishtime string is shown instead;
				// "7天前" is kept as is.
				if (tempTime != null && tempTime.contains("天前")) {
					int agoDays = Integer.parseInt(String.valueOf(
							tempTime.substring(0, tempTime.indexOf("天")))
							.trim());
					if (agoDays > 7) {// 当是7天前的时候 显示发表时间
						tempTime = MapUtils.getString(thisMap, "publishtime");
					}
				}
				// Any exception while parsing jumps to the catch and skips this call, leaving the
				// time view with whatever text it had.
				holder.time.setText(tempTime);
			} catch (Exception e) {

				e.printStackTrace();
			}

			// setting comment content
			holder.commentContent.setText(MapUtils.getString(thisMap, "content"));

		}

		return convertView;

	}

	private class ViewHolder {
		NewUIRoundImageView userPhoto;
		TextView userName;
		TextView time;
		TextView commentContent;
		RelativeLayout comment_prise_rl;
		View new_divider;

	}

	class MyAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {
		private Comment comment;
		private TextView counterView;
		private ImageView greatView;
		private ImageView greatCancleView;
		private TextView newDianzan;

		public MyAsyncTask(Comment comment, TextView view,ImageView great ,ImageView greatCancle,TextView newDianzan) {
			this.comment = comment;
			this.counterView = view;
			this.greatView=great;
			this.greatCancleView=greatCancle;
			this.newDianzan=newDianzan;
		}

		/**
		 * Runs off the main thread; with no account the request carries userID "-1", while the
		 * device id and site id are always included.
		 */
		@Override
		protected Map<String, String> doInBackground(Void... params) {
			Account acc = Account.checkAccountInfo();
			String userID = "-1";
			if (acc != null) {
				userID = acc.getUserId();
			}
			ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("id", comment.getId() + ""));
			values.add(new BasicNameValuePair("type", "1"));
			values.add(new BasicNameValuePair("eventType", "1"));
			values.add(new BasicNameValuePair("userID", userID));
			values.add(new BasicNameValuePair("userOtherID", readApp.deviceId));
			values.add(new BasicNameValuePair("siteID", ReaderApplication.siteid+""));
			// 提交点赞结果
			HashMap<String,String> result = ReaderHelper.clickPrise(readApp.columnServer,
					values);
			return result;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			// Only a "success" value of "true" counts; the counter is bumped locally from the
			// Comment rather than re-read from the server.
			if (result.get("success").equals("true")) {
				int counter = comment.getCountPraise() + 1;
				comment.setCountPraise(counter);
				if (counterView != null) {
					this.greatView.setVisibility(View.GONE);
					this.greatCancleView.setVisibility(View.VISIBLE);
					this.newDianzan.setVisibility(View.VISIBLE);
					this.newDianzan.startAnimation(animation);
					counterView.setText(counter + "");
				}
				// Written even when counterView is null, so the liked record does not depend on
				// views being supplied.
				commentDBHelper.create(comment);
			} else {
				Toast.makeText(activity, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
			}

		}

	}

}
