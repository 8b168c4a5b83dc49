/*
 * Supplies the FirebaseDatabase by passing each get() to the module's provideDatabase, which also
 * applies the persistence setting, and fails with NullPointerException on a null result.
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Provider<FirebaseDatabase> {
    private final FirebaseModule module;

    public DatabaseFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public FirebaseDatabase get() {
        // Nothing is cached here, so every call runs provideDatabase again, persistence setup
        // included.
        return proxyDatabase(module);
    }

    public static DatabaseFactory create(FirebaseModule module) {
        return new DatabaseFactory(module);
    }

    public static FirebaseDatabase proxyDatabase(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
