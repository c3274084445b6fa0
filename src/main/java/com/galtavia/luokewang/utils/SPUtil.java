/*
 * Wraps one private SharedPreferences file, named at construction, for reading strings and writing
 * strings and booleans.
 */
package com.galtavia.luokewang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences file by name. */
public class SPUtil {

    private SharedPreferences mSp;

    public SPUtil(Context context, String name) {
        mSp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        mSp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
