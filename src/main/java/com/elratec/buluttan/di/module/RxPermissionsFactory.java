/*
 * Wraps ActivityModule.createRxPermissions as an injection provider. get() hands the stored module
 * to the static proxyRxPermissions, which callers can also use directly with any ActivityModule
 * instance.
 */
package com.elratec.buluttan.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the com.tbruyelle.rxpermissions.RxPermissions returned by ActivityModule.createRxPermissions. It needs no other
 * dependency.
 */
public final class RxPermissionsFactory implements Provider<com.tbruyelle.rxpermissions.RxPermissions> {
    /**
     * The same module instance serves every get(), so whether calls share one RxPermissions
     * depends only on what createRxPermissions returns each time.
     */
    private final ActivityModule module;

    public RxPermissionsFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions get() {
        return proxyRxPermissions(module);
    }

    public static RxPermissionsFactory create(ActivityModule module) {
        return new RxPermissionsFactory(module);
    }

    public static com.tbruyelle.rxpermissions.RxPermissions proxyRxPermissions(ActivityModule instance) {
        // A null result from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
