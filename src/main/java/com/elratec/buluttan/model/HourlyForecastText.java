/*
 * Maps each hourly forecast text code to an Android string resource, and from resolves a code
 * string through EnumLookup over a cached values() array with NO_TEXT as the default.
 */
package com.elratec.buluttan.model;

import com.elratec.buluttan.R;
import com.elratec.buluttan.utils.EnumLookup;

import java.io.Serializable;

public enum HourlyForecastText implements Serializable {

    wsl_1(R.string.wsl_1),
    wsl_2(R.string.wsl_2),
    wsl_3(R.string.wsl_3),
    wsl_4(R.string.wsl_4),
    wsl_5(R.string.wsl_5),
    pl_0(R.string.pl_0),
    pl_1(R.string.pl_1),
    pl_2(R.string.pl_2),
    pl_3(R.string.pl_3),
    pl_4(R.string.pl_4),
    pl_5(R.string.pl_5),
    wdc_1(R.string.wdc_1),
    wdc_2(R.string.wdc_2),
    wdc_3(R.string.wdc_3),
    wdc_4(R.string.wdc_4),
    wdc_5(R.string.wdc_5),
    wdc_6(R.string.wdc_6),
    wdc_7(R.string.wdc_7),
    wdc_8(R.string.wdc_8),
    NO_TEXT(R.string.wsl_1);

    /**
     * Cached since values() clones the array on every call.
     */
    private static final HourlyForecastText[] VALUES = values();

    public static HourlyForecastText from(String text) {
        return EnumLookup.findEnumIgnoreCase(VALUES, text, NO_TEXT);
    }

    /**
     * String resource id for the text shown for this code.
     */
    private final int stringRes;

    public int getStringRes() {
        return stringRes;
    }

    HourlyForecastText(int stringRes) {
        this.stringRes = stringRes;
    }

}
