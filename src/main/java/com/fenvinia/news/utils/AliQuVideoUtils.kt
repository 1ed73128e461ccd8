/*
 * Opens the Aliyun short-video recorder or editor import screen once the video permission is
 * granted, passing along an optional news model, file-choose info, topic and flag. setRecord and
 * setEdit store their arguments in the instance fields only inside the permission success
 * callback. They may then tighten the duration limits from the file-choose info, and finally build
 * the input parameters and start the activity. Duration fields are in milliseconds and keep their
 * values across calls on the same instance, so a limit applied once stays until set again. When
 * permission is refused nothing happens.
 */
package com.fenvinia.news.utils

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig
import com.aliyun.svideo.editor.EditorMediaActivity
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam
import com.aliyun.svideo.recorder.bean.RenderingMode
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.PermissionUtil
import com.fenvinia.network.entity.HdtFileChooseInfo
import com.fenvinia.network.entity.TopicInfo
import com.fenvinia.news.model.NewsModel

/**
 * The activity must also be a FragmentActivity, because both request methods cast it and the cast
 * throws ClassCastException otherwise.
 */
class AliQuVideoUtils(private val activity: Activity) {

    /**
     * These four fields are written only in the permission success callbacks and read by
     * jumpToEditor and jumpToRecorder when building the launch.
     */
    private var isEPai = false
    private var mTopicInfo: TopicInfo? = null
    var mNewsModel: NewsModel? = null
    private var mHdtInfo: HdtFileChooseInfo? = null

    //录制最大时间(ms),默认15s
    private var recorder_max_duration = 15 * 1000
    //录制最小时间(ms),默认2s
    private var recorder_min_duration = 2 * 1000
    //编辑最大时间(ms)，默认180s
    private var edit_max_duration = 3 * 60 * 1000
    //编辑最小时间（ms），默认10s
    private var edit_min_duration = 10 * 1000


    /**
     * A non-null hdt with a null limit or limitInfo throws NullPointerException, because both are
     * force-unwrapped.
     */
    fun setRecord(newsModel: NewsModel? = null, hdt: HdtFileChooseInfo? = null,topicInfo: TopicInfo? = null, ep:Boolean = false) {
        PermissionUtil.requestPermission(activity, activity as FragmentActivity,"需要视频权限，以选择录制",
            Constant.VIDEO_PERMISSION, object : PermissionUtil.PermissionResult {
                override fun permissionSuccess() {
                    this@AliQuVideoUtils.mNewsModel = newsModel
                    this@AliQuVideoUtils.mHdtInfo = hdt
                    this@AliQuVideoUtils.mTopicInfo = topicInfo
                    this@AliQuVideoUtils.isEPai = ep
                    hdt?.let {
                        // The limit applies only when isVideoLimit is 1 and videoLimitTime is
                        // nonzero; seconds become milliseconds, e.g. videoLimitTime 60 and
                        // videoLimitMin 5 give max 60000 and min 5000.
                        if (it.limit!!.limitInfo!!.isVideoLimit == 1  && it.limit!!.limitInfo!!.videoLimitTime!=0 && it.limit!!.limitInfo!!.videoLimitTime!= 0) {
                            setRecorderDuration(it.limit!!.limitInfo!!.videoLimitTime * 1000, it.limit!!.limitInfo!!.videoLimitMin * 1000)
                        }
                    }
                    // This runs after the fields are set, so the launch sees this call's
                    // arguments.
                    jumpToRecorder()
                }

                override fun permissionFail() {}
            })
    }

    /**
     * This mirrors setRecord, but the limit adjusts the edit durations and the editor import
     * screen is opened instead.
     */
    fun setEdit(newsModel: NewsModel? = null, hdt: HdtFileChooseInfo? = null,topicInfo: TopicInfo? = null, ep:Boolean = false) {
        PermissionUtil.requestPermission(activity, activity as FragmentActivity,"需要视频权限，以选择录制",
            Constant.VIDEO_PERMISSION, object : PermissionUtil.PermissionResult {
                override fun permissionSuccess() {
                    this@AliQuVideoUtils.mNewsModel = newsModel
                    this@AliQuVideoUtils. mHdtInfo = hdt
                    this@AliQuVideoUtils.mTopicInfo = topicInfo
                    this@AliQuVideoUtils.isEPai = ep
                    hdt?.let {
                        if (it.limit!!.limitInfo!!.isVideoLimit == 1  && it.limit!!.limitInfo!!.videoLimitTime!=0 && it.limit!!.limitInfo!!.videoLimitTime!=0) {
                            setEditDuration(it.limit!!.limitInfo!!.videoLimitTime * 1000, it.limit!!.limitInfo!!.videoLimitMin * 1000)
                        }
                    }
                    jumpToEditor()
                }

                override fun permissionFail() {}
            })
    }

    /**
     * Values are stored as given, in milliseconds, with no check of min against max.
     */
    fun setRecorderDuration(max: Int, min: Int) {
        recorder_max_duration = max
        recorder_min_duration = min
    }

    fun setEditDuration(max: Int, min: Int) {
        edit_max_duration = max
        edit_min_duration = min
    }


    /**
     * The activity id is taken from mNewsModel only when one was stored by the last permission
     * callback.
     */
    private fun jumpToEditor() {
        val editInputParam = AlivcEditInputParam.Builder()
            //设置视频比例
            .setRatio(3)
            .setMinDuration(edit_min_duration) //设置最低制作时长
            .setMaxDuration(edit_max_duration) //设置最大制作时长
            .setScaleMode(LittleVideoParamConfig.Editor.VIDEO_SCALE)
            .setVideoQuality(LittleVideoParamConfig.Editor.VIDEO_QUALITY)
            .setFrameRate(25)
            .setGop(125)
            .setActivityId(if (mNewsModel == null) "" else mNewsModel!!.id)
            .build()
        // The stored topic, file-choose info and flag travel into the editor alongside the
        // parameters.
        EditorMediaActivity.startImport(activity, editInputParam, mTopicInfo, mHdtInfo, isEPai)
    }

    private fun jumpToRecorder() {
        val recorderInputParam = AlivcRecordInputParam.Builder()
            //设置视频分辨率
            .setResolutionMode(3)
            .setRatioMode(2)
            .setMaxDuration(recorder_max_duration) //设置最大录制时长
            .setMinDuration(recorder_min_duration) //设置最小录制时长
            .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
            .setGop(5)
            .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
            .setVideoRenderingMode(RenderingMode.Race)
            .setActivityId(if (mNewsModel == null) "" else mNewsModel!!.id)
            .build()
        // The recorder receives the same topic, file-choose info and flag as the editor path.
        AlivcSvideoRecordActivity.startRecord(activity, recorderInputParam,mTopicInfo, mHdtInfo, isEPai)
    }


}
