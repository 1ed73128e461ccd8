/*
 * Shows one post in detail, with its author, text, tags, images, audio, video and linked activity
 * in a list header, followed by a paged list of comments. initData builds the list and header,
 * asks the view model for the post detail and sends the first comment-page request. The two
 * observers in initViewObservable then fill the header when the detail arrives and append each
 * comment page to mList. The adapter's load-more callback asks for further pages until the stored
 * response reports its last page. State shared across these steps is the base-class friendModel
 * (replaced by the fetched detail), the latest page response, the page counter and mList. Audio
 * plays through a VideoPlayer driven by a sound-player bar whose buttons reach onClick, and the
 * lifecycle methods release the players.
 */
package com.fenvinia.news.epai.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.lorronex.view.ExpandableTextView;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.ui.VideoPlayer;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.DynamicsData;
import com.fenvinia.network.entity.FriendDiscussData;
import com.fenvinia.network.entity.FriendDiscussItemData;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendListItemAdapter;
import com.fenvinia.news.adapter.HorizontaTagsAdapter;
import com.fenvinia.news.base.BaseFriendFragment;
import com.fenvinia.news.databinding.FragmentFriendLayoutBinding;
import com.fenvinia.news.epai.ActivityFriendCommentChild;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.view.PlayVideo;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener only for the sound-player bar's play and close buttons. Most handlers
 * here read friendModel at the moment they run, so they see the fetched detail once it has
 * replaced the model passed in.
 */
public class FriendDetailFragment extends BaseFriendFragment<FragmentFriendLayoutBinding, EPaiViewModel> implements View.OnClickListener {

    /**
     * Adapter over mList with the post header added as a header view. Its load-more module drives
     * comment paging.
     */
    FriendListItemAdapter mAdapter;
    /**
     * Fragment obtained by route path and given the post as "param". It is added to the activity's
     * fl_content container each time a detail arrives.
     */
    BaseFriendFragment toolsFragment;
    private RecyclerView mTagList;
    /**
     * Backing list for the horizontal tag row. The adapter holds this same list, so appending to
     * it and calling notify updates the row.
     */
    private final List<UserInfoModel.TagModel> asTagList = new ArrayList<>();
    private final HorizontaTagsAdapter mHorizontaTagsAdapter = new HorizontaTagsAdapter(asTagList);
    /**
     * Latest comment-page response. It is null until the first page arrives, and the load-more
     * listener returns without requesting anything while it is null.
     */
    FriendDiscussData myFriendDiscussData;
    /**
     * Inflated from the same item layout used for list rows. Its child views are looked up once in
     * initRecycleView and refilled by the detail observer.
     */
    private View headerView;
    private ImageView header;
    private TextView mName;
    private TextView mTime;
    private RelativeLayout mUserLayout;
    private ExpandableTextView mContent;
    private LinearLayout llTool;
    private View line;


    private LinearLayout mActivityLayout;
    private TextView mActivityName;
    private TextView mFollowTV;
    /**
     * Comment rows. Index 0 holds a placeholder item of type 1 with the text "热门评论", inserted
     * before the first page; each page's comments are appended after it.
     */
    private final List<FriendDiscussItemData> mList = new ArrayList<>();
    /**
     * Next page index to request. loadData sends the current value and then increments it, so
     * requests go 0, 1, 2 and so on.
     */
    private int page = 0;
    /**
     * Plays the post's audio for the sound-player bar. It is created in initData, so play(),
     * onClick and onDestroy depend on initData having run.
     */
    private VideoPlayer videoPlayer;
    private TextureView textureView;

