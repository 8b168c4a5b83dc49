/*
 * Supplies the reference to the "latestArticles" database node. get() resolves a FirebaseDatabase
 * from its provider, lets the module derive the reference from it, and throws NullPointerException
 * on a null result. The static create and proxy methods expose the same construction and module
 * call without an instance.
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LatestArticlesRefFactory implements Provider<DatabaseReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseDatabase> databaseProvider;

    public LatestArticlesRefFactory(FirebaseModule module,
        Provider<FirebaseDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseReference get() {
        // The database comes from the provider first because the reference hangs off it, and
        // nothing is cached between calls.
        return proxyLatestArticlesRef(module, databaseProvider.get());
    }

    public static LatestArticlesRefFactory create(FirebaseModule module,
            Provider<FirebaseDatabase> databaseProvider) {
        return new LatestArticlesRefFactory(module, databaseProvider);
    }

    public static DatabaseReference proxyLatestArticlesRef(FirebaseModule instance,
            FirebaseDatabase database) {
        return Preconditions.checkNotNull(instance.provideLatestArticlesRef(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
