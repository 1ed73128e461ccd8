/*
 * Describes one generic page: paging counters as ints plus the data list.
 */
package com.fenvinia.news.network.entity;

import java.util.List;

public class VipListResp<T> {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<T> data;
}
