/*
 * Wraps AppModule.createUserLocationStore as an injection provider. get() passes the stored module
 * to the static provideUserLocationStore, which can also be called with any AppModule instance.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.utils.UserLocationStore;

/**
 * Each get() makes a new UserLocationStore through AppModule.createUserLocationStore; keep the result if one
 * shared store is needed.
 */
public final class UserLocationStoreFactory implements javax.inject.Provider<UserLocationStore> {
  private final AppModule module;

  public UserLocationStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserLocationStore get() {
    return provideUserLocationStore(module);
  }

  public static UserLocationStoreFactory create(AppModule module) {
    return new UserLocationStoreFactory(module);
  }

  public static UserLocationStore provideUserLocationStore(AppModule instance) {
    UserLocationStore store = instance.createUserLocationStore();
    // A null store throws NullPointerException with this message rather than being injected.
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
