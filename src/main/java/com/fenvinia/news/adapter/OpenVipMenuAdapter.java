/*
 * Single-choice list. curPos holds the chosen row, a click stores the tapped position and redraws
 * all rows, and convert marks only the row at curPos as selected on ll_root. Because curPos starts
 * at 0, the first entry shows as chosen before any click.
 */
package com.fenvinia.news.adapter;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.entity.OpenVipMenuEntity;

/**
 * 会员套餐选择列表适配器
 */
public class OpenVipMenuAdapter extends BaseQuickAdapter<OpenVipMenuEntity, BaseViewHolder> {
    public int curPos = 0;

    public OpenVipMenuAdapter() {
        super(R.layout.item_open_vip_menu);
        setOnItemClickListener((adapter, view, position) -> {
            curPos = position;
            // A full refresh rebinds the previously chosen row too, so it loses its selected
            // state.
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVipMenuEntity item) {
        if (curPos == helper.getAdapterPosition()) {
            helper.getView(R.id.ll_root).setSelected(true);
        } else {
            helper.getView(R.id.ll_root).setSelected(false);
        }
        helper.setText(R.id.tv_name, item.vipName);
        helper.setText(R.id.tv_money, item.price);
        helper.setText(R.id.tv_jiaozi, item.jiaoNumber + "交子兑换");
    }
}
