package com.fenvinia.news.model;

/**
 * A message row.
 */
public class MessageModel implements java.io.Serializable {

}
