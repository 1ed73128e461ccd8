package com.quavanex.xhbycm.activity;

/**
 * 新版登录: the login screen that the newer old-generation screens open; it is LoginActivity.
 */
public class NewLoginActivity extends LoginActivity {
}
