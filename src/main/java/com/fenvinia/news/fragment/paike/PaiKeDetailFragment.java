/*
 * Shows a scrolling list of short videos and keeps each video's follow, collect, like and share
 * state in step with the user's actions and with other screens. initData does one of two things.
 * If newEntity carries a list, it loads that list starting at its saved index and page. Otherwise
 * it loads a single detail. The view model answers through mPaiKeEvent, which builds the adapter
 * and scrolls to index, and through mEvent, which appends further videos. Adapter callbacks send
 * follow, collect and like requests, update the models locally and post EventBus events. Two local
 * broadcasts update share counts and the follow state of the author opened from this screen.
 * Playback follows the lifecycle: it starts on resume, pauses on pause, and on destroy the adapter
 * is released and the receivers unregistered.
 */
package com.fenvinia.news.fragment.paike;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.PaiKeVideoAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentPaikeDetailLayoutBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//拍客视频详情
public class PaiKeDetailFragment extends BaseDetailFragment<FragmentPaikeDetailLayoutBinding, NewsListViewModel> {

    /**
     * Page for the next video-list request, seeded from newEntity. loadMore passes it
     * post-incremented, so each request uses the current value and the field moves on by one.
     */
    private int page = 0;

    /**
     * Position of the video to show first. It is seeded from newEntity and scrolled to when the
     * adapter is built.
     */
    private int index = 0;
    /**
     * 进入作者主页时的位置，关注状态回传时刷新该条
     */
    private int attentionPosition;
    /**
     * Both receivers are registered with this manager in initData and unregistered from it in
     * onDestroy.
     */
    private LocalBroadcastManager broadcastManager;
    private PaiKeVideoAdapter mAdapter;
    /**
     * Holds the most recent mPaiKeEvent result that had a non-empty list.
     */
    NewsModel mNewsColumnModel;
    /**
     * When equal to "2", tapping an author closes this screen instead of opening the author page.
     */
    String type;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_paike_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);
        if (newEntity != null) {
            if (getArguments().getSerializable("type") != null) {
                type = (String) getArguments().getSerializable("type");
            }
            // Both branches answer through mPaiKeEvent. Only the list branch restores index and
            // page; the detail branch starts at 0 for both.
            if (newEntity.getListEntity() != null && newEntity.getListEntity().size() > 0){
                index = newEntity.getIndex();
                page = newEntity.getPage();
              binding.getViewModel().getPaiKeList(newEntity);
            }else{
              binding.getViewModel().getPaikeDetail(newEntity);
            }
        }
        // The SettingLoginViewModel bound here is the one doAttention calls followMember on.
        binding.setVModel(new SettingLoginViewModel(getActivity().getApplication()));
        // token is captured only once here. The callbacks below re-read user info on every tap
        // instead of relying on it.
        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        if (userInfoModel != null) {
            token = userInfoModel.getToken();
        }

        binding.viewTopBar.imgBack.setOnClickListener((view) -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction("broadcast_paike_share");

        // Share and follow use separate receivers, each filtering on its own action string.
        broadcastManager.registerReceiver(receiver, shareFilter);

        IntentFilter followFilter = new IntentFilter();
        followFilter.addAction("broadcast_paike_follow");
        broadcastManager.registerReceiver(receiverFollow, followFilter);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mPaiKeEvent.observe(this, new Observer<NewsModel>() {
            @Override
            public void onChanged(NewsModel asNewsColumnModel) {
                // An empty or missing list is ignored, so the adapter from an earlier event, if
                // any, stays in place.
                if (asNewsColumnModel.getListEntity() == null
                 || asNewsColumnModel.getListEntity().size() <= 0){
                    return;
                }
                mNewsColumnModel = asNewsColumnModel;
                // Every non-empty event builds a new adapter over the event's list, replacing the
                // old one. The lifecycle methods act on whichever adapter is current.
                mAdapter = new PaiKeVideoAdapter(getContext(), asNewsColumnModel.getListEntity(), new PaiKeVideoAdapter.OnVideoPlayAdapterListener() {
                    @Override
                    public void loadMore() {
                        // Next-page requests use newEntity's topic id and choice. Their results
                        // arrive through mEvent and are appended.
                        if (asNewsColumnModel.getListEntity().size() > 0)
                           binding.getViewModel().getPaiKeVideoList(page++, newEntity.getPaiKeTopicId(), newEntity.getPaiKeChoice());
                    }

                    @Override
                    public void doAttention(NewsModel data) {

                        // Following requires both user info and a non-empty token; otherwise the
                        // login prompt is shown.
                        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                            //去登录
                            DetailUtils.showLoging();
                        } else {
                            //是否已经关注 0：否；1：是
                            String id = "";
                            if (data != null && data.getAuthorModel() != null) {
                                id = data.getAuthorModel().getId();
                            }

                            if (!TextUtils.isEmpty(id)) {
                                // When is_follow is 0, followMember is called with false and a
                                // follow event with true is posted; otherwise the reverse. Every
                                // loaded video by the same author then gets the new flag, so all
                                // of that author's rows change together.
                                if (data.getIs_follow() == 0) {
                                    //关注
                                    binding.getVModel().followMember(data.getAuthorModel().getId(), false,2);
                                    EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeFollow(data.getAuthorModel().getId(), true));
                                    for (int i = 0; i < mAdapter.getVideoData().size(); i++) {
                                        NewsModel model = mAdapter.getVideoData().get(i);
                                        if (model.getAuthorModel() != null && data.getAuthorModel().getId().equals(model.getAuthorModel().getId())) {
                                            model.setIs_follow(1);
                                        }
                                    }

                                } else {
                                    binding.getVModel().followMember(data.getAuthorModel().getId(), true,2);
                                    EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeFollow(data.getAuthorModel().getId(), false));
                                    for (int i = 0; i < mAdapter.getVideoData().size(); i++) {
                                        NewsModel model = mAdapter.getVideoData().get(i);
                                        if (model.getAuthorModel() != null && data.getAuthorModel().getId().equals(model.getAuthorModel().getId())) {
                                            model.setIs_follow(0);
                                        }
                                    }
                                }
                            }
                        }
                        // The redraw runs on every path, including the login prompt and the
                        // empty-id case.
                        mAdapter.notifyDataSetChanged();
                    }


                    @Override
                    public void doCollection(NewsModel data) {
                        CompoDetailViewModel compoDetailViewModel = new CompoDetailViewModel(BaseApplication.getInstance());
                        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                            // is_collect 1 means already collected: the tap uncollects and
                            // decrements the count. Any other value collects and increments it.
                            // Example: collected with a count of 5 becomes is_collect 0 with a
                            // count of 4.
                            if (data.getIs_collect() == 1) {
                                compoDetailViewModel.postNewsCollect(data.getId(), true, 2);

                                EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeCollection(data.getId(), false));

                                data.setIs_collect(0);
                                data.setCountCollect(data.getCountCollect() - 1);

                            } else {
                                compoDetailViewModel.postNewsCollect(data.getId(), false, 2);
                                EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeCollection(data.getId(), true));

                                data.setCountCollect(data.getCountCollect() + 1);
                                data.setIs_collect(1);
                            }

                        } else {
                            //去登录
                            DetailUtils.showLoging();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void doInfo(int position) {
                        if (!TextUtils.isEmpty(type) && type.equals("2")) {
                            if (getActivity() != null)
                                getActivity().finish();
                        } else {
                            // For types other than "2", the author page opens only when the video
                            // has an author with a non-empty name. Otherwise a toast is shown.
                            NewsModel model = mAdapter.getVideoData().get(position);
                            if (model != null && model.getAuthorModel() != null && !TextUtils.isEmpty((model.getAuthorModel().getName()))) {
                                // Remembered so that receiverFollow can update this row when the
                                // author page reports a follow change.
                                attentionPosition = position;
                                ARouter.getInstance().build("/paike/container/act")
                                        .withSerializable("model", (Serializable) mAdapter.getVideoData().get(position))
                                        .navigation(getActivity());
                            } else {
                                ToastUtils.showShort("该用户账号已注销");
                            }
                        }
                    }


                    @Override
                    public void doLike(NewsModel data) {
                        CompoDetailViewModel compoDetailViewModel = new CompoDetailViewModel(BaseApplication.getInstance());
                        // Liking is one-way, and unlike collect and follow it is not gated on
                        // login here. Example: an unliked video with a click count of 10 becomes
                        // is_praise 1 with a count of 11.
                        if (data.getIs_praise() != 1) {
                            EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeLike(data.getId(), true));
                            compoDetailViewModel.postNewsZan(data.getId(), "2");

                            data.setIs_praise(1);
                            data.setCountClick(data.getCountClick() + 1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                binding.rvVideo.setAdapter(mAdapter);
                // Jumps to the video the user opened, using the index restored in initData.
                binding.rvVideo.scrollToPosition(index);
            }
        });

        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> model) {
                if (model != null && model.getData() != null) {
                    // Appends the next page of videos to the current adapter's data.
                    mAdapter.addVideoData(model.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter stays null until the first non-empty mPaiKeEvent, so resume, pause and destroy
        // check for null first.
        if (mAdapter != null) {
            mAdapter.start();
        }
        TRSCustom.TRSOnPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pause();
        }
        // The page-end record is sent only when there is an entity to attach it to.
        if (newEntity != null) {
            TRSCustom.TRSOnPageEnd(newEntity, "查看拍客详情", getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAdapter != null) {
            mAdapter.release();
        }

        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }

        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiverFollow);
        }
    }


    /**
     * Empty until initData finds a logged-in user.
     */
    String token = "";
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Adds one share to every loaded video whose id matches the broadcast "newId". An
            // empty or non-numeric count counts as 0. Example: "7" becomes "8", and "abc" becomes
            // "1".
            if (intent.getAction().equals("broadcast_paike_share")) {
                String newId = intent.getStringExtra("newId");
                if (!TextUtils.isEmpty(newId) && mAdapter != null && mAdapter.getVideoData() != null) {
                    for (int i = 0; i < mAdapter.getVideoData().size(); i++) {
                        NewsModel model = mAdapter.getVideoData().get(i);
                        if (newId.equals(model.getId())) {
                            int share = 0;
                            String sharecount = model.getCountShare();
                            try {
                                if (!TextUtils.isEmpty(sharecount)) {
                                    share = Integer.valueOf(sharecount);
                                }
                            } catch (Exception e) {
                                share = 0;
                            }

                            model.setCountShare(String.valueOf(share + 1));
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
                String followFlag = intent.getStringExtra("followFlag");
                // Only "1" means followed. "0", a missing extra or any other value leaves
                // attention at 0.
                int attention = 0;
                //0:取消，1：关注
                if ("0".equals(followFlag)) {
                    attention = 0;
                } else {
                    if ("1".equals(followFlag)) {
                        attention = 1;
                    }
                }

                // attentionPosition is 0 until doInfo sets it. Only an index inside the current
                // list is updated.
                if (mAdapter != null && attentionPosition != -1 && attentionPosition < mAdapter.getVideoData().size()) {
                    NewsModel model = mAdapter.getVideoData().get(attentionPosition);
                    if (model != null) {
                        model.setIs_follow(attention);
                        mAdapter.notifyDataSetChanged();
                        // The new state is re-posted over EventBus for other screens. Unlike
                        // doAttention, only this one row's flag changes here, not every row by the
                        // same author.
                        if (attention == 1) {
                            EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeFollow(model.getAuthorModel().getId(), true));
                        } else {
                            EventBus.getDefault().post(EventFactory.getEventFactory().getPaiKeFollow(model.getAuthorModel().getId(), false));
                        }
                    }

                }
            }
        }
    };
}
