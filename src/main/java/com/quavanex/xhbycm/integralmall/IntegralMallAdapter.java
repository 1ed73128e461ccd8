/*
 * Backs a list of article maps, choosing for each row one of nine layouts from the item's
 * articleType and binding its titles, images, dates and click actions. The constructor and setData
 * call InitTopListIndex, which splits dataList indices into headline items (those with an
 * imageUrl, up to topArticleNum) and ordinary items. getCount, getItemViewType and getView all
 * translate list positions through those two index lists, and position 0 holds the headline
 * carousel whenever a headline exists. Image URLs get size, resolution and column query suffixes
 * built once in the constructor, and the static isChecked flag together with the network type
 * decides whether an image loads or a default drawable shows. Row clicks start other activities
 * with a Bundle; three of the click handlers first check the attached HomeSideShowView and call
 * moveToMain on it instead when its state is 1 or 2.
 */
package com.quavanex.xhbycm.integralmall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReadStatusHelper;
import com.quavanex.xhbycm.common.RegexStringUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.BallotActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.SpecialActivity;
import com.quavanex.xhbycm.view.HeaderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getCount, getItem and getView are all overridden, so rows and their count come from dataList and
 * the two index lists rather than from ArrayAdapter's own storage.
 */
public class IntegralMallAdapter extends ArrayAdapter<HashMap<String, String>> {

	/**
	 * Shared ImageLoader singleton; the constructor denies it network downloads when the device is
	 * offline at that moment.
	 */
	private ImageLoader imageLoader;
	/**
	 * Fades each image URI in on its first successful display only; see
	 * AnimateFirstDisplayListener.
	 */
	private ImageLoadingListener animateFirstListener;

	private static final String TAG = "NewsAdapter";
	/**
	 * Returned by getViewTypeCount; ListView requires every view type to lie in the range 0 to
	 * count minus 1, so this must stay one above the largest TYPE_ value, which is 8.
	 */
	final int VIEW_COUNTER = 9;
	/**
	 * TYPE_1 is the headline carousel, used only for position 0 when at least one headline exists;
	 * the other types come from the articleType of an ordinary item.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	final int TYPE_3 = 2;
	final int TYPE_4 = 3;
	final int TYPE_5 = 4;
	final int TYPE_6 = 5;
	final int TYPE_7 = 6;
	final int TYPE_8 = 7;
	final int TYPE_9 = 8;
	/**
	 * When columnType equals this value, the constructor forces topArticleNum to 0 and TYPE_2 rows
	 * use the newsimage_item layout.
	 */
	final String COLUMTYPE_IMAGE = "NewsImagePage";
	/**
	 * Written by every getItemViewType call, so it holds the type of the most recently queried
	 * position, not of any particular row.
	 */
	public int type;
	/**
	 * Static, so it is shared by every adapter instance. When false, images always load; when
	 * true, they load only when is2Gor3G is false, and otherwise a default drawable is shown.
	 */
	public static boolean isChecked = false;
	/**
	 * Set anew on each dealItemClick from the clicked item's extproperty and sent in the detail
	 * screen's Bundle.
	 */
	private boolean isScore;
	private boolean isFromVideo;
	private boolean isFromMaintain;
	/**
	 * Set through setScore; when true, getCount packs two ordinary items into each row.
	 */
	private boolean isIntegral;

	private LayoutInflater inflater = null;
	private ArrayList<HashMap<String, String>> dataList = null;
	/**
	 * Base server prefix put in front of image names that do not contain "http".
	 */
	private String pubServer = null;
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private ReaderApplication readApp = null;
	/**
	 * These three start as bare query fragments; the constructor completes them. For example, a
	 * columnId argument of 12 turns the third into "&columnId=12".
	 */
	private String imageTopSize = "&size=";
	private String imageListSize = "&size=";
	private String columnId = "&columnId=";
	/**
	 * Filled from extproperty by dealSpecial and dealBallot; as fields they keep their last parsed
	 * value between clicks.
	 */
	private String specialnodeid;
	/**
	 * Requested headline count at construction; InitTopListIndex lowers it to the number of
	 * headline items actually found.
	 */
	private int topArticleNum;
	private int votenodeid;
	private int votetype;

	/**
	 * The hosting parent activity when there is one, otherwise the activity passed in; used to
	 * start activities and to reach the Application.
	 */
	Activity activity;
	/**
	 * The activity exactly as passed in, used for inflating layouts, reading resources and
	 * building some intents.
	 */
	Context mContext;
	private int topNum = 0;

	private String columnType = "";

	/**
	 * Both rebuilt on every bind of the headline row and handed to the HeaderView through
	 * updateDataSet.
	 */
	public List<ImageView> imageViews;
	public String[] pagetitles;
	/**
	 * dataList indices of ordinary (non-headline) items, in list order; GetListIndex reads it.
	 */
	private List arrForIndex = new ArrayList();
	/**
	 * dataList indices of headline items, in list order, at most topArticleNum of them;
	 * GetTopIndex reads it.
	 */
	private List topArticleListIndex = new ArrayList();
	public int currentID;
	/**
	 * Consulted by the click handlers and passed to the HeaderView and to the special and ballot
	 * screens; null until setMyMoveView is called.
	 */
	private HomeSideShowView myMoveView;

	/**
	 * Holds, as a string, the dataList index of the first ended activity row that was bound, so
	 * only that row shows the end separator views; empty until one is found.
	 */
	private String endActivity = "";
	/**
	 * Search keywords; when non-empty, titles in TYPE_2 and TYPE_6 rows are highlighted and clicks
	 * are flagged as search results.
	 */
	private List<String> mKeyWords = null;

