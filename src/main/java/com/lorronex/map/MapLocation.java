package com.lorronex.map;

import android.content.Context;

/**
 * 定位功能包装类
 *
 */
public interface MapLocation {
    /**
     * 开启定位
     */
     void start(Context context,MapLocationInfo mapLocationInfo);

    /**
     * 关闭定位
     */
     void stop();
}
