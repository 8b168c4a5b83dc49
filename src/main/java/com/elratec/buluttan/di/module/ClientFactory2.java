package com.elratec.buluttan.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the com.tbruyelle.rxpermissions.RxPermissions returned by ActivityModule.createLocationProvider. It needs no other
 * dependency.
 */
public final class ClientFactory2 implements Provider<com.tbruyelle.rxpermissions.RxPermissions> {
    private final ActivityModule module;

    public ClientFactory2(ActivityModule module) {
        this.module = module;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions get() {
        return proxyClient(module);
    }

    public static ClientFactory2 create(ActivityModule module) {
        return new ClientFactory2(module);
    }

    public static com.tbruyelle.rxpermissions.RxPermissions proxyClient(ActivityModule instance) {
        // A null result from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
