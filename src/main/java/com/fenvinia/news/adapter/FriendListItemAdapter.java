/*
 * Binds a mixed list of FriendDiscussItemData into one of two row layouts, chosen by each item's
 * type. Type 1 shows only the content as a title row. Type 2 shows a full comment card with
 * avatar, relative time, nickname, text, like count and liked or unliked icon. For type 2 rows,
 * the first of the item's god replies is previewed in a nested block, and a "view all" link
 * appears only when the item's own reply count is above one.
 */
package com.fenvinia.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.FriendDiscussItemData;
import com.fenvinia.news.R;

import java.util.List;

public class FriendListItemAdapter extends BaseMultiItemQuickAdapter<FriendDiscussItemData, BaseViewHolder> implements LoadMoreModule {

    public FriendListItemAdapter(List<FriendDiscussItemData> data) {
        super(data);
        // These codes are the same ones switched on in convert; a type added here also needs a
        // case there, or its rows are left unbound, as the default branch does nothing.
        addItemType(1, R.layout.news_list_column_item);
        addItemType(2, R.layout.news_datail_item_hot_discuss);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendDiscussItemData item) {
        switch (item.getItemType()){

            case 1:
                baseViewHolder.setText(R.id.service_list_item_title,item.getContent());
                break;

            case 2:
                ImageLoadUtile.getInstance().headImageDisplay((ImageView) baseViewHolder.findView(R.id.iv_image), item.getAvatar());
                baseViewHolder.setText(R.id.tv_user_comment_time, DateUtil.getTimeFormatText(item.getPublishTime()));
                baseViewHolder.setText(R.id.tv_username,item.getNickname());
                baseViewHolder.setText(R.id.tv_user_content,item.getContent());
                baseViewHolder.setText(R.id.tv_number,""+item.getLikeCount());
                if (item.isLiked()) {
                    //已点赞
                    baseViewHolder.setImageResource(R.id.iv_zan,R.mipmap.comment_list_zan_ready);
                } else {
                    baseViewHolder.setImageResource(R.id.iv_zan,R.mipmap.comment_list_zan_un);
                }if (item.getGodReplies()!=null&&item.getGodReplies().size()>0) {
                    baseViewHolder.setVisible(R.id.rl_child,true);
                    ImageLoadUtile.getInstance().headImageDisplay((ImageView) baseViewHolder.findView(R.id.iv_child_image), item.getGodReplies().get(0).getAvatar());
                    baseViewHolder.setText(R.id.tv_child_user_comment_time, DateUtil.getTimeFormatText(item.getGodReplies().get(0).getPublishTime()));
                    baseViewHolder.setText(R.id.tv_child_username,item.getGodReplies().get(0).getUser().getNickname());
                    baseViewHolder.setText(R.id.tv_child_user_content,item.getGodReplies().get(0).getContent());
                    baseViewHolder.setText(R.id.tv_child_number,""+item.getGodReplies().get(0).getLikeCount());
                    if (item.getGodReplies().get(0).isLiked()) {
                        //已点赞
                        baseViewHolder.setImageResource(R.id.iv_child_zan,R.mipmap.comment_list_zan_ready);
                    } else {
                        baseViewHolder.setImageResource(R.id.iv_child_zan,R.mipmap.comment_list_zan_un);
                    }
                    // The count is read from the parent item, not from the reply list. A reply
                    // count of 5 gives "查看全部5条回复 >", while a count of 1 hides the link because
                    // that single reply is already previewed.
                    if (item.getReplyCount()>1){
                        baseViewHolder.setVisible(R.id.tv_sum,true);
                        baseViewHolder.setText(R.id.tv_sum,"查看全部"+item.getReplyCount()+"条回复 >");
                    }else {
                        baseViewHolder.setGone(R.id.tv_sum,true);
                    }
                }else {
                    baseViewHolder.setGone(R.id.rl_child,true);
                }
                break;
            default:
        }
    }

}
