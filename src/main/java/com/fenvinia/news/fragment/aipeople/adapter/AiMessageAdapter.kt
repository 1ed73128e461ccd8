/*
 * Binds a chat list of AiMessageModel rows, choosing one of seven registered layouts by each row's
 * itemType and filling it from the model. convert dispatches on that type. The default-answer
 * branch first resets its views, then hands off to initRelatedList, which may show them again or
 * overwrite them, and which wires the detail link and the related news list. Nested lists
 * (weather, place banner, recommended questions, hot items, related news) get a new adapter on
 * every bind. Taps on a recommended question go out through questionListener, while detail links
 * navigate through ARouter routes or DetailUtils.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.Constant
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.network.entity.AiRecommendItem
import com.fenvinia.network.entity.PlaceModel
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.view.ConflictBanner
import io.noties.markwon.Markwon

class AiMessageAdapter : BaseMultiItemQuickAdapter<AiMessageModel, BaseViewHolder>(null) {
    /**
     * Receives the lampWord of a tapped recommended question; while it is null, those taps do
     * nothing.
     */
    var questionListener: SendQuestionListener? = null
    /**
     * Written into tv_aiHint of answer rows; in default answers that view starts hidden and only
     * initRelatedList makes it visible.
     */
    var aiHint = "·该内容由AI生成，仅供参考"
    /**
     * Shown in the recommended-question card; it stays empty until a caller sets it.
     */
    var aiStatement = ""

    /**
     * Every item type must be registered with its layout here before binding, because the base
     * adapter inflates the layout matching the value that itemType returns.
     */
    init {
        addItemType(TYPE_CHAT_USER, R.layout.item_ai_chat_user)
        addItemType(TYPE_CHAT_LOCAL, R.layout.item_ai_chat_location)
        addItemType(TYPE_CHAT_RECOMMEND_QUESTION, R.layout.item_ai_chat_recommend_question)
        addItemType(TYPE_CHAT_ANSWER_DEFAULT, R.layout.item_ai_chat_answer_default)
        addItemType(TYPE_CHAT_ANSWER_HOT_ACTIVITY, R.layout.item_ai_chat_answer_hot_activity)
        addItemType(TYPE_CHAT_ANSWER_HOT_NEWS, R.layout.item_ai_chat_answer_hot_news)
        addItemType(TYPE_CHAT_HISTORY_LINE, R.layout.item_ai_chat_history_line)
    }

    override fun convert(holder: BaseViewHolder, item: AiMessageModel) {
        when (item.itemType) {
            TYPE_CHAT_USER -> {
                //用户消息
                holder.setText(R.id.tv_content, item.content)
            }

            TYPE_CHAT_LOCAL -> {
                //本地生活
                holder.getView<View>(R.id.ll_root).visibility =
                    if (item.itemVisible) View.VISIBLE else View.GONE
                val recycleWeather = holder.getView<RecyclerView>(R.id.rv_weather)
                val weatherAdapter = LocalWeatherAdapter()
                recycleWeather.layoutManager = GridLayoutManager(context, 2)
                recycleWeather.adapter = weatherAdapter
                weatherAdapter.setList(item.weatherResp?.weatherViewInfos)

                // Place entries are split into banner pages of three. For example, 7 entries give
                // pages of 3, 3 and 1, and the check after the loop keeps the last partial page.
                // No entries give an empty page list.
                val clips: MutableList<MutableList<PlaceModel>> = ArrayList()
                var clip: MutableList<PlaceModel> = ArrayList()
                item.weatherResp?.headRefreshInfos?.forEach {
                    clip.add(it)
                    if (clip.size == 3) {
                        clips.add(clip)
                        clip = ArrayList()
                    }
                }
                if (clip.isNotEmpty()) {
                    clips.add(clip)
                }

                val banner = holder.getView<ConflictBanner>(R.id.banner)
                val bannerAdapter = PlaceBannerAdapter(clips)
                banner.setAdapter(bannerAdapter)
                // Any tap on any banner page opens the same detailUrl, whatever the page or
                // position.
                bannerAdapter.setOnBannerListener { _, _ ->
                    DetailUtils.showOtherWeb(item.weatherResp?.detailUrl, "")
                }
            }

            TYPE_CHAT_RECOMMEND_QUESTION -> {
                //推荐问题
                holder.setText(R.id.tv_aiHint, aiStatement)
                Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.iv_logo))
                holder.setText(R.id.tv_hi, item.hiText)
                holder.setText(R.id.tv_content, item.introduce)
                val recycleRecommend = holder.getView<RecyclerView>(R.id.rv_recommend)
                var questionAdapter = RecommendAdapter()
                recycleRecommend.layoutManager = LinearLayoutManager(context)
                recycleRecommend.adapter = questionAdapter

                // index marks where the next page starts. The refresh listener below captures it,
                // so it persists across taps for this bound view until the row is bound again.
                var index = 0
                val pageSize = 3
                var previewData: List<AiRecommendItem> = ArrayList()
                // With 3 or more questions the first page holds three and index moves to 3. With
                // fewer, the whole list is shown and index stays 0.
                if (item.recommendList.size > pageSize - 1) {
                    previewData = item.recommendList.subList(0, pageSize)
                    index += pageSize
                } else {
                    previewData = item.recommendList
                }
                questionAdapter.setList(previewData)

                // Traced with 7 questions: rows 0-2 are shown first. Taps then give 3-5 (index 6),
                // then 6 plus the wrapped 0 and 1 (index 2), then 2-4 (index 5), then 5, 6, 0
                // (index 1). With fewer than 3 questions, every tap shows the same list.
                holder.getView<TextView>(R.id.tv_refresh).setOnClickListener {
                    if (index + pageSize < item.recommendList.size) {
                        previewData = item.recommendList.subList(index, index + pageSize)
                        index += pageSize
                    } else {
                        // 不足一页时从头部补齐
                        val end = item.recommendList.size
                        previewData = item.recommendList.subList(index, end)
                        // The wrap count fills the page up to three but never takes more items
                        // than those not already on it. With exactly 3 questions the tail is
                        // empty, so index becomes 3 and the full list is shown again.
                        index = (pageSize - previewData.size)
                            .coerceAtMost(item.recommendList.size - previewData.size)
                        (previewData as MutableList).addAll(item.recommendList.subList(0, index))
                    }
                    questionAdapter.setList(previewData)
                }
                // The tapped item's lampWord is sent as the next question.
                questionAdapter.setOnItemClickListener { _, view, position ->
                    questionListener?.let {
                        val content = questionAdapter.getItem(position)
                        it.onSendQuestion(content.lampWord)
                    }
                }
            }

            TYPE_CHAT_ANSWER_DEFAULT -> {
                //回答默认
                holder.getView<View>(R.id.tv_aiHint).visibility = View.GONE
                holder.getView<View>(R.id.iv_copy).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_reasonContent).visibility = View.GONE
                holder.getView<View>(R.id.line_reasonContent).visibility = View.GONE
                holder.setText(R.id.tv_aiHint, aiHint)

                // A Markwon instance is built on each bind and renders both the reasoning text and
                // the answer as markdown into their TextViews.
                val markwon = Markwon.create(context)

                // The reasoning block and its divider appear only when reasonContent is non-empty.
                if (!item.reasonContent.isNullOrEmpty()) {
                    val reasonContent = holder.getView<TextView>(R.id.tv_reasonContent)
                    markwon.setMarkdown(reasonContent, item.reasonContent!!)
                    holder.getView<View>(R.id.tv_reasonContent).visibility = View.VISIBLE
                    holder.getView<View>(R.id.line_reasonContent).visibility = View.VISIBLE
                }
                item.content?.let {
                    val content = holder.getView<TextView>(R.id.tv_content)
                    markwon.setMarkdown(content, it)
                }
                holder.getView<View>(R.id.rl_goDetail).visibility = View.GONE
                holder.getView<View>(R.id.ll_related).visibility = View.GONE

                // The two checks run in order, so a null or empty contentType hides the content
                // even when configFlag is 2. initRelatedList, called next, can make it visible
                // again.
                if (item.configFlag == 2) {
                    holder.getView<View>(R.id.tv_content).visibility = View.VISIBLE
                }

                if (item.configFlag == 3) {
                }

                if (item.contentType.isNullOrEmpty()) {
                    holder.getView<View>(R.id.tv_content).visibility = View.GONE
                }

                initRelatedList(holder.getView(R.id.ll_root), item)
                holder.getView<View>(R.id.iv_copy).setOnClickListener {
                    // Copies the reasoning followed by the answer, with no separator. If both are
                    // empty, an empty string is copied and the toast still shows.
                    var clipContent = ""
                    if (!item.reasonContent.isNullOrEmpty()) {
                        clipContent += item.reasonContent
                    }
                    if (!item.content.isNullOrEmpty()) {
                        clipContent += item.content
                    }
                    val clipData = ClipData.newPlainText("text", clipContent)
                    val cm =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(clipData)
                    ToastUtils.showShort("复制成功")
                }
            }

            TYPE_CHAT_ANSWER_HOT_ACTIVITY -> {
                //回答活动
                holder.setText(R.id.tv_aiHint, aiHint)
                // Both hot branches show contentValue as the heading and list relatedNewsModel
                // vertically.
                holder.setText(R.id.tv_hot, item.contentValue)
                val recycleHot = holder.getView<RecyclerView>(R.id.rv_hot)
                val hotActivityAdapter = HotActivityAdapter()
                recycleHot.layoutManager = LinearLayoutManager(context)
                recycleHot.adapter = hotActivityAdapter
                hotActivityAdapter.setList(item.relatedNewsModel)
            }

            TYPE_CHAT_ANSWER_HOT_NEWS -> {
                //回答热点
                holder.setText(R.id.tv_aiHint, aiHint)
                holder.setText(R.id.tv_hot, item.contentValue)
                holder.setText(R.id.tv_goDetail, item.detailValue)

                val recycleHot = holder.getView<RecyclerView>(R.id.rv_hot)
                val hotNewAdapter = HotNewsAdapter()
                recycleHot.layoutManager = LinearLayoutManager(context)
                recycleHot.adapter = hotNewAdapter
                hotNewAdapter.setList(item.relatedNewsModel)

                // The whole model is passed as the "info" extra to the hot news route.
                holder.getView<View>(R.id.rl_goDetail).setOnClickListener {
                    ARouter.getInstance().build("/ai/chat/hot/news")
                        .withObject("info", item)
                        .navigation()
                }
            }

            TYPE_CHAT_HISTORY_LINE -> {
                //历史数据分割
                holder.setText(R.id.tv_content, item.content)
            }
        }
    }

    /**
     * Adjusts a default-answer row after convert has reset it, so it must run after those resets.
     * Divider and content visibility follow whether content is present. viewType 3 turns the row
     * into a link card, viewType 4 replaces the text with contentValue, and a related news list is
     * attached when relatedNewsModel has entries.
     */
    fun initRelatedList(itemView: View, item: AiMessageModel) {
        // When content is empty only the divider is hidden, and tv_content keeps the visibility
        // the caller gave it.
        if (item.content.isNullOrEmpty()) {
            itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.tv_content).visibility = View.VISIBLE
        }
        var itemGoDetail = itemView.findViewById<View>(R.id.rl_goDetail)
        itemGoDetail?.let { it.visibility = View.GONE }
        // For viewType 3 the copy button is hidden, contentValue and detailValue replace the
        // content and link texts, and tapping the link row routes by contentType. For any other
        // viewType, the AI hint that convert hid is shown instead.
        if (item.viewType == 3) {
            //跳转详情
            itemView.findViewById<View>(R.id.iv_copy).visibility = View.GONE
            val itemContent = itemView.findViewById<TextView>(R.id.tv_content)
            val itemDetailValue = itemView.findViewById<TextView>(R.id.tv_goDetail)

            itemGoDetail.visibility = View.VISIBLE
            itemContent.text = item.contentValue
            itemDetailValue.text = item.detailValue
            itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.tv_content).visibility = View.VISIBLE
            itemGoDetail.setOnClickListener {
                // contentType is matched as a string. "1" and "3" open the same route, and any
                // unlisted value, including the model default "0" or null, makes the tap do
                // nothing.
                when (item.contentType) {
                    "1" -> {
                        ARouter.getInstance().build("/ai/people/child/detail")
                            .withObject("info", item)
                            .navigation()
                    }

                    "3" -> {
                        ARouter.getInstance().build("/ai/people/child/detail")
                            .withObject("info", item)
                            .navigation()
                    }

                    //每日答题
                    "2" -> {
                        ARouter.getInstance().build("/user/info/daily/question/def").navigation()
                    }

                    //文章详情页
                    "4" -> {
                        // extendId identifies the article to open.
                        DetailUtils.goDetailWithId(item.extendId)
                    }

                    //视频
                    "5" -> {
                        // The video and mall entries open a detail activity chosen only by
                        // NewsModel.type; nothing from the item is passed.
                        NewsModel(1).also {
                            it.type = Constant.Type.VIDEO
                        }.also {
                            DetailUtils.getDetailActivity(it)
                        }
                    }

                    //商城
                    "6" -> {
                        NewsModel(1).also {
                            it.type = Constant.Type.MALL
                        }.also {
                            DetailUtils.getDetailActivity(it)
                        }
                    }

                    "7" -> {
                        DetailUtils.gotToJHHDetail()
                    }

                    //我的报名
                    "8" -> {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/container/activity/act").withSerializable(
                                "key",
                                com.fenvinia.common.base.Constant.ActivityType.MY_SIGN
                            )
                            .navigation()
                    }

                    //搜索关键字
                    "11" -> {
                        // extendName is passed as the search text.
                        ARouter.getInstance().build("/news/search/act")
                            .withString("searchValue", item.extendName).navigation()
                    }

                    //活动
                    "12" -> {
                        // extendId is used as both the page url and the share url of the activity.
                        NewsModel(1).also {
                            it.type = Constant.Type.ACTIVITY
                            it.setUrl(item.extendId)
                            it.setShareUrl(item.extendId)
                        }.also {
                            DetailUtils.getDetailActivity(it)
                        }
                    }

                    //专栏
                    "14" -> {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/ai/chat/special/column").withObject("info", item).navigation()
                    }

                    else -> {}
                }
            }
        } else {
            itemView.findViewById<View>(R.id.tv_aiHint).visibility = View.VISIBLE
        }

        // viewType 4 replaces the markdown answer with the plain contentValue text and forces the
        // content visible.
        if (item.viewType == 4) {
            val itemContent = itemView.findViewById<TextView>(R.id.tv_content)
            itemContent.visibility = View.VISIBLE
            itemContent.text = item.contentValue
        }

        // With an empty list, the related section keeps the hidden state that convert gave it.
        if (item.relatedNewsModel.isNotEmpty()) {
            itemView.findViewById<View>(R.id.ll_related).visibility = View.VISIBLE
            val recycleRelated = RelatedNewsAdapter()
            recycleRelated.setList(item.relatedNewsModel)

            val itemRecycleRelated = itemView.findViewById<RecyclerView>(R.id.rv_related)
            itemRecycleRelated.layoutManager = LinearLayoutManager(context)
            itemRecycleRelated.adapter = recycleRelated
        }
    }
}
