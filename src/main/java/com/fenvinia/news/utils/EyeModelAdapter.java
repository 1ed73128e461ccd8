/*
 * Binds each EyeModeInfo to a swatch whose background is parsed from its value string, and marks
 * the swatch at selectPos as selected. A tap updates selectPos, rebinds every row so the old
 * highlight clears, saves the tapped item under SP_KEY_EYE_MODE_SELECT and posts the eye-mode
 * change event on the default EventBus.
 */
package com.fenvinia.news.utils;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.EyeModeInfo;
import com.fenvinia.news.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The colour swatches of the eye-mode sheet: each swatch shows its colour; a tap stores it as the
 * chosen eye mode and tells the open detail page to repaint.
 */
public class EyeModelAdapter extends BaseQuickAdapter<EyeModeInfo, BaseViewHolder> {

    /**
     * -1 means no swatch is highlighted until a tap or setSelectPos sets one.
     */
    private int selectPos = -1;

    public EyeModelAdapter() {
        super(R.layout.item_eye_mode);
        setOnItemClickListener((adapter, view, position) -> {
            setSelectPos(position);
            // A full refresh is needed because two rows change at once: the one losing the
            // highlight and the one gaining it.
            notifyDataSetChanged();
            SPUtil.putBean(SpKeys.SP_KEY_EYE_MODE_SELECT, getItem(position));
            EventBus.getDefault().post(EventFactory.getEventFactory().detailEyeModeChange());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, EyeModeInfo item) {
        View view = holder.getView(R.id.view);
        // Color.parseColor throws on a string it cannot read, so every value must be a colour
        // string such as #RRGGBB.
        view.setBackgroundColor(Color.parseColor(item.getValue()));
        view.setSelected(holder.getBindingAdapterPosition() == selectPos);
    }

    /**
     * Does not refresh the list; a caller that sets it outside the click handler must notify the
     * adapter itself.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
