/*
 * Assigns the given ViewModelFactory to the activity's viewModelFactory field; nothing else is
 * injected.
 */
package com.elratec.buluttan.weather;

import com.elratec.buluttan.viewmodel.ViewModelFactory;

public final class WeatherActivityInjector {
    public static void injectDependency(WeatherActivity activity, ViewModelFactory factory) {
        activity.viewModelFactory = factory;
    }
}
