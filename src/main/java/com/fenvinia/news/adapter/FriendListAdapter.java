/*
 * Binds each post of a social feed into a RecyclerView row: author name, avatar and label chips,
 * publish time, rich text, like and comment counts, a follow button, a share action, an optional
 * activity link, then an image grid, an audio entry and a video player. convert binds item type 1,
 * the only type registered, and calls initImages, initAudio and initVideo last. setColor and
 * showPhoto serve the like and image taps. Rows are recycled, so initImages clears every listener,
 * drawable and grid row before it shows what the current post has. Like and follow taps need a
 * logged-in user and otherwise open the login screen.
 */
package com.fenvinia.news.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorronex.view.ExpandableTextView;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.DynamicsData;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.view.PlayVideo;
import com.fenvinia.news.viewmodel.EPaiViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor flags stay fixed for the adapter's life, so every row of one list shares the
 * same author-click, follow-button and subject-link behaviour.
 */
public class FriendListAdapter extends BaseMultiItemQuickAdapter<FriendModel, BaseViewHolder> implements LoadMoreModule {

    public final static String THUMBNAIL_CODE_SINGLE = "";
    public final static String THUMBNAIL_CODE_SQUARE = "";

    /**
     * Starts the photo viewer and hosts the share dialog; that dialog call casts it to
     * FragmentActivity, so it must be one if sharing is reachable.
     */
    private final Activity mActivity;
    private final EPaiViewModel mEPaiViewModel;
    /**
     * When true, tapping the author block opens the author's profile; when false, no listener is
     * attached there.
     */
    private boolean click;
    /**
     * Lets the follow button appear, but only on posts whose author is not the logged-in user.
     */
    private final boolean isShowFollow;
    /**
     * When true, a tapped link inside the post text opens a subject detail page keyed by that
     * link; when false, such taps do nothing.
     */
    private boolean isShowSubjectDetail;

    public FriendListAdapter(Activity activity, EPaiViewModel mEPaiViewModel, List<FriendModel> data, boolean click, boolean isShowSubjectDetail, boolean isShowFollow) {
        super(data);
        this.click = click;
        this.mActivity = activity;
        this.mEPaiViewModel = mEPaiViewModel;
        this.isShowSubjectDetail = isShowSubjectDetail;
        this.isShowFollow = isShowFollow;
        // Only type 1 has a layout, and convert binds nothing for any other type.
        addItemType(1, R.layout.friend_list_item);
    }

