/*
 * Typed setters that write page-event fields into the inherited map under fixed short keys; vt
 * formats the time once and stores it under both vt and se_vt.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

public class TaPageEventData extends BaseSafeMap {
    void pv(String pv) {
        put("pv", pv);
    }

    void refer(String refer) {
        put("refer", refer);
    }

    void vt(long vt) {
        String strVt = Utils.formatTaTime(vt);
        put("vt", strVt);
        put("se_vt", strVt);
    }

    void ordinal(int ordinal) {
        put("se_no", ordinal);
    }

    void pageName(String pageName) {
        put("se_pt", pageName);
    }

    public void code(String code) {
        put("se_code", code);
    }

    void extras(Map<String, Object> extras) {
        // Null extras leave the map unchanged.
        if (extras == null) {
            return;
        }
        putAll(extras);
    }
}
