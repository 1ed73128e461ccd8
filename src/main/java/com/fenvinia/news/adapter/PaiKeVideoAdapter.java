/*
 * Paged video feed in which a single VideoPlayer and TextureView are shared by every page.
 * onBindViewHolder fills each page's static content (cover, author, title, counters,
 * follow/collect/like icons) and routes taps to the OnVideoPlayAdapterListener, the share dialog
 * or the comment list. onPageSelected records the page's holder and position, asks for more data
 * on the last page, moves the texture view into that page's flVideo and starts playback from the
 * item's URL. pause, start and release forward to the shared player so the host can drive it from
 * its lifecycle.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.miratro.library.media.VideoPlayAdapter;
import com.fenvinia.common.ui.VideoLoadingProgressbar;
import com.fenvinia.common.ui.VideoPlayer;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.util.ArticleRecordUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityCommentList;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaiKeVideoAdapter extends VideoPlayAdapter<PaiKeVideoAdapter.ViewHolder> {

    //参数
    public static final String PARAM_KEY = "param";

    /**
     * The adapter keeps its own list. The constructor copies the caller's items into it, and
     * getVideoData returns this internal list itself.
     */
    List<NewsModel> videoList = new ArrayList<>();
    private final Context mContext;
    /**
     * One player and one surface serve every page. Only the current page shows video, and the
     * surface is moved between page containers as the selection changes.
     */
    private final VideoPlayer videoPlayer;
    private final TextureView textureView;
    private final OnVideoPlayAdapterListener mItemAdapterCallback;

    public PaiKeVideoAdapter(Context context, List<NewsModel> videoList, OnVideoPlayAdapterListener adapterListener) {
        this.mContext = context;
        videoPlayer = new VideoPlayer();
        textureView = new TextureView(context);
        // The player is bound to the surface once, so playVideo only has to place the surface in
        // the right container.
        videoPlayer.setTextureView(textureView);
        this.videoList.addAll(videoList);
        this.mItemAdapterCallback = adapterListener;
    }

    public void addVideoData(List<NewsModel> videoList) {
        // Nothing here notifies the RecyclerView, so the caller has to issue the change
        // notification before appended pages appear.
        this.videoList.addAll(videoList);
    }

    public List<NewsModel> getVideoData() {
        return this.videoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.paike_item_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cover is loaded only when at least one thumbnail exists. Only the first thumbnail is
        // used; it must be a NewsImageModel and is decoded as RGB_565 with all disk caching.
        if (videoList.get(position).getThumbnails() != null && videoList.get(position).getThumbnails().size() > 0) {
            RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(((NewsImageModel) videoList.get(position).getThumbnails().get(0)).getImageUrl()).apply(options).into(holder.ivCover);
        }
        // Visibility is forced every bind because holders are recycled between pages.
        holder.ivHeader.setVisibility(View.VISIBLE);
        holder.tvUsername.setVisibility(View.VISIBLE);
        // A missing author or empty avatar URL falls back to icon_default on the avatar.
        if (videoList.get(position).getAuthorModel() != null && !TextUtils.isEmpty(videoList.get(position).getAuthorModel().getImageUrl())) {
            ImageLoadUtile.getInstance().headImageDisplay(holder.ivHeader, videoList.get(position).getAuthorModel().getImageUrl());
        } else {
            ImageLoadUtile.display(holder.ivHeader, R.drawable.icon_default, R.drawable.icon_default);
        }
        // The author name gets an "@" prefix, and an empty string is set otherwise so a recycled
        // page does not keep an old name.
        if (videoList.get(position).getAuthorModel() != null && !TextUtils.isEmpty(videoList.get(position).getAuthorModel().getName())) {
            holder.tvUsername.setText("@" + videoList.get(position).getAuthorModel().getName());
        } else {
            holder.tvUsername.setText("");
        }
        holder.tvTitle.setText(videoList.get(position).getTitle());
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the adapter position captured at bind time, not an author
                // or item id.
                mItemAdapterCallback.doInfo(position);
            }
        });
        // The follow button is hidden only when a preloaded user exists and that user's id equals
        // the author's id. With no user info, the visibility is left unchanged.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            if (videoList.get(position).getAuthorModel() != null && !TextUtils.isEmpty(videoList.get(position).getAuthorModel().getId()) && videoList.get(position).getAuthorModel().getId().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                holder.ivAttention.setVisibility(View.GONE);
            } else {
                holder.ivAttention.setVisibility(View.VISIBLE);
            }
        }
