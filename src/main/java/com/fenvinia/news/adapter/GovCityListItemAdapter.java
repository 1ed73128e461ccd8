/*
 * Binds leader profiles for the city view: avatar, name, duty, and a preview of up to three of the
 * leader's articles in a nested list. Tapping the resume area routes to the resume list. Tapping
 * the more area routes to the full article list. Both routes pass the whole LeaderInfoModel as a
 * serializable extra under "key". The nested rows use GovLeaderArticleListItemAdapter, which
 * handles its own title clicks and read colours.
 */
package com.fenvinia.news.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class GovCityListItemAdapter extends BaseQuickAdapter<LeaderInfoModel, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;
    /**
     * Cap on previewed articles per leader; the full list is reached through the more area.
     */
    private final int DISPLAY_NUM = 3;
    public GovCityListItemAdapter(Activity activity, List<LeaderInfoModel> data) {
        super(R.layout.government_city_detail, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeaderInfoModel item) {
        //头像
        ImageView ivIcon = baseViewHolder.findView(R.id.image_icon);
        ImageLoadUtile.displayRoundCornerImg(ivIcon, item.getIconUrl(), 10, R.drawable.ic_default_pic);
        //姓名
        TextView tvName = baseViewHolder.findView(R.id.tv_name);
        tvName.setText(item.getName());
        //职务
        TextView tvDuty = baseViewHolder.findView(R.id.tv_duty);
        tvDuty.setText(item.getDuty());

        //领导简历详情
        baseViewHolder.findView(R.id.layout_resume).setOnClickListener(view ->
                //跳转简历详情Act
                ARouter.getInstance().build("/government/resume/list").withSerializable("key", item).navigation());
        List<NewsModel> articleList = item.getLeaderArticles();
        // A null list and an empty list both hide the nested list and its divider. Both visibility
        // states are set because holders are recycled.
        if(articleList == null || articleList.isEmpty()) {
            baseViewHolder.findView(R.id.rv_articleList).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.view_line).setVisibility(View.GONE);
        } else {
            baseViewHolder.findView(R.id.rv_articleList).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.view_line).setVisibility(View.VISIBLE);
            // A new list receives the first entries. For example, five articles give the first
            // three, and two articles give both. The nested adapter therefore never holds the
            // model's own list.
            List<NewsModel> displayList = new ArrayList<>();
            if(articleList.size() > DISPLAY_NUM) {
                displayList.addAll(articleList.subList(0, DISPLAY_NUM));
            } else {
                displayList.addAll(articleList);
            }
            //领导文章列表
            GovLeaderArticleListItemAdapter articleAdapter = new GovLeaderArticleListItemAdapter(mActivity, displayList);
            RecyclerView rvArticles = baseViewHolder.findView(R.id.rv_articleList);
            rvArticles.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
            rvArticles.setAdapter(articleAdapter);
        }

        //更多领导文章
        baseViewHolder.findView(R.id.layout_more).setOnClickListener(view -> {
            // Checks the full article list rather than the preview, and shows a toast instead of
            // navigating when that list is null or empty.
            if(null == item || null == item.getLeaderArticles() || item.getLeaderArticles().isEmpty()) {
                ToastUtils.showLong("暂无更多资讯");
                return;
            }
            ARouter.getInstance().build("/government/article/list").withSerializable("key", item).navigation();
        });
    }
}
