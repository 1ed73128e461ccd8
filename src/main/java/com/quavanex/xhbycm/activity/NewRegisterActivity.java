package com.quavanex.xhbycm.activity;

/**
 * The newer registration screen's name for RegisterActivity: the account screens call its format
 * checks through this name.
 */
public class NewRegisterActivity extends RegisterActivity {
}
