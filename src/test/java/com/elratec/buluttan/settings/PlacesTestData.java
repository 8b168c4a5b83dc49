/*
 * Seeds the world shared by the settings and about tests and tracks the activities they start.
 * seed() signs in anonymously, rebuilds the database around the resulting uid and device id,
 * stores the place catalogue, and waits for login. Because uid and deviceId are static fields,
 * tests can read them to build database paths. start() records each controller so that closeAll(),
 * called from tearDown, can take them down. seed() must run before start(), because the screens
 * read the seeded user.
 */
package com.elratec.buluttan.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.di.AppComponent;
import com.elratec.buluttan.model.User;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The data the places, settings and about tests share: a signed-in user with current (UL_140),
 * home (UL_141), work (UL_142) and one favourite (UL_60) place, the catalogue loaded as the splash
 * loads it, a device record, and observations. Activities are closed after each test, so their
 * presenters leave the EventBus.
 */
public final class PlacesTestData {
    public static String uid;
    public static String deviceId;
    /**
     * Static, so it outlives each test; closeAll empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private PlacesTestData() {
    }

    /** Seeds the database with the user, the device record (JSON object or null) and observations. */
    public static void seed(String device) throws Exception {
        BuluttanApp app = (BuluttanApp) RuntimeEnvironment.getApplication();
        AppComponent component = app.getAppComponent();
        // The database is emptied first so sign-in and the token come before the seed; the seed
        // needs the uid as its key.
        AppTestSupport.freshDatabase(null);
        FirebaseAuth.getInstance().signInAnonymously();
        // Read right after the anonymous sign-in and used as the users key in the seed below.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        deviceId = component.getToken();
        // When device is null, the devices node is left out entirely, which lets a test open on a
        // missing device record. Each of the four places gets an observation.
        AppTestSupport.freshDatabase("{\"users\":{\"" + uid + "\":{\"locationID\":\"UL_140\","
                + "\"homeLocationID\":\"UL_141\",\"workLocationID\":\"UL_142\",\"createdAt\":1700000000,"
                + "\"favouriteLocations\":[\"UL_60\"]}},"
                + (device == null ? "" : "\"devices\":{\"" + deviceId + "\":" + device + "},")
                + "\"latestObservationsByLocation2\":{\"UL_140\":{\"temp\":21.4},\"UL_141\":{\"temp\":19.8},"
                + "\"UL_142\":{\"temp\":-3.2},\"UL_60\":{\"temp\":12}}}");
        // toBlocking().first() waits for the loader's first emission, and that list is stored as
        // the catalogue.
        component.getUserLocationStore().saveLocations(
                component.getUserLocationLoader().loadUserLocations().toBlocking().first());
        component.getPreferenceHelper().login(uid, null);
        // Login only counts as done once User.get() returns the loaded user; a timeout fails the
        // seed.
        assertTrue(AppTestSupport.idleUntil(() -> User.get() != null));
    }

    /** Starts the activity of the intent the app built, and closes it after the test. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so closeAll can pause, stop and destroy it after the test.
        started.add(controller);
        // The result is ignored; this only drains the work the new screen queued.
        AppTestSupport.idleUntil(() -> true);
        return controller;
    }

    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            try {
                // The full pause, stop, destroy sequence is what makes presenters unregister from
                // the EventBus; controllers the test already destroyed throw and are skipped.
                controller.pause().stop().destroy();
            } catch (IllegalStateException alreadyGone) {
                // finished and destroyed by the test itself
            }
        }
        started.clear();
    }
}
