/*
 * Shows the profile page of the author of a news item passed in the launching Intent, in a mode
 * chosen by the serialized activity type in the "key" extra. initData reads the "key" and "model"
 * extras, shows or hides the follow and message buttons depending on whether the logged-in user is
 * that author, and asks PersonDetailViewModel for tab columns and profile data. initViewObservable
 * then reacts to the view model's mEvent column list by building a ViewPager2 with a TabLayout,
 * and to mWorkerInfoEvent by filling the header and the follow state. Follow toggles from the
 * large button and the collapsed-toolbar button restyle both buttons, adjust the fan count locally
 * and send the change through a new SettingLoginViewModel. DYNAMIC_FOLLOW events keep the buttons
 * in step with follows made elsewhere. The code dereferences model and switches on mActivityType,
 * so a launch needs both extras.
 */
package com.fenvinia.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ImageUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.ActivityPersonLayoutBinding;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity supplies binding and viewModel from the layout and variable id returned below. This
 * class also acts as the click listener that registerListener attaches to the back, follow and
 * message views.
 */
public class ActivityPersonDetails extends BaseActivity<ActivityPersonLayoutBinding, PersonDetailViewModel> implements View.OnClickListener {
    //动态
    public static final String PARAM_STATE = "动态";
    //评论
    public static final String PARAM_COMMENT = "评论";
    //原创
    public static final String PARAM_ORIGINAL = "原创";
    //参与
    public static final String PARAM_PART = "参与";

    /**
     * Mode read from the "key" extra. WORKER and PAIKE choose which loading requests initData
     * makes. In the click handlers WORKER uses followSubscribe, and every other value uses
     * followMember.
     */
    protected Constant.ActivityType mActivityType;
    /**
     * Page index passed to every tab and profile request in initData; it is final and 0, so each
     * request asks for the same page.
     */
    private final int page = 0;
    /**
     * News item from the "model" extra. Its author's id keys the profile, tab, follow and chat
     * requests, and its author name titles the chat screen.
     */
    private NewsModel model;
    /**
     * Latest profile delivered by mWorkerInfoEvent and null until the first delivery. Until then
     * WORKER follow clicks do nothing, and eventMessage ignores follow events.
     */
    private AuthorModel myAuthorModel;

