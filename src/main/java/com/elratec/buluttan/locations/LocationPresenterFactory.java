package com.elratec.buluttan.locations;

import com.elratec.buluttan.utils.UserRepository;
import com.elratec.buluttan.utils.LocationSearcher;

import k.a.a;

/**
 * Each get() builds a new LocationPresenter and asks both providers for their current values every
 * time.
 */
public final class LocationPresenterFactory implements a<LocationPresenter> {
  private final a<UserRepository> repositoryProvider;

  private final a<LocationSearcher> dataSourceProvider;

  public LocationPresenterFactory(
      a<UserRepository> repositoryProvider, a<LocationSearcher> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static LocationPresenterFactory create(
      a<UserRepository> repositoryProvider, a<LocationSearcher> dataSourceProvider) {
    return new LocationPresenterFactory(repositoryProvider, dataSourceProvider);
  }

  /**
   * Builds a presenter from dependencies already at hand, without going through the providers.
   */
  public static LocationPresenter newInstance(
      UserRepository repository, LocationSearcher dataSource) {
    return new LocationPresenter(repository, dataSource);
  }

  @Override
  public LocationPresenter get() {
    return newInstance(repositoryProvider.get(), dataSourceProvider.get());
  }
}
