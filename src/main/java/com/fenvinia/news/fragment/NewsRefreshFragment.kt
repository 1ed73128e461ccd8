/*
 * Shows a paged news list in a RecyclerView and, on the home column, runs a floating mini player
 * (binding.videoplayer) that takes over a list video when it scrolls away. A row's player that is
 * playing or paused (Jzvd states 5 and 6) is handed to the mini window when it is detached or less
 * than 20% visible. The mini window starts the same URL from the saved position. Playback goes
 * back to the row when the row is at least 80% visible after scrolling stops, or when the mini
 * window is tapped. The shared state is miniWindowUrl, miniWindowPosition,
 * miniWindowSourcePosition, MiniWindowHolder.isActive and the global Jzvd.CURRENT_JZVD. Scroll
 * callbacks drive all of it, and onPause, the close button, playback completion and onDestroyView
 * tear it down.
 */
package com.fenvinia.news.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.lorronex.media.JZMediaAliyun
import com.lorronex.view.GrayConsole
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.common.base.Constant
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.EventFactory
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.databinding.FragmentNewsRefreshListBinding
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AppThemeManager
import com.fenvinia.news.utils.AutoPlayUtils
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.MiniWindowHolder
import com.fenvinia.news.view.NoControlPlayVideo
import com.fenvinia.news.view.PlayVideo
import com.fenvinia.news.view.videobanner.banner.manager.VideoBannerController
import com.fenvinia.news.viewmodel.ColumnViewModel

import org.greenrobot.eventbus.EventBus

class NewsRefreshFragment : BaseRecyclerViewFragment<FragmentNewsRefreshListBinding, ColumnViewModel>() {

    /**
     * Read from the "isHomeList" argument; only gates the go-top events and the scroll-offset
     * tracking below.
     */
    var isHomeList: Boolean = false
    /**
     * Only written in onScrolled, and only while isHomeList is true, so on other lists it stays
     * false.
     */
    var isNeedShowGoTop: Boolean = false
    /**
     * Filled from the "isHomeColumn" argument, not from a key of its own name; it gates the mini
     * window, banner video, grey mode and the home-list request.
     */
    var isFirstPage: Boolean = false

    /**
     * layoutmanager
     */
    var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * 栏目数据
     */
    var mNewsColumnModel: NewsColumnModel? = null

    /**
     * URL currently loaded into the mini player; null when the mini window is hidden.
     */
    private var miniWindowUrl: String? = null
    /**
     * Playback position in milliseconds to seek to when the mini player is (re)started; reset to 0
     * on hide.
     */
    private var miniWindowPosition: Long = 0L
    /**
     * Adapter position of the row the mini video came from; -1 means none, and restore and
     * back-to-source both do nothing then.
     */
    private var miniWindowSourcePosition: Int = -1

