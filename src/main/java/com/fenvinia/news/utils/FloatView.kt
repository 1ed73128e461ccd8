/*
 * A floating audio-player overlay that inflates its layout into itself and keeps references to the
 * cover, title, progress ring and control buttons for callers to fill and wire up. Nothing here
 * sets content or listeners on those views. Callers set them after construction.
 */
package com.fenvinia.news.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenvinia.news.R
import com.fenvinia.news.view.HollowCircleProgressBar

class FloatView(context: Context) : RelativeLayout(context) {
    lateinit var ivCover: ImageView
    lateinit var llRight: View
    lateinit var ivPause: ImageView
    lateinit var ivClose: ImageView
    lateinit var tvTitle: TextView
    lateinit var progress: HollowCircleProgressBar
    lateinit var ivAudioList: ImageView

    init {
        // With attachToRoot true, the layout's children are added under this RelativeLayout, which
        // is why the findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.audio_floating_window, this, true)
        // Sets a fixed id, so the overlay can be found or replaced by that id in its parent.
        id = R.id.floatView
        ivCover = findViewById(R.id.iv_icon)
        llRight = findViewById(R.id.ll_right)
        ivPause = findViewById(R.id.iv_pause)
        ivClose = findViewById(R.id.iv_close)
        tvTitle = findViewById(R.id.tv_title)
        progress = findViewById(R.id.progress)
        ivAudioList = findViewById(R.id.iv_audioList)
        findViewById<View>(R.id.ll_root)?.setOnClickListener {
        }
    }
}
