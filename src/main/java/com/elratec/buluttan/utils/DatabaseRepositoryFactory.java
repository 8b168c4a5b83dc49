package com.elratec.buluttan.utils;

import javax.inject.Provider;

public final class DatabaseRepositoryFactory implements Provider<UserRepository> {

    private final Provider<com.google.firebase.database.DatabaseReference> databaseProvider;

    public DatabaseRepositoryFactory(Provider<com.google.firebase.database.DatabaseReference> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseRepositoryFactory create(
            Provider<com.google.firebase.database.DatabaseReference> databaseProvider) {
        return new DatabaseRepositoryFactory(databaseProvider);
    }

    /**
     * Builds directly from a given database, bypassing the provider.
     */
    public static UserRepository newInstance(com.google.firebase.database.DatabaseReference database) {
        return new UserRepository(database);
    }

    /**
     * Each call reads the provider again and returns a new UserRepository; nothing is cached.
     */
    @Override
    public UserRepository get() {
        return newInstance(databaseProvider.get());
    }
}
