package com.elratec.buluttan.di.module;

/**
 * Returns FirebaseModule.provideUsersRef, under the same type as DatabaseReferenceFactory, so
 * consumers tell the two apart only by argument position, as CommunityFactory's two same-typed
 * providers show.
 */
public final class SecondaryDatabaseFactory implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
  private final FirebaseModule module;

  private final javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider;

  public SecondaryDatabaseFactory(FirebaseModule module, javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public com.google.firebase.database.DatabaseReference get() {
    return provideSecondaryDatabase(module, firebaseProvider.get());
  }

  public static SecondaryDatabaseFactory create(FirebaseModule module,
      javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider) {
    return new SecondaryDatabaseFactory(module, firebaseProvider);
  }

  public static com.google.firebase.database.DatabaseReference provideSecondaryDatabase(FirebaseModule instance,
      com.google.firebase.database.FirebaseDatabase firebase) {
    com.google.firebase.database.DatabaseReference reference = instance.provideUsersRef(firebase);
    dagger.internal.Preconditions.checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
    return reference;
  }
}
