/*
 * Wraps one public VipListResp of NewsModel items in the field article.
 */
package com.fenvinia.news.network.entity;

import com.fenvinia.news.model.NewsModel;

public class OpenClassHistoryResp {

    public VipListResp<NewsModel> article;
}
