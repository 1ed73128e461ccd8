package com.fenvinia.news.network.entity;

/**
 * Reply body of a NetworkServiceI endpoint; no caller reads its fields.
 */
public class JhhFollowData {

}
