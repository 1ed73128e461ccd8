/*
 * Runs a barcode-scanning screen that reads codes either from the live camera, through
 * BarcodeCaptureManager, or from an image the user picks from the gallery. Every lifecycle,
 * permission and saved-state callback is forwarded to the capture manager. The gallery path runs
 * openGallery, then onActivityResult, then an ImageDecodeTask built with createDecoder, which
 * reports back through resultHandler. On message 1004 the decoded text and format are returned as
 * the activity result and the screen finishes; on 1003 a toast is shown. Button visibility depends
 * on flashlight support and the "onlyFromCamera" extra, and adjustButtonLayout then centers a lone
 * button.
 */
package com.syvonix.lib.applet.modules.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.barcode.camera.FlashlightSupport
import com.syvonix.lib.applet.modules.ext.enableDisplayCutout
import com.syvonix.lib.applet.modules.ext.isVisible as isViewShown
import com.google.zxing.DecodeHintType
import java.util.EnumMap

class CaptureActivity : BaseActivity() {

    private var capture: BarcodeCaptureManager? = null;
    /**
     * Torch state is tracked only here and flipped on each tap; it is never read back from the
     * scanner view.
     */
    private var flashlightOn = false

    /**
     * Built lazily on first use, which is in onActivityResult on the main thread, so its messages
     * run on that thread's looper.
     */
    private val resultHandler: Handler by lazy {
        Handler(Handler.Callback { msg ->
            if (isFinishing) {
                return@Callback true
            }
            when (msg.what) {
                // image decoded successfully
                1004 -> {
                    try {
                        // setResult has to happen before finish() or the caller never receives the
                        // result. A non-Result obj throws ClassCastException, which the catch
                        // below only logs.
                        sendResult(this, msg.obj as com.google.zxing.Result)
                        finish()
                        capture?.getCaptureResultHandler()?.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // image could not be decoded
                1003 -> {
                    Toast.makeText(this, R.string.fin_applet_scan_image_failed, Toast.LENGTH_SHORT).show()
                }
            }
            // Returning true marks every message as handled, including what values other than 1004
            // and 1003.
            true
        })
    }

    companion object {

        /**
         * Only sets RESULT_OK with "result" (the decoded text) and "scanType" (the format enum's
         * name). The caller must call finish() itself.
         */
        fun sendResult(activity: Activity, result: com.google.zxing.Result) {
            val intent = Intent()
            intent.putExtra("result", result.text)
            intent.putExtra("scanType", result.barcodeFormat.toString())
            activity.setResult(Activity.RESULT_OK, intent)
        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // This request code is the one onActivityResult matches.
        startActivityForResult(intent, 30030)
    }

    override fun initStatusBarStyle(): BaseActivity.StatusBarStyle = BaseActivity.StatusBarStyle.TRANSPARENT_FRONT_LIGHT

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. A null URI from data is still passed on to the decode task.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30030) {
                ImageDecodeTask(this, data?.data, createDecoder(), resultHandler).start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the cutout setting is in place before the window is set
        // up.
        enableDisplayCutout()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_barcode_capture)
        val backButton = findViewById<ImageView>(R.id.backIv) as ImageView
        backButton.setOnClickListener {
            onBackPressed()
        }
        if (FlashlightSupport.isSupported(this)) {
            val flashlightButton = findViewById<ImageView>(R.id.flashlightIv) as ImageView
            flashlightButton.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.flashlightIv).setOnClickListener {
                flashlightOn = !flashlightOn
                if (flashlightOn) findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).setTorchOn() else findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).setTorchOff()
            }
        }
        // The gallery button is shown unless the caller passes onlyFromCamera=true; a missing
        // extra counts as false.
        if (intent.getBooleanExtra("onlyFromCamera", false).not()) {
            val selectImageButton = findViewById<ImageView>(R.id.selectImageIv) as ImageView
            selectImageButton.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.selectImageIv).setOnClickListener {
                openGallery()
            }
        }
        // Must come after both visibility decisions, since it reads which buttons are shown.
        adjustButtonLayout()
        // The manager is initialized from the launching intent and any saved state, and only then
        // told to start scanning.
        capture = BarcodeCaptureManager(this, findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView) as DecoratedBarcodeView).apply {
            initialize(intent, savedInstanceState)
            startScanning()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the key first; the default handling runs only when it returns
        // false.
        return findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        capture?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    private fun createDecoder(): BarcodeDecoder {
        val barcodeScannerView = findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView)
        val decoderFactory = barcodeScannerView.decoderFactory
        val resultCollector = ResultPointCollector()
        // Only the result-point callback hint is set. The collector is linked back to the decoder
        // once the decoder exists.
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        hints[DecodeHintType.NEED_RESULT_POINT_CALLBACK] = resultCollector
        return decoderFactory.createDecoder(hints).apply {
            resultCollector.setDecoder(this)
        }
    }

    // Centers the only visible button when just one of them is shown
    private fun adjustButtonLayout() {
        // When both buttons are visible, the side-by-side rules from the layout stay as they are.
        if (findViewById<ImageView>(R.id.flashlightIv).isViewShown()
            && findViewById<ImageView>(R.id.selectImageIv).isViewShown()) {
            return
        }
        if (findViewById<ImageView>(R.id.flashlightIv).isViewShown()) {
            val lp = findViewById<ImageView>(R.id.flashlightIv).layoutParams as RelativeLayout.LayoutParams
            // Drops the rule that anchors this button to its hidden neighbour, so centering is not
            // combined with that anchor.
            lp.removeRule(RelativeLayout.START_OF)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            findViewById<ImageView>(R.id.flashlightIv).layoutParams = lp
        }
        if (findViewById<ImageView>(R.id.selectImageIv).isViewShown()) {
            val lp = findViewById<ImageView>(R.id.selectImageIv).layoutParams as RelativeLayout.LayoutParams
            lp.removeRule(RelativeLayout.END_OF)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            findViewById<ImageView>(R.id.selectImageIv).layoutParams = lp
        }
    }

}
