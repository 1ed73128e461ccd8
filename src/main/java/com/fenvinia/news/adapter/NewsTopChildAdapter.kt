/*
 * Shows the first viewNum entries of a NewsModel's listEntity as scrolling marquee rows. Once
 * every visible row has finished a scroll, each row is refilled with other entries from the full
 * list. A shared MarqueeEvent counts stop() calls in endPos. When the count reaches the row count,
 * getItemNewsModel picks a model for each row from marqueeIndex, and the counter resets. A click
 * opens the detail page for whatever model the row's tag holds at that moment.
 */
package com.fenvinia.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorronex.view.MarqueeTextView
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils

class NewsTopChildAdapter(val param: NewsModel) : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_news_top_child) {

    /**
     * Number of rows that have finished the current pass; reset to 0 after each refill.
     */
    var endPos = 0
    val startScrollTimeTop = 1000L
    lateinit var marqueeEventTop: MarqueeTextView.MarqueeEvent
    /**
     * Advanced after each refill; it shifts which entries getItemNewsModel picks.
     */
    var marqueeIndex = 1
    init {
        val listEntity = ArrayList<NewsModel>()
        // A null or empty listEntity leaves the adapter with an empty list.
        if (param.listEntity!=null && !param.listEntity.isEmpty()){
            param.listEntity.forEachIndexed { index, newsModel ->
                if (index < param.viewNum){
                    listEntity.add(newsModel)
                }
            }
        }
        setList(listEntity)
        marqueeEventTop =  object : MarqueeTextView.MarqueeEvent() {
            override fun stop() {
                endPos++
                if(endPos == data.size) {  //滚动一圈后，更新数据XML列表中的数据
                    data.forEachIndexed { index, newsModel ->
                        val model = getItemNewsModel(index)
                        // Rows that are not laid out give null and are skipped.
                        val tvMarquee = getViewByPosition(index, R.id.service_list_item_title) as? MarqueeTextView ?: return@forEachIndexed
                        tvMarquee!!.setMyContext(model.title)
                        tvMarquee.tag = model
                        tvMarquee.startScroll(startScrollTimeTop)
                    }
                    marqueeIndex++
                    endPos = 0
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        val titleMarquee = holder.getView<MarqueeTextView>(R.id.service_list_item_title)
        // A reused view is stopped and detached from the shared event while it is reconfigured;
        // the event is attached again at the end of convert.
        titleMarquee.stopScroll()
        titleMarquee.setMarqueeEvent(null)
        titleMarquee.setMyContext(item!!.title)
        titleMarquee.mySpeed = 1 //设置滚动速度
        titleMarquee.setL2r(false)
        titleMarquee.tag = item
        // The tag is read at click time, so after a refill the click opens the refreshed model and
        // not the one bound here.
        titleMarquee.setOnClickListener { v -> val tValue = titleMarquee.tag
            DetailUtils.getDetailActivity(tValue as NewsModel)
        }

        if (!titleMarquee.isLoad) {
            titleMarquee.startScroll(startScrollTimeTop)
        }
        titleMarquee.setMarqueeEvent(marqueeEventTop)
    }


    /**
     * 根据下标获取列表数据
     */
    private fun getItemNewsModel(position: Int): NewsModel {
        val listEntity = param.listEntity?: return NewsModel()
        // With one visible row, that row rotates through the whole list. On a 3-entry list,
        // marqueeIndex 1, 2, 3 picks entries 1, 2, 0.
        if (data.size == 1) return listEntity.get(marqueeIndex % listEntity.size)

        if (listEntity == null || listEntity.isEmpty()) {
            return NewsModel()
        } else if (position == 0) {
            return listEntity.get(0)
        }
        val i = listEntity
            .subList(1, listEntity.size)
        if (i.size == 0) {
            return NewsModel()
        }
        // Example: 5 entries and 3 rows leave 4 in the rest. With marqueeIndex 1, rows 1 and 2
        // take (0+2)%4=2 and (1+2)%4=3, which are full-list entries 3 and 4.
        return i[(position - 1 + marqueeIndex * (data.size - 1)) % i.size]
    }

}
