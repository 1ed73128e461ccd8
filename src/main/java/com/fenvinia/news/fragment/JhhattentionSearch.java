/*
 * Searches entries by the keyword in searchKeyWordEditText and lists the JhhInfo results through
 * JhhColumnListItemAdapter. initData creates the adapter over asItems, clears the list and fires a
 * first search with whatever text the box holds. It then wires the back button, the search button
 * and the keyboard search or enter key. Every request goes through search(), which sends the
 * current page, while the jhhListLiveData observer advances page, clears asItems on page 0 and
 * appends results. Tapping a result turns it into a NewsColumnModel and opens it through an
 * ARouter route.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorronex.code.utils.KeyboardUtils;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.JhhColumnListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionSecrchBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class JhhattentionSearch extends BaseColumnFragment<FragmentJhhAttentionSecrchBinding, JhhAttentionViewModel> {

    /**
     * 列表数据
     */
    private final List<JhhInfo> asItems = new ArrayList<>();
    /**
     * Created in initData rather than at declaration because it needs getContext(); initLoadSearch
     * and onResume call it, so it must exist before them.
     */
    private JhhColumnListItemAdapter mItemAdapter;


    /**
     * 分页
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jhh_attention_secrch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Must be assigned before initLoadSearch, which calls notifyDataSetChanged on it.
        mItemAdapter = new JhhColumnListItemAdapter(asItems,getContext());
        //初始化栏目列表数据
        initLoadSearch();
        // The first search runs with the edit text's current content, which may be empty; the
        // button path below does not check for empty text either.
        search();
        binding.rlTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.tvSearchSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting page makes the observer clear asItems before adding the new results.
                page = 0;
                search();
                KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
            }
        });
        binding.searchKeyWordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one press triggers one search; returning true
                // consumes the key, while empty input falls through to false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
                        // 输入不为空时才搜索
                        if (!binding.searchKeyWordEditText.getText().toString().isEmpty()) {
                            // 搜索初始化
                            initLoadSearch();
                            // 重新搜索
                            page = 0;
                            search();
                            KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        initAdapter();
    }

    private void initLoadSearch() {
        //加载位置
        page = 0;
        asItems.clear();
        // Redraws the now empty list at once, before any response arrives.
        mItemAdapter.notifyDataSetChanged();
        KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
    }

    /**
     * 初始化搜索结果列表
     */
    private void initAdapter() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.searchResultList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Load more reuses search(); page is advanced only in the observer, so each response
        // decides which page the next scroll requests.
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(this::search);
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                JhhInfo newsModel =(JhhInfo) baseQuickAdapter.getData().get(i);
                NewsColumnModel newsColumnModel = new NewsColumnModel();
                // Maps the result onto a NewsColumnModel: uuid becomes the id, focus the
                // subscribed flag, logo the image and entryname the title; the model is then sent
                // with JHH_INFO under the key and model extras.
                newsColumnModel.setId(newsModel.getUuid());
                newsColumnModel.setSubscribed(newsModel.getFocus());
                newsColumnModel.setImageUrl(newsModel.getLogo());//设置图片
                newsColumnModel.setTitle(newsModel.getEntryname());
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.JHH_INFO)
                        .withSerializable("model", newsColumnModel)
                        .navigation();
            }
        });
        binding.searchResultList.setAdapter(mItemAdapter);
    }

    private void search() {
        // The first argument is passed as null; the keyword comes from the edit text and the page
        // from the page field.
        binding.getViewModel().jhhCateListAndSearch(null,binding.searchKeyWordEditText.getText().toString(),page);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.jhhListLiveData.observe(this, resp -> {
                    // Trace: a new search sends page 0, and its response clears asItems and raises
                    // page to 1, so the next load more sends page 1. A missing or empty content
                    // list ends load-more but still advances page.
                    if(page == 0){asItems.clear();    }
                    page++;
                    if (resp.getContent() == null || resp.getContent().size() <= 0) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    if (resp.getContent() != null) {
                        asItems.addAll(resp.getContent());
                    }
                    mItemAdapter.notifyDataSetChanged();
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows from asItems on every resume; this relies on initData having assigned
        // mItemAdapter.
        mItemAdapter.notifyDataSetChanged();
    }

}
