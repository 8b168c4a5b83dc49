package com.elratec.buluttan.utils;

import k.a.a;

/**
 * Produces DeviceInfoRepository instances from a database provider and an id provider.
 */
public final class LocationRepositoryFactory implements a<DeviceInfoRepository> {

    private final a<com.google.firebase.database.c> databaseProvider;
    private final a<String> idProvider;

    public LocationRepositoryFactory(a<com.google.firebase.database.c> databaseProvider,
            a<String> idProvider) {
        this.databaseProvider = databaseProvider;
        this.idProvider = idProvider;
    }

    public static LocationRepositoryFactory create(a<com.google.firebase.database.c> databaseProvider,
            a<String> idProvider) {
        return new LocationRepositoryFactory(databaseProvider, idProvider);
    }

    /**
     * Builds directly from given values, bypassing the providers.
     */
    public static DeviceInfoRepository newInstance(com.google.firebase.database.c database,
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
