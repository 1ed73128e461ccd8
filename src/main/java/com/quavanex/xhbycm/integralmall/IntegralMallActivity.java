/*
 * Shows a points-mall column with the user's score. A background task finds the column whose
 * ColumnType is "IntegralMall" in readApp.otherColumns, then generates and reads its first 20
 * articles. It turns the first topArticleNum rows into header images and titles, and gives the
 * other rows to an IntegralmallAdapter on the ListViewOfNews. Pull-to-refresh runs the load task
 * again. Reaching the bottom while isHashMore is set reads the next 20 rows after thisLastdocID on
 * a worker thread, and a Handler merges them on the main thread. The score comes from the account
 * at creation and is fetched again in onResume, then written to the view, the "user_info"
 * preferences and the account file.
 */
package com.quavanex.xhbycm.integralmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.IntegralmallAdapter;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Description: 积分商城
 */

public class IntegralMallActivity extends BaseActivity {
    private String TAG = "IntegralMallActivity";

    private Activity activity;

    private Context mContext;

    /**用户登录名 */
    private String loginName = "";

    private Account accountInfo;

    /**
     * Every row of the column as held by DataAdapterFactory, top rows included; it is replaced on
     * each load and read by getTopImageView and the adapter.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    /**
     * Only the rows after the first topArticleNum; the adapter is built on this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<HashMap<String, String>> datas = new ArrayList<HashMap<String, String>>();

    /**
     * Taken from the "hasMore" entry of the last map read; it gates paging both in onGetBottom and
     * inside getNextData.
     */
    private boolean isHashMore = false;

    private SharedPreferences sp;

    private ImageLoader imageLoader;
    private ImageLoadingListener animateFirstListener;

    private String imageUrl = "";
    /**
     * One-element arrays so the load task, the paging thread and the handler all read and write
     * the same cursor; this one holds the fileId of the last loaded row and starts again at 0 in
     * onPreExecute.
     */
    private int[] thisLastdocID = new int[1];

    /**
     * Index of the last loaded row (list size minus one), passed with thisLastdocID as the paging
     * offset.
     */
    private int[] thisRowNumber = new int[1];

    private ListViewOfNews listView;

    private IntegralmallAdapter adapter;

    /**
     * True when the active network is not Wi-Fi; together with NewsAdapter.isChecked it decides
     * whether header images are downloaded.
     */
    private boolean is2Gor3G;
    private LinearLayout back;
    private TextView instruction;
    private TextView regular;
    private TextView userScore;
    private ProgressBar progress;
    private String score;

    /**
     * Set by the column search in MyLoadDataAsyncTask; if no column matches, it keeps the values
     * of the last column scanned.
     */
    private int columnId;
    private int topArticleNum;
    private String activitytype; //栏目类型

    /**
     * Static, so every instance shares it; true marks a pull-to-refresh, which keeps the list
     * visible and clears datas before it is refilled.
     */
    private static boolean isRefresh = false;

    private List<ImageView> imageViews;

    private String[] pagetitles;

    private String userPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        activity = this;

        readApp = (ReaderApplication)getApplication();
        readApp.addActivity(activity);

        // The preferences where requestScore stores each score it fetches.
        sp = getSharedPreferences("user_info", MODE_PRIVATE);
        setContentView(R.layout.integralmallactivity);

        // A null account leaves loginName as "" and score as null, so the score view starts empty.
        accountInfo = Account.checkAccountInfo();
        if (accountInfo != null) {
            loginName = accountInfo.getLoginName();
            score = accountInfo.getScore();
        }

        //ImageLoader做一些初始化
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
        //无网络时禁止下载图片
        imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
        //判断是否为2G或是3G网络连接
        is2Gor3G = getNetType(mContext);

