/*
 * Holds a carousel pager that sets its height from its width and a configurable ratio, and that
 * opens PostContentActivity when the current item is tapped. It takes every touch, gives vertical
 * drags back to its parent, and treats an up event within 10 pixels of the down point as a tap.
 * The owning header supplies the item list and column values through setDataList, and the current
 * page through setDate on each page change. onSingleTouch maps that page to an item, through
 * topArticleListIndex when one was given, and dealItemClick builds the launch bundle from the
 * item's map.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.PostContentActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSHeaderViewPager extends ViewPager {
    /**
     * Width divided by height; it stays 1 (square) unless the resource string parses as a float.
     */
    private float ratio = 1;
    private String TAG = "NewHeaderViewPager";
    /**
     * The down point is kept from ACTION_DOWN so that later move and up events can be measured
     * against it.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();

    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    private HashMap<String, String> data = new HashMap<String, String>();
    private Context mContext = null;
    public Activity activity = null;
    private int position;
    private int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private String thisColumnId = "";

    private HomeSideShowView myMoveView;

    private Fragment fragment;
    private int topArticleListNum;
    private List topArticleListIndex;

    private int currentId;
    private String fullNodeName;

    private boolean isScore;
    private String specialnodeid;

    /**
     * If the aspect ratio resource is not a valid float, the default of 1 is kept and the failure
     * is only logged.
     */
    public BBSHeaderViewPager(Context context) {
        super(context);
        mContext = context;
        String ratioStr = getResources().getString(R.string.headrviewAspectRatio);
        try {
            ratio = Float.valueOf(ratioStr);
        } catch (Exception e) {
            Log.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
    }

    public BBSHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        String ratioStr = getResources().getString(R.string.headrviewAspectRatio);
        try {
            ratio = Float.valueOf(ratioStr);
        } catch (Exception e) {
            Log.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
    }

    /**
     * The context must be an Activity, because it is used to start the post screen. A null index
     * list leaves the earlier mapping in place. The node name comes from the column, or from the
     * parent name when no column is given.
     */
    public void setDataList(Context context,ArrayList<HashMap<String, String>> datas, int iParentId, String iParentName, String columnId, List topArticleListIndex, Column column) {
        dataList = datas;
        mContext = context;
        activity = (Activity) mContext;
        if (topArticleListIndex != null) {
            this.topArticleListNum = topArticleListIndex.size();
            this.topArticleListIndex = topArticleListIndex;
        }
        this.thisParentColumnId = iParentId;
        this.thisParentColumnName = iParentName;
        this.thisColumnId = columnId;
        if (column != null)
            this.fullNodeName = column.getFullNodeName();
        else
            this.fullNodeName = thisParentColumnName;

    }

    public void setDataList(Context context,Fragment fragment, ArrayList<HashMap<String, String>> datas, int iParentId, String iParentName, String columnId, List topArticleListIndex, Column column) {
        dataList = datas;
        mContext = context;
        activity = (Activity) mContext;
        this.fragment = fragment;
        if (topArticleListIndex != null) {
            this.topArticleListNum = topArticleListIndex.size();
            this.topArticleListIndex = topArticleListIndex;
        }
        this.thisParentColumnId = iParentId;
        this.thisParentColumnName = iParentName;
        this.thisColumnId = columnId;

        if (column != null)
            this.fullNodeName = column.getFullNodeName();
        else
            this.fullNodeName = thisParentColumnName;

    }

    public void setDataList(Context context,ArrayList<HashMap<String, String>> datas, int iParentId, String iParentName, String columnId, Column column) {

        setDataList(context,datas, iParentId, iParentName, columnId, null, column);
    }

    /**
     * Replaces only the items; the page-to-item mapping and the column values stay as they were.
     */
    public void setDataList(ArrayList<HashMap<String, String>> datas) {
        dataList = datas;
    }

    public void setScore(boolean isScore) {
        this.isScore = isScore;
    }

    /**
     * Called on every page change; the position is the raw pager page and is reduced only when a
     * tap happens.
     */
    public void setDate(int currentIndex, ArrayList<HashMap<String, String>> datas, int iParentId, String iParentName, String columnId) {
        position = currentIndex;
        dataList = datas;
        thisParentColumnId = iParentId;
        thisParentColumnName = iParentName;
        thisColumnId = columnId;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return this.ratio;
    }

    public void setMyMoveView(HomeSideShowView myMoveView) {
        this.myMoveView = myMoveView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every touch to onTouchEvent here, so the page ImageViews never
        // receive touch events.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        curP.x = event.getX();
        curP.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = event.getX();
            downP.y = event.getY();
            // 按下时请求父控件不要拦截Touch事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A drag counts as vertical when dy is at least dx (5 and 5 counts as vertical);
            // vertical drags let the parent intercept, for example to scroll.
            if (isVerticalMove(downP.x, curP.x, downP.y, curP.y)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // A tap's up event is consumed here and is not passed to ViewPager. If myMoveView reports
        // state 1 or 2, the tap calls moveToMain on it instead of opening the item.
        if (event.getAction() == MotionEvent.ACTION_UP && isClick(downP.x, curP.x, downP.y, curP.y)) {
            Log.i(TAG, "单击了头条");
            if (myMoveView != null) {
                int nowState = myMoveView.getNowState();
                if (nowState == 1 || nowState == 2) {
                    myMoveView.moveToMain(true);
                } else {
                    onSingleTouch(position);
                }
            } else {
                onSingleTouch(position);
            }
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    // 判断两个点之间形成的方向是竖直还是水平，竖直则返回true，水平则返回false
    private boolean isVerticalMove(float downX, float curX, float downY,
                                   float curY) {
        float x_abs = Math.abs(downX - curX);
        float y_abs = Math.abs(downY - curY);
        if (x_abs > y_abs) {
            return false; // 水平
        } else {
            return true; // 竖直
        }
    }

    // 判断是否为单击两点之间距离小于某个值，即为单击
    private boolean isClick(float oldX, float newX, float oldY, float newY) {
        // Straight-line distance between the points: offsets of 6 and 7 give about 9.2, which
        // counts as a click, while 6 and 8 give 10, which does not.
        double x_fuck = (oldX - newX) * (oldX - newX);
        double y_fuck = (oldY - newY) * (oldY - newY);
        double fuckThatPoint = Math.sqrt(x_fuck + y_fuck);
        if (fuckThatPoint < 10) {
            return true;
        } else {
            return false;
        }
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch();
    }

    OnSingleTouchListener onSingleTouchListener;

    /**
     * With an index list of [4, 7, 9], page 5 maps to 5 % 3 = 2, which is item 9. Without a list
     * the page is used directly, so it must be below dataList's size. An empty or null list shows
     * a toast instead of opening anything.
     */
    public void onSingleTouch(int position) {
        Log.i(TAG, "position===" + position);
        if (topArticleListNum > 0) {
            position = position % topArticleListNum;
            position = (Integer) topArticleListIndex.get(position);
        }

        if (dataList != null && dataList.size() > 0) {
            data = dataList.get(position);
            currentId = position;
            dealItemClick(data);
        } else {
            Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    private void dealItemClick(HashMap<String, String> thisMap) {
        // The "attachments" value is parsed as a JSON array of maps, and the first entry's "url"
        // becomes the image link; with no attachments the link is an empty string.
        ArrayList<Map<String,String>> attaList = JSONArray.parseObject(thisMap.get("attachments"),
                new TypeReference<ArrayList<Map<String, String>>>() {});
        String  imageUrl = "";
        if (attaList != null && attaList.size() > 0) {
            imageUrl = attaList.get(0).get("url");
        }

        Intent intent = new Intent(activity, PostContentActivity.class);
        Bundle bundle = new Bundle();
        // 文章头条id
        bundle.putInt("id", MapUtils.getInteger(thisMap,"fileId"));
        // 用户id
        bundle.putInt("userID", MapUtils.getInteger(thisMap,"userID"));
        // 点赞数
        bundle.putInt("countPraise",MapUtils.getInteger(thisMap,"countPraise"));
        // 标题
        bundle.putString("title", MapUtils.getString(thisMap,"title"));
        //图片链接
        bundle.putString("imageUrl",imageUrl);
        // 当前文章点击第几个item
        bundle.putInt("currentId", currentId);

        // 将Bundle粘贴至意图中
        intent.putExtras(bundle);
        // When a fragment was supplied, the result is returned to it with request code 1;
        // otherwise the stored activity starts the screen with no result.
        if ( fragment!=null) {
            fragment.startActivityForResult(intent,1);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Sets the item count used for the modulo without an index list.
     */
    public void setDataList(Context context,ArrayList<HashMap<String, String>> datas, int iParentId, String iParentName,String columnId, int topArticleNum) {
        dataList = datas;
        mContext = context;
        activity = (Activity) mContext;
        this.topArticleListNum = topArticleNum;
        this.thisParentColumnId = iParentId;
        this.thisParentColumnName = iParentName;
        this.thisColumnId = columnId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widthSpec = MeasureSpec.toString(widthMeasureSpec);
        String heightSpec = MeasureSpec.toString(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 高度按宽高比由宽度算出
        int myheightMeasureSpec = (int) (widthSize / this.ratio);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int MODE = MeasureSpec.EXACTLY;

        String width_Adj = MeasureSpec.toString(widthMode);
        String height_Adj = MeasureSpec.toString(myheightMeasureSpec);

        setMeasuredDimension(widthSize, myheightMeasureSpec);
        // Both sizes go to the children as EXACTLY specs, so each page fills the computed box.
        measureChildren(MeasureSpec.makeMeasureSpec(widthSize, MODE), MeasureSpec.makeMeasureSpec(myheightMeasureSpec, MODE));
    }
}
