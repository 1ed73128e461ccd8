/*
 * Both this class and its nested ActivityEntity hold no fields.
 */
package com.fenvinia.news.network.entity;

/**
 * Activities of the activity list.
 */
public class ActivityDataEntity {


    public static class ActivityEntity {


    }
}