    /**
     * Arguments are read before anything else, because the isFirstPage check further down in this
     * method decides whether the mini player is set up.
     */
    override fun initAdapter() {   //adapter设置
        if (arguments != null) {
            isFirstPage = requireArguments().getBoolean("isHomeColumn")
            isHomeList = requireArguments().getBoolean("isHomeList")
            // The nullable cast means a missing "param" leaves the column null rather than
            // throwing.
            mNewsColumnModel = requireArguments().getSerializable("param") as NewsColumnModel?
        }
        mAdapter = NewsListItemAdapter(ArrayList())
        // 点击状态
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val model = adapter.data[position] as NewsModel
            // Rows of item type 52 or 58 ignore taps entirely.
            if (model.itemType != 52 && model.itemType != 58) {
                if (model.type == Constant.Type.SHOT) {
                    // Shot items switch the main screen to tab index 2 through an event instead of
                    // opening a detail screen.
                    EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(2))
                } else {
                    if (model.type == Constant.Type.VIDEO || model.type == Constant.Type.LIVE) {
                    }
                    DetailUtils.getDetailActivityIntent(activity, model)
                    // Rebinds the tapped row after the detail screen is requested.
                    mAdapter?.notifyItemChanged(position)
                }
            }
        }

        rvContent?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Do nothing
            }

            // Decides what happens to a row's video when the row leaves the screen: release it,
            // ignore it, or move it into the mini window.
            override fun onChildViewDetachedFromWindow(view: View) {
                // 1. 首页迷你窗口激活时完全委托给迷你窗口，列表侧不干预
                if (isFirstPage && MiniWindowHolder.isActive) return
                val jzvd = findItemPlayer(view) ?: return
                // Players that may not use the mini window are released only when they are the
                // current player and not fullscreen; for example, a NoControlPlayVideo scrolling
                // off releases everything.
                if (!shouldUseMiniWindow(jzvd)) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD == jzvd && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos()
                    }
                    return
                }

                // 2. 关键判断：当前播放器是不是 list 控制的视频

                if (Jzvd.CURRENT_JZVD == null) return
                if (jzvd.jzDataSource == null) return

                // 如果滑出的 view 的 url 和 list 正在播放的 url 不一样 → 忽略
                if (!jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                    return
                }

                // 3. 如果 CURRENT_JZVD 是全屏，不处理
                if (Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD.screen == 1) return

                // 4. 正式进入迷你窗判断
                val state = Jzvd.CURRENT_JZVD.state
                // 只有播放中或暂停时才让视频跟随显示在迷你窗口
                if (isFirstPage &&
                    (state == 5 || state == 6)
                ) {
                    // The position can be -1 for a row being removed; showMiniWindow then keeps
                    // the previously stored source position.
                    val position = rvContent?.getChildAdapterPosition(view) ?: -1
                    showMiniWindow(Jzvd.CURRENT_JZVD, position)
                } else {
                    // 其他状态在迷你窗口未激活时直接释放
                    if (!MiniWindowHolder.isActive) Jzvd.releaseAllVideos()
                }
            }
        })

        rvContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Image loading is paused only while the finger drags, and resumes for
                    // settling and idle.
                    Glide.with(this@NewsRefreshFragment).pauseRequests()
                } else {
                    Glide.with(this@NewsRefreshFragment).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFirstPage) {
                        // Runs before autoplay, so if the mini video is handed back to its row
                        // here, isActive is already false and the autoplay check below is allowed
                        // to run.
                        checkMiniWindowOnIdle()
                    }
                    // 当迷你窗口仍然占用播放器时，列表侧不再尝试自动播放
                    if (!(isFirstPage && MiniWindowHolder.isActive)) {
                        // The non-null casts throw if setRecyclerLayoutManager has not run yet.
                        AutoPlayUtils.onScrollPlayVideo(
                            recyclerView,
                            R.id.videoplayer,
                            (mLinearLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                            (mLinearLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        )
                    }
                    // A stop or move event is posted on every scroll state change, whatever the
                    // list type.
                    EventBus.getDefault().post(EventFactory.getEventFactory().scrollStop)
                } else {
                    EventBus.getDefault().post(EventFactory.getEventFactory().scrollMove)
                }

            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)
                // Only non-home lists release videos on vertical scrolling, passing the visible
                // range and a 0.2f threshold.
                if (dy != 0 && !isFirstPage) {
                    AutoPlayUtils.onScrollReleaseAllVideos(
                        mLinearLayoutManager!!.findFirstVisibleItemPosition(),
                        mLinearLayoutManager!!.findLastVisibleItemPosition(), 0.2f
                    )
                }
                if (isHomeList) {
                    // The offset is in pixels; for example, 150 sets the flag and 100 clears it.
                    if (getScrollYDistance(recyclerView) > 100) {
                        isNeedShowGoTop = true
                    } else {
                        isNeedShowGoTop = false
                    }
                }
                if (isFirstPage) {
                    // Home only: re-evaluated on every scroll step, so the hand-off happens as
                    // soon as visibility drops below 20%.
                    checkMiniWindowOnScroll()
                }

            }

            // True only when the full height is visible; a 300 px view with a 250 px visible rect
            // gives false. A null view throws.
            private fun isShowAll(view: View?): Boolean {
                val rect = Rect()
                val isVisible = view!!.getGlobalVisibleRect(rect)
                return isVisible && rect.bottom - rect.top >= view.height
            }

            // With 30 items, lastVisible 20 gives true (20 >= 20) and 19 gives false. An empty
            // list gives -1 >= -10, so it also counts as near the bottom.
            private fun isNearBottom(): Boolean {
                val recyclerView = rvContent
                val lm = if (recyclerView?.layoutManager is LinearLayoutManager) {
                    recyclerView.layoutManager as LinearLayoutManager
                } else {
                    return false
                }
                val total = lm.itemCount
                val lastVisible = lm.findLastVisibleItemPosition()
                // 在底部 10 条内视为接近底部
                return lastVisible >= total - 10
            }

            // Both views must be at least partly on screen; the result is true when the child's
            // center line lies above the parent's center line.
            private fun isViewVerticallyCenteredInParent(childView: View, parentView: View): Boolean {
                val childLoc = Rect()
                val parentLoc = Rect()

                val childVisible = childView.getGlobalVisibleRect(childLoc)
                if (!childVisible) return false

                val parentVisible = parentView.getGlobalVisibleRect(parentLoc)
                if (!parentVisible) return false

                val childCenterY = childLoc.top + childView.height / 2
                val parentCenterY = parentLoc.top + parentView.height / 2

                return childCenterY < parentCenterY
            }

        })

        binding.ivClose.setOnClickListener {
            // Closing by hand releases every player, not just the mini one.
            hideMiniWindow(true)
        }

        // 仅首页初始化迷你播放器逻辑，其它列表不需要
        if (isFirstPage) {
            // Setup Mini Player Logic
            initMiniWindowPlayer()

            // 绑定全局迷你窗口容器
            MiniWindowHolder.bind(binding.videoplayer) { hideMiniWindow(false) }
        }

        mAdapter!!.addChildClickViewIds(R.id.iv_audio)
        mAdapter!!.setOnItemChildClickListener { _, _, _ -> }
    }

    override fun getData(page: Int) { //获取数据
        // The root cast throws if the layout root is not a GrayConsole.
        if (isFirstPage && AppThemeManager.isGrey()) {
            (binding.root as GrayConsole).showGray(true)
        }
        if (isFirstPage) {
            viewModel.getHomeNewsList(mNewsColumnModel, page)
        } else {
            viewModel.getNewsListByColumnAndPageNumber(mNewsColumnModel, page)
        }
    }

    override fun setRecyclerLayoutManager() {
        // Kept in a field because the scroll, restore and lookup methods all query visible
        // positions through it.
        mLinearLayoutManager = LinearLayoutManager(requireContext())
        rvContent?.layoutManager = mLinearLayoutManager
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_news_refresh_list

    fun getScrollYDistance(recyclerView: RecyclerView): Int {
        // The pixel distance the content has scrolled from the top, as the RecyclerView reports
        // it.
        return recyclerView.computeVerticalScrollOffset()
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    override fun initData() {
        super.initData()
        // Loads the first page as soon as the base data setup finishes.
        refresh()
    }


    override fun onPause() {
        super.onPause()
        if (isFirstPage) {
            // On the home column, pausing releases the mini video and every list video and stops
            // the banner video.
            hideMiniWindow(true) // Release playing on pause
            VideoBannerController.stop()
        } else {
            Jzvd.releaseAllVideos()
        }
    }

    private fun initMiniWindowPlayer() {
        binding.videoplayer.apply {
            // Hides the start button and bottom bar, sends taps on view_parent back to the source
            // row, and closes the window with a release when playback completes.
            volumeOpen = true
            // 隐藏播放按钮
            startButton.visibility = View.GONE
            val bottom = findViewById<View>(R.id.layout_bottom)
            bottom?.visibility = View.GONE
            findViewById<View>(R.id.view_parent)?.setOnClickListener {
                backToMiniWindowSource()
            }

            setEventListen(object : PlayVideo.EventListen {
                override fun play() {}
                override fun stop() {}
                override fun onCompletion() {
                    hideMiniWindow(true)
                }
            })
        }
    }

    /**
     * Moves the mini video back into its source row at the same playback time.
     */
    private fun backToMiniWindowSource() {
        if (!MiniWindowHolder.isActive || miniWindowSourcePosition < 0) return

        // The time and position are captured first, because hideMiniWindow resets the player and
        // sets miniWindowSourcePosition to -1.
        val currentTime = binding.videoplayer.getCurrentPositionWhenPlaying()
        val targetPos = miniWindowSourcePosition

        // 隐藏小窗
        hideMiniWindow(false)
        // Stops any fling so it cannot fight the programmatic scroll.
        rvContent?.stopScroll()

        val startPlay = Runnable {
            resumeVideoAtSourcePosition(targetPos, currentTime)
        }

        // When visible, the list scrolls smoothly, and a one-shot listener removes itself and
        // resumes playback once scrolling goes idle.
        if (isHomeList && this.isVisible) {
            // 已经可见：滚动到目标位置，然后开始播放
            rvContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 滚动停止后移除监听并恢复播放
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.removeOnScrollListener(this)
                        startPlay.run()
                    }
                }
            })
            rvContent?.smoothScrollToPosition(targetPos)
        } else {
            // 先跳转位置，下一帧再恢复播放
            rvContent?.scrollToPosition(targetPos)
            // Posting waits until after the jump is laid out, so findViewByPosition can find the
            // row.
            rvContent?.post(startPlay)
        }
    }

    /**
     * Does nothing if the row is not laid out, has no player, or is the mini player itself.
     */
    private fun resumeVideoAtSourcePosition(targetPos: Int, currentTime: Long) {
        val holder = mLinearLayoutManager?.findViewByPosition(targetPos) ?: return
        val vd = holder.findViewById<Jzvd>(R.id.videoplayer) ?: return
        if (vd === binding.videoplayer) return
        vd.seekToInAdvance = currentTime
        vd.startVideo()
    }

    /**
     * While the mini window is active, it stays visible unless another player is playing or
     * paused; otherwise the mini video is recovered if it was interrupted.
     */
    private fun checkMiniWindowOnScroll() {
        // 已经在迷你窗口中播放时，保持小窗口播放，保持稳定显示
        if (MiniWindowHolder.isActive) {
            binding.rlVideo.visibility = View.VISIBLE

            // 其他播放器正在播放或暂停时关闭小窗，否则尝试恢复小窗播放
            val mini = binding.videoplayer
            val state = Jzvd.CURRENT_JZVD
            if (state != null && state !== mini && (state.state == 5 || state.state == 6)) {
                // The check is by identity with the mini player; hiding here resets only the mini
                // player and leaves the other one running.
                hideMiniWindow(false)
                return
            }
            recoverMiniWindowIfInterrupted()
            return
        }

        val current = Jzvd.CURRENT_JZVD ?: return
        val mini = binding.videoplayer

        // Skip processing if the current player is the one operating in the window itself or is fullscreen
        if (current === mini || current.screen == 1) {
            return
        }

        if (!shouldUseMiniWindow(current)) {
            // Reset a playing or paused player that has mostly scrolled out of view
            if (current.state == 5 || current.state == 6) {
                val visiblePercent = AutoPlayUtils.getViewVisiblePercent(current)
                if (visiblePercent < 0.2f) {
                    // Ineligible players are reset once less than 20% visible, e.g. at 15%.
                    current.reset()
                }
            }
            return
        }

        if (current.state == 5 || current.state == 6) {
            val visiblePercent = AutoPlayUtils.getViewVisiblePercent(current)
            // For example, an eligible playing video at 15% visibility moves into the mini window;
            // at 25% it stays in the row.
            if (visiblePercent < 0.2f) {
                // Can be -1 if the player is no longer in the visible range, in which case the
                // earlier source position is kept.
                val position = findPlayerListPosition(current)
                showMiniWindow(current, position)
            }
        }
    }

    private fun checkMiniWindowOnIdle() {
        if (!MiniWindowHolder.isActive) return
        restoreMiniIfOriginalVisible()
    }

    /**
     * Treats Jzvd states 1, 2 and 3 as still loading, so recovery waits instead of restarting.
     */
    private fun isPlayerPreparing(player: Jzvd): Boolean {
        val st = player.state
        return st == 1 || st == 3 || st == 2
    }

    private fun recoverMiniWindowIfInterrupted() {
        if (!MiniWindowHolder.isActive) return

        binding.rlVideo.visibility = View.VISIBLE

        val mini = binding.videoplayer
        val state = mini.state

        // While the mini video plays, its position is saved so that a later restart resumes from
        // there.
        if (state == 5) {
            miniWindowPosition = mini.currentPositionWhenPlaying
            return
        }
        if (isPlayerPreparing(mini)) return

        // If the mini player is the current player in any state other than playing or preparing,
        // including paused, it is left alone.
        if (state == 6 && Jzvd.CURRENT_JZVD === mini) {
            return
        }
        if (Jzvd.CURRENT_JZVD === mini) {
            return
        }

        // Falls back to the URL already set on the player when miniWindowUrl is null.
        val url = miniWindowUrl ?: mini.jzDataSource?.currentUrl?.toString()
        if (url.isNullOrEmpty()) {
            return
        }

        // The source is set up again only when the URL differs, so a matching source is reused
        // before seeking and starting.
        if (mini.jzDataSource == null || mini.jzDataSource.currentUrl?.toString() != url) {
            mini.volumeOpen = true
            mini.setUp(url, "", 0, JZMediaAliyun::class.java)
        }
        mini.seekToInAdvance = miniWindowPosition
        mini.startVideo()
    }

    private fun findPlayerListPosition(player: Jzvd): Int {
        // Scans only the visible range, comparing by identity; returns -1 if there is no layout
        // manager or no match.
        val startPosition = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: return -1
        val endPosition = mLinearLayoutManager?.findLastVisibleItemPosition() ?: return -1


        for (position in startPosition..endPosition) {
            val holder = mLinearLayoutManager?.findViewByPosition(position)
            val vd = holder?.findViewById<Jzvd>(R.id.videoplayer)

            if (vd != null && vd === player) {
                return position
            }
        }
        return -1
    }

    /**
     * Only an eligible, playing or paused player that is not the mini player itself, and that has
     * a URL, can start the mini window.
     */
    private fun showMiniWindow(from: Jzvd?, sourcePosition: Int) {
        from ?: return
        if (from === binding.videoplayer) return
        if (!shouldUseMiniWindow(from)) return
        if (from.state != 5 && from.state != 6) return

        val url = from.jzDataSource?.currentUrl?.toString() ?: return

        // Already showing the same item in mini window
        if (MiniWindowHolder.isActive && miniWindowUrl == url) {
            binding.rlVideo.visibility = View.VISIBLE
            recoverMiniWindowIfInterrupted()
            return
        }

        // The position is read before the mini player starts, so the mini video continues where
        // the row left off.
        miniWindowPosition = from.currentPositionWhenPlaying
        miniWindowUrl = url
        if (sourcePosition != -1) miniWindowSourcePosition = sourcePosition

        MiniWindowHolder.isActive = true
        binding.rlVideo.visibility = View.VISIBLE

        binding.videoplayer.volumeOpen = true
        binding.videoplayer.setUp(url, "", 0, JZMediaAliyun::class.java)
        binding.videoplayer.seekToInAdvance = miniWindowPosition
        binding.videoplayer.startVideo()
    }

    /**
     * Hands playback back only when the source row's player is at least 80% visible; 0.85
     * restores, 0.5 keeps the mini window.
     */
    private fun restoreMiniIfOriginalVisible() {
        if (!MiniWindowHolder.isActive || miniWindowSourcePosition < 0) return
        val holder = mLinearLayoutManager?.findViewByPosition(miniWindowSourcePosition) ?: return
        val vd = holder.findViewById<Jzvd>(R.id.videoplayer) ?: return

        if (vd === binding.videoplayer) return

        val vis = AutoPlayUtils.getViewVisiblePercent(vd)
        if (vis >= 0.8f) {
            // Read before hideMiniWindow resets the mini player.
            val currentTime = binding.videoplayer.currentPositionWhenPlaying
            hideMiniWindow(false)

            // Resume playback in the list item at the mini window's position
            vd.seekToInAdvance = currentTime
            vd.startVideo()
        }
    }

    /**
     * The state is cleared first. With release true, every player is released; with false, only
     * the mini player is reset, and CURRENT_JZVD is cleared if it pointed at the mini player.
     */
    private fun hideMiniWindow(release: Boolean) {
        MiniWindowHolder.isActive = false
        miniWindowUrl = null
        miniWindowPosition = 0
        miniWindowSourcePosition = -1
        binding.rlVideo.visibility = View.GONE

        val mini = binding.videoplayer
        if (Jzvd.CURRENT_JZVD === mini) {
            if (release) {
                Jzvd.releaseAllVideos()
            } else {
                mini.reset()
                // Clearing the global keeps the scroll logic from treating the reset mini player
                // as the current player.
                Jzvd.CURRENT_JZVD = null
            }
        } else {
            if (release) {
                Jzvd.releaseAllVideos()
            }
        }
    }

    private fun isBannerItemVisible(): Boolean {
        // The banner counts as visible only when adapter position 0 is the first visible row.
        val firstPos = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: -1
        return firstPos == 0
    }

    /**
     * False for null, for the player MiniWindowHolder marks as its mini player, and for
     * NoControlPlayVideo.
     */
    private fun shouldUseMiniWindow(player: Jzvd?): Boolean {
        player ?: return false
        if (MiniWindowHolder.isMiniPlayer(player)) return false
        // 纯无控制播放器不创建小窗
        return player !is NoControlPlayVideo
    }

    private fun findItemPlayer(view: View): Jzvd? {
        // Rows may use either the videoplayer or the videoPlayer id; the first one that is a Jzvd
        // wins.
        val compat = view.findViewById<View>(R.id.videoplayer)
        if (compat is Jzvd) return compat
        val old = view.findViewById<View>(R.id.videoPlayer)
        return if (old is Jzvd) old else null
    }

    private fun startBannerVideoIfNeeded() {
        // Starts the banner video only on the home column, with no mini window active and the
        // first row on screen.
        if (isFirstPage &&
            !MiniWindowHolder.isActive &&
            isBannerItemVisible()) {
            VideoBannerController.start()
        }
    }

    override fun onResume() {
        super.onResume()
        startBannerVideoIfNeeded()
    }

    /**
     * On the home page the holder is cleared before the view goes away, so it keeps no reference
     * to this fragment's mini player.
     */
    override fun onDestroyView() {
        if (isFirstPage) MiniWindowHolder.clear()
        super.onDestroyView()
    }

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>) {
        super.eventMessage(event)
        // GO_TOP scrolls smoothly when the fragment is visible and jumps otherwise; GO_TOP_NO_ANIM
        // always jumps. Both apply only to home lists.
        if (EventMessage.EventType.GO_TOP == event.type && isHomeList) {
            if (this.isVisible) rvContent?.smoothScrollToPosition(0) else rvContent?.scrollToPosition(0)
        }
        if (EventMessage.EventType.GO_TOP_NO_ANIM == event.type && isHomeList) {
            rvContent?.scrollToPosition(0)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // On the home column, every new list emission rechecks the banner start after 500 ms, so
        // the check runs against the rows laid out by then.
        viewModel.listLiveData.observe(this) {
            if (isFirstPage) {
                rvContent?.postDelayed({
                    startBannerVideoIfNeeded()
                }, 500)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

}
