package com.elratec.buluttan.di.module;

import com.elratec.buluttan.adapters.Marker;

/**
 * Each get() asks retrofitProvider again, so whether services share one underlying instance
 * depends on how that provider is scoped.
 */
public final class ApiServiceFactory implements k.a.a<Marker> {
  private final NetworkModule module;

  private final k.a.a<p.l_2> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, k.a.a<p.l_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Marker get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule module, k.a.a<p.l_2> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static Marker provideApiService(NetworkModule instance, p.l_2 retrofit) {
    Marker service = instance.provideApiService(retrofit);
    h.a.d.c(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
