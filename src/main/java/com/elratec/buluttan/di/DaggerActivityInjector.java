/*
 * Gives each activity its presenter, view-model factory or database reference. Builder collects an
 * ActivityModule and an AppComponent, and build() checks both before the constructor runs
 * initialize(). initialize() wraps each AppComponent getter in a small provider and chains those
 * through the factories' create() calls into presenter and view-model providers. Each public
 * inject overload forwards to a private injectX method, which calls get() on the providers it
 * needs and passes the results to that activity's setter helper. Presenters and the weather view
 * model sit in DoubleCheck, the data source and repository in SingleCheck, and everything else is
 * unscoped.
 */
package com.elratec.buluttan.di;

import android.app.Application;

import com.elratec.buluttan.about.AboutActivity;
import com.elratec.buluttan.about.AboutPresenterInjector;
import com.elratec.buluttan.di.module.AboutFactory;
import com.elratec.buluttan.di.module.ActivityModule;
import com.elratec.buluttan.di.module.CommunityFactory;
import com.elratec.buluttan.di.module.PickLocationFactory;
import com.elratec.buluttan.di.module.RequestLocationFactory;
import com.elratec.buluttan.di.module.RxPermissionsFactory;
import com.elratec.buluttan.di.module.SettingsFactory;
import com.elratec.buluttan.di.module.SplashFactory;
import com.elratec.buluttan.community.CommunityActivity;
import com.elratec.buluttan.community.CommunityActivityWiring;
import com.elratec.buluttan.community.ShareWeatherEventPresenter;
import com.elratec.buluttan.community.CommunityEventsViewModel;
import com.elratec.buluttan.community.CommunityEventsViewModelFactory;
import com.elratec.buluttan.locations.LocationActivity;
import com.elratec.buluttan.locations.LocationActivityFieldSetter;
import com.elratec.buluttan.locations.LocationPresenterFactory;
import com.elratec.buluttan.model.repository.FirebaseDataSource;
import com.elratec.buluttan.model.repository.FirebaseDataSource_Factory;
import com.elratec.buluttan.model.repository.FirebaseRepository;
import com.elratec.buluttan.model.repository.FirebaseRepository_Factory;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.picklocation.PickLocationActivityInjector;
import com.elratec.buluttan.requestlocation.RequestLocationActivity;
import com.elratec.buluttan.requestlocation.RequestLocationInjector;
import com.elratec.buluttan.settings.SettingsActivity;
import com.elratec.buluttan.settings.SettingsActivityFieldSetters;
import com.elratec.buluttan.splash.SplashActivity;
import com.elratec.buluttan.splash.SplashActivity_MembersInjector;
import com.elratec.buluttan.utils.UserRepository;
import com.elratec.buluttan.weather.WeatherActivity;
import com.elratec.buluttan.weather.WeatherActivityInjector;
import com.elratec.buluttan.weather.WeatherViewModel;
import com.elratec.buluttan.weather.WeatherViewModelFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Activity-level injector built on top of an AppComponent. Every dependency it hands out is read
 * through the provider fields below, so those fields are filled once in initialize() and never
 * reassigned.
 */
public final class DaggerActivityInjector implements ActivityInjector {
  /**
   * Unlike weatherViewModelProvider, this one has no DoubleCheck, so any caching of this view
   * model depends on UserLocationViewModelFactory and on the ViewModelFactory that reads it.
   */
  private javax.inject.Provider<com.elratec.buluttan.settings.UserLocationViewModel> userLocationViewModelProvider;

  /**
   * There is one ShareWeatherEventPresenter per injector, and it is the only consumer of the
   * storage and event-reports providers.
   */
  private javax.inject.Provider<ShareWeatherEventPresenter> shareWeatherEventPresenterProvider;

  /**
   * One instance per injector: a second CommunityActivity injected by the same injector gets the
   * same RxPermissions as the first.
   */
  private javax.inject.Provider<com.tbruyelle.rxpermissions.RxPermissions> clientProvider;

  /**
   * Unscoped, and CommunityEventsViewModelFactory.get() builds a new view model on each call. Two
   * get() calls therefore give two view models, which share only the SingleCheck repository inside
   * them.
   */
  private javax.inject.Provider<CommunityEventsViewModel> communityEventsViewModelProvider;

  /**
   * It has no scoping wrapper, and the weather view model factory is its only consumer in this
   * class.
   */
  private javax.inject.Provider<com.elratec.buluttan.weather.DeviceInfoUpdater> deviceInfoUpdaterProvider;

