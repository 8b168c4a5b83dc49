/*
 * Builds the app's object graph from three modules and serves it through AppComponent. initialize
 * wires every provider once, in dependency order, and wraps nearly all of them in DoubleCheck, so
 * each object is created on its first get() and the same instance is returned afterwards. Getters
 * simply call get() on the matching provider. The three inject methods push provider results into
 * fields of existing objects through static helper classes. Instances come only from
 * Builder.build, which requires the application and Firebase modules and defaults the network
 * module.
 */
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
import com.elratec.buluttan.di.module.DisablePersistencePrefFactory;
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
import com.elratec.buluttan.di.module.PersistencePrefFactory;
import com.elratec.buluttan.di.module.Version230PrefFactory;
import com.elratec.buluttan.di.module.PreferencesFactory;
import com.elratec.buluttan.di.module.UniqueIdPrefFactory;
import com.elratec.buluttan.di.module.ResourceUtilsFactory;
import com.elratec.buluttan.di.module.ResourcesFactory;
import com.elratec.buluttan.di.module.RetrofitFactory;
import com.elratec.buluttan.di.module.UsersRefFactory;
import com.elratec.buluttan.di.module.StorageFactory;
import com.elratec.buluttan.di.module.UserLocationStoreFactory;
import com.elratec.buluttan.di.module.UniqueIdFactory;
import com.elratec.buluttan.di.module.Version20PrefFactory;
import com.elratec.buluttan.di.module.WeatherEventReportsRefFactory;
import com.elratec.buluttan.di.module.WeatherEventsRefFactory;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.BaseWidgetService;
import com.elratec.buluttan.homewidget.common.WidgetDatabaseRefs;
import com.elratec.buluttan.homewidget.common.WidgetRepositoryInjector;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.UserRepositoryFactory;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.DeviceInfoRepositoryFactory;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.LocationSearcherFactory;
import com.elratec.buluttan.utils.StringPreference;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are filled once in initialize and never reassigned. Their declaration order
   * means nothing; only the assignment order in initialize matters.
   */
  private javax.inject.Provider<UserLocationStore> userLocationStoreProvider;
  
  private javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
  
  private javax.inject.Provider<Resources> resourcesProvider;
  
  private javax.inject.Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> reactiveLocationProviderProvider;
  
  private javax.inject.Provider<UserLocationLoader> userLocationLoaderProvider;
  
  private javax.inject.Provider<BooleanPreference> version20PrefProvider;
  
  private javax.inject.Provider<BooleanPreference> persistencePrefProvider;
  
  private javax.inject.Provider<BooleanPreference> disablePersistencePrefProvider;
  
  private javax.inject.Provider<BooleanPreference> timeStoreProvider;
  
  private javax.inject.Provider<BooleanPreference> locationRequestDeniedPrefProvider;
  
  private javax.inject.Provider<BooleanPreference> firstRunPrefProvider;
  
  private javax.inject.Provider<BooleanPreference> userStoreProvider;
  
  private javax.inject.Provider<LocationSearcher> locationSearcherProvider;
  
  private javax.inject.Provider<Application> applicationProvider;
  
  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  
  private javax.inject.Provider<Retrofit> retrofitProvider;
  
  /**
   * Named for a preference helper, but holds the UserRepository.
   */
  private javax.inject.Provider<UserRepository> preferenceHelperProvider;
  
  private javax.inject.Provider<StringPreference> uniqueIdPrefProvider;
  
  private javax.inject.Provider<String> uniqueIdProvider;
  
  private javax.inject.Provider<FirebaseAnalytics> analyticsProvider;
  
  /**
   * Despite the name, this holds the FirebaseStorage instance. storageProvider derives from it the
   * StorageReference that getStorage returns.
   */
  private javax.inject.Provider<com.google.firebase.storage.FirebaseStorage> storageReferenceProvider;
  
  private javax.inject.Provider<com.google.firebase.storage.StorageReference> storageProvider;
  
  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> postsRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> forecastsRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> observationsRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> messagesRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> articlesRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> articleStatsRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> eventsRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> eventReportsRefProvider;
  
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> devicesRefProvider;
  
  /**
   * One FirebaseDatabase provider feeds all nine DatabaseReference providers, so they share a
   * single database instance.
   */
  private javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseDatabaseProvider;
  
  private javax.inject.Provider<OkHttpClient> clientProvider;
  
  private javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
  
  /**
   * Order matters here: a provider passed as an argument must already be assigned, or null is
   * handed to its factory. For example, clientProvider needs loggingInterceptorProvider, and
   * retrofitProvider needs both gsonProvider and clientProvider. DoubleCheck.provider does not
   * call the wrapped factory at this point. Each object is built on the first get(), and
   * DoubleCheck's locking makes later and concurrent calls return that same object.
   */
  private void initialize(final AppModule applicationModuleParam, final NetworkModule networkModuleParam, final FirebaseModule firebaseModuleParam) {
    // Application and Resources come from AppModule; Resources later feeds the user location
    // loader.
    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationFactory.create(applicationModuleParam));
    this.resourcesProvider = dagger.internal.DoubleCheck.provider(ResourcesFactory.create(applicationModuleParam));
    // This single Gson is shared by Retrofit and the user location loader.
    this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create(networkModuleParam));
    // The logging interceptor is consumed only by the HTTP client factory.
    this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(LoggingInterceptorFactory.create(networkModuleParam));
    this.clientProvider = dagger.internal.DoubleCheck.provider(HttpClientFactory.create(networkModuleParam, loggingInterceptorProvider));
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, gsonProvider, clientProvider));
    // the API service provider is built but not kept
    dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, retrofitProvider));
    this.firebaseDatabaseProvider = dagger.internal.DoubleCheck.provider(DatabaseFactory.create(firebaseModuleParam));
    // Field names and factories do not match one to one. postsRefProvider comes from
    // UsersRefFactory, forecastsRefProvider from LatestBuluttanByLocationRefFactory, and
    // observationsRefProvider from DatabaseReferenceFactory. Go by the factory when tracing which
    // reference a getter returns.
    this.postsRefProvider = dagger.internal.DoubleCheck.provider(UsersRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.forecastsRefProvider = dagger.internal.DoubleCheck.provider(LatestBuluttanByLocationRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.observationsRefProvider = dagger.internal.DoubleCheck.provider(DatabaseReferenceFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.messagesRefProvider = dagger.internal.DoubleCheck.provider(LatestMessagesByLocationRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.articlesRefProvider = dagger.internal.DoubleCheck.provider(LatestArticlesRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.articleStatsRefProvider = dagger.internal.DoubleCheck.provider(LatestArticleStatsRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.eventsRefProvider = dagger.internal.DoubleCheck.provider(WeatherEventsRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.eventReportsRefProvider = dagger.internal.DoubleCheck.provider(WeatherEventReportsRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    this.devicesRefProvider = dagger.internal.DoubleCheck.provider(DevicesRefFactory.create(firebaseModuleParam, firebaseDatabaseProvider));
    // In the storage chain, the FirebaseStorage from StorageFactory is the input to
    // CrowdSourcePhotosRefFactory, whose StorageReference is what getStorage hands out.
    this.storageReferenceProvider = dagger.internal.DoubleCheck.provider(StorageFactory.create(firebaseModuleParam));
    this.storageProvider = dagger.internal.DoubleCheck.provider(CrowdSourcePhotosRefFactory.create(firebaseModuleParam, storageReferenceProvider));
    this.analyticsProvider = dagger.internal.DoubleCheck.provider(FirebaseAnalyticsFactory.create(firebaseModuleParam));
    // The UserRepository is built on postsRefProvider, so it wraps the same DatabaseReference that
    // getPostsRef returns.
    this.preferenceHelperProvider = dagger.internal.DoubleCheck.provider(UserRepositoryFactory.create(postsRefProvider));
    // A single SharedPreferences provider backs the unique id preference and all seven
    // BooleanPreference providers below.
    this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(PreferencesFactory.create(applicationModuleParam));
    // The unique id StringPreference is built from the shared SharedPreferences. Both
    // uniqueIdProvider and getToken start from this one object.
    this.uniqueIdPrefProvider = dagger.internal.DoubleCheck.provider(UniqueIdPrefFactory.create(sharedPreferencesProvider));
    // Unlike every other provider here, this one is not passed through DoubleCheck.provider. Only
    // deviceInfoRepositoryProvider uses it. getToken does not.
    this.uniqueIdProvider = UniqueIdFactory.create(uniqueIdPrefProvider);
    // Needs both devicesRefProvider and uniqueIdProvider, so it must follow both.
    this.deviceInfoRepositoryProvider = dagger.internal.DoubleCheck.provider(DeviceInfoRepositoryFactory.create(devicesRefProvider, uniqueIdProvider));
    // UserLocationStore comes from the application module alone. locationSearcherProvider wraps
    // it, so the searcher and getUserLocationStore see one store.
    this.userLocationStoreProvider = dagger.internal.DoubleCheck.provider(UserLocationStoreFactory.create(applicationModuleParam));
    this.locationSearcherProvider = dagger.internal.DoubleCheck.provider(LocationSearcherFactory.create(userLocationStoreProvider));
    // Although typed UserLocationLoader, this comes from ResourceUtilsFactory and uses app
    // resources plus the shared Gson.
    this.userLocationLoaderProvider = dagger.internal.DoubleCheck.provider(ResourceUtilsFactory.create(applicationModuleParam, resourcesProvider, gsonProvider));
    // The ReactiveLocationProvider is built by ClientFactory from the shared Application instance.
    this.reactiveLocationProviderProvider = dagger.internal.DoubleCheck.provider(ClientFactory.create(applicationModuleParam, applicationProvider));
    this.locationRequestDeniedPrefProvider = dagger.internal.DoubleCheck.provider(LocationRequestDeniedPrefFactory.create(sharedPreferencesProvider));
    this.firstRunPrefProvider = dagger.internal.DoubleCheck.provider(FirstRunPrefFactory.create(sharedPreferencesProvider));
    // Two preferences are named for one thing and built by another: userStoreProvider uses
    // Version230PrefFactory, and timeStoreProvider uses CommunityFirstRunPrefFactory.
    this.userStoreProvider = dagger.internal.DoubleCheck.provider(Version230PrefFactory.create(sharedPreferencesProvider));
    this.timeStoreProvider = dagger.internal.DoubleCheck.provider(CommunityFirstRunPrefFactory.create(sharedPreferencesProvider));
    this.version20PrefProvider = dagger.internal.DoubleCheck.provider(Version20PrefFactory.create(sharedPreferencesProvider));
    // The persistence and disable-persistence flags are two separate preferences; nothing in this
    // component ties their values together.
    this.persistencePrefProvider = dagger.internal.DoubleCheck.provider(PersistencePrefFactory.create(sharedPreferencesProvider));
    this.disablePersistencePrefProvider = dagger.internal.DoubleCheck.provider(DisablePersistencePrefFactory.create(sharedPreferencesProvider));
  }
  
  @Override
  public UserRepository getPreferenceHelper() {
    // Returns the same UserRepository object on every call because of DoubleCheck; the widget
    // config activity receives this same instance.
    return preferenceHelperProvider.get();
  }
  
  @Override
  public String getToken() {
    // Calls UniqueIdFactory.proxyUniqueId on the token preference each time, rather than going
    // through uniqueIdProvider.
    return UniqueIdFactory.proxyUniqueId(uniqueIdPrefProvider.get());
  }
  
  @Override
  public UserLocationLoader getUserLocationLoader() {
    return userLocationLoaderProvider.get();
  }
  
  @Override
  public UserLocationStore getUserLocationStore() {
    return userLocationStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getTimeStore() {
    // Returns the preference built by CommunityFirstRunPrefFactory.
    return timeStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getFirstRunPref() {
    return firstRunPrefProvider.get();
  }
  
  @Override
  public BooleanPreference getLocationRequestDeniedPref() {
    return locationRequestDeniedPrefProvider.get();
  }
  
  @Override
  public BooleanPreference getUserStore() {
    // Returns the preference built by Version230PrefFactory.
    return userStoreProvider.get();
  }
  
  @Override
  public BooleanPreference getVersion20Pref() {
    return version20PrefProvider.get();
  }
  
  @Override
  public BooleanPreference persistencePreference() {
    return persistencePrefProvider.get();
  }
  
  @Override
  public BooleanPreference disablePersistencePreference() {
    return disablePersistencePrefProvider.get();
  }
  
  @Override
  public DeviceInfoRepository getDeviceInfoRepository() {
    // The repository is created once, on the first call here or in injectService, and both paths
    // get that one object.
    return deviceInfoRepositoryProvider.get();
  }
  
  @Override
  public Application getApplication() {
    // The same Application object the ReactiveLocationProvider was built from.
    return applicationProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getArticlesRef() {
    return articlesRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getObservationsRef() {
    // The same reference the widget service receives as its observation ref.
    return observationsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getPostsRef() {
    return postsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getMessagesRef() {
    // Shared with the widget service as its message ref.
    return messagesRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getForecastsRef() {
    // Shared with the widget service as its forecast ref; built by
    // LatestBuluttanByLocationRefFactory.
    return forecastsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getDevicesRef() {
    return devicesRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getArticleStatsRef() {
    return articleStatsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getEventsRef() {
    return eventsRefProvider.get();
  }
  
  @Override
  public com.google.firebase.database.DatabaseReference getEventReportsRef() {
    return eventReportsRefProvider.get();
  }
  
  @Override
  public FirebaseAnalytics getAnalytics() {
    // Analytics is created on the first call and reused after that.
    return analyticsProvider.get();
  }
  
  @Override
  public com.google.firebase.storage.StorageReference getStorage() {
    // Returns the StorageReference, not the FirebaseStorage held in storageReferenceProvider.
    return storageProvider.get();
  }
  
  /**
   * Hands the messaging service its DeviceInfoRepository through MessagingServiceInjector. If
   * nothing has asked for the repository before, this call is what creates it.
   */
  private BuluttanFirebaseMessagingService injectBuluttanFirebaseMessagingService(BuluttanFirebaseMessagingService instance) {
    // The messaging service receives the same DeviceInfoRepository provider that getDeviceInfoRepository
    // uses.
    MessagingServiceInjector.setTokenUpdater(instance, deviceInfoRepositoryProvider.get());
    return instance;
  }
  
  @Override
  public void injectService(BuluttanFirebaseMessagingService buluttanFirebaseMessagingService) {
    // Returns nothing; the caller's own service instance is changed in place.
    injectBuluttanFirebaseMessagingService(buluttanFirebaseMessagingService);
  }
  
  /**
   * Gives the widget config activity the shared UserRepository through WidgetRepositoryInjector.
   */
  private BaseWidgetConfigActivity injectBaseWidgetConfigActivity(BaseWidgetConfigActivity instance) {
    WidgetRepositoryInjector.inject(instance, preferenceHelperProvider.get());
    return instance;
  }
  
  @Override
  public void injectBase(BaseWidgetConfigActivity baseWidgetConfigActivity) {
    // Entry point for widget config activities; it fills only the UserRepository field.
    injectBaseWidgetConfigActivity(baseWidgetConfigActivity);
  }
  
  /**
   * Sets the three widget references in turn: messages, observations, forecasts. Each get()
   * returns the component's single instance, so every widget service injected by this component
   * shares them.
   */
  private BaseWidgetService injectBaseWidgetService(BaseWidgetService instance) {
    WidgetDatabaseRefs.setMessageRef(instance, messagesRefProvider.get());
    WidgetDatabaseRefs.setObservationRef(instance, observationsRefProvider.get());
    WidgetDatabaseRefs.setForecastRef(instance, forecastsRefProvider.get());
    return instance;
  }
  
  @Override
  public void inject(BaseWidgetService baseWidgetService) {
    // Entry point for widget services; injectBaseWidgetService sets the three fields.
    injectBaseWidgetService(baseWidgetService);
  }
  
  @Override
  public OkHttpClient getHttpClient() {
    // The same OkHttpClient that Retrofit was built with, since both use clientProvider.
    return clientProvider.get();
  }
  
  @Override
  public pl.charmas.android.reactivelocation.ReactiveLocationProvider getReactiveLocationProvider() {
    return reactiveLocationProviderProvider.get();
  }
  
  @Override
  public LocationSearcher getLocationSearcher() {
    // Wraps the same UserLocationStore that getUserLocationStore returns.
    return locationSearcherProvider.get();
  }
  
  /**
   * Private, so instances come only through Builder.build, which has already checked the modules.
   */
  private DaggerAppComponent(AppModule applicationModuleParam, NetworkModule networkModuleParam, FirebaseModule firebaseModuleParam) {
    initialize(applicationModuleParam, networkModuleParam, firebaseModuleParam);
  }
  
  public static Builder builder() {
    // Each call returns a fresh Builder with no modules set.
    return new Builder();
  }
  
  /**
   * Collects the three modules; the Firebase module is kept in a field named storageModule.
   */
  public static final class Builder {
    private AppModule applicationModule;
    
    private NetworkModule networkModule;
    
    private FirebaseModule storageModule;
    
    private Builder() {
    }
    
    public Builder applicationModule(AppModule applicationModule) {
      // Each setter passes its argument to Preconditions.checkNotNull before storing it. Calling a setter again
      // replaces the earlier module.
      dagger.internal.Preconditions.checkNotNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }
    
    /**
     * Optional: build supplies a new NetworkModule if this is never called.
     */
    public Builder networkModule(NetworkModule networkModule) {
      dagger.internal.Preconditions.checkNotNull(networkModule);
      this.networkModule = networkModule;
      return this;
    }
    
    /**
     * Required: build fails if this Firebase module was never set.
     */
    public Builder storageModule(FirebaseModule storageModule) {
      dagger.internal.Preconditions.checkNotNull(storageModule);
      this.storageModule = storageModule;
      return this;
    }
    
    /**
     * applicationModule and storageModule have no fallback and are passed to Preconditions.checkBuilderRequirement. Only
     * networkModule gets a default instance when it was never set.
     */
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming AppModule when the module is
      // null.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationModule, AppModule.class);
      if (networkModule == null) {
        // Stored back into the builder, so a second build() reuses this same default module.
        this.networkModule = new NetworkModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(storageModule, FirebaseModule.class);
      // Each build() creates a new component with its own providers, so these single instances are
      // per component, not global.
      return new DaggerAppComponent(applicationModule, networkModule, storageModule);
    }
  }
}
