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

/**
 * What each getter returns is fixed by the wiring in DaggerAppComponent, not by the method name.
 */
public interface AppComponent {

    UserRepository getPreferenceHelper();

    /**
     * Returns a String derived from the stored token preference on every call.
     */
    String getToken();

    UserLocationLoader getAuthHelper();

    UserLocationStore getConnectivity();

    /**
     * The five BooleanPreference getters share one type, so a call to the wrong one still compiles
     * and returns a different preference.
     */
    BooleanPreference getTimeStore();

    BooleanPreference getRemoteStore();

    BooleanPreference getLocalStore();

    BooleanPreference getUserStore();

    BooleanPreference getCacheStore();

    DeviceInfoRepository getSyncManager();

    Application getApplication();

    com.google.firebase.database.DatabaseReference getUsersRef();

    com.google.firebase.database.DatabaseReference getUsersIndexRef();

    com.google.firebase.database.DatabaseReference getPostsRef();

    com.google.firebase.database.DatabaseReference getCommentsRef();

    com.google.firebase.database.DatabaseReference getMessagesRef();

    com.google.firebase.database.DatabaseReference getChatsRef();

    com.google.firebase.database.DatabaseReference getBlocksRef();

    com.google.firebase.database.DatabaseReference getRootDatabase();

    com.google.firebase.database.DatabaseReference getFavoritesRef();

    FirebaseAnalytics getAnalytics();

    com.google.firebase.storage.StorageReference getStorage();

    /**
     * The three inject methods set fields on an existing instance and return nothing.
     */
    void injectService(BuluttanFirebaseMessagingService buluttanFirebaseMessagingService);

    void injectBase(BaseWidgetConfigActivity baseWidgetConfigActivity);

    void inject(BaseWidgetService baseWidgetService);

    OkHttpClient getHttpClient();

    pl.charmas.android.reactivelocation.ReactiveLocationProvider getRequestQueue();

    LocationSearcher getSettings();

    BooleanPreference persistencePreference();

    BooleanPreference disablePersistencePreference();

}
