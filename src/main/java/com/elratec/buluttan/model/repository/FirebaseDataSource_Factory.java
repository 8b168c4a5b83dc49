package com.elratec.buluttan.model.repository;

import com.google.firebase.database.c;

import k.a.a;

/**
 * Builds a FirebaseDataSource from nine suppliers. Each get() asks every supplier again, so
 * nothing is cached here.
 */
public final class FirebaseDataSource_Factory implements a {
  private final a<c> devicesRefProvider;

  private final a<c> usersRefProvider;

  private final a<c> eventsRefProvider;

  private final a<c> observationsRefProvider;

  private final a<c> forecastsRefProvider;

  private final a<c> articleStatsRefProvider;

  private final a<c> articlesRefProvider;

  private final a<c> messagesRefProvider;

  private final a<String> deviceIdProvider;

  /**
   * Arguments are passed on by position to FirebaseDataSource. Swapping two references of the same
   * type still compiles but wires the wrong reference.
   */
  public FirebaseDataSource_Factory(a<c> devicesRefProvider, a<c> usersRefProvider,
      a<c> eventsRefProvider, a<c> observationsRefProvider, a<c> forecastsRefProvider,
      a<c> articleStatsRefProvider, a<c> articlesRefProvider, a<c> messagesRefProvider,
      a<String> deviceIdProvider) {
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

  public static FirebaseDataSource_Factory create(a<c> devicesRefProvider,
      a<c> usersRefProvider, a<c> eventsRefProvider, a<c> observationsRefProvider,
      a<c> forecastsRefProvider, a<c> articleStatsRefProvider, a<c> articlesRefProvider,
      a<c> messagesRefProvider, a<String> deviceIdProvider) {
    return new FirebaseDataSource_Factory(devicesRefProvider, usersRefProvider, eventsRefProvider, observationsRefProvider, forecastsRefProvider, articleStatsRefProvider, articlesRefProvider, messagesRefProvider, deviceIdProvider);
  }

  /**
   * Builds the data source from values already resolved, without using the suppliers.
   */
  public static FirebaseDataSource newInstance(c devicesRef, c usersRef,
      c eventsRef, c observationsRef, c forecastsRef, c articleStatsRef,
      c articlesRef, c messagesRef, String deviceId) {
    return new FirebaseDataSource(devicesRef, usersRef, eventsRef, observationsRef, forecastsRef, articleStatsRef, articlesRef, messagesRef, deviceId);
  }

  @Override
  public FirebaseDataSource get() {
    return newInstance(devicesRefProvider.get(), usersRefProvider.get(), eventsRefProvider.get(), observationsRefProvider.get(), forecastsRefProvider.get(), articleStatsRefProvider.get(), articlesRefProvider.get(), messagesRefProvider.get(), deviceIdProvider.get());
  }
}
