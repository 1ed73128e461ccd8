/*
 * Feeds a ListView of article comments in one of two modes. In list mode the rows can take two
 * forms. When the count from setCommentCount is over 10 and hot comments are held, the rows are a
 * header, the hot comments, a second header, then the new comments. Otherwise the rows are one
 * header followed by the new comments. getCount, getItem and getView share this position
 * arithmetic. In reply mode every position maps straight to a comment drawn as one styled line,
 * and each list-mode row embeds such an adapter for its top replies. Tapping a row's praise
 * control posts to the server in MyAsyncTask and records the comment in NewsCommentHelper so it
 * later renders as already praised.
 */
package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.comment.CommentReplyListActivity;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.NewsCommentHelper;
import com.quavanex.xhbycm.util.YxyUtils;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XDKBCommentAdapter extends BaseAdapter {

	/**
	 * Only hotComments starts as a list; with the first two constructors newComments stays null
	 * until setData, and getCount then returns 0 outside reply mode.
	 */
	private ArrayList<Comment> newComments, hotComments = new ArrayList<Comment>();
	private LayoutInflater mInflater;
	private Context context;
	private Activity activity;
	private SharedPreferences sp;
	protected String TAG = "XDKBCommentAdapter";
	private Animation animation;
	private NewsCommentHelper commentDBHelper;
	/**
	 * commentCount must exceed 10 for the hot section to appear; theNewsID goes to the reply
	 * composer and is 0 until setNewsId is called.
	 */
	private int commentCount = 0, theNewsID;
	private ArrayList<Comment> getDBComments = new ArrayList<Comment>();
	/**
	 * Suffix appended to the section header texts in getView.
	 */
	private String typeStr = "评论";
	/**
	 * isReply selects the one-line reply layout and header-free positions; canReply decides
	 * whether tapping a row opens the reply composer.
	 */
	private boolean isReply = false,canReply = true;
	private ForegroundColorSpan blueSpan, blackSpan, greySpan;
	private RelativeSizeSpan sizeSpan;
	private ReaderApplication readApp;
	
	/**
	 * The constructors differ only in what they preset: the first two leave data for setData (the
	 * second also sets the header suffix), the third takes the new list, and the fourth also
	 * switches to reply mode. Each casts context to Activity, so any other Context throws
	 * ClassCastException.
	 */
	public XDKBCommentAdapter(Context context){
		this.context = context;
		this.activity = (Activity)context;
		commentDBHelper = new NewsCommentHelper(context);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
		readApp = (ReaderApplication)this.activity.getApplication();
		setSpan();
	}
	public XDKBCommentAdapter(Context context,String typeStr){
		this.context = context;
		this.activity = (Activity)context;
		commentDBHelper = new NewsCommentHelper(context);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
		readApp = (ReaderApplication)this.activity.getApplication();
		this.typeStr = typeStr;
		setSpan();
	}
	public XDKBCommentAdapter(Context context, ArrayList<Comment> comments){
		newComments = comments;
		this.context = context;
		this.activity = (Activity)context;
		commentDBHelper = new NewsCommentHelper(context);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		readApp = (ReaderApplication)this.activity.getApplication();
		animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
		setSpan();
	}
	
	public XDKBCommentAdapter(Context context, ArrayList<Comment> comments,boolean isReply){
		newComments = comments;
		this.context = context;
		this.activity = (Activity)context;
		commentDBHelper = new NewsCommentHelper(context);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isReply = isReply;
		readApp = (ReaderApplication)this.activity.getApplication();
		animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
		setSpan();
	}
	
	/**
	 * Built once per adapter and reused by getCommentView for every reply row it styles.
	 */
	private void setSpan(){
		blueSpan = new ForegroundColorSpan(Color.rgb(19, 175, 253));//回复人名字的颜色
		blackSpan = new ForegroundColorSpan(Color.rgb(51, 51, 51));//回复内容的空间的颜色
		greySpan = new ForegroundColorSpan(Color.rgb(153, 153, 153));//评论时间的空间的颜色
		sizeSpan = new RelativeSizeSpan(0.9f);//时间的字体大小
	}

	@Override
	public int getCount() {
		// Reply mode counts only comments, with no header rows, and needs newComments to be
		// non-null.
		if(isReply){
			return newComments.size();
		}else{
			if(newComments!=null){
				// Example: commentCount 15, 3 hot, 5 new gives 5+3+2 = 10 rows (header 0, hot 1-3,
				// header 4, new 5-9). With commentCount 8 the hot list is ignored and the same 5
				// new give 6 rows.
				if(commentCount > 10){
					if(hotComments != null && hotComments.size() > 0){
						return newComments.size()+hotComments.size()+2;
					}else{
						return newComments.size()+1;
					}
				}else{
					return newComments.size()+1;
				}
			}else{
				return 0;
			}
		}
	}

	@Override
	public Object getItem(int position) {
		Object o = null;
		// Must match the branching in getCount and getView; header positions return null. With 3
		// hot comments, position 6 maps to 6-1-3-1 = index 1 of newComments.
		if(commentCount > 10 && hotComments.size() > 0){
			if(position==0||position==hotComments.size()+1){
				o = null;
			}else if(position<=hotComments.size()){
				int newPostion = position-1;
				o = (Object) hotComments.get(newPostion);
			}else{
				int newPosition = position-1-hotComments.size()-1;
				o = (Object) newComments.get(newPosition);
			}
		}else{
			if(position==0){
				o = null;
			}else{
				int newPosition = position-1;
				o = (Object) newComments.get(newPosition);
			}
		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a fresh row.
		View view = null;
		if(isReply){
			Comment comment = newComments.get(position);
			view = getCommentView(comment);
		}else{
			// When commentCount is above 10 but hotComments is empty, position 0 is the "newest"
			// header and the new comments start at position 1.
			if(commentCount > 10 && hotComments.size() > 0){
				if(position==0){
					view = View.inflate(context, R.layout.xdkb_comment_list_header, null);
					TextView header = (TextView) view.findViewById(R.id.comment_list_header);
					header.setText("热门"+typeStr);
				}else if(position == hotComments.size()+1){
					view = View.inflate(context, R.layout.xdkb_comment_list_header, null);
					TextView header = (TextView) view.findViewById(R.id.comment_list_header);
					header.setText("最新"+typeStr);
				}else if(position<=hotComments.size()){
					int newPosition = position-1;
					Comment comment = hotComments.get(newPosition);
					view = getCommentView(comment);
				}else{
					int newPosition = position-1-hotComments.size()-1;
					Comment comment = newComments.get(newPosition);
					view = getCommentView(comment);
				}
			}else{
				if(position==0){
					view = View.inflate(context, R.layout.xdkb_comment_list_header, null);
					TextView header = (TextView) view.findViewById(R.id.comment_list_header);
					header.setText("最新"+typeStr);
				}else{
					int newPosition = position-1;
					Comment comment = newComments.get(newPosition);
					view = getCommentView(comment);
				}
			}
		}	
		return view;
	}
	
	private View getCommentView(final Comment dealComment){
		String userNameStr = "", imageUrl = "", tempTime = "", countPraise = "", contentStr = "";
		if (dealComment != null) {
			userNameStr = dealComment.getUserName();
			imageUrl = dealComment.getUserIcon();
			try {
				// Parses the server creation time and asks DateUtils for relative text; a days-ago
				// value above 7 is replaced by an absolute "MM-dd HH:mm" time, e.g. "12天前" gives t
				// = 12 and switches format. Any parse failure is printed and leaves the time
				// empty.
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:m:s");
				Date date = format.parse(dealComment.getCreated());
				tempTime = DateUtils.compressData(new Date().getTime(),
						date.getTime());
				if (tempTime != null && tempTime.contains("天前")) {
					int t = Integer.parseInt(String.valueOf(
							tempTime.substring(0, tempTime.indexOf("天")))
							.trim());
					if (t > 7) {
						SimpleDateFormat timeFormat = new SimpleDateFormat(
								"MM-dd HH:mm");
						tempTime = timeFormat.format(date);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			countPraise = dealComment.getCountPraise() + "";
			contentStr = dealComment.getContent();
		}
		View dealView = null;
		if(isReply){
			dealView = View.inflate(context, R.layout.xdkb_soncomment_list_item, null);
			TextView replyText = (TextView) dealView.findViewById(R.id.reply_text);
			// Span ranges come from string lengths: the name plus colon and two spaces is blue,
			// the content dark, and eight spaces plus the time grey at 0.9 size. For a 3-character
			// name the prefix is 6, so 10 characters of content are black over 6-16 and grey
			// starts at 16.
			String userName = userNameStr + ":  ";
			String content = contentStr;
			String displayTime = "        "+tempTime;
			SpannableString replyStr = new SpannableString(userName+content+displayTime);
			replyStr.setSpan(blueSpan, 0, userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			replyStr.setSpan(blackSpan, userName.length(), userName.length()+content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			replyStr.setSpan(greySpan, userName.length()+content.length(), (userName+content+displayTime).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			replyStr.setSpan(sizeSpan,  userName.length()+content.length(), (userName+content+displayTime).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			replyText.setText(replyStr);
		}else{
			dealView = View.inflate(context, R.layout.xdkb_newcomment_list_item, null);
			NewUIRoundImageView userPhoto = (NewUIRoundImageView) dealView.findViewById(R.id.newcomment_user_photo);
			TextView userName = (TextView) dealView.findViewById(R.id.text_newcomment_author);
			TextView time = (TextView) dealView.findViewById(R.id.text_newcomment_time);
			final TextView greatCount = (TextView) dealView.findViewById(R.id.newcomment_great_count);
			FrameLayout priseBtn = (FrameLayout) dealView.findViewById(R.id.comment_prise_fl);
			final ImageView greatView = (ImageView) dealView.findViewById(R.id.newcomment_great_image);
			final ImageView greatCancleView = (ImageView) dealView.findViewById(R.id.newcomment_great_cancle_image);
			TextView commentContent = (TextView) dealView.findViewById(R.id.text_newcomment_content);
			ListView replyListView = (ListView)dealView.findViewById(R.id.reply_lv);
			LinearLayout moreReplyBtn = (LinearLayout)dealView.findViewById(R.id.more_reply_btn);
			final TextView newDianzan = (TextView) dealView.findViewById(R.id.dianzan_tv);
			
			greatView.setVisibility(View.VISIBLE);
			greatCancleView.setVisibility(View.GONE);
			
			refreshUserPhoto(imageUrl, userPhoto);
			userName.setText(YxyUtils.conversionMobile(userNameStr));
			time.setText(tempTime);
			greatCount.setText(countPraise);
			commentContent.setText(contentStr);
			// A stored record means this device already praised the comment, so the cancel image
			// is shown; the click handler below treats that visibility as the praised flag.
			if(commentDBHelper.select(dealComment.getId())!=null){
				greatView.setVisibility(View.GONE);
				greatCancleView.setVisibility(View.VISIBLE);
			}
			if (dealComment != null) {
				// The nested adapter in reply mode lists the top replies inside this row; with 3
				// or more, the more button opens the full reply screen keyed by parentId.
				ArrayList<Comment> replyList = dealComment.getTopDiscuss();
				if(replyList!=null&&replyList.size()>0){
					XDKBCommentAdapter replyAdapter = new XDKBCommentAdapter(context,replyList,true);
					replyListView.setAdapter(replyAdapter);
					if(replyList.size()<3){
						moreReplyBtn.setVisibility(View.GONE);
					}else{
						moreReplyBtn.setVisibility(View.VISIBLE);
						moreReplyBtn.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context,CommentReplyListActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("parentId", dealComment.id);
								intent.putExtras(bundle);
								activity.startActivity(intent);
							}
						});
					}
				}else{
					replyListView.setVisibility(View.GONE);
				}
			}
			
			priseBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i(TAG,"点击了点赞的图片");
					// The already-praised check relies only on view state set at bind time or by
					// the task, with no database query on click.
					if(greatCancleView.getVisibility()==View.VISIBLE){
						Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
					}else{
						// Hides the +1 label one second after the tap, on a timer separate from
						// when the request completes.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								newDianzan.setVisibility(View.GONE);
							}
						}, 1000);
						MyAsyncTask task = new MyAsyncTask(dealComment,greatCount,greatView,greatCancleView,newDianzan);
						task.execute();
					}
				}
			});
			
			// A row tap opens the composer as a reply to this comment when canReply is set,
			// carrying the news id from setNewsId and type 0.
			dealView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					if(canReply){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putBoolean("isCollect", false);
						bundle.putInt("parentID", dealComment.getId());
						// 跟帖人信息
						bundle.putString("hintText", "回复 " + YxyUtils.conversionMobile(dealComment.getUserName()));
						bundle.putInt("newsid", theNewsID);
						bundle.putString("newsTitle", dealComment.getArticleTitle());
						bundle.putInt("type", 0);
						intent.putExtras(bundle);
						intent.setClass(context, CommentCommitActivity.class);
						context.startActivity(intent);
					}
				}
				
			});
		}
		return dealView;
	}
	
	/**
	 * Only for a logged-in user: loads the saved photo URL from the "userPhoto" key in the
	 * "user_info" preferences.
	 */
	public void showUserPhoto(NewUIRoundImageView photo) {
		if (ReaderApplication.isLogin) {
			sp = activity.getSharedPreferences(
					"user_info", Context.MODE_PRIVATE);
			if (sp != null) {
				String img = sp.getString("userPhoto", "");
				refreshUserPhoto(img, photo);
			}
		}
	}
	
	public void refreshUserPhoto(String imageUrl,NewUIRoundImageView photo) {
		if (photo != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
				// currentTimeMillis / 1000000 changes once every 1,000,000 ms (about 16.7
				// minutes), so the requested avatar URL stays the same within that window and
				// differs after it.
				Long timeStamp = System.currentTimeMillis() / 1000000;
				imageLoader.displayImage(imageUrl + "?timestamp=" + timeStamp, 
						photo, ImageLoaderHelper.getInstance(context).
						getDisplayOptionsID(R.drawable.comment_icon_head), null);
			} else {
				// A blank or null URL shows the default head icon.
				photo.setImageResource(R.drawable.comment_icon_head);
			}
			photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}
	
	/**
	 * Replaces the new-comment reference and copies at most the first three hot comments, e.g. 5
	 * given keep 3 and 1 given keeps 1. A shorter list ends the loop through the caught
	 * IndexOutOfBoundsException.
	 */
	public void setData(ArrayList<Comment> newCommentParams,ArrayList<Comment> hotCommentParams) {
		this.newComments = newCommentParams;
		hotComments.clear();
		for (int i = 0; i < 3; i++) {
			try {
				hotComments.add(hotCommentParams.get(i));
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				break;
			}
		}
	}
	
	public void setCommentCount(int commentCountParams){
		this.commentCount = commentCountParams;
	}
	
	public void setNewsId(int newsId){
		this.theNewsID = newsId;
	}
	
	public void canReply(boolean canReply){
		this.canReply = canReply;
	}
	
	/**
	 * Sends one praise request off the UI thread, then updates the tapped row's views from the
	 * result.
	 */
	class MyAsyncTask extends AsyncTask<Void, Void, Map<String,String>> {

		private Comment comment;
        private TextView counterView;
        private ImageView greatView,greatCancleView;
        private TextView newDianzan;
        
        public MyAsyncTask(Comment comment,TextView counterView,ImageView imageView,ImageView cancleImageView,TextView newDianzan) {
            this.comment = comment;
            this.counterView = counterView;
            this.greatView = imageView;
            this.greatCancleView = cancleImageView;
            this.newDianzan = newDianzan;
        }
		@Override
		protected Map<String,String> doInBackground(Void... params) {
			Account acc = Account.checkAccountInfo();
			// "-1" stands for no account; the device id is sent either way.
			String userID = "-1";
			if(acc!=null){
				userID = acc.getUserId();
			}
			ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("id", comment.getId()+""));
			values.add(new BasicNameValuePair("type", "1"));
			values.add(new BasicNameValuePair("eventType", "1"));
			values.add(new BasicNameValuePair("userID", userID));
			values.add(new BasicNameValuePair("userOtherID",readApp.deviceId));
			values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
			HashMap<String, String> result = ReaderHelper.clickPrise(readApp.columnServer, values);
			return result;
		}
		
		@Override
        protected void onPostExecute(Map<String, String> result) {
            // On success it bumps the Comment's own count, so a redraw shows the new value. It
            // then swaps to the cancel image, animates the +1 label and stores the comment locally
            // so later binds mark it praised. Any other value shows a retry toast.
            if (result.get("success").equals("true")) {
                int count = comment.getCountPraise() + 1;
                comment.setCountPraise(count);
                if (counterView != null) {
                	greatView.setVisibility(View.GONE);
        			greatCancleView.setVisibility(View.VISIBLE);
        			newDianzan.setVisibility(View.VISIBLE);
        			newDianzan.startAnimation(animation);
                    counterView.setText(count + "");
                    
                }
                commentDBHelper.create(comment);
            }else{
            	Toast.makeText(context, "操作失败！请稍后重试",Toast.LENGTH_SHORT).show();
            }
        }
	}
}
