/*
 * Builds the main content pane of the side-sliding screen. The constructor inflates the sidemain
 * layout, looks up the column type, builds the title bar, then picks a fragment by activity name
 * and places it in side_container. The title-bar buttons drive the owning SideShowView, sliding it
 * left, right or back to the main position. Several views and the current column index sit in
 * static fields, so the values set by the most recently built instance are the ones all other code
 * sees. Short taps are passed on only while the slider is in state 0.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.store.SideStoreFragment;
import com.quavanex.xhbycm.weather.DataService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts only as a holder here: the visible UI is mainView, returned by getView, and is never added
 * as a child of this group.
 */
public class MainView extends ViewGroup {

    private String TAG = "MainView";

    /**
     * The fragment container found in initView and toggled by setViewFouse; being static, it
     * always refers to the latest instance's container.
     */
    public static LinearLayout l;

    private Context context;

    private Activity activity;

    private String cityName;

    private SideShowView myMoveView;

    private TextView title_bar;

    /**
     * These static title-bar references are reassigned by every initTitleView call, so they point
     * at the newest instance's views.
     */
    public static LinearLayout titleBarView = null;

    public static ImageView logoImageView = null;

    public static TextView titleText = null;

    public static View titleProgressView = null;

    public static ImageView titleRefreshBtn = null;

    public static WebView weatherWebView = null;

    public static Button weatherinfo = null;

    public static Button btnBackColumn = null;

    public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

    private ImageView show_left_bn;

    private ImageView show_right_bn;

    private ArrayList<HashMap<String, String>> itemsList = null;

    private ReaderApplication readApp = null;

    Location location = null;

    private SharedPreferences sharedPreferences = null;

    private String activityName = "ImageGridActivity";

    private int thisAttID = 2597;

    public MainView(Context context) {
        super(context);
    }

    private View mainView;

    private String activitytype;

    private AsyncTask<Void, Void, Void> weatherTask;

    private DataService dataService;

