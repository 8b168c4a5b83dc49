package com.elratec.buluttan.utils;

import k.a.a;

public final class DatabaseRepositoryFactory implements a<UserRepository> {

    private final a<com.google.firebase.database.c> databaseProvider;

    public DatabaseRepositoryFactory(a<com.google.firebase.database.c> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseRepositoryFactory create(
            a<com.google.firebase.database.c> databaseProvider) {
        return new DatabaseRepositoryFactory(databaseProvider);
    }

    /**
     * Builds directly from a given database, bypassing the provider.
     */
    public static UserRepository newInstance(com.google.firebase.database.c database) {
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
