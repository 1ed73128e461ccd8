package com.syvonix.lib.applet.modules.barcode

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.zxing.PlanarYUVLuminanceSource

/**
 * The camera preview of the scan screen: shows the back camera, decodes its preview frames one at
 * a time off the main thread until a code is found, and sends that Result to the handler given to
 * [decodeSingle].
 */
class DecoratedBarcodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    SurfaceHolder.Callback, Camera.PreviewCallback {

    val decoderFactory = DecoderFactory()
    private var camera: Camera? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var decoder: BarcodeDecoder? = null
    private var resultHandler: Handler? = null

    init {
        addView(SurfaceView(context).apply { holder.addCallback(this@DecoratedBarcodeView) })
    }

    fun decodeSingle(decoder: BarcodeDecoder, resultHandler: Handler) {
        this.decoder = decoder
        this.resultHandler = resultHandler
        camera?.setOneShotPreviewCallback(this)
    }

    fun resume() {
        if (camera == null) camera = Camera.open()
        surfaceHolder?.let { startPreview(it) }
    }

    fun pause() {
        camera?.apply { setPreviewCallback(null); stopPreview(); release() }
        camera = null
    }

    private fun startPreview(holder: SurfaceHolder) {
        camera?.apply {
            setPreviewDisplay(holder)
            startPreview()
            if (decoder != null) setOneShotPreviewCallback(this@DecoratedBarcodeView)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        startPreview(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        camera?.stopPreview()
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        val decoder = decoder ?: return
        Thread {
            val result = decoder.decode(PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))
            // No code in this frame: ask for the next one.
            if (result != null) resultHandler?.obtainMessage(0, result)?.sendToTarget()
            else post { this.camera?.setOneShotPreviewCallback(this) }
        }.start()
    }

    fun setTorchOn() = setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)

    fun setTorchOff() = setFlashMode(Camera.Parameters.FLASH_MODE_OFF)

    private fun setFlashMode(mode: String) {
        camera?.apply { parameters = parameters.apply { flashMode = mode } }
    }

    /** The camera and focus keys are taken while scanning, so they don't open the camera app. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS
}
