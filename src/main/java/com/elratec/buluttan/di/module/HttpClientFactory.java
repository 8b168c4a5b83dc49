package com.elratec.buluttan.di.module;

/**
 * Each get() builds a new client around the interceptor from loggingProvider; the three 30-second
 * limits and the HTTP_1_1-only setting come from NetworkModule.
 */
public final class HttpClientFactory implements k.a.a<l.x> {
  private final NetworkModule module;

  private final k.a.a<l.h0.a> loggingProvider;

  public HttpClientFactory(NetworkModule module, k.a.a<l.h0.a> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public l.x get() {
    return provideHttpClient(module, loggingProvider.get());
  }

  public static HttpClientFactory create(NetworkModule module,
      k.a.a<l.h0.a> loggingProvider) {
    return new HttpClientFactory(module, loggingProvider);
  }

  public static l.x provideHttpClient(NetworkModule instance,
      l.h0.a loggingInterceptor) {
    l.x client = instance.provideHttpClient(loggingInterceptor);
    h.a.d.c(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
