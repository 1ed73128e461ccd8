/*
 * Fetches several kinds of news lists from NetworkFactory and publishes them through the LiveData
 * inherited from BaseViewModel: converted pages go to listLiveData, failures to errorLiveData, and
 * a loading state to stateLiveData. Every request subscribes on the io scheduler, is observed on
 * the main thread, and is tied to this view model's lifecycle through RxLife. Column and home
 * pages pass through handleData, which remembers delivered items in oldNews so later pages drop
 * repeats; a page-0 call resets that memory. Deletion outcomes go to deleteLiveData, and
 * getAudioList records lastIndex as the boundary between two item groups.
 */
package com.fenvinia.news.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger
import com.rxjava.rxlife.RxLife
import com.fenvinia.common.base.BaseListResp
import com.fenvinia.common.base.BaseViewModel
import com.fenvinia.common.base.ServiceConfig
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.network.entity.CollectBody
import com.fenvinia.network.entity.NewsInfo
import com.fenvinia.network.entity.NewsListResp
import com.fenvinia.network.service.NetworkFactory
import com.fenvinia.network.util.msg
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.NewsDataFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ColumnViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Holds every item posted by handleData since the last page-0 call, and is read only to
     * compare ids against each new page.
     */
    var oldNews: MutableList<NewsModel> = mutableListOf()

    /**
     * Written by getAudioList as the count of entries before the type-3 items. For example, a
     * header block plus two appType "8" stories gives 3.
     */
    var lastIndex = 1


    /**
     * Receives true when a collection delete succeeds and false when it fails.
     */
    var deleteLiveData = MutableLiveData<Boolean>()

    fun getFollowReporterArticleList(page: Int) {
        NetworkFactory.getFollowReporterArticleList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                // Wraps the converted list in a fresh BaseListResp so observers of listLiveData
                // get the same shape as the other loaders.
                listLiveData.postValue(
                    BaseListResp<NewsModel>().apply {
                        content =
                            NewsDataFactory.getNewsDataFactory().newsInfoListToFollowList(it)
                    }
                )
            }, {
                errorLiveData.postValue(it)
            })
    }


    fun getIpColumnArticleList(page: Int) {
        NetworkFactory.getIpColumnArticleList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                listLiveData.postValue(
                    BaseListResp<NewsModel>().apply {
                        content =
                            NewsDataFactory.getNewsDataFactory().newsInfoListToFollowIpList(it)
                    }
                )

            }, {
                errorLiveData.postValue(it)
            })
    }

    fun getCollect(page: Int) {
        // Only this method and getHomeNewsList post a loading state before their request.
        stateLiveData.postLoading()
        // Requests page-sized chunks of 20 with a fixed third argument, and the same page is
        // passed on to getCollectList.
        NetworkFactory.collectList(page, 20, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                listLiveData.postValue(
                    BaseListResp<NewsModel>().apply {
                        content =
                            NewsDataFactory.getNewsDataFactory().getCollectList(it, page)
                    }
                )
            }, {
                errorLiveData.postValue(it)
                // Falls back to an empty string when the throwable carries no message.
                Logger.e(it.message ?: "")
            })
    }

    /**
     * Builds a page model, keeps only items whose id is not already in oldNews, marks them as
     * podcasts if asked, posts them, and then remembers them. For example, if oldNews holds ids 1
     * and 2 and the page returns 2 and 3, it posts only 3 and oldNews becomes 1, 2, 3.
     */
    fun handleData(
        data: NewsListResp<NewsInfo>?,
        page: Int,
        isPodcast: Boolean?,
        columnModel: NewsColumnModel?
    ) {
        val newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(
            data,
            page,
            columnModel
        )

        var newData = mutableListOf<NewsModel>()
        // Only page 0 clears the memory, so any other page number is filtered against everything
        // delivered before.
        if (page == 0) {
            oldNews.clear()
        }
        if (!newsPageModel.data.isNullOrEmpty()) {
            if (oldNews.isNotEmpty()) {
                // skip items already delivered on earlier pages
                newsPageModel.data.forEach { item ->
                    var bool = false
                    oldNews.forEach { oldItem ->
                        if (oldItem.id == item.id) {
                            bool = true
                            // This ends only the current lambda call, so the inner scan carries on
                            // over the remaining old items. The outcome is unchanged because bool
                            // is never reset to false.
                            return@forEach
                        }
                    }
                    if (!bool) {
                        newData.add(item)
                    }
                }
            } else {
                // With no history there is nothing to filter, so the page's own list is used
                // directly.
                newData = newsPageModel.data
            }
        }

        // Because isPodcast is nullable, only an explicit true marks the items; null and false
        // leave them as they are.
        if (isPodcast == true) {
            if (newData.isNotEmpty()) {
                newData.forEach {
                    it.isPodcast = isPodcast
                }
            }
        }
        listLiveData.postValue(
            BaseListResp<NewsModel>().apply { content = newData }
        )
        // Appended after posting so that the next page's filter also covers these items.
        oldNews.addAll(newData)

    }

    fun getNewsListByColumnAndPageNumber(
        columnModel: NewsColumnModel?,
        page: Int
    ) {
        NetworkFactory.getNewsList(columnModel?.id, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                // Passes the column's own podcast flag through to handleData.
                handleData(it, page, columnModel?.isPodcast, columnModel)
            }, {
                errorLiveData.postValue(it)
            })
    }


    fun getHomeNewsList(
        columnModel: NewsColumnModel?,
        page: Int
    ) {
        stateLiveData.postLoading()
        val mainRequest = NetworkFactory.getNewsList(columnModel?.id, page)
        if (page == 1) {
            // On page 1 a recommendation request runs alongside the news request. Its errors
            // become an empty BaseListResp, so a failure there cannot fail the zip, which waits
            // for both.
            val otherRequest = NetworkFactory.jhhRecomlist()
                .onErrorReturn { BaseListResp() }
            Observable.zip(mainRequest, otherRequest) { nModel, gModel ->
                if (gModel.content != null) {
                    // Attaches the recommendations only when content is present, leaving jhhInfo
                    // untouched otherwise.
                    nModel.jhhInfo = gModel.content
                }
                return@zip nModel
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe({
                    // Home lists never mark their items as podcasts.
                    handleData(it, page, false, columnModel)
                }, {
                    errorLiveData.postValue(it)
                })
        } else {
            mainRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe({
                    handleData(it, page, false, columnModel)
                }, {
                    errorLiveData.postValue(it)
                })
        }
    }

    fun getAudioList(page: Int) {
        NetworkFactory.getNewsList(ServiceConfig.getAudioColumnId(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                // Builds the list in three groups: an optional header of item type 1 from the
                // first block, then type 2 for stories whose s_appType is "8", then type 3 for all
                // other stories. Each story is converted once in each of the two passes.
                val list = mutableListOf<NewsModel>()
                if (!it?.blocks.isNullOrEmpty()) {
                    NewsModel().apply {
                        setItemType(1)
                        // The emptiness check above ensures that the response and blocks exist
                        // here, and only the first block becomes the header.
                        title = it!!.blocks!![0].name
                        listEntity =
                            NewsDataFactory.getNewsDataFactory()
                                .newsListToNewsModel(it.blocks!![0].storyList)
                    }.also {
                        list.add(it)
                    }
                }
                if (!it?.storyList.isNullOrEmpty()) {
                    for (new in it!!.storyList!!) {
                        val model =
                            NewsDataFactory.getNewsDataFactory().newsInfoToNewsModel(
                                new
                            )
                        if (model.properties.s_appType == "8") {
                            model.setItemType(2)
                            list.add(model)
                        }
                    }
                    // Set only when storyList is non-empty. Otherwise lastIndex keeps its previous
                    // value.
                    lastIndex = list.size
                    for (new in it.storyList!!) {
                        val model =
                            NewsDataFactory.getNewsDataFactory().newsInfoToNewsModel(
                                new
                            )
                        if (model.properties.s_appType != "8") {
                            model.setItemType(3)
                            list.add(model)
                        }
                    }
                }
                listLiveData.postValue(
                    BaseListResp<NewsModel>().apply {
                        content = list
                    }
                )
            }, {
                errorLiveData.postValue(it)
            })
    }

    fun getRecommendList(page: Int) {
        NetworkFactory.getRecommendList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                listLiveData.postValue(
                    BaseListResp<NewsModel>().apply {
                        content =
                            NewsDataFactory.getNewsDataFactory().newsListToNewsModel(it.content)
                    }
                )
            }, {
                errorLiveData.postValue(it)
            })
    }

    fun delNewsModelCollection(ids: List<CollectBody>, storyType: Int) {
        NetworkFactory.deleteCollects(ids, storyType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                // Success posts no list refresh, only the boolean outcome.
                deleteLiveData.postValue(true)
            }, {
                deleteLiveData.postValue(false)
                Logger.e(it.message ?: "")
                // Shows the error's msg text to the user as well as logging it.
                ToastUtils.showShort(it.msg)
            })
    }

    fun getFollowXcList(page: Int){
        NetworkFactory.getXcFollowList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                // Posts the network response as it is, with no conversion through NewsDataFactory.
                listLiveData.postValue(it)
            }, {

            })
    }

    fun followXc(entryid: String?,deleted:Boolean?){
        // Sends entryid and deleted through unchanged, and posts nothing to any LiveData.
        NetworkFactory.followXc(entryid,deleted)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({

            }, {

            })
    }
}
