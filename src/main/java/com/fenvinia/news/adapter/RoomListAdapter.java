/*
 * Renders each live-room message with an avatar, a formatted time, HTML content in a WebView, a
 * fixed role label and an attachment area. The avatar URL is given once at construction and shared
 * by all rows. Attachment URLs arrive as one comma-separated string. Type 1 plays the first URL as
 * video with a poster image. Type 0 shows nothing, one image, or a three-column grid, depending on
 * how many URLs there are.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.LiveMasterMessageInfo;
import com.fenvinia.news.R;
import com.fenvinia.news.utils.NewsDataFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomListAdapter extends BaseQuickAdapter<LiveMasterMessageInfo, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;
    /**
     * Avatar URL used for every row instead of a per-item value.
     */
    private final String headUrl;

    public RoomListAdapter(List<LiveMasterMessageInfo> data, Context context, String headUrl) {
        super(R.layout.news_detail_item_room, data);
        mContext = context;
        this.headUrl = headUrl;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveMasterMessageInfo item) {
        ImageView ivIcon = holder.findView(R.id.iv_icon);
        ImageLoadUtile.getInstance().headImageDisplayLive(ivIcon, headUrl);
        String createTime = "";
        // The time text stays empty unless the item and its creation time are present. The
        // formatted value is followed by two spaces.
        if (item != null && item.getCreated() != null) {
            createTime = NewsDataFactory.getNewsDataFactory().timeFormat(item.getUpdated()) + "  ";
        }
        TextView tvTime = holder.findView(R.id.tv_time);
        tvTime.setText(createTime);
        WebView wvContent = holder.findView(R.id.wv_content);
        // The content is loaded as HTML with the service base URL, so relative links and images
        // resolve against it.
        wvContent.loadDataWithBaseURL(ServiceConfig.getBaseUrl(), item.getAcontent(), "text/html", "utf-8", null);
        TextView tvR = holder.findView(R.id.tv_r);
        tvR.setText("直播员");
        RecyclerView rvSmall;
        JzvdStd player;
        List<String> picList = new ArrayList<>();
        if (item.getAtturl() != null) {
            // "a,b,c" yields three entries, and a null string leaves the list empty. An empty
            // string yields one empty entry, which the single-image branch handles by hiding the
            // image.
            picList = Arrays.asList(item.getAtturl().split(","));
        }
        // Types other than 0 and 1 change no attachment views.
        if (item.getAtttype() == 1) {
            //视频
            holder.findView(R.id.ll).setVisibility(View.VISIBLE);
            holder.findView(R.id.rv_small).setVisibility(View.GONE);
            holder.findView(R.id.iv).setVisibility(View.GONE);
            player = holder.findView(R.id.player);
            // With at least one URL, the first is played and the rest are ignored. The poster
            // comes from the separate attachment path field.
            if (picList != null && picList.size() > 0) {
                player.setVisibility(View.VISIBLE);
                player.setUp(picList.get(0), "");
                ImageLoadUtile.display(player.posterImageView, item.getAttpath(),
                        R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                // INVISIBLE hides the fullscreen button but keeps its space in the player layout.
                player.fullscreenButton.setVisibility(View.INVISIBLE);
            }
        } else if (item.getAtttype() == 0) {
            //图片或无
            holder.findView(R.id.player).setVisibility(View.GONE);
            if (picList.size() == 0) {
                holder.findView(R.id.ll).setVisibility(View.GONE);
            } else if (picList.size() == 1) {
                //只有一张图片
                holder.findView(R.id.ll).setVisibility(View.VISIBLE);
                holder.findView(R.id.iv).setVisibility(View.VISIBLE);
                holder.findView(R.id.rv_small).setVisibility(View.GONE);
                // A single empty entry, such as one from an empty attachment string, hides the
                // image but still shows the container.
                if (picList.get(0).isEmpty()) {
                    holder.findView(R.id.iv).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.iv).setVisibility(View.VISIBLE);
                    ImageLoadUtile.loadImageDefault((ImageView) holder.findView(R.id.iv), picList.get(0));
                }
            } else {
                holder.findView(R.id.iv).setVisibility(View.GONE);
                holder.findView(R.id.rv_small).setVisibility(View.VISIBLE);
                holder.findView(R.id.ll).setVisibility(View.VISIBLE);
                rvSmall = holder.findView(R.id.rv_small);
                // A new inner adapter and layout manager are built on every bind. Decorations
                // accumulate on a RecyclerView, so the spacing decoration (3 columns, 10 spacing,
                // no edge spacing) is added only once, or gaps would widen on each rebind.
                RoomListPicAdapter adapter = new RoomListPicAdapter();
                rvSmall.setAdapter(adapter);
                rvSmall.setLayoutManager(new GridLayoutManager(getContext(), 3));
                if (rvSmall.getItemDecorationCount() == 0) {
                    rvSmall.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
                }
                adapter.setList(picList);

            }
        }
    }
}
