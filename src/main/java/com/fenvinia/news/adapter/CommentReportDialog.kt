/*
 * Shows a full-width bottom dialog for reporting one comment. The dialog quotes the comment, lists
 * report reasons in a four-column grid and submits the picked reason. It stays hidden until the
 * view model delivers the reason list, and it shows itself then. The observer must be registered
 * before the reasons are requested. Dismissing removes the observers again.
 */
package com.fenvinia.news.adapter

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.network.entity.DiscussInfo
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.viewmodel.CompoDetailViewModel

/**
 * 评论举报
 */
class CommentReportDialog(
    val contxt: Context,
    val discussInfo: DiscussInfo,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CompoDetailViewModel,
    val newsModel: NewsModel,
) : Dialog(contxt, R.style.BottomDialog) {

    init {
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_comment_report)
        val lp = window!!.attributes
        lp.width = context.resources.displayMetrics.widthPixels
        lp.alpha = 1f
        window!!.attributes = lp
        findViewById<TextView>(R.id.tv_content).text = "@${discussInfo.commentmanname}：${discussInfo.content}"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        val rvCommentReason = findViewById<RecyclerView>(R.id.rv_commentReason)
        val adapter = CommentReportReasonAdapter()
        rvCommentReason.layoutManager = GridLayoutManager(context, 4)
        rvCommentReason.adapter = adapter
        rvCommentReason.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 9f), false))
        // Each delivery replaces the list and calls show(), so the dialog first appears only after
        // the reasons arrive. A second delivery refreshes the list on the open dialog.
        viewModel.commentReportReasonLiveData.observe(lifecycleOwner) { liveData ->
            adapter.setList(liveData)
            show()
        }
        viewModel.getCommentReportReason()
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // selectPos stays -1 until the user taps a reason, so submitting without a choice only
            // shows a toast.
            if (adapter.selectPos == -1) {
                ToastUtils.showShort("请选择举报原因")
            } else {
                val reason = adapter.getItem(adapter.selectPos)
                // Sends the reason's itemValue with the comment's uuid, author id and text, then
                // closes without waiting for the result.
                viewModel.commentReport(reason.itemValue, discussInfo.uuid, discussInfo.commentManId, discussInfo.content)
                dismiss()
            }
        }
    }

    /**
     * removeObservers clears every observer this lifecycleOwner has on that LiveData. After
     * dismissal, a later reason update can no longer fill the adapter or call show() again.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.commentReportReasonLiveData.removeObservers(lifecycleOwner)
    }
}
