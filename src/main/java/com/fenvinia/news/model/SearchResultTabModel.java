package com.fenvinia.news.model;

/**
 * The search result tab a news search list belongs to (NewsListSearchFragment holds one; it reads
 * no member of it).
 */
public class SearchResultTabModel {
}
