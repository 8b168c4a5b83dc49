package com.elratec.buluttan.di.module;

/**
 * Returns FirebaseModule.provideUsersRef, under the same type as DatabaseReferenceFactory, so
 * consumers tell the two apart only by argument position, as CommunityFactory's two same-typed
 * providers show.
 */
public final class SecondaryDatabaseFactory implements k.a.a<com.google.firebase.database.c> {
  private final FirebaseModule module;

  private final k.a.a<com.google.firebase.database.f_2> firebaseProvider;

  public SecondaryDatabaseFactory(FirebaseModule module, k.a.a<com.google.firebase.database.f_2> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public com.google.firebase.database.c get() {
    return provideSecondaryDatabase(module, firebaseProvider.get());
  }

  public static SecondaryDatabaseFactory create(FirebaseModule module,
      k.a.a<com.google.firebase.database.f_2> firebaseProvider) {
    return new SecondaryDatabaseFactory(module, firebaseProvider);
  }

  public static com.google.firebase.database.c provideSecondaryDatabase(FirebaseModule instance,
      com.google.firebase.database.f_2 firebase) {
    com.google.firebase.database.c reference = instance.provideUsersRef(firebase);
    h.a.d.c(reference, "Cannot return null from a non-@Nullable @Provides method");
    return reference;
  }
}
