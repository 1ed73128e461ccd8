/*
 * Fetches short-drama filters, lists, details, recommendations, like/collect actions and
 * collections from NetworkFactory, and keeps a local watch history in SharedPreferences through
 * SPUtil. Every request follows one pattern: work on the io scheduler, results on the main thread,
 * a subscription bound to this ViewModel by RxLife, and the outcome posted to a LiveData.
 * getShortDreamList builds its query from whatever getEpisodesFilter last posted, so filters apply
 * only after that response has arrived. History is kept newest first. saveHistory writes it,
 * getHistory and getHistoryList read it, deleteHistory prunes it, and page 0 of the drama list
 * borrows its newest entry.
 */
package com.fenvinia.news.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger
import com.rxjava.rxlife.RxLife
import com.fenvinia.common.base.BaseListResp
import com.fenvinia.common.base.BaseViewModel
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.SPUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.BehaviorDataInfo
import com.fenvinia.network.entity.EpisodeModel
import com.fenvinia.network.entity.EpisodesFilterResp
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.network.service.NetworkFactory
import com.fenvinia.network.util.msg
import com.fenvinia.news.fragment.episodes.getSelectList

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Date

class EpisodesViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Latest filter response; getShortDreamList reads its current value to build query parameters.
     */
    val episodesFilterLiveData: MutableLiveData<EpisodesFilterResp> = MutableLiveData()

    fun getEpisodesFilter() {
        NetworkFactory
            .getEpisodesFilter()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                // The quality setting is persisted before the response is published; failures are
                // ignored, so the LiveData keeps its previous value.
                SPUtil.putBean(SpKeys.SHORT_DREAM_QUALITY, (it.definition_type))
                episodesFilterLiveData.postValue(it)
            }, {

            })
    }

    fun getShortDreamList(page: Int, searchKeyWord: String?, isFromSearch: Boolean = false) {
        // Selected genre values are joined with commas, e.g. selections "a" and "b" become "a,b",
        // and no selection gives an empty string; every selected tag needs a non-null dictValue.
        val drama_genre_tag = episodesFilterLiveData.value?.drama_genre_tag.getSelectList().joinToString(",") {
            it.dictValue!!
        }
        val episode_count_type =
            episodesFilterLiveData.value?.episode_count_type.getSelectList().getOrElse(0) {
                null
            }?.dictValue
        val channel_type =
            episodesFilterLiveData.value?.channel_type.getSelectList().getOrElse(0) {
                null
            }?.dictValue
        NetworkFactory
            .getShortDreamList(page, searchKeyWord, drama_genre_tag, episode_count_type, channel_type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                // History is re-read from SharedPreferences on each successful page, on the main
                // thread.
                val history = getHistory()
                // On the first page, insert the latest history entry as the second item
                if (page == 0 && !it.content.isNullOrEmpty() && history.size > 0 && !isFromSearch) {
                    val shortDreamModel = history[0]
                    // The flag is set on the object taken from the freshly read history list,
                    // marking it for the list UI.
                    shortDreamModel.isListHistory = true
                    // coerceAtMost keeps the index valid: with one item, index 1 equals the size
                    // and the entry is appended; with five items it becomes the second element.
                    it.content!!.add(1.coerceAtMost(it.content!!.size),
                        shortDreamModel)
                }
                // Request errors are swallowed here, so observers get no update on failure.
                listLiveData.postValue(it)
            }, {

            })
    }

    val shortDreamLiveData: MutableLiveData<ShortDreamModel> = MutableLiveData()

    fun getShortDreamDetail(uuid: String?) {
        NetworkFactory
            .getShortDreamDetail(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                shortDreamLiveData.postValue(it)
            }, {

            })
    }

    /**
     * The response is discarded on success and on error.
     */
    fun getEpisodesDetail(uuid: String?) {
        NetworkFactory
            .getEpisodesDetail(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({

            }, {

            })
    }

    /**
     * Shared by both recommendation calls, so whichever finishes last wins; failure posts an empty
     * list, while success posts content as-is, which may be null.
     */
    val recommendShortDreamLiveData: MutableLiveData<MutableList<ShortDreamModel>?> = MutableLiveData()

    fun getRecommendShortDream(uuid: String?) {
        NetworkFactory
            .getRecommendShortDream(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                recommendShortDreamLiveData.postValue(it.content)
            }, {
                recommendShortDreamLiveData.postValue(ArrayList())
            })
    }

    fun getHotRecommendShortDream() {
        NetworkFactory
            .getHotShortDream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                recommendShortDreamLiveData.postValue(it.content)
            }, {
                recommendShortDreamLiveData.postValue(ArrayList())
            })
    }

    val behavioralDataLiveData = MutableLiveData<BehaviorDataInfo>()

    fun getNewsBehaviorData(id: String?) {
        NetworkFactory
            .getNewsBehaviorData(id, "3")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                behavioralDataLiveData.postValue(it)
            }, {
                Logger.e(it.message!!)
            })
    }

    fun postNewsCollect(id: String?, isCollect: Boolean, dramaUuid: String?) {
        // The server receives the opposite of isCollect, e.g. true (already collected) sends false
        // and shows the cancel toast.
        NetworkFactory
            .newsCollect(id, !isCollect, 3, dramaUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                if (isCollect) {
                    ToastUtils.showShort("取消成功")
                } else {
                    ToastUtils.showShort("收藏成功")
                }

            }, {
                // The error state is posted before the toast so the screen can leave any loading
                // display.
                stateLiveData.postError()
                Logger.e(it.message!!)
                ToastUtils.showShort(it.msg)
            })
    }

    fun postNewsZan(id: String?) {
        // Loading is posted before the request; both outcomes below post success, so loading is
        // cleared even on failure.
        stateLiveData.postLoading()
        NetworkFactory
            .newsLike(id , "3")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                stateLiveData.postSuccess()
                // A toast appears only when the server returns a non-null, non-empty feedback
                // message.
                if (it != null && it.feedbackMsg != null && it.feedbackMsg != "") {
                    ToastUtils.showPintToast(it.feedbackMsg)
                }
            }, {
                stateLiveData.postSuccess()
                ToastUtils.showShort(it.msg)
                Logger.e(it.message!!)
            })
    }

    fun getCollect(page : Int) {
        stateLiveData.postLoading()
        // Fixed page size of 20 per collection page.
        NetworkFactory.collectList(page ,20 , 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({
                listLiveData.postValue(it)
            }, {
                // Failures go to errorLiveData rather than stateLiveData, unlike the like and
                // collect calls.
                errorLiveData.postValue(it)
                Logger.e(it.message!!)
            })
    }

    /**
     * Returns the stored list itself as a mutable list; callers change it and write it back with
     * SPUtil.putBean.
     */
    fun getHistory(): MutableList<ShortDreamModel> {
        val listBean = SPUtil.getListBean(SpKeys.SHORT_DREAM_HISTORY, ShortDreamModel::class.java)
        // SPUtil gives an empty list when nothing is stored for this key.
        return listBean!!
    }

    fun getHistoryList() {
        // Wrapping history in BaseListResp lets the same listLiveData observer render it like a
        // network page.
        listLiveData.postValue(BaseListResp<ShortDreamModel>().apply { content = getHistory() })
    }

    fun deleteHistory(list: List<ShortDreamModel>) {
        val listBean = getHistory()
        // removeAll matches by ShortDreamModel equality, so entries are removed only when equals
        // treats them as the same.
        listBean.removeAll(list)
        SPUtil.putBean(SpKeys.SHORT_DREAM_HISTORY, listBean)
    }

    fun saveHistory(shortDreamModel: ShortDreamModel, episodeModel: EpisodeModel, readTime: Long) {
        // Read directly rather than through getHistory, so a null result is tolerated by the check
        // below.
        val listBean = SPUtil.getListBean(SpKeys.SHORT_DREAM_HISTORY, ShortDreamModel::class.java)
        val historyModel = getHistoryModel(shortDreamModel, episodeModel, readTime)
        // An equal entry is removed and the new one inserted at index 0, so re-watching moves a
        // drama to the front instead of duplicating it.
        if (!listBean.isNullOrEmpty() && listBean.contains(historyModel)) {
            listBean.remove(historyModel)
        }
        listBean.add(0, historyModel)
        SPUtil.putBean(SpKeys.SHORT_DREAM_HISTORY, listBean)
    }

    /**
     * Builds a fresh model from the drama's display fields plus the episode position, so stored
     * history holds only these fields and any others keep their defaults.
     */
    private fun getHistoryModel(shortDreamModel: ShortDreamModel, episodeModel: EpisodeModel, readTime: Long): ShortDreamModel {
        val model = ShortDreamModel()
        model.uuid = shortDreamModel.uuid
        model.dramaName = shortDreamModel.dramaName
        model.coverImageUrl = shortDreamModel.coverImageUrl
        model.coverImageWidth = shortDreamModel.coverImageWidth
        model.coverImageHeight = shortDreamModel.coverImageHeight
        model.channel = shortDreamModel.channel
        model.totalEpisodes = shortDreamModel.totalEpisodes
        model.productionYear = shortDreamModel.productionYear
        model.tags = shortDreamModel.tags
        model.synopsis = shortDreamModel.synopsis
        model.screenType = shortDreamModel.screenType
        model.episodeId = episodeModel.uuid
        model.episodeNo = episodeModel.episodeNo
        model.readTime = readTime
        // lastReadTime is the wall-clock time in milliseconds at save, while readTime is whatever
        // value the caller passed.
        model.lastReadTime = Date().time
        return model
    }
}
