/*
 * Creates FirebaseRepository objects for dependency injection by pulling one FirebaseDataSource
 * from the stored provider on each get() and passing it to the repository constructor through
 * newInstance.
 */
package com.elratec.buluttan.model.repository;

import javax.inject.Provider;

public final class FirebaseRepository_Factory implements Provider<FirebaseRepository> {
  private final Provider<FirebaseDataSource> dataSourceProvider;

  public FirebaseRepository_Factory(Provider<FirebaseDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static FirebaseRepository_Factory create(Provider<FirebaseDataSource> dataSourceProvider) {
    return new FirebaseRepository_Factory(dataSourceProvider);
  }

  public static FirebaseRepository newInstance(FirebaseDataSource dataSource) {
    return new FirebaseRepository(dataSource);
  }

  @Override
  public FirebaseRepository get() {
    // The provider is asked afresh on every call.
    return newInstance(dataSourceProvider.get());
  }
}
