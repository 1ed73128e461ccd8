/*
 * Multi-item adapter with load-more support that renders each OpenVipHistoryBean as one record
 * row, copying its card name, start and end dates, purchase timestamp and trade number into text
 * views.
 */
package com.fenvinia.news.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.OpenVipHistoryBean;

/**
 * 会员明细列表适配器
 */
public class OpenVipHistoryAdapter extends BaseMultiItemQuickAdapter<OpenVipHistoryBean, BaseViewHolder>
        implements LoadMoreModule {

    public OpenVipHistoryAdapter() {
        super();
        // Only type 0 gets a layout here, so every bean has to report item type 0.
        addItemType(0, R.layout.item_open_vip_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVipHistoryBean item) {
        helper.setText(R.id.tv_name, item.cardname);
        helper.setText(R.id.tv_startTime, item.startdate);
        helper.setText(R.id.tv_endTime, item.enddate);
        helper.setText(R.id.tv_buyTime, item.createtimestamp);
        helper.setText(R.id.tv_orderNo, item.tradeno);
    }
}
