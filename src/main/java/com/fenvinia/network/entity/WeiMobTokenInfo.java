/*
 * Public-field holder for an access token and its expires_in value, both Strings.
 */
package com.fenvinia.network.entity;

public class WeiMobTokenInfo {

    public String access_token;
    public String expires_in;
}
