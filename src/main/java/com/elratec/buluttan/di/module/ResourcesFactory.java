/*
 * Supplies the application's Resources by calling AppModule.getResources each time get() runs, and
 * turns a null into a NullPointerException with the message below.
 */
package com.elratec.buluttan.di.module;

import android.content.res.Resources;

public final class ResourcesFactory implements javax.inject.Provider<Resources> {
  private final AppModule module;

  public ResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static ResourcesFactory create(AppModule module) {
    return new ResourcesFactory(module);
  }

  public static Resources provideResources(AppModule instance) {
    Resources resources = instance.getResources();
    dagger.internal.Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable @Provides method");
    return resources;
  }
}
