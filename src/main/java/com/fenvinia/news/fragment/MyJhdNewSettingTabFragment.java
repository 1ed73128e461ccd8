/*
 * Shows the personal "my" tab: a profile header, a grid of services, an ad banner, a row of user
 * tags and tiles that lead to other screens. Login state is read from the cached user in
 * ResourcePreloadUtil; a null mUserInfoModel means logged out, and most tiles then open the login
 * screen instead. reloadUserInfo paints the header from that cache, and refreshUserInfo also asks
 * the view model for fresh data, whose mEvent reply repaints the header. initData must run before
 * initViewObservable, because the observers read the view models that initData attaches to the
 * binding.
 */
package com.fenvinia.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.MessageUnReadInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.BannerImageAdapter;
import com.fenvinia.news.adapter.HorizontaTagsAdapter;
import com.fenvinia.news.adapter.ServiceListAdapter;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentTabJhdNewMySettingNewBinding;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.ServiceData;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MyJhdNewSettingTabFragment extends BaseTabFragment<FragmentTabJhdNewMySettingNewBinding, SettingLoginViewModel> {
    /**
     * Request code for the login and user-info screens; onActivityResult matches only this code to
     * refresh the header when they return.
     */
    private static final int LOGIN_RESULT = 1;
    private static final int SCAN_NUMBER2 = 2;
    private static final int WORKER_RESULT = 3;
    /**
     * Cached logged-in user, or null when logged out; every gated click handler checks it, so it
     * must be updated through reloadUserInfo for the tiles to behave correctly.
     */
    private UserInfoModel mUserInfoModel = null;
    /**
     * Backing list of the service grid. It is shared with mAdapter and is refilled in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private final List<ServiceData> mList = new ArrayList<>();
    private ServiceListAdapter mAdapter;
    private final List<NewsModel> mModelList = new ArrayList<>();
    /**
     * Built during field setup from mModelList, so mModelList must stay declared above it; banner
     * updates refill that list and notify this adapter.
     */
    private final BannerImageAdapter mBannerAdapter = new BannerImageAdapter(mModelList);
    private final List<UserInfoModel.TagModel> asTagList = new ArrayList<>();
    /**
     * The tag adapter holds asTagList itself, which is why reloadUserInfo clears and refills that
     * list instead of assigning a new one.
     */
    private final HorizontaTagsAdapter mHorizontaTagsAdapter = new HorizontaTagsAdapter(asTagList);

    @Override
    public void loadHead() {
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab_jhd_new_my_setting_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Wires the click handlers and adapters first, then attaches the search and person view models
     * to the binding, and then starts the dictionary, service, ad page and unread-count requests.
     */
    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);

        initLogin();
        initAdapter();

        // The ad-page and person view models are attached to the binding here; initViewObservable
        // later reads getVModel, so it would fail if this step had not run.
        binding.setVModel(new SearchNewsViewModel(getActivity().getApplication()));
        binding.setPersonModel(new PersonDetailViewModel(getActivity().getApplication()));
        // Profile details are fetched only for a user with a non-empty token, using page 1.
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getPersonModel().getPersonInfoData(mUserInfoModel.getId(), mUserInfoModel.getToken(), 1);
        }
        binding.getViewModel().getDictionary("serviceAndroid");
        binding.getViewModel().getService();
        // Requests the ads for the personal page; the result arrives through mListNewsModel and
        // fills the banner.
        binding.getVModel().getAdPage("personalpage", null);

        binding.imgBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        viewModel.getUnReadNum();
    }


    /**
     * Coming back to the tab re-reads the cached user and the unread count, so changes made on
     * other screens are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        viewModel.getUnReadNum();
    }


    /**
     * Each gated tile follows the same rule: with no cached user it opens the login screen through
     * startResult with LOGIN_RESULT, otherwise it opens its own screen. The activity, share-friend
     * and setting tiles and "more" open without that check.
     */
    private void initLogin() {
        binding.tvSign.setOnClickListener(v -> {
            // The sign entry and the score row open the same MY_SIGN screen.
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {

                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.MY_SIGN)
                        .navigation();

            }
        });

        binding.rlScore.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {

                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.MY_SIGN)
                        .navigation();

            }
        });

        // Avatar and name open user info with LOGIN_RESULT, so edits made there refresh the header
        // on return, just as a login does.
        binding.ivMy.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                startResult("/container/activity/act", Constant.ActivityType.USER_INFO, LOGIN_RESULT);
            }
        });
        binding.tvName.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                startResult("/container/activity/act", Constant.ActivityType.USER_INFO, LOGIN_RESULT);
            }
        });
        binding.rlHd.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.ACTIVITY_MAIN)
                    .navigation();

        });


        binding.rlGzTab.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.FOLLOW_TAB)
                        .navigation();
            }
        });
        binding.rlSc.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.USER_COLLECTION)
                        .navigation();
            }
        });

        binding.rlMessage.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.USER_MESSAGE_MAIN)
                        .navigation();
            }
        });
        binding.rlFeedback.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.MY_FEED_BACK)
                        .navigation();
            }
        });

        binding.rlCode.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.MY_CODE)
                        .navigation();

            }
        });
        binding.rlSendFriend.setOnClickListener(v -> {

            ARouter.getInstance().build("/user/info/shareFriend").navigation();


        });
        binding.rlViewHistory.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.MY_HISTORY)
                        .navigation();
            }
        });
        binding.rlVip.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                ARouter.getInstance().build("/setting/vip/act").navigation();
            }
        });
        // Opens the user's reporter space. The author id comes from getReporterID rather than
        // getId, and the source is set to "my"; the request code is getResult() plus 3.
        binding.rlKong.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {
                NewsModel model = new NewsModel(1);
                AuthorModel authorModel = new AuthorModel();
                // The author name is filled from getName here, while the header shows getNickName.
                authorModel.setId(mUserInfoModel.getReporterID());
                authorModel.setName(mUserInfoModel.getName());
                model.setSource("my");
                model.setAuthorModel(authorModel);
                ARouter.getInstance()
                        .build("/person/activity/act")
                        .withSerializable("key", Constant.ActivityType.WORKER)
                        .withSerializable("model", model)
                        .navigation(getActivity(), getResult() + 3);
            }
        });

        // Unlike the reporter space, this screen takes the account id from getId as the author id
        // and does not wait for a result.
        binding.rlPaiKe.setOnClickListener(v -> {
            if (mUserInfoModel == null) {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            } else {

                NewsModel model = new NewsModel(1);
                AuthorModel authorModel = new AuthorModel();
                authorModel.setId(mUserInfoModel.getId());
                model.setAuthorModel(authorModel);
                ARouter.getInstance().build("/paike/container/act")
                        .withSerializable("model", model)
                        .navigation(getActivity());
            }
        });

        // Settings open with no login check and with request code getResult() plus 1.
        binding.rlSetting.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.SYSTEM_CONSOLE)
                    .navigation(getActivity(), getResult() + 1);
        });

        binding.tvMore.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.MY_SERVICE_MORE)
                    .navigation();
        });
    }

    /**
     * Sets up the four-column service grid, the rounded banner and the wrapping tag list; for
     * example, six services fill one row of four and a second row of two.
     */
    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        binding.rvList.setLayoutManager(manager);

        mAdapter = new ServiceListAdapter(mList, getContext());
        binding.rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The position is read from mList, the list the adapter displays, so it points to the
            // tapped service.
            DetailUtils.showServer(mList.get(position));
        });

        binding.ivSlogan.setBannerRound2(20);
        binding.ivSlogan.setAdapter(mBannerAdapter);
        mBannerAdapter.setOnBannerListener(new OnBannerListener<NewsModel>() {

            @Override
            public void OnBannerClick(NewsModel data, int position) {
                // A banner click opens the detail screen for the tapped news item.
                DetailUtils.getDetailActivity(data);
                if (!TextUtils.isEmpty(data.getApicshare())) {
                }
            }
        });

        // The flexbox manager wraps tags in rows from left to right, so tags of any width flow
        // onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(BaseApplication.getInstance());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.tagList.setLayoutManager(flexboxLayoutManager);
        binding.tagList.setAdapter(mHorizontaTagsAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for LOGIN_RESULT with returned data; a result with null data leaves the
        // header unchanged until the next onResume or onPause.
        if (requestCode == LOGIN_RESULT && data != null) {

            refreshUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also refreshes when the tab is paused, so the cache and header are re-read on both
        // leaving and returning.
        refreshUserInfo();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Any user-info event from the view model repaints the header from the cache, which is the
        // second half of refreshUserInfo.
        viewModel.mEvent.observe(this, event -> {
            reloadUserInfo();
        });

        // Shows or hides the whole service section according to the boolean the view model posts.
        viewModel.mBooleanEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    binding.rlService.setVisibility(View.VISIBLE);
                } else {
                    binding.rlService.setVisibility(View.GONE);
                }
            }
        });

        // Replaces the grid contents in place with the services from the reply and redraws all
        // items.
        viewModel.mServiceEvent.observe(this, serviceFuncData -> {
            mList.clear();
            mList.addAll(serviceFuncData.getServices());
            mAdapter.notifyDataSetChanged();

        });

        // A non-empty ad list replaces the banner items; an empty one hides the banner view, and
        // this observer never shows it again.
        binding.getVModel().mListNewsModel.observe(this, newsModels -> {
            if (newsModels.size() > 0) {
                mModelList.clear();
                mModelList.addAll(newsModels);
                mBannerAdapter.notifyDataSetChanged();
            } else {
                binding.ivSlogan.setVisibility(View.GONE);
            }
        });


        // Forwards the unread flag to the badge holder when one is set; -1 is passed as the second
        // argument to showBase.
        binding.getViewModel().unReadMessage.observe(this, aBoolean -> {
            if (aBoolean) {

            } else {

            }
            if (mBaseBadgeI != null) {
                mBaseBadgeI.showBase(aBoolean, -1);
            }
        });

        // The unread dot is shown only for a non-null list with at least one entry; null or empty
        // hides it.
        viewModel.messageUnReadLiveData.observe(this, new Observer<List<MessageUnReadInfo>>() {
            @Override
            public void onChanged(List<MessageUnReadInfo> unReadInfos) {
                if (unReadInfos != null && unReadInfos.size() > 0) {
                    binding.ivUnRead.setVisibility(View.VISIBLE);
                } else {
                    binding.ivUnRead.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Paints the header from the cached user. Logged in, it fills name, account, level, score,
     * tags, the reporter-space tile and avatar, then requests profile data. Logged out, it resets
     * to the login prompt and clears the tags.
     */
    private void reloadUserInfo() {

        // Returns early when the view binding is gone, so late LiveData replies or lifecycle calls
        // do not touch views that no longer exist.
        if (binding == null || binding.tvName == null) {
            return;
        }

        // The user is always taken again from the preload cache, so any login or logout recorded
        // there since the last call is picked up.
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        if (mUserInfoModel != null) {
            // Name, account and level are set only when their values are non-empty, so an empty
            // value leaves the earlier text on screen.
            if (!TextUtils.isEmpty(mUserInfoModel.getNickName())) {
                binding.tvName.setText(mUserInfoModel.getNickName());
            }

            if (!TextUtils.isEmpty(mUserInfoModel.getMobile())) {
                binding.tvAccountInfo.setText("账号:" + mUserInfoModel.getMobile());
            }

            if (!TextUtils.isEmpty(mUserInfoModel.getLeveName())) {
                binding.tvAccountLevel.setVisibility(View.VISIBLE);
                binding.tvAccountLevel.setText(" 等级:" + mUserInfoModel.getLeveName());
            }
            binding.tvAccountScore.setVisibility(View.VISIBLE);
            // The score is shown with no empty check; a null value would display as the text
            // "null" after the label.
            binding.tvAccountScore.setText("交子:" + mUserInfoModel.getScoreNow());

            // Tags are cleared before refilling, so a user with three tags shows three, and a user
            // with a null or empty tag list shows none.
            asTagList.clear();
            if (mUserInfoModel.getTagList() != null && !mUserInfoModel.getTagList().isEmpty()) {
                asTagList.addAll(mUserInfoModel.getTagList());
            }
            mHorizontaTagsAdapter.notifyDataSetChanged();

            if (!TextUtils.isEmpty(mUserInfoModel.getScoreNow())) {
            } else {
            }

            // The reporter-space tile and its divider are shown only when the flag equals the
            // string "1"; any other value, including null, hides both.
            if ("1".equals(mUserInfoModel.getIsOpenReporterSpace())) {
                binding.rlKong.setVisibility(View.VISIBLE);
                binding.rlKongLine.setVisibility(View.VISIBLE);

            } else {
                binding.rlKong.setVisibility(View.GONE);
                binding.rlKongLine.setVisibility(View.GONE);

            }

            // Shows the user's icon URL when present, otherwise the default avatar.
            if (!TextUtils.isEmpty(mUserInfoModel.getIcon())) {
                ImageLoadUtile.getInstance().headImageDisplay(binding.ivMy, mUserInfoModel.getIcon());
            } else {
                ImageLoadUtile.display(binding.ivMy, R.drawable.icon_default, R.drawable.icon_default);
            }

            // Profile data is requested on every repaint for a logged-in user, using page 1 as in
            // initData.
            binding.getPersonModel().getPersonInfoData(mUserInfoModel.getId(), mUserInfoModel.getToken(), 1);
        } else {
            // Logged-out state: level and score become INVISIBLE, keeping their layout space,
            // while the reporter-space tile becomes GONE.
            binding.ivMy.setImageResource(R.drawable.icon_default);
            binding.tvName.setText(R.string.setting_login_title);
            binding.tvAccountLevel.setVisibility(View.INVISIBLE);
            binding.tvAccountScore.setVisibility(View.INVISIBLE);
            binding.tvAccountInfo.setText("");
            binding.rlKong.setVisibility(View.GONE);
            binding.rlKongLine.setVisibility(View.GONE);
            asTagList.clear();
            mHorizontaTagsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Paints from the cache right away, then asks for fresh user data with the token; the reply
     * fires mEvent, which calls reloadUserInfo again with the updated cache.
     */
    private void refreshUserInfo() {
        reloadUserInfo();
        if (mUserInfoModel != null) {
            binding.getViewModel().getUserInfo(mUserInfoModel.getToken());
        }
    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventMessage) {

    }
}
