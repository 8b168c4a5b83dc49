/*
 * Supplies the FirebaseStorage instance by passing get() to the module's provideStorage, which
 * returns the default storage instance, and rejects a null result with NullPointerException.
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Provider<FirebaseStorage> {
    private final FirebaseModule module;

    public StorageFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public FirebaseStorage get() {
        // Takes no inputs beyond the module, since getting the default instance needs no context.
        return proxyStorage(module);
    }

    public static StorageFactory create(FirebaseModule module) {
        return new StorageFactory(module);
    }

    public static FirebaseStorage proxyStorage(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
