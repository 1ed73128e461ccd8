/*
 * Shows a paged feed of friend posts in one of two modes, a recommended feed or a feed of followed
 * users, and plays the audio attached to a post in a bar at the bottom of the page. initParam
 * picks the mode from the arguments, and initAdapter then builds the list adapter and its header
 * views. initData wires the player controls and calls refresh. getData asks EPaiViewModel for feed
 * pages; on the first page it also asks for subjects and, outside follow mode, for hot activities.
 * The LiveData observers in initViewObservable fill the headers, so the views made in initAdapter
 * must exist before the first value is emitted.
 */
package com.fenvinia.news.epai;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseRecyclerViewFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.ui.VideoPlayer;
import com.fenvinia.common.util.AccountManger;
import com.fenvinia.common.util.DensityUtil;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.ActivityModel;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendBannerImageAdapter;
import com.fenvinia.news.adapter.FriendListAdapter;
import com.fenvinia.news.adapter.RecommendSubjectAdapter;
import com.fenvinia.news.databinding.FragmentFriendListBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.EPaiViewModel;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendRecommendListFragment extends BaseRecyclerViewFragment<FragmentFriendListBinding, EPaiViewModel> implements View.OnClickListener {

    /**
     * Used when no arguments are given, or when the argument "key" holds no ActivityType; it
     * decides which requests getData makes and which headers initAdapter adds.
     */
    protected Constant.ActivityType mActivityType = Constant.ActivityType.RECOMMEND_DYNAMIC;

    /**
     * Backs the FriendListAdapter. The child-click handler reads it by click position, and follow
     * events change its entries in place before the adapter is told to redraw.
     */
    private final List<FriendModel> asItems = new ArrayList<>();

    private LinearLayout subjectLayout;
    private View subjectView;

    private RecyclerView leftRecycleView;
    private RecyclerView rightRecycleView;

    private LinearLayout subjectMoreLayout;

    private VideoPlayer videoPlayer;
    private TextureView textureView;
    int currentIndex = -1;

    //热门活动轮播
    private LinearLayout hotActivityBannerLayout;
    private Banner hotActivityBanner;

    /**
     * Read from the arguments; its only effect is showing the floating button in initData.
     */
    private boolean isFromInteraction = false;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_friend_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // getSerializable returns null when "key" is absent, and the check below then restores
            // the default mode.
            mActivityType = (Constant.ActivityType) getArguments().getSerializable("key");
            isFromInteraction = getArguments().getBoolean("isFromInteraction", false);
            if (mActivityType == null) {
                mActivityType = Constant.ActivityType.RECOMMEND_DYNAMIC;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The bar's three controls go to onClick, which handles only the play and close buttons.
        binding.viewSoundPlayer.rlPlay.setOnClickListener(this);
        binding.viewSoundPlayer.ivClose.setOnClickListener(this);
        binding.viewSoundPlayer.ivPlay.setOnClickListener(this);

        // One VideoPlayer, given a TextureView made in code, is reused for every audio item;
        // play() resets it before each new source.
        videoPlayer = new VideoPlayer();
        textureView = new TextureView(getContext());
        videoPlayer.setTextureView(textureView);

        binding.ivAdd.setOnClickListener(view -> {
            // The publish screen opens only when checkLogin(true) returns true.
            if (AccountManger.INSTANCE.checkLogin(true)) {
                startActivity(new Intent(requireContext(), MyPublishActivity.class));
            }
        });

        if (isFromInteraction) {
            binding.fab.setVisibility(View.VISIBLE);
        }

        refresh();
    }


    @Override
    public boolean needShowUnLogin() {
        // Only follow mode asks the base fragment for its not-logged-in view.
        return (mActivityType == Constant.ActivityType.FOLLOW_DYNAMIC);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //热门活动
        binding.getViewModel().mHotActivityEvent.observe(this, activityModels -> {
            // The banner views exist only when initAdapter ran in RECOMMEND_DYNAMIC mode, so this
            // observer depends on that mode when it fires. A null or empty list hides the banner
            // block instead.
            if (activityModels != null && activityModels.size() > 0) {
                hotActivityBannerLayout.setVisibility(View.VISIBLE);

                FriendBannerImageAdapter adapter = new FriendBannerImageAdapter(activityModels, 10);
                hotActivityBanner.setIndicator(new RectangleIndicator(BaseApplication.getInstance()));
                // Indicator sizes are given in dp and converted to pixels: the selected dot is 12
                // dp wide, others 5 dp, with 7 dp gaps.
                hotActivityBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(12));
                hotActivityBanner.setIndicatorNormalWidth(BannerUtils.dp2px(5));
                hotActivityBanner.setIndicatorSpace(BannerUtils.dp2px(7));//间距
                hotActivityBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(10)));
                hotActivityBanner.setAdapter(adapter);
                adapter.setOnBannerListener(new OnBannerListener<ActivityModel>() {
                    @Override
                    public void OnBannerClick(ActivityModel data, int position) {
                        // A click first opens the activity detail page and then reports the click
                        // for that activity id to the view model.
                        DetailUtils.goActivityDetail(data.getActivityId(), data.getUrl(), data.getTitle());
                        viewModel.activityClick(data.getActivityId());
                    }
                });

            } else {
                hotActivityBannerLayout.setVisibility(View.GONE);
            }
        });

        //专题
        ((EPaiViewModel) viewModel).mSubjectEvent.observe(this, model -> {
            if (model != null && model.getList() != null && !model.getList().isEmpty()) {
                subjectLayout.setVisibility(View.VISIBLE);

                List<FriendModel.SubjectModel> left = new ArrayList<>();
                List<FriendModel.SubjectModel> right = new ArrayList<>();

                int total = model.getList().size();
                // Only the first six subjects are used and they alternate between columns: indexes
                // 0, 2 and 4 go left, 1, 3 and 5 go right. With five subjects, left gets 0, 2 and
                // 4 and right gets 1 and 3.
                for (int i = 0; i < total && i < 6; i++) {
                    if ((i + 1) % 2 != 0) {
                        //奇数 左列
                        left.add(model.getList().get(i));
                    } else {
                        //偶数 右列
                        right.add(model.getList().get(i));
                    }
                }

                RecommendSubjectAdapter leftAdapter = new RecommendSubjectAdapter(left);
                leftRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                leftRecycleView.setAdapter(leftAdapter);
                leftAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The click position indexes the left list this lambda captured, not the full
                    // subject list.
                    Intent intent = DetailUtils.getSubjectDetailActivityIntent(left.get(position));
                    getContext().startActivity(intent);
                });

                rightRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                RecommendSubjectAdapter rightAdapter = new RecommendSubjectAdapter(right);
                rightRecycleView.setAdapter(rightAdapter);
                rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = DetailUtils.getSubjectDetailActivityIntent(right.get(position));
                    getContext().startActivity(intent);
                });

                subjectMoreLayout.setOnClickListener(view1 -> {
                    // In follow mode, "more" opens the followed-subject list only when preloaded
                    // user info exists; otherwise the tap does nothing. Any other mode opens the
                    // subject list with request code 11, and onActivityResult only passes the
                    // result to super.
                    switch (mActivityType) {
                        case FOLLOW_DYNAMIC:
                            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                                ARouter.getInstance()
                                        .build("/container/activity/act")
                                        .withSerializable("key", Constant.ActivityType.SUBJECT_FOLLOW_LIST)
                                        .navigation();
                            }
                            break;
                        default:
                            ARouter.getInstance()
                                    .build("/container/activity/act")
                                    .withSerializable("key", Constant.ActivityType.SUBJECT_MORE)
                                    .withSerializable("model", false)
                                    .navigation(getActivity(), 11);
                            break;
                    }
                });

                // The header is re-added only when it is detached, which is the case after an
                // empty result removed it below.
                if (subjectView.getParent() == null) {
                    // Inserting at index 0 puts the subject header back ahead of the banner
                    // header, matching the order initAdapter added them in.
                    mAdapter.addHeaderView(subjectView, 0);
                    mAdapter.notifyDataSetChanged();
                }

            } else {
                // Only the subject header is removed; the hot-activity banner header added in
                // initAdapter stays.
                if (subjectView.getParent() != null) {
                    mAdapter.removeHeaderView(subjectView);
                }
            }
        });

    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventModel) {
        super.eventMessage(eventModel);

        //用户关注 or 取消关注
        if (EventMessage.EventType.DYNAMIC_FOLLOW == eventModel.getType()) {
            // Every item is checked, since one author can have several posts in the feed. Matching
            // items get attention 1 for a follow and 0 for an unfollow, and the adapter is
            // notified once, only when something matched.
            if (asItems != null && !asItems.isEmpty()) {
                boolean find = false;
                for (FriendModel cardModel : asItems) {
                    if (cardModel != null && eventModel.getModel().getId().equals(cardModel.getAuthorId())) {
                        find = true;
                        cardModel.setAttention(eventModel.getModel().isFollow() ? 1 : 0);
                    }
                }
                if (find) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            //关注页面 需要刷新列表
            if (mActivityType == Constant.ActivityType.FOLLOW_DYNAMIC) {
                // The follow feed's contents depend on whom the user follows, so it is reloaded on
                // top of the in-place update.
                refresh();
            }
        }

        if (eventModel.getType() == EventMessage.EventType.LOGIN || eventModel.getType() == EventMessage.EventType.LOGOUT) {
            // Login state changes which requests getData makes in follow mode, so both events
            // reload the list.
            refresh();
        }
    }

    private void play(FriendModel model) {
        // Resetting drops the previous source before a new one is set. The state listener is then
        // attached again, and of its callbacks only onComplete does anything: it hides the bar.
        videoPlayer.reset();
        initAudioPlayer();
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "audio/mp3");
        header.put("Accept-Ranges", "bytes");
        header.put("Status", "206");
        header.put("Cache-control", "no-cache");
        // Only the first audio of the post is played, so the post must carry at least one audio
        // entry; the header map is passed along with its URL.
        videoPlayer.setDataSource(getContext(), model.getAudios().get(0).getUrl(), header);
        videoPlayer.prepare();
    }

    private void initAudioPlayer() {
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onComplete() {
                binding.viewSoundPlayer.rlPlay.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRenderingStart() {

            }

            @Override
            public void onSizeChange() {

            }

            @Override
            public void onProgressUpdate(float progress) {
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the item video players when the fragment pauses; the audio VideoPlayer is not
        // touched here.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_play) {
            // The icon shows the action the next tap will take: pause while playing, play while
            // paused.
            if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                videoPlayer.pause();
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_play);
            } else {
                videoPlayer.start();
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_pause);
            }
        } else if (view.getId() == R.id.iv_close) {
            binding.viewSoundPlayer.rlPlay.setVisibility(View.GONE);
            // The bar is hidden before the player stops, so a later tap on an item has to go
            // through play() again to show it.
            videoPlayer.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop and release run only when the state is PLAYING at destroy time.
        if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
            videoPlayer.stop();
            videoPlayer.release();
        }
    }

    @Override
    public void getData(int pageIndex) {
        // Page 0 also loads header data, while later pages load only feed items. In follow mode
        // nothing is requested until preloaded user info exists.
        if (pageIndex == 0) {
            switch (mActivityType) {
                case FOLLOW_DYNAMIC:
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                        //获取关注动态列表
                        binding.getViewModel().getFollowDynamicList(pageIndex);
                        //获取关注用户相关的专题
                        binding.getViewModel().getFollowSubjectByUserId(0);
                    }
                    break;
                default:
                    //热门活动
                    binding.getViewModel().getHotActivity();
                    //6条推荐专题的标题数据
                    binding.getViewModel().getRecommendSubject(0, 6);
                    //分页获取动态数据
                    binding.getViewModel().getDynamicList(pageIndex);
                    break;
            }
        } else {
            switch (mActivityType) {
                case FOLLOW_DYNAMIC:
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                        //获取关注动态列表
                        binding.getViewModel().getFollowDynamicList(pageIndex);
                    }
                    break;
                default:
                    //分页获取动态数据
                    binding.getViewModel().getDynamicList(pageIndex);
                    break;
            }
        }

    }


    @Override
    public void initAdapter() {
        mAdapter = new FriendListAdapter(getActivity(), binding.getViewModel(), asItems, true, true, true);
        // Only taps on an item's audio layout reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.audio_layout);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A position other than currentIndex always shows the bar with the pause icon and
                // plays from the start. The same position replays only when the player is not
                // currently playing.
                if (currentIndex != position) {
                    binding.viewSoundPlayer.rlPlay.setVisibility(View.VISIBLE);
                    binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_pause);
                    play(asItems.get(position));
                } else {
                    if (videoPlayer.getState() != VideoPlayer.State.PLAYING) {
                        binding.viewSoundPlayer.rlPlay.setVisibility(View.VISIBLE);
                        play(asItems.get(position));
                    }
                }
            }
        });

        // Inflated without a parent, so the view gets no layout params from the layout file; they
        // are set on it explicitly further down.
        subjectView = getLayoutInflater().inflate(R.layout.friend_subject_list, null);
        subjectLayout = subjectView.findViewById(R.id.subject_layout_list);

        if (Constant.ActivityType.FOLLOW_DYNAMIC == mActivityType) {
            TextView title = subjectView.findViewById(R.id.service_list_item_title);
            title.setText(R.string.friend_subject_follow_list_title);
        }

        leftRecycleView = subjectView.findViewById(R.id.left_list);
        rightRecycleView = subjectView.findViewById(R.id.right_list);
        // Each subject column is two-thirds of the screen width; on a 1080-pixel-wide screen that
        // is 1080 * 2 / 3 = 720 pixels per column.
        int width = DensityUtil.getScreenWidth(requireContext()) * 2 / 3;
        ViewGroup.LayoutParams leftParams = leftRecycleView.getLayoutParams();
        leftParams.width = width;
        leftRecycleView.setLayoutParams(leftParams);
        ViewGroup.LayoutParams rightParams = rightRecycleView.getLayoutParams();
        rightParams.width = width;
        rightRecycleView.setLayoutParams(rightParams);

        subjectMoreLayout = subjectView.findViewById(R.id.service_more_layout);
        subjectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added first, so the subject header sits above the banner header that may follow.
        mAdapter.addHeaderView(subjectView);


        // The hot-activity banner header exists only in recommend mode and starts hidden until the
        // hot-activity observer receives a non-empty list.
        if (Constant.ActivityType.RECOMMEND_DYNAMIC == mActivityType) {
            //热门动态
            View hotView = getLayoutInflater().inflate(R.layout.friend_list_item_banner, null);
            hotActivityBannerLayout = hotView.findViewById(R.id.hot_activity_banner_layout);
            hotActivityBanner = hotView.findViewById(R.id.banner);
            hotView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hotActivityBannerLayout.setVisibility(View.GONE);
            mAdapter.addHeaderView(hotView);
        }

    }


}
