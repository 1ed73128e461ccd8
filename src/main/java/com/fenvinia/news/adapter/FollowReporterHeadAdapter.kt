/*
 * Shows each followed author as a row with the name and a rounded avatar. Tapping a row opens the
 * person screen through the ARouter path, passing the WORKER type and a news model that carries
 * only that author's id and name.
 */
package com.fenvinia.news.adapter

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.AuthorInfo
import com.fenvinia.news.R
import com.fenvinia.news.model.AuthorModel
import com.fenvinia.news.model.NewsModel

class FollowReporterHeadAdapter : BaseQuickAdapter<AuthorInfo, BaseViewHolder>(R.layout.item_follow_article_user){
    init {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            // Only the author's uuid and name are copied into the model's authorModel; no other
            // field of the AuthorInfo row is passed on.
            val mNewsModel = NewsModel(1)
            val authorModel = AuthorModel()
            authorModel.id = item.uuid
            authorModel.name = item.name
            mNewsModel.authorModel = authorModel
            ARouter.getInstance()
                .build("/person/activity/act")
                .withSerializable("key", Constant.ActivityType.WORKER)
                .withSerializable("model", mNewsModel)
                .navigation()
        }
    }
    override fun convert(holder: BaseViewHolder, item: AuthorInfo) {
        holder.setText(R.id.tv_name,item.name)
        // The same default drawable serves as placeholder and error image, so a missing pic still
        // shows a head.
        ImageLoadUtile.displayRoundImgByFile(
            holder.getView(R.id.iv_head),item.pic,R.drawable.ic_home_head_def,R.drawable.ic_home_head_def
        )
    }
}
