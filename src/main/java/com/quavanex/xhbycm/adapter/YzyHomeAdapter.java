/*
 * Drives a home-screen news list in which row 0 is a header (column banner image, search button
 * and a grid of sub-columns) and every later row shows one article map from the backing list. The
 * constructor builds the image-size and column query fragments, samples the network type and
 * builds two index tables, one for the first image-bearing articles and one for the remaining
 * articles. getView maps each row after the header through GetListIndex and attaches a click
 * handler that calls dealItemClick. dealItemClick opens either an in-app web page or the article
 * detail screen, with extras built from the article map and the adapter's column fields.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.activity.SearchNewsActivity;
import com.quavanex.xhbycm.activity.YztColumnAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.view.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YzyHomeAdapter extends ArrayAdapter<HashMap<String, String>> {
	
	private static final String TAG = "NewsAdapter";
	public static boolean is2Gor3G = false;

	  private ImageLoadingListener animateFirstListener;

	    /**
	     * Fades an image in over 100 ms only the first time its URI finishes loading; the URI list
	     * is static, so an image already shown through any instance appears later without the
	     * animation.
	     */
	    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
	    {

	        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	        @Override
	        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	        {
	            // A null bitmap means nothing was decoded, so nothing is animated or recorded and
	            // a later successful load of that URI still gets the fade.
	            if (loadedImage != null)
	            {
	                ImageView imageView = (ImageView)view;
	                boolean firstDisplay = !displayedImages.contains(imageUri);
	                if (firstDisplay)
	                {
	                    FadeInBitmapDisplayer.animate(imageView, 100);
	                    displayedImages.add(imageUri);
	                }

	            }
	        }
	    }


	/**
	 * 小图
	 */
	public static final String SMALL_TYPE_IMAGE = "&size=2";
	/**
	 * 中图
	 */
	public static final String Middle_TYPE_IMAGE = "&size=3";
	/**
	 * 大图
	 */
	public static final String BIG_TYPE_IMAGE = "&size=1";
	final int VIEW_COUNTER = 1;
	final int TYPE_2 = 1;
    final String COLUMTYPE_IMAGE="NewsImagePage";
   final String COLUMTYPE_CHANNEL="124263";
	private LayoutInflater inflater = null;
	public String[] pagetitles;
	public List<ImageView> imageViews;
	private String specialnodeid;
	private int votenodeid;
	private int votetype;
	/**
	 * Article maps for the rows after the header; this is the same list object the caller passed
	 * in, so setClear empties the caller's list too.
	 */
	private ArrayList<HashMap<String, String>> dataList = null;
	private String pubServer = null;
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	public int type;
	private ReaderApplication readApp = null;
	private String imageTopSize = "&size=";
	private String imageListSize = "&size=";
	private String columnId = "&columnId=";
	private SharedPreferences fontStyleMsg;
	private int columnType;
	/**
	 * Number of leading image-bearing articles to pick out; InitTopListIndex lowers it to the
	 * number it actually found.
	 */
	private int topNum = 0;
	/**
	 * Positions in dataList that were not picked as top articles, in their original order;
	 * GetListIndex reads from it.
	 */
	private List arrForIndex = new ArrayList();
	private List<Integer> topArticleListIndex = new ArrayList<Integer>();
	private boolean isScore;


	public int currentID;
	private Column currentColumn;
	private String fullNodeName;
	
	private File fontfile;



	public static boolean isChecked = false;
	public static int fontStyle;
	
	private boolean isFromVideo = false;

	private ArrayList<Column> itemColumns = new ArrayList<Column>();
	private HomeSideShowView myMoveView;
	
	private boolean isFromMaintain = false;

	private int topArticleNum;
	Activity activity;
	Context mContext;
	private String endActivity = "";
	private List<String> mKeyWords = null;

	private int channelParentColumnId;

	private ImageLoader imageLoader;
	private String isNewHeaderView;
	private ArrayList<Column> columns;
	private YztColumnAdapter columnAdapter;
	
	
	public YzyHomeAdapter(Activity activity, ArrayList<HashMap<String, String>> objects, int nthisParentColumnId, String nthisParentColumnName, int relevanceNum, int nchannelParentColumnId, Column currentColumn) {
		this(activity, objects, nthisParentColumnId, nthisParentColumnName,relevanceNum, nchannelParentColumnId, 0, currentColumn, null);
	}

	public YzyHomeAdapter(Activity activity, ArrayList<HashMap<String, String>> objects, int nthisParentColumnId, String nthisParentColumnName, int nchannelParentColumnId, Column currentColumn) {
		this(activity, objects, nthisParentColumnId, nthisParentColumnName, 0, nchannelParentColumnId, 0, currentColumn, null);
	}
	
	
	/**
	 * The columns list goes to the grid adapter shown in the header row, and columnId becomes both
	 * channelParentColumnId and the "&columnId=" query fragment.
	 */
	public YzyHomeAdapter(Activity activity, ArrayList<HashMap<String, String>> objects,
			int nthisParentColumnId, String nthisParentColumnName, int relevanceNum, int columnId, int columnType,
			Column currentColumn, ArrayList<Column> columns) {
		super(activity, 0, objects);
		
		this.columns=columns;
		
		columnAdapter=new YztColumnAdapter(activity, columns, columnId);
		
		this.columnType = columnType;
		
		if (COLUMTYPE_IMAGE.equals(columnType)) {
			relevanceNum = 0;
		}
		
		if (COLUMTYPE_CHANNEL.equals(String.valueOf(columnType))) {
			Log.i(TAG, "columnType:" + columnType);
		}
		
	     // When this activity is hosted inside a parent activity, the parent is kept and used to
	     // start screens, while the original activity stays the context for inflation and
	     // resources.
	     this.activity = activity.getParent() == null ? activity
				: activity.getParent();
		this.mContext = activity;
		inflater     = LayoutInflater.from(mContext);
		dataList = objects;
		HomeSideShowActivity.isMainView = false;
		topArticleNum = relevanceNum;
		Log.i("AAA", "AAA-yzt-topArticleNum:"+relevanceNum);
		readApp = (ReaderApplication) this.activity.getApplication();
		pubServer = readApp.pubServer;
		thisParentColumnId = nthisParentColumnId;
		thisParentColumnName = nthisParentColumnName;
		this.channelParentColumnId = columnId;
		// Appends the id to the prefix, so an id of 42 gives "&columnId=42", which is later passed
		// as the "columnId" extra.
		this.columnId = this.columnId + columnId;
		this.imageTopSize += mContext
				.getString(R.string.NewsListTopImageSize)
				+ "&resolution="
				+ readApp.screenResolution;
		this.imageListSize += mContext.getString(R.string.NewsListImageSize)
				+ "&resolution=" + readApp.screenResolution;
		this.isNewHeaderView = mContext.getString(R.string.isNewHeaderView);
		  imageLoader = ImageLoader.getInstance();
	        animateFirstListener = new AnimateFirstDisplayListener();

	        // Image downloads are turned off when HTTPUtils reports no connection, so only images
	        // the loader can get without the network are shown.
	        imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		is2Gor3G = getNetType(mContext);
		Log.i(TAG, "is2Gor3G===" + is2Gor3G);
		// Must run after dataList and topArticleNum are set, because both tables are derived from
		// them.
		InitTopListIndex();

		fontStyleMsg = activity.getSharedPreferences("fontSytleMsg",
				Context.MODE_PRIVATE);
		// The static font style is reset to -1 each time an adapter is built, so the value is
		// shared by and overwritten across instances.
		fontStyle = -1;

		this.currentColumn = currentColumn;
		if(currentColumn != null){
			this.fullNodeName = currentColumn.getFullNodeName();
		}else{
			this.fullNodeName = thisParentColumnName;
		}
	}


	public void setMyMoveView(HomeSideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}
	
	public void setFormVideo(boolean isFromVideo) {
		this.isFromVideo = isFromVideo;
	}
	
	public void setFromMaintain(boolean isFromMaintain){
		this.isFromMaintain = isFromMaintain;
	}
	public void setChannelColumns(ArrayList<Column> columns) {
		this.itemColumns = columns;
	}

	/**
	 * Collects up to topArticleNum positions whose "imageUrl" is non-empty, then lists every other
	 * position. Example: five items with images at 1 and 3 and topArticleNum 1 give top [1] and
	 * rest [0, 2, 3, 4].
	 */
	public void InitTopListIndex() {
		topArticleListIndex.clear();
		arrForIndex.clear();
		for (int j = 0; j < dataList.size(); j++) {
			String imageUrlTmp = dataList.get(j).get("imageUrl");
			if (imageUrlTmp == null || imageUrlTmp.length() <= 0)
				continue;
			else {
				if (topArticleListIndex.size() == topArticleNum)
					break;
				else
					topArticleListIndex.add(new Integer(j));
			}
		}
		// If fewer image-bearing items exist than requested, this shrinks the count to what was
		// found, e.g. 3 requested and 2 found gives 2.
		topArticleNum = topArticleListIndex.size();
		Set<Integer> st = new HashSet<Integer>();
		Iterator<Integer> itTop = topArticleListIndex.iterator();
		while (itTop.hasNext()) {
			Integer intvalue = itTop.next();
			st.add(new Integer(intvalue.intValue()));
		}

		int nIndex = 0;
		Iterator<HashMap<String, String>> it = dataList.iterator();
		while (it.hasNext()) {
			it.next();
			if (!st.contains(nIndex))
				arrForIndex.add(new Integer(nIndex));
			nIndex++;
		}
	}

	/**
	 * Returns the dataList position of the nth top article, or -1 once n reaches the number of top
	 * articles found.
	 */
	public int GetTopIndex(int nIndex) {
		if (topArticleListIndex.size() <= nIndex)
			return -1;
		else
			return topArticleListIndex.get(nIndex).intValue();
	}

	/**
	 * For column type 124263 the row index is used as is; otherwise it goes through arrForIndex,
	 * so with rest [0, 2, 3, 4] index 2 gives position 3 and index 4 or higher gives -1.
	 */
	public int GetListIndex(int nIndex) {
		if (COLUMTYPE_CHANNEL.equals(String.valueOf(columnType))) {
			//直接返回原来
			return nIndex;
		} else {
			if (nIndex >= arrForIndex.size()) {
				nIndex = -1;
			} else {
				nIndex = ((Integer) arrForIndex.get(nIndex)).intValue();
			}
		}

		return nIndex;
	}

	/**
	 * Holds the child views of a regular row and is stored as the row's tag so a recycled row
	 * skips the lookups.
	 */
	private static final class ViewCache {
		TextView readCountTV = null;
		TextView commentCountTV = null;
		TextView titleView = null;
		TextView abstractView = null;
		ImageView imageView = null;
		TextView timeView = null;
		TextView tag = null;
		ImageView news_item_image;
		RelativeLayout rightView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(topArticleNum  >0){
			
		}
			// Row 0 is always inflated fresh as the header and gets no tag, so it is never reused
			// as an article row.
			if (position == 0) {
				convertView = View.inflate(mContext , R.layout.yzt_home_first_item, null);
				
				DynamicHeightImageView headImg=(DynamicHeightImageView) convertView.findViewById(R.id.yzt_home_first_img);
				headImg.setBackgroundColor(mContext.getResources().getColor(R.color.main_view_pager_bg));
				headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				headImg.setHeightRatio(1.309);
				
				String highColumnImgUrl=currentColumn.getHighColumnImgUrl();
				
				if(!StringUtils.isBlank(highColumnImgUrl)){
					imageLoader.displayImage(highColumnImgUrl, headImg, null, animateFirstListener);
				}
				
				ImageView searchView =(ImageView) convertView.findViewById(R.id.yzt_home_search_btn);
				
				searchView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("columnId",  currentColumn.columnID + "");
						intent.setClass(mContext, SearchNewsActivity.class);
						mContext.startActivity(intent);
					}
				});
				
				GridView columnsGrid=(GridView) convertView.findViewById(R.id.yzt_home_gridview);
				
				columnsGrid.setAdapter(columnAdapter);
				
				return convertView;
			}

			ViewCache viewCache = null;
			// A recycled header has no tag, so it fails this check and a new article row is
			// inflated.
			if (convertView != null && convertView.getTag() != null) {
				viewCache = (ViewCache) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.newslistview_item,
						parent, false);
				
				viewCache = new ViewCache();
				viewCache.titleView = (TextView) convertView
						.findViewById(R.id.news_item_title);
				 viewCache.readCountTV = (TextView)convertView.findViewById(R.id.readCount_tv);
					viewCache.rightView = (RelativeLayout)convertView.findViewById(R.id.news_item_right);
				viewCache.news_item_image = (ImageView) convertView.findViewById(R.id.news_item_image);
						viewCache.tag = (TextView) convertView
						.findViewById(R.id.tv_newsitem_tag);

				convertView.setTag(viewCache);
			}
			
			// Row 1 is the first article, so the header offset is removed before mapping to a
			// dataList position.
			final int currentID = GetListIndex(position - 1);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dealItemClick(null, null, dataList.get(currentID), currentID, null);
				}
			});
			

			HashMap<String, String> thisMap = dataList
					.get(currentID);
			String picSmall = thisMap.get("picSmall");
			String titleStr = thisMap.get("title");
			String readCount = thisMap.get("countClick");
			if (picSmall != null && !picSmall.equals("")) {
				// The image column is hidden when an item has no small picture.
				viewCache.rightView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(picSmall, viewCache.news_item_image, null, animateFirstListener);
			}else{
				viewCache.rightView.setVisibility(View.GONE);
			}
			viewCache.titleView.setText(titleStr);
			// The "countClick" value is shown as given, so a missing value appears as the text
			// "null" before the suffix.
			viewCache.readCountTV.setText(readCount+"人阅读");

			
			viewCache.tag.setVisibility(View.GONE);
			convertView.setBackgroundResource(R.drawable.list_selector);
			return convertView;

	}
			
	/**
	 * Recomputes the index tables and then stores the new list.
	 */
	public void setData(ArrayList<HashMap<String, String>> objects) {
		InitTopListIndex();
		this.dataList = objects;
	}

	public void setChannelData(ArrayList<HashMap<String, String>> objects) {
		this.dataList = objects;
	}

	public void setClear() {
		if (this.dataList != null) {
			this.dataList.clear();
		}
	}

	@Override
	public int getCount() {
		// One extra row for the header, so an empty or null list still shows the header.
		return this.dataList == null ? 1 : this.dataList.size() + 1;
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return this.dataList.get(position);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}


	/**
	 * Logs the click and either returns the side-show view to its main state or opens the article,
	 * depending on that view's state and the article's "contentUrl".
	 */
	protected void dealItemClick(TextView readCountTV, TextView commentCountTV,
			HashMap<String, String> thisMap, final int currentID, String imageUrl) {
		

			readApp.eventSubmitUtil.submitArticleClickEvent(
					MapUtils.getString(thisMap, "fileId"),
					this.fullNodeName);
			int now_state = 0;
			if (myMoveView != null) {
				now_state = myMoveView.getNowState();
			}

			// now_state stays 0 without a side-show view, so moveToMain runs only when the view
			// exists and reports state 1 or 2.
			if ((myMoveView != null && now_state == 1)
					|| now_state == 2) {
				myMoveView.moveToMain(true);
			} else {
				Log.i(TAG, "点击了新闻");
				
				
				String url=MapUtils.getString(thisMap, "contentUrl");
				
				// A URL longer than five characters that does not point at getArticleContent opens
				// in the in-app web view; anything else opens the native detail screen.
				if(url!=null&&url.length()>5)
				{
					if(!url.contains("getArticleContent"))
					{
						if(url.startsWith("HTTP://")){
							url="http"+url.substring(4);
						}else if(url.startsWith("HTTPS://")){
							url="https"+url.substring(5);
						}
						
						Intent intent = new Intent(activity,InnerWebView.class);
						intent.putExtra("URL", url);
						
						Bundle bundle = new Bundle();
						bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
						bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
						bundle.putInt("theNewsID",MapUtils.getInteger(thisMap, "fileId"));
						bundle.putInt("thisParentColumnId", thisParentColumnId);
						bundle.putString("thisParentColumnName", thisParentColumnName);
						bundle.putString("title",MapUtils.getString(thisMap, "title"));
						bundle.putSerializable("column", this.currentColumn);
						intent.putExtras(bundle);
						
						try {
							// If no activity handles the intent, a warning is logged and the click
							// does nothing more.
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
						}
						catch (ActivityNotFoundException e) {
							Log.w(TAG, "Nothing available to handle " + intent);
						}
					}
					else
					{
						Log.i(TAG, "此新闻稿件中没有视频信息");
						//没有视频信息
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						
						Log.i(TAG, "点击查看新闻详情页");

						bundle.putString("imageUrl", imageUrl);
						Log.i(TAG, "在新闻列表中查看某个新闻的imageUrl====" + imageUrl);
						bundle.putString("columnId", this.columnId);
						
						boolean isSearchResult = false;
						// A non-empty keyword list set through setSearchKeyWords marks the opened
						// article as a search result.
						if(this.mKeyWords !=null && this.mKeyWords.size() > 0){
							isSearchResult = true;
						}


						String extproperty = MapUtils.getString(thisMap,
								"extproperty");
						if (extproperty != null && !StringUtils.isBlank(extproperty)) {

							// Any "extproperty" containing "integral" sets isScore, and then the
							// whole article list is sent along with the detail request.
							if (extproperty.contains("integral")) {
								isScore = true;
							} else {
								isScore = false;
							}
						} else {
							isScore = false;
						}
						bundle.putBoolean("isScore", isScore);
						if (isScore) {
							bundle.putSerializable("dataList", dataList);
						}
						bundle.putBoolean("isSearchResult", isSearchResult);
						bundle.putInt("totalCounter", dataList.size());
						bundle.putInt("currentID", currentID);
						bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
						bundle.putInt("thisParentColumnId", thisParentColumnId);
						bundle.putString("thisParentColumnName", thisParentColumnName);
						bundle.putSerializable("column", this.currentColumn);

						intent.putExtras(bundle);
					
						intent.setClass(activity, NewsContentViewActivity.class);
						// Started for a result with request code 201, so the hosting activity gets
						// the reply in onActivityResult.
						activity.startActivityForResult(intent, 201);
					}
				}
				else
				{
					Log.i(TAG, "此新闻稿件中没有视频信息");
					//没有视频信息
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					
					Log.i(TAG, "点击查看新闻详情页");

					bundle.putString("imageUrl", imageUrl);
					Log.i(TAG, "在新闻列表中查看某个新闻的imageUrl====" + imageUrl);
					bundle.putString("columnId", this.columnId);
					
					boolean isSearchResult = false;
					if(this.mKeyWords !=null && this.mKeyWords.size() > 0){
						isSearchResult = true;
					}


					String extproperty = MapUtils.getString(thisMap,
							"extproperty");
					// Same scoring rule as in the other detail branch: only an "extproperty"
					// containing "integral" sets isScore.
					if (extproperty != null && !StringUtils.isBlank(extproperty)) {

						if (extproperty.contains("integral")) {
							isScore = true;
						} else {
							isScore = false;
						}
					} else {
						isScore = false;
					}
					bundle.putBoolean("isScore", isScore);
					if (isScore) {
						bundle.putSerializable("dataList", dataList);
					}
					bundle.putBoolean("isSearchResult", isSearchResult);
					bundle.putInt("totalCounter", dataList.size());
					bundle.putInt("currentID", currentID);
					bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
					bundle.putInt("thisParentColumnId", thisParentColumnId);
					bundle.putString("thisParentColumnName", thisParentColumnName);
					bundle.putSerializable("column", this.currentColumn);

					intent.putExtras(bundle);
				
					intent.setClass(activity, NewsContentViewActivity.class);
					activity.startActivityForResult(intent, 201);
				}
			}
		
	}

	/**
	 * Reports true for any active network whose type name is not "wifi" and also updates the
	 * static is2Gor3G flag. With no active network the lookup throws, the exception is swallowed,
	 * and it returns false without changing the flag.
	 */
	public static boolean getNetType(Context context) {
		boolean boolType = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo.getTypeName().toLowerCase()
					.equalsIgnoreCase("wifi")) {
				is2Gor3G = false;
			} else {
				// Throws when a non-wifi network has no extra info, in which case is2Gor3G is not
				// set and false is returned.
				networkInfo.getExtraInfo().toLowerCase();
				is2Gor3G = true;
			}
			boolType = is2Gor3G;
		} catch (Exception e) {
		}

		return boolType;
	}

	/*
	 * 通过正则替换匹配到的关键字，并进行变色
	 */
	public static String matcherSearchTitle(String title, String keyword) {

		String content = title;
		// The keyword is quoted so regex characters in it match literally, and (?i) makes the
		// match case-insensitive; a null keyword becomes the literal text "null".
		String wordReg = "(?i)" + Pattern.quote(String.valueOf(keyword));
		StringBuffer sb = new StringBuffer();
		Pattern pattern = Pattern.compile(wordReg);
		Matcher matcher = pattern.matcher(content);
		while (matcher.find()) {
			// Each match keeps its original case and is wrapped in red font tags, so "Java java"
			// with "JAVA" wraps both words; quoteReplacement keeps "$" or "\" in a match from
			// being read as group references.
			matcher.appendReplacement(sb, Matcher.quoteReplacement("<font color='#ff0000'>" + matcher.group() + "</font>"));
		}
		matcher.appendTail(sb);
		content = sb.toString();
		Log.i("Utils", content);
		Log.i("Utils", content);

		return content;

	}

	/**
	 * A non-empty list makes dealItemClick flag the detail screen as opened from search results.
	 */
	public void setSearchKeyWords(List<String> keyWords) {
		this.mKeyWords = keyWords;
	}
}
