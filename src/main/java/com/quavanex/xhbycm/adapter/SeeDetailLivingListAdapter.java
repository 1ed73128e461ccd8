/*
 * Shows SeeLiving entries in a list, picking one of five row layouts from each entry's
 * attachments: none, one picture, two pictures, a grid for three or more, or a two-attachment
 * video row. getItemViewType classifies a position into the shared type field. getView reuses that
 * type to pick the holder, both when it inflates a row and when it recycles one, and then binds
 * the row. It loads pictures through Universal Image Loader or Glide and wires taps to open
 * ImageGalleryActivity or a video viewer. A separate praise path runs from registLikeEvent through
 * MyAsyncTask, which posts the praise and, on success, stores the entry id in PriseProvider;
 * setPriseButtonBg queries that table to choose the icon.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageGalleryActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.quavanex.xhbycm.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SeeDetailLivingListAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<SeeLiving> mDataList;
	private ImageLoader loader;
	private ReaderApplication readApp;
	
	/**
	 * getViewTypeCount returns this value, so the list keeps a separate recycle pool for each of
	 * the five TYPE_ values and only hands getView a row that was inflated for the same type.
	 */
	final int VIEW_COUNTER = 5;
	final int TYPE_0 = 0;
	final int TYPE_1 = 1;
	final int TYPE_2 = 2;
	final int TYPE_3 = 3;
	final int TYPE_4 = 4;
	
	/**
	 * Holds whatever getItemViewType last computed; getView recomputes it for its own position
	 * before reading it.
	 */
	private int type;

	public SeeDetailLivingListAdapter(Context context, ArrayList<SeeLiving> mDataList) {
		super();
		this.mContext = context;
		this.mDataList = mDataList;
		loader = ImageLoader.getInstance();
		// The cast requires the constructor's context to be an Activity; any other Context throws
		// ClassCastException here. readApp later supplies deviceId and columnServer for the praise
		// request.
		readApp = (ReaderApplication) ((Activity)mContext).getApplication();
	}
	
	@Override
	public int getCount() {
		return (mDataList == null) ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return (mDataList == null) ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return VIEW_COUNTER;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Only the attachment count decides the layout, plus the second attachment's type string
		// when there are exactly two. For example, two attachments whose second has type "1" give
		// TYPE_2, and any other second type gives the video row TYPE_4. attachments must be
		// non-null.
		int size = mDataList.get(position).attachments.size();
		if(size == 1) {
			type = TYPE_1;
		}else if(size == 2) {
			String pangzi = mDataList.get(position).attachments.get(1).type;
			if("1".equals(pangzi)) {
				type = TYPE_2;
			}else {
				type = TYPE_4;
			}
		}else if(size > 2) {
			type = TYPE_3;
		}else {
			// Zero attachments falls through to the text-only row.
			type = TYPE_0;
		}
		
		return type;
	}
	
	/**
	 * Both the inflate and bind switches key on the type field, which is set for this same
	 * position at the start of this call, so the tag cast and holder fields match the row.
	 */
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewNoPicHolder vNoPicHolder = null;
		ViewOnePicHolder vOnePicHolder =  null;
		ViewTwoPicsHolder vTwoPicsHolder = null;
		ViewGridHolder vGridHolder  = null;
		ViewVideoHolder videoHolder = null;
		type = getItemViewType(position);
		
		// The recycle pools keep rows apart by view type, so the else branch casts the tag to the
		// same holder class that the inflate branch stored for this type.
		if (contentView == null || contentView.getTag() == null) {
			switch (type) {
			case TYPE_0:
				// Inflated without a parent, so the layout root's own layout params are not
				// applied and the list supplies default ones.
				contentView = View.inflate(mContext, R.layout.see_detail_living_list_item_no_pic, null);
				vNoPicHolder = new ViewNoPicHolder();
				vNoPicHolder.photoView = (NewUIRoundImageView)contentView.findViewById(R.id.see_detail_living_list_item_head);
				vNoPicHolder.nameView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_name2);
				vNoPicHolder.timeView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_time);
				vNoPicHolder.cotentView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_content);
				
				contentView.setTag(vNoPicHolder);
				break;
			case TYPE_1:
				contentView = View.inflate(mContext, R.layout.see_detail_living_list_item_1pic, null);
				vOnePicHolder = new ViewOnePicHolder();
				vOnePicHolder.photoView = (NewUIRoundImageView)contentView.findViewById(R.id.see_detail_living_list_item_head);
				vOnePicHolder.nameView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_name2);
				vOnePicHolder.timeView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_time);
				vOnePicHolder.cotentView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_content);
				vOnePicHolder.pic1View = (ImageView)contentView.findViewById(R.id.see_detail_living_list_item_pic1);
				
				contentView.setTag(vOnePicHolder);
				break;
			case TYPE_2:
				contentView = View.inflate(mContext, R.layout.see_detail_living_list_item_2pics, null);
				vTwoPicsHolder = new ViewTwoPicsHolder();
				vTwoPicsHolder.photoView = (NewUIRoundImageView)contentView.findViewById(R.id.see_detail_living_list_item_head);
				vTwoPicsHolder.nameView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_name2);
				vTwoPicsHolder.timeView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_time);
				vTwoPicsHolder.cotentView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_content);
				vTwoPicsHolder.pic1View = (ImageView)contentView.findViewById(R.id.see_detail_living_list_item_pic1);
				vTwoPicsHolder.pic2View = (ImageView)contentView.findViewById(R.id.see_detail_living_list_item_pic2);
				contentView.setTag(vTwoPicsHolder);
				break;
			case TYPE_3:
				contentView = View.inflate(mContext, R.layout.see_detail_living_list_item_grid, null);
				vGridHolder = new ViewGridHolder();
				vGridHolder.photoView = (NewUIRoundImageView)contentView.findViewById(R.id.see_detail_living_list_item_head);
				vGridHolder.nameView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_name2);
				vGridHolder.timeView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_time);
				vGridHolder.cotentView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_content);
				vGridHolder.gridView = (GridView)contentView.findViewById(R.id.see_detail_living_list_item_comment_gridview);
				contentView.setTag(vGridHolder);
				break;
			case TYPE_4:
				contentView = View.inflate(mContext, R.layout.see_detail_living_list_item_video, null);
				videoHolder  = new ViewVideoHolder();
				videoHolder.photoView = (NewUIRoundImageView)contentView.findViewById(R.id.see_detail_living_list_item_head);
				videoHolder.nameView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_name2);
				videoHolder.timeView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_time);
				videoHolder.cotentView = (TextView)contentView.findViewById(R.id.see_detail_living_list_item_comment_content);
				videoHolder.pic1View = (ImageView)contentView.findViewById(R.id.see_detail_living_list_item_pic1);
				contentView.setTag(videoHolder);
				break;
			}
		}else {
			switch (type) {
			case TYPE_0:
				vNoPicHolder = (ViewNoPicHolder) contentView.getTag();
				break;
			case TYPE_1:
				vOnePicHolder = (ViewOnePicHolder)contentView.getTag();
				break;
			case TYPE_2:
				vTwoPicsHolder = (ViewTwoPicsHolder)contentView.getTag();
				break;
			case TYPE_3:
				vGridHolder = (ViewGridHolder)contentView.getTag();
				break;
			case TYPE_4:
				videoHolder = (ViewVideoHolder)contentView.getTag();
				break;
			}
		}

		final SeeLiving ds = mDataList.get(position);
		// Gallery taps receive the ".2"-suffixed URLs from getAttachmentsUrl2, while the grid
		// cells below display the plain URLs from getAttachmentsUrl.
		final ArrayList<String> mUrls = getAttachmentsUrl2(position);
		switch (type) {
		case TYPE_0:
			// Every layout shows the same fixed name string and header icon; only the time, text
			// and attachments come from the entry.
			vNoPicHolder.nameView.setText("直播员");
			vNoPicHolder.timeView.setText(DateUtils.transRelativeTime(ds.publishtime));
			vNoPicHolder.cotentView.setText(mDataList.get(position).content);
			vNoPicHolder.photoView.setImageResource(R.drawable.living_icon_header);
			break;
		case TYPE_1:
			vOnePicHolder.nameView.setText("直播员");
			vOnePicHolder.timeView.setText(DateUtils.transRelativeTime(ds.publishtime));
			vOnePicHolder.cotentView.setText(mDataList.get(position).content);
			vOnePicHolder.photoView.setImageResource(R.drawable.living_icon_header);
			// A blank first URL gets the placeholder drawable set directly, which also replaces
			// any picture a recycled row still shows.
			if(!StringUtils.isBlank(ds.attachments.get(0).url))
				loader.displayImage(ds.attachments.get(0).url, vOnePicHolder.pic1View,
						ImageLoaderHelper.getInstance(mContext).getDisplayOptionsID(R.drawable.content_view_bg_h));//评论图片
			else
				vOnePicHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);//设置默认图标
			
			// Listeners are set on every bind, not only at inflate. A recycled row therefore opens
			// the current entry's mUrls, not the URLs of the row it showed before.
			vOnePicHolder.pic1View.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,ImageGalleryActivity.class);
					intent.putStringArrayListExtra("urls", mUrls);
					Log.d("test", mUrls.size()+"");
					intent.putExtra("position", 0);
					mContext.startActivity(intent);
				}
			});
			
			break;
		case TYPE_2:
			vTwoPicsHolder.nameView.setText("直播员");
			vTwoPicsHolder.timeView.setText(DateUtils.transRelativeTime(ds.publishtime));
			vTwoPicsHolder.cotentView.setText(mDataList.get(position).content);
			vTwoPicsHolder.photoView.setImageResource(R.drawable.living_icon_header);
			
			// Each picture is center-cropped, cross-faded in and cached on disk in both original
			// and transformed form, and shows content_view_bg_h until it has loaded.
			if(!StringUtils.isBlank(ds.attachments.get(0).url))
				Glide.with(mContext).load(ds.attachments.get(0).url)
						.centerCrop()
						.transition(DrawableTransitionOptions.withCrossFade())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.content_view_bg_h)
						.into(vTwoPicsHolder.pic1View);
			else
				vTwoPicsHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);//设置默认图标
			
			if(!StringUtils.isBlank(ds.attachments.get(1).url))
				Glide.with(mContext).load(ds.attachments.get(1).url)
						.centerCrop()
						.transition(DrawableTransitionOptions.withCrossFade())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.content_view_bg_h)
						.into(vTwoPicsHolder.pic2View);
			else
				vTwoPicsHolder.pic2View.setImageResource(R.drawable.content_view_bg_h);//设置默认图标
			
			// Each picture opens the gallery over the same URL list, starting at its own
			// attachment index: 0 for this one, 1 for the second.
			vTwoPicsHolder.pic1View.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,ImageGalleryActivity.class);
					intent.putStringArrayListExtra("urls", mUrls);
					Log.d("test", mUrls.size()+"");
					intent.putExtra("position", 0);
					mContext.startActivity(intent);
				}
			});
			
			vTwoPicsHolder.pic2View.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,ImageGalleryActivity.class);
					intent.putStringArrayListExtra("urls", mUrls);
					Log.d("test", mUrls.size()+"");
					intent.putExtra("position", 1);
					mContext.startActivity(intent);
				}
			});
			
			break;
		case TYPE_3:
			vGridHolder.nameView.setText("直播员");
			vGridHolder.timeView.setText(DateUtils.transRelativeTime(ds.publishtime));
			vGridHolder.cotentView.setText(mDataList.get(position).content);
			vGridHolder.photoView.setImageResource(R.drawable.living_icon_header);
			// A new GridImageAdapter is built on every bind from the plain URLs, so the grid
			// matches the current entry even on a recycled row.
			vGridHolder.gridView.setAdapter(new GridImageAdapter(mContext, getAttachmentsUrl(position)));
			
			vGridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(mContext,ImageGalleryActivity.class);
					intent.putStringArrayListExtra("urls", mUrls);
					Log.d("test", mUrls.size()+"");
					intent.putExtra("position", position);
					mContext.startActivity(intent);
				}
			});
			
			break;
			
		case TYPE_4:
			videoHolder.nameView.setText("直播员");
			videoHolder.timeView.setText(DateUtils.transRelativeTime(ds.publishtime));
			videoHolder.cotentView.setText(mDataList.get(position).content);
			videoHolder.photoView.setImageResource(R.drawable.living_icon_header);
			// The first attachment supplies the picture shown on the row; the tap below plays the
			// second attachment's URL.
			if(!StringUtils.isBlank(ds.attachments.get(0).url))
				Glide.with(mContext).load(ds.attachments.get(0).url)
						.centerCrop()
						.transition(DrawableTransitionOptions.withCrossFade())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.content_view_bg_h)
						.into(videoHolder.pic1View);
			else
				videoHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);//设置默认图标
			
			videoHolder.pic1View.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setDataAndType(Uri.parse(ds.attachments.get(1).url), "video/*");
					mContext.startActivity(intent);
					
				}
			});
			
			break;
		}

		return contentView;
	}
	
	
	/**
	 * The visibility of vUnLike marks a praise already made: if it is showing, only a toast
	 * appears. Otherwise a MyAsyncTask starts with vLike as its unpriseView and vUnLike as its
	 * priseView, so on success vLike is hidden and vUnLike is shown.
	 */
	private void registLikeEvent(final SeeLiving data,final ImageView vLike,final ImageView vUnLike,final TextView vLikeCount,final int count) {		
		vLike.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (vUnLike.getVisibility() == View.VISIBLE) {
					Toast.makeText(mContext, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
				}else {
					MyAsyncTask asyncTask = new MyAsyncTask(data, vLikeCount, vLike, vUnLike);
					asyncTask.execute(); 
				}
			}
		});
	}
	
	/**
	 * Looks up the entry id with an offset of 10^8 added; a match shows prise and hides unprise,
	 * and no match does the reverse. The sum is a double, so newsID 123 becomes 100000123.0 and is
	 * written into the selection as 1.00000123E8.
	 */
	private void setPriseButtonBg(int newsID, ImageView unprise, ImageView prise){
		ContentResolver resolver = mContext.getContentResolver();
		
		Cursor cursor = resolver.query(PriseProvider.CONTENT_URI, 
                new String[]{"PRISED_NEWSID"}, 
                "PRISED_NEWSID = "+(newsID+Math.pow(10, 8)), 
                null, null);
		
		if (cursor.getCount()>0){
			prise.setVisibility(View.VISIBLE);
			unprise.setVisibility(View.GONE);
		}else {
			prise.setVisibility(View.GONE);
			unprise.setVisibility(View.VISIBLE);
		}
		
		cursor.close();
	}
	
	/**
	 * Copies each attachment URL unchanged and in order; the grid cells are built from this list.
	 */
	public ArrayList<String> getAttachmentsUrl(int position){
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < mDataList.get(position).attachments.size(); i++) {
			urls.add(i, mDataList.get(position).attachments.get(i).url);
		}
		
		return urls;
	}
	
