/*
 * Lists entries as rows with a name and a round logo. A tap opens the IP column detail screen for
 * that entry through ARouter.
 */
package com.fenvinia.news.adapter

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.EntryInfo
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.news.R

class FollowIpHeadAdapter : BaseQuickAdapter<EntryInfo, BaseViewHolder>(
    R.layout.item_follow_article_user, null
) {

    override fun convert(holder: BaseViewHolder, item: EntryInfo) {
        holder.setText(R.id.tv_name, item.entryName)

        // The same default head drawable is passed as both the third and the fourth argument.
        ImageLoadUtile.displayRoundImgByFile(
            holder.getView(R.id.iv_head),
            item.logo,
            R.drawable.ic_home_head_def,
            R.drawable.ic_home_head_def
        )
    }

    init {
        // The route gets a JhhInfo carrying only the entry's uuid as "model", with
        // IP_COLUMN_DETAIL as "key" selecting the screen type.
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            val mine = JhhInfo()
            mine.uuid = item.uuid
            ARouter.getInstance().build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.IP_COLUMN_DETAIL)
                .withSerializable("model", mine)
                .navigation()
        }
    }
}
