/*
 * Backs a detail list of up to four rows built from three data sets: a map of the item's own
 * fields, a list of official replies and a list of visitor comments. setDatas, setContentImages,
 * setMore and reflushNetFriendDatas only store references and none of them notifies the list.
 * getCount decides the number of rows from which sets are non-empty and from hasMore, and getView
 * maps each position to content, official reply, visitor comments or a loading footer using the
 * same tests. Tapping the first content image opens the image viewer with the item's identifiers
 * and a trimmed image URL.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.LinearLayoutForListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论调用的adapter界限的适配器
 */
public class AppraisalAndAskAnswerAdapter extends BaseAdapter {

	/**
	 * Set as a side effect of building row 1: true when that row showed an official reply, false
	 * when it showed visitor comments, so it reflects the last build rather than the current data.
	 */
	public boolean hasGovComment;
	private Context mContext;
	private HashMap<String, String> thisMap = new HashMap<String, String>();
	private ArrayList<Comment> governmentComment = new ArrayList<Comment>();
	private ArrayList<Comment> netFriendComment = new ArrayList<Comment>();
	/**
	 * Decides whether getCount adds the trailing loading footer row.
	 */
	private boolean hasMore;
	private int theNewsID;
	private String theParentColumnName;
	private int theParentColumnId;
	private int columnId;
	private ArrayList<String> contentImages;
	protected boolean hasHeight;
	private int firstImageCounter = 0;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	
	/**
	 * 构造方法
	 */
	public AppraisalAndAskAnswerAdapter(Context mContext, int theNewsID,
			int theParentColumnId, String theParentColumnName, int columnId) {
		super();
		this.mContext = mContext;
		this.theNewsID = theNewsID;
		this.theParentColumnId = theParentColumnId;
		this.theParentColumnName = theParentColumnName;
		this.columnId = columnId;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
	}

	
	//是否还有更多评论数据
	public void setMore(boolean isMore) {
		this.hasMore = isMore;
	}

	/**
	 * 赋值数据
	 * @param thisMap 第一条数据
	 * @param governmentComment 第二条数据及组序号
	 * @param netFriendComment 第三条数据及组序号
	 */
	public void setDatas(HashMap<String, String> thisMap,
			ArrayList<Comment> governmentComment,
			ArrayList<Comment> netFriendComment) {
		this.thisMap = thisMap;
		this.governmentComment = governmentComment;
		this.netFriendComment = netFriendComment;
	}

	//赋值正文里的图片集合
	public void setContentImages(ArrayList<String> images) {
		this.contentImages = images;
	}
	
	/**
	 * 刷新网友评论数据
	 * @param netFriendComment 网友数据集合
	 */
	public void reflushNetFriendDatas(ArrayList<Comment> netFriendComment){
		this.netFriendComment = netFriendComment;
	}

	//获取列表项总记录数
	@Override
	public int getCount() {
		// Rows keep the order content, official reply, visitor comments, footer, dropping those
		// without data. Example: map and both lists filled with hasMore true gives 4; no official
		// replies with hasMore true gives 3 (content, comments, footer). An empty or null map
		// gives 0 whatever the lists hold, and with no visitor comments the footer is never
		// counted even if hasMore is set.
		int count = 3;
		if(this.thisMap != null && this.thisMap.size() > 0){
			if(this.netFriendComment != null && this.netFriendComment.size() > 0){
				if(this.governmentComment != null && this.governmentComment.size() > 0){
					count = hasMore ? 4 : 3;
				}else{
					count = hasMore ? 3 : 2;
				}
			}else{
				if(this.governmentComment != null && this.governmentComment.size() > 0){
					count = 2;
				}else{
					count = 1;
				}
			}
		}else{
			count = 0;
		}
		return count;
	}

	//获取数据
	@Override
	public Object getItem(int position) {
		// Only position 0 (the map) and position 1 (the official reply at index 0) return data;
		// every other position, and position 1 without official replies, returns null.
		Object obj = null;
		if(position == 0){
			obj = this.thisMap;
		}else if(position == 1){
			if(this.governmentComment != null && this.governmentComment.size() > 0){
				obj = this.governmentComment.get(position - 1);
			}
		}
		return obj;
	}

