package com.elratec.buluttan.di.module;

import android.content.res.Resources;

import com.elratec.buluttan.utils.UserLocationLoader;

/**
 * Combines a Resources provider and a Gson provider. Both are fetched again on every get(), so a
 * new loader is built each time through AppModule.createResourceUtils.
 */
public final class ResourceUtilsFactory implements k.a.a<UserLocationLoader> {
  private final AppModule module;

  private final k.a.a<Resources> resourcesProvider;

  private final k.a.a<com.google.gson.f_2> gsonProvider;

  public ResourceUtilsFactory(AppModule module,
      k.a.a<Resources> resourcesProvider, k.a.a<com.google.gson.f_2> gsonProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserLocationLoader get() {
    return provideResourceUtils(module, resourcesProvider.get(), gsonProvider.get());
  }

  public static ResourceUtilsFactory create(AppModule module,
      k.a.a<Resources> resourcesProvider, k.a.a<com.google.gson.f_2> gsonProvider) {
    return new ResourceUtilsFactory(module, resourcesProvider, gsonProvider);
  }

  public static UserLocationLoader provideResourceUtils(AppModule instance,
      Resources resources, com.google.gson.f_2 gson) {
    UserLocationLoader loader = instance.createResourceUtils(resources, gson);
    h.a.d.c(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }
}
