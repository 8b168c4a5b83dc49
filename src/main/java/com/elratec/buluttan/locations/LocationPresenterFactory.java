/*
 * Provider that builds a new LocationPresenter on each get call, taking a repository and a
 * location searcher from the two injected providers at that moment.
 */
package com.elratec.buluttan.locations;

import com.elratec.buluttan.utils.UserRepository;
import com.elratec.buluttan.utils.LocationSearcher;

import javax.inject.Provider;

public final class LocationPresenterFactory implements Provider<LocationPresenter> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<LocationSearcher> dataSourceProvider;

  public LocationPresenterFactory(
      Provider<UserRepository> repositoryProvider, Provider<LocationSearcher> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static LocationPresenterFactory create(
      Provider<UserRepository> repositoryProvider, Provider<LocationSearcher> dataSourceProvider) {
    return new LocationPresenterFactory(repositoryProvider, dataSourceProvider);
  }

  /**
   * newInstance skips the providers and uses the given objects directly.
   */
  public static LocationPresenter newInstance(
      UserRepository repository, LocationSearcher dataSource) {
    return new LocationPresenter(repository, dataSource);
  }

  @Override
  public LocationPresenter get() {
    // Each call asks both providers again, so whether the repository and searcher are shared
    // depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), dataSourceProvider.get());
  }
}
