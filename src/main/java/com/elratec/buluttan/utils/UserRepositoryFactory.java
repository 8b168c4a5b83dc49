/*
 * Turns a DatabaseReference into a UserRepository. get() resolves the database provider and passes
 * it to the static newInstance, which is the only place in this class that calls the
 * UserRepository constructor.
 */
package com.elratec.buluttan.utils;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Provider<UserRepository> {

    /**
     * Any Provider<DatabaseReference> fits here, so the compiler cannot tell the users reference
     * from UsersRefFactory apart from any other reference.
     */
    private final Provider<com.google.firebase.database.DatabaseReference> databaseProvider;

    public UserRepositoryFactory(Provider<com.google.firebase.database.DatabaseReference> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static UserRepositoryFactory create(
            Provider<com.google.firebase.database.DatabaseReference> databaseProvider) {
        return new UserRepositoryFactory(databaseProvider);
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
