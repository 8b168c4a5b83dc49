/*
 * Provider that builds WeatherViewModel instances from six injected providers: the Application,
 * DeviceInfoUpdater, OkHttpClient, UserRepository, LocationSearcher and FirebaseRepository. Each
 * get call asks every provider for a value and passes the values, in constructor order, to
 * newInstance. newInstance is the single place that calls the WeatherViewModel constructor.
 * Whether dependencies are shared between view models depends on what each provider returns.
 */
package com.elratec.buluttan.weather;

import android.app.Application;

import com.elratec.buluttan.model.repository.FirebaseRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class WeatherViewModelFactory implements Provider<WeatherViewModel> {
    /**
     * The providers are held, not their values, so each dependency is resolved at every get call
     * rather than once at construction.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceInfoUpdater> deviceInfoUpdaterProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<LocationSearcher> locationSearcherProvider;
    private final Provider<FirebaseRepository> repositoryProvider;

    public WeatherViewModelFactory(Provider<Application> applicationProvider, Provider<DeviceInfoUpdater> deviceInfoUpdaterProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocationSearcher> locationSearcherProvider, Provider<FirebaseRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.deviceInfoUpdaterProvider = deviceInfoUpdaterProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.locationSearcherProvider = locationSearcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static equivalent of the constructor; the arguments keep the same order.
     */
    public static WeatherViewModelFactory create(Provider<Application> applicationProvider, Provider<DeviceInfoUpdater> deviceInfoUpdaterProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocationSearcher> locationSearcherProvider, Provider<FirebaseRepository> repositoryProvider) {
        return new WeatherViewModelFactory(applicationProvider, deviceInfoUpdaterProvider, okHttpClientProvider, userRepositoryProvider, locationSearcherProvider, repositoryProvider);
    }

    /**
     * Builds a view model directly from ready values without any provider, for callers that
     * already hold the dependencies.
     */
    public static WeatherViewModel newInstance(Application application, DeviceInfoUpdater deviceInfoUpdater, OkHttpClient okHttpClient, UserRepository userRepository, LocationSearcher locationSearcher, FirebaseRepository repository) {
        return new WeatherViewModel(application, deviceInfoUpdater, okHttpClient, userRepository, locationSearcher, repository);
    }

    @Override
    public WeatherViewModel get() {
        // A new WeatherViewModel is made on each call; the providers are read left to right in
        // constructor order.
        return newInstance(applicationProvider.get(), deviceInfoUpdaterProvider.get(), okHttpClientProvider.get(), userRepositoryProvider.get(), locationSearcherProvider.get(), repositoryProvider.get());
    }
}
