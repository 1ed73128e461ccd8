/*
 * Binds a list of string maps to the rows of a live list. Each row shows a title or abstract, a
 * relative publish time, an optional category tag, read and comment counts, and an optional image.
 * Rows reuse their inflated views through a Holder stored in the view tag. For image rows, the URL
 * is made absolute against the application's publication server and gets size, resolution and
 * column parameters appended. The URL is first passed to AsyncImageLoader; if that yields nothing,
 * a placeholder is shown and Universal Image Loader downloads the image, unless the static
 * isChecked flag is set and the network seen at construction is not wifi.
 */
package com.quavanex.xhbycm.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.sideshow.SideShowView;
import com.quavanex.xhbycm.view.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LiveListAdapter extends SimpleAdapter
{

	static final String SMALL_TYPE_IMAGE = "&size=2";
	public final int defResID = R.drawable.waiting;
	private Activity activity = null;
    Context mContext = null; 
    AbsListView imageGrid = null;
    /**
     * Static, so one value is shared by every adapter instance; when true, image downloads are
     * skipped on a non-wifi connection.
     */
    static public boolean isChecked = false;
	protected  LayoutInflater mInflater = null;
	protected AsyncImageLoader asyncImageLoader = null;
	protected  String pubServer = null;
	protected  int theParentColumnId = 0;
	protected ArrayList<HashMap<String,String>> dataList = null;
	ReaderApplication readApp = null;
	protected ImageLoader imageLoader;
	protected ImageLoadingListener animateFirstListener;
	
	/**
	 * Completed once in the constructor and appended unchanged to every image URL this adapter
	 * builds.
	 */
	protected  String imgListSize = "&size=";
	Resources res = null;
	/**
	 * Measured once at construction by getNetType and not refreshed; true means the active network
	 * was not wifi.
	 */
	protected boolean is2Gor3G;
   
    /**
     * Rebuilt from m_nColumnId for each image row, so a call to setM_nColumnId only affects rows
     * bound afterwards.
     */
    protected String m_strColumnId = "&columnId=";
	protected int m_nColumnId= 0;
	private String theParentColumnName;
	private int columnId;
	private String TAG = "AskAnswerAdapter";
	private SideShowView myMoveView;
	
	public int getM_nColumnId() {
		return m_nColumnId;
	}

	public void setM_nColumnId(int m_nColumnId) {
		this.m_nColumnId = m_nColumnId;
	}

	public void setData(ArrayList<HashMap<String,String>> dataList){
		this.dataList = dataList;
	}
	
	public LiveListAdapter(Activity self, Context context,
			ArrayList<HashMap<String,String>> data, AbsListView imageGrid,  int pColumnId, String parentColumnName,int thisColumnID) 
	{
		// pColumnId is handed to SimpleAdapter as the layout, with null from/to mappings. getView
		// is overridden, so SimpleAdapter's own binding never runs.
		super(context, data, pColumnId, null, null);
		this.activity = self;

		mContext = context;
		
		// The caller's list is kept by reference, so setClear and outside changes act on the same
		// object.
		dataList = data;

		this.imageGrid = imageGrid;
		
        asyncImageLoader = new AsyncImageLoader(mContext);
        
        imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// This sets the shared ImageLoader singleton, so the online state at construction also
		// governs other users of that loader.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		
		readApp = (ReaderApplication)activity.getApplication();
		pubServer = readApp.pubServer;
				
		theParentColumnId = pColumnId;
		theParentColumnName = parentColumnName;
		columnId = thisColumnID;
		
		mInflater = LayoutInflater.from(mContext);
		
		// For example, with a size string of 300 and a resolution of 720*1280, this becomes
		// "&size=300&resolution=720*1280".
		imgListSize += mContext.getString(R.string.ImgGridImageSize)+"&resolution="+readApp.screenResolution;
	
		
		res = mContext.getResources();
		
		// getNetType writes is2Gor3G itself and returns the same value, so this assignment repeats
		// it.
		is2Gor3G = getNetType(mContext);
		
		Log.i(TAG,"is2Gor3G==="+is2Gor3G);
	}
	
	static class Holder
	{
		TextView image_title = null;
		TextView timeView = null;
		TextView tag = null;
		TextView readCountTV = null;
		TextView commentCountTV = null;
		TextView tv_username;
		ImageView user_head_img = null;
		ImageView imageView = null;
		TextView abstractView;
		
	}
	
	public void setMyMoveView(SideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}
	
	/**
	 * Clears the list in place, which also empties the list the caller passed to the constructor.
	 */
	public void setClear(){
		if(dataList != null){
			dataList.clear();
		}
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Log.i(TAG,"image执行了getview方法，position==="+position);
		Holder holder;
		// A null convertView means nothing can be recycled: inflate with attachToRoot false and
		// cache the child views in a new Holder.
		if(convertView == null)
		{
			holder = new Holder();

			convertView = mInflater.inflate(R.layout.live_listview_item, 
					             parent, false);
			
			holder.image_title = (TextView)convertView.findViewById(R.id.imagelist_tv);
			holder.tv_username = (TextView)convertView.findViewById(R.id.tv_username);
			holder.abstractView = (TextView)convertView.findViewById(R.id.news_item_abstract);
			holder.user_head_img = (ImageView)convertView.findViewById(R.id.user_head_img);
			
			holder.imageView = (ImageView)convertView.findViewById(R.id.iamge);
			
			holder.timeView = (TextView)convertView.findViewById(R.id.time);
			holder.tag = (TextView)convertView.findViewById(R.id.tv_newsitem_tag);

			holder.readCountTV = (TextView)convertView.findViewById(R.id.readCount_tv);
			holder.commentCountTV = (TextView)convertView.findViewById(R.id.commentCount_tv);
			
			convertView.setTag(holder);
		}
		else{
			holder = (Holder)convertView.getTag();
		}
		
		HashMap<String,String> thisMap = dataList.get(position);

		String titleStr  = MapUtils.getString(thisMap, "title");
		String attAbstract  = MapUtils.getString(thisMap, "attAbstract");
		// A non-blank abstract replaces the title as the displayed text.
		String displayTest = titleStr;
		if(!StringUtils.isBlank(attAbstract))
			displayTest = attAbstract;
		holder.image_title.setText(displayTest);
		
		if(!StringUtils.isBlank(attAbstract)){
			holder.abstractView.setText(attAbstract);
			holder.abstractView.setVisibility(View.GONE);
		}
		else{
			holder.abstractView.setVisibility(View.GONE);
		}
		
			MapUtils.getString(thisMap, "extproperty");
			
		//时间处理
			String publishtimeStr  = MapUtils.getString(thisMap, "publishtime");
			
			String displayTime= DateUtils.transRelativeTime(publishtimeStr);
			holder.timeView.setText(displayTime);
			
		//标签
			String category = MapUtils.getString(thisMap, "category");
			if(!StringUtils.isBlank(category))
			{
				holder.tag.setText(category);
				holder.tag.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.tag.setVisibility(View.GONE);
			}
			
		//点击率和评论数
			String readCount = MapUtils.getString(thisMap, "readCount");
			
			// If the layout lacks the count views, the counts are simply not shown.
			if(holder.readCountTV != null)
				holder.readCountTV.setText(readCount);
				
			String commentCount = MapUtils.getString(thisMap, "commentCount");
			if(holder.commentCountTV != null)
				holder.commentCountTV.setText(commentCount);
				
		//图片处理
	        String imageUrl = MapUtils.getString(thisMap, "imageUrl");
	        String imageSize = MapUtils.getString(thisMap, "imageSize");
	        
			if(!StringUtils.isBlank(imageUrl))//有图片新闻
			{
				// "".endsWith(x) is true only for an empty x, so this requires a non-empty "W*H"
				// string. For "640*480" the ratio is 480/640 = 0.75; it is applied only when the
				// view is a DynamicHeightImageView.
				if(imageSize != null && !"".endsWith(imageSize))
				{
					String[] resolution = imageSize.split("\\*");
					float width = Float.valueOf(resolution[0]);
					float height = Float.valueOf(resolution[1]);
					float heightRatio = (float) (height/width);
					if(holder.imageView instanceof DynamicHeightImageView)
					{
						((DynamicHeightImageView)holder.imageView).setHeightRatio(heightRatio);
					}
				}
				
				String strFileId = MapUtils.getString(thisMap, "fileId");
				
				// fileId must be an integer string; any other value throws NumberFormatException
				// out of getView.
				final int newsID = Integer.parseInt(strFileId);
				
				// A URL containing no "http" is treated as relative, so "/img/a.jpg" becomes
				// pubServer + "/img/a.jpg".
				if(imageUrl.indexOf("http")<0)
				{
					imageUrl = pubServer + imageUrl;
				}
				
				if(!StringUtils.isBlank(imageUrl))
				{
					imageUrl += imgListSize;
				}
				
				//记录栏目Id
				m_strColumnId = "&columnId="+m_nColumnId;
				
				imageUrl +=  m_strColumnId;
				
				holder.imageView.setVisibility(View.VISIBLE);
				
				final String thUrl = imageUrl;

				// The same URL is passed as both key and address. The callback sets the image only
				// when imageGrid has a view tagged with that URL and the drawable is non-null, and
				// then also saves it through CacheUtils.
				Drawable cacheDrawable = asyncImageLoader.loadDrawable(theParentColumnId, newsID, imageUrl, imageUrl, new AsyncImageLoader.ImageCallback() {
				
			
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				ImageView imageViewByTag = (ImageView) imageGrid.findViewWithTag(imageUrl);
				if (imageViewByTag != null&&imageDrawable != null) {
						imageViewByTag.setImageDrawable(imageDrawable);
						CacheUtils.saveDrawable(mContext,res,theParentColumnId,newsID,imageUrl,imageDrawable);
					}
				}
				});	
				
				// A drawable returned right away is shown directly; otherwise the placeholder
				// stays until a download finishes.
				if (cacheDrawable != null) {
						
						holder.imageView.setImageDrawable(cacheDrawable);
					}
				else{
						holder.imageView.setImageResource(R.drawable.list_image_default);
						// If isChecked is false, the image is always downloaded; if it is true, it
						// is downloaded only when the startup network was wifi.
						if(!isChecked)
							imageLoader.displayImage(thUrl, holder.imageView, null, animateFirstListener);
						else{
							if(!is2Gor3G)
								imageLoader.displayImage(thUrl, holder.imageView, null, animateFirstListener);
						}
					}
					
			}
			else//图片新闻无图片
			{
				holder.imageView.setVisibility(View.GONE);
			}
			
			MapUtils.getString(thisMap, "articleType");
			
			
		return convertView;
	}

	protected void dealContentItemClick(HashMap<String, String> thisMap,
			int currentID) {
		
	}

	/**
	 * Fades in a bitmap the first time its URI finishes loading, over 100 ms. Later loads of the
	 * same URI appear without animation. The static synchronized list is shared by all instances
	 * and grows by one entry for each new URI.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
	{

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay)
			{
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	@Override
	public int getCount() {
		
		if(dataList.size()==0){
			Log.i(TAG,"图片列表为0了");
		}
		else
		Log.i(TAG,"dataList.size()==="+dataList.size());
		
		// The count comes directly from dataList, so a null list set through setData fails here.
		return dataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the row's map.
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 获取网络类型
	 * @param context
	 * @return false为wifi  true为2g或3g
	 */
	public boolean getNetType(Context context){
		boolean netType = false;
			try {  
	            ConnectivityManager conn = (ConnectivityManager) context  
	                    .getSystemService(Context.CONNECTIVITY_SERVICE);  
	            NetworkInfo netInfo = conn.getActiveNetworkInfo();  
	            // 判断是否连接的是wifi,如果不是表明当前网络是3g或者是gprs  
	            if (netInfo.getTypeName().toLowerCase()  
	                    .equalsIgnoreCase("wifi")) {  
	            	this.is2Gor3G = false;  
	            } else {  
	                // 当前网络为GPRS  
	                netInfo.getExtraInfo().toLowerCase();  
	                this.is2Gor3G = true;  
	            }  
	            netType = this.is2Gor3G;
	        } catch (Exception e) {  
	          
	        }  
			return netType; 
	        
	}
}
