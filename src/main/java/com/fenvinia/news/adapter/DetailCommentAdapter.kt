/*
 * Binds top-level comments into a load-more list where each row hosts a nested reply list built
 * from item.children. Two observers, registered at construction, apply view model results to the
 * adapter's data. One flips the praise state of the matching comment or reply. The other appends a
 * fetched page of replies to its parent. The expand button drives reply paging through
 * getChildDiscuss, and the per-item fields isLoadEnd, isOpen, firstOpen and childPage hold that
 * state on the data, so a recycled row rebinds to the same view.
 */
package com.fenvinia.news.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.DiscussInfo
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.CommentUtils
import com.fenvinia.news.viewmodel.CompoDetailViewModel

/**
 * lifecycleOwner scopes both observers below and is handed on to every child adapter and
 * long-press dialog this adapter creates.
 */
class DetailCommentAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CompoDetailViewModel,
    val newsModel: NewsModel
) : BaseQuickAdapter<DiscussInfo, BaseViewHolder>(R.layout.item_detail_comment, null),
    LoadMoreModule {

    init {
        // zanIdLiveData emits the uuid whose praise was toggled; each top-level comment and every
        // one of its replies is compared against it.
        viewModel.zanIdLiveData.observe(lifecycleOwner) {
            for ((index, commentInfo) in data.withIndex()) {
                // Adapter positions are data index plus header count, so index 2 with one header
                // refreshes position 3.
                if (commentInfo.uuid == it) {
                    commentInfo.praise = !commentInfo.praise
                    // The count follows the new praise state: up on like, down on unlike.
                    if (commentInfo.praise) commentInfo.countPraise++ else commentInfo.countPraise--
                    notifyItemChanged(index + headerLayoutCount)
                }
                // A reply is drawn inside its parent's nested list, so a matching reply refreshes
                // the parent row at the parent's index.
                if (commentInfo.children != null && commentInfo.children.size > 0) {
                    for (info in commentInfo.children) {
                        if (info.uuid == it) {
                            info.praise = !info.praise
                            if (info.praise) info.countPraise++ else info.countPraise--
                            notifyItemChanged(index + headerLayoutCount)
                        }
                    }
                }
                ToastUtils.showShort("点赞成功")
            }
        }
        // childCommentLiveData carries one page of replies plus the parentId it belongs to; only
        // the comment with that uuid is updated.
        viewModel.childCommentLiveData.observe(lifecycleOwner) {
            for ((index, info1) in data.withIndex()) {
                if (info1.uuid == it.parentId) {

                    // A page shorter than 10 is taken as the last one, for example 4 replies set
                    // isLoadEnd and isOpen, so the row rebinds fully expanded with "收起".
                    if (it.content.size < 10) {
                        info1.isLoadEnd = true
                        info1.isOpen = true
                    }

                    // Only a non-empty page advances childPage, so the next tap requests childPage
                    // + 1 again after an empty result.
                    if (!it.content.isNullOrEmpty()) {
                        info1.children.addAll(it.content)
                        info1.childPage++
                    }

                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Each bind rebuilds the row from the item's fields, including the expand state stored on the
     * item.
     */
    override fun convert(holder: BaseViewHolder, item: DiscussInfo) {

        ImageLoadUtile.getInstance().headImageDisplay(
            holder.getView(R.id.iv_header),
            item.head
        )
        holder.setText(R.id.tv_userName, item.commentmanname)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, item.timeStr)
        holder.setText(R.id.tv_location, item.location)

        val ivZan = holder.getView<ImageView>(R.id.iv_zan)
        ivZan.isSelected = item.praise
        holder.setText(R.id.tv_zanNum, item.countPraise.toString())
        // Both branches set the name colour and tip visibility because recycled holders keep
        // whatever the previous item left behind.
        if (!item.permission.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_userName).setTextColor(Color.parseColor("#036EB8"))
            holder.getView<ImageView>(R.id.iv_rootTip).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_userName).setTextColor(Color.parseColor("#999999"))
            holder.getView<ImageView>(R.id.iv_rootTip).visibility = View.GONE
        }

        //子列表
        val rvChild = holder.getView<RecyclerView>(R.id.rv_child)
        // A new child adapter is created on every bind and is fed either all replies or only the
        // first one.
        val childAdapter =
            DetailCommentChildAdapter(lifecycleOwner, viewModel, newsModel)
        rvChild.layoutManager = LinearLayoutManager(context)
        rvChild.adapter = childAdapter
        //展开收起
        val tvOpen = holder.getView<TextView>(R.id.tv_open)
        // With two or more replies the button appears. Before the last page has loaded and before
        // the first tap, only the first reply shows under "展开".
        if (item.children.size > 1) {
            tvOpen.visibility = View.VISIBLE
            if (item.isLoadEnd) {
                if (item.isOpen) {
                    childAdapter.setList(item.children)
                    tvOpen.text = "收起"
                } else {
                    childAdapter.setList(item.children.subList(0, 1))
                    tvOpen.text = "展开"
                }
            } else {
                // firstOpen means every reply loaded so far is shown, yet the label stays "展开"
                // because the next tap fetches more rather than collapsing.
                if (item.firstOpen) {
                    childAdapter.setList(item.children)
                    tvOpen.text = "展开"
                } else {
                    childAdapter.setList(item.children.subList(0, 1))
                    tvOpen.text = "展开"
                }
            }
        } else if (item.children.size == 1) {
            // A single reply is shown directly with no toggle.
            tvOpen.visibility = View.GONE
            childAdapter.setList(item.children)
        } else {
            // With no replies the nested list is left empty and the button stays hidden.
            tvOpen.visibility = View.GONE
        }
        // The click handler mutates the item's state first, so a later rebind of this row shows
        // the same view.
        tvOpen.setOnClickListener {
            // Once every page has arrived, the button only toggles between the first reply and the
            // full list.
            if (item.isLoadEnd) {
                if (item.isOpen) {
                    item.isOpen = false
                    childAdapter.setList(item.children.subList(0, 1))
                    tvOpen.text = "展开"
                } else {
                    item.isOpen = true
                    childAdapter.setList(item.children)
                    tvOpen.text = "收起"
                }
            } else {
                // childPage 0 means only the replies delivered with the comment are present. With
                // 7 of them, the list is complete, so it opens and is marked loaded. With 10 or
                // more, the first tap shows them all and sets firstOpen, and the second tap
                // requests page 1.
                if (item.childPage == 0) {
                    if (item.children.size < 10) {
                        childAdapter.setList(item.children)
                        tvOpen.text = "收起"
                        item.isOpen = true
                        item.isLoadEnd = true
                    } else {
                        if (item.firstOpen) {
                            viewModel.getChildDiscuss(newsModel.id, item.uuid, item.childPage + 1)
                        } else {
                            childAdapter.setList(item.children)
                            item.firstOpen = true
                        }
                    }
                }

                // After at least one page has arrived, each tap requests the next page. The
                // observer in init appends it and refreshes the list.
                if (item.childPage > 0) {
                    viewModel.getChildDiscuss(newsModel.id, item.uuid, item.childPage + 1)
                }
            }
        }
        //点赞
        holder.getView<View>(R.id.ll_zan).setOnClickListener {
            // The toggle result comes back through zanIdLiveData, which updates the count and
            // icon. Nothing changes locally here.
            if (AccountManger.checkLogin(true)) {
                viewModel.postCommentZan(item.uuid.toString(), "0")
            }
        }
        //回复
        holder.getView<View>(R.id.tv_reply).setOnClickListener {
            // The input opens prefixed with "回复 @name" and targets this comment's uuid as the
            // parent.
            if (AccountManger.checkLogin(true)) {
                CommentUtils.getITEM().showInput(
                    context,
                    viewModel,
                    item.uuid,
                    newsModel,
                    "回复 @" + item.commentmanname
                )
            }
        }
        // Returning true consumes the long press, so no click fires after the dialog opens.
        holder.getView<View>(R.id.ll_content).setOnLongClickListener { v: View? ->
            CommentLongClickDialog(context, item, lifecycleOwner, viewModel, newsModel)
            true
        }
    }
}
