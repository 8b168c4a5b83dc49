/*
 * Drives the community map screen end to end: radar overlay and recent markers, marker detail and
 * photo viewer, reporting, sharing with location, address and photo, the refusals without
 * permission or GPS, and the first-visit hint. seed resets the database, stores the place
 * catalogue and a user, and signs in. start launches the screen with the intent the app builds,
 * and map waits for the Google map. allowLocation sets LocationManager and the geocoder answer,
 * which stays in place until it is replaced. Results are read back through AppTestSupport.valueAt.
 */
package com.elratec.buluttan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The shadow is registered for every test in the class, so each Geocoder the code creates answers
 * from the shared static list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommunityActivityTest.FixedGeocoder.class)
public class CommunityActivityTest {

    /**
     * Robolectric's geocoder keeps its answer per instance, and the location library makes a new
     * Geocoder for each look-up, so the answer is kept for all instances here.
     */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Only allowLocation and the tests assign this list, and nothing here resets it before a
         * test; an empty list means no address is found.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the whole list.
            return addresses;
        }
    }

    /**
     * Captured once when the class loads and shared by all tests. Seeded event ages are offsets
     * from it, and written createdAt values must be at least this value.
     */
    private static final long NOW = System.currentTimeMillis();

    /** Seeds the database, the place catalogue and a signed-in user whose home is Fatih. */
    static BuluttanApp seed(String json) throws Exception {
        // Runs first, so the catalogue, user and sign-in below all go to the newly reset
        // instances.
        AppTestSupport.freshDatabase(json);
        BuluttanApp app = (BuluttanApp) RuntimeEnvironment.getApplication();
        // Blocks on the first list emitted from the app resources, so the catalogue is stored
        // before the screen reads it.
        List<UserLocation> catalogue = new UserLocationLoader(app.getResources(), new com.google.gson.Gson())
                .loadUserLocations().toBlocking().first();
        UserLocation.save(catalogue);
        // The user carries the place key UL_140 and the current time in seconds (NOW / 1000).
        User.save(new User(null, "UL_140", null, null, NOW / 1000, null));
        FirebaseAuth.getInstance().signInAnonymously();
        // Sign-in completes asynchronously; the wait's result is not checked, so a failed sign-in
        // shows up later as a null current user.
        AppTestSupport.idleUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        return app;
    }

    /** Starts the screen with the intent the weather screen's menu sends. */
    static CommunityActivity start(BuluttanApp app) {
        // A plain host activity calls CommunityActivity.start, so the test gets the exact intent
        // and extras the app builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
    }

    static GoogleMap map(CommunityActivity activity) {
        // A one-element array lets the lambda store the map that getMapAsync delivers on a later
        // looper pass.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.community_maps_fragment))
                .getMapAsync(m -> map[0] = m);
        // Returns null if the map is not ready within five seconds, and callers then fail on first
        // use.
        AppTestSupport.idleUntil(() -> map[0] != null);
        return map[0];
    }

    /** Location permission and GPS as given; the device knows it is in Fatih, which the geocoder names. */
    static void allowLocation(BuluttanApp app, boolean permission, boolean gps) {
        if (permission) {
            // Fine and coarse location are both granted; when permission is false, nothing is
            // granted.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        LocationManager manager = app.getSystemService(LocationManager.class);
        // The last known location is stored whatever gps is, so only the provider flag differs
        // between the permission, GPS and success cases.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.0082);
        location.setLongitude(28.9784);
        location.setAccuracy(5f);
        location.setTime(NOW);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.getDefault());
        address.setSubLocality("Fatih");
        address.setSubAdminArea("Istanbul");
        address.setAdminArea("Istanbul");
        address.setCountryName("Turkey");
        // Replaces the shared geocoder answer with this single address; tests that need no address
        // overwrite it afterwards.
        FixedGeocoder.addresses = Collections.singletonList(address);
    }

    static void click(View view) {
        view.performClick();
        // Idling after the click runs the handlers the click posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the panel animations run to their end. */
    static void settle() {
        // idleFor moves the Robolectric clock forward two seconds, which runs the delayed and
        // animation callbacks that a plain idle() leaves pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title(AlertDialog dialog) {
        // String.valueOf turns a missing title into "null" instead of throwing, so a comparison
        // simply fails.
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    /** Taps the marker's image on the map view. */
    static void tap(CommunityActivity activity, Marker marker) {
        // Markers are matched by identity: the child of the map view whose tag is this Marker
        // object is clicked, and only direct children are searched.
        ViewGroup mapView = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.community_maps_fragment).getView();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (mapView.getChildAt(i).getTag() == marker) {
                click(mapView.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no view for " + marker);
    }

    static Marker markerAt(GoogleMap map, double latitude) {
        for (Marker marker : map.getMarkers()) {
            // Latitude alone identifies a marker because the seeded events use distinct latitudes;
            // the 1e-6 tolerance absorbs floating-point rounding.
            if (Math.abs(marker.getPosition().latitude - latitude) < 1e-6) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + latitude);
    }

    /** Taps the event type at the position in the horizontal type list. */
    static void pickType(CommunityActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.share_weather_event_type_recycler_view);
        // Scrolling and then idling lays out the item; findViewByPosition returns null for an item
        // that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        // Touches the item's centre in the list's coordinates; for example, an item at left 200
        // with width 100 is touched at x = 250.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        // A real down/up pair, not performClick, goes through the list's touch handling; the two
        // events are 50 ms apart, so they make a tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(CommunityActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> onlyEvent() {
        // Asserts there is exactly one event and copies its generated key into the map under "id",
        // so tests can check paths built from it.
        Map<String, Object> events = (Map<String, Object>) AppTestSupport.valueAt("weatherEvents");
        assertEquals(1, events.size());
        Map<String, Object> event = (Map<String, Object>) events.values().iterator().next();
        event.put("id", events.keySet().iterator().next());
        return event;
    }

    static String event(String id, String type, String comment, long createdAt, double lat, double lng) {
        // Builds one "id":{...} member of the weatherEvents object, which callers wrap in braces
        // and join with commas. A null comment becomes JSON null. Strings are not escaped, so
        // arguments must not contain quotes or backslashes.
        return "\"" + id + "\":{\"eventType\":\"" + type + "\",\"comment\":" + (comment == null ? "null" : "\"" + comment + "\"")
                + ",\"district\":\"Fatih\",\"latitude\":" + lat + ",\"longitude\":" + lng
                + ",\"createdAt\":" + createdAt + ",\"username\":\"someone\",\"isBlocked\":false}";
    }

    @Test
    public void mapShowsRadarForTheCurrentSlotAndMarkersOfTheLastFourHours() throws Exception {
        // e1 is one hour old and e2 five hours old, so only e1 falls within the four-hour window
        // and becomes a marker.
        BuluttanApp app = seed("{\"weatherEvents\":{"
                + event("e1", "Rainy", "Heavy rain", NOW - 3600_000L, 41.01, 28.97) + ","
                + event("e2", "Snowy", "Old snow", NOW - 5 * 3600_000L, 41.02, 28.98) + "}}");
        // Time in seconds before the screen starts; the radar slot must be no earlier than the
        // ten-minute slot that contains this time.
        int before = (int) (System.currentTimeMillis() / 1000);
        CommunityActivity activity = start(app);
        GoogleMap map = map(activity);

        // The single marker must also be visible, not merely added.
        assertTrue(AppTestSupport.idleUntil(() -> map.getMarkers().size() == 1 && map.getMarkers().get(0).isVisible()));
        Marker marker = map.getMarkers().get(0);
        assertEquals(41.01, marker.getPosition().latitude, 1e-6);

        List<TileOverlay> overlays = map.getTileOverlays();
        assertEquals(1, overlays.size());
        // A transparency of 0.5 is compared exactly (delta 0).
        assertEquals(0.5f, overlays.get(0).getTransparency(), 0f);
        // getTileUrl takes x, y and zoom, so the URL must hold 5/18/11 in zoom/x/y order after the
        // numeric slot.
        String url = ((UrlTileProvider) overlays.get(0).getTileProvider()).getTileUrl(18, 11, 5).toString();
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("https://tilecache\\.rainviewer\\.com/v2/radar/(\\d+)/256/5/18/11/7/1_0\\.png").matcher(url);
        assertTrue(url, m.matches());
        int slot = Integer.parseInt(m.group(1));
        // The slot is a time in seconds, rounded down to a multiple of 600. For example, a start
        // at 1000 s gives slot 600, which is greater than 1000 - 600 = 400 and not later than now.
        assertEquals(0, slot % 600);
        assertTrue(slot > before - 600 && slot <= System.currentTimeMillis() / 1000);

        String shown = ((TextView) activity.findViewById(R.id.live_map_last_updated_tv)).getText().toString();
        // The label must show the slot's hour and minute in the default time zone; for example,
        // slot 600 s shows as 00:10 in UTC.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(slot * 1000L);
        assertTrue(shown, shown.contains(String.format("%02d:%02d", c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE))));
    }

    @Test
    public void tappingAMarkerShowsItsDetailAndThePhotoOpensTheViewer() throws Exception {
        String photo = "file:///photos/hail.jpg";
        // The replace puts imageURL inside e1's object, because event() output has exactly one
        // closing brace, at its end.
        BuluttanApp app = seed("{\"weatherEvents\":{"
                + event("e1", "Hail Fail", "Hail on the bridge", NOW - 3600_000L, 41.01, 28.97).replace("}", ",\"imageURL\":\"" + photo + "\"}") + ","
                + event("e2", "Foggy", null, NOW - 600_000L, 41.03, 28.99) + "}}");
        CommunityActivity activity = start(app);
        GoogleMap map = map(activity);
        // e1 is one hour old and e2 ten minutes old, so both become markers.
        assertTrue(AppTestSupport.idleUntil(() -> map.getMarkers().size() == 2 && map.getMarkers().get(1).isVisible()));

        tap(activity, markerAt(map, 41.01));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weather_event_detail_container).getVisibility());
        assertEquals(activity.getString(R.string.weather_event_hail_fail), text(activity, R.id.weather_event_detail_type));
        assertEquals("Hail on the bridge", text(activity, R.id.weather_event_detail_comment));
        assertEquals("Fatih", text(activity, R.id.weather_event_detail_location_name));
        // e1 is 3,600,000 ms old, so its relative date mentions 1 hour.
        assertTrue(text(activity, R.id.weather_event_detail_date).contains("1 hour"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weather_event_detail_image_container).getVisibility());
        click(activity.findViewById(R.id.weather_event_detail_image));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elratec.buluttan.media.MediaViewerActivity", viewer.getComponent().getClassName());
        // The viewer receives the stored imageURL string unchanged under the single-image extra.
        assertEquals(photo, viewer.getStringExtra("media_single_image_extra"));

        // An event without a comment shows the default text.
        click(activity.findViewById(R.id.share_weather_background));
        // The next marker is tapped only once the detail panel from the first tap is GONE.
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.weather_event_detail_container).getVisibility() == View.GONE);
        tap(activity, markerAt(map, 41.03));
        assertEquals(activity.getString(R.string.share_weather_detail_comment), text(activity, R.id.weather_event_detail_comment));
        // Without imageURL, the image container is INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.weather_event_detail_image_container).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportingAnEventWritesTheReportUnderTheUserAndConfirms() throws Exception {
        // The event is one minute old, well within the window.
        BuluttanApp app = seed("{\"weatherEvents\":{" + event("e1", "Rainy", "Flood", NOW - 60_000L, 41.01, 28.97) + "}}");
        CommunityActivity activity = start(app);
        GoogleMap map = map(activity);
        assertTrue(AppTestSupport.idleUntil(() -> map.getMarkers().size() == 1 && map.getMarkers().get(0).isVisible()));
        tap(activity, map.getMarkers().get(0));

        click(activity.findViewById(R.id.report_flag_icon));
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.report_weather_event_dialog_title), title(dialog));
        // The report write and the toast arrive asynchronously, so the database is polled below.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.valueAt("weatherEventReports/e1") != null));
        Map<String, Object> reports = (Map<String, Object>) AppTestSupport.valueAt("weatherEventReports/e1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Reports are keyed by the reporter's uid under the event id, so one user has at most one
        // entry per event, and its timestamp is at least NOW.
        assertEquals(Collections.singleton(uid), reports.keySet());
        assertTrue(((Number) reports.get(uid)).longValue() >= NOW);
        assertEquals(activity.getString(R.string.report_weather_event_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingWritesTheEventAtTheUsersPlaceAndASecondShareIsRefused() throws Exception {
        // No events are seeded, so the single event read later is the one this share wrote.
        BuluttanApp app = seed(null);
        allowLocation(app, true, true);
        CommunityActivity activity = start(app);
        GoogleMap map = map(activity);

        // One tap on the panel opens it.
        click(activity.findViewById(R.id.share_weather_container));
        // Lets the panel's opening animation finish before its background is checked.
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_weather_background).getVisibility());

        // Position 4 in the type list is the type stored as Rainy, as asserted below.
        pickType(activity, 4);
        ((TextView) activity.findViewById(R.id.share_weather_comment)).setText("  Pouring  ");
        // The comment was set with padding spaces, and the saved value has them trimmed.
        click(activity.findViewById(R.id.share_weather_send));
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.valueAt("weatherEvents") != null));
        Map<String, Object> event = onlyEvent();
        assertEquals("Rainy", event.get("eventType"));
        assertEquals("Pouring", event.get("comment"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), event.get("username"));
        // The coordinates come from the last known location set by allowLocation; district, city
        // and country come from the geocoder's address.
        assertEquals(41.0082, ((Number) event.get("latitude")).doubleValue(), 1e-9);
        assertEquals(28.9784, ((Number) event.get("longitude")).doubleValue(), 1e-9);
        assertEquals("Fatih", event.get("district"));
        assertEquals("Istanbul", event.get("city"));
        assertEquals("Turkey", event.get("country"));
        assertTrue(((Number) event.get("createdAt")).longValue() >= NOW);
        // The success dialog follows the write, so the latest dialog's title is polled.
        assertTrue(AppTestSupport.idleUntil(() -> activity.getString(R.string.share_weather_success_title).equals(title(latestDialog()))));

        // The new event shows on the map; a second share within 15 minutes is refused.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The just-written event appears as a visible marker before the second send.
        assertTrue(AppTestSupport.idleUntil(() -> map.getMarkers().size() == 1 && map.getMarkers().get(0).isVisible()));
        click(activity.findViewById(R.id.share_weather_send));
        assertEquals(activity.getString(R.string.share_weather_too_soon_to_share_dialog_title), title(latestDialog()));
        // onlyEvent asserts the count is still one, so the refused share wrote nothing.
        onlyEvent();
    }

    @Test
    public void sharingWithoutLocationPermissionOrGpsShowsTheMatchingDialogAndWithoutAddressSharesThePlaceOnly() throws Exception {
        BuluttanApp app = seed(null);
        // Permission off and GPS on: the permission dialog comes first, and its positive button
        // opens the app's details settings.
        allowLocation(app, false, true);
        CommunityActivity activity = start(app);
        click(activity.findViewById(R.id.share_weather_send));
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.location_permission_is_not_granted_dialog_title), title(dialog));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Permission on and GPS off: the GPS dialog's positive button opens the general settings.
        allowLocation(app, true, false);
        click(activity.findViewById(R.id.share_weather_send));
        dialog = latestDialog();
        assertEquals(activity.getString(R.string.share_weather_gps_disabled_dialog_title), title(dialog));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Neither refused attempt wrote anything; null means the weatherEvents node does not
        // exist.
        assertEquals(null, AppTestSupport.valueAt("weatherEvents"));

        // A place the geocoder finds no address for is still shared, without the address.
        allowLocation(app, true, true);
        // Overrides the address that allowLocation just set, so the geocoder finds nothing.
        FixedGeocoder.addresses = Collections.emptyList();
        click(activity.findViewById(R.id.share_weather_send));
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.valueAt("weatherEvents") != null));
        assertEquals(41.0082, ((Number) onlyEvent().get("latitude")).doubleValue(), 1e-9);
        // Without an address, the event has no district key at all, not an empty value.
        assertFalse(onlyEvent().containsKey("district"));

        // So is one where the device has no fix yet: the first fix that arrives is shared.
        FirebaseDatabase.getInstance().getReference("weatherEvents").setValue(null);
        assertTrue(AppTestSupport.idleUntil(() -> !activity.isSharing()));
        LocationManager manager = app.getSystemService(LocationManager.class);
        // With no last known location, the screen has to wait for an update.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        click(activity.findViewById(R.id.share_weather_send));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.47);
        fix.setLongitude(27.10);
        fix.setTime(NOW);
        // The location is simulated only once a listener is registered; sent earlier, it would
        // reach no one.
        assertTrue(AppTestSupport.idleUntil(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty()));
        shadowOf(manager).simulateLocation(fix);
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.valueAt("weatherEvents") != null));
        // The shared latitude is the simulated location's 38.47, not the earlier last known
        // 41.0082.
        assertEquals(38.47, ((Number) onlyEvent().get("latitude")).doubleValue(), 1e-9);
        assertFalse(onlyEvent().containsKey("district"));
        assertTrue(AppTestSupport.idleUntil(() -> activity.getString(R.string.share_weather_success_title).equals(title(latestDialog()))));
    }

    /** Answers the camera intent as a camera app would: writes a PNG into the uri, then RESULT_OK. */
    static void takePhoto(CommunityActivity activity) throws Exception {
        // Plays the camera app's part from the intent the camera icon starts: the output uri must
        // use the app's FileProvider authority.
        click(activity.findViewById(R.id.live_camera_icon));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.elratec.buluttan.fileprovider", uri.getAuthority());
        // The file is located by the uri's last path segment inside the app's external Pictures
        // directory, so the provider's file must be there.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 64x48 bitmap compressed as PNG gives a non-empty image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the screen has to read the photo from the uri it
        // supplied.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    static boolean showsCameraIcon(ImageView view) {
        // The icon counts as the camera icon only when its drawable was created from
        // ic_live_camera; a null drawable does not count.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.ic_live_camera;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sharingWithAPhotoPreviewsItAndStoresItUnderTheEvent() throws Exception {
        BuluttanApp app = seed(null);
        allowLocation(app, true, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Capture";
        // A resolvable camera activity lets ACTION_IMAGE_CAPTURE find a handler; the CAMERA
        // permission is granted above.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        CommunityActivity activity = start(app);
        map(activity);
        ImageView icon = activity.findViewById(R.id.live_camera_icon);

        takePhoto(activity);
        // After a photo, the icon shows a drawable other than the camera icon.
        assertTrue(AppTestSupport.idleUntil(() -> icon.getDrawable() != null && !showsCameraIcon(icon)));

        // With a photo the icon opens the preview, whose delete button discards the photo.
        click(icon);
        Intent previewIntent = shadowOf(activity).getNextStartedActivity();
        // The preview gets the photo's file path, which must already hold the written image.
        File photo = new File(previewIntent.getStringExtra("image_file_path"));
        assertTrue(photo.length() > 0);
        ShareImageActivity preview = Robolectric.buildActivity(ShareImageActivity.class, previewIntent).setup().get();
        ImageView shown = preview.findViewById(R.id.share_image);
        assertTrue(AppTestSupport.idleUntil(() -> shown.getDrawable() != null));
        // Delete finishes the preview, removes the file and puts the camera icon back on the map
        // screen.
        click(preview.findViewById(R.id.delete_button));
        assertTrue(preview.isFinishing());
        assertFalse(photo.exists());
        assertTrue(showsCameraIcon(icon));

        // A second photo is taken because the first was deleted.
        takePhoto(activity);
        click(activity.findViewById(R.id.share_weather_send));
        // imageURL can arrive after the event itself, so the wait polls for both.
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.valueAt("weatherEvents") != null && onlyEvent().get("imageURL") != null));
        Map<String, Object> event = onlyEvent();
        File stored = new File(Uri.parse((String) event.get("imageURL")).getPath());
        // The stored file is named after the event's key, under CrowdSourcePhotos.
        assertTrue(stored.getPath().endsWith("CrowdSourcePhotos/" + event.get("id")));
        byte[] head = new byte[2];
        try (java.io.InputStream in = new java.io.FileInputStream(stored)) {
            assertEquals(2, in.read(head));
        }
        // The first two bytes are combined big-endian, so 0xFF then 0xD8 gives 0xFFD8. The PNG
        // that takePhoto wrote would not match, so the photo was re-encoded before it was stored.
        assertEquals("stored as JPEG", 0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
        assertTrue(AppTestSupport.idleUntil(() -> activity.getString(R.string.share_weather_success_title).equals(title(latestDialog()))));
    }

    @Test
    public void thePhotoPreviewLetsGoOfTheMapScreenOnceThatIsDestroyed() throws Exception {
        seed(null);
        // The screen is built without the start intent and destroyed after the preview is started,
        // so the preview runs after its opener is gone.
        org.robolectric.android.controller.ActivityController<CommunityActivity> screen =
                Robolectric.buildActivity(CommunityActivity.class).setup();
        ShareImageActivity.start(screen.get(), "/photos/rain.jpg");
        Intent previewIntent = shadowOf(screen.get()).getNextStartedActivity();
        screen.destroy();
        // Destroying the screen leaves the preview's static reference to it null.
        assertEquals(null, ShareImageActivity.communityActivity);
        ShareImageActivity preview = Robolectric.buildActivity(ShareImageActivity.class, previewIntent).setup().get();
        // Delete must still finish the preview when there is no map screen to update.
        click(preview.findViewById(R.id.delete_button));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void firstVisitHintShowsOnceAndAWidgetShareLaunchPreselectsItsType() throws Exception {
        BuluttanApp app = seed(null);
        allowLocation(app, true, true);
        // The pending type HS2 preselects a type, which the stored event below shows as Rainy.
        app.setPendingEventType("HS2");
        CommunityActivity first = start(app);
        // On the first visit the onboarding view shows, and after settle the share panel is open
        // without a tap.
        assertEquals(View.VISIBLE, first.findViewById(R.id.community_onboard_view).getVisibility());
        settle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.share_weather_background).getVisibility());
        // Sending without picking a type uses the preselected one.
        click(first.findViewById(R.id.share_weather_send));
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.valueAt("weatherEvents") != null));
        assertEquals("Rainy", onlyEvent().get("eventType"));
        first.finish();

        CommunityActivity second = start(app);
        settle();
        // A second start with the same stored state hides the hint and leaves the panel closed, so
        // the first visit is remembered between starts.
        assertEquals(View.GONE, second.findViewById(R.id.community_onboard_view).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.share_weather_background).getVisibility());
    }
}
