/*
 * Wraps a single text field named content, which stays null until assigned.
 */
package com.fenvinia.news.network.entity;

public class VipAgreeBeen {

    public String content;
}