    /**
     * Index into readApp.columns; the values -1, -2 and -3 are special entries that only
     * setTitleBar handles. It is static and assigned through the instance in the constructor.
     */
    public static int currentIndex = 0;
    /**
     * The touch point at ACTION_DOWN and the latest event point; onTouchEvent compares them on
     * ACTION_UP to detect a tap.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();

    public MainView(Context context, SideShowView myMoveView,
                    ArrayList<HashMap<String, String>> itemsList, ReaderApplication readApp,
                    FragmentManager fm, int thisAttID, String activityName, int columnIndex) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.myMoveView = myMoveView;
        this.itemsList = itemsList;
        this.readApp = readApp;
        this.fm = fm;
        // fmtemp keeps the constructor's manager even after setFragmentManager replaces fm.
        this.fmtemp = fm;
        this.thisAttID = thisAttID;
        this.activityName = activityName;
        this.currentIndex = columnIndex;
        Log.i(TAG, "currentIndex===" + currentIndex);
        // mainView must exist before initTitleView and initView, since both look up their views
        // inside it.
        mainView = LayoutInflater.from(context).inflate(R.layout.sidemain, null);
        // activitytype is resolved before showFirstView because the LocalServiceActivity branch
        // passes it to its fragment.
        activitytype = PListTypeXmlParser.GetValueById(thisAttID + "", "ColumnType",
                activity.getApplicationContext(), readApp.map_map_Id_Url);
        Log.i(TAG, "activitytype===" + activitytype);
        // Order matters: initTitleView sets the static titleBarView, which initView then searches
        // for the home and main_persion buttons.
        initTitleView();
        showFirstView();
        initView();
    }

    private FragmentManager fm;
    private FragmentManager fmtemp;

    public void showFirstView() {
        // Strips any package prefix, e.g. "a.b.NewsListActivity" becomes "NewsListActivity". With
        // no dot, lastIndexOf gives -1 and substring(0) keeps the whole name.
        int index = activityName.lastIndexOf(".");
        activityName = activityName.substring(index + 1);
        Log.i(TAG, "mainView===activityName===" + activityName + ",thisAttID===" + thisAttID);
        FragmentTransaction ft = fm.beginTransaction();
        if (activityName.equals("NewsListActivity")) {
            SideNewsFragment f1 = new SideNewsFragment();
            Bundle args1 = new Bundle();
            args1.putInt("thisAttID", thisAttID);
            // Hands the slider's fragmentView to the fragment; the web view and cover-flow
            // branches pass only thisAttID.
            args1.putParcelable("myMoveView", myMoveView.fragmentView);
            f1.setArguments(args1);
            ft.replace(R.id.side_container, f1);
        } else if (activityName.equals("ImageGridActivity")) {
            SideImageFragment f2 = new SideImageFragment();
            Bundle args2 = new Bundle();
            args2.putInt("thisAttID", thisAttID);
            args2.putParcelable("myMoveView", myMoveView.fragmentView);
            f2.setArguments(args2);
            ft.replace(R.id.side_container, f2);
        } else if (activityName.equals("LocalServiceActivity")) {
            SideLocalServiceFragment localService = new SideLocalServiceFragment();
            Bundle args3 = new Bundle();
            args3.putString("activitytype", activitytype);
            args3.putInt("thisAttID", thisAttID);
            args3.putParcelable("myMoveView", myMoveView.fragmentView);
            localService.setArguments(args3);
            ft.replace(R.id.side_container, localService);
        } else if (activityName.equals("OutWebViewActivity")) {
            SideOutWebViewFragment outWebView = new SideOutWebViewFragment();
            Bundle WebView = new Bundle();
            WebView.putInt("thisAttID", thisAttID);
            outWebView.setArguments(WebView);
            ft.replace(R.id.side_container, outWebView);

        } else if (activityName.equals("CoverFlowActivity")) {
            SideCoverFlowFragment coverFlow = new SideCoverFlowFragment();
            Bundle cover = new Bundle();
            cover.putInt("thisAttID", thisAttID);
            coverFlow.setArguments(cover);
            ft.replace(R.id.side_container, coverFlow);

        } else if (activityName.equals("CoverFlowNewActivity")) {
            SideCoverFlowNewFragment newCoverFlow = new SideCoverFlowNewFragment();
            Bundle newcover = new Bundle();
            newcover.putInt("thisAttID", thisAttID);
            newCoverFlow.setArguments(newcover);
            ft.replace(R.id.side_container, newCoverFlow);

        } else if (activityName.equals("FoodDrinkPlayView")) {
            SideStoreFragment store = new SideStoreFragment();
            Bundle args1 = new Bundle();
            args1.putInt("thisAttID", thisAttID);
            args1.putInt("currentIndex", currentIndex);
            // Reads the column's top number at currentIndex, so this branch needs a non-negative
            // index within readApp.columns.
            args1.putInt("thisColumnTopNum", readApp.columns.get(currentIndex).getColumnTopNum());
            args1.putParcelable("myMoveView", myMoveView.fragmentView);
            store.setArguments(args1);
            ft.replace(R.id.side_container, store);
        }
        // For an activity name that matches no branch, an empty transaction is committed and the
        // container keeps its current content.
        ft.commit();
    }

    /**
     * The new values take effect on the next showFirstView call, which also strips any package
     * prefix from activityName.
     */
    public void setData(String activityName, int thisAttID) {
        this.activityName = activityName;
        this.thisAttID = thisAttID;
    }

    public void setFragmentManager(FragmentManager fm) {
        this.fm = fm;
    }

