/*
 * Supplies a Gson by calling NetworkModule.provideGson on every get(). Each call therefore builds
 * a new instance with the module's type adapter factory registered, and a null result raises
 * NullPointerException.
 */
package com.elratec.buluttan.di.module;

public final class GsonFactory implements javax.inject.Provider<com.google.gson.Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public com.google.gson.Gson get() {
    return provideGson(module);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static com.google.gson.Gson provideGson(NetworkModule instance) {
    com.google.gson.Gson gson = instance.provideGson();
    dagger.internal.Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
