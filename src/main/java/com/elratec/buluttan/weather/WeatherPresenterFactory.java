package com.elratec.buluttan.weather;

import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Provider;

/**
 * Despite its name, this builds DeviceInfoUpdater instances from six providers.
 */
public final class WeatherPresenterFactory implements Provider<DeviceInfoUpdater> {

    private final Provider<UserRepository> dataRepositoryProvider;
    private final Provider<LocationSearcher> analyticsHelperProvider;
    private final Provider<DatabaseReference> databaseReferenceProvider;
    private final Provider<String> apiKeyProvider;
    private final Provider<BooleanPreference> preferencesProvider;
    private final Provider<BooleanPreference> settingsProvider;

    /**
     * Argument position, not field name, decides which value reaches each DeviceInfoUpdater
     * parameter. preferencesProvider and settingsProvider have the same type, so swapping them
     * still compiles.
     */
    public WeatherPresenterFactory(
            Provider<UserRepository> dataRepositoryProvider,
            Provider<LocationSearcher> analyticsHelperProvider,
            Provider<DatabaseReference> databaseReferenceProvider,
            Provider<String> apiKeyProvider,
            Provider<BooleanPreference> preferencesProvider,
            Provider<BooleanPreference> settingsProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.databaseReferenceProvider = databaseReferenceProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WeatherPresenterFactory create(
            Provider<UserRepository> dataRepositoryProvider,
            Provider<LocationSearcher> analyticsHelperProvider,
            Provider<DatabaseReference> databaseReferenceProvider,
            Provider<String> apiKeyProvider,
            Provider<BooleanPreference> preferencesProvider,
            Provider<BooleanPreference> settingsProvider) {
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
            DatabaseReference databaseReference,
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
