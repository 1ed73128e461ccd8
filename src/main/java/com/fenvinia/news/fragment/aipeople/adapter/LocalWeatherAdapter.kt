/*
 * Binds each weather entry to a row that shows its display name and a logo loaded from its picture
 * URL through ImageLoadUtile. There is no click handling here.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.WeatherModel
import com.fenvinia.news.R

class LocalWeatherAdapter :
    BaseQuickAdapter<WeatherModel, BaseViewHolder>(R.layout.item_ai_weather, null) {

    override fun convert(holder: BaseViewHolder, item: WeatherModel) {
        holder.setText(R.id.tv_name, item.displayName)
        ImageLoadUtile.display(holder.getView<ImageView>(R.id.iv_logo), item.picUrl)
    }

}
