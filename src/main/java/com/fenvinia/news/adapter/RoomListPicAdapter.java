/*
 * Shows one room message's image URLs as thumbnails. A tap wraps every URL in an image model,
 * flags only the tapped position as selected, and starts the photo activity built from that list.
 * The viewer therefore receives all images with the tapped one marked.
 */
package com.fenvinia.news.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.utils.DetailUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomListPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RoomListPicAdapter() {
        super(R.layout.item_room_pic);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<NewsImageModel> listEntity = new ArrayList<>();
                // Every URL is wrapped, not just the tapped one; for example, tapping position 1
                // of three gives selected flags false, true, false.
                for (int i = 0; i < getData().size(); i++) {
                    NewsImageModel newsImageModel = new NewsImageModel();
                    newsImageModel.setImageUrl(getData().get(i));
                    newsImageModel.setSelected(position == i);
                    listEntity.add(newsImageModel);
                }
                Intent intent = DetailUtils.getPhotoActivityIntent(listEntity);
                // Uses the context of the RecyclerView the adapter is attached to, so clicks only
                // work once it is attached.
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageLoadUtile.loadImage((ImageView) holder.findView(R.id.iv1), item, R.drawable.ic_default_pic);
    }
}
