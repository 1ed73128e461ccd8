/*
 * Shows the check-in screen: a header with the user's scores and a ten-day strip of day labels,
 * check icons and connector bars, placed above a list of sign tasks. initData wires the back
 * button, asks the view model for sign data and builds the adapter with its header and footer. The
 * data arrives through the mEvent observer. Each result first fills days with "MM.dd" labels
 * ending at the reward day and sets currentTime to today. fixView then styles the strip from those
 * two values, and the task list is refilled with four named task types.
 */
package com.fenvinia.news.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.SignData;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.SignListAdapter;
import com.fenvinia.news.databinding.FragmentSignBinding;
import com.fenvinia.news.viewmodel.MySignViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 签到页面
 */
public class MySignFragment extends BaseFragment<FragmentSignBinding, MySignViewModel> implements View.OnClickListener {

    private SignListAdapter mAdapter;
    /**
     * Backing list for the task rows; it is handed to SignListAdapter once and refilled in place
     * by the mEvent observer, followed by notifyDataSetChanged.
     */
    private final List<SignData.SignItem> mList = new ArrayList<>();

    /**
     * Header widgets looked up in initAdapter; fixView writes to them, so they must be bound
     * before any data is shown.
     */
    TextView tvScore;
    TextView tvDay;
    TextView tvCurrentScore;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;
    TextView tv10;
    TextView tvScoreRule;

    /**
     * Check icons for the ten day slots; initAdapter collects them in order into views.
     */
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    ImageView iv5;
    ImageView iv6;
    ImageView iv7;
    ImageView iv8;
    ImageView iv9;
    ImageView iv10;

    /**
     * Connector bars between day slots; initAdapter groups them into the nine lViewPairs entries.
     */
    View viewLeft1;
    View viewRight1;

    View viewLeft2;
    View viewRight2;

    View viewLeft3;
    View viewRight3;

    View viewLeft4;
    View viewRight4;
    View viewRight5;
    View viewLeft6;
    View viewRight6;
    View viewLeft7;
    View viewRight7;
    View viewLeft8;
    View viewRight8;
    View viewLeft9;
    View viewRight9;

