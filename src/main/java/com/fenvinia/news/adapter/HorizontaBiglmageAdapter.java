/*
 * Binds news items of several horizontal card kinds to rows, choosing a layout from the item's
 * type code and filling that layout in convert. Type codes 9, 10, 11, 38 and 39 are each tied to
 * one layout, and any other code binds nothing. Two kinds carry a toggle: type 11 a favourite flag
 * and type 10 a follow flag. Each flag sits in the local key-value store under a key built from
 * the logged-in user's id and the item id. Their click handlers check the login again, update the
 * icon and the store or view tag, and call a view model; with no login they show the login prompt
 * instead.
 */
package com.fenvinia.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.List;

/**
 * Items must report one of the registered codes through getItemType, since the multi-item base
 * adapter picks the row layout from it.
 */
public class HorizontaBiglmageAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> {

    public HorizontaBiglmageAdapter(List<NewsModel> data) {
        super(data);
        // The codes registered here must match the case labels in convert, so a new card kind
        // needs an entry in both places.
        addItemType(9, R.layout.news_list_horizontal_prictur_big_item);
        addItemType(10, R.layout.news_list_horizontal_prictur_small_item);
        addItemType(11, R.layout.news_list_horizontal_paike_small_item);
        addItemType(38, R.layout.news_list_horizontal_live_goback_small_item);
        addItemType(39, R.layout.news_list_horizontal_paike_small_item_zh_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsModel item) {
        int type=item.getItemType();
        switch (type){
            // Type 39 shows only a title and a thumbnail with corner radius 10, with the default
            // picture as placeholder.
            case 39:
                helper.setText(R.id.tv_title,item.getTitle());
                ImageView searchImg=helper.getView(R.id.iv);
                ImageLoadUtile.displayRoundCornerImg(searchImg,NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item),10,R.drawable.ic_default_pic);
                break;
            case 11:
                helper.setText(R.id.tv_title,item.getTitle());
                ImageLoadUtile.displayRoundCornerImg(helper.getView(R.id.iv),NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item),10,R.drawable.ic_default_pic);
                ImageView collection=helper.getView(R.id.iv_collection);
                // The icon is set only when a user with a non-empty token is logged in; otherwise
                // it keeps whatever the layout or an earlier binding of this recycled view gave
                // it.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                    // The key is "pai_ke_" + user id + item id with no separator, e.g. user id "7"
                    // and item id "42" give "pai_ke_742"; a missing entry reads as false, meaning
                    // not collected.
                    boolean collect= RxDataStoreUtil.getRxDataStoreUtil().getBoolean("pai_ke_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(item.getId()), false);
                   if (collect){
                       helper.setImageResource(R.id.iv_collection,R.mipmap.icon_hot_paike_ed);
                   }else {
                       helper.setImageResource(R.id.iv_collection,R.mipmap.icon_hot_paike);
                   }
                }

                // A fresh view model is made on every bind of a type-11 row and is captured by the
                // click listener below.
                CompoDetailViewModel compoDetailViewModel = new CompoDetailViewModel(BaseApplication.getInstance());
                collection.setOnClickListener(v -> {
                    // Login is checked again at click time because it may have changed since the
                    // row was bound.
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                        // The stored flag is read again instead of trusting the icon, so the
                        // toggle always follows the store.
                        boolean collectTwo = RxDataStoreUtil.getRxDataStoreUtil().getBoolean("pai_ke_"
                                .concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())
                                .concat(item.getId()), false);
                        if (collectTwo) {
                            helper.setImageResource(R.id.iv_collection, R.mipmap.icon_hot_paike);
                            // When the item was collected, the view model gets true and the store
                            // entry is deleted; the other branch passes false and stores true, so
                            // the store and the icon stay in step.
                            compoDetailViewModel.postNewsCollect(item.getId(), true, 2);
                            RxDataStoreUtil.getRxDataStoreUtil().delete("pai_ke_"
                                    .concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())
                                    .concat(item.getId()));
                            ToastUtils.showShort("取消收藏成功");
                        } else {
                            helper.setImageResource(R.id.iv_collection, R.mipmap.icon_hot_paike_ed);
                            compoDetailViewModel.postNewsCollect(item.getId(), false, 2);

                            RxDataStoreUtil.getRxDataStoreUtil().put("pai_ke_"
                                    .concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())
                                    .concat(item.getId()), true);
                            ToastUtils.showShort("添加收藏成功");
                        }
                    }else {
                        // With no login nothing is toggled and the login prompt is shown.
                        DetailUtils.showLoging();
                    }
                });
                break;
            // Types 38 and 9 load the thumbnail only when isThumbnailUrl accepts the item and
            // otherwise show the default picture at the same radius, so a recycled view gets a new
            // image in both branches.
            case 38:
                helper.setText(R.id.service_list_item_title,item.getTitle());
                ImageView preImg= (ImageView) helper.getView(R.id.service_list_item_image);
                if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)){
                    ImageLoadUtile.displayRoundCornerImg(preImg, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                }else {
                    ImageLoadUtile.displayRoundCornerImg(preImg, R.drawable.ic_default_pic, 10);
                }

                break;
            case 9:
                helper.setText(R.id.service_list_item_title, item.getTitle());
                ImageView iv = (ImageView) helper.getView(R.id.service_list_item_image);
                if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)) {
                    ImageLoadUtile.displayRoundCornerImg(iv, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                } else {
                    ImageLoadUtile.displayRoundCornerImg(iv, R.drawable.ic_default_pic, 10);
                }
                // The time text is filled and then its view is hidden, so it takes no space in the
                // row.
                helper.setText(R.id.service_list_item_public_time, item.getTime());
                helper.getView(R.id.service_list_item_public_time).setVisibility(View.GONE);
                break;
            case 10:
                helper.setText(R.id.service_list_item_title,item.getTitle());
                helper.setText(R.id.subscription_tv,item.getDescription());
                ImageView item1Img= (ImageView) helper.getView(R.id.service_list_item_image);
                // Type 10 loads its thumbnail through subscribeImageDisplay without checking
                // isThumbnailUrl.
                ImageLoadUtile.getInstance().subscribeImageDisplay(item1Img, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item));
                ImageView attentionIv=(ImageView)helper.getView(R.id.follow_iv);
                // The view tag under key R.id.follow_iv holds the subscribe_on or subscribe_off
                // string, and the click handler reads it to decide the next state.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                    // The key is "subscribed_" + user id + item id; a missing entry reads as false
                    // and is shown as not followed.
                    if (RxDataStoreUtil.getRxDataStoreUtil().getBoolean("subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(item.getId()), false)) {
                        attentionIv.setTag(R.id.follow_iv,attentionIv.getContext().getResources().getString(R.string.subscribe_on));
                        ImageLoadUtile.display(attentionIv, R.mipmap.icon_follow);
                    } else {
                        attentionIv.setTag(R.id.follow_iv,attentionIv.getContext().getResources().getString(R.string.subscribe_off));
                        ImageLoadUtile.display(attentionIv, R.mipmap.icon_no_follow);
                    }
                }
                attentionIv.setOnClickListener(v -> {
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                        // Only a tag equal to subscribe_off counts as not followed. A null tag, as
                        // when the row was bound with no login, falls to the else branch, so the
                        // first click there sets the unfollowed state.
                        if (attentionIv.getTag(R.id.follow_iv)!=null&&v.getContext().getResources().getString(R.string.subscribe_off).equals(attentionIv.getTag(R.id.follow_iv).toString())) {
                            ImageLoadUtile.display(attentionIv, R.mipmap.icon_follow);
                            // Only the follow branch reports the item through
                            // TRSCustom.TRSOnEvent. removeSubscribe gets false here and true when
                            // unfollowing, and runs only when the item's column has a non-empty
                            // id.
                            TRSCustom.TRSOnEvent(item);
                            attentionIv.setTag(R.id.follow_iv, attentionIv.getContext().getResources().getString(R.string.subscribe_on));
                            if (item.getColumEntity() != null && !TextUtils.isEmpty(item.getColumEntity().getId())) {
                                SettingLoginViewModel settingLoginViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
                                settingLoginViewModel.removeSubscribe(item.getColumEntity().getId(), false);
                            }
                        } else {
                            attentionIv.setTag(R.id.follow_iv, attentionIv.getContext().getResources().getString(R.string.subscribe_off));
                            ImageLoadUtile.display(attentionIv, R.mipmap.icon_no_follow);
                            if (item.getColumEntity() != null && !TextUtils.isEmpty(item.getColumEntity().getId())) {
                                SettingLoginViewModel settingLoginViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
                                settingLoginViewModel.removeSubscribe(item.getColumEntity().getId(), true);
                            }
                        }
                    } else {
                        DetailUtils.showLoging();
                    }
                });
                break;
            default:
                break;
        }
    }
}
