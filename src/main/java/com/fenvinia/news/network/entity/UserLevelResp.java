/*
 * Holds one level record, with its min and max scores kept as strings.
 */
package com.fenvinia.news.network.entity;

public class UserLevelResp {

    public String id;
    public String name;
    public String minScore;
    public String maxScore;
}
