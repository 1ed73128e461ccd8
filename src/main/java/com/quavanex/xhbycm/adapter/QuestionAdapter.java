/*
 * Feeds a list view whose first row is a fixed "ask a question" image and whose other rows each
 * show one question from a list of string maps: poster name and face, optional picture, relative
 * time, like count and comment count. Row taps open the ask page, the detail page, the comment
 * page or a share sheet. Likes are posted to the column server in an AsyncTask and recorded in
 * PriseProvider, so later binds show the liked state. Comment counts are fetched on a plain thread
 * and posted back through a Handler, which writes the count into the list and calls
 * notifyDataSetChanged. Share results come back through OneKeyShareCallback, which on success
 * reports a task event that may award points.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AppraisalAndAskAnswerContent;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.activity.SideAskPageActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.quavanex.xhbycm.view.SelfadaptionImageView;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuestionAdapter extends BaseAdapter {
	/**
	 * Scratch value rebuilt for each row in getView; it only carries the URL from where it is
	 * built to the displayImage call.
	 */
	private String imageUrl = "";// 图片地址路径
	static final String BIG_TYPE_IMAGE = "&size=1";
	static final String SMALL_TYPE_IMAGE = "&size=2";
	static final String Middle_TYPE_IMAGE = "&size=3";
	/**
	 * Completed once in the constructor as "&size=", the NewsListImageSize string, "&resolution="
	 * and the screen resolution, then appended to every row image URL.
	 */
	private String imageListSize = "&size=";// 文章列表页图片大小
	/**
	 * Completed in the constructor, so a column id of 12 makes it "&columnId=12"; the plain int
	 * stays in thisColumnId for the bundles.
	 */
	private String columnId = "&columnId=";
	/**
	 * Set once at construction by getNetType; when isChecked is true and this is true, row images
	 * are replaced by the default_grid background.
	 */
	private boolean is2Gor3G;// 是否是2G，3G;
	private Context mContext;
	private boolean isScroll = false;
	private ArrayList<HashMap<String, String>> dataList;
	private ReaderApplication readApp;
	private String pubServer;// pubServer
	/**
	 * Holds the holder of the row that getView bound most recently; setCommentsCount passes it to
	 * getNewsCommentCount.
	 */
	private ViewHolder holder;
	private int thisColumnId;
	private int thisParentColumnId;
	private String thisParentColumnName;
	private boolean isChecked;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private HomeSideShowView myMoveView=null;
	private Fragment fragment;
	/**
	 * Index into dataList of the row whose comment page was last opened; -1 until comment is
	 * called.
	 */
	private int commentNewsId=-1;
	/**
	 * Lets the anonymous AsyncTask and Handler classes call notifyDataSetChanged, since this
	 * inside them names the anonymous object.
	 */
	private QuestionAdapter adapter=this;
	public QuestionAdapter(Activity mContext, Fragment fragment,
			ArrayList<HashMap<String, String>> dataLists, int columnId,HomeSideShowView myMoveView,int thisParentColumnId,String thisParentColumnName) {
		this.mContext = mContext;
		this.fragment=fragment;
		this.dataList = dataLists;
		this.myMoveView=myMoveView;
		this.thisParentColumnId=thisParentColumnId;
		this.thisParentColumnName=thisParentColumnName;
		this.thisColumnId = columnId;
		// The network type is read only here, so a later switch between wifi and mobile does not
		// change how rows load images.
		is2Gor3G = getNetType(mContext);
		readApp = (ReaderApplication) mContext.getApplication();
		pubServer = readApp.pubServer;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Keeps the image loader from downloading while the device is offline at construction
		// time.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		imageListSize = imageListSize
				+ this.mContext.getString(R.string.NewsListImageSize)
				+ "&resolution=" + readApp.screenResolution;
		this.columnId = this.columnId + columnId;
	}

	@Override
	public int getCount() {
		// One extra slot for the header image at position 0, so 5 questions give 6 rows and an
		// empty list still shows the header.
		return dataList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Rows are never looked up through getItem or getItemId; getView reads dataList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	 public void setscroll_state(boolean isScroll){
		 this.isScroll = isScroll;
	 }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 // Position 0 always gets a new ImageView with no tag, so it can never be taken for a
		 // recycled question row.
		 if(position == 0){
			 
			 ImageView imageView=new ImageView(mContext);
				AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(params);
				imageView.setImageResource(R.drawable.i_have_a_question);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setAdjustViewBounds(true);
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						Bundle b=new Bundle();
						b.putInt("thisAttID", thisColumnId);
						// Hands the column id and the side view to SideAskPageActivity so a
						// question can be asked in this column.
						b.putParcelable("myMoveView", myMoveView);
						intent.putExtras(b);
						intent.setClass(mContext, SideAskPageActivity.class);
						mContext.startActivity(intent);
					}
				});
				return imageView;
	 }else {
	    	
		holder = null;
		// A recycled view without a tag, such as the header ImageView, cannot supply a ViewHolder,
		// so a fresh row is inflated instead.
		if (convertView == null || convertView.getTag() == null) {
			convertView =	View.inflate(mContext, R.layout.newslistview_item_question, null);
			holder = new ViewHolder();
			holder.image =  (SelfadaptionImageView) convertView.findViewById(R.id.question_item_imageview);
			holder.titleText = (TextView) convertView.findViewById(R.id.question_item_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.question_item_time);
			holder.userNameText = (TextView) convertView.findViewById(R.id.question_item_name);
			holder.cityText = (TextView) convertView.findViewById(R.id.question_item_city);
			holder.priseCount = (TextView) convertView.findViewById(R.id.question_item_prise_count);
			holder.commentsCount = (TextView) convertView.findViewById(R.id.question_item_comment_count);
			holder.userPhoto = (ImageView) convertView.findViewById(R.id.question_item_photo);
			holder.priseBtn = (LinearLayout) convertView.findViewById(R.id.question_item_prise_btn);
			holder.prise_clean_Img = (ImageView) convertView.findViewById(R.id.question_item_prise_cancle);
			holder.prise_Img = (ImageView) convertView.findViewById(R.id.question_item_prise);
			holder.commentBtn = (LinearLayout) convertView.findViewById(R.id.question_item_comment_btn);
			holder.shareBtn = (LinearLayout) convertView.findViewById(R.id.question_item_share_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Shifts past the header: position 3 reads dataList index 2.
		final int currentId = position-1;
		final HashMap<String, String> thisMap = dataList.get(currentId);
		String title = MapUtils.getString(thisMap, "title");
		if(!StringUtils.isBlank(title)){
			holder.titleText .setText(title);
		}
		/*
		 * 加载图片
		 */
		holder.image.setVisibility(View.VISIBLE);
		String imageName = MapUtils.getString(thisMap, "imageUrl");
		if(!StringUtils.isBlank(imageName)){
			// "&size=1" goes onto the stored name before the server prefix, and imageListSize and
			// columnId follow later, so the URL carries both size parameters.
			imageName = imageName + BIG_TYPE_IMAGE;
			if (!isChecked) {
				// A name without "http" is treated as relative and prefixed with pubServer; a name
				// containing it is used as it is.
				if (imageName.indexOf("http") < 0) {
					imageUrl = pubServer + imageName;
				}else {
					imageUrl = imageName;
				}
				if(!StringUtils.isBlank(imageUrl)){
					imageUrl = imageUrl + imageListSize + columnId;
					imageLoader.displayImage(imageUrl, holder.image, null,
							animateFirstListener);
				}
			} else {
				// In this branch images load only on wifi; on 2G or 3G the view gets the
				// default_grid background and no request is made.
				if (is2Gor3G) {
					holder.image.setBackgroundResource(R.drawable.default_grid);
				} else {
					if (imageName.indexOf("http") < 0) {
						imageUrl = pubServer + imageName;
					}else {
						imageUrl = imageName;
					}
					if(!StringUtils.isBlank(imageUrl)){
						imageUrl = imageUrl + imageListSize + columnId;
						imageLoader.displayImage(imageUrl, holder.image, null,
								animateFirstListener);
					}
				}
			}
		}else {
			// Rows without an image hide the view; the reset to VISIBLE above is needed because a
			// recycled view may come from a row that hid it.
			holder.image.setVisibility(View.GONE);
		}
		String ext = MapUtils.getString(thisMap, "extproperty");
		// extproperty is a JSON object whose nickName and userFace keys name the poster; blank
		// values reset the name and photo so a recycled row does not keep the previous poster.
		if(!StringUtils.isBlank(ext)){
			final Map<String,String> m = JsonUtils.json2Map(ext);
			String nickName = m.get("nickName");
			String userFaceUrl = m.get("userFace");
			if(!StringUtils.isBlank(nickName)){
				holder.userNameText .setText(nickName);
			}else {
				holder.userNameText .setText("");
			}
			
			if(!StringUtils.isBlank(userFaceUrl)){
				imageLoader.displayImage(userFaceUrl, holder.userPhoto, null,
						animateFirstListener);
			}else {
				holder.userPhoto.setImageResource(R.drawable.user);
			}
		}else {
			holder.userNameText .setText("");
			holder.userPhoto.setImageResource(R.drawable.user);
		}
		
		String displayTime = DateUtils.transRelativeTime(MapUtils.getString(
				thisMap, "publishtime"));
		holder.timeText.setText(displayTime);
		// fileId identifies the article both on the server and in PriseProvider; greatCount is the
		// like count shown beside the like button.
		final int theNewsID = MapUtils.getInteger(thisMap, "fileId");
		int priseNum = MapUtils.getInteger(thisMap, "greatCount");
		holder.priseCount .setText(priseNum + "");
		// The listener keeps the holder bound to this row, so it acts on this row's views.
		final ViewHolder rowHolder = holder;
		holder.priseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prise(rowHolder,theNewsID,currentId);
			}
		});
		// The liked state comes from the local provider, not from the server, and is read again on
		// every bind.
		setPriseButtonBg(holder,theNewsID);
		final String theTitle = MapUtils.getString(thisMap, "title");
		final String theShareUrl = MapUtils.getString(thisMap, "shareUrl");
		final String theImageUrl = MapUtils.getString(thisMap, "imageUrl");
		holder.shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dealShare(theTitle,theShareUrl,theImageUrl);
			}
		});
		String commentCount = MapUtils.getString(thisMap, "commentCount");
		holder.commentsCount.setText(commentCount);
		holder.commentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				comment(theNewsID,currentId,theTitle,theShareUrl);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the detail page with the whole row map, so it receives title, ids and
				// counts without another request.
				dealContentItemClick(thisMap,currentId);
			}
		});
		 return convertView;
		
	}
	}
	/**
	 * Refreshes the comment count of the row stored by comment, and does nothing while
	 * commentNewsId is still -1.
	 */
	public void setCommentsCount(){
		if(commentNewsId>=0){
			getNewsCommentCount(holder,
					MapUtils.getInteger(dataList.get(commentNewsId), "fileId"),commentNewsId);
		}
	}
	protected void comment(final int theNewsID, final int currentId,final String theTitle,final String theShareUrl) {
		Intent openCommentIntent = new Intent();
		Bundle commentBundle = new Bundle();
		commentBundle.putString("columnId", ""+thisColumnId);
		commentBundle.putInt("newsid", theNewsID);
		commentBundle.putString("newsTitle", theTitle);
		commentBundle.putString("shareUrl", theShareUrl);
		// currentID is always sent as 0, with isBollet and isTopCommentBtn false; the row index is
		// kept in commentNewsId instead.
		commentBundle.putInt("currentID", 0);
		commentBundle.putBoolean("isBollet", false);
		commentBundle.putBoolean("isTopCommentBtn", false);
		commentBundle.putInt("theParentColumnId", thisParentColumnId);
		commentBundle.putString("theParentColumnName", thisParentColumnName);
		openCommentIntent.putExtras(commentBundle);
		openCommentIntent.setClass(mContext, CommentCommitActivity.class);
		// Recorded before the activity starts, so setCommentsCount knows which row to refresh
		// afterwards.
		commentNewsId = currentId;
		mContext.startActivity(openCommentIntent);
	}
	/**
	 * 获取网络类型，是否是2G,3G；
	 */
	public boolean getNetType(Context context) {
		// Stays false when the active network is wifi or when any call throws, for example when
		// there is no active network; any other network type counts as 2G or 3G. The is2Gor3G
		// field is set as a side effect.
		boolean netType = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo.getTypeName().toLowerCase()
					.equalsIgnoreCase("wifi")) {
				is2Gor3G = false;
			} else {
				networkInfo.getExtraInfo().toLowerCase();
				is2Gor3G = true;
			}
			netType = is2Gor3G;
		} catch (Exception e) {
		}
		return netType;
	}
	protected void dealContentItemClick(HashMap<String, String> thisMap,int currentID) {
		Intent intent=new Intent(mContext,AppraisalAndAskAnswerContent.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("thisMap", thisMap);
		bundle.putInt("theParentColumnId", thisParentColumnId);
		bundle.putString("theParentColumnName", thisParentColumnName);
		bundle.putInt("columnId",thisColumnId);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	
	}
	protected void prise(final ViewHolder holder,final int theNewsID,final int currentId) {
		// A news id already in PriseProvider makes the tap do nothing, so each article can be
		// liked once from this device.
		boolean isPrised = queryPrised(holder, theNewsID);
		if (!isPrised) {
			// The button stays disabled during the request so a second tap cannot send a second
			// like; it is enabled again only on failure.
			holder.priseBtn.setClickable(false);
			holder.priseBtn.setFocusable(false);
			final ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("articleId", theNewsID + ""));
			values.add(new BasicNameValuePair("type", "0"));
			new AsyncTask<Void, Void, Map<String, String>>(){
				@Override
				protected Map<String, String> doInBackground(Void... params) {
					// Runs off the UI thread because the server call blocks; the reply map reaches
					// onPostExecute on the UI thread.
					HashMap<String, String>result =   ReaderHelper.clickPrise(readApp.columnServer, values);
					return result;
				}
				@Override
				protected void onPostExecute(Map<String, String> result) {
					// The reply map must carry a "success" key; only the string "true" counts as
					// success.
					if(result.get("success").equals("true")){
						Uri uri = PriseProvider.CONTENT_URI;  
						ContentValues values = new ContentValues();  
						values.put("PRISED_NEWSID", theNewsID);  
						ContentResolver resolver = mContext.getContentResolver(); 
						// This inserted row is what queryPrised later finds, which keeps the
						// button in the liked state across rebinds.
						resolver.insert(uri, values); 
						holder.priseBtn.setFocusable(false);
						holder.priseBtn.setClickable(false);
						holder.prise_Img.setVisibility(View.VISIBLE);
						holder.prise_clean_Img.setVisibility(View.GONE);
						//点赞成功之后
						int priseCount = MapUtils.getInteger(dataList.get(currentId), "greatCount");
						priseCount = priseCount+1;
						holder.priseCount .setText(priseCount + "");
						dataList.get(currentId).put("greatCount", priseCount+"");
					}else {
						ToastUtils.toastShow(mContext, R.string.prise_failed);
						holder.priseBtn.setClickable(true);
						holder.priseBtn.setFocusable(true);
					}
					// Runs after both outcomes, so every visible row is rebound from dataList and
					// the provider.
					adapter.notifyDataSetChanged();
				}
				
			}.execute();
		}
	}
	/**
	 * Shows exactly one of the two like icons: the filled one when liked, the empty one otherwise.
	 */
	private void setPriseButtonBg(final ViewHolder holder,final int theNewsID) {
		boolean isPrised = queryPrised(holder, theNewsID);
		if(isPrised){
			holder.prise_clean_Img.setVisibility(View.GONE);
			holder.prise_Img.setVisibility(View.VISIBLE);
		}else {
			holder.prise_clean_Img.setVisibility(View.VISIBLE);
			holder.prise_Img.setVisibility(View.GONE);
		}
	}
	private boolean queryPrised(final ViewHolder holder,final int theNewsID) {
		boolean isPrised = false;
		ContentResolver resolver = mContext.getContentResolver();
		// The id is concatenated into the selection, so id 42 gives "PRISED_NEWSID = 42"; any
		// matching row means liked.
		Cursor cursor = resolver.query(PriseProvider.CONTENT_URI,
				new String[] { "PRISED_NEWSID" },
				"PRISED_NEWSID" + " = " + theNewsID, null, null);
		if(cursor.getCount()>0){
			isPrised = true;
		}
		// Closed before returning so each bind does not leave a cursor open.
		cursor.close(); 
		return isPrised; 
	}
	/**
	 * 获取点赞数量
	 * @param theNewsID 
	 */
	private void getPriseCount(final ViewHolder holder,final int theNewsID) {
		// The Handler binds to the looper of the thread that calls this method, so the label is
		// set there; the count travels in message.what.
		final Handler inithandler = new Handler() { 
			public void handleMessage(Message message) { 
				holder.priseCount 
						.setText(message.what + "");
			} 
		}; 
		new Thread() 
		{ 
			public void run() {  
				// The blocking server call runs on its own thread.
				int count = ReaderHelper.getGreatCount(readApp.columnServer,theNewsID);
				inithandler.sendEmptyMessage(count);
			} 
	 
		}.start(); 
	}
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static, so the record of shown URIs is shared by every adapter instance for as long as
		 * the class is loaded; the synchronized wrapper serializes access to it.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Fades an image in over 100 ms the first time its URI completes; later loads of
				// the same URI appear without animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	/**
	 * 获取评论数量
	 * @param theNewsID 
	 * @param currentId 
	 */
	public void getNewsCommentCount(final ViewHolder holder,final int theNewsID, final int currentId) {
		// Writes the count into the label and into the row map, then rebinds all rows so the map
		// value is what stays on screen.
		final Handler inithandler = new Handler() { 
			public void handleMessage(Message message) { 
				holder.commentsCount.setText(message.what + ""); 
				dataList.get(currentId).put("commentCount", message.what + "");
				adapter.notifyDataSetChanged();
			} 
		}; 
		new Thread() 
		{ 
			public void run() {  
				// The count is sent as message.what, and the handler stores its decimal text under
				// "commentCount".
				int count = ReaderHelper.getCommentCountOfNews(readApp.commentServer,theNewsID,0,0,1);
				inithandler.sendEmptyMessage(count);
			} 
	 
		}.start(); 
	}
	/**
	 * 进入分享界面
	 */
	private void dealShare(String theTitle,String theShareUrl,String imageUrl) {
		//判断sdk版本
		String strVer = Build.VERSION.RELEASE;// 4.0.3
	
		// 截去第二个"."之后的部分
	
		int nIndex = strVer.indexOf('.', strVer.indexOf('.') + 1);
	
		if (-1 != nIndex) {
	
			strVer = strVer.substring(0, nIndex);
	
		}
	
		// 对版本号进行转换 "4.0" will be 4.0
	
		double doubleVer = Double.parseDouble(strVer);
	
		// Anything below 3.9, such as 2.3, gets the upgrade message instead of the share sheet.
		if (doubleVer < 3.9) {
			Toast.makeText(mContext.getApplicationContext(), "此功能支持andriod4.0以上系统，请升级系统版本。", 3000).show();
			return;
		}else {
			showShare(false, null,theTitle,theShareUrl,imageUrl);
		}
	}

	// 启动分享GUI
	private void showShare(boolean silent, String platform, String theTitle,String theShareUrl,String imageUrl) { 
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(theTitle);
		oks.addHiddenPlatform(TencentWeibo.NAME);
		String shareText = mContext.getString(R.string.shareText);
		String text;
		// The download line is added only when shareAppAddressesUrl is set and not empty.
		if(readApp.shareAppAddressesUrl==null||readApp.shareAppAddressesUrl.equals("")){
			text="	//分享来自  " +shareText+" 	"+theTitle+"\n"+theShareUrl+"	";
		}else{
			text="	//分享来自  " +shareText+" 	"+theTitle+"\n"+theShareUrl+"	\n客户端下载地址:"+readApp.shareAppAddressesUrl+"	";
		}
		oks.setText(text);
		oks.setTitleUrl(theShareUrl);
		// Image and link URL are set only for rows with an image; the title link is always set.
		if (!StringUtils.isBlank(imageUrl)) {
			oks.setImageUrl(imageUrl);
			oks.setUrl(theShareUrl);
		}
		oks.setSilent(silent);
		// dealShare passes null, so no platform is fixed and the share sheet offers the choice.
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// 快捷分享的操作结果将通过OneKeyShareCallback回调
		oks.setCallback(new OneKeyShareCallback());
		oks.show(mContext.getApplicationContext());
	
	}

	/**
	 * 任务上交
	 * 参数eType 0，登录；2，分享成功
	 */
	public void taskSubmit(final int eType) {
		// Only a logged-in account reports the event; with none, eType 2 still shows the share
		// success toast and other types show nothing.
		Account account = Account.checkAccountInfo();
		if (account != null) {
		final String taskEventUrl = readApp.registServer + "event";
		final ArrayList<NameValuePair> taskEventInfo = new ArrayList<NameValuePair>();
		taskEventInfo.add(new BasicNameValuePair("userId", account.getUserId()));
		taskEventInfo.add(new BasicNameValuePair("eType", String.valueOf(eType)));
		// Form body posted to registServer plus "event": user id, event type and the app's
		// customer id.
		taskEventInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
		
		new AsyncTask<Void, Void, HashMap>() {
			private final String SHARE_SUCCESS="分享成功！";
			private final String LOGIN_SUCCESS="登录成功！";
			private final String COMMENT_SUCCESS="评论成功！";
			@Override
			protected HashMap doInBackground(Void... params) {
				HttpUtils httpUtils = new HttpUtils();
				final HashMap<String, String> result = httpUtils.httpPostForm(taskEventUrl, taskEventInfo);
				return result;
			}

			@Override
			protected void onPostExecute(HashMap result) {
				String successStr=null;
				// Only eType 0 and 2 have a message text.
				if(eType==0){
					successStr=LOGIN_SUCCESS;
				}else if(eType==2){
					successStr=SHARE_SUCCESS;
				}
				
				String moreInfo="";
				// Points are added only when the reply succeeds and carries a positive score, so a
				// share scoring 5 shows "分享成功！+5积分".
				if (result.get("success").equals("true")) {
					String scoreStr = (String) result.get("score");
					if (scoreStr != null) {
						int score = Integer.valueOf(scoreStr);
						if (score > 0) {
							moreInfo="+"+score+"积分";
						}
						
					}
				}
				Toast.makeText(mContext, successStr+moreInfo, Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}else {
		if(eType==2){
			Toast.makeText(mContext, "分享成功！", Toast.LENGTH_SHORT).show();
		}
	}
}
/**
 * Receives share outcomes and forwards each as a Message with arg1 set to 1 for done, 2 for error
 * or 3 for cancel and arg2 set to the action; UIHandler then delivers it to handleMessage on this
 * object.
 */
private class OneKeyShareCallback implements PlatformActionListener, Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		String text = "";
		Platform plat = (Platform) msg.obj;
		@SuppressWarnings("unused")
		String s = actionToString(msg.arg2);
		switch (msg.arg1) {
		case 1: {
			// 成功
			taskSubmit(2);
		}
			break;
		case 2: {
			// 失败
			text = "分享失败";
			Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case 3: {
			// 取消
			text = "取消分享";
			Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
		}
			break;
		}

		return false;
	}

	// 取消分享时回调
	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;

		UIHandler.sendMessage(msg, this);

	}

	// 分享完成时回调
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;

		UIHandler.sendMessage(msg, this);
		

	}

	// 分享出错时回调
	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// The error is printed before the failure message is posted.
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}
}
/**
 * Maps a Platform action constant to its name; any value outside the seven listed gives "UNKNOWN".
 */
