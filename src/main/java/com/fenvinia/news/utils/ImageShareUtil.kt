/*
 * Shows a bottom-sheet dialog with a preview of an image and buttons that share it through the
 * Umeng share SDK. A base64 string is first decoded into a Bitmap and then handed to shareImage.
 * That bitmap is shown with Glide and captured by each platform button's click handler. Each
 * button passes it to shareImageToUM, which builds an UMImage and sends it to one platform. One
 * listener object is used for every share and ignores all results.
 */
package com.fenvinia.news.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.fenvinia.news.R

object ImageShareUtil {
    /**
     * Every callback is empty, so start, success, error and cancel are not reported to the user or
     * the caller.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {}
        override fun onResult(platform: SHARE_MEDIA) {}
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {}
        override fun onCancel(platform: SHARE_MEDIA) {}
    }

    fun shareBase64(activity: Activity, base64Image: String?) {
        // Only the exact JPEG data-URI prefix is removed. Any other prefix stays in the string
        // given to the decoder. A null bitmap ends the call without a dialog.
        val bitmap = base64ToBitmap(base64Image?.replace("data:image/jpeg;base64,", "")) ?: return
        shareImage(activity, bitmap)
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image; nothing is shared then.
     */
    fun base64ToBitmap(base64Str: String?): Bitmap? {
        val bs = Base64.decode(base64Str, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
        return bitmap
    }

    fun shareImage(activity: Activity, bitmap: Bitmap) {
        val dialog = Dialog(activity, R.style.BottomDialog)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_image_share, null)
        dialog.setContentView(inflate)
        // Read after setContentView, because a view inflated with a null parent has no layout
        // params until it is attached.
        val dragParams = inflate.layoutParams as ViewGroup.MarginLayoutParams
        dragParams.width = activity.resources.displayMetrics.widthPixels // 屏幕宽
        inflate.layoutParams = dragParams
        // A Dialog created with a context has a window, so the non-null assertion relies on that.
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM) // 设置靠下

        val ab = window.attributes
        // 1.0 makes the dialog window fully opaque.
        ab.alpha = 1.0f
        window.attributes = ab
        dialog.findViewById<RelativeLayout>(R.id.btn_back).setOnClickListener { dialog.dismiss() }
        val imageView = dialog.findViewById<ImageView>(R.id.image)
        Glide.with(activity).load(bitmap).into(imageView)
        // The dialog stays open after a share button is tapped. Only btn_back dismisses it.
        dialog.findViewById<View>(R.id.ll_wx).setOnClickListener { shareImageToUM(activity, bitmap, SHARE_MEDIA.WEIXIN) }
        dialog.findViewById<View>(R.id.ll_pyq).setOnClickListener { shareImageToUM(activity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE) }
        dialog.findViewById<View>(R.id.ll_qq).setOnClickListener { shareImageToUM(activity, bitmap, SHARE_MEDIA.QQ) }
        dialog.findViewById<View>(R.id.ll_web).setOnClickListener { shareImageToUM(activity, bitmap, SHARE_MEDIA.QZONE) }
        dialog.findViewById<View>(R.id.ll_wb).setOnClickListener { shareImageToUM(activity, bitmap, SHARE_MEDIA.SINA) }
        dialog.show()
    }

    private fun shareImageToUM(activity: Activity, bitmap: Bitmap?, type: SHARE_MEDIA) {
        val image = UMImage(activity, bitmap)
        // The same bitmap serves as both the shared image and its thumbnail.
        image.setThumb(UMImage(activity, bitmap))
        ShareAction(activity)
                .withMedia(image)
                .setPlatform(type)
                .setCallback(umShareListener)
                .share()
    }
}
