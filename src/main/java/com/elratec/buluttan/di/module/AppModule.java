/*
 * Supplies application-wide objects derived from the BuluttanApp it holds: the app itself, its
 * resources, one SharedPreferences file, and preference wrappers over fixed keys in that file. The
 * static preference methods receive the SharedPreferences as an argument, so factories such as
 * FirstRunPrefFactory call them with no module instance. The instance methods are the ones that
 * need the held app.
 */
package com.elratec.buluttan.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.StringPreference;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;

import java.util.UUID;

public final class AppModule {

    /**
     * The application that every instance method reads; set once by the constructor.
     */
    private final BuluttanApp app;

    public AppModule(BuluttanApp app) {
        this.app = app;
    }

    Application getApp() {
        return app;
    }

    Resources getResources() {
        return app.getResources();
    }

    SharedPreferences getAppPreferences() {
        // Every call opens the same named file in private mode, so every preference wrapper built
        // from it reads and writes one store belonging to this app.
        return app.getSharedPreferences("buluttan", Context.MODE_PRIVATE);
    }

    UserLocationStore createUserLocationStore() {
        return new UserLocationStore();
    }

    /**
     * Reached through ResourceUtilsFactory, which supplies the Resources and Gson; the method name
     * differs from the type it returns.
     */
    UserLocationLoader createResourceUtils(Resources resources, com.google.gson.Gson gson) {
        return new UserLocationLoader(resources, gson);
    }

    static BooleanPreference createFirstRunPref(SharedPreferences preferences) {
        // Passes true as the third argument, as the community and both version keys also do; the
        // location-denied, persistence and disable-persistence keys pass false.
        return new BooleanPreference(preferences, "first_run", true);
    }

    static BooleanPreference createCommunityFirstRunPref(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "community_first_run", true);
    }

    static BooleanPreference createLocationRequestDeniedPref(SharedPreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, "location_request_denied", false);
    }

    static BooleanPreference createVersion20Pref(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "version_2.0", true);
    }

    static BooleanPreference createVersion230Pref(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "version_2.3.0", true);
    }

    // Off by default: the database then keeps its local persistence unless a one-time disable
    // was requested.
    static BooleanPreference createPersistencePref(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "persistence", false);
    }

    // A one-time request to start without local persistence; provideDatabase clears it after use.
    static BooleanPreference createDisablePersistencePref(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "disable_persistence", false);
    }

    // Generates and stores a random id the first time it is requested
    static StringPreference createUniqueId(SharedPreferences preferences) {
        StringPreference stringPreference = new StringPreference(preferences, "unique_id");
        // Only when no value exists is a random version-4 UUID string written, so later calls
        // return the stored id instead of a new one.
        if (!stringPreference.hasValue()) {
            stringPreference.setValue(UUID.randomUUID().toString());
        }

        return stringPreference;
    }

    static String readUniqueId(StringPreference stringPreference) {
        // Returns whatever the preference holds; after createUniqueId has run, this is the stored
        // UUID string.
        return stringPreference.getValue();
    }

    pl.charmas.android.reactivelocation.ReactiveLocationProvider createClient(Application application) {
        // Hands the location provider the application context rather than the Application object,
        // and builds a new provider on every call.
        return new pl.charmas.android.reactivelocation.ReactiveLocationProvider(application.getApplicationContext());
    }

}
