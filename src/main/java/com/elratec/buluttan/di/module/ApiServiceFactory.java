package com.elratec.buluttan.di.module;

import com.elratec.buluttan.adapters.Marker;

/**
 * Each get() asks retrofitProvider again, so whether services share one underlying instance
 * depends on how that provider is scoped.
 */
public final class ApiServiceFactory implements javax.inject.Provider<Marker> {
  private final NetworkModule module;

  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Marker get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static Marker provideApiService(NetworkModule instance, retrofit2.Retrofit retrofit) {
    Marker service = instance.provideApiService(retrofit);
    dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
