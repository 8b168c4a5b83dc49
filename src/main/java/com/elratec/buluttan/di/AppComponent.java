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

import l.x;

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

    com.google.firebase.database.c getUsersRef();

    com.google.firebase.database.c getUsersIndexRef();

    com.google.firebase.database.c getPostsRef();

    com.google.firebase.database.c getCommentsRef();

    com.google.firebase.database.c getMessagesRef();

    com.google.firebase.database.c getChatsRef();

    com.google.firebase.database.c getBlocksRef();

    com.google.firebase.database.c getRootDatabase();

    com.google.firebase.database.c getFavoritesRef();

    FirebaseAnalytics getAnalytics();

    com.google.firebase.storage.i_2 getStorage();

    /**
     * The three inject methods set fields on an existing instance and return nothing.
     */
    void injectService(BuluttanFirebaseMessagingService buluttanFirebaseMessagingService);

    void injectBase(BaseWidgetConfigActivity baseWidgetConfigActivity);

    void inject(BaseWidgetService baseWidgetService);

    x getHttpClient();

    o.a.a.a.a getRequestQueue();

    LocationSearcher getSettings();

}
