/*
 * Holds one LoginData.UserInfo, null until setData is called; no other state or logic.
 */
package com.fenvinia.news.network.entity;

/**
 * desc: 第三方账号绑定登陆
 */
public class AccountBindingData {
    private LoginData.UserInfo data;
    public LoginData.UserInfo getData() {
        return data;
    }

    public void setData(LoginData.UserInfo data) {
        this.data = data;
    }
}
