/*
 * Supplies a DatabaseReference by passing a FirebaseDatabase to FirebaseModule.provideUsersRef.
 * get() resolves the database provider on every call and hands the database, with the stored
 * module, to the static provideUsersRef of the same name. Callers can also use that static method
 * directly.
 */
package com.elratec.buluttan.di.module;

/**
 * Returns FirebaseModule.provideUsersRef, under the same type as DatabaseReferenceFactory, so
 * consumers tell the two apart only by argument position, as CommunityFactory's two same-typed
 * providers show.
 */
public final class UsersRefFactory implements javax.inject.Provider<com.google.firebase.database.DatabaseReference> {
  private final FirebaseModule module;

  /**
   * Resolved only in get(), so the FirebaseDatabase is not requested until a reference is first
   * needed.
   */
  private final javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider;

  public UsersRefFactory(FirebaseModule module, javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public com.google.firebase.database.DatabaseReference get() {
    return provideUsersRef(module, firebaseProvider.get());
  }

  public static UsersRefFactory create(FirebaseModule module,
      javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> firebaseProvider) {
    return new UsersRefFactory(module, firebaseProvider);
  }

  public static com.google.firebase.database.DatabaseReference provideUsersRef(FirebaseModule instance,
      com.google.firebase.database.FirebaseDatabase firebase) {
    com.google.firebase.database.DatabaseReference reference = instance.provideUsersRef(firebase);
    // A null reference throws NullPointerException with this message here rather than being
    // injected.
    dagger.internal.Preconditions.checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
    return reference;
  }
}
