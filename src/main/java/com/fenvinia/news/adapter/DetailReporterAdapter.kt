/*
 * Shows reporter cards with name, description, avatar and a follow button. The button's label and
 * selected state track the reporter's focus flag. Taps on the button go to the child click
 * listener registered in init, not to a handler in this adapter.
 */
package com.fenvinia.news.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.network.entity.ReporterDetailInfo
import com.fenvinia.news.R

class DetailReporterAdapter :
    BaseQuickAdapter<ReporterDetailInfo, BaseViewHolder>(R.layout.item_detail_reporter, null) {

    init {
        // Registering the view id makes follow taps reach whatever child click listener the owner
        // sets on this adapter.
        addChildClickViewIds(R.id.tv_reporterFollow)
    }

    override fun convert(holder: BaseViewHolder, reporterInfo: ReporterDetailInfo) {
        // The follow button is hidden when the reporter's id equals the preloaded user's
        // reporterID. The check is skipped when no user is preloaded.
        if (null != ResourcePreloadUtil.getPreload().userInfoModel) {
            if (ResourcePreloadUtil.getPreload().userInfoModel.reporterID == reporterInfo.reporterid) {
                holder.getView<View>(R.id.tv_reporterFollow).visibility = View.GONE
            }
        }
        holder.getView<TextView>(R.id.tv_reporterName).text = reporterInfo.reportername
        holder.getView<TextView>(R.id.tv_reporterDes).text = reporterInfo.reporterinfo
        ImageLoadUtile.getInstance().headImageDisplay(
            holder.getView(R.id.iv_reporterHead),
            reporterInfo.reporterpic
        )

        val tvFollow = holder.getView<TextView>(R.id.tv_reporterFollow)
        // Comparing with true treats a null focus as not followed, giving the unselected "+ 关注"
        // state.
        if (reporterInfo.focus == true) {
            tvFollow.isSelected = true
            tvFollow.text = "已关注"
        } else {
            tvFollow.isSelected = false
            tvFollow.text = "+ 关注"
        }
    }
}