	/**
	 * Every field InitTopListIndex reads (dataList, topArticleNum) is set before it is called at
	 * the end, because that method rewrites topArticleNum to the real headline count.
	 */
	public IntegralMallAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, int topArticleNum,
			int columnId, String columnType) {
		super(activity, 0, dataList);

		this.columnType = columnType;

		// Reassigns the parameter before it is stored, so image columns never get a headline row.
		if (COLUMTYPE_IMAGE.equals(columnType)) {
			topArticleNum = 0;
		}

		// When this activity runs nested in a parent, the parent is used, so started activities
		// and getApplication go through the outer activity.
		this.activity = activity.getParent() == null ? activity : activity.getParent();

		this.mContext = activity;
		inflater = LayoutInflater.from(mContext);
		this.dataList = dataList;
		HomeSideShowActivity.isMainView = false;
		this.topArticleNum = topArticleNum;
		readApp = (ReaderApplication) this.activity.getApplication();
		pubServer = readApp.pubServer;
		thisParentColumnId = iParentId;
		thisParentColumnName = iParentName;
		// The compound assignment appends the column number to "&columnId=", and that result is
		// what is stored.
		this.columnId = this.columnId += columnId;
		// Example: a size resource value S and screen resolution R give "&size=S&resolution=R";
		// the list variant on the next line is built the same way from its own resource.
		imageTopSize = imageTopSize + mContext.getString(R.string.NewsListTopImageSize) + "&resolution=" + readApp.screenResolution;
		imageListSize = imageListSize + mContext.getString(R.string.NewsListImageSize) + "&resolution=" + readApp.screenResolution;

		imageLoader = ImageLoader.getInstance();

		animateFirstListener = new AnimateFirstDisplayListener();
		// Because the loader is a process-wide singleton, this choice also applies to every other
		// user of ImageLoader until it is changed again.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		// getNetType also assigns the field itself; storing its return value here covers the case
		// where it throws and returns false.
		is2Gor3G = getNetType(mContext);
		Log.i(TAG, "is2Gor3G===" + is2Gor3G);

		// Builds the headline and ordinary index lists that every position lookup depends on.
		InitTopListIndex();

	}

	/**
	 * True when the active network is not named "wifi"; false on wifi and whenever detection
	 * throws, for instance when there is no active network.
	 */
	private boolean is2Gor3G;

	/**
	 * Same as the full constructor with an empty columnType, so the image-column layout and the
	 * headline reset never apply.
	 */
	public IntegralMallAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, int topArticleNum,
			int columnId) {
		this(activity, dataList, iParentId, iParentName, topArticleNum, columnId, "");
	}

	/**
	 * Same as the full constructor with no headlines requested and an empty columnType.
	 */
	public IntegralMallAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, int columnId) {
		this(activity, dataList, iParentId, iParentName, 0, columnId, "");
	}

	/**
	 * Should be set before the first headline bind, since the HeaderView receives myMoveView only
	 * when it is created.
	 */
	public void setMyMoveView(HomeSideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}

	/**
	 * 是否来自视频
	 * 
	 * @param isFromVideo
	 */
	public void setFormVideo(boolean isFromVideo) {
		// When true, TYPE_2 rows use the video layout, skip the abstract and keep the time view
		// visible.
		this.isFromVideo = isFromVideo;
	}

	/**
	 * 是否来自维护列表
	 * 
	 * @param isFromMaintain
	 */
	public void setFromMaintain(boolean isFromMaintain) {
		// When true, TYPE_2 rows use the maintain layout, alternate their background colour and
		// skip the time text; this flag is checked after isFromVideo.
		this.isFromMaintain = isFromMaintain;
	}

	/**
	 * 是否为积分商城，积分商城每行显示两项。
	 */
	public void setScore(boolean isScore) {
		// Stores into isIntegral, which getCount reads; isScore is a separate field set per click
		// in dealItemClick.
		this.isIntegral = isScore;
	}

	/**
	 * Worked example: five items, imageUrl present at indices 0, 2 and 3, topArticleNum 2 gives
	 * headlines [0, 2], topArticleNum 2 and ordinary [1, 3, 4]. With topArticleNum 3 but only
	 * index 0 having an image, headlines become [0] and topArticleNum drops to 1.
	 */
	public void InitTopListIndex() {
		topArticleListIndex.clear();
		arrForIndex.clear();

		// Only items with a non-empty imageUrl can be headlines; items without one are skipped
		// here and end up in arrForIndex.
		for (int j = 0; j < dataList.size(); j++) {
			String imageUrlTmp = dataList.get(j).get("imageUrl");
			if (imageUrlTmp != null && imageUrlTmp.length() > 0) {
				// The cap check comes before add, so with topArticleNum 0 the loop breaks at the
				// first image-bearing item and no headline is chosen.
				if (topArticleListIndex.size() == topArticleNum)
					break;
				topArticleListIndex.add(new Integer(j));
			}
		}
		// 需要重置缺失的topArticleNum
		topArticleNum = topArticleListIndex.size();

		// 其余非头条条目的索引
		Set st = new HashSet();
		// Copies headline indices into a set so that each membership test in the next loop is a
		// hash lookup.
		Iterator itTop = topArticleListIndex.iterator();
		while (itTop.hasNext()) {
			Integer it = (Integer) itTop.next();
			st.add(new Integer(it.intValue()));
		}
		int nIndex = 0;
		Iterator it = dataList.iterator();
		while (it.hasNext()) {
			it.next();
			// nIndex is autoboxed to Integer, which compares equal to the stored Integer values.
			if (!st.contains(nIndex)) {
				arrForIndex.add(new Integer(nIndex));
			}
			nIndex++;
		}
	}

	/**
	 * Maps the nth headline to its dataList index, or -1 when n is at or past the headline count.
	 */
	public int GetTopIndex(int nIndex) {
		if (topArticleListIndex.size() <= nIndex)
			return -1;
		return ((Integer) topArticleListIndex.get(nIndex)).intValue();
	}

	/**
	 * Maps the nth ordinary item to its dataList index. With ordinary [1, 3, 4], an argument of 2
	 * gives 4 and an argument of 3 gives -1.
	 */
	public int GetListIndex(int nIndex) {
		if (nIndex >= arrForIndex.size())
			return -1;
		return ((Integer) arrForIndex.get(nIndex)).intValue();
	}

	/**
	 * Works in three steps: find the view type, then either create the layout and its holder or
	 * take the holder from the recycled view's tag, then bind the item's data and click actions.
	 * Reusing the tag relies on the framework passing back only views of the same type, which
	 * getViewTypeCount and getItemViewType allow.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache = null;
		ViewCacheHeadLine viewCacheHeadLine = null;
		ActivityItemViewCache viewActivityItemCache = null;
		FoodViewCache footItemCache = null;
		CouponItemViewCache couponItemCache = null;
		ImageItemViewCache imageItemCache = null;
		SpecialItemViewCache specialItemCache = null;
		BallotItemViewCaceh ballotItemCache = null;
		IntgralMallItemViewCache intgralMallItemCache = null;
		String imageUrl = "";
		// With a headline row at position 0, every later position is shifted by one; position 3 is
		// then ordinary item 2.
		int nCnt = 0;
		if (topArticleNum > 0) {
			nCnt = 1;
		}
		int type = getItemViewType(position);
		// Reduce, reuse recycling View
		if (convertView == null || convertView.getTag() == null) {
			switch (type) {
			case TYPE_1: {
				// The HeaderView is created with whatever imageViews and pagetitles hold now; its
				// real data arrives through updateDataSet in the bind step below.
				convertView = new HeaderView(mContext, imageViews, pagetitles, dataList, thisParentColumnId, thisParentColumnName, columnId, topArticleNum,
						myMoveView, null);
				viewCacheHeadLine = new ViewCacheHeadLine();
				viewCacheHeadLine.headerView = (HeaderView) convertView;
				convertView.setTag(viewCacheHeadLine);
				break;
			}
			case TYPE_2: {
				// Layout precedence is video, then maintain, then image column, then the default
				// list item. The holders differ: the video layout sets no abstractView and the
				// maintain layout no timeView, which is why binding reads abstractView only when
				// not from video and timeView only when not from maintain.
				if (isFromVideo) {
					convertView = inflater.inflate(R.layout.video_listview_item, parent, false);
					viewCache = new ViewCache();
					viewCache.titleView = (TextView) convertView.findViewById(R.id.video_item_title);
					viewCache.imageView = (ImageView) convertView.findViewById(R.id.video_imageView);
					viewCache.timeView = (TextView) convertView.findViewById(R.id.video_time);
					convertView.setTag(viewCache);
				} else if (isFromMaintain) {
					convertView = inflater.inflate(R.layout.maintain_listview_item, parent, false);
					viewCache = new ViewCache();
					viewCache.titleView = (TextView) convertView.findViewById(R.id.fix_listview_title);
					viewCache.imageView = (ImageView) convertView.findViewById(R.id.fix_listview_image);
					viewCache.abstractView = (TextView) convertView.findViewById(R.id.fix_listview_fee);
					convertView.setTag(viewCache);
				} else if (columnType.equals(COLUMTYPE_IMAGE)) {
					convertView = inflater.inflate(R.layout.newsimage_item, parent, false);
					viewCache = new ViewCache();
					viewCache.imageView = (ImageView) convertView.findViewById(R.id.imageView_top);
					viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
					viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
					viewCache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
					convertView.setTag(viewCache);
				} else {
					convertView = inflater.inflate(R.layout.newslistview_item, parent, false);

					viewCache = new ViewCache();
					viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
					viewCache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
					viewCache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
					viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
					convertView.setTag(viewCache);
				}
				break;
			}
			case TYPE_3: {
				convertView = inflater.inflate(R.layout.activitylist_item, parent, false);
				viewActivityItemCache = new ActivityItemViewCache();
				viewActivityItemCache.imageView_top = (ImageView) convertView.findViewById(R.id.imageView_top);
				viewActivityItemCache.news_item_title = (TextView) convertView.findViewById(R.id.news_item_title);
				viewActivityItemCache.activity_start_end_time = (TextView) convertView.findViewById(R.id.activity_start_end_time);
				viewActivityItemCache.end_line = (TextView) convertView.findViewById(R.id.end_line);
				viewActivityItemCache.end_assist = (TextView) convertView.findViewById(R.id.end_assist);
				viewActivityItemCache.activity_status = (TextView) convertView.findViewById(R.id.activity_status);
				convertView.setTag(viewActivityItemCache);
				break;
			}
			case TYPE_4: {
				convertView = inflater.inflate(R.layout.store_newslistview_item, parent, false);
				footItemCache = new FoodViewCache();
				footItemCache.titleView = (TextView) convertView.findViewById(R.id.food_item_title);
				footItemCache.phoneView = (TextView) convertView.findViewById(R.id.food_item_phone);
				footItemCache.imageView = (ImageView) convertView.findViewById(R.id.food_item_image);
				footItemCache.addressView = (TextView) convertView.findViewById(R.id.food_item_address);
				convertView.setTag(footItemCache);
				break;
			}
			case TYPE_5: {
				convertView = inflater.inflate(R.layout.store_couponlist_item, parent, false);
				couponItemCache = new CouponItemViewCache();
				couponItemCache.coupon_imageView = (ImageView) convertView.findViewById(R.id.coupon_imageView);
				couponItemCache.coupon_item_title = (TextView) convertView.findViewById(R.id.coupon_item_title);
				couponItemCache.coupon_start_end_time = (TextView) convertView.findViewById(R.id.coupon_start_end_time);
				convertView.setTag(couponItemCache);
				break;

			}
			case TYPE_6: {
				convertView = inflater.inflate(R.layout.imagelistview_item, parent, false);
				imageItemCache = new ImageItemViewCache();
				imageItemCache.image_title = (TextView) convertView.findViewById(R.id.imagelist_tv);
				imageItemCache.imagelist_image1 = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
				imageItemCache.imagelist_image2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
				imageItemCache.imagelist_image3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
				convertView.setTag(imageItemCache);
				break;
			}
			case TYPE_7: {
				convertView = inflater.inflate(R.layout.speciallistview_item, parent, false);
				specialItemCache = new SpecialItemViewCache();
				specialItemCache.specialTitleView = (TextView) convertView.findViewById(R.id.special_item_title);
				specialItemCache.specialAbstractView = (TextView) convertView.findViewById(R.id.special_item_abstract);
				specialItemCache.specialImageView = (ImageView) convertView.findViewById(R.id.special_item_image);
				specialItemCache.specialStatusView = (TextView) convertView.findViewById(R.id.special_stuts);
				convertView.setTag(specialItemCache);
				break;
			}
			case TYPE_8: {
				convertView = inflater.inflate(R.layout.ballotlistview_item, parent, false);
				ballotItemCache = new BallotItemViewCaceh();
				ballotItemCache.ballotImageView = (ImageView) convertView.findViewById(R.id.ballot_imageView_top);
				ballotItemCache.ballotTitleView = (TextView) convertView.findViewById(R.id.ballot_item_title);
				ballotItemCache.ballotAbstractView = (TextView) convertView.findViewById(R.id.ballot_item_abstract);
				convertView.setTag(ballotItemCache);
				break;
			}
			case TYPE_9: {
				// Each integral mall row inflates both halves at once; suffix 1 fields belong to
				// the left product and suffix 2 to the right one.
				convertView = inflater.inflate(R.layout.integralmall_listview_item, parent, false);
				intgralMallItemCache = new IntgralMallItemViewCache();
				intgralMallItemCache.IntgralMallHotSign1 = (Button) convertView.findViewById(R.id.integralmall_listitem_hotsign1);

				intgralMallItemCache.IntgralMallImage1 = (ImageView) convertView.findViewById(R.id.integralmall_listitem_image1);
				intgralMallItemCache.IntgralMallTitle1 = (TextView) convertView.findViewById(R.id.integralmall_listitem_title1);

				intgralMallItemCache.IntgralMallScore1 = (TextView) convertView.findViewById(R.id.integralmall_listitem_integral1);
				intgralMallItemCache.IntgralMallSurplus1 = (TextView) convertView.findViewById(R.id.integralmall_listitem_surplus1);

				intgralMallItemCache.IntgralMallHotSign2 = (Button) convertView.findViewById(R.id.integralmall_listitem_hotsign2);

				intgralMallItemCache.IntgralMallImage2 = (ImageView) convertView.findViewById(R.id.integralmall_listitem_image2);
				intgralMallItemCache.IntgralMallTitle2 = (TextView) convertView.findViewById(R.id.integralmall_listitem_title2);

				intgralMallItemCache.IntgralMallScore2 = (TextView) convertView.findViewById(R.id.integralmall_listitem_integral2);
				intgralMallItemCache.IntgralMallSurplus2 = (TextView) convertView.findViewById(R.id.integralmall_listitem_surplus2);
				convertView.setTag(intgralMallItemCache);
				break;
			}
			default:
				break;
			}
		} else {
			// The cast must match the type the view was created for; a mismatch would throw
			// ClassCastException.
			switch (type) {
			case TYPE_1: {
				viewCacheHeadLine = (ViewCacheHeadLine) convertView.getTag();
				break;
			}
			case TYPE_2: {
				viewCache = (ViewCache) convertView.getTag();
				break;
			}
			case TYPE_3: {
				viewActivityItemCache = (ActivityItemViewCache) convertView.getTag();
				break;
			}
			case TYPE_4: {
				footItemCache = (FoodViewCache) convertView.getTag();
				break;
			}
			case TYPE_5: {
				couponItemCache = (CouponItemViewCache) convertView.getTag();
				break;
			}
			case TYPE_6: {
				imageItemCache = (ImageItemViewCache) convertView.getTag();
				break;
			}
			case TYPE_7: {
				specialItemCache = (SpecialItemViewCache) convertView.getTag();
				break;
			}
			case TYPE_8: {
				ballotItemCache = (BallotItemViewCaceh) convertView.getTag();
				break;
			}
			case TYPE_9: {
				intgralMallItemCache = (IntgralMallItemViewCache) convertView.getTag();
				break;
			}
			default:
				break;
			}
		}
		// Binding step: the holder for the current type is now set, whether it was just created or
		// taken from a tag.
		switch (type) {
		case TYPE_1: {
			// Fresh lists on every bind, so the HeaderView always receives exactly topArticleNum
			// images and titles in headline order.
			imageViews = new ArrayList<ImageView>();
			// topArticleNum was already capped by InitTopListIndex, so every GetTopIndex call in
			// this loop returns a valid index.
			pagetitles = new String[topArticleNum];
			for (int i = 0; i < topArticleNum; i++) {
				final int currentId = GetTopIndex(i);
				final HashMap<String, String> data = dataList.get(currentId);
				String imageName = MapUtils.getString(data, "imageUrl");

				if (StringUtils.isBlank(imageName)) {
					imageUrl = null;
				} else {
					// Example: image name "pic/a.jpg" becomes "pic/a.jpg&size=3"; it has no
					// "http", so pubServer is put in front, and then the top size, resolution and
					// "&columnId=12" fragments are appended.
					imageName += Middle_TYPE_IMAGE;
					// Tests for "http" anywhere in the name, not only as a prefix.
					if (imageName.indexOf("http") < 0) {
						imageUrl = pubServer + imageName;
					} else {
						imageUrl = imageName;
					}
					if (!StringUtils.isBlank(imageUrl)) {
						imageUrl += imageTopSize + columnId;
					}
				}
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				// Without isChecked the image always loads; with it, any non-wifi network shows
				// the default drawable instead.
				if (!isChecked) {
					Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
					if (StringUtils.isBlank(imageUrl)) {
						imageView.setBackgroundResource(R.drawable.list_image_default);
					} else {
						imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);
					}
				} else {
					if (is2Gor3G) {
						imageView.setBackgroundResource(R.drawable.list_image_default);
					} else {
						if (StringUtils.isBlank(imageUrl)) {
							imageView.setBackgroundResource(R.drawable.list_image_default);
						} else {
							imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);

						}
					}
				}

				imageView.setScaleType(ScaleType.FIT_XY);
				// Headline click routing: articleType "61" opens the image viewer, a contentUrl
				// containing "getArticleContent" opens the article detail, and anything else goes
				// to the ad handler.
				String headerType = MapUtils.getString(data, "articleType");
				if (headerType.equalsIgnoreCase("61")) {
					imageView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dealImageItemClick(null, null, data, currentId);
						}
					});
				} else {
					String contentUrl = MapUtils.getString(data, "contentUrl");
					if (contentUrl.contains("getArticleContent")) {
						// Copied into a final local so the listener keeps this headline's URL
						// while imageUrl changes on later iterations.
						final String url = imageUrl;
						imageView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								dealItemClick(null, null, data, currentId, url);
							}
						});
					} else {
						imageView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								dealAdItemClick(null, null, data, currentId);
							}
						});
					}
				}
				imageViews.add(imageView);
				// Titles stay index-aligned with imageViews, which the HeaderView expects when it
				// pairs them.
				pagetitles[i] = MapUtils.getString(data, "title");
			}
			viewCacheHeadLine.headerView.updateDataSet(imageViews, pagetitles);

			break;
		}
		case TYPE_2: {
			// 普通新闻摘要
			if (true) {
				// Converts the list position into the dataList index of the ordinary item shown
				// here.
				final int currentID = GetListIndex(position - nCnt);
				final HashMap<String, String> thisMap = dataList.get(currentID);
				String titleStr = MapUtils.getString(thisMap, "title");
				// markString wraps keyword matches in markup, so the title must go through
				// Html.fromHtml; without keywords it is set as plain text.
				if (mKeyWords != null && mKeyWords.size() > 0) {
					titleStr = RegexStringUtils.markString(mKeyWords, titleStr);
					viewCache.titleView.setText(Html.fromHtml(titleStr));
				} else {
					viewCache.titleView.setText(titleStr);
				}

				if (isFromMaintain) {
					// Alternation follows the dataList index, not the list position; index 3, for
					// example, gets the fix_item colour.
					switch (currentID % 2) {
					case 0:
						convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
						break;

					case 1:
						convertView.setBackgroundColor(mContext.getResources().getColor(R.color.fix_item));
						break;
					default:
						break;
					}
				} else {
					// isFromVideo中可能有图片。在ListV中显示
					String imageName = MapUtils.getString(thisMap, "imageUrl");
					// A blank imageUrl hides the image view, so rows without a picture collapse
					// that space.
					if (!StringUtils.isBlank(imageName)) {
						imageName += SMALL_TYPE_IMAGE;
						viewCache.imageView.setVisibility(View.VISIBLE);
						if (!isChecked) {
							if (imageName.indexOf("http") < 0) {
								imageUrl = pubServer + imageName;
							} else {
								imageUrl = imageName;
							}
							// The default image is shown first so a recycled view does not keep
							// the previous row's bitmap while the new one loads.
							viewCache.imageView.setImageResource(R.drawable.list_image_default);

							if (!StringUtils.isBlank(imageUrl)) {
								imageUrl += imageListSize + columnId;

								Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
								imageLoader.displayImage(imageUrl, viewCache.imageView, null, animateFirstListener);
							}
						} else {
							if (is2Gor3G) {
								viewCache.imageView.setImageResource(R.drawable.list_image_default);
							} else {
								if (imageName.indexOf("http") < 0) {
									imageUrl = pubServer + imageName;
								} else {
									imageUrl = imageName;
								}
								viewCache.imageView.setImageResource(R.drawable.list_image_default);

								if (!StringUtils.isBlank(imageUrl)) {
									imageUrl += imageListSize + columnId;

									Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
									imageLoader.displayImage(imageUrl, viewCache.imageView, null, animateFirstListener);
								}
							}
						}
					} else {
						viewCache.imageView.setVisibility(View.GONE);
					}

				}
				if (!isFromVideo) {
					try {
						// Any value of this string resource except "false" turns the abstract on;
						// an item with a blank abstract shows its title there instead.
						String str = mContext.getString(R.string.show_news_item_abstract);
						if (!"false".equals(str)) {
							viewCache.abstractView.setVisibility(View.VISIBLE);
							String attAbstract = MapUtils.getString(thisMap, "attAbstract");
							if (!StringUtils.isBlank(attAbstract)) {
								viewCache.abstractView.setText(attAbstract);
							} else {
								viewCache.abstractView.setText(MapUtils.getString(thisMap, "title"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				if (!isFromMaintain) {
					String str = MapUtils.getString(thisMap, "publishtime");
					// For a value shaped like "yyyy-MM-dd HH:mm:ss", characters 5 to 10 give
					// "MM-dd" and 11 to 16 give "HH:mm"; values of 16 characters or fewer leave
					// the time text as it was.
					if (str != null && str.length() > 16) {
						String date = str.substring(5, 10);
						String time = str.substring(11, 16);
						viewCache.timeView.setText(date + " " + time);
					}
					// The text is filled in for every non-maintain row, but only video rows keep
					// the time view visible.
					if (!isFromVideo) {
						viewCache.timeView.setVisibility(View.GONE);
					}
				}
				final TextView titleView;
				final TextView abstractView;
				if (viewCache == null) {
					titleView = null;
					abstractView = null;
				} else {
					titleView = viewCache.titleView;
					abstractView = viewCache.abstractView;
				}
				// Snapshot of the URL built above, handed to the detail screen when this row is
				// clicked.
				final String url = imageUrl;
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						dealItemClick(titleView, abstractView, thisMap, currentID, url);
					}
				});
				// 是否使用了已读未读
				if (ReadStatusHelper.isReadStatusMarked(mContext)) {
					// Colours are set on every bind in both branches because a recycled view keeps
					// the colours of its last row; unread abstracts in maintain rows get their own
					// colour.
					if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
						if (viewCache.titleView != null) {
							viewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
						}
						if (viewCache.abstractView != null) {
							viewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
						}
					} else {
						if (viewCache.titleView != null) {
							viewCache.titleView.setTextColor(Color.parseColor("#414347"));
						}

						if (isFromMaintain) {
							if (viewCache.abstractView != null) {
								viewCache.abstractView.setTextColor(Color.parseColor("#3D7FBE"));
							}
						}else {
							if (viewCache.abstractView != null) {
								viewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
							}
						}
					}
				}
			}
			break;
		}
		case TYPE_3: {
			// Activity rows use the large size suffix and hide the image view when imageUrl is
			// blank.
			final int currentID = GetListIndex(position - nCnt);
			final HashMap<String, String> thisMap = dataList.get(currentID);
			viewActivityItemCache.news_item_title.setText(MapUtils.getString(thisMap, "title"));
			String imageName = MapUtils.getString(thisMap, "imageUrl");
			if (!StringUtils.isBlank(imageName)) {
				imageName += BIG_TYPE_IMAGE;
				viewActivityItemCache.imageView_top.setVisibility(View.VISIBLE);
				if (!isChecked) {
					if (imageName.indexOf("http") < 0) {
						imageUrl = pubServer + imageName;
					} else {
						imageUrl = imageName;
					}
					if (!StringUtils.isBlank(imageUrl)) {
						imageUrl += imageListSize + columnId;

						imageLoader.displayImage(imageUrl, viewActivityItemCache.imageView_top, null, animateFirstListener);
					}
				} else {
					if (is2Gor3G) {
						// On a non-wifi network with isChecked set, the default goes to the
						// background rather than the image, so the image view itself is left as it
						// was.
						viewActivityItemCache.imageView_top.setBackgroundResource(R.drawable.default_grid);
					} else {
						if (imageName.indexOf("http") < 0) {
							imageUrl = pubServer + imageName;
						} else {
							imageUrl = imageName;
						}
						if (!StringUtils.isBlank(imageUrl)) {
							imageUrl += imageListSize + columnId;

							imageLoader.displayImage(imageUrl, viewActivityItemCache.imageView_top, null, animateFirstListener);
						}
					}
				}
			} else {
				viewActivityItemCache.imageView_top.setVisibility(View.GONE);
			}
			// The first and last characters are cut off before JSON parsing; for example a value
			// wrapped in one pair of brackets becomes the bare object inside.
			String extproperty = MapUtils.getString(thisMap, "extproperty");
			if (extproperty.length() > 0) {
				extproperty = extproperty.substring(1, extproperty.length() - 1);
				JSONObject jo = null;
				try {
					// If parsing fails, jo stays null; the getString calls below then throw, that
					// catch absorbs it, and both times stay null.
					jo = new JSONObject(extproperty);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String endTime = null;
				String stratTime = null;
				try {
					endTime = jo.getString("endTime");
					// The start time is read under the key "stratTime", spelled as in the data.
					stratTime = jo.getString("stratTime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				viewActivityItemCache.activity_start_end_time.setText("活动时间:" + stratTime);
				viewActivityItemCache.activity_start_end_time.setTextColor(activity.getResources().getColor(R.color.activity_start_end_time));

				Date date = new Date();
				// An endTime that is missing or not in "yyyy-MM-dd HH:mm" form fails to parse,
				// leaves endDate null and makes the row count as still running.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

				Date endDate = null;
				try {
					endDate = sdf.parse(endTime);
				} catch (Exception e) {

				}
				String strStatus;
				// Both separator views are hidden first so a recycled row does not keep them; the
				// branch below shows them again for one row only.
				viewActivityItemCache.end_line.setVisibility(View.GONE);
				viewActivityItemCache.end_assist.setVisibility(View.GONE);
				// Running when the end is unknown or later than now; otherwise the row is marked
				// ended with a grey status background.
				if (endDate == null || endDate.after(date)) {
					strStatus = "进行中";
					viewActivityItemCache.activity_status.setBackgroundColor(activity.getResources().getColor(R.color.activity_status_background));
				} else {
					strStatus = "已结束";
					viewActivityItemCache.activity_status.setBackgroundColor(Color.GRAY);

					String tmp = "" + currentID;
					// The first ended row to be bound claims endActivity; later binds of that same
					// dataList index show the separator again, and other ended rows keep it
					// hidden.
					if ("".equals(endActivity) || tmp.equals(endActivity)) {
						viewActivityItemCache.end_line.setVisibility(View.VISIBLE);
						viewActivityItemCache.end_assist.setVisibility(View.VISIBLE);
						endActivity = tmp;
					}

				}
				viewActivityItemCache.activity_status.setText(strStatus);
			}
			String contentUrl = MapUtils.getString(thisMap, "contentUrl");
			// Rows whose contentUrl points at article content open the detail screen; all others
			// go to the ad handler.
			if (contentUrl.contains("getArticleContent")) {
				final String url = imageUrl;
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dealItemClick(null, null, thisMap, currentID, url);
					}
				});
			} else {
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dealAdItemClick(null, null, thisMap, currentID);
					}
				});
			}
			// 是否使用了已读未读
			if (ReadStatusHelper.isReadStatusMarked(mContext)) {
				// Same read and unread colouring as ordinary rows, applied to the title and the
				// activity time text.
				if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
					if (viewActivityItemCache.news_item_title != null) {
						viewActivityItemCache.news_item_title.setTextColor(Color.parseColor("#a7a7a7"));
					}
					if (viewActivityItemCache.activity_start_end_time != null) {
						viewActivityItemCache.activity_start_end_time.setTextColor(Color.parseColor("#a7a7a7"));
					}
				} else {
					if (viewActivityItemCache.news_item_title != null) {
						viewActivityItemCache.news_item_title.setTextColor(Color.parseColor("#414347"));
					}
					if (viewActivityItemCache.activity_start_end_time != null) {
						viewActivityItemCache.activity_start_end_time.setTextColor(Color.parseColor("#8A8D94"));
					}
				}
			}
			break;
		}
		case TYPE_4: {
			// Store rows use the small size suffix.
			final int currentID = GetListIndex(position - nCnt);
			final HashMap<String, String> thisMap = dataList.get(currentID);
			footItemCache.titleView.setText(MapUtils.getString(thisMap, "title"));
			String imageName = MapUtils.getString(thisMap, "imageUrl");
			if (!StringUtils.isBlank(imageName)) {
				imageName += SMALL_TYPE_IMAGE;
				footItemCache.imageView.setVisibility(View.VISIBLE);
				if (!isChecked) {
					if (imageName.indexOf("http") < 0) {
						imageUrl = pubServer + imageName;
					} else {
						imageUrl = imageName;
					}
					footItemCache.imageView.setImageResource(R.drawable.list_image_default);
					if (!StringUtils.isBlank(imageUrl)) {
						imageUrl += imageListSize + columnId;

						Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
						imageLoader.displayImage(imageUrl, footItemCache.imageView, null, animateFirstListener);
					}
				} else {
					if (is2Gor3G) {
						footItemCache.imageView.setImageResource(R.drawable.list_image_default);
					} else {
						if (imageName.indexOf("http") < 0) {
							imageUrl = pubServer + imageName;
						} else {
							imageUrl = imageName;
						}
						if (!StringUtils.isBlank(imageUrl)) {
							imageUrl += imageListSize + columnId;

							Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
							imageLoader.displayImage(imageUrl, footItemCache.imageView, null, animateFirstListener);

						}
					}
				}
			} else {
				// With no image the default drawable is set as the background and the image view
				// stays visible, unlike most other row types, which hide it.
				footItemCache.imageView.setBackgroundResource(R.drawable.list_image_default);
			}
			footItemCache.phoneView.setVisibility(View.VISIBLE);
			// Phone and address are shown with fixed text prefixes; the address is set only when
			// the map returns a value.
			footItemCache.phoneView.setText("电话：" + MapUtils.getString(thisMap, "phone"));
			String str = MapUtils.getString(thisMap, "address");
			if (str != null) {
				footItemCache.addressView.setText("地址：" + str);
			}
			final TextView titleView;
			final TextView phonetView;
			final TextView addressView;
			if (footItemCache == null) {
				titleView = null;
				phonetView = null;
				addressView = null;
			} else {
				titleView = footItemCache.titleView;
				phonetView = footItemCache.phoneView;
				addressView = footItemCache.addressView;
			}
			final String url = imageUrl;
			// The phone view goes in the abstractView slot of dealItemClick.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dealItemClick(titleView, phonetView, thisMap, currentID, url);
				}
			});
			// 是否使用了已读未读
			if (ReadStatusHelper.isReadStatusMarked(mContext)) {
				if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
					if (footItemCache.titleView != null) {
						footItemCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
					}
					if (footItemCache.phoneView != null) {
						footItemCache.phoneView.setTextColor(Color.parseColor("#a7a7a7"));
					}
					if (footItemCache.addressView != null) {
						footItemCache.addressView.setTextColor(Color.parseColor("#a7a7a7"));
					}

				} else {
					if (footItemCache.titleView != null) {
						footItemCache.titleView.setTextColor(Color.parseColor("#414347"));
					}
					if (footItemCache.phoneView != null) {
						footItemCache.phoneView.setTextColor(Color.parseColor("#8A8D94"));
					}
					if (footItemCache.addressView != null) {
						footItemCache.addressView.setTextColor(Color.parseColor("#8A8D94"));
					}
				}
			}
			break;
		}
		case TYPE_5: {
			// Coupon rows put the item's attAbstract into the time text view.
			final int currentID = GetListIndex(position - nCnt);
			final HashMap<String, String> thisMap = dataList.get(currentID);
			couponItemCache.coupon_item_title.setText(MapUtils.getString(thisMap, "title"));
			String imageName = MapUtils.getString(thisMap, "imageUrl");
			if (!StringUtils.isBlank(imageName)) {
				imageName += SMALL_TYPE_IMAGE;
				couponItemCache.coupon_imageView.setVisibility(View.VISIBLE);
				if (!isChecked) {
					if (imageName.indexOf("http") < 0) {
						imageUrl = pubServer + imageName;
					} else {
						imageUrl = imageName;
					}
					if (!StringUtils.isBlank(imageUrl)) {
						imageUrl += imageListSize + columnId;

						imageLoader.displayImage(imageUrl, couponItemCache.coupon_imageView, null, animateFirstListener);
					}
				} else {
					if (is2Gor3G) {
						couponItemCache.coupon_imageView.setBackgroundResource(R.drawable.default_grid);
					} else {
						if (imageName.indexOf("http") < 0) {
							imageUrl = pubServer + imageName;
						} else {
							imageUrl = imageName;
						}
						if (!StringUtils.isBlank(imageUrl)) {
							imageUrl += imageListSize + columnId;

							imageLoader.displayImage(imageUrl, couponItemCache.coupon_imageView, null, animateFirstListener);
						}
					}
				}
			} else {
				couponItemCache.coupon_imageView.setVisibility(View.GONE);
			}
			couponItemCache.coupon_start_end_time.setText(MapUtils.getString(thisMap, "attAbstract"));
			String contentUrl = MapUtils.getString(thisMap, "contentUrl");
			String headerType = MapUtils.getString(thisMap, "articleType");
			// articleType "66" opens the image viewer; other values fall back to the same
			// contentUrl test used elsewhere.
			if (headerType.equalsIgnoreCase("66")) {
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dealImageItemClick(null, null, thisMap, currentID);
					}
				});
			} else if (contentUrl.contains("getArticleContent")) {
				final String url = imageUrl;
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dealItemClick(null, null, thisMap, currentID, url);
					}
				});
			} else {
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dealAdItemClick(null, null, thisMap, currentID);
					}
				});
			}
			// 是否使用了已读未读
			if (ReadStatusHelper.isReadStatusMarked(mContext)) {
				if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
					if (couponItemCache.coupon_item_title != null) {
						couponItemCache.coupon_item_title.setTextColor(Color.parseColor("#a7a7a7"));
					}
					if (couponItemCache.coupon_start_end_time != null) {
						couponItemCache.coupon_start_end_time.setTextColor(Color.parseColor("#a7a7a7"));
					}
				} else {
					if (couponItemCache.coupon_item_title != null) {
						couponItemCache.coupon_item_title.setTextColor(Color.parseColor("#414347"));
					}
					if (couponItemCache.coupon_start_end_time != null) {
						couponItemCache.coupon_start_end_time.setTextColor(Color.parseColor("#8A8D94"));
					}
				}
			}
			break;
		}
		case TYPE_6: {
			final int currentID = GetListIndex(position - nCnt);
			final HashMap<String, String> thisMap = dataList.get(currentID);
			// Same keyword highlighting as ordinary rows.
			String titleStr = MapUtils.getString(thisMap, "title");
			if (mKeyWords != null && mKeyWords.size() > 0) {
				titleStr = RegexStringUtils.markString(mKeyWords, titleStr);
				imageItemCache.image_title.setText(Html.fromHtml(titleStr));
			} else {
				imageItemCache.image_title.setText(titleStr);
			}
			ArrayList<String> imageUrls = new ArrayList<String>();
			ArrayList<ImageView> imageN = new ArrayList<ImageView>();
			imageN.add(imageItemCache.imagelist_image1);
			imageN.add(imageItemCache.imagelist_image2);
			imageN.add(imageItemCache.imagelist_image3);
			// Parsing threePhotosUrl: take the text between the first "[" and the last "]", split
			// on commas, keep parts holding quotes, take the text between their first and last
			// quote, turn "\/" into "/" and add the small size suffix. For example,
			// ["a\/1.jpg","b\/2.jpg"] gives "a/1.jpg&size=2" and "b/2.jpg&size=2".
			String images = MapUtils.getString(thisMap, "threePhotosUrl");
			String imageTemp = "";
			try {
				// Without brackets the substring call throws, imageTemp stays empty, the split
				// yields one empty part without quotes, and no photo URLs are collected.
				imageTemp = images.substring(images.indexOf("[") + 1, images.lastIndexOf("]"));
				Log.i(TAG, "imageTemp===" + imageTemp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String imageName = MapUtils.getString(thisMap, "imageUrl");
			String[] is = imageTemp.split(",");
			for (String imagename : is) {
				int a = imagename.indexOf("\"");
				int b = imagename.lastIndexOf("\"");
				if (!(-1 == a) && !(-1 == b)) {
					imagename = imagename.substring(imagename.indexOf("\"") + 1, imagename.lastIndexOf("\""));
					imagename = imagename.replaceAll("\\\\/", "/");
					imagename += SMALL_TYPE_IMAGE;
					imageUrls.add(imagename);
				}
			}

			if (imageUrls != null && imageUrls.size() > 0) {
				// Entries map in order onto the three image views of the row.
				for (int i = 0; i < imageUrls.size(); i++) {
					if (!isChecked) {
						String imageUrl2 = imageUrls.get(i);
						if (!imageUrl2.equals("")) {
							// Whether pubServer is put in front depends on the item's imageUrl
							// field containing "http", not on the photo entry itself.
							if (imageName.indexOf("http") < 0) {
								imageUrl2 = pubServer + imageUrl2;
							}
							imageUrl2 += imageListSize + columnId;

							imageLoader.displayImage(imageUrl2, imageN.get(i), null, animateFirstListener);

						} else {
							imageN.get(i).setImageResource(R.drawable.list_image_default);
						}
					} else {
						if (is2Gor3G) {
							imageN.get(i).setImageResource(R.drawable.list_image_default);
						} else {
							String imageUrl1 = imageUrls.get(i);
							if (!imageUrl1.equals("")) {
								if (imageName.indexOf("http") < 0) {
									imageUrl1 = pubServer + imageUrl1;
								}
								imageUrl1 += imageListSize + columnId;

								imageLoader.displayImage(imageUrl1, imageN.get(i), null, animateFirstListener);

							} else {
								imageN.get(i).setImageResource(R.drawable.list_image_default);
							}
						}
					}
				}
			}
			String headerType = MapUtils.getString(thisMap, "articleType");
			// Only articleType "61" gets a listener here, and it opens the image viewer.
			if (headerType.equalsIgnoreCase("61")) {
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dealImageItemClick(null, null, thisMap, currentID);
					}
				});
			}
			// 是否使用了已读未读
			if (ReadStatusHelper.isReadStatusMarked(mContext)) {
				// Only the title changes colour for these rows.
				if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
					if (imageItemCache.image_title != null) {
						imageItemCache.image_title.setTextColor(Color.parseColor("#a7a7a7"));
					}
				} else {
					if (imageItemCache.image_title != null) {
						imageItemCache.image_title.setTextColor(Color.parseColor("#414347"));
					}
				}
			}
			break;
		}
		case TYPE_7: {
			final int currentID = GetListIndex(position - nCnt);
			final HashMap<String, String> thisMap = dataList.get(currentID);
			specialItemCache.specialTitleView.setText(MapUtils.getString(thisMap, "title"));
			String imageName = MapUtils.getString(thisMap, "imageUrl");
			if (!StringUtils.isBlank(imageName)) {
				// Special rows use the small size suffix and hide the image view when imageUrl is
				// blank.
				imageName = imageName + SMALL_TYPE_IMAGE;
				specialItemCache.specialImageView.setVisibility(View.VISIBLE);
				if (!isChecked) {
					if (imageName.indexOf("http") < 0) {
						imageUrl = pubServer + imageName;
					} else {
						imageUrl = imageName;
					}
					if (!StringUtils.isBlank(imageUrl)) {
						imageUrl = imageUrl + imageListSize + columnId;

						imageLoader.displayImage(imageUrl, specialItemCache.specialImageView, null, animateFirstListener);
					}
				} else {
					if (is2Gor3G) {
						specialItemCache.specialImageView.setImageResource(R.drawable.list_image_default);
					} else {
						if (imageName.indexOf("http") < 0) {
							imageUrl = pubServer + imageName;
						} else {
							imageUrl = imageName;
						}
						if (!StringUtils.isBlank(imageUrl)) {
							imageUrl = imageUrl + imageListSize + columnId;

							imageLoader.displayImage(imageUrl, specialItemCache.specialImageView, null, animateFirstListener);
						}
					}
				}
			} else {
				specialItemCache.specialImageView.setVisibility(View.GONE);
			}
			String absText = MapUtils.getString(thisMap, "attAbstract");
			if (!StringUtils.isBlank(absText)) {
				specialItemCache.specialAbstractView.setText(absText);
			} else {
				specialItemCache.specialAbstractView.setText(MapUtils.getString(thisMap, "title"));
			}
			// The status text is a fixed label for every special row.
			specialItemCache.specialStatusView.setText("专题");
			String contentUrl = MapUtils.getString(thisMap, "contentUrl");
			// Special rows always open the special screen through dealSpecial, whatever their
			// contentUrl is.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dealSpecial(thisMap);
				}
			});
			// 是否使用了已读未读
			if (ReadStatusHelper.isReadStatusMarked(mContext)) {
				if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
					if (specialItemCache.specialTitleView != null) {
						specialItemCache.specialTitleView.setTextColor(Color.parseColor("#a7a7a7"));
					}
					if (specialItemCache.specialAbstractView != null) {
						specialItemCache.specialAbstractView.setTextColor(Color.parseColor("#a7a7a7"));
					}
				} else {
					if (specialItemCache.specialTitleView != null) {
						specialItemCache.specialTitleView.setTextColor(Color.parseColor("#414347"));
					}
					if (specialItemCache.specialAbstractView != null) {
						specialItemCache.specialAbstractView.setTextColor(Color.parseColor("#8A8D94"));
					}
				}
			}
			break;
		}
		case TYPE_8: {
			final int currentID = GetListIndex(position - nCnt);
			final HashMap<String, String> thisMap = dataList.get(currentID);
			// Ballot rows show the abstract, or the title when the abstract is blank, exactly like
			// special rows.
			ballotItemCache.ballotTitleView.setText(MapUtils.getString(thisMap, "title"));
			String absText = MapUtils.getString(thisMap, "attAbstract");
			if (!StringUtils.isBlank(absText)) {
				ballotItemCache.ballotAbstractView.setText(absText);
			} else {
				ballotItemCache.ballotAbstractView.setText(MapUtils.getString(thisMap, "title"));
			}
			String imageName = MapUtils.getString(thisMap, "imageUrl");
			if (!StringUtils.isBlank(imageName)) {
				imageName += SMALL_TYPE_IMAGE;
				ballotItemCache.ballotImageView.setVisibility(View.VISIBLE);
				if (!isChecked) {
					if (imageName.indexOf("http") < 0) {
						imageUrl = pubServer + imageName;
					} else {
						imageUrl = imageName;
					}
					if (!StringUtils.isBlank(imageUrl)) {
						imageUrl += imageListSize + columnId;

						imageLoader.displayImage(imageUrl, ballotItemCache.ballotImageView, null, animateFirstListener);
					}
				} else {
					if (is2Gor3G) {
						ballotItemCache.ballotImageView.setBackgroundResource(R.drawable.default_grid);
					} else {
						if (imageName.indexOf("http") < 0) {
							imageUrl = pubServer + imageName;
						} else {
							imageUrl = imageName;
						}
						if (!StringUtils.isBlank(imageUrl)) {
							imageUrl += imageListSize + columnId;

							imageLoader.displayImage(imageUrl, ballotItemCache.ballotImageView, null, animateFirstListener);
						}
					}
				}
			} else {
				ballotItemCache.ballotImageView.setVisibility(View.GONE);
			}

			// Ballot rows always open through dealBallot.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dealBallot(thisMap);
				}
			});
			// 是否使用了已读未读
			if (ReadStatusHelper.isReadStatusMarked(mContext)) {
				if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
					if (ballotItemCache.ballotTitleView != null) {
						ballotItemCache.ballotTitleView.setTextColor(Color.parseColor("#a7a7a7"));
					}
					if (ballotItemCache.ballotAbstractView != null) {
						ballotItemCache.ballotAbstractView.setTextColor(Color.parseColor("#a7a7a7"));
					}
				} else {
					if (ballotItemCache.ballotTitleView != null) {
						ballotItemCache.ballotTitleView.setTextColor(Color.parseColor("#414347"));
					}
					if (ballotItemCache.ballotAbstractView != null) {
						ballotItemCache.ballotAbstractView.setTextColor(Color.parseColor("#8A8D94"));
					}
				}
			}
			break;
		}
		// The row type here comes from getItemViewType, which reads ordinary item position minus
		// nCnt, while this binding reads the items at twice that index and the one after it.
		case TYPE_9: {
			// Integral mall rows hold two products each. Row r pairs the ordinary items at list
			// positions 2r and 2r + 1, so any row can be bound on its own.
			int currentID = position - nCnt;
			// 每行显示两件商品，第一行带热门标记
			// The first row starts right after the headline items. For example, topArticleNum
			// 0 pairs data 0 and 1, and the next row pairs 2 and 3.
			final int tempCurrentId = GetListIndex(currentID * 2);
			// Is -1 when the row's second slot runs past the ordinary items, which the range check
			// further down handles.
			final int plusCurrentId = GetListIndex(currentID * 2 + 1);
			if (currentID == 0) {
				intgralMallItemCache.IntgralMallHotSign1.setVisibility(View.VISIBLE);
			} else {
				intgralMallItemCache.IntgralMallHotSign1.setVisibility(View.GONE);
			}
			// The first half expects tempCurrentId to be a valid index, so the row's first slot
			// must exist.
			final HashMap<String, String> thisMap1 = dataList.get(tempCurrentId);
			intgralMallItemCache.IntgralMallTitle1.setText(MapUtils.getString(thisMap1, "title"));
			String imageName1 = MapUtils.getString(thisMap1, "imageUrl");
			String imageUrl1 = "";
			if (!StringUtils.isBlank(imageName1)) {
				imageName1 += SMALL_TYPE_IMAGE;
				intgralMallItemCache.IntgralMallImage1.setVisibility(View.VISIBLE);
				if (!isChecked) {
					if (imageName1.indexOf("http") < 0) {
						imageUrl1 = pubServer + imageName1;
					} else {
						imageUrl1 = imageName1;
					}
					if (!StringUtils.isBlank(imageUrl1)) {
						imageUrl1 += imageListSize + columnId;

						imageLoader.displayImage(imageUrl1, intgralMallItemCache.IntgralMallImage1, null, animateFirstListener);
					}
				} else {
					if (is2Gor3G) {
						intgralMallItemCache.IntgralMallImage1.setBackgroundResource(R.drawable.default_grid);
					} else {
						if (imageName1.indexOf("http") < 0) {
							imageUrl1 = pubServer + imageName1;
						} else {
							imageUrl1 = imageName1;
						}
						if (!StringUtils.isBlank(imageUrl1)) {
							imageUrl1 += imageListSize + columnId;

							imageLoader.displayImage(imageUrl1, intgralMallItemCache.IntgralMallImage1, null, animateFirstListener);
						}
					}
				}
			} else {
				// No image for the first product gives it the default background; the view's
				// visibility is left unchanged.
				intgralMallItemCache.IntgralMallImage1.setBackgroundResource(R.drawable.default_grid);
			}
			String extproperty1 = MapUtils.getString(thisMap1, "extproperty");
			String score1 = "";
			String surplus1 = "";
			// extproperty is parsed as JSON into a map; inteScore fills the score text and
			// inteCount the remaining count. A blank value or an empty map leaves both as empty
			// strings, which also clears text left over from a recycled row.
			if (extproperty1 != null && !StringUtils.isBlank(extproperty1)) {
				HashMap<String, String> ext1 = JsonUtils.toHashMap(extproperty1);
				if (ext1 != null && ext1.size() > 0) {
					score1 = MapUtils.getString(ext1, "inteScore");
					surplus1 = MapUtils.getString(ext1, "inteCount");
				}
			}
			intgralMallItemCache.IntgralMallScore1.setText(score1);
			intgralMallItemCache.IntgralMallSurplus1.setText(surplus1);
			final TextView titleView1;
			if (intgralMallItemCache == null) {
				titleView1 = null;
			} else {
				titleView1 = intgralMallItemCache.IntgralMallTitle1;
			}
			final String url1 = imageUrl1;
			// The listener keeps the index bound for this row.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dealItemClick(titleView1, null, thisMap1, tempCurrentId, url1);
				}
			});

			// When the list has an odd count, the last row has no second product, and the right
			// half is cleared.
			if (plusCurrentId >= 0 && plusCurrentId < dataList.size()) {
				final HashMap<String, String> thisMap2 = dataList.get(plusCurrentId);
				intgralMallItemCache.IntgralMallTitle2.setText(MapUtils.getString(thisMap2, "title"));
				String imageName2 = MapUtils.getString(thisMap2, "imageUrl");
				String imageUrl2 = "";
				if (!StringUtils.isBlank(imageName2)) {
					imageName2 += SMALL_TYPE_IMAGE;
					intgralMallItemCache.IntgralMallImage2.setVisibility(View.VISIBLE);
					if (!isChecked) {
						if (imageName2.indexOf("http") < 0) {
							imageUrl2 = pubServer + imageName2;
						} else {
							imageUrl2 = imageName2;
						}
						if (!StringUtils.isBlank(imageUrl2)) {
							imageUrl2 += imageListSize + columnId;

							imageLoader.displayImage(imageUrl2, intgralMallItemCache.IntgralMallImage2, null, animateFirstListener);
						}
					} else {
						if (is2Gor3G) {
							intgralMallItemCache.IntgralMallImage2.setBackgroundResource(R.drawable.default_grid);
						} else {
							if (imageName2.indexOf("http") < 0) {
								imageUrl2 = pubServer + imageName2;
							} else {
								imageUrl2 = imageName2;
							}
							if (!StringUtils.isBlank(imageUrl2)) {
								imageUrl2 += imageListSize + columnId;

								imageLoader.displayImage(imageUrl2, intgralMallItemCache.IntgralMallImage2, null, animateFirstListener);
							}
						}
					}
				} else {
					// Made visible explicitly because an odd-count last row may have set this view
					// INVISIBLE before the view was recycled.
					intgralMallItemCache.IntgralMallImage2.setVisibility(View.VISIBLE);
					intgralMallItemCache.IntgralMallImage2.setBackgroundResource(R.drawable.default_grid);
				}
				String extproperty2 = MapUtils.getString(thisMap2, "extproperty");
				String score2 = "";
				String surplus2 = "";
				if (extproperty2 != null && !StringUtils.isBlank(extproperty2)) {
					HashMap<String, String> ext2 = JsonUtils.toHashMap(extproperty2);
					if (ext2 != null && ext2.size() > 0) {
						score2 = MapUtils.getString(ext2, "inteScore");
						surplus2 = MapUtils.getString(ext2, "inteCount");
					}
				}
				// Same score and remaining count parsing as the first half.
				intgralMallItemCache.IntgralMallScore2.setText(score2);
				intgralMallItemCache.IntgralMallSurplus2.setText(surplus2);
				final TextView titleView2;
				if (intgralMallItemCache == null) {
					titleView2 = null;
				} else {
					titleView2 = intgralMallItemCache.IntgralMallTitle2;
				}
				final String url2 = imageUrl2;
				// The second product opens from its own image and title, while the rest of the row
				// opens the first product.
				OnClickListener listener2 = new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dealItemClick(titleView2, null, thisMap2, plusCurrentId, url2);
					}
				};
				intgralMallItemCache.IntgralMallImage2.setOnClickListener(listener2);
				intgralMallItemCache.IntgralMallTitle2.setOnClickListener(listener2);
			} else {
				intgralMallItemCache.IntgralMallTitle2.setText("");
				intgralMallItemCache.IntgralMallScore2.setText("");
				intgralMallItemCache.IntgralMallSurplus2.setText("");
				// Cancelling any pending load keeps an image meant for an earlier row from landing
				// in the hidden right half.
				imageLoader.cancelDisplayTask(intgralMallItemCache.IntgralMallImage2);
				intgralMallItemCache.IntgralMallImage2.setVisibility(View.INVISIBLE);
				// Listeners are removed so the hidden half cannot open the product that the
				// recycled row showed before.
				intgralMallItemCache.IntgralMallImage2.setOnClickListener(null);
				intgralMallItemCache.IntgralMallTitle2.setOnClickListener(null);
			}
			break;
		}
		default:
			break;
		}
		convertView.setBackgroundResource(R.drawable.list_selector);
		return convertView;
	}

	/**
	 * Reads specialnodeid from the item's extproperty JSON; when extproperty is blank or yields no
	 * map, the value from the previous special click is sent again. Passing myMoveView with
	 * putParcelable requires HomeSideShowView to be Parcelable.
	 */
	protected void dealSpecial(HashMap<String, String> thisMap) {
		String ext = MapUtils.getString(thisMap, "extproperty");
		HashMap<String, String> extproperty = null;
		if (!StringUtils.isBlank(ext)) {
			extproperty = JsonUtils.toHashMap(ext);
		}
		Log.i(TAG, "extproperty===" + extproperty);
		if (extproperty != null) {
			specialnodeid = MapUtils.getString(extproperty, "specialnodeid");
		}
		Intent intent = new Intent(activity, SpecialActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("specialnodeid", specialnodeid);
		bundle.putParcelable("myMoveView", myMoveView);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Opens the ballot screen. votenodeid and votetype are fields, so an item without extproperty
	 * reuses the last parsed values. A non-numeric value in extproperty leaves the screen unopened.
	 */
	protected void dealBallot(HashMap<String, String> thisMap) {
		// Values come from extproperty JSON through JsonUtils.toHashMap, and the item's fileId is
		// sent as parentColumnId alongside the vote values.
		String ext = MapUtils.getString(thisMap, "extproperty");
		HashMap<String, String> extproperty = null;
		if (!StringUtils.isBlank(ext)) {
			extproperty = JsonUtils.toHashMap(ext);
		}
		if (extproperty != null) {
			try {
				votenodeid = Integer.parseInt(MapUtils.getString(extproperty, "votenodeid"));
				votetype = Integer.parseInt(MapUtils.getString(extproperty, "votetype"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			}
		}
		int parentColumnId = MapUtils.getInteger(thisMap, "fileId");
		Intent intent = new Intent(activity, BallotActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("votenodeid", votenodeid);
		bundle.putParcelable("myMoveView", myMoveView);
		bundle.putInt("votetype", votetype);
		bundle.putInt("parentColumnId", parentColumnId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Shared by all four TYPE_2 layouts; a field the chosen layout does not set stays null.
	 */
	private static final class ViewCache {
		public TextView titleView = null;
		public TextView abstractView = null;
		public ImageView imageView = null;
		public TextView timeView = null;
	}

	/**
	 * Holds the single HeaderView that TYPE_1 rows consist of.
	 */
	private static final class ViewCacheHeadLine {
		HeaderView headerView = null;
	}

	/**
	 * The two end views are the separator shown under the first ended activity row only.
	 */
	private static final class ActivityItemViewCache {
		public ImageView imageView_top = null;
		public TextView news_item_title = null;
		public TextView activity_start_end_time = null;
		public TextView activity_status = null;
		public TextView end_line = null;
		public TextView end_assist = null;
	}

	/**
	 * Holder for TYPE_4 rows, whose phone and address text views are filled with prefixed values.
	 */
	private static final class FoodViewCache {
		public TextView titleView = null;
		public TextView phoneView = null;
		public ImageView imageView = null;
		public TextView addressView = null;
	}

	/**
	 * The time view of coupon rows displays the item's attAbstract.
	 */
	private static final class CouponItemViewCache {
		public ImageView coupon_imageView = null;
		public TextView coupon_item_title = null;
		public TextView coupon_start_end_time = null;
	}

	/**
	 * The three image views are filled in order from the parsed threePhotosUrl list.
	 */
	private static final class ImageItemViewCache {
		public TextView image_title = null;
		public ImageView imagelist_image1 = null;
		public ImageView imagelist_image2 = null;
		public ImageView imagelist_image3 = null;

	}

	/**
	 * The status view always shows a fixed label.
	 */
	private static final class SpecialItemViewCache {
		public TextView specialTitleView = null;
		public TextView specialAbstractView = null;
		public ImageView specialImageView = null;
		public TextView specialStatusView = null;
	}

	/**
	 * ballotStatusView is left null; the ballot layout binding does not look it up.
	 */
	private static final class BallotItemViewCaceh {
		public TextView ballotTitleView = null;
		public TextView ballotAbstractView = null;
		public ImageView ballotImageView = null;
		public TextView ballotStatusView = null;
	}

	/**
	 * Fields are package-private and unset until getView's TYPE_9 branch fills them from the
	 * inflated layout.
	 */
	private static final class IntgralMallItemViewCache {
		Button IntgralMallHotSign1;
		ImageView IntgralMallImage1;
		TextView IntgralMallTitle1;
		TextView IntgralMallScore1;
		TextView IntgralMallSurplus1;

		Button IntgralMallHotSign2;
		ImageView IntgralMallImage2;
		TextView IntgralMallTitle2;
		TextView IntgralMallScore2;
		TextView IntgralMallSurplus2;
	}

	/**
	 * 为每个Item的显示类型编码，它们都有自己的嵌套显示模型
	 */
	@Override
	public int getItemViewType(int position) {
		// Position 0 is the headline row only when topArticleNum is positive. Any other position
		// maps to an ordinary item through GetListIndex, and that item's articleType picks the
		// type: "64" activity, "65" store, "66" coupon, "61" photos, "67" special, "68" ballot,
		// "70" integral mall, anything else TYPE_2. With topArticleNum 2, position 3 reads
		// ordinary item 2.
		int nCnt = 0;
		if (0 == topArticleNum || 0 != position) {

			if (topArticleNum > 0) {
				nCnt = 1;
			}
			int currentID = GetListIndex(position - nCnt);
			Log.i(TAG, "position===" + position + ",nCnt===" + nCnt + ",currentID===" + currentID);
			// Positions past the ordinary items fall back to TYPE_2 without reading dataList.
			if (currentID == -1) {
				return TYPE_2;
			}
			String headerType = MapUtils.getString(dataList.get(currentID), "articleType");
			type = TYPE_2;
			if ("64".equals(headerType)) {
				type = TYPE_3;
			} else if ("65".equals(headerType)) {
				type = TYPE_4;
			} else if ("66".equals(headerType)) {
				type = TYPE_5;
			} else if ("61".equals(headerType)) {
				type = TYPE_6;
			} else if ("67".equals(headerType)) {
				type = TYPE_7;
			} else if ("68".equals(headerType)) {
				type = TYPE_8;
			} else if ("70".equals(headerType)) {
				type = TYPE_9;
			}
		} else {
			type = TYPE_1;
		}
		return type;
	}

	/**
	 * Must stay at least as large as the number of TYPE_ values, or ListView rejects the larger
	 * types.
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_COUNTER;
	}

	/**
	 * 重置数据集
	 * 
	 * @param dataList
	 */

	public void setData(ArrayList<HashMap<String, String>> dataList) {
		// Replaces the list and rebuilds both index lists; this method does not notify the list
		// itself. topArticleNum may already have been lowered by an earlier InitTopListIndex, so
		// it can only shrink here.
		this.dataList = dataList;
		InitTopListIndex();
	}

	public void setClear() {
		// Empties the shared list object in place; topArticleListIndex and arrForIndex are left as
		// they were until InitTopListIndex or setData runs.
		if (dataList != null) {
			dataList.clear();
		}
	}

	@Override
	public int getCount() {
		int count = 1;
		if (dataList != null && dataList.size() == 0) {
			count = 0;
		} else {
			// 没有头条
			if (0 == topArticleNum) {
				if (isIntegral) {
					/** 如果总数是奇数在，加1，如果是偶数，不加 */
					int num1 = (dataList.size() - topArticleNum) / 2;
					int num2 = (dataList.size() - topArticleNum) % 2;
					count = num1 + num2;
				} else {
					if (dataList != null && dataList.size() > topArticleNum) {
						count = dataList.size() - topArticleNum;
					}
				}

			} else {
				if (isIntegral) {
					/** 加1为头条 **/
					int num1 = (dataList.size() - topArticleNum) / 2;
					int num2 = (dataList.size() - topArticleNum) % 2;
					count = num1 + num2 + 1;
				} else {
					if (dataList != null && dataList.size() > topArticleNum) {
						count = dataList.size() - topArticleNum + 1;
					}
				}
			}
		}
		return count;
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		// Indexes dataList directly, without the headline and ordinary translation that getView
		// uses for rows.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int location) {
		// The row position itself serves as the id.
		return location;
	}

	protected void dealItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID, String imageUrl) {
		// now_state stays 0 when myMoveView is null, so the test below (parsed as (A && B) || C)
		// reduces to "myMoveView present and in state 1 or 2", in which case moveToMain is called
		// instead of opening anything.
		int now_state = 0;
		if (myMoveView != null) {
			now_state = myMoveView.getNowState();
		}
		if (myMoveView != null && now_state == 1 || now_state == 2) {
			myMoveView.moveToMain(true);
		} else {
			Log.i(TAG, "点击了新闻");
			String url = MapUtils.getString(thisMap, "contentUrl");
			// A contentUrl longer than five characters that is not an article-content link opens
			// in the in-app web view; everything else opens the detail screen.
			if (url != null && url.length() > 5 && !url.contains("getArticleContent")) {
				// 外部链接，用InnerWebView打开
				if (url.startsWith("HTTP://")) {
					url = "http" + url.substring(4);
				} else if (url.startsWith("HTTPS://")) {
					url = "https" + url.substring(5);
				}
				Intent intent = new Intent(activity, InnerWebView.class);
				intent.putExtra("URL", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				try {
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				} catch (ActivityNotFoundException e) {
					Log.w(TAG, "Nothing available to handle " + intent);
				}
			} else {
				Log.i(TAG, "此新闻稿件中没有视频信息");

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				Log.i(TAG, "点击查看新闻详情页");
				bundle.putString("imageUrl", imageUrl);
				Log.i(TAG, "在新闻列表中查看某个新闻的imageUrl====" + imageUrl);
				bundle.putString("columnId", columnId);
				// The detail screen learns it was opened from search results whenever keywords are
				// set.
				boolean isSearchResult = false;
				if (mKeyWords != null && mKeyWords.size() > 0) {
					isSearchResult = true;
				}
				String extproperty = MapUtils.getString(thisMap, "extproperty");
				if (extproperty != null && !StringUtils.isBlank(extproperty)) {
					// Any occurrence of "integral" inside extproperty marks the click as a score
					// item, and only then is the whole dataList put into the Bundle, which works
					// because ArrayList and HashMap are Serializable.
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
				bundle.putBoolean("isSearchResult", isSearchResult);// 是否是搜索结果
				// totalCounter counts every item including headlines, and currentID is a dataList
				// index, not a list position.
				bundle.putInt("totalCounter", dataList.size());
				bundle.putInt("currentID", currentID);
				bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
				bundle.putInt("thisParentColumnId", thisParentColumnId);
				bundle.putString("thisParentColumnName", thisParentColumnName);
				intent.putExtras(bundle);
				intent.setClass(activity, NewsContentViewActivity.class);

				// Started with request code 201, so the result comes back to that activity's
				// onActivityResult.
				activity.startActivityForResult(intent, 201);
			}
		}
	}

	// 点击图片类稿件
	protected void dealImageItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
		// Uses the same moveToMain check as dealItemClick. The extras differ from the detail
		// screen's: fileId is sent as a string, and the parent column keys are "theParentColumnId"
		// and "theParentColumnName" rather than the "this" prefixed keys.
		int now_state = 0;
		if (myMoveView != null) {
			now_state = myMoveView.getNowState();
		}
		if (myMoveView != null && now_state == 1 || now_state == 2) {
			myMoveView.moveToMain(true);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			Log.i(TAG, "点击查看某一个图片");
			bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
			bundle.putBoolean("isCollect", false);
			bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
			boolean isSearchResult = false;
			if (mKeyWords != null && mKeyWords.size() > 0) {
				isSearchResult = true;
			}
			bundle.putBoolean("isSearchResult", isSearchResult);// 是否是搜索结果
			bundle.putString("columnId", columnId);
			bundle.putInt("theParentColumnId", thisParentColumnId);
			bundle.putString("theParentColumnName", thisParentColumnName);
			bundle.putString("version", MapUtils.getString(thisMap, "version"));
			intent.putExtras(bundle);
			intent.setClass(mContext, ImageViewActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * Uses the same moveToMain check as dealItemClick. A non-empty videoUrl goes to an external
	 * video player, but only when InfoHelper reports a network; otherwise contentUrl opens in the
	 * in-app web view with the same scheme lowercasing as dealItemClick.
	 */
	protected void dealAdItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
		int now_state = 0;
		if (myMoveView != null) {
			now_state = myMoveView.getNowState();
		}
		if (myMoveView != null && now_state == 1 || now_state == 2) {
			myMoveView.moveToMain(true);
		} else {

			String url = MapUtils.getString(thisMap, "contentUrl");
			String videoUrl = MapUtils.getString(thisMap, "videoUrl");
			Log.i(TAG, "要播放的url====" + videoUrl);
			if (videoUrl != null && !videoUrl.equals("")) {
				Log.i(TAG, "广告稿件中有视频资源");
				if (InfoHelper.checkNetWork(mContext)) {
					Log.i(TAG, "开始播放视频了");
					Uri uri = Uri.parse(videoUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setType("video/*");
					// setDataAndType sets the URI and the MIME type together, replacing what
					// setType set just above.
					intent.setDataAndType(uri, "video/*");
					try {
						// Request code 202; a toast tells the user when no installed app can play
						// the video.
						activity.startActivityForResult(intent, 202);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				}
			} else {// 广告内容是以文章形式显示
				Log.i(TAG, "广告稿件中没有视频资源");
				if (url.startsWith("HTTP://")) {
					url = "http" + url.substring(4);
				} else if (url.startsWith("HTTPS://")) {
					url = "https" + url.substring(5);
				}
				Intent intent = new Intent(activity, InnerWebView.class);
				intent.putExtra("URL", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				try {
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				} catch (ActivityNotFoundException e) {
					Log.w(TAG, "Nothing available to handle " + intent);
				}
			}

		}
	}

	/**
	 * Also writes is2Gor3G as a side effect. Any exception leaves result false: no active network
	 * makes info null, and a non-wifi network whose getExtraInfo is null throws before the field
	 * is set to true.
	 */
	public boolean getNetType(Context context) {
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info.getTypeName().toLowerCase().equalsIgnoreCase("wifi")) {
				is2Gor3G = false;
			} else {
				info.getExtraInfo().toLowerCase();
				is2Gor3G = true;
			}
			result = is2Gor3G;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * The size suffixes are added to the image name before the base URL and list or top fragments,
	 * so a finished URL carries two size parameters: BIG for activity rows, Middle for headlines
	 * and SMALL for every other row type.
	 */
	static final String BIG_TYPE_IMAGE = "&size=1";
	static final String SMALL_TYPE_IMAGE = "&size=2";
	static final String Middle_TYPE_IMAGE = "&size=3";

	/**
	 * The keyword is compiled as a regular expression with case-insensitive matching, so regex
	 * metacharacters in it act as syntax. Example: title "Hello World" with keyword "world" yields
	 * "Hello <font color='#ff0000'>World</font>", keeping the title's own casing inside the tag.
	 */
	public static String matcherSearchTitle(String title, String keyword) {
		String content = title;
		String wordReg = "(?i)" + keyword;// 表示忽略大小写
		// 将要处理的源字符串放入正则表达模式中
		Pattern pattern = Pattern.compile(wordReg);
		// 创建匹配器对象
		Matcher matcher = pattern.matcher(content);
		// 创建字符串生成器
		StringBuffer sb = new StringBuffer();
		// 通过循环找到所有和正则表达式匹配的字串.将其替换成新的。
		while (matcher.find()) {
			matcher.appendReplacement(sb, "<font color='#ff0000'>" + matcher.group() + "</font>");
		}
		// 复制源字符串的剩余部分
		matcher.appendTail(sb);
		content = sb.toString();
		Log.i("Utils", content);
		Log.i("Utils", content);
		return content;
	}

	/**
	 * The URI list is static and shared by every listener instance, so each URI fades in only on
	 * its first successful display in the process; later displays appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			// A null bitmap neither animates nor records the URI, so a later successful load of it
			// still fades in.
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay && loadedImage != null) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * 设置搜索关键字，用于标题高亮
	 * 
	 * @param keywords
	 */
	public void setSearchKeyWords(List<String> keywords) {
		// Takes effect on the next bind; it changes title highlighting and the isSearchResult flag
		// sent by the click handlers.
		this.mKeyWords = keywords;
	}

}
