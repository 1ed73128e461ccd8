/*
 * Lists live-stream news items with a highlighted title, a status badge in search mode and a
 * rounded thumbnail. Tapping a row opens that item's detail screen. Load-more support comes from
 * LoadMoreModule.
 */
package com.fenvinia.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.NewsModelUtil;

import java.util.List;

public class LiveReplayAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * When true and the item has a live object, convert sets the status badge; when false, the
     * badge keeps its layout image.
     */
    public boolean isSearch=false;
    public String searchKeyword;

    public LiveReplayAdapter(List<NewsModel> data) {
        super(R.layout.news_list_horizontal_live_goback_small_item, data);
        // The listener is registered once in the constructor, so every row opens
        // DetailUtils.getDetailActivity with the item at the tapped position.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int posit) {
                DetailUtils.getDetailActivity(getItem(posit));
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsModel item) {
        // This highlightKeyword overload gets the item's analyzed text as well as searchKeyword.
        helper.setText(R.id.service_list_item_title,NewsListItemAdapter. highlightKeyword(item.getTitle(),searchKeyword,item.getAnalyzedText()));
        if (isSearch&&item.getLive()!=null){
            // Live status 0, 1 and 2 each pick one badge image.
            if (item.getLive().getStatus()==0){
                helper.setImageResource(R.id.iv_video_rollback_hint,R.drawable.ic_live_preview);
            }
            if (item.getLive().getStatus()==1){
                helper.setImageResource(R.id.iv_video_rollback_hint,R.drawable.ic_live_living);
            }
            if (item.getLive().getStatus()==2){
                helper.setImageResource(R.id.iv_video_rollback_hint,R.mipmap.icon_live_rollback);
            }

        }
        ImageView iv= (ImageView) helper.getView(R.id.service_list_item_image);
        // Falls back to the default picture when isThumbnailUrl rejects the item, so each bind
        // replaces the image.
        if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)){
            ImageLoadUtile.displayRoundCornerImg(iv, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic, R.drawable.ic_default_pic);
        }else {
            ImageLoadUtile.displayRoundCornerImg(iv, R.drawable.ic_default_pic, 10);
        }
    }
}
