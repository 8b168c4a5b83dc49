/*
 * Wraps one SharedPreferences boolean key with a default. getValue returns the default until a
 * value is stored, and setValue writes asynchronously through apply.
 */
package com.elratec.buluttan.utils;

import android.content.SharedPreferences;

public final class BooleanPreference {

    private final SharedPreferences prefs;
    private final String key;
    private final Boolean defaultValue;

    public BooleanPreference(SharedPreferences prefs, String key, Boolean defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean getValue() {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setValue(boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

}
