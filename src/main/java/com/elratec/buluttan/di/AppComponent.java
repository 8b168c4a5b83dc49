/*
 * Application-wide dependency graph contract. Its getters hand out shared app objects:
 * preferences, Firebase database and storage references, the HTTP client, location helpers and
 * analytics. Three inject methods fill fields on the messaging service, the widget config activity
 * and the widget service. BaseActivity passes an instance to the activity injector builder, and
 * DaggerAppComponent implements it.
 */
package com.elratec.buluttan.di;

import android.app.Application;

import com.elratec.buluttan.BuluttanFirebaseMessagingService;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.BaseWidgetService;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import okhttp3.OkHttpClient;

public interface AppComponent {

    UserRepository getPreferenceHelper();

    /**
     * In DaggerAppComponent this returns the unique id read from the stored preference, computed
     * again on each call.
     */
    String getToken();

    UserLocationLoader getUserLocationLoader();

    UserLocationStore getUserLocationStore();

    /**
     * Getter names can differ from what backs them; DaggerAppComponent shows which factory each
     * one uses. This one, for example, comes from CommunityFirstRunPrefFactory.
     */
    BooleanPreference getTimeStore();

    BooleanPreference getFirstRunPref();

    BooleanPreference getLocationRequestDeniedPref();

    BooleanPreference getUserStore();

    BooleanPreference getVersion20Pref();

    DeviceInfoRepository getDeviceInfoRepository();

    Application getApplication();

    com.google.firebase.database.DatabaseReference getArticlesRef();

    com.google.firebase.database.DatabaseReference getObservationsRef();

    com.google.firebase.database.DatabaseReference getPostsRef();

    com.google.firebase.database.DatabaseReference getMessagesRef();

    com.google.firebase.database.DatabaseReference getForecastsRef();

    com.google.firebase.database.DatabaseReference getDevicesRef();

    com.google.firebase.database.DatabaseReference getArticleStatsRef();

    com.google.firebase.database.DatabaseReference getEventsRef();

    com.google.firebase.database.DatabaseReference getEventReportsRef();

    FirebaseAnalytics getAnalytics();

    com.google.firebase.storage.StorageReference getStorage();

    /**
     * There are three injection entry points; each sets fields on an object that already exists
     * instead of returning a new one.
     */
    void injectService(BuluttanFirebaseMessagingService buluttanFirebaseMessagingService);

    void injectBase(BaseWidgetConfigActivity baseWidgetConfigActivity);

    void inject(BaseWidgetService baseWidgetService);

    OkHttpClient getHttpClient();

    pl.charmas.android.reactivelocation.ReactiveLocationProvider getReactiveLocationProvider();

    LocationSearcher getLocationSearcher();

    BooleanPreference persistencePreference();

    BooleanPreference disablePersistencePreference();

}
