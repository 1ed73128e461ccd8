/*
 * Shows one history record: a text block built from its name/value pairs, its creation time, its
 * images, one video and one audio clip. item must already be set, normally by the ARouter
 * injector, before initData, which dereferences it with !!. videoPlayer is created in initData and
 * shared by the audio layout click, the sound-bar play and close buttons, and onDestroy. Its state
 * listener is registered again on each play.
 */
package com.fenvinia.news.epai

import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import cn.jzvd.Jzvd
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.ui.VideoPlayer
import com.fenvinia.common.util.DateUtil
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.FileModel
import com.fenvinia.network.entity.HistoryActivityModel
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NinePictureAdapter
import com.fenvinia.news.databinding.ActivityHistoryActivityBinding
import com.fenvinia.news.model.NewsImageModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.view.PlayVideo
import com.fenvinia.news.viewmodel.EPaiViewModel

class HistoryActivityActivity : BaseActivity<ActivityHistoryActivityBinding, EPaiViewModel>(),
    View.OnClickListener {
    @JvmField
    var item: HistoryActivityModel? = null

    /**
     * Created in initData and handed to videoPlayer as its surface.
     */
    private var textureView //根据TextureView绘制视频
            : TextureView? = null

    //这个控件封装了媒体播放
    private var videoPlayer: VideoPlayer? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_history_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        binding.viewTopBar.topTitle.text = "作品详情"
        binding.viewTopBar.line.visibility = View.VISIBLE
        binding.viewTopBar.imgBack.setOnClickListener { finish() }
        binding.viewSoundPlayer.ivClose.setOnClickListener(this)
        binding.viewSoundPlayer.ivPlay.setOnClickListener(this)
        videoPlayer = VideoPlayer()
        textureView = TextureView(this)
        videoPlayer?.apply {
            setTextureView(this@HistoryActivityActivity.textureView)
        }
        // Throws if nothing set item before this point.
        updateUI(item!!)
    }

    /**
     * Joins every alias_name:value pair with a <br> only between entries; for example, [A/1, B/2]
     * gives "A:1<br>B:2". A null data list leaves the text empty.
     */
    private fun updateUI(item: HistoryActivityModel) {
        var format: String = ""

        item.data?.data?.let {
            it.forEachIndexed { index, it ->
                it.let { dataItem ->
                    val aliasName = dataItem.alias_name
                    val value = dataItem.value
                    format = format + aliasName + ":" + value
                    if (item.data?.data == null || index + 1 != item.data?.data?.size) {
                        format = "$format<br>"
                    }
                }
            }
        }

        binding.content.setText(format, null) {
        }
        binding.time.text = item.created_at


        initImages(item.imageList)
        initAudio(binding.root, item.audioList)
        initVideo(binding.root, item.videoList)

    }

    /**
     * A single image goes to oneImage, two or more fill a three-column grid, and a null or empty
     * list hides both views. Every url must be non-null, or the !! throws.
     */
    private fun initImages(imageList: List<FileModel>?) {
        if (imageList != null && imageList.size > 0) {
            if (imageList.size == 1) {
                binding.oneImage.visibility = View.VISIBLE
                binding.rvNine.visibility = View.GONE
                ImageLoadUtile.display(
                    binding.oneImage, "" + imageList[0].url, R.drawable.ic_default_pic, R.drawable.ic_default_pic
                )
                binding.oneImage.setOnClickListener { showPhoto(0, mutableListOf(imageList[0].url!!)) }
            } else {
                binding.oneImage.visibility = View.GONE
                binding.rvNine.visibility = View.VISIBLE
                binding.rvNine.layoutManager = GridLayoutManager(this, 3)
                val adapter = NinePictureAdapter()
                binding.rvNine.adapter = adapter
                val list = arrayListOf<String>()
                for (image in imageList) {
                    list.add(image.url!!)
                }
                adapter.setList(list)
                // The position indexes list, which keeps imageList's order, so the viewer opens at
                // the tapped picture.
                adapter.setOnItemClickListener { _, _, position -> showPhoto(position, list) }
            }
        } else {
            binding.oneImage.visibility = View.GONE
            binding.rvNine.visibility = View.GONE
        }
    }

    /**
     * Every entry is passed to setUp on the same player, so the last video's url and cover are
     * what remain shown.
     */
    private fun initVideo(root: View, videoList: List<FileModel>?) {
        val layer_player = root.findViewById<PlayVideo>(R.id.video_player)
        if (videoList != null && videoList.isNotEmpty()) {
            videoList.forEach { audioItem ->
                root.findViewById<View>(R.id.video_player_layout).visibility = View.VISIBLE
                layer_player.visibility = View.VISIBLE
                layer_player.setUp(audioItem.url, "")
                layer_player.posterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageLoadUtile.display(layer_player.posterImageView, audioItem.cover)
            }
        } else {
            root.findViewById<View>(R.id.video_player_layout).visibility = View.GONE
        }
    }

    /**
     * Each loop pass overwrites the name and the click listener, so the last item's name is
     * displayed.
     */
    private fun initAudio(root: View, audios: List<FileModel>?) {
        val layer_audio = root.findViewById<View>(R.id.audio_layout)
        if (audios != null && audios.isNotEmpty()) {
            audios.forEach { audioItem ->
                audios.let {
                    layer_audio.visibility = View.VISIBLE
                    binding.audioName.text = audioItem.fileName
                    layer_audio.setOnClickListener {
                        // A click while already PLAYING does nothing; otherwise it shows the sound
                        // bar and starts playback.
                        if (videoPlayer!!.state != VideoPlayer.State.PLAYING) {
                            binding.viewSoundPlayer.rlPlay.visibility = View.VISIBLE
                            play()
                        }
                    }
                }
            }
        } else {
            layer_audio.visibility = View.GONE
        }

    }

    /**
     * Marks only the entry at index as selected; for example, index 2 of four URLs flags the
     * third. A null list opens the viewer with no images.
     */
    private fun showPhoto(index:Int,data:List<String>?) {
        val images = ArrayList<NewsImageModel>()
        data?.forEachIndexed { i, url ->
            val imageModel = NewsImageModel()
            imageModel.isSelected = i == index
            imageModel.imageUrl = url
            images.add(imageModel)
        }
        val intent = DetailUtils.getPhotoActivityIntent(images)
        startActivity(intent)
    }

    //播放
    private fun play() {
        //释放资源，恢复到未初始化状态
        videoPlayer!!.reset()
        // reset comes first so the player accepts a new data source on repeat plays, and the
        // listener is attached before prepare.
        initAudioPlayer()
        // These fixed headers are passed to setDataSource with the URL.
        val mHeaders: MutableMap<String, String> = HashMap()
        mHeaders["Content-Type"] = "audio/mp3"
        mHeaders["Accept-Ranges"] = "bytes"
        mHeaders["Status"] = "206"
        mHeaders["Cache-control"] = "no-cache"
        // Always uses the first audio entry, whatever name initAudio displayed.
        videoPlayer!!.setDataSource(this, item?.audioList?.get(0)?.url, mHeaders)
        //准备播放
        videoPlayer!!.prepare()
    }


    /**
     * Only two callbacks act: rendering start shows the duration divided by 1000 (125000 becomes
     * 125 for the formatter), and completion hides the sound bar.
     */
    private fun initAudioPlayer() {
        videoPlayer!!.setOnStateChangeListener(object : VideoPlayer.OnStateChangeListener {
            override fun onRenderingStart() {
                binding.audioTime.text = DateUtil.secToMinuteTimeString(videoPlayer!!.duration / 1000)
            }

            override fun onComplete() {
                binding.viewSoundPlayer.rlPlay.visibility = View.GONE
            }

            override fun onStop() {
            }

            override fun onSizeChange() {
            }

            override fun onProgressUpdate(per: Float) {
            }

            override fun onReset() {
            }

            override fun onPause() {
            }

        })
    }

    /**
     * Releases all Jzvd players, so the video stops whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * Relies on initData having created videoPlayer, because of the !! calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped when it is still playing, and released in any state.
        if (videoPlayer!!.state == VideoPlayer.State.PLAYING) {
            videoPlayer!!.stop()
        }
        videoPlayer!!.release()
    }

    /**
     * The play button toggles between pause and start and swaps the icon to the next available
     * action, while close hides the sound bar and stops the player.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_play) {
            if (videoPlayer!!.state == VideoPlayer.State.PLAYING) {
                videoPlayer!!.pause()
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_play)
            } else {
                videoPlayer!!.start()
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_pause)
            }
        } else if (v.id == R.id.iv_close) {
            binding.viewSoundPlayer.rlPlay.visibility = View.GONE
            videoPlayer!!.stop()
        }
    }
}
