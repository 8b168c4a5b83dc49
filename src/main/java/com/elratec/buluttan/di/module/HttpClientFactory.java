/*
 * Supplies an OkHttpClient for injection. get() takes a logging interceptor from loggingProvider,
 * hands it to NetworkModule.provideHttpClient, and checks that the result is non-null.
 */
package com.elratec.buluttan.di.module;

public final class HttpClientFactory implements javax.inject.Provider<okhttp3.OkHttpClient> {
  private final NetworkModule module;

  /**
   * Queried on each get(), so each client receives whatever interceptor the provider returns then;
   * with LoggingInterceptorFactory that is a new interceptor every time.
   */
  private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider;

  public HttpClientFactory(NetworkModule module, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideHttpClient(module, loggingProvider.get());
  }

  public static HttpClientFactory create(NetworkModule module,
      javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider) {
    return new HttpClientFactory(module, loggingProvider);
  }

  public static okhttp3.OkHttpClient provideHttpClient(NetworkModule instance,
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor) {
    okhttp3.OkHttpClient client = instance.provideHttpClient(loggingInterceptor);
    // Throws NullPointerException with this message if the module returned no client.
    dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
