/*
 * One history record held in public String fields, such as tradeno, amount, and start and end
 * dates; as a MultiItemEntity it reports item type 0.
 */
package com.fenvinia.news.network.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OpenVipHistoryBean implements MultiItemEntity {
    public String tradeno;
    public String cardname;
    public String amount;
    public String score;
    public String startdate;
    public String enddate;
    public String cardid;
    public String createtimestamp;

    /**
     * Always returns 0, so every record maps to the same adapter layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
