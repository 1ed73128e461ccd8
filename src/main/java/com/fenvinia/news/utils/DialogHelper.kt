/*
 * Both helpers build platform AlertDialogs. getTwoButtonDialog returns the dialog without showing
 * it, while showSaveImageDialog builds through it and shows it at once.
 */
package com.fenvinia.news.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.fenvinia.common.util.ImageLoadUtile

/**
 * Small confirmation dialogs shared by several screens.
 */
object DialogHelper {

    /**
     * A dialog with a title, a message and two buttons; [confirm] runs on the right button,
     * [cancel] (if any) on the left one. The caller shows it.
     */
    @JvmStatic
    fun getTwoButtonDialog(
        context: Context,
        title: String?,
        content: String?,
        leftText: String? = null,
        rightText: String? = null,
        cancel: (() -> Unit)? = null,
        confirm: () -> Unit
    ): Dialog {
        // A null leftText or rightText falls back to fixed default labels. Both buttons dismiss
        // the dialog before running their action. The Kotlin default arguments are not visible
        // from Java, which must pass every argument.
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setNegativeButton(leftText ?: "取消") { dialog, _ ->
                dialog.dismiss()
                cancel?.invoke()
            }
            .setPositiveButton(rightText ?: "确定") { dialog, _ ->
                dialog.dismiss()
                confirm()
            }
            .create()
    }

    /**
     * Asks whether to save the long-pressed image at [url] and downloads it when confirmed.
     */
    fun showSaveImageDialog(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        // A null title gives a message-only dialog. No cancel action is given, so the left button
        // only closes the dialog and nothing is downloaded.
        getTwoButtonDialog(context, null, "保存图片到相册？") {
            ImageLoadUtile.download(context, url)
        }.show()
    }
}
