/*
 * Supplies the FirebaseAnalytics instance. get() passes the call to the module's provideAnalytics,
 * which uses the context the module holds, and a null result is rejected with
 * NullPointerException.
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Provider<FirebaseAnalytics> {
    private final FirebaseModule module;

    public FirebaseAnalyticsFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public FirebaseAnalytics get() {
        // Takes no provider arguments, because the context that getInstance needs is held by the
        // module itself.
        return proxyAnalytics(module);
    }

    public static FirebaseAnalyticsFactory create(FirebaseModule module) {
        return new FirebaseAnalyticsFactory(module);
    }

    public static FirebaseAnalytics proxyAnalytics(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
