/*
 * Turns one TRSAppEvent into the flat key/value record stored for upload, tagged with e_type
 * bas_sdk_event; launch mode is stored as its enum ordinal and only when present.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

/**
 * 生命周期事件数据
 */
public class TaAppEventData extends BaseSafeMap {
    public TaAppEventData(TRSAppEvent event) {
        put("pv", event.session());
        // 记录数据时间
        put("vt", Utils.formatTaTime(event.vt()));
        // 事件类型
        put("e_key", event.type());
        // 数据类型，标记当前数据类型为SDK框架产生的（用于与埋点等自定义事件区分）
        put("e_type", "bas_sdk_event");

        // 应用启动方式
        if (event.launchMode() != null) {
            put("se_ost", event.launchMode().ordinal());
        }
        // 持续时间有效时记录
        if (event.dur() >= 0) {
            // A duration of 0 is kept; only negative values are left out.
            put("e_dur", event.dur());
        }

        put("vc", event.activityName());
    }

    @Override
    public void putAll(Map<? extends String, ?> map) {
        super.putAll(map);
    }

    @Override
    public Object put(String key, Object value) {
        return super.put(key, value);
    }
}
