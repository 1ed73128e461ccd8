/*
 * Shows swipeable pictures and videos from the "mediaData" parcelable list, starting at "index".
 * Each page is built when the pager asks for it, and removed when it leaves: a picture is loaded
 * by Glide, and a video gets a VideoView with media controls. An empty or missing list closes the
 * screen at once.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The applet's viewer of pictures and videos (previewImage, previewMedia): the list comes in the
 * intent ("mediaData"), opened at "index"; the user swipes between them and taps a picture to leave.
 */
class MediaViewerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val list: List<MediaViewerData> = intent.getParcelableArrayListExtra<MediaViewerData>("mediaData") ?: emptyList()
        // Without this, the coerceIn below would get an empty range (0 to -1) and throw.
        if (list.isEmpty()) {
            finish()
            return
        }
        val pager = ViewPager(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = MediaAdapter(list)
        // Out-of-range indexes are clamped: index 5 with three items opens the third, and -1 opens
        // the first.
        pager.currentItem = intent.getIntExtra("index", 0).coerceIn(0, list.size - 1)
        setContentView(pager)
    }

    /**
     * Inner, so a tap on a picture can call the activity's finish.
     */
    private inner class MediaAdapter(private val items: List<MediaViewerData>) : PagerAdapter() {

        override fun getCount(): Int = items.size

        /**
         * Identity works because instantiateItem returns the page view itself as the key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position]
            // Any item whose isImage flag is not set is treated as a video, whatever its type
            // number.
            val view: View = if (item.isImage) {
                ImageView(container.context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { finish() }
                    // Glide is tied to this ImageView, and the picture is fitted whole inside the
                    // page.
                    Glide.with(this).load(item.url).into(this)
                }
            } else {
                // The video is wrapped in a frame so it can be centred at its natural height
                // inside a full-page container.
                FrameLayout(container.context).apply {
                    val video = VideoView(context)
                    video.setVideoURI(Uri.parse(item.url))
                    video.setMediaController(MediaController(context))
                    addView(video, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.Gravity.CENTER))
                }
            }
            // Every page fills the pager, and destroyItem removes the same view again.
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
