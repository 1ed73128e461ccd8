/*
 * A FrameLayout that switches between its first XML child, the content, and three overlay views it
 * inflates itself: loading, empty and not-logged-in. onFinishInflate calls build, which takes the
 * content child, inflates and wires the overlays, adds them, then shows content. All show methods
 * go through setStatus, which makes exactly one of the four views visible. The lateinit views
 * exist only after build, so calling a show or set method earlier throws
 * UninitializedPropertyAccessException.
 */
package com.fenvinia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.fenvinia.common.R
import com.fenvinia.common.util.AccountManger

/**
 * 用于显示Fragment和Activity内容页的不同状态
 */
class LoadDataLayout :
    FrameLayout {
    /**
     * Stays null when the layout has no XML child; setStatus then only toggles the overlays.
     */
    var contentView: View? = null
    lateinit var loadingView: View
    lateinit var emptyView: View
    lateinit var noLoginView: View
    lateinit var ivEmpty: ImageView
    lateinit var tvEmpty: TextView
    lateinit var tvRetry: TextView
    lateinit var tvLogin: TextView
    lateinit var ivLoading: ImageView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    constructor(context: Context) : this(context, null, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    ) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        build()
    }


    fun build() {
        // Read before the overlays are added, so index 0 is the XML child and not an overlay.
        if (childCount != 0) {
            contentView = getChildAt(0)
        }
        // With a null parent the root layout params in these files are dropped, and addView gives
        // each overlay FrameLayout's default match_parent size.
        loadingView = LayoutInflater.from(context).inflate(R.layout.widget_loading_view, null)
        emptyView = LayoutInflater.from(context).inflate(R.layout.widget_empty_view, null)
        noLoginView = LayoutInflater.from(context).inflate(R.layout.widget_login_view, null)
        ivEmpty = emptyView.findViewById(R.id.iv_empty)
        tvEmpty = emptyView.findViewById(R.id.tv_empty)
        tvRetry = emptyView.findViewById(R.id.tv_retry)
        tvLogin = noLoginView.findViewById(R.id.tv_login)
        ivLoading = loadingView.findViewById(R.id.iv_loading)

        // The fixed label is wrapped in u tags so HtmlCompat renders it underlined, like a link.
        tvLogin.text = HtmlCompat.fromHtml("<u>${"登录查看更多内容"}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvLogin.setOnClickListener {
            // When a user is already in memory this does nothing. The result is ignored, so the
            // layout stays in its not-logged-in state until the caller changes it.
            AccountManger.checkLogin(true)
        }
        // Overlays are added after the content, so they draw above it; visibility alone decides
        // which one shows.
        addView(loadingView)
        addView(emptyView)
        addView(noLoginView)
        // Starts in the content state with all three overlays hidden.
        showContent()
    }

    private fun setStatus(state: LoadingStatus) {
        when (state) {
            LoadingStatus.SHOW_CONTENT -> {
                contentView?.let { it.visibility = VISIBLE }
                loadingView.visibility =
                    GONE
                emptyView.visibility =
                    GONE
                noLoginView.visibility = GONE
            }
            LoadingStatus.LOADING -> {
                contentView?.let { it.visibility = GONE }
                loadingView.visibility =
                    VISIBLE
                emptyView.visibility =
                    GONE
                noLoginView.visibility = GONE
                // Every switch to LOADING builds a new drawable from the raw resource and replaces
                // the previous image.
                val loadApng = APNGDrawable(
                    ResourceStreamLoader(
                        context,
                        R.raw.ic_loading_animate_def
                    )
                )
                ivLoading.setImageDrawable(loadApng)
            }
            LoadingStatus.EMPTY -> {
                contentView?.let { it.visibility = GONE }
                loadingView.visibility =
                    GONE
                emptyView.visibility =
                    VISIBLE
                noLoginView.visibility = GONE
            }
            LoadingStatus.NO_LOGIN -> {
                contentView?.let { it.visibility = GONE }
                loadingView.visibility =
                    GONE
                emptyView.visibility =
                    GONE
                noLoginView.visibility = VISIBLE
            }
        }
    }

    fun showContent() {
        setStatus(LoadingStatus.SHOW_CONTENT)
    }

    fun showLoading() {
        setStatus(LoadingStatus.LOADING)
    }

    fun showEmpty() {
        setStatus(LoadingStatus.EMPTY)
    }

    /**
     * The text persists, so a later showEmpty() without text shows this same string.
     */
    fun showEmpty(emptyText: String) {
        tvEmpty.text = emptyText
        setStatus(LoadingStatus.EMPTY)
    }

    /**
     * Changes only the label; the current state and visibility stay as they are.
     */
    fun setEmptyText(emptyText: String) {
        tvEmpty.text = emptyText
    }

    /**
     * Expects a drawable resource id; the visible state is left unchanged.
     */
    fun setEmptyRes(emptyRes: Int) {
        ivEmpty.setImageResource(emptyRes)
    }

    fun showNoLogin() {
        setStatus(LoadingStatus.NO_LOGIN)
    }

    /**
     * Each value matches one branch in setStatus, which makes one view visible and hides the rest.
     */
    enum class LoadingStatus {
        SHOW_CONTENT, LOADING, EMPTY, NO_LOGIN
    }
}
