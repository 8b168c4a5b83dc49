/*
 * Supplies the storage reference for the crowd-sourced photo folder. get() takes a FirebaseStorage
 * from the injected provider, hands it to the module's provideCrowdSourcePhotosRef and rejects a
 * null result. The static create and proxy methods let callers build the factory, or make the
 * module call, without using the constructor or get().
 */
package com.elratec.buluttan.di.module;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CrowdSourcePhotosRefFactory implements Provider<StorageReference> {
    private final FirebaseModule module;

    private final Provider<FirebaseStorage> storageProvider;

    public CrowdSourcePhotosRefFactory(FirebaseModule module, Provider<FirebaseStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public StorageReference get() {
        // The storage provider is resolved first because the folder reference is derived from that
        // instance, and both steps run again on every call.
        return proxyCrowdSourcePhotosRef(module, storageProvider.get());
    }

    public static CrowdSourcePhotosRefFactory create(FirebaseModule module,
            Provider<FirebaseStorage> storageProvider) {
        return new CrowdSourcePhotosRefFactory(module, storageProvider);
    }

    public static StorageReference proxyCrowdSourcePhotosRef(FirebaseModule instance,
            FirebaseStorage storage) {
        // Throws NullPointerException with this message if the module returns null, so get() never
        // hands out null.
        return Preconditions.checkNotNull(instance.provideCrowdSourcePhotosRef(storage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
