package com.elratec.buluttan.di.module;

/**
 * Each get() calls provideGson, which builds a new instance with AdapterFactory registered.
 */
public final class GsonFactory implements k.a.a<com.google.gson.f_2> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public com.google.gson.f_2 get() {
    return provideGson(module);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static com.google.gson.f_2 provideGson(NetworkModule instance) {
    com.google.gson.f_2 gson = instance.provideGson();
    h.a.d.c(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
