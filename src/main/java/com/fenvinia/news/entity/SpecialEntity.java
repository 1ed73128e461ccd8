package com.fenvinia.news.entity;

/**
 * Reply body of the special (topic) endpoint of NetworkServiceI; no caller reads its fields.
 */
public class SpecialEntity {
}
