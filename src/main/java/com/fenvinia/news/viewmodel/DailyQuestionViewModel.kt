/*
 * Loads daily-question data for the UI. Each method sends one NetworkFactory request, runs it on
 * the IO scheduler, delivers the result on the main thread and posts it to a LiveData field that
 * views observe. RxLife ties every subscription to this ViewModel's lifecycle. Only the question
 * fetch keeps its Disposable, so asking for a new date cancels the previous request.
 */
package com.fenvinia.news.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.haibin.calendarview.Calendar
import com.rxjava.rxlife.RxLife
import com.fenvinia.common.base.BaseViewModel
import com.fenvinia.network.entity.DailyAnswerInfo
import com.fenvinia.network.entity.DailyQuestionInfo
import com.fenvinia.network.entity.DailyQuestionRecordInfo
import com.fenvinia.network.entity.DataRangeInfo
import com.fenvinia.network.service.NetworkFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class DailyQuestionViewModel(app: Application) : BaseViewModel(app) {

    val recordLiveData = MutableLiveData<DailyQuestionRecordInfo>()

    val dataRangeLiveData = MutableLiveData<DataRangeInfo>()

    val questionLiveData = MutableLiveData<DailyQuestionInfo>()

    val answerResultLiveData = MutableLiveData<DailyAnswerInfo>()

    /**
     * Holds the subscription from the latest getDailyQuestion call. It is null until the first
     * call and is replaced on each call.
     */
    private var questionDisposable: Disposable? = null

    fun getQuestionRecord() {
        NetworkFactory.getQuestionRecord()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(Consumer {
                recordLiveData.postValue(it)
            }, GetQuestionRecordErrorConsumer)
    }

    fun getDataRange() {
        NetworkFactory.getDailyQuestionDataRange()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(Consumer {
                dataRangeLiveData.postValue(it)
            }, GetDataRangeErrorConsumer)
    }

    fun getDailyQuestion(calendar: Calendar?) {
        // Cancels a fetch that is still running, so a slow reply for an earlier date cannot
        // overwrite the question for the date just chosen.
        if (questionDisposable?.isDisposed == false) {
            questionDisposable?.dispose()
        }

        var month = calendar?.month.toString()
        // The !! throws NullPointerException when calendar is null, so callers must pass a date.
        // After this line calendar is smart-cast to non-null. A month of 3 becomes "03".
        if (calendar?.month!! <= 9) {
            month = "0${month}"
        }
        var day = calendar.day.toString()
        if (calendar.day <= 9) {
            day = "0${day}"
        }
        // The date is sent as year-MM-dd, with day 7 padded to "07" in the same way as the month.
        questionDisposable = NetworkFactory.getDailyQuestion("${calendar.year}-${month}-${day}")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(Consumer {
                questionLiveData.postValue(it)
            }, GetDailyQuestionErrorConsumer)
    }

    fun answerQuestion(userAnswer: String, uuid: String, topicId: String, answerDate: String, answerFlag: String) {
        NetworkFactory.answerDailyQuestion(userAnswer, uuid, topicId, answerDate, answerFlag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(Consumer {
                answerResultLiveData.postValue(it)
            }, Consumer {
                errorLiveData.postValue(it)
            })
    }

}
