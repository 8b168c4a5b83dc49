package com.elratec.buluttan.di.module;

/**
 * Returns FirebaseModule.provideLatestObservationsByLocationRef, under the same type as
 * SecondaryDatabaseFactory, so which reference a consumer receives depends only on which factory
 * is wired to it.
 */
public final class DatabaseReferenceFactory implements k.a.a<com.google.firebase.database.c> {
  private final FirebaseModule module;

  private final k.a.a<com.google.firebase.database.f_2> firebaseProvider;

  public DatabaseReferenceFactory(FirebaseModule module, k.a.a<com.google.firebase.database.f_2> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public com.google.firebase.database.c get() {
    return provideDatabaseReference(module, firebaseProvider.get());
  }

  public static DatabaseReferenceFactory create(FirebaseModule module,
      k.a.a<com.google.firebase.database.f_2> firebaseProvider) {
    return new DatabaseReferenceFactory(module, firebaseProvider);
  }

  public static com.google.firebase.database.c provideDatabaseReference(FirebaseModule instance,
      com.google.firebase.database.f_2 firebase) {
    com.google.firebase.database.c reference = instance.provideLatestObservationsByLocationRef(firebase);
    h.a.d.c(reference, "Cannot return null from a non-@Nullable @Provides method");
    return reference;
  }
}
