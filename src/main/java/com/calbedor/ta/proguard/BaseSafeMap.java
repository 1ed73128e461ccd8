/*
 * HashMap with typed getters that return a default instead of throwing when a key is missing or
 * holds another type: false, 0 or null.
 */
package com.calbedor.ta.proguard;

import java.util.HashMap;

public class BaseSafeMap extends HashMap<String, Object> {
    protected boolean getSafeBoolean(String key){
        Object obj = get(key);
        return obj != null && obj instanceof Boolean ? (Boolean)obj : false;
    }

    protected double getSafeDouble(String key){
        Object obj = get(key);
        return obj != null && obj instanceof Double ? (Double) obj : 0;
    }


    protected int getSafeInt(String key){
        Object obj = get(key);
        return obj != null && obj instanceof Integer ? (Integer)obj : 0;
    }

    protected long getSafeLong(String key){
        Object obj = get(key);
        // Matches only a boxed Long, so an Integer stored under the key reads as 0 here.
        return obj != null && obj instanceof Long ? (Long)obj : 0;
    }

    protected String getSafeString(String key){
        Object obj = get(key);
        // Converts any stored type with toString, so an Integer 5 reads as "5".
        return obj == null? null : obj.toString();
    }
}
