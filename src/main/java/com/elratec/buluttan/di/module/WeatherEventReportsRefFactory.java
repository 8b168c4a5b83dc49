/*
 * Supplies the reference to the "weatherEventReports" database node. get() resolves a
 * FirebaseDatabase from the injected provider, passes it to the module, and throws
 * NullPointerException if the module returns null. create and the static proxy expose the same
 * construction and module call without using the constructor or get().
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WeatherEventReportsRefFactory implements Provider<DatabaseReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseDatabase> databaseProvider;

    public WeatherEventReportsRefFactory(FirebaseModule module,
        Provider<FirebaseDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseReference get() {
        // The database provider runs before the module call because the reference is derived from
        // its result, and both run again on every call.
        return proxyWeatherEventReportsRef(module, databaseProvider.get());
    }

    public static WeatherEventReportsRefFactory create(FirebaseModule module,
            Provider<FirebaseDatabase> databaseProvider) {
        return new WeatherEventReportsRefFactory(module, databaseProvider);
    }

    public static DatabaseReference proxyWeatherEventReportsRef(FirebaseModule instance,
            FirebaseDatabase database) {
        return Preconditions.checkNotNull(instance.provideWeatherEventReportsRef(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
