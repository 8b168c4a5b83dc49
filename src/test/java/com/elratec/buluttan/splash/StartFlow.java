/*
 * Collects the steps the start-flow tests share: seeding a returning user, caching the catalogue
 * and logging in, setting a device location, and starting activities and following the intents
 * they start. Every activity goes through start, which records its controller in a static list
 * that closeAll empties, so closeAll must run after each test. next consumes started intents one
 * at a time, so repeated calls walk a screen's starts in order.
 */
package com.elratec.buluttan.splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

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

/** Shared steps of the start-flow tests (splash, location request, place picker). */
public final class StartFlow {
    /**
     * Controllers of every activity built by start; being static, the list is shared by all tests
     * in a run until closeAll destroys them and empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private StartFlow() {
    }

    public static BuluttanApp app() {
        // The cast holds because the test application is the app's BuluttanApp, whose component
        // and start-screen state the tests read.
        return (BuluttanApp) RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; this "buluttan" file holds first_run and
        // location_request_denied.
        return app().getSharedPreferences("buluttan", 0);
    }

    /**
     * A user who ran the app before: signed in, first run done, with users/uid = user (JSON object,
     * or none for null) and further top-level nodes ("" or ",\"devices\":{...}"). Gives the uid.
     */
    public static String returningUser(String user, String more) throws Exception {
        // Signing in comes first because the uid is the key of the user node built next.
        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // For user "{\"createdAt\":1}" and more "" the seed is
        // {"users":{"<uid>":{"createdAt":1}}}; a null user leaves the users object empty, and more
        // adds sibling nodes after it.
        AppTestSupport.freshDatabase("{\"users\":{" + (user == null ? "" : "\"" + uid + "\":" + user)
                + "}" + more + "}");
        // commit writes synchronously, so the splash started next already sees first_run as false.
        prefs().edit().putBoolean("first_run", false).commit();
        return uid;
    }

    /** The catalogue cached and the user read, as the splash leaves them for the next screens. */
    public static void loggedIn(String uid) {
        AppComponent component = app().getAppComponent();
        // The catalogue is loaded synchronously with toBlocking and stored, as the splash does
        // before later screens run.
        component.getUserLocationStore().saveLocations(
                component.getUserLocationLoader().loadUserLocations().toBlocking().first());
        // login reads the user asynchronously; the wait fails the test if User.get never gets a
        // value.
        component.getPreferenceHelper().login(uid, null);
        assertTrue(AppTestSupport.idleUntil(() -> User.get() != null));
    }

    /** The device: location on, fine location granted, last fix at the given place. */
    public static Location deviceAt(double latitude, double longitude) {
        LocationManager manager = app().getSystemService(LocationManager.class);
        // Location is switched on and the GPS provider enabled so the app's provider checks pass.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, so the fix is recent when the app reads it.
        location.setTime(System.currentTimeMillis());
        // Set as the last known GPS fix for code that reads it directly; the same object is
        // returned for tests that also push it as a live update.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return location;
    }

    /** Starts the activity of the intent the app built; it is closed again by closeAll. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume with the given intent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded right away so closeAll can destroy it even if a later step fails.
        started.add(controller);
        // Idles through AppTestSupport with an always-true condition before the activity is
        // returned.
        AppTestSupport.idleUntil(() -> true);
        return controller.get();
    }

    /** Destroys the started activities, so their presenters leave the EventBus. */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            try {
                // Runs the remaining lifecycle down to destroy; an activity the test already
                // finished or destroyed throws, which is ignored so the rest are still closed.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test itself
            }
        }
        // Emptied so the next test starts with no recorded controllers.
        started.clear();
    }

    /** The next activity the given one started, as an intent; fails when there is none. */
    public static Intent next(Activity activity) {
        // Waits for a started intent without consuming it, since an activity may start its next
        // screen only after asynchronous work.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next one started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
