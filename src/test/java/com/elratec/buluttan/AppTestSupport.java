package com.elratec.buluttan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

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
        System.setProperty("buluttan.database", file.getPath());
        try {
            return FirebaseDatabase.getInstance();
        } finally {
            System.clearProperty("buluttan.database");
        }
    }

    /** Runs the main looper (and waits for background threads) until the condition holds or 5 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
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
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