    /**
     * Content of the most recently opened rule dialog; each setDialog call overwrites it.
     */
    private View view;
    /**
     * Today's date as "MM.dd", set in getCurrentDate and matched against days in fixView.
     */
    String currentTime;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_sign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        StatusBarUtil.setTranslucentStatus(getActivity());
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Tints the status bar placeholder transparent, to go with the translucent status bar set
        // in initParam.
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
        registerListener();
        // Only starts the request; the result is handled later in the mEvent observer.
        refreshList();
        initAdapter();
    }

    private void registerListener() {
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered here, and it closes the host activity.
        if (v.getId() == R.id.img_back) {
            getActivity().finish();
        }
    }

    /**
     * Parses the reward day as "yyyy-MM-dd" and records today's date. If parsing fails, rewardDay
     * keeps its initial value of now, so the ten-day window ends today.
     */
    private void getCurrentDate(SignData event) {
        String reward_day_str = event.getRewardDay();
        Log.e("reward_day_str", "reward_day_str:" + reward_day_str);
        // 指定格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date rewardDay = new Date();
        try {
            rewardDay = formatter.parse(reward_day_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        // 获取当前日期
        cd.add(Calendar.DATE, +0);
        Date date = cd.getTime();
        currentTime = DateToStr(date);
        getCurrentWeek(rewardDay);
    }

    /**
     * Appends ten labels, from date minus 9 days up to date itself, so days[9] is the reward day.
     * The list is appended to rather than replaced.
     */
    private void getCurrentWeek(Date date) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        Log.e("rewardDay", "rewardDay:" + date);
        // 从奖励日往前推9天，依次生成10天的日期
        calendar1.add(Calendar.DATE, -9);
        days.add(DateToStr(calendar1.getTime()));
        Log.e("firstDay", "firstDay:" + DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
        calendar1.add(Calendar.DATE, 1);
        days.add(DateToStr(calendar1.getTime()));
    }

    /**
     * Formats with a new "MM.dd" formatter on each call, using the default locale and time zone.
     */
    public static String DateToStr(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        String str = format.format(date);
        return str;
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvList.setLayoutManager(layoutManager);
        // The adapter gets the same mList instance that onChanged later refills.
        mAdapter = new SignListAdapter(mList);
        binding.rvList.setAdapter(mAdapter);
        binding.rvList.setFocusableInTouchMode(false);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.rvList.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        binding.rvList.setHasFixedSize(true);
        // Removing the animator stops rows from flashing when notifyDataSetChanged redraws the
        // list.
        binding.rvList.setItemAnimator(null);
        // Inflated without a parent, so the layout params are set by hand further down before the
        // view is added as the header.
        View headerView = getLayoutInflater().inflate(R.layout.sign_item_header, null);

        tvScore = headerView.findViewById(R.id.tv_score);
        tvDay = headerView.findViewById(R.id.tv);
        tvCurrentScore = headerView.findViewById(R.id.tv_current_score);

        tv1 = headerView.findViewById(R.id.tv_1);
        tv2 = headerView.findViewById(R.id.tv_2);
        tv3 = headerView.findViewById(R.id.tv_3);
        tv4 = headerView.findViewById(R.id.tv_4);
        tv5 = headerView.findViewById(R.id.tv_5);
        tv6 = headerView.findViewById(R.id.tv_6);
        tv7 = headerView.findViewById(R.id.tv_7);
        tv8 = headerView.findViewById(R.id.tv_8);
        tv9 = headerView.findViewById(R.id.tv_9);
        tv10 = headerView.findViewById(R.id.tv_10);
        iv1 = headerView.findViewById(R.id.iv_1);
        iv2 = headerView.findViewById(R.id.iv_2);
        iv3 = headerView.findViewById(R.id.iv_3);
        iv4 = headerView.findViewById(R.id.iv_4);
        iv5 = headerView.findViewById(R.id.iv_5);
        iv6 = headerView.findViewById(R.id.iv_6);
        iv7 = headerView.findViewById(R.id.iv_7);
        iv8 = headerView.findViewById(R.id.iv_8);
        iv9 = headerView.findViewById(R.id.iv_9);
        iv10 = headerView.findViewById(R.id.iv_10);
        viewLeft1 = headerView.findViewById(R.id.view_left_1);
        viewRight1 = headerView.findViewById(R.id.view_right_1);
        viewLeft2 = headerView.findViewById(R.id.view_left_2);
        viewRight2 = headerView.findViewById(R.id.view_right_2);
        viewLeft3 = headerView.findViewById(R.id.view_left_3);
        viewRight3 = headerView.findViewById(R.id.view_right_3);

        viewLeft4 = headerView.findViewById(R.id.view_left_4);
        viewRight4 = headerView.findViewById(R.id.view_right_4);
        viewRight5 = headerView.findViewById(R.id.view_right_5);

        viewLeft6 = headerView.findViewById(R.id.view_left_6);
        viewRight6 = headerView.findViewById(R.id.view_right_6);
        viewLeft7 = headerView.findViewById(R.id.view_left_7);
        viewRight7 = headerView.findViewById(R.id.view_right_7);
        viewLeft8 = headerView.findViewById(R.id.view_left_8);
        viewRight8 = headerView.findViewById(R.id.view_right_8);
        viewLeft9 = headerView.findViewById(R.id.view_left_9);
        viewRight9 = headerView.findViewById(R.id.view_right_9);

        tvScoreRule = headerView.findViewById(R.id.tv_score_rule);
        // Each tap builds and shows a new rule dialog.
        tvScoreRule.setOnClickListener(view -> setDialog());

        // dViews, views and lViewPairs are index-aligned with days: position i is the i-th day
        // slot, counted from reward day minus 9.
        dViews.add(tv1);
        dViews.add(tv2);
        dViews.add(tv3);
        dViews.add(tv4);
        dViews.add(tv5);
        dViews.add(tv6);
        dViews.add(tv7);
        dViews.add(tv8);
        dViews.add(tv9);
        dViews.add(tv10);
        views.add(iv1);
        views.add(iv2);
        views.add(iv3);
        views.add(iv4);
        views.add(iv5);
        views.add(iv6);
        views.add(iv7);
        views.add(iv8);
        views.add(iv9);
        views.add(iv10);
        // Nine connector pairs; entry k holds the bars between slot k and slot k+1, and fixView
        // greys entry i-1 when slot i is not reached.
        List<View> list1 = new ArrayList<>();
        list1.add(viewLeft1);
        list1.add(viewRight1);
        lViewPairs.add(list1);
        List<View> list2 = new ArrayList<>();
        list2.add(viewLeft2);
        list2.add(viewRight2);
        lViewPairs.add(list2);
        List<View> list3 = new ArrayList<>();
        list3.add(viewLeft3);
        list3.add(viewRight3);
        lViewPairs.add(list3);

        List<View> list4 = new ArrayList<>();
        list4.add(viewLeft4);
        list4.add(viewRight4);
        lViewPairs.add(list4);

        // The fifth entry holds viewRight5 in both slots, so greying it colours that single view.
        List<View> list5 = new ArrayList<>();
        list5.add(viewRight5);
        list5.add(viewRight5);
        lViewPairs.add(list5);

        List<View> list6 = new ArrayList<>();
        list6.add(viewLeft6);
        list6.add(viewRight6);
        lViewPairs.add(list6);
        List<View> list7 = new ArrayList<>();
        list7.add(viewLeft7);
        list7.add(viewRight7);
        lViewPairs.add(list7);
        List<View> list8 = new ArrayList<>();
        list8.add(viewLeft8);
        list8.add(viewRight8);
        lViewPairs.add(list8);
        List<View> list9 = new ArrayList<>();
        list9.add(viewLeft9);
        list9.add(viewRight9);
        lViewPairs.add(list9);
        // Full width, height fitted to content, because the header was inflated without a parent
        // to supply params.
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams1);
        View footerView = getLayoutInflater().inflate(R.layout.sign_foot, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        // Header and footer are attached after all header lookups and list setup are done.
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // For each result, the date labels are computed before fixView, because fixView reads days
        // and currentTime.
        viewModel.mEvent.observe(this, new Observer<SignData>() {
            @Override
            public void onChanged(SignData event) {
                getCurrentDate(event);
                fixView(event);
                // An empty item list leaves the previous rows on screen.
                if (event.getItems().size() > 0) {
                    mList.clear();
                    for (int i = 0; i < event.getItems().size(); i++) {
                        // Keeps only items named like, comment, share or invite registration, in
                        // server order; any other name is dropped.
                        if ("点赞".equals(event.getItems().get(i).getName()) || "评论".equals(event.getItems().get(i)
                                .getName()) || "分享".equals(event.getItems().get(i).getName()) || "邀请注册".equals(event
                                .getItems().get(i).getName())) {
                            mList.add(event.getItems().get(i));
                        } else {
                            continue;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Shows the score rule dialog centred on screen; its confirm button cancels it.
     */
    private void setDialog() {
        final Dialog dialog1 = new Dialog(getActivity(), R.style.MyDialog);
        view = View.inflate(getActivity(), R.layout.sign_dialog, null);
        dialog1.setContentView(view);

        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog1.show();

        view.findViewById(R.id.sign_dialog_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();
            }
        });
    }

    private void refreshList() {
        // Triggers the user info preload, then requests sign data, which arrives later through
        // mEvent.
        ResourcePreloadUtil.getPreload().getUserInfoModel();
        binding.getViewModel().getSignData();
    }

    /**
     * Filled by getCurrentWeek with ten "MM.dd" strings, one per day slot.
     */
    List<String> days = new ArrayList<>();
    List<ImageView> views = new ArrayList<>();
    List<TextView> dViews = new ArrayList<>();
    List<List<View>> lViewPairs = new ArrayList<>();

    /**
     * Writes the three score values, then styles the strip. It indexes dViews, views and
     * lViewPairs by position in days, so it relies on the ten-slot alignment set up in
     * initAdapter.
     */
    private void fixView(SignData event) {
        tvScore.setText(event.getUserScore() + "");
        tvDay.setText(event.getDays() + "");
        tvCurrentScore.setText(event.getSumScore() + "");
        // day ends as the last slot matching today, or 0 when none matches.
        int day = 0;
        for (int i = 0; i < days.size(); i++) {
            // Both strings use "MM.dd", so endsWith works here as an equality test.
            if (currentTime.endsWith(days.get(i))) {
                day = i;
                dViews.get(i).setTextColor(getResources().getColor(R.color.color_33));
                dViews.get(i).setText("今天");
                dViews.get(i).setTextSize(12f);
            } else {
                dViews.get(i).setTextColor(getResources().getColor(R.color.color_c1));
                dViews.get(i).setText(days.get(i));
                dViews.get(i).setTextSize(11f);
            }
        }
        // Example: today matches slot 6, so day = 6. Slots 0 to 6 get the done icon. Slots 7 and 8
        // get the undone icon, and pairs 6 and 7 turn grey. Slot 9 greys pair 8 and keeps its icon
        // as set in the layout.
        for (int i = 0; i < days.size(); i++) {
            // The last slot never changes its icon here; it only greys the final connector when
            // today is not that slot.
            if (i == 9) {
                if (day != 9) {
                    lViewPairs.get(i - 1).get(0).setBackgroundColor(getResources().getColor(R.color.color_E7));
                    lViewPairs.get(i - 1).get(1).setBackgroundColor(getResources().getColor(R.color.color_E7));
                }

            } else if (i <= day) {

                views.get(i).setImageResource(R.mipmap.icon_do_sign_jhd);
            } else {
                views.get(i).setImageResource(R.mipmap.icon_undo_sign_jhd);

                lViewPairs.get(i - 1).get(0).setBackgroundColor(getResources().getColor(R.color.color_E7));
                lViewPairs.get(i - 1).get(1).setBackgroundColor(getResources().getColor(R.color.color_E7));
            }
        }
    }

}
