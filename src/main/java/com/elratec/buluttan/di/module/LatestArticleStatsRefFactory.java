/*
 * Supplies the reference to the "latestArticleStats" database node. get() resolves a
 * FirebaseDatabase from its provider, passes it to the module and returns the resulting reference,
 * throwing NullPointerException if the module yields null. create and the static proxy give the
 * same path without calling the constructor or get() directly.
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LatestArticleStatsRefFactory implements Provider<DatabaseReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseDatabase> databaseProvider;

    public LatestArticleStatsRefFactory(FirebaseModule module,
        Provider<FirebaseDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseReference get() {
        // The database provider is resolved before the module call, and
        // provideLatestArticleStatsRef runs again on each call.
        return proxyLatestArticleStatsRef(module, databaseProvider.get());
    }

    public static LatestArticleStatsRefFactory create(FirebaseModule module,
            Provider<FirebaseDatabase> databaseProvider) {
        return new LatestArticleStatsRefFactory(module, databaseProvider);
    }

    public static DatabaseReference proxyLatestArticleStatsRef(FirebaseModule instance,
            FirebaseDatabase database) {
        return Preconditions.checkNotNull(instance.provideLatestArticleStatsRef(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