    /**
     * Tints a TextView's text or an ImageView's drawable blue for liked and gray for not liked;
     * other view types are left as they are.
     */
    private void setColor(View view, boolean isLiked) {
        if (isLiked) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.subscription_blue));
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(getContext().getResources().getColor(R.color.subscription_blue));
            }
        } else {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.black_66));
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(getContext().getResources().getColor(R.color.black_66));
            }
        }
    }


    /**
     * Builds the viewer's list from all images of the post, not just the tapped one, and marks
     * only the entry at position as selected. With three images and position 2, the third entry is
     * selected and the viewer can still page through all three.
     */
    private void showPhoto(int position, List<FriendModel.ImageModel> images) {
        List<NewsImageModel> newsImageThumbnails = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            NewsImageModel newsImageModel = new NewsImageModel();
            newsImageModel.setSelected(i == position);
            // The viewer prefers the publish URL and falls back to the plain URL when it is empty,
            // while the grid thumbnails always load the plain URL.
            if (TextUtils.isEmpty(images.get(i).getPublishUrl())) {
                newsImageModel.setImageUrl(images.get(i).getUrl());
            } else {
                newsImageModel.setImageUrl(images.get(i).getPublishUrl());
            }
            newsImageThumbnails.add(newsImageModel);
        }
        mActivity.startActivity(DetailUtils.getPhotoActivityIntent(newsImageThumbnails));
    }

    //图片
    private void initImages(BaseViewHolder holder, FriendModel model) {
        // A post with no images hides both the single-image view and the grid, and skips the
        // listener and drawable resets below.
        if (model.getImages() == null || model.getImages().isEmpty()) {
            holder.setGone(R.id.layout_all, true);
            holder.setGone(R.id.one_image, true);
            return;
        }
        int imageType = model.getImages().size();  //图片数量
        // Recycled rows may still carry listeners from an earlier post, so all ten image views are
        // cleared before the count decides which get new ones.
        holder.getView(R.id.image8).setOnClickListener(null);
        holder.getView(R.id.image7).setOnClickListener(null);
        holder.getView(R.id.image6).setOnClickListener(null);
        holder.getView(R.id.image5).setOnClickListener(null);
        holder.getView(R.id.image4).setOnClickListener(null);
        holder.getView(R.id.image3).setOnClickListener(null);
        holder.getView(R.id.image2).setOnClickListener(null);
        holder.getView(R.id.image1).setOnClickListener(null);
        holder.getView(R.id.image0).setOnClickListener(null);
        holder.getView(R.id.one_image).setOnClickListener(null);
        // The cases fall through on purpose: a post with n images gets listeners on imageN-1 down
        // to image1, each opening the viewer at the matching index. With 6 images, image5 through
        // image1 get indexes 5 to 1. More than nine images match no case, so no image gets a
        // listener.
        switch (imageType) {
            case 9:
                holder.getView(R.id.image8).setOnClickListener(view -> showPhoto(8, model.getImages()));
            case 8:
                holder.getView(R.id.image7).setOnClickListener(view -> showPhoto(7, model.getImages()));
            case 7:
                holder.getView(R.id.image6).setOnClickListener(view -> showPhoto(6, model.getImages()));
            case 6:
                holder.getView(R.id.image5).setOnClickListener(view -> showPhoto(5, model.getImages()));
            case 5:
                holder.getView(R.id.image4).setOnClickListener(view -> showPhoto(4, model.getImages()));
            case 4:
                holder.getView(R.id.image3).setOnClickListener(view -> showPhoto(3, model.getImages()));
            case 3:
                holder.getView(R.id.image2).setOnClickListener(view -> showPhoto(2, model.getImages()));
            case 2:
                holder.getView(R.id.image1).setOnClickListener(view -> showPhoto(1, model.getImages()));
            case 1:
                // Every count from 1 to 9 ends here, so index 0 is bound both on the single large
                // view and on the first grid cell, whichever one is shown.
                holder.getView(R.id.one_image).setOnClickListener(view -> showPhoto(0, model.getImages()));
                holder.getView(R.id.image0).setOnClickListener(view -> showPhoto(0, model.getImages()));
                break;
        }

        // Starting with every container hidden means each case below only turns on what it needs.
        // Blanking image5 to image8 stops a recycled row from showing another post's pictures in
        // cells this post leaves empty.
        holder.setGone(R.id.layout_all, true);
        holder.setGone(R.id.one_image, true);
        holder.setGone(R.id.layout1, true);
        holder.setGone(R.id.layout2, true);
        holder.setGone(R.id.layout3, true);

        ((ImageView) holder.getView(R.id.image8)).setImageDrawable(null);
        ((ImageView) holder.getView(R.id.image7)).setImageDrawable(null);
        ((ImageView) holder.getView(R.id.image6)).setImageDrawable(null);
        ((ImageView) holder.getView(R.id.image5)).setImageDrawable(null);

        // One image uses the large single view; two to four return early with their own layout;
        // five to nine load their extra cells here and then share the common code after the
        // switch.
        switch (imageType) {
            case 1:
                holder.setVisible(R.id.one_image, true);
                holder.setGone(R.id.layout_all, true);
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.one_image), "" + model.getImages().get(0).getUrl());
                return;
            case 2:
                holder.setGone(R.id.one_image, true);
                holder.setVisible(R.id.layout_all, true);
                holder.setVisible(R.id.layout1, true);
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image0), "" + model.getImages().get(0).getUrl());
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image1), "" + model.getImages().get(1).getUrl());
                ((ImageView) holder.getView(R.id.image2)).setImageDrawable(null);
                return;
            case 3:
                holder.setGone(R.id.one_image, true);
                holder.setVisible(R.id.layout_all, true);
                holder.setVisible(R.id.layout1, true);
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image0), "" + model.getImages().get(0).getUrl());
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image1), "" + model.getImages().get(1).getUrl());
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image2), "" + model.getImages().get(2).getUrl());
                return;
            case 4:
                // 四张图按两行两列显示
                holder.setGone(R.id.one_image, true);
                holder.setVisible(R.id.layout_all, true);
                holder.setVisible(R.id.layout1, true);
                holder.setVisible(R.id.layout2, true);
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image0), "" + model.getImages().get(0).getUrl());
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image1), "" + model.getImages().get(1).getUrl());
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image3), "" + model.getImages().get(2).getUrl());
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image4), "" + model.getImages().get(3).getUrl());
                ((ImageView) holder.getView(R.id.image2)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.image5)).setImageDrawable(null);
                // The 2x2 layout puts the third and fourth images in image3 and image4, not image2
                // and image3, so the listeners from the first switch are replaced to keep each
                // cell opening its own index. image2 and image5 stay blank and are made inert.
                holder.getView(R.id.image0).setOnClickListener(view -> showPhoto(0, model.getImages()));
                holder.getView(R.id.image1).setOnClickListener(view -> showPhoto(1, model.getImages()));
                holder.getView(R.id.image3).setOnClickListener(view -> showPhoto(2, model.getImages()));
                holder.getView(R.id.image4).setOnClickListener(view -> showPhoto(3, model.getImages()));
                holder.getView(R.id.image2).setOnClickListener(null);
                holder.getView(R.id.image5).setOnClickListener(null);
                return;
            // Five images need no cells beyond the first two rows, which the code after the switch
            // fills.
            case 5:
                break;
            // These cases fall through: nine images load image8, image7 and image6, eight start at
            // image7, seven at image6, and each then loads image5. Seven images therefore show row
            // three with image7 and image8 left blank by the earlier clearing.
            case 9:
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image8), "" + model.getImages().get(8).getUrl());
            case 8:
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image7), "" + model.getImages().get(7).getUrl());
            case 7:
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image6), "" + model.getImages().get(6).getUrl());
                // The third row is needed only from seven images up; six images fit in the first
                // two rows of three.
                holder.setVisible(R.id.layout3, true);
            case 6:
                ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image5), "" + model.getImages().get(5).getUrl());
                break;
            // A count above nine shows no images at all.
            default:
                holder.setGone(R.id.layout_all, true);
                holder.setGone(R.id.one_image, true);
                return;
        }

        // 五张及以上：再加载前五张
        ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image4), "" + model.getImages().get(4).getUrl());
        ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image3), "" + model.getImages().get(3).getUrl());
        // The grid is rows of three: layout1 holds image0 to image2, layout2 holds image3 to
        // image5, and layout3 holds image6 to image8.
        holder.setVisible(R.id.layout2, true);
        ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image0), "" + model.getImages().get(0).getUrl());
        ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image1), "" + model.getImages().get(1).getUrl());
        ImageLoadUtile.getInstance().dynamicImageDisplay(holder.getView(R.id.image2), "" + model.getImages().get(2).getUrl());
        holder.setVisible(R.id.layout1, true);
        holder.setGone(R.id.one_image, true);
        holder.setVisible(R.id.layout_all, true);
    }

    /**
     * Shows a player for at most one video, the first entry whose URL is non-empty; a post without
     * videos hides the player area.
     */
    private void initVideo(BaseViewHolder holder, FriendModel model) {
        PlayVideo video = holder.getView(R.id.video_player);
        if (model.getVideos() == null || model.getVideos().isEmpty()) {
            holder.setGone(R.id.video_player_layout, true);
            return;
        }
        // Null entries and entries with an empty URL are skipped, and the loop stops after the
        // first usable one.
        for (FriendModel.VideoModel videoModel : model.getVideos()) {
            if (videoModel != null && !TextUtils.isEmpty(videoModel.getUrl())) {
                holder.setVisible(R.id.video_player_layout, true);
                video.setVisibility(View.VISIBLE);
                video.setUp(videoModel.getUrl(), "");
                // The player requires a listener, but this list reacts to none of its events.
                video.setEventListen(new PlayVideo.EventListen() {
                    @Override
                    public void onCompletion() {

                    }

                    @Override
                    public void play() {

                    }

                    @Override
                    public void stop() {

                    }
                });
                video.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 缩略图
                if (videoModel.getUrl() != null) {
                    ImageLoadUtile.display(video.posterImageView, videoModel.getCover());
                }
                // Videos taller than wide are set up as vertical, based on the height and width
                // reported for the video.
                video.setVertical(videoModel.getHeight() > videoModel.getWidth());
                // The duration is in seconds and is formatted as minutes and seconds for the
                // overlay label.
                holder.setText(R.id.video_time, DateUtil.secToMinuteTimeString(videoModel.getDuration()));
                break;
            }
        }
    }

    /**
     * Like initVideo, shows only the first audio entry with a non-empty URL and hides the audio
     * block when the post has none.
     */
    private void initAudio(BaseViewHolder holder, FriendModel model) {
        View view = holder.getView(R.id.audio_layout);
        if (model.getAudios() == null || model.getAudios().isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        for (FriendModel.AudioModel audioModel : model.getAudios()) {
            if (audioModel != null && !TextUtils.isEmpty(audioModel.getUrl())) {
                view.setVisibility(View.VISIBLE);
                holder.setText(R.id.audio_name, TextUtils.isEmpty(audioModel.getFilename()) ? "" : audioModel.getFilename());
                // A duration of zero or less hides the length label instead of showing a zero
                // time.
                if (audioModel.getDuration() > 0) {
                    holder.setText(R.id.audio_time, getContext().getResources().getString(R.string.friend_time_long_title, DateUtil.secToMinuteTimeString(audioModel.getDuration())));
                    holder.setVisible(R.id.audio_time, true);
                } else {
                    holder.setVisible(R.id.audio_time, false);
                }
                break;
            }
        }
    }

    /**
     * Each bind rebuilds every listener with closures over the current item and holder, so a
     * recycled row never acts on the post it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, FriendModel item) {
        switch (item.getItemType()) {
            case 1:
                // The post's own nickname is shown first and is replaced by the user's nickname
                // whenever a user with a non-null nickname is attached.
                helper.setText(R.id.name, item.getNickname());
                if (item.getUser() != null) {
                    if (item.getUser().getNickName() != null) {
                        helper.setText(R.id.name, item.getUser().getNickName());
                    }
                }
                helper.setText(R.id.time, DateUtil.getTimeFormatText(item.getPublishTime()));
                // Tapping anywhere on the row that has no listener of its own opens the post
                // detail.
                helper.getView(R.id.service_list_item_layout).setOnClickListener(view -> getContext().startActivity(DetailUtils.getDetailActivityIntent(item)));
                ImageView img = helper.getView(R.id.iv_image);
                if (item.getUser() != null) {
                    if (!TextUtils.isEmpty(item.getUser().getHead())) {
                        ImageLoadUtile.getInstance().headImageDisplay(img, item.getUser().getHead());
                    } else {
                        ImageLoadUtile.display(img, R.drawable.icon_default);
                    }
                    // 标签
                    if (item.getUser().getLable() != null && !item.getUser().getLable().isEmpty()) {
                        // Each author label is converted into a tag model (icon path, id and name)
                        // for the horizontal chip strip.
                        List<UserInfoModel.TagModel> list = new ArrayList<>();
                        for (DynamicsData.DynamicsItem.LableModel lableModel : item.getUser().getLable()) {
                            UserInfoModel.TagModel tag = new UserInfoModel.TagModel();
                            tag.setUrl(lableModel.getIconpath());
                            tag.setId(lableModel.getId());
                            tag.setName(lableModel.getLablename());
                            list.add(tag);
                        }
                        // A fresh adapter and layout manager are created on every bind, so the
                        // strip never shows labels of a recycled post.
                        HorizontaTagsAdapter adapter = new HorizontaTagsAdapter(list);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
                        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        RecyclerView recyclerView = helper.getView(R.id.tagList);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(adapter);
                        helper.setVisible(R.id.tagList, true);
                    } else {
                        helper.setGone(R.id.tagList, true);
                    }
                } else {
                    ImageLoadUtile.display(img, R.drawable.icon_default);
                }
                // The profile is opened only when the post has a non-empty author id; otherwise
                // the tap does nothing.
                if (click) {
                    helper.getView(R.id.user_layout).setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(item.getAuthorId())) {
                            ARouter.getInstance().build("/epai/user/detail").withString("userId", item.getAuthorId()).navigation();
                        }
                    });
                }

                TextView followButton = helper.getView(R.id.service_follow);
                TextView likeButton = helper.getView(R.id.friend_link);
                // Empty text hides the content view; otherwise the HTML text gets two callbacks,
                // one for a plain tap that opens the detail and one for a tapped link.
                if (TextUtils.isEmpty(item.getContent())) {
                    helper.setGone(R.id.content, true);
                } else {
                    ExpandableTextView htmlTextView = helper.getView(R.id.content);
                    // The tapped link's text becomes the subject uuid passed to the subject detail
                    // screen.
                    htmlTextView.setText(item.getContentHtml(), view -> getContext().startActivity(DetailUtils.getDetailActivityIntent(item)), new ExpandableTextView.HtmlClickLister() {
                        @Override
                        public void onClick(String link) {
                            if (isShowSubjectDetail) {
                                FriendModel.SubjectModel model = new FriendModel.SubjectModel();
                                model.setUuid(link);
                                getContext().startActivity(DetailUtils.getSubjectDetailActivityIntent(model));
                            }
                        }
                    });
                    helper.setVisible(R.id.content, true);
                }
                // A zero or negative count shows the placeholder label instead of a number; the
                // comment counter below follows the same rule.
                if (item.getLikeCount() <= 0) {
                    likeButton.setText(getContext().getString(R.string.friend_fabulous));
                } else {
                    likeButton.setText(String.valueOf(item.getLikeCount()));
                }
                // The like text and the like icon are tinted together so both reflect the same
                // liked state.
                setColor(likeButton, item.isLiked());
                setColor(helper.getView(R.id.like_iv), item.isLiked());

                if (item.getCommentCount() <= 0) {
                    helper.setText(R.id.friend_comment, getContext().getString(R.string.friend_comment));
                } else {
                    helper.setText(R.id.friend_comment, String.valueOf(item.getCommentCount()));
                }
                if (click) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.GONE);
                }
                // The follow button is hidden on the user's own posts, detected by a non-empty
                // member id equal to the logged-in user's id; with no one logged in this check
                // fails and the isShowFollow branch decides.
                if (item.getUser() != null && ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(item.getUser().getMemberid()) &&
                        item.getUser().getMemberid().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                    followButton.setVisibility(View.GONE);
                } else if (isShowFollow) {
                    followButton.setVisibility(View.VISIBLE);
                    // An attention value of 0 means not followed and shows the follow label in
                    // blue; any other value shows the followed label in gray.
                    if ((item.getAttention() == 0)) {
                        followButton.setText(R.string.follow_status_off);
                        followButton.setTextColor(getContext().getResources().getColor(R.color.subscription_blue));
                        followButton.setBackgroundResource(R.drawable.subscription_button_un);
                    } else {
                        followButton.setText(R.string.follow_status_on);
                        followButton.setTextColor(getContext().getResources().getColor(R.color.gray_66));
                        followButton.setBackgroundResource(R.drawable.subscription_button);
                    }
                } else {
                    followButton.setVisibility(View.GONE);
                }
                // The listener is attached even when the button is hidden, but a GONE view cannot
                // be tapped.
                followButton.setOnClickListener(view -> {
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                        //未登录
                        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                    } else {
                        //已登录
                        SettingLoginViewModel homeViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
                        // The current state is read from the button's label, not from
                        // getAttention(). The tap changes only the button and calls followMember
                        // with false when following and true when unfollowing, so after a rebind
                        // the shown state comes from the item again.
                        if (getContext().getResources().getString(R.string.follow_status_off).equals(followButton.getText().toString())) {
                            //未关注
                            followButton.setText(R.string.follow_status_on);
                            followButton.setTextColor(getContext().getResources().getColor(R.color.gray_66));
                            followButton.setBackgroundResource(R.drawable.subscription_button);
                            homeViewModel.followMember(item.getAuthorId(), false, 1);
                        } else {
                            //已关注
                            followButton.setText(R.string.follow_status_off);
                            followButton.setTextColor(getContext().getResources().getColor(R.color.subscription_blue));
                            followButton.setBackgroundResource(R.drawable.subscription_button_un);
                            homeViewModel.followMember(item.getAuthorId(), true, 1);
                        }
                    }
                });

                // Sharing needs a share URL template from the preloaded resources; when it is
                // empty the tap does nothing.
                helper.getView(R.id.share_layout).setOnClickListener(view -> {
                    if (!TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getShareDynamicsUrl())) {
                        NewsModel newsModel = new NewsModel(1);
                        newsModel.setId(item.getUuid());
                        newsModel.setType(Constant.Type.DYNAMIC);
                        if (!TextUtils.isEmpty(item.getContent())) {
                            newsModel.setTitle(item.getContent());
                        }
                        // Only the first image with a non-empty URL becomes the share thumbnail,
                        // as a one-element list.
                        if (item.getImages() != null) {
                            for (FriendModel.ImageModel imageModel : item.getImages()) {
                                if (imageModel != null && !TextUtils.isEmpty(imageModel.getUrl())) {
                                    List<NewsImageModel> list = new ArrayList<>();
                                    NewsImageModel newsImageModel = new NewsImageModel();
                                    newsImageModel.setImageUrl(imageModel.getUrl());
                                    list.add(newsImageModel);
                                    newsModel.setThumbnails(list);
                                    break;
                                }
                            }
                        }
                        newsModel.setRealTime(DateUtil.longTimeToStrDataTime(item.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
                        // The post uuid replaces the {dynamicId} placeholder, so a template ending
                        // in share/{dynamicId} and uuid abc gives share/abc.
                        newsModel.setShareUrl(ResourcePreloadUtil.getPreload().getShareDynamicsUrl().replace("{dynamicId}", item.getUuid()));
                        DialogUtils.getITEM().showShareDialog((FragmentActivity) mActivity, newsModel);
                    }
                });

                helper.getView(R.id.comment_layout).setOnClickListener(view -> getContext().startActivity(DetailUtils.getDetailActivityIntent(item)));

                // Liking works only one way: a first tap sets liked, adds one to the count and
                // saves the like; a tap on a post already liked only reapplies the colors.
                helper.getView(R.id.like_layout).setOnClickListener(view -> {
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                        //未登录
                        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                    } else {
                        //已登录
                        if (!item.isLiked()) {
                            // The liked flag and count are written into the item before the save
                            // call, so a later rebind shows the new state without waiting for the
                            // server.
                            item.setLiked(true);
                            item.setLikeCount(item.getLikeCount() + 1);
                            likeButton.setText(String.valueOf(item.getLikeCount()));
                            mEPaiViewModel.saveLike(item.getUuid());
                        }
                        setColor(likeButton, item.isLiked());
                        setColor(helper.getView(R.id.like_iv), item.isLiked());
                    }
                });
                //活动
                if (item.getActivity() == null) {
                    // A post without a linked activity hides the activity block; otherwise its
                    // title is shown and a tap opens the activity by id, URL and title.
                    helper.setGone(R.id.activity_layout, true);
                } else {
                    helper.setVisible(R.id.activity_layout, true);
                    helper.setText(R.id.activity_title, item.getActivity().getTitle());
                    helper.getView(R.id.activity_layout).setOnClickListener(view -> {
                        DetailUtils.goActivityDetail(item.getActivity().getId(), item.getActivity().getUrl(), item.getActivity().getTitle());
                    });
                }
                // Media comes last, after the text and actions; each helper shows or hides its own
                // block for this post.
                initImages(helper, item);
                initAudio(helper, item);
                initVideo(helper, item);
                break;
            // Other item types have no layout registered and are left unbound.
            default:
                break;
        }
    }
}
