/*
 * Creates FirebaseDataSource objects for dependency injection from nine providers: eight
 * DatabaseReference providers and one String provider for the device id. The factory holds only
 * the providers and resolves none of them until get() is called. Each get() asks every provider
 * for a value and hands the nine values, in a fixed order, to newInstance, which calls the
 * FirebaseDataSource constructor directly. Whether repeated get() calls share references depends
 * on the providers passed in, not on this class.
 */
package com.elratec.buluttan.model.repository;

import com.google.firebase.database.DatabaseReference;

import javax.inject.Provider;

public final class FirebaseDataSource_Factory implements Provider<FirebaseDataSource> {
  private final Provider<DatabaseReference> devicesRefProvider;

  private final Provider<DatabaseReference> usersRefProvider;

  private final Provider<DatabaseReference> eventsRefProvider;

  private final Provider<DatabaseReference> observationsRefProvider;

  private final Provider<DatabaseReference> forecastsRefProvider;

  private final Provider<DatabaseReference> articleStatsRefProvider;

  private final Provider<DatabaseReference> articlesRefProvider;

  private final Provider<DatabaseReference> messagesRefProvider;

  private final Provider<String> deviceIdProvider;

  /**
   * Only stores the providers and invokes none of them, so construction is cheap and cannot fail
   * on missing values.
   */
  public FirebaseDataSource_Factory(Provider<DatabaseReference> devicesRefProvider, Provider<DatabaseReference> usersRefProvider,
      Provider<DatabaseReference> eventsRefProvider, Provider<DatabaseReference> observationsRefProvider, Provider<DatabaseReference> forecastsRefProvider,
      Provider<DatabaseReference> articleStatsRefProvider, Provider<DatabaseReference> articlesRefProvider, Provider<DatabaseReference> messagesRefProvider,
      Provider<String> deviceIdProvider) {
    this.devicesRefProvider = devicesRefProvider;
    this.usersRefProvider = usersRefProvider;
    this.eventsRefProvider = eventsRefProvider;
    this.observationsRefProvider = observationsRefProvider;
    this.forecastsRefProvider = forecastsRefProvider;
    this.articleStatsRefProvider = articleStatsRefProvider;
    this.articlesRefProvider = articlesRefProvider;
    this.messagesRefProvider = messagesRefProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static FirebaseDataSource_Factory create(Provider<DatabaseReference> devicesRefProvider,
      Provider<DatabaseReference> usersRefProvider, Provider<DatabaseReference> eventsRefProvider, Provider<DatabaseReference> observationsRefProvider,
      Provider<DatabaseReference> forecastsRefProvider, Provider<DatabaseReference> articleStatsRefProvider, Provider<DatabaseReference> articlesRefProvider,
      Provider<DatabaseReference> messagesRefProvider, Provider<String> deviceIdProvider) {
    return new FirebaseDataSource_Factory(devicesRefProvider, usersRefProvider, eventsRefProvider, observationsRefProvider, forecastsRefProvider, articleStatsRefProvider, articlesRefProvider, messagesRefProvider, deviceIdProvider);
  }

  /**
   * Argument order must match the FirebaseDataSource constructor exactly. Eight parameters share
   * the DatabaseReference type, so swapping two compiles without error but wires the wrong node.
   */
  public static FirebaseDataSource newInstance(DatabaseReference devicesRef, DatabaseReference usersRef,
      DatabaseReference eventsRef, DatabaseReference observationsRef, DatabaseReference forecastsRef, DatabaseReference articleStatsRef,
      DatabaseReference articlesRef, DatabaseReference messagesRef, String deviceId) {
    return new FirebaseDataSource(devicesRef, usersRef, eventsRef, observationsRef, forecastsRef, articleStatsRef, articlesRef, messagesRef, deviceId);
  }

  @Override
  public FirebaseDataSource get() {
    // Calls every provider once per get(), in constructor order, before building the data source.
    return newInstance(devicesRefProvider.get(), usersRefProvider.get(), eventsRefProvider.get(), observationsRefProvider.get(), forecastsRefProvider.get(), articleStatsRefProvider.get(), articlesRefProvider.get(), messagesRefProvider.get(), deviceIdProvider.get());
  }
}
