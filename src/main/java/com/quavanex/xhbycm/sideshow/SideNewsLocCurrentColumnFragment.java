/*
 * Shows a location-specific news list for one column inside a sliding-menu home screen, with
 * pull-to-refresh and paging at the bottom. onCreate reads the column from the fragment arguments.
 * onCreateView builds the list and starts MyColumnVersionTask, which loads the child columns of
 * the parent column and may ask the user to switch to the located city. getNewsData then picks the
 * column whose name contains the saved location, and MyAsyncTask downloads it and shows up to 20
 * articles. Pull-to-refresh runs NewsListViewPagerRefresh and rebuilds through setListView,
 * reaching the bottom calls getNextData for the next page, and the static currentColumn and
 * columns plus the paging-cursor fields are shared by all these paths.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SideNewsLocCurrentColumnFragment extends Fragment {

    private String TAG = "SideNewsCurrentColumnFragment";
    /**
     * Copied from readApp.siteid in onCreate and passed to every column-version and column-list
     * lookup below.
     */
    private int siteID = 0;
    /**
     * Starts as the argument column's ID; for column type 201 it is replaced by the first
     * ';'-separated value of columnValue. Used for bottom paging, the image-click bundles, and to
     * find currentColumn again after a refresh.
     */
    private int thisColumnID = 0;
    String thisColumnName = "";


    protected String activityType = "";
    protected int theParentColumnId = 0; // 父栏目ID
    /**
     * Stays 0 unless getColumnInfo sets 501 or 502; every download path branches on it to choose
     * the sub-column, recommend or regular column download.
     */
    private int columnDataType; //保存改栏目是属于普通栏目,  还是其他活着推荐栏目

    private String theParentColumnName = ""; //父栏目名字
    private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";

    /**
     * Paging cursor: thisRowNumber counts the loaded articles and thisLastdocID holds the fileId
     * of the last one. getNextData sends both so the next page starts after them, and
     * MyAsyncTask.onPreExecute resets both to 0. thisColumnTopNum is only passed into NewsAdapter.
     */
    int thisColumnTopNum, thisLastdocID, thisRowNumber;

    private ListViewOfNews dataView = null;
    private FooterView footerView = null;
    public NewsAdapter adapter = null;

    public NfProgressBar progressView = null;
    private ColumnHelper columnHelper = null;

    private int columnStyle; //保存改栏目的样式类型
    protected Context mContext;

    /**
     * Stored version of currentColumn, read from the database by getVersionByColumn (0 when no row
     * exists) and passed as the version argument to the background downloads.
     */
    long columnVersion = 0;
    private int scrollIndex = 0;
    private boolean isShowTitleBar;

    // 当前处于的栏目
    public static Column currentColumn = null;

    // 各个栏目的数据
    public static ArrayList<Column> columns = new ArrayList<Column>();
    private boolean needLoad;
    private boolean isOnCreate = false;
    /**
     * Rows the adapter shows, one map per article with keys such as fileId, title and imageUrl.
     * Each full load replaces it from DataAdapterFactory, and getNextData appends to it.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

    // 判断栏目时候有变化 列表
    public static boolean isColumnChange = false;
    // 用于保存当前的栏目模块
    public ArrayList<Column> channelColumns;

    /**
     * Created in onCreateView; MyAsyncTask sends it message 1 after binding the adapter, and its
     * only action is to invalidate dataView.
     */
    private Handler handler;

    private HorizontalScrollView mHorizontalScrollView;
    protected ReaderApplication readApp = null;
    private Animation inAnimation;
    private Animation outAnimation;
    private View progressBG;
    /**
     * True when the last page read held 20 or more articles. It decides whether the footer stays
     * and whether getNextData requests anything.
     */
    boolean isHashMore;

    /**
     * Column-document versions before and after columnsDocGenerate, written by the tasks on
     * background threads. The onPostExecute methods compare them and use getServiceColumns when
     * they differ, getColumnsByAttId when equal; newVersion starts at -1, so the two differ before
     * any task has run.
     */
    private long oldVersion = 0;
    private long newVersion = -1;

    private View indecator;
    private boolean needIndecator;

    private boolean isShowCreateButtonColumn;

    /**
     * The "readerMsg" private preferences: handed to the list view in initListView, and the
     * location dialog stores the chosen city here under "savedCity".
     */
    private SharedPreferences readerMsg;

    /**
     * Taken from the "myMoveView" argument; the image-style click handler checks its state before
     * opening anything.
     */
    private HomeSideShowView myMoveView;
    protected Fragment fragment;

    public boolean isNewsView;
    /**
     * Read from the arguments in getColumnInfo; when true, initView shows frameBackBtn, which
     * finishes the host activity.
     */
    private boolean showBackBtn = false;
    private ImageButton frameBackBtn;

    protected Activity activity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        mContext = getActivity();
        activity = getActivity();
        fragment = this;
        readApp = (ReaderApplication) activity.getApplication();
        // Registers the host activity with the application object, and sets readApp.isAdContiune
        // before any list work starts.
        readApp.addActivity(activity);
        readerMsg = activity.getSharedPreferences("readerMsg", activity.MODE_PRIVATE);
        readApp.isAdContiune = true; // 广告未显示时不阻止

        Log.i(TAG, "NewsListActivity===onCreate");
        isOnCreate = true;

        siteID = readApp.siteid;

        // getArguments() must be non-null here and in getColumnInfo; a fragment created without
        // arguments fails at this line.
        myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
        // 设置能不能往右拖出
        if (activity instanceof BaseSlidingFragmentActivity) {
            ((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        }

        // Runs before onCreateView, so currentColumn, thisColumnID, columnStyle and the argument
        // flags are set before initView reads them.
        getColumnInfo();
        // These static flags are reset for other screens to read; this fragment does not read them
        // back.
        TabBarView.isFirst = true;
        HomeSideShowActivity.isMainView = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        activity = getActivity();
        // Inflating and initView must come before getColumn, because the task's onPreExecute calls
        // setProgressBar, which uses progressView and progressBG found in initView.
        View view = inflater.inflate(R.layout.main_news_currentcolumn, container, false);
        initView(view);
        getColumn();

        // Assigned after getColumn() starts the task, yet MyAsyncTask still gets it non-null: the
        // task's onPostExecute is posted to the main thread and cannot run until onCreateView
        // returns, and getNewsData is only reached from there or later.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                dataView.invalidate();
            }

        };


        return view;
    }

    private void getColumn() {
        new MyColumnVersionTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isColumnChange is public and static, and this class only clears it. It is cleared first
        // so a second resume does not reload again. The list is then reloaded through the same
        // task as pull-to-refresh, with columnVersion 0 and the progress bar shown.
        if (isColumnChange) {

            isColumnChange = false;

            //刷新标题
            setProgressBar(true);

            // 设置页面标题
            HomeMainView.changeHomeTitleTest(currentColumn.getColumnName());

            HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
            Log.i(TAG, "listview下拉刷新,columnId===" + currentColumn.getColumnID());
            currentColumnData.put("columnId", currentColumn.getColumnID());
            currentColumnData.put("columnVersion", 0);

            // The toast names readApp.savedLocName, the city that getSelectedLocColumn matches
            // column names against.
            Toast.makeText(mContext, "城市已经切换为" + readApp.savedLocName, Toast.LENGTH_SHORT).show();

            // Refresh results arrive in onPostExecute, which rebuilds dataView through setListView
            // when the download flag is 0 or 1.
            NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(dataView);
            mListViewRefresh.execute(currentColumnData);

        }

    }

    protected void getCurrentColumnInfo() {
    }

    /**
     * 布局界面
     */
    protected void initView(View view) {
        // setProgressBar and every list load use the views looked up here, so initView has to run
        // before any task starts.
        progressView = (NfProgressBar) view.findViewById(R.id.progressinner);
        progressBG = view.findViewById(R.id.progressBG);
        dataView = (ListViewOfNews) view.findViewById(R.id.main_newslist);

        // One footer instance serves as the "more" row for the whole fragment. The loaders add it
        // only while getFooterViewsCount() is not 1, remove it when isHashMore is false, and the
        // click handler compares the tapped view against it.
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        // Each query or update in getVersionByColumn and updateColumnVersion opens and closes this
        // helper around a single call.
        columnHelper = new ColumnHelper(mContext);

        View titleBar = (View) view.findViewById(R.id.titleBarBg);
        titleBar.setVisibility(View.VISIBLE);

        // 设置listView上下滑动条
        initListView(dataView);

        if (isShowTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
        }

        // 图片的类型点击事件
        if (202 == columnStyle) {
            // columnStyle still holds getColumnType() from getColumnInfo at this point.
            // MyAsyncTask later overwrites the field with getColumnStyle(), but the listener
            // chosen here stays attached.
            setImageClick();
        }

        if (showBackBtn) {
            // The button closes the whole host activity, not just this fragment.
            frameBackBtn = (ImageButton) view.findViewById(R.id.frameBackBtn);
            frameBackBtn.setVisibility(View.VISIBLE);
            frameBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

    }

    /**
     * Shows or hides the inner progress bar and its background together. It is called on the main
     * thread from task pre/post steps and from setListView.
     */
    public void setProgressBar(boolean b) {
        if (b) {
            progressView.setVisibility(View.VISIBLE);
            progressBG.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
            progressBG.setVisibility(View.GONE);
        }
    }


    private void setNewsClick() {
        dataView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.i(TAG, "此新闻稿件中没有视频信息");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        Log.i(TAG, "点击查看新闻详情页");
                        // The "load more" footer row is no article; a tap on it opens nothing.
                        if (view == footerView) {
                            return;
                        }
                        // The row position is one ahead of the dataLists index: position 1 reads
                        // dataLists.get(0), and currentID is sent as the same position - 1.
                        HashMap<String, String> dataMap = (HashMap<String, String>) dataLists
                                .get(position - 1);
                        bundle.putString("imageUrl", MapUtils.getString(dataMap, "imageUrl"));
                        // The column is sent as a ready-made query fragment, e.g. column 17 gives
                        // "&columnId=17".
                        bundle.putString("columnId", "&columnId=" + currentColumn.getColumnID());
                        boolean isSearchResult = false;
                        bundle.putBoolean("isSearchResult", isSearchResult);

                        bundle.putInt("totalCounter", dataLists.size());
                        bundle.putInt("currentID", position - 1);
                        bundle.putInt("theNewsID", MapUtils.getInteger(dataMap, "fileId"));
                        bundle.putInt("thisParentColumnId", currentColumn.getColumnID());
                        bundle.putString("thisParentColumnName", theParentColumnName);

                        intent.putExtras(bundle);
                        // 跳转到新闻详情页面
                        intent.setClass(activity, NewsContentViewActivity.class);

                        activity.startActivityForResult(intent, 201);

                    }
                });
    }

    /**
     * 图片类型栏目的点击事件
     */
    private void setImageClick() {
        dataView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parentView, View view,
                                            int position, long id) {
                        // In state 1 or 2 the tap is consumed by moveToMain(true) and opens
                        // nothing.
                        int now_state = myMoveView.getNowState();
                        // 侧边菜单展开时先回到主界面
                        if (now_state == 1
                                || now_state == 2) {
                            myMoveView
                                    .moveToMain(true);
                            return;
                        }

                        // item starts empty, so a position past dataLists leaves it without fileId
                        // and the containsKey check below ignores the tap. With 20 rows, position
                        // 21 fails position <= 20 and nothing opens.
                        HashMap<String, String> item = new HashMap<String, String>();
                        Log.i(TAG, "OnItemClick单击了图片");
                        if (dataLists != null && position <= dataLists.size()) {
                            item = dataLists.get(position - 1);
                        }

                        if (item != null && item.containsKey("fileId")) {
                            // The click event is submitted before the network check, so it is
                            // recorded even when the article cannot be opened offline.
                            readApp.eventSubmitUtil
                                    .submitArticleClickEvent(MapUtils.getString(item, "fileId"),
                                            currentColumn.getFullNodeName());

                            // 扩展参数中的详情显示样式
                            String extproperty = MapUtils.getString(item, "extproperty");

                            // detailsStyle comes from the item's extproperty JSON. Only the value
                            // 1 sends the tap to NewsContentViewActivity; any other value, and an
                            // empty or blank extproperty (which leaves 0), opens
                            // ImageViewActivity.
                            int detailsStyle = 0;
                            if (extproperty != null && !StringUtils.isBlank(extproperty)) {
                                HashMap<String, String> ext = JsonUtils.toHashMap(extproperty);
                                if (ext != null && ext.size() > 0) {
                                    detailsStyle = MapUtils.getInteger(ext, "detailsStyle");
                                }
                            }

                            String itemFileId = MapUtils.getString(item, "fileId");
                            String itemTitle = MapUtils.getString(item, "title");
                            String contentUrl = MapUtils
                                    .getString(item, "contentUrl");
                            String shareUrl = MapUtils.getString(item, "shareUrl");
                            MapUtils.getString(item, "videoUrl");
                            MapUtils.getString(item, "version");

                            // The intent is built only when InfoHelper reports a network;
                            // otherwise the network_error toast is the only result.
                            if (InfoHelper.checkNetWork(mContext)) {

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();

                                if (detailsStyle == 1) {
                                    bundle.putString("imageUrl", MapUtils.getString(item, "imageUrl"));
                                    // This branch sends thisColumnID and theParentColumnId, while
                                    // setNewsClick sends currentColumn's ID for both.
                                    bundle.putString("columnId", "&columnId=" + thisColumnID);
                                    boolean isSearchResult = false;
                                    bundle.putBoolean("isSearchResult", isSearchResult);
                                    bundle.putInt("totalCounter", dataLists.size());
                                    bundle.putInt("currentID", position - 1);
                                    bundle.putInt("theNewsID",
                                            MapUtils.getInteger(item, "fileId"));
                                    bundle.putInt("thisParentColumnId", theParentColumnId);
                                    bundle.putString("thisParentColumnName", theParentColumnName);
                                    bundle.putSerializable("column", currentColumn);
                                    intent.putExtras(bundle);
                                    // 跳转到新闻详情页面
                                    intent.setClass(activity, NewsContentViewActivity.class);
                                    activity.startActivityForResult(intent, 201);
                                } else {
                                    // The gallery bundle carries title, share and content URLs,
                                    // fileId, the column and the isMore flag. position is the raw
                                    // list position here, not position - 1 as in the detail
                                    // branch.
                                    bundle
                                            .putString("title", itemTitle);
                                    bundle.putString("shareUrl", shareUrl);
                                    bundle.putInt("position", position);
                                    bundle
                                            .putString("theContentUrl", contentUrl);
                                    bundle.putSerializable("column",
                                            currentColumn);
                                    bundle.putBoolean("isCollect", false);
                                    bundle.putBoolean("isMore", isHashMore);
                                    bundle.putString("fileId", itemFileId);
                                    // 当前栏目的parentColumnId
                                    bundle.putInt("theParentColumnId", theParentColumnId);
                                    // 当前栏目所从父栏目的parentColumnName
                                    bundle.putString("theParentColumnName", theParentColumnName);
                                    // 当前栏目的ID
                                    bundle.putString("columnId", "&columnId=" + thisColumnID);
                                    bundle.putString("articleType",
                                            MapUtils.getString(item, "articleType"));

                                    intent.putExtras(bundle);

                                    intent.setClass(mContext, ImageViewActivity.class);

                                    // With readApp.isColumnThree set, the intent is launched from
                                    // the parent activity for result code 203; otherwise it starts
                                    // from this activity without expecting a result.
                                    if (readApp.isColumnThree) {
                                        intent.setClass(activity.getParent(),
                                                ImageViewActivity.class);
                                        activity.getParent().startActivityForResult(intent, 203);
                                    } else {
                                        Log.i(TAG, "shareUrl=" + shareUrl + ",itemFileId="
                                                + itemFileId + ",theParentColumnId=" + theParentColumnId + ",theParentColumnName=" + theParentColumnName + ",thisColumnID=" + thisColumnID + ",position=" + position);
                                        intent.setClass(mContext, ImageViewActivity.class);

                                        activity.startActivity(intent);
                                    }

                                }
                            } else {
                                Toast.makeText(mContext,
                                        mContext.getResources().getString(R.string.network_error),
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });

    }

    private void initListView(ListViewOfNews lv) {
        lv.setFocusable(true);
        lv.setClipToPadding(false);

        lv.setHeaderDividersEnabled(false);
        // hasDivider decides the divider only when theParentColumnName is non-null. hasDivider
        // returns false for every columnStyle, so that path clears the divider. After
        // getColumnInfo, the name is null only if the column itself had no name.
        if (theParentColumnName != null) {
            Log.i(TAG, "theParentColumnName===" + theParentColumnName);
            if (hasDivider()) {
                lv.setDivider(mContext.getResources().getDrawable(R.drawable.list_divider_line));
            } else {
                lv.setDivider(null);
            }
        } else {
            lv.setDivider(mContext.getResources().getDrawable(R.drawable.list_divider_line));
        }

        // 添加下拉刷新功能
        lv.initColumnDateInfo(readerMsg, mContext);

        lv.setCacheColorHint(R.color.transparent);
        lv.setFadingEdgeLength(0);

        // 设置下拉刷新监听
        lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

            @Override
            public void onRefresh() {
                Log.i(TAG, "listview下拉刷新");
                // Pull-to-refresh always reloads currentColumn's ID with version 0, the same
                // request onResume sends after a city change.
                HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
                Log.i(TAG, "listview下拉刷新,columnId===" + currentColumn.getColumnID());
                currentColumnData.put("columnId", currentColumn.getColumnID());
                currentColumnData.put("columnVersion", 0);
                NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(dataView);
                mListViewRefresh.execute(currentColumnData);

            }
        });
        lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

            @Override
            public void onGetBottom() {
                // Pages by thisColumnID, which for type 201 columns can differ from
                // currentColumn's ID. getNextData returns at once while isHashMore is false.
                getNextData(thisColumnID);
            }
        });
    }

    private boolean hasDivider() {
        // Both branches return false, so the result never depends on columnStyle.
        if (202 == columnStyle
                || 205 == columnStyle
                || 203 != columnStyle) {
            return false;
        }
        return false;
    }


    /**
     * 获取相应页卡的view视图
     * @param layoutID
     * @return
     */
    private View makeView(int layoutID) {
        // Inflates layoutID with the host activity as context and no parent view, so the root's
        // layout params are not applied to any container.
        return View.inflate(activity, layoutID, null);
    }

    /**
     * 获取当前栏目的版本号
     *
     */
    public synchronized void getVersionByColumn(Column column) {

        // A null column leaves columnVersion unchanged. Being synchronized on the fragment, like
        // updateColumnVersion, one database open/close here cannot interleave with one from a
        // background task of the same fragment.
        if (column != null) {
            columnHelper.open();
            Column columnInfo = columnHelper.select(column);
            if (columnInfo != null) {
                // The value read here feeds getNextData and the 502 download in the refresh task.
                columnVersion = columnInfo.getColumnVersion();
            } else {
                columnVersion = 0;
            }
            columnHelper.close();
        }
    }

    /**
     * 修改数据库整个节点版本号
     *
     */
    public synchronized void updateColumnVersion(Column column, int iVersion) {
        // A null column is ignored. It is called from MyAsyncTask.doInBackground and from
        // setListView, with the "version" read from the article map, or 0 when that map is null.
        if (column != null) {
            columnHelper.open();
            columnHelper.updateOrCreate(column, iVersion);
            columnHelper.close();
        }
    }

    /**
     * 获取当前栏目信息
     */
    private void getColumnInfo() {
        // 获取传递过来的数据包
        Bundle bundle = getArguments();
        // currentColumn is static, so the column from this fragment's arguments replaces whatever
        // another instance set. getNewsData may replace it again with the location match.
        currentColumn = (Column) bundle.getSerializable("column");

        // A missing "theParentColumnID" leaves 0. The value selects the column list loaded by
        // MyColumnVersionTask and is sent with every download.
        theParentColumnId = bundle.containsKey("theParentColumnID") ? bundle
                .getInt("theParentColumnID") : 0;
        thisColumnID = currentColumn.getColumnID();

        // Filled from currentColumn's own name, trimmed. It goes into NewsAdapter, the click
        // bundles and the recommend download.
        theParentColumnName = currentColumn.getColumnName();
        if (theParentColumnName != null) {
            theParentColumnName = theParentColumnName.trim();
        }

        // The column type chooses both the click handler in initView and columnDataType below.
        columnStyle = currentColumn.getColumnType();

        if (201 == columnStyle) {
            try {
                String columnValue = currentColumn.getColumnValue();
                columnValue.split(";");
                // For type 201, the first ';'-separated token of columnValue becomes thisColumnID,
                // e.g. "35;abc" gives 35. A null value or a non-numeric token is caught before
                // columnDataType is set, so both fields keep their earlier values.
                thisColumnID = Integer.valueOf(columnValue.split(";")[0]);
                columnDataType = 501;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (204 == columnStyle) {
            // 标记此栏目属于推荐栏目
            columnDataType = 502;
        }

        // All three flags default to false when absent from the arguments.
        isShowTitleBar = bundle.getBoolean("isShowTitleBar", false);
        needIndecator = bundle.getBoolean("needIndecator", false);

        showBackBtn = bundle.getBoolean("showBackBtn", false);


    }


    /**
     * 获取栏目数据信息
     *
     * @param listView: UI对象
     * @param columnId：栏目ID
     */
    private void setListView(ListViewOfNews listView, int columnId) {
        // Rebuilds the list from local storage after a refresh, reading up to 20 articles from the
        // start (last doc ID 0).
        int nDownLoadCnt = 20;

        HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0,
                nDownLoadCnt, FileUtils.getStorePlace(), theParentColumnId);

        // The column's stored version becomes the downloaded map's "version", or 0 when nothing
        // could be read.
        if (map != null) {
            updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
        } else {
            updateColumnVersion(currentColumn, 0);
        }

        // Fewer than 20 means no further page: 20 rows sets isHashMore true, 13 sets it false.
        if (ReaderHelper.getColumnArticalsCount(map) < 20) {
            isHashMore = false;
        } else {
            isHashMore = true;
        }

        ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);

        // The list is stored in DataAdapterFactory under activity and columnId, and dataLists is
        // read back from the factory instead of using arr directly.
        DataAdapterFactory.setDataList(activity, arr, columnId);

        dataLists = DataAdapterFactory.getDataList(activity, columnId);

        // The factory's counter becomes the stored row count, mirrored into
        // readApp.currentCounter.
        DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity,
                columnId).size());
        readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

        // The cursor comes from the last row: with 20 rows thisRowNumber is 20 and thisLastdocID
        // the fileId of row 19. An empty list keeps the progress bar showing and leaves the cursor
        // as it was.
        if (dataLists != null && readApp.currentCounter > 0) {
            thisRowNumber = readApp.currentCounter;
            HashMap<String, String> lastItem = dataLists.get(thisRowNumber - 1);
            if (lastItem != null && lastItem.containsKey("fileId")) {
                thisLastdocID = Integer.parseInt(lastItem.get("fileId")
                        .toString());
            }
            setProgressBar(false);
        } else {
            setProgressBar(true);
        }

        listView.setCacheColorHint(Color.TRANSPARENT);

        dataLists = DataAdapterFactory.getDataList(activity, columnId);
        adapter = getColumnAdapter();

        // The footer is added before setAdapter and removed afterwards when there is no next page;
        // the count check keeps it from being added twice.
        if (listView.getFooterViewsCount() != 1) {
            listView.addFooterView(footerView);
        }

        if (adapter != null) {
            // channelColumns, chosen by the task that called this, is given to the adapter before
            // it is attached.
            adapter.setChannelColumns(channelColumns);
            listView.setAdapter(adapter);
        }
        updateAdapterView();

        if (isHashMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        } else {
            listView.removeFooterView(footerView);
        }


    }

    /**
     * 更新数据适配器
     */
    private void updateAdapterView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化adapter，这是数据对象
     *
     * @return
     */
    private NewsAdapter getColumnAdapter() {
        // Each full load builds a new adapter from the current dataLists, column IDs, parent name,
        // top count and columnStyle, replacing the previous one.
        NewsAdapter result = new NewsAdapter(activity, dataLists, theParentColumnId,
                theParentColumnName, thisColumnTopNum, currentColumn.getColumnID(), columnStyle,
                currentColumn);

        return result;
    }

    /**
     * 加载新的数据
     */
    private void getNextData(final int columnId) {
        // This flag is set before the isHashMore check, so it is set even when no page is
        // requested.
        ReaderApplication.isManualFlush = true;
        //判断是否还有更多数据
        if (isHashMore) {
            // The footer switches to the loading text with its spinner; the handler below switches
            // it back.
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
            // This local handler is bound to the looper of the thread that calls getNextData. The
            // worker thread below posts its result here, so list changes happen on that thread.
            final Handler handler = new Handler() {

                public void handleMessage(Message message) {

					final int messageColumnIndex = message.getData().getInt("messageOldColumnIndex");
                    final int messageColumnId = message.getData().getInt("messageColumnId");
                    Log.d(TAG, "接收处理消息线程:");
                    Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
                    Log.d(TAG, "messageColumnId:" + messageColumnId);

                    Log.d(TAG, "columnId:" + columnId);
                    // Ends the list view's loading state before the new rows are applied.
                    dataView.loadingStop();
                    footerView
                            .setTextView(mContext.getString(R.string.newslist_more_text));
                    footerView.setProgressVisibility(View.GONE);
                    AndroidReader.progressBarDisplay(false, readApp.thisAttName);

                    // message.obj is the article map read from storage after the download,
                    // possibly null.
                    HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;

                    // Records the row count before appending.
                    oldIndex = dataLists.size();
                    // 获取到下一页得数据
                    int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);

                    // A page with 0 articles ends paging, a full page of 20 keeps it open, and a
                    // shorter page closes it: 7 new rows are appended and isHashMore becomes
                    // false.
                    if (moreCounter > 0) {
                        if (moreCounter < 20) {
                            isHashMore = false;
                        } else {
                            isHashMore = true;
                        }

                        ArrayList<HashMap<String, String>> moreList = ReaderHelper
                                .getColumnArticalsList(moreMap);
                        // New rows are appended to dataLists, which the current adapter shows
                        // after notifyDataSetChanged. The factory list and counter are then
                        // updated, so the next page continues from the combined list.
                        if (moreList != null && dataLists != null) {
                            dataLists.addAll(moreList);
                            //以便于延拓
                            DataAdapterFactory.setDataList(activity, dataLists, messageColumnId);
                            DataAdapterFactory.setCurrentCounter(activity, dataLists.size());
                        }

                        readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

                        //以便于延拓
                        thisRowNumber = readApp.currentCounter;
                        // The cursor moves to the last new row: after 20 + 20 rows thisRowNumber
                        // is 40 and thisLastdocID the fileId of moreList's row 19.
                        thisLastdocID = Integer.parseInt(moreList
                                .get(moreCounter - 1).get("fileId"));
                    } else {
                        isHashMore = false;
                    }

                    Log.d(TAG, "我猜页面未切换");
                    dataView.getFirstItemIndex();
                    updateAdapterView();

                    // The footer goes when the last page was short or empty; otherwise it is
                    // re-added only if missing.
                    if (!isHashMore) {
                        dataView.removeFooterView(footerView);
                    } else {
                        if (dataView.getFooterViewsCount() != 1) {
                            dataView.addFooterView(footerView);
                        }
                    }

                }
            };

            // The download and the local read run on a plain thread, and every view update is left
            // to the handler above.
            new Thread() {
                public void run() {
                    // The same three-way branch on columnDataType as the first load, but passing
                    // the current cursor instead of 0, 0; the 502 branch still asks from 0 for 20
                    // rows.
                    if (501 == columnDataType) {
                        Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
                        ReaderHelper.subColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, thisLastdocID, thisRowNumber, 20, theParentColumnId);
                    } else if (502 == columnDataType) {
                        ReaderHelper.recommendColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, theParentColumnName, columnVersion, theParentColumnId, readApp, 0, 20);
                    } else {
                        //获取登录信息，获取任务类型
						if (LoginActivity.isLogin) {
							ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, thisLastdocID, thisRowNumber, 20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
						} else {
                            ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, thisLastdocID, thisRowNumber, 20, theParentColumnId);
                        }
                    }

                    // Reads up to 20 stored articles starting at thisLastdocID, so the page
                    // returned is the one after the current last row.
                    HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, thisLastdocID,
                            20, FileUtils.getStorePlace(), theParentColumnId);

                    Bundle data = new Bundle();
                    data.putInt("messageColumnId", columnId);
                    data.putInt("messageFinalColumnId", columnId);
                    Log.d(TAG, "线程发送消息");
                    Log.d(TAG, "columnId:" + columnId);

                    // The map travels as message.obj with what 0, and the column ID rides in the
                    // data bundle.
                    Message message = handler.obtainMessage(0, map);
                    message.setData(data);
                    handler.sendMessage(message);
                }
            }.start();

        }

    }

    /**
     * 用于获取栏目新闻数据
     */
    private void getNewsData() {

        // With a loaded columns list, currentColumn becomes the location match; a null or empty
        // list keeps the column from the arguments.
        if (columns != null && columns.size() != 0) {
            currentColumn = getSelectedLocColumn();

        }

        // The task receives the handler from onCreateView and takes dataView as its parameter.
        MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0, handler);
        // 显示信息
        getListDataTask.execute(dataView);
    }

    public Column getSelectedLocColumn() {
        // The first column is the default. The first non-null column whose non-blank name contains
        // readApp.savedLocName wins: savedLocName "North" with names "Central" and "North
        // District" returns the second. A blank savedLocName returns the first column. A non-empty
        // list is required, which getNewsData checks.
        Column result = columns.get(0);
        for (Column c : columns) {
            // Before any match, result is still columns.get(0), so a null entry changes nothing
            // and the loop goes on.
            if (c == null) {
                result = columns.get(0);
            } else {
                String columnName = c.getColumnName();
                if (!StringUtils.isBlank(columnName) && !StringUtils.isBlank(readApp.savedLocName)) {
                    Log.i(TAG, "readApp.savedLocName===" + readApp.savedLocName + ",columnName===" + columnName);
                    if (columnName.contains(readApp.savedLocName)) {
                        result = c;
                        break;
                    }
                }
            }
        }

        return result;
    }

    class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
        Handler updateView = null;
        Column column;
        int columnId;
        boolean isTrue;

        public MyAsyncTask(Column column, int index, Handler hander) {
            super();
            this.updateView = hander;

            this.column = column;
            this.isTrue = false;
        }

        /**
         * The first full load for a column. onPreExecute resets the cursor on the main thread;
         * doInBackground refreshes the column document, downloads when online and reads up to 20
         * rows from storage; onPostExecute binds a new adapter and signals the handler.
         */
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "MyAsyncTask===onPreExecute");

            setProgressBar(true);

            // The column fields are copied on the main thread before doInBackground starts.
            // columnStyle here replaces the getColumnType() value with getColumnStyle().
            columnId = currentColumn.getColumnID();
            thisColumnName = currentColumn.getColumnName();
            thisColumnTopNum = currentColumn.getColumnTopNum();
            columnStyle = currentColumn.getColumnStyle();

            // Resetting the cursor makes the next getNextData start right after this first page.
            thisLastdocID = 0;
            thisRowNumber = 0;

            AndroidReader.progressBarDisplay(true, readApp.thisAttName);
            // The analytics tag is parent and column ID joined by '-', e.g. parent 3 and column 17
            // give "3-17".
            String tag = theParentColumnId + "-" + currentColumn.getColumnID();
            MobclickAgent.onEvent(mContext, "columnClick", tag);
        }

        @Override
        protected ListViewOfNews doInBackground(ListViewOfNews... params) {

            Log.i(TAG, "MyAsyncTask===doInBackground");


            // currentColumn's column document is regenerated from its stored version, and both
            // versions are kept for onPostExecute.
            oldVersion = ReaderHelper.getColumnVersionByType(mContext, siteID, currentColumn.columnID);
            ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
                    siteID, currentColumn.columnID, oldVersion);
            newVersion = ReaderHelper.getServiceColumnVer(mContext, siteID, currentColumn.columnID);

            int nDownLoadCnt = 20;

            ReaderApplication.isManualFlush = true;

            // Without a network nothing is downloaded, but the stored articles below are still
            // read and shown.
            if (InfoHelper.checkNetWork(mContext)) {
                if (501 == columnDataType) {  //判断是否为活动类栏目数据
                    Log.i("KKKKKKKKKKKKKK", "最新栏目数据获取");
                    ReaderHelper.subColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, 0, 0, nDownLoadCnt, theParentColumnId);
                } else if (502 == columnDataType) {
                    Log.i("KKKKKKKKKKKKKK", "推荐栏目数据获取");
                    ReaderHelper.recommendColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, theParentColumnName, columnVersion, theParentColumnId, readApp, 0, 20);
                } else {
                    //获取登录信息，获取任务类型
                    if (LoginActivity.isLogin) {
                        Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
                        // The logged-in branch passes ReaderApplication.columnVersion; the other
                        // branches pass the fragment's columnVersion.
                        ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, ReaderApplication.columnVersion, 0, 0, nDownLoadCnt, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
                    } else {
                        Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
                        ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, 0, 0, nDownLoadCnt, theParentColumnId);
                    }
                }

            }

            // The storage read starts at 0 for up to 20 rows whether or not anything was
            // downloaded.
            HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(), theParentColumnId);

            if (map != null) {
                updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
            } else {
                updateColumnVersion(currentColumn, 0);
            }

            ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
            // Under 20 rows clears isHashMore; exactly 20 keeps the footer.
            if (arr.size() < 20) {
                isHashMore = false;
            } else {
                isHashMore = true;
            }

            DataAdapterFactory.setDataList(activity, arr, columnId);
            ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(activity, columnId);

            DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, columnId).size());

            readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

            // The cursor is set from the last stored row, as in setListView.
            if (dataList != null && readApp.currentCounter > 0) {
                thisRowNumber = readApp.currentCounter;

                HashMap<String, String> lastItem = dataList
                        .get(thisRowNumber - 1);
                if (lastItem != null && lastItem.containsKey("fileId")) {

                    thisLastdocID = Integer.parseInt(lastItem.get("fileId")
                            .toString());
                }

            }

            // Returns the list view given to execute, so onPostExecute binds that same view.
            return params[0];
        }

        @Override
        protected void onPostExecute(ListViewOfNews result) {
            // Tells the list view which column's refresh date to use.
            result.setDateByColumnId(columnId);
            result.setCacheColorHint(Color.TRANSPARENT);

            // When the versions differ, the channel columns come from getServiceColumns; otherwise
            // from getColumnsByAttId.
            if (oldVersion != newVersion) {
                channelColumns = ReaderHelper.getServiceColumns(mContext, siteID, currentColumn.columnID);
            } else {
                channelColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, currentColumn.columnID);
            }

            if (result.getFooterViewsCount() != 1) {
                result.addFooterView(footerView);
            }

            Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
            dataLists = DataAdapterFactory.getDataList(activity, columnId);
            adapter = getColumnAdapter();

            //适配器不为空,设置适配器并加载到列表位置
            if (adapter != null) {
                adapter.setChannelColumns(channelColumns);
                result.setAdapter(adapter);
            }
            updateAdapterView();

            if (isHashMore) {
                footerView.setTextView(mContext.getString(R.string.newslist_more_text));
            } else {
                result.removeFooterView(footerView);
            }

            // columnVersion is re-read after doInBackground stored the new version, for later page
            // and refresh downloads.
            getVersionByColumn(currentColumn);
            setProgressBar(false);
            // Message 1 makes the onCreateView handler invalidate dataView.
            updateView.sendEmptyMessage(1);
        }
    }

    // 获取栏目版本及栏目列表
    private class MyColumnVersionTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setProgressBar(true);
        }

        /**
         * Refreshes the column document of theParentColumnId and records the versions;
         * onPostExecute uses them to choose how columns is loaded.
         */
        @Override
        protected Void doInBackground(Void... params) {

            oldVersion = ReaderHelper.getColumnVersionByType(mContext, siteID, theParentColumnId);

            ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
                    siteID, theParentColumnId, oldVersion);
            newVersion = ReaderHelper.getServiceColumnVer(mContext, siteID, theParentColumnId);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // columns is static, so this replaces the list for every instance of the fragment.
            if (oldVersion != newVersion) {
                columns = ReaderHelper.getServiceColumns(mContext, siteID, theParentColumnId);
            } else {
                columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
            }

            // When isDifLocation is false the news loads at once; when true, loading waits until
            // the dialog below is cancelled.
            if (!readApp.locationUtil.isDifLocation) {
                getNewsData();
            } else {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.baoliao_cancel_alert, null);

                // The dialog is shown before its window gets the custom layout, which then
                // replaces the default content.
                final Dialog dialog = new AlertDialog.Builder(mContext).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                // Every close path ends here: OK, Cancel and the back key each cancel the dialog.
                // The flag is cleared so the prompt is not repeated, and getNewsData runs with
                // whatever savedLocName holds at that moment.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        readApp.locationUtil.isDifLocation = false;
                        getNewsData();
                    }
                });


                // 获取布局中的控件
                TextView txt_content = (TextView) layout.findViewById(R.id.txt_content);
                Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
                Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

                // 给控件设置属性

                txt_content.setText("是否切换到\"" + readApp.locationUtil.getLocCityName() + "\"？");


                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK stores the located city under "savedCity", updates savedLocName and
                        // the home titles before cancelling, so getNewsData in onCancel matches
                        // column names against the new city.
                        readerMsg
                                .edit()
                                .putString("savedCity", readApp.locationUtil.getLocCityName())
                                .commit();
                        readApp.savedLocName = readApp.locationUtil.getLocCityName();

                        // 设置页面标题
                        HomeMainView.changeHomeTitleTest(readApp.savedLocName);
                        HomeMainView.text_bottom_welfare.setText(readApp.savedLocName);
                        dialog.cancel();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves savedLocName as it was, so the list loads the previously
                        // saved city.
                        dialog.cancel();
                    }
                });

            }
        }
    }


    /**
     * Row count before the last append in getNextData's handler.
     */
    private int oldIndex;
    // 跟新栏目数据, 半触发手动刷新式
    class NewsListViewPagerRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer> {

        /**
         * Set from the "columnId" entry of the first parameter map and used by onPostExecute for
         * setListView; it stays 0 when there was no network.
         */
        int columnId;

        ListViewOfNews listView;

        public NewsListViewPagerRefresh() {
        }

        public NewsListViewPagerRefresh(ListViewOfNews lv) {
            super();
            listView = lv;
        }

        @Override
        protected void onPreExecute() {
            AndroidReader.progressBarDisplay(true, readApp.thisAttName);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(
                HashMap<String, Integer>... params) {

            // Stays -1 when offline or when no map was passed; otherwise it is the download
            // helper's return value, which onPostExecute switches on.
            int iDownFlag = -1;
            int iSize = params.clone().length;

            if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
                //获取当前栏目的版本号并更新栏目文档
                oldVersion = ReaderHelper.getColumnVersionByType(mContext, siteID, currentColumn.columnID);
                ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, siteID, currentColumn.columnID, oldVersion);
                newVersion = ReaderHelper.getServiceColumnVer(mContext, siteID, currentColumn.columnID);

                // The map must hold Integer values for "columnId" and "columnVersion"; a missing
                // key fails when unboxed.
                columnId = (Integer) params.clone()[0].get("columnId");
                int iColumnVersion = (Integer) params.clone()[0].get("columnVersion");

                Log.i(TAG, "下拉刷新===columnId===" + columnId + "columnVersion===" + iColumnVersion);

                Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId + ",thisColumnIndex==" +
                        columnId);

                int nDownLoadCnt = 20;

                ReaderApplication.isManualFlush = true;

                if (501 == columnDataType) {  //判断是否为活动类栏目数据
                    Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
                    iDownFlag = ReaderHelper.subColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, iColumnVersion, 0, 0, nDownLoadCnt, theParentColumnId);
                } else if (502 == columnDataType) {
                    // The 502 branch passes the field columnVersion instead of the version from
                    // the parameters.
                    iDownFlag = ReaderHelper.recommendColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, theParentColumnName, columnVersion, theParentColumnId, readApp, 0, 20);
                } else {
                    //获取登录信息，获取任务类型
                    if (LoginActivity.isLogin) {
                        iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, iColumnVersion, 0, 0, nDownLoadCnt, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
                    } else {
                        iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, iColumnVersion, 0, 0, nDownLoadCnt, theParentColumnId);
                    }
                }


            }

            // This local oldVersion shadows the field, so the field keeps the currentColumn
            // version set above for onPostExecute; the local is the parent column's stored
            // version.
            long oldVersion = ReaderHelper.getColumnVersionByType(mContext, readApp.siteid, theParentColumnId);
            // UpdateColumnsByVersion checks the network itself, so offline this step reloads
            // nothing.
            UpdateColumnsByVersion updateColumn = new UpdateColumnsByVersion(oldVersion);
            updateColumn.update();

            // columns is reloaded from storage and currentColumn is found again by thisColumnID.
            // If no column matches, currentColumn keeps its earlier value before thisColumnTopNum
            // is read.
            columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);

            for (Column cloumn : columns) {
                if (cloumn.getColumnID() == thisColumnID) {
                    currentColumn = cloumn;
                    break;
                }
            }

            // 重新获取全局变量
            thisColumnTopNum = currentColumn.getColumnTopNum();

            return iDownFlag;
        }

        @Override
        protected void onPostExecute(Integer result) {

            // Offline, oldVersion and newVersion still hold the values from the last task that set
            // them.
            if (oldVersion != newVersion) {
                channelColumns = ReaderHelper.getServiceColumns(mContext, siteID, currentColumn.columnID);
            } else {
                channelColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, currentColumn.columnID);
            }


            // The refresh header is closed first, whatever the download result.
            listView.onRefreshComplete();
            // -1 only hides the global progress bar and keeps the shown list. 0 and 1 hide it and
            // rebuild from storage through setListView. Any other value leaves the progress bar as
            // it is.
            switch (result) {
                case -1:
                    AndroidReader.progressBarDisplay(false, readApp.thisAttName);
                    break;
                case 0:
                    AndroidReader.progressBarDisplay(false, readApp.thisAttName);
                    setListView(listView, columnId);

                    break;
                case 1:
                    AndroidReader.progressBarDisplay(false, readApp.thisAttName);
                    setListView(listView, columnId);


                    break;

                default:
                    break;
            }
        }

    }

    class UpdateColumnsByVersion {
        private long version = 0;

        public UpdateColumnsByVersion(long oldVersion) {
            super();
            version = oldVersion;
        }

        public void update() {
            // Only with a network is the parent column document regenerated from the version given
            // to the constructor. A return of 0 reloads the static columns from storage; any other
            // value leaves columns unchanged.
            if (InfoHelper.checkNetWork(mContext)) {

                int newFlag = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, siteID, theParentColumnId, version);
                if (newFlag == 0) {
                    columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
                }
            }
        }
    }


}
