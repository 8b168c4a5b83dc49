package com.elratec.buluttan.di.module;

import com.elratec.buluttan.utils.UserLocationStore;

/**
 * Each get() makes a new UserLocationStore through AppModule.createUtils; keep the result if one
 * shared store is needed.
 */
public final class UtilsFactory implements javax.inject.Provider<UserLocationStore> {
  private final AppModule module;

  public UtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserLocationStore get() {
    return provideUtils(module);
  }

  public static UtilsFactory create(AppModule module) {
    return new UtilsFactory(module);
  }

  public static UserLocationStore provideUtils(AppModule instance) {
    UserLocationStore store = instance.createUtils();
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