//        关注
        if (videoList.get(position).getIs_follow() == 0) {//未关注
            // Each flag is read as two-state: 0 picks the outline icon and any other value the
            // filled one. The collect and like flags below follow the same rule.
            holder.ivAttention.setImageResource(R.mipmap.icon_attention_paike);
        } else {
            holder.ivAttention.setImageResource(R.mipmap.icon_attention_paike_ed);
        }
//        收藏
        if (videoList.get(position).getIs_collect() == 0) {//未收藏
            holder.ivCollection.setImageResource(R.drawable.ic_video_full_collection_n);
        } else {
            holder.ivCollection.setImageResource(R.drawable.ic_video_full_collection_s);
        }

//        点赞
        if (videoList.get(position).getIs_praise() == 0) {//未点赞
            holder.ivZan.setImageResource(R.drawable.ic_video_full_zan_n);
        } else {
            holder.ivZan.setImageResource(R.drawable.ic_video_full_zan_s);
        }
        // Concatenating with "" hands setText a String, so a numeric count can never be taken for
        // a resource id.
        holder.tvZanNum.setText("" + videoList.get(position).getCountClick());
        holder.tvCollection.setText("" + videoList.get(position).getCountCollect());
        // Null or empty comment and share counts show "0" rather than an empty label.
        if (!TextUtils.isEmpty(videoList.get(position).getCountDiscuss())) {
            holder.tvMes.setText("" + videoList.get(position).getCountDiscuss());
        } else {
            holder.tvMes.setText("0");
        }
        if (!TextUtils.isEmpty(videoList.get(position).getCountShare())) {
            holder.tvShare.setText("" + videoList.get(position).getCountShare());
        } else {
            holder.tvShare.setText("0");
        }

        holder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemAdapterCallback.doAttention(videoList.get(position));
            }
        });
        holder.ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemAdapterCallback.doCollection(videoList.get(position));
            }
        });
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be a FragmentActivity; any other Context makes this cast throw
                // when share is tapped.
                DialogUtils.getITEM().showShareDialog((FragmentActivity) mContext, videoList.get(position));
            }
        });
        holder.ivMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityCommentList.class);
                // The whole NewsModel travels as an Intent extra under PARAM_KEY, so it has to be
                // a type putExtra accepts.
                intent.putExtra(PARAM_KEY, videoList.get(position));
                mContext.startActivity(intent);
            }
        });
        holder.flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the shared player's state rather than anything stored per page,
                // and ivPlay is shown only while playback is paused.
                if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                    pause();
                    holder.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    start();
                    holder.ivPlay.setVisibility(View.GONE);
                }
            }
        });

        holder.ivZan.setOnClickListener(view -> {
            mItemAdapterCallback.doLike(videoList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onPageSelected(int position, View view) {
        // A new holder is built over the page view, so that view must come from paike_item_main.
        // Later callbacks read mCurrentHolder when they fire, so they always update the page that
        // is current at that moment.
        mCurrentPosition = position;
        mCurrentHolder = new ViewHolder(view);
        mCurrentHolder.ivPlay.setVisibility(View.GONE);
        // The guard keeps an empty list from matching index -1. With 10 items, selecting position
        // 9 calls loadMore.
        if (videoList.size() > 0 && mCurrentPosition == videoList.size() - 1) {
            mItemAdapterCallback.loadMore();
        }

        playVideo();

        // Every page that is shown reports its article id and column ids, after playback has been
        // requested.
        ArticleRecordUtil.INSTANCE.pushShowArticleInfo(videoList.get(mCurrentPosition).getId(), videoList.get(mCurrentPosition).getColumnIds());

    }

    private void playVideo() {
        // The order is reset, then listener, surface placement, data source and prepare. Resetting
        // first stops the previous page's video before the shared player is reused.
        videoPlayer.reset();

        // The spinner shows while preparing, and the progress bar stays hidden until a reset or
        // the first rendered frame.
        mCurrentHolder.pbLoading.setVisibility(View.VISIBLE);
        mCurrentHolder.progressBar.setVisibility(View.INVISIBLE);
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onReset() {
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
                mCurrentHolder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRenderingStart() {
                // The cover stays up until a real frame exists, then gives way to the video.
                mCurrentHolder.ivCover.setVisibility(View.GONE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
                mCurrentHolder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressUpdate(float percent) {
                // The fraction is scaled by 100 and truncated; for example, 0.378 gives 37.
                mCurrentHolder.progressBar.setProgress((int) (percent * 100));
            }

            @Override
            public void onPause() {
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStop() {
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }

            // Completion restarts the same prepared source, so a page keeps looping until the
            // selection changes.
            @Override
            public void onComplete() {
                //循环播放
                videoPlayer.start();
            }

            @Override
            public void onSizeChange() {
                // Each reported size change recalculates the surface dimensions for the new video
                // size.
                fixVideoSize();
            }
        });
        // The surface is moved only when it sits in another container. Its old parent can be cast
        // to FrameLayout because only flVideo containers ever receive it.
        if (textureView.getParent() != mCurrentHolder.flVideo) {
            if (textureView.getParent() != null) {
                ((FrameLayout) textureView.getParent()).removeView(textureView);
            }
            mCurrentHolder.flVideo.addView(textureView);
        }
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("Content-Type", "video/mp4");
        hashmap.put("Accept-Ranges", "bytes");
        hashmap.put("Status", "206");
        hashmap.put("Cache-control", "no-cache");
        videoPlayer.setDataSource(mContext, videoList.get(mCurrentPosition).getUrl(), hashmap);
        // prepare is called last, after the source and headers are set.
        videoPlayer.prepare();
    }

    private int getRealHeight() {
        // Real metrics include the system bars, so this height can exceed the resource-based
        // height used for width.
        Display display = ((WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return dm.heightPixels;
    }

    private void fixVideoSize() {
        int videoWidth = videoPlayer.getMediaPlayer().getVideoWidth();
        int videoHeight = videoPlayer.getMediaPlayer().getVideoHeight();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getRealHeight();
        // 按屏幕等比缩放，保持视频宽高比并完整显示
        double _width, _heigh;
        _width = screenWidth;
        _heigh = screenHeight;
        // The smaller of the two ratios makes the whole frame fit inside the screen. For example,
        // on a 1080x2340 screen a 1920x1080 video gives min(2.1667, 0.5625) = 0.5625, so the view
        // becomes 1080x607, centred.
        double value3 = Math.min(_heigh / (double) videoHeight,
                _width / (double) videoWidth);
        // The params are FrameLayout.LayoutParams because the surface was added to the FrameLayout
        // flVideo before any size change can arrive.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        flp.width = (int) (videoWidth * value3);
        flp.height = (int) (videoHeight * value3);
        flp.gravity = Gravity.CENTER;
        textureView.setLayoutParams(flp);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout flVideo;
        private final ImageView ivCover;
        private final ImageView ivPlay;
        private final VideoLoadingProgressbar pbLoading;
        private final ImageView ivHeader;
        private final TextView tvUsername;
        private final TextView tvTitle;
        private final ProgressBar progressBar;
        private final ImageView ivCollection;
        private final ImageView ivMes;
        private final ImageView ivShare;
        private final TextView tvCollection;
        private final TextView tvMes;
        private final TextView tvShare;
        private final ImageView ivAttention;
        private final ImageView ivZan;
        private final TextView tvZanNum;

        ViewHolder(View itemView) {
            super(itemView);
            flVideo = itemView.findViewById(R.id.flVideo);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivPlay = itemView.findViewById(R.id.iv_play);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTitle = itemView.findViewById(R.id.tv_title);
            progressBar = itemView.findViewById(R.id.progressBar);
            ivCollection = itemView.findViewById(R.id.iv_collection);
            ivMes = itemView.findViewById(R.id.iv_mes);
            ivShare = itemView.findViewById(R.id.iv_share);
            tvCollection = itemView.findViewById(R.id.tv_collection_num);
            tvMes = itemView.findViewById(R.id.tv_mes_num);
            tvShare = itemView.findViewById(R.id.tv_share_num);
            ivAttention = itemView.findViewById(R.id.iv_attention);
            ivZan = itemView.findViewById(R.id.iv_zan);
            tvZanNum = itemView.findViewById(R.id.tv_zan_num);
        }
    }

    /**
     * This stays null until the first onPageSelected, and playVideo and every state callback
     * dereference it.
     */
    private ViewHolder mCurrentHolder;
    private int mCurrentPosition;

    /**
     * Because the player is shared, pause and start act on whichever page is current.
     */
    public void pause() {
        videoPlayer.pause();
    }

    public void start() {
        videoPlayer.start();
    }

    public void release() {
        videoPlayer.release();
    }

    /**
     * Implemented by the host screen. The adapter only reports taps and the end-of-list event, and
     * leaves the server calls and state updates to the host.
     */
    public interface OnVideoPlayAdapterListener {
        /**
         * 上拉加载
         */
        void loadMore();

        /**
         * 关注和取消关注
         *
         * @param newsModel
         */
        void doAttention(NewsModel newsModel);

        /**
         * 收藏和取消收藏
         *
         * @param newsModel
         */
        void doCollection(NewsModel newsModel);

        /**
         * 视频点赞
         *
         * @param newsModel
         */
        void doLike(NewsModel newsModel);

        /**
         * 进入个人信息页面
         *
         * @param id
         */
        void doInfo(int id);
    }
}
