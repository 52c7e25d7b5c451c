/*
 * Stores long values in one private SharedPreferences file named XASdkStore, so they persist
 * across app restarts; each call looks the file up through the given context.
 */
package com.lanmera.sdk.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUtils {

    private static final String NAME = "XASdkStore";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs(context).edit().putLong(key, value).apply();
    }
}
