/*
 * Shows a full-screen sharing sheet for an applet, built from a screenshot, the applet's title and
 * description, and a QR code encoded from the share URL. onCreate fills the list of share targets
 * before the views are bound. Picking a target, or pressing cancel, sends the choice to the
 * callback (null for cancel) and then closes the dialog. A main-thread coroutine scope renders the
 * QR code on the IO dispatcher, and dismiss cancels that scope. The download button turns the
 * screenshot area into a JPEG and adds it to the device gallery once storage permission is
 * granted.
 */
package com.syvonix.mop.share.ui.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.mop.share.R
import com.syvonix.mop.share.model.ShareAppletType
import com.syvonix.mop.share.ui.adapter.ShareAppletRvAdapter

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareAppletDialog(
    private val activity: Activity,
    private val screenshot: Bitmap,
    private val appInfo: FinAppInfo,
    private val shareUrl: String,
    private val callback: (ShareAppletType?) -> Unit
) : Dialog(activity, R.style.FinAppletTheme_ShareAppletDialog), ShareAppletRvAdapter.Callback {
    /**
     * initData fills this list and initView then attaches the adapter, which was built around this
     * same list instance.
     */
    private val shareTypeList = arrayListOf<ShareAppletType>()
    private val shareTypeRvAdapter = ShareAppletRvAdapter(shareTypeList, this)

    /**
     * The scope has its own Job, so dismiss can cancel pending QR work without affecting anything
     * else. Launched blocks run on the main thread unless they pick another dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_dialog_share_applet)
        // Back presses and outside taps cannot close the dialog, so it only closes through the
        // selection or cancel paths, and both of those invoke the callback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // This must run before initView so the adapter sees the complete list when it is attached.
        initData()
        initView()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            // In landscape, the status and navigation bars are hidden and the content is laid out
            // as if they were absent.
            if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decorView.apply {
                    systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }
            }

            // 设置刘海屏显示区域
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 on, the short-edges mode lets the content extend into a display
                // cutout.
                attributes = attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    /**
     * The adapter calls this method. cancel() closes the dialog, which goes through dismiss and so
     * also cancels the scope.
     */
    override fun onShareAppletTypeSelected(shareAppletType: ShareAppletType) {
        callback.invoke(shareAppletType)
        cancel()
    }

    /**
     * LINK is always offered. The two chat types come first, and only when checkWeChatEnable
     * returns true, so the order is friend, moment, link.
     */
    private fun initData() {
        if (checkWeChatEnable()) {
            shareTypeList.add(ShareAppletType.WECHAT_FRIEND)
            shareTypeList.add(ShareAppletType.WECHAT_MOMENT)
        }
        shareTypeList.add(ShareAppletType.LINK)
    }

    override fun dismiss() {
        // withContext(Main) checks for cancellation, so an encode that finishes after dismissal
        // does not touch the views.
        scope.cancel()
        super.dismiss()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivScreenshot).setImageBitmap(screenshot)
        scope.launch(Dispatchers.IO) {
            // The QR bitmap is encoded at ten times the dimension. If the dimension resolves to
            // 100 px, the bitmap is 1000×1000 px and the ImageView scales it down. A null result
            // leaves ivQrcode unchanged.
            val qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(
                shareUrl,
                context.resources.getDimensionPixelSize(R.dimen.share_applet_qrcode_size) * 10
            )
            withContext(Dispatchers.Main) {
                qrCodeBitmap?.let {
                    findViewById<ImageView>(R.id.ivQrcode).setImageBitmap(qrCodeBitmap)
                }
            }
        }
        findViewById<TextView>(R.id.tvTitle).text = appInfo.appTitle
        findViewById<TextView>(R.id.tvDesc).text = appInfo.appDescription
        findViewById<RecyclerView>(R.id.rvShareType).also {
            it.adapter = shareTypeRvAdapter
        }
        findViewById<View>(R.id.ivDownload).setOnClickListener {
            saveToAlbum()
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            callback.invoke(null)
            cancel()
        }
    }

    /**
     * Returns true only if the SDK class loads and the named package is installed. A missing class
     * or package throws, and the catch turns either case into false.
     */
    private fun checkWeChatEnable(): Boolean {
        return try {
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI")
            context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun saveToAlbum() {
        try {
            activity.askForPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).onDenied {

            }.onGranted {
                // The download icon is hidden while drawing, so it does not appear in the saved
                // image, and is shown again at the end.
                val shareLayout = findViewById<View>(R.id.rlScreenshot)
                val downloadIcon = findViewById<View>(R.id.ivDownload)
                downloadIcon.visibility = View.GONE
                // RGB_565 has no alpha channel, and JPEG stores none, so transparent areas come
                // out as black. The size comes from the last measure pass.
                val shareBitmap =
                    Bitmap.createBitmap(shareLayout.measuredWidth, shareLayout.measuredHeight, Bitmap.Config.RGB_565)
                shareLayout.draw(Canvas(shareBitmap))

                val saveDir = context.externalCacheDir
                val imageName = "IMG_${System.currentTimeMillis()}.jpg"
                val imageFile = File(saveDir, imageName)
                val outputStream = FileOutputStream(imageFile)
                val compressResult = shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()

                if (compressResult) {
                    // insertImage reads the cached file into the gallery, which is why the cache
                    // copy can be deleted right afterwards.
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver,
                        imageFile.absolutePath,
                        imageFile.name, null
                    )
                    imageFile.delete()
                    Toast.makeText(
                        context,
                        context.getString(R.string.fin_share_save_img_success_to_album),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.fin_share_save_img_fail_to_album),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                downloadIcon.visibility = View.VISIBLE
            }.go()
        } catch (e: Exception) {
            // An exception caught here produces the same failure toast as a failed compress.
            e.printStackTrace()
            Toast.makeText(
                context,
                context.getString(R.string.fin_share_save_img_fail_to_album),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
