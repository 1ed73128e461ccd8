/*
 * Shows each XJSServiceModel in a flyco indicator banner as its own inflated page, loading the
 * model's url into that page's cover image.
 */
package com.fenvinia.news.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.flyco.banner.widget.Banner.BaseIndicatorBanner
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.R

class ActivityBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseIndicatorBanner<XJSServiceModel, ActivityBanner>(context,
    attrs,
    defStyleAttr) {

    override fun onCreateItemView(position: Int): View {
        val inflate = inflate(mContext, R.layout.banner_item_mine_activity, null)
        // The banner calls this once per page, so position must index into mDatas.
        ImageLoadUtile.loadImageDefault(inflate.findViewById<ImageView>(R.id.iv_cover), mDatas[position].url)
        return inflate
    }
}
