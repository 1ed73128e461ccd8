/*
 * Feeds a horizontal carousel that seems endless: the item count is huge, and each position maps
 * back onto the list by remainder, so scrolling keeps cycling through the same entries. Each cell
 * shows a rounded thumbnail or the default picture, plus the title, and a tap opens the news
 * detail for that entry.
 */
package com.fenvinia.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsModelUtil

class HorizontalChildAdapter(val date: List<NewsModel>) :  RecyclerView.Adapter<BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_special_child_horizontal, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        // positions wrap around the list for endless scrolling
        val model = date[position % date.size]
        val llRoot = baseViewHolder.getView<View>(R.id.ll_root)
        // let's set items' click listeners
        llRoot.setOnClickListener { v: View? ->
            DetailUtils.goNewsDetail(
                model
            )
        }
        // The image view always gets a new source, either the thumbnail or the default picture, so
        // a recycled cell never keeps the previous entry's image. Both paths use a corner radius
        // of 10.
        val serviceListItemImage =
            baseViewHolder.getView<ImageView>(R.id.service_list_item_image)

        // load image into your existed pager item child view
        if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(model)) {
            ImageLoadUtile.displayRoundCornerImg(
                serviceListItemImage,
                NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(model),
                10,
                R.drawable.ic_default_pic,
                R.drawable.ic_default_pic
            )

        } else {
            ImageLoadUtile.displayRoundCornerImg(
                serviceListItemImage,
                R.drawable.ic_default_pic,
                10
            )
        }

        baseViewHolder.setText(R.id.service_list_item_title,model.title)
    }

    override fun getItemCount(): Int {
        // An empty list reports zero rows, so onBindViewHolder never takes a remainder by zero.
        // Otherwise Int.MAX_VALUE positions are offered; with 4 items, position 9 binds 9 % 4 = 1,
        // the second entry.
        return if (date.isEmpty()) 0 else Int.MAX_VALUE
    }

}
