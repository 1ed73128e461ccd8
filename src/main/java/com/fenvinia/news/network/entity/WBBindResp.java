/*
 * Declares an empty type with no fields, so its instances carry no data.
 */
package com.fenvinia.news.network.entity;

public class WBBindResp {

}
