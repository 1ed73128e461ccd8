/*
 * Plain holder for one VIP purchase option's id, name and price.
 */
package com.fenvinia.news.entity;

public class OpenVipMenuEntity {
    public String id;
    public String vipName;
    public String jiaoNumber;
    public String price;
}
