/*
 * Builds the presenters for one screen from dependencies that the injection factories pass in.
 * Factories such as AboutFactory and CommunityFactory call these package-private methods and
 * null-check what they return. Each method constructs a new object on every call, and the module
 * keeps no reference to anything it builds. Arguments are forwarded in the same order to each
 * presenter's constructor, so a parameter added or reordered here must change in the calling
 * factory too.
 */
package com.elratec.buluttan.di.module;

import android.app.Activity;

import com.elratec.buluttan.about.AboutPresenter;
import com.elratec.buluttan.community.ShareWeatherEventPresenter;
import com.elratec.buluttan.picklocation.PickLocationPresenter;
import com.elratec.buluttan.requestlocation.RequestLocationPresenter;
import com.elratec.buluttan.settings.SettingsPresenter;
import com.elratec.buluttan.splash.SplashPresenter;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Builds presenters for one activity; only createRxPermissions uses the held activity, while
 * every other method takes all it needs as arguments.
 */
public final class ActivityModule {

    /**
     * Final, so it is the same activity for the module's whole lifetime.
     */
    private final Activity activity;

    /**
     * Stores the activity without checking it for null.
     */
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reached from AboutFactory.provideAboutModel, which supplies the String from its
     * stringProvider; the value goes to the presenter unchanged.
     */
    AboutPresenter createAboutModel(String userId) {
        return new AboutPresenter(userId);
    }

    /**
     * Passes its four arguments straight through in the same order; the analytics instance is
     * handed over, not created here.
     */
    SettingsPresenter createSettings(UserRepository data,
                                     DeviceInfoRepository deviceInfoRepository,
                                     LocationSearcher locationSearcher,
                                     FirebaseAnalytics mFirebaseAnalytics) {
        return new SettingsPresenter(data,
                                     deviceInfoRepository,
                                     locationSearcher,
                                     mFirebaseAnalytics);
    }

    /**
     * Called by CommunityFactory.provideCommunity. The two DatabaseReference parameters have the
     * same type, so only their position tells them apart: the first comes from that factory's
     * databaseProvider and the second from secondDatabaseProvider, and swapping them would still
     * compile. firstRunPref is whichever BooleanPreference the caller's preference provider
     * supplies.
     */
    ShareWeatherEventPresenter createCommunity(UserRepository data,
                                               com.google.firebase.database.DatabaseReference databaseReference,
                                               com.google.firebase.database.DatabaseReference databaseReference2,
                                               com.google.firebase.storage.StorageReference storage, pl.charmas.android.reactivelocation.ReactiveLocationProvider client,
                                               LocationSearcher locationSearcher,
                                               BooleanPreference firstRunPref) {
        return new ShareWeatherEventPresenter(data,
                                              databaseReference,
                                              databaseReference2,
                                              storage,
                                              client,
                                              locationSearcher,
                                              firstRunPref);
    }

    /**
     * client is the reactive location provider, while the RxPermissions argument arrives under the
     * name locationProvider; an RxPermissions for this activity can come from createRxPermissions.
     */
    RequestLocationPresenter createRequestLocation(UserRepository data,
                                                   LocationSearcher locationSearcher,
                                                   pl.charmas.android.reactivelocation.ReactiveLocationProvider client,
                                                   com.tbruyelle.rxpermissions.RxPermissions locationProvider,
                                                   BooleanPreference locationRequestDenied,
                                                   FirebaseAnalytics mFirebaseAnalytics) {
        return new RequestLocationPresenter(data,
                                            locationSearcher,
                                            client,
                                            locationProvider,
                                            locationRequestDenied,
                                            mFirebaseAnalytics);
    }

    /**
     * Takes nine arguments and passes them by position; firstRunPref and setLocationOnStart share
     * the BooleanPreference type, so only their order separates them.
     */
    SplashPresenter createSplash(UserRepository data,
                                 DeviceInfoRepository deviceInfoRepository,
                                 LocationSearcher locationSearcher,
                                 pl.charmas.android.reactivelocation.ReactiveLocationProvider client,
                                 UserLocationLoader UserLocationLoader,
                                 UserLocationStore UserLocationStore,
                                 String uniqueId,
                                 BooleanPreference firstRunPref,
                                 BooleanPreference setLocationOnStart) {
        return new SplashPresenter(data, deviceInfoRepository, locationSearcher,
                                   client, UserLocationLoader, UserLocationStore,
                                   uniqueId, firstRunPref, setLocationOnStart);
    }

    /**
     * Needs only the user repository and the location searcher, unlike the other presenters.
     */
    PickLocationPresenter createPickLocation(UserRepository data, LocationSearcher locationSearcher) {
        return new PickLocationPresenter(data, locationSearcher);
    }

    /**
     * Returns a new RxPermissions on every call, so two callers never share one instance.
     */
    com.tbruyelle.rxpermissions.RxPermissions createRxPermissions() {
        return new com.tbruyelle.rxpermissions.RxPermissions(activity);
    }
}
