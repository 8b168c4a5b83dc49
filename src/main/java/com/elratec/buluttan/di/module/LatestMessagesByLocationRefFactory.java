/*
 * Supplies the reference to the "latestMessagesByLocation" database node. get() resolves a
 * FirebaseDatabase from its provider, asks the module for the reference under it, and throws
 * NullPointerException if the module yields null. The static create and proxy methods give the
 * same result without using the constructor or get().
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LatestMessagesByLocationRefFactory implements Provider<DatabaseReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseDatabase> databaseProvider;

    public LatestMessagesByLocationRefFactory(FirebaseModule module,
        Provider<FirebaseDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseReference get() {
        // The database is resolved before the module call because the reference is derived from
        // it, and both steps repeat on every call.
        return proxyLatestMessagesByLocationRef(module, databaseProvider.get());
    }

    public static LatestMessagesByLocationRefFactory create(FirebaseModule module,
            Provider<FirebaseDatabase> databaseProvider) {
        return new LatestMessagesByLocationRefFactory(module, databaseProvider);
    }

    public static DatabaseReference proxyLatestMessagesByLocationRef(FirebaseModule instance,
            FirebaseDatabase database) {
        return Preconditions.checkNotNull(instance.provideLatestMessagesByLocationRef(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
