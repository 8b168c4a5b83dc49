/*
 * Gives the tests their shared steps: resetting the Firebase database and auth singletons,
 * optionally loading a JSON tree into the new database, running Robolectric's main looper until a
 * condition holds, fetching a laid-out RecyclerView row, and reading one database value
 * synchronously. idleUntil is the waiting step that the other helpers build on. freshDatabase has
 * to run before a test's code calls FirebaseDatabase.getInstance(), because clearing the singleton
 * only affects later calls.
 */
package com.elratec.buluttan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Shared test steps: a fresh database stand-in (optionally seeded), and waiting for the app. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * The stand-ins keep one instance per process, as the real libraries do; Robolectric keeps
     * static state across tests, so each test starts from new instances. Gives the database,
     * loaded from the JSON text through the "buluttan.database" setting, or empty for null.
     */
    public static FirebaseDatabase freshDatabase(String json) throws Exception {
        // Setting the static "instance" field to null by reflection makes the next getInstance()
        // build a new object; a class without that field throws NoSuchFieldException.
        for (Class<?> c : new Class<?>[] {FirebaseDatabase.class, FirebaseAuth.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        if (json == null) {
            return FirebaseDatabase.getInstance();
        }
        File file = File.createTempFile("buluttan-db", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The setting is in place only during this getInstance call; the finally block clears it
        // even if getInstance throws.
        System.setProperty("buluttan.database", file.getPath());
        try {
            return FirebaseDatabase.getInstance();
        } finally {
            System.clearProperty("buluttan.database");
        }
    }

    /** Runs the main looper (and waits for background threads) until the condition holds or 5 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // The deadline is in wall-clock time, and the condition is checked before the deadline, so
        // a condition that becomes true during a slow idle still returns true.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The short sleep gives background threads time to post their work before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }


    /** The row at an adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The result of idleUntil is ignored, so a holder that never appears makes the next line
        // throw a NullPointerException.
        AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** The value stored at a database path (String, Boolean, Long, Double, Map, List or null). */
    public static Object valueAt(String path) {
        // box[0] holds the value and box[1] marks that a callback arrived; the separate flag is
        // needed because null is a valid answer.
        Object[] box = {null, null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        box[0] = snapshot.getValue();
                        box[1] = true;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // A cancelled read also sets the flag, so valueAt returns null instead of
                        // waiting out the timeout.
                        box[1] = true;
                    }
                });
        // Fails the test if neither callback arrives within five seconds.
        assertTrue(AppTestSupport.idleUntil(() -> box[1] != null));
        return box[0];
    }
}
