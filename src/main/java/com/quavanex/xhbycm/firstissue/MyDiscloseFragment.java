/*
 * Shows the signed-in user's submitted disclosures, fetched from a server page by page, with a
 * locally saved unsubmitted draft as the first row when one exists. onResume calls loadingData,
 * which reads the draft and starts an AsyncTask; the task downloads the first page, caches the raw
 * JSON in a per-user file, and then showData reads that file back to choose between the list and
 * the empty view and to build the adapter. Reaching the list's bottom calls getNextData, which
 * fetches the next page on a background thread and appends it through a Handler. Many fields are
 * static so that the static updateData can refresh the views built by the most recent instance.
 * After each adapter change, setListViewHeightBasedOnChildren resizes the list to fit all its
 * rows.
 */
package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.DiscloseInfo;
import com.quavanex.xhbycm.bean.MyDisclosures;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.util.YxyUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MyDiscloseFragment extends Fragment {
    private String TAG = "MyDiscloseFragment";// 当前Fragment的标签
    /**
     * Set to the hosting activity in onCreate; the static draft reader and updateData use it, so
     * they only work after an instance has been created.
     */
    private static Context mContext;
    private View view;// 根view
    private String title;// 主题
    private long data2;// 提交日期
    private ReaderApplication readApp = null; //全局
    private Activity activity;
    private static LinearLayout myDiscloseContent;
    private static LinearLayout myDiscloseNoDataLL;
    private RelativeLayout myDiscloseTopRL;//顶部爆料入口
    /**
     * Static, so it keeps the result of the last showData or updateData across instances;
     * onCreateView uses it to pick which layout is visible before new data arrives.
     */
    private static boolean hasData = false;
    /**
     * Assigned in initView; static so the static refresh path in getMyDiscloseFromUpdate can
     * resize it.
     */
    private static ListViewOfNews disclourceList = null; //我的爆料列表
    /**
     * Replaced by showData and by the error handler with new instances; updateData writes into
     * whichever instance is current at the time.
     */
    public static DisclourceAdapter discloseAdapter; //爆料数据源
    /**
     * Always holds the first-page URL built in onCreate, so both getDiscloseFromWeb and updateData
     * reload page one and never a later page.
     */
    private static String myDisclourceUrl; //我的爆料接口地址
    private ImageLoader imageLoader;
    private ImageLoadingListener animateFirstListener;
    private String imgUrl;
    private String activityName;
    /**
     * Written by the background fetch and then overwritten with the cached file's contents on the
     * UI thread.
     */
    private static String json;
    /**
     * Goes into both the request URL and the cache file name; "0" is used when no account is
     * signed in, so each user id gets its own cache file.
     */
    private static String userId = "0";
    /**
     * Set from the last parsed response; the list's bottom listener only requests another page
     * while this is true.
     */
    private boolean hasMore;
    /**
     * The list parsed from the first page in showData; getNextData appends each later page to this
     * same list and hands it back to the adapter.
     */
    private List<MyDisclosures.Disclosure> disclosures; //爆料全部数据
    private FragmentManager fm;
    private HomeSideShowActivity homeAct;
    /**
     * The unsubmitted draft, or null; while it is non-null the adapter puts it at row 0 and shifts
     * every server row down by one.
     */
    private static DiscloseInfo discloseInfo; //填写的爆料单条信息
    private FooterView footerView=null;//底部
    private TextView myDiscloseGo; //爆料布局按钮
    private HomeMainView main_show_view;
    private SharedPreferences user_info;
    /**
     * The paging cursor is held in one-element arrays so the Handler and Thread in getNextData can
     * update it in place: thisRowNumber holds the index of the last loaded row and thisLastdocID
     * holds that row's id; for example, after 20 rows they are 19 and the id of row 19.
     */
    private int[] thisLastdocID = new int[1];
    private int[] thisRowNumber = new int[1];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = this.getActivity();
        // Registers the hosting activity with the application object.
        readApp = (ReaderApplication) activity.getApplication();
        readApp.addActivity(activity);

        // A missing account falls back to user id "0", which changes both the request URL and the
        // cache file name.
        Account account = Account.checkAccountInfo();
        if (account != null){
            userId = account.getUserId();
        } else {
            userId = "0";
        }
        // The first page's URL (lastId and rowNumber 0); getNextData asks for the page after
        // thisLastdocID and thisRowNumber.
        myDisclourceUrl = pageUrl(thisLastdocID[0], thisRowNumber[0]);

        // Network downloads are turned off when the device is offline at creation time, so rows
        // then show only images the loader already has.
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
        imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));

        // The adapter is static and may be left over from an earlier instance; clearing it first
        // keeps old rows from showing before the new load finishes.
        if (discloseAdapter != null) {
            discloseAdapter.setDiscloses(null);
            discloseAdapter.notifyDataSetChanged();// 是否有必要刷新
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.member_center_mydisclose, container,
    			false);
        initView(view);

        // hasData comes from an earlier load, possibly by a previous instance, so the layout
        // reflects the last known state until showData runs again.
        if (hasData) {
    		myDiscloseNoDataLL.setVisibility(View.INVISIBLE);
    		myDiscloseContent.setVisibility(View.VISIBLE);
    	} else {
    		myDiscloseNoDataLL.setVisibility(View.VISIBLE);
    		myDiscloseContent.setVisibility(View.INVISIBLE);
    	}

        // Starts with no server data; if a draft is still held in the static discloseInfo, this
        // adapter already shows one row for it.
        discloseAdapter = new DisclourceAdapter(mContext, null);
        disclourceList.setAdapter(discloseAdapter);
    	return view;
    }

    @Override
    public void onResume() {
        // Reloading on every resume means a draft saved in the editor, or a newly submitted
        // disclosure, appears as soon as the user comes back.
        super.onResume();
    	//返回刷新数据
    	loadingData();
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
    	disclourceList = (ListViewOfNews) view.findViewById(R.id.lv_member_center_disclource);
        disclourceList.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The footer is set up here but not attached; the handler in getNextData adds or removes
        // it depending on hasMore.
        footerView=new FooterView(mContext);
        footerView.setTextView("查看更多报料");
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        myDiscloseContent = (LinearLayout) view.findViewById(R.id.myDisclose_content);

        myDiscloseTopRL = (RelativeLayout) view.findViewById(R.id.to_disclource);
        myDiscloseNoDataLL = (LinearLayout) view.findViewById(R.id.myDisclose_progress);
        myDiscloseGo = (TextView) view.findViewById(R.id.mydisclose_go);
        // Opens the disclosure editor with an empty bundle; the top banner below does the same.
        myDiscloseGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(mContext, XDKBDiscloseActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        myDiscloseTopRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(mContext, XDKBDiscloseActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        disclourceList.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
            @Override
            public void onGetBottom() {
                // hasMore is false until showData parses a response, so no paging happens before
                // the first page has loaded.
                if (hasMore) {
                    getNextData(thisLastdocID, thisRowNumber);
                }
            }
        });
    }
    /**
     * 读取本地保存的爆料草稿disclose.txt
     * @return
     */
	private static DiscloseInfo getMyDiscloseData() {
		// Reads the draft from FounderReader/DiscloseData/disclose.txt in phone storage and
		// returns null when the file is missing, blank, or does not parse into a DiscloseInfo.
		String folderName = "FounderReader" + File.separator
				+ "DiscloseData";
		String fileName = "disclose.txt";
		File myDiscloseInfo = FileUtils.getFile(mContext, folderName, fileName,
				FileUtils.STORE_PLACE_PHONE);
		DiscloseInfo discloseInfo = null;
		if (myDiscloseInfo != null && myDiscloseInfo.exists()) {
			String info = FileUtils.readJS(myDiscloseInfo);
			if (info != null && !StringUtils.isBlank(info)) {
				discloseInfo = (DiscloseInfo) GsonUtils.string2Object(info,
						DiscloseInfo.class);
			}
		}
		return discloseInfo;
	}
    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static adapter's data so the rows of a destroyed view are not kept.
        if (discloseAdapter != null) {
    		discloseAdapter.setDiscloses(null);
    		discloseAdapter.notifyDataSetChanged();// 是否有必要刷新
    	}
    }
    /**
     * 加载数据
     */
	public void loadingData() {
		// The draft has to be read before the fetch, because showData and the adapter's row count
		// both depend on discloseInfo.
		discloseInfo = getMyDiscloseData();
		getDiscloseFromWeb();
	}
    /**
     * 从网上获取爆料信息
     */
    public void getDiscloseFromWeb() {
    	// doInBackground fetches page one and writes the raw response into the per-user cache
    	// file; if the response is null the file is left untouched, so the previous cache is what
    	// gets shown when offline.
    	new AsyncTask<Void, Void, Void>() {

		    @Override
		    protected Void doInBackground(Void... params) {
		        json = YxyUtils.getData(myDisclourceUrl);
		        String folderName = "FounderReader"
	                    + File.separator + "MyDiscloseData";
		        String fileName = userId + "_mydisclose.txt";
		        if (json != null)
		        FileUtils.writeFile(mContext, folderName, fileName,
		                json.getBytes(), FileUtils.STORE_PLACE_PHONE);
		        return null;
			}

			@Override
            protected void onPostExecute(Void result) {
                // Runs on the UI thread after the write, so showData reads the freshly written
                // file (or the older cache).
                showData();
            }
        }.execute();
    }

    /**
     * 显示爆料数据
     */
    public void showData() {
    	// Chooses what to display from the cache file and the draft: a non-blank cache shows the
    	// server list (with the draft on top if any); otherwise the draft is shown alone if one
    	// exists, and if not, the empty layout is shown.
    	Gson gson = new Gson();
    	String folderName = "FounderReader"
                + File.separator
                + "MyDiscloseData";
	    String fileName = userId + "_mydisclose.txt";
	    File data = FileUtils.getFile(
                mContext,folderName, fileName, FileUtils.STORE_PLACE_PHONE);
	    // getFile may return null or a file that does not exist yet, as on the first run with no
	    // successful fetch.
	    if (data != null && data.exists()) {
		    // 获取离线数据
		    json = FileUtils.readJS(data);
		    if (json != null && !StringUtils.isBlank(json)) {
		    	// hasData is set as soon as the text is non-blank, before parsing, so the list
		    	// layout stays visible even if parsing yields null.
		    	hasData = true;
		    	myDiscloseNoDataLL.setVisibility(View.GONE);
			    myDiscloseContent.setVisibility(View.VISIBLE);

			    MyDisclosures myDisclosures = gson.fromJson(json,
			    		MyDisclosures.class);
		    	if (myDisclosures != null) {
                    // The paging cursor points at the last row of page one; for example, a page of
                    // 20 gives a row number of 19 and the id of item 19.
                    hasMore = myDisclosures.isHasMore();

                    if(myDisclosures.getDisclosures() != null && !myDisclosures.getDisclosures().isEmpty()){
                        thisRowNumber[0] = myDisclosures.getDisclosures().size()-1;
                        thisLastdocID[0] = myDisclosures.getDisclosures().get(thisRowNumber[0]).getId();
                    }
                    // Keeps a reference to the parsed list so later pages can be appended to it in
                    // getNextData.
                    disclosures = myDisclosures.getDisclosures();//爆料全部数据
			    	discloseAdapter = new DisclourceAdapter(mContext,
						myDisclosures);
			    	disclourceList.setAdapter(discloseAdapter);
                    // Resizes the list to the full height of its rows after every adapter swap.
                    setListViewHeightBasedOnChildren(disclourceList);
				} else {
					// The JSON parsed to null: a draft alone is shown if there is one; otherwise
					// the handler shows a network error.
					if(discloseInfo != null){
						 discloseAdapter = new DisclourceAdapter(mContext, null);
						 disclourceList.setAdapter(discloseAdapter);
                        setListViewHeightBasedOnChildren(disclourceList);
					}else{
						Message msg = Message.obtain();
						msg.what = -1;
						handle.sendMessage(msg);
					}
				}
		   }else {
			    //本地有未提交的爆料草稿时只显示草稿
			    if(discloseInfo != null){
                    // A blank cache with a draft: only the draft row is shown, through an adapter
                    // that has no server data.
                    hasData = true;
                    myDiscloseNoDataLL.setVisibility(View.GONE);
                    myDiscloseContent.setVisibility(View.VISIBLE);
                    discloseAdapter = new DisclourceAdapter(mContext, null);
                    disclourceList.setAdapter(discloseAdapter);
                    setListViewHeightBasedOnChildren(disclourceList);
                }else{
                    // Nothing to show, so the empty layout replaces the list; the new adapter is
                    // not attached to the list here.
                    hasData = false;

                    discloseAdapter = new DisclourceAdapter(mContext, null);
                    myDiscloseNoDataLL.setVisibility(View.VISIBLE);
                    myDiscloseContent.setVisibility(View.GONE);
                }
		   }
	    }else{
	    	//本地有未提交的爆料草稿时只显示草稿
	    	if(discloseInfo != null){
	    		// Same rules as the blank-cache case: with no cache file, the draft alone is shown
	    		// if one exists.
	    		hasData = true;
	    		myDiscloseNoDataLL.setVisibility(View.GONE);
	    	    myDiscloseContent.setVisibility(View.VISIBLE);
	    	    discloseAdapter = new DisclourceAdapter(mContext, null);
			    disclourceList.setAdapter(discloseAdapter);
                setListViewHeightBasedOnChildren(disclourceList);
			}else{
				hasData = false;

		    	discloseAdapter = new DisclourceAdapter(mContext, null);
		    	myDiscloseNoDataLL.setVisibility(View.VISIBLE);
		    	myDiscloseContent.setVisibility(View.GONE);
			}
	    }

    }

    /** The URL of the disclosures after lastId, the row rowNumber (0 and 0: the first page). */
    private String pageUrl(int lastId, int rowNumber) {
        // The page size is fixed at 20; for example, user 42 with lastId 1234 and rowNumber 19
        // gives ...getMyInformInfos?userId=42&count=20&lastId=1234&rowNumber=19.
        return readApp.disclosureServer + "getMyInformInfos?userId=" + userId
                + "&count=" + 20 + "&lastId=" + lastId + "&rowNumber=" + rowNumber;
    }

    /**
     * 下一页数据
     */
    private void getNextData(final int[] thisLastdocID, final int[] thisRowNumber) {
        // The footer shows a loading text and spinner until the handler below restores it, on
        // success or on failure.
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setProgressVisibility(View.VISIBLE);
        // Created on the calling thread (the UI thread, from the scroll listener), so
        // handleMessage can touch views and the adapter.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                footerView.setTextView(mContext.getString(R.string.newslist_more_text));
                footerView.setProgressVisibility(View.GONE);
                switch (message.what) {
                    // what == -1 means the fetch returned null or blank text.
                    case -1:
                        Toast.makeText(mContext,
                                mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // A successful message can still carry null if Gson parsed the text to
                        // null, and that case shows the same network error.
                        MyDisclosures myDisclosures = (MyDisclosures) message.obj;
                        if (myDisclosures != null) {
                            hasMore = myDisclosures.isHasMore();
                            if (myDisclosures.getDisclosures() != null) {
                                disclosures.addAll(myDisclosures.getDisclosures());
                            }
                            // The response object now carries the merged list, so the adapter
                            // receives every loaded row and not just the new page.
                            myDisclosures.setDisclosures(disclosures);
                            // The cursor moves to the last row of the merged list; for example, 20
                            // + 20 rows give a row number of 39 and the id of row 39.
                            thisRowNumber[0] = myDisclosures.getDisclosures().size()-1;
                            thisLastdocID[0] = myDisclosures.getDisclosures().get(thisRowNumber[0]).getId();
                            // The footer is removed on the last page; while more pages remain, it
                            // is added only when the list does not already have exactly one
                            // footer.
                            if(!hasMore){
                                disclourceList.removeFooterView(footerView);
                            }else if(disclourceList.getFooterViewsCount()!=1){
                                disclourceList.addFooterView(footerView);
                            }
                            discloseAdapter.setDiscloses(myDisclosures);
                            discloseAdapter.notifyDataSetChanged();
                            // The list height is recomputed because rows were added.
                            setListViewHeightBasedOnChildren(disclourceList);

                        } else {
                            // 提示刷新失败
                            Toast.makeText(mContext,
                                    mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }

            }
        };
        // Runs the network call off the UI thread and reports back only through the handler.
        new Thread() {
            @Override
            public void run() {
                // The cursor is read when the thread starts, from the values the previous page
                // left.
                String json = YxyUtils.getData(pageUrl(thisLastdocID[0], thisRowNumber[0]));
                if (json != null && !StringUtils.isBlank(json)) {
                    Gson gson = new Gson();
                    MyDisclosures myDisclosures = gson.fromJson(json, MyDisclosures.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = myDisclosures;
                    handler.sendMessage(message);
                } else {
                    // A null or blank body is reported as a failure (-1).
                    Message msg = Message.obtain();
                    msg.what = -1;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }


    public void setHomeMainView(HomeMainView main_show_view){
        this.main_show_view = main_show_view;
    }
    public void setFragmentManager(FragmentManager fmtemp) {
        fm = fmtemp;
    }

    // 加载失败时提示网络错误
    Handler handle = new Handler() {
        // Created when the fragment is constructed; it receives only the -1 posted by showData
        // when the cached JSON parses to null.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // The new empty adapter is stored but not attached to the list, so the list
                    // keeps whatever adapter it had before.
                    discloseAdapter = new DisclourceAdapter(mContext, null);
                    Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 重新更新内容
     */
    public static void updateData() {
        // A static entry point that re-reads the draft and reloads page one into the current
        // adapter; it depends on the static context, views and URL set by the most recent onCreate
        // and onCreateView.
        discloseInfo = getMyDiscloseData();
        getMyDiscloseFromUpdate();
    }

    /**
     * 从网上获取并刷新爆料数据
     */
    private static void getMyDiscloseFromUpdate() {
        // Does the same fetch and caching as getDiscloseFromWeb, but updates the existing adapter
        // in place and leaves hasMore, the paging cursor and the disclosures list as they were.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                json = YxyUtils.getData(myDisclourceUrl);
                String folderName = "FounderReader"
                        + File.separator
                        + "MyDiscloseData";
                String fileName = userId + "_mydisclose.txt";
                if (json != null)
                FileUtils.writeFile(mContext, folderName, fileName,
                        json.getBytes(), FileUtils.STORE_PLACE_PHONE);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Gson gson = new Gson();
                String folderName = "FounderReader"
                        + File.separator
                        + "MyDiscloseData";
                String fileName = userId + "_mydisclose.txt";
                File data = FileUtils.getFile(
                        mContext,folderName, fileName, FileUtils.STORE_PLACE_PHONE);
                // Reads the cache back on the UI thread, including the old file when the fetch
                // returned null.
                if (data != null && data.exists()) {
                    // 获取离线数据
                    json = FileUtils.readJS(data);
                    if (json != null && !StringUtils.isBlank(json)) {
                        hasData = true;
                        myDiscloseNoDataLL.setVisibility(View.INVISIBLE);
                        myDiscloseContent.setVisibility(View.VISIBLE);

                        // The parse result goes straight to the adapter; a null result leaves only
                        // the draft row, if there is one.
                        MyDisclosures myDisclosures = gson.fromJson(json,
                                MyDisclosures.class);
                        // There may be no adapter yet if no view was created, so in that case only
                        // the layout visibility changes.
                        if(discloseAdapter != null){
                            discloseAdapter.setDiscloses(myDisclosures);
                            discloseAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(disclourceList);
                        }

                    } else {
                        // A blank cache with a draft keeps the list visible and clears the server
                        // rows, so only the draft is listed.
                        if(discloseInfo != null){
                            hasData = true;
                            myDiscloseNoDataLL.setVisibility(View.GONE);
                            myDiscloseContent.setVisibility(View.VISIBLE);
                            if(discloseAdapter != null){
                                discloseAdapter.setDiscloses(null);
                                discloseAdapter.notifyDataSetChanged();
                                setListViewHeightBasedOnChildren(disclourceList);
                            }
                        }else{
                            // No cache and no draft: the empty layout is shown.
                            hasData = false;

                            myDiscloseNoDataLL.setVisibility(View.VISIBLE);
                            myDiscloseContent.setVisibility(View.GONE);
                        }
                    }
                }else{
                    //本地有未提交的爆料草稿时只显示草稿
                    if(discloseInfo != null){
                        // With no cache file, only the draft is shown, or the empty layout when
                        // there is no draft.
                        hasData = true;

                        myDiscloseNoDataLL.setVisibility(View.GONE);
                        myDiscloseContent.setVisibility(View.VISIBLE);
                        if(discloseAdapter != null){
                            discloseAdapter.setDiscloses(null);
                            discloseAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(disclourceList);
                        }
                    }else{
                        hasData = false;

                        myDiscloseNoDataLL.setVisibility(View.VISIBLE);
                        myDiscloseContent.setVisibility(View.GONE);
                    }
                }
            }

        }.execute();
    }

    /**
     * 爆料适配器
     */
    class DisclourceAdapter extends BaseAdapter {
        /**
         * The server data for the list; it may be null, and then only the draft row (if any) is
         * shown.
         */
        private MyDisclosures myDisclosures;
        private Context context;

        /**
         * The mContext parameter shadows the static field of the same name within this
         * constructor.
         */
        public DisclourceAdapter(Context mContext, MyDisclosures myDisclosures) {
            context = mContext;
            this.myDisclosures = myDisclosures;
        }

        public DisclourceAdapter(Context mContext) {
            context = mContext;
        }

        /**
         * Swapping data does not redraw the list; callers follow this with notifyDataSetChanged.
         */
        public void setDiscloses(MyDisclosures myDisclosures) {
            this.myDisclosures = myDisclosures;
        }

        @Override
        public int getCount() {
            // The draft adds one leading row; for example, a draft plus 20 server rows gives 21,
            // and no draft with no data gives 0.
            if (discloseInfo != null) {
                if (myDisclosures != null && myDisclosures.getDisclosures() != null) {
                    return myDisclosures.getDisclosures().size() + 1;
                } else {
                    return 1;
                }
            } else {
                if (myDisclosures != null && myDisclosures.getDisclosures() != null) {
                    return myDisclosures.getDisclosures().size();
                } else {
                    return 0;
                }
            }
        }

        @Override
        public Object getItem(int position) {
            // Uses the same offset as getCount: position 0 is the draft when one exists, and
            // server row i sits at position i + 1.
            if (discloseInfo != null) {
                if (position == 0) {
                    return discloseInfo;
                } else {
                    return myDisclosures.getDisclosures().get(position - 1);
                }
            } else {
                return myDisclosures.getDisclosures().get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call instead of reusing convertView, so
            // setListViewHeightBasedOnChildren can measure fresh views.
            convertView = View.inflate(context, R.layout.member_center_disclource_list_item, null);
            TextView dateTV = (TextView) convertView.findViewById(R.id.tv_member_center_disclource_date);// 日期
            TextView titleTV = (TextView) convertView.findViewById(R.id.tv_member_center_item_title);// 主题
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_member_center_item_image);// 图片
            TextView status = (TextView) convertView.findViewById(R.id.tv_member_center_item_disclource_state); // 状态
            // Reset for every row so that a row without attachments does not reuse the previous
            // row's image URL; title, data2 and imgUrl are outer fields used only as scratch
            // values here.
            imgUrl = null;

            if (discloseInfo != null) {
                if (position == 0) {
                    // The draft row shows the draft's theme and creation time, a grey "未提交"
                    // status, and opens the editor when clicked.
                    title = discloseInfo.getDiscloseTheme();
                    data2 = discloseInfo.getCreateTime();
                    status.setText("未提交");
                    status.setTextColor(Color.parseColor("#9C9C9C"));
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentActivity = new Intent(mContext, XDKBDiscloseActivity.class);
                            Bundle bundle = new Bundle();
                            intentActivity.putExtras(bundle);
                            activity.startActivity(intentActivity);
                        }
                    });
                } else {

                    // Server rows are shifted by one here because the draft occupies position 0.
                    title = myDisclosures.getDisclosures().get(position - 1).getTitle();
                    // Only the first attachment's URL is used as the row image.
                    if (myDisclosures.getDisclosures().get(position - 1).getAttachments().size() > 0) {
                        imgUrl = myDisclosures.getDisclosures().get(position - 1).getAttachments().get(0).attachmentUrl;
                    }
                    data2 = myDisclosures.getDisclosures().get(position - 1).getCreateTime();
                    status.setText("已提交");
                    status.setTextColor(Color.parseColor("#D5786A"));
                }
            } else {
                // With no draft, position maps directly to the server list index.
                title = myDisclosures.getDisclosures().get(position).getTitle();
                if (myDisclosures.getDisclosures().get(position).getAttachments().size() > 0) {
                    imgUrl = myDisclosures.getDisclosures().get(position).getAttachments().get(0).attachmentUrl;
                }
                data2 = myDisclosures.getDisclosures().get(position).getCreateTime();
                status.setText("已提交");
                status.setTextColor(Color.parseColor("#D5786A"));
            }
            // createTime is treated as milliseconds since the epoch and shown as a date only, with
            // no time of day.
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            String date = formater.format(new Date(data2));
            titleTV.setText(title);
            dateTV.setText("日期：" + date);
            // Rows with no attachment URL keep the layout's default image.
            if (imgUrl != null && !StringUtils.isBlank(imgUrl)) {
                // 加载图片
                imgUrl += "&size=2";
                // The listener fades in each image the first time its URL is shown.
                imageLoader.displayImage(imgUrl, imageView, null, animateFirstListener);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        private TextView date;
        private TextView title;
        private ImageView imageView;
        private TextView state; //状态
    }

    /**
     * 根据Listview的高度调整的工具类
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        if(listView == null) return;
        // With a footer attached, ListView.getAdapter returns the wrapping adapter, so the footer
        // is measured as one more row.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built through the adapter and measured with unspecified size specs, and the
        // measured heights are summed.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers between them; for example, 3 rows of 100 px with 2 px
        // dividers give 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() -
                1));
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 图片异步加载
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every instance shares one record of the URLs that have
         * already been faded in during this process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            // The fade runs only on the first successful load of a URL; later displays of the same
            // URL appear without animation.
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (loadedImage != null && firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 100);
                displayedImages.add(imageUri);
            }
        }
    }
}
