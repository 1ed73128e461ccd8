/*
 * Shows article titles in a nested list: grey when the read-state store reports the article as
 * read, black otherwise. Only the title view is registered for child clicks. A title click opens
 * the detail by article id, then rebinds that one row so its colour is queried again.
 */
package com.fenvinia.news.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DatabaseFactory;
import com.fenvinia.news.utils.DetailUtils;

import java.util.List;

public class GovLeaderArticleListItemAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;
    public GovLeaderArticleListItemAdapter(Activity activity,  List<NewsModel> data) {
        super(R.layout.government_leader_article_detail, data);
        this.mActivity = activity;
        // Registering this id is what lets the child click listener below fire for the title; taps
        // elsewhere in the row are not handled.
        addChildClickViewIds(R.id.tv_title);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_title) {
                    DetailUtils.goDetailWithId(getItem(position).getId());
                    // Only this row rebinds, unlike the article-set adapter, which refreshes its
                    // whole list.
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsModel item) {
        TextView tvTitle = baseViewHolder.findView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        boolean read = DatabaseFactory.getITEM().query(item);
        if (read) {
            //已读
            baseViewHolder.setTextColor(R.id.tv_title,getContext().getResources().getColor(R.color.gray_7f));
        } else {
            //未读
            baseViewHolder.setTextColor(R.id.tv_title,getContext().getResources().getColor(R.color.black));
        }

    }
}
