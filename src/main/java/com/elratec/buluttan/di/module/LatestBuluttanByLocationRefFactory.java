/*
 * Supplies the reference to the "latestBuluttanByLocation3" database node. get() takes a
 * FirebaseDatabase from the injected provider, passes it to the module's matching provide method,
 * and throws NullPointerException if that returns null. create and the static proxy let callers
 * build the factory, or make the module call, without the constructor or get().
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LatestBuluttanByLocationRefFactory implements Provider<DatabaseReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseDatabase> databaseProvider;

    public LatestBuluttanByLocationRefFactory(FirebaseModule module,
        Provider<FirebaseDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseReference get() {
        // Each call resolves the database provider first and then runs the module method again, so
        // no reference is kept here.
        return proxyLatestBuluttanByLocationRef(module, databaseProvider.get());
    }

    public static LatestBuluttanByLocationRefFactory create(FirebaseModule module,
            Provider<FirebaseDatabase> databaseProvider) {
        return new LatestBuluttanByLocationRefFactory(module, databaseProvider);
    }

    public static DatabaseReference proxyLatestBuluttanByLocationRef(FirebaseModule instance,
            FirebaseDatabase database) {
        return Preconditions.checkNotNull(instance.provideLatestBuluttanByLocationRef(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
