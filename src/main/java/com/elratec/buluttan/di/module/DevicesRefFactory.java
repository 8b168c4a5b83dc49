/*
 * Supplies the database reference for the "devices" node. get() first gets a FirebaseDatabase from
 * the injected provider, then asks the module for the reference under that database, and throws
 * NullPointerException if the module returns null.
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DevicesRefFactory implements Provider<DatabaseReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseDatabase> databaseProvider;

    public DevicesRefFactory(FirebaseModule module, Provider<FirebaseDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseReference get() {
        // The database is resolved before the module call because the reference is built from it,
        // and provideDevicesRef runs again on each call.
        return proxyDevicesRef(module, databaseProvider.get());
    }

    public static DevicesRefFactory create(FirebaseModule module,
            Provider<FirebaseDatabase> databaseProvider) {
        return new DevicesRefFactory(module, databaseProvider);
    }

    public static DatabaseReference proxyDevicesRef(FirebaseModule instance,
            FirebaseDatabase database) {
        return Preconditions.checkNotNull(instance.provideDevicesRef(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
