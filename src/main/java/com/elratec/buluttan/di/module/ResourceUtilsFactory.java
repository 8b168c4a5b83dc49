/*
 * Supplies a UserLocationLoader. get() draws Resources and Gson from their providers, passes both
 * to AppModule.createResourceUtils, and rejects a null result.
 */
package com.elratec.buluttan.di.module;

import android.content.res.Resources;

import com.elratec.buluttan.utils.UserLocationLoader;

public final class ResourceUtilsFactory implements javax.inject.Provider<UserLocationLoader> {
  private final AppModule module;

  private final javax.inject.Provider<Resources> resourcesProvider;

  /**
   * Gson comes from its own provider, such as GsonFactory, so the loader parses with whatever
   * adapters that Gson carries.
   */
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  public ResourceUtilsFactory(AppModule module,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserLocationLoader get() {
    // Fetches Resources before Gson on each call; both providers are asked every time, and nothing
    // is cached.
    return provideResourceUtils(module, resourcesProvider.get(), gsonProvider.get());
  }

  public static ResourceUtilsFactory create(AppModule module,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new ResourceUtilsFactory(module, resourcesProvider, gsonProvider);
  }

  public static UserLocationLoader provideResourceUtils(AppModule instance,
      Resources resources, com.google.gson.Gson gson) {
    UserLocationLoader loader = instance.createResourceUtils(resources, gson);
    // Throws NullPointerException with this message if the module returns no loader.
    dagger.internal.Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }
}
