/*
 * Wraps one SharedPreferences string key with a default, which is null unless given. Values are
 * written asynchronously through apply.
 */
package com.elratec.buluttan.utils;

import android.content.SharedPreferences;

public final class StringPreference {

    private final SharedPreferences prefs;
    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences prefs, String key) {
        this(prefs, key, null);
    }

    public StringPreference(SharedPreferences prefs, String key, String defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return prefs.getString(key, defaultValue);
    }

    /**
     * True once the key is stored, even if the stored value equals the default.
     */
    public boolean hasValue() {
        return prefs.contains(key);
    }

    public void setValue(String value) {
        prefs.edit().putString(key, value).apply();
    }

}
