/*
 * Binds each banner page: the title, the tag space for special items, the thumbnail and, when the
 * item has a cover video, a muted NoControlPlayVideo set up with the Aliyun media engine plus a
 * sound toggle. Every holder it creates is kept in a list, so a controller can find the holder now
 * at a given adapter position and drive its player. All players report to the one EventListen
 * passed in.
 */
package com.fenvinia.news.view.videobanner.banner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ItemBannerVideoBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.NewsModelUtil
import com.fenvinia.news.view.NoControlPlayVideo
import com.fenvinia.news.view.PlayVideo
import com.lorronex.media.JZMediaAliyun
import com.youth.banner.adapter.BannerAdapter

/*
* 视频轮播适配器
* 每页显示封面图和标题；有封面视频的页面再放一个无控制栏的播放器，由VideoBannerController控制播放
* */
class MediaVideoBannerAdapter(
    private val context: Context,
    list: List<NewsModel>,
    private val eventListen: PlayVideo.EventListen,
) : BannerAdapter<NewsModel, MediaVideoBannerAdapter.VideoHolder>(list) {

    /**
     * Holders are only added here, so the list holds every holder the RecyclerView has made, bound
     * or not.
     */
    private val holders = ArrayList<VideoHolder>()

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val holder = VideoHolder(ItemBannerVideoBinding.inflate(LayoutInflater.from(context), parent, false))
        holders.add(holder)
        return holder
    }

    override fun onBindView(holder: VideoHolder, data: NewsModel, position: Int, size: Int) {
        val binding = holder.binding
        // Special items show the tag layout and get five leading spaces before the title; other
        // items hide it. Both branches set it because holders are reused.
        if (Constant.Type.SPECIAL == data.type) {
            binding.spaceTagLayout.visibility = View.VISIBLE
            binding.serviceListItemTitle.text = "     " + data.title
        } else {
            binding.spaceTagLayout.visibility = View.GONE
            binding.serviceListItemTitle.text = data.title
        }
        binding.serviceListItemTitle.visibility = if (data.isShowTitle) View.VISIBLE else View.GONE
        ImageLoadUtile.display(
            binding.serviceListItemImage,
            NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(data),
            R.drawable.ic_default_pic,
            R.drawable.ic_default_pic
        )

        // Only the first cover video is used. A missing list, an empty list or a null or empty url
        // all lead to the no-video branch.
        val url = data.coverVideos?.firstOrNull()?.url
        if (url.isNullOrEmpty()) {
            // Set in both branches, since a recycled holder may still show the player of an
            // earlier page.
            holder.player.visibility = View.GONE
            binding.ivVoice.visibility = View.GONE
        } else {
            holder.player.visibility = View.VISIBLE
            holder.player.setEventListen(eventListen)
            // The title is left empty, and JZMediaAliyun is the media engine class for this
            // source.
            holder.player.setUp(url, "", 0, JZMediaAliyun::class.java)
            binding.ivVoice.visibility = View.VISIBLE
            // The button's selected state mirrors volumeOpen, which starts false for this player,
            // so the button starts unselected.
            binding.ivVoice.isSelected = holder.player.volumeOpen
            // 声音开关
            binding.ivVoice.setOnClickListener {
                holder.player.volumeOpen = !holder.player.volumeOpen
                it.isSelected = holder.player.volumeOpen
                val volume = if (holder.player.volumeOpen) 1f else 0f
                // With no media engine yet the call is skipped, and PlayVideo.onStatePlaying
                // applies the new volumeOpen when playback starts.
                holder.player.mediaInterface?.setVolume(volume, volume)
            }
        }
    }

    /**
     * The holder now bound at the adapter page position (with more than one item the banner adds
     * a page before the first), or null when that page has no view.
     */
    fun getVideoHolder(position: Int): VideoHolder? =
        holders.firstOrNull { it.adapterPosition == position }

    /**
     * Player reference taken once from the binding, so callers need not reach into the binding.
     */
    class VideoHolder(val binding: ItemBannerVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        val player: NoControlPlayVideo = binding.videoPlayer
    }
}
