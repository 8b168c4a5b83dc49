// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database): paths, push ids
// and writes (setValue, updateChildren with multi-path keys, runTransaction) on the in-memory tree.
// Completion listeners and Tasks complete on the main thread, after the value listeners were told.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Values.split(pathString));
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    /** The last path segment; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        return write(Collections.singletonMap(path, Values.serialize(value)), null);
    }

    public void setValue(Object value, CompletionListener listener) {
        write(Collections.singletonMap(path, Values.serialize(value)), listener);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return write(relative(update), null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        write(relative(update), listener);
    }

    /** Runs the handler on the current value and stores its result in one step. */
    public void runTransaction(Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object current;
        synchronized (database) {
            MutableData data = new MutableData(database.read(path));
            try {
                // The handler runs once, on the caller's thread, against the current value; the
                // SDK may run it several times on a background thread, the first time possibly
                // with null data.
                Transaction.Result result = handler.doTransaction(data);
                committed = result.isSuccess();
                if (committed) {
                    database.write(Collections.singletonMap(path, result.node));
                }
            } catch (RuntimeException e) {
                error = DatabaseError.fromException(e);
            }
            current = database.read(path);
        }
        DatabaseError finalError = error;
        boolean finalCommitted = committed;
        DataSnapshot snapshot = error == null ? new DataSnapshot(this, current) : null;
        database.post(() -> handler.onComplete(finalError, finalCommitted, snapshot));
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    /**
     * Overlapping keys such as "a" and "a/b" are applied in map order here, while the SDK rejects
     * such an update with a DatabaseException.
     */
    private Map<List<String>, Object> relative(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(child(e.getKey()).path, Values.serialize(e.getValue()));
        }
        return writes;
    }

    private Task<Void> write(Map<List<String>, Object> writes, CompletionListener listener) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        database.write(writes);
        database.post(() -> {
            done.setResult(null);
            if (listener != null) {
                // The error passed is always null here; the SDK passes an error when the server
                // rejects the write.
                listener.onComplete(null, this);
            }
        });
        return done.getTask();
    }

    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        } else {
            // Same millisecond: count the random part up by one so that the order is kept.
            int i = 11;
            for (; i >= 0 && lastRandom[i] == 63; i--) {
                lastRandom[i] = 0;
            }
            if (i >= 0) {
                lastRandom[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(id);
    }
}
