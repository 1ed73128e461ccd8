/*
 * Shows votes fetched from the vote server as horizontal pages, and lets the user cast a vote or
 * see results in a dialog. onCreateView reads settings, then a worker thread fetches up to five
 * votes and posts to showBallorHandler, which builds one page per vote in BallotViewGroup and a
 * row of indicator dots. A page button opens a dialog whose mode is set by currentHandlerFlag (1
 * for choosing answers, 2 for results); BallotAnswerListViewAdapter reads that flag and fills
 * answerItemIdList. Submitting starts a second thread, then a result fetch, and ends by refilling
 * the dialog list and swapping in a rebuilt page at currentItemIndex. Each of the three network
 * calls runs on its own thread, and its result reaches the views only through a Handler message.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.VotesBean;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Owns all state for the ballot screen. The nested adapter, view group and runnables read and
 * write its fields directly rather than taking copies, so flags such as currentHandlerFlag and
 * currentItemIndex must be set before the calls that read them.
 */
public class SideBallotFragment extends Fragment {

    private String TAG = "SideBallotFragment";
    private Context mContext;
    private Activity activity;
    private ReaderApplication readApp = null;
    private BallotViewGroup ballotViewGroup;
    private LinearLayout ballotViewGroupLinearLayout;
    private RelativeLayout imageBallotLinearLayou;
    /**
     * Holds one map per page. initSubView appends them in page order and initChildView replaces
     * one at the same index, so the list index equals the page index. The list is handed to
     * DataAdapterFactory once all pages are built.
     */
    private ArrayList<HashMap<String, String>> newsBallotData;

    private View view;

    //投票数据集列表
    private ArrayList<VotesBean> ballotDataList;
    /**
     * Row of indicator dots rebuilt by initPointImage. Each dot's id is its page index plus 100,
     * and its tag holds its current drawable id, which BallotViewGroup reads to switch colours.
     */
    private LinearLayout pointImageLinearLayout;// 图片点

    //滑动的数据总数
    private int allCountOfData;
    // 投票参数
    private String strMobileIMEI = "";
    /**
     * Paging cursor, taken by getDataBollatInfo from the last vote of the latest response and sent
     * back by setBollatParams only when isMore is true.
     */
    private int lastVoteId = 0;
    private int lastVoteIndex = 0;
    /**
     * Selects paging in setBollatParams. The fetch thread passes this field as it stands, false by
     * default, so the request starts from cursor 0.
     */
    private boolean isMore = false;

    private View process;
    private AsyncImageLoader asyncImageLoader = null;

    /**
     * Parcelable read from the arguments. When it is present, a tap while its state is 1 or 2
     * calls moveToMain instead of opening the article.
     */
    private HomeSideShowView myMoveView;
    /**
     * Parsed from a string resource in initParams and sent with each fetch. A value of 2 turns on
     * the per-page touch handling that can open the vote's article.
     */
    private int pubType;

    /**
     * Reassigned by every page that is built, so after initViewGroup it refers to the last page's
     * button only. Each page's click listener captures its own VotesBean and index instead of
     * using this field.
     */
    private Button button;

    //投票对话框
    private int currentItemIndex; //当前选中的投票item，即在ballotViewGroup中的位置
    /**
     * Vote id sent as voteId on submit and used to fetch results. The page button sets it before
     * the dialog opens.
     */
    private int currentItemId;   //当前选中的投票item ID
    /**
     * 1 builds the answer-choosing dialog and 2 builds the result dialog. It must be set before
     * initDialog, because both the adapter's getView and initDialogButton branch on it.
     */
    private int currentHandlerFlag;  //当前操作是投票还是展示结果

    /**
     * Only one dialog is kept. initDialog dismisses a showing one before replacing it, and the
     * result path reuses the current dialog's dialogView and dialogListView.
     */
    private Dialog dialog;
    private View dialogView;

    /**
     * Written on the result-fetch thread and read on the main thread by setBallotResultAdapter and
     * initChildView after the handler message arrives.
     */
    private VotesBean voteItemsInfo = null;  //点击投票标签之后，指定的投票项
    /**
     * Option ids chosen in the open dialog. Each new BallotAnswerListViewAdapter clears it, row
     * clicks fill it, and setVotesData turns it into optionIds pairs.
     */
    private ArrayList<String> answerItemIdList = new ArrayList<String>();   //存放答案选择的ID

    private ListView dialogListView;

    //当前栏目ID
    private int thisParentColumnId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = getActivity();
        // The creator must supply arguments with thisAttID and myMoveView. thisAttID becomes the
        // column id used for image loading, article launches and DataAdapterFactory.
        thisParentColumnId = getArguments().getInt("thisAttID");
        readApp = (ReaderApplication) activity.getApplication();
        readApp.addActivity(activity);
        myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");

        // Only when the host is a BaseSlidingFragmentActivity, its sliding menu is put in margin
        // touch mode, so the menu reacts to drags from the screen edge and leaves swipes across
        // the middle to the ballot pages.
        if (activity instanceof BaseSlidingFragmentActivity) {
            BaseSlidingFragmentActivity baseSlidingFragmentActivity = (BaseSlidingFragmentActivity) activity;
            baseSlidingFragmentActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initParams must run before getBallotDataFromWeb, because the fetch parameters read the
        // strMobileIMEI and pubType values that initParams sets.
        view = inflater.inflate(R.layout.image_ballot, container, false);
        initParams(view);
        getBallotDataFromWeb(view);

        // Clears a static flag on HomeSideShowActivity each time this view is created.
        HomeSideShowActivity.isMainView = false;

        return view;
    }

    /**
     * Returns the TelephonyManager device id. It is sent as deviceId with every fetch and every
     * submitted vote.
     */
    public String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    private void initParams(View view) {
        strMobileIMEI = getIMEI(mContext);
        newsBallotData = new ArrayList<HashMap<String, String>>();
        imageBallotLinearLayou = (RelativeLayout) view.findViewById(R.id.image_ballot_linearlayout);

        ballotViewGroupLinearLayout = (LinearLayout) view.findViewById(R.id.ballot_view_group_linearlayout);
        // The pubType resource must hold a plain integer string. Otherwise parseInt throws
        // NumberFormatException and view creation fails.
        pubType = Integer.parseInt(mContext.getString(R.string.pubType));
    }

