/*
 * ARouter provider whose init does nothing; it offers no methods of its own.
 */
package com.fenvinia.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The provider the route table registers under "/service/test"; no page asks for it.
 */
public class TestServiceImpl implements IProvider {
    @Override
    public void init(Context context) {
    }
}
