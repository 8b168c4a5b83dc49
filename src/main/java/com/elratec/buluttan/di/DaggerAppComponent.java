package com.elratec.buluttan.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.elratec.buluttan.BuluttanFirebaseMessagingService;
import com.elratec.buluttan.MessagingServiceInjector;
import com.elratec.buluttan.di.module.ApiServiceFactory;
import com.elratec.buluttan.di.module.ApplicationFactory;
import com.elratec.buluttan.di.module.AppModule;
import com.elratec.buluttan.di.module.ClientFactory;
import com.elratec.buluttan.di.module.CommunityFirstRunPrefFactory;
import com.elratec.buluttan.di.module.CrowdSourcePhotosRefFactory;
import com.elratec.buluttan.di.module.DatabaseFactory;
import com.elratec.buluttan.di.module.DatabaseReferenceFactory;
import com.elratec.buluttan.di.module.DevicesRefFactory;
import com.elratec.buluttan.di.module.FirebaseAnalyticsFactory;
import com.elratec.buluttan.di.module.FirebaseModule;
import com.elratec.buluttan.di.module.FirstRunPrefFactory;
import com.elratec.buluttan.di.module.GsonFactory;
import com.elratec.buluttan.di.module.HttpClientFactory;
import com.elratec.buluttan.di.module.LatestArticleStatsRefFactory;
import com.elratec.buluttan.di.module.LatestArticlesRefFactory;
import com.elratec.buluttan.di.module.LatestBuluttanByLocationRefFactory;
import com.elratec.buluttan.di.module.LatestMessagesByLocationRefFactory;
import com.elratec.buluttan.di.module.LocationRequestDeniedPrefFactory;
import com.elratec.buluttan.di.module.LoggingInterceptorFactory;
import com.elratec.buluttan.di.module.NetworkModule;
import com.elratec.buluttan.di.module.PreferencesCacheFactory;
import com.elratec.buluttan.di.module.PreferencesFactory;
import com.elratec.buluttan.di.module.PreferencesStoreFactory;
import com.elratec.buluttan.di.module.ResourceUtilsFactory;
import com.elratec.buluttan.di.module.ResourcesFactory;
import com.elratec.buluttan.di.module.RetrofitFactory;
import com.elratec.buluttan.di.module.SecondaryDatabaseFactory;
import com.elratec.buluttan.di.module.StorageFactory;
import com.elratec.buluttan.di.module.UtilsFactory;
import com.elratec.buluttan.di.module.UtilsStringFactory;
import com.elratec.buluttan.di.module.Version20PrefFactory;
import com.elratec.buluttan.di.module.WeatherEventReportsRefFactory;
import com.elratec.buluttan.di.module.WeatherEventsRefFactory;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.BaseWidgetService;
import com.elratec.buluttan.homewidget.common.WidgetDatabaseRefs;
import com.elratec.buluttan.homewidget.common.WidgetRepositoryInjector;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.DatabaseRepositoryFactory;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.LocationRepositoryFactory;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.LocationSearcherFactory;
import com.elratec.buluttan.utils.StringPreference;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import l.x;

import p.l_2;

/**
 * Concrete AppComponent. It can only be created through Builder, and initialize runs exactly once,
 * from the private constructor.
 */
public final class DaggerAppComponent implements AppComponent {
  private k.a.a<UserLocationStore> userLocationStoreProvider;
  
  private k.a.a<DeviceInfoRepository> syncManagerProvider;
  
  private k.a.a<Resources> resourcesProvider;
  
  private k.a.a<o.a.a.a.a> requestQueueProvider;
  
  private k.a.a<UserLocationLoader> userLocationLoaderProvider;
  
  private k.a.a<BooleanPreference> cacheStoreProvider;
  
  private k.a.a<BooleanPreference> timeStoreProvider;
  
  private k.a.a<BooleanPreference> localStoreProvider;
  
  private k.a.a<BooleanPreference> remoteStoreProvider;
  
