/*
 * Supplies the reference to the "weatherEvents" database node. get() takes a FirebaseDatabase from
 * its provider, lets the module build the reference under it, and throws NullPointerException on a
 * null result. The static create and proxy methods give the same path without an instance.
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WeatherEventsRefFactory implements Provider<DatabaseReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseDatabase> databaseProvider;

    public WeatherEventsRefFactory(FirebaseModule module, Provider<FirebaseDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseReference get() {
        // The database is resolved first, then provideWeatherEventsRef runs again on each call,
        // and nothing is cached here.
        return proxyWeatherEventsRef(module, databaseProvider.get());
    }

    public static WeatherEventsRefFactory create(FirebaseModule module,
            Provider<FirebaseDatabase> databaseProvider) {
        return new WeatherEventsRefFactory(module, databaseProvider);
    }

    public static DatabaseReference proxyWeatherEventsRef(FirebaseModule instance,
            FirebaseDatabase database) {
        return Preconditions.checkNotNull(instance.provideWeatherEventsRef(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
