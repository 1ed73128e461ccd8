package com.fenvinia.news.fragment.paike;

import android.os.Bundle;

import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityTopicDetailBinding;

/**
 * A shot (paike) topic's page (route /shot/topic/detail, extra topicId), opened from a push or a deep link. Its layout binds no views yet.
 */
public class TopicDetailActivity extends BaseActivity<ActivityTopicDetailBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_topic_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