	//返回选中项的索引
	@Override
	public long getItemId(int position) {
		return position;
	}

	//获取展示的视图
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if(position == 0){
			//内容
			view = View.inflate(this.mContext, R.layout.appraisalandaskanswer_list_firstitem, null);			
			TextView title = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_firstitem_title);
			TextView type = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_firstitem_type);
			TextView asker = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_firstitem_asker);
			TextView time = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_firstitem_time);
			TextView content = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_firstitem_content);
			FrameLayout imagesLayout = (FrameLayout) view.findViewById(R.id.appraisalandaskanswer_images_layout);
			final ImageView imageView = (ImageView) view.findViewById(R.id.appraisalandaskanswer_images);
			TextView imagesTag = (TextView) view.findViewById(R.id.appraisalandaskanswer_images_tag);
			if(this.thisMap != null && this.thisMap.size() > 0){
				System.out.println(this.thisMap);
				//问题标题
				String titleStr = MapUtils.getString(this.thisMap, "title");
				if(StringUtils.isBlank(titleStr)){
					titleStr = MapUtils.getString(this.thisMap, "theTitle");
				}
				title.setText(titleStr);
				//时间
				String publishtimeStr = MapUtils.getString(this.thisMap, "publishtime");
				if(StringUtils.isBlank(publishtimeStr)){
					publishtimeStr = MapUtils.getString(this.thisMap, "activeTime");
				}
				String displayTime = DateUtils.transRelativeTime(publishtimeStr);
				time.setText(displayTime);
				//问题详情
				String attAbstract = MapUtils.getString(this.thisMap, "attAbstract");
				if(StringUtils.isBlank(attAbstract)){
					attAbstract = MapUtils.getString(this.thisMap, "theAbstract");
				}
				content.setText(attAbstract);
				//提问人
				String asker_name = "";
				String extproperty = MapUtils.getString(this.thisMap, "extproperty");
				if(!StringUtils.isBlank(extproperty)){
					// A value wrapped as an array is cut to its inner object by dropping the first
					// and last characters, e.g. [{"nickName":"a"}] becomes {"nickName":"a"}; a
					// parse failure or a missing nickName key leaves the asker blank.
					if(extproperty.startsWith("[")){
						extproperty = extproperty.substring(1, extproperty.length() - 1);
					}
					try {
						JSONObject jo = new JSONObject(extproperty);
						asker_name = jo.getString("nickName");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				asker.setText(asker_name);
			}
			// The image block is shown only when the content has images, and it is hidden
			// otherwise.
			if(this.contentImages != null && this.contentImages.size() > 0){				
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				WindowManager windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				int screenWidth = display.getWidth();
				// The image box is two thirds of the screen width tall, e.g. a 1080 px wide screen
				// gives 720 px, and CENTER_CROP fills it without stretching.
				params.height = (int) (screenWidth / 1.5);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				//根据布局的宽高 设置Imageview的大小		
				imagesLayout.setVisibility(View.VISIBLE);
				// Only the first image is displayed; the tag is the sole sign that more than one
				// exists.
				if(this.contentImages.size() > 1){
					imagesTag.setVisibility(View.VISIBLE);
				}
				
				final String imageUrl = this.contentImages.get(0);
				// A blank first URL shows the default logo instead of starting a load, and the tap
				// handler is still attached.
				if(StringUtils.isBlank(imageUrl)){
					imageView.setBackgroundResource(R.drawable.list_image_default_logo);
				}else{
					System.out.println(imageUrl);
					imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);
				}
				
				System.out.println(this.thisMap);
				// Read into finals here so the tap handler sends the values as they were when the
				// row was built.
				final String theShareUrl = MapUtils.getString(this.thisMap, "shareUrl");
				final String theTitle = MapUtils.getString(this.thisMap, "title");
				final String version = MapUtils.getString(this.thisMap, "version");
				final String url = MapUtils.getString(this.thisMap, "contentUrl");
				
				imagesLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("shareUrl", theShareUrl);
						bundle.putString("title", theTitle);
						bundle.putBoolean("isCollect", false);
						bundle.putBoolean("isMore", false);
						bundle.putString("fileId", theNewsID+"");//fileId
						bundle.putString("theNewsID", theNewsID+"");//theNewsID
						bundle.putInt("theParentColumnId", theParentColumnId);//theParentColumnId
						bundle.putString("theParentColumnName", theParentColumnName);//theParentColumnName
						// The column id travels as a ready-made query fragment, e.g. 12 becomes
						// "&columnId=12", while the parent id goes as a plain int.
						bundle.putString("columnId", "&columnId="+columnId);//columnId
						bundle.putString("version", version);//version
						bundle.putString("theContentUrl", url);
									
						String [] httpURLtemp = imageUrl.split("http:");
						String httpURL = imageUrl;
						if(httpURLtemp.length > 1){
							httpURL = "http:" + httpURLtemp[httpURLtemp.length-1];
						}
						bundle.putString("currentImageUrl", httpURL);//currentImageUrl
									
						intent.putExtras(bundle);
						intent.setClass(mContext, ImageViewActivity.class);
						mContext.startActivity(intent);
					}
				});
			}else{
				imagesLayout.setVisibility(View.GONE);
			}
		}else if(position == 1){
			//政务回复
			if(this.governmentComment != null && this.governmentComment.size() > 0){
				this.hasGovComment = true;
				view = View.inflate(this.mContext, R.layout.appraisalandaskanswer_list_seconditem, null);
				TextView itemPeople = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_officialreply_people);
				TextView itemTime = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_officialreply_replytime);
				TextView itemContent = (TextView) view.findViewById(R.id.appraisalandaskanswer_list_officialreply_replycontent);
				LinearLayout layout = (LinearLayout) view.findViewById(R.id.appraisalandaskanswer_list_officialreply_images);
				// Row 1 maps to index 0, so only the first official reply is shown even when the
				// list holds more.
				int newPosition = position - 1;
				if(this.governmentComment != null && this.governmentComment.size() > 0){
					Comment officialComment = this.governmentComment.get(newPosition);
					if(officialComment != null){
						itemPeople.setText(officialComment.getUserName());
						itemContent.setText(officialComment.getContent());
						String oReplyTime = DateUtils.transRelativeTime(officialComment.getCreated());
						itemTime.setText(oReplyTime);
					}
				}else{
					itemPeople.setText("");
					itemTime.setText("");
					itemContent.setText("暂无回复");
				}
			}else{
				this.hasGovComment = false;
				view = View.inflate(this.mContext, R.layout.appraisalandaskanswer_list_thirditem, null);
				LinearLayoutForListView listview = (LinearLayoutForListView) view.findViewById(R.id.appraisalandaskanswer_list_netfriend_list);
				// A new nested adapter is built on each call and given the current visitor comment
				// list, so replacing that list takes effect the next time this row is built.
				NetFriendReplyAdapter adapter = new NetFriendReplyAdapter(this.mContext);
				adapter.setReplyData(this.netFriendComment);
				listview.setAdapter(adapter);
			}
		}else if(position == 2){
			//网友评论
			if(this.governmentComment != null && this.governmentComment.size() > 0){
				view = View.inflate(this.mContext, R.layout.appraisalandaskanswer_list_thirditem, null);
				LinearLayoutForListView listview = (LinearLayoutForListView) view.findViewById(R.id.appraisalandaskanswer_list_netfriend_list);
				NetFriendReplyAdapter adapter = new NetFriendReplyAdapter(this.mContext);
				adapter.setReplyData(this.netFriendComment);
				listview.setAdapter(adapter);
			}else{
				//加载更多
				FooterView footerView = new FooterView(mContext);
				footerView.setTextView(this.mContext.getString(R.string.newslist_more_loading_text));
				footerView.setProgressVisibility(View.VISIBLE);
				footerView.setGravity(Gravity.CENTER);
				footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
				view = footerView;
			}
		}else{
			//加载更多
			FooterView footerView = new FooterView(mContext);
			footerView.setTextView(this.mContext.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			footerView.setGravity(Gravity.CENTER);
			footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
			view = footerView;
		}
		return view;		
	}
	
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every adapter in the process shares one record of already-faded URIs.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
