/*
 * Returns the first constant whose name matches ignoring case, or defaultValue when none match,
 * including for a null name.
 */
package com.elratec.buluttan.utils;

public final class EnumLookup {

    public static <T extends Enum> T findEnumIgnoreCase(T[] array, String name, T defaultValue) {
        for (T val : array) {
            if (val.name().equalsIgnoreCase(name)) {
                return val;
            }
        }
        return defaultValue;
    }

}
