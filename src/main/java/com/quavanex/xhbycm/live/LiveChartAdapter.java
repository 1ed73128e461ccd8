/*
 * Binds a list of Comment objects to rows showing the author, a relative posting time and the
 * text, and offers helpers for showing a user photo and sending a praise request. A caller
 * supplies the list through the two-argument constructor or setData, then calls
 * notifyDataSetChanged. MyAsyncTask sends the praise request off the main thread. On success it
 * raises the comment's praise count, updates the supplied counter view and writes the comment
 * through commentDBHelper.
 */
package com.quavanex.xhbycm.live;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.provider.NewsCommentHelper;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveChartAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private Activity activity;
	private NewsCommentHelper commentDBHelper;
	private Animation animation;
	protected String TAG = "XDKBCommentAdapter";
	private int commentCount = 0;
	private SharedPreferences sp;
	private ArrayList<Comment> newComments;
	private ArrayList<Comment> getDBComments = new ArrayList<Comment>();
	private ReaderApplication readApp;

	/**
	 * Only this constructor loads the praise animation and the application object; MyAsyncTask
	 * reads readApp.commentServer, so it relies on readApp having been set here.
	 */
	public LiveChartAdapter(Context context) {
		this.context = context;
		activity = (Activity) context;
		commentDBHelper = new NewsCommentHelper(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);// 加载动画
		readApp = (ReaderApplication) activity.getApplication();
	}

	/**
	 * Takes the list directly, so getCount is non-zero before any setData call; animation and
	 * readApp stay null with this constructor.
	 */
	public LiveChartAdapter(Context context, ArrayList<Comment> data) {
		this.newComments = data;
		this.context = context;
		activity = (Activity) context;
		commentDBHelper = new NewsCommentHelper(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached to a list before any data is
		// set.
		return newComments != null ? newComments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return newComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Indexes the list directly, relying on position staying below getCount.
		Comment comment = newComments.get(position);
		View convertView1;
		// convertView is not reused; every call inflates a new row from the layout.
		convertView1 = View.inflate(context,
				R.layout.live_chart_list_item, null);
		NewUIRoundImageView userPhoto = (NewUIRoundImageView) convertView1.findViewById(R.id.newcomment_user_photo);
		final TextView userName = (TextView) convertView1.findViewById(R.id.text_newcomment_author);
		final	TextView time = (TextView) convertView1.findViewById(R.id.text_newcomment_time);
		final	TextView commentContent = (TextView) convertView1.findViewById(R.id.text_newcomment_content);
		final	TextView praiseView = (TextView) convertView1.findViewById(R.id.dianzan_tv);
		if (comment != null) {
			userName.setText(comment.getUserName());
			try {
				// Any failure here, such as an unparseable created string or a day count that is
				// not a number, is caught below. In that case the time text is left unset, while
				// name and content are still filled.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
				Date date = sdf.parse(comment.getCreated());
				String tempTime = DateUtils.compressData(new Date().getTime(),
						date.getTime());

				// 超过7天的显示原始时间
				if (tempTime != null && tempTime.contains("天前")) {
					// Takes the number before "天". For example "10天前" gives 10, which exceeds 7
					// and switches to the raw created string, while "3天前" gives 3 and keeps the
					// relative text.
					int day = Integer.parseInt(String.valueOf(tempTime
							.substring(0, tempTime.indexOf("天"))).trim());
					if (day > 7) {
						tempTime = comment.getCreated();
					}
				}
				time.setText(tempTime);
			} catch (Exception e) {
				e.printStackTrace();
			}

			commentContent.setText(comment.getContent());
		}
		return convertView1;
	}

	class MyAsyncTask extends AsyncTask<Void, Void, String> {
		private Comment comment;
		private TextView counterView;

		public MyAsyncTask(Comment comment, TextView counterView) {
			this.comment = comment;
			this.counterView = counterView;
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "";
			// The request is commentServer followed by "great?commentId=" and the comment id, sent
			// as a GET; the raw response body goes to onPostExecute.
			StringBuffer urlSB = new StringBuffer();
			HttpUtils httpUtils = new HttpUtils();
			// 调用点赞的接口
			urlSB.append(readApp.commentServer + "great")
					.append("?")
					.append("commentId=")
					.append(comment.getId());
			result = httpUtils.doRequestGet2(urlSB.toString());
			return result;

		}

		protected void onPostExecute(String result) {
			// Only the exact response "更新成功" counts as success; a blank or any other response
			// shows the failure toast and changes nothing.
			if (!StringUtils.isBlank(result) && result.equals("更新成功")) {
				// 点赞数+1
				int counter = comment.getCountPraise() + 1;
				// 直接修改对象的点赞数，不重新加载数据
				comment.setCountPraise(counter);
				// The counter view is optional; when it is null only the object and its stored
				// copy change.
				if (counterView != null) {
					counterView.setText(counter + "");
				}
				// 把已经更新点赞数的对象更新到持久层。
				commentDBHelper.create(comment);
			} else {
				Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	public void showUserPhoto(NewUIRoundImageView userPhoto) {
		// Does nothing when not logged in; otherwise the photo URL comes from the "userPhoto" key
		// of the "user_info" preferences, with an empty string when absent.
		if (ReaderApplication.isLogin) {
			sp = activity.getSharedPreferences("user_info",
					Context.MODE_PRIVATE);
			if (sp != null) {
				String userURL = sp.getString("userPhoto", "");
				refreshUserPhoto(userURL, userPhoto);
			}
		}

	}

	// 刷新用户头像
	public void refreshUserPhoto(String url,
			NewUIRoundImageView imageView_userPhoto) {
		// A null view is ignored. A null or blank URL falls back to the bundled default photo
		// instead of calling ImageLoader, and center-crop is applied in both cases.
		if (imageView_userPhoto != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (url != null && !StringUtils.isBlank(url)) {
				imageLoader.displayImage(url, imageView_userPhoto, null, null);
			} else {
				imageView_userPhoto.setImageResource(R.drawable.userphoto);
			}
			imageView_userPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	/**
	 * Replaces the list reference without refreshing the view; the caller calls
	 * notifyDataSetChanged afterwards, as the fragment does.
	 */
	public void setData(ArrayList<Comment> data) {
		this.newComments = data;
	}

	/**
	 * Only stored; getView does not read it.
	 */
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

}
