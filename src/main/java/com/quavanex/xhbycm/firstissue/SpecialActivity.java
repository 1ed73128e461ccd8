package com.quavanex.xhbycm.firstissue;

/**
 * 专题 as the news pager opens it: the same topic page as XHSpecialActivity ("specialnodeid").
 */
public class SpecialActivity extends XHSpecialActivity {
}