/**
 * Works like getAttachmentsUrl but appends ".2" to each URL, so "a/b.jpg" becomes "a/b.jpg.2";
 * these lists go to the gallery.
 */
public ArrayList<String> getAttachmentsUrl2(int position){
		
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < mDataList.get(position).attachments.size(); i++) {
			urls.add(i, mDataList.get(position).attachments.get(i).url+".2");
		}
		
		return urls;
	}
	
	/**
	 * Sends one praise request off the UI thread and applies the result back on it; an AsyncTask
	 * instance can be executed only once, so each click creates a new task.
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, Map<String, String>>{
		
		private SeeLiving data;
		private TextView counterView;
		private ImageView unpriseView, priseView;
		public MyAsyncTask(SeeLiving data, TextView counterView,
				ImageView unPriseView, ImageView priseView) {
			this.data = data;
			this.counterView = counterView;
			this.unpriseView = unPriseView;
			this.priseView = priseView;
		}

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			// Without a logged-in account the request is sent with user id "-1".
			Account acc = Account.checkAccountInfo();
			String userID = "-1";
			if (acc != null){
				userID = acc.getUserId();
			}
			
			ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("id", data.fileId));
			values.add(new BasicNameValuePair("type", "3"));//文章type=3
			values.add(new BasicNameValuePair("eventType", "1"));//1点赞
			values.add(new BasicNameValuePair("userID", userID));
			values.add(new BasicNameValuePair("userOtherID", readApp.deviceId));//手机标识
			values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
			// onPostExecute reads the "success" entry of the returned map.
			HashMap<String, String> result = ReaderHelper.clickPrise(readApp.columnServer, values);
			return result;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			
			// Only the exact string "true" counts as success; any other value shows the failure
			// toast.
			if (result.get("success").equals("true")){
				// The displayed count is data.countPraise plus one, so 4 shows as 5; data itself
				// is not changed.
				int counter = data.countPraise+1;
				// The icon swap and count update are skipped when no counter view was given, but
				// the id is still stored below.
				if (counterView != null){
					unpriseView.setVisibility(View.GONE);
					priseView.setVisibility(View.VISIBLE);
					counterView.setText(String.valueOf(counter));
				}
				
				//将newsid保存到数据库
				Uri uri = PriseProvider.CONTENT_URI;
				ContentValues values = new ContentValues();
				// Stored with the same 10^8 offset that setPriseButtonBg queries, so fileId "123"
				// gives 100000123.0. fileId must be a decimal integer string or parseInt throws
				// NumberFormatException.
				values.put("PRISED_NEWSID", Integer.parseInt(data.fileId) + Math.pow(10, 8) );
				ContentResolver resolver = mContext.getContentResolver();
				resolver.insert(uri, values);
				
			}else
				Toast.makeText(mContext, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Holders cache each layout's child views, one class per view type, and are stored as the
	 * row's tag so that getView can cast the tag back by type.
	 */
	private class ViewNoPicHolder{
		ImageView photoView;
		TextView nameView;
		TextView timeView;
		TextView cotentView;
	}
	
	private class ViewOnePicHolder{
		ImageView photoView;
		TextView nameView;
		TextView timeView;
		TextView cotentView;
		ImageView pic1View;
	}
	
	private class ViewTwoPicsHolder{
		ImageView photoView;
		TextView nameView;
		TextView timeView;
		TextView cotentView;
		ImageView pic1View;
		ImageView pic2View;
	}
	
	private class ViewGridHolder{
		ImageView photoView;
		TextView nameView;
		TextView timeView;
		TextView cotentView;
		GridView gridView;
	}
	
	private class ViewVideoHolder{
		NewUIRoundImageView photoView;
		TextView nameView;
		TextView timeView;
		TextView cotentView;
		ImageView pic1View;
	}

}
