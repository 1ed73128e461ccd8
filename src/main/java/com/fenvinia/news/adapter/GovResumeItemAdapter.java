/*
 * Shows resume text as a list in which each string in the data becomes one row, set as-is into
 * that row's content view with no splitting, trimming or reformatting.
 */
package com.fenvinia.news.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;

import java.util.List;

public class GovResumeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public GovResumeItemAdapter(List<String> data) {
        super(R.layout.government_resume_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        //简历文字内容
        TextView tvContent = baseViewHolder.findView(R.id.tv_resume_content);
        tvContent.setText(item);
    }
}
