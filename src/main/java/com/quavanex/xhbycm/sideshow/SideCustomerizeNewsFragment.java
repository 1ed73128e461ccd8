/*
 * Shows the stored topic list for one customisable column inside a sliding-menu screen, refreshing
 * it from the server in the background. `onCreate` reads the column from the arguments and opens
 * the preference files. `onCreateView` builds the list, creates `updateHandler` and then starts
 * `MyAsyncTask`, so `onCreate` must run first. The task regenerates the topic document when the
 * network is up, loads the topic list into `dataList` and, back on the main thread, installs a
 * fresh `CustomerizeNewsAdapter`, toggles the empty hint and hides the progress view. A pull on
 * the list reruns the same task with `isPullRefrsh` set, so only the list's own refresh header is
 * shown. On first use a three-step help overlay is shown, and dismissing it is remembered in
 * preferences.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.adapter.CustomerizeNewsAdapter;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.ImageAdapter;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.TopicBean;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.AdaptWidthImageView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SideCustomerizeNewsFragment extends Fragment {
    private String TAG = "SideNewsCurrentColumnFragment";
    private int siteID = 0;
    private int thisColumnID = 0;
    /**
     * Copied from the task's column in `onPreExecute`, not from the arguments.
     */
    String thisColumnName = ("");
    int thisColumnTopNum;
    protected Context mContext;
    protected String activityType = ("");
    /**
     * 如果有父栏目, 记录父栏目标识号
     */
    protected int theParentColumnId = 0;
    private String theParentColumnName = ("");
    /**
     * Reset to 0 at the start of every topic load.
     */
    int thisRowNumber = 0;
    private ListViewOfNews dataView = null;
    private FooterView footerView = null;
    public BaseAdapter adapter = null;
    private NfProgressBar progressView = null;
    public ArrayList<Column> columns = new ArrayList<Column>();
    private ColumnHelper columnHelper = null;
    protected Column currentColumn = null;
    /**
     * Holds the version last read back from the local column table by `getVersionByColumn`, or 0
     * when no row exists.
     */
    long columnVersion = 0;
    private boolean isOnCreate = false;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    private SharedPreferences readerMsg;
    private SharedPreferences helpMsg;
    protected ReaderApplication readApp = null;
    private long oldVersion = 0;
    private long newVersion = -1;
    private int columnDataType;
    /**
     * True from a pull gesture until the next `onPostExecute` finishes, during which the centred
     * progress view is neither shown nor hidden.
     */
    private boolean isPullRefrsh = false;
    public boolean isNewsView;
    protected Activity activity;
    private HomeSideShowView myMoveView;
    private int theNewestColumnParentId;
    private boolean isShowCreateButtonColumn;
    private int columnType;
    /**
     * Counts taps on the help overlay: tap 1 shows image 2, tap 2 shows image 3, and tap 3 hides
     * the overlay and saves the dismissal.
     */
    private int helpCount = 0;
    private int oldIndex;

    private TextView txt_quick_colomn;
    private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * Written by the background step and read afterwards on the main thread to build the adapter
     * and decide the empty hint.
     */
    private List<TopicBean> dataList;
    protected Fragment fragment;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        mContext = getActivity();
        activity = getActivity();
        fragment = this;
        readApp = (ReaderApplication) activity.getApplication();
        readApp.addActivity(activity);
        readerMsg = activity.getSharedPreferences("readerMsg", 0);
        readApp.isAdContiune = true;
        Log.i(TAG, "NewsListActivity===onCreate");
        isOnCreate = true;
        siteID = ReaderApplication.siteid;

        // Handed to the adapter in `updateAdapterView` when it is a `NewsAdapter`.
        myMoveView = getArguments().getParcelable("myMoveView");

        if (activity instanceof BaseSlidingFragmentActivity) {
            ((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        }

        // Requires a "column" entry in the arguments; without it `currentColumn` is null and
        // reading its id throws.
        getColumnInfo();
        TabBarView.isFirst = true;
        HomeSideShowActivity.isMainView = false;
        // Must be set here because `initView`, called from `onCreateView`, reads the help flag
        // from it.
        helpMsg = mContext.getSharedPreferences("helpMsg", 0);
    }

    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        activity = getActivity();
        View view = inflater.inflate(R.layout.main_news_currentcolumn, container, false);
        initView(view);
        // Created before `getTpopicData` so the task captures a non-null handler; any message it
        // receives just redraws the list.
        updateHandler = new Handler() {
            public void handleMessage(Message msg) {
                dataView.invalidate();
            }
        };
        isPullRefrsh = false;
        getTpopicData();
        return view;
    }

    Handler updateHandler = null;

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void initView(View view) {
        // Defaults to true, so the overlay appears until the third tap has saved false.
        final boolean needCustomerHelp = helpMsg.getBoolean("customerHelp", true);
        if (needCustomerHelp) {
            final AdaptWidthImageView helpImage = (AdaptWidthImageView) view.findViewById(R.id.help);
            helpImage.setImageResource(R.drawable.cust_help_1);
            helpImage.setVisibility(View.VISIBLE);
            helpImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (helpCount == 0) {
                        helpImage.setImageResource(R.drawable.cust_help_2);
                    } else if (helpCount == 1) {
                        helpImage.setImageResource(R.drawable.cust_help_3);
                    } else {
                        helpImage.setVisibility(View.GONE);
                        // Saved at once, so later views skip the overlay even if the fragment is
                        // recreated.
                        helpMsg.edit().putBoolean("customerHelp", false).commit();
                    }
                    helpCount++;
                }
            });
        }
        txt_quick_colomn = (TextView) view.findViewById(R.id.txt_quick_colomn);
        progressView = (NfProgressBar) view.findViewById(R.id.progressinner);
        // Stays visible until the first `onPostExecute` hides it.
        progressView.setVisibility(View.VISIBLE);
        dataView = (ListViewOfNews) view.findViewById(R.id.main_newslist);
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        columnHelper = new ColumnHelper(mContext);
        View titleBar = (View) view.findViewById(R.id.titleBarBg);
        titleBar.setVisibility(View.VISIBLE);
        initListView(dataView);
    }

    private void initListView(ListViewOfNews lv) {
        lv.setFocusable(true);
        lv.setClipToPadding(false);
        lv.setHeaderDividersEnabled(false);
        lv.setDivider(null);
        lv.initColumnDateInfo(readerMsg, mContext);
        lv.setCacheColorHint(R.color.transparent);
        lv.setFadingEdgeLength(0);
        // A pull marks the load as a refresh before starting it, so `onPreExecute` leaves the
        // centred progress view alone.
        lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
            @Override
            public void onRefresh() {
                isPullRefrsh = true;
                getTpopicData();
            }
        });
    }

    /**
     * 通过栏目信息获取版本号
     *
     * @param column
     */
    public synchronized void getVersionByColumn(Column column) {
        if (column != null) {
            columnHelper.open();
            Column columnInfo = columnHelper.select(column);
            if (columnInfo != null) {
                columnVersion = columnInfo.getColumnVersion();
            } else {
                columnVersion = 0;
            }
            columnHelper.close();
        }
    }

    /**
     * 更新栏目版本号
     *
     * @param column
     * @param iVersion
     */
    public synchronized void updateColumnVersion(Column column, int iVersion) {
        // Writes the version for the column, inserting a row when none exists, inside its own open
        // and close of the helper.
        if (column != null) {
            columnHelper.open();
            columnHelper.updateOrCreate(column, iVersion);
            columnHelper.close();
        }
    }

    /**
     * 获取栏目信息
     */
    private void getColumnInfo() {
        Bundle bundle = getArguments();
        currentColumn = (Column) bundle.getSerializable("column");
        // A missing "theParentColumnID" key means no parent and gives 0.
        theParentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
        thisColumnID = currentColumn.getColumnID();
        theParentColumnName = currentColumn.getColumnName();
        if (theParentColumnName != null) {
            theParentColumnName = theParentColumnName.trim();
        }
        columnType = currentColumn.getColumnType();
        // For type 201 the column value holds ids split by ';' and the first one replaces the
        // column id, e.g. "123;x" gives `thisColumnID` 123 and data type 501. If parsing throws,
        // the exception is only printed: the column's own id stays and `columnDataType` keeps its
        // prior value.
        if (201 == columnType) {
            try {
                String columnValue = currentColumn.getColumnValue();
                String[] tmpArray = columnValue.split(";");
                thisColumnID = Integer.valueOf(columnValue.split(";")[0]);
                columnDataType = 501;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (204 == columnType) {
            columnDataType = 502;
        }
    }

    /**
     * 设置ListView,并完成相应的数据加载和显示
     *
     * @param listView
     * @param columnId
     */
    @SuppressWarnings("unchecked")
    private void setListView(ListViewOfNews listView, int columnId) {
        int nDownLoadCnt = 20;
        // 获取栏目下的文章列表
        @SuppressWarnings("rawtypes")
        HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(), theParentColumnId);
        if (map != null) {
            updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
        } else {
            updateColumnVersion(currentColumn, 0);
        }
        ArrayList<HashMap<String, String>> arr = (ArrayList<HashMap<String, String>>) ReaderHelper.getColumnArticalsList(map);
        DataAdapterFactory.setDataList(activity, arr, columnId);
        dataLists = DataAdapterFactory.getDataList(activity, columnId);
        DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, columnId).size());
        readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
        if (dataLists == null || readApp.currentCounter <= 0) {

            listView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            thisRowNumber = (readApp.currentCounter - 1);

        }
        listView.setCacheColorHint(Color.TRANSPARENT);
        dataLists = DataAdapterFactory.getDataList(activity, columnId);
        adapter = getColumnAdapter();

        if (listView.getFooterViewsCount() != 1) {
            listView.addFooterView(footerView);
        }

        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        updateAdapterView();
    }

    /**
     * 更新适配器视图
     */
    private void updateAdapterView() {
        if (adapter != null) {
            if (adapter instanceof NewsAdapter) {
                ((NewsAdapter) adapter).setMyMoveView(myMoveView);
                ((NewsAdapter) adapter).setData(dataLists);
            } else if (adapter instanceof ImageAdapter) {
                ((ImageAdapter) adapter).setData(dataLists);
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 获取栏目适配器
     *
     * @return
     */
    private BaseAdapter getColumnAdapter() {
        // Each call wraps whatever `dataList` holds right now in a new adapter, so it must run
        // after the background load has filled it.
        BaseAdapter result = null;
        result = new CustomerizeNewsAdapter(mContext, dataList);
        return result;
    }

    private void getTpopicData() {
        // A new task is built for every load because an `AsyncTask` instance can execute only
        // once; the list view passes through `doInBackground` to `onPostExecute`.
        MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0, updateHandler);
        getListDataTask.execute(dataView);
    }

    class MyAsyncTask extends
            AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
        int columnId;
        Handler updateView = null;
        Column column;
        boolean isTrue;

        public MyAsyncTask(Column column, int index, Handler hander) {
            updateView = hander;
            this.column = column;
            isTrue = false;

        }

        /**
         * Runs on the main thread before the background step and copies the column's name, top
         * count and type into the fragment.
         */
        protected void onPreExecute() {
            Log.i(TAG, "MyAsyncTask===onPreExecute");
            if (!isPullRefrsh)
                progressView.setVisibility(View.VISIBLE);
            // Uses `thisColumnID`, which for type 201 is the id taken from the column value rather
            // than the column's own id.
            columnId = thisColumnID;

            thisColumnName = column.getColumnName();
            thisColumnTopNum = column.getColumnTopNum();
            columnType = column.getColumnType();
            thisRowNumber = 0;
            AndroidReader.progressBarDisplay(true, readApp.thisAttName);
            // The analytics event carries "parent-column", e.g. parent 5 and column 12 give
            // "5-12".
            String userData = theParentColumnId + "-" + columnId;
            MobclickAgent.onEvent(mContext, "columnClick", userData);
        }

        /**
         * Runs on a worker thread; the topic document is regenerated only with a network, but the
         * list is read from local storage either way. Offline, the last stored topics are
         * therefore shown.
         */
        protected ListViewOfNews doInBackground(ListViewOfNews... params) {
            Log.i(TAG, "MyAsyncTask===doInBackground");
            ReaderApplication.isManualFlush = true;
            if (InfoHelper.checkNetWork(mContext)) {
                Log.i("KKKKKKKKKKKKKK", "\u975e\u767b\u5f5522222222222222222222222222222");
                ReaderHelper.topicDocGenerate(activity);
            }
            dataList = ReaderHelper.getTopicList(activity);

            return params[0];
        }

        protected void onPostExecute(final ListViewOfNews result) {
            // Runs on the main thread after the background step, so the freshly read `dataList` is
            // used from here on.
            result.setDateByColumnId(columnId);
            result.setCacheColorHint(Color.TRANSPARENT);
            // Closes the pull-to-refresh header whether or not the load came from a pull.
            dataView.onRefreshComplete();
            adapter = getColumnAdapter();

            if (adapter != null) {
                result.setAdapter(adapter);
            }
            // The hint text is shown only when no topics were loaded.
            if (dataList.size() > 0) {
                txt_quick_colomn.setVisibility(View.GONE);
            } else {
                txt_quick_colomn.setVisibility(View.VISIBLE);
            }

            updateAdapterView();

            // Refreshes `columnVersion` from the stored row for the current column.
            getVersionByColumn(currentColumn);
            if (!isPullRefrsh)
                progressView.setVisibility(View.INVISIBLE);
            // Cleared only after the progress check above, so that check sees whether this load
            // came from a pull.
            isPullRefrsh = false;
            // Asks `updateHandler` to redraw the list once the new adapter is in place.
            updateView.sendEmptyMessage(1);
        }
    }


    /**
     * 根据原栏目的版本情况更新本地栏目列表
     *
     */
    class UpdateColumnsByVersion {
        private long version = 0;

        public UpdateColumnsByVersion(long oldVersion) {
            this.version = oldVersion;
        }

        public void update() {
            if (InfoHelper.checkNetWork(mContext)) {
                int newFlag = ReaderHelper.columnsDocGenerate(mContext,
                        readApp.columnServer, siteID, theParentColumnId,
                        version);
                if (newFlag == 0) {
                    columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
                            theParentColumnId);
                }
            }
        }
    }


}
