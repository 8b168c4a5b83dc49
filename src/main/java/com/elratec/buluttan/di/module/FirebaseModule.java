/*
 * Builds the Firebase handles the app injects: the default database, storage and analytics
 * instances, and references to named database nodes and to one storage folder. The factory classes
 * in this package call these methods with a database or storage they fetched first, so
 * provideDatabase or provideStorage runs before the matching reference method. provideDatabase
 * reads two preferences through the app component reached from the held context and writes one
 * back, so calling it has side effects beyond returning the instance.
 */
package com.elratec.buluttan.di.module;

import android.content.Context;

import com.elratec.buluttan.BuluttanApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public final class FirebaseModule {
    /**
     * Needed both for the analytics instance and to reach the app component that holds the
     * persistence preferences.
     */
    private final Context context;

    public FirebaseModule(Context context) {
        this.context = context;
    }

    DatabaseReference provideLatestBuluttanByLocationRef(FirebaseDatabase database) {
        return database.getReference("latestBuluttanByLocation3");
    }

    DatabaseReference provideLatestArticleStatsRef(FirebaseDatabase database) {
        return database.getReference("latestArticleStats");
    }

    DatabaseReference provideLatestArticlesRef(FirebaseDatabase database) {
        return database.getReference("latestArticles");
    }

    StorageReference provideCrowdSourcePhotosRef(FirebaseStorage storage) {
        return storage.getReference("CrowdSourcePhotos");
    }

    FirebaseAnalytics provideAnalytics() {
        return FirebaseAnalytics.getInstance(context);
    }

    FirebaseStorage provideStorage() {
        return FirebaseStorage.getInstance();
    }

    FirebaseDatabase provideDatabase() {
        Boolean persistence = BuluttanApp.from(context).getAppComponent().persistencePreference().getValue();
        Boolean enabled = BuluttanApp.from(context).getAppComponent().disablePersistencePreference().getValue();

        // Firebase accepts setPersistenceEnabled only before the instance is first used, so this
        // setup has to come before any getReference call on it.
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // Persistence is turned off only when it is not forced on and a one-time disable was requested
        if (!persistence && enabled) {
            // For example, persistence false with the disable request true reaches this branch,
            // while persistence true, or both false, falls to the else and keeps persistence on.
            database.setPersistenceEnabled(false);
        }
        else {
            database.setPersistenceEnabled(true);
        }

        // The one-time disable request is cleared after use
        BuluttanApp.from(context).getAppComponent().disablePersistencePreference().setValue(false);

        return database;
    }

    DatabaseReference provideLatestMessagesByLocationRef(FirebaseDatabase database) {
        return database.getReference("latestMessagesByLocation");
    }

    DatabaseReference provideUsersRef(FirebaseDatabase database) {
        return database.getReference("users");
    }

    DatabaseReference provideLatestObservationsByLocationRef(FirebaseDatabase database) {
        return database.getReference("latestObservationsByLocation2");
    }

    DatabaseReference provideDevicesRef(FirebaseDatabase database) {
        return database.getReference("devices");
    }

    DatabaseReference provideWeatherEventReportsRef(FirebaseDatabase database) {
        return database.getReference("weatherEventReports");
    }

    DatabaseReference provideWeatherEventsRef(FirebaseDatabase database) {
        return database.getReference("weatherEvents");
    }
}
