/*
 * Feeds a forum-style post list from a list of string maps and builds up to three kinds of row: an
 * optional header carousel made from the first topArticleNum entries, a lead post row with up to
 * three images and an auto-scrolling comment strip, and plain post rows. getCount and
 * getItemViewType work out the row layout from topArticleNum and columnType. getView maps each
 * position back into dataList by skipping the entries the header shows. Like taps go through
 * priseClick to MyAsyncTask, which posts to the column server and, on success, records the post in
 * PriseProvider. setPriseButtonBg reads that record on every bind to choose the liked or unliked
 * icon, while the comment strip runs on a Timer that DelayRollList starts at most once at a time.
 */
package com.quavanex.xhbycm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.PostContentActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.quavanex.xhbycm.view.BBSHeaderView;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.quavanex.xhbycm.view.SelfadaptionImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Row count, row types, items and views all come from the overrides below, computed from dataList
 * and topArticleNum, not from ArrayAdapter's own list handling.
 */
public class MshdAdapter extends ArrayAdapter<HashMap<String, String>> {
	
	/**
	 * Loaded from shared preferences in the constructor; because it is static, every instance sees
	 * the value most recently loaded.
	 */
	public static int fontStyle = 0;
	private Fragment fragment;
	/**
	 * ListView recycling needs each id returned by getItemViewType to lie in 0..VIEW_COUNTER-1,
	 * which TYPE_1 to TYPE_3 do.
	 */
	final int VIEW_COUNTER = 3;
	final int TYPE_1 = 0;		//  带有焦点图的轮播类型  
	final int TYPE_2 = 1;		//  取前三张图片的类型  
	final int TYPE_3 = 2;
	final String COLUMTYPE_CHANNEL = "ChannelPage";
	private LayoutInflater inflater = null;
	private ArrayList<HashMap<String, String>> dataList = null;
	private ArrayList<HashMap<String, String>> reportList=null;
	private String pubServer = null;
	private int thisParentColumnId = 0;
	private String thisParentColumnName="";
	private int channelParentColumnId;
	/**
	 * Number of leading dataList entries that feed the header carousel instead of getting their
	 * own rows. It is capped at the list size in the constructor and set to -1 for ChannelPage
	 * columns, which gives a header position with no carousel entries while rows start at index 0.
	 */
	private int topArticleNum;
	private ReaderApplication readApp = null;
	private String imageTopSize = "&size=" ;
	private String imageListSize = "&size=" ;
	/**
	 * Starts as the query fragment and gets the numeric id appended in the constructor, so 12
	 * gives "&columnId=12"; it is passed to BBSHeaderView in that form.
	 */
	private String columnId = "&columnId=" ;
	public final static String BIG_TYPE_IMAGE = "&size=1" ;
	public final static String SMALL_TYPE_IMAGE = "&size=2" ;
	public final static String Middle_TYPE_IMAGE = "&size=3" ;
	private int topNum = 0;
	/**
	 * Both this field and pagetitles are replaced on every header bind and handed to
	 * BBSHeaderView, first at creation and then through updateDataSet.
	 */
	public List<ImageView> imageViews;//上方焦点图ImageView数组
	public String[] pagetitles;
	/**
	 * Written by getItemViewType each time it runs; getView works from its own local copy.
	 */
	public int type;
	private List arrForIndex = new ArrayList();
	/**
	 * Filled in the constructor with 0..n-1 and given to the header view when it is created.
	 */
	private List<Integer> topArticleListIndex = new ArrayList<Integer>();//需要显示焦点图的序列
	/**
	 * Set by getNetType; true when the active network is not Wi-Fi.
	 */
	public static boolean is2Gor3G = false;
	private ImageLoader imageLoader ;
	private ImageLoadingListener animateFirstListener;
	private boolean isFromVideo=false;
	private boolean isFromMaintain=false;

	private HomeSideShowView myMoveView;
	
	private List<String> mKeyWords = null;
	private File fontfile;
	
	private String columnType = "";

	Activity activity;
	Context mContext;
	private Animation animation;
	/**
	 * Parsed from the first lead-post row that is bound and kept for the adapter's lifetime; later
	 * binds reuse it without parsing again.
	 */
	private ArrayList<HashMap<String, String>> topDiscussList;
	private View view;
	/**
	 * Non-null while the strip auto-scroll runs; DelayRollList tests it, and the detach listener
	 * cancels the timer and sets it back to null.
	 */
	private Timer timer;
	private TimerTask task;
	private InAdapter inAdapter = new InAdapter();
	/**
	 * Next strip position to scroll to; it is never reset, so a restarted timer carries on from
	 * where the last one stopped.
	 */
	private int index=0;
	private boolean isScore;
	private String endActivity="";
	private int votenodeid;
	private int votetype;
	private String specialnodeid;
	
