/*
 * Shows one IP column: its header (name, description, cover, fan count, follow button, share
 * button) and a paged news list. Both come from NewsListViewModel through LiveData. initData
 * requests the detail and the first page, then binds observers and click handlers. The column uuid
 * taken from the hosting activity's intent is the key for every request. The page counter and the
 * asItems list are shared between refresh, load-more and the list observer.
 */
package com.fenvinia.news.fragment.ipcolumn

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.common.base.Constant
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.EventFactory
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.databinding.FragmentIpColumnDetailBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.model.NewsPageModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.view.recycler.CustomLoadMoreView
import com.fenvinia.news.viewmodel.NewsListViewModel

class IpColumnDetailFragment : BaseFragment<FragmentIpColumnDetailBinding, NewsListViewModel>() {

    /**
     * Index of the next page to request; refreshNewsList resets it to 0 and each non-null list
     * response increments it.
     */
    private var page = 0
    /**
     * Backing list handed to mItemAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val asItems: MutableList<NewsModel> = ArrayList()
    private val mItemAdapter: NewsListItemAdapter = NewsListItemAdapter(asItems)

    /**
     * Column taken from the activity intent; its uuid keys the detail, list and follow requests
     * and the login reload.
     */
    var listInfo:JhhInfo?=null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_ip_column_detail

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        super.initData()
        // The column is read from the activity intent extra "model", but only when this fragment
        // has arguments.
        if(null!=arguments){
            listInfo = activity?.intent?.getSerializableExtra("model") as JhhInfo
            viewModel.getIpColumnDetail(listInfo?.uuid)
        }

        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        // Each emission rebinds every header listener, so the click closures below always act on
        // the latest info object.
        viewModel.ipColumnDetailLiveData.observe(
            this
        ) { info ->
            binding.tvName.text = info.entryname
            binding.tvDes.text = info.introduction
            //动态计算简介展示
            val placeColumns = binding.tvDes.width - binding.tvDes.paddingLeft - binding.tvDes.paddingRight
            val measureText = binding.tvDes.paint.measureText(info.introduction)

            if(measureText > placeColumns){
                binding.ivRawDown.visibility = View.VISIBLE
                // Collapse state lives in this closure, so a new emission starts collapsed again.
                var isOpen = false
                binding.llDes.setOnClickListener {
                    if(isOpen){
                        isOpen = false
                        binding.ivRawDown.visibility = View.VISIBLE
                        binding.tvDes.maxLines = 1
                        binding.tvDes.text = info.introduction
                    }else{
                        isOpen = true
                        binding.ivRawDown.visibility = View.GONE
                        binding.tvDes.maxLines = 1000
                        // Expanded text is the description plus three spaces. The up-arrow image
                        // is drawn over the last two of them.
                        val spannableStringBuilder = SpannableStringBuilder(info.introduction ?: "")
                        spannableStringBuilder.append("   ")
                        // 加载图片资源
                        val drawable= ContextCompat.getDrawable(requireContext(), R.drawable.ic_row_up)
                        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable?.let {
                            val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BASELINE)
                            // For "abc" the builder holds 6 chars, so the span covers positions 4
                            // to 6 and replaces the trailing spaces with the icon.
                            spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length - 2, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        binding.tvDes.text = spannableStringBuilder
                    }
                }
            }else{
                binding.ivRawDown.visibility = View.GONE
            }

            ImageLoadUtile.loadImageDefault(binding.ivCover,info.logo)
            binding.tvFansNum.text =info.fansNum+"粉丝"
            // A focus value of null is shown as not followed.
            if(info.focus==true){
                binding.tvFollow.isSelected = true
                binding.tvFollow.text = "已关注"
            }else{
                binding.tvFollow.isSelected = false
                binding.tvFollow.text = "+ 关注"
            }
            // The button, the focus flag and the fan count are updated locally before the request
            // is sent, so the UI changes without waiting for the server.
            binding.tvFollow.setOnClickListener {
                if(!AccountManger.checkLogin(true))return@setOnClickListener
                if(info.focus==true){
                    binding.tvFollow.isSelected = false
                    binding.tvFollow.text = "+ 关注"
                    info.focus = false
                    // fansNum is held as a string, so it is parsed, decremented and stored back;
                    // "12" becomes "11".
                    info.fansNum = (info.fansNum!!.toInt() - 1).toString()
                    binding.tvFansNum.text =info.fansNum+"粉丝"
                    // The second argument is the focus state from before the click: true when
                    // unfollowing, false when following.
                    viewModel.ipColumnFollow(info.uuid,true)
                }else{
                    binding.tvFollow.isSelected = true
                    binding.tvFollow.text = "已关注"
                    info.focus = true
                    info.fansNum = (info.fansNum!!.toInt() + 1).toString()
                    binding.tvFansNum.text =info.fansNum+"粉丝"
                    viewModel.ipColumnFollow(info.uuid,false)

                }
            }

            // The share model carries only the type, the column uuid as id, and the name as title.
            binding.ivShare.setOnClickListener {
                val model = NewsModel(1)
                model.type = Constant.Type.IP_COLUMN
                model.id = info.uuid
                model.title = info.entryname
                DialogUtils.getITEM().showShareDialog(requireActivity(), model)
            }

        }