  /**
   * This field and the presenter fields below are all DoubleCheck-wrapped in initialize(). Each
   * injector builds at most one of each presenter and hands that one to every activity it injects.
   */
  private javax.inject.Provider<com.elratec.buluttan.picklocation.PickLocationPresenter> pickLocationPresenterProvider;

  private javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  private javax.inject.Provider<com.elratec.buluttan.requestlocation.RequestLocationPresenter> requestLocationPresenterProvider;

  private javax.inject.Provider<com.elratec.buluttan.settings.SettingsPresenter> settingsPresenterProvider;

  private javax.inject.Provider<com.elratec.buluttan.about.AboutPresenter> aboutPresenterProvider;

  private javax.inject.Provider<com.elratec.buluttan.splash.SplashPresenter> splashPresenterProvider;

  private javax.inject.Provider<com.elratec.buluttan.locations.LocationPresenter> locationPresenterProvider;

  /**
   * Read by every presenter factory except the about one, and by DeviceInfoUpdater and the weather
   * view model.
   */
  private javax.inject.Provider<UserRepository> userRepositoryProvider;

  /**
   * These fields, like userRepositoryProvider, are plain wrappers over AppComponent getters and
   * keep no value of their own.
   */
  private javax.inject.Provider<com.elratec.buluttan.utils.DeviceInfoRepository> deviceInfoRepositoryProvider;

  private javax.inject.Provider<com.elratec.buluttan.utils.LocationSearcher> locationSearcherProvider;

  private javax.inject.Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> requestQueueProvider;

  private javax.inject.Provider<com.elratec.buluttan.utils.UserLocationLoader> userLocationLoaderProvider;

  private javax.inject.Provider<com.elratec.buluttan.utils.UserLocationStore> userLocationStoreProvider;

  /**
   * Unscoped, so each get() calls getToken() again.
   */
  private javax.inject.Provider<String> stringProvider;

  private javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> localStoreProvider;

  private javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> remoteStoreProvider;

  /**
   * The DatabaseReference fields from here down to usersRefProvider are plain wrappers too.
   * Several have names that differ from the getter their wrapper class calls.
   */
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> commentsRefProvider;

  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> rootDatabaseProvider;

  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> chatsRefProvider;

  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> usersIndexRefProvider;

  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> postsRefProvider;

  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> messagesRefProvider;

  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> blocksRefProvider;

  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> usersRefProvider;

  /**
   * SingleCheck keeps the first FirebaseRepository. The user-location, community and weather view
   * models built by one injector therefore all wrap the same repository.
   */
  private javax.inject.Provider<FirebaseRepository> firebaseRepositoryProvider;

  /**
   * Also cached by SingleCheck. Its only reader here is the repository factory, and it takes eight
   * DatabaseReference providers plus the token provider.
   */
  private javax.inject.Provider<FirebaseDataSource> firebaseDataSourceProvider;

  /**
   * Its one consumer is the community presenter.
   */
  private javax.inject.Provider<com.google.firebase.database.DatabaseReference> firebaseDatabaseProvider;

  private javax.inject.Provider<com.google.firebase.storage.StorageReference> storageProvider;

  private javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> preferenceStoreProvider;

  private javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> configStoreProvider;

  private javax.inject.Provider<Application> applicationProvider;

  /**
   * Only the weather view model takes this client.
   */
  private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * DoubleCheck-scoped. A WeatherActivity injected twice by one injector gets two ViewModelFactory
   * objects, but both map entries point at this one provider, so get() returns the same
   * WeatherViewModel for the life of the injector.
   */
  private javax.inject.Provider<WeatherViewModel> weatherViewModelProvider;

  /**
   * Kept because injectLocation and injectPickLocation call getPostsRef() on it directly.
   * initialize() takes the same instance as a parameter instead.
   */
  private final AppComponent appComponent;

  /**
   * Private, so Builder.build() is the only way to get an instance.
   */
  private DaggerActivityInjector(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    // No inject method can run before the constructor returns, so no caller ever sees the provider
    // fields still null.
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    // Each builder is independent. Every injector built from one gets its own DoubleCheck and
    // SingleCheck caches, so presenters are never shared across injectors.
    return new Builder();
  }