    /**
     * Request code for the reply screen opened from a comment's tv_sum view.
     */
    private static final int CHILD_RESULT = 2;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_friend_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * initRecycleView must run here before the detail observer fires, because it looks up the
     * header views that the observer writes into. The comment request at the end is sent even when
     * friendModel is null; only the detail request is guarded.
     */
    @Override
    public void initData() {
        super.initData();

        binding.viewTopBar.line.setVisibility(View.VISIBLE);
        binding.viewTopBar.topTitle.setText("动态详情");
        // Adds a transparent status-bar view so the custom top bar sits below the system status
        // bar.
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);
        binding.viewTopBar.imgBack.setOnClickListener(v -> {
            if (null != getActivity()) {
                getActivity().finish();
            }
        });
        initRecycleView();
        if (friendModel != null) {
            viewModel.getFriendDetail(friendModel);
        }

        binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
        binding.viewTopBar.imgRightMore.setOnClickListener(v -> {
            //只有当分享链接不为空才可以分享
            if (friendModel != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getShareDynamicsUrl())) {
                // Builds a share item from the post: the uuid becomes the id, the content becomes
                // the title, only the first image with a non-empty url becomes the single
                // thumbnail, and the publish time is formatted as yyyy-MM-dd HH:mm:ss.
                NewsModel news = new NewsModel(1);
                news.setId(friendModel.getUuid());
                news.setType(Constant.Type.DYNAMIC);
                if (!TextUtils.isEmpty(friendModel.getContent()))
                    news.setTitle(friendModel.getContent());
                if (friendModel.getImages() != null) {
                    for (FriendModel.ImageModel imageModel : friendModel.getImages()) {
                        if (imageModel != null && !TextUtils.isEmpty(imageModel.getUrl())) {
                            List<NewsImageModel> imageModels = new ArrayList<>();
                            NewsImageModel newsImageModel = new NewsImageModel();
                            newsImageModel.setImageUrl(imageModel.getUrl());
                            imageModels.add(newsImageModel);
                            news.setThumbnails(imageModels);
                            break;
                        }
                    }
                }

                news.setRealTime(DateUtil.longTimeToStrDataTime(friendModel.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
                DialogUtils.getITEM().showShareDialog(getActivity(), news);
            }
        });

        binding.viewSoundPlayer.ivClose.setOnClickListener(this);
        binding.viewSoundPlayer.ivPlay.setOnClickListener(this);
        // The player gets a TextureView that the shown code never adds to any layout. In this
        // class the player is only given audio sources.
        videoPlayer = new VideoPlayer();
        textureView = new TextureView(getContext());
        videoPlayer.setTextureView(textureView);
        // First call: requests page 0 and leaves page at 1.
        loadData();
    }

    /**
     * Post-increment means each call asks for the page after the previous one; for example, the
     * third call sends 2 and leaves page at 3.
     */
    private void loadData() {
        viewModel.getFriendDiscussList(friendModel, page++);
    }

    /**
     * Sets up the comment list and its paging, builds the post header and its click handlers, and
     * routes taps on views inside comment rows.
     */
    public void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recycleView.setLayoutManager(manager);
        mAdapter = new FriendListItemAdapter(mList);
        binding.recycleView.setAdapter(mAdapter);

