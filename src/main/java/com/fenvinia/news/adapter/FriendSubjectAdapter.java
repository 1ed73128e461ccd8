/*
 * Lists subject names with a tag badge and, optionally, a two-digit rank number. The tags value
 * picks whether the hot badge or the new badge shows; any other value, including null, hides both.
 * Whether ranks show is fixed per adapter by the constructor flag.
 */
package com.fenvinia.news.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.R;

import java.util.List;

public class FriendSubjectAdapter extends BaseQuickAdapter<FriendModel.SubjectModel, BaseViewHolder> implements LoadMoreModule {
    private final boolean isShowNum;

    public FriendSubjectAdapter(int layoutResId, @Nullable List<FriendModel.SubjectModel> data) {
      // Rank numbers are off unless the three-argument constructor is used.
      this(layoutResId,  data,false);
    }

    public FriendSubjectAdapter(int layoutResId, @Nullable List<FriendModel.SubjectModel> data,boolean isShowNum) {
        super(layoutResId, data);
        this.isShowNum = isShowNum;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendModel.SubjectModel item) {
        baseViewHolder.setText(R.id.service_list_item_title,item.getName());
        if ("hot".equals(item.getTags())){
            baseViewHolder.setVisible(R.id.hot_iv,true);
            baseViewHolder.setGone(R.id.subject_new,true);
        }else if ("new".equals(item.getTags())){
            baseViewHolder.setGone(R.id.hot_iv,true);
            baseViewHolder.setVisible(R.id.subject_new,true);
        }else {
            baseViewHolder.setGone(R.id.hot_iv,true);
            baseViewHolder.setGone(R.id.subject_new,true);
        }
        if (isShowNum) {
            TextView titleNum = baseViewHolder.getView(R.id.title_num);
            titleNum.setVisibility(View.VISIBLE);
            // The position is looked up from the item in the adapter's data, not taken from the
            // holder. The rank is that position plus one, zero-padded to two digits, so position 0
            // shows "01" and position 11 shows "12".
            int itemPosition = getItemPosition(item);
            titleNum.setText(String.format("%02d", itemPosition + 1));
            // The first three ranks, 01 to 03, get one colour and every later rank gets the other.
            if (itemPosition < 3) {
                titleNum.setTextColor(Color.parseColor("#FFE1544D"));
            } else {
                titleNum.setTextColor(Color.parseColor("#FFFFD361"));
            }
        }else {
            baseViewHolder.setGone(R.id.title_num,true);
        }
    }
}
