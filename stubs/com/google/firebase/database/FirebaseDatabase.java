// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database): one in-memory
// JSON tree per process, with its value listeners. The system property "buluttan.database" may
// name a JSON file that fills the tree at the first getInstance(); otherwise it starts empty.
// Listeners are called back on the main thread: once after registration, then after every write
// that changes what they see.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final String TAG = "FirebaseDatabase";
    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /** Null, a leaf (String, Boolean, Long, Double) or a TreeMap in key order; never changed in place. */
    private Object root;

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object lastSeen;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    /**
     * Needs no initialized FirebaseApp, unlike the SDK, which throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("buluttan.database");
            if (file != null && !file.isEmpty()) {
                instance.root = Values.load(file);
                Log.i(TAG, "Loaded initial data from " + file);
            }
        }
        return instance;
    }

    /** Accepted and ignored: the data lives in memory for the life of the process. */
    public void setPersistenceEnabled(boolean isEnabled) {
        // Never throws here, while the SDK throws DatabaseException if this is called after the
        // instance was first used.
        Log.d(TAG, "setPersistenceEnabled(" + isEnabled + ")");
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        return Values.at(root, path);
    }

    /** Applies all writes (path -> serialized value, null deletes) at once, then tells the listeners. */
    synchronized void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> e : writes.entrySet()) {
            root = Values.put(root, e.getKey(), 0, e.getValue());
        }
        for (Registration registration : registrations) {
            Object seen = registration.query.apply(Values.at(root, registration.query.path));
            if (!Objects.equals(seen, registration.lastSeen)) {
                // onCancelled is never called here; the SDK calls it when the server denies
                // access.
                deliver(registration, seen);
            }
        }
    }

    synchronized void register(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener);
        if (!once) {
            registrations.add(registration);
        }
        deliver(registration, query.apply(Values.at(root, query.path)));
    }

    synchronized void unregister(Query query, ValueEventListener listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && r.query.path.equals(query.path)
                    && (query.isDefault() || r.query.spec().equals(query.spec()))) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void deliver(Registration registration, Object seen) {
        registration.lastSeen = seen;
        DataSnapshot snapshot = new DataSnapshot(registration.query.getRef(), seen);
        post(() -> {
            if (registration.active) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }
}
