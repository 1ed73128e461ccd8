/*
 * Shows one leader's resume from the Serializable extra "key": a header with icon, name, duty and
 * description, followed by a list of detail strings. resumeList and mItemAdapter are created as
 * field initializers. That lets initPage attach the header before initAdapter binds the adapter to
 * the RecyclerView. Without a model, the no-data view is shown.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.GovResumeItemAdapter;
import com.fenvinia.news.databinding.ActivityResumeListBinding;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.viewmodel.LeaderListViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityResumeList extends BaseActivity<ActivityResumeListBinding, LeaderListViewModel> implements View.OnClickListener {

    private View headerView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_resume_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        registerListener();

        if (getIntent() != null) {
            // A missing extra gives null, which leads to the "暂无数据" view.
            leaderInfoModel = (LeaderInfoModel) getIntent().getSerializableExtra("key");
            if (leaderInfoModel != null) {
                initPage();
                // The RecyclerView gets its adapter only here, so with empty details the header
                // added in initPage is not displayed.
                if (leaderInfoModel.getDetails() != null && !leaderInfoModel.getDetails().isEmpty()) {
                    // Clearing first makes the list hold exactly this model's details.
                    resumeList.clear();
                    resumeList.addAll(leaderInfoModel.getDetails());
                    initAdapter();
                }
            } else {
                binding.viewNoData.tvNoData.setText("暂无数据");
                binding.viewNoData.rlView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected LeaderInfoModel leaderInfoModel;

    private void initPage(){
        binding.viewTopBar.topTitle.setText(leaderInfoModel.getName()+"同志履历介绍");
        binding.viewTopBar.line.setVisibility(View.VISIBLE);

        // Inflated without a parent, so full-width, wrap-content layout params are set explicitly
        // before the header is added.
        headerView = getLayoutInflater().inflate(R.layout.activity_resume_header, null);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.image_icon);
        ImageLoadUtile.displayRoundCornerImg(imageView, leaderInfoModel.getIconUrl(), 10, R.drawable.ic_default_pic);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_name);
        // The timeline view is shown only when there are details to line up with.
        if (leaderInfoModel.getDetails() != null && !leaderInfoModel.getDetails().isEmpty()) {
            binding.viewTimeLine.setVisibility(View.VISIBLE);
        }
        textView.setText(leaderInfoModel.getName());
        TextView tv_duty = (TextView) headerView.findViewById(R.id.tv_duty);
        tv_duty.setText(leaderInfoModel.getDuty());
        TextView tv_discription = (TextView) headerView.findViewById(R.id.tv_discription);
        tv_discription.setText(leaderInfoModel.getDescription());
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mItemAdapter.addHeaderView(headerView);

    }

    private void registerListener(){
        binding.viewTopBar.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img_back){
            finish();
        }
    }

    /**
     * Field initializers run before initData, so mItemAdapter already exists when initPage adds
     * the header, and it wraps this list directly.
     */
    private List<String> resumeList = new ArrayList<>();
    private GovResumeItemAdapter mItemAdapter = new GovResumeItemAdapter(resumeList);

    private void initAdapter(){
        // Uses the application context from BaseApplication, not the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.rvResumeList.setLayoutManager(layoutManager);
        binding.rvResumeList.setAdapter(mItemAdapter);
        mItemAdapter.notifyDataSetChanged();
    }
}
