/*
 * Stores app settings as typed key-value pairs in a Preferences DataStore file named "settings",
 * through one instance created when the class loads. Reads take the first value of the DataStore's
 * data stream and block the calling thread until it arrives, substituting a default when the key
 * is absent. Writes copy the current preferences, change one entry and hand the copy to
 * updateDataAsync without waiting. Objects are stored as JSON text: put(Object) with getObject use
 * Gson through JsonUtils, while putList with getList use fastjson, so each pair belongs together
 * for a key.
 */
package com.fenvinia.common.util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder;
import androidx.datastore.rxjava3.RxDataStore;

import com.alibaba.fastjson.JSON;
import com.fenvinia.common.base.BaseApplication;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class RxDataStoreUtil {
    /**
     * Created when the class loads, so BaseApplication.getInstance must already return the
     * application before this class is first used.
     */
    private static final RxDataStoreUtil RX_DATA_STORE_UTIL=new RxDataStoreUtil();
    private RxDataStore<Preferences> dataStore=null;

    private RxDataStoreUtil(){
        // DataStore allows only one active instance per file in a process, so this single shared
        // instance owns "settings".
        dataStore = new RxPreferenceDataStoreBuilder(BaseApplication.getInstance(), "settings").build();
    }

    public static RxDataStoreUtil getRxDataStoreUtil(){
        return RX_DATA_STORE_UTIL;
    }

    public String getString(String key){
        return getString(key,"");
    }

    public String getString(String key,String defaultValue){
        Preferences.Key<String> stringPreferencesKey = PreferencesKeys.stringKey(key);
        // blockingFirst waits on the calling thread until the stored data has been read, which can
        // hold up the main thread on a first read.
        return dataStore.data().map(preferences -> {
            String string = preferences.get(stringPreferencesKey);
            if (string==null) {
                // A null default becomes "", so this overload never returns null.
                string = defaultValue == null ? "" : defaultValue;
            }
            return string;
        }).blockingFirst();
    }

    public Integer getInteger(String key){
        return getInteger(key,0);
    }

    /**
     * A missing key gives the default, e.g. getInteger("count") on a fresh store returns 0; keys
     * are typed, so read with the getter matching the put overload used for that key.
     */
    public Integer getInteger(String key,int defaultValue){
        Preferences.Key<Integer> intPreferencesKey = PreferencesKeys.intKey(key);
        return dataStore.data().map(preferences -> {
            Integer integer = preferences.get(intPreferencesKey);
            return integer!= null ? integer : defaultValue;
        }).blockingFirst();
    }

    public Long getLong(String key){
        return getLong(key,0L);
    }

    public Long getLong(String key,long defaultValue){
        Preferences.Key<Long> longPreferencesKey = PreferencesKeys.longKey(key);
        return dataStore.data().map(preferences -> {
            Long longer = preferences.get(longPreferencesKey);
            return longer!= null ? longer : defaultValue;
        }).blockingFirst();
    }

    public boolean getBoolean(String key,boolean defaultValue){
        Preferences.Key<Boolean> booleanPreferencesKey = PreferencesKeys.booleanKey(key);
        return dataStore.data().map(preferences -> {
            Boolean booleaner = preferences.get(booleanPreferencesKey);
            return booleaner!=null ? booleaner : defaultValue;
        }).blockingFirst();
    }

    public boolean getBoolean(String key){
        return getBoolean(key,false);
    }

    /**
     * A missing key is read as "", which Gson parses as null, so the result is null rather than
     * JsonUtils' fallback object; malformed text does go through that fallback.
     */
    public <T> T getObject(String key,Class c){
        Preferences.Key<String> stringPreferencesKey = PreferencesKeys.stringKey(key);
        String result = dataStore.data().map(preferences -> {
            String string = preferences.get(stringPreferencesKey);
            if (string==null) {
                string="";
            }
            return string;
        }).blockingFirst();

        return JsonUtils.gsonToObject(result,c);
    }

    /**
     * A missing key is read as "[]", so the result is an empty list rather than null.
     */
    public <T> List<T> getList(String key,Class<T> c){
        Preferences.Key<String> stringPreferencesKey = PreferencesKeys.stringKey(key);
        String listStr = dataStore.data().map(preferences -> {
            String string = preferences.get(stringPreferencesKey);
            if (string==null) {
                string="[]";
            }
            return string;
        }).blockingFirst();

        return JSON.parseArray(listStr, c);
    }

    public void put(String key,String value){
        Preferences.Key<String> stringPreferencesKey = PreferencesKeys.stringKey(key);
        // The lambda receives the current preferences; editing a mutable copy and returning it
        // keeps every other key. The Single from updateDataAsync is discarded, so the caller
        // neither waits for the write nor sees its outcome.
        dataStore.updateDataAsync(preferences -> {
            MutablePreferences mutablePreferences = preferences.toMutablePreferences();
            mutablePreferences.set(stringPreferencesKey, value);
            return Single.just(mutablePreferences);
        });
    }

    public void put(String key,int value){
        Preferences.Key<Integer> intPreferencesKey = PreferencesKeys.intKey(key);
        dataStore.updateDataAsync(preferences -> {
            MutablePreferences mutablePreferences = preferences.toMutablePreferences();
            mutablePreferences.set(intPreferencesKey, value);
            return Single.just(mutablePreferences);
        });
    }

    public void put(String key,long value){
        Preferences.Key<Long> longPreferencesKey = PreferencesKeys.longKey(key);
        dataStore.updateDataAsync(preferences -> {
            MutablePreferences mutablePreferences = preferences.toMutablePreferences();
            mutablePreferences.set(longPreferencesKey, value);
            return Single.just(mutablePreferences);
        });
    }

    public void put(String key,boolean value){
        Preferences.Key<Boolean> booleanPreferencesKey = PreferencesKeys.booleanKey(key);
        dataStore.updateDataAsync(preferences -> {
            MutablePreferences mutablePreferences = preferences.toMutablePreferences();
            mutablePreferences.set(booleanPreferencesKey, value);
            return Single.just(mutablePreferences);
        });
    }

    /**
     * A null value is stored as "" because objectToJson maps null to an empty string, and
     * getObject then returns null for it.
     */
    public void put(String key,Object value){
        Preferences.Key<String> stringPreferencesKey = PreferencesKeys.stringKey(key);
        dataStore.updateDataAsync(preferences -> {
            MutablePreferences mutablePreferences = preferences.toMutablePreferences();
            String jsonString = JsonUtils.objectToJson(value);
            mutablePreferences.set(stringPreferencesKey, jsonString);
            return Single.just(mutablePreferences);
        });
    }

    /**
     * Serialized with fastjson to match getList; for example a list of "a" and "b" is stored as
     * the text ["a","b"].
     */
    public void putList(String key,Object value){
        Preferences.Key<String> stringPreferencesKey = PreferencesKeys.stringKey(key);
        dataStore.updateDataAsync(preferences -> {
            MutablePreferences mutablePreferences = preferences.toMutablePreferences();
            String jsonString = JSON.toJSONString(value);
            mutablePreferences.set(stringPreferencesKey, jsonString);
            return Single.just(mutablePreferences);
        });
    }

    /**
     * The key is built as a string key, the type the string, object and list writers use.
     */
    public void delete(String key){
        Preferences.Key<String> stringPreferencesKey = PreferencesKeys.stringKey(key);
        dataStore.updateDataAsync(preferences -> {
            MutablePreferences mutablePreferences = preferences.toMutablePreferences();
            mutablePreferences.remove(stringPreferencesKey);
            return Single.just(mutablePreferences);
        });
    }
}