	private SharedPreferences fontStyleMsg;
	private ArrayList<Column> itemColumns=new ArrayList<Column>();
	public ArrayList<Column> columns=new ArrayList<Column>();
	/**
	 * Has to be set before the header row is first created, because BBSHeaderView gets this value
	 * only through its constructor.
	 */
	public void setMyMoveView(HomeSideShowView myView){
		myMoveView = myView;
	}
	
	public void setFormVideo(boolean is){
		isFromVideo = is;
	}
	
	public void setFromMaintain(boolean is){
		isFromMaintain = is;
	}

	public void setChannelColumns(ArrayList<Column> columns){
		itemColumns = columns;
	}


	/**
	 * Primary constructor; the other three delegate to it.
	 */
	public MshdAdapter(Activity mA, ArrayList<HashMap<String, String>> obj, int iParentCoId, String iParentCoNa, int topArticleNum, int columnId, String columnType)
	{
		// Passes resource 0 because getView is overridden and never inflates through ArrayAdapter.
		super(mA, 0, obj);
		Log.d("XJS", obj.toString());
		animation = AnimationUtils.loadAnimation(mA, R.anim.dianzan);
		if(columnType!=null ){
			this.columnType = columnType;
		}else{
			this.columnType = "";
		}
		// For ChannelPage the parameter is forced to -1 before it is capped and stored, so the
		// header position exists but carries no carousel entries, and the loop at the end adds no
		// indices.
		if(COLUMTYPE_CHANNEL.equals(columnType)){
			topArticleNum = -1;
		}
		// When the activity is embedded in a parent, the parent is used, so toasts, the content
		// resolver and preferences all come from it.
		this.activity = mA.getParent() == null ? mA : mA.getParent();
		this.mContext = mA;
		inflater = LayoutInflater.from(mContext);
		dataList = obj;
		HomeSideShowActivity.isMainView = false;
		// Caps at the list size: 5 requested with 3 entries stores 3, and -1 stays -1.
		this.topArticleNum = topArticleNum > obj.size() ? obj.size() : topArticleNum;
		readApp = (ReaderApplication)activity.getApplication();
		pubServer = ((ReaderApplication)activity.getApplication()).pubServer;
		thisParentColumnId = iParentCoId;
		thisParentColumnName = iParentCoNa;
		channelParentColumnId = columnId;
		this.columnId += columnId;
		// Builds for example "&size=" + the NewsListTopImageSize string + "&resolution=" + the
		// screen resolution.
		imageTopSize += mContext.getString(R.string.NewsListTopImageSize)+"&resolution="+readApp.screenResolution;
		imageListSize+= mContext.getString(R.string.NewsListImageSize)+"&resolution="+readApp.screenResolution;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// With no connection the loader is told not to download, so only images already cached can
		// appear.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		is2Gor3G = getNetType(mContext);
		fontStyleMsg = activity.getSharedPreferences("fontSytleMsg",0);
		fontStyle = fontStyleMsg.getInt("fontSytle", 0);
		// Loops over the parameter value, after the ChannelPage override, and not over the capped
		// field.
		for (int i = 0; i < topArticleNum; i++) {
			topArticleListIndex.add(i);
		}
	}

	/**
	 * Same as the primary constructor with an empty column type, and also keeps reportList.
	 */
	public MshdAdapter(Activity mA, ArrayList<HashMap<String, String>> obj, int iParentCoId, String iParentCoNa, int topArticleNum, int columnId, ArrayList<HashMap<String, String>> reportList)
	{
		this( mA, obj, iParentCoId, iParentCoNa , topArticleNum , columnId,"");
		this.reportList=reportList;
	}
	
/**
 * Only this constructor sets fragment, which dealItemClick needs to open a post.
 */
public MshdAdapter(Activity mA,Fragment fragment , ArrayList<HashMap<String, String>> obj, int iParentCoId, String iParentCoNa, int topArticleNum, int columnId, ArrayList<HashMap<String, String>> reportList)
{
	this( mA, obj, iParentCoId, iParentCoNa , topArticleNum , columnId,"");
	this.reportList=reportList;
	this.fragment = fragment;
}
	
