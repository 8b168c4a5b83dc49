// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage): files are kept in a
// local folder, "buluttan-storage" under the application's files dir (or under java.io.tmpdir when
// there is no application).
package com.google.firebase.storage;

import android.app.Application;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File rootDir;

    private FirebaseStorage(File rootDir) {
        this.rootDir = rootDir;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            File base;
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                base = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
            } catch (ReflectiveOperationException | RuntimeException e) {
                base = new File(System.getProperty("java.io.tmpdir"));
            }
            instance = new FirebaseStorage(new File(base, "buluttan-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /**
     * Here an empty location gives the root reference, while the real method rejects a null or
     * empty location.
     */
    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
