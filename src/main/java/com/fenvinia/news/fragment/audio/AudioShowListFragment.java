/*
 * Shows the detail item's child audio entries as a playlist. initData copies the children into
 * asItems and builds the adapter over them. Tapping a row sends a local broadcast carrying the
 * row's position so a receiver can start playback, and playNext moves the playing flag to one
 * entry. Load-more ends on every trigger, so the list holds only the children present when
 * initData ran.
 */
package com.fenvinia.news.fragment.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.BR;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.AudioListAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentAudioShowListBinding;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.AudioDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频下拉列表
 */
public class AudioShowListFragment extends BaseDetailFragment<FragmentAudioShowListBinding, AudioDetailViewModel> {
    AudioListAdapter mItemAdapter;
    private final List<NewsDetailModel> asItems = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_audio_show_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing detail item or child list leaves asItems empty, and the adapter is still built
        // over the empty list.
        if (detailModel != null && detailModel.getChildren() != null) {
            asItems.addAll(detailModel.getChildren());
        }
        initAdapter();
    }

    private void initAdapter() {
        mItemAdapter = new AudioListAdapter(asItems, getContext());
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.rvList.setLayoutManager(manager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            //开始播放
            Intent intent = new Intent("broadcast_audio_play");
            intent.putExtra("position", position);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        });
        binding.rvList.setAdapter(mItemAdapter);
        // Clears the load-more state and redraws, since asItems was filled before the adapter was
        // attached.
        mItemAdapter.getLoadMoreModule().loadMoreComplete();
        mItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }


    /**
     * 更新播放列表
     *
     * @param position 当前播放的位置
     */
    public void playNext(int position) {
        // Clears the flag on every entry, then sets it on one, so at most one row shows as
        // playing; with three entries, playNext(1) flags only the second. A position outside 0 to
        // size minus one throws from asItems.get after the flags are already cleared.
        for (NewsDetailModel model : asItems) {
            model.setPlay(false);
        }
        asItems.get(position).setPlay(true);
        mItemAdapter.notifyDataSetChanged();
    }

}
