/*
 * Builds a header that shows a looping image carousel with a title, a discussion count, an
 * underline indicator and a row of dots, all inflated from one layout into this LinearLayout. The
 * full constructors pass the item list to the BBSHeaderViewPager and create one dot per carousel
 * item. When there is more than one item, they also replace the shared executor on
 * HomeSideShowActivity with one that runs MyRunnable every 5 seconds. Each run posts a message to
 * the main-thread handler, which moves the pager forward. The adapter reports 200 pages and maps
 * each page to an image by modulo, so the carousel appears endless. On each page change the
 * listener saves the position, refreshes the title and count, and hands the position to the pager
 * for tap handling.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BBSHeaderView extends LinearLayout {
    private static final String TAG = "NewHeaderView";
    private int BBSParentID;
    private BBSHeaderView instance = null; // HeaderView对象
    private HomeSideShowView myMoveView;
    private Context mContext = null; // 上下文对象
    public Activity mActivity = null; // 部件所在的Activity

    private NewsPagerAdapter adapter;
    public BBSHeaderViewPager viewPager; // Header所使用的ViewPager
    public String[] pagetitles; // 头条标题数组

    public List<ImageView> imageViews; // 头条加载的图片List
    private TextView pagetitle; // 头条标题View
    private TextView participateCount; //参与数

    private UnderlinePageIndicator indicator;

    LayoutInflater inflater; // 指定Layout的管理者
    private View singlePage; // 头条所在的Layout
    /**
     * Item maps for the carousel, read by the key "countDiscuss" for the page on screen; the same
     * list is handed to the pager, which opens the tapped item.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private String columnId = "";


    private DynamicHeightImageView vignetting;
    private LinearLayout header_dots;

    private ArrayList<View> dots_top = null;                        // 头条的阅读点的指示器
    private int currentCounter = 0;                                    //当前轮播内容的个数
    private int currentViewPagerItem = 0;                    // 当前显示的ViewPager的Item的下标
    private int currentItem = 0;
    private ArrayList<HashMap<String, String>> BBSDataList = null;    // 当前Header加载的数据
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view, so pager
     * moves requested by MyRunnable's pool thread run on that thread.
     */
    private Handler handler = new Handler() {   // 工作线程发送的命令处理程序。
        public void handleMessage(Message msg) {
            // 0：回到第一项；其他：滚动到下一项
            if (msg.arg1 == 0) {
                currentViewPagerItem = 0;
                viewPager.setCurrentItem(currentViewPagerItem);
            } else {
                // The remainder keeps the counter inside 0..currentCounter-1 before the step, so
                // with 3 items the pager goes to pages 1, 2, 3, 1, 2, 3 (images 1, 2, 0) and never
                // runs out of the adapter's 200 pages.
                if (currentCounter > 0) {
                    currentViewPagerItem %= currentCounter;
                }
                viewPager.setCurrentItem(++currentViewPagerItem);
            }
        }
    };
    private Column currentColumn;


    /**
     * Sets up only the views and adapter: no list reaches the pager, the counter stays 0, and no
     * dots or autoplay are created.
     */
    public BBSHeaderView(Context context, List<ImageView> imageViews,
                         String[] pagetitles) {
        super(context);
        initHeaderInfo(context, imageViews, pagetitles);
    }
    public String[] getPagetitles() {
        return pagetitles;
    }

    public void setPagetitles(String[] pagetitles) {
        this.pagetitles = pagetitles;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    /**
     * Changes only the modulo base used by the handler and the page listener; the dots and the
     * indicator are not rebuilt.
     */
    public void setHeaderCounter(int topArticleNum) {
        currentCounter = topArticleNum;
    }

    public void setMyMoveView(HomeSideShowView myMoveView) {
        this.myMoveView = myMoveView;
    }

    /**
     * Passes a null index list, so a tap later uses the page position directly as the dataList
     * index.
     */
    public BBSHeaderView(Context context, List<ImageView> imageViews,
                         String[] pagetitles, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, String columnId, int topArticleNum, HomeSideShowView myMoveView, Column column) {
        this(context, imageViews, pagetitles, dataList, iParentId, iParentName, columnId, topArticleNum, myMoveView, null, column);
    }

    public BBSHeaderView(Context context, List<ImageView> imageViews,
                         String[] pagetitles, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, String columnId, int topArticleNum, HomeSideShowView myMoveView, List topArticleListIndex, Column column) {
        super(context);
        // Must run first, because every later line uses the pager and indicator it creates;
        // dataList must be non-null for size().
        initHeaderInfo(context, imageViews, pagetitles);
        this.dataList = dataList;
        this.thisParentColumnId = iParentId;
        this.thisParentColumnName = iParentName;
        this.columnId = columnId;
        // Caps the cycle length at the real item count: topArticleNum 5 with 3 items gives 3 dots
        // and a 3-image cycle.
        this.currentCounter = Math.min(topArticleNum, dataList.size());
        this.currentColumn = column;
        viewPager.setDataList(mContext, dataList, iParentId, iParentName, columnId, topArticleListIndex, currentColumn);
        initDot();
        indicator.setViewPagerData(dots_top, this.currentCounter);
        // 如果当前的头条列表的数目超过1个（即大于1），即有轮播，就启动线程进行轮播
        if (this.currentCounter > 1) {
            // 创建一个5s的轮播线程
            if (HomeSideShowActivity.scheduledExecutor != null) {
                // The executor is a static field shared by every header, so the previous header's
                // timer is stopped before this one starts; shutdown stops further periodic runs.
                HomeSideShowActivity.scheduledExecutor.shutdown();
            }
            HomeSideShowActivity.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            // The first run comes after 5 s and then every 5 s on a single thread, so runs never
            // overlap.
            HomeSideShowActivity.scheduledExecutor.scheduleAtFixedRate(new MyRunnable(), 5, 5, TimeUnit.SECONDS);
        }
        viewPager.setMyMoveView(myMoveView);
    }

    /**
     * Same setup as the constructor above, except that the fragment is passed on so a tap opens
     * the post screen for a result through that fragment.
     */
    public BBSHeaderView(Context context, Fragment fragment, List<ImageView> imageViews, String[] pagetitles, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, String columnId, int topArticleNum, HomeSideShowView myMoveView, List topArticleListIndex, Column column) {
        super(context);
        initHeaderInfo(context, imageViews, pagetitles);
        this.dataList = dataList;
        this.thisParentColumnId = iParentId;
        this.thisParentColumnName = iParentName;
        this.columnId = columnId;
        this.currentCounter = Math.min(topArticleNum, dataList.size());
        this.currentColumn = column;
        viewPager.setDataList(mContext, fragment, dataList, iParentId, iParentName, columnId, topArticleListIndex, currentColumn);
        initDot();
        indicator.setViewPagerData(dots_top, this.currentCounter);
        // 如果当前的头条列表的数目超过1个（即大于1），即有轮播，就启动线程进行轮播
        if (this.currentCounter > 1) {
            // 创建一个5s的轮播线程
            if (HomeSideShowActivity.scheduledExecutor != null) {
                HomeSideShowActivity.scheduledExecutor.shutdown();
            }
            HomeSideShowActivity.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            HomeSideShowActivity.scheduledExecutor.scheduleAtFixedRate(new MyRunnable(), 5, 5, TimeUnit.SECONDS);
        }
        viewPager.setMyMoveView(myMoveView);
    }


    /**
     * Replaces the list here and in the pager, but the counter, dots and titles keep their old
     * sizes.
     */
    public void setDataList(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
        viewPager.setDataList(dataList);
    }

    // 轮播线程
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // The page counter is advanced only by the handler on the main thread.
            String strTopNewsCircleplayTimeSpace = mActivity.getApplicationContext().getString(R.string.newslist_header_circleplay_time_space);
            int nPlayTime = 3000;
            if (strTopNewsCircleplayTimeSpace != null) {
                try {
                    // A resource value that is not an integer falls back to 3000 ms.
                    nPlayTime = Integer.parseInt(strTopNewsCircleplayTimeSpace);
                } catch (Exception e) {
                    e.printStackTrace();
                    nPlayTime = 3000;
                }
            }

            // When isRunning is false the run ends without sending anything, so that tick moves no
            // page.
            while (HomeSideShowActivity.isRunning) {
                if (viewPager == null) {
                    // 如果当前ViewPager还没初始化完，休息一下
                    SystemClock.sleep(10);
                } else {
                    Message message = handler.obtainMessage();
                    message.arg1 = 1;
                    message.sendToTarget();

                    try {
                        long sleepTime = nPlayTime; // 设置轮播的时间，然后休息一下
                        Thread.sleep(sleepTime);
                    } catch (Exception e) {
                    }
                    break; // 跳出循环，本次轮播完毕，等下次开始新的轮播
                }
            }
        }
    }

    /**
     * Inflating with this view as the root attaches the layout's children directly to the header.
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    private void initHeaderInfo(Context context, List<ImageView> imageViews, String[] pagetitles) {
        instance = this;
        mContext = context;
        mActivity = (Activity) mContext;

        // 下面初始化设置好头条组，使加载内容
        this.pagetitles = pagetitles;
        inflater = LayoutInflater.from(mContext);
        singlePage = inflater.inflate(R.layout.bbs_headerview, instance);
        viewPager = (BBSHeaderViewPager) singlePage.findViewById(R.id.viewpager);
        pagetitle = (TextView) singlePage.findViewById(R.id.title);
        participateCount = (TextView)singlePage.findViewById(R.id.participateCount);
        adapter = new NewsPagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        indicator = (UnderlinePageIndicator) singlePage.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new PageChangeListener());

        indicator.setFades(false);
        vignetting = (DynamicHeightImageView)singlePage.findViewById(R.id.vignetting);
        // Gives the overlay the reciprocal of the pager's width-to-height ratio so it keeps the
        // pager's shape; for example, a ratio of 2 gives 0.5.
        vignetting.setHeightRatio(1/viewPager.getRatio());
    }

    /**
     * Updates the pager and the overlay together so they stay matched; the pager reads its ratio
     * at its next measure pass.
     */
    public void setRatio(float ratio){
        viewPager.setRatio(ratio);
        vignetting.setHeightRatio(1/ratio);
    }
    public void setVignetting(int visibility){
        vignetting.setVisibility(visibility);
    }
    // 初始化轮播点
    private void initDot() {
        dots_top = new ArrayList<View>();
        header_dots = (LinearLayout) singlePage.findViewById(R.id.header_ll_dots);
        for (int i = 0; i < Math.min(this.currentCounter, dataList.size()); i++) {
            createDot(i, dots_top, header_dots, R.drawable.focused, R.drawable.normal);
        }
    }

    /**
     * Sizes and margins are raw pixel values because LayoutParams takes pixels.
     */
    private void createDot(int index, ArrayList<View> dots,
                           LinearLayout ll_dosts, int FocusedId, int NormalId) {
        View view = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.setMargins(12, 0, 12, 4);
        if (index == 0) {
            view.setBackgroundResource(FocusedId);
        } else {
            view.setBackgroundResource(NormalId);
        }
        ll_dosts.addView(view, params);
        dots.add(view);
    }

    /**
     * An empty title array leaves everything as it was. Otherwise the saved "HeaderItem" position
     * is cleared and the view resets to item 0, which needs dataList to hold at least one entry.
     */
    public void updateDataSet(List<ImageView> imageViews, String[] pagetitles) {
        if (pagetitles.length != 0) {
            adapter.setViews(imageViews);
            this.pagetitles = pagetitles;
            SharedPreferences sp = mContext.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
            int lastReadPosition = sp.getInt("HeaderItem", 0); // 上次读的数据条目
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("HeaderItem");
            editor.commit();

            for (int i = 0; i < pagetitles.length; i++) {
                if (i == 0) {
                    indicator.setCurrentItem(i);
                    pagetitle.setText(pagetitles[i]);
                    participateCount.setText(dataList.get(i).get("countDiscuss"));
                }
            }
            // Because the adapter returns POSITION_NONE, this rebuilds every visible page from the
            // new image list.
            adapter.notifyDataSetChanged();
            indicator.notifyDataSetChanged();
            singlePage.postInvalidate();
        }
    }

    /**
     * 用于定制ViewPager的显示的Adapter。 此处定制的目的是：广泛图片的显示，进行翻页滑动等。
     */
    private class NewsPagerAdapter extends PagerAdapter {
        List<ImageView> imageViews;

        public List<ImageView> getViews() {
            return imageViews;
        }

        public void setViews(List<ImageView> imageViews) {
            this.imageViews = imageViews;
        }

        public NewsPagerAdapter(List<ImageView> views) {
            imageViews = views;
        }

        /**
         * 获取possible item的个数
         *
         * @return 如果没有，则返回为0；如果只有一个possible item，即一个图像，则返回为1；否则为200，给图片翻页时的循环效果
         */
        @Override
        public int getCount() {
            if (imageViews == null || imageViews.size() == 0) {
                return 0;
            }
            if (imageViews.size() == 1) {
                return 1;
            } else {
                return 200;
            }
        }

        /**
         * 实例化给定position的item，position按图片数取模实现循环显示
         */
        @Override
        public Object instantiateItem(View arg0, int index) {
            // Reduces the page to an image index: with 3 images, page 7 shows image 1.
            index %= imageViews.size();
            if (index < 0) {
                index += imageViews.size();
            }
            // 返回改View，即现在头条组中显示View/image
            ImageView leftView = imageViews.get(index);
            // The same ImageView serves many pages, and adding a view that already has a parent
            // throws IllegalStateException, so it is detached first.
            if (leftView.getParent() != null) {
                ViewGroup vp = (ViewGroup) leftView.getParent();
                vp.removeView(leftView);
            }
            ((ViewGroup) arg0).addView(leftView);
            return leftView;
        }

        /**
         * Pages are not removed here; a view stays in the container until a later instantiateItem
         * moves it.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager treat every page as changed, so notifyDataSetChanged re-creates all
            // of them.
            return POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    // 页面改变监听器
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            Log.i("NewHeaderView", "onPageSelected:position:-->" + position);
            // 更新保存的头条阅读项
            SharedPreferences sp = mContext.getSharedPreferences("readerMsg",
                    Context.MODE_PRIVATE);
            // The raw pager position (0 to 199) is stored under "readerMsg" / "HeaderItem", not
            // the item index.
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("HeaderItem");
            editor.commit();
            editor.putInt("HeaderItem", position);
            editor.commit();
            currentItem = position;
            if (pagetitles != null && currentCounter > 0) {
                // Both arrays are indexed by position modulo the counter, so position 7 with 3
                // items shows entry 1; both need at least currentCounter entries.
                pagetitle.setText(pagetitles[position % currentCounter]);
                participateCount.setText(dataList.get(position % currentCounter).get("countDiscuss"));
            }

            // 当前滚动到了第几项，就把这个值传给viewPager
            if (viewPager != null) {
                // The pager keeps this position so that a tap opens the item now on screen.
                viewPager.setDate(position, dataList, thisParentColumnId, thisParentColumnName, columnId);
            }

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }
    }
}
