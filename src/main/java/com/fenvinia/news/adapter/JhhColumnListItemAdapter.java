/*
 * Lists Jhh entries with a highlighted name, an introduction, a logo and a follow icon, with
 * load-more support. Follow state lives on each JhhInfo through getFocus and setFocus. A click
 * updates the model, the icon and calls the view model together, and a later rebind of that row
 * shows the new state.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.List;

public class JhhColumnListItemAdapter extends BaseQuickAdapter<JhhInfo, BaseViewHolder> implements LoadMoreModule {

    public boolean isSearch=false;
    /**
     * Read on every bind and passed to highlightKeyword with the entry name, so a change takes
     * effect when rows are rebound.
     */
    public String searchKeyword;

    public JhhColumnListItemAdapter(List<JhhInfo> data, Context mContext) {
        super(R.layout.fragment_jhh_column_type_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JhhInfo newsModel) {
        {
            baseViewHolder.setText(R.id.item_title, NewsListItemAdapter.highlightKeyword(newsModel.getEntryname(),searchKeyword));
            baseViewHolder.setText(R.id.item_description, newsModel.getIntroduction());
            ImageLoadUtile.getInstance().subscribeImageDisplay((ImageView) baseViewHolder.findView(R.id.iv_image), newsModel.getLogo());

            // False shows the no-follow icon and true the follow icon; setting it in both branches
            // stops recycled rows from showing an earlier entry's state.
            if (!newsModel.getFocus()){
                ImageLoadUtile.display((ImageView)baseViewHolder.findView(R.id.share_iv),R.mipmap.icon_no_follow);
            }else {
                ImageLoadUtile.display((ImageView)baseViewHolder.findView(R.id.share_iv),R.mipmap.icon_follow);
            }

            ((ImageView)baseViewHolder.findView(R.id.share_iv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new view model is created for each click.
                    JhhAttentionViewModel jhhAttentionViewModel=new JhhAttentionViewModel(BaseApplication.getInstance());
                    TextView textTitle=baseViewHolder.findView(R.id.image_source);
                    // The model's flag is flipped first, then the icon, then removeSubscribe is
                    // called with false when becoming followed and true when unfollowing. E.g. an
                    // entry with focus false ends with focus true, the follow icon and
                    // removeSubscribe(uuid, false).
                    if (!newsModel.getFocus()){
                        newsModel.setFocus(true);
                        ImageLoadUtile.display((ImageView)baseViewHolder.findView(R.id.share_iv),R.mipmap.icon_follow);
                        jhhAttentionViewModel.removeSubscribe(newsModel.getUuid(),false);
                    }else {
                        newsModel.setFocus(false);
                        ImageLoadUtile.display((ImageView)baseViewHolder.findView(R.id.share_iv),R.mipmap.icon_no_follow);
                        jhhAttentionViewModel.removeSubscribe(newsModel.getUuid(),true);
                    }
                }
            });
        }
    }
}
