/*
 * Supplies the rows of the news list widget. onCreate starts a single network fetch; a successful
 * result replaces the shared mData list and asks the AppWidgetManager to refresh the list, after
 * which the system reads getCount and getViewAt again. Each row shows the article title, carries
 * its NewsModel in a fill-in intent for the click template, and gets a thumbnail that getViewAt
 * loads with Glide on the main thread while it polls a per-position flag until the load reports
 * back. mData is top-level, so every factory instance reads and replaces the same list, and
 * onDestroy empties it.
 */
package com.fenvinia.news.view

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenvinia.common.http.BaseResponse
import com.fenvinia.common.util.GlideRoundTransform
import com.fenvinia.common.util.RxUtils
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.network.NetWorkModel
import com.fenvinia.news.network.entity.NewsMainData
import com.fenvinia.news.utils.NewsDataFactory
import com.fenvinia.news.utils.NewsModelUtil
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Starts empty, so getCount returns 0 until the first successful fetch.
 */
var mData:List<NewsModel> = ArrayList<NewsModel>()

class NewsListRemoteViewsFactory(context: Context) : RemoteViewsService.RemoteViewsFactory {
    private val mContext : Context

    private var mBitmap : Bitmap? = null
    private val handler = Handler(Looper.getMainLooper())
    // Per-position completion flags, written from Glide callbacks on the main thread and polled
    // from getViewAt, hence the synchronized map.
    internal val flags = Collections.synchronizedMap(HashMap<Int, Boolean>())

    init {
        this.mContext = context
    }


    override fun onCreate() {
      getServerData()
    }

    // Nothing to do here: getServerData replaces mData directly before it requests the refresh.
    override fun onDataSetChanged() {

    }

    override fun onDestroy() {
        mData = ArrayList<NewsModel>()
    }

    override fun getCount(): Int {
       return mData.size
    }

    override fun getViewAt(position: Int): RemoteViews {
                val remoteViews : RemoteViews = RemoteViews(mContext.packageName, R.layout.item_news_list_widget)
                remoteViews.setTextViewText(R.id.tv_content, mData.get(position).title)
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable(LIST_CLICK_VIEW_EXTRA,mData.get(position))
                intent.putExtras(bundle)
                remoteViews.setOnClickFillInIntent(R.id.rl_content, intent)
                // Cleared before the load is posted so the loop below waits for this load rather
                // than a stale true.
                flags.put(position, false)
                // Glide is started on the main looper, not on the thread getViewAt runs on; the
                // result comes back through mBitmap and the flag.
                handler.post {
                    Glide.with(mContext)
                        .asBitmap()
                        .transform(CenterCrop(), GlideRoundTransform(mContext, 10))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(mData.get(position)))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                mBitmap = resource
                                flags.put(position, true)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // A failed load still releases the waiting loop; mBitmap stays
                                // null, so no bitmap is set on this row.
                                flags.put(position, true)
                            }
                        })
                }

                // Block until the image load on the main thread has finished
                while (true) {
                    if (flags.get(position)!!) {
                        break
                    }
                    try {
                        Thread.sleep(50)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                flags.put(position, false)
                if (mBitmap != null) {
                    remoteViews.setImageViewBitmap(R.id.iv_news_pic, mBitmap)
                }
                // Reset so that a row whose load fails does not reuse the previous row's bitmap.
                mBitmap = null
              return remoteViews

    }

    // Returning null lets the system show its default loading view.
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    private fun getServerData(){

        val map = HashMap<String,String>(3)
        map["column_id"] = "10"
        map["page"] = "1"
        // Fetches page 1 of column 10 once, when the factory is created; only a response code of
        // 200 sets the rows and triggers a refresh.
        (NetWorkModel().getNewsListByParams(map) as Observable<BaseResponse<NewsMainData>>).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
            .subscribe(
                { data ->
                    if (data.code == 200)
                    {
                        // Replaces the list before the refresh below, so the getCount and
                        // getViewAt calls that the refresh causes see the new rows.
                        mData = NewsDataFactory.getNewsDataFactory().newsInfoListToNewsModelList(data.data?.articles)
                        onDataSetChanged()
                        val appWidgetManager = AppWidgetManager.getInstance(mContext)
                        // Refreshes the list in every placed instance of this widget, not only the
                        // one this factory serves.
                        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(mContext, NewListAppWidget::class.java))
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list_widget)
                    }
                    // Logged for every emitted response, whatever its code.
                    Log.e("bsaaaaa","asdasdasds1")
                },
                {
                    // Errors are only logged; mData keeps its previous contents.
                    Log.e("bsaaaaa","asdasdasds2")
                },
                {
                    Log.e("bsaaaaa","asdasdasds3")
                },
                {
                    Log.e("bsaaaaa","asdasdasds4")
                }
            )
    }
}
