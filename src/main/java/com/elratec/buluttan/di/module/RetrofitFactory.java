/*
 * Supplies the Retrofit instance. get() takes a Gson and an OkHttpClient from their providers,
 * passes them to NetworkModule.provideRetrofit, and null-checks the result.
 */
package com.elratec.buluttan.di.module;

public final class RetrofitFactory implements javax.inject.Provider<retrofit2.Retrofit> {
  private final NetworkModule module;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Queried on every get(); when backed by HttpClientFactory, each Retrofit gets its own new
   * client and with it a separate connection pool.
   */
  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  public RetrofitFactory(NetworkModule module, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<okhttp3.OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, gsonProvider, clientProvider);
  }

  /**
   * Static form used by get(); it takes the Gson and client explicitly, so it can be called
   * without a factory instance.
   */
  public static retrofit2.Retrofit provideRetrofit(NetworkModule instance, com.google.gson.Gson gson,
      okhttp3.OkHttpClient client) {
    retrofit2.Retrofit retrofit = instance.provideRetrofit(gson, client);
    // Throws NullPointerException with this message rather than returning a null Retrofit.
    dagger.internal.Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