    // 初始化控件
    public void initView() {
        show_left_bn = (ImageView) titleBarView.findViewById(R.id.home);
        show_left_bn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 is handled as the resting position: from there the pane slides to the
                // left menu, and from any other state it returns to main.
                int now_state = myMoveView.getNowState();
                if (now_state == 0) {
                    myMoveView.moveToLeft(true);
                } else {
                    myMoveView.moveToMain(true);
                }
            }
        });

        show_right_bn = (ImageView) titleBarView.findViewById(R.id.main_persion);
        show_right_bn.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                int now_state = myMoveView.getNowState();
                if (now_state == 0) {
                    myMoveView.moveToRight(true);
                } else {
                    myMoveView.moveToMain(true);
                    // While the right panel is open and RightView.isClear is set, SideShowActivity
                    // is relaunched for this column with column index and tab reset to 0. The
                    // current activity is then finished so the old screen is not kept on the back
                    // stack.
                    if (RightView.isClear) {
                        // Restart the side show activity for the current column
                        Intent intent = new Intent();
                        Bundle data = new Bundle();
                        data.putInt("id", thisAttID);
                        data.putString("thisAttID", thisAttID + "");
                        data.putInt("columnindex", 0);
                        data.putInt("currentTab", 0);
                        data.putString("activity", activityName);
                        intent.putExtras(data);
                        intent.setClass(context, SideShowActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        });

        // The container is the one in this instance's mainView, replacing any reference left by an
        // earlier instance.
        l = (LinearLayout) mainView.findViewById(R.id.side_container);
    }

    public View getView() {
        return mainView;
    }

    public void setTitleBar() {
        // The negative indexes get fixed Chinese labels; any other value is looked up as a column
        // name.
        if (currentIndex == -1) {
            title_bar.setText("报料");
        } else if (currentIndex == -2) {
            title_bar.setText("投票");
        } else if (currentIndex == -3) {
            title_bar.setText("扫码");
        } else {
            title_bar.setText(readApp.columns.get(currentIndex).getColumnName());
        }
    }

    private void initTitleView() {

        titleBarView = (LinearLayout) mainView.findViewById(R.id.title_bar);
        // The title layout is chosen by a name stored in a string resource and sized to the
        // title_bar container's own layout width and height.
        titleBarView.addView(makeView(InfoHelper.getLayoutID(context,
                        context.getString(R.string.side_title_bar))),
                new LinearLayout.LayoutParams(titleBarView.getLayoutParams().width,
                        titleBarView.getLayoutParams().height));


        titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
        title_bar = (TextView) titleBarView.findViewById(R.id.sidetitle_bar_tv);
        // Uses currentIndex directly, so construction expects a valid column index; the negative
        // special entries are labelled only by setTitleBar.
        title_bar.setText(readApp.columns.get(currentIndex).getColumnName());

        int nId = -1;
        try {
            // The id is resolved by name at run time, so a title layout without a backhome view
            // still works; the listener is attached only when the view is found.
            nId = (context.getResources().getIdentifier("backhome", "id",
                    "com.quavanex.xhbycm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView backhome = (ImageView) titleBarView.findViewById(nId);
        if (backhome != null) {
            backhome.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }

        logoImageView = (ImageView) titleBarView.findViewById(R.id.title_bar_image);
        // For the three-column mode the logo is shown and the back-to-columns button is hidden.
        // Otherwise btnBackColumn is not looked up here.
        if (readApp.isColumnThree) {
            logoImageView.setVisibility(View.VISIBLE);
            btnBackColumn = (Button) titleBarView.findViewById(R.id.btn_back_columns);
            btnBackColumn.setVisibility(View.GONE);
        }
        titleBarView.setVisibility(View.VISIBLE);
    }

    private View makeView(int layoutID) {
        return View.inflate(context, layoutID, null);
    }

    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        // Positions no children; each layout pass inflates a new sidemain into mainView.
        mainView = LayoutInflater.from(context).inflate(R.layout.sidemain, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views always see events before this group.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        curP.x = event.getX();
        curP.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i(TAG, "按下了");
            downP.x = event.getX();
            downP.y = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {// 移动
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.i(TAG, "松开了");
            // A tap (little movement) is handled here without passing it on
            if (Math.abs(downP.x - curP.x) < 10 && Math.abs(downP.y - curP.y) < 10) {
                // A tap is movement under 10 px on both axes, e.g. down (100,200) and up
                // (105,203). In state 0 it returns false so the event is left unconsumed;
                // otherwise it is consumed and nothing else happens.
                if (myMoveView.getNowState() == 0) {
                    return false;
                } else {
                    Log.i(TAG, "什么处理也不做");
                    return result;
                }
            }
        }
        // Drags, and every action other than a tap's ACTION_UP, fall through to the default
        // ViewGroup handling.
        result = super.onTouchEvent(event);
        return result;
    }

    public void setViewFouse(Boolean focusable) {
        // Toggles focus, enabled state and clickability together on the static container, so
        // initView must have run first.
        l.setFocusable(focusable);
        l.setEnabled(focusable);
        l.setClickable(focusable);
    }
}
