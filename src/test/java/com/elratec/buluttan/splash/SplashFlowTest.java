/*
 * Drives the app's start path in Robolectric: a launcher intent starts SplashActivity, which signs
 * in through FirebaseAuth, reads or creates the users/<uid> and devices/<token> records, then
 * starts RequestLocationActivity, the place picker or WeatherActivity. Each test seeds the
 * database through AppTestSupport or StartFlow.returningUser and starts the first screen with
 * StartFlow.start. It follows the chain with StartFlow.next, which consumes started intents in
 * order, and checks the outcome through valueAt reads of database paths and the shared BuluttanApp
 * state. StartFlow.closeAll in tearDown destroys every activity a test started, so none lingers
 * into the next test.
 */
package com.elratec.buluttan.splash;

import static com.elratec.buluttan.splash.StartFlow.app;
import static com.elratec.buluttan.splash.StartFlow.next;
import static com.elratec.buluttan.AppTestSupport.valueAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Button;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.requestlocation.RequestLocationActivity;
import com.elratec.buluttan.utils.UserRepository;
import com.elratec.buluttan.weather.WeatherActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;

/** The start flow: splash routing, the location request screen, and the launch extras. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @Before
    public void setUp() throws Exception {
        // Every test begins on a freshly reset database with no seed; tests that need a returning
        // user reseed it through StartFlow.returningUser.
        AppTestSupport.freshDatabase(null);
    }

    @After
    public void tearDown() {
        // Destroys the activities StartFlow.start built in this test, including ones left running,
        // so a screen from this test cannot react to events raised in the next one.
        StartFlow.closeAll();
    }

    /**
     * The same intent the home screen uses to open the app, so the splash sees no extras unless a
     * test adds them.
     */
    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static SplashActivity launch(Intent intent) {
        SplashActivity splash = StartFlow.start(SplashActivity.class, intent);
        // The idleUntil result is not checked, so a splash that stays open on a dialog or a picker
        // is still returned.
        AppTestSupport.idleUntil(splash::isFinishing);
        return splash;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Only the component class name is compared; extras and flags of the intent are not
        // checked here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The home picker the activity opened (request 101): pick the first row, hand the result back. */
    private static UserLocation pickFirstRow(Activity caller) {
        // Consumes the caller's next started-for-result intent, which must be the picker; plain
        // startActivity calls are not in this queue.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertOpens(PickLocationActivity.class, request.intent);
        assertEquals(101, request.requestCode);
        // Runs the real picker with the caller's own intent, so it receives whatever extras the
        // caller put there.
        PickLocationActivity picker = StartFlow.start(PickLocationActivity.class, request.intent);
        // Clicking row 0 makes the picker set its result and finish; the assert below fails if it
        // never finishes.
        AppTestSupport.row(picker.findViewById(R.id.pick_location_recycler_view), 0).performClick();
        assertTrue(AppTestSupport.idleUntil(picker::isFinishing));
        Intent data = shadowOf(picker).getResultIntent();
        // Hands the picker's result code and data to the caller's onActivityResult under the
        // request's own intent, which is what lets the caller continue its flow.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), data);
        // The parcelable under "selected_location" is returned so callers can compare its id with
        // what the app saved.
        return data.getParcelableExtra("selected_location");
    }

    @Test
    public void freshInstallSignsInCreatesTheUserLoadsTheCatalogueAndAsksForLocation() {
        // No user is signed in and the database is empty, so the splash takes the first-install
        // path.
        SplashActivity splash = launch(launcher());

        assertOpens(RequestLocationActivity.class, next(splash));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The splash writes users/<uid> with a createdAt field; its value is not checked.
        assertNotNull(((Map<?, ?>) valueAt("users/" + uid)).get("createdAt"));
        // UserLocation.get reads the catalogue the splash loaded and cached: 27 places, with Fatih
        // first.
        List<UserLocation> catalogue = UserLocation.get();
        assertEquals(27, catalogue.size());
        assertEquals("Fatih", catalogue.get(0).getDistrict());
    }

    @Test
    public void allowingLocationSavesTheNearestPlaceAsHomeAndDefault() {
        // The request screen is started with the intent the splash itself produced.
        RequestLocationActivity request =
                StartFlow.start(RequestLocationActivity.class, next(launch(launcher())));
        // Grants fine location and sets the last GPS fix before the button is pressed, so the
        // click finds both.
        StartFlow.deviceAt(38.42, 27.14);

        request.findViewById(R.id.request_location_permission).performClick();

        assertOpens(WeatherActivity.class, next(request));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Both the home and the current place become UL_350, the catalogue place this test expects
        // nearest to 38.42, 27.14.
        assertEquals("UL_350", valueAt("users/" + uid + "/homeLocationID"));
        assertEquals("UL_350", valueAt("users/" + uid + "/locationID"));
    }

    @Test
    public void allowingWithLocationOffOffersTheLocationSettings() {
        RequestLocationActivity request =
                StartFlow.start(RequestLocationActivity.class, next(launch(launcher())));
        // GPS is switched off after the screen started, so only the click handler meets the
        // disabled provider.
        shadowOf(app().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        request.findViewById(R.id.request_location_permission).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is compared with the string resource, so the check holds in any locale.
        assertEquals(app().getString(R.string.request_location_gps_error_content), shadowOf(dialog).getMessage());
        // The positive button leads to the system location settings instead of the weather screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(request).getAction());
    }

    @Test
    public void pickingFromTheListSavesThePickedPlaceAsHome() {
        RequestLocationActivity request =
                StartFlow.start(RequestLocationActivity.class, next(launch(launcher())));

        // Choosing from the list instead of allowing location starts the picker for a result.
        request.findViewById(R.id.request_location_pick).performClick();
        UserLocation picked = pickFirstRow(request);

        assertOpens(WeatherActivity.class, next(request));
        // The pick path records in the "buluttan" preferences that location was declined.
        assertTrue(StartFlow.prefs().getBoolean("location_request_denied", false));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The home place is whatever the first row held, read from the picker's result rather than
        // fixed here.
        assertEquals(picked.getLocationId(), valueAt("users/" + uid + "/homeLocationID"));
    }

    @Test
    public void returningUserWithLocationGetsTheNearestPlaceAsDefaultAndTheDeviceRecordUpdated() throws Exception {
        // The device record is keyed by the app component's token, so the seed uses the same value
        // the app will read.
        String deviceId = app().getAppComponent().getToken();
        // The user has a home place but no current place; the devices node already holds an entry
        // with version 2.0 and userId u0.
        String uid = StartFlow.returningUser("{\"homeLocationID\":\"UL_141\",\"createdAt\":1700000000}",
                ",\"devices\":{\"" + deviceId + "\":{\"userId\":\"u0\",\"version\":\"2.0\",\"createdAt\":1700000000}}");
        // The returned fix is kept to be sent later as a live update, because the splash waits for
        // updates rather than only reading the last fix.
        android.location.Location fix = StartFlow.deviceAt(38.42, 27.14);
        SplashActivity splash = StartFlow.start(SplashActivity.class, launcher());
        LocationManager manager = app().getSystemService(LocationManager.class);
        // The splash registers its listener asynchronously; simulating the fix before a listener
        // exists would lose it.
        assertTrue(AppTestSupport.idleUntil(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty()));

        shadowOf(manager).simulateLocation(fix);

        assertOpens(WeatherActivity.class, next(splash));
        // The current place moves to UL_350 from the fix while the home place UL_141 stays as
        // seeded.
        assertEquals("UL_350", valueAt("users/" + uid + "/locationID"));
        assertEquals("UL_141", valueAt("users/" + uid + "/homeLocationID"));
        // The device record is rewritten after the splash moves on, so the test waits until its
        // version reads 2.6.0.
        assertTrue(AppTestSupport.idleUntil(() -> "2.6.0".equals(valueAt("devices/" + deviceId + "/version"))));
        assertEquals("UL_350", valueAt("devices/" + deviceId + "/currentLocationID"));
        // The existing userId u0 is kept rather than replaced by the signed-in uid.
        assertEquals("u0", valueAt("devices/" + deviceId + "/userId"));
        // After the fix the splash has removed its listener, so it gets no further updates.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void returningUserWithoutPermissionOpensTheSavedPlace() throws Exception {
        // No permission is granted and the user has a saved locationID, so the splash skips
        // location and opens the weather screen.
        StartFlow.returningUser("{\"locationID\":\"UL_60\",\"createdAt\":1700000000}", "");

        assertOpens(WeatherActivity.class, next(launch(launcher())));
    }

    @Test
    public void returningUserWithoutAPlacePicksHomeAndGetsANewDeviceRecord() throws Exception {
        String deviceId = app().getAppComponent().getToken();
        // The user record has no place and the device entry holds only a deviceToken.
        String uid = StartFlow.returningUser("{\"createdAt\":1700000000}",
                ",\"devices\":{\"" + deviceId + "\":{\"deviceToken\":\"t\"}}");
        SplashActivity splash = StartFlow.start(SplashActivity.class, launcher());
        // Without a saved place the splash starts the picker for a result and waits, so it must
        // still be open here.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivityForResult() != null));
        assertFalse(splash.isFinishing());

        UserLocation picked = pickFirstRow(splash);

        assertOpens(WeatherActivity.class, next(splash));
        assertEquals(picked.getLocationId(), valueAt("users/" + uid + "/homeLocationID"));
        // The entry that held only a token now has a createdAt and the signed-in uid as userId.
        Map<?, ?> device = (Map<?, ?>) valueAt("devices/" + deviceId);
        assertNotNull(device.get("createdAt"));
        assertEquals(uid, device.get("userId"));
    }

    @Test
    public void widgetInitialisationSignsInAndReturnsOkToTheWidgetSetup() throws Exception {
        // A signed-in user with no users/<uid> node, which the splash must create.
        StartFlow.returningUser(null, "");
        // A plain host activity plays the widget setup screen that starts the splash for a result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        SplashActivity.launchWidgetInit(host);
        // launchWidgetInit starts the splash for a result with request code 978; the test then
        // runs that intent itself.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(978, request.requestCode);
        SplashActivity splash = launch(request.intent);

        // In this mode the splash finishes with RESULT_OK instead of opening a next screen.
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertNotNull(valueAt("users/" + uid));
    }

    @Test
    public void launchExtrasSetTheStartScreenAndThePendingPlaceAndEventType() throws Exception {
        // A returning user with a saved place, so every launch below completes and leaves its
        // choices in BuluttanApp.
        StartFlow.returningUser("{\"locationID\":\"UL_60\",\"createdAt\":1700000000}", "");
        // The same application object is read after each launch, since the splash stores the start
        // screen and pending values on it.
        com.elratec.buluttan.BuluttanApp state = app();

        // newIntent with tab 4 selects the settings screen as the start screen.
        launch(SplashActivity.newIntent(app(), 4, "body"));
        assertEquals("settings_activity", state.getStartScreen());
        // A push of type "2" gives the news feed although tab 4 is also present, so here pushType
        // wins over start_tab_position.
        launch(new Intent(launcher()).putExtra("pushType", "2").putExtra("start_tab_position", 4));
        assertEquals("news_feed_activity", state.getStartScreen());

        // The weather and news feed intents each set a start screen and a pending place id.
        launch(SplashActivity.newWeatherIntent(app(), "UL_350"));
        assertEquals("weather_activity", state.getStartScreen());
        assertEquals("UL_350", state.getPendingLocationId());
        launch(SplashActivity.newNewsFeedIntent(app(), "UL_60"));
        assertEquals("news_feed_activity", state.getStartScreen());
        assertEquals("UL_60", state.getPendingLocationId());
        // The share intent also stores its event type, "rainy", as the pending event type.
        launch(SplashActivity.newShareIntent(app(), "rainy", "UL_140"));
        assertEquals("community_activity", state.getStartScreen());
        assertEquals("UL_140", state.getPendingLocationId());
        assertEquals("rainy", state.getPendingEventType());
    }

    @Test
    public void offlineStartShowsTheErrorDialogWhoseRetrySignsInOnceOnline() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // With no active network the splash shows the offline dialog instead of signing in.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        StartFlow.start(SplashActivity.class, launcher());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.splash_offline_dialog_content), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the retry's work run before the dialogs are read; the condition already holds, so
        // nothing is awaited.
        AppTestSupport.idleUntil(() -> true);
        // still offline: the exception dialog, and no sign-in
        assertEquals(app().getString(R.string.splash_exception_dialog_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // A second splash, still offline, shows a new dialog; its retry button is taken before the
        // network comes back.
        SplashActivity splash = StartFlow.start(SplashActivity.class, launcher());
        Button retry = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        // The network becomes connected wifi only after the dialog is up, so the retry is the
        // first step to see it online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        retry.performClick();

        // Once online the retry signs in and the fresh-user path opens the request screen.
        assertOpens(RequestLocationActivity.class, next(splash));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void favouritesUpdateBeforeTheUserIsReadFailsAndKeepsTheUserRecord() throws Exception {
        // The user record exists in the database but no login ran, so the app has not read the
        // user.
        String uid = StartFlow.returningUser("{\"locationID\":\"UL_60\",\"createdAt\":1700000000}", "");
        List<Exception> failures = new java.util.ArrayList<>();
        // Calls the preference helper directly with an empty list; with no user read it must
        // report failure through the callback.
        app().getAppComponent().getPreferenceHelper().updateFavouriteLocations(new java.util.ArrayList<>(),
                new UserRepository.LocationCallback() {
                    @Override
                    public void onSuccess() {
                        // A success call is itself a test failure, thrown from the callback.
                        throw new AssertionError("success reported");
                    }

                    @Override
                    public void onFailure(Exception error) {
                        failures.add(error);
                    }
                });
        // Waits for the asynchronous onFailure; the error itself is not inspected.
        assertTrue(AppTestSupport.idleUntil(() -> !failures.isEmpty()));
        // The failed update must leave the seeded locationID untouched.
        assertEquals("UL_60", valueAt("users/" + uid + "/locationID"));
    }

    @Test
    public void aDeviceRecordIsWrittenBeforeThePushTokenIsThere() throws Exception {
        // Reflection on FirebaseInstanceId: "token" is cleared on the current instance, and the
        // static "instance" is reset at the end.
        java.lang.reflect.Field instance = FirebaseInstanceId.class.getDeclaredField("instance");
        java.lang.reflect.Field token = FirebaseInstanceId.class.getDeclaredField("token");
        instance.setAccessible(true);
        token.setAccessible(true);
        // Clearing the token before the splash runs means the device record must be written while
        // no push token is available.
        token.set(FirebaseInstanceId.getInstance(), null);
        try {
            // The device id is read after the token is cleared, so the seed uses the value the app
            // will see.
            String deviceId = app().getAppComponent().getToken();
            StartFlow.returningUser("{\"locationID\":\"UL_60\",\"createdAt\":1700000000}",
                    ",\"devices\":{\"" + deviceId + "\":{\"version\":\"2.0\"}}");
            assertOpens(WeatherActivity.class, next(launch(launcher())));
            // The device entry, seeded with only a version, gets a createdAt although the push
            // token is absent.
            assertTrue(AppTestSupport.idleUntil(() -> valueAt("devices/" + deviceId + "/createdAt") != null));
        } finally {
            // Clearing the static instance in finally, even when an assert failed, keeps the
            // altered instance with its cleared token from being reused by later tests.
            instance.set(null, null);
        }
    }
}
