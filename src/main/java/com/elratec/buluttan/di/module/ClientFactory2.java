package com.elratec.buluttan.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the g.h.a.b returned by ActivityModule.createLocationProvider. It needs no other
 * dependency.
 */
public final class ClientFactory2 implements Provider<g.h.a.b> {
    private final ActivityModule module;

    public ClientFactory2(ActivityModule module) {
        this.module = module;
    }

    @Override
    public g.h.a.b get() {
        return proxyClient(module);
    }

    public static ClientFactory2 create(ActivityModule module) {
        return new ClientFactory2(module);
    }

    public static g.h.a.b proxyClient(ActivityModule instance) {
        // A null result from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
