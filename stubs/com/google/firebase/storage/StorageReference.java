// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage): a path in the local
// storage folder; putFile copies the file there, getDownloadUrl gives its file:// uri.
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    /** Copies the file (file:// or content:// uri) into the storage folder. */
    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        // The copy runs at once on the calling thread and the metadata is ignored. The real upload
        // runs in the background and stores the metadata.
        UploadTask task = new UploadTask(this);
        File target = file();
        target.getParentFile().mkdirs();
        try (InputStream in = open(uri); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            task.succeed();
        } catch (IOException | RuntimeException e) {
            task.fail(e);
        }
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location /" + path));
    }

    private File file() {
        return new File(storage.rootDir, path);
    }

    private static InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getContentResolver().openInputStream(uri);
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot open " + uri, e);
        }
    }
}
