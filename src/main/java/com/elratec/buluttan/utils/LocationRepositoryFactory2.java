package com.elratec.buluttan.utils;

import javax.inject.Provider;

/**
 * No instance is cached. Every get() builds a new LocationSearcher around whatever provider.get()
 * returns.
 */
public final class LocationRepositoryFactory2 implements Provider<LocationSearcher> {

  private final Provider<UserLocationStore> provider;

  public LocationRepositoryFactory2(Provider<UserLocationStore> provider) {
    this.provider = provider;
  }

  public static LocationRepositoryFactory2 of(Provider<UserLocationStore> provider) {
    return new LocationRepositoryFactory2(provider);
  }

  public static LocationSearcher createInstance(UserLocationStore store) {
    return new LocationSearcher(store);
  }

  @Override
  public LocationSearcher get() {
    return createInstance(provider.get());
  }
}
