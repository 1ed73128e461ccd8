/*
 * Shows each NewsModel in dataList as a full-page audio player item and wires its share, comment,
 * collect, like, seek, speed, skip and pause controls to the shared AudioPlayManger instance and
 * the view model. The host pager calls onPageSelected when a page settles. That call starts
 * playback of the page when isInit is set and the page differs from the manager's curPosition,
 * asks the manager for more data on the last page, and passes the current and next positions to
 * pageChangeListener so their behavioral data can be fetched. Playback progress comes in through
 * progressChange, which updates only the holder at the manager's curPosition. addNewData makes the
 * adapter share the manager's list object.
 */
package com.fenvinia.news.fragment.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miratro.library.media.VideoPlayAdapter
import com.fenvinia.common.base.Constant
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ItemAudioDetailListBinding
import com.fenvinia.news.manager.TRSCustom
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AudioPlayManger
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.viewmodel.CompoDetailViewModel
import java.text.DecimalFormat

class AudioListAdapter(val recyclerView: RecyclerView,
                       val context: Context,
                       val viewModel: CompoDetailViewModel,
                       val pageChangeListener: (Int) -> Unit)
                      : VideoPlayAdapter<AudioListAdapter.ViewHolder>() {

    /**
     * Indices here are the same positions handed to AudioPlayManger.startPlayAudio and read back
     * through curPosition, so the adapter and manager must agree on ordering.
     */
    var dataList = mutableListOf<NewsModel>()
    /**
     * While false, onPageSelected never starts playback. It only requests more data and behavioral
     * data.
     */
    var isInit = false

    class ViewHolder(val binding: ItemAudioDetailListBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAudioDetailListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Every bind reassigns all listeners and icons. A recycled view therefore never keeps handlers
     * or state from the item it showed before.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.apply {
            // Inside this block and its listeners, this and this@apply refer to the bound
            // NewsModel, not the binding.
            dataList[position].apply {

                //加下划线
                tvEditor.paint.apply {
                    flags = Paint.UNDERLINE_TEXT_FLAG
                    isAntiAlias = true
                }
                //分享
                binding.ivShare.setOnClickListener {
                    // The cast requires the adapter to be built with a FragmentActivity context.
                    // Any other context throws ClassCastException on tap.
                    DialogUtils.getITEM().showShareDialog(context as FragmentActivity, this)
                }

                //封面
                Glide.with(ivCover).load(thumbnails?.firstOrNull()?.imageUrl)
                    .error(R.drawable.ic_default_pic).into(ivCover)
                //标题
                tvTitle.text = realTitle
                //编辑
                tvEditor.text = editor
                //评论
                ivComment.setOnClickListener {
                    DetailUtils.showCommentList(this)
                }
                tvCommentNum.setOnClickListener {
                    DetailUtils.showCommentList(this)
                }
                //查看详情按钮
                if (type == Constant.Type.AUDIO || type == Constant.Type.VIDEO) {
                    tvGoDetail.visibility = View.INVISIBLE
                } else {
                    tvGoDetail.visibility = View.VISIBLE
                }
                //列表
                ivAudioList.setOnClickListener {
                    // The dialog lists the manager's list, which addNewData also makes this
                    // adapter's list.
                    AudioListDialog(context, AudioPlayManger.instance?.dataList).show()
                }
                //查看详情
                tvGoDetail.setOnClickListener {
                    DetailUtils.goNewsDetail(this)
                    (context as Activity).finish()
                }
                //进度条拖动
                binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // progressChange sets seekBar.progress in code, which also fires this
                        // callback. Without the fromUser check every progress update would seek
                        // the player again.
                        if (fromUser) {
                            AudioPlayManger.instance?.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }

                })

                //切换倍速
                binding.tvSpeed.setOnClickListener {
                    AudioPlayManger.instance?.changeSpeed()
                }
                //15s前
                binding.tvBack15.setOnClickListener {
                    try {
                        // Positions are in milliseconds. For example, at 40000 the player seeks to
                        // 25000. Any exception from the controller is swallowed and the tap does
                        // nothing.
                        if (AudioPlayManger.instance?.mediaController?.currentPosition != null) {
                            val current =
                                AudioPlayManger.instance?.mediaController?.currentPosition!! - 15000
                            AudioPlayManger.instance?.seekTo(current.toInt())
                        }
                    } catch (e: Exception) {

                    }
                }
                //30s后
                binding.tvSkip30.setOnClickListener {
                    // For example, at 40000 ms the player seeks to 70000. Errors are swallowed as
                    // with the back button.
                    try {
                        if (AudioPlayManger.instance?.mediaController?.currentPosition != null) {
                            val current =
                                AudioPlayManger.instance?.mediaController?.currentPosition!! + 30000
                            AudioPlayManger.instance?.seekTo(current.toInt())
                        }
                    } catch (e: Exception) {

                    }
                }
                //计数
                if (behavioralData != null) {
                    //评论数
                    if (behavioralData.acountdiscuss > 0) {
                        tvCommentNum.visibility = View.VISIBLE
                        tvCommentNum.text = behavioralData.accountDiscussView
                    } else {
                        tvCommentNum.visibility = View.GONE
                    }
                    //收藏
                    if (behavioralData.collected) {
                        ivCollect.setImageResource(R.drawable.ic_audio_collection_s)
                    } else {
                        ivCollect.setImageResource(R.drawable.ic_audio_collection_n)
                    }
                    // The current collected flag is sent so the view model can decide the
                    // direction. The icon is not changed here and only updates on a later bind.
                    ivCollect.setOnClickListener {
                        if (AccountManger.checkLogin(true)) {
                            viewModel.postNewsCollect(id, behavioralData.collected, 1)
                            TRSCustom.TRSOnEvent(this@apply, "收藏", "A0024")
                        }
                    }
                    //点赞
                    if (behavioralData.praised) {
                        ivLike.setImageResource(R.drawable.ic_audio_like_s)
                    } else {
                        ivLike.setImageResource(R.drawable.ic_audio_like_n)
                    }
                    // Liking is one-way. A praised item ignores taps, and a successful tap marks
                    // it praised locally and swaps the icon at once, without waiting for a rebind.
                    ivLike.setOnClickListener {
                        if (isClosePraise) {
                            ToastUtils.showShort("提示：当前稿件已关闭点赞")
                        } else if (behavioralData.praised) {
                        } else
                            if (AccountManger.checkLogin(true)) {
                                viewModel.postNewsZan(id, "1")
                                behavioralData.praised = true
                                binding.ivLike.setImageResource(R.drawable.ic_detail_zan_s)
                                TRSCustom.TRSOnEvent(this@apply, "点赞", "A0021")
                            }
                    }
                } else {
                    // Without behavioral data the item shows defaults and drops the collect and
                    // like listeners. onPageSelected asks pageChangeListener to load the data, and
                    // a later bind fills these in.
                    tvCommentNum.visibility = View.GONE
                    ivCollect.setImageResource(R.drawable.ic_audio_collection_n)
                    ivCollect.setOnClickListener(null)
                    ivLike.setImageResource(R.drawable.ic_audio_like_n)
                    ivLike.setOnClickListener(null)
                }

                //暂停和开始
                binding.ivPause.setOnClickListener {
                    // This toggles first and then reads isPause again, so the icon reflects the
                    // manager's state after the call.
                    AudioPlayManger.instance?.apply {
                        if (isPause == true) {
                            reStart()
                        } else {
                            pause()
                        }
                    }
                    //图片状态
                    binding.ivPause.setImageResource(
                        if (AudioPlayManger.instance?.isPause == true)
                            R.drawable.ic_audio_detail_play
                        else
                            R.drawable.ic_audio_detail_pause
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Example with 10 items: selecting position 9 loads more pages. Selecting position 4 fetches
     * data for 4 only if it is missing, and always requests it for 5.
     */
    override fun onPageSelected(itemPosition: Int, itemView: View?) {
        //如果不是正在播放的不会重新开始
        if (itemPosition != AudioPlayManger.instance!!.curPosition && isInit) {
            AudioPlayManger.instance?.startPlayAudio(dataList, itemPosition)
        }
        if (itemPosition == dataList.size - 1) {
            AudioPlayManger.instance!!.loadMorePage()
        }
        if (dataList[itemPosition].behavioralData == null) {
            pageChangeListener.invoke(itemPosition)
        }
        if (itemPosition + 1 < dataList.size) {
            pageChangeListener.invoke(itemPosition + 1)
        }
    }

    /**
     * cur and total are milliseconds, as formatDuration expects. When the playing item has no
     * attached holder nothing is updated.
     */
    fun progressChange(cur: Float, total: Float) {
        getCurrentHolder(AudioPlayManger.instance!!.curPosition)?.binding?.apply {
                seekBar.max = total.toInt()
                seekBar.progress = cur.toInt()

                tvCurTime.text = formatDuration(cur.toLong())
                tvMaxTime.text = formatDuration(total.toLong())

                // The speed is formatted with one decimal, so a speed of 1.5 shows as "1.5x" and 2
                // shows as "2.0x".
                tvSpeed.text = DecimalFormat("0.0").format(AudioPlayManger.instance?.videoSpeed) + "x"

                ivPause.setImageResource(
                    if (AudioPlayManger.instance?.isPause == true)
                        R.drawable.ic_audio_detail_play
                    else
                        R.drawable.ic_audio_detail_pause
                )
        }
    }

    /**
     * Example: 3723000 ms gives hours 1, minutes 123000/60000 = 2 and seconds 3000/1000 = 3, so
     * "01:02:03". Hours are not wrapped, so 100 hours prints "100:00:00".
     */
    fun formatDuration(milliseconds: Long): String {
        val hours = milliseconds / 3600000 // 1小时 = 3600000毫秒
        val minutes = (milliseconds % 3600000) / 60000 // 计算剩余的分钟数
        val seconds = (milliseconds % 60000) / 1000 // 计算剩余的秒数

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Returns null when no view holder is currently attached at that position.
     */
    fun getCurrentHolder(pos: Int): ViewHolder? {
        return recyclerView.findViewHolderForAdapterPosition(pos) as ViewHolder?
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addNewData(newData: MutableList<NewsModel>) {
        dataList = AudioPlayManger.instance!!.dataList!!
        notifyDataSetChanged()
    }
}
