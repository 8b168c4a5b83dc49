/*
 * Assembles a DeviceInfoUpdater from six injected dependencies: a user repository, a location
 * searcher, a devices DatabaseReference, a String id and two BooleanPreferences. The provider
 * types match what UserRepositoryFactory, LocationSearcherFactory, UniqueIdFactory and the
 * preference factories supply, though the wiring decides which providers are actually used. get()
 * resolves all six providers on every call and passes the values to the static newInstance, the
 * one place in this class that calls the DeviceInfoUpdater constructor. Nothing is cached, so each
 * get() builds a new updater, and each provider may build new objects of its own.
 */
package com.elratec.buluttan.weather;

import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Provider;

/**
 * Builds DeviceInfoUpdater instances from six providers.
 */
public final class DeviceInfoUpdaterFactory implements Provider<DeviceInfoUpdater> {

    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<LocationSearcher> locationSearcherProvider;
    /**
     * Typed only as DatabaseReference, so the compiler would also accept the users reference; only
     * the wiring keeps the two apart.
     */
    private final Provider<DatabaseReference> devicesRefProvider;
    /**
     * Shares its type with any other injected String, so a wrongly wired id provider still
     * compiles.
     */
    private final Provider<String> uniqueIdProvider;
    private final Provider<BooleanPreference> firstRunPrefProvider;
    private final Provider<BooleanPreference> version230PrefProvider;

    /**
     * Argument position, not field name, decides which value reaches each DeviceInfoUpdater
     * parameter. firstRunPrefProvider and version230PrefProvider have the same type, so swapping them
     * still compiles.
     */
    public DeviceInfoUpdaterFactory(
            Provider<UserRepository> userRepositoryProvider,
            Provider<LocationSearcher> locationSearcherProvider,
            Provider<DatabaseReference> devicesRefProvider,
            Provider<String> uniqueIdProvider,
            Provider<BooleanPreference> firstRunPrefProvider,
            Provider<BooleanPreference> version230PrefProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.locationSearcherProvider = locationSearcherProvider;
        this.devicesRefProvider = devicesRefProvider;
        this.uniqueIdProvider = uniqueIdProvider;
        this.firstRunPrefProvider = firstRunPrefProvider;
        this.version230PrefProvider = version230PrefProvider;
    }

    /**
     * Passes its arguments straight to the constructor, so their order here must match the order
     * of the constructor's parameters.
     */
    public static DeviceInfoUpdaterFactory create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<LocationSearcher> locationSearcherProvider,
            Provider<DatabaseReference> devicesRefProvider,
            Provider<String> uniqueIdProvider,
            Provider<BooleanPreference> firstRunPrefProvider,
            Provider<BooleanPreference> version230PrefProvider) {
        return new DeviceInfoUpdaterFactory(
                userRepositoryProvider,
                locationSearcherProvider,
                devicesRefProvider,
                uniqueIdProvider,
                firstRunPrefProvider,
                version230PrefProvider);
    }

    /**
     * Builds directly from ready values without going through any provider.
     */
    public static DeviceInfoUpdater newInstance(
            UserRepository userRepository,
            LocationSearcher locationSearcher,
            DatabaseReference devicesRef,
            String uniqueId,
            BooleanPreference firstRunPref,
            BooleanPreference version230Pref) {
        return new DeviceInfoUpdater(
                userRepository,
                locationSearcher,
                devicesRef,
                uniqueId,
                firstRunPref,
                version230Pref);
    }

    @Override
    public DeviceInfoUpdater get() {
        // Java evaluates these arguments left to right. If one provider throws, the remaining
        // providers are not called and no DeviceInfoUpdater is constructed.
        return newInstance(
                userRepositoryProvider.get(),
                locationSearcherProvider.get(),
                devicesRefProvider.get(),
                uniqueIdProvider.get(),
                firstRunPrefProvider.get(),
                version230PrefProvider.get());
    }
}
