/*
 * Sets up app-wide services when the process starts: crash reporting, the Hawk key-value store,
 * Timber logging, the Dagger component and two notification channels, in that order. It also holds
 * a little state for navigation: which screen to start on, plus a pending location id and event
 * type. Other classes reach it through from(context) and then call getAppComponent() to inject
 * themselves.
 */
package com.elratec.buluttan;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.elratec.buluttan.di.AppComponent;
import com.elratec.buluttan.di.DaggerAppComponent;
import com.elratec.buluttan.di.module.AppModule;
import com.elratec.buluttan.di.module.FirebaseModule;
import com.elratec.buluttan.di.module.NetworkModule;
import com.elratec.buluttan.utils.CrashReportingTree;
import com.elratec.buluttan.utils.NotificationHelper;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.NoEncryption;

import io.fabric.sdk.android.Fabric;

public final class BuluttanApp extends Application {

    private AppComponent appComponent;
    /**
     * Starts non-null, so selectTab(0) keeps this value unless a caller has first set it to null
     * through setStartScreen.
     */
    private String startScreen = "default_activity";
    private String pendingLocationId = null;
    private String pendingEventType = null;

    private void initComponent() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // The module gets this Application, while the Firebase module gets the application
        // context.
        builder.applicationModule(new AppModule(this));
        builder.networkModule(new NetworkModule());
        builder.storageModule(new FirebaseModule(getApplicationContext()));
        appComponent = builder.build();
    }

    private void createNotificationChannels() {
        NotificationHelper.createNotificationChannel2(this, "WEATHER_UPDATES", getString(R.string.channel_weather_updates), getString(R.string.channel_weather_updates_description));
        NotificationHelper.createNotificationChannel2(this, "OTHERS", getString(R.string.channel_other), getString(R.string.channel_other_description));
    }

    public static BuluttanApp from(Context context) {
        // Works only because the manifest's application context is this class; any other
        // Application subclass makes this cast throw ClassCastException.
        return (BuluttanApp) context.getApplicationContext();
    }

    public void onReserved(String body) {
    }

    private void initCrashlytics() {
        CrashlyticsCore.Builder configBuilder = new CrashlyticsCore.Builder();
        configBuilder.disabled(false);
        CrashlyticsCore config = configBuilder.build();

        Crashlytics.Builder crashlyticsBuilder = new Crashlytics.Builder();
        crashlyticsBuilder.core(config);

        Fabric.with(this, crashlyticsBuilder.build(),
                new Crashlytics(),
                new Crashlytics());
    }

    private void initKeyValueStore() {
        HawkBuilder config = Hawk.init(this);
        // Hawk stores values without encryption; build() has to finish before any Hawk read or
        // write.
        config.setEncryption(new NoEncryption());
        config.build();
    }

    private void initLogging() {
        // Every Timber log call after this goes through CrashReportingTree.
        timber.log.Timber.plant(new CrashReportingTree());
    }

    // region Getters/Setters

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can be
        // loaded during startup.
        androidx.multidex.MultiDex.install(this);
    }

    public String getStartScreen() {
        return startScreen;
    }

    public String getPendingEventType() {
        return pendingEventType;
    }

    public String getPendingLocationId() {
        return pendingLocationId;
    }

    public void setStartScreen(String screen) {
        startScreen = screen;
    }

    public void setPendingEventType(String eventType) {
        this.pendingEventType = eventType;
    }

    public void setPendingLocationId(String locationId) {
        this.pendingLocationId = locationId;
    }

    // endregion

    // Selects the screen to start with for the given tab
    public void selectTab(int tab) {
        // Tab 0 only fills in a null start screen. Tab 4 sets settings, and every other value sets
        // news feed: for example, selectTab(7) gives "news_feed_activity".
        if (tab == 0) {
            if (startScreen == null) {
                startScreen = "weather_activity";
            }
        } else if (tab == 1) {
            startScreen = "news_feed_activity";
        } else if (tab == 2) {
            startScreen = "news_feed_activity";
        } else if (tab == 3) {
            startScreen = "news_feed_activity";
        } else if (tab == 4) {
            startScreen = "settings_activity";
        } else {
            startScreen = "news_feed_activity";
        }
    }

    // region Application Overrides

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting starts first so later init steps are covered. The component is built
        // before the channels are created, and any injection through getAppComponent() needs
        // initComponent to have run.
        initCrashlytics();
        initKeyValueStore();
        initLogging();
        initComponent();
        createNotificationChannels();
    }

    // endregion

}
