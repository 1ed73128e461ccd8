/*
 * Bottom-sheet dialog that records an MP3 clip with the shared RecordManager and returns the file
 * path through httpCallBack. The record button toggles the recorder between start and stop. While
 * recording, a self-reposting handler message counts seconds, shows the elapsed time and stores it
 * in duration. When a result arrives, the listener checks duration against the optional audio
 * limits. A clip inside the limits goes to onSuccess and closes the dialog, while a clip outside
 * them shows a toast and leaves the dialog open. Dismissing the dialog stops both the counter and
 * the recorder.
 */
package com.fenvinia.news.epai

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.fenvinia.common.base.BaseApplication
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.DateUtil
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.HdtFileLimit
import com.fenvinia.network.entity.HttpCallBack
import com.fenvinia.news.R
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordDialog(
    val mContext: Activity,
    val limit: HdtFileLimit?,
    val httpCallBack: HttpCallBack<String>
) : Dialog(
    mContext, R.style.BottomDialog
) {
    /**
     * Seconds elapsed, taken from the arg1 of the last tick the handler processed; it starts at 0
     * on each new recording.
     */
    var duration = 0
    private lateinit var tvTime: TextView
    private lateinit var tv: TextView
    private var fileDir: File? = null
    private val UIHandler = RegisterHandler()
    lateinit var btnRecord: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_record_audio)

        val window = window
        val lp = window?.attributes
        // Spans the full screen width.
        lp?.width = context.resources.displayMetrics.widthPixels
        lp?.alpha = 1.0f
        window?.setAttributes(lp)

        window?.setGravity(Gravity.BOTTOM)
        // Outside taps do not close the dialog, so a recording ends only through the button or
        // dismiss.
        setCanceledOnTouchOutside(false)
        tvTime = findViewById(R.id.tv_time)
        btnRecord = findViewById(R.id.btn_record)
        tv = findViewById(R.id.tv)
        initViews()
    }

    private fun initViews() {
        btnRecord.setOnClickListener { recordStart() }
        RecordManager.getInstance()
            .init(BaseApplication.getInstance() as Application?, false)
        getSDCardFile()
        //绑定录音状态回调监听
        RecordManager.getInstance()
            .setRecordStateListener(object : RecordStateListener {
                override fun onStateChange(state: RecordHelper.RecordState) {
                    // Hops to the main thread before changing the button image.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (state == RecordHelper.RecordState.RECORDING) {
                            btnRecord.setImageResource(R.mipmap.icon_record_end)
                        } else if (state == RecordHelper.RecordState.FINISH || state == RecordHelper.RecordState.STOP) {
                            btnRecord.setImageResource(R.mipmap.icon_record_start)
                        }
                    }
                }

                override fun onError(error: String) {}
            })
        //绑定录音结果回调监听
        RecordManager.getInstance()
            .setRecordResultListener { result ->
                Log.e("录音文件路径", "onResult: ${result.absolutePath}")
                // Limits apply only when isAudioLimit is 1. Example: with min 3 and max 60, a clip
                // with duration 2 shows the toast, skips the callback and keeps the dialog open.
                if (limit?.limitInfo?.isAudioLimit == 1) {
                    if (duration < limit?.limitInfo?.audioLimitMin!!
                        || duration > limit?.limitInfo?.audioLimitTime!!
                    ) {
                        ToastUtils.showShort("请上传"+limit?.limitInfo?.audioLimitMin +"-"+limit?.limitInfo?.audioLimitTime+"秒的音频")
                        return@setRecordResultListener
                    }
                }
                httpCallBack.onSuccess(result.absolutePath)
                dismiss()
            }
    }

    private fun recordStart() {
        if (RecordManager.getInstance().state == RecordHelper.RecordState.RECORDING) {
            RecordManager.getInstance().stop()
            var message = Message();
            message.what = 0;
            // An arg1 of -1 tells the handler to stop the second counter.
            message.arg1 = -1;
            UIHandler.sendMessage(message);
            tv.text = "点击开始录制";
        } else {
            //开始录音
            var message = Message();
            message.what = 0;
            // Starts counting at 0 seconds; each tick reposts arg1 + 1 one second later.
            message.arg1 = 0;
            UIHandler.sendMessage(message);
            RecordManager.getInstance().start()
            tv.text = "正在录制"
        }
    }

    private fun getSDCardFile() {
        fileDir = ImageLoadUtile.getExternalCacheDir()
        if (fileDir != null && !fileDir!!.exists()) {
            if (fileDir?.parentFile != null) {
                fileDir!!.parentFile.mkdir()
            }
        }
        //录制文件格式
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
        //录音采样率
        RecordManager.getInstance().changeRecordConfig(
            RecordManager.getInstance().recordConfig.setSampleRate(16000)
        )
        //录音编码方式
        RecordManager.getInstance().changeRecordConfig(
            RecordManager.getInstance().recordConfig
                .setEncodingConfig(9)
        )
        //录音路径
        RecordManager.getInstance().changeRecordDir(fileDir?.absolutePath)
    }

    override fun dismiss() {
        super.dismiss()
        // Ends the pending tick chain so the counter no longer updates views after the dialog
        // closes.
        UIHandler.removeMessages(0)
        RecordManager.getInstance().stop()
    }

    inner class RegisterHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                if (msg.arg1 == -1) {
                    UIHandler.removeMessages(0);
                } else {
                    var message = Message();
                    // Example: the tick with arg1 5 sets duration to 5, shows the time for 5
                    // seconds and schedules the tick with arg1 6.
                    duration = msg.arg1;
                    message.what = msg.what;
                    message.arg1 = msg.arg1 + 1;
                    tvTime.setText(DateUtil.secToTimeString(msg.arg1))
                    UIHandler.sendMessageDelayed(message, 1000);
                }
            }
        }
    }
}
