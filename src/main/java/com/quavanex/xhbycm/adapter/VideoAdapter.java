/*
 * Customises the news list adapter so that tapping a video item either closes an open side panel
 * or opens the item. An item whose contentUrl looks like a full external link goes to an in-app
 * web view. Any other item goes to the news detail screen, along with its list position and the
 * list size. The constructor keeps its own copies of the parent column, column id and list to
 * build that detail request. setMyMoveView must be called before any click, because dealItemClick
 * reads the side panel state first.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频列表适配器
 */
public class VideoAdapter extends NewsAdapter {
    private String TAG = "VideoAdapter";
    private int theParentColumnId;
    private String theParentColumnName;
    private int columnId;
    private ArrayList<HashMap<String, String>> dataList;
    /**
     * Set through setMyMoveView; used to read the side panel state and to close the panel.
     */
    private HomeSideShowView myMoveView;

    // 调用newsAdapter的构造函数
    public VideoAdapter(Activity activity,
                        ArrayList<HashMap<String, String>> dataList,
                        ListView listView, int theParentColumnId,
                        String theParentColumnName, int columnId, Column column) {
        super(activity, dataList, theParentColumnId, theParentColumnName, columnId, column);
        this.theParentColumnId = theParentColumnId;
        this.theParentColumnName = theParentColumnName;
        this.columnId = columnId;
        this.dataList = dataList;
    }

    @Override
    public void setMyMoveView(HomeSideShowView myMoveView) {
        this.myMoveView = myMoveView;
    }

    @Override
    protected void dealItemClick(TextView title, TextView abstractTxt, HashMap<String, String> thisMap, int currentID, String imageUrl) {
        // 将当前点击的新闻传给视频播放页面
        VideoPlayerActivity.thisMap = thisMap;
        // The item is stored in the player's static field before the panel check, so even a click
        // that only closes the panel replaces it.
        int now_state = myMoveView.getNowState();
        if (now_state == 1 || now_state == 2) {
            // 判断当前状态是不是打开了侧边栏，打开了侧边栏，则关闭，并不执行监听事件
            myMoveView.moveToMain(true);
        } else {
            String url = MapUtils.getString(thisMap, "contentUrl");
            // An external link needs more than five characters and must not be the article-content
            // API. A null or short URL falls through to the detail screen.
            if (url != null && url.length() > 5 && !url.contains("getArticleContent")) {
                if (url.startsWith("HTTP://")) {
                    url = "http" + url.substring(4);
                } else if (url.startsWith("HTTPS://")) {
                    url = "https" + url.substring(5);
                }

                Intent intent = new Intent(activity, InnerWebView.class);
                intent.putExtra("URL", url);
                Bundle bundle = new Bundle();
                // The share URL is the raw contentUrl, taken before the scheme was lowercased.
                bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
                bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
                bundle.putString("title", MapUtils.getString(thisMap, "title"));
                // CLEAR_TOP and NO_HISTORY keep the web view from stacking up, and from staying in
                // the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtras(bundle);
                try {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                } catch (ActivityNotFoundException ex) {
                    // A missing handler is only logged, so the click then does nothing.
                    Log.w(TAG, "Nothing available to handle " + intent);
                }
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                Log.i(TAG, "点击查看新闻详情页");
                bundle.putString("imageUrl", imageUrl);
                Log.i(TAG, "在新闻列表中查看某个新闻的imageUrl====" + imageUrl);
                // Passed as a ready query fragment, for example "&columnId=12".
                bundle.putString("columnId", "&columnId=" + columnId);
                // The position and total let the detail screen place this item within the list.
                bundle.putInt("totalCounter", dataList.size());
                bundle.putInt("currentID", currentID);
                bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));

                bundle.putInt("thisParentColumnId", theParentColumnId);
                bundle.putString("thisParentColumnName", theParentColumnName);
                intent.putExtras(bundle);
                intent.setClass(activity, NewsContentViewActivity.class);
                // Request code 201 identifies this launch when the result comes back to the
                // activity.
                activity.startActivityForResult(intent, 201);
            }
        }
    }
}
