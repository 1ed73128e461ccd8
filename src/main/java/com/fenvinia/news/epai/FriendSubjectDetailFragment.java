/*
 * Shows one subject's detail screen: a collapsing header with cover, title, description and follow
 * button above a list of the subject's posts. Loading is chained. initData wires the views and
 * calls loadSubject, whose detail request comes back through mSubjectModelEvent. That observer
 * stores mSubjectModel, fills the header and calls refreshNewsList, whose pages arrive through
 * mDynamicEvent and are appended to asItems. Follow taps go to the view model and come back
 * through mFollowEvent, which keeps the button text and mSubjectModel's followed flag in step.
 */
package com.fenvinia.news.epai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ImageUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendListAdapter;
import com.fenvinia.news.base.BaseFriendFragment;
import com.fenvinia.news.databinding.FragmentFriendSubjectDetailLayoutBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendSubjectDetailFragment extends BaseFriendFragment<FragmentFriendSubjectDetailLayoutBinding, EPaiViewModel> {
    /**
     * Backing list for mItemAdapter. The dynamics observer clears it on a response whose current
     * page is 0, appends every page to it and then notifies the adapter.
     */
    private final List<FriendModel> asItems = new ArrayList<>();
    private FriendListAdapter mItemAdapter;
    /**
     * Next page to request. refreshNewsList resets it to 0, and each response with a non-null list
     * raises it by one.
     */
    private int page = 0;

    /**
     * Detail received through mSubjectModelEvent. It stays null until that event arrives, so the
     * share, follow, load-more and refresh paths check it before using it.
     */
    private FriendModel.SubjectModel mSubjectModel;

    public FriendSubjectDetailFragment() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_friend_subject_detail_layout;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        mItemAdapter = new FriendListAdapter(getActivity(), binding.getViewModel(), asItems, true, false, true);

        binding.imgBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.imgRightMore.setOnClickListener(v -> {
            if (mSubjectModel == null) {
                return;
            }
            // Builds the share payload from the loaded subject: its uuid as the id, the subject
            // type, the name, the update time and the description.
            NewsModel shareModel = new NewsModel(1);
            shareModel.setId(mSubjectModel.getUuid());
            shareModel.setType(Constant.Type.SUBJECT);
            shareModel.setTitle(mSubjectModel.getDisplayName());
            shareModel.setRealTime(mSubjectModel.getUpdated());
            // The cover image is added only when its URL is non-empty; otherwise the payload's
            // icon is left unset.
            if (mSubjectModel != null && !TextUtils.isEmpty(mSubjectModel.getCoverImageUrl())) {
                shareModel.setIconUrl(mSubjectModel.getCoverImageUrl());
            }
            shareModel.setDescription(mSubjectModel.getDescription());
            DialogUtils.getITEM().showShareDialog(getActivity(), shareModel);
        });
        // Offset 0 means the header is fully expanded, so both icons are tinted white. Once the
        // absolute offset reaches the total scroll range, for example -300 with a range of 300,
        // the bar is collapsed: the icons turn black and the toolbar title appears. An offset in
        // between, such as -150, only hides the title and keeps the current icon tint.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.back_button, R.color.white));
                binding.imgRightMore.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.icon_more, R.color.white));
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.back_button, R.color.black));
                binding.imgRightMore.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.icon_more, R.color.black));
                binding.toolbarTitle.setVisibility(View.VISIBLE);
            } else {
                binding.toolbarTitle.setVisibility(View.GONE);
            }
        });

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Automatic load more is switched off here, so the list normally holds only what
        // refreshNewsList fetches. loadMore is still registered to fetch the page held in page
        // whenever loading is enabled.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);

        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            FriendModel dynamicsModel = (FriendModel) adapter.getData().get(position);
            // Only items whose type is below 1000 open a detail screen; taps on any other type do
            // nothing.
            if (dynamicsModel != null && dynamicsModel.getItemType() < 1000) {
                getActivity().startActivity(DetailUtils.getDetailActivityIntent(dynamicsModel));
            }
        });

        // Signed-out users are routed to login first; taps before the detail has loaded are
        // ignored.
        binding.subjectFollow.setOnClickListener(v -> {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                return;
            }
            if (mSubjectModel == null) {
                return;
            }
            // The current follow flag picks the opposite request. mFollowEvent later writes the
            // new state back through setFollowStatus, so the next tap sends the other request.
            if (mSubjectModel.isFollowed()) {
                binding.getViewModel().removeFollowSubject(mSubjectModel.getUuid());
            } else {
                binding.getViewModel().followSubject(mSubjectModel.getUuid());
            }
        });

        // The posting entry also needs a signed-in user and hands the current subject to
        // MyPublishActivity under subject_model. Its visibility follows the subject's enabled
        // flag, which the detail observer sets.
        binding.flContent.setOnClickListener(v -> {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                return;
            }
            Intent intent = new Intent(getActivity(), MyPublishActivity.class);
            intent.putExtra("subject_model", mSubjectModel);
            startActivity(intent);
        });
        binding.subjectList.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        binding.subjectList.setAdapter(mItemAdapter);

        loadSubject();
    }

    /**
     * Requests the page held in page, 10 items at a time, for the loaded subject. It does nothing
     * before the detail has arrived or when its uuid is empty.
     */
    private void loadMore() {
        if (mSubjectModel != null && !TextUtils.isEmpty(mSubjectModel.getUuid())) {
            binding.getViewModel().getDynamicsListBySubject(mSubjectModel.getUuid(), page, 10);
        }
    }

    // Requests the detail of the first subject that has a uuid
    private void loadSubject() {
        // friendModel is inherited from the base fragment. With no subject list, no detail request
        // is made and the header keeps its layout defaults.
        if (friendModel == null || friendModel.getSubjectList() == null || friendModel.getSubjectList().isEmpty()) {
            return;
        }
        for (FriendModel.SubjectModel subjectModel : friendModel.getSubjectList()) {
            if (subjectModel != null && !TextUtils.isEmpty(subjectModel.getUuid())) {
                binding.getViewModel().getSubjectDetail(subjectModel.getUuid());
                break;
            }
        }
    }

    /**
     * Restarts paging at 0. The response then reports current page 0, which makes the observer
     * clear asItems before appending.
     */
    private void refreshNewsList() {
        page = 0;
        if (mSubjectModel != null && !TextUtils.isEmpty(mSubjectModel.getUuid())) {
            binding.getViewModel().getDynamicsListBySubject(mSubjectModel.getUuid(), page, 10);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.getViewModel().mDynamicEvent.observe(this, homeTypeModel -> {
            // A null response or list ends load more without touching the items already shown.
            if (homeTypeModel == null || homeTypeModel.getList() == null) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                mItemAdapter.notifyDataSetChanged();
                return;
            }
            if (homeTypeModel.getCurrentPage() == 0 && !asItems.isEmpty()) {
                asItems.clear();
            }
            // Example with totalPage 3: the first response sets page to 1 and keeps load more
            // open, and the third sets it to 3 and calls loadMoreEnd.
            page += 1;
            asItems.addAll(homeTypeModel.getList());
            if (page < homeTypeModel.getTotalPage()) {
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
                mItemAdapter.notifyDataSetChanged();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                mItemAdapter.notifyDataSetChanged();
            }
        });

        binding.getViewModel().mSubjectModelEvent.observe(this, subjectModel -> {
            if (subjectModel != null) {
                // Each non-null detail replaces mSubjectModel. An empty name or description leaves
                // the previous text in place, and the post list is restarted from page 0.
                mSubjectModel = subjectModel;
                if (!TextUtils.isEmpty(mSubjectModel.getDisplayName())) {
                    binding.subjectTitle.setText(mSubjectModel.getDisplayName());
                }
                if (!TextUtils.isEmpty(mSubjectModel.getDescription())) {
                    binding.subjectInfo.setText(mSubjectModel.getDescription());
                }
                setFollowStatus(subjectModel.isFollowed());
                if(subjectModel.isEnabled()){
                    binding.flContent.setVisibility(View.VISIBLE);
                }else{
                    binding.flContent.setVisibility(View.GONE);
                }
                ImageLoadUtile.display(binding.headImg, mSubjectModel.getCoverImageUrl(), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                binding.headImg.showMask();
                refreshNewsList();
            }
        });

        binding.getViewModel().mFollowEvent.observe(this, isFollowed -> {
            setFollowStatus(isFollowed);
        });
    }

    /**
     * Updates the button text and, once the detail has loaded, the model's flag that the follow
     * click reads to choose between follow and unfollow.
     */
    private void setFollowStatus(boolean isFollowed) {
        if (isFollowed) {
            binding.subjectFollow.setText(R.string.friend_subject_un_follow_title);
        } else {
            binding.subjectFollow.setText(R.string.friend_subject_follow_title);
        }
        if (mSubjectModel != null) {
            mSubjectModel.setFollowed(isFollowed);
        }
    }
}