  private k.a.a<BooleanPreference> userStoreProvider;
  
  private k.a.a<LocationSearcher> settingsProvider;
  
  private k.a.a<Application> applicationProvider;
  
  private k.a.a<com.google.gson.f_2> gsonProvider;
  
  private k.a.a<l_2> retrofitProvider;
  
  private k.a.a<UserRepository> preferenceHelperProvider;
  
  private k.a.a<StringPreference> tokenPreferenceProvider;
  
  private k.a.a<String> utilsStringProvider;
  
  private k.a.a<FirebaseAnalytics> analyticsProvider;
  
  private k.a.a<com.google.firebase.storage.c> storageReferenceProvider;
  
  private k.a.a<com.google.firebase.storage.i_2> storageProvider;
  
  private k.a.a<SharedPreferences> sharedPreferencesProvider;
  
  private k.a.a<com.google.firebase.database.c> postsRefProvider;
  
  private k.a.a<com.google.firebase.database.c> messagesRefProvider;
  
  private k.a.a<com.google.firebase.database.c> usersIndexRefProvider;
  
  private k.a.a<com.google.firebase.database.c> commentsRefProvider;
  
  private k.a.a<com.google.firebase.database.c> usersRefProvider;
  
  private k.a.a<com.google.firebase.database.c> blocksRefProvider;
  
  private k.a.a<com.google.firebase.database.c> rootDatabaseProvider;
  
  private k.a.a<com.google.firebase.database.c> favoritesRefProvider;
  
  private k.a.a<com.google.firebase.database.c> chatsRefProvider;
  
  private k.a.a<com.google.firebase.database.f_2> firebaseDatabaseProvider;
  
  private k.a.a<x> clientProvider;
  
  private k.a.a<l.h0.a> loggingInterceptorProvider;
  
