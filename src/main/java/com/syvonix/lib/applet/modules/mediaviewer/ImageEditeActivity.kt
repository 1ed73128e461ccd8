/*
 * Screen that loads an image file named in the launching intent and lets the user crop and rotate
 * it in a clip view before returning it to the caller. In fixed crop mode it opens directly in the
 * editor with the requested aspect ratio. Otherwise it first shows a preview and switches to the
 * editor on request. The result is written as a JPEG into the given cache directory, and its paths
 * and size go back through setResult. The isClipEdited flag decides whether the final save takes
 * the clipped bitmap or the original.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.enableDisplayCutout
import com.syvonix.lib.applet.modules.ext.hideStatusBar
import com.syvonix.lib.applet.modules.ext.ignoreNull
import com.syvonix.lib.applet.modules.ext.showStatusBar
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.hashed
import com.syvonix.lib.applet.utils.writeBitmap
import com.syvonix.lib.applet.widget.PictureClipPreview
import com.syvonix.lib.applet.widget.PictureClipView
import java.io.File

class ImageEditeActivity : BaseActivity() {

    /**
     * Set only when a free-mode crop is confirmed with ivDone. From then on, tvDone saves a fresh
     * clip and ivEdit no longer reloads the original bitmap into the clip view.
     */
    private var isClipEdited: Boolean = false
    private lateinit var imageClip: PictureClipView
    private lateinit var ivCancel: View
    private lateinit var ivReset: ImageView
    private lateinit var ivRotate: View
    private lateinit var ivDone: View
    private lateinit var llImageShow: View
    private lateinit var ivImageShow: PictureClipPreview
    private lateinit var tvCancel: View
    private lateinit var ivEdit: View
    private lateinit var tvDone: View
    private lateinit var llImageEdit: View

    companion object {
        private const val TAG = "ImageEditeActivity"
        const val EXTRA_IMG_FILE_CACHE_DIR = "imgFileCacheDir"
        const val EXTRA_IMG_EDITE_MODE = "imgEditeMode"
        const val EXTRA_FILE_PATH = "filePath"
        const val EXTRA_IMG_CROP_SCALE = "imgCropScale"

        const val EXTRA_TEMP_FILE_PATH = "tempFilePath"
        const val EXTRA_FILE_ABSOLUTE_PATH = "absolutePath"
        const val EXTRA_IMAGE_WITH = "imageWith"
        const val EXTRA_IMAGE_HEIGHT = "imageHeight"

        const val EDITE_MODE_FIXED_CROP = "fixedCrop"
        const val EDITE_MODE_UNFIXED_CROP = "unFixedCrop"

        const val EDITE_FIXED_SIZE_16X9 = "16:9"
        const val EDITE_FIXED_SIZE_9X16 = "9:16"
        const val EDITE_FIXED_SIZE_4X3 = "4:3"
        const val EDITE_FIXED_SIZE_3X4 = "3:4"
        const val EDITE_FIXED_SIZE_5X4 = "5:4"
        const val EDITE_FIXED_SIZE_4X5 = "4:5"
        const val EDITE_FIXED_SIZE_1X1 = "1:1"

        /**
         * These are the ratio strings matched in initData. Any other value sets no fixed aspect
         * ratio on the clip view.
         */
        val supportFixedSize = listOf(
                EDITE_FIXED_SIZE_16X9,
                EDITE_FIXED_SIZE_9X16,
                EDITE_FIXED_SIZE_4X3,
                EDITE_FIXED_SIZE_3X4,
                EDITE_FIXED_SIZE_5X4,
                EDITE_FIXED_SIZE_4X5,
                EDITE_FIXED_SIZE_1X1
        )
    }

    /**
     * Restores the status bar hidden in configStatusBar before leaving. If the fragment manager is
     * already destroyed, the back press is ignored.
     */
    override fun onBackPressed() {
        showStatusBar()
        if (supportFragmentManager.isDestroyed) return
        super.onBackPressed()
    }

    override fun initStatusBarStyle() = StatusBarStyle.DEFAULT

    /**
     * initView must run before initData, because initData uses the lateinit views and touching
     * them earlier throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_image_edite)
        configStatusBar()
        initView()
        initData()
    }

    private fun initView() {
        llImageShow = findViewById(R.id.ll_image_show)
        ivImageShow = findViewById(R.id.iv_image_show)

        tvCancel = findViewById(R.id.tv_cancel)
        ivEdit = findViewById(R.id.iv_edit)
        tvDone = findViewById(R.id.tv_done)

        llImageEdit = findViewById(R.id.ll_image_edit)
        imageClip = findViewById(R.id.image_clip)
        ivReset = findViewById(R.id.iv_reset)
        ivRotate = findViewById(R.id.iv_rotate)
        ivCancel = findViewById(R.id.iv_cancel)
        ivDone = findViewById(R.id.iv_done)

        // ivReset's selected state means there is something to undo. Rotating or touching the clip
        // view sets it, and resetting clears it.
        ivReset.setOnClickListener {
            imageClip.restore()
            ivReset.isSelected = false
        }
        ivRotate.setOnClickListener {
            imageClip.rotate()
            ivReset.isSelected = true
        }
        // Returning false leaves the touch for the clip view to handle. This listener only flags
        // that a reset is possible.
        imageClip.setOnTouchListener { _, _ ->
            ivReset.isSelected = true
            false
        }
    }

    private fun configStatusBar() {
        enableDisplayCutout()
        // The translucent status flag together with the cutout setting lets the content draw
        // behind the status bar area, which is then hidden.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        hideStatusBar()
    }

    private fun initData() {
        val filePath: String = intent.getStringExtra(EXTRA_FILE_PATH) ?: ""
        val imageCacheDir: String = intent.getStringExtra(EXTRA_IMG_FILE_CACHE_DIR) ?: ""
        val appId = intent.getAppId().ignoreNull()
        val imgEditeMode = intent.getStringExtra(EXTRA_IMG_EDITE_MODE) ?: ""
        val isFixedCropMode = EDITE_MODE_FIXED_CROP == imgEditeMode
        val imgCropScale = intent.getStringExtra(EXTRA_IMG_CROP_SCALE) ?: ""
        // If any required extra is missing, no button listeners are attached, so only the back
        // press can leave the screen.
        if (filePath.isEmpty() || appId.isEmpty() || imageCacheDir.isEmpty()) return

        val orgBitmap = BitmapFactory.decodeFile(filePath)
        // decodeFile gives null for a missing or undecodable file, which leads to the same silent
        // early return.
        if (orgBitmap == null) return
        if (isFixedCropMode) {
            llImageShow.visibility = View.GONE
            llImageEdit.visibility = View.VISIBLE
            imageClip.setBitmapResource(orgBitmap)
            // For example, "4:3" calls setFixedCropAspectRatio(4, 3). A string not listed here
            // matches no branch.
            when (imgCropScale) {
                EDITE_FIXED_SIZE_1X1 -> imageClip.setFixedCropAspectRatio(1, 1)
                EDITE_FIXED_SIZE_3X4 -> imageClip.setFixedCropAspectRatio(3, 4)
                EDITE_FIXED_SIZE_4X3 -> imageClip.setFixedCropAspectRatio(4, 3)
                EDITE_FIXED_SIZE_4X5 -> imageClip.setFixedCropAspectRatio(4, 5)
                EDITE_FIXED_SIZE_5X4 -> imageClip.setFixedCropAspectRatio(5, 4)
                EDITE_FIXED_SIZE_16X9 -> imageClip.setFixedCropAspectRatio(16, 9)
                EDITE_FIXED_SIZE_9X16 -> imageClip.setFixedCropAspectRatio(9, 16)
            }
        } else {
            ivImageShow.setBitmapResource(orgBitmap)
        }


        // After a confirmed crop, the clip view is not reloaded, so re-entering the editor
        // continues from the previous edit.
        ivEdit.setOnClickListener {
            llImageShow.visibility = View.GONE
            llImageEdit.visibility = View.VISIBLE
            if (!isClipEdited) {
                imageClip.setBitmapResource(orgBitmap)
            }
        }

        tvCancel.setOnClickListener {
            cancelEdite()
        }

        // In fixed mode, cancelling the editor cancels the whole screen. In free mode it returns
        // to the preview, and the clip view and reset button are restored.
        ivCancel.setOnClickListener {
            ivImageShow.refreshBitmap()
            if (isFixedCropMode) {
                cancelEdite()
            } else {
                llImageShow.visibility = View.VISIBLE
                llImageEdit.visibility = View.GONE
                ivReset.isSelected = false
                imageClip.restore()
            }
        }

        // Fixed mode saves and finishes at once. Free mode only shows the clip in the preview and
        // records that a crop was confirmed.
        ivDone.setOnClickListener {
            val clipMbp = imageClip.clipBitmap()
            if (isFixedCropMode) {
                saveAndSendBitmap(clipMbp, imageCacheDir)
            } else {
                llImageShow.visibility = View.VISIBLE
                llImageEdit.visibility = View.GONE
                ivImageShow.setBitmapResource(clipMbp)
                isClipEdited = true
            }
        }

        // With a confirmed crop, the image is clipped again from imageClip. Otherwise the decoded
        // original is saved unchanged.
        tvDone.setOnClickListener {
            if (isClipEdited) {
                val clipMbp = imageClip.clipBitmap()
                saveAndSendBitmap(clipMbp, imageCacheDir)
            } else {
                saveAndSendBitmap(orgBitmap, imageCacheDir)
            }
        }
    }

    private fun getFileName(): String {
        // Produces "tmp_" plus the hash of "editImage" followed by the current milliseconds, with
        // ".jpg" at the end, so calls made at different milliseconds get different names.
        return "tmp_${("editImage" + System.currentTimeMillis()).hashed()}.jpg"
    }

    private fun saveAndSendBitmap(clipMbp: Bitmap?, imageCacheDir: String) {
        try {
            val intent = Intent()
            val fileName = getFileName()
            val file = File(imageCacheDir, fileName)
            file.writeBitmap(clipMbp, Bitmap.CompressFormat.JPEG, 100)
            intent.putExtra(EXTRA_TEMP_FILE_PATH, "finfile://${fileName}")
            intent.putExtra(EXTRA_FILE_ABSOLUTE_PATH,"${file.absolutePath}")
            intent.putExtra(EXTRA_IMAGE_WITH, clipMbp?.width ?: 0)
            intent.putExtra(EXTRA_IMAGE_HEIGHT, clipMbp?.height ?: 0)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            FLog.e(TAG, "saveBitmap error", e)
            tvCancel.performClick()
        }
    }

    private fun cancelEdite() {
        // Cancellation always returns an empty intent with RESULT_CANCELED, so the caller receives
        // no file data.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }
}
