/*
 * Turns a list of article records, each a string-to-string map, into list rows. Each row is a
 * carousel header, a channel subcolumn header, a column icon row, or a layout picked from the
 * record's articleType and bigPic fields. InitTopListIndex splits record indexes into header and
 * body sets, and getCount, getItemViewType and GetListIndex map adapter positions onto records,
 * shifted by columnStyle and topArticleNum. getView gets the row type, reuses or inflates a
 * holder, binds text and Glide images, and wires clicks to the deal methods, which report a click
 * event and start a screen. Static flags isChecked, is2Gor3G and fontStyle are shared by every
 * instance, while isRel, tag and isBigMode carry over from one bound row to the next.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.activity.SeeListItemDetailActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.FocusData;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.bean.Weather;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReadStatusHelper;
import com.quavanex.xhbycm.common.RegexStringUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.BallotActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.PoliticalSituationArticleActivity;
import com.quavanex.xhbycm.firstissue.XHSpecialActivity;
import com.quavanex.xhbycm.view.ChannelHeaderView;
import com.quavanex.xhbycm.view.DynamicHeightImageView;
import com.quavanex.xhbycm.view.HeaderView;
import com.quavanex.xhbycm.view.LocHeaderView;
import com.quavanex.xhbycm.view.NewHeaderView;
import com.quavanex.xhbycm.view.PoliticalSituationHeaderView;
import com.quavanex.xhbycm.view.SelfadaptionImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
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

public class NewsAdapter extends ArrayAdapter<HashMap<String, String>> {
    private static final String TAG                   = "NewsAdapter";

    private static final int    TYPE_BIG              = 0;

    private static final int    TYPE_L2R1             = 2;

    private static final int    TYPE_L1R2             = 1;

    /**
     * Static and shared by every adapter instance. While false, each image slot starts a network
     * load as soon as it has a name. While true, loading also depends on is2Gor3G, and a true
     * is2Gor3G leaves placeholders or default pictures in place of downloads.
     */
    public static boolean       isChecked             = false;

    /**
     * Static and shared; written by the constructor and by getNetType. Binding reads it only
     * inside the isChecked branches, so it has no effect on images while isChecked is false.
     */
    public static boolean       is2Gor3G              = false;

    /**
     * Static typeface switch read at bind time: 0 applies Typeface.DEFAULT, 1 applies the
     * application typeface (or an asset font for TYPE_3 rows), and any other value leaves the
     * views' typefaces as they already are. Every constructor call resets it to -1.
     */
    public static int           fontStyle             = 0;

    public static final String  BIG_TYPE_IMAGE        = "";

    public static final String  Middle_TYPE_IMAGE     = "";

    public static final String  SMALL_TYPE_IMAGE      = "";

    private LayoutInflater      inflater              = null;

    /**
     * Backing records for the rows. getCount, getItem, getItemViewType and getView read this
     * field, not the superclass store, so replacing it through setData or setChannelData changes
     * what the list shows.
     */
    private ArrayList<HashMap<String, String>> dataList = null;

    /**
     * Collects the records placed into the carousel while TYPE_1 rows are bound; handed out by
     * getTopData.
     */
    private ArrayList<HashMap<String, String>> topDataList = null;

    /**
     * Server prefix from the application, put in front of any image name that contains no "http"
     * substring, so a name "/pic/a.jpg" is loaded from pubServer followed by "/pic/a.jpg".
     */
    private String              pubServer             = null;

    private ReaderApplication   readApp               = null;

    /**
     * Completed in the constructor as "&size=", then the NewsListTopImageSize string resource,
     * then "&resolution=" and the application's screen resolution.
     */
    private String              imageTopSize          = "&size=";

    /**
     * Set by setFromSearch. When true, activity rows hide their picture, status, entry count,
     * title and time, and TYPE_12 rows hide the photo.
     */
    private boolean             isFromSearch;

    /**
     * Parsed from each bound record's isRel value and left unchanged when that value is blank, so
     * a record without one uses the mode of the record bound before it. 0 takes the tag from
     * "tag", 1 from the last segment of "colName"; other values leave tag as it was.
     */
    private int                 isRel                 = 0;

    /**
     * Last computed tag text. Shared across rows like isRel, so it keeps the previous row's text
     * whenever isRel is neither 0 nor 1.
     */
    private String              tag                   = "";

    /**
     * Side-show view handed to header views and passed on to the special and ballot screens. While
     * its getNowState() is 1 or 2, every click handler calls moveToMain(true) instead of opening
     * anything.
     */
    private HomeSideShowView    myMoveView;

    /**
     * When true, dealItemClick adds focusData to the detail bundle under "myfocusData"; set
     * through setIsMyFocus and setFocusDataInfo.
     */
    private boolean             isMyFocus             = false;

    private FocusData           focusData;

    /**
     * Recomputed on each dealItemClick from whether the record's extproperty contains "integral".
     * When true, the whole dataList is serialized into the bundle.
     */
    private boolean             isScore;

    /**
     * Set in getItemViewType from the record's bigPic value and left unchanged when bigPic is
     * blank. A value of 1 turns TYPE_2, TYPE_5, TYPE_6 and TYPE_11 into their big variants.
     * getView calls getItemViewType first for the same position, so its binding reads the value
     * that call just left here to choose the image field order.
     */
    private int                 isBigMode             = 0;

    /**
     * Returned by getViewTypeCount. ListView requires every value from getItemViewType to lie
     * between 0 and this count minus one; the largest type value below is 18, so the count must
     * stay above it.
     */
    final int                   VIEW_COUNTER          = 19;

    /**
     * Position 0 whenever a carousel or a 205-style header is present.
     */
    final int                   TYPE_1                = 0;                                                 // 头部轮播图

    /**
     * Default row for any articleType not matched in getItemViewType, and also the value returned
     * for a position that maps before the first record.
     */
    final int                   TYPE_2                = 1;

    /**
     * Returned for both articleType "7" and articleType "72".
     */
    final int                   TYPE_3                = 2;                                                 // 活动和调查

    /**
     * Returned for articleType "8"; its rows open through dealAdItemClick.
     */
    final int                   TYPE_4                = 3;                                                 // 广告

    /**
     * Returned for articleType "4"; bound exactly like TYPE_2 but opened through dealAdItemClick.
     */
    final int                   TYPE_5                = 4;

    /**
     * Returned for articleType "1"; shows up to three pictures taken from pic0, pic1 and pic2.
     */
    final int                   TYPE_6                = 5;                                                 // 图片集

    /**
     * Returned for articleType "3"; its rows open through dealSpecial.
     */
    final int                   TYPE_7                = 6;                                                 // 专题

    /**
     * Returned for articleType "68"; its rows open through dealBallot.
     */
    final int                   TYPE_8                = 7;                                                 // 投票列表样式

    /**
     * Returned for articleType "70".
     */
    final int                   TYPE_9                = 8;                                                 // 积分商城

    /**
     * Returned for articleType "71".
     */
    final int                   TYPE_10               = 9;                                                 // 景点

    /**
     * Returned for articleType "6"; its rows open through dealLive.
     */
    final int                   TYPE_11               = 10;                                                // 直播

    /**
     * Returned at position 0 for style 209 without top articles, or at position 1 for styles 209
     * and 205 with top articles.
     */
    final int                   TYPE_SUBCOLUMN        = 11;                                                // 子栏目头部

    final int                   TYPE_12               = 12;                                                // 政情

    /**
     * Big-picture row bound into a Holder; its click route depends on the record's articleType.
     */
    final int                   TYPE_13               = 13;

    /**
     * Position 0 for style 210; a DynamicHeightImageView showing the current column's image.
     */
    final int                   TYPE_COLUMN_ICON      = 14;

    /**
     * Big variants are numbered out of declaration order: TYPE_2_BIG 15, TYPE_11_BIG 16,
     * TYPE_6_BIG 17, TYPE_5_BIG 18. A new type needs a distinct value below VIEW_COUNTER.
     */
    final int                   TYPE_2_BIG              = 15;

    final int                   TYPE_5_BIG              = 18;

    final int                   TYPE_11_BIG              = 16;

    final int                   TYPE_6_BIG              = 17;

    /**
     * Fades each image URI in on its first completed load; built in the constructor.
     */
    private ImageLoadingListener animateFirstListener = null;

    private int                 topNum                = 0;

    private View                emptyView;

    /**
     * Overwritten by getItemViewType with each type it matches; getView works from its own local
     * result. When a position maps past the end of dataList, getItemViewType returns this field's
     * previous value unchanged.
     */
    public int                  type;

    /**
     * Body row index to dataList index for every record not shown in the carousel; filled by
     * InitTopListIndex. Declared as a raw List, so reads cast to Integer.
     */
    private List                arrForIndex           = new ArrayList<Integer>();

    /**
     * dataList indexes shown in the carousel; always the first topArticleNum indexes, counting up
     * from 0.
     */
    private List<Integer>       topArticleListIndex   = new ArrayList<Integer>();

    private boolean             isFromVideo           = false;

    private boolean             isFromMaintain        = false;

    /**
     * Search keywords from setSearchKeyWords. When non-empty, most row types inflate
     * search_listview_item with only title and time views, titles are highlighted as HTML, and the
     * detail screens are told the item is a search result.
     */
    private List<String>        mKeyWords             = null;

    /**
     * Columns passed into the ChannelHeaderView when a TYPE_SUBCOLUMN row is first created.
     */
    private ArrayList<Column>   itemColumns           = new ArrayList<Column>();
    private String              iconUrl;

    /**
     * The view last created for a TYPE_COLUMN_ICON row; binding loads the column image into this
     * field rather than into convertView.
     */
    private DynamicHeightImageView columnIconImage;

    /**
     * Set by hiddenTopViewpager and isMainView. When true, a newly built NewHeaderView gets a dark
     * background, the application's mainViewRatio and the vignetting drawable, and carousel slots
     * with no image get no default picture.
     */
    private boolean             isMainView;

    /**
     * Rebuilt on every TYPE_1 bind with one ImageView per carousel record and handed to the header
     * view; public, so callers can read the latest set.
     */
    public List<ImageView>      imageViews;

    /**
     * Carousel titles aligned index for index with imageViews; handed to HeaderView and
     * LocHeaderView.
     */
    public String[]             pagetitles;

    /**
     * One map per carousel record holding title, countClick, relative time and tag; handed to
     * NewHeaderView.
     */
    private ArrayList<HashMap<String, String>> pageData;
    /**
     * Set by setWeatherData together with isDay and passed into a LocHeaderView only when that
     * view is created, so later calls do not reach an existing header.
     */
    private Weather             weatherResult;
    private boolean             isDay;

    /**
     * Set from extproperty's specialnodeid in dealPoliticalSituation; a blank value shows a toast
     * instead of opening the article.
     */
    private String              politicalsituationId;

    /**
     * Full image URL most recently loaded by a TYPE_12 row; the click handler reads it when
     * clicked, not when bound.
     */
    private String              psImageUrl;

    /**
     * Starts as the query fragment "&columnId=" and gets the numeric id appended in the
     * constructor, so id 12 gives "&columnId=12"; sent to the detail screens as "columnId".
     */
    private String              columnId              = "&columnId=";

    public int                  currentID;

    private String              specialnodeid;

    /**
     * Filled from the record's extproperty in dealBallot. Because these are fields rather than
     * locals, they hold the last values parsed.
     */
    private int                 votenodeid;

    private int                 votetype;

    /**
     * Column path reported with each click event and sent to the detail screens; taken from
     * currentColumn, or from the parent name when no column is given.
     */
    private String              fullNodeName;

    /**
     * Raw column id given to ChannelHeaderView when the subcolumn row is created.
     */
    private int                 channelParentColumnId;

    private int                 thisParentColumnId    = 0;

    private String              thisParentColumnName  = "";

    /**
     * String resource; the value "yes" selects NewHeaderView over HeaderView for the carousel,
     * both when creating the row and when casting a reused one.
     */
    private String              isNewHeaderView;

    /**
     * Carousel size. It comes from the caller, is forced to 0 for styles 210 and 205, and is then
     * lowered by InitTopListIndex to the number of records available.
     */
    private int                 topArticleNum;

    /**
     * Column being shown. Several branches compare its getColumnStyle() with 205, 108 and 210, and
     * dealPoliticalSituation, dealAdItemClick and TYPE_COLUMN_ICON binding call its getters
     * without a null check.
     */
    private Column              currentColumn;
    final String                COLUMTYPE_IMAGE       = "NewsImagePage";

    /**
     * Column passed to PoliticalSituationHeaderView when the 108-style header is created.
     */
    private Column              goPSListColumn;

    /**
     * Activity used to start screens, reach the application and drive Glide; this is the parent
     * activity when the given one is embedded in another.
     */
    Activity                    activity;

    /**
     * The activity exactly as given, used for inflating, resources, toasts and network checks.
     */
    Context                     mContext;

    /**
     * Data index, as a string, of an ended activity row recorded during binding; empty until one
     * is found.
     */
    private String              endActivity           = "";

    private SharedPreferences   fontStyleMsg;

    private File                fontfile;

    /**
     * Compared with String.valueOf(columnStyle), so it matches exactly when columnStyle is 209.
     */
    final String COLUMSTYLE_CHANNEL   = String.valueOf(209);

    /**
     * Matches exactly when columnStyle is 205, by the same string comparison.
     */
    final String LOCATION_CHANNEL   = String.valueOf(205);

    /**
     * Fixed at construction and drives position mapping and layout choice: 210 adds an icon row,
     * 209 and 205 add header rows, 203 picks the video layout and 202 the image layout.
     */
    private int columnStyle;

    /**
     * Stores the list and column context, sets topArticleNum by style, builds the image query
     * fragments and finally builds the carousel and body indexes. Nothing later changes
     * columnStyle, so it decides getCount and getItemViewType for the adapter's whole life.
     */
    public NewsAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId,
            String iParentName, int topArticleNum, int columnId, int columnStyle, Column nowColumn) {
        // Resource id 0 is passed because getView builds every row itself; the superclass holds
        // the same list object as dataList.
        super(activity, 0, dataList);
        this.columnStyle = columnStyle;
        if(COLUMTYPE_IMAGE.equals(columnStyle)){
            topArticleNum = 0;
        }

        if(COLUMSTYLE_CHANNEL.equals(String.valueOf(columnStyle))){
            Log.i(TAG, "columnStyle:" + columnStyle);
        }
        // When the activity is embedded in a parent, the parent is used for starting screens and
        // reaching the application.
        this.activity = activity.getParent() == null ? activity : activity.getParent();
        mContext = (Context) activity;
        inflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        // Resets a static flag of the side-show activity each time an adapter is built.
        HomeSideShowActivity.isMainView = false;
        // Styles 210 and 205 never put top articles into a carousel, so their header count is
        // zeroed before the indexes are built.
        if(210==columnStyle || LOCATION_CHANNEL.equals(String.valueOf(columnStyle))){
            this.topArticleNum = 0;
        }else{
            this.topArticleNum = topArticleNum;
        }

        // The application supplies pubServer, the screen resolution, the main view ratio, the
        // typeface and the click event submitter used throughout.
        readApp = (ReaderApplication) this.activity.getApplication();
        pubServer = readApp.pubServer;
        this.thisParentColumnId = iParentId;
        this.thisParentColumnName = iParentName;
        this.channelParentColumnId = columnId;
        this.columnId = this.columnId + columnId;
        this.imageTopSize = this.imageTopSize + mContext.getString(R.string.NewsListTopImageSize)+"&resolution="+readApp.screenResolution;

        isNewHeaderView = mContext.getString(R.string.isNewHeaderView);

        animateFirstListener = new AnimateFirstDisplayListener();

        // The Universal Image Loader instance is a process-wide singleton, so this allows or
        // blocks its network downloads for every user of it, based on connectivity at
        // construction.
        ImageLoader.getInstance().denyNetworkDownloads(!HTTPUtils.isOnline(mContext));

        is2Gor3G = NewsAdapter.getNetType(mContext);

        is2Gor3G = true;
        Log.i(TAG, "is2Gor3G===" + is2Gor3G);
        // Needs dataList and topArticleNum set above; it also clamps topArticleNum to the records
        // actually available.
        InitTopListIndex();
        this.fontStyleMsg = activity.getSharedPreferences("fontSytleMsg", android.content.Context.MODE_PRIVATE);

        // Static, so resetting it here affects rows bound by every other adapter instance as well.
        fontStyle = -1; 
        currentColumn = nowColumn;
        Log.i(TAG, "currentColumn===" + currentColumn);
        // Without a column, the parent column name stands in as the path reported on clicks.
        if(currentColumn != null){
            fullNodeName = currentColumn.getFullNodeName();
        }else{
            fullNodeName = thisParentColumnName;
        }
        topDataList = new ArrayList<HashMap<String, String>>();
    }

    /**
     * Same as the main constructor with columnStyle 0, so none of the style-specific header or
     * icon rows apply.
     */
    public NewsAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId,
            String iParentName, int topArticleNum, int columnId, Column nowColumn) {
        this(activity, dataList, iParentId, iParentName, topArticleNum, columnId, 0, nowColumn);
    }

    /**
     * Passes no top articles and hands columnId in as both the column id and the columnStyle, so
     * the style checks compare against the id value.
     */
    public NewsAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId,
            String iParentName, int columnId, Column nowColumn) {
        this(activity, dataList, iParentId, iParentName, 0, columnId, columnId, nowColumn);
    }

    public void setMyMoveView(HomeSideShowView myView) {
        this.myMoveView = myView;
    }

    /**
     * Makes TYPE_2 and TYPE_5 rows use the video layout and skip the abstract; also read by
     * TYPE_10 typeface selection.
     */
    public void setFormVideo(boolean isFormVideo) {
        this.isFromVideo = isFormVideo;
    }

    /**
     * Selects the maintain layout and alternating background colours for TYPE_2 and TYPE_5 rows.
     */
    public void setFromMaintain(boolean isFromMaintain) {
        this.isFromMaintain = isFromMaintain;
    }

    /**
     * Only a ChannelHeaderView created after this call sees the new columns.
     */
    public void setChannelColumns(ArrayList<Column> channelItemColumns) {
        this.itemColumns = channelItemColumns;
    }

    public void setPSListColumn(Column psColumn) {
        goPSListColumn = psColumn;
    }

    public void setFromSearch(boolean is) {
        this.isFromSearch = is;
    }

    public void setWeatherData(boolean isDay, Weather weatherResult) {
        this.isDay = isDay;
        this.weatherResult = weatherResult;
    }

    /**
     * Takes the first min(dataList.size(), topArticleNum) indexes as carousel records and every
     * other index, in order, as a body row. With 10 records and topArticleNum 3 the carousel gets
     * [0,1,2] and the body [3..9]; with 2 records and topArticleNum 5 the carousel gets [0,1] and
     * topArticleNum drops to 2, so a later call cannot raise it again. Needs dataList non-null.
     */
    public void InitTopListIndex() {

        // Both lists are cleared first so a repeated call rebuilds them rather than appending.
        topArticleListIndex.clear();
        arrForIndex.clear();
        for (int j = 0; j < dataList.size() && topArticleListIndex.size() != topArticleNum; j++) {
            topArticleListIndex.add(new Integer(j));
        }

        // Clamp: the count now equals how many records actually went to the carousel.
        this.topArticleNum = topArticleListIndex.size();

        // 取得正常列表的索引
        Set<Integer> st = new HashSet<Integer>();

        // Copies the carousel indexes into a set so the membership check below is a hash lookup.
        Iterator<Integer> itTop = topArticleListIndex.iterator();
        while (itTop.hasNext()) {
            Integer intvalue = (Integer) itTop.next();
            st.add(new Integer(intvalue));
        }

        // 建立普通列表到数据源的索引
        Iterator<HashMap<String, String>> it;
        // Walks every dataList position and skips those in the set, so body indexes stay in
        // ascending order.
        int nIndex = 0;
        it = dataList.iterator();
        while (it.hasNext()) {
            it.next();
            if (false == st.contains(nIndex)) {
                arrForIndex.add(new Integer(nIndex));
            }
            nIndex++;
        }
    }

    /**
     * Returns the dataList index of the nth carousel record, or -1 when n is at or past the
     * carousel size; with a carousel of [0,1,2], n 2 gives 2 and n 3 gives -1.
     */
    public int GetTopIndex(int nIndex) {
        if (topArticleListIndex.size() <= nIndex) {
            return -1;
        }
        return topArticleListIndex.get(nIndex).intValue();
    }

    /**
     * Turns a body position, already reduced by the carousel offset, into a dataList index. Style
     * 210 returns it unchanged. Styles 209 and 205 bypass arrForIndex: with no top articles the
     * header occupies position 0, so 3 gives 2; with top articles the value is returned as is.
     * Other styles look it up in arrForIndex, so with a body of [3..9], 4 gives 7 and 7 or more
     * gives -1.
     */
    public int GetListIndex(int nIndex) {
        if(210 != columnStyle){
            if(COLUMSTYLE_CHANNEL.equals(String.valueOf(columnStyle)) || LOCATION_CHANNEL.equals(String.valueOf(columnStyle))){
                if(topArticleNum == 0){

                    return nIndex-1;
                }else{

                    return nIndex;
                }
            }

            if (nIndex >= arrForIndex.size()) {
                return -1;
            }
            return (Integer) arrForIndex.get(nIndex);
        }else{
            return nIndex;
        }
    }

    /**
     * Affects header choice and click extras from the next bind on; header views already created
     * keep the column they were built with.
     */
    public void UpdateCurrentColumn(Column nowColumn){
        this.currentColumn = nowColumn;
    }

    /**
     * Works in three steps: get the row type for the position, reuse the holder from convertView's
     * tag or build the view and its holder, then bind the record and attach a click listener. Body
     * rows find their record through GetListIndex(position - nCnt), or position - 1 for style 210.
     * For a plain style with three top articles and ten records, position 5 gives GetListIndex(4),
     * which is record 7.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCache viewCache = null;
        ViewCacheHeadLine viewCacheHeadLine = null;
        ViewNewCacheHead viewNewCacheHead = null;
        ViewLocCacheHead viewLocCacheHead = null;
        ActivityItemViewCache viewActivityItemCache = null;
        int i = 0;
        AdViewCache adCache = null;
        ImageItemViewCache imageItemCache = null;
        BallotItemViewCaceh ballotItemCache = null;
        IntgralMallItemViewCache intgralMallItemCache = null;
        ViewSpotItemViewCache viewspotItemCache = null;
        PoliticalSituationViewCache politicalSituationItemCache = null;
        Holder holder = null;

        final HashMap<String, String> thisMap;
        String imageUrl = "";
        // 1 when a carousel occupies position 0, so body positions are shifted down by one before
        // lookup.
        final int nCnt = topArticleNum > 0 ? 1 : 0;

        // Click route for TYPE_13 rows; stays 1 unless the record carries an articleType.
        int style = 1;

        // Also updates isBigMode from this record, which the binding code below relies on.
        int type = getItemViewType(position);
        // A recycled view without a tag, such as the column icon view, falls through to creation,
        // so a fresh icon view is built on each call.
        if (convertView != null && convertView.getTag() != null) {
            switch (type) {
                // The header holder class depends on the column style and isNewHeaderView, tested
                // in the same order as at creation, so the cast matches the tag stored then.
                case TYPE_1:
                    if (currentColumn != null && currentColumn.getColumnStyle() == 205){
                        viewLocCacheHead = (ViewLocCacheHead) convertView.getTag();
                    }else{
                        if(currentColumn != null && currentColumn.getColumnStyle() == 108){
                            // Only the cast is done; binding skips the 108 style, so this holder
                            // is not used afterwards.
                            ViewPSCacheHead viewPsCacheHead = (ViewPSCacheHead) convertView.getTag();
                        }else{
                            if(isNewHeaderView != null && isNewHeaderView.equals("yes")){
                                viewNewCacheHead = (ViewNewCacheHead) convertView.getTag();
                            }else{
                                viewCacheHeadLine = (ViewCacheHeadLine) convertView.getTag();
                            }

                        }
                    }
                    break;
                case TYPE_2:
                case TYPE_5:
                    viewCache = (ViewCache) convertView.getTag();
                    break;
                case TYPE_3:
                    viewActivityItemCache = (ActivityItemViewCache) convertView.getTag();
                    break;
                case TYPE_4:
                    adCache = (AdViewCache) convertView.getTag();
                    break;
                case TYPE_6:
                    imageItemCache = (ImageItemViewCache) convertView.getTag();
                    break;
                case TYPE_7:
                    viewCache = (ViewCache) convertView.getTag();
                    break;
                case TYPE_8:
                    ballotItemCache = (BallotItemViewCaceh) convertView.getTag();
                    break;
                case TYPE_9:
                    intgralMallItemCache = (IntgralMallItemViewCache) convertView.getTag();
                    break;
                case TYPE_10:
                    viewspotItemCache = (ViewSpotItemViewCache) convertView.getTag();
                    break;
                case TYPE_11:
                    viewCache = (ViewCache) convertView.getTag();
                    break;

                case TYPE_11_BIG:
                	viewCache = (ViewCache) convertView.getTag();
                	break;
                	
                case TYPE_SUBCOLUMN:
                    ViewCacheHeadChannel viewCacheChannelHead = (ViewCacheHeadChannel) convertView.getTag();
                    break;
                case TYPE_12:
                    politicalSituationItemCache = (PoliticalSituationViewCache) convertView.getTag();
                    break;
                case TYPE_13:
                	holder = (Holder) convertView.getTag();
                    break;
                case TYPE_2_BIG:
                case TYPE_5_BIG:
                    viewCache = (ViewCache) convertView.getTag();
                    break;
                case TYPE_6_BIG:
                	imageItemCache = (ImageItemViewCache) convertView.getTag();
            		break;
            }
        }
        else {
            // Creates the view and its holder once per recycled slot; the holder is saved as the
            // view's tag so later calls skip the findViewById lookups.
            switch (type) {
                case TYPE_1:
                    if (currentColumn != null && currentColumn.getColumnStyle() == 205){
                        // The location header gets the weather data and day flag only here, at
                        // creation.
                        convertView = new LocHeaderView(mContext, thisParentColumnId, thisParentColumnName, this.columnId, currentColumn, readApp, isDay, weatherResult);
                        viewLocCacheHead = new ViewLocCacheHead();
                        viewLocCacheHead.locheaderView = (LocHeaderView) convertView;
                        convertView.setTag(viewLocCacheHead);
                    }else{
                        if(currentColumn != null && currentColumn.getColumnStyle() == 108){
                            // Built from the whole dataList and the column set through
                            // setPSListColumn; binding does not update it on reuse.
                            convertView = new PoliticalSituationHeaderView(mContext,dataList,readApp,thisParentColumnId, goPSListColumn);
                            ViewPSCacheHead viewPsCacheHead = new ViewPSCacheHead();
                            viewPsCacheHead.psHeaderView = (PoliticalSituationHeaderView) convertView;
                            convertView.setTag(viewPsCacheHead);
                        }else{
                            if(isNewHeaderView != null && isNewHeaderView.equals("yes")){
                                convertView = new NewHeaderView(mContext, imageViews, pageData, dataList, thisParentColumnId, thisParentColumnName, this.columnId, topArticleNum, myMoveView,topArticleListIndex,currentColumn);
                                viewNewCacheHead = new ViewNewCacheHead();
                                viewNewCacheHead.newHeaderView = (NewHeaderView) convertView;
                                // Default header ratio; a main-view header replaces it just below
                                // with the application's ratio.
                                viewNewCacheHead.newHeaderView.setRatio(1.3333);
                                convertView.setTag(viewNewCacheHead);
                                if(isMainView){//判断是首页头部视图显示比例还是子页面头部显示比例
                                    viewNewCacheHead.newHeaderView.isDarkBackGround(true);
                                    viewNewCacheHead.newHeaderView.setRatio(readApp.mainViewRatio);
                                    viewNewCacheHead.newHeaderView.setVignetResource(R.drawable.vignetting2);
                                }
                            }else{
                                convertView = new HeaderView(mContext, imageViews, pagetitles, dataList, thisParentColumnId, thisParentColumnName, this.columnId, topArticleNum, myMoveView,topArticleListIndex,currentColumn);
                                viewCacheHeadLine = new ViewCacheHeadLine();
                                viewCacheHeadLine.headerView = (HeaderView) convertView;
                                convertView.setTag(viewCacheHeadLine);
                            }

                        }
                    }
                    break;
                case TYPE_2:
                case TYPE_5:
                    // Layout order for these types: search results first, then video (isFromVideo
                    // or style 203), then maintain, then the style 202 image layout, then the
                    // standard news row. The chosen layout fixes which holder fields stay null.
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    }
                    else if (isFromVideo || columnStyle == 203) {
                        convertView = inflater.inflate(R.layout.video_listview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.video_item_title);
                        viewCache.imageView = (ImageView) convertView.findViewById(R.id.video_imageView);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.video_time);
                        convertView.setTag(viewCache);
                    }
                    else if (isFromMaintain) {
                        convertView = inflater.inflate(R.layout.maintain_listview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.fix_listview_title);
                        viewCache.imageView = (ImageView) convertView.findViewById(R.id.fix_listview_image);
                        viewCache.abstractView = (TextView) convertView.findViewById(R.id.fix_listview_fee);
                        convertView.setTag(viewCache);
                    }else if(columnStyle == 202){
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
                        viewCache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);

                        viewCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        viewCache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        viewCache.station = (View) convertView.findViewById(R.id.new_station);
                        
                        convertView.setTag(viewCache);
                    }
                    break;
                case TYPE_3:
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewActivityItemCache = new ActivityItemViewCache();
                        viewActivityItemCache.news_item_title = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewActivityItemCache.activity_start_end_time = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    }else{
                        convertView = inflater.inflate(R.layout.activitylist_item, parent, false);
                        viewActivityItemCache = new ActivityItemViewCache();
                        viewActivityItemCache.imageView_top = (ImageView) convertView.findViewById(R.id.imageView_top);
                        viewActivityItemCache.news_item_title = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewActivityItemCache.activity_start_end_time = (TextView) convertView.findViewById(R.id.activity_start_end_time);
                        viewActivityItemCache.end_line = (TextView) convertView.findViewById(R.id.end_line);
                        viewActivityItemCache.end_assist = (TextView) convertView.findViewById(R.id.end_assist);
                        viewActivityItemCache.activity_status = (TextView) convertView.findViewById(R.id.activity_status);
                        viewActivityItemCache.number_entries = (TextView) convertView.findViewById(R.id.number_entries);
                        convertView.setTag(viewActivityItemCache);
                    }

                    break;
                case TYPE_4:
                    // The ad row has no search variant, so keyword searches still use the ad
                    // layout.
                    convertView = inflater.inflate(R.layout.store_ad_item, parent, false);
                    adCache = new AdViewCache();
                    adCache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);

                    adCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                    adCache.image1 = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
                    adCache.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                    convertView.setTag(adCache);

                    break;
                case TYPE_6:
                case TYPE_6_BIG:
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        imageItemCache = new ImageItemViewCache();
                        imageItemCache.image_title = (TextView) convertView.findViewById(R.id.news_item_title);
                        imageItemCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    } else {
                        // TYPE_6 and TYPE_6_BIG share one holder class; only the layout file
                        // differs.
                        if(TYPE_6 == type){
                            convertView = inflater.inflate(R.layout.imagelistview_item, parent, false);
                        }else{
                            convertView = inflater.inflate(R.layout.xinhua_imagelist_big, parent, false);
                        }
                        imageItemCache = new ImageItemViewCache();
                        imageItemCache.image_title = (TextView) convertView.findViewById(R.id.imagelist_tv);
                        imageItemCache.imagelist_image1 = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
                        imageItemCache.imagelist_image2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
                        imageItemCache.imagelist_image3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
                      
                        imageItemCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        imageItemCache.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);

                        imageItemCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        
                        imageItemCache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        imageItemCache.station = (LinearLayout) convertView.findViewById(R.id.image_station);
                        convertView.setTag(imageItemCache);
                    }

                    break;
                case TYPE_7:
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    } else {
                        convertView = inflater.inflate(R.layout.newslistview_item_special, parent, false);

                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        viewCache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        viewCache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        viewCache.station = (View) convertView.findViewById(R.id.station);
                        viewCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        convertView.setTag(viewCache);
                    }

                    break;
                case TYPE_8:
                    // Ballot, points-mall and subcolumn rows also have no search variant.
                    convertView = inflater.inflate(R.layout.ballotlistview_item, parent, false);
                    ballotItemCache = new BallotItemViewCaceh();
                    ballotItemCache.ballotImageView = (ImageView) convertView.findViewById(R.id.ballot_imageView_top);
                    ballotItemCache.ballotTitleView = (TextView) convertView.findViewById(R.id.ballot_item_title);
                    ballotItemCache.ballotAbstractView = (TextView) convertView.findViewById(R.id.ballot_item_abstract);
                    convertView.setTag(ballotItemCache);

                    break;
                case TYPE_9:
                    convertView = inflater.inflate(R.layout.integralmall_gridview_item, parent, false);
                    intgralMallItemCache = new IntgralMallItemViewCache();
                    intgralMallItemCache.IntgralMallHotSign = (Button) convertView.findViewById(R.id.integralmall_griditem_hotsign);
                    intgralMallItemCache.IntgralMallImage = (ImageView) convertView.findViewById(R.id.integralmall_griditem_image);
                    intgralMallItemCache.IntgralMallTitle = (TextView) convertView.findViewById(R.id.integralmall_griditem_title);
                    intgralMallItemCache.IntgralMallScore = (TextView) convertView.findViewById(R.id.integralmall_griditem_integral);
                    intgralMallItemCache.IntgralMallSurplus = (TextView) convertView.findViewById(R.id.integralmall_griditem_surplus);
                    convertView.setTag(intgralMallItemCache);

                    break;
                case TYPE_10:
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewspotItemCache = new ViewSpotItemViewCache();
                        viewspotItemCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewspotItemCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    } else {
                        convertView = inflater.inflate(R.layout.newslistview_item_viewspot, parent, false);
                        viewspotItemCache = new ViewSpotItemViewCache();
                        viewspotItemCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewspotItemCache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        viewspotItemCache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        viewspotItemCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        viewspotItemCache.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        viewspotItemCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        viewspotItemCache.discount = (TextView) convertView.findViewById(R.id.tv_newsitem_discount);
                        viewspotItemCache.position = (TextView) convertView.findViewById(R.id.tv_newsitem_position);
                        convertView.setTag(viewspotItemCache);
                    }
                    break;
                case TYPE_11:
                case TYPE_11_BIG:

                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    } else {
                        if(TYPE_11 == type){
                            convertView = inflater.inflate(R.layout.newslistview_item, parent, false);
                        }else{
                            convertView = inflater.inflate(R.layout.xinhua_newlist_big, parent, false);
                        }
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        viewCache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        viewCache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        viewCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        viewCache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        viewCache.station = (View) convertView.findViewById(R.id.new_station);
                        convertView.setTag(viewCache);
                    }
                    break;
                case TYPE_SUBCOLUMN:
                    // The channel header reads itemColumns once here; setChannelColumns after this
                    // does not refresh an existing header.
                    convertView = new ChannelHeaderView(mContext, itemColumns, myMoveView,channelParentColumnId);
                    ViewCacheHeadChannel viewCacheChannelHead = new ViewCacheHeadChannel();
                    viewCacheChannelHead.channelHeaderView = (ChannelHeaderView) convertView;
                    convertView.setTag(viewCacheChannelHead);
                    break;
                case TYPE_12:
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    } else {
                        convertView = inflater.inflate(R.layout.politicalsituation_list, parent, false);

                        politicalSituationItemCache = new PoliticalSituationViewCache();
                        politicalSituationItemCache.pslist_userphoto = (ImageView) convertView.findViewById(R.id.pslist_photo);
                        politicalSituationItemCache.pslist_username = (TextView) convertView.findViewById(R.id.pslist_username);
                        politicalSituationItemCache.pslit_userinfo = (TextView) convertView.findViewById(R.id.pslist_info);
                        politicalSituationItemCache.pslist_text = (TextView) convertView.findViewById(R.id.pslist_text);
                        convertView.setTag(politicalSituationItemCache);
                    }

                    break;
                case TYPE_13:
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        holder = new Holder();
                        holder.textView = (TextView) convertView.findViewById(R.id.news_item_title);
                        holder.time = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    }
                    else {
                        holder = new Holder();
                        // Inflated with a null parent, unlike the other layouts, so the root's
                        // layout parameters from the file are not applied.
                        convertView = inflater.inflate(R.layout.gjdw_imagelist_big1, null);
                        holder.imageView1 = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
                        holder.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        holder.imageView2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
                        holder.imageView3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
                        holder.gridLinearLayout = (RelativeLayout) convertView.findViewById(R.id.grid_linearlayout);
                        holder.textView = (TextView) convertView.findViewById(R.id.image_item_textview);
                        holder.count_pic_tv = (TextView) convertView.findViewById(R.id.count_pic_tv);
                        holder.time = (TextView) convertView.findViewById(R.id.time);
                        holder.readCount_tv = (TextView) convertView.findViewById(R.id.readCount_tv);
                        holder.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        holder.station = (View) convertView.findViewById(R.id.new_station);
                        convertView.setTag(holder);

                    }
                    break;

                case TYPE_COLUMN_ICON:
                    // Each call stores a new view in the field that the binding step loads the
                    // column image into.
                    columnIconImage = new DynamicHeightImageView(mContext);

                    columnIconImage.setHeightRatio(0.4531);
                    columnIconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    convertView = columnIconImage;
                    break;
                case TYPE_2_BIG:
                case TYPE_5_BIG:
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(viewCache);
                    }
                    else {
                        // Both big variants use the xinhua_newlist_big layout with the same holder
                        // fields as the standard row.
                        convertView = inflater.inflate(R.layout.xinhua_newlist_big, parent, false);
                        viewCache = new ViewCache();

                        viewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewCache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        viewCache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        viewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        viewCache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);

                        viewCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        viewCache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        viewCache.station = (View) convertView.findViewById(R.id.new_station);

                        convertView.setTag(viewCache);
                    }
                    break;
            }

        }

        // Binding runs for recycled and new views alike, so every visible field must be set here
        // or it keeps the previous record's content.
        switch (type) {
            case TYPE_1:
                // The location and 108-style headers are fully set up by their constructors, so
                // nothing is rebuilt for them here.
                if(currentColumn != null && (currentColumn.getColumnStyle() == 108 || currentColumn.getColumnStyle() == 205)){
                    break;
                }else{
                    // Fresh lists on every bind; the header view receives them through
                    // updateDataSet after the loop.
                    imageViews = new ArrayList<ImageView>();
                    pagetitles = new String[topArticleNum];
                    pageData = new ArrayList<HashMap<String,String>>();
                    for (int index = 0; index < topArticleNum; index++) {
                        // This local shadows the public field so each listener captures its own
                        // index.
                        final int currentID = GetTopIndex(index);
                        final HashMap<String, String> data = dataList.get(currentID);
                        topDataList.add(data);
                        String tempImageUrl1;
                        // Both branches prefer picBig, then picMiddle, then picSmall.
                        if(isMainView){
                            tempImageUrl1 = MapUtils.getString(data, "picBig");
                            if (StringUtils.isBlank(tempImageUrl1)) {
                                tempImageUrl1 = MapUtils.getString(data, "picMiddle");
                            }
                            if (StringUtils.isBlank(tempImageUrl1)) {
                                tempImageUrl1 = MapUtils.getString(data, "picSmall");
                            }
                        }else{
                            tempImageUrl1 = MapUtils.getString(data, "picBig");
                            if (StringUtils.isBlank(tempImageUrl1)) {
                                tempImageUrl1 = MapUtils.getString(data, "picMiddle");
                            }
                            if (StringUtils.isBlank(tempImageUrl1)) {
                                tempImageUrl1 = MapUtils.getString(data, "picSmall");
                            }
                        }

                        // A blank name becomes null so the checks below treat it as missing.
                        final String tempImageUrl = StringUtils.isBlank(tempImageUrl1) ? null : tempImageUrl1;
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            // With isChecked false the image always loads; otherwise it loads only
                            // while is2Gor3G is false. A main-view carousel leaves missing images
                            // empty instead of showing the default picture.
                            if (isChecked == false) {
                                Log.i(TAG, "TYPE_1===NewsAdapter imageUrl == " + tempImageUrl);
                                if (StringUtils.isBlank(tempImageUrl)) {
                                    if (!isMainView) {
                                        imageView.setImageResource(R.drawable.list_image_default_big);
                                    }
                                }
                                else {
                                    Glide.with(activity)
                                    .load(tempImageUrl)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.list_image_default_big)
                                            .into(imageView);
                                }
                            }
                            else {
                                if (is2Gor3G) {
                                    if (!isMainView) {
                                        imageView.setImageResource(R.drawable.list_image_default_big);
                                    }
                                }
                                else {
                                    if (StringUtils.isBlank(tempImageUrl)) {
                                        if (!isMainView) {
                                            imageView.setImageResource(R.drawable.list_image_default_big);
                                        }
                                    }
                                    else {
                                        Glide.with(activity)
                                        .load(tempImageUrl)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.list_image_default_big)
                                                .into(imageView);
                                    }
                                }
                            }
                        
                        imageView.setScaleType( ImageView.ScaleType.CENTER_CROP);
                        final String headerType = MapUtils.getString(data, "articleType");
                        Log.i("AAA", "AAAAAA-headerType-0:" + (currentColumn == null ? null : currentColumn.getColumnStyle()));
                        // Click routing: articleType "61", compared case-insensitively, opens the
                        // image viewer; otherwise a contentUrl containing "getArticleContent"
                        // opens the article detail and any other contentUrl goes through
                        // dealAdItemClick.
                        if(currentColumn == null || currentColumn.getColumnStyle() != 205 ){// 205栏目不跳转
                        	
                            // 轮播图跳转
                            if (headerType.equalsIgnoreCase("61")) {
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        Log.i("AAA", "AAAAAA-headerType-2:" + headerType);
                                        dealImageItemClick(null, null, data, currentID);
                                    }
                                });
                            }
                            else {
                                // 轮播图文章的跳转路径
                                String contentUrl = MapUtils.getString(data, "contentUrl");
                                if (contentUrl.contains("getArticleContent")) {
                                	
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            Log.i("AAA", "AAAAAA-headerType-4:" + headerType);
                                            dealItemClick(null, null, data, currentID, tempImageUrl);
                                        }
                                    });
                                }
                                else {
                                    // 轮播图广告的跳转路径
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            Log.i("AAA", "AAAAAA-headerType-5:" + headerType);
                                            dealAdItemClick(null, null, data, currentID);
                                        }
                                    });
                                }
                            }
                            
                        }
                        // Added at the same index as its title in pagetitles and its map in
                        // pageData.
                        imageViews.add(imageView);
                        pagetitles[index] = MapUtils.getString(data, "title");
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("title", MapUtils.getString(data, "title"));
                        map.put("countClick", MapUtils.getString(data, "countClick"));
                        // Relative display time computed from the record's publishtime.
                        String tempTime = DateUtils.transRelativeTime(MapUtils.getString(data, "publishtime"));
                        // isRel and tag are fields, so a carousel record with a blank isRel reuses
                        // the mode left by the previously bound record.
                        if (!StringUtils.isBlank(MapUtils.getString(data, "isRel"))) {
                            isRel = Integer.parseInt(MapUtils.getString(data, "isRel"));
                        }
                        if(isRel == 0){
                            tag = MapUtils.getString(data,"tag");
                        }else if(isRel ==1){
                            tag = MapUtils.getString(data,"colName");
                            // Keeps the text after the last "~": "News~Local~City" gives "City";
                            // with no "~", lastIndexOf is -1 and the whole name is kept.
                            tag = tag.substring(tag.lastIndexOf("~")+1);
                        }
                        map.put("time", tempTime);
                        map.put("tag", tag);
                        pageData.add(map);
                    }
                    // Hands the rebuilt lists to whichever header class was created for this
                    // column.
                    if(currentColumn != null && currentColumn.getColumnStyle() == 205){
                        viewLocCacheHead.locheaderView.updateDataSet(imageViews, pagetitles);
                    }else{
                        if(isNewHeaderView != null && isNewHeaderView.equals("yes")){
                            viewNewCacheHead.newHeaderView.updateDataSet(imageViews, pageData);
                        }else{
                            viewCacheHeadLine.headerView.updateDataSet(imageViews, pagetitles);
                        }
                    }
                }
                break;

            case TYPE_2:
            case TYPE_5:
            case TYPE_2_BIG:
            case TYPE_5_BIG:
            	final int currentID;
                // Style 210 shifts by one for the icon row at position 0; every other style maps
                // through GetListIndex.
                if(210==columnStyle){
                    currentID = position-1;
                }else{
                    currentID = GetListIndex(position - nCnt);
                }
                Log.i("AAA", "AAA-city-currentID:" + currentID);
                Log.i("AAA", "AAA-city-dataListsize:" + dataList.size());
                thisMap = dataList.get(currentID);
                String articleTitle1 = MapUtils.getString(thisMap, "title");
                final String publishtime = MapUtils.getString(thisMap, "publishtime");

                final String timedisplay = DateUtils.transRelativeTime(publishtime);

                // Null checks cover layouts without the view; maintain rows, for example, have no
                // time view.
                if (viewCache.timeView != null)
                    viewCache.timeView.setText(timedisplay);

                String readCount = MapUtils.getString(thisMap, "countClick");
                String commentCount = MapUtils.getString(thisMap, "commentCount");

                setViewDispaly(viewCache, true, true, true);

                // Shows countClick followed by a fixed reader suffix.
                if (viewCache.readCountTV != null)
                    viewCache.readCountTV.setText(readCount + "人阅读");

                if (viewCache.commentCountTV != null)
                    viewCache.commentCountTV.setText(commentCount);

                // markString returns the title with the keywords marked up, so it is rendered
                // through Html.fromHtml rather than as plain text.
                if (mKeyWords != null && mKeyWords.size() > 0) {
                    articleTitle1 = RegexStringUtils.markString(mKeyWords, articleTitle1);
                    viewCache.titleView.setText(Html.fromHtml(articleTitle1));
                }
                else {
                    viewCache.titleView.setText(articleTitle1);
                }
                // tagView exists only in the standard and big layouts, whose station divider is
                // shown and hidden together with it.
                if(viewCache.tagView != null){
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if(isRel == 0){
                        tag = MapUtils.getString(thisMap,"tag");
                    }else if(isRel ==1){
                        tag = MapUtils.getString(thisMap,"colName");
                        tag = tag.substring(tag.lastIndexOf("~")+1);
                    }
                    Log.i(TAG, "tag===" + tag);
                    if(!StringUtils.isBlank(tag)){
                        viewCache.tagView.setText(tag);
                        viewCache.tagView.setVisibility(View.VISIBLE);
                        viewCache.station.setVisibility( View.VISIBLE);
                    }else{
                        viewCache.tagView.setVisibility(View.GONE);
                        viewCache.station.setVisibility(View.GONE);
                    }
                }
                // Maintain rows alternate colours by data index, so index 4 is white and index 5
                // takes fix_item; they skip the image step entirely.
                if (isFromMaintain) {
                    // 维修列表隔行换色
                    if (currentID % 2 == 0) {
                        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                    else if (currentID % 2 == 1) {
                        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.fix_item));
                    }
                }
                else {
                	//此处是否为调用大图模式
                	String imageName;
                	// With isBigMode 0 the order is picSmall, picMiddle, picBig, cropped to the
                	// view with the nflogo placeholder; otherwise it is picMiddle, picBig,
                	// picSmall with the large default picture and no crop.
                	if(isBigMode == 0){
                		imageName = MapUtils.getString(thisMap, "picSmall");
                		if (StringUtils.isBlank(imageName)) imageName = MapUtils.getString(thisMap, "picMiddle");
                		if (StringUtils.isBlank(imageName)) imageName = MapUtils.getString(thisMap, "picBig");
                		//普通模式
                		if (!StringUtils.isBlank(imageName)) {
                			if (viewCache.imageView != null){
                				imageName = imageName + "";
                				viewCache.imageView.setVisibility(View.VISIBLE);
                				// A name without "http" anywhere gets pubServer in front. The
                				// placeholder is set before the load so a recycled row never shows
                				// the previous record's picture while loading.
                				if (isChecked == false) {
                					if (imageName.indexOf("http") < 0) {
                						imageUrl = pubServer + imageName;
                					}
                					else {
                						imageUrl = imageName;
                					}
                					viewCache.imageView.setImageResource(R.drawable.nflogo);
                					if (!StringUtils.isBlank(imageUrl)) {
                						Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                						Glide.with(activity)
                						.load(imageUrl)
                                                .centerCrop()
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.nflogo)
                                                .into(viewCache.imageView);
                					}
                				}
                				else {
                					// Under isChecked, a true is2Gor3G skips the download and
                					// leaves the logo.
                					if (is2Gor3G) {
                						viewCache.imageView.setImageResource(R.drawable.nflogo);
                					}
                					else {
                						if (imageName.indexOf("http") < 0) {
                							imageUrl = pubServer + imageName;
                						}
                						else {
                							imageUrl = imageName;
                						}
                						viewCache.imageView.setImageResource(R.drawable.nflogo);
                						if (!StringUtils.isBlank(imageUrl)) {
                							Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                							Glide.with(activity)
                							.load(imageUrl)
                                                    .centerCrop()
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .placeholder(R.drawable.nflogo)
                                                    .into(viewCache.imageView);
                						}
                					}
                				}
                			}
                		} else {
                			// No image name at all: the slot is hidden and reset, so a recycled
                			// row does not keep the old picture.
                			if (viewCache.imageView != null){
                				viewCache.imageView.setVisibility(View.GONE);
                				viewCache.imageView.setImageResource(R.drawable.nflogo);
                			}
                		}
                	}else{
                		imageName = MapUtils.getString(thisMap, "picMiddle");
                		if (StringUtils.isBlank(imageName)) imageName = MapUtils.getString(thisMap, "picBig");
                		if (StringUtils.isBlank(imageName)) imageName = MapUtils.getString(thisMap, "picSmall");
                		if (!StringUtils.isBlank(imageName)) {
                			if (viewCache.imageView != null){
                				imageName = imageName + "";
                				viewCache.imageView.setVisibility(View.VISIBLE);
                				if (isChecked == false) {
                					if (imageName.indexOf("http") < 0) {
                						imageUrl = pubServer + imageName;
                					}
                					else {
                						imageUrl = imageName;
                					}
                					viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                					if (!StringUtils.isBlank(imageUrl)) {
                						Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                						Glide.with(activity)
                						.load(imageUrl)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.list_image_default_big)
                                                .into(viewCache.imageView);
                					}
                				}
                				else {
                					if (is2Gor3G) {
                						viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                					}
                					else {
                						if (imageName.indexOf("http") < 0) {
                							imageUrl = pubServer + imageName;
                						}
                						else {
                							imageUrl = imageName;
                						}
                						viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                						if (!StringUtils.isBlank(imageUrl)) {
                							Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                							Glide.with(activity)
                							.load(imageUrl)
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .placeholder(R.drawable.list_image_default_big)
                                                    .into(viewCache.imageView);
                						}
                					}
                				}
                			}
                		} else {
                			// In big mode a missing name keeps the view visible without changing
                			// its drawable.
                			if (viewCache.imageView != null)
                				viewCache.imageView.setVisibility(View.VISIBLE);
                		}
                	}
                }


                // Video rows and style 203 skip the abstract, and the string resource
                // show_news_item_abstract set to "false" turns it off. The catch also absorbs the
                // failure when the layout has no abstract view, as in search rows.
                if (!isFromVideo && columnStyle != 203) {
                    try {
                        String front = mContext.getString(R.string.show_news_item_abstract);
                        if (!"false".equals(front)) {
                            String content = MapUtils.getString(thisMap, "attAbstract");

                            if (!StringUtils.isBlank(content))
                                viewCache.abstractView.setText(content);
                            else {
                                // Falls back to the title when attAbstract is blank.
                                viewCache.abstractView.setText(MapUtils.getString(thisMap, "title"));
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Typeface is applied only to views each layout has: video rows lack an abstract
                // and maintain rows lack a time view.
                if (NewsAdapter.fontStyle == 0) {
                    if (isFromVideo || columnStyle == 203) {
                        viewCache.titleView.setTypeface(Typeface.DEFAULT);
                        viewCache.timeView.setTypeface(Typeface.DEFAULT);
                    } else {
                        if (isFromMaintain) {
                            viewCache.titleView.setTypeface(Typeface.DEFAULT);
                            viewCache.abstractView.setTypeface(Typeface.DEFAULT);
                        } else {
                            viewCache.titleView.setTypeface(Typeface.DEFAULT);
                            viewCache.abstractView.setTypeface(Typeface.DEFAULT);
                            viewCache.timeView.setTypeface(Typeface.DEFAULT);
                        }
                    }

                } else if (NewsAdapter.fontStyle == 1) {
                    // fontStyle 1 leaves video and maintain rows untouched.
                    if (!isFromVideo) {
                        if (!isFromMaintain) {
                            viewCache.titleView.setTypeface(readApp.getTypeface());
                            viewCache.abstractView.setTypeface(readApp.getTypeface());
                            viewCache.timeView.setTypeface(readApp.getTypeface());
                        }

                    }
                }
                final String articleImageUrl = imageUrl;
                final TextView titleView = viewCache == null ? null : viewCache.titleView;
                final TextView abstractView = viewCache == null ? null : viewCache.abstractView;
                // TYPE_5 and TYPE_5_BIG open through dealAdItemClick, the other types of this
                // group through dealItemClick with the image URL resolved above. That URL stays
                // empty when the row had no image, was a maintain row or took the is2Gor3G
                // default.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "NewsAdapter4-type-" + getItemViewType(position));
                        if(TYPE_5 == type || TYPE_5_BIG == type){
                            dealAdItemClick(titleView, abstractView, thisMap, currentID);
                        }else{
                            dealItemClick(titleView, abstractView, thisMap, currentID, articleImageUrl);
                        }
                    }
                });
                
                // When read-status marking is on, records already read, looked up by fileId, get
                // the muted colour; unread ones get the normal title colour, and their abstract
                // turns blue in maintain rows.
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (viewCache.titleView != null)
                            viewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        if (viewCache.abstractView != null)
                            viewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (viewCache.titleView != null)
                            viewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        if(isFromMaintain){
                            if (viewCache.abstractView != null)
                                viewCache.abstractView.setTextColor(Color.parseColor("#3D7FBE"));
                        }else{
                            if (viewCache.abstractView != null)
                                viewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }

                    }
                }
                break;
            case TYPE_3:
                final int currentID1;
                if(210==columnStyle){
                    currentID1 = position-1;
                }else{
                    currentID1 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID1);
                final String articleActivity_title = MapUtils.getString(thisMap, "title");
                viewActivityItemCache.news_item_title.setText(articleActivity_title);
                // Search results hide the picture, status, entry count, title and time.
                if (isFromSearch) {
                    viewActivityItemCache.imageView_top.setVisibility(View.GONE);
                    viewActivityItemCache.activity_status.setVisibility(View.GONE);
                    viewActivityItemCache.number_entries.setVisibility(View.GONE);
                    viewActivityItemCache.news_item_title.setVisibility(View.GONE);
                    viewActivityItemCache.activity_start_end_time.setVisibility(View.GONE);
                }
                else {
                    // Image order is picSmall, picMiddle, picBig, with pubServer in front of names
                    // that lack "http".
                    String articleActivity_top_imageurl = MapUtils.getString(thisMap, "picSmall");
                    if (StringUtils.isBlank(articleActivity_top_imageurl))
                        articleActivity_top_imageurl = MapUtils.getString(thisMap, "picMiddle");
                    if (StringUtils.isBlank(articleActivity_top_imageurl))
                        articleActivity_top_imageurl = MapUtils.getString(thisMap, "picBig");

                    if (!StringUtils.isBlank(articleActivity_top_imageurl)) {
                        articleActivity_top_imageurl = (articleActivity_top_imageurl + "");
                        viewActivityItemCache.imageView_top.setVisibility(View.VISIBLE);
                        if (isChecked == false) {
                            if (articleActivity_top_imageurl.indexOf("http") < 0) {
                                imageUrl = pubServer + articleActivity_top_imageurl;
                            }
                            else {
                                imageUrl = articleActivity_top_imageurl;
                            }
                            if (!StringUtils.isBlank(imageUrl))
                                Glide.with(activity)
                                .load(imageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(viewActivityItemCache.imageView_top);
                        }
                        else {
                            if (is2Gor3G) {
                                viewActivityItemCache.imageView_top.setBackgroundResource(R.drawable.default_grid);
                            }
                            else {
                                if (articleActivity_top_imageurl.indexOf("http") < 0) {
                                    imageUrl = pubServer + articleActivity_top_imageurl;
                                }
                                else {
                                    imageUrl = articleActivity_top_imageurl;
                                }
                                if (!StringUtils.isBlank(imageUrl)) {
                                    Glide.with(activity)
                                    .load(imageUrl)
                                            .centerCrop()
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.nflogo)
                                            .into(viewActivityItemCache.imageView_top);
                                }
                            }
                        }
                    }
                    else {
                        viewActivityItemCache.imageView_top.setVisibility(View.GONE);
                    }

                }                
                // extproperty is treated as one JSON object wrapped in a single extra character on
                // each side, which is cut off before parsing, so "[{...}]" becomes "{...}".
                String articleActivityJson = MapUtils.getString(thisMap, "extproperty");
                if (articleActivityJson.length() > 0) {
                    String newjson = articleActivityJson.substring(1, (articleActivityJson.length() - 1));
                    JSONObject jsonobj = null;
                    try {
                        jsonobj = new JSONObject(newjson);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String endTime = null, stratTime = null, inteCount = "", newCount = "";
                    // If parsing failed, jsonobj is null and the first getString throws; the catch
                    // leaves both counts empty, so the entries text reads "/".
                    try {
                        endTime = jsonobj.getString("endTime");
                        stratTime = jsonobj.getString("stratTime");
                        inteCount = jsonobj.getString("inteCount");
                        newCount = jsonobj.getString("nowCount");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shows nowCount over inteCount, so 12 and 50 give "12/50".
                    viewActivityItemCache.number_entries.setText(newCount + "/" + inteCount);

                    viewActivityItemCache.activity_start_end_time.setVisibility(View.VISIBLE);
                    viewActivityItemCache.activity_start_end_time.setText("活动时间:" + stratTime);

                    viewActivityItemCache.activity_start_end_time.setTextColor(activity.getResources().getColor(R.color.activity_start_end_time));
                    Date date = new Date();
                    // endTime must follow the pattern yyyy-MM-dd HH:mm. An end time strictly after
                    // now marks the activity as running with the status background colour; an
                    // equal or earlier one marks it ended in grey.
                    SimpleDateFormat sdf_activity = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // A null or unparseable endTime lands in the empty catch and leaves the status
                    // view as it was.
                    try {
                        Date activityDate = sdf_activity.parse(endTime);
                        String strStatus = "";
                        if (activityDate.after(date)) {
                            strStatus = "进行中";

                            viewActivityItemCache.activity_status.setBackgroundColor(activity.getResources().getColor(R.color.activity_status_background));
                        }
                        else {
                            strStatus = "已结束";
                            viewActivityItemCache.activity_status.setBackgroundColor(Color.GRAY);
                            String tmp = currentID1 + "";
                            if ("".equals(endActivity) || tmp.equals(endActivity)) {  // 将itemIndex转换成String与endActivity相比较
                                viewActivityItemCache.end_line.setVisibility(View.VISIBLE);
                                viewActivityItemCache.end_assist.setVisibility(View.VISIBLE);
                                endActivity = tmp;
                            }
                        }
                        viewActivityItemCache.activity_status.setText(strStatus);
                    }
                    catch (Exception e) {

                    }
                    viewActivityItemCache.end_line.setVisibility(View.GONE);
                    viewActivityItemCache.end_assist.setVisibility(View.GONE);
                }
                else {

                    viewActivityItemCache.activity_start_end_time.setVisibility(View.GONE);
                }

                if (NewsAdapter.fontStyle == 0) {
                    viewActivityItemCache.news_item_title.setTypeface(Typeface.DEFAULT);
                    viewActivityItemCache.activity_start_end_time.setTypeface(Typeface.DEFAULT);
                    viewActivityItemCache.activity_status.setTypeface(Typeface.DEFAULT);
                    viewActivityItemCache.end_line.setTypeface(Typeface.DEFAULT);
                } else if (NewsAdapter.fontStyle == 1) {
                    // Loads the font asset on every bind of this row type, whereas the other types
                    // share the application's typeface.
                    Typeface fontFaceOpen = Typeface.createFromAsset(activity.getAssets(), "fonts/FZLTZHUNH_GB18030_YS.ttf");
                    viewActivityItemCache.news_item_title.setTypeface(fontFaceOpen);
                    viewActivityItemCache.activity_start_end_time.setTypeface(fontFaceOpen);
                    viewActivityItemCache.activity_status.setTypeface(fontFaceOpen);
                    viewActivityItemCache.end_line.setTypeface(fontFaceOpen);
                }
                final String articleActivityShareUrl1 = MapUtils.getString(thisMap, "contentUrl");
                final TextView titleView3 = viewActivityItemCache == null ? null : viewActivityItemCache.news_item_title;
                final String activityImageUrl = imageUrl;
                // A contentUrl containing "getArticleContent" opens the article screen; anything
                // else is handed to dealAdItemClick as a link or video.
                if (articleActivityShareUrl1.contains("getArticleContent")) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dealItemClick(titleView3, null, thisMap, currentID1, activityImageUrl);
                        }
                    });
                }
                else {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dealAdItemClick(titleView3, null, thisMap, currentID1);
                        }
                    });
                }

                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (viewActivityItemCache.news_item_title != null)
                            viewActivityItemCache.news_item_title.setTextColor(Color.parseColor("#a7a7a7"));
                        if (viewActivityItemCache.activity_start_end_time != null)
                            viewActivityItemCache.activity_start_end_time.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (viewActivityItemCache.news_item_title != null)
                            viewActivityItemCache.news_item_title.setTextColor(Color.parseColor("#414347"));
                        if (viewActivityItemCache.activity_start_end_time != null)
                            viewActivityItemCache.activity_start_end_time.setTextColor(Color.parseColor("#8A8D94"));
                    }

                }
                break;
            case TYPE_4:
                final int currentID2;
                if(210==columnStyle){
                    currentID2 = position-1;
                }else{
                    currentID2 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID2);
                adCache.titleView.setText(MapUtils.getString(thisMap, "title"));
                adCache.readCountTV.setText(MapUtils.getString(thisMap, "countClick") + "人阅读");

                if (adCache.tag != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if(isRel == 0){
                        tag = MapUtils.getString(thisMap,"tag");
                    }else if(isRel ==1){
                        tag = MapUtils.getString(thisMap,"colName");
                        tag = tag.substring(tag.lastIndexOf("~")+1);
                    }
                    if(!StringUtils.isBlank(tag)){
                        adCache.tag.setText(tag);
                        adCache.tag.setVisibility(View.VISIBLE);
                    }else{
                        adCache.tag.setVisibility(View.GONE);
                    }
                }

                String AdCache_imageurl_src = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(AdCache_imageurl_src))
                    AdCache_imageurl_src = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(AdCache_imageurl_src))
                    AdCache_imageurl_src = MapUtils.getString(thisMap, "picBig");
                // Sets ratio 3.0 on the ad picture before loading; the ad image prefers picMiddle,
                // then picSmall, then picBig.
                adCache.image1.setRatio(3.0f);
                if (!StringUtils.isBlank(AdCache_imageurl_src)) {
                    AdCache_imageurl_src = (AdCache_imageurl_src + "");
                    adCache.image1.setVisibility(View.VISIBLE);
                    if (isChecked == false) {
                        String tempImageUrl;
                        if (AdCache_imageurl_src.indexOf("http") < 0) {
                            tempImageUrl = pubServer + AdCache_imageurl_src;
                        }
                        else {
                            tempImageUrl = AdCache_imageurl_src;
                        }
                        adCache.image1.setImageResource(R.drawable.list_image_default_logo);
                        if (!StringUtils.isBlank(tempImageUrl)) {
                            Glide.with(activity)
                            .load(tempImageUrl)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo)
                                    .into(adCache.image1);
                        }
                    }
                    else {
                        if (is2Gor3G) {
                            adCache.image1.setImageResource(R.drawable.list_image_default_logo);
                        }
                        else {
                            String tempImageUrl;
                            if (AdCache_imageurl_src.indexOf("http") < 0) {
                                tempImageUrl = pubServer + AdCache_imageurl_src;
                            }
                            else {
                                tempImageUrl = AdCache_imageurl_src;
                            }
                            if (!StringUtils.isBlank(tempImageUrl)) {
                                Log.d("lcy", "NewsAdapter imageUrl == " + tempImageUrl);
                                Glide.with(activity)
                                .load(tempImageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(adCache.image1);
                            }
                        }
                    }
                }
                else {
                    adCache.image1.setBackgroundResource(R.drawable.list_image_default_logo);
                }

                final TextView titleView1 = i == 0 ? null : adCache.titleView;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dealAdItemClick(titleView1, null, thisMap, currentID2);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (adCache.titleView != null)
                            adCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (adCache.titleView != null)
                            adCache.titleView.setTextColor(Color.parseColor("#414347"));
                    }
                }
                break;
            case TYPE_6:
            case TYPE_6_BIG:
                final int currentID3;
                if(210==columnStyle){
                    currentID3 = position-1;
                }else{
                    currentID3 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID3);
                articleTitle1 = MapUtils.getString(thisMap, "title");

                // Search rows bind only title and time, since the search layout has no tag, count
                // or picture views.
                if (mKeyWords != null && mKeyWords.size() > 0) {
                    articleTitle1 = RegexStringUtils.markString(mKeyWords, articleTitle1);
                    imageItemCache.image_title.setText(Html.fromHtml(articleTitle1));
                    String datatime = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                    imageItemCache.timeView.setText(datatime);
                }
                else {
                    imageItemCache.image_title.setText(articleTitle1);

                    String datatime = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));

                    imageItemCache.timeView.setText(datatime);

                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }

                    if(isRel == 0){
                        tag = MapUtils.getString(thisMap,"tag");
                    }else if(isRel ==1){
                        tag = MapUtils.getString(thisMap,"colName");
                        tag = tag.substring(tag.lastIndexOf("~")+1);
                    }


                    if(!StringUtils.isBlank(tag)){
                        imageItemCache.tag.setText(tag);
                        imageItemCache.tag.setVisibility(View.VISIBLE);
                        imageItemCache.station.setVisibility(View.VISIBLE);
                    }else{

                        imageItemCache.tag.setVisibility(View.GONE);
                        imageItemCache.station.setVisibility(View.GONE);
                    }


                    readCount = MapUtils.getString(thisMap, "countClick");
                    if (imageItemCache.readCountTV != null)
                        imageItemCache.readCountTV.setText(readCount + "人阅读");
                    commentCount = MapUtils.getString(thisMap, "commentCount");
                    if (imageItemCache.commentCountTV != null)
                        imageItemCache.commentCountTV.setText(commentCount);

                    ArrayList<String> imageStringList1 = new ArrayList<String>();
                    final ArrayList<ImageView> imageList1 = new ArrayList<ImageView>();
                    imageList1.add(imageItemCache.imagelist_image1);
                    imageList1.add(imageItemCache.imagelist_image2);
                    imageList1.add(imageItemCache.imagelist_image3);
                    // Small mode loads pic0, pic1 and pic2 in that order into the three picture
                    // views, appending ".2" to each name, so "a.jpg" becomes "a.jpg.2". Blank
                    // entries are skipped, so two names fill only the first two views. These names
                    // are not prefixed with pubServer.
                    if(isBigMode == 0){

                    	String imgUrl0 = MapUtils.getString(thisMap, "pic0");
                    	if (!StringUtils.isBlank(imgUrl0)) {
                    		imgUrl0 = imgUrl0 + ".2";
                    		imageStringList1.add(imgUrl0);
                    	}
                    	String imgUrl1 = MapUtils.getString(thisMap, "pic1");
                    	if (!StringUtils.isBlank(imgUrl1)) {
                    		imgUrl1 = imgUrl1 + ".2";
                    		imageStringList1.add(imgUrl1);
                    	}
                    	String imgUrl2 = MapUtils.getString(thisMap, "pic2");
                    	if (!StringUtils.isBlank(imgUrl2)) {
                    		imgUrl2 = imgUrl2 + ".2";
                    		imageStringList1.add(imgUrl2);
                    	}
                    	if (imageStringList1 != null && imageStringList1.size() > 0) {
                    		for (int index = 0; index < imageStringList1.size(); index++) {
                    			imageList1.get(index).setImageResource(R.drawable.nflogo);
                    			if (isChecked == false) {
                    				final String tempImageUrl = imageStringList1.get(index);

                    				if (!tempImageUrl.equals("")) {
                    					Glide.with(activity)
                    					.load(tempImageUrl)
                                                .centerCrop()
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.nflogo)
                                                .into(imageList1.get(index));
                    				}
                    				else {
                    					imageList1.get(index).setImageResource(R.drawable.nflogo);
                    				}
                    			}
                    			else {
                    				if (is2Gor3G) {
                    					imageList1.get(index).setImageResource(R.drawable.nflogo);
                    				}
                    				else {
                    					final String tempImageUrl = imageStringList1.get(index);
                    					if (!tempImageUrl.equals("")) {
                    						Glide.with(activity)
                    						.load(tempImageUrl)
                                                    .centerCrop()
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .placeholder(R.drawable.nflogo)
                                                    .into(imageList1.get(index));
                    					}
                    					else {
                    						imageList1.get(index).setImageResource(R.drawable.nflogo);
                    					}
                    				}
                    			}
                    		}
                    	}
                    }else{
                    	//获取大图模式的大图地址
                    	String bigImageName = MapUtils.getString(thisMap, "picMiddle");
                    	if (StringUtils.isBlank(bigImageName))
                    		bigImageName = MapUtils.getString(thisMap, "picBig");
                    	if (StringUtils.isBlank(bigImageName))
                    		bigImageName = MapUtils.getString(thisMap, "picSmall");
                    	// Big mode puts one picture, chosen picMiddle then picBig then picSmall,
                    	// into the first view only.
                    	imageStringList1.add(bigImageName);
                    	if (imageStringList1 != null && imageStringList1.size() > 0) {
                    		for (int index = 0; index < imageStringList1.size(); index++) {
                    			imageList1.get(index).setImageResource(R.drawable.list_image_default_big);
                    			if (isChecked == false) {
                    				final String tempImageUrl = imageStringList1.get(index);

                    				if (!tempImageUrl.equals("")) {
                    					Glide.with(activity)
                    					.load(tempImageUrl)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.list_image_default_big)
                                                .into(imageList1.get(index));
                    				}
                    				else {
                    					imageList1.get(index).setImageResource(R.drawable.list_image_default_big);
                    				}
                    			}
                    			else {
                    				// Under isChecked with is2Gor3G true, only the default picture
                    				// set above remains.
                    				if (!is2Gor3G) {
                    					final String tempImageUrl = imageStringList1.get(index);
                    					if (!tempImageUrl.equals("")) {
                    						Glide.with(activity)
                    						.load(tempImageUrl)
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .placeholder(R.drawable.list_image_default_big)
                                                    .into(imageList1.get(index));
                    					}
                    					else {
                    						imageList1.get(index).setImageResource(R.drawable.list_image_default_big);
                    					}
                    				}
                    			}
                    		}
                    	}
                    }
                }
                if (NewsAdapter.fontStyle == 0) {
                    imageItemCache.image_title.setTypeface(Typeface.DEFAULT);
                } else if (NewsAdapter.fontStyle == 1) {
                    imageItemCache.image_title.setTypeface(readApp.getTypeface());
                }
                final TextView titleView12 = imageItemCache == null ? null : imageItemCache.image_title;
                // Every image-set row opens the image viewer.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dealImageItemClick(titleView12, null, thisMap, currentID3);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (imageItemCache.image_title != null)
                            imageItemCache.image_title.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (imageItemCache.image_title != null)
                            imageItemCache.image_title.setTextColor(Color.parseColor("#414347"));
                    }
                }
                break;
            case TYPE_7:
                final int currentID4;
                if(210==columnStyle){
                    currentID4 = position-1;
                }else{
                    currentID4 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID4);
                articleTitle1 = MapUtils.getString(thisMap, "title");

                viewCache.titleView.setText(articleTitle1);
                // Special rows never show a time.
                viewCache.timeView.setVisibility(View.GONE);
                String special_imageurl = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(special_imageurl))
                    special_imageurl = MapUtils.getString(thisMap, "picBig");
                if (StringUtils.isBlank(special_imageurl))
                    special_imageurl = MapUtils.getString(thisMap, "picSmall");
                Log.i(TAG, "NewsAdapter-TYPE_7-imageName-" + special_imageurl);

                // When isChecked is false, names lacking "http" get pubServer in front; under
                // isChecked with is2Gor3G false, only a name containing "http" replaces imageUrl.
                if (!StringUtils.isBlank(special_imageurl)) {
                    viewCache.imageView.setVisibility(View.VISIBLE);
                    if (isChecked == false) {
                        if (special_imageurl.indexOf("http") < 0) {
                            imageUrl = pubServer + special_imageurl;
                        }
                        else {
                            imageUrl = special_imageurl;
                        }

                        if (!StringUtils.isBlank(imageUrl)) {
                            Glide.with(activity)
                            .load(imageUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.list_image_default_big)
                                    .into(viewCache.imageView);
                        }
                    }
                    else {
                        if (is2Gor3G) {
                            viewCache.imageView.setImageResource(R.drawable.list_image_default_big);

                        }
                        else {
                            if (special_imageurl.indexOf("http") >= 0) {
                                imageUrl = special_imageurl;
                            }

                            if (!StringUtils.isBlank(imageUrl)) {
                                Glide.with(activity)
                                .load(imageUrl)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.list_image_default_big)
                                        .into(viewCache.imageView);
                            }
                        }
                    }
                }
                else {
                    // Without a name the large default picture is shown and the view stays
                    // visible.
                    viewCache.imageView.setVisibility(View.VISIBLE);
                    viewCache.imageView.setImageResource(R.drawable.list_image_default_big);

                }

                String special_abstract = MapUtils.getString(thisMap, "attAbstract");
                if (!StringUtils.isBlank(special_abstract))
                    viewCache.abstractView.setText(special_abstract);
                else {
                    viewCache.abstractView.setText(MapUtils.getString(thisMap, "title"));
                }

                readCount = MapUtils.getString(thisMap, "countClick");
                setViewDispaly(viewCache, true, true, true);
                if (viewCache.readCountTV != null)
                    viewCache.readCountTV.setText(readCount + "人阅读");
                // A blank tag is replaced by a fixed literal label, so the tag and divider are
                // always visible on these rows.
                if (viewCache.tagView != null && viewCache.station != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if(isRel == 0){
                        tag = MapUtils.getString(thisMap,"tag");
                    }else if(isRel ==1){
                        tag = MapUtils.getString(thisMap,"colName");
                        tag = tag.substring(tag.lastIndexOf("~")+1);
                    }
                    if(!StringUtils.isBlank(tag)){
                        viewCache.tagView.setText(tag);
                        viewCache.tagView.setVisibility(View.VISIBLE);
                        viewCache.station.setVisibility(View.VISIBLE);
                    }else{
                        viewCache.tagView.setText("专题");
                        viewCache.tagView.setVisibility(View.VISIBLE);
                        viewCache.station.setVisibility(View.VISIBLE);
                    }
                }


                if (NewsAdapter.fontStyle == 0) {
                    viewCache.titleView.setTypeface(Typeface.DEFAULT);
                    viewCache.abstractView.setTypeface(Typeface.DEFAULT);
                } else if (NewsAdapter.fontStyle == 1) {
                    viewCache.titleView.setTypeface(readApp.getTypeface());
                    viewCache.abstractView.setTypeface(readApp.getTypeface());
                }

                final String specialId = MapUtils.getString(thisMap, "contentUrl");
                // Opens the special screen for the record's linkID.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dealSpecial(thisMap);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (viewCache.titleView != null)
                            viewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        if (viewCache.abstractView != null)
                            viewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (viewCache.titleView != null)
                            viewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        if (viewCache.abstractView != null)
                            viewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                    }
                }
                break;
            case TYPE_8:
                final int currentID6;
                if(210==columnStyle){
                    currentID6 = position-1;
                }else{
                    currentID6 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID6);
                ballotItemCache.ballotTitleView.setText(MapUtils.getString(thisMap, "title"));
                String ballotItemAbstract = MapUtils.getString(thisMap, "attAbstract");
                if (!StringUtils.isBlank(ballotItemAbstract))
                    ballotItemCache.ballotAbstractView.setText(ballotItemAbstract);
                else {
                    ballotItemCache.ballotAbstractView.setText(MapUtils.getString(thisMap, "title"));
                }

                // Image order is picSmall, picMiddle, picBig; a row with none hides its picture.
                String ballotItemImageUrl_src = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(ballotItemImageUrl_src))
                    ballotItemImageUrl_src = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(ballotItemImageUrl_src))
                    ballotItemImageUrl_src = MapUtils.getString(thisMap, "picBig");
                if (!StringUtils.isBlank(ballotItemImageUrl_src)) {
                    ballotItemImageUrl_src = (ballotItemImageUrl_src + "");
                    ballotItemCache.ballotImageView.setVisibility(View.VISIBLE);
                    if (isChecked == false) {
                        String tempImageUrl;
                        if (ballotItemImageUrl_src.indexOf("http") < 0) {
                            tempImageUrl = pubServer + ballotItemImageUrl_src;
                        }
                        else {
                            tempImageUrl = ballotItemImageUrl_src;
                        }
                        if (!StringUtils.isBlank(tempImageUrl)) {
                            Glide.with(activity)
                            .load(tempImageUrl)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo)
                                    .into(ballotItemCache.ballotImageView);
                        }
                    }
                    else {
                        if (is2Gor3G) {
                            ballotItemCache.ballotImageView.setBackgroundResource(R.drawable.list_image_default_logo);
                        }
                        else {
                            String tempImageUrl;
                            if (ballotItemImageUrl_src.indexOf("http") < 0) {
                                tempImageUrl = pubServer + ballotItemImageUrl_src;
                            }
                            else {
                                tempImageUrl = ballotItemImageUrl_src;
                            }
                            if (!StringUtils.isBlank(tempImageUrl))
                                Glide.with(activity)
                                .load(tempImageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(ballotItemCache.ballotImageView);
                        }
                    }
                }
                else {
                    ballotItemCache.ballotImageView.setVisibility(View.GONE);
                }
                if (NewsAdapter.fontStyle == 0) {
                    ballotItemCache.ballotTitleView.setTypeface(Typeface.DEFAULT);
                    ballotItemCache.ballotAbstractView.setTypeface(Typeface.DEFAULT);
                } else if (NewsAdapter.fontStyle == 1) {
                    ballotItemCache.ballotTitleView.setTypeface(readApp.getTypeface());

                    ballotItemCache.ballotAbstractView.setTypeface(readApp.getTypeface());
                }

                // Opens the ballot screen for this record.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dealBallot(thisMap);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (ballotItemCache.ballotTitleView != null)
                            ballotItemCache.ballotTitleView.setTextColor(Color.parseColor("#a7a7a7"));
                        if (ballotItemCache.ballotAbstractView != null)
                            ballotItemCache.ballotAbstractView.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (ballotItemCache.ballotTitleView != null)
                            ballotItemCache.ballotTitleView.setTextColor(Color.parseColor("#414347"));
                        if (ballotItemCache.ballotAbstractView != null)
                            ballotItemCache.ballotAbstractView.setTextColor(Color.parseColor("#8A8D94"));
                    }
                }

                break;
            case TYPE_9:
                final int currentID8;
                if(210==columnStyle){
                    currentID8 = position-1;
                }else{
                    currentID8 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID8);
                // The hot sign appears only on the record at data index 0.
                if (currentID8 == 0)
                    intgralMallItemCache.IntgralMallHotSign.setVisibility(View.VISIBLE);
                else
                    intgralMallItemCache.IntgralMallHotSign.setVisibility(View.GONE);
                intgralMallItemCache.IntgralMallTitle.setText(MapUtils.getString(thisMap, "title"));

                String intgralMallImageUrl_src = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(intgralMallImageUrl_src))
                    intgralMallImageUrl_src = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(intgralMallImageUrl_src))
                    intgralMallImageUrl_src = MapUtils.getString(thisMap, "picBig");
                if (!StringUtils.isBlank(intgralMallImageUrl_src)) {
                    intgralMallImageUrl_src = (intgralMallImageUrl_src + "");
                    intgralMallItemCache.IntgralMallImage.setVisibility(View.VISIBLE);
                    if (isChecked == false) {
                        if (intgralMallImageUrl_src.indexOf("http") < 0) {
                            imageUrl = pubServer + intgralMallImageUrl_src;
                        }
                        else {
                            imageUrl = intgralMallImageUrl_src;
                        }

                        if (!StringUtils.isBlank(imageUrl))
                            Glide.with(activity)
                            .load(imageUrl)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo)
                                    .into(intgralMallItemCache.IntgralMallImage);
                    }
                    else {
                        if (is2Gor3G) {
                            intgralMallItemCache.IntgralMallImage.setBackgroundResource(R.drawable.list_image_default_logo);
                        }
                        else {
                            if (intgralMallImageUrl_src.indexOf("http") < 0) {
                                imageUrl = pubServer + intgralMallImageUrl_src;
                            }
                            else {
                                imageUrl = intgralMallImageUrl_src;
                            }
                            if (!StringUtils.isBlank(imageUrl))
                                Glide.with(activity)
                                .load(imageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(intgralMallItemCache.IntgralMallImage);
                        }
                    }
                }
                else {
                    intgralMallItemCache.IntgralMallImage.setBackgroundResource(R.drawable.list_image_default_logo);
                }

                // Score and remaining count come from extproperty's inteScore and inteCount; both
                // stay empty when it is blank or parses to an empty map.
                String intgralMallJSON = MapUtils.getString(thisMap, "extproperty");
                String intgralMallScore = "";
                String intgralMallSurplus = "";
                if (!(intgralMallJSON == null) && !StringUtils.isBlank(intgralMallJSON)) {
                    HashMap<String, String> intgralMallExtproperty = JsonUtils.toHashMap(intgralMallJSON);
                    if (!(intgralMallExtproperty == null) && intgralMallExtproperty.size() > 0) {
                        intgralMallScore = MapUtils.getString(intgralMallExtproperty, "inteScore");
                        intgralMallSurplus = MapUtils.getString(intgralMallExtproperty, "inteCount");
                    }
                }
                intgralMallItemCache.IntgralMallScore.setText(intgralMallScore);
                intgralMallItemCache.IntgralMallSurplus.setText(intgralMallSurplus);

                final String intgralMallUrl = imageUrl;
                final TextView titleView6 = intgralMallItemCache == null ? null : intgralMallItemCache.IntgralMallTitle;
                // Opens the article screen with the resolved image URL; points-mall rows do not
                // change colour by read status.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dealItemClick(titleView6, null, thisMap, currentID8, intgralMallUrl);
                    }
                });
                break;
            case TYPE_10:
                final int currentID9;
                if(210==columnStyle){
                    currentID9 = position-1;
                }else{
                    currentID9 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID9);
                final String viewspot_item_title = MapUtils.getString(thisMap, "title");

                String viewspot_item_timedisplay = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                String viewspot_item_extproperty = MapUtils.getString(thisMap, "extproperty");
                // keyWord holds the location text; a blank one hides the position view.
                String viewspot_item_location = MapUtils.getString(thisMap, "keyWord");
                if (!StringUtils.isBlank(viewspot_item_location)) {
                    viewspotItemCache.position.setText(viewspot_item_location);
                    viewspotItemCache.position.setVisibility(View.VISIBLE);
                }
                else {
                    viewspotItemCache.position.setVisibility(View.GONE);
                }

                Boolean hasSpotDiscounts = false;
                HashMap<String, String> map1 = null;
                // The discount badge shows only when extproperty parses and has a non-blank
                // discountUrl.
                if (!StringUtils.isBlank(viewspot_item_extproperty)) {
                    map1 = JsonUtils.json2Map(viewspot_item_extproperty);
                }

                if (map1 != null) {
                    String discounturl = MapUtils.getString(map1, "discountUrl");
                    if (!StringUtils.isBlank(discounturl)) {
                        viewspotItemCache.discount.setVisibility(View.VISIBLE);
                    }
                    else {
                        viewspotItemCache.discount.setVisibility(View.GONE);
                    }
                }
                else {
                    viewspotItemCache.discount.setVisibility(View.GONE);
                }

                viewspotItemCache.timeView.setText(viewspot_item_timedisplay);
                // 增加阅读数
                String readCount1 = MapUtils.getString(thisMap, "readCount");
                // Uses the readCount field as given, not countClick, and adds no suffix.
                if (viewspotItemCache.readCountTV != null){
                    viewspotItemCache.readCountTV.setText(readCount1);
                }
                if (mKeyWords != null && mKeyWords.size() > 0) {
                    String viewspotTitle_string = RegexStringUtils.markString(mKeyWords, viewspot_item_title);
                    viewspotItemCache.titleView.setText(Html.fromHtml(viewspotTitle_string));
                }
                else {
                    viewspotItemCache.titleView.setText(viewspot_item_title);
                }
                if(viewspotItemCache.tag != null){
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if(isRel == 0){
                        tag = MapUtils.getString(thisMap,"tag");
                    }else if(isRel ==1){
                        tag = MapUtils.getString(thisMap,"colName");
                        tag = tag.substring(tag.lastIndexOf("~")+1);
                    }
                    if(!StringUtils.isBlank(tag)){
                        viewspotItemCache.tag.setText(tag);
                        viewspotItemCache.tag.setVisibility(View.VISIBLE);
                    }else{
                        viewspotItemCache.tag.setVisibility(View.GONE);
                    }
                }
                String viewSpot_imageurl_src = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(viewSpot_imageurl_src))
                    viewSpot_imageurl_src = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(viewSpot_imageurl_src))
                    viewSpot_imageurl_src = MapUtils.getString(thisMap, "picBig");
                if (!StringUtils.isBlank(viewSpot_imageurl_src)) {
                    viewSpot_imageurl_src = (viewSpot_imageurl_src + "");
                    viewspotItemCache.imageView.setVisibility(View.VISIBLE);
                    if (isChecked == false) {
                        if (viewSpot_imageurl_src.indexOf("http") < 0) {
                            imageUrl = pubServer + viewSpot_imageurl_src;
                        }
                        else {
                            imageUrl = viewSpot_imageurl_src;
                        }
                        viewspotItemCache.imageView.setImageResource(R.drawable.list_image_default_logo);
                        if (!StringUtils.isBlank(imageUrl)) {
                            Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                            Glide.with(activity)
                            .load(imageUrl)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo)
                                    .into(viewspotItemCache.imageView);
                        }
                    }
                    else {
                        if (is2Gor3G) {
                            viewspotItemCache.imageView.setImageResource(R.drawable.list_image_default_logo);
                        }
                        else {
                            if (viewSpot_imageurl_src.indexOf("http") < 0) {
                                imageUrl = pubServer + viewSpot_imageurl_src;
                            }
                            else {
                                imageUrl = viewSpot_imageurl_src;
                            }
                            viewspotItemCache.imageView.setImageResource(R.drawable.list_image_default_logo);
                            if (!StringUtils.isBlank(imageUrl)) {
                                Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity)
                                .load(imageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(viewspotItemCache.imageView);
                            }
                        }
                    }
                }
                else {
                    viewspotItemCache.imageView.setVisibility(View.GONE);
                }

                // 显示简介
                try {
                    // The catch covers search rows, whose layout has no abstract view, so setText
                    // on it fails.
                    String show_news_item_abstract = mContext.getString(R.string.show_news_item_abstract);
                    String content = MapUtils.getString(thisMap, "attAbstract");
                    if (!StringUtils.isBlank(content))
                        viewspotItemCache.abstractView.setText(content);
                    else {
                        viewspotItemCache.abstractView.setText(MapUtils.getString(thisMap, "title"));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Typeface selection follows TYPE_2, except that style 203 is not checked here.
                if (NewsAdapter.fontStyle == 0) {
                    if (isFromVideo) {
                        viewspotItemCache.titleView.setTypeface(Typeface.DEFAULT);
                        viewspotItemCache.timeView.setTypeface(Typeface.DEFAULT);
                    } else {
                        if (isFromMaintain) {
                            viewspotItemCache.titleView.setTypeface(Typeface.DEFAULT);
                            viewspotItemCache.abstractView.setTypeface(Typeface.DEFAULT);
                        } else {
                            viewspotItemCache.titleView.setTypeface(Typeface.DEFAULT);
                            viewspotItemCache.abstractView.setTypeface(Typeface.DEFAULT);
                            viewspotItemCache.timeView.setTypeface(Typeface.DEFAULT);
                        }
                    }
                } else if (NewsAdapter.fontStyle == 1) {
                    if (!isFromVideo) {
                        if (!isFromMaintain) {
                            viewspotItemCache.titleView.setTypeface(readApp.getTypeface());
                            viewspotItemCache.abstractView.setTypeface(readApp.getTypeface());
                            viewspotItemCache.timeView.setTypeface(readApp.getTypeface());
                        }

                    }
                }

                final String viewSpotUrl = imageUrl;
                final TextView titleView4 = viewspotItemCache == null ? null : viewspotItemCache.titleView;
                final TextView abstractView1 = viewspotItemCache == null ? null : viewspotItemCache.abstractView;
                // Opens the article screen with the resolved image URL.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dealItemClick(titleView4, abstractView1, thisMap, currentID9, viewSpotUrl);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (viewspotItemCache.titleView != null)
                            viewspotItemCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        if (viewspotItemCache.abstractView != null)
                            viewspotItemCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (viewspotItemCache.titleView != null)
                            viewspotItemCache.titleView.setTextColor(Color.parseColor("#414347"));
                        if(isFromMaintain){
                            if (viewspotItemCache.abstractView != null)
                                viewspotItemCache.abstractView.setTextColor(Color.parseColor("#3D7FBE"));
                        }else{
                            if (viewspotItemCache.abstractView != null)
                                viewspotItemCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
                break;
            case TYPE_11:
            case TYPE_11_BIG:
                final int currentID10;
                if(210==columnStyle){
                    currentID10 = position-1;
                }else{
                    currentID10 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID10);
                String subColumnTitle = MapUtils.getString(thisMap, "title");
                viewCache.titleView.setText(subColumnTitle);
                // Small mode takes picSmall first, cropped with the logo placeholder; big mode
                // takes picMiddle first with the large default picture.
                if(isBigMode == 0){
                	//普通模式
                	String subColumnImageUrl = MapUtils.getString(thisMap, "picSmall");
                	if (StringUtils.isBlank(subColumnImageUrl))
                		subColumnImageUrl = MapUtils.getString(thisMap, "picMiddle");
                	if (StringUtils.isBlank(subColumnImageUrl))
                		subColumnImageUrl = MapUtils.getString(thisMap, "picBig");
                	
                	if (!StringUtils.isBlank(subColumnImageUrl)) {
                		viewCache.imageView.setVisibility(View.VISIBLE);
                		if (isChecked == false) {
                			String tempImageUrl;
                			if (subColumnImageUrl.indexOf("http") < 0) {
                				tempImageUrl = pubServer + subColumnImageUrl;
                			}
                			else {
                				tempImageUrl = subColumnImageUrl;
                			}
                			
                			viewCache.imageView.setImageResource(R.drawable.nflogo);
                			if (!StringUtils.isBlank(tempImageUrl)) {
                				Log.i(TAG, "TYPE_11===imageUrl===" + tempImageUrl);
                				Glide.with(activity)
                				.load(tempImageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(viewCache.imageView);
                			}
                			else {
                				viewCache.imageView.setVisibility(View.GONE);
                				viewCache.imageView.setImageResource(R.drawable.nflogo);
                			}
                		}
                		else {
                			if (is2Gor3G) {
                				viewCache.imageView.setImageResource(R.drawable.nflogo);
                			}
                			else {
                				String tempImageUrl;
                				if (subColumnImageUrl.indexOf("http") < 0) {
                					tempImageUrl = pubServer + subColumnImageUrl;
                				}
                				else {
                					tempImageUrl = subColumnImageUrl;
                				}
                				if (!StringUtils.isBlank(tempImageUrl)) {
                					Glide.with(activity)
                					.load(tempImageUrl)
                                            .centerCrop()
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.nflogo)
                                            .into(viewCache.imageView);
                				}
                			}
                		}
                		
                	}
                	else {
                		viewCache.imageView.setVisibility(View.GONE);
                		viewCache.imageView.setImageResource(R.drawable.nflogo);
                	}
                }else{
                	//大图模式
                	
                	String subColumnImageUrl = MapUtils.getString(thisMap, "picMiddle");
                	if (StringUtils.isBlank(subColumnImageUrl))
                		subColumnImageUrl = MapUtils.getString(thisMap, "picBig");
                	if (StringUtils.isBlank(subColumnImageUrl))
                		subColumnImageUrl = MapUtils.getString(thisMap, "picSmall");
                	
                	if (!StringUtils.isBlank(subColumnImageUrl)) {
                		viewCache.imageView.setVisibility(View.VISIBLE);
                		if (isChecked == false) {
                			String tempImageUrl;
                			if (subColumnImageUrl.indexOf("http") < 0) {
                				tempImageUrl = pubServer + subColumnImageUrl;
                			}
                			else {
                				tempImageUrl = subColumnImageUrl;
                			}
                			
                			viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                			if (!StringUtils.isBlank(tempImageUrl)) {
                				Log.i(TAG, "TYPE_11===imageUrl===" + tempImageUrl);
                				Glide.with(activity)
                				.load(tempImageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.list_image_default_big)
                                        .into(viewCache.imageView);
                			}
                		}
                		else {
                			if (is2Gor3G) {
                				viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                			}
                			else {
                				String tempImageUrl;
                				if (subColumnImageUrl.indexOf("http") < 0) {
                					tempImageUrl = pubServer + subColumnImageUrl;
                				}
                				else {
                					tempImageUrl = subColumnImageUrl;
                				}
                				if (!StringUtils.isBlank(tempImageUrl)) {
                					Glide.with(activity)
                					.load(tempImageUrl)
                                            .centerCrop()
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.list_image_default_big)
                                            .into(viewCache.imageView);
                				}
                			}
                		}
                		
                	}
                	else {
                		viewCache.imageView.setVisibility(View.VISIBLE);
                	}
                }
                String subColumnContent = MapUtils.getString(thisMap, "attAbstract");
                if (!StringUtils.isBlank(subColumnContent))
                    viewCache.abstractView.setText(subColumnContent);
                else {
                    viewCache.abstractView.setText(MapUtils.getString(thisMap, "title"));
                }

                String subColumnTime = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                Log.i(TAG, "TYPE_11===displayTime===" + subColumnTime);
                viewCache.timeView.setText(subColumnTime);
                String subColumnCount = MapUtils.getString(thisMap, "countClick");
                if (viewCache.readCountTV != null){
                    viewCache.readCountTV.setText(subColumnCount + "人阅读");
                }

                if(viewCache.tagView != null){
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if(isRel == 0){
                        tag = MapUtils.getString(thisMap,"tag");
                    }else if(isRel ==1){
                        tag = MapUtils.getString(thisMap,"colName");
                        tag = tag.substring(tag.lastIndexOf("~")+1);
                    }
                    if(!StringUtils.isBlank(tag)){
                        viewCache.tagView.setText(tag);
                        viewCache.tagView.setVisibility(View.VISIBLE);
                        viewCache.station.setVisibility(View.VISIBLE);
                    }else{
                        viewCache.tagView.setVisibility(View.GONE);
                        viewCache.station.setVisibility(View.GONE);
                    }
                }
                if (NewsAdapter.fontStyle == 0) {
                    viewCache.titleView.setTypeface(Typeface.DEFAULT);
                    viewCache.abstractView.setTypeface(Typeface.DEFAULT);
                }
                else if (NewsAdapter.fontStyle == 1) {
                    viewCache.titleView.setTypeface(readApp.getTypeface());

                    viewCache.abstractView.setTypeface(readApp.getTypeface());
                }

                final String articleShareUrl3 = MapUtils.getString(thisMap, "contentUrl");
                // Opens the live detail screen built from this record.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dealLive(thisMap);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (viewCache.titleView != null)
                            viewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        if (viewCache.abstractView != null)
                            viewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (viewCache.titleView != null)
                            viewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        if (viewCache.abstractView != null)
                            viewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                    }
                }
                break;
            case TYPE_12:
                final int currentID12;
                if(210==columnStyle){
                    currentID12 = position-1;
                }else{
                    currentID12 = GetListIndex(position - nCnt);
                }
                thisMap = dataList.get(currentID12);
                String psTitle = MapUtils.getString(thisMap, "title");
                // The title goes into the username view.
                politicalSituationItemCache.pslist_username.setText(psTitle);

                String psImageName = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(psImageName))
                    psImageName = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(psImageName))
                    psImageName = MapUtils.getString(thisMap, "picBig");
                if (isFromSearch) {
                    politicalSituationItemCache.pslist_userphoto.setVisibility(View.GONE);
                }
                else {
                    if (!StringUtils.isBlank(psImageName)) {
                        psImageName = (psImageName + "");
                        politicalSituationItemCache.pslist_userphoto.setVisibility(View.VISIBLE);
                        if (isChecked == false) {
                            String tempImageUrl;
                            if (psImageName.indexOf("http") < 0) {
                                tempImageUrl = pubServer + psImageName;
                            }
                            else {
                                tempImageUrl = psImageName;
                            }
                            if (!StringUtils.isBlank(tempImageUrl)) {
                                // Stored in the field that the click handler reads.
                                this.psImageUrl = tempImageUrl;
                                Log.i(TAG, "TYPE_12===imageUrl===" + tempImageUrl);
                                Glide.with(activity)
                                .load(tempImageUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(politicalSituationItemCache.pslist_userphoto);
                            }
                        }
                        else {
                            if (is2Gor3G) {
                                politicalSituationItemCache.pslist_userphoto.setImageResource(R.drawable.list_image_default_big);
                            }
                            else {
                                String tempImageUrl;
                                if (psImageName.indexOf("http") < 0) {
                                    tempImageUrl = pubServer + psImageName;
                                }
                                else {
                                    tempImageUrl = psImageName;
                                }
                                if (!StringUtils.isBlank(tempImageUrl)) {
                                    this.psImageUrl = tempImageUrl;
                                    Glide.with(activity)
                                    .load(tempImageUrl)
                                            .centerCrop()
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.nflogo)
                                            .into(politicalSituationItemCache.pslist_userphoto);
                                }
                            }
                        }
                    }
                    else {
                    	
                        politicalSituationItemCache.pslist_userphoto.setImageResource(R.drawable.list_image_default_big);
                    }
                }

                // introtitle fills the info line and is cleared when blank, so a recycled row
                // shows no text from an earlier record.
                String pslistinfo = MapUtils.getString(thisMap, "introtitle");
                if (!StringUtils.isBlank(pslistinfo))
                    politicalSituationItemCache.pslit_userinfo.setText(pslistinfo);
                else {
                    politicalSituationItemCache.pslit_userinfo.setText("");
                }

                // Reads psImageUrl when the row is clicked, not when it is bound.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dealPoliticalSituation(thisMap, NewsAdapter.this.psImageUrl);
                    }
                });
                break;
            case TYPE_13:
                final int currentID13;
                if(210==columnStyle){
                    currentID13 = position-1;
                }else{
                    currentID13 = GetListIndex(position - nCnt);
                }
                Log.i(TAG, "image执行了getview方法，position===" + position);
                final HashMap<String, String> imageMap = dataList.get(currentID13);
                final String fileId = MapUtils.getString(imageMap, "fileId");
                final String tempImageUrl1 = MapUtils.getString(imageMap, "picSmall");
                final String imageTilte = MapUtils.getString(imageMap, "title");
                final String picCount = MapUtils.getString(imageMap, "picCount");
                final String publishTime = DateUtils.transRelativeTime(MapUtils.getString(imageMap, "publishtime"));
                readCount = MapUtils.getString(imageMap, "countClick");
                commentCount = MapUtils.getString(imageMap, "commentCount");
                if (holder.commentCountTV != null)
                    holder.commentCountTV.setText(commentCount);
                //ITEM显示
                if (holder.textView != null) {
                    holder.textView.setText(imageTilte);
                }
                if (holder.readCount_tv != null) {
                    holder.readCount_tv.setText(readCount+"人阅读");
                }
                if(holder.time != null){
                    holder.time.setText(publishTime);
                }
                if (holder.tag != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(imageMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(imageMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(imageMap, "tag");
                    }
                    else if (isRel == 1) {
                        tag = MapUtils.getString(imageMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    Log.i(TAG, "category===" + tag);
                    if (!StringUtils.isBlank(tag)) {
                        holder.tag.setText(tag);
                        holder.tag.setVisibility(View.VISIBLE);
                        holder.station.setVisibility( View.VISIBLE);
                    }
                    else {
                        holder.tag.setVisibility(View.GONE);
                        holder.station.setVisibility( View.GONE);
                    }
                }
                // 取样式
                String extproperty = MapUtils.getString(imageMap, "extproperty");
                if (extproperty != null && !StringUtils.isBlank(extproperty)) {
                    HashMap<String, String> imagePropertity = JsonUtils.toHashMap(extproperty);
                    if (imagePropertity != null && imagePropertity.size() > 0) {
                        MapUtils.getInteger(imagePropertity, "detailsStyle");
                    }
                }
                ArrayList<String> imageStringList = new ArrayList<String>();

                final ArrayList<ImageView> imageList = new ArrayList<ImageView>();
                imageList.add(holder.imageView1);
                imageList.add(holder.imageView2);
                imageList.add(holder.imageView3);
                String images = MapUtils.getString(imageMap, "threePhotosUrl");
                Log.i(TAG, "images===" + images);
                if (images != null) {
                    try {
                        String imageTemp;
                        if (!images.trim().equals("")) {
                            imageTemp = images.substring(images.indexOf("[") + 1, images.lastIndexOf("]"));
                            Log.i(TAG, "imageTemp===" + imageTemp);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only the first picture view is filled, from picMiddle, then picBig, then
                // picSmall, used as given without pubServer.
                String imageUrlTemp = MapUtils.getString(imageMap, "picMiddle");
                if (StringUtils.isBlank(imageUrlTemp))
                    imageUrlTemp = MapUtils.getString(imageMap, "picBig");
                if (StringUtils.isBlank(imageUrlTemp))
                    imageUrlTemp = MapUtils.getString(imageMap, "picSmall");

                if (!StringUtils.isBlank(imageUrlTemp)) {
                    Log.i(TAG, "大图稿件有图片");
                    if (isChecked == false) {
                        holder.imageView1.setImageResource(R.drawable.list_image_default_big);
                        if (!StringUtils.isBlank(imageUrlTemp)) {
                            Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                            Glide.with(activity)
                            .load(imageUrlTemp)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(holder.imageView1);
                        }
                    }
                    else {
                        if (is2Gor3G) {
                            holder.imageView1.setImageResource(R.drawable.list_image_default_big);
                        }
                        else {
                            holder.imageView1.setImageResource(R.drawable.list_image_default_big);
                            if (!StringUtils.isBlank(imageUrlTemp)) {
                                Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity)
                                .load(imageUrlTemp)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.list_image_default_big)
                                        .into(holder.imageView1);
                            }
                        }
                    }

                }
                else {
                    Log.i(TAG, "大图稿件没有图片");
                    holder.imageView1.setImageResource(R.drawable.list_image_default_big);
                }

                // articleType parsed as an int picks the click route: 0 opens the article screen,
                // 6 the live screen and anything else the image viewer. A non-numeric value throws
                // NumberFormatException.
                if(!StringUtils.isBlank(MapUtils.getString(imageMap, "articleType"))){
                    style = Integer.parseInt(MapUtils.getString(imageMap, "articleType"));
                }
                final int showStyle =style;
                final TextView titleView5 = holder.textView == null ? null : holder.textView;

                final String tempImageUrl = tempImageUrl1;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if(showStyle == 0){
                            dealItemClick(titleView5, null, imageMap, currentID13, tempImageUrl);
                        }else if (showStyle == 6){
                            dealLive(imageMap);
                        }else{
                            dealImageItemClick(titleView5, null, imageMap, currentID13);
                        }

                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(imageMap, "fileId"))) {
                        if (holder.textView != null)
                            holder.textView.setTextColor(Color.parseColor("#a7a7a7"));
                    }
                    else {
                        if (holder.textView != null)
                            holder.textView.setTextColor(Color.parseColor("#414347"));
                    }
                }
                break;
            case TYPE_COLUMN_ICON:

                // currentColumn must be non-null here; its high-resolution column image is loaded
                // into the icon view kept in columnIconImage.
                Glide.with(activity)
                .load(currentColumn.getHighColumnImgUrl())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_image_default_logo)
                        .into(columnIconImage);
                break;

        }
        return convertView;
    }

    /**
     * Reports the click, then packs title, abstract, publish time, praise count and linkID (stored
     * as fileId) into a SeeLiving passed to the detail screen as a Serializable extra.
     */
    protected void dealLive(HashMap<String, String> thisMap) {
        readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        SeeLiving seeLiving = new SeeLiving();
        Log.i(TAG, "NewsAdapter-dealLive-thisMap-" + thisMap.toString());
        seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
        seeLiving.fileId = MapUtils.getString(thisMap, "linkID");
        seeLiving.title = MapUtils.getString(thisMap, "title");
        seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
        seeLiving.content = MapUtils.getString(thisMap, "attAbstract");
        Intent intent=new Intent(activity,SeeListItemDetailActivity.class);
        Bundle bundle = new Bundle ();
        bundle.putSerializable("seeLiving", seeLiving);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        
    }

    private void setViewDispaly(ViewCache viewCache, boolean comment, boolean read, boolean time) {
    }

    /**
     * Reports the click and opens the special screen with the record's linkID and the side-show
     * view as a Parcelable extra.
     */
    protected void dealSpecial(HashMap<String, String> thisMap) {
        readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        specialnodeid = MapUtils.getString(thisMap, "linkID");
        Intent intent = new Intent(activity, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", specialnodeid);
        bundle.putParcelable("myMoveView", myMoveView);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Reports the click, reads specialnodeid from the record's extproperty JSON and opens the
     * article screen with the current column's id, name and path plus the record and the image
     * URL. currentColumn must be non-null. Without an id it shows a short toast and opens nothing.
     */
    protected void dealPoliticalSituation(HashMap<String, String> thisMap, String psImageUrl) {
        readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        HashMap<String, String> extproperty = null;
        String extpropertyStr = MapUtils.getString(thisMap, "extproperty");
        if (!StringUtils.isBlank(extpropertyStr)) {
            extproperty = JsonUtils.toHashMap(extpropertyStr);
        }
        Log.i(TAG, "extproperty===" + extproperty);
        // politicalsituationId is a field and is reassigned only when extproperty parses.
        if (extproperty != null)
            politicalsituationId = MapUtils.getString(extproperty, "specialnodeid");
        if (!StringUtils.isBlank(politicalsituationId)) {
            Intent intent = new Intent(activity, PoliticalSituationArticleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("politicalsituationId", politicalsituationId);
            bundle.putInt("parentColumnId", currentColumn.getColumnID());
            bundle.putString("parentColumnName", currentColumn.getColumnName());
            bundle.putSerializable("thisMap", thisMap);
            bundle.putString("fullNodeName", currentColumn.getFullNodeName());
            bundle.putString("imageUrl", psImageUrl);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else {
            Toast.makeText(mContext, "后台发稿错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports the click and opens the ballot screen. votenodeid and votetype come from extproperty
     * through Integer.parseInt, so a missing or non-numeric value throws; the record's fileId is
     * sent as parentColumnId.
     */
    protected void dealBallot(HashMap<String, String> thisMap) {
        readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        HashMap<String, String> extproperty = null;
        String extpropertyStr = MapUtils.getString(thisMap, "extproperty");
        if (!StringUtils.isBlank(extpropertyStr)) {
            extproperty = JsonUtils.toHashMap(extpropertyStr);
        }
        if (extproperty != null) {
            votenodeid = Integer.parseInt(MapUtils.getString(extproperty, "votenodeid"));
            votetype = Integer.parseInt(MapUtils.getString(extproperty, "votetype"));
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
     * The new list is assigned first, so the indexes are rebuilt from it.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList) {
        // InitTopListIndex reuses the already clamped topArticleNum, so an adapter that started
        // with 2 carousel records keeps at most 2 even when the new list is longer. Nothing here
        // notifies the list view.
        this.dataList = dataList;
        InitTopListIndex();
    }
    
    /**
     * Replaces the list without rebuilding the indexes. GetListIndex for styles 209, 205 and 210
     * works from position alone, while other styles keep reading the old arrForIndex.
     */
    public void setChannelData(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
    }
    
    /**
     * Clears the list object in place, which is also the list the caller passed in and the one the
     * superclass holds; the indexes are not rebuilt.
     */
    public void setClear(){
        if(dataList!=null){
            dataList.clear();
        }
    }

    /**
     * Counts rows by style. 210: records plus the icon row, so 10 gives 11. 209 and 205: without
     * top articles, records plus one header row; with them, records minus top plus two, so 10 and
     * 3 give 9. Others: an empty list gives 0, no top articles gives the record count, otherwise
     * records minus top plus the carousel, so 10 and 3 give 8. A null list yields 1, or 2 for 209
     * and 205 with top articles.
     */
    @Override
    public int getCount() {
        if(210 == columnStyle){

            return dataList != null?dataList.size()+1:1;
        }else{

            if(COLUMSTYLE_CHANNEL.equals(String.valueOf(columnStyle)) || LOCATION_CHANNEL.equals(String.valueOf(columnStyle))){

                if(topArticleNum == 0){

                    return dataList != null? dataList.size()+1 : 1;
                }else{

                    return dataList != null && dataList.size() > topArticleNum ? dataList.size()
                            - topArticleNum + 2 : 2;
                }
            }
            if ((dataList != null) && (dataList.size() == 0)) {
                return 0;
            }
            else if (topArticleNum == 0) {
                if ((dataList != null) && (dataList.size() > topArticleNum)) {
                    return dataList.size() - topArticleNum;
                }
                else {
                    return 1;
                }
            }
            return dataList != null && dataList.size() > topArticleNum ? dataList.size() - topArticleNum + 1
                    : 1;
        }

    }

    /**
     * The first matching rule wins: fixed header rows by style and position, then a record-driven
     * type. The record comes from the same mapping getView uses, and a currentColumn of style 210
     * subtracts one more to skip the icon row. articleType picks the base type, and a bigPic of 1,
     * kept in isBigMode, upgrades four types to their big versions. A non-numeric bigPic throws
     * NumberFormatException.
     */
    @Override
    public int getItemViewType(int position) {
        if( topArticleNum==0 && position == 0 && COLUMSTYLE_CHANNEL.equals(String.valueOf(columnStyle))){
            type = TYPE_SUBCOLUMN;
            return type;
        }else if(topArticleNum != 0 && 1 == position && (COLUMSTYLE_CHANNEL.equals(String.valueOf(columnStyle)) || LOCATION_CHANNEL.equals(String.valueOf(columnStyle)))){
            type = TYPE_SUBCOLUMN;
            return type;
        }else if(210 == columnStyle && position == 0){

            type = TYPE_COLUMN_ICON;
            return type;
        }else if(LOCATION_CHANNEL.equals(String.valueOf(columnStyle)) && position == 0){
            type = TYPE_1;
            return type;
        }else if (topArticleNum != 0 && position == 0) {
            type = TYPE_1;
            return type;
        }
        else {
            int nCnt = 0;
            if (topArticleNum > 0) {
                nCnt = 1;
            }

            int currentID = GetListIndex(position - nCnt);
            
            if (null!= currentColumn && 210 == currentColumn.getColumnStyle()) {
            	currentID = currentID-1;
            }
            
            Log.i(TAG, "position===" + position + ",nCnt===" + nCnt +",currentID===" + currentID);
            // A position before the first record, such as index -1, gets the default row type
            // without reading any record.
            if(currentID < 0){
                return TYPE_2;
            }else{
                // An index past the end skips classification and returns the type left from the
                // previous call.
                if (currentID < dataList.size()) {
                    HashMap<String, String> tempMap = (HashMap<String, String>) dataList.get(currentID);
                    String headerType = MapUtils.getString(tempMap, "articleType");
                    Log.i(TAG, "NewsAdapter-headerType===" + headerType);

                    if (!StringUtils.isBlank(MapUtils.getString(tempMap, "bigPic"))) {
                    	isBigMode = Integer.parseInt(MapUtils.getString(tempMap, "bigPic"));
                    }
                    
                    // Mapping: "7" and "72" to TYPE_3, "8" to TYPE_4, "4" to TYPE_5, "1" to
                    // TYPE_6, "3" to TYPE_7, "68" to TYPE_8, "70" to TYPE_9, "71" to TYPE_10, "6"
                    // to TYPE_11, and anything else, blank included, to TYPE_2.
                    if ("7".equals(headerType)) {
                        type = TYPE_3;
                    }
                    else if ("8".equals(headerType)) {
                        type = TYPE_4;
                    }
                    else if ("4".equals(headerType)) {
                        type = TYPE_5;
                    }
                    else if ("1".equals(headerType)) {
                        type = TYPE_6;
                    }
                    else if ("3".equals(headerType)) {
                        type = TYPE_7;
                    }
                    else if ("68".equals(headerType)) {
                        type = TYPE_8;
                    }
                    else if ("70".equals(headerType)) {
                        type = TYPE_9;
                    }
                    else if ("71".equals(headerType)) {
                        type = TYPE_10;
                    }
                    else if ("72".equals(headerType)) {
                        type = TYPE_3;
                    }else if ("6".equals(headerType)) {
                        type = TYPE_11;
                    }else
                    {
                        type = TYPE_2;
                    }
                    // The upgrade reads isBigMode, which comes from an earlier record when this
                    // one has no bigPic.
                    if(type == TYPE_5 && isBigMode == 1){
                    	type = TYPE_5_BIG;
                    }
                    if(type == TYPE_2 && isBigMode == 1){
                    	type = TYPE_2_BIG;
                    }
                    if(type == TYPE_11 && isBigMode == 1){
                    	type = TYPE_11_BIG;
                    }
                    if(type == TYPE_6 && isBigMode == 1){
                    	type = TYPE_6_BIG;
                    }
                }
                return type;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    /**
     * Indexes dataList directly by position, without the header offset or the GetListIndex mapping
     * that getView applies.
     */
    @Override
    public HashMap<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int location) {
        return location;
    }

    // 处理itemContent点击事件2 listview
    protected void dealItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID, String image_url) {
        // Reports the click first and then mutes the title colour, so both happen even when the
        // side view is closed instead.
        readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#a7a7a7"));
        }
        int now_state = 0;
        if (myMoveView != null) {
            now_state = myMoveView.getNowState();
        }
        // now_state is 0 without a side view, so only a side view in state 1 or 2 is closed;
        // otherwise the article screen opens.
        if ((myMoveView != null && now_state == 1) || now_state == 2) {
            myMoveView.moveToMain(true);
        }
        else {
            Log.i(TAG, "点击了新闻");
            MapUtils.getString(thisMap, "contentUrl");
            Log.i(TAG, "此新闻稿件中没有视频信息");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Log.i(TAG, "点击查看新闻详情页");
            bundle.putString("imageUrl",image_url);
            Log.i(TAG,"在新闻列表中查看某个新闻的imageUrl====" +image_url);
            bundle.putString("columnId",columnId);
            boolean isSearchResult = false;
            if (mKeyWords != null && mKeyWords.size() > 0) {
                isSearchResult = true;
            }
            String extproperty = MapUtils.getString(thisMap, "extproperty");
            if (extproperty != null && !StringUtils.isBlank(extproperty)) {
                // Any extproperty text containing "integral" counts, and that also serializes the
                // entire dataList into the bundle.
                if(extproperty.contains("integral")){
                    isScore = true;
                }else{
                    isScore = false;
                }
            }else{
                isScore = false;
            }
            bundle.putBoolean("isScore", isScore);
            if(isScore){
                bundle.putSerializable("dataList", dataList);
            }
            bundle.putBoolean("isMyFocus", isMyFocus);
            if (isMyFocus) {
                bundle.putSerializable("myfocusData", focusData);
            }
            bundle.putBoolean("isSearchResult", isSearchResult);
            bundle.putInt("totalCounter", dataList.size());
            // currentID is the dataList index of the record, not the adapter position.
            bundle.putInt("currentID", currentID);
            bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            bundle.putInt("thisParentColumnId", thisParentColumnId);

            bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));// 点赞数

            bundle.putString("thisParentColumnName", thisParentColumnName);
            bundle.putString("fullNodeName", fullNodeName);
            intent.putExtras(bundle);
            intent.setClass(activity, NewsContentViewActivity.class);

            // Started for a result with request code 201, so the hosting activity's
            // onActivityResult receives it.
            activity.startActivityForResult(intent, 201);
        }
    }

    // 处理图文混排的itemContent点击事件--listview()
    protected void dealImageItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
        // Mutes the title before reporting the click, then either closes the side view or opens
        // the image viewer with the record's URLs, ids, version, title and type.
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#a7a7a7"));
        }
        readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        int now_state = 0;
        if (myMoveView != null) {
            now_state = myMoveView.getNowState();
        }

        if ((myMoveView != null && now_state == 1) || now_state == 2) {
            myMoveView.moveToMain(true);
        }
        else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Log.i(TAG, "点击查看某一个图片");
            bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
            bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
            bundle.putBoolean("isCollect", false);
            bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
            boolean isSearchResult = false;
            if (mKeyWords != null && mKeyWords.size() > 0) {
                isSearchResult = true;
            }
            bundle.putBoolean("isSearchResult", isSearchResult);
            bundle.putString("columnId", columnId);
            bundle.putInt("theParentColumnId", thisParentColumnId);
            bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));// 点赞数
            bundle.putString("theParentColumnName", thisParentColumnName);
            bundle.putString("version", MapUtils.getString(thisMap, "version"));
            bundle.putString("title", MapUtils.getString(thisMap, "title"));

            bundle.putString("articleType", MapUtils.getString(thisMap, "articleType"));
            // Sends fullNodeName only when a column is set, whereas dealItemClick always sends the
            // stored path.
            if(currentColumn != null){
                bundle.putString("fullNodeName", currentColumn.getFullNodeName());
            }
            intent.putExtras(bundle);
            intent.setClass(mContext, ImageViewActivity.class);
            activity.startActivity(intent);
        }
    }

    // 处理广告item的点击事件
    protected void dealAdItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
        // Mutes the title and reports the click before deciding between the side view, a video and
        // the in-app web view.
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#a7a7a7"));
        }

        readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        int now_state = 0;
        if (myMoveView != null) {
            now_state = myMoveView.getNowState();
        }

        if ((myMoveView != null && now_state == 1) || now_state == 2) {
            myMoveView.moveToMain(true);
        }
        else {
            String url = MapUtils.getString(thisMap, "contentUrl");
            String url2 = MapUtils.getString(thisMap, "videoUrl");
            Log.i(TAG, "要播放的url====" + url2);
            if (url2 != null && !url2.equals("")) {
                Log.i(TAG, "广告稿件中有视频资源");
                // 检查网络
                if (InfoHelper.checkNetWork(mContext)) {
                    Log.i(TAG, "开始播放视频了");
                    Uri uri = Uri.parse(url2);

                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.setType("video/*");
                    it.setDataAndType(uri, "video/*");
                    try {
                        // Request code 202; a missing player is caught and reported with a toast.
                        activity.startActivityForResult(it, 202);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(mContext, mContext.getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();
                }

            }
            else {
                Log.i(TAG, "广告稿件中没有视频资源");

                // 修复广告中url字母错误问题
                if (url.startsWith("HTTP://")) {
                    url = "http" + url.substring(4);
                }
                else if (url.startsWith("HTTPS://")) {
                    url = "https" + url.substring(5);
                }

                Log.i(TAG, "NewsAdapter-dealAdItemClick-thisMap:" + thisMap.toString());
                // 在线广告
                Intent intent = new Intent(activity, InnerWebView.class);
                // The web view gets the URL as an extra and the sharing data in a bundle;
                // currentColumn must be non-null for fullNodeName.
                intent.putExtra("URL", url);
                Bundle bundle = new Bundle();
                bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
                bundle.putInt("fileId", MapUtils.getInteger(thisMap, "fileId"));
                bundle.putString("title", MapUtils.getString(thisMap, "title"));
                bundle.putString("imageUrl", MapUtils.getString(thisMap, "picSmall"));
                bundle.putString("title", MapUtils.getString(thisMap, "title"));
                bundle.putString("fullNodeName", currentColumn.getFullNodeName());
                bundle.putString("isHasShare", "true");
                intent.putExtras(bundle);
                try {
                    activity.startActivity(intent);
                    // The slide animation applies only after a successful start; a missing handler
                    // is logged.
                    activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
                catch (ActivityNotFoundException e) {
                    Log.w(TAG, "Nothing available to handle " + intent);
                }
            }
        }
    }

    /**
     * Static helper that also writes the static is2Gor3G: a network whose type name is wifi, in
     * any case, gives false, and any other active network gives true. With no active network, or a
     * non-wifi network whose extra info is null, the exception is swallowed before the flag is set
     * and false is returned.
     */
    public static boolean getNetType(Context context) {
        boolean is2Gor3g = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info.getTypeName().toLowerCase().equalsIgnoreCase("wifi")) {
                is2Gor3G = false;
            }
            else {
                info.getExtraInfo().toLowerCase();
                is2Gor3G = true;
            }
            is2Gor3g = is2Gor3G;
        }
        catch (Exception e) {
        }
        return is2Gor3g;
    }

