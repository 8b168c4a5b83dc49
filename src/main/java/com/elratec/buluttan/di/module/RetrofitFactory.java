package com.elratec.buluttan.di.module;

/**
 * Fetches a Gson and a client on every get() and builds a new instance through
 * NetworkModule.provideRetrofit; the client's limits and logging carry into every service made
 * from it.
 */
public final class RetrofitFactory implements k.a.a<p.l_2> {
  private final NetworkModule module;

  private final k.a.a<com.google.gson.f_2> gsonProvider;

  private final k.a.a<l.x> clientProvider;

  public RetrofitFactory(NetworkModule module, k.a.a<com.google.gson.f_2> gsonProvider,
      k.a.a<l.x> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public p.l_2 get() {
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      k.a.a<com.google.gson.f_2> gsonProvider, k.a.a<l.x> clientProvider) {
    return new RetrofitFactory(module, gsonProvider, clientProvider);
  }

  public static p.l_2 provideRetrofit(NetworkModule instance, com.google.gson.f_2 gson,
      l.x client) {
    p.l_2 retrofit = instance.provideRetrofit(gson, client);
    h.a.d.c(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
