/*
 * Shows one friend-circle comment as a header and pages through its replies in a list below it.
 * initParam reads the comment and its parent FriendModel from the intent; initData wires clicks,
 * fills the header, builds the adapter and then asks EPaiViewModel for reply page 0. Each reply
 * page arrives through mFriendDiscussEvent, is appended to mList and redrawn, and the adapter's
 * load-more hook asks for the next page until the reported page number equals the total. Like,
 * reply and follow actions first check for a logged-in user and otherwise open the login route;
 * likes change the local objects at once.
 */
package com.fenvinia.news.epai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.FriendDiscussData;
import com.fenvinia.network.entity.FriendDiscussItemData;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendChildItemAdapter;
import com.fenvinia.news.databinding.ActivityFriendChildBinding;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityFriendCommentChild extends BaseActivity<ActivityFriendChildBinding, EPaiViewModel>
        implements View.OnClickListener {

    /**
     * Intent extra keys: PARAM_KEY brings in the FriendDiscussItemData shown here and also carries
     * it back on the top-bar back button; PARAM_KEY_F brings in its FriendModel.
     */
    public static final String PARAM_KEY = "param";
    public static final String PARAM_KEY_F = "param_f";
    protected FriendDiscussItemData friendDiscussItemData;
    protected FriendModel friendModel;
    private FriendChildItemAdapter mAdapter;
    /**
     * Last page response received; the load-more listener reads its page number and total from it.
     */
    FriendDiscussData myFriendDiscussData;
    private final List<FriendDiscussItemData> mList = new ArrayList<>();
    /**
     * Next page index to request; loadData passes the current value and then increments it, so
     * successive calls ask for 0, 1, 2 and so on.
     */
    private int page = 0;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_friend_child;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // Both extras are cast directly; initHeader and the click handlers dereference
            // friendDiscussItemData, so the caller has to supply it.
            friendDiscussItemData = (FriendDiscussItemData)getIntent().getSerializableExtra(PARAM_KEY);
            friendModel = (FriendModel)getIntent().getSerializableExtra(PARAM_KEY_F);
        }
    }

    @Override
    public void initData() {
        super.initData();
        registerListener();
        binding.viewTopBar.topTitle.setText("评论详情");
        initHeader();
        initAdapter();
        loadData();
    }

    private void registerListener(){
        binding.viewTopBar.imgBack.setOnClickListener(this);
        binding.llInput.setOnClickListener(this);
        binding.ivMainZan.setOnClickListener(this);
    }

    private void loadData(){
        // Nothing is returned here; the page comes back through mFriendDiscussEvent, observed in
        // initViewObservable.
        binding.getViewModel().getFriendReplyList(friendModel,friendDiscussItemData,page++);
    }

    private void initHeader(){
        ImageLoadUtile.getInstance().headImageDisplay(binding.ivImage, friendDiscussItemData.getAvatar());
        binding.tvUserCommentTime.setText(DateUtil.getTimeFormatText(friendDiscussItemData.getPublishTime()));
        binding.tvUsername.setText(friendDiscussItemData.getNickname());
        binding.tvUserContent.setText(friendDiscussItemData.getContent());
        // Appending an empty string turns the int count into text; passing the bare int to setText
        // would make Android treat it as a string resource id.
        binding.txtMainZan.setText(friendDiscussItemData.getLikeCount()+"");
        if (friendDiscussItemData.isLiked()) {
            binding.ivMainZan.setImageResource(R.mipmap.comment_zan_ready);
        } else {
            binding.ivMainZan.setImageResource(R.mipmap.comment_zan_un);
        }
        // The button style reflects the author's follow state when the screen opens; the click
        // handler later toggles it by comparing the shown text with the follow_status_off string
        // resource.
        if (!friendDiscussItemData.getUser().isFocus()) {
            binding.tvButton.setBackgroundResource(R.drawable.subscription_button_un);
            binding.tvButton.setText("+ 关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.subscription_blue));
        } else {
            binding.tvButton.setBackgroundResource(R.drawable.subscription_button);
            binding.tvButton.setText("已关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
        }
        binding.tvButton.setOnClickListener(v -> {
            if(ResourcePreloadUtil.getPreload().getUserInfoModel() == null){
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
            }else{
                //关注
                SettingLoginViewModel settingLoginViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
                // The label and colours switch before the request is sent, so the button shows the
                // new state without waiting for a reply; followMember gets false when moving to
                // the on label and true when moving back to the off label.
                if (getResources().getString(R.string.follow_status_off).equals(binding.tvButton.getText().toString())) {
                    binding.tvButton.setText(R.string.follow_status_on);
                    binding.tvButton.setTextColor(getResources().getColor(R.color.gray_66));
                    binding.tvButton.setBackgroundResource(R.drawable.subscription_button);
                    settingLoginViewModel.followMember(friendDiscussItemData.getUserId(), false, 1);
                } else {
                    binding.tvButton.setText(R.string.follow_status_off);
                    binding.tvButton.setTextColor(getResources().getColor(R.color.subscription_blue));
                    binding.tvButton.setBackgroundResource(R.drawable.subscription_button_un);
                    settingLoginViewModel.followMember(friendDiscussItemData.getUserId(), true, 1);
                }
            }
        });
    }

    private void initAdapter(){
        mAdapter = new FriendChildItemAdapter(mList,this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more stays enabled even when the first page does not fill the screen, so the
        // listener can fire soon after the first page lands.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // A response reporting page number 2 of 3 leads to another request, while number 3 of
            // 3 puts the footer into its end state and requests nothing more.
            if (myFriendDiscussData.getNumber() == myFriendDiscussData.getTotalPages()) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                loadData();
            }
        });
        mAdapter.addChildClickViewIds(R.id.tv_number);
        mAdapter.addChildClickViewIds(R.id.iv_zan);
        // In a reply row, both the count text and the icon act as the like control.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_number || view.getId() == R.id.iv_zan) {
                if(ResourcePreloadUtil.getPreload().getUserInfoModel() == null){
                    ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                }else{
                    // A reply can be liked only once: already-liked rows ignore the tap and there
                    // is no unlike path. The row's flag and count change locally right away, so a
                    // count of 4 shows as 5, and the whole list is redrawn.
                    if (!mList.get(position).isLiked()) {
                        viewModel.postReplyZan(mList.get(position).getUuid());
                        mList.get(position).setLiked(true);
                        mList.get(position).setLikeCount(mList.get(position).getLikeCount() + 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mFriendDiscussEvent.observe(this,myFriendDiscussData->{
            LogUtils.d("接收数据圈子评论");
            // Each emission replaces the stored page info, even when it is null, but only non-null
            // content is appended, so pages pile up in mList in arrival order.
            this.myFriendDiscussData = myFriendDiscussData;
            if(myFriendDiscussData!=null&&myFriendDiscussData.getContent()!=null){
                mList.addAll(myFriendDiscussData.getContent());
                // Ends the footer's loading state so the adapter can fire the next load-more.
                mAdapter.getLoadMoreModule().loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_back){
            // Reuses the launching intent to hand the comment object back with any like changes
            // made here, so the caller can refresh its copy.
            Intent intent = getIntent();
            intent.putExtra(PARAM_KEY,friendDiscussItemData);
            setResult(RESULT_OK,intent);
            finish();
        }else if(v.getId() == R.id.ll_input){
            if(ResourcePreloadUtil.getPreload().getUserInfoModel() == null){
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
            }else{
                // Opens the reply input for this comment, passing the view model through which the
                // reply is posted.
                CommentUtils.getITEM().showInput(this,binding.getViewModel(),friendModel,friendDiscussItemData);
            }

        }else if(v.getId() == R.id.iv_main_zan){
            if(ResourcePreloadUtil.getPreload().getUserInfoModel() == null){
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
            }else{
                // The header like calls postNewsZan with the comment's uuid, whereas rows call
                // postReplyZan; it is also one-way and acts only while the comment is not yet
                // liked.
                if (!friendDiscussItemData.isLiked()) {
                    viewModel.postNewsZan(friendDiscussItemData.getUuid());
                    friendDiscussItemData.setLiked(true);
                    friendDiscussItemData.setLikeCount(friendDiscussItemData.getLikeCount()+1);
                    // The header like views are refreshed here with the new count and icon.
                    binding.txtMainZan.setText(friendDiscussItemData.getLikeCount()+"");
                    binding.ivMainZan.setImageResource(R.mipmap.comment_zan_ready);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }



}
