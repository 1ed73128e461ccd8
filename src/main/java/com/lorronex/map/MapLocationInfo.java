/*
 * Receives each result as longitude, latitude, area code, city and address.
 */
package com.lorronex.map;

/**
 * 定位结果回调
 */
public interface MapLocationInfo {
   void info(double lon,double lat,String cityCode,String cityName,String address);
}
