/*
 * Shows the paged comment list for one news item in a bottom dialog sized to full screen width and
 * 80% of the screen height. The first init block sets the content view before the second one looks
 * up views; Kotlin runs init blocks and property initializers in their written order. Refresh,
 * load-more and the first fetch all call getData with the shared page counter. Results come back
 * only through viewModel.commentLiveData, whose observer replaces the list when page is 0, appends
 * otherwise, and advances page only after a non-empty response.
 */
package com.fenvinia.news.fragment.video

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.news.R
import com.fenvinia.news.adapter.DetailCommentAdapter
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.CommentUtils
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.view.recycler.CustomLoadMoreView
import com.fenvinia.news.viewmodel.CompoDetailViewModel

class CommentListDialog(
    val contxt: Context,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CompoDetailViewModel,
    val newsModel: NewsModel,
) : Dialog(contxt, R.style.BottomDialog) {
    init {
        //调整dialog背景大小
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_comment_list)
        val lp = window!!.attributes
        lp.width = context.resources.displayMetrics.widthPixels
        // For example, a 2000px tall screen gives a 1600px tall dialog.
        lp.height = (context.resources.displayMetrics.heightPixels * 0.8).toInt()
        lp.alpha = 1.0f
        window!!.attributes = lp
    }

    /**
     * These lateinit views are assigned in the next init block, so reading them earlier would
     * throw.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var rvList: RecyclerView
    lateinit var rlView: RelativeLayout
    lateinit var tvCommentCount: TextView
    lateinit var tvComment: TextView
    lateinit var ivClose: ImageView
    private lateinit var mAdapter: DetailCommentAdapter

    /**
     * Index of the next page to request; 0 also tells the observer to replace the list rather than
     * append.
     */
    private var page: Int = 0

    init {

        swipeRefresh = findViewById(R.id.swipe_refresh)
        rvList = findViewById(R.id.rv_list)
        rlView = findViewById(R.id.rl_view)
        tvCommentCount = findViewById(R.id.tv_commentCount)
        tvComment = findViewById(R.id.tv_comment)
        ivClose = findViewById(R.id.iv_close)
        rlView.setBackgroundColor(Color.parseColor("#ffffff"))
        ivClose.setOnClickListener {
            dismiss()
        }
        tvComment.setOnClickListener {
            // Users without loaded user info get the login prompt instead of the comment input.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                CommentUtils.getITEM().showInput(contxt, viewModel, null, newsModel)
            } else {
                DetailUtils.showLoging()
            }
        }
        initRV()
        swipeRefresh.setOnRefreshListener {
            // Reset before fetching so the observer treats the answer as a fresh first page.
            page = 0
            getData()
        }
        // Bound to lifecycleOwner, not to the dialog, so the observer handles every emission of
        // commentLiveData while that owner is active.
        viewModel.commentLiveData.observe(lifecycleOwner, { resp ->
            val content = resp.content
            swipeRefresh.isRefreshing = false
            // Example: a first page of 10 comments sets the list, hides the empty view and makes
            // page 1. The next 10 are appended and page becomes 2. An empty answer then ends
            // load-more and leaves page at 2.
            if (page == 0) {
                mAdapter.setList(content)
                if (content.size == 0) {
                    rlView.visibility = View.VISIBLE
                } else {
                    rlView.visibility = View.GONE
                }
            } else {
                mAdapter.addData(content)
            }
            if (content.size > 0) {
                page += 1
                mAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            }
        })
        // The first fetch runs after the observer is registered, so its result is handled.
        getData()
    }

    private fun initRV() {
        mAdapter = DetailCommentAdapter(lifecycleOwner, viewModel, newsModel)
        rvList.layoutManager = LinearLayoutManager(context)
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Lets load-more fire even when the first page does not fill the list.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            getData()
        }
        rvList.adapter = mAdapter
        // These row views are registered with the adapter's child-click handling.
        mAdapter.addChildClickViewIds(R.id.rl_child_more)
        mAdapter.addChildClickViewIds(R.id.tv_count)
        mAdapter.addChildClickViewIds(R.id.tv_number)
        mAdapter.addChildClickViewIds(R.id.iv_zan)
        mAdapter.addChildClickViewIds(R.id.tv_child_number)
        mAdapter.addChildClickViewIds(R.id.iv_child_zan)
    }

    private fun getData() {
        // Nothing is returned here; the result arrives later through commentLiveData.
        viewModel.getNewsDiscussDetail(newsModel, page)
    }

    override fun dismiss() {
        super.dismiss()
    }
}
