/*
 * Public-field holder for an app ticket and its expiry, both Strings.
 */
package com.fenvinia.network.entity;

public class WeiMobTicketInfo {
    public String appTicket;
    public String expires;
}
