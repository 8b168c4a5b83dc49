package com.elratec.buluttan.di.module;

import com.elratec.buluttan.community.ShareWeatherEventPresenter;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;

/**
 * Assembles ShareWeatherEventPresenter from seven providers plus ActivityModule; each get()
 * fetches all of them again and builds a new presenter.
 */
public final class CommunityFactory implements k.a.a<ShareWeatherEventPresenter> {
  private final ActivityModule module;

  private final k.a.a<UserRepository> dataProvider;

  /**
   * databaseProvider and secondDatabaseProvider have the same type, so the compiler cannot catch a
   * swap; they must keep the same order in create(), the constructor, get() and provideCommunity.
   */
  private final k.a.a<com.google.firebase.database.c> databaseProvider;

  private final k.a.a<com.google.firebase.database.c> secondDatabaseProvider;

  private final k.a.a<com.google.firebase.storage.i_2> storageProvider;

  private final k.a.a<o.a.a.a.a> clientProvider;

  private final k.a.a<LocationSearcher> locationProvider;

  /**
   * Only one BooleanPreference is taken here, and ActivityModule passes it on as firstRunPref.
   */
  private final k.a.a<BooleanPreference> preferenceProvider;

  public CommunityFactory(ActivityModule module,
      k.a.a<UserRepository> dataProvider,
      k.a.a<com.google.firebase.database.c> databaseProvider,
      k.a.a<com.google.firebase.database.c> secondDatabaseProvider,
      k.a.a<com.google.firebase.storage.i_2> storageProvider,
      k.a.a<o.a.a.a.a> clientProvider,
      k.a.a<LocationSearcher> locationProvider,
      k.a.a<BooleanPreference> preferenceProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.databaseProvider = databaseProvider;
    this.secondDatabaseProvider = secondDatabaseProvider;
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
    this.locationProvider = locationProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public ShareWeatherEventPresenter get() {
    // These get() calls follow the parameter order of provideCommunity; reordering one side
    // without the other silently swaps values of equal type.
    return provideCommunity(module,
                            dataProvider.get(),
                            databaseProvider.get(),
                            secondDatabaseProvider.get(),
                            storageProvider.get(),
                            clientProvider.get(),
                            locationProvider.get(),
                            preferenceProvider.get());
  }

  public static CommunityFactory create(ActivityModule module,
                                        k.a.a<UserRepository> dataProvider,
                                        k.a.a<com.google.firebase.database.c> databaseProvider,
                                        k.a.a<com.google.firebase.database.c> secondDatabaseProvider,
                                        k.a.a<com.google.firebase.storage.i_2> storageProvider,
                                        k.a.a<o.a.a.a.a> clientProvider,
                                        k.a.a<LocationSearcher> locationProvider,
                                        k.a.a<BooleanPreference> preferenceProvider
                                        ) {
    return new CommunityFactory(module,
                                dataProvider,
                                databaseProvider,
                                secondDatabaseProvider,
                                storageProvider,
                                clientProvider,
                                locationProvider,
                                preferenceProvider);
  }

  /**
   * Does the same work as get() for callers that already hold every dependency instead of
   * providers.
   */
  public static ShareWeatherEventPresenter provideCommunity(ActivityModule instance,
                                                            UserRepository data,
                                                            com.google.firebase.database.c databaseReference,
                                                            com.google.firebase.database.c databaseReference2,
                                                            com.google.firebase.storage.i_2 storage,
                                                            o.a.a.a.a client,
                                                            LocationSearcher locationSearcher,
                                                            BooleanPreference firstRunPref) {
    ShareWeatherEventPresenter presenter = instance.createCommunity(data,
                                   databaseReference,
                                   databaseReference2,
                                   storage,
                                   client,
                                   locationSearcher,
                                   firstRunPref);
    h.a.d.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
