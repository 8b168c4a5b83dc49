package com.elratec.buluttan.utils;

import k.a.a;

/**
 * No instance is cached. Every get() builds a new LocationSearcher around whatever provider.get()
 * returns.
 */
public final class LocationRepositoryFactory2 implements a<LocationSearcher> {

  private final a<UserLocationStore> provider;

  public LocationRepositoryFactory2(a<UserLocationStore> provider) {
    this.provider = provider;
  }

  public static LocationRepositoryFactory2 of(a<UserLocationStore> provider) {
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
