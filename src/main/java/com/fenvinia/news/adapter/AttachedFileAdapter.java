/*
 * Lists attached files by title and opens a tapped file's URL with an ACTION_VIEW intent, leaving
 * the choice of viewer to whatever app on the device handles that URL. Each row only shows the
 * title; the click handler is registered once in the constructor and looks up the item by its
 * adapter position.
 */
package com.fenvinia.news.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.network.entity.FileInfo;
import com.fenvinia.news.R;

public class AttachedFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public AttachedFileAdapter() {
        super(R.layout.item_attached_file);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FileInfo info = getItem(position);
                Intent intent = new Intent();//创建Intent对象
                intent.setAction(android.content.Intent.ACTION_VIEW);//设置Intent对象的action为Intent.ACTION_VIEW；
                intent.setData(Uri.parse(info.getUrl()));//设置URI
                getContext().startActivity(intent);
            }
        });
    }




    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FileInfo info) {
        // Three leading spaces indent the title inside the row.
        baseViewHolder.setText(R.id.tv_name,"   "+info.getTitle());
    }
}