	/**
	 * Passes topArticleNum 0, so there is no header and position 0 is the lead post row.
	 */
	public MshdAdapter(Activity mA, ArrayList<HashMap<String, String>> obj, int iParentCoId, String iParentCoNa,int columnId)
	{
		this(mA, obj, iParentCoId, iParentCoNa , 0 , columnId,"");
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache=null;
		ViewCache topViewCache=null;
		ViewCacheHeadLine viewCacheHeadLine=null;
		int nCnt = 0;
		// nCnt is 1 when the header at position 0 uses up top articles; for ChannelPage (-1) it
		// stays 0, because that header takes none.
		if(topArticleNum>0)
			nCnt = 1;
		int type = getItemViewType(position);
		// A recycled view without a tag is rebuilt as if new, so the holder casts below never
		// receive null.
		if (convertView == null || convertView.getTag()==null) {
            switch (type) {  
            case TYPE_1:  
            	// The header gets the imageViews and pagetitles fields as they stand at creation;
            	// the values built further down reach it through updateDataSet.
            	BBSHeaderView  headerView = new BBSHeaderView(mContext, fragment,imageViews, pagetitles,dataList,thisParentColumnId,thisParentColumnName,columnId,topArticleNum,myMoveView,topArticleListIndex,null) ;
            	convertView = headerView;
            		viewCacheHeadLine = new ViewCacheHeadLine();
                    viewCacheHeadLine.headerView = (BBSHeaderView) convertView;
                    convertView.setTag(viewCacheHeadLine);
                break;  
            case TYPE_2:  
            	convertView = inflater.inflate(R.layout.item_mshd, parent, false);
            	topViewCache = new ViewCache();
            	topViewCache.title= (TextView) convertView.findViewById(R.id.mshd_item_title);
            	topViewCache.upView= (ImageView) convertView.findViewById(R.id.mshd_item_ding);
            	topViewCache.userPhoto= (NewUIRoundImageView) convertView.findViewById(R.id.mshd_item_photo);
            	topViewCache.userName= (TextView) convertView.findViewById(R.id.mshd_item_name);
            	topViewCache.tag= (TextView) convertView.findViewById(R.id.mshd_item_tag);
            	topViewCache.time= (TextView) convertView.findViewById(R.id.mshd_item_time);
            	topViewCache.priseBtn= (FrameLayout) convertView.findViewById(R.id.comment_prise_fl);
            	topViewCache.priseImg = (ImageView) convertView.findViewById(R.id.newcomment_great_cancle_image);
            	topViewCache.unpriseImg = (ImageView) convertView.findViewById(R.id.newcomment_great_image);
            	topViewCache.priseText= (TextView) convertView.findViewById(R.id.newcomment_great_count);
            	topViewCache.priseAddOne= (TextView) convertView.findViewById(R.id.dianzan_tv);
            	topViewCache.follow_comment=(ListView) convertView.findViewById(R.id.follow_comment);
            	topViewCache.iamgeLayout=(LinearLayout)convertView.findViewById(R.id.image_ll);
            	topViewCache.iamgelist_iv1= (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            	topViewCache.iamgelist_iv1.setRatio(1.0f);
            	topViewCache.iamgelist_iv2=(SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv2);
            	topViewCache.iamgelist_iv2.setRatio(1.0f);
            	topViewCache.iamgelist_iv3=(SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv3);
            	topViewCache.iamgelist_iv3.setRatio(1.0f);
            	convertView.setTag(topViewCache);
            	
            	break;  
            // Uses the same layout as the lead row but never looks up the image or strip views, so
            // those holder fields stay null for plain rows.
            case TYPE_3: 
            	convertView = inflater.inflate(R.layout.item_mshd, parent, false);
            	viewCache = new ViewCache();
            	viewCache.title= (TextView) convertView.findViewById(R.id.mshd_item_title);
            	viewCache.userPhoto= (NewUIRoundImageView) convertView.findViewById(R.id.mshd_item_photo);
            	viewCache.userName= (TextView) convertView.findViewById(R.id.mshd_item_name);
            	viewCache.tag= (TextView) convertView.findViewById(R.id.mshd_item_tag);
            	viewCache.time= (TextView) convertView.findViewById(R.id.mshd_item_time);
            	viewCache.priseBtn= (FrameLayout) convertView.findViewById(R.id.comment_prise_fl);
            	viewCache.priseImg = (ImageView) convertView.findViewById(R.id.newcomment_great_cancle_image);
            	viewCache.unpriseImg = (ImageView) convertView.findViewById(R.id.newcomment_great_image);
            	viewCache.priseText= (TextView) convertView.findViewById(R.id.newcomment_great_count);
            	viewCache.priseAddOne= (TextView) convertView.findViewById(R.id.dianzan_tv);
            	viewCache.upView = (ImageView) convertView.findViewById(R.id.mshd_item_ding);
            	convertView.setTag(viewCache);
            	break;  
        }  
        } else {
			switch (type) {
			case TYPE_1:
				viewCacheHeadLine = (ViewCacheHeadLine) convertView.getTag(); 
				break;
			case TYPE_2:
				topViewCache = (ViewCache) convertView.getTag();
				break;
			case TYPE_3:
				viewCache = (ViewCache) convertView.getTag();
				break;
			}
		}
		// 获取当前要显示的数据
		int currentId = topArticleNum + position -nCnt;	//置顶也加入adapter中,需要减去它们
		// Only the ChannelPage header at position 0 gives -1 here, and the header case never reads
		// thisMap.
		final HashMap<String, String> thisMap = currentId >= 0 ? dataList.get(currentId) : null;
		Log.w("XJS", currentId+" ====== "+thisMap);
		switch (type) {
		case TYPE_1:
			imageViews = new ArrayList<ImageView>();
			// Math.max keeps the array length valid when topArticleNum is -1.
			pagetitles = new String[Math.max(topArticleNum, 0)];
			for (int i = 0; i < topArticleNum; i++) {
				HashMap<String, String> dataMap = dataList.get(i);
				
				ArrayList<Map<String, String>> attaList = JSONArray.parseObject(dataMap.get("attachments"),new TypeReference<ArrayList<Map<String, String>>>(){});
				String imageName = "";
				if(attaList!=null&&attaList.size()>0){
					imageName = attaList.get(0).get("url");
				}
				String imageUrl="";
				// A name with no "http" in it gets pubServer in front, and both forms get ".2"
				// appended, so "a/b.jpg" becomes pubServer + "a/b.jpg.2"; a blank name leaves the
				// URL empty.
				if (StringUtils.isBlank(imageName)) 
				{
					
				} 
				else if (imageName.indexOf("http")<0) {
					imageUrl = pubServer + imageName +".2";
				} else {
					imageUrl = imageName +".2";
				}

				ImageView imageView = new ImageView(mContext);
				imageView.setBackgroundResource(R.drawable.list_image_default_header);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener) ;//下载图片
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageViews.add(imageView);
				
				String title = MapUtils.getString(dataMap, "title");
				pagetitles[i]=title;
			}
			viewCacheHeadLine.headerView.updateDataSet(imageViews,pagetitles);
			break;
		case TYPE_2:
			ArrayList<SelfadaptionImageView> imageViews = new ArrayList<SelfadaptionImageView>();
			imageViews.add(topViewCache.iamgelist_iv1);
			imageViews.add(topViewCache.iamgelist_iv2);
			imageViews.add(topViewCache.iamgelist_iv3);
			// A parsed list with five attachments fills 3 slots, and a null list fills none.
			ArrayList<Map<String, String>> attaList = JSONArray.parseObject(thisMap.get("attachments"),new TypeReference<ArrayList<Map<String, String>>>(){});
			int count=attaList==null?0:(attaList.size()>3?3:attaList.size());//显示图片个数，最多显示3个
			for (int i = 0; i < count; i++) {
				Map<String, String> imageMap = attaList.get(i);
				String urlNow=(String)imageMap.get("url");
				// Lead-row images are requested with the ".0" suffix, whereas carousel images use
				// ".2".
				imageLoader.displayImage(urlNow+".0", imageViews.get(i), null, animateFirstListener) ;//下载图片
				// The image row becomes visible only once at least one attachment exists.
				topViewCache.iamgeLayout.setVisibility(View.VISIBLE);
				imageViews.get(i).setVisibility(View.VISIBLE);
			}
			// Parsed once per adapter, and the first entry of the parsed list is removed before
			// the strip uses it.
			if(topDiscussList==null){
				JSONObject jsonObject=JSONObject.parseObject(thisMap.get("topDiscuss"));
				if(jsonObject!=null){
				topDiscussList=JSONArray.parseObject(jsonObject.getString("list"), new TypeReference<ArrayList<HashMap<String,String>>>(){});
				if(topDiscussList!=null&&topDiscussList.size()>0) topDiscussList.remove(0);
				}
			}
			// Starts the strip only when it has at least one comment, because InAdapter's modulo
			// depends on that.
			if(topDiscussList!=null&&topDiscussList.size()>0){
				DelayRollList(topViewCache.follow_comment);
			}
			String title = MapUtils.getString(thisMap, "title");
			if (!StringUtils.isBlank(title)) {//标题
				topViewCache.title.setText(title);
			} else {
				topViewCache.title.setText("无标题");
			}
			
			String top = MapUtils.getString(thisMap,"top");
			if("true".equals(top)){
				topViewCache.upView.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE keeps the pin icon's space, so titles line up whether or not a post is
				// pinned.
				topViewCache.upView.setVisibility(View.INVISIBLE);
			}

			String userName = MapUtils.getString(thisMap, "user");
			String userPhotoUrl = MapUtils.getString(thisMap, "userIcon");
			if(!StringUtils.isBlank(userName)){//用户名
				topViewCache.userName.setText(userName);
			}else{
				topViewCache.userName.setText("网友");
			}
			if (!StringUtils.isBlank(userPhotoUrl)) {//用户头像
				// Avatar URLs go through CacheUtils.transformHeadUrlCacheKeyByHour before loading.
				userPhotoUrl = CacheUtils.transformHeadUrlCacheKeyByHour(userPhotoUrl);
				imageLoader.displayImage(userPhotoUrl, topViewCache.userPhoto, null, animateFirstListener);
			}else{
				topViewCache.userPhoto.setImageResource(R.drawable.comment_icon_head);
			}
			String tag = MapUtils.getString(thisMap, "tag");
			if (!StringUtils.isBlank(tag)) {//签名
				topViewCache.tag.setText(tag);
				topViewCache.tag.setVisibility(View.VISIBLE);
			}else{
				topViewCache.tag.setVisibility(View.GONE);
			}
			String time = MapUtils.getString(thisMap, "publishtime");
			String displayTime = DateUtils.transRelativeTime(time);
			topViewCache.time.setText(displayTime);//发布时间
			//点赞
			setPriseButtonBg(MapUtils.getInteger(thisMap, "fileId"), topViewCache.unpriseImg, topViewCache.priseImg);
			topViewCache.priseText.setText(MapUtils.getString(thisMap, "countPraise"));
			// Copied into finals so the listener acts on this bind's views; both listeners are set
			// again on each bind because rows are recycled.
			final TextView counterView = topViewCache.priseText;
			final ImageView unpriseView = topViewCache.unpriseImg;
			final ImageView priseView = topViewCache.priseImg;
			final TextView newDianzan = topViewCache.priseAddOne;
			topViewCache.priseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					priseClick(thisMap,counterView,unpriseView,priseView,newDianzan);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the dataList index worked out above, not the list position.
					dealItemClick(thisMap,currentId);
				}
			});
			break;
		case TYPE_3:
			// The TYPE_2 case declared these locals, and since both cases share the switch block's
			// scope they are reused here without a declaration.
			title = MapUtils.getString(thisMap, "title");
			if (!StringUtils.isBlank(title)) {//标题
				viewCache.title.setText(title);
			} else {
				viewCache.title.setText("无标题");
			}
			top = MapUtils.getString(thisMap,"top");
			if("true".equals(top)){
				viewCache.upView.setVisibility(View.VISIBLE);
			}else{
				viewCache.upView.setVisibility(View.INVISIBLE);
			}
			
			userName = MapUtils.getString(thisMap, "user");
			userPhotoUrl = MapUtils.getString(thisMap, "userIcon");
			
			if(!StringUtils.isBlank(userName)){//用户名
				viewCache.userName.setText(userName);
			}else{
				viewCache.userName.setText("网友");
			}
			if (!StringUtils.isBlank(userPhotoUrl)) {//用户头像
				userPhotoUrl =CacheUtils.transformHeadUrlCacheKeyByHour(userPhotoUrl);
				imageLoader.displayImage(userPhotoUrl, viewCache.userPhoto, null, animateFirstListener);
			}else{
				viewCache.userPhoto.setImageResource(R.drawable.comment_icon_head);
			}
			tag = MapUtils.getString(thisMap, "tag");
			if (!StringUtils.isBlank(tag)) {//签名
				viewCache.tag.setText(tag);
				viewCache.tag.setVisibility(View.VISIBLE);
			}else{
				viewCache.tag.setVisibility(View.GONE);
			}
			time = MapUtils.getString(thisMap, "publishtime");
			displayTime = DateUtils.transRelativeTime(time);
			viewCache.time.setText(displayTime);//发布时间
			//点赞
			setPriseButtonBg(MapUtils.getInteger(thisMap, "fileId"), viewCache.unpriseImg, viewCache.priseImg);
			viewCache.priseText.setText(MapUtils.getString(thisMap, "countPraise"));
			final TextView counterView22 = viewCache.priseText;
			final ImageView unpriseView22 = viewCache.unpriseImg;
			final ImageView priseView22 = viewCache.priseImg;
			final TextView newDianzan22 = viewCache.priseAddOne;
			viewCache.priseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					priseClick(thisMap,counterView22,unpriseView22,priseView22,newDianzan22);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dealItemClick(thisMap,currentId);
					
				}
			});
			break;  
		}
		
		return convertView;
		
	}

	/**
	 * This starts the comment strip's auto-scroll only while none runs for this adapter, guarded by
	 * timer. After a 2 s delay it advances one row every 2 s, with a 300 ms smooth scroll.
	 */
	private void DelayRollList(ListView follow_comment) {
		// Makes the strip visible on every call, even when a timer is already running.
		follow_comment.setVisibility(View.VISIBLE);
		if(timer==null){
		timer=new Timer();
		task = new TimerTask() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
					// index grows with no upper limit; InAdapter's huge count and its modulo turn
					// any index into a real comment.
					index++;
					follow_comment.smoothScrollToPositionFromTop(index, 0, 300);
			}
		};
		timer.schedule(task, 2000, 2000);
		// The timer holds this row and its screen: it is cancelled when the row leaves the window
		// (its screen closes or its list drops it), and the row's next bind starts it again.
		follow_comment.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Removes itself so that the next start adds a fresh listener tied to the new
				// timer.
				v.removeOnAttachStateChangeListener(this);
				timer.cancel();
				timer = null;
			}
		});
		// The strip's data is set only when a timer starts, so it holds topDiscussList as it was
		// at that moment.
		inAdapter.setData(topDiscussList);
		inAdapter.notifyDataSetChanged();
		follow_comment.setAdapter(inAdapter);
		}
	}

	/**
	 * Opens PostContentActivity for the post's fileId with request code 1, so the result comes
	 * back to fragment; the currentId extra is the dataList index from getView.
	 */
	protected void dealItemClick(HashMap<String, String> thisMap,int currentId) {
		ArrayList<Map<String, String>> attaList = JSONArray.parseObject(thisMap.get("attachments"),new TypeReference<ArrayList<Map<String, String>>>(){});
		String imageName = "";
		if(attaList!=null&&attaList.size()>0)
			imageName = attaList.get(0).get("url");
		Intent intent = new Intent(activity,PostContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", MapUtils.getInteger(thisMap, "fileId"));
        bundle.putInt("currentId", currentId);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent,1);
	}

	/**
	 * Replaces only the list reference; topArticleNum and the header indices are not recalculated,
	 * and no change notification is sent.
	 */
	public void setData(ArrayList<HashMap<String, String>> callback) {
		dataList = callback;
	}

	public void setChannelData(ArrayList<HashMap<String, String>> callback) {
		dataList = callback;
	}


	/**
	 * Clears the list in place, which also empties the list the caller passed to the constructor.
	 */
	public void setClear() {
		if (dataList != null) {
			dataList.clear();
		}
	}

	/**
	 * Example: 10 entries with 3 top articles give 10-3+1 = 8 rows, a header plus 7 posts; with no
	 * top articles there are 10 rows; a ChannelPage column gives 11.
	 */
	@Override
	public int getCount() {
		// The default of 1 is kept when dataList is null or is no longer than topArticleNum.
		int size = 1;
		if(COLUMTYPE_CHANNEL.equals(columnType)){
			if(dataList!=null){
				size = dataList.size()+1;      //加入置顶的部分的文章,只要为1就好，无论置顶多少
			}
		}else{
			// An empty list gives no rows at all, not even the header.
			if(dataList!=null && dataList.size() == 0){
				size = 0;
			}else{
				if(topArticleNum==0){
					if(dataList!=null && dataList.size()>topArticleNum){
						size = dataList.size()-topArticleNum;
					}
				}else{
					if(dataList!=null && dataList.size()>topArticleNum){
						size = dataList.size()-topArticleNum+1;      //加入置顶的部分的文章,只要为1就好，无论置顶多少
					}
				}
			}
		}
		
		return size;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Any non-zero topArticleNum, including -1 for ChannelPage, puts the header at 0 and the
		// lead post at 1; otherwise the lead post sits at 0.
		if (topArticleNum != 0) {
			if (position == 0) {
				type = TYPE_1;
			} else if (1 == position) {
				type = TYPE_2;
			} else {
				type = TYPE_3;
			}
		} else {
			if (position == 0) {
				type = TYPE_2;
			} else {
				type = TYPE_3;
			}
				
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_COUNTER;
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		// Indexes dataList straight by position, without the header offset that getView applies.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	/**
	 * 判断当前是否为非WiFi网络，出错时返回false
	 * @param context
	 * @return
	 */
	public static boolean getNetType(Context context) {
		boolean isMobile = false;
		try {
			ConnectivityManager cm = (ConnectivityManager)  
			context.getSystemService(Context.CONNECTIVITY_SERVICE);  
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Compares the active network's type name with "wifi"; any other name counts as
			// mobile.
			if (info.getTypeName().toLowerCase().equalsIgnoreCase("wifi")) {
				is2Gor3G = false;
			} else {
				// The result is thrown away, but a null extra info throws here, which makes the
				// method return false.
				info.getExtraInfo().toLowerCase();
				is2Gor3G = true;
			}
			// Writes the static flag as well as returning it; if an exception comes first, the
			// flag keeps its previous value.
			isMobile = is2Gor3G;
		} catch (Exception e){
			
		}
    
		return isMobile;
	}
	/**
	 * Wraps each case-insensitive literal match in a red font tag and keeps the title's own
	 * spelling, so "Java and java" with keyword "JAVA" gets both words wrapped. Pattern.quote
	 * stops regex metacharacters in the keyword from acting as a pattern, and quoteReplacement
	 * stops a $ or \ in the match from being read as a group reference.
	 */
	public static String matcherSearchTitle(String title, String keyword) {
		final StringBuffer sb = new StringBuffer();
		final Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(keyword));
		final Matcher matcher = pattern.matcher(title);
		while (matcher.find()) {
			matcher.appendReplacement(sb, Matcher.quoteReplacement("<font color='#ff0000'>"
					+ matcher.group() + "</font>"));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Fades an image in over 100 ms only the first time its URI finishes loading in the process;
	 * the static synchronized list is shared by every adapter and grows by one entry for each new
	 * URI.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}

	}
	public void setSearchKeyWords(List<String> keyWords)
	{
		mKeyWords = keyWords;
	}
	/**
	 * Holder shared by lead and plain rows; the image and strip fields are filled only for the
	 * lead row.
	 */
	private static final class ViewCache
	{
		TextView tag ;
		TextView title;
		TextView dep;
		TextView time;
		TextView userName;
		ImageView upView;
		NewUIRoundImageView userPhoto;
		public TextView priseText;
		public LinearLayout iamgeLayout;
		public ListView follow_comment;
		public TextView priseAddOne;
		public SelfadaptionImageView iamgelist_iv1;
		public SelfadaptionImageView iamgelist_iv2;
		public SelfadaptionImageView iamgelist_iv3;
		public ImageView unpriseImg;
		public ImageView priseImg;
		public FrameLayout priseBtn;
		TextView summary;
		TextView count;
		TextView category;
		View divide;
	}
	/**
	 * Tag for the header row, so a recycled header is recognised and refreshed through
	 * updateDataSet.
	 */
	private static final class ViewCacheHeadLine {
		BBSHeaderView headerView=null;
	}
	/**
	 * 点赞按钮被点击
	 */
	private void priseClick(HashMap thisMap,TextView greatCount,ImageView unpriseView,ImageView priseView,TextView newDianzan) {
		// A visible liked icon is what counts as already liked, whether setPriseButtonBg or a
		// successful request made it visible.
		if(priseView.getVisibility()==View.VISIBLE){
			Toast.makeText(activity, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
		}else{
			// Hides the +1 label 1 s after the click, timed from the click and not from when the
			// request finishes.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					newDianzan.setVisibility(View.GONE);
				}
			}, 1000);
			MyAsyncTask task = new MyAsyncTask(thisMap,greatCount,unpriseView,priseView,newDianzan);
			task.execute();
		}
	}
	/**
	 * 根据是否点赞设置赞按钮的图标
	 * @param fileId
	 * @param unpriseImg
	 * @param priseImg
	 */
	private void setPriseButtonBg(int fileId, ImageView unpriseImg,
			ImageView priseImg) {
		ContentResolver resolver= activity.getContentResolver();
		// The key is fileId plus 2×10^8 as a double, which string concatenation prints in exponent
		// form, so fileId 1234 gives "PRISED_NEWSID = 2.00001234E8", matching the 200001234.0 that
		// MyAsyncTask inserts.
		Cursor cursor = resolver.query(PriseProvider.CONTENT_URI, new String[]{"PRISED_NEWSID"},  
			      "PRISED_NEWSID = "+ (fileId + (Math.pow(10, 8)*2)), null, null);
		// Any matching row marks the post as liked.
		if(cursor.getCount()>0){
			priseImg.setVisibility(View.VISIBLE);
			unpriseImg.setVisibility(View.GONE);
		}else{
			priseImg.setVisibility(View.GONE);
			unpriseImg.setVisibility(View.VISIBLE);
		}
		cursor.close();
	}
	/**
	 * 提交点赞并记录已点赞状态
	 */
	class MyAsyncTask extends AsyncTask<Void, Void, Map<String,String>>{

		private HashMap thisMap;
		private TextView counterView;
		private ImageView unpriseView;
		private ImageView priseView;
		private TextView newDianzan;
		public MyAsyncTask(HashMap thisMap,TextView greatCount,ImageView unpriseView,ImageView priseView, TextView newDianzan) {
			this.thisMap = thisMap;
			this.counterView = greatCount;
			this.unpriseView = unpriseView;
			this.priseView = priseView;
			this.newDianzan = newDianzan;
		}

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			Account acc = Account.checkAccountInfo();
			// Sends user id "-1" when Account returns no info.
			String userID = "-1";
			if (acc != null) {
				userID = acc.getUserId();
			}
			String type = "2";
			String url = readApp.columnServer;
			ArrayList<NameValuePair> pp = new ArrayList<NameValuePair>();
			pp.add(new BasicNameValuePair("id", MapUtils.getString(thisMap, "fileId")));
			pp.add(new BasicNameValuePair("type", type));
			pp.add(new BasicNameValuePair("eventType", "1"));
			pp.add(new BasicNameValuePair("userID", userID));
			pp.add(new BasicNameValuePair("userOtherID", readApp.deviceId));
			pp.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
			// ReaderHelper.clickPrise returns the server response as a map, and onPostExecute
			// reads its success entry.
			HashMap<String,String> result = ReaderHelper.clickPrise(url, pp);
			return result;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			// Only the string "true" counts as success; the map's count then goes up by one so the
			// next bind shows the new total.
			if(result.get("success").equals("true")){
				int counter = MapUtils.getInteger(thisMap, "countPraise")+1;
				thisMap.put("countPraise", counter+"");
				if(counterView!=null){
					unpriseView.setVisibility(View.GONE);
					priseView.setVisibility(View.VISIBLE);
					newDianzan.setVisibility(View.VISIBLE);
					newDianzan.startAnimation(animation);
					counterView.setText(counter+"");
				}
				Uri uri = PriseProvider.CONTENT_URI;
				ContentValues values = new ContentValues();
				// Stores the same fileId + 2×10^8 key that setPriseButtonBg queries, so the post
				// stays shown as liked on later binds.
				values.put("PRISED_NEWSID", Double.valueOf(MapUtils.getInteger(thisMap, "fileId") + (Math.pow(10, 8)*2)));
				ContentResolver resolver= activity.getContentResolver();
				resolver.insert(uri, values);
			}else{
				Toast.makeText(activity, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	/**
	 * Gives the comment strip an endless sequence of rows by reporting Integer.MAX_VALUE rows and
	 * cycling through list.
	 */
	private class InAdapter extends BaseAdapter{
		private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		
		private InAdapter() {
			
		}
		/**
		 * The list must hold at least one entry before rows are drawn; DelayRollList sets it only
		 * after checking that.
		 */
		public void setData(ArrayList<HashMap<String, String>> report) {
			this.list = report;
		}
		
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		} 

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return  position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			
			if(convertView==null){
				convertView=View.inflate(mContext, R.layout.follow_comment_item1, null);
				holder=new ViewHolder();
				holder.photo=(NewUIRoundImageView) convertView.findViewById(R.id.mshd_item_photo);
				holder.text=(TextView) convertView.findViewById(R.id.mshd_item_text);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			// 循环取评论，实现无限滚动
			HashMap<String, String> map = list.get(position%list.size());
			String userName=MapUtils.getString(map, "user");
			String userPhotoUrl=MapUtils.getString(map, "userIcon");
			String content=MapUtils.getString(map, "content");
			// A blank user name is shown as the default 网友.
			if(StringUtils.isBlank(userName))userName="网友";
			if (!StringUtils.isBlank(userPhotoUrl)) {//用户头像
				userPhotoUrl = CacheUtils.transformHeadUrlCacheKeyByHour(userPhotoUrl);
				imageLoader.displayImage(userPhotoUrl, holder.photo, null, animateFirstListener);
			}
			holder.text.setText(userName+"："+content);
			convertView.setClickable(false);
			convertView.setFocusable(false);
			return convertView;
		}

		private class ViewHolder{
			NewUIRoundImageView photo;
			TextView text;
		}
	}
}
