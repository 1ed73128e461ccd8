/*
 * Binds each picture waiting for upload to a row showing its image and an editable caption. Every
 * edit is copied back into the item's text, and a counter under the field shows the length out of
 * 300. The row is kept out of recycling and its stored caption is restored after the watcher is
 * attached, so the item list holds the captions as typed.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.PrettyUpLoadData;

import java.util.List;

public class PrettyUpLoadListAdapter extends BaseQuickAdapter<PrettyUpLoadData, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public PrettyUpLoadListAdapter(List<PrettyUpLoadData> headRackData, Context context) {
        super(R.layout.item_pretty_pictures_upload, headRackData);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PrettyUpLoadData item) {

        ImageView iv = holder.findView(R.id.iv);
        // A fresh TextWatcher that captures this item is added on every bind. Marking the holder
        // non-recyclable keeps it from being reused for another item, where that watcher would
        // write into the wrong item.
        holder.setIsRecyclable(false);
        ImageLoadUtile.loadImage(iv, item.getUrl(), R.drawable.ic_default_pic);
        EditText et = holder.findView(R.id.et_item);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text replaces the item's text on each change, so the item
                // always matches what is on screen.
                item.setText(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter comes from the editable's length; for example, 12 characters show
                // "12/300".
                holder.setText(R.id.font_num, s.length() + "/300");
            }
        });
        // This runs after the watcher is attached, so setting the text also fires the watcher and
        // refreshes the counter. A null or empty caption sets "", which shows "0/300".
        if (!TextUtils.isEmpty(item.getText())) {
            et.setText(item.getText());
        } else {
            et.setText("");
        }
    }
}
