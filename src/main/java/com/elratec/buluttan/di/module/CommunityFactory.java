/*
 * Assembles a ShareWeatherEventPresenter for injection. The factory holds one provider for each
 * argument of ActivityModule.createCommunity. get() asks every provider for a value in declaration
 * order and hands the values by position to provideCommunity, which calls createCommunity and
 * rejects a null result. Nothing is cached, so each get() yields a new presenter and queries all
 * seven providers again.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.community.ShareWeatherEventPresenter;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;

public final class CommunityFactory implements javax.inject.Provider<ShareWeatherEventPresenter> {
  private final ActivityModule module;

  /**
   * Supplies the UserRepository, the presenter's first argument.
   */
  private final javax.inject.Provider<UserRepository> dataProvider;

  /**
   * databaseProvider and secondDatabaseProvider have the same type, so the compiler cannot catch
   * them being swapped; the first feeds createCommunity's databaseReference, the second its
   * databaseReference2.
   */
  private final javax.inject.Provider<com.google.firebase.database.DatabaseReference> databaseProvider;

  private final javax.inject.Provider<com.google.firebase.database.DatabaseReference> secondDatabaseProvider;

  /**
   * Supplies the storage reference passed through to the presenter.
   */
  private final javax.inject.Provider<com.google.firebase.storage.StorageReference> storageProvider;

  /**
   * Supplies the reactive location client, for example one built by ClientFactory.
   */
  private final javax.inject.Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider;

  /**
   * Supplies the LocationSearcher; the reactive location client comes separately from
   * clientProvider.
   */
  private final javax.inject.Provider<LocationSearcher> locationProvider;

  /**
   * Any BooleanPreference provider fits this type, so which preference the presenter receives
   * depends only on what create is given, for instance one from CommunityFirstRunPrefFactory.
   */
  private final javax.inject.Provider<BooleanPreference> preferenceProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get() runs.
   */
  public CommunityFactory(ActivityModule module,
      javax.inject.Provider<UserRepository> dataProvider,
      javax.inject.Provider<com.google.firebase.database.DatabaseReference> databaseProvider,
      javax.inject.Provider<com.google.firebase.database.DatabaseReference> secondDatabaseProvider,
      javax.inject.Provider<com.google.firebase.storage.StorageReference> storageProvider,
      javax.inject.Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider,
      javax.inject.Provider<LocationSearcher> locationProvider,
      javax.inject.Provider<BooleanPreference> preferenceProvider) {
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
    // Calls each provider once per get(), in the order listed; if any provider throws, no
    // presenter is built.
    return provideCommunity(module,
                            dataProvider.get(),
                            databaseProvider.get(),
                            secondDatabaseProvider.get(),
                            storageProvider.get(),
                            clientProvider.get(),
                            locationProvider.get(),
                            preferenceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static CommunityFactory create(ActivityModule module,
                                        javax.inject.Provider<UserRepository> dataProvider,
                                        javax.inject.Provider<com.google.firebase.database.DatabaseReference> databaseProvider,
                                        javax.inject.Provider<com.google.firebase.database.DatabaseReference> secondDatabaseProvider,
                                        javax.inject.Provider<com.google.firebase.storage.StorageReference> storageProvider,
                                        javax.inject.Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider,
                                        javax.inject.Provider<LocationSearcher> locationProvider,
                                        javax.inject.Provider<BooleanPreference> preferenceProvider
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
   * Static path that needs no factory instance: a caller holding the values directly builds the
   * presenter the same way get() does.
   */
  public static ShareWeatherEventPresenter provideCommunity(ActivityModule instance,
                                                            UserRepository data,
                                                            com.google.firebase.database.DatabaseReference databaseReference,
                                                            com.google.firebase.database.DatabaseReference databaseReference2,
                                                            com.google.firebase.storage.StorageReference storage,
                                                            pl.charmas.android.reactivelocation.ReactiveLocationProvider client,
                                                            LocationSearcher locationSearcher,
                                                            BooleanPreference firstRunPref) {
    ShareWeatherEventPresenter presenter = instance.createCommunity(data,
                                   databaseReference,
                                   databaseReference2,
                                   storage,
                                   client,
                                   locationSearcher,
                                   firstRunPref);
    // A null from createCommunity becomes a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
