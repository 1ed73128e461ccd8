/*
 * Adapter for a list of news topics that users can subscribe to, with a header row at position 0
 * and one row per topic after it. The header shows the total topic count, the number selected and
 * links to a help screen and to the user's own list. Subscription state lives in the "topic"
 * SharedPreferences, keyed by each topic's file id. The constructor copies that state into the
 * beans, and a tap on a row's unselected icon starts SubmitCustomerizeAsyncTask, which posts to
 * the server and, on success, updates the preference, the counters and the list. Share buttons
 * build a message and pass it through quickShowShare to showShare, which drives OnekeyShare;
 * getLocalImagePath supplies the image file.
 */
package com.quavanex.xhbycm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.TopicBean;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.sideshow.MyQuickCustomerizeNewsActivity;
import com.quavanex.xhbycm.sideshow.QuickHelpActivity;
import com.quavanex.xhbycm.util.TaskSubmitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The adapter registers itself as the OnekeyShare result listener in showShare, so share cancel,
 * complete and error events arrive at the empty callbacks near the end of this class.
 */
public class CustomerizeNewsAdapter extends BaseAdapter implements
		PlatformActionListener {

	/**
	 * Filled by casting the constructor's context to Activity, so the adapter must be built with
	 * an Activity context or the constructor throws ClassCastException.
	 */
	private ReaderApplication readApp;
	private Context mContext;
	private List<TopicBean> dataList;
	private LayoutInflater mInflater;
	/**
	 * Reassigned each time the header row is inflated, and onPostExecute writes the new total into
	 * whichever header view was bound last.
	 */
	private TextView countSelected;
	/**
	 * Starts as the number of stored selections found by computeCount and rises by one on each
	 * successful subscription; nothing here lowers it.
	 */
	private int selectCount;
	/**
	 * Each key is String.valueOf(fileId) and its value is true once that topic has been
	 * subscribed; a missing key reads as false.
	 */
	private SharedPreferences topicSP;
	private LinearLayout ll_my_quick_completed;
	private LinearLayout ll_quick_help;
	/**
	 * A single flag shared by all rows: while any request is in flight, a tap on any other row
	 * gets the refusal toast too, and onPostExecute clears it whether the request succeeded or
	 * failed.
	 */
	private boolean isSubscribing = false ;	//防止订阅未完成，重复点击，重复订阅

	public CustomerizeNewsAdapter(Context context, List<TopicBean> dataList) {
		super();
		mContext = context;

		readApp = (ReaderApplication) ((Activity) mContext).getApplication();
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		topicSP = context.getSharedPreferences("topic",
				Context.MODE_PRIVATE);
		// With an empty list, selectCount simply stays 0 and no beans are touched.
		if(dataList.size()>0){
			computeCount();
		}
	}

	// 记录一共选择了多少个话题
	private void computeCount() {
		// Only ever sets the check flag to true, so a bean already checked without a stored key
		// keeps its flag but is not counted. The constructor is the only caller, so the count is
		// not doubled.
		for (TopicBean data : dataList) {
			boolean isSelected = topicSP.getBoolean(
					String.valueOf(data.getFileId()), false);
			if (isSelected) {
				selectCount++;
				data.setCheck(isSelected);
			}
		}
	}

	@Override
	public int getCount() {
		// One extra row for the header; an empty dataList still yields a single header row.
		return dataList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so code needing a TopicBean indexes dataList with
		// position - 1, as getView does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// The header is inflated fresh on every call rather than reusing convertView, which also
		// rebinds countSelected and both header click targets.
		if (position == 0) {
			convertView = mInflater.inflate(R.layout.customerize_list_item_first, null);
			TextView count = (TextView) convertView
					.findViewById(R.id.tv_cst_data_count);
			countSelected = (TextView) convertView
					.findViewById(R.id.tv_cst_data_count_selected);
			
			ll_quick_help = (LinearLayout) convertView.findViewById(R.id.ll_quick_help);
			ll_my_quick_completed = (LinearLayout) convertView.findViewById(R.id.ll_my_quick_completed);
			
			countSelected.setText(String.valueOf(selectCount));
			String mCount = String.valueOf(dataList.size());
			// Pads single-digit totals with a leading zero, so 7 topics shows "07". A total of 0
			// shows "0", and 12 shows "12".
			if (dataList.size() < 10 && dataList.size() > 0) {
				mCount = "0" + mCount;
			}
			count.setText(mCount);
			
			ll_quick_help.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,QuickHelpActivity.class);
					mContext.startActivity(intent);
					
				}
			});
			
			
			ll_my_quick_completed.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Goes by the static login flag: users who are not logged in are sent to the
					// login screen instead of their own list.
					if (!ReaderApplication.isLogin) {
						Intent intent = new Intent();
						intent.setClass(mContext, NewLoginActivity.class);
						mContext.startActivity(intent);
					}else{
						Intent intent = new Intent(mContext, MyQuickCustomerizeNewsActivity.class);
						mContext.startActivity(intent);
					}
					
				}
			});
			

			
		} else {

			if (convertView != null
					&& convertView.getId() == R.layout.customerize_list_item_first) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				// Otherwise a new row is inflated and its child views are cached in a ViewHolder
				// stored as the row's tag.
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.customerize_list_item,
						null);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_cst_title);
				holder.userCount = (TextView) convertView
						.findViewById(R.id.tv_cst_num);
				holder.time = (TextView) convertView
						.findViewById(R.id.tv_cst_time);
				holder.choiced = (RadioButton) convertView
						.findViewById(R.id.rb_cst_choiced);
				holder.relative_cst_num = (LinearLayout) convertView.findViewById(R.id.relative_cst_num);
				
				holder.img_cst_selected = (ImageView) convertView.findViewById(R.id.img_cst_selected);
				holder.img_cst_unselected = (ImageView) convertView.findViewById(R.id.img_cst_unselected);
				
				holder.mask = convertView.findViewById(R.id.ll_cst_finished_mask);
				holder.tv_cst_show_button = (TextView) convertView.findViewById(R.id.tv_cst_show_button);
				holder.iv_cst_share_complete = (ImageView) convertView.findViewById(R.id.iv_cst_share_complete);
				holder.iv_cst_share_nomal = (ImageView) convertView.findViewById(R.id.iv_cst_share_nomal);
				convertView.setTag(holder);
			}
			// Final copy so the anonymous listeners below can capture this row's views as they are
			// at bind time.
			final ViewHolder  clickHolder = holder;
			// Shifted by one for the header, so position 1 binds dataList[0].
			final TopicBean data = dataList.get(position - 1);
			holder.time.setText(data.getRelativeTime());
			holder.title.setText(data.getTitle());
			// Displays the stored count plus one, so a bean count of 5 shows "6" before the
			// suffix.
			holder.userCount.setText(String.valueOf(data.getCount() + 1)
					+ "人已定制");
			holder.choiced.setChecked(data.isCheck());
			
			if(data.isCheck()){
				holder.img_cst_selected.setVisibility(View.VISIBLE);
				holder.img_cst_unselected.setVisibility(View.GONE);
			}else{
				holder.img_cst_selected.setVisibility(View.GONE);
				holder.img_cst_unselected.setVisibility(View.VISIBLE);
			}
			
			
			holder.img_cst_unselected.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Refuses with the same toast in three cases: the topic is already subscribed,
					// it is finished, or another subscription request is still pending.
					if(data.isCheck() || data.isFinishCreate() || isSubscribing){
						Toast.makeText(mContext, "抱歉，您今天来晚了，下次早点来定制吧", Toast.LENGTH_SHORT).show();
					}else{
						isSubscribing = true;
						Log.i("AAAAA", "AAAA-----1233444");
						// The task receives this row's selected icon, count text and share icon,
						// and updates them directly on the UI thread once the server answers.
						new SubmitCustomerizeAsyncTask(data, clickHolder.img_cst_selected, 
								clickHolder.userCount, data.getCount(), 
								clickHolder.iv_cst_share_nomal).execute();
					}
				
				}
			});
		  
			
			//已经成功订阅
			holder.img_cst_selected.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Toast.makeText(mContext, "您已订阅", Toast.LENGTH_SHORT).show();
					// Clears the listener after the first tap; the next bind of this row attaches
					// a fresh one.
					v.setOnClickListener(null);
				}
			});
			
			
			// The radio button mirrors isCheck, and its listener does nothing, so toggling it
			// never changes the bean.
			holder.choiced
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {

						}
					});

			// A finished topic shows a clickable mask over the row, and the mask opens the article
			// only for users who subscribed.
			if (data.isFinishCreate()) {
			
				holder.mask.setClickable(true);
				
				holder.mask.setVisibility(View.VISIBLE);
				// 来晚了的item背景为宜宁
				
				holder.relative_cst_num.setBackgroundResource(R.drawable.quick_item_top_yining);
				
				// On finished topics, the completed-share icon and the read button appear only for
				// subscribers; everyone else sees neither share icon.
				if(!data.isCheck()){
					holder.iv_cst_share_complete.setVisibility(View.GONE);
					holder.iv_cst_share_nomal.setVisibility(View.GONE);
					holder.tv_cst_show_button.setVisibility(View.GONE);
				}else{
					holder.iv_cst_share_complete.setVisibility(View.VISIBLE);
					holder.iv_cst_share_nomal.setVisibility(View.GONE);
					holder.tv_cst_show_button.setVisibility(View.VISIBLE);
					
				}
				
				holder.mask.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (data.isCheck()) {
							// Opens the article using the bean's content URL, article id, article
							// URL, title and file id.
							readApp.startNewsContent(mContext,
									data.getContentUrl(), data.getArticleID(),
									data.getArticleUrl(), data.getTitle(),data.getFileId());
						} else {
							Toast.makeText(mContext,
									"抱歉，该新闻仅供定制用户阅读，下次记得来早点来定哦!",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				
				
				holder.tv_cst_show_button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (data.isCheck()) {
							readApp.startNewsContent(mContext,
									data.getContentUrl(), data.getArticleID(),
									data.getArticleUrl(), data.getTitle(),data.getFileId());
						} else {
							Toast.makeText(mContext,
									"抱歉，您今天来晚了，下次早点来定制吧",
									Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				
				
				
			} else {
				
				// On unfinished topics, only subscribers get the in-progress share icon, and the
				// mask is hidden and made non-clickable.
				if(data.isCheck()){
					holder.iv_cst_share_complete.setVisibility(View.GONE);
					holder.iv_cst_share_nomal.setVisibility(View.VISIBLE);
				}else{
					holder.iv_cst_share_complete.setVisibility(View.GONE);
					holder.iv_cst_share_nomal.setVisibility(View.GONE);
				}
				
				holder.mask.setVisibility(View.GONE);
				holder.mask.setClickable(false);
			}

			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.pb_cst_progress);
			
			// The bean's percentage drives the row's progress bar.
			holder.progress.setProgress(data.getPercentage());
			
			
			
			//分享
			holder.iv_cst_share_complete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (data.isCheck()) {
						Account account = Account.checkAccountInfo();
						String userId = null;
						String nickName = null;
						String userPhoto = null;
						if (account != null) {
							 userId = account.getUserId();
							 nickName = account.getNickName();
							 userPhoto = account.getUserPhoto();
						}if(userId!=null && userId.equals("")){
							
						}if(nickName!=null && nickName.equals("")){
							
						}if(userPhoto!=null && userPhoto.equals("")){
							
						}
						// Fills the finished-share string resource with the topic title, then
						// appends a newline and the article URL.
						String already_cst = String.format(mContext.getResources().getString(R.string.quick_share_finish_content), data.getTitle())+"\n"
											+ data.getArticleUrl();
						
						// 分享已完成的新闻
						quickShowShare(data, already_cst);
						
					} else {
						Toast.makeText(mContext,
								"抱歉，您今天来晚了，下次早点来定制吧",
								Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			holder.iv_cst_share_nomal.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (data.isCheck()) {
						Account account = Account.checkAccountInfo();
						String userId = null;
						String nickName = null;
						String userPhoto = null;
						if (account != null) {
							 userId = account.getUserId();
							 nickName = account.getNickName();
							 userPhoto = account.getUserPhoto();
						}if(userId!=null && userId.equals("")){
							
						}if(nickName!=null && nickName.equals("")){
							
						}if(userPhoto!=null && userPhoto.equals("")){
							
						}
						// Unlike the finished share, this message ends with the app's share
						// address rather than the article URL.
						String now_cst =String.format(mContext.getResources().getString(R.string.quick_share_unfinish_content), data.getTitle())+"\n"
								+ readApp.shareAppAddressesUrl;
						// 分享未完成的新闻
						quickShowShare(data, now_cst);
					} else {
						Toast.makeText(mContext,
								"您没有定制此条新闻,不能分享",
								Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			
		}

		return convertView;
	}

	// 成功订阅的新闻 生成分享分享内容
	private void quickShowShare(TopicBean tb, String content) {
		
		//SDK 是否支持4.0 以上版本判断，不支持的版本不开启分享
		String strVer = Build.VERSION.RELEASE;
		// Keeps only major.minor of the release string. "4.4.2" has its second dot at index 3,
		// giving "4.4", which parses to 4.4 and passes the check. "5.0" has no second dot and
		// parses as 5.0.
		int nIndex = strVer.indexOf('.', strVer.indexOf('.') + 1);
		if (-1 != nIndex) {
			strVer = strVer.substring(0, nIndex);

		}
		// Releases below 3.9 get a toast and no share sheet.
		if(Double.parseDouble(strVer)<3.9){
			Toast.makeText(mContext, "此功能支持andriod4.0以上系统，请升级系统版本。", 3000).show();
		} else {
			
			// Not silent and no preset platform, so the user picks a target from the share grid.
			showShare(false, null, content, tb);
		}
		
	}

	
	@SuppressLint("NewApi")
	private void showShare(boolean silent, String platform, String content, TopicBean tb) {
		OnekeyShare oks = new OnekeyShare();

	
		// 分享内容
		oks.setTitle(content);
		oks.setText(content);

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
 
        // Falls back to the app's share address when the article URL is null or empty.
        if (tb.getArticleUrl()!=null &&!tb.getArticleUrl().equals("")) {
        	oks.setTitleUrl(tb.getArticleUrl());
		}else {
			oks.setTitleUrl(readApp.shareAppAddressesUrl);
		}
		
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// Tencent Weibo is removed from the grid.
		oks.addHiddenPlatform(TencentWeibo.NAME);
		
		// Adds a custom copy-link entry; tapping it puts the share text on the clipboard, labelled
		// with app_name_plus, and confirms with a toast.
		Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.logo_share_copylink);
		String label = mContext.getResources().getString(R.string.logo_share_copylink);
		OnClickListener listener = new OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) mContext
						.getSystemService("clipboard");
				ClipData clip = ClipData.newPlainText(mContext
						.getString(R.string.app_name_plus), content);
				cmb.setPrimaryClip(clip);

				Toast.makeText(mContext, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();

			}
		};
		oks.setCustomerLogo(logo, logo, label, listener);
		// Share outcomes are delivered to this adapter's empty onCancel, onComplete and onError.
		oks.setCallback(this);

		// Runs per chosen platform. Sina Weibo, WeChat Moments, QQ and WeChat get the topic title,
		// the text and a local image file. SMS and email get the title, the text and the raw
		// article URL as the title URL. Other platforms keep the defaults set above.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, ShareParams paramsToShare) {

				String imgPath = null;

				if (SinaWeibo.NAME.equals(platform.getName())
						|| WechatMoments.NAME.equals(platform.getName())
						|| QQ.NAME.equals(platform.getName())
						|| Wechat.NAME.equals(platform.getName()) ) { 
					paramsToShare.setTitle(tb.getTitle());
					paramsToShare.setText(content);
					 
					 imgPath = getLocalImagePath();
					
					 paramsToShare.setImagePath(imgPath);
					
				} else if (ShortMessage.NAME.equals(platform.getName())|| Email.NAME.equals(platform.getName())) {
					// 短信和邮件添加标题和文本
					paramsToShare.setTitle(tb.getTitle());
					paramsToShare.setText(content);
					// 声明此事href分享
					paramsToShare.setTitleUrl(tb.getArticleUrl());
				}
			}

			// Returns false for the names "Wechat" and "WechatMoments" and true for any other
			// name.
			private boolean needTextUrl(String name) {

				boolean isQQ = "Wechat".equals(name);
				boolean isQzone = "WechatMoments".equals(name);
				return !isQQ && !isQzone;
			}
		});

		// Shown with the application context rather than the activity.
		oks.show(mContext.getApplicationContext());

	}

	// 获取分享图片
	private String getLocalImagePath() {
		// 文件夹路径
		String folderName = "FounderReader" + File.separator;
		// 文件名字
		String fileName = ReaderApplication.siteid + "_" + "nflogo";
		// Resolves "FounderReader/<siteid>_nflogo" in phone storage through FileUtils. On the
		// first call it writes the app icon there as a JPEG at quality 70; later calls reuse the
		// existing file. IOExceptions are only printed.
		File f = null;

		try {
			f = FileUtils.getFile(mContext, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
			if (!f.exists()) {
				Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
				FileOutputStream out = new FileOutputStream(f);
				bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
				out.flush();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return f.getAbsolutePath();
	}

	// 将应用图标写到SD卡上并设为分享图片
	@SuppressWarnings("unused")
	private void setLocalImageShare(OnekeyShare oks) {
		// Writes the app icon as a JPEG at quality 100 to a file at the external storage root,
		// named by the package name directly followed by "nflogo", then sets that path as the
		// share image.
		File externalFile = Environment.getExternalStorageDirectory();
		String logPath = externalFile.getAbsolutePath();
		try {
			logPath = logPath + File.separator + mContext.getPackageName()
					+ "nflogo";
			File f = new File(logPath);
			if (!f.exists()) {
				Bitmap bmp = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.icon);
				FileOutputStream out = new FileOutputStream(f);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			}
			oks.setImagePath(f.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Share result callbacks from ShareSDK; all three have empty bodies.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {

	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {

	}

	/**
	 * Raw AsyncTask: doInBackground sends the subscription on a worker thread, and onPostExecute
	 * updates the prefs and the row views on the UI thread.
	 */
	class SubmitCustomerizeAsyncTask extends AsyncTask {

		TopicBean topic;
		ImageView img_cst_selected;
		TextView userCount;
		int count = 0;
		ImageView iv_cst_share_nomal;
	
		public SubmitCustomerizeAsyncTask(TopicBean topic, ImageView img_cst_selected, 
				TextView userCount, int count, ImageView iv_cst_share_nomal) {
			super();
			this.topic = topic;
			this.img_cst_selected = img_cst_selected;
			this.userCount = userCount;
			this.count = count;
			this.iv_cst_share_nomal = iv_cst_share_nomal;
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Form fields sent: siteID, the topic file id, longitude, latitude, location text,
			// userID, userName and device id.
			Account account = Account.checkAccountInfo();
			String longitude;
			String latitude;
			String locationStr;
			ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
			data.add(new BasicNameValuePair("siteID", ReaderApplication.siteid
					+ ""));
			data.add(new BasicNameValuePair("id", topic.getFileId() + ""));

			// 得到位置数据
			longitude = readApp.locationUtil.getLongitude() + "";
			latitude = readApp.locationUtil.getLatitude()
					+ "";
			data.add(new BasicNameValuePair("longitude", longitude));
			data.add(new BasicNameValuePair("latitude", latitude));
			locationStr = readApp.locationUtil.getLocationStr();
			data.add(new BasicNameValuePair("location", locationStr));

			// Without an account, the request carries userID "-1" and a fixed anonymous user name.
			if (account != null) {
				data.add(new BasicNameValuePair("userID", account.getUserId()
						+ ""));
				data.add(new BasicNameValuePair("userName", account
						.getNickName()));
			} else {
				data.add(new BasicNameValuePair("userID", "-1"));
				data.add(new BasicNameValuePair("userName", "安卓未登录用户"));
			}

			// 设备号
			data.add(new BasicNameValuePair("device", readApp.deviceId));
			Log.i("AAA", "AAA---data:"+data.toString());
			// ReaderHelper.subTopic posts to the column server and reports success as a boolean.
			boolean result = ReaderHelper.subTopic(readApp.columnServer, data);
			// Updates the bean on the worker thread, marking it checked on success and unchecked
			// on failure, before onPostExecute runs.
			topic.setCheck(result);
			
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {

			// The Boolean returned by doInBackground arrives here as an Object.
			if (((Boolean) result).booleanValue()) {
				// commit() writes synchronously, so the next adapter built from these prefs counts
				// this topic in computeCount.
				topicSP.edit().putBoolean(String.valueOf(topic.getFileId()), true).commit();
				selectCount += 1;
				countSelected.setText(String.valueOf(selectCount));
				Toast.makeText(mContext,
						"您已成功定制此条新闻，记者将努力在24小时内为您送达！",
						Toast.LENGTH_SHORT).show();
				img_cst_selected.setVisibility(View.VISIBLE);
				iv_cst_share_nomal.setVisibility(View.VISIBLE);
				Log.i("AAA", "AAA-userCount-0:"+topic.getCount());
				// Raises the bean's stored count by one, and the row text shows the new value.
				topic.setCount(topic.getCount() + 1 );
				userCount.setText(String.valueOf(topic.getCount())
						+ "人已定制");

				// Task credit is submitted only for logged-in users.
				if (ReaderApplication.isLogin) {
					readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.QUICK);
				}

				// Triggers a rebind, so row icons, masks and the header reflect the new bean
				// state.
				notifyDataSetChanged();
				
			}else{
				Toast.makeText(mContext,
						"订阅失败，请稍后再试！",
						Toast.LENGTH_SHORT).show();
			}
			
			// Cleared after success or failure so another subscription can start.
			isSubscribing = false;
		}
	}

	/**
	 * Caches one topic row's child views; getView stores it as the row view's tag.
	 */
	public class ViewHolder {

		public TextView title;
		public TextView userCount;
		public TextView time;
		public RadioButton choiced;
		public ProgressBar progress;
		public LinearLayout relative_cst_num;
		public ImageView img_cst_unselected;
		public ImageView img_cst_selected;
		public ImageView iv_cst_share_complete; //完成的时候的分享点击按钮
		public ImageView iv_cst_share_nomal;	//(未完成是的分享按钮)	
		public View mask;
		public TextView tv_cst_show_button;
		
	}
}
