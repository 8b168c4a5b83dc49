package com.elratec.buluttan.utils;

import javax.inject.Provider;

/**
 * Produces DeviceInfoRepository instances from a database provider and an id provider.
 */
public final class LocationRepositoryFactory implements Provider<DeviceInfoRepository> {

    private final Provider<com.google.firebase.database.DatabaseReference> databaseProvider;
    private final Provider<String> idProvider;

    public LocationRepositoryFactory(Provider<com.google.firebase.database.DatabaseReference> databaseProvider,
            Provider<String> idProvider) {
        this.databaseProvider = databaseProvider;
        this.idProvider = idProvider;
    }

    public static LocationRepositoryFactory create(Provider<com.google.firebase.database.DatabaseReference> databaseProvider,
            Provider<String> idProvider) {
        return new LocationRepositoryFactory(databaseProvider, idProvider);
    }

    /**
     * Builds directly from given values, bypassing the providers.
     */
    public static DeviceInfoRepository newInstance(com.google.firebase.database.DatabaseReference database,
            String id) {
        return new DeviceInfoRepository(database, id);
    }

    /**
     * Each call reads both providers again and returns a new repository; nothing is cached.
     */
    @Override
    public DeviceInfoRepository get() {
        return newInstance(databaseProvider.get(), idProvider.get());
    }
}
