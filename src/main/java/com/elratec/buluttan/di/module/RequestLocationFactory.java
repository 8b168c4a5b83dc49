/*
 * Builds a RequestLocationPresenter from six dependencies: a UserRepository, a LocationSearcher, a
 * ReactiveLocationProvider, an RxPermissions, a BooleanPreference and FirebaseAnalytics. get()
 * resolves each from its provider in that order, passes them in the same order to the activity
 * module's createRequestLocation, and throws NullPointerException if the module returns null. The
 * constructor, create, get and the static proxy all keep this parameter order, so a change to
 * createRequestLocation's signature has to be made in all four.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.requestlocation.RequestLocationPresenter;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestLocationFactory implements Provider<RequestLocationPresenter> {
    private final ActivityModule module;

    private final Provider<UserRepository> appProvider;

    private final Provider<LocationSearcher> utilsProvider;

    /**
     * Supplies the location client, passed third to createRequestLocation.
     */
    private final Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider;

    /**
     * Supplies the permission helper, passed fourth.
     */
    private final Provider<com.tbruyelle.rxpermissions.RxPermissions> binderProvider;

    /**
     * Supplies the single BooleanPreference, passed fifth; the binding that builds this factory
     * decides which preference it is.
     */
    private final Provider<BooleanPreference> cacheProvider;

    /**
     * Supplies analytics, the last argument.
     */
    private final Provider<FirebaseAnalytics> analyticsProvider;

    public RequestLocationFactory(ActivityModule module, Provider<UserRepository> appProvider,
        Provider<LocationSearcher> utilsProvider, Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider,
        Provider<com.tbruyelle.rxpermissions.RxPermissions> binderProvider, Provider<BooleanPreference> cacheProvider,
        Provider<FirebaseAnalytics> analyticsProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.utilsProvider = utilsProvider;
        this.clientProvider = clientProvider;
        this.binderProvider = binderProvider;
        this.cacheProvider = cacheProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public RequestLocationPresenter get() {
        // All six providers are resolved on every call, from left to right, so the analytics
        // provider runs last, and nothing is cached here.
        return proxyRequestLocation(module, appProvider.get(), utilsProvider.get(), clientProvider.get(), binderProvider.get(), cacheProvider.get(), analyticsProvider.get());
    }

    public static RequestLocationFactory create(ActivityModule module,
            Provider<UserRepository> appProvider, Provider<LocationSearcher> utilsProvider,
            Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider, Provider<com.tbruyelle.rxpermissions.RxPermissions> binderProvider,
            Provider<BooleanPreference> cacheProvider, Provider<FirebaseAnalytics> analyticsProvider) {
        return new RequestLocationFactory(module, appProvider, utilsProvider, clientProvider, binderProvider, cacheProvider, analyticsProvider);
    }

    public static RequestLocationPresenter proxyRequestLocation(ActivityModule instance,
            UserRepository app, LocationSearcher utils, pl.charmas.android.reactivelocation.ReactiveLocationProvider client, com.tbruyelle.rxpermissions.RxPermissions binder,
            BooleanPreference cache, FirebaseAnalytics analytics) {
        // A null presenter from the module stops here with NullPointerException instead of
        // reaching the caller.
        return Preconditions.checkNotNull(instance.createRequestLocation(app, utils, client, binder, cache, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