        initView();
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.integralmall_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userScore = (TextView) findViewById(R.id.integralmall_score);
        userScore.setText(score);
        instruction = (TextView) findViewById(R.id.integralmall_instruction);
        instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetIntegralInfoActivity.class);
                startActivity(intent);
            }
        });
        regular = (TextView) findViewById(R.id.integralmall_regular);
        regular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InnerWebView.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isScore", true);
                bundle.putString("url", "http://www.mall-rules.example/");
                bundle.putString("title", "积分使用规则");
                bundle.putString("bottomBar", "false");
                bundle.putString("isHasShare", "false");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        progress = (ProgressBar) findViewById(R.id.integralmall_progress);

        listView = (ListViewOfNews) findViewById(R.id.integralmall_list);
        listView.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

            @Override
            public void onRefresh() {
                // The refresh flag must be set before execute, because onPreExecute and
                // onPostExecute both read it.
                isRefresh = true;
                MyLoadDataAsyncTask loadTask = new MyLoadDataAsyncTask();
                loadTask.execute();
            }
        });
        listView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
            @Override
            public void onGetBottom() {
                Log.i(TAG, "滑动了最后一个");
                // Pages only when the last read reported more rows; getNextData checks the same
                // flag again.
                if (isHashMore) {
                    getNextData(thisLastdocID, thisRowNumber);
                }
            }
        });

        // The first load runs with isRefresh false, so the progress bar replaces the list until
        // onPostExecute.
        loadingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the score is requested every time the screen is
        // shown, not only on return from other screens.
        Account currentAccount = Account.checkAccountInfo();
        if(currentAccount != null){
            //请求获取当前用户积分
            requestScore(currentAccount.getUserId());
        }
    }

    private void loadingData() {
        isRefresh = false;
        MyLoadDataAsyncTask loadTask = new MyLoadDataAsyncTask();
        loadTask.execute();
    }

    /**
     * 根据置顶文章生成图片视图和标题
     */
    public void getTopImageView() {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        imageViews = new ArrayList<ImageView>();
        pagetitles = new String[topArticleNum];
        for (int i = 0; i < topArticleNum && i < dataList.size(); i++) {
            HashMap<String, String> dataMap = dataList.get(i);
            String imageName = MapUtils.getString(dataMap, "imageUrl");
            if (StringUtils.isBlank(imageName)) {
                imageUrl = null;
            } else {
                // The suffixes are added to the stored value in order, e.g. "a?id=5" becomes
                // "a?id=5&size=3&columnId=12".
                imageName += "&size=3";
                imageUrl = imageName;
                if (!StringUtils.isBlank(imageUrl)) {

                    imageUrl += "&columnId=" + columnId;
                }
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // When NewsAdapter.isChecked is false, any non-blank URL is loaded. When it is true, a
            // non-Wi-Fi connection always gets the default drawable.
            if (NewsAdapter.isChecked == false) {
                Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                if (StringUtils.isBlank(imageUrl)) {
                    imageView.setBackgroundResource(R.drawable.list_image_default);
                } else {
                    imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);
                }
            } else {
                if (is2Gor3G == true) {
                    imageView.setBackgroundResource(R.drawable.list_image_default);
                } else {
                    if (StringUtils.isBlank(imageUrl)) {
                        imageView.setBackgroundResource(R.drawable.list_image_default);
                    } else {
                        imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);
                    }
                }
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
            pagetitles[i] = MapUtils.getString(dataMap, "title");
        }
    }

    /**
     * 判断是否为2G或3G网络
     *
     * @param context
     * @return
     */
    public boolean getNetType(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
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
     * Fades in an image only the first time its URI finishes loading. The URI list is static and
     * synchronized, so it is shared by all instances and grows for the life of the process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            if (loadedImage != null && !displayedImages.contains(imageUri)) {
                FadeInBitmapDisplayer.animate(imageView, 100);
                displayedImages.add(imageUri);
            }
        }
    }


    private void getNextData(int[] thisLastdocID, int[] thisRowNumber) {
        // Captures the column at call time; the handler compares it with the current columnId and
        // drops the result if the column has changed meanwhile.
        final int currentColumnIndex = columnId;
        ReaderApplication.isManualFlush = true;
        if (isHashMore) {
            // getNextData is called from the list's bottom listener on the main thread, so this
            // Handler runs handleMessage there and may touch views.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    int messageColumnIndex = msg.getData().getInt("messageOldColumnIndex");
                    int messageColumnId = msg.getData().getInt("messageColumnId");

                    Log.d(TAG, "接收处理消息线程:");
                    Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
                    Log.d(TAG, "thisColumnIndex:" + columnId);
                    Log.d(TAG, "messageColumnId:" + messageColumnId);
                    Log.d(TAG, "columnId:" + columnId);
                    listView.loadingStop();

                    HashMap<String, Object> moreMap = (HashMap<String, Object>) msg.obj;

                    if (moreMap != null && moreMap.containsKey("hasMore")) {
                        // Boolean(String) is true only for "true" in any case; any other text,
                        // including "null", gives false and stops further paging.
                        isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
                    } else {
                        isHashMore = false;
                    }

                    // The stored list for the column; new rows are appended to it and it is set
                    // back into the factory with its new size as the current counter.
                    ArrayList<HashMap<String, String>> currentList = DataAdapterFactory.getDataList(activity, messageColumnId);

                    int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);

                    if (messageColumnIndex == columnId) {
                        if (moreCounter > 0) {
                            ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);

                            if (moreList != null && currentList != null) {
                                currentList.addAll(moreList);
                                DataAdapterFactory.setDataList(activity, currentList, messageColumnId);
                                DataAdapterFactory.setCurrentCounter(activity, currentList.size());
                            }

                            // Moves the cursor to the end of the merged list: 20 stored rows plus
                            // 20 new ones give currentCounter 40, thisRowNumber 39, and
                            // thisLastdocID taken from the fileId of moreList's 20th row.
                            readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

                            thisRowNumber[0] = readApp.currentCounter - 1;

                            thisLastdocID[0] = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
                        }
                        Log.d(TAG, "我猜页面未切换");
                        listView.getFirstItemIndex();
                        PListTypeXmlParser.GetValueById(columnId + "", "ColumnType", mContext, readApp.map_map_Id_Url);

                        getTopImageView();

                        // datas, which the adapter shows, is rebuilt from the non-top rows, and
                        // the headers are rebuilt from dataList.
                        datas.clear();
                        for (int i = topArticleNum; i < dataList.size(); i++) {
                            datas.add(dataList.get(i));
                        }

                        // The adapter keeps the datas instance it was built with, so refilling
                        // datas in place is enough before notifyDataSetChanged.
                        adapter.setAllDatas(dataList, columnId, topArticleNum, pagetitles);

                        adapter.setHasMore(isHashMore);
                        listView.loadingStop();
                        adapter.notifyDataSetChanged();
                    } else {
                        Log.d(TAG, "我猜页面已切换");
                    }

                }

            };

            // Regenerates the column files from the current cursor and reads the next 20 rows; a
            // logged-in user's name and password are passed to generation.
            new Thread() {
                @Override
                public void run() {
                    if (LoginActivity.isLogin) {
                        ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, ReaderApplication.columnVersion, thisLastdocID[0], thisRowNumber[0], 20, columnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);    //生成新的文章
                    } else {
                        ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, ReaderApplication.columnVersion, thisLastdocID[0], thisRowNumber[0], 20, columnId);    //生成新的文章
                    }
                    HashMap<String, Object> map;
                    // Reads 20 articles after thisLastdocID[0] from the configured store place.
                    map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, thisLastdocID[0], 20, FileUtils.getStorePlace(), columnId);    //读取新的一组文章
                    // The handler reads only messageOldColumnIndex, to detect a column change, and
                    // messageColumnId, to pick the stored list.
                    Bundle data = new Bundle();    //消息处理，防止信息混乱
                    data.putInt("messageOldColumnIndex", currentColumnIndex);
                    data.putInt("messageColumnIndex", columnId);
                    data.putInt("messageColumnId", columnId);
                    data.putInt("messageFinalColumnId", columnId);

                    Log.d(TAG, "线程发送消息");
                    Log.d(TAG, "thisColumnIndex:" + columnId);
                    Log.d(TAG, "columnId:" + columnId);
                    // The read map travels as msg.obj and may be null, in which case the handler
                    // sets isHashMore to false.
                    Message msg = handler.obtainMessage(0, map);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * 请求获取用户积分
     */
    private void requestScore(String userId) {
        //异步请求积分
        new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                // Posts userId and customerId to registServer plus "getScore" and treats the whole
                // response body as the score text.
                String taskEventUrl = readApp.registServer + "getScore";

                ArrayList<NameValuePair> taskEventInfo = new ArrayList<NameValuePair>();

                taskEventInfo.add(new BasicNameValuePair("userId", params[0]));

                taskEventInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));

                HttpUtils httpUtils = new HttpUtils();
                String score = httpUtils.httpPostList(taskEventUrl, taskEventInfo);

                // A null response becomes "", which onPostExecute treats as no result.
                if (score == null) {
                    score = "";
                }

                return score;
            }

            @Override
            protected void onPostExecute(String result) {
                // Only a non-empty response updates the view, the preferences and the account;
                // otherwise the shown score stays as it was.
                boolean requestResult = result != null & result.length() > 0;
                if (requestResult) {
                    refreshScore(result);

                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("score", result);
                    editor.commit();

                    // Updates the current account's score, then rewrites the account file with the
                    // same fields.
                    Account account = Account.checkAccountInfo();
                    if (account != null) {
                        account.setScore(result);

                        saveLoginData(account.getUserId(), account.getPhone(), account.getLoginName(), account.getNickName(), account.getUserPhoto(), account.getScore());
                    }
                }
            }
        }.execute(userId);
    }

    /**
     * 刷新view界面信息
     *
     * @param result 积分
     */
    protected void refreshScore(String result) {
        // A blank result is ignored, so the previous score stays on screen.
        if (userScore != null && !StringUtils.isBlank(result)) {
            userScore.setText(result);
        }
    }

    /**
     * 保存json到文件
     *
     * @param userId
     * @param phone
     * @param loginName
     * @param nickName
     * @param userPhoto
     * @param score
     */
    private boolean saveLoginData(String userId, String phone, String loginName, String nickName, String userPhoto, String score) {
        Account account = new Account();

        account.setUserId(userId);
        account.setPhone(phone);
        account.setLoginName(loginName);
        account.setNickName(nickName);
        account.setUserPhoto(userPhoto);
        account.setScore(score);

        account.setThirdPartyLogin(ReaderApplication.isThirdParyLogin);

        String accountJson = GsonUtils.object2String(account);

        String folderName = "FounderReader" + File.separator + "Account";
        String fileName = ReaderApplication.siteid + "_" + "account.txt";

        boolean isSuccess = FileUtils.writeFile(mContext, folderName, fileName, accountJson.getBytes(), FileUtils.STORE_PLACE_PHONE);

        return isSuccess;
    }

    /**
     * Loads the first page of the points-mall column and builds a new adapter; it runs on first
     * show and on every pull-to-refresh.
     */
    class MyLoadDataAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            if (!isRefresh) {
                listView.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // Resets the cursor so paging after a load or refresh starts from the new first page.
            thisLastdocID[0] = 0;
            thisRowNumber[0] = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Stops at the first column whose ColumnType is "IntegralMall".
            for (int i = 0; i < readApp.otherColumns.size(); i++) {
                columnId = readApp.otherColumns.get(i).getColumnID();
                topArticleNum = readApp.otherColumns.get(i).getColumnTopNum();
                activitytype = PListTypeXmlParser.GetValueById(columnId + "", "ColumnType", getApplicationContext(), readApp.map_map_Id_Url);
                if (activitytype != null && activitytype.equals("IntegralMall")) {
                    break;
                } else {
                    continue;
                }
            }
            // Generation runs only when the network is up, but the read below always runs, so rows
            // already stored are shown offline.
            boolean connectionState = InfoHelper.checkNetWork(mContext);
            if (connectionState) {
                ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, ReaderApplication.columnVersion, 0, 0, 20, columnId);
            }
            HashMap<String, Object> map;

            map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, 20, FileUtils.getStorePlace(), columnId);

            if (map != null && map.containsKey("hasMore")) {
                isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
            } else {
                isHashMore = false;
            }

            ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
            // Stores the rows and reads them back, so dataList is the factory's list for this
            // column, which getNextData later appends to.
            DataAdapterFactory.setDataList(activity, arr, columnId);
            dataList = DataAdapterFactory.getDataList(activity, columnId);

            for (int i = 0; i < dataList.size(); i++) {
                Log.i(TAG, "dataList[" + i + "]===" + dataList.get(i));
            }

            // Points the cursor at the last row: 20 rows give thisRowNumber 19 and thisLastdocID
            // equal to that row's fileId.
            if (dataList != null && dataList.size() > 0) {
                thisRowNumber[0] = dataList.size() - 1;

                thisLastdocID[0] = Integer.parseInt(dataList.get(thisRowNumber[0]).get("fileId").toString());
            }
            Log.i(TAG, "dataList.size()===" + dataList.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A first load swaps the progress bar for the list. A refresh instead clears datas and
            // ends the pull-to-refresh display.
            if (!isRefresh) {
                progress.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                datas.clear();
                listView.onRefreshComplete(); // 下拉刷新完毕后更新显示界面
            }
            getTopImageView();

            // Everything after the top rows goes to datas; with topArticleNum 3 and 10 rows, datas
            // receives rows 3 to 9.
            for (int i = topArticleNum; i < dataList.size(); i++) {
                datas.add(dataList.get(i));
            }

            Log.i(TAG, "dataList.size()===" + dataList.size());
            Log.i(TAG, "datas.size===" + datas.size());
            // A new adapter is set only when there are non-top rows; with topArticleNum 3 and
            // three rows, datas stays empty and only the toast appears.
            if (datas != null && datas.size() > 0) {
                adapter = new IntegralmallAdapter(mContext, datas, imageViews);
                adapter.setAllDatas(dataList, columnId, topArticleNum, pagetitles);
                adapter.setHasMore(isHashMore);
                listView.setAdapter(adapter);
            } else {
                Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
