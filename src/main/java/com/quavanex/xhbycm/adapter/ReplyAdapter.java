/*
 * Binds Comment objects into a ListView with like support. getView inflates
 * xdkb_replycomment_list_item for new views, caches the children in a tagged ViewHolder, fills
 * user name, avatar, relative time, praise count and content, and sets the liked icons from
 * NewsCommentHelper. Tapping the prise button either shows an already-liked toast or starts
 * MyAsyncTask, which posts the like in the background. On success that task increments the count,
 * swaps the icons, plays the shared animation and stores the comment locally. That stored record
 * is what later binds read, so a liked comment stays marked after its row is recycled.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.NewsCommentHelper;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReplyAdapter extends BaseAdapter {

	private ArrayList<Comment> dataList;
	private Activity activity;
	/**
	 * Overwritten on each bind, so it is only valid during the getView call that set it.
	 */
	private ViewHolder holder;
	private ReaderApplication readApp;
	/**
	 * Local record of liked comments: select by id decides the icon state on bind, and create is
	 * called after a successful like.
	 */
	private NewsCommentHelper commentDBHelper;

	private Animation animation;

	public ReplyAdapter(Activity activity, ArrayList<Comment> dataList) {
		this.activity = activity;
		this.dataList = dataList;
		animation = AnimationUtils.loadAnimation(activity, R.anim.dianzan);
		commentDBHelper = new NewsCommentHelper(activity);
		readApp = (ReaderApplication) activity.getApplication();
	}

	/**
	 * Replaces the reference only; call notifyDataSetChanged afterwards for the ListView to pick
	 * up the new rows.
	 */
	public void setList(ArrayList<Comment> list) {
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
		final Comment dealComment = dataList.get(position);
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.xdkb_replycomment_list_item, null);
			holder = new ViewHolder();
			holder.userPhoto = (NewUIRoundImageView) convertView
					.findViewById(R.id.newcomment_user_photo);
			// Avatar and divider visibility are set once per inflated view and not reset on
			// rebind.
			holder.userPhoto.setVisibility(View.VISIBLE);
			holder.userName = (TextView) convertView
					.findViewById(R.id.text_newcomment_author);
			holder.time = (TextView) convertView
					.findViewById(R.id.text_newcomment_time);
			holder.commentTime = (TextView) convertView
					.findViewById(R.id.newcomment_great_count);
			holder.priseBtn = (FrameLayout)convertView
					.findViewById(R.id.comment_prise_fl);
			holder.greatView= (ImageView) convertView
					.findViewById(R.id.newcomment_great_image);
			holder.greatCancleView= (ImageView) convertView
					.findViewById(R.id.newcomment_great_cancle_image);
			holder.commentContent = (TextView) convertView
					.findViewById(R.id.text_newcomment_content);
			holder.replyListView = (ListView) convertView.findViewById(R.id.reply_lv);
			holder.moreReplyBtn = (TextView) convertView
					.findViewById(R.id.more_reply_btn);
			holder.newDianzan = (TextView) convertView
					.findViewById(R.id.dianzan_tv);
			holder.new_divider=convertView.findViewById(R.id.new_divider);
			holder.new_divider.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset to the not-liked icons on every bind, because a recycled view may still show a
		// previous row's liked state; the database check below switches them back when needed.
		holder.greatView.setVisibility(View.VISIBLE);
		holder.greatCancleView.setVisibility(View.GONE);


		if (dealComment != null) {

			// setting the user name
			holder.userName.setText(dealComment.getUserName());

			refreshUserPhoto(dealComment.getUserIcon(), holder.userPhoto);

			// setting "ago"
			try {
				SimpleDateFormat myFmt = new SimpleDateFormat(
						"yyyy-MM-dd HH:m:s");// 实例化模板对象
				Date date = myFmt.parse(dealComment.getCreated());// 将给定的字符串中的日期提取出来
				String tempTime = DateUtils.compressData(new Date().getTime(),
						date.getTime());
				// Worked case: if compressData returns "10天前", 10 exceeds 7, so the parsed date is
				// reformatted with the "MM-dd HH:mm" pattern; up to "7天前" the relative text is
				// kept.
				if (tempTime != null && tempTime.contains("天前")) {
					int agoDays = Integer.parseInt(String.valueOf(
							tempTime.substring(0, tempTime.indexOf("天")))
									.trim());
					if (agoDays > 7) {// 当是7天前的时候 显示发表时间
						SimpleDateFormat timefmt = new SimpleDateFormat(
								"MM-dd HH:mm");
						tempTime = timefmt.format(date);
					}
				}
				// On any exception while parsing, this call is skipped and the view keeps its
				// previous text.
				holder.time.setText(tempTime);
			} catch (Exception e) {

				e.printStackTrace();
			}

			holder.commentTime.setText(dealComment.getCountPraise() + "");
			// setting comment content
			holder.commentContent.setText(dealComment.getContent());

			// A stored record for this id means it was already liked, so the filled icon is shown;
			// the click handler later reads that visibility as its liked flag.
			if(commentDBHelper.select(dealComment.getId())!=null){
				holder.greatView.setVisibility(View.GONE);
				holder.greatCancleView.setVisibility(View.VISIBLE);
			}
		}
		// the listener must act on this row's views, not on the shared holder field
		final ViewHolder rowHolder = holder;
		// 给点赞按钮设置监听点赞
		holder.priseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel icon's visibility is the only liked flag checked, so after a
				// successful like or a stored record a tap just shows the toast.
				if (rowHolder.greatCancleView.getVisibility() == View.VISIBLE) {
					Toast.makeText(activity, "您已经点过赞了！",
							Toast.LENGTH_SHORT).show();
				} else {
					// Created in the click on the main thread, so the hide runs on the main looper
					// 1000 ms after the tap, timed from the click rather than from the server
					// reply.
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							rowHolder.newDianzan.setVisibility(View.GONE);
						}
					};
					handler.postDelayed(runnable, 1000);
					// A new task per tap, since an AsyncTask instance can be executed only once.
					MyAsyncTask task = new MyAsyncTask(dealComment,
							rowHolder.commentTime, rowHolder.greatView, rowHolder.greatCancleView,rowHolder.newDianzan);
					task.execute();
				}
			}

		});

		return convertView;

	}

	private class ViewHolder {
		NewUIRoundImageView userPhoto;
		TextView userName;
		TextView time;
		TextView commentTime;
		FrameLayout priseBtn;
		ImageView greatView;
		ImageView greatCancleView;
		TextView commentContent;
		ListView replyListView;
		TextView moreReplyBtn;
		TextView newDianzan;
		View new_divider;

	}

	/**
	 * 用于刷新用户图像的方法
	 * 
	 */
	public void refreshUserPhoto(String headImageUrl,
			NewUIRoundImageView userPhoto) {
		// A null view does nothing; a null or blank URL sets the default head drawable instead of
		// starting a network load.
		if (userPhoto != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (headImageUrl == null || StringUtils.isBlank(headImageUrl)) {
				userPhoto
						.setImageResource(R.drawable.comment_icon_head);
			}else{
			// Integer division of the current millisecond time by 1,000,000 gives a value that
			// changes about every 16.7 minutes, so the appended timestamp changes the requested
			// URL at that interval; for example 3,500,000 ms gives 3.
			Long i = System.currentTimeMillis();
			i = i / 1000000;
			imageLoader.displayImage(headImageUrl + "?timestamp=" + i,
					userPhoto,
					ImageLoaderHelper.getInstance(activity)
							.getDisplayOptionsID(
									R.drawable.comment_icon_head),null);
			}
			// Applied in both branches, after the default drawable is set or the load is started.
			userPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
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

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			// Runs off the main thread; with no account the request carries userID "-1".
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
			// Only a "success" value of "true" counts; any other value shows the retry toast and
			// leaves the count, icons and database unchanged.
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
				// Written whether or not counterView is null, so later binds of this comment see
				// it as liked.
				commentDBHelper.create(comment);
			} else {
				Toast.makeText(activity, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
			}

		}

	}

}
