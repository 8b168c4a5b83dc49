package com.elratec.buluttan.weather;

import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.database.c;

import k.a.a;

/**
 * Despite its name, this builds DeviceInfoUpdater instances from six providers.
 */
public final class WeatherPresenterFactory implements a {

    private final a<UserRepository> dataRepositoryProvider;
    private final a<LocationSearcher> analyticsHelperProvider;
    private final a<c> databaseReferenceProvider;
    private final a<String> apiKeyProvider;
    private final a<BooleanPreference> preferencesProvider;
    private final a<BooleanPreference> settingsProvider;

    /**
     * Argument position, not field name, decides which value reaches each DeviceInfoUpdater
     * parameter. preferencesProvider and settingsProvider have the same type, so swapping them
     * still compiles.
     */
    public WeatherPresenterFactory(
            a<UserRepository> dataRepositoryProvider,
            a<LocationSearcher> analyticsHelperProvider,
            a<c> databaseReferenceProvider,
            a<String> apiKeyProvider,
            a<BooleanPreference> preferencesProvider,
            a<BooleanPreference> settingsProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.databaseReferenceProvider = databaseReferenceProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WeatherPresenterFactory create(
            a<UserRepository> dataRepositoryProvider,
            a<LocationSearcher> analyticsHelperProvider,
            a<c> databaseReferenceProvider,
            a<String> apiKeyProvider,
            a<BooleanPreference> preferencesProvider,
            a<BooleanPreference> settingsProvider) {
        return new WeatherPresenterFactory(
                dataRepositoryProvider,
                analyticsHelperProvider,
                databaseReferenceProvider,
                apiKeyProvider,
                preferencesProvider,
                settingsProvider);
    }

    /**
     * Builds directly from ready values without going through any provider.
     */
    public static DeviceInfoUpdater newInstance(
            UserRepository dataRepository,
            LocationSearcher analyticsHelper,
            c databaseReference,
            String apiKey,
            BooleanPreference preferences,
            BooleanPreference settings) {
        return new DeviceInfoUpdater(
                dataRepository,
                analyticsHelper,
                databaseReference,
                apiKey,
                preferences,
                settings);
    }

    @Override
    public DeviceInfoUpdater get() {
        return newInstance(
                dataRepositoryProvider.get(),
                analyticsHelperProvider.get(),
                databaseReferenceProvider.get(),
                apiKeyProvider.get(),
                preferencesProvider.get(),
                settingsProvider.get());
    }
}
