/*
 * Displays one system message, passed in through the host activity's "model" intent extra, as a
 * single-row list, without any network request. initData reads the NewsModel, sets the title and
 * empty text, adds the model to asItems and then builds the adapter over that list.
 * Pull-to-refresh has nothing to reload, so it only stops the spinner, and initViewObservable
 * registers no observers.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingMessageDetailBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingSysMessageDetailFragment extends BaseFragment<FragmentSettingMessageDetailBinding, SettingLoginViewModel> {
    private NewsModel mNewsModel;
    private final List<NewsModel> asItems = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_message_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewTopBar.line.setVisibility(View.VISIBLE);

        if(getActivity() !=null && getActivity() .getIntent()!=null && getActivity() .getIntent().hasExtra("model")){
            mNewsModel=(NewsModel) getActivity() .getIntent().getSerializableExtra("model");
            if(mNewsModel!=null){
                binding.viewTopBar.topTitle.setText(R.string.setting_message_title);
                binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one,getString(R.string.setting_message_title)));
                binding.loadLayout.nodataTvTwo.setVisibility(View.GONE);
                // The list holds at most this one item; with no extra it stays empty.
                asItems.add(mNewsModel);
            }
        }
        binding.viewTopBar.imgBack.setOnClickListener(v->{  if(getActivity()!=null){
            getActivity().finish();
        }});
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(layoutManager);
        binding.newsList.setAdapter(mItemAdapter);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is fetched, so the refresh indicator is cleared as soon as it appears.
                binding.swipeRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        public ListItemSelectAdapter(List<NewsModel> newsModels) {
            super(newsModels);
            // Item type 1 is the only type given a layout, mapped to news_message_detail_item.
            addItemType(1, R.layout.news_message_detail_item);
        }

        @Override
        public int getItemCount() {
            return asItems.size();
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsModel dataBean) {
            helper.setText(R.id.service_text, dataBean.getDescription());
            helper.setText(R.id.date, dataBean.getTime());
            // The left image slot is shown with the default icon and the right slot is hidden,
            // whatever the message.
            helper.setVisible(R.id.iv_image_left, true);
            helper.setGone(R.id.iv_image_right, true);
            ImageView newsImg = helper.findView(R.id.iv_image_left);
            ImageLoadUtile.display(newsImg,  R.drawable.icon_default);
        }
    }
}
