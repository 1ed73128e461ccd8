/*
 * Binds news articles into rows showing title, date and source, and greys titles that the
 * read-state store reports as read. Tapping a row opens the article detail through DetailUtils,
 * refreshes the whole list so read colours are queried again, and posts an article-click event on
 * the EventBus. Time strings are reduced to their date part before display.
 */
package com.fenvinia.news.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DatabaseFactory;
import com.fenvinia.news.utils.DetailUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GovArticleSetItemAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;
    public GovArticleSetItemAdapter(Activity activity, List<NewsModel> data) {
        super(R.layout.government_article_set_detail, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NewsModel item) {
        TextView tvTitle = baseViewHolder.findView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        TextView tvTime = baseViewHolder.findView(R.id.tv_time);
        tvTime.setText(parseArticleTime(item.getTime()));
        TextView sourceName = baseViewHolder.findView(R.id.tv_prefix);
        sourceName.setText(item.getSource());
        // The store is queried on every bind, so the colour matches the store at bind time; this
        // is why the click handler rebinds the list.
        boolean read = DatabaseFactory.getITEM().query(item);
        if (read) {
            //已读
            baseViewHolder.setTextColor(R.id.tv_title,getContext().getResources().getColor(R.color.gray_7f));
        } else {
            //未读
            baseViewHolder.setTextColor(R.id.tv_title,getContext().getResources().getColor(R.color.black));
        }
        baseViewHolder.findView(R.id.article_layout).setOnClickListener(view -> {
            DetailUtils.getDetailActivityIntent(mActivity , item);
            GovArticleSetItemAdapter.this.notifyDataSetChanged();
            //发送已读点击事件
            EventBus.getDefault().post(EventFactory.getEventFactory().zkArticleClick());
        });
    }

    /**
     * Parses the leading yyyy-MM-dd text and formats it back, so any trailing time part is
     * dropped. If parsing throws, including for null, the input string is returned unchanged.
     */
    private String parseArticleTime(String timeStr) {
        String articleDate = timeStr;
        SimpleDateFormat articleFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date articleTime = articleFormat.parse(timeStr);
            articleDate = articleFormat.format(articleTime);
        } catch (Exception e) {
        }
        return articleDate;
    }
}
