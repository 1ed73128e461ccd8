/*
 * Shows the playlist in a bottom dialog, using an AudioAdapter inside a SmartRefreshLayout where
 * only load-more is enabled. Pulling up asks AudioPlayManger for the next page. The new page comes
 * back through onNewData, which ends the loading indicator and appends to the adapter. The dialog
 * registers itself as an AudioPlayListener when built and unregisters in dismiss, so each instance
 * gets callbacks until it is dismissed.
 */
package com.fenvinia.news.fragment.audio

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AudioPlayListener
import com.fenvinia.news.utils.AudioPlayManger

class AudioListDialog(context: Context, val dataList: MutableList<NewsModel>?) : Dialog(context,
                            R.style.BottomDialog), AudioPlayListener {

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var rvAudio: RecyclerView
    val audioAdapter = AudioAdapter()


    init {
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_audio_list)
        val params = window!!.attributes
        val metrics = context.resources.displayMetrics
        params.width = metrics.widthPixels
        // The height is 70% of the screen, so a 2400 px tall display gives a 1680 px dialog, while
        // the width fills the screen.
        params.height = (metrics.heightPixels * 0.7).toInt()
        params.alpha = 1.0f
        window!!.attributes = params

        rvAudio = findViewById(R.id.rv_audio)

        audioAdapter.setList(dataList)
        rvAudio.adapter = audioAdapter
        rvAudio.layoutManager = LinearLayoutManager(context)

        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                AudioPlayManger.instance!!.loadMorePage()
            }
        })

        // Registration makes onNewData reach this dialog. dismiss undoes it.
        AudioPlayManger.instance!!.addAudioPlayListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        AudioPlayManger.instance?.removeAudioPlayListener(audioAdapter)
        AudioPlayManger.instance!!.removeAudioPlayListener(this)
    }

    override fun show() {
        super.show()
        try {
            // This brings the playing item into view each time the dialog opens. Any failure, such
            // as a missing manager instance, is swallowed.
            rvAudio.scrollToPosition(AudioPlayManger.instance!!.curPosition)
        } catch (e : Exception){

        }
    }

    /**
     * Stops the load-more spinner before appending the new page to the list.
     */
    override fun onNewData(newData: MutableList<NewsModel>) {
        refreshLayout.finishLoadMore()
        audioAdapter.addData(newData)
    }

    override fun progressChange(cur: Float, total: Float) {
    }

    override fun onNewsChange(newsModel: NewsModel) {
    }
}
