/*
 * Supplies a LocationSearcher for injection by wrapping a UserLocationStore, such as the one
 * UserLocationStoreFactory supplies, in a new searcher. The static createInstance can be used
 * directly with a store that is already available.
 */
package com.elratec.buluttan.utils;

import javax.inject.Provider;

/**
 * No instance is cached. Every get() builds a new LocationSearcher around whatever provider.get()
 * returns.
 */
public final class LocationSearcherFactory implements Provider<LocationSearcher> {

  private final Provider<UserLocationStore> provider;

  public LocationSearcherFactory(Provider<UserLocationStore> provider) {
    this.provider = provider;
  }

  public static LocationSearcherFactory create(Provider<UserLocationStore> provider) {
    return new LocationSearcherFactory(provider);
  }

  public static LocationSearcher createInstance(UserLocationStore store) {
    return new LocationSearcher(store);
  }

  @Override
  public LocationSearcher get() {
    return createInstance(provider.get());
  }
}
