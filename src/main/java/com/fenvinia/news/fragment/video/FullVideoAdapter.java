/*
 * Binds a list of NewsModel videos to full-screen pages and drives playback of the page the pager
 * reports as selected. addVideoData warms Glide's cache for each cover and appends the models to
 * videoList. onBindViewHolder reads that list to fill titles, counters and state icons, and wires
 * buttons that pass actions to the host through OnVideoPlayAdapterListener. onPageSelected records
 * the selected index and a holder over its view, asks the host for more items or details, and
 * starts the video. pause and start then act on that current holder, and release acts on every
 * player, so start needs a prior page selection.
 */
package com.fenvinia.news.fragment.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miratro.library.media.VideoPlayAdapter;
import com.lorronex.media.JZMediaExo;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.network.util.ArticleRecordUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.AudioPlayManger;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class FullVideoAdapter extends VideoPlayAdapter<FullVideoAdapter.ViewHolder> {

    private final Context mContext;
    private LifecycleOwner lifecycleOwner;
    /**
     * Shared backing list: addVideoData appends to it, bind and onPageSelected index it by adapter
     * position, and the listen button passes it whole to AudioPlayManger.
     */
    public List<NewsModel> videoList = new ArrayList<>();
    private final OnVideoPlayAdapterListener mItemAdapterCallback;
    /**
     * Holder over the page last reported by onPageSelected; playVideo, pause and start all act on
     * its videoPayer.
     */
    public ViewHolder mCurrentHolder;
    /**
     * Index of the selected page, set before playVideo reads it.
     */
    public int mCurrentPosition;
    /**
     * Replaced with a new dialog on each tap of the message icon that is not blocked by closed
     * comments.
     */
    private CommentListDialog commentListDialog;
    public boolean fromList = false;
    public static final String PARAM_KEY = "param";

    /**
     * Preloads each incoming cover with the same URL choice and DATA disk strategy as
     * onBindViewHolder, so the later poster load can be served from cache. The choice is the
     * detail cover when non-null, otherwise the video URL plus a snapshot query. Duplicates are
     * not filtered, and the adapter is not notified here.
     */
    public void addVideoData(List<NewsModel> videoModels) {
        if (videoModels != null && videoModels.size() > 0) {
            for (NewsModel model : videoModels) {
                if (model.getDetailCover() != null) {
                    Glide.with(mContext)
                            .load(model.getDetailCover())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .preload();
                } else {
                    Glide.with(mContext)
                            .load(model.getUrl() + "?x-oss-process=video/snapshot,t_1000,m_fast")
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .preload();
                }

            }
        }
        Logger.e("shu1" + (videoList.size()));
        // Models are appended after preloading and in their given order, so videoList grows by
        // videoModels.size().
        videoList.addAll(videoModels);
    }

    public List<NewsModel> getVideoData() {
        return this.videoList;
    }

    /**
     * Stores only the context, lifecycle owner and callback; items reach videoList only through
     * addVideoData.
     */
    public FullVideoAdapter(Context mContext, LifecycleOwner lifecycleOwner, List<NewsModel> videoList, OnVideoPlayAdapterListener itemAdapterCallback) {
        this.mContext = mContext;
        this.lifecycleOwner = lifecycleOwner;
        this.mItemAdapterCallback = itemAdapterCallback;
    }

    @Override
    public FullVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_full_item, parent, false);
        return new FullVideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FullVideoAdapter.ViewHolder holder, final int position) {
        Logger.e("预加载pos+" + position);
        final NewsModel model = videoList.get(position);
        // CENTER_INSIDE keeps the whole poster visible without cropping it.
        holder.videoPayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //有封面
        if (videoList.get(position).getDetailCover() != null) {
            Glide
                    .with(mContext)
                    .load(videoList.get(position).getDetailCover())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.videoPayer.posterImageView);
        } else {
            // Without a detail cover, the poster is a snapshot frame requested from the video URL,
            // which is the same URL that addVideoData preloaded.
            Glide
                    .with(mContext)
                    .load(videoList.get(position).getUrl() + "?x-oss-process=video/snapshot,t_1000,m_fast")
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.videoPayer.posterImageView);
        }
        holder.tvTitle.setText(videoList.get(position).getRealTitle());
        holder.tvTime.setText(videoList.get(position).getTime());
        // A null or empty source hides the source name; tvFollow ends up GONE in both branches, so
        // the follow styling below is applied to a hidden view.
        if (videoList.get(position).getSource() == null || videoList.get(position).getSource().isEmpty()) {
            holder.tvSourceName.setVisibility(View.GONE);
            holder.tvFollow.setVisibility(View.GONE);
        } else {
            holder.tvSourceName.setText(videoList.get(position).getSource());
            holder.tvSourceName.setVisibility(View.VISIBLE);
            holder.tvFollow.setVisibility(View.GONE);
        }

        // is_follow 0 shows the follow_status_off text in white; any other value shows
        // follow_status_on on the white-normal background.
        if (videoList.get(position).getIs_follow() == 0) {
            holder.tvFollow.setBackgroundResource(R.drawable.round_2197f1_11dp_1234);
            holder.tvFollow.setText(R.string.follow_status_off);
            holder.tvFollow.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tvFollow.setBackgroundResource(R.drawable.button_round30_white_normal);
            holder.tvFollow.setText(R.string.follow_status_on);
            holder.tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.black_66));
        }

        // For collect and praise, 0 selects the _n icon and any other value selects the _s icon.
        if (videoList.get(position).getIs_collect() == 0) {
            holder.ivCollection.setImageResource(R.drawable.ic_video_full_collection_n);
        } else {
            holder.ivCollection.setImageResource(R.drawable.ic_video_full_collection_s);
        }

        if (videoList.get(position).getIs_praise() == 0) {
            holder.ivZan.setImageResource(R.drawable.ic_video_full_zan_n);
        } else {
            holder.ivZan.setImageResource(R.drawable.ic_video_full_zan_s);
        }

        // isClosePraise hides both the like icon and its count together.
        if (videoList.get(position).isClosePraise()) {
            holder.ivZan.setVisibility(View.GONE);
            holder.tvZanNum.setVisibility(View.GONE);
        } else {
            holder.ivZan.setVisibility(View.VISIBLE);
            holder.tvZanNum.setVisibility(View.VISIBLE);
        }

        // Counts are turned into text by string concatenation; discuss and share counts that are
        // null or empty show "0" instead of a blank.
        holder.tvZanNum.setText(videoList.get(position).getCountClick() + "");
        holder.tvCollection.setText(videoList.get(position).getCountCollect() + "");
        if (!TextUtils.isEmpty(videoList.get(position).getCountDiscuss())) {
            holder.tvMes.setText(videoList.get(position).getCountDiscuss() + "");
        } else {
            holder.tvMes.setText("0");
        }
        if (!TextUtils.isEmpty(videoList.get(position).getCountShare())) {
            holder.tvShare.setText(videoList.get(position).getCountShare() + "");
        } else {
            holder.tvShare.setText("0");
        }

        // Each listener captures the bind-time position and looks the model up in videoList at
        // click time.
        holder.tvFollow.setOnClickListener(v -> mItemAdapterCallback.doAttention(videoList.get(position)));

        holder.ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemAdapterCallback.doCollection(videoList.get(position));
            }
        });

        holder.ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemAdapterCallback.doZan(videoList.get(position));
            }
        });

        holder.tvComment.setOnClickListener(v -> mItemAdapterCallback.doComment(videoList.get(position)));

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires mContext to be a FragmentActivity.
                DialogUtils.getITEM().showShareDialog((FragmentActivity) mContext, videoList.get(position));
            }
        });

        holder.ivMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If comments are closed, a toast says so and no dialog opens; otherwise a new
                // dialog is built with a fresh CompoDetailViewModel for this item.
                if (videoList.get(position).isCloseComment()) {
                    ToastUtils.showShort("提示：当前稿件已关闭评论");
                } else {
                    commentListDialog = new CommentListDialog(mContext, lifecycleOwner, new CompoDetailViewModel(BaseApplication.getInstance()), videoList.get(position));
                    commentListDialog.show();
                }
            }
        });

        // The old-video-detail flag is true only during the DetailUtils call and is reset right
        // after, so the model keeps false everywhere else.
        holder.tvDetail.setOnClickListener(v -> {
            videoList.get(position).setShowOldVideoDetail(true);
            DetailUtils.getDetailActivity(videoList.get(position));
            videoList.get(position).setShowOldVideoDetail(false);
        });

        // The blockchain icon is shown only when isHasBlockChain is true; its click routes to the
        // block-chain detail page with the item id.
        if (model.isHasBlockChain()) {
            holder.ivBlockchain.setVisibility(View.VISIBLE);
        } else {
            holder.ivBlockchain.setVisibility(View.GONE);
        }
        holder.ivBlockchain.setOnClickListener(v -> ARouter.getInstance().build("/activity/detail/block/chain")
                .withString("id", model.getId())
                .navigation());

        // Hands playback over to audio. It reads the player's current position when a media
        // interface exists and uses 0 otherwise. It then starts AudioPlayManger on the whole list
        // at this index from that offset and opens the audio detail. The host is finished only
        // when mContext is an Activity.
        holder.ivListenVideo.setOnClickListener(v -> {
            long position1 = 0;
            if (holder.videoPayer != null && holder.videoPayer.mediaInterface != null) {
                position1 = holder.videoPayer.mediaInterface.getCurrentPosition();
            }
            AudioPlayManger.getInstance().startPlayAudio(videoList, position, position1);
            AudioPlayManger.getInstance().goDetail();
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Holds the item views; onPageSelected also builds one over an already bound page view so that
     * its videoPayer can be controlled.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so adapter methods outside the holder can reach the player of the current page.
         */
        public final JzvdStd videoPayer;
        private final TextView tvSourceName;
        private final TextView tvFollow;
        private final TextView tvTime;
        private final ImageView ivZan;
        private final TextView tvZanNum;
        private final TextView tvComment;
        private final TextView tvDetail;
        private final TextView tvTitle;
        private final ImageView ivCollection;
        private final ImageView ivMes;
        private final ImageView ivShare;
        private final TextView tvCollection;
        private final TextView tvMes;
        private final TextView tvShare;
        private final ImageView ivBlockchain;
        /**
         * Public like videoPayer; its click is wired in onBindViewHolder.
         */
        public final ImageView ivListenVideo;

        ViewHolder(View itemView) {
            super(itemView);
            videoPayer = itemView.findViewById(R.id.videoPlayer);
            tvSourceName = itemView.findViewById(R.id.tv_sourceName);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivZan = itemView.findViewById(R.id.iv_zan);
            tvZanNum = itemView.findViewById(R.id.tv_zan_num);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivCollection = itemView.findViewById(R.id.iv_collection);
            ivMes = itemView.findViewById(R.id.iv_mes);
            ivShare = itemView.findViewById(R.id.iv_share);
            tvCollection = itemView.findViewById(R.id.tv_collection_num);
            tvMes = itemView.findViewById(R.id.tv_mes_num);
            tvShare = itemView.findViewById(R.id.tv_share_num);
            ivBlockchain = itemView.findViewById(R.id.iv_blockchain);
            ivListenVideo = itemView.findViewById(R.id.iv_lishenVideo);
        }
    }

    /**
     * Host callbacks: the bound buttons call doAttention, doCollection, doZan and doComment with
     * the item, and onPageSelected calls loadMore and loadDetail.
     */
    public interface OnVideoPlayAdapterListener {
        void doInfo(int position);

        void doAttention(NewsModel model);

        void doCollection(NewsModel model);

        void doZan(NewsModel model);

        void doComment(NewsModel model);

        void loadMore();

        void loadDetail(NewsModel model);
    }

    /**
     * The current index and holder are set before playVideo, which reads both. Selecting the last
     * page asks the host for more, for example index 9 of 10. An item whose isLoadDetail is false
     * asks for its detail. After playback starts, the shown item's id and column ids are recorded.
     */
    @Override
    public void onPageSelected(int position, View itemView) {
        this.mCurrentPosition = position;
        mCurrentHolder = new ViewHolder(itemView);
        if (videoList.size() > 0 && position == videoList.size() - 1) {
            mItemAdapterCallback.loadMore();
        }
        if (videoList.size() > 0 && !videoList.get(position).isLoadDetail()) {
            mItemAdapterCallback.loadDetail(videoList.get(position));
        }
        playVideo();
        ArticleRecordUtil.INSTANCE.pushShowArticleInfo(videoList.get(mCurrentPosition).getId(), videoList.get(mCurrentPosition).getColumnIds());
    }

    /**
     * Configures the current page's player with the item URL, an empty title and JZMediaExo as the
     * media engine, then starts playback immediately.
     */
    private void playVideo() {
        mCurrentHolder.videoPayer.setUp(videoList.get(mCurrentPosition).getUrl(),
                "", 0, JZMediaExo.class);
        mCurrentHolder.videoPayer.startVideo();
    }

    public void isAutoStart(boolean isAutoStart) {
    }


    /**
     * Pauses the media engine and then moves the player into its paused state. Any exception is
     * dropped, for example one thrown when no page has been selected yet.
     */
    public void pause() {
        try {
            mCurrentHolder.videoPayer.mediaInterface.pause();
            mCurrentHolder.videoPayer.onStatePause();
        } catch (Exception e) {
        }
    }

    /**
     * Restarts the current page through startVideo; it needs onPageSelected to have set
     * mCurrentHolder.
     */
    public void start() {
        mCurrentHolder.videoPayer.startVideo();
    }

    /**
     * Releases every Jzvd player, not just the current page's one.
     */
    public void release() {
        Jzvd.releaseAllVideos();
    }
}