  /**
   * Only these three ViewModel classes are keys. The raw casts let each typed provider sit under
   * the common value type, and the key class must match what its provider returns.
   */
  private Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelProviders() {
    // The 3 is only a sizing hint for the three puts below. A ViewModel class that is absent from
    // these keys gets no provider from this injector.
    return dagger.internal.MapBuilder.<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>newMapBuilder(3)
        .put(com.elratec.buluttan.settings.UserLocationViewModel.class, (javax.inject.Provider) userLocationViewModelProvider)
        .put(CommunityEventsViewModel.class, (javax.inject.Provider) communityEventsViewModelProvider)
        .put(WeatherViewModel.class, (javax.inject.Provider) weatherViewModelProvider)
        .build();
  }

  /**
   * Each call builds a new map and a new factory, so Community, Settings and Weather activities
   * each get their own factory. All of them still draw from the same provider fields.
   */
  private com.elratec.buluttan.viewmodel.ViewModelFactory viewModelFactory() {
    return new com.elratec.buluttan.viewmodel.ViewModelFactory(viewModelProviders());
  }

  /**
   * Order matters. Every create() call reads fields assigned on earlier lines, and a field read
   * before its assignment is still null. For example, deviceInfoUpdaterProvider needs
   * configStoreProvider from the line above it, and requestLocationPresenterProvider needs
   * clientProvider and analyticsProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,final AppComponent appComponentParam) {
    // Despite the class name, this supplies the UserRepository returned by getPreferenceHelper().
    this.userRepositoryProvider = new ViewModelFactoryProvider(appComponentParam);
    // getDeviceInfoRepository() arrives through NetworkProvider, and only the splash and settings
    // presenters take it.
    this.deviceInfoRepositoryProvider = new NetworkProvider(appComponentParam);
    // The LocationSearcher from getLocationSearcher(). Every presenter except the about presenter
    // takes it, and so do DeviceInfoUpdater and the weather view model.
    this.locationSearcherProvider = new PreferencesProvider(appComponentParam);
    // Holds the ReactiveLocationProvider from getReactiveLocationProvider(), which the splash,
    // community and request-location presenters read.
    this.requestQueueProvider = new LoggerProvider(appComponentParam);
    // The UserLocationLoader here and the UserLocationStore on the next line are used only by the
    // splash presenter.
    this.userLocationLoaderProvider = new LocationPermissionProvider(appComponentParam);
    this.userLocationStoreProvider = new NetworkMonitorProvider(appComponentParam);
    // The value from getToken(). It is shared by the splash presenter, FirebaseDataSource,
    // DeviceInfoUpdater and the about presenter.
    this.stringProvider = new StringProvider(appComponentParam);
    // This is the location-request-denied preference, and the splash and request-location
    // presenters both receive it.
    this.localStoreProvider = new DispatcherProvider(appComponentParam);
    // The first-run preference, read by the splash presenter and DeviceInfoUpdater.
    this.remoteStoreProvider = new RemoteStoreProvider(appComponentParam);
    // Arguments are positional, and localStoreProvider and remoteStoreProvider have the same type.
    // Swapping them would still compile but wire the wrong store.
    this.splashPresenterProvider = dagger.internal.DoubleCheck.provider(SplashFactory.create(activityModuleParam, userRepositoryProvider, deviceInfoRepositoryProvider, locationSearcherProvider, requestQueueProvider, userLocationLoaderProvider, userLocationStoreProvider, stringProvider, localStoreProvider, remoteStoreProvider));
    // DoubleCheck keeps one LocationPresenter per injector, so a LocationActivity injected again
    // through the same injector gets the same presenter.
    this.locationPresenterProvider = dagger.internal.DoubleCheck.provider(LocationPresenterFactory.create(userRepositoryProvider, locationSearcherProvider));
    // chatsRefProvider reads getDevicesRef(). It feeds both FirebaseDataSource and
    // DeviceInfoUpdater.
    this.chatsRefProvider = new SettingsDatabaseProvider(appComponentParam);
    // This line and the ones below it assign, together with chatsRefProvider above, the eight refs
    // that FirebaseDataSource takes. All of them come before the data source line that reads them.
    this.postsRefProvider = new PostsRefProvider(appComponentParam);
    this.rootDatabaseProvider = new WeatherDatabaseProvider(appComponentParam);
    this.commentsRefProvider = new CommentsRefProvider(appComponentParam);
    this.usersIndexRefProvider = new ProfilesDatabaseProvider(appComponentParam);
    this.messagesRefProvider = new LocationsDatabaseProvider(appComponentParam);
    this.blocksRefProvider = new PickDatabaseProvider(appComponentParam);
    this.usersRefProvider = new UsersRefProvider(appComponentParam);
    // Eight of these inputs are the same database type, so the order is the only thing tying each
    // one to its getter. A swap compiles silently.
    this.firebaseDataSourceProvider = dagger.internal.SingleCheck.provider(FirebaseDataSource_Factory.create(chatsRefProvider, postsRefProvider, rootDatabaseProvider, usersIndexRefProvider, messagesRefProvider, blocksRefProvider, usersRefProvider, commentsRefProvider, stringProvider));
    // Built from the data source provider assigned on the line above. If the two lines were
    // swapped, this create() would receive a null provider.
    this.firebaseRepositoryProvider = dagger.internal.SingleCheck.provider(FirebaseRepository_Factory.create(firebaseDataSourceProvider));
    // Both of these ViewModels are built from the one firebaseRepositoryProvider assigned just
    // above.
    this.userLocationViewModelProvider = com.elratec.buluttan.settings.UserLocationViewModelFactory.create(firebaseRepositoryProvider);
    // Left unwrapped, so each get() runs the factory's newInstance() again.
    this.communityEventsViewModelProvider = CommunityEventsViewModelFactory.create(firebaseRepositoryProvider);
    // getApplication() is used only by the weather view model.
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // This BooleanPreference comes from getUserStore(), not from the local, remote or time stores.
    this.configStoreProvider = new ConfigStoreProvider(appComponentParam);
    // Unscoped. Along with the user repository and location searcher, it gets the devices ref, the
    // token, the first-run preference and the getUserStore() preference.
    this.deviceInfoUpdaterProvider = com.elratec.buluttan.weather.DeviceInfoUpdaterFactory.create(userRepositoryProvider, locationSearcherProvider, chatsRefProvider, stringProvider, remoteStoreProvider, configStoreProvider);
    this.okHttpClientProvider = new HttpClientProvider(appComponentParam);
    // Depends on applicationProvider, deviceInfoUpdaterProvider and okHttpClientProvider, so it
    // must stay below all three.
    this.weatherViewModelProvider = dagger.internal.DoubleCheck.provider(WeatherViewModelFactory.create(applicationProvider, deviceInfoUpdaterProvider, okHttpClientProvider, userRepositoryProvider, locationSearcherProvider, firebaseRepositoryProvider));
    // Despite the field name, this provides the ref from getEventReportsRef().
    this.firebaseDatabaseProvider = new FirebaseDatabaseProvider(appComponentParam);
    this.storageProvider = new StorageProvider(appComponentParam);
    this.preferenceStoreProvider = new PreferenceStoreProvider(appComponentParam);
    // Needs firebaseDatabaseProvider, storageProvider and preferenceStoreProvider from the three
    // lines above. preferenceStoreProvider reads getTimeStore().
    this.shareWeatherEventPresenterProvider = dagger.internal.DoubleCheck.provider(CommunityFactory.create(activityModuleParam, userRepositoryProvider, rootDatabaseProvider, firebaseDatabaseProvider, storageProvider, requestQueueProvider, locationSearcherProvider, preferenceStoreProvider));
    // Built from the module alone. It is shared by the request-location presenter and
    // CommunityActivity.
    this.clientProvider = dagger.internal.DoubleCheck.provider(RxPermissionsFactory.create(activityModuleParam));
    // Needs only the module, user repository and location searcher, and DoubleCheck makes the
    // pick-location presenter one per injector.
    this.pickLocationPresenterProvider = dagger.internal.DoubleCheck.provider(PickLocationFactory.create(activityModuleParam, userRepositoryProvider, locationSearcherProvider));
    // An unscoped wrapper around getAnalytics(). It must come before the request-location and
    // settings presenters, which are its two consumers.
    this.analyticsProvider = new AnalyticsProvider(appComponentParam);
    this.requestLocationPresenterProvider = dagger.internal.DoubleCheck.provider(RequestLocationFactory.create(activityModuleParam, userRepositoryProvider, locationSearcherProvider, requestQueueProvider, clientProvider, localStoreProvider, analyticsProvider));
    // Takes the device-info repository, which the splash presenter also gets, and analytics, which
    // the request-location presenter also gets.
    this.settingsPresenterProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(activityModuleParam, userRepositoryProvider, deviceInfoRepositoryProvider, locationSearcherProvider, analyticsProvider));
    // The about presenter needs only the module and the token string.
    this.aboutPresenterProvider = dagger.internal.DoubleCheck.provider(AboutFactory.create(activityModuleParam, stringProvider));
  }

  /**
   * These overloads are chosen by the argument's static type at compile time, so the caller must
   * hold the concrete activity type. The instance returned by each injectX call is discarded.
   */
  @Override
  public void inject(RequestLocationActivity activity) {
    injectRequestLocation(activity);
  }

