/*
 * Binds live link items to cards with a rounded cover image, giving the card whose position equals
 * curPos a different background from the rest.
 */
package com.fenvinia.news.fragment.live;

import android.widget.ImageView;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.LiveLinkInfo;
import com.fenvinia.news.R;

public class LiveLinkAdapter extends BaseQuickAdapter<LiveLinkInfo, BaseViewHolder> {

    public LiveLinkAdapter() {
        super(R.layout.item_live_link);
    }

    /**
     * Index of the highlighted item, 0 by default; a change shows only after items are bound
     * again.
     */
    public int curPos = 0;

    @Override
    protected void convert(BaseViewHolder holder, LiveLinkInfo liveLinkInfo) {
        ImageLoadUtile.displayRoundCornerImg((ImageView) holder.getView(R.id.iv_cover), liveLinkInfo.getLinkImage().getUrl(), 10, R.drawable.ic_default_pic);
        // The position comes from indexOf, which compares with equals and returns the first match.
        if (curPos == mData.indexOf(liveLinkInfo)) {
            holder.setBackgroundRes(R.id.ll_root, R.drawable.round_1e96f2_3dp_1234);
        } else {
            holder.setBackgroundRes(R.id.ll_root, R.drawable.round_white_3dp_1234);
        }
    }
}