/**
*
* @param s
*             需要处理的字符串
* @param keyword
*             需要加深的字符
* @return
*/
public static String matcherSearchTitle(
            String s,
            String keyword) {
        // Matches the keyword literally and case-insensitively, wrapping each match in a red font
        // tag and keeping its original casing: "Apple pie" with "apple" gives the wrapped "Apple"
        // followed by " pie". quoteReplacement keeps a dollar sign or backslash in matched text
        // from being read as a group reference. An empty keyword matches between every character
        // and inserts empty tags there; a null keyword throws.
        String result = s;
        String temp = "(?i)" + Pattern.quote(keyword);
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile(temp);

        Matcher m = p.matcher(result);
        while(m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<font color='#ff0000'>"+m.group()+"</font>"));
        }
        m.appendTail(sb);
        result = sb.toString();
        Log.i("Utils",result);
        Log.i("Utils",result);
        return result;
    }

    public void setSearchKeyWords(List<String> mKeyWords) {
        this.mKeyWords = mKeyWords;
    }

    public void setIsMyFocus(boolean isMyFocus) {

        this.isMyFocus = isMyFocus;
    }

    public void setFocusDataInfo(FocusData fd) {
        focusData = fd;

    }

    // 隐藏顶部viewpager
    public void hiddenTopViewpager() {
        isMainView = true;
    }

    public ArrayList<HashMap<String, String>> getTopData() {
        return topDataList;
    }
    public void isMainView(boolean isMianView) {
        this.isMainView = isMianView;
    }
    
    /**
     * 过滤中括号，空格引号等
     */
    public static String stringFilter(String str) {
        // Maps full-width brackets, exclamation mark, colon, comma, double quotes and parentheses
        // to ASCII, then removes the corner brackets and trims, so "【A】：B！" becomes "[A]:B!". A
        // null input throws.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");
        str = str.replaceAll("，", ",");
        str = str.replaceAll("“", "\"").replaceAll("”", "\"");
        str = str.replaceAll("（", "(").replaceAll("）", ")");
        // 去除捕捉不到的特殊符号
        String regEx = "[『』]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Reads headingChartStyle from the record's extproperty JSON, defaulting to 1 when extproperty
     * is blank or parses to an empty map; position is used as a raw dataList index.
     */
    private int getHeadingChartStyle(int position) {
        String extproperty = MapUtils.getString(dataList.get(position), "extproperty");
        int style = 1;
        if (extproperty != null && !StringUtils.isBlank(extproperty)) {
            HashMap<String, String> map = JsonUtils.toHashMap(extproperty);
            if (map != null && map.size() > 0) {
                style = MapUtils.getInteger(map, "headingChartStyle");
            }
        }
        return style;
    }

    /**
     * Holder shared by TYPE_2, TYPE_5, TYPE_7, TYPE_11 and their big versions. Fields stay null
     * when the inflated layout lacks that view, which is why binding null-checks several of them.
     */
    private static final class ViewCache {
        TextView  readCountTV          = null;

        TextView  commentCountTV       = null;

        TextView  titleView            = null;

        TextView  abstractView         = null;

        ImageView imageView            = null;

        TextView  timeView             = null;

        TextView  tagView              = null;

        /**
         * Divider shown and hidden together with tagView.
         */
        View station = null;

    }
    
    
    /**
     * Tag holders for the header rows, each wrapping the header view itself so a reused row can be
     * cast back and updated.
     */
    private static final class ViewCacheHeadChannel {
        ChannelHeaderView channelHeaderView = null;
    }

    private static final class ViewCacheHeadLine {
        HeaderView headerView = null;

    }

    private static final class ViewNewCacheHead {
        NewHeaderView newHeaderView = null;

    }

    private static final class ViewLocCacheHead {
        LocHeaderView locheaderView = null;

    }
    
    private static final class ViewPSCacheHead {
        PoliticalSituationHeaderView psHeaderView = null;

    }

    private static final class FoodViewCache {
        TextView  titleView    = null;

        TextView  phoneView    = null;

        ImageView imageView    = null;

        TextView  addressView  = null;

    }

    /**
     * Holder for ad rows; image1 is a SelfadaptionImageView so binding can set its ratio.
     */
    private static final class AdViewCache {
        TextView  titleView  = null;
        TextView  tag        = null;
        TextView  readCountTV  = null;
        // image
        SelfadaptionImageView image1    = null;

    }

    /**
     * Holder for TYPE_3 rows; the search variant fills only title and time and leaves the rest
     * null.
     */
    private static final class ActivityItemViewCache {
        ImageView imageView_top          = null;

        TextView  news_item_title        = null;

        TextView  activity_start_end_time = null;

        TextView  activity_status        = null;

        TextView  end_line               = null;

        TextView  end_assist             = null;

        TextView  number_entries         = null;
    }

    private static final class CouponItemViewCache {
        ImageView coupon_imageView         = null;

        TextView  coupon_item_title        = null;

        TextView  coupon_start_end_time    = null;
    }

    /**
     * Fades an image in over 100 ms the first time each URI finishes loading. The URI list is
     * static and synchronized, so it is shared across threads and adapter instances and grows for
     * the life of the process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            // A URI counts as new only if no earlier completion was recorded; a failed load with a
            // null bitmap is not recorded.
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if ((loadedImage != null && firstDisplay)) {
                FadeInBitmapDisplayer.animate(imageView, 100);
                displayedImages.add(imageUri);
            }
        }
    }

    /**
     * Holder for image-set rows; station is a LinearLayout divider toggled together with the tag.
     */
    private static final class ImageItemViewCache {
        TextView  image_title           = null;

        TextView  timeView              = null;

        TextView  tag                   = null;

        TextView  readCountTV           = null;
        
        public TextView  commentCountTV        = null;

        ImageView imagelist_image1      = null;

        ImageView imagelist_image2      = null;

        ImageView imagelist_image3      = null;
        LinearLayout  station             = null;

    }

    /**
     * Holder for ballot rows; binding fills title, abstract and picture.
     */
    private static final class BallotItemViewCaceh {
        TextView  ballotTitleView    = null;

        TextView  ballotAbstractView = null;

        ImageView ballotImageView    = null;
        
        TextView ballotStatusView = null;
    }

    /**
     * Holder for points-mall rows; the hot sign is a Button shown only for data index 0.
     */
    private static final class IntgralMallItemViewCache {
        Button    IntgralMallHotSign = null;

        ImageView IntgralMallImage   = null;

        TextView  IntgralMallTitle   = null;

        TextView  IntgralMallScore   = null;

        TextView  IntgralMallSurplus = null;

    }

    /**
     * Holder for TYPE_12 rows; the title goes into pslist_username and introtitle into
     * pslit_userinfo.
     */
    private static final class PoliticalSituationViewCache {
        ImageView pslist_userphoto   = null;

        TextView  pslist_username    = null;

        TextView  pslit_userinfo     = null;

        TextView  pslist_text        = null;
    }

    /**
     * Holder for TYPE_10 rows; position shows the record's keyWord and discount is a badge toggled
     * by discountUrl.
     */
    private static final class ViewSpotItemViewCache {
        TextView  titleView    = null;

        TextView  abstractView = null;

        ImageView imageView    = null;

        TextView  timeView     = null;

        TextView  tag          = null;

        TextView  discount     = null;

        TextView  position     = null;

        TextView  readCountTV  = null;
    }
    /**
     * Holder for TYPE_13 rows; binding puts a picture only into imageView1.
     */
    static class Holder {
        TextView textView;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        TextView time;
        TextView readCount_tv;
        RelativeLayout gridLinearLayout;
        TextView abstract_tv;
        TextView count_pic_tv;
        TextView tag;
        View station;
        TextView commentCountTV;

    }



}
