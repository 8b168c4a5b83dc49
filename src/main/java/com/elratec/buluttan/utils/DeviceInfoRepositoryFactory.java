/*
 * Turns a DatabaseReference and a String id into a DeviceInfoRepository; the id provider's type
 * matches what UniqueIdFactory supplies. get() resolves both providers and passes them, in that
 * order, to the static newInstance. Within this class, newInstance is the only place that calls
 * the DeviceInfoRepository constructor.
 */
package com.elratec.buluttan.utils;

import javax.inject.Provider;

/**
 * Produces DeviceInfoRepository instances from a database provider and an id provider.
 */
public final class DeviceInfoRepositoryFactory implements Provider<DeviceInfoRepository> {

    private final Provider<com.google.firebase.database.DatabaseReference> databaseProvider;
    /**
     * Any Provider<String> fits here, so the compiler cannot tell an id provider from an unrelated
     * string provider; only the wiring ensures the right one is passed.
     */
    private final Provider<String> idProvider;

    public DeviceInfoRepositoryFactory(Provider<com.google.firebase.database.DatabaseReference> databaseProvider,
            Provider<String> idProvider) {
        this.databaseProvider = databaseProvider;
        this.idProvider = idProvider;
    }

    public static DeviceInfoRepositoryFactory create(Provider<com.google.firebase.database.DatabaseReference> databaseProvider,
            Provider<String> idProvider) {
        return new DeviceInfoRepositoryFactory(databaseProvider, idProvider);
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
