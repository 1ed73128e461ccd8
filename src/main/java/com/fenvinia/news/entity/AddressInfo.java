/*
 * Plain serializable holder for a chosen province, city and district, with their names and ids.
 */
package com.fenvinia.news.entity;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    public String proviceName;
    public String cityName;
    public String districtName;
    public String pcd;
    public String city_id;
    public String district_id;
    public String province_id;

}
