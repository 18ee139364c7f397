package com.telvolia.mcsappframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.BaseApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-value store of the app. Values are kept in memory and written to the application's
 * SharedPreferences, so they survive a restart of the process: strings, booleans and numbers
 * as they are, other objects as Gson JSON together with their class name.
 */
public class AppCache {

    private static final String PREFS_NAME = "AppCache";
    private static final String CLASS_SUFFIX = "#class";
    private static final String ITEM_SUFFIX = "#item";
    private static final String EXPIRE_SUFFIX = "#expire";

    private static AppCache instance;

    private final SharedPreferences prefs;
    private final Map<String, Object> values = new HashMap<>();
    private final Gson gson = new Gson();

    private AppCache(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * 保存数据，null 即删除
     */
    public synchronized void put(String key, Object value) {
        remove(key);
        if (value == null) {
            return;
        }
        values.put(key, value);
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            try {
                editor.putString(key, gson.toJson(value));
                editor.putString(key + CLASS_SUFFIX, value.getClass().getName());
                // keep the item class of a list, its generic type is not known at run time
                if (value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) != null) {
                    editor.putString(key + ITEM_SUFFIX, ((List<?>) value).get(0).getClass().getName());
                }
            } catch (Exception e) {
                // not serializable by Gson: kept in memory only
                editor.remove(key).remove(key + CLASS_SUFFIX).remove(key + ITEM_SUFFIX);
            }
        }
        editor.apply();
    }

    /**
     * 保存数据，有效期为 minutes 分钟
     */
    public synchronized void put(String key, String value, int minutes) {
        put(key, value);
        if (value != null) {
            prefs.edit().putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + minutes * 60 * 1000L).apply();
        }
    }

    /**
     * 读取数据，没有或已过期时返回 null
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        long expire = prefs.getLong(key + EXPIRE_SUFFIX, 0);
        if (expire > 0 && expire < System.currentTimeMillis()) {
            remove(key);
            return null;
        }
        if (values.containsKey(key)) {
            return (T) values.get(key);
        }
        Object value = prefs.getAll().get(key);
        String className = prefs.getString(key + CLASS_SUFFIX, null);
        if (value != null && className != null) {
            try {
                Type type = Class.forName(className);
                String itemClassName = prefs.getString(key + ITEM_SUFFIX, null);
                if (itemClassName != null) {
                    type = TypeToken.getParameterized(type, Class.forName(itemClassName)).getType();
                }
                value = gson.fromJson((String) value, type);
            } catch (Exception e) {
                value = null;
            }
        }
        if (value != null) {
            values.put(key, value);
        }
        return (T) value;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public long getLong(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public synchronized void remove(String key) {
        values.remove(key);
        prefs.edit()
                .remove(key)
                .remove(key + CLASS_SUFFIX)
                .remove(key + ITEM_SUFFIX)
                .remove(key + EXPIRE_SUFFIX)
                .apply();
    }
}
