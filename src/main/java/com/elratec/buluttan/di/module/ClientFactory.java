/*
 * Supplies the reactive location client for injection by chaining an Application provider into
 * AppModule and null-checking the result.
 */
package com.elratec.buluttan.di.module;

import android.app.Application;

/**
 * Passes the application from applicationProvider to AppModule.createClient, which hands its
 * application context to the new pl.charmas.android.reactivelocation.ReactiveLocationProvider; a new one is built per get().
 */
public final class ClientFactory implements javax.inject.Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> {
  private final AppModule module;

  /**
   * Queried again on every get(), so the Application can come from another factory such as
   * ApplicationFactory.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  public ClientFactory(AppModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public pl.charmas.android.reactivelocation.ReactiveLocationProvider get() {
    return provideClient(module, applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the providers and calls neither.
   */
  public static ClientFactory create(AppModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ClientFactory(module, applicationProvider);
  }

  public static pl.charmas.android.reactivelocation.ReactiveLocationProvider provideClient(AppModule instance, Application application) {
    pl.charmas.android.reactivelocation.ReactiveLocationProvider client = instance.createClient(application);
    // Throws NullPointerException with this message instead of passing a null client on.
    dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