        //滑动到底部自动加载更多
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //调用以打开自动加载功能
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        //调用以启用页面未填满时自动加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        // Disables the cross-fade the animator plays when an item is reported changed.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.recycleView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // Paging stops once the page number reported by the last response equals its total page
        // count. This reads the latest response, and requests nothing while none is stored.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (myFriendDiscussData == null) {
                return;
            }
            if (myFriendDiscussData.getNumber() == myFriendDiscussData.getTotalPages()) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                loadData();
            }
        });

        // Inflated with a null parent, so the header's LayoutParams are set explicitly below
        // before it is added to the adapter.
        headerView = getLayoutInflater().inflate(R.layout.friend_list_item, null);
        header = headerView.findViewById(R.id.iv_image);
        mName = headerView.findViewById(R.id.name);
        mTime = headerView.findViewById(R.id.time);
        mUserLayout = headerView.findViewById(R.id.user_layout);
        mContent = headerView.findViewById(R.id.content);
        llTool = headerView.findViewById(R.id.ll_tool);
        line = headerView.findViewById(R.id.dividing_line);
        mActivityLayout = headerView.findViewById(R.id.activity_layout);
        mActivityName = headerView.findViewById(R.id.activity_title);
        mFollowTV = headerView.findViewById(R.id.service_follow);
        mTagList = headerView.findViewById(R.id.tagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagList.setLayoutManager(linearLayoutManager);
        mTagList.setAdapter(mHorizontaTagsAdapter);
        // The tool row and divider that this reused item layout carries are hidden in the header.
        llTool.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // Before the detail arrives, the header text comes from the model passed in. Visibility
        // depends on the plain content, but the text shown is the HTML form, or an empty string
        // when there is none.
        if (friendModel != null && !TextUtils.isEmpty(friendModel.getContent())) {
            String defStr = "";
            if (!TextUtils.isEmpty(friendModel.getContentHtml())) {
                defStr = friendModel.getContentHtml();
            }
            // A tap on a link inside the HTML passes its id. The id is wrapped in a SubjectModel
            // to open the subject detail screen.
            mContent.setText(defStr, null, new ExpandableTextView.HtmlClickLister() {
                @Override
                public void onClick(String id) {
                    FriendModel.SubjectModel model = new FriendModel.SubjectModel();
                    model.setUuid(id);
                    getContext().startActivity(DetailUtils.getSubjectDetailActivityIntent(model));
                }
            });
        } else {
            mContent.setVisibility(View.GONE);
        }

        // Reads the activity from friendModel at click time. The detail observer makes this layout
        // visible only when that activity is non-null.
        mActivityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailUtils.goActivityDetail(friendModel.getActivity().getId(), friendModel.getActivity().getUrl(), friendModel.getActivity().getTitle());
            }
        });

        // A guest is routed to the login screen. Otherwise the label currently shown is the only
        // follow state kept here. If the label equals follow_status_off, the view switches to the
        // "on" style and followMember is called with false. Any other label switches the view to
        // "off" and calls followMember with true. The view changes before the request is sent.
        mFollowTV.setOnClickListener(v -> {
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                        ARouter.getInstance().build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                    } else {
                        // A new SettingLoginViewModel is created on each tap only to send the
                        // follow request.
                        SettingLoginViewModel model = new SettingLoginViewModel(BaseApplication.getInstance());
                        if (getContext().getResources().getString(R.string.follow_status_off).equals(mFollowTV.getText().toString())) {
                            mFollowTV.setText(R.string.follow_status_on);
                            mFollowTV.setTextColor(getContext().getResources().getColor(R.color.gray_66));
                            mFollowTV.setBackgroundResource(R.drawable.subscription_button);
                            model.followMember(friendModel.getAuthorId(), false, 1);
                        } else {
                            mFollowTV.setText(R.string.follow_status_off);
                            mFollowTV.setTextColor(getContext().getResources().getColor(R.color.subscription_blue));
                            mFollowTV.setBackgroundResource(R.drawable.subscription_button_un);
                            model.followMember(friendModel.getAuthorId(), true, 1);
                        }
                    }

                }
        );

        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headerView);
        // Only the view ids registered here reach the child-click listener below; any other view
        // inside a row produces no callback.
        mAdapter.addChildClickViewIds(R.id.tv_sum);
        mAdapter.addChildClickViewIds(R.id.tv_count);
        mAdapter.addChildClickViewIds(R.id.tv_number);
        mAdapter.addChildClickViewIds(R.id.iv_zan);
        mAdapter.addChildClickViewIds(R.id.tv_child_number);
        mAdapter.addChildClickViewIds(R.id.iv_child_zan);

        // The handler uses position directly as an index into mList.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_sum) {
                // tv_sum opens the reply screen with this comment and the post, using CHILD_RESULT
                // as the request code.
                Intent intent = new Intent(getActivity(), ActivityFriendCommentChild.class);
                intent.putExtra("param", mList.get(position));
                intent.putExtra("param_f", friendModel);
                startActivityForResult(intent, CHILD_RESULT);
            } else if (view.getId() == R.id.tv_count) {
                // Every action other than tv_sum needs a logged-in user; without one, the login
                // screen opens instead.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                } else {
                    // Opens comment input aimed at this comment, passing the view model, the post
                    // and the row's item.
                    CommentUtils.getITEM().showInput(getContext(), binding.getViewModel(), friendModel, mList.get(position));
                }
            } else if (view.getId() == R.id.tv_number || view.getId() == R.id.iv_zan) {
                //点赞
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                } else {
                    // Likes go one way only: a comment already marked liked is ignored. Otherwise
                    // the request is sent and the count is raised locally at once (for example, 4
                    // becomes 5 with liked set), then the whole list is redrawn.
                    if (!mList.get(position).isLiked()) {
                        viewModel.postNewsZan(mList.get(position).getUuid());
                        mList.get(position).setLiked(true);
                        mList.get(position).setLikeCount(mList.get(position).getLikeCount() + 1);
                        mAdapter.notifyDataSetChanged();
                    }

                }
            } else if (view.getId() == R.id.tv_child_number || view.getId() == R.id.iv_child_zan) {
                //点赞
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                } else {
                    // The reply like acts only on the first entry of godReplies, with the same
                    // one-way rule and local increment as the comment like.
                    if (!mList.get(position).getGodReplies().get(0).isLiked()) {
                        viewModel.postReplyZan(mList.get(position).getGodReplies().get(0).getUuid());
                        mList.get(position).getGodReplies().get(0).setLiked(true);
                        mList.get(position).getGodReplies().get(0).setLikeCount(mList.get(position).getGodReplies().get(0).getLikeCount() + 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * 配图详情
     *
     * @param headerView
     */
    private void initImages(View headerView, FriendModel friendModel) {
        // Cases fall through from the image count down to 1. For 3 images, this wires image2,
        // image1, image0 and one_image, each opening the viewer at its own index. Counts above 9
        // match no case and wire nothing.
        if (friendModel.getImages() != null && !friendModel.getImages().isEmpty()) {
            switch (friendModel.getImages().size()) {
                case 9:
                    headerView.findViewById(R.id.image8).setOnClickListener(v -> showPhoto(8, friendModel.getImages()));
                case 8:
                    headerView.findViewById(R.id.image7).setOnClickListener(v -> showPhoto(7, friendModel.getImages()));
                case 7:
                    headerView.findViewById(R.id.image6).setOnClickListener(v -> showPhoto(6, friendModel.getImages()));
                case 6:
                    headerView.findViewById(R.id.image5).setOnClickListener(v -> showPhoto(5, friendModel.getImages()));
                case 5:
                    headerView.findViewById(R.id.image4).setOnClickListener(v -> showPhoto(4, friendModel.getImages()));
                case 4:
                    headerView.findViewById(R.id.image3).setOnClickListener(v -> showPhoto(3, friendModel.getImages()));
                case 3:
                    headerView.findViewById(R.id.image2).setOnClickListener(v -> showPhoto(2, friendModel.getImages()));
                case 2:
                    headerView.findViewById(R.id.image1).setOnClickListener(v -> showPhoto(1, friendModel.getImages()));
                case 1:
                    headerView.findViewById(R.id.one_image).setOnClickListener(v -> showPhoto(0, friendModel.getImages()));
                    headerView.findViewById(R.id.image0).setOnClickListener(v -> showPhoto(0, friendModel.getImages()));
                    break;
                default:
                    break;
            }
        }
        // This switch sets which container shows and loads the images. A null list counts as 0
        // images, and counts above 9 hide both the single image and the grid.
        switch (friendModel.getImages() != null ? friendModel.getImages().size() : 0) {
            case 0:
                headerView.findViewById(R.id.one_image).setVisibility(View.GONE);
                headerView.findViewById(R.id.layout_all).setVisibility(View.GONE);
                break;
            // A single image uses the standalone one_image view and hides the grid.
            case 1:
                headerView.findViewById(R.id.one_image).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layout_all).setVisibility(View.GONE);
                ImageLoadUtile.display((ImageView) headerView.findViewById(R.id.one_image),
                        "" + friendModel.getImages().get(0).getUrl(), R.drawable.ic_default_pic,
                        R.drawable.ic_default_pic);
                break;
            case 2:
                headerView.findViewById(R.id.one_image).setVisibility(View.GONE);
                headerView.findViewById(R.id.layout_all).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                ImageLoadUtile.display((ImageView) headerView.findViewById(R.id.image0),
                        "" + friendModel.getImages().get(0).getUrl(), R.drawable.ic_default_pic,
                        R.drawable.ic_default_pic);
                ImageLoadUtile.display((ImageView) headerView.findViewById(R.id.image1),
                        "" + friendModel.getImages().get(1).getUrl(), R.drawable.ic_default_pic,
                        R.drawable.ic_default_pic);
                break;
            case 3:
                headerView.findViewById(R.id.one_image).setVisibility(View.GONE);
                headerView.findViewById(R.id.layout_all).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image0),
                                "" + friendModel.getImages().get(0).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image1),
                                "" + friendModel.getImages().get(1).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image2),
                                "" + friendModel.getImages().get(2).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                break;
            // Four images skip image2 and load into image0, image1, image3 and image4. The
            // listeners set by the first switch are replaced to match: image3 opens index 2,
            // image4 opens index 3, and image2 and image5 lose their listeners.
            case 4:
                headerView.findViewById(R.id.one_image).setVisibility(View.GONE);
                headerView.findViewById(R.id.layout_all).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image0),
                                "" + friendModel.getImages().get(0).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image1),
                                "" + friendModel.getImages().get(1).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image3),
                                "" + friendModel.getImages().get(2).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image4),
                                "" + friendModel.getImages().get(3).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                headerView.findViewById(R.id.image0).setOnClickListener(v -> showPhoto(0, friendModel.getImages()));
                headerView.findViewById(R.id.image1).setOnClickListener(v -> showPhoto(1, friendModel.getImages()));
                headerView.findViewById(R.id.image3).setOnClickListener(v -> showPhoto(2, friendModel.getImages()));
                headerView.findViewById(R.id.image4).setOnClickListener(v -> showPhoto(3, friendModel.getImages()));
                headerView.findViewById(R.id.image2).setOnClickListener(null);
                headerView.findViewById(R.id.image5).setOnClickListener(null);
                break;
            // Five to nine images fill the slots in order. image5 to image8 load only when the
            // count reaches them, and layout3 becomes visible only above six images, for example
            // at 7.
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                headerView.findViewById(R.id.one_image).setVisibility(View.GONE);
                headerView.findViewById(R.id.layout_all).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image0),
                                "" + friendModel.getImages().get(0).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image1),
                                "" + friendModel.getImages().get(1).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image2),
                                "" + friendModel.getImages().get(2).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image3),
                                "" + friendModel.getImages().get(3).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                ImageLoadUtile
                        .display((ImageView) headerView.findViewById(R.id.image4),
                                "" + friendModel.getImages().get(4).getUrl(),
                                R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                if (friendModel.getImages().size() > 5) {
                    ImageLoadUtile
                            .display((ImageView) headerView.findViewById(R.id.image5),
                                    "" + friendModel.getImages().get(5).getUrl(),
                                    R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                }
                if (friendModel.getImages().size() > 6) {
                    headerView.findViewById(R.id.layout3).setVisibility(View.VISIBLE);
                    ImageLoadUtile
                            .display((ImageView) headerView.findViewById(R.id.image6),
                                    "" + friendModel.getImages().get(6).getUrl(),
                                    R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                }
                if (friendModel.getImages().size() > 7) {
                    ImageLoadUtile
                            .display((ImageView) headerView.findViewById(R.id.image7),
                                    "" + friendModel.getImages().get(7).getUrl(),
                                    R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                }
                if (friendModel.getImages().size() > 8) {
                    ImageLoadUtile
                            .display((ImageView) headerView.findViewById(R.id.image8),
                                    "" + friendModel.getImages().get(8).getUrl(),
                                    R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                }
                break;
            default:
                headerView.findViewById(R.id.one_image).setVisibility(View.GONE);
                headerView.findViewById(R.id.layout_all).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the first video entry that has a url and stops there. The local videoPlayer is the
     * header's PlayVideo, not the audio field of the same name. A non-empty list with no usable
     * url leaves the layout's visibility unchanged.
     */
    private void initVideo(View headerView, FriendModel model) {
        PlayVideo videoPlayer = headerView.findViewById(R.id.video_player);
        if (model.getVideos() != null && !model.getVideos().isEmpty()) {
            for (FriendModel.VideoModel item : model.getVideos()) {
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    headerView.findViewById(R.id.video_player_layout).setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.VISIBLE);

                    videoPlayer.setUp(item.getUrl(), "");
                    videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoadUtile.display(videoPlayer.posterImageView, item.getCover());
                    // Vertical mode is chosen when height exceeds width: 720x1280 counts as
                    // vertical, while a square video does not.
                    videoPlayer.setVertical(item.getHeight() > item.getWidth());

                    TextView textView = headerView.findViewById(R.id.video_time);
                    // The duration is in seconds and is formatted by secToMinuteTimeString.
                    textView.setText(DateUtil.secToMinuteTimeString(item.getDuration()));
                    break;
                }
            }
        } else {
            headerView.findViewById(R.id.video_player_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Shows the first audio entry that has a url. The local mName and mTime are the audio row's
     * views, not the header fields of the same names. A non-empty list with no usable url leaves
     * the row's visibility unchanged.
     */
    private void initAudio(View headerView, FriendModel model) {
        View audioLayout = headerView.findViewById(R.id.audio_layout);
        if (model.getAudios() != null && !model.getAudios().isEmpty()) {
            for (FriendModel.AudioModel item : model.getAudios()) {
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    audioLayout.setVisibility(View.VISIBLE);

                    TextView mName = headerView.findViewById(R.id.audio_name);
                    mName.setText(item.getFilename());

                    TextView mTime = headerView.findViewById(R.id.audio_time);
                    if (null != mTime) {
                        // A duration of 0 or less makes the time INVISIBLE rather than GONE, so
                        // the row keeps its space.
                        if (item.getDuration() > 0) {
                            mTime.setVisibility(View.VISIBLE);
                            mTime.setText(DateUtil.secToMinuteTimeString(item.getDuration()));
                        } else {
                            mTime.setVisibility(View.INVISIBLE);
                        }
                    }
                    // A tap starts playback only when the player is not already PLAYING. play()
                    // reads the url of the first audio entry in the list, not necessarily the one
                    // matched here.
                    audioLayout.setOnClickListener(view -> {
                        if (videoPlayer.getState() != VideoPlayer.State.PLAYING) {
                            binding.viewSoundPlayer.rlPlay.setVisibility(View.VISIBLE);
                            play();
                        }
                    });
                    break;
                }
            }
        } else {
            audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the viewer list from every image and marks only the one at position as selected;
     * position 2 of 4 gives the flags false, false, true, false. Each entry uses publishUrl,
     * falling back to url when publishUrl is empty.
     */
    private void showPhoto(int position, List<FriendModel.ImageModel> data) {
        List<NewsImageModel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NewsImageModel model = new NewsImageModel();
            model.setSelected(i == position);
            if (TextUtils.isEmpty(data.get(i).getPublishUrl())) {
                model.setImageUrl(data.get(i).getUrl());
            } else {
                model.setImageUrl(data.get(i).getPublishUrl());
            }
            list.add(model);
        }
        getActivity().startActivity(DetailUtils.getPhotoActivityIntent(list));
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each detail emission replaces the shared friendModel via this, because the lambda
        // parameter shadows the field. Later click handlers therefore read the fetched data.
        binding.getViewModel().mFriendEvent.observe(this, friendModel -> {
            if (friendModel != null) {
                this.friendModel = friendModel;
                if (friendModel.getUser() != null && !TextUtils.isEmpty(friendModel.getUser().getHead())) {
                    ImageLoadUtile.displayRoundCornerImg(header, friendModel.getUser().getHead(), 100, R.drawable.icon_default);
                } else {
                    ImageLoadUtile.display(header, R.drawable.icon_default);
                }

                // Each LableModel is converted into a TagModel and appended to asTagList; this
                // code does not clear the list first.
                if (friendModel.getUser() != null && friendModel.getUser().getLable() != null && !friendModel.getUser().getLable().isEmpty()) {
                    for (DynamicsData.DynamicsItem.LableModel item : friendModel.getUser().getLable()) {
                        UserInfoModel.TagModel model = new UserInfoModel.TagModel();
                        model.setUrl(item.getIconpath());
                        model.setId(item.getId());
                        model.setName(item.getLablename());
                        asTagList.add(model);
                    }
                    mHorizontaTagsAdapter.notifyDataSetChanged();
                }
                if (friendModel.getUser() != null)
                    mName.setText(friendModel.getUser().getNickName());
                mTime.setText(DateUtil.getTimeFormatText(friendModel.getPublishTime()));

                // Opens the author's page only when authorId is non-empty. It passes a NewsModel
                // whose id and AuthorModel both carry the author id and nickname.
                mUserLayout.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(friendModel.getAuthorId())) {
                        NewsModel news = new NewsModel(1);
                        news.setId(friendModel.getAuthorId());
                        news.setTitle(friendModel.getNickname());
                        AuthorModel authorModel = new AuthorModel();
                        authorModel.setId(friendModel.getAuthorId());
                        authorModel.setName(friendModel.getNickname());
                        news.setAuthorModel(authorModel);
                        ARouter.getInstance().build("/person/activity/act")
                                .withSerializable("key", Constant.ActivityType.PAIKE)
                                .withSerializable("model", news)
                                .navigation();
                    }
                });

                // Hides the follow button when the author's memberid equals the logged-in user's
                // id. For a guest or an empty memberid, the button is left as it is.
                if (friendModel.getUser() != null && ResourcePreloadUtil.getPreload().getUserInfoModel() != null &&
                        !TextUtils.isEmpty(friendModel.getUser().getMemberid()) && friendModel.getUser().getMemberid().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                    mFollowTV.setVisibility(View.GONE);
                }

                // An attention value of 0 shows the "off" label and style; any other value shows
                // "on". The follow click handler later reads this label back as the follow state.
                if (friendModel.getAttention() == 0) {
                    mFollowTV.setText(R.string.follow_status_off);
                    mFollowTV.setTextColor(getContext().getResources().getColor(R.color.subscription_blue));
                    mFollowTV.setBackgroundResource(R.drawable.subscription_button_un);
                } else {
                    mFollowTV.setText(R.string.follow_status_on);
                    mFollowTV.setTextColor(getContext().getResources().getColor(R.color.gray_66));
                    mFollowTV.setBackgroundResource(R.drawable.subscription_button);
                }

                if (!TextUtils.isEmpty(friendModel.getContent())) {
                    mContent.setVisibility(View.VISIBLE);
                    String defStr = "";
                    if (!TextUtils.isEmpty(friendModel.getContentHtml())) {
                        defStr = friendModel.getContentHtml();
                    }
                    mContent.setText(defStr, null, new ExpandableTextView.HtmlClickLister() {
                        @Override
                        public void onClick(String id) {
                            FriendModel.SubjectModel model = new FriendModel.SubjectModel();
                            model.setUuid(id);
                            getContext().startActivity(DetailUtils.getSubjectDetailActivityIntent(model));
                        }
                    });
                } else {
                    mContent.setVisibility(View.GONE);
                }

                if (friendModel.getActivity() == null) {
                    mActivityLayout.setVisibility(View.GONE);
                } else {
                    mActivityLayout.setVisibility(View.VISIBLE);
                    mActivityName.setText(friendModel.getActivity().getTitle());
                }

                // These three methods read the model passed to them rather than the field.
                initImages(headerView, friendModel);
                initAudio(headerView, friendModel);
                initVideo(headerView, friendModel);
                //初始化 分享点赞评论回复
                toolsFragment = (BaseFriendFragment) ARouter.getInstance().build("/tools/friend/fgt").withSerializable("param", friendModel).navigation();
                if (null != toolsFragment) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, toolsFragment).commit();
                }
            }
        });

        // Each response is stored for the paging check even when it is null. A null response then
        // makes the load-more listener return without requesting.
        viewModel.mFriendDiscussEvent.observe(this, data -> {
            LogUtils.d("接收数据圈子评论");
            myFriendDiscussData = data;
            // The placeholder row is inserted only while the list is empty, so it stays at index 0
            // across all pages.
            if (mList.size() == 0) {
                FriendDiscussItemData discussItemData = new FriendDiscussItemData(1);
                discussItemData.setContent("热门评论");
                mList.add(discussItemData);
            }
            // loadMoreComplete and the redraw run only for a response with content. A null
            // response or null content leaves the load-more state untouched.
            if (data != null && data.getContent() != null) {
                mList.addAll(data.getContent());
                mAdapter.getLoadMoreModule().loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets the player, attaches the state listener again, then sets the first audio's url with a
     * fixed header map and prepares it. It needs friendModel to hold at least one audio entry.
     */
    private void play() {
        videoPlayer.reset();

        initAudioPlayer();
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("Content-Type", "audio/mp3");
        hashmap.put("Accept-Ranges", "bytes");
        hashmap.put("Status", "206");
        hashmap.put("Cache-control", "no-cache");
        videoPlayer.setDataSource(getContext(),friendModel.getAudios().get(0).getUrl(), hashmap);
        videoPlayer.prepare();
    }
    /**
     * Of the listener's callbacks, only onComplete acts: it hides the sound-player bar when
     * playback ends. The other callbacks are empty.
     */
    private void initAudioPlayer(){
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onSizeChange() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRenderingStart() {

            }

            @Override
            public void onComplete() {
                binding.viewSoundPlayer.rlPlay.setVisibility(View.GONE);
            }

            @Override
            public void onProgressUpdate(float i) {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onReset() {

            }
        });
    }

    /**
     * Play toggles on the current state and swaps the icon to show what the next tap will do, so
     * while playing it shows icon_audio_play. Close hides the bar and stops the player without
     * releasing it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                videoPlayer.pause();
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_play);
            } else {
                videoPlayer.start();
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_pause);
            }
        } else if (v.getId() == R.id.iv_close) {
            binding.viewSoundPlayer.rlPlay.setVisibility(View.GONE);
            videoPlayer.stop();
        }
    }

    /**
     * A result from the CHILD_RESULT reply screen goes only to super; nothing here reloads the
     * comment list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases all Jzvd video players when the fragment pauses. The audio VideoPlayer is not
     * touched here.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * The audio player is stopped and released only when its state is PLAYING; in any other state
     * it is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
            videoPlayer.stop();
            videoPlayer.release();
        }
    }

}
