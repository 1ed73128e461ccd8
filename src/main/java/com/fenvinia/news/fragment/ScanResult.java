/*
 * A plain bean. The id is stored and returned exactly as given, and it is null until it is set.
 */
package com.fenvinia.news.fragment;

/**
 * The invite code a user shows as a QR code, as InviteCodeFragment reads it back from a scan
 * (JSON): the inviter's user id.
 */
public class ScanResult {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
