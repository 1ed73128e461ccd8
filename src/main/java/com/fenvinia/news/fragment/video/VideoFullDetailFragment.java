/*
 * Shows a vertically scrolling list of full-screen videos and keeps each item's like, collect,
 * follow, share and blockchain state in step with server replies, local broadcasts and user taps.
 * initData picks a data source from newEntity (a list passed in, one item by id, or a paged fetch)
 * and registers two local broadcast receivers. initViewObservable feeds the view model's LiveData
 * into the adapter, which is built on the first non-empty page. The adapter calls back into the
 * listener built in initVideoPlayer for paging, detail loading and user actions, and these edit
 * the shared NewsModel objects in place before refreshing. onResume and onPause start and release
 * playback and the orientation listener, and onDestroy unregisters the receivers.
 */
package com.fenvinia.news.fragment.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentVideoFullDetailBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoFullDetailFragment extends BaseDetailFragment<FragmentVideoFullDetailBinding, NewsListViewModel> {
    /**
     * Built in initVideoPlayer; its getVideoData list is what every observer, callback and
     * receiver below scans and edits.
     */
    private FullVideoAdapter mAdapter;
    private OrientationEventListener orientationListener;
    private CompoDetailViewModel compoDetailViewModel;
    /**
     * Page index for getVideoList: copied from newEntity when a list is passed in, and raised by
     * one in each loadMore before the next fetch.
     */
    private int page = 0;
    /**
     * Compared with "2" in doInfo, where that value makes the author tap close the screen instead
     * of opening the author page.
     */
    String type;

    /**
     * Starts empty and takes the preloaded user's token in initData when a user is present.
     */
    String token = "";
    /**
     * Index of the video whose author page was last opened from doInfo; the follow receiver writes
     * the returned follow state back to that item.
     */
    private int attentionPosition;
    /**
     * Kept so onDestroy can unregister the two receivers registered in initData.
     */
    private LocalBroadcastManager broadcastManager;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_video_full_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);
        // A separate view model used for the collect, like and comment posts; list and behaviour
        // fetches go through the binding's view model.
        compoDetailViewModel = new CompoDetailViewModel(BaseApplication.getInstance());
        // userInfoModel is read once here; doCollection and doComment test it to choose the login
        // prompt, while doAttention rereads the preload on every tap.
        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        if (userInfoModel != null) {
            token = userInfoModel.getToken();
        }

        // Three routes: a non-empty list opens at its index via getVideoFullNewsFromList; with no
        // list, a null id starts a paged getVideoList and an id loads one item through
        // getVideoFullNews.
        if (newEntity != null) {
            if (newEntity.getListEntity() != null && newEntity.getListEntity().size() > 0) {
                NewsColumnModel DEFAULT = new NewsColumnModel();
                // Both branches give newEntity a fresh column whose id is the home column id
                // before any request is made with it.
                DEFAULT.setId(ServiceConfig.getHomeColumnID());
                newEntity.setColumEntity(DEFAULT);
                // The passed page number becomes the starting point for later loadMore calls.
                page = newEntity.getPage();
                binding.getViewModel().getVideoFullNewsFromList(newEntity.getListEntity(), newEntity.getIndex());
            } else {
                NewsColumnModel DEFAULT = new NewsColumnModel();
                DEFAULT.setId(ServiceConfig.getHomeColumnID());
                newEntity.setColumEntity(DEFAULT);
                if (newEntity.getId() == null) {
                    viewModel.getVideoList(page, newEntity);
                } else
                    binding.getViewModel().getVideoFullNews(newEntity);
            }
        }
        // The back button finishes the host activity; the null check covers a fragment that is no
        // longer attached.
        binding.viewTopBar.imgBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // The share receiver raises share counts and the follow receiver applies the follow result
        // sent back from the author page.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_paike_share");
        broadcastManager.registerReceiver(receiver, intentFilter);
        IntentFilter intentFilterFollow = new IntentFilter();
        intentFilterFollow.addAction("broadcast_paike_follow");
        broadcastManager.registerReceiver(receiverFollow, intentFilterFollow);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> newsPageModel) {
                if (newsPageModel != null && newsPageModel.getData() != null) {
                    // The adapter is created once, from the first non-null page; later pages are
                    // only appended. If that first page is empty, initVideoPlayer returns without
                    // creating it and the page is skipped.
                    if (mAdapter == null) {
                        initVideoPlayer(newsPageModel);
                    }
                    if (mAdapter == null) {
                        return;
                    }
                    mAdapter.addVideoData(newsPageModel.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Copies server behaviour data onto every item whose id matches objectid, e.g. praised
        // true gives is_praise 1 and counts are replaced with the server's, and marks the item as
        // loaded.
        viewModel.behavioralDataLiveData.observe(this, new Observer<BehaviorDataInfo>() {
            @Override
            public void onChanged(BehaviorDataInfo info) {
                for (NewsModel model : mAdapter.getVideoData()) {
                    if (model != null && model.getId().equals(info.getObjectid())) {
                        model.setIs_praise(info.getPraised() ? 1 : 0);
                        model.setIs_collect(info.getCollected() ? 1 : 0);
                        model.setCountClick(info.getAcountpraise());
                        model.setCountDiscuss(String.valueOf(info.getAcountdiscuss()));
                        model.setCountShare(String.valueOf(info.getShareCount()));
                        model.setCountCollect(info.getCollectCount());
                        model.setLoadDetail(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Only a reply that has a certificate number flags the matching article; a null reply or a
        // missing number changes nothing and skips the refresh.
        viewModel.blockchainLiveData.observe(this, blockchainModel -> {
            if (blockchainModel != null && blockchainModel.getCertificateStorageNo() != null) {
                for (NewsModel model : mAdapter.getVideoData()) {
                    if (model != null && model.getId().equals(blockchainModel.getArticleId())) {
                        model.setHasBlockChain(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer(NewsPageModel<List<NewsModel>> newsPageModel) {
        if (newsPageModel.getData() == null || newsPageModel.getData().size() <= 0) {
            return;
        }
        mAdapter = new FullVideoAdapter(getContext(), this, newsPageModel.getData(), new FullVideoAdapter.OnVideoPlayAdapterListener() {
            @Override
            public void loadMore() {
                // newsPageModel is the first page captured when the adapter was built, so this
                // tests that page, not the latest; page is raised before the request, e.g. from 2
                // to 3, and page 3 is fetched.
                if (newsPageModel.getData().size() > 0) {
                    Logger.e(String.valueOf(page));
                    page++;
                    binding.getViewModel().getVideoList(page, newEntity);
                    Logger.e(String.valueOf(page));
                }
            }

            @Override
            public void loadDetail(NewsModel newsModel) {
                // Two requests whose results come back through the behavioralDataLiveData and
                // blockchainLiveData observers in initViewObservable.
                binding.getViewModel().getNewsBehaviorData(newsModel.getId());
                viewModel.getBlockchainData(newsModel.getId());
                Log.e("bs", "loadDetail");
            }

            @Override
            public void doAttention(NewsModel newsModel) {
                //关注作者
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                    if (newsModel.getIs_follow() == 0) {
                        // Sends the follow request with false, then at once marks every loaded
                        // video by the same author as followed, without waiting for the reply.
                        new SettingLoginViewModel(BaseApplication.getInstance()).followSubscribe(newsModel.getAuthorModel().getId(), false, 1);
                        for (int i = 0; i < mAdapter.getVideoData().size(); i++) {
                            NewsModel newsModel1 = mAdapter.getVideoData().get(i);
                            if (newsModel1 != null && newsModel1.getAuthorModel() != null)
                                if (newsModel.getAuthorModel().getId().equals(newsModel1.getAuthorModel().getId())) {
                                    newsModel1.setIs_follow(1);
                                }
                        }
                    } else {
                        //取消关注
                        new SettingLoginViewModel(BaseApplication.getInstance()).followSubscribe(newsModel.getAuthorModel().getId(), true, 1);
                        for (int i = 0; i < mAdapter.getVideoData().size(); i++) {
                            NewsModel newsModel1 = mAdapter.getVideoData().get(i);
                            // The unfollow loop skips items without an author, like the follow
                            // loop above.
                            if (newsModel1 != null && newsModel1.getAuthorModel() != null
                                    && newsModel.getAuthorModel().getId().equals(newsModel1.getAuthorModel().getId())) {
                                newsModel1.setIs_follow(0);
                            }
                        }
                    }
                } else {
                    DetailUtils.showLoging();
                }
                // The refresh runs on every path, including the login prompt.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doCollection(NewsModel newsModel) {
                // The state and count change by one before the server replies, e.g. a count of 5
                // becomes 4 on removal, and the boolean sent is true when the item was already
                // collected.
                if (userInfoModel != null) {
                    if (newsModel.getIs_collect() == 1) {
                        compoDetailViewModel.postNewsCollect(newsModel.getId(), true, 1);
                        //取消收藏
                        newsModel.setIs_collect(0);
                        newsModel.setCountCollect(newsModel.getCountCollect() - 1);
                        ToastUtils.showShort("取消收藏成功");
                    } else {
                        //添加收藏
                        compoDetailViewModel.postNewsCollect(newsModel.getId(), false, 1);
                        newsModel.setIs_collect(1);
                        newsModel.setCountCollect(newsModel.getCountCollect() + 1);
                        ToastUtils.showShort("添加收藏成功");
                    }
                } else {
                    DetailUtils.showLoging();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doZan(NewsModel newsModel) {
                // A closed-praise item is rejected first; an item already praised is left
                // unchanged, so this path only adds a like and does no login check.
                if (newsModel.isClosePraise()) {
                    ToastUtils.showShort("提示：当前稿件已关闭点赞");
                    return;
                }
                if (newsModel.getIs_praise() != 1) {
                    //点赞
                    compoDetailViewModel.postNewsZan(newsModel.getId(), "1");
                    newsModel.setIs_praise(1);
                    newsModel.setCountClick(newsModel.getCountClick() + 1);
                    ToastUtils.showShort("点赞成功");
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doComment(NewsModel newsModel) {
                // The closed check comes before the login check, so a closed item shows its notice
                // even when no user is logged in.
                if (newsModel.isCloseComment()) {
                    ToastUtils.showShort("提示：当前稿件已关闭评论");
                    return;
                }
                if (userInfoModel != null) {
                    // The input dialog gets compoDetailViewModel and the item, so the comment is
                    // posted through the same view model as collect and like.
                    CommentUtils.getITEM().showInput(getContext(), compoDetailViewModel, newsModel.getId(), newsModel);
                } else {
                    DetailUtils.showLoging();
                }
            }

            @Override
            public void doInfo(int position) {
                // With type "2" the screen closes; otherwise the position is saved before
                // navigating so the follow broadcast can find this item later.
                if (!TextUtils.isEmpty(type) && type.equals("2")) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    attentionPosition = position;
                    // The whole NewsModel at that position travels to the author page as the
                    // serializable extra "model".
                    ARouter.getInstance().build("/paike/container/act").withSerializable("model", mAdapter.getVideoData().get(position)).navigation(getActivity());
                }


            }
        });
        binding.rvVideo.setAdapter(mAdapter);
        // Opens the list on the page's videoPos instead of the first item.
        binding.rvVideo.scrollToPosition(newsPageModel.getVideoPos());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Playback restarts on resume; onPause releases it.
            mAdapter.start();
        }
        // A new listener is built on each resume; onPause disables the current one.
        startOrientationListener();
        // Paired with TRSOnPageEnd in onPause, which is only sent when newEntity exists.
        TRSCustom.TRSOnPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.release();
        }
        if (newEntity != null) {
            TRSCustom.TRSOnPageEnd(newEntity, "查看拍客详情", this.getClass().getSimpleName());
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.release();
        }
        // Both receivers share the one manager from initData.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiverFollow);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Adds one to the share count of each item whose id equals newId; an empty or
            // non-numeric count is read as 0, so "7" becomes "8" and "" becomes "1".
            if (intent.getAction().equals("broadcast_paike_share")) {
                String id = intent.getStringExtra("newId");
                if (!TextUtils.isEmpty(id) && mAdapter != null && mAdapter.getVideoData() != null) {
                    for (int i = 0; i < mAdapter.getVideoData().size(); i++) {
                        NewsModel newsModel1 = mAdapter.getVideoData().get(i);
                        if (id.equals(newsModel1.getId())) {
                            int countShare = 0;
                            try {
                                if (!TextUtils.isEmpty(newsModel1.getCountShare())) {
                                    countShare = Integer.valueOf(newsModel1.getCountShare());
                                }
                            } catch (Exception e) {
                            }
                            newsModel1.setCountShare(String.valueOf(++countShare));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    BroadcastReceiver receiverFollow = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_paike_follow")) {
                // followFlag "1" means followed; "0", a missing flag or any other value leaves
                // follow at 0.
                int follow = 0;
                String followFlag = intent.getStringExtra("followFlag");
                if ("0".equals(followFlag)) {
                    follow = 0;
                } else if ("1".equals(followFlag)) {
                    follow = 1;
                }
                // attentionPosition is the video whose author page was last opened. A value of -1
                // would skip it.
                if (attentionPosition != -1 && attentionPosition < mAdapter.getVideoData().size()) {
                    NewsModel newsModel = mAdapter.getVideoData().get(attentionPosition);
                    if (newsModel != null) {
                        newsModel.setIs_follow(follow);
                        mAdapter.notifyDataSetChanged();
                        //发送EventBus消息
                        if (follow == 1) {
                            EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeFollow(newsModel.getAuthorModel().getId(), true));
                        } else if (follow == 0) {
                            EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeFollow(newsModel.getAuthorModel().getId(), false));
                        }

                    }
                }

            }
        }
    };


    /**
     * 开启重力感应监听
     */
    private void startOrientationListener() {
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Unknown is reported when the device lies close to flat, and such events are
                // ignored.
                if (orientation == ORIENTATION_UNKNOWN) return;
                // The system auto-rotate setting is checked on every event, so turning it off
                // stops the switching at once.
                if (!isAutoRotateEnabled()) {
                    return;
                }
                boolean isPortrait = false;
                boolean isLandscape = false;
                // Degrees 46–134 and 226–314 count as landscape, 315–359 and 0–44 as portrait; 45
                // and 135–225 are neither, so e.g. 90 goes fullscreen while 180 changes nothing.
                if ((orientation > 45 && orientation < 135) || (orientation > 225 && orientation < 315)) {
                    isLandscape = true;
                    isPortrait = false;
                }
                if (orientation >= 315 || (orientation < 45)) {
                    isLandscape = false;
                    isPortrait = true;
                }
                // Any exception from the current holder or its player is dropped, so the event is
                // ignored when that access fails.
                try {
                    // screen 1 means the player is in fullscreen
                    if (isLandscape && mAdapter.mCurrentHolder.videoPayer.screen != 1) {
                        mAdapter.mCurrentHolder.videoPayer.gotoFullscreen();
                    } else if (isPortrait && mAdapter.mCurrentHolder.videoPayer.screen == 1) {
                        mAdapter.mCurrentHolder.videoPayer.gotoNormalScreen();
                    }
                } catch (Exception e) {

                }
            }
        };
        // The listener is only enabled when the device can report orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    private boolean isAutoRotateEnabled() {
        boolean rotation = false;
        try {
            // The setting is 1 when auto-rotate is on; the default of 0 and any exception both
            // give false.
            rotation = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        } catch (Exception e) {
        }
        return rotation;
    }
}
