/*
 * Lists column entries with a name, an introduction and a rounded cover, with load-more support
 * from BaseQuickAdapter. A click opens the entry's siteColumn link as a web page when one is set.
 * Otherwise it routes to the container activity with the IP column detail type and the whole item.
 */
package com.fenvinia.news.fragment.ipcolumn

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.news.R
import com.fenvinia.news.utils.DetailUtils

class IpColumnAdapter : BaseQuickAdapter<JhhInfo, BaseViewHolder>(R.layout.item_ip_column),LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: JhhInfo) {
        holder.setText(R.id.tv_name, item.entryname)
        holder.setText(R.id.tv_des, item.introduction)
        // Corner radius 10, with the default picture as placeholder.
        ImageLoadUtile.displayRoundCornerImg(holder.getView(R.id.iv_cover), item.backgroundimage, 10, R.drawable.ic_default_pic)
    }

    init {
        setOnItemClickListener { _, _, position ->
            val item=getItem(position)
            // A null siteColumn and an empty link both take the routing branch.
            if(item.siteColumn!=null&&!item.siteColumn?.linkUrl.isNullOrEmpty()){
                DetailUtils.goWebUrl(item.siteColumn?.linkUrl)
            }else{
                ARouter.getInstance().build("/container/activity/act").withSerializable(
                    "key",
                    Constant.ActivityType.IP_COLUMN_DETAIL
                ).withSerializable("model", item).navigation()
            }
        }
    }

}
