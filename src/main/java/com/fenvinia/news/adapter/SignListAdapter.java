/*
 * Renders each points-task row with its name, completed count as sum out of times, score, a
 * progress bar, and an icon picked by exact match on the task name. The score views are made
 * visible before the switch, and only the "答题" case hides them. A reused holder therefore does not
 * keep them hidden from an earlier row.
 */
package com.fenvinia.news.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.network.entity.SignData;
import com.fenvinia.news.R;

import java.util.List;

public class SignListAdapter extends BaseQuickAdapter<SignData.SignItem, BaseViewHolder> implements LoadMoreModule {

    public SignListAdapter(List<SignData.SignItem> data) {
        super(R.layout.sign_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignData.SignItem item) {

        holder.setText(R.id.tv_name, item.getName() + "");
        // For example, sum 2 and times 5 gives "已完成2/5次".
        holder.setText(R.id.tv_times, "已完成" + item.getSum() + "/" + item.getTimes() + "次");
        holder.setText(R.id.tv_score, item.getScore() + "");

        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);
        // This uses integer division: sum 12 and times 5 gives 2, which is above 1, so the bar is
        // set to 100. With sum 3 and times 5, the else branch gives 3/5*100 = 60. ProgressBar
        // clamps any value above its maximum.
        if (item.getTimes() != 0 && item.getSum() / item.getTimes() > 1) {
            progressBar.setProgress(100);
        } else {
            progressBar.setProgress((int) (((float) item.getSum()) / item.getTimes() * 100));
        }

        // Reset before the switch because only some cases hide these views.
        holder.getView(R.id.iv_score).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_score_pre).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_score).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_text).setVisibility(View.VISIBLE);
        // The icon is chosen by exact name match, and two of the cases also hide the row divider.
        switch (item.getName()) {
            case "阅读":
                holder.setImageResource(R.id.iv, R.mipmap.icon8);
                break;
            case "登录":
                holder.setImageResource(R.id.iv, R.mipmap.icon7);
                break;
            case "分享":
                holder.setImageResource(R.id.iv, R.mipmap.icon3_jhd);
                break;
            case "邀请注册":
                holder.setImageResource(R.id.iv, R.mipmap.icon4_jhd);
                holder.findView(R.id.item_line).setVisibility(View.GONE);
                break;
            case "点赞":
                holder.setImageResource(R.id.iv, R.mipmap.icon1_jhd);
                break;
            case "评论":
                holder.setImageResource(R.id.iv, R.mipmap.icon2_jhd);
                holder.findView(R.id.item_line).setVisibility(View.GONE);
                break;
            case "答题":
                holder.setImageResource(R.id.iv, R.mipmap.icon5);
                holder.getView(R.id.iv_score).setVisibility(View.GONE);
                holder.getView(R.id.tv_score_pre).setVisibility(View.GONE);
                holder.getView(R.id.tv_score).setVisibility(View.GONE);
                holder.getView(R.id.tv_text).setVisibility(View.GONE);
                break;
        }
    }
}
