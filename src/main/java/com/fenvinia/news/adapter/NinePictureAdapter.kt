/*
 * Loads each image URL into a grid cell with a default placeholder. A tap opens the photo activity
 * with every URL in the list, marking the tapped one as selected.
 */
package com.fenvinia.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsImageModel
import com.fenvinia.news.utils.DetailUtils

class NinePictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nine_picture) {
    init {
        setOnItemClickListener { adapter, view, position ->
            var modelList = ArrayList<NewsImageModel>()
            // Builds one NewsImageModel per URL in list order; only the entry at the tapped
            // position has isSelected true.
            data.forEachIndexed(){
                index, url ->
                var model = NewsImageModel()
                model.isSelected = index == position
                model.imageUrl = url
                modelList.add(model)
            }
            // The adapter's context starts the activity, so it must be attached to a view before
            // any click.
            context.startActivity(DetailUtils.getPhotoActivityIntent(modelList))
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoadUtile.display(holder.getView(R.id.image), "" + item,
                R.drawable.ic_default_pic, R.drawable.ic_default_pic)
    }

}
