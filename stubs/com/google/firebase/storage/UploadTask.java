// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage): the (already finished)
// copy of a file into the local storage folder.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference reference;

    UploadTask(StorageReference reference) {
        this.reference = reference;
    }

    /**
     * Holds only the reference, lacking real getters like getMetadata.
     */
    public static class TaskSnapshot extends StorageTask.SnapshotBase {
        final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }
    }

    void succeed() {
        setResult(new TaskSnapshot(reference));
    }

    void fail(Exception e) {
        setException(e);
    }
}
