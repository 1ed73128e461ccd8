/*
 * Holds the base URL, read from ServiceConfig once when this class is first loaded.
 */
package com.fenvinia.network.util;

import com.fenvinia.common.base.ServiceConfig;

import java.util.Map;

public class NetworkConfig {

    public static String baseUrl = ServiceConfig.getBaseUrl();

    public static void init(Map headerMap, Map getMap){
    }

}
