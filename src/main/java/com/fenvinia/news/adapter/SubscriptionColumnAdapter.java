/*
 * Binds a multi-type list of NewsModel rows into three layouts, chosen by item types 5, 1 and 6,
 * and supports load-more paging. Type 1 rows show a title, a description, an optional icon and a
 * follow button. The button's state comes from a per-user boolean in RxDataStoreUtil. Tapping it
 * toggles the subscription through SettingLoginViewModel, or opens the login screen when no user
 * is loaded. Rows of types 5 and 6 are highlighted when their layout position equals the selected
 * index, which callers change through selectItem.
 */
package com.fenvinia.news.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.List;

public class SubscriptionColumnAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Layout position of the highlighted type 5 or 6 row. It starts at 0, so the first row is
     * highlighted until selectItem is called. It is compared with getLayoutPosition, not with a
     * data index.
     */
    private int index;

    public SubscriptionColumnAdapter(List<NewsModel> data) {
        super(data);
        // Registers a layout for each item type number. The switch in convert uses the same
        // numbers, so a number changed here needs the matching case changed below.
        addItemType(5, R.layout.subscription_column_item);//栏目
        addItemType(1,R.layout.subscription_number_item);//订阅号
        addItemType(6,R.layout.subscription_city_children_item);//市列表
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsModel newsModel) {
        int type = newsModel.getItemType();
        switch (type) {
            case 1:
                if (null != newsModel && null != newsModel.getColumEntity()) {
                    holder.setText(R.id.service_list_item_title, newsModel.getColumEntity().getTitle());
                    holder.setText(R.id.item_description, newsModel.getColumEntity().getDescription());
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                        holder.setVisible(R.id.service_follow, true);
                        // The subscribed flag is read from a key built from "subscribed_", then
                        // the user id, then the column id, and defaults to false. For user id u1
                        // and column c9 the key is subscribed_u1c9.
                        bindFollow(holder, newsModel, RxDataStoreUtil.getRxDataStoreUtil().getBoolean(("subscribed_").concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(newsModel.getColumEntity().getId()), false));
                    } else {
                        // With no user loaded, the button is still shown, painted as unsubscribed,
                        // and given a new listener. Without that listener, a recycled holder would
                        // keep the subscribe handler from an earlier logged-in bind.
                        holder.setVisible(R.id.service_follow, true);
                        holder.setText(R.id.service_follow, R.string.subscribe_off);
                        holder.setBackgroundResource(R.id.service_follow, R.drawable.subscription_button_un);
                        holder.setTextColor(R.id.service_follow, getContext().getResources().getColor(R.color.subscription_blue));
                        holder.getView(R.id.service_follow).setOnClickListener((view -> {
                            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                        }));
                    }
                    if (!TextUtils.isEmpty(newsModel.getColumEntity().getImageUrl())) {
                        ImageView icon = holder.findView(R.id.iv_image);
                        ImageLoadUtile.getInstance().subscribeImageDisplay(icon,newsModel.getColumEntity().getImageUrl());
                    }
                }
                break;
            case 5:
                if (null != newsModel && null != newsModel.getColumEntity()) {
                    holder.setText(R.id.city_name, newsModel.getColumEntity().getTitle());
                    // Both branches set every styled property, because a recycled holder keeps the
                    // marker, colour and background of its previous row.
                    if (index == holder.getLayoutPosition()) {
                        holder.setVisible(R.id.view_left, true);
                        holder.setTextColor(R.id.city_name, getContext().getResources().getColor(R.color.blue_button));
                        holder.setBackgroundResource(R.id.column_layout, R.color.white);
                    } else {
                        holder.setGone(R.id.view_left, true);
                        holder.setTextColor(R.id.city_name, getContext().getResources().getColor(R.color.black_4B));
                        holder.setBackgroundResource(R.id.column_layout, R.color.common_bg);
                    }
                }
                break;
            case 6:
                if (null != newsModel && null != newsModel.getColumEntity()) {
                    holder.setText(R.id.city_name, newsModel.getColumEntity().getTitle());
                    // Uses the same selection test as type 5, but changes only the text colour and
                    // the rounded background drawable.
                    if (index == holder.getLayoutPosition()) {
                        holder.setTextColor(R.id.city_name, getContext().getResources().getColor(R.color.blue_button));
                        holder.setBackgroundResource(R.id.city_name_layout, R.drawable.subscription_button_round_pressed);
                    } else {
                        holder.setTextColor(R.id.city_name, getContext().getResources().getColor(R.color.black_4B));
                        holder.setBackgroundResource(R.id.city_name_layout, R.drawable.subscription_button_round_normal);
                    }
                }
                break;
        }
    }

    public void selectItem(int index) {
        // notifyDataSetChanged rebinds every row, so both the previously selected row and the
        // newly selected row are repainted.
        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * Paints the follow button for the given state and sets its listener. The listener is set
     * again on every bind because holders are recycled; leaving it out would keep a click handler
     * that belongs to an earlier row. A tap sends removeSubscribe with false to unsubscribe and
     * true to subscribe, and the button is repainted straight away without waiting for a result.
     */
    private void bindFollow(BaseViewHolder holder, NewsModel newsModel, boolean subscribed) {
        holder.setText(R.id.service_follow, subscribed ? R.string.subscribe_on : R.string.subscribe_off);
        holder.setBackgroundResource(R.id.service_follow, subscribed ? R.drawable.subscription_button : R.drawable.subscription_button_un);
        holder.setTextColor(R.id.service_follow, getContext().getResources().getColor(subscribed ? R.color.black_66 : R.color.subscription_blue));
        holder.getView(R.id.service_follow).setOnClickListener(view -> {
            new SettingLoginViewModel(BaseApplication.getInstance()).removeSubscribe(newsModel.getColumEntity().getId(), !subscribed);
            // Rebinding with the flipped state also swaps the listener. After a tap on an
            // unsubscribed row sends true, the next tap captures subscribed as true and sends
            // false.
            bindFollow(holder, newsModel, !subscribed);
        });
    }
}
