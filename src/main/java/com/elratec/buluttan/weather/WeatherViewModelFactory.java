package com.elratec.buluttan.weather;

import android.app.Application;

import com.elratec.buluttan.model.repository.FirebaseRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Holds providers, not instances. Every call to get() resolves each dependency at that moment and
 * builds a new WeatherViewModel.
 */
public final class WeatherViewModelFactory implements Provider<WeatherViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceInfoUpdater> sourceProvider;
    private final Provider<OkHttpClient> serviceProvider;
    private final Provider<UserRepository> helperProvider;
    private final Provider<LocationSearcher> networkHelperProvider;
    private final Provider<FirebaseRepository> repositoryProvider;

    public WeatherViewModelFactory(Provider<Application> applicationProvider, Provider<DeviceInfoUpdater> sourceProvider, Provider<OkHttpClient> serviceProvider, Provider<UserRepository> helperProvider, Provider<LocationSearcher> networkHelperProvider, Provider<FirebaseRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.sourceProvider = sourceProvider;
        this.serviceProvider = serviceProvider;
        this.helperProvider = helperProvider;
        this.networkHelperProvider = networkHelperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static WeatherViewModelFactory create(Provider<Application> applicationProvider, Provider<DeviceInfoUpdater> sourceProvider, Provider<OkHttpClient> serviceProvider, Provider<UserRepository> helperProvider, Provider<LocationSearcher> networkHelperProvider, Provider<FirebaseRepository> repositoryProvider) {
        return new WeatherViewModelFactory(applicationProvider, sourceProvider, serviceProvider, helperProvider, networkHelperProvider, repositoryProvider);
    }

    /**
     * Builds from ready instances without touching the providers. The argument order must follow
     * the WeatherViewModel constructor.
     */
    public static WeatherViewModel newInstance(Application application, DeviceInfoUpdater source, OkHttpClient service, UserRepository helper, LocationSearcher networkHelper, FirebaseRepository repository) {
        return new WeatherViewModel(application, source, service, helper, networkHelper, repository);
    }

    @Override
    public WeatherViewModel get() {
        // Nothing is cached here. Each call queries all six providers and returns a separate view
        // model.
        return newInstance(applicationProvider.get(), sourceProvider.get(), serviceProvider.get(), helperProvider.get(), networkHelperProvider.get(), repositoryProvider.get());
    }
}
