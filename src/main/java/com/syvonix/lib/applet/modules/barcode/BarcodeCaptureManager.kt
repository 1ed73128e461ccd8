package com.syvonix.lib.applet.modules.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.zxing.DecodeHintType
import com.google.zxing.Result

/**
 * Runs the camera scan of [CaptureActivity]: asks for the camera permission, follows the screen's
 * life cycle, and answers the first code the camera finds as the screen's result.
 */
class BarcodeCaptureManager(private val activity: Activity, private val barcodeView: DecoratedBarcodeView) {

    private val captureResultHandler = CaptureResultHandler()
    private var decoder: BarcodeDecoder? = null

    /** Takes the camera's decode results on the main thread until released. */
    inner class CaptureResultHandler : Handler(Looper.getMainLooper()) {
        private var released = false

        fun release() {
            released = true
            removeCallbacksAndMessages(null)
        }

        override fun handleMessage(msg: Message) {
            if (released || activity.isFinishing) return
            CaptureActivity.sendResult(activity, msg.obj as Result)
            activity.finish()
            release()
        }
    }

    fun getCaptureResultHandler(): CaptureResultHandler = captureResultHandler

    /** The scan decodes every format zxing reads; the screen's intent carries no scan options for it. */
    fun initialize(intent: Intent, savedInstanceState: Bundle?) {
        decoder = barcodeView.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>())
    }

    fun startScanning() {
        decoder?.let { barcodeView.decodeSingle(it, captureResultHandler) }
    }

    fun onResume() {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume()
        } else {
            activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    fun onPause() {
        barcodeView.pause()
    }

    fun onDestroy() {
        captureResultHandler.release()
    }

    /** Nothing to keep: the scan starts again when the screen comes back. */
    fun onSaveInstanceState(outState: Bundle) {}

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA) return
        // Without the camera there is nothing to scan: the screen closes as cancelled.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) barcodeView.resume() else activity.finish()
    }

    companion object {
        private const val REQUEST_CAMERA = 30031
    }
}
