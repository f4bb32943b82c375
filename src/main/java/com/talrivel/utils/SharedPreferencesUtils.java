package com.talrivel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, such as the logged-in "userId".
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    /** The stored value, of the default's type; the default when none is stored. */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // getParam and setParam must use the same type for a key. Reading an int key with a String
        // default throws ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any default that is not Integer, Boolean, Float or Long must be a String or null, or the
        // cast throws.
        return sp.getString(key, (String) defaultObject);
    }

    /** Stores value under key, by its type. */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, Double among them, are stored as text, and a null value is stored as
            // the text "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply() writes in the background and returns at once. Reads right after it already see
        // the new value.
        editor.apply();
    }

    /** Removes the stored values of these keys, so that their readers get their defaults. */
    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
