/*
 * Shows the image slots of a feedback form as cells that are 107dp squares. An item with an empty
 * URL is drawn as the upload placeholder: the add icon and its background are shown, and the close
 * control is hidden. An item with a URL shows that image, loaded with Glide, together with a close
 * control.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DensityUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.PrettyUpLoadData;

import java.util.List;

public class FeedbackImageAdapter extends BaseQuickAdapter<PrettyUpLoadData, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public FeedbackImageAdapter(List<PrettyUpLoadData> list, Context context) {
        super(R.layout.feedback_image, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PrettyUpLoadData item) {
        View view = holder.findView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams= view.getLayoutParams();
        // Width and height are both set in code from 107dp, converted to pixels for the screen
        // density (about 321 px at density 3.0). This keeps every cell square whatever the layout
        // file says.
        layoutParams.width = DensityUtil.dip2px(getContext(),107.0F);
        layoutParams.height = DensityUtil.dip2px(getContext(),107.0F);
        view.setLayoutParams(layoutParams);

        // Each branch sets the visibility of all four child views, so a recycled cell never keeps
        // parts of the other state.
        if (TextUtils.isEmpty(item.getUrl())) {
            holder.getView(R.id.iv_add).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_add, R.drawable.icon_upload);
            holder.setGone(R.id.iv_close, true);
            holder.getView(R.id.iv_content).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_add).setVisibility(View.GONE);
            holder.getView(R.id.iv_bg).setVisibility(View.GONE);
            holder.getView(R.id.iv_content).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getUrl()).into((ImageView) holder.getView(R.id.iv_content));
            holder.setVisible(R.id.iv_close, true);
        }
    }
}