  @Override
  public void inject(AboutActivity activity) {
    injectAbout(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplash(activity);
  }

  @Override
  public void inject(PickLocationActivity activity) {
    injectPickLocation(activity);
  }

  @Override
  public void inject(WeatherActivity activity) {
    injectWeather(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettings(activity);
  }

  @Override
  public void inject(LocationActivity activity) {
    injectLocation(activity);
  }

  @Override
  public void inject(CommunityActivity activity) {
    injectCommunity(activity);
  }

  /**
   * Each call pulls fresh values through get() and builds a separate ViewModelFactory for this
   * activity.
   */
  private CommunityActivity injectCommunity(CommunityActivity instance) {
    // After the first call this returns the cached presenter, because the provider is
    // DoubleCheck-scoped.
    CommunityActivityWiring.setPresenter(instance, shareWeatherEventPresenterProvider.get());
    CommunityActivityWiring.setPermissions(instance, clientProvider.get());
    CommunityActivityWiring.setViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private LocationActivity injectLocation(LocationActivity instance) {
    // Every LocationActivity this injector fills gets the same cached LocationPresenter.
    LocationActivityFieldSetter.setPresenter(instance, locationPresenterProvider.get());
    // Reads getPostsRef() straight from appComponent rather than through postsRefProvider. Both
    // paths use the same getter.
    LocationActivityFieldSetter.setReference(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getPostsRef(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PickLocationActivity injectPickLocation(PickLocationActivity instance) {
    // Both setters go through PickLocationActivityInjector, and the presenter is the one cached by
    // DoubleCheck.
    PickLocationActivityInjector.injectPresenter(instance, pickLocationPresenterProvider.get());
    // Same source as LocationActivity's reference: getPostsRef() on the stored appComponent.
    PickLocationActivityInjector.injectDatabase(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getPostsRef(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RequestLocationActivity injectRequestLocation(RequestLocationActivity instance) {
    // RequestLocationActivity gets only its presenter, so RxPermissions reaches it only through
    // that presenter.
    RequestLocationInjector.injectPresenter(instance, requestLocationPresenterProvider.get());
    return instance;
  }

  private SettingsActivity injectSettings(SettingsActivity instance) {
    // Settings gets its presenter plus a new ViewModelFactory, whose map includes the
    // UserLocationViewModel provider.
    SettingsActivityFieldSetters.injectPresenter(instance, settingsPresenterProvider.get());
    // The "store" set here is the ViewModelFactory, not one of the BooleanPreference stores.
    SettingsActivityFieldSetters.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private WeatherActivity injectWeather(WeatherActivity instance) {
    // The activity receives no view model directly, only a factory whose map holds the
    // DoubleCheck-scoped WeatherViewModel provider.
    WeatherActivityInjector.injectDependency(instance, viewModelFactory());
    return instance;
  }

  private AboutActivity injectAbout(AboutActivity instance) {
    // The about and splash activities each get just one presenter, cached per injector.
    AboutPresenterInjector.setPresenter(instance, aboutPresenterProvider.get());
    return instance;
  }

  private SplashActivity injectSplash(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, splashPresenterProvider.get());
    return instance;
  }

  /**
   * Each of these wrappers holds only the AppComponent and calls its getter on every get(). None
   * of them keeps a value, so whether the same instance comes back depends on AppComponent.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // checkNotNull throws a NullPointerException with this message if the getter returns null. A
      // null from AppComponent therefore surfaces on this get() call, not later inside a consumer.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProvider implements javax.inject.Provider<String> {
    private final AppComponent appComponent;

    StringProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getToken(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommentsRefProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    CommentsRefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // Assigned to commentsRefProvider. The field named messagesRefProvider reads
      // getForecastsRef() instead.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getMessagesRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteStoreProvider implements javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> {
    private final AppComponent appComponent;

    RemoteStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.BooleanPreference get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getFirstRunPref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostsRefProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    PostsRefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // Backs postsRefProvider, the only database wrapper whose class and field names match its
      // getter. injectLocation and injectPickLocation call this same getter directly.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getPostsRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigStoreProvider implements javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> {
    private final AppComponent appComponent;

    ConfigStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.BooleanPreference get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getUserStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FirebaseDatabaseProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    FirebaseDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getEventReportsRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UsersRefProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    UsersRefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // Backs usersRefProvider, which FirebaseDataSource takes as its seventh reference argument.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getArticlesRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StorageProvider implements javax.inject.Provider<com.google.firebase.storage.StorageReference> {
    private final AppComponent appComponent;

    StorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.storage.StorageReference get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements javax.inject.Provider<FirebaseAnalytics> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseAnalytics get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns getPreferenceHelper() typed as UserRepository.
   */
  private static class ViewModelFactoryProvider implements javax.inject.Provider<UserRepository> {
    private final AppComponent appComponent;

    ViewModelFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getPreferenceHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkProvider implements javax.inject.Provider<com.elratec.buluttan.utils.DeviceInfoRepository> {
    private final AppComponent appComponent;

    NetworkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.DeviceInfoRepository get() {
      // Despite the class name, this returns the DeviceInfoRepository that fills
      // deviceInfoRepositoryProvider.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceInfoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferencesProvider implements javax.inject.Provider<com.elratec.buluttan.utils.LocationSearcher> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.LocationSearcher get() {
      // Returns the LocationSearcher behind locationSearcherProvider, not a preferences object.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getLocationSearcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoggerProvider implements javax.inject.Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> {
    private final AppComponent appComponent;

    LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public pl.charmas.android.reactivelocation.ReactiveLocationProvider get() {
      // Returns the ReactiveLocationProvider behind requestQueueProvider.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getReactiveLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationPermissionProvider implements javax.inject.Provider<com.elratec.buluttan.utils.UserLocationLoader> {
    private final AppComponent appComponent;

    LocationPermissionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.UserLocationLoader get() {
      // Returns the UserLocationLoader held in userLocationLoaderProvider.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getUserLocationLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkMonitorProvider implements javax.inject.Provider<com.elratec.buluttan.utils.UserLocationStore> {
    private final AppComponent appComponent;

    NetworkMonitorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.UserLocationStore get() {
      // Returns the UserLocationStore held in userLocationStoreProvider.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getUserLocationStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsDatabaseProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    SettingsDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // This reference becomes the first reference argument to FirebaseDataSource.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getDevicesRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationsDatabaseProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    LocationsDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // getForecastsRef() ends up in the field named messagesRefProvider, the fifth reference
      // argument to FirebaseDataSource.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getForecastsRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PickDatabaseProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    PickDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // getArticleStatsRef() ends up in blocksRefProvider, the sixth reference argument to
      // FirebaseDataSource.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getArticleStatsRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilesDatabaseProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    ProfilesDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // getObservationsRef() ends up in usersIndexRefProvider, the fourth reference argument to
      // FirebaseDataSource.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getObservationsRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns getHttpClient() typed as okhttp3.OkHttpClient. The consuming field is okHttpClientProvider.
   */
  private static class HttpClientProvider implements javax.inject.Provider<okhttp3.OkHttpClient> {
    private final AppComponent appComponent;

    HttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public okhttp3.OkHttpClient get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WeatherDatabaseProvider implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
    private final AppComponent appComponent;

    WeatherDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.firebase.database.DatabaseReference get() {
      // getEventsRef() ends up in rootDatabaseProvider, which reaches both FirebaseDataSource and
      // the community presenter.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getEventsRef(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DispatcherProvider implements javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> {
    private final AppComponent appComponent;

    DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.BooleanPreference get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getLocationRequestDeniedPref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceStoreProvider implements javax.inject.Provider<com.elratec.buluttan.utils.BooleanPreference> {
    private final AppComponent appComponent;

    PreferenceStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.elratec.buluttan.utils.BooleanPreference get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getTimeStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both activityModule and appComponent have to be supplied before build(). Each setter returns
   * the builder for chaining.
   */
  public static final class Builder {
    /**
     * A later setter call replaces an earlier one, and only the values held when build() runs are
     * used.
     */
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects a null argument at once with a NullPointerException, so a null can
      // never sit here until build().
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each field is passed to Preconditions.checkBuilderRequirement with its class before the component is constructed. The
     * result is exposed only as ActivityInjector, so callers see just the inject overloads.
     */
    public ActivityInjector build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when the field
      // was never set, so a missing module fails before any provider is made.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // build() can be called again on the same builder. That gives a second injector with its own
      // scoped instances over the same module and component.
      return new DaggerActivityInjector(activityModule, appComponent);
    }
  }
}