  /**
   * Order matters here. Each factory receives the value a provider field holds at the moment of
   * the call, so a field read before it is assigned is passed as null. For example, clientProvider
   * needs loggingInterceptorProvider, assigned just above it, and retrofitProvider needs both
   * gsonProvider and clientProvider.
   */
  private void initialize(final AppModule applicationModuleParam, final NetworkModule networkModuleParam, final FirebaseModule firebaseModuleParam) {
    this.applicationProvider = h.a.b.a(ApplicationFactory.create(applicationModuleParam));
    this.resourcesProvider = h.a.b.a(ResourcesFactory.create(applicationModuleParam));
    this.gsonProvider = h.a.b.a(GsonFactory.create(networkModuleParam));
    this.loggingInterceptorProvider = h.a.b.a(LoggingInterceptorFactory.create(networkModuleParam));
    this.clientProvider = h.a.b.a(HttpClientFactory.create(networkModuleParam, loggingInterceptorProvider));
    this.retrofitProvider = h.a.b.a(RetrofitFactory.create(networkModuleParam, gsonProvider, clientProvider));
    // the API service provider is built but not kept
    h.a.b.a(ApiServiceFactory.create(networkModuleParam, retrofitProvider));
    // Every database reference provider below is built from firebaseDatabaseProvider, so this
    // assignment must stay ahead of them.
    this.firebaseDatabaseProvider = h.a.b.a(DatabaseFactory.create(firebaseModuleParam));
    // Fields are named after the getters they serve, not after the factories that build them. This
    // pairing alone decides which reference each getter and injector receives.
    this.postsRefProvider = h.a.b.a(SecondaryDatabaseFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.messagesRefProvider = h.a.b.a(LatestBuluttanByLocationRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.usersIndexRefProvider = h.a.b.a(DatabaseReferenceFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.commentsRefProvider = h.a.b.a(LatestMessagesByLocationRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.usersRefProvider = h.a.b.a(LatestArticlesRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.blocksRefProvider = h.a.b.a(LatestArticleStatsRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.rootDatabaseProvider = h.a.b.a(WeatherEventsRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.favoritesRefProvider = h.a.b.a(WeatherEventReportsRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.chatsRefProvider = h.a.b.a(DevicesRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.storageReferenceProvider = h.a.b.a(StorageFactory.create(firebaseModuleParam));
    // getStorage returns this provider, which is derived from storageReferenceProvider.
    // storageReferenceProvider itself is not exposed.
    this.storageProvider = h.a.b.a(CrowdSourcePhotosRefFactory.create(firebaseModuleParam, storageReferenceProvider));
    this.analyticsProvider = h.a.b.a(FirebaseAnalyticsFactory.create(firebaseModuleParam));
    // Depends on postsRefProvider, so it must stay after it.
    this.preferenceHelperProvider = h.a.b.a(DatabaseRepositoryFactory.create(postsRefProvider));
    this.sharedPreferencesProvider = h.a.b.a(PreferencesFactory.create(applicationModuleParam));
    this.tokenPreferenceProvider = h.a.b.a(PreferencesStoreFactory.create(sharedPreferencesProvider));
    // Unlike every other provider here, this one is not passed through h.a.b.a. Only
    // syncManagerProvider uses it. getToken does not.
    this.utilsStringProvider = UtilsStringFactory.create(tokenPreferenceProvider);
    // Needs both chatsRefProvider and utilsStringProvider, so it must follow both.
    this.syncManagerProvider = h.a.b.a(LocationRepositoryFactory.create(chatsRefProvider, utilsStringProvider));
    this.userLocationStoreProvider = h.a.b.a(UtilsFactory.create(applicationModuleParam));
    // Depends on userLocationStoreProvider, assigned on the line above.
    this.settingsProvider = h.a.b.a(LocationSearcherFactory.create(userLocationStoreProvider));
    // Shares resourcesProvider and gsonProvider with the network and resource wiring above, so
    // both must already be set.
    this.userLocationLoaderProvider = h.a.b.a(ResourceUtilsFactory.create(applicationModuleParam, resourcesProvider, gsonProvider));
    this.requestQueueProvider = h.a.b.a(ClientFactory.create(applicationModuleParam, applicationProvider));
    // These five preferences all take sharedPreferencesProvider, so they must follow its
    // assignment.
    this.localStoreProvider = h.a.b.a(LocationRequestDeniedPrefFactory.create(sharedPreferencesProvider));
    this.remoteStoreProvider = h.a.b.a(FirstRunPrefFactory.create(sharedPreferencesProvider));
    this.userStoreProvider = h.a.b.a(PreferencesCacheFactory.create(sharedPreferencesProvider));
    this.timeStoreProvider = h.a.b.a(CommunityFirstRunPrefFactory.create(sharedPreferencesProvider));
    this.cacheStoreProvider = h.a.b.a(Version20PrefFactory.create(sharedPreferencesProvider));
  }
  
  @Override
  public UserRepository getPreferenceHelper() {
    // Each getter calls get on its provider at call time. No object is fetched during initialize.
    return preferenceHelperProvider.get();
  }
  
  @Override
  public String getToken() {
    // Calls UtilsStringFactory.proxyString on the token preference each time, rather than going
    // through utilsStringProvider.
    return UtilsStringFactory.proxyString(tokenPreferenceProvider.get());
  }
  
  @Override
  public UserLocationLoader getAuthHelper() {
    return userLocationLoaderProvider.get();
  }
  
  @Override
  public UserLocationStore getConnectivity() {
    return userLocationStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getTimeStore() {
    return timeStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getRemoteStore() {
    return remoteStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getLocalStore() {
    return localStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getUserStore() {
    return userStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getCacheStore() {
    return cacheStoreProvider.get();
  }
  
  @Override
  public DeviceInfoRepository getSyncManager() {
    return syncManagerProvider.get();
  }
  
  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getUsersRef() {
    return usersRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getUsersIndexRef() {
    return usersIndexRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getPostsRef() {
    return postsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getCommentsRef() {
    return commentsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getMessagesRef() {
    return messagesRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getChatsRef() {
    return chatsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getBlocksRef() {
    return blocksRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getRootDatabase() {
    return rootDatabaseProvider.get();
  }
  
  @Override
  public com.google.firebase.database.c getFavoritesRef() {
    return favoritesRefProvider.get();
  }
  
  @Override
  public FirebaseAnalytics getAnalytics() {
    return analyticsProvider.get();
  }
  
  @Override
  public com.google.firebase.storage.i_2 getStorage() {
    return storageProvider.get();
  }
  
  private BuluttanFirebaseMessagingService injectBuluttanFirebaseMessagingService(BuluttanFirebaseMessagingService instance) {
    // The messaging service receives the same DeviceInfoRepository provider that getSyncManager
    // uses.
    MessagingServiceInjector.setTokenUpdater(instance, syncManagerProvider.get());
    return instance;
  }
  
  @Override
  public void injectService(BuluttanFirebaseMessagingService buluttanFirebaseMessagingService) {
    // The helper returns the instance, but the result is discarded. Injection takes effect on the
    // passed object itself.
    injectBuluttanFirebaseMessagingService(buluttanFirebaseMessagingService);
  }
  
  private BaseWidgetConfigActivity injectBaseWidgetConfigActivity(BaseWidgetConfigActivity instance) {
    // The widget config activity receives the repository built on postsRefProvider.
    WidgetRepositoryInjector.setRepository(instance, preferenceHelperProvider.get());
    return instance;
  }
  
  @Override
  public void injectBase(BaseWidgetConfigActivity baseWidgetConfigActivity) {
    injectBaseWidgetConfigActivity(baseWidgetConfigActivity);
  }
  
  private BaseWidgetService injectBaseWidgetService(BaseWidgetService instance) {
    // Each widget field is filled from a different provider. Swapping these changes which
    // reference the widget uses for messages, observations and forecasts.
    WidgetDatabaseRefs.setMessageRef(instance, commentsRefProvider.get());
    WidgetDatabaseRefs.setObservationRef(instance, usersIndexRefProvider.get());
    WidgetDatabaseRefs.setForecastRef(instance, messagesRefProvider.get());
    return instance;
  }
  
  @Override
  public void inject(BaseWidgetService baseWidgetService) {
    injectBaseWidgetService(baseWidgetService);
  }
  
  @Override
  public x getHttpClient() {
    return clientProvider.get();
  }
  
  @Override
  public o.a.a.a.a getRequestQueue() {
    return requestQueueProvider.get();
  }
  
  @Override
  public LocationSearcher getSettings() {
    return settingsProvider.get();
  }
  
  /**
   * Private, so Builder.build is the only way to create a component.
   */
  private DaggerAppComponent(AppModule applicationModuleParam, NetworkModule networkModuleParam, FirebaseModule firebaseModuleParam) {
    initialize(applicationModuleParam, networkModuleParam, firebaseModuleParam);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public static final class Builder {
    private AppModule applicationModule;
    
    private NetworkModule networkModule;
    
    /**
     * This is the FirebaseModule that build passes to initialize as firebaseModuleParam.
     */
    private FirebaseModule storageModule;
    
    private Builder() {
    }
    
    public Builder applicationModule(AppModule applicationModule) {
      // Each setter passes its argument to h.a.d.b before storing it. Calling a setter again
      // replaces the earlier module.
      h.a.d.b(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {
      h.a.d.b(networkModule);
      this.networkModule = networkModule;
      return this;
    }
    
    public Builder storageModule(FirebaseModule storageModule) {
      h.a.d.b(storageModule);
      this.storageModule = storageModule;
      return this;
    }
    
    /**
     * applicationModule and storageModule have no fallback and are passed to h.a.d.a. Only
     * networkModule gets a default instance when it was never set.
     */
    public AppComponent build() {
      h.a.d.a(applicationModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      h.a.d.a(storageModule, FirebaseModule.class);
      return new DaggerAppComponent(applicationModule, networkModule, storageModule);
    }
  }
}