    /**
     * Columns backing both ColumnFragmentAdapter and the tab titles, with pager positions indexing
     * straight into this list. Each non-empty mEvent delivery is appended to it, not swapped in.
     */
    private final List<NewsColumnModel> asColumnEntity = new ArrayList<>();


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_person_layout;
    }

    @Override
    public int initVariableId() {
        // Names the data-binding variable that receives the view model; the code reads it back
        // later through binding.getViewModel().
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // The translucent status bar is requested before the base class runs its own parameter
        // setup.
        StatusBarUtil.setTranslucentStatus(this);
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Fills the statusBar placeholder with a transparent status-bar view, to pair with the
        // translucent status set in initParam.
        StatusBarUtil.addStatusViewWithColor(this, binding.statusBar, R.color.transparent);
        // Listeners are attached before any request is made, so button clicks and app bar offsets
        // are handled by the time results come back.
        registerListener();

        if (getIntent() != null) {
            if (getIntent().hasExtra("key")) {
                mActivityType = (Constant.ActivityType) getIntent().getSerializableExtra("key");
            }
            if (getIntent().hasExtra("model")) {
                model = (NewsModel) getIntent().getSerializableExtra("model");
            }
        }

        // Switching on a null enum throws a NullPointerException, so mActivityType must have come
        // from the "key" extra; any value other than WORKER or PAIKE skips all loading here.
        switch (mActivityType) {
            case WORKER:
                // For WORKER, message and follow are hidden with INVISIBLE, which keeps their
                // layout space, only when the user's reporter id equals the author id. Example:
                // reporter id "r1" and author id "r1" hides both, while a guest or a null reporter
                // id shows both.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID() != null && ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID().equals(model.getAuthorModel().getId())) {
                        binding.tvMessage.setVisibility(View.INVISIBLE);
                        binding.tvButton.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvMessage.setVisibility(View.VISIBLE);
                        binding.tvButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.tvMessage.setVisibility(View.VISIBLE);
                    binding.tvButton.setVisibility(View.VISIBLE);
                }

                // The token goes with the tab request when the user is logged in; otherwise an
                // empty string is sent, so the request still runs for guests.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                    binding.getViewModel().getWorkerTab(model.getAuthorModel().getId(), ResourcePreloadUtil.getPreload().getUserInfoModel().getToken(), page);
                } else {
                    binding.getViewModel().getWorkerTab(model.getAuthorModel().getId(), "", page);
                }
                break;
            // PAIKE compares the author id with the user's own id rather than the reporter id, and
            // uses GONE so the follow button gives up its space; the message button keeps its
            // layout state.
            case PAIKE:
                binding.tvButton.setVisibility(View.VISIBLE);
                if (model.getAuthorModel() != null
                        && ResourcePreloadUtil.getPreload().getUserInfoModel() != null
                        && model.getAuthorModel().getId().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                    binding.tvButton.setVisibility(View.GONE);
                }
                // Two profile requests go out: one with only the author id, and one that also
                // carries token and page, again with an empty token for guests.
                binding.getViewModel().getPersonInfoData(model.getAuthorModel().getId());
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                    binding.getViewModel().getPersonInfoData(model.getAuthorModel().getId(), ResourcePreloadUtil.getPreload().getUserInfoModel().getToken(), page);
                } else {
                    binding.getViewModel().getPersonInfoData(model.getAuthorModel().getId(), "", page);
                }
                break;
            default:
                break;
        }

        // Handler for the collapsed-toolbar follow button. It runs the same flow as the tv_button
        // branch of onClick: a login check, then a toggle that restyles both buttons.
        binding.tvButtonSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests, meaning no user model or an empty token, are routed to the login screen
                // and nothing else happens.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation();
                    return;
                }
                // A SettingLoginViewModel is built on each click from the application instance
                // only to send the follow request; its results are not observed here.
                SettingLoginViewModel settingLoginViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
                TextView textView = (TextView) v;
                // WORKER toggles are keyed on the loaded profile's id, so they wait for
                // myAuthorModel. The other branch uses the intent's author id and needs no loaded
                // profile.
                if (mActivityType == Constant.ActivityType.WORKER) {
                    if (myAuthorModel != null && !TextUtils.isEmpty(myAuthorModel.getId())) {
                        // The current state is read from the clicked button's own text. When it
                        // equals the follow_status_off string, both buttons take the followed look
                        // and followSubscribe is passed false; otherwise they return to "+ 关注" and
                        // it is passed true.
                        if (getResources().getString(R.string.follow_status_off).equals(textView.getText().toString())) {
                            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                            binding.tvButton.setText("已关注");
                            binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
                            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                            binding.tvButtonSmall.setText("已关注");
                            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.black_66));
                            settingLoginViewModel.followSubscribe(myAuthorModel.getId(), false, 1);
                            // The fan count is changed in place on the profile held by
                            // mWorkerInfoEvent instead of being set again, so the mWorkerInfoEvent
                            // observer does not rerun; for example, 12 fans becomes 13 in
                            // tvFansNumber.
                            AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                            mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() + 1);
                            binding.tvFansNumber.setText("" + mAuthorModel.getReporterFansNum());
                        } else {
                            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                            binding.tvButton.setText("+ 关注");
                            binding.tvButton.setTextColor(getResources().getColor(R.color.white));
                            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                            binding.tvButtonSmall.setText("+ 关注");
                            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
                            settingLoginViewModel.followSubscribe(myAuthorModel.getId(), true, 1);
                            AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                            // Unfollowing lowers the same held count by one, so 13 goes back to 12
                            // on screen.
                            mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() - 1);
                            binding.tvFansNumber.setText("" + mAuthorModel.getReporterFansNum());
                        }
                    }
                }else {
                    if (getResources().getString(R.string.follow_status_off).equals(textView.getText().toString())) {
                        binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                        binding.tvButton.setText("已关注");
                        binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
                        binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                        binding.tvButtonSmall.setText("已关注");
                        binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.black_66));
                        // Outside WORKER the held count changes only if a profile has been
                        // delivered, and tvFansNumber keeps its current text.
                        AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                        if (mAuthorModel != null) mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() + 1);
                        settingLoginViewModel.followMember(model.getAuthorModel().getId(), false, 2);
                    } else {
                        binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                        binding.tvButton.setText("+ 关注");
                        binding.tvButton.setTextColor(getResources().getColor(R.color.white));
                        binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                        binding.tvButtonSmall.setText("+ 关注");
                        binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
                        AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                        if (mAuthorModel != null) mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() - 1);
                        settingLoginViewModel.followMember(model.getAuthorModel().getId(), true, 2);
                    }
                }
            }
        });
    }

    /**
     * Sends back, follow and message clicks to onClick, and switches the header between its
     * expanded and collapsed looks from the app bar's vertical offset.
     */
    private void registerListener() {
        binding.imgBack.setOnClickListener(this);
        binding.tvButton.setOnClickListener(this);
        binding.tvMessage.setOnClickListener(this);
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // An offset of 0 means fully expanded; only the back icon changes, to white, while the
            // small avatar, small button and title keep their current visibility.
            if (verticalOffset == 0) {
                //Expanded
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(this, R.drawable.back_button, R.color.white));
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                //Collapsed
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(this, R.drawable.back_button, R.color.black));
                // Fully collapsed means the absolute offset reaches getTotalScrollRange, because
                // offsets go negative while collapsing; for example, -300 with a range of 300. The
                // small avatar and title then appear beside the black back icon.
                binding.ivHeaderSmall.setVisibility(View.VISIBLE);
                // The small follow button uses the same reporter-id rule as the WORKER setup in
                // initData, in every mode.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID() != null && ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID().equals(model.getAuthorModel().getId())) {
                        binding.tvButtonSmall.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvButtonSmall.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.tvButtonSmall.setVisibility(View.VISIBLE);
                }
                binding.toolbarTitle.setVisibility(View.VISIBLE);
            } else {
                // Any partial offset hides all the collapsed-only views with GONE.
                binding.toolbarTitle.setVisibility(View.GONE);
                binding.ivHeaderSmall.setVisibility(View.GONE);
                binding.tvButtonSmall.setVisibility(View.GONE);
                binding.toolbarTitle.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null or empty list leaves the pager untouched. Otherwise the columns are appended and
        // a new adapter and TabLayoutMediator are built over the combined list.
        viewModel.mEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> value) {
                if (value != null && !value.isEmpty()) {
                    asColumnEntity.addAll(value);
                    // A new adapter is created on each delivery; it reads asColumnEntity live, so
                    // its count covers every list appended so far.
                    ColumnFragmentAdapter adapter = new ColumnFragmentAdapter(getSupportFragmentManager(), getLifecycle());
                    binding.newsPager.setAdapter(adapter);
                    new TabLayoutMediator(binding.tabLayout, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                            // Tab text is the column title, except that the PARAM_ORIGINAL column
                            // reads "采写". createFragment still matches on the stored title, so
                            // both places stay in step.
                            if (PARAM_ORIGINAL.equals(asColumnEntity.get(position).getTitle())) {
                                tab.setText("采写");
                            } else {
                                tab.setText(asColumnEntity.get(position).getTitle());
                            }
                        }
                    }).attach();

                    // All three selection callbacks are empty; switching pages is driven by the
                    // mediator attached above.
                    binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // Keeps up to five pages on each side of the current one alive, so moving
                    // among a few tabs does not recreate their fragments.
                    binding.newsPager.setOffscreenPageLimit(5);
                    // Notifies the adapter just set, which reads asColumnEntity directly.
                    binding.newsPager.getAdapter().notifyDataSetChanged();
                }
            }
        });

        // Stores each profile in myAuthorModel for the follow handlers and eventMessage, then
        // fills images, counts, texts and the follow state from it.
        viewModel.mWorkerInfoEvent.observe(this, new Observer<AuthorModel>() {
            @Override
            public void onChanged(AuthorModel authorModel) {
                LogUtils.d("接收数据个人信息");
                myAuthorModel = authorModel;
                ImageLoadUtile.getInstance().headImageDisplay(binding.ivHeader, authorModel.getImageUrl());
                ImageLoadUtile.getInstance().headImageDisplay(binding.ivHeaderSmall, authorModel.getImageUrl());
                // Numbers are joined to "" so setText gets a String; passing a bare int would be
                // treated as a string resource id.
                binding.tvMaterialNumber.setText("" + authorModel.getSending_volume());
                binding.tvFansNumber.setText("" + authorModel.getReporterFansNum());
                binding.tvScoreReceipt.setText("" + authorModel.getScoreReceipt());
                binding.tvSign.setText(authorModel.getIntroduction());
                binding.tvName.setText(authorModel.getName());
                binding.toolbarTitle.setText(authorModel.getName());

                binding.tvInfo.setText(authorModel.getContext());
                // Hides follow and message with GONE when any entry in the profile's author list
                // has the logged-in user's reporter id; the loop stops at the first match.
                if (authorModel != null && authorModel.getAuthorList() != null && !authorModel.getAuthorList().isEmpty() && ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    for (AuthorModel authorModel1 : authorModel.getAuthorList()) {
                        if (authorModel1 != null && ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(authorModel1.getId()) && authorModel1.getId().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID())) {
                            binding.tvButton.setVisibility(View.GONE);
                            binding.tvMessage.setVisibility(View.GONE);
                            break;
                        }
                    }
                }

                // is_follow acts as a flag: any non-zero value shows the followed look, and 0
                // shows "+ 关注".
                setFollow(authorModel.getIs_follow() != 0);

                // In WORKER mode each profile delivery also calls the one-argument getWorkerTab
                // with the author's name.
                if (mActivityType == Constant.ActivityType.WORKER) {
                    binding.getViewModel().getWorkerTab(authorModel.getName());
                }

                // WORKER mode shows the more-reporters link, which opens the container activity
                // with MORE_REPORTER. Each delivery sets a new listener that replaces the last
                // one.
                if (authorModel != null && mActivityType == Constant.ActivityType.WORKER) {
                    binding.tvMoreReporter.setVisibility(View.VISIBLE);
                    binding.tvMoreReporter.setOnClickListener(v -> {
                        ARouter.getInstance().build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.MORE_REPORTER)
                                .navigation();
                    });
                }
            }
        });
    }

    /**
     * Restyles both follow buttons to the followed or "+ 关注" look without sending any request. It
     * is used for server state and follow events, and sets the followed text color to color_99.
     */
    private void setFollow(boolean follow) {
        if (follow) {
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
            binding.tvButton.setText("已关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.color_99));
            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
            binding.tvButtonSmall.setText("已关注");
            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.color_99));
        } else {
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
            binding.tvButton.setText("+ 关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.white));
            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
            binding.tvButtonSmall.setText("+ 关注");
            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Pages are fragments resolved through ARouter routes chosen by column title; each route must
     * yield a BaseColumnFragment or the cast throws.
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {
        public ColumnFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            NewsColumnModel entity = asColumnEntity.get(position);
            // Dynamic columns, and any title not matched below, open the dynamic list route with
            // its "key" set to false.
            if (PARAM_STATE.equals(entity.getTitle())) {
                return (BaseColumnFragment) ARouter.getInstance().build("/list/friend/dynamic/fgt")
                        .withBoolean("key", false)
                        .withSerializable("param", entity)
                        .navigation();
            } else if (PARAM_COMMENT.equals(entity.getTitle())) {
                // The comment list gets SELF when the column's id equals the logged-in user's id,
                // and OTHERS otherwise, including for guests.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && entity.getId().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                    return (BaseColumnFragment) ARouter.getInstance().build("/paike/detail/comment/list/fgt")
                            .withSerializable("param", entity)
                            .withSerializable("key", Constant.ActivityType.SELF)
                            .navigation();
                } else {
                    return (BaseColumnFragment) ARouter.getInstance().build("/paike/detail/comment/list/fgt")
                            .withSerializable("param", entity)
                            .withSerializable("key", Constant.ActivityType.OTHERS)
                            .navigation();
                }
            } else if (PARAM_ORIGINAL.equals(entity.getTitle())) {
                return (BaseColumnFragment) ARouter.getInstance().build("/news/original/list/fgt")
                        .withSerializable("param", entity)
                        .navigation();
            } else if (PARAM_PART.equals(entity.getTitle())) {
                return (BaseColumnFragment) ARouter.getInstance().build("/news/part/list/fgt")
                        .withSerializable("param", entity)
                        .navigation();
            } else {
                return (BaseColumnFragment) ARouter.getInstance().build("/list/friend/dynamic/fgt")
                        .withBoolean("key", false)
                        .withSerializable("param", entity)
                        .navigation();
            }
        }

        @Override
        public int getItemCount() {
            // Read live from asColumnEntity, so columns appended later change the count once the
            // adapter is notified.
            return asColumnEntity.size();
        }
    }


    /**
     * Dispatches by view id for the back, large follow and message views attached in
     * registerListener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_button) {
            // The large follow button first checks login the same way as the small one; guests are
            // routed to login.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.LOGIN)
                        .navigation();
            } else {
                // Only TextView clicks toggle, because the state is read from the button's text
                // after the cast.
                if (v instanceof TextView) {
                    SettingLoginViewModel settingLoginViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
                    TextView textView = (TextView) v;
                    if (mActivityType == Constant.ActivityType.WORKER) {
                        if (myAuthorModel != null && !TextUtils.isEmpty(myAuthorModel.getId())) {
                            if (getResources().getString(R.string.follow_status_off).equals(textView.getText().toString())) {
                                binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                                binding.tvButton.setText("已关注");
                                binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
                                binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                                binding.tvButtonSmall.setText("已关注");
                                binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.black_66));
                                // Same WORKER request as the small button, keyed on the loaded
                                // profile id.
                                settingLoginViewModel.followSubscribe(myAuthorModel.getId(), false, 1);
                                AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                                mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() + 1);
                                binding.tvFansNumber.setText("" + mAuthorModel.getReporterFansNum());
                            } else {
                                binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                                binding.tvButton.setText("+ 关注");
                                binding.tvButton.setTextColor(getResources().getColor(R.color.white));
                                binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                                binding.tvButtonSmall.setText("+ 关注");
                                binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
                                settingLoginViewModel.followSubscribe(myAuthorModel.getId(), true, 1);
                                AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                                mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() - 1);
                                binding.tvFansNumber.setText("" + mAuthorModel.getReporterFansNum());
                            }
                        }
                    } else {
                        if (getResources().getString(R.string.follow_status_off).equals(textView.getText().toString())) {
                            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                            binding.tvButton.setText("已关注");
                            binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
                            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                            binding.tvButtonSmall.setText("已关注");
                            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.black_66));
                            AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                            if (mAuthorModel != null) mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() + 1);
                            // Other modes key the request on the intent's author id.
                            settingLoginViewModel.followMember(model.getAuthorModel().getId(), false, 2);
                        } else {
                            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                            binding.tvButton.setText("+ 关注");
                            binding.tvButton.setTextColor(getResources().getColor(R.color.white));
                            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                            binding.tvButtonSmall.setText("+ 关注");
                            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
                            AuthorModel mAuthorModel = binding.getViewModel().mWorkerInfoEvent.getValue();
                            if (mAuthorModel != null) mAuthorModel.setReporterFansNum(mAuthorModel.getReporterFansNum() - 1);
                            settingLoginViewModel.followMember(model.getAuthorModel().getId(), true, 2);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.tv_message) {
            // Messaging needs only a user model, not a token, unlike follow. It opens the chat
            // route from the user's id to the news item's author, with fromType 0.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.LOGIN)
                        .navigation();
            } else {
                String fromUserId = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
                String toUserId = model.getAuthorModel().getId();
                String toUserName = model.getAuthorModel().getName();
                ARouter.getInstance().build("/reporter/chat/list")
                        .withInt("fromType", 0)
                        .withString("fromUserId", fromUserId)
                        .withString("toUserId", toUserId)
                        .withString("toUserName", toUserName)
                        .navigation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Handles follow changes broadcast as DYNAMIC_FOLLOW. The buttons update only when the event's
     * id matches the loaded profile, through setFollow, so no request is sent and the fan count is
     * left unchanged.
     */
    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventMessage) {
        super.eventMessage(eventMessage);
        if (eventMessage != null && eventMessage.getType() == EventMessage.EventType.DYNAMIC_FOLLOW && eventMessage.getModel() != null) {
            if (myAuthorModel != null && !TextUtils.isEmpty(myAuthorModel.getId()) && myAuthorModel.getId().equals(eventMessage.getModel().getId())) {
                setFollow(eventMessage.getModel().isFollow());
            }
        }
    }
}
