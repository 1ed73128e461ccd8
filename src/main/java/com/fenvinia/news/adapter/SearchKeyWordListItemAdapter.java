/*
 * Renders search history as two row kinds keyed by the entity's item type. Type 1 is a keyword row
 * with an optional delete button. Type 2 is a show-more row whose arrow direction follows the
 * item's show-more flag. Keyword titles are capped at the screen width minus 60dp. A delete-click
 * callback can be stored through the setter.
 */
package com.fenvinia.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DensityUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.entity.SearchKeyWordEntity;

import java.util.List;

public class SearchKeyWordListItemAdapter extends BaseMultiItemQuickAdapter<SearchKeyWordEntity,BaseViewHolder> implements LoadMoreModule {

    /**
     * Delete-click callback; null until the setter is called.
     */
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public SearchKeyWordListItemAdapter(List<SearchKeyWordEntity> data) {
        super(data);
        // These numbers must match what each entity returns from getItemType, since a type is only
        // bound to a layout here.
        addItemType(1,R.layout.search_history_list_keyword_item);
        addItemType(2,R.layout.search_history_list_keyword_showmore_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchKeyWordEntity item) {
        switch (item.getItemType()) {
            case 1:
                holder.setText(R.id.service_list_item_title,item.getKeyword());
                // GONE removes the delete button's space entirely, and both branches set state
                // because holders are reused.
                if (item.isShowDeleteBtn()){
                    holder.setVisible(R.id.iv_delete_container,true);
                }else {
                    holder.setGone(R.id.iv_delete_container,true);
                }
                //限制标题最大宽度
                int maxWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(),60);
                TextView textView = holder.getView(R.id.service_list_item_title);
                textView.setMaxWidth(maxWidth);
                break;
            case 2:
                ImageView ivShowMore = holder.findView(R.id.iv_show_arrow);
                // A true flag shows the down arrow, and false shows the up arrow.
                if (item.isShowMore()){
                    ivShowMore.setImageResource(R.mipmap.icon_down_new);
                }else {
                    ivShowMore.setImageResource(R.mipmap.icon_up_new);
                }
                break;

        }
    }


    public void setmOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    public interface OnItemDeleteClickLitener {
        void OnItemDelete(View view, SearchKeyWordEntity searchKeyWordEntity);
    }
}
