/*
 * Feeds weather, recommended questions and streamed chat answers to observers through LiveData.
 * getLocalWeather posts weather and recommendations only when both requests succeed. sendQuestion
 * starts a chat stream whose callback tags each chunk with its question, posts it, and clears
 * isInAnswer on the final chunk. chatJob holds the value startAiChatClient returns, which the
 * callback and closeChat both cancel.
 */
package com.fenvinia.news.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import com.fenvinia.common.base.BaseViewModel
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.network.entity.AiPeopleAnswerResp
import com.fenvinia.network.entity.AiRecommendItem
import com.fenvinia.network.entity.LocalWeatherResp
import com.fenvinia.network.entity.StreamAnswerModel
import com.fenvinia.network.service.NetworkFactory
import com.fenvinia.network.util.msg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class AiPeopleViewModel(app: Application) : BaseViewModel(app) {
    val weatherLiveDate = MutableLiveData<LocalWeatherResp>()
    val recommendQuestionLiveData = MutableLiveData<List<AiRecommendItem>>()
    /**
     * Cancelled on an is_end chunk, on configFlag 1, and by closeChat.
     */
    var chatJob: Job? = null
    /**
     * Set by sendQuestion; only a chunk with is_end sets it back to false.
     */
    var isInAnswer = false
    val streamAnswerLiveData = MutableLiveData<StreamAnswerModel>()
    /**
     * Latest contentConfig from the stream, with the asked question copied into it.
     */
    var contentConfig: AiPeopleAnswerResp? = null
    fun getLocalWeather(cityName: String?) {
        val scope = CoroutineScope(Dispatchers.Main)
        // a supervisor scope: a failed request fails only its await (caught here), not the launch
        scope.launch { supervisorScope {
            try {
                // Weather and recommendations are requested in parallel
                val weatherDeferred = NetworkFactory.getLocalWeather(cityName, this)
                val recommendDeferred = NetworkFactory.getAiRecommend(this)
                // If either await throws, neither LiveData is posted and the message is shown as a
                // toast.
                val weather = weatherDeferred.await()
                val recommendQuestions = recommendDeferred.await()
                weatherLiveDate.postValue(weather)
                recommendQuestionLiveData.postValue(recommendQuestions)
            } catch (e: Exception) {
                ToastUtils.showShort(e.msg)
            }
        } }
    }

    fun sendQuestion(question: String?) {
        isInAnswer = true
        val chatScope = CoroutineScope(Dispatchers.IO)
        chatScope.launch {
            try {
                chatJob = NetworkFactory.startAiChatClient(
                    this, question
                ) { it: StreamAnswerModel ->
                    if (it.contentConfig != null) {
                        contentConfig = it.contentConfig;
                        // Both the config and the chunk carry the question, so observers can match
                        // answers to questions.
                        contentConfig?.question = question
                        it.question = question
                        streamAnswerLiveData.postValue(it)

                        if (it.is_end) {
                            isInAnswer = false
                            chatJob?.cancel()
                        }
                        // configFlag 1 cancels the stream even without is_end, and isInAnswer
                        // keeps its value then.
                        when (it.contentConfig!!.configFlag) {
                            1 -> {
                                chatJob?.cancel()
                            }
                        }
                    } else {
                        it.question = question
                        streamAnswerLiveData.postValue(it)
                        if (it.is_end) {
                            isInAnswer = false
                            chatJob?.cancel()
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures here are only logged, so no LiveData is updated.
                Logger.e(e.msg)

            }
        }
    }

    fun closeChat() {
        chatJob?.cancel()
    }


}
