/*
 * Loads a topic header and its videos through NewsListViewModel. initData reads topicId, sets up
 * the grid and requests both the topic and the first video page. initViewObservable fills the
 * header from topicDetailLiveData and appends each page from mEvent. The page counter is the
 * shared paging state: only a non-empty response advances it, and both load-more and the click
 * handler read it.
 */
package com.fenvinia.news.fragment.paike;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.databinding.ActivityTopicDetailBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;

/**
 * A shot (paike) topic's page (route /shot/topic/detail, extra topicId), opened from a push, a deep link or the
 * recommendations: the topic (cover, name, introduction) and its videos; a tap plays them from the tapped one.
 */
public class TopicDetailActivity extends BaseActivity<ActivityTopicDetailBinding, NewsListViewModel> {

    private final NewsListItemAdapter mAdapter = new NewsListItemAdapter(new ArrayList<>());
    /**
     * Read from the topicId extra; every request uses it and it is stored on a tapped model.
     */
    private String topicId;
    /** Page of the next video request. */
    private int page = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_topic_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        topicId = getIntent().getStringExtra("topicId");
        binding.imgBack.setOnClickListener(v -> finish());
        binding.newsList.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for the current page, which is already the next one after the last
        // increment.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> viewModel.getPaiKeTopicVideoList(page, topicId, null));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel model = mAdapter.getItem(position);
            model.setIndex(position);
            model.setPage(page);
            // Unlike the space grid, the tapped model here also carries the topic id, alongside
            // the index, page and a copy of the loaded list.
            model.setPaiKeTopicId(topicId);
            model.setListEntity(new ArrayList<>(mAdapter.getData()));
            DetailUtils.goNewsDetail(model);
        });
        binding.newsList.setAdapter(mAdapter);
        viewModel.getPaiKeTopicDetail(topicId);
        // There is no refresh on this page, so page only grows. The topic and first-page requests
        // start together and answer on separate LiveData.
        viewModel.getPaiKeTopicVideoList(page, topicId, null);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.topicDetailLiveData.observe(this, topic -> {
            // The name is shown between # marks; a topic named Spring shows as #Spring#.
            binding.tvName.setText("#" + topic.getTopicName() + "#");
            binding.tvDes.setText(topic.getTopicIntroduction());
            ImageLoadUtile.display(binding.ivCover, topic.getCoverUrl());
        });
        viewModel.mEvent.observe(this, pageModel -> {
            // Every response is appended. An empty or missing page ends load-more and leaves page
            // unchanged.
            if (pageModel.getData() != null && !pageModel.getData().isEmpty()) {
                mAdapter.addData(pageModel.getData());
                mAdapter.getLoadMoreModule().loadMoreComplete();
                page++;
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }
}