public String actionToString(int action) {
	switch (action) {
	case Platform.ACTION_AUTHORIZING:
		return "ACTION_AUTHORIZING";
	case Platform.ACTION_GETTING_FRIEND_LIST:
		return "ACTION_GETTING_FRIEND_LIST";
	case Platform.ACTION_FOLLOWING_USER:
		return "ACTION_FOLLOWING_USER";
	case Platform.ACTION_SENDING_DIRECT_MESSAGE:
		return "ACTION_SENDING_DIRECT_MESSAGE";
	case Platform.ACTION_TIMELINE:
		return "ACTION_TIMELINE";
	case Platform.ACTION_USER_INFOR:
		return "ACTION_USER_INFOR";
	case Platform.ACTION_SHARE:
		return "ACTION_SHARE";
	default: {
		return "UNKNOWN";
	}
	}
}
	/**
	 * Caches the child views of an inflated question row, stored as the row's tag, so a recycled
	 * row is rebound without findViewById calls.
	 */
	private class ViewHolder {
		TextView titleText;
		TextView timeText;
		LinearLayout priseBtn;
		LinearLayout commentBtn;
		LinearLayout shareBtn;
		TextView priseCount;
		TextView commentsCount;
		TextView userNameText;
		ImageView prise_clean_Img;
		ImageView prise_Img;
		TextView cityText;
		ImageView userPhoto;
		SelfadaptionImageView image;
	}
}
