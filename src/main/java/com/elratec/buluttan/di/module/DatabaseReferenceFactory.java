/*
 * Supplies a DatabaseReference for injection. It takes the FirebaseDatabase from firebaseProvider,
 * asks the module for its reference, and turns a null result into NullPointerException.
 */
package com.elratec.buluttan.di.module;

/**
 * Returns FirebaseModule.provideLatestObservationsByLocationRef, under the same type as
 * UsersRefFactory, so which reference a consumer receives depends only on which factory
 * is wired to it.
 */
public final class DatabaseReferenceFactory implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
  private final FirebaseModule module;

  /**
   * Queried again on every get(), so each call passes the FirebaseDatabase the provider currently
   * returns.
   */
  private final javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider;

  public DatabaseReferenceFactory(FirebaseModule module, javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public com.google.firebase.database.DatabaseReference get() {
    return provideDatabaseReference(module, firebaseProvider.get());
  }

  public static DatabaseReferenceFactory create(FirebaseModule module,
      javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider) {
    return new DatabaseReferenceFactory(module, firebaseProvider);
  }

  /**
   * Static form used by get(); it takes the database explicitly, so it can be called without a
   * factory instance.
   */
  public static com.google.firebase.database.DatabaseReference provideDatabaseReference(FirebaseModule instance,
      com.google.firebase.database.FirebaseDatabase firebase) {
    com.google.firebase.database.DatabaseReference reference = instance.provideLatestObservationsByLocationRef(firebase);
    // Throws NullPointerException with this message rather than returning a null reference.
    dagger.internal.Preconditions.checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
    return reference;
  }
}
