package com.elratec.buluttan.di;

import com.elratec.buluttan.about.AboutActivity;
import com.elratec.buluttan.community.CommunityActivity;
import com.elratec.buluttan.locations.LocationActivity;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.requestlocation.RequestLocationActivity;
import com.elratec.buluttan.settings.SettingsActivity;
import com.elratec.buluttan.splash.SplashActivity;
import com.elratec.buluttan.weather.WeatherActivity;

/**
 * One overload per activity. Adding an activity means adding an overload here and a matching
 * implementation in DaggerActivityInjector, since the overload is picked by static type.
 */
public interface ActivityInjector {
    void inject(RequestLocationActivity activity);

    void inject(AboutActivity activity);

    void inject(SplashActivity activity);

    void inject(PickLocationActivity activity);

    void inject(WeatherActivity activity);

    void inject(SettingsActivity activity);

    void inject(LocationActivity activity);

    void inject(CommunityActivity activity);
}