        // The first page is requested before initAdapter registers the mQueryEvent observer;
        // LiveData still hands the latest value to an observer once it becomes active.
        refreshNewsList()
        binding.swipeRefresh.setOnRefreshListener {
            refreshNewsList()
        }
        initAdapter()
    }

    private fun initAdapter() {
        binding.newsList.layoutManager = LinearLayoutManager(context)
        binding.newsList.adapter = mItemAdapter
        mItemAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load-more starts disabled; loadMore is reached only through the listener registered
        // below.
        mItemAdapter.loadMoreModule.isEnableLoadMore = false
        mItemAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mItemAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        viewModel.mQueryEvent.observe(
            this
        ) { model: NewsPageModel<List<NewsModel>>? ->
            binding.swipeRefresh.isRefreshing = false
            // A response without data only ends load-more and leaves the list and the page counter
            // unchanged.
            if (model?.data != null) {
                // Page 0 replaces the whole list, so pulling to refresh discards earlier pages.
                if (model.currentPage == 0) {
                    asItems.clear()
                    asItems.addAll(model.data!!)
                } else {
                    // Later pages skip any item whose id is already listed, so overlapping pages
                    // do not show duplicates.
                    val team = ArrayList<NewsModel>()
                    for (item in model.data!!) {
                        if (!isHaveEntity(item)) {
                            team.add(item)
                        }
                    }
                    asItems.addAll(team)
                }
                page++
                if (model.data != null) {
                    // An empty page ends load-more without the no-more footer; a non-empty one
                    // allows another load.
                    if (model.data!!.size > 0) {
                        mItemAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mItemAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else {
                    mItemAdapter.loadMoreModule.loadMoreEnd(false)
                }
                mItemAdapter.notifyDataSetChanged()
            } else {
                mItemAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        mItemAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            DetailUtils.goNewsDetail(
                mItemAdapter.getItem(position)
            )
        }
    }

    /**
     * Requests the page held in page, which the observer has already advanced past the last page
     * it received.
     */
    fun loadMore() {
        viewModel.getIpColumnNewsList(listInfo?.uuid,page)
    }

    /**
     * 获取栏目list
     */
    private fun refreshNewsList() {
        page = 0
        viewModel.getIpColumnNewsList(listInfo?.uuid,page)
    }

    /**
     * 过滤重复数据
     */
    private fun isHaveEntity(entity: NewsModel): Boolean {
        // An item with a null id is never treated as a duplicate. This is a linear scan of asItems
        // for every incoming item.
        if (entity.id != null && !asItems.isEmpty()) {
            for (model in asItems) {
                if (entity.id == model.id) return true
            }
        }
        return false
    }
    override fun eventMessage(event: EventMessage<EventFactory.EventModel>?) {
        super.eventMessage(event)
        // After a login the detail is fetched again, so the follow state and fan count match the
        // new account.
        when (event?.type) {
            EventMessage.EventType.LOGIN -> {
                viewModel.getIpColumnDetail(listInfo?.uuid)
            }
            else -> {}
        }

    }
}
