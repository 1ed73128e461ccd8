/*
 * Feeds a banner carousel with ad entries. Each page inflates the ad layout and loads the entry's
 * imagePath into the cover image, using the default picture as placeholder and error image.
 */
package com.fenvinia.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.HomeAdInfo
import com.fenvinia.news.R
import com.youth.banner.adapter.BannerAdapter

class AdBannerAdapter(data: List<HomeAdInfo>) :
    BannerAdapter<HomeAdInfo, BaseViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // attachToRoot is false because the banner's list attaches the view itself. Passing parent
        // still lets the layout params from the XML apply.
        return BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_home_ad_banner, parent, false))
    }

    /**
     * Holder and data may be null, so the safe calls pass nulls on to the image helper. Position
     * and size are not used.
     */
    override fun onBindView(holder: BaseViewHolder?, data: HomeAdInfo?, position: Int, size: Int) {
        ImageLoadUtile.display(
            holder?.getView<ImageView>(R.id.iv_cover),
            data?.imagePath,
            R.drawable.ic_default_pic,
            R.drawable.ic_default_pic
        )
    }

}
