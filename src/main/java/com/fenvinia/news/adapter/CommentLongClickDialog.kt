/*
 * Shows a bottom sheet that opens as soon as it is constructed and offers three actions on one
 * comment. Report hands the comment to a new CommentReportDialog and closes this sheet. Copy puts
 * the comment text on the clipboard and closes the sheet. Reply opens the comment input only for a
 * logged-in user.
 */
package com.fenvinia.news.adapter

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.network.entity.DiscussInfo
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.CommentUtils
import com.fenvinia.news.viewmodel.CompoDetailViewModel

/**
 * 评论长按
 */
class CommentLongClickDialog(
    val contxt: Context,
    val discussInfo: DiscussInfo,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CompoDetailViewModel,
    val newsModel: NewsModel,
) : Dialog(contxt, R.style.BottomDialog) {

    init {
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_comment_long_click)
        // The window's attributes are copied, widened to the screen width and written back. The
        // new width only takes effect once they are reassigned.
        val lp = window!!.attributes
        lp.width = context.resources.displayMetrics.widthPixels
        lp.alpha = 1f
        window!!.attributes = lp
        findViewById<View>(R.id.ll_report).setOnClickListener {
            // CommentReportDialog shows itself once its reasons load, so it is only constructed
            // here before this sheet closes.
            CommentReportDialog(context, discussInfo, lifecycleOwner, viewModel, newsModel)
            dismiss()
        }
        findViewById<View>(R.id.ll_copy).setOnClickListener {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("text", discussInfo.content))
            dismiss()
            ToastUtils.showShort("已复制链接到剪贴板")
        }
        findViewById<View>(R.id.lL_replay).setOnClickListener {
            // The reply prefills "回复 @name" and targets the comment's uuid. Unlike the other two
            // actions, this one leaves the sheet open.
            if (AccountManger.checkLogin(true)) {
                CommentUtils.ITEM.showInput(context, viewModel, discussInfo.uuid, newsModel, "回复 @${discussInfo.commentmanname}")
            }
        }
        // Showing at the end of init means callers only construct the dialog, after every click
        // listener is set.
        show()
    }

}
