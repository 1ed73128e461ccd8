/*
 * Shows news rows whose cover keeps its aspect ratio at a fixed 38dp height. Glide loads the
 * bitmap with rounded corners, and the view is sized once the bitmap arrives. A tap passes the
 * entry's linkUrl to DetailUtils.showOtherWeb with an empty second argument, not to the regular
 * detail screen.
 */
package com.fenvinia.news.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsModelUtil

class NewsListChildJuZhenAdapter :
    BaseQuickAdapter<NewsModel,BaseViewHolder>(R.layout.item_news_list_child_juzhen){

    init {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            DetailUtils.showOtherWeb(item.linkUrl,"")
        }
    }
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title,item.title)
        // The item is stored on the cover view as a tag so the async callback can tell whether
        // this holder still shows the same item. The later check compares by identity, not equals.
        holder.getView<ImageView>(R.id.iv_cover).setTag(R.id.iv_cover, item)
        // Each bind starts a new request into a fresh target, and earlier requests are not
        // cancelled here. The tag check is what keeps stale bitmaps off the view.
        Glide.with(context)
            .asBitmap()
            .load(NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item))
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        DensityUtil.dip2px(
                            context, 5f
                        )
                    )
                )
            )
            .into(object : SimpleTarget<Bitmap>() {
                // The bitmap arrives after the request finishes, and the holder may have been
                // rebound to another item by then, so a result for an earlier item is dropped.
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    //这里设置自己想要的大小
                    val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                    if (ivCover.getTag(R.id.iv_cover) !== item) return
                    val params = ivCover.layoutParams
                    val width = resource.width
                    val height = resource.height
                    // The width is the bitmap's width-to-height ratio times the 38dp height in
                    // pixels. For a 300x200 bitmap where 38dp gives 114 px, the width is 1.5 * 114
                    // = 171 px; the ratio is computed as a double so the fraction is not lost.
                    params.width = ((width * 1.0 / height) * DensityUtil.dip2px(
                        context, 38f
                    )).toInt()
                    // Reassigning layoutParams requests a new layout with the computed width
                    // before the bitmap is set.
                    ivCover.layoutParams = params
                    ivCover.setImageBitmap(resource)
                }
            })

    }
}