    private void getBallotDataFromWeb(View view) {
        process = view.findViewById(R.id.progressinner);
        process.setVisibility(View.VISIBLE);

        // A fresh BallotViewGroup and image loader are created on each call. The group is attached
        // to the layout only later, by initViewGroup, once data has arrived.
        ballotViewGroup = new BallotViewGroup(mContext);

        asyncImageLoader = new AsyncImageLoader(mContext);

        // Without a network the spinner is hidden and a toast is shown, and no page is built.
        if (InfoHelper.checkNetWork(mContext)) {
            Thread bollotGetThread = new Thread(new BollotGetThread());
            bollotGetThread.start();
        } else {
            process.setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the blocking fetch off the main thread and reports through showBallorHandler: message 1
     * after storing the list and its size, or 0 when the fetch returned null. The worker writes
     * ballotDataList and allCountOfData, and the handler reads them after the message arrives.
     */
    class BollotGetThread implements Runnable {
        @Override
        public void run() {
            ballotDataList = getDataBollatInfo(isMore);
            if (ballotDataList != null && ballotDataList.size() > 0) {
                allCountOfData = ballotDataList.size();
                showBallorHandler.sendEmptyMessage(1);
            } else {//暂无投票数据
                showBallorHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 获取投票数据
     */
    public ArrayList<VotesBean> getDataBollatInfo(boolean isMore) {
        ArrayList<VotesBean> votesMsg = ReaderHelper.getAllItems(readApp.voteServer, setBollatParams(isMore));

        // An empty or null result becomes null, so callers test only one case. For three votes
        // with ids 40, 35 and 31, the cursor becomes lastVoteIndex 2 and lastVoteId 31.
        if (votesMsg != null && votesMsg.size() > 0) {
            lastVoteIndex = votesMsg.size() - 1;
            lastVoteId = votesMsg.get(lastVoteIndex).getVoteId();
        } else {
            votesMsg = null;
        }
        return votesMsg;
    }

    /**
     * 设置投票数据参数
     */
    public HashMap<String, String> setBollatParams(boolean isMore) {
        // Builds the request map: pubType, siteId, a count fixed at 5, deviceId and a cursor. With
        // isMore false the cursor is lastVoteId 0 and rowNumber 0. With isMore true it repeats the
        // values saved by the last fetch, for example 31 and 2.
        HashMap<String, String> dataParams = new HashMap<String, String>();
        dataParams.put("pubType", String.valueOf(pubType));
        dataParams.put("siteId", String.valueOf(ReaderApplication.siteid));//应用ID

        if (isMore) {
            dataParams.put("lastVoteId", String.valueOf(lastVoteId));
            dataParams.put("rowNumber", String.valueOf(lastVoteIndex));
        } else {
            dataParams.put("lastVoteId", String.valueOf(0));
            dataParams.put("rowNumber", String.valueOf(0));
        }
        dataParams.put("count", String.valueOf(5));
        dataParams.put("deviceId", String.valueOf(strMobileIMEI));
        return dataParams;
    }

    /**
     * 初始化滑动控件
     */
    protected void initViewGroup() {
        // Runs on the main thread from showBallorHandler. It clears old pages and then adds one
        // page per vote in list order, so the page index, the ballotDataList index and the
        // newsBallotData index stay equal.
        ballotViewGroup.removeAllViews();
        LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams paramsGroupView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View subView;
        for (int i = 0; i < ballotDataList.size(); i++) {
            subView = initSubView(i);
            ballotViewGroup.addView(subView, paramsView);
        }
        // Hands the per-page article maps and the column id to DataAdapterFactory, after every
        // page has appended its map.
        DataAdapterFactory.setDataList(activity, newsBallotData, thisParentColumnId);

        ballotViewGroup.invalidate();
        process.setVisibility(View.GONE);

        ballotViewGroup.setVisibility(View.VISIBLE);

        // Draws the dots with page 0 highlighted, which matches BallotViewGroup's starting scroll
        // offset and its dot counter of 0.
        initPointImage(0);

        // The group is attached only now, after the container is emptied, so a rebuild does not
        // leave two groups side by side.
        ballotViewGroupLinearLayout.removeAllViews();
        ballotViewGroupLinearLayout.addView(ballotViewGroup, paramsGroupView);
        ballotViewGroupLinearLayout.setVisibility(View.VISIBLE);
        imageBallotLinearLayou.invalidate();
    }

    /**
     * 初始化子视图
     *
     * @return
     */
    private View initSubView(final int position) {
        // Builds one page from ballotDataList at position and appends its article map to
        // newsBallotData. It must therefore be called with positions in increasing order, starting
        // at 0.
        HashMap<String, String> ballotDataMap = new HashMap<String, String>();
        View subView = View.inflate(activity, R.layout.ballot_view, null);
        //设置内容区域宽度为屏幕宽度
        LinearLayout linear_content = (LinearLayout) subView.findViewById(R.id.linear_ballot_content);
        // The content and button rows are sized to readApp.screenWidth, so each page spans one
        // screen width and fits the one-page-per-width layout in BallotViewGroup.onLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(readApp.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_content.setLayoutParams(layoutParams);
        //设置按钮区域宽度为屏幕宽度
        LinearLayout linear_btn = (LinearLayout) subView.findViewById(R.id.linear_ballot_btn);
        linear_btn.setLayoutParams(layoutParams);

        final ImageView ballotImageView = (ImageView) subView.findViewById(R.id.ballot_item_image);
        FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(readApp.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        ballotImageView.setLayoutParams(flayoutParams);

        final TextView ballotTitleTextView = (TextView) subView.findViewById(R.id.ballot_item_title);
        ballotTitleTextView.refreshDrawableState();//重绘视图
        TextView ballotNumTextView = (TextView) subView.findViewById(R.id.ballot_nums);
        final TextView ballotContentView = (TextView) subView.findViewById(R.id.ballot_content);
        ballotContentView.refreshDrawableState();//重绘视图
        TextView isBallotedTextView = (TextView) subView.findViewById(R.id.ballot_ispast);
        button = (Button) subView.findViewById(R.id.btn_glance_sub_and_result);
        button.setTextColor(getResources().getColor(R.color.white));

        final VotesBean votesBean = (VotesBean) ballotDataList.get(position);

        ballotTitleTextView.setText(votesBean.getVoteDescripttion());
        String ballotContent = votesBean.getVoteTitle();
        ballotContentView.setText(ballotContent);
        ballotNumTextView.setText(String.valueOf(votesBean.getVoteCount()).trim());
        ballotDataMap.put("theNewsID", String.valueOf(votesBean.getArticleId()));
        ballotDataMap.put("contentUrl", votesBean.getArticleUrl());
        ballotDataMap.put("shareUrl", votesBean.getShareUrl());
        ballotDataMap.put("fileId", String.valueOf(votesBean.getArticleId()));
        // Sets the status text. isPast false gives the ballot_past label. isPast true and not
        // finished gives ballot_ing. isPast true and finished gives ballot_finish.
        if (!votesBean.isPast()) {
            isBallotedTextView.setText(mContext.getString(R.string.ballot_past));
        } else if (!votesBean.isVoteFinish()) {
            isBallotedTextView.setText(mContext.getString(R.string.ballot_ing));
        } else {
            isBallotedTextView.setText(mContext.getString(R.string.ballot_finish));
        }

        // Only a vote that is not finished and has isPast true gets the voting action (flag 1);
        // every other vote opens the dialog in result mode (flag 2). Both listeners set the shared
        // current fields before initDialog reads them.
        if (!votesBean.isVoteFinish() && votesBean.isPast()) {
            button.setText("投票");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHandlerFlag = 1;
                    currentItemId = votesBean.getVoteId();
                    currentItemIndex = position;
                    initDialog(votesBean);
                }
            });
        } else {
            button.setText("查看结果");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHandlerFlag = 2;
                    currentItemId = votesBean.getVoteId();
                    currentItemIndex = position;
                    initDialog(votesBean);
                }
            });
        }


        String imageUrl = votesBean.getVoteImageUrl();
        // A URL that contains no "http" anywhere is treated as relative: its first character is
        // dropped and the rest is appended to readApp.fileServer. For example, "/img/a.jpg"
        // becomes fileServer followed by "img/a.jpg".
        if (imageUrl != null && !imageUrl.equals("")) {
            if (imageUrl.indexOf("http") < 0) {
                imageUrl = readApp.fileServer.concat(imageUrl.substring(1));
            }
            Log.i(TAG, "imgageUrl=====" + imageUrl);
            // The final URL is stored as the image view's tag. The callback sets the drawable only
            // when one was loaded and otherwise leaves the layout's default image in place.
            ballotImageView.setTag(imageUrl);
            asyncImageLoader.loadDrawable(thisParentColumnId, votesBean.getVoteId(), imageUrl, imageUrl, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    if (ballotImageView != null) {
                        if (imageDrawable != null) {
                            ballotImageView.setImageDrawable(imageDrawable);
                        }
                    }
                }
            });
        }

        FrameLayout ballotFrameLayout = (FrameLayout) subView.findViewById(R.id.ballot_framelayout);
        // For pubType 2, the page's frame layout takes every touch and feeds it to its own
        // detector. Because onTouch returns true, these touches never reach BallotViewGroup's
        // detector, so the fling and scroll paging is repeated here to keep swiping working.
        if (pubType == 2) {//点击竖版跳转到报纸文章页面
            final GestureDetector childGesture = new GestureDetector(new GestureDetector.OnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A fling faster than the system minimum moves one page. A positive velocityX
                    // goes back a page unless on the first page, a negative one goes forward
                    // unless on the last, and any other case snaps to the nearest page.
                    if (Math.abs(velocityX) > ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity()) {
                        if (velocityX > 0 && ballotViewGroup.currentScreenIndex > 0) {
                            ballotViewGroup.scrollToScreen(ballotViewGroup.currentScreenIndex - 1);
                        } else if (velocityX < 0 && ballotViewGroup.currentScreenIndex < ballotViewGroup.getChildCount() - 1) {
                            ballotViewGroup.scrollToScreen(ballotViewGroup.currentScreenIndex + 1);
                        } else {
                            ballotViewGroup.snapToDestination();
                        }
                    } else {
                        ballotViewGroup.snapToDestination();
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // The strip follows the finger only when there is a next page to reveal
                    // (distanceX above 0) or when it is scrolled past zero (distanceX below 0).
                    // The forward check uses currentScreenIndex rather than the scroll offset.
                    if ((distanceX > 0 && ballotViewGroup.currentScreenIndex < ballotViewGroup.getChildCount() - 1) || distanceX < 0 && ballotViewGroup.getScrollX() > 0) {
                        ballotViewGroup.scrollBy((int) distanceX, 0);
                    }
                    return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A tap first checks myMoveView: in state 1 or 2 it calls moveToMain. In any
                    // other case it opens NewsContentViewActivity for the vote's article, passing
                    // the page index as currentID and isBollet as true.
                    if (myMoveView != null && (myMoveView.getNowState() == 1 || myMoveView.getNowState() == 2)) {
                        myMoveView.moveToMain(true);
                    } else {
                        Intent intent = new Intent(activity, NewsContentViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentID", position);
                        bundle.putInt("colectID", 0);
                        bundle.putInt("theNewsID", votesBean.getArticleId());
                        bundle.putBoolean("isCollect", false);
                        bundle.putString("columnId", "columnId=" + thisParentColumnId);
                        bundle.putInt("thisParentColumnId", thisParentColumnId);
                        bundle.putString("thisParentColumnName", "");
                        bundle.putBoolean("isBollet", true);
                        bundle.putString("voteColumnName", votesBean.getArticleColumnName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    return false;
                }
            });
            ballotFrameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    childGesture.onTouchEvent(event);
                    return true;
                }
            });
        }

        // Appending last, once per page, is what keeps each newsBallotData index equal to its page
        // index.
        newsBallotData.add(ballotDataMap);
        return subView;
    }

    /**
     * 初始化图片点
     */
    private void initPointImage(int position) {
        // Rebuilds every dot and highlights the one at position. Open votes (not finished, isPast
        // true) use circle drawables and the rest use point drawables, red when highlighted and
        // black otherwise. For example, with three votes where only the second is open and
        // position 1, the dots are black_point, red_circle, black_point.
        int id;
        int index = 0;
        index += position;

        pointImageLinearLayout = (LinearLayout) view.findViewById(R.id.ballot_image_point_linearLayout);
        pointImageLinearLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 10, 0);
        pointImageLinearLayout.removeAllViews();
        // Loops over allCountOfData, the size stored by the fetch thread alongside ballotDataList.
        for (int i = 0; i < allCountOfData; i++) {
            ImageView imageView = new ImageView(mContext);
            // Ids start at 100, so BallotViewGroup finds dot i with findViewById(i + 100). The tag
            // mirrors the chosen drawable id for changeImagePointColor.
            imageView.setId(i + 100);
            VotesBean mBean = ballotDataList.get(i);
            if (!mBean.isVoteFinish() && mBean.isPast()) {//投票中

                if (i == index) {
                    id = R.drawable.red_circle;
                } else {
                    id = R.drawable.black_circle;
                }
            } else {

                if (i == index) {
                    id = R.drawable.red_point;
                } else {
                    id = R.drawable.black_point;
                }
            }
            imageView.setImageResource(id);
            imageView.setTag(id);

            pointImageLinearLayout.addView(imageView, params);
            pointImageLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    /////弹出窗口的处理开始
    ////////////////////////////////////////////////////////////////////////////////
    // 初始化投票弹出窗口
    public void initDialog(VotesBean votesBean) {
        // Builds a fresh dialog for votesBean. The caller must already have set
        // currentHandlerFlag, currentItemId and currentItemIndex. The adapter is set before
        // initDialogButton, and its constructor clears answerItemIdList, so each dialog starts
        // with no choices.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogView = View.inflate(mContext, R.layout.ballot_dialog, null);

        dialogListView = (ListView) dialogView.findViewById(R.id.ballot_dialog_listview);
        dialogListView.setDividerHeight(0);

        TextView dialogQuestion = (TextView) dialogView.findViewById(R.id.dialog_ballot_question);
        dialogQuestion.setText(votesBean.getVoteTitle());

        // Shows the count stored on the bean. After a submit, the result path replaces it with the
        // freshly fetched count.
        String dialogNum = String.valueOf(votesBean.getVoteCount());

        setBallotAnswerAdapter(votesBean, dialogListView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        dialog.addContentView(dialogView, params);

        initDialogButton(dialogNum);

        dialog.show();
    }

    /**
     * Switches the button area by currentHandlerFlag: flag 2 shows only a close button, and any
     * other value shows submit and cancel. It looks up views in the current dialogView, so
     * setBallotResultAdapter calls it again to turn the same dialog into result mode after a vote.
     */
    public void initDialogButton(String dialogNum) {
        TextView dialogBallotNum = (TextView) dialogView.findViewById(R.id.dialog_ballot_num); //投票总人数
        dialogBallotNum.setText(dialogNum);
        TextView dialogIsOver = (TextView) dialogView.findViewById(R.id.dialog_ballot_over);
        LinearLayout linearSubCancle = (LinearLayout) dialogView.findViewById(R.id.linear_vote_sub_cancle);
        Button imgBtnDialogSub = (Button) dialogView.findViewById(R.id.dialog_imgbtn_vote_sub);  //投票按钮
        Button imgBtnDialogCancle = (Button) dialogView.findViewById(R.id.dialog_imgbtn_vote_cancle);
        LinearLayout linearClosed = (LinearLayout) dialogView.findViewById(R.id.linear_vote_closed);
        Button imgBtnDialogClosed = (Button) dialogView.findViewById(R.id.dialog_imgbtn_vote_colsed);

        if (currentHandlerFlag == 2) {
            dialogIsOver.setText(mContext.getString(R.string.ballot_dialog_over));  //投票已结束
            linearSubCancle.setVisibility(View.GONE);
            linearClosed.setVisibility(View.VISIBLE);

            imgBtnDialogClosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialogIsOver.setText(mContext.getString(R.string.ballot_dialog_taidu));
            linearSubCancle.setVisibility(View.VISIBLE);
            linearClosed.setVisibility(View.GONE);

            imgBtnDialogCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            imgBtnDialogSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting needs a network and at least one chosen option. Only then does
                    // subBallotInfo start the upload, and the dialog stays open while it runs.
                    if (InfoHelper.checkNetWork(mContext)) {
                        if (answerItemIdList.size() > 0) {
                            subBallotInfo();
                        } else {
                            Toast.makeText(mContext, "请选择投票问题答案", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 设置投票答案选项Adapter
     */
    public void setBallotAnswerAdapter(VotesBean votesData, ListView listView) {
        // Parses the vote's option data with ReaderHelper.getItemInfo into one map per option. A
        // null result sets no adapter and shows a toast instead.
        ArrayList<HashMap<String, String>> voteItems = ReaderHelper.getItemInfo(votesData.getVoteOptions());
        if (voteItems != null) {
            boolean isVoteFinish = votesData.isVoteFinish();
            boolean isVotePast = votesData.isPast();

            BallotAnswerListViewAdapter ballotAnswerListAdapter = new BallotAnswerListViewAdapter(activity, voteItems, votesData.getVoteCount(), votesData.isVoteIsMulti(), isVoteFinish, isVotePast);
            listView.setAdapter(ballotAnswerListAdapter);
            listView.setCacheColorHint(Color.TRANSPARENT);
        } else {
            Toast.makeText(mContext, "暂无投票数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds every row from scratch on each getView call and ignores convertView. Selections are
     * recorded in answerItemIdList, and the fragment field currentHandlerFlag decides whether rows
     * are choice rows or result bars.
     */
    class BallotAnswerListViewAdapter extends ArrayAdapter<HashMap<String, String>> {
        Activity actListView = null;
        /**
         * True for a single-choice vote; the constructor sets it to the inverse of isMult.
         */
        boolean isRadio = false;
        /**
         * Id of the radio last checked in this adapter, or -1 before any choice. It is used to
         * uncheck that radio when another row is picked.
         */
        private int radioButtonId = -1;
        /**
         * Full display width in pixels, read once in the constructor and used to size the result
         * bars.
         */
        int iSystemWidth = 0;
        /**
         * Six bar drawables. Rows past the sixth reuse them by position modulo 6.
         */
        int[] vote_image = null;
        boolean isVoteFinish = false;
        boolean isPast = true;

        public BallotAnswerListViewAdapter(Activity act, List<HashMap<String, String>> data, int votesCount, boolean isMult, boolean isVoteFinish, boolean isPast) {
            super(act, 0, data);
            actListView = act;
            this.isRadio = !isMult;
            // Because the list is cleared here, building any adapter, whether for voting or for
            // results, drops earlier selections.
            answerItemIdList.clear();
            iSystemWidth = getSystemWidth();

            this.isVoteFinish = isVoteFinish;
            this.isPast = isPast;

            vote_image = new int[]{R.drawable.vote_color_1, R.drawable.vote_color_2, R.drawable.vote_color_3, R.drawable.vote_color_4, R.drawable.vote_color_5, R.drawable.vote_color_6};

        }

        @Override
        public View getView(int position, final View convertView, ViewGroup parent) {
            final HashMap<String, String> answerMsg = getItem(position);

            final LinearLayout layout = new LinearLayout(actListView);
            // Flag 1 builds a choice row; any other flag builds a result row.
            if (currentHandlerFlag == 1) {
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setClickable(true);

                // Screen widths of 320 or less get smaller padding and text throughout this
                // method.
                if (readApp.screenWidth <= 320) {
                    layout.setPadding(0, 2, 0, 2);
                } else {
                    layout.setPadding(0, 5, 0, 5);
                }
                layout.setOrientation(LinearLayout.HORIZONTAL);

                if (isRadio) {
                    final RadioButton radioButton = new RadioButton(actListView);
                    radioButton.setChecked(false);
                    // Radio ids are position + 101, so the click handler can find the previously
                    // checked radio inside dialogListView by its id.
                    radioButton.setId(position + 101);
                    layout.addView(radioButton);

                    TextView textView = new TextView(actListView);
                    textView.setText(MapUtils.getString(answerMsg, "optionDescription"));

                    if (readApp.screenWidth <= 320) {
                        textView.setTextSize(13);
                        textView.setPadding(12, 0, 0, 0);
                    } else {
                        textView.setTextSize(14);
                        textView.setPadding(16, 0, 0, 0);
                    }

                    textView.setTextColor(mContext.getResources().getColor(R.color.vote_dialog_sub_text_tag));
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    layout.addView(textView);

                    // The radio itself is not clickable, so every tap goes to the row's listener,
                    // which updates the check mark and answerItemIdList together.
                    radioButton.setClickable(false);
                    radioButton.setButtonDrawable(R.drawable.radio);

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picking a new row checks it, unchecks the previous radio by its
                            // stored id, and replaces the list with this option id. Tapping the
                            // checked row again keeps it checked and the list holding just this
                            // id.
                            if (!radioButton.isChecked()) {
                                radioButton.setChecked(true);
                                if (radioButtonId != -1)
                                    ((RadioButton) dialogListView.findViewById(radioButtonId)).setChecked(false);
                                radioButtonId = radioButton.getId();
                                answerItemIdList.clear();
                                answerItemIdList.add(MapUtils.getString(answerMsg, "optionId"));
                            } else {
                                radioButton.setChecked(true);
                                answerItemIdList.clear();
                                answerItemIdList.add(MapUtils.getString(answerMsg, "optionId"));
                            }
                        }
                    });
                } else {
                    final CheckBox checkBox = new CheckBox(actListView);
                    checkBox.setClickable(false);
                    checkBox.setButtonDrawable(R.drawable.checkbox);
                    layout.addView(checkBox);

                    TextView textView = new TextView(actListView);
                    textView.setText(MapUtils.getString(answerMsg, "optionDescription"));

                    if (readApp.screenWidth <= 320) {
                        textView.setTextSize(13);
                        textView.setPadding(12, 0, 0, 0);
                    } else {
                        textView.setTextSize(14);
                        textView.setPadding(16, 0, 0, 0);
                    }
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    textView.setTextColor(mContext.getResources().getColor(R.color.vote_dialog_sub_text_tag));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    layout.addView(textView);

                    // Checkbox rows toggle. Checking adds the option id and unchecking removes one
                    // occurrence of it, so a multi-choice vote can submit several ids.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkBox.isChecked()) {
                                checkBox.setChecked(false);
                                answerItemIdList.remove(MapUtils.getString(answerMsg, "optionId"));
                            } else {
                                checkBox.setChecked(true);
                                answerItemIdList.add(MapUtils.getString(answerMsg, "optionId"));
                            }
                        }
                    });
                }

                // This runs after setOnClickListener, which itself makes the row clickable. Rows
                // of votes that are finished or have isPast false are made unclickable here, so
                // their listeners do not fire.
                if (isPast == true && isVoteFinish == false) {
                    layout.setClickable(true);
                } else {
                    layout.setClickable(false);
                }
            } else {
                // Result row: a horizontal line with the option text and its percentage, above a
                // frame that holds a gray track as tall as the colour drawable, with the coloured
                // bar drawn on top.
                layout.setOrientation(LinearLayout.VERTICAL);
                final TextView title = new TextView(actListView);
                title.setText(MapUtils.getString(answerMsg, "optionDescription"));
                if (readApp.screenWidth <= 320) {
                    layout.setPadding(0, 4, 0, 4);
                    title.setTextSize(13);
                } else {
                    layout.setPadding(0, 8, 0, 8);
                    title.setTextSize(14);
                }
                title.setTextColor(mContext.getResources().getColor(R.color.vote_dialog_sub_text_tag));
                title.setMaxLines(2);
                title.setEllipsize(TextUtils.TruncateAt.MARQUEE);

                final LinearLayout resultLinear = new LinearLayout(actListView);
                resultLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                resultLinear.setOrientation(LinearLayout.HORIZONTAL);
                resultLinear.setGravity(Gravity.CENTER_VERTICAL);
                layout.addView(resultLinear);

                resultLinear.addView(title);

                FrameLayout frameText = new FrameLayout(actListView);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                frameText.setLayoutParams(frameParams);

                // Wraps the colour index; for example, the eighth option (position 7) uses
                // vote_image[1]. This reassigns the parameter, so later uses of position in this
                // branch refer to the colour slot.
                if (position > 5) {
                    position = position % 6;
                }
                int backHeight = getImageHeight(vote_image[position]);
                TextView textBack = new TextView(actListView);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, backHeight);
                textBack.setLayoutParams(textParams);
                textBack.setBackgroundColor(Color.GRAY);
                frameText.addView(textBack);
                layout.addView(frameText);

                final TextView num = new TextView(actListView);
                String strValueDemo = MapUtils.getString(answerMsg, "defaultValue");

                // defaultValue is the numerator and value the denominator of the percentage. A
                // blank defaultValue counts as 0.
                int iValueCount = MapUtils.getInteger(answerMsg, "value");
                if (StringUtils.isBlank(strValueDemo))
                    strValueDemo = "0";

                int displayValue = 0;
                if (iValueCount > 0) {
                    // With defaultValue "3" and value 8, the percentage is 3*100/8 = 37.5,
                    // formatted as "37.5", rounded to 38 and shown as (38%). A value of 0 or less
                    // skips the division and shows (0%).
                    float numValue = Float.parseFloat(strValueDemo) * 100 / iValueCount;
                    DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
                    // The value is formatted and parsed back before rounding, so the "##.##"
                    // pattern uses US symbols and yields text that Float.parseFloat accepts in
                    // any locale.
                    displayValue = Math.round(Float.parseFloat(decimalFormat.format(numValue)));
                }
                num.setText("(" + displayValue + "%" + ")");
                if (readApp.screenWidth <= 320) {
                    num.setTextSize(13);
                    // Left padding is added only when the numerator string is not "0".
                    if (!strValueDemo.equals("0"))
                        num.setPadding(7, 0, 0, 0);
                } else {
                    num.setTextSize(14);
                    if (!strValueDemo.equals("0"))
                        num.setPadding(14, 0, 0, 0);
                }
                num.setTextColor(Color.BLACK);

                resultLinear.addView(num);

                // The bar is drawn only when the denominator is positive, which also keeps the
                // width division below from dividing by zero.
                if (iValueCount > 0) {
                    TextView textImage = new TextView(actListView);
                    int resultWidth;

                    if (readApp.screenWidth <= 320) {
                        // The full bar width is the display width minus room for about three
                        // characters of the percentage text, that text's padding, and a fixed
                        // margin of 80 or 100. With iSystemWidth 720, a 28 px text size, padding
                        // 14 and 0: 720 - 84 - 14 - 0 - 100 = 522, and defaultValue 3 of 8 gives
                        // 3*522/8 = 195 px by integer division.
                        resultWidth = (int) (iSystemWidth - num.getTextSize() * 3 - num.getPaddingLeft() - num.getPaddingRight() - 80);
                    } else {
                        resultWidth = (int) (iSystemWidth - num.getTextSize() * 3 - num.getPaddingLeft() - num.getPaddingRight() - 100);
                    }

                    int imageWidth = Integer.parseInt(strValueDemo) * resultWidth / iValueCount;
                    textImage.setWidth(imageWidth);
                    // The bar takes the colour for its slot and the vote_see animation. It is
                    // placed in the same frame as the gray track, at the track's height.
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.vote_see);
                    textImage.setBackgroundResource(vote_image[position]);
                    textImage.setAnimation(anim);
                    LinearLayout.LayoutParams textImageParams = new LinearLayout.LayoutParams(imageWidth, backHeight);
                    frameText.addView(textImage, textImageParams);
                }

            }
            layout.setBackgroundColor(Color.WHITE);
            return layout;
        }

    }


    ////////////////////////////////////////////////////////////////////////////////
    /////提交投票数据
    ////////////////////////////////////////////////////////////////////////////////
    public void subBallotInfo() {
        // Shows the host's progress bar, then runs the upload on a worker thread. The outcome
        // comes back through subBallotHandler.
        AndroidReader.progressBarDisplay(true, readApp.thisAttName);
        Thread threadBollotSub = new Thread(new SubBollotData());
        threadBollotSub.start();
    }

    /**
     * 线程提交投票数据
     */
    class SubBollotData implements Runnable {

        @Override
        public void run() {
            if (subBallot()) {
                subBallotHandler.sendEmptyMessage(1);
            } else {
                subBallotHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Blocking call. It returns false without any request when no option is chosen, and otherwise
     * returns the success flag from ReaderHelper.subBallotInfo. It reads answerItemIdList on the
     * worker thread while the dialog is still open.
     */
    public boolean subBallot() {
        boolean isSuccess = false;
        int iSize = answerItemIdList.size();
        if (iSize > 0) {
            isSuccess = ReaderHelper.subBallotInfo(readApp.voteServer, setVotesData());
        }
        return isSuccess;
    }

    /**
     * 投票提交数据组装
     *
     * @return
     */
    public ArrayList<NameValuePair> setVotesData() {
        //设置投票数据
        ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();

        // Builds the form pairs: voteId, then one optionIds pair per chosen option with the key
        // repeated, then deviceId and customerId. Choosing options 7 and 9 on vote 12 gives
        // voteId=12, optionIds=7, optionIds=9, deviceId, customerId.
        data.add(new BasicNameValuePair("voteId", String.valueOf(currentItemId)));
        for (int k = 0; k < answerItemIdList.size(); k++) {
            data.add(new BasicNameValuePair("optionIds", String.valueOf(answerItemIdList.get(k))));
        }
        data.add(new BasicNameValuePair("deviceId", strMobileIMEI));
        data.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
        return data;
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the fragment. It hides the spinner and then either shows a no-data toast (0)
     * or builds the pages (1).
     */
    private Handler showBallorHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            process.setVisibility(View.GONE);
            if (msg.what == 0) {// 暂无投票数据
                makeShortText(activity, "暂无投票信息！");
            } else {
                initViewGroup();
            }
        }
    };

    /**
     * On failure only a toast is shown and the dialog stays in voting mode. On success the result
     * fetch starts for currentItemId.
     */
    private Handler subBallotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(mContext, "投票失败！", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1) {
                showBallotResultBySub(currentItemId);
            }
        }
    };

    /**
     * Switches to result mode before fetching, so the adapter built when the results arrive draws
     * bars.
     */
    private void showBallotResultBySub(int id) {
        currentHandlerFlag = 2;

        getVotesItemResult(id);
    }

    ////////////////////////////////////////////////////////////////////////////////
    /////显示投票结果
    ////////////////////////////////////////////////////////////////////////////////

    public void getVotesItemResult(int id) {
        AndroidReader.progressBarDisplay(true, readApp.thisAttName);
        Thread threadBollotAnswer = new Thread(new getBollotItemResult(id));
        threadBollotAnswer.start();
    }

    /**
     * Fetches the vote by id on a worker thread and stores it in voteItemsInfo. It then signals
     * showBallorAnswerHandler with 1, or with 0 when nothing came back.
     */
    class getBollotItemResult implements Runnable {
        int iId = 0;

        public getBollotItemResult(int id) {
            iId = id;
        }

        @Override
        public void run() {
            voteItemsInfo = ReaderHelper.getVoteItemInfo(readApp.voteServer, iId);
            if (voteItemsInfo != null) {
                showBallorAnswerHandler.sendEmptyMessage(1);
            } else {
                showBallorAnswerHandler.sendEmptyMessage(0);
            }
        }
    }

    //设置投票结果Adapter
    public void setBallotResultAdapter() {
        // Main-thread step after a successful result fetch. It refills the open dialog's list with
        // result rows, since the flag is already 2, resets the buttons to close-only with the new
        // total, and then rebuilds the page at currentItemIndex with the new count.
        int valueCount = voteItemsInfo.getVoteCount();

        ArrayList<HashMap<String, String>> itemVoteResult = ReaderHelper.getItemInfo(voteItemsInfo.getVoteOptions());
        BallotAnswerListViewAdapter ballotAnswerListAdapter = new BallotAnswerListViewAdapter(activity, itemVoteResult, valueCount, false, false, false);
        dialogListView.setAdapter(ballotAnswerListAdapter);
        dialogListView.setCacheColorHint(Color.TRANSPARENT);

        // initDialogButton branches on this flag, so it is set immediately before that call.
        currentHandlerFlag = 2;
        initDialogButton(String.valueOf(valueCount));
        dialogView.invalidate();

        // currentItemIndex must still name the page whose button opened the dialog. It selects
        // both the page that is replaced and the dot that is highlighted.
        setVoteDataByIndex(currentItemIndex, valueCount);
    }

    //获取屏幕宽度(投票直接获取的全屏宽度)
    private int getSystemWidth() {
        // Reads the default display's full width in pixels through the activity's window manager.
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
        int iWidth = displaysMetrics.widthPixels;
        return iWidth;
    }

    //获取投票进度条图片高度
    private int getImageHeight(int id) {
        // Returns the decoded bitmap's height in pixels. It falls back to 10 when decoding throws,
        // including the NullPointerException raised when decodeResource returns no bitmap.
        int iImageBackHeight = 10;//默认

        Bitmap bitmapOrg;
        try {
            bitmapOrg = BitmapFactory.decodeResource(mContext.getResources(), id);
            iImageBackHeight = bitmapOrg.getHeight();
        } catch (Exception e) {
        }
        return iImageBackHeight;
    }

    //根据索引设置在Scroller中的数据
    private void setVoteDataByIndex(int index, int count) {
        // Swaps the page at index for one rebuilt from the updated vote, with the same index and
        // layout params, then redraws the dots with that page highlighted.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View childView = initChildView(index, count);
        if (childView != null) {
            //移除被滑动的视图
            ballotViewGroup.removeViewAt(index);
            //添加新的视图
            ballotViewGroup.addView(childView, index, childParams);
        }
        //刷新视图
        ballotViewGroup.invalidate();

        initPointImage(index);
    }

    //初始化子视图
    private View initChildView(final int position, final int count) {
        // Builds a page like initSubView does, but for after a successful vote. It marks the bean
        // finished, stores the fetched count and options on it, and writes it back into
        // ballotDataList, so a later dialog for this page opens in result mode with current data.
        HashMap<String, String> ballotDataMap = new HashMap<String, String>();
        View subView = View.inflate(activity, R.layout.ballot_view, null);
        //设置内容区域宽度为屏幕宽度
        LinearLayout linear_content = (LinearLayout) subView.findViewById(R.id.linear_ballot_content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(readApp.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_content.setLayoutParams(layoutParams);
        //设置按钮区域宽度为屏幕宽度
        LinearLayout linear_btn = (LinearLayout) subView.findViewById(R.id.linear_ballot_btn);
        linear_btn.setLayoutParams(layoutParams);

        final ImageView ballotImageView = (ImageView) subView.findViewById(R.id.ballot_item_image);

        TextView ballotTitleTextView = (TextView) subView.findViewById(R.id.ballot_item_title);
        ballotTitleTextView.refreshDrawableState();//重绘视图
        TextView ballotNumTextView = (TextView) subView.findViewById(R.id.ballot_nums);
        TextView ballotContentView = (TextView) subView.findViewById(R.id.ballot_content);
        ballotContentView.refreshDrawableState();//重绘视图
        TextView isBallotedTextView = (TextView) subView.findViewById(R.id.ballot_ispast);
        button = (Button) subView.findViewById(R.id.btn_glance_sub_and_result);

        final VotesBean votesBean = (VotesBean) ballotDataList.get(position);

        ballotTitleTextView.setText(votesBean.getVoteDescripttion());
        String ballotContent = votesBean.getVoteTitle();
        ballotContentView.setText(ballotContent);

        votesBean.setVoteFinish(true);
        votesBean.setVoteCount(count);
        ballotNumTextView.setText(String.valueOf(count));
        votesBean.setVoteOptions(voteItemsInfo.getVoteOptions());
        ballotDataList.set(position, votesBean);
        ballotDataMap.put("theNewsID", String.valueOf(votesBean.getArticleId()));
        ballotDataMap.put("contentUrl", votesBean.getArticleUrl());
        ballotDataMap.put("shareUrl", votesBean.getShareUrl());
        ballotDataMap.put("fileId", String.valueOf(votesBean.getArticleId()));
        // Because the bean is now finished, the status is ballot_finish unless isPast is false.
        if (!votesBean.isPast()) {
            isBallotedTextView.setText(mContext.getString(R.string.ballot_past));
        } else {
            isBallotedTextView.setText(mContext.getString(R.string.ballot_finish));
        }

        // From now on the button opens the results for this page.
        button.setText("查看结果");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentHandlerFlag = 2;
                currentItemId = votesBean.getVoteId();
                currentItemIndex = position;
                initDialog(votesBean);
            }
        });

        // Uses the same URL rule as initSubView. Unlike there, the image view keeps the layout's
        // own size.
        String imageUrl = votesBean.getVoteImageUrl();
        if (imageUrl != null && !imageUrl.equals("")) {
            if (imageUrl.indexOf("http") < 0) {
                imageUrl = readApp.fileServer.concat(imageUrl.substring(1));
            }
            ballotImageView.setTag(imageUrl);
            asyncImageLoader.loadDrawable(thisParentColumnId, votesBean.getVoteId(), imageUrl, imageUrl, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    if (ballotImageView != null) {
                        if (imageDrawable != null) {
                            ballotImageView.setImageDrawable(imageDrawable);
                        }
                    }
                }
            });
        }

        FrameLayout ballotFrameLayout = (FrameLayout) subView.findViewById(R.id.ballot_framelayout);
        // Repeats the touch forwarding from initSubView, so swiping still pages over the rebuilt
        // page.
        if (pubType == 2) {//点击竖版跳转到报纸文章页面
            final GestureDetector childGesture = new GestureDetector(new GestureDetector.OnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) > ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity()) {
                        if (velocityX > 0 && ballotViewGroup.currentScreenIndex > 0) {
                            ballotViewGroup.scrollToScreen(ballotViewGroup.currentScreenIndex - 1);
                        } else if (velocityX < 0 && ballotViewGroup.currentScreenIndex < ballotViewGroup.getChildCount() - 1) {
                            ballotViewGroup.scrollToScreen(ballotViewGroup.currentScreenIndex + 1);
                        } else {
                            ballotViewGroup.snapToDestination();
                        }
                    } else {
                        ballotViewGroup.snapToDestination();
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if ((distanceX > 0 && ballotViewGroup.currentScreenIndex < ballotViewGroup.getChildCount() - 1) || distanceX < 0 && ballotViewGroup.getScrollX() > 0) {
                        ballotViewGroup.scrollBy((int) distanceX, 0);
                    }
                    return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Here a non-null myMoveView takes every tap: it calls moveToMain in states 1
                    // or 2 and does nothing in other states. The article opens only when
                    // myMoveView is null.
                    if (myMoveView != null) {
                        int now_state = myMoveView.getNowState();

                        if (now_state == 1 || now_state == 2) {
                            myMoveView.moveToMain(true);
                        }
                    } else {
                        Intent intent = new Intent(activity, NewsContentViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentID", position);
                        bundle.putInt("colectID", 0);
                        bundle.putInt("theNewsID", votesBean.getArticleId());
                        bundle.putBoolean("isCollect", false);
                        bundle.putInt("thisParentColumnId", thisParentColumnId);
                        bundle.putString("thisParentColumnName", "");
                        bundle.putString("voteColumnName", votesBean.getArticleColumnName());
                        bundle.putBoolean("isBollet", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    return false;
                }
            });
            ballotFrameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    childGesture.onTouchEvent(event);
                    return true;
                }
            });
        }

        // Uses set, so the list size and the page indexes stay unchanged.
        newsBallotData.set(position, ballotDataMap);
        return subView;
    }

    /**
     * If fetching the result fails, the dialog stays as it was and a toast is shown. On success,
     * both the dialog list and the page are rebuilt.
     */
    private Handler showBallorAnswerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                makeShortText(mContext, "投票结果信息获取异常，请稍后再试！");
            } else {
                setBallotResultAdapter();
            }
        }
    };

    /**
     * 显示提示信息（Long）
     *
     * @param text 要显示信息内容
     */
    protected void makeLongText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示提示信息（short）
     *
     * @param text
     */
    protected void makeShortText(Context context, String text) {
        // Shows the toast only when the calling thread has a Looper. A call from a plain worker
        // thread therefore does nothing instead of throwing.
        if (Looper.myLooper() != null)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // 自定义ViewGroup
    class BallotViewGroup extends ViewGroup {

        /**
         * Horizontal pager: child i is laid out at x = i × width, and Scroller animates scrollX
         * between multiples of the width. currentScreenIndex records the target page, while
         * position counts the highlighted dot.
         */
        private Scroller scroller;
        private GestureDetector gestureDetector;
        // 当前屏幕
        private int currentScreenIndex;
        // 点图标变化
        private ImageView imageViewBefore;
        private ImageView imageViewNow;
        /**
         * Index of the highlighted dot. scrollToScreen moves it one step per page change,
         * separately from currentScreenIndex.
         */
        private int position = 0;

        public void setCurrentScreenIndex(int currentScreenIndex) {
            // Clamps the index to the range 0 through the child count and jumps there without
            // animation.
            this.currentScreenIndex = Math.max(0, Math.min(currentScreenIndex, getChildCount()));
            scrollTo(this.currentScreenIndex * getWidth(), 0);
            invalidate();
        }

        public Scroller getScroller() {
            return scroller;
        }

        public BallotViewGroup(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView(context);
        }

        public BallotViewGroup(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public BallotViewGroup(Context context) {
            super(context);
            initView(context);
        }

        /**
         * 初始化视图
         *
         * @param context
         */
        private void initView(final Context context) {
            // The detector created here drives paging for touches that reach the group itself.
            // Pages built with pubType 2 consume their own touches and page through their own
            // detectors.
            scroller = new Scroller(context);
            // 创建手势控制类
            gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Log.i(TAG, "onSingleTapUp");
                    // Taps on the group act only on myMoveView; they do not open an article.
                    if (myMoveView != null) {
                        int now_state = myMoveView.getNowState();
                        if (now_state == 1 || now_state == 2) {
                            myMoveView.moveToMain(true);
                        }
                    }

                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // 屏幕跟随手势进行滚动
                    if (distanceX > 0 && currentScreenIndex < getChildCount() - 1) {
                        BallotViewGroup.this.scrollBy((int) distanceX, 0);
                    }
                    // Backward drags stop once scrollX reaches 0, and forward drags stop on the
                    // last page. Within those limits, scrollBy follows the finger by exactly
                    // distanceX.
                    if (distanceX < 0 && getScrollX() > 0) {
                        BallotViewGroup.this.scrollBy((int) distanceX, 0);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // 手势的导航信息分析
                    if (Math.abs(velocityX) > ViewConfiguration.get(context).getScaledMinimumFlingVelocity()) {
                        // 向右
                        if (velocityX > 0 && currentScreenIndex > 0) {
                            // Same rule as the page detectors: a fast fling steps one page back or
                            // forward within bounds, and anything else snaps to the nearest page.
                            scrollToScreen(currentScreenIndex - 1);
                        } else if (velocityX < 0 && currentScreenIndex < getChildCount() - 1) {// 向左
                            scrollToScreen(currentScreenIndex + 1);
                        } else {
                            snapToDestination();
                        }

                    } else {
                        snapToDestination();
                    }
                    return true;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }
            });
        }

        // 改变滚动时图片显示状态
        public void changeImagePointColor() {
            // Moves the highlight by checking each dot's tag. The previous dot changes from
            // red_circle to black_circle, or otherwise to black_point. The new dot changes from
            // black_circle to red_circle, or otherwise to red_point. Both dots must have been
            // found and must carry integer tags.
            if (Integer.parseInt(imageViewBefore.getTag().toString()) == R.drawable.red_circle) {
                imageViewBefore.setImageResource(R.drawable.black_circle);
                imageViewBefore.setTag(R.drawable.black_circle);
            } else {
                imageViewBefore.setImageResource(R.drawable.black_point);
                imageViewBefore.setTag(R.drawable.black_point);
            }
            if (Integer.parseInt(imageViewNow.getTag().toString()) == R.drawable.black_circle) {
                imageViewNow.setImageResource(R.drawable.red_circle);
                imageViewNow.setTag(R.drawable.red_circle);
            } else {
                imageViewNow.setImageResource(R.drawable.red_point);
                imageViewNow.setTag(R.drawable.red_point);
            }
            pointImageLinearLayout.invalidate();
        }

        /**
         * 视图加载到屏幕
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Lays out each child one group-width apart, so page i spans i × width to (i + 1) ×
            // width; with a width of 720, the third page starts at 1440. Each child is also
            // measured and made visible on every layout pass.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(View.VISIBLE);
                child.measure(right - left, bottom - top);
                // 宽度为屏幕的宽度，不再理会声明中的参数
                child.layout(0 + getWidth() * i, 0, getWidth() + getWidth() * i, getHeight());
            }
        }

        /**
         * 滚动
         */
        @Override
        public void computeScroll() {
            // Called during drawing. While the Scroller is still running, it moves to the current
            // x and requests another frame, so the animation started in scrollToScreen plays out.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postInvalidate();
            }
        }

        /**
         * 不拦截子视图的触摸事件
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Because the group never intercepts, children see touches first. The group's detector
            // gets only events that no child consumed.
            return false;
        }

        /**
         * 反应触屏的事件，通知手势处理
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returns true so the group keeps receiving the rest of the gesture after ACTION_DOWN,
            // even though onDown returns false.
            gestureDetector.onTouchEvent(event);
            return true;
        }

        /**
         * 跳至某屏幕的一种方式
         */
        private void snapToDestination() {
            // Rounds to the nearest page. With width 720, scrollX 400 gives (400 + 360) / 720 = 1,
            // and scrollX 300 gives 0.
            scrollToScreen((getScrollX() + getWidth() / 2) / getWidth());
        }

        /**
         * 跳至某屏幕的一种方式的具体实现
         */
        public void scrollToScreen(int whichScreen) {
            if (getFocusedChild() != null && whichScreen != currentScreenIndex && getFocusedChild() == getChildAt(currentScreenIndex)) {
            }
            // 相对距离
            int delta = whichScreen * getWidth() - getScrollX();
            // The animation takes two milliseconds per pixel. For example, moving from scrollX 300
            // to page 1 at width 720 is a delta of 420 over 840 ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            invalidate();

            // Forward move: position goes up by one, the dot with id position + 99 loses the
            // highlight and the dot with id position + 100 gains it. For example, going from 0 to
            // 1 uses ids 100 and 101.
            if (whichScreen > currentScreenIndex && position < allCountOfData && position >= 0) {
                position++;

                imageViewBefore = (ImageView) imageBallotLinearLayou.findViewById(position + 99);
                imageViewNow = (ImageView) imageBallotLinearLayou.findViewById(position + 100);
                changeImagePointColor();
            }
            // Backward move: position goes down by one, the dot with id position + 101 loses the
            // highlight and the dot with id position + 100 gains it. For example, going from 1 to
            // 0 uses ids 101 and 100.
            if (whichScreen < currentScreenIndex && position < allCountOfData + 1 && position > 0) {
                position--;
                imageViewNow = (ImageView) imageBallotLinearLayou.findViewById(position + 100);
                imageViewBefore = (ImageView) imageBallotLinearLayou.findViewById(position + 101);
                changeImagePointColor();
            }
            // Recorded only after the dot update, because both dot branches compare against the
            // old index. Snapping back to the same page changes neither.
            currentScreenIndex = whichScreen;
        }
    }
}
