/*
 * Binds a list of article maps to list rows, with a header view at position 0 and every article
 * shifted down by one. getView builds the header fresh from the current column. For other rows it
 * reuses a PSViewHolder stored as a keyed tag, fills the name and duty text, toggles a group
 * divider, and loads the photo with Glide according to search mode and the static isChecked and
 * is2Gor3G flags. Tapping a row records a click event and opens PoliticalSituationArticleActivity.
 * setCurrentColumn must run before the list is drawn, because the header reads the column.
 */
package com.quavanex.xhbycm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.PoliticalSituationArticleActivity;
import com.quavanex.xhbycm.view.PoliticalSituationHeaderView;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PoliticalSituationAdapter extends BaseAdapter {

    private String TAG = "PoliticalSituationAdapter";
    private Context mContext = null;
    private LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> articles;
    /**
     * Static, so shared by every adapter instance; when isChecked and is2Gor3G are both true, rows
     * show the placeholder instead of loading the photo.
     */
    public static boolean is2Gor3G;
    public static boolean isChecked ;


    public static final String SMALL_TYPE_IMAGE = "";
    public static final String BIG_TYPE_IMAGE = "";
    public static final String Middle_TYPE_IMAGE = "";

	private ImageLoadingListener animateFirstListener;
	private boolean isFromSearch = false;
	private ReaderApplication readApp = null;
	private int groupIdTemp = -1;
	private String theParentColumnName;
	private int theParentColumnId;
	private Activity activity;
	//headview用到的数据
	private Column column;
	private Column goPSListColumn;

	private String psImageUrl;

    public PoliticalSituationAdapter(Context context, ReaderApplication application,
			ArrayList<HashMap<String, String>> articles,
			String theParentColumnName, int theParentColumnId) {
        super();        
        this.mContext = context;
		// The context is cast to Activity, so passing any other context throws ClassCastException
		// here; the activity is used by Glide and to start the article screen.
		this.activity = (Activity) context;
        this.readApp = application;
        this.articles = articles;
        this.theParentColumnName = theParentColumnName;
        this.theParentColumnId = theParentColumnId;
        inflater = LayoutInflater.from(this.mContext);
    }

	public void setCurrentColumn(Column column) {
		this.column = column;
	}

	//设置PSList对应的栏目
	public void setPSListColumn(Column clumn){
		this.goPSListColumn = clumn;
	}

	public void setFromSearch(boolean isFromSearch) {
		this.isFromSearch = isFromSearch;
	}
    
	/**
	 * Only swaps the backing list; this method does not call notifyDataSetChanged, so the caller
	 * must.
	 */
	public void setData(ArrayList<HashMap<String, String>> lists) {
		this.articles = lists;
	}
    
    @Override
    public int getCount() {
		// One extra slot is counted for the header: a null list gives 0 (no header either), an
		// empty list gives 1 (header alone), 5 articles give 6.
		return articles == null ? 0 : articles.size() + 1;
    }

    @Override
    public Object getItem(int position) {
		// position 0 is the header view, so articles are shifted by one
		return position == 0 ? null : articles.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, header slot included.
        return position;
    }

	@SuppressLint("ViewTag")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// The header is never recycled; column is dereferenced here, so a null column throws
		// NullPointerException.
		if (position == 0) {//headview
			PoliticalSituationHeaderView headview = new PoliticalSituationHeaderView(mContext, column.getHighColumnImgUrl(), readApp, theParentColumnName,theParentColumnId,goPSListColumn);
			return headview;
		}

		PSViewHolder holder = null;
		// The holder is kept under the layout id as tag key; a recycled header carries no such
		// tag, so it fails the instanceof check and a new row is inflated.
		if ( (convertView == null) || 
			!(convertView.getTag(R.layout.politicalsituation_list) instanceof PSViewHolder) ) {
			convertView = inflater.inflate(R.layout.politicalsituation_list, parent, false);
			holder = new PSViewHolder();
			holder.pslist_group_divider = (ImageView) convertView.findViewById(R.id.pslist_group_divider);
			holder.pslist_userphoto = (ImageView) convertView.findViewById(R.id.pslist_photo);
			holder.pslist_username = (TextView) convertView.findViewById(R.id.pslist_username);
			holder.pslit_userinfo = (TextView) convertView.findViewById(R.id.pslist_info);
			holder.pslist_text = (TextView) convertView.findViewById(R.id.pslist_text);
			convertView.setTag(R.layout.politicalsituation_list, holder);
		} else {
			Log.i("AAA", "AAA-mytopic-getView-2:");
			holder = (PSViewHolder)convertView.getTag(R.layout.politicalsituation_list);
		}

		// Converts list position to article index, e.g. position 3 reads articles[2].
		final HashMap<String, String> thisMap = articles.get(position-1);
		Log.i(TAG,"PoliticalSituationAdapter===thisMap==="+thisMap.toString());
		
		String title = MapUtils.getString(thisMap, "name");
		
		holder.pslist_username.setText(title);
		String imageUrl = MapUtils.getString(thisMap, "url");

		int groupIdInt = MapUtils.getInteger(thisMap, "groupID");
		Log.i(TAG,TAG+"getView===groupIdInt==0=="+groupIdInt);

		// The divider shows for groupID of 1000 or more except on the last row; with 5 articles
		// getCount() is 6, so position 5 never shows it.
		if (groupIdInt>=1000 && position<getCount()-1) {//小组分割区域
			holder.pslist_group_divider.setVisibility(View.VISIBLE);
		} else {
			holder.pslist_group_divider.setVisibility(View.GONE);
		}

		// In search mode the photo is hidden and no image is requested.
		if (isFromSearch) {//当从搜索进入，不显示列表配图
			holder.pslist_userphoto.setVisibility(View.GONE);
		} else {
			if( !StringUtils.isBlank(imageUrl) )  {	//有图片地址时才显示配图
				imageUrl = imageUrl + "";//拓展字符串
				holder.pslist_userphoto.setVisibility(View.VISIBLE);
				// With isChecked false the photo always loads; with it true, it loads only when
				// is2Gor3G is false. psImageUrl keeps the URL of the last row that started a load.
				if (!isChecked) {
					if (!StringUtils.isBlank(imageUrl)) {
						psImageUrl = imageUrl;
						Log.i(TAG,"TYPE_12===imageUrl==="+imageUrl);
						Glide.with(activity).load(imageUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.images_album_default_ps_leader1).into(holder.pslist_userphoto);
					}
				} else {
					if (is2Gor3G) {
						// Clearing cancels any pending load for this recycled view so an earlier
						// row's image cannot replace the placeholder.
						Glide.with(activity).clear(holder.pslist_userphoto);
						holder.pslist_userphoto.setImageResource(R.drawable.images_album_default_ps_leader1);
					} else if (!StringUtils.isBlank(imageUrl)) {
						psImageUrl = imageUrl;
						Glide.with(activity).load(imageUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.images_album_default_ps_leader1).into(holder.pslist_userphoto);
					}
				}
			} else {
				// Same clearing as above, for rows with a blank URL.
				Glide.with(activity).clear(holder.pslist_userphoto);
				holder.pslist_userphoto.setImageResource(R.drawable.images_album_default_ps_leader1);
			}

		}

		String introtitle = MapUtils.getString(thisMap, "duty");
		if( !StringUtils.isBlank(introtitle) )   {
			holder.pslit_userinfo.setText(introtitle);
		}else{
			// Reset explicitly so a recycled row does not keep the previous row's duty text.
			holder.pslit_userinfo.setText("");
		}

		// the image of this row, not of the row bound last
		final String rowImageUrl = imageUrl;
		// The listener is replaced on every bind so a recycled view opens the article it now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dealPoliticalSituation(thisMap,rowImageUrl);
			}
		});
		return convertView;
    }

	/**
	 * Records a click event keyed by the map's "id", then starts the article screen; note its
	 * "politicalsituationId" extra comes from the map's "columnID", not "id".
	 */
	protected void dealPoliticalSituation(HashMap<String, String> thisMap,String imageUrl) {
		readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "id"),theParentColumnName);
		Intent intent = new Intent(activity,PoliticalSituationArticleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("politicalsituationId", MapUtils.getString(thisMap, "columnID"));
		bundle.putInt("parentColumnId", theParentColumnId);
		bundle.putString("parentColumnName", theParentColumnName);
		// HashMap is Serializable, so the whole row map travels in the bundle.
		bundle.putSerializable("thisMap", thisMap);
		bundle.putString("imageUrl",imageUrl);
		bundle.putSerializable("column", column);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	public class PSViewHolder {
		public ImageView pslist_group_divider;
		public ImageView pslist_userphoto;
		public TextView pslist_username;
		public TextView pslit_userinfo;
		public TextView pslist_text;
	}


	/**
	 * Fades an image in for 100 ms only the first time its URI finishes loading with a non-null
	 * bitmap.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the set of already-shown URIs is shared by all listener
		 * instances and survives across adapters.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
