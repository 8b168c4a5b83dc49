/*
 * Checks WeatherActivity against weather data seeded as JSON: observations per UL_ place under
 * latestObservationsByLocation2, and hourly and daily forecasts per ML_ place under
 * latestBuluttanByLocation3. setUp signs in anonymously and caches the place catalogue; seed then
 * writes the user record, the weather nodes and any extra nodes, and logs in, waiting until
 * User.get is set. start launches the screen through the intent WeatherActivity.start builds, and
 * tests read views, drawables, reflected fields and database nodes once settle or idleUntil has
 * let loading finish. Forecast keys are built from the current clock, so hourly entries always lie
 * around now.
 */
package com.elratec.buluttan.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.R;
import com.elratec.buluttan.community.CommunityActivity;
import com.elratec.buluttan.di.AppComponent;
import com.elratec.buluttan.locations.LocationActivity;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.settings.SettingsActivity;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.WeatherAssets;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.plattysoft.leonids.ParticleSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The weather screen, started as the splash starts it, over data put into the database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {

    /**
     * Set in setUp for each test; uid is the anonymous user's id and the key of the seeded user
     * node.
     */
    private BuluttanApp app;
    private AppComponent component;
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshDatabase(null);
        // Signing in happens before any seeding because the user node is keyed by this uid.
        uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        app = (BuluttanApp) RuntimeEnvironment.getApplication();
        component = app.getAppComponent();
        // The catalogue, as the splash loads and stores it.
        component.getUserLocationStore().saveLocations(component.getUserLocationLoader().loadUserLocations().toBlocking().first());
    }

    // ---- data ----

    /** Observations of one place: obi gives the day and the night asset. */
    private static String observation(String id, double temp, double feelsLike, String obi, String text) {
        // Builds one observations entry: id UL_141, temp 21.4, feelsLike 19.6 and obi "BS12,BS14"
        // give "UL_141":{"temp":21.4,"fl":19.6,"obi":"BS12,BS14",...}; text goes under obt_en,
        // while obt and obt_tr are fixed.
        return "\"" + id + "\":{\"temp\":" + temp + ",\"fl\":" + feelsLike + ",\"obi\":\"" + obi
                + "\",\"obt\":\"x\",\"obt_en\":\"" + text + "\",\"obt_tr\":\"y\"}";
    }

    private static String day(int offset) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Dates are formatted in GMT+03:00 rather than the machine's zone, so day keys do not
        // shift with where the tests run.
        f.setTimeZone(TimeZone.getTimeZone("GMT+03:00"));
        // The offset is multiplied as a long: day(1) adds 86,400,000 ms, one day, and day(-1)
        // subtracts it.
        return f.format(new Date(System.currentTimeMillis() + offset * 86_400_000L));
    }

    private static String part(int temp) {
        // Returns a JSON string whose content is an escaped JSON object, so each part is stored as
        // text; for 8 it holds temp 8, with precp 30, ws 12, wd 90 and dfi DF5 fixed in every
        // part.
        return "\"{\\\"temp\\\":" + temp + ",\\\"precp\\\":30,\\\"ws\\\":12,\\\"wd\\\":90,\\\"dfi\\\":\\\"DF5\\\"}\"";
    }

    /**
     * Forecasts of one measurement place: three coming hours (and two outside the next 24 hours),
     * today's range, two days ahead (and yesterday, which is left out).
     */
    private static String forecasts(String ml, String todayRange) {
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd-HH'GMT'", Locale.US);
        // Hour keys are formatted in GMT as yyyy-MM-dd-HH followed by the literal GMT.
        hour.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder b = new StringBuilder("\"" + ml + "\":{");
        // Offsets in hours from now: -2 is already past and 30 lies beyond the next 24 hours, so
        // only 2, 3 and 4 are expected in the strip of 3 cells.
        for (int h : new int[] {-2, 2, 3, 4, 30}) {
            // Each hour's temp is 18 plus its offset, so the first shown hour (+2) has 20; every
            // other field is the same in all hours.
            b.append('"').append(hour.format(new Date(System.currentTimeMillis() + h * 3_600_000L)))
                    .append("\":{\"temp\":").append(18 + h).append(",\"fl\":19,\"hfi\":\"HS1\",\"precp\":40,")
                    .append("\"hmd\":65,\"prec\":2.5,\"pl\":\"pl_2\",\"ws\":14,\"wsl\":\"wsl_2\",\"wd\":90,\"wdc\":\"wdc_3\"},");
        }
        // Today's entry, keyed by day(0), holds the given range fields as they are.
        b.append('"').append(day(0)).append("\":{").append(todayRange).append('}');
        // Days -1, 1 and 2: yesterday is left out by the screen, so the daily tab shows 2 cells.
        for (int d : new int[] {-1, 1, 2}) {
            // dailyMaxTemp is written as the digit 1 followed by 8 + d, so day 1 gets 19; dailyPoP
            // 62.9 later shows as 63 %, and parts 00, 06, 12 and 18 carry 8, 12, 18 and 10.
            b.append(",\"").append(day(d)).append("\":{\"dfi\":\"DF5\",\"dailyMinTemp\":8,\"dailyMaxTemp\":1")
                    .append(8 + d).append(",\"dailyPoP\":62.9,\"00\":").append(part(8)).append(",\"06\":")
                    .append(part(12)).append(",\"12\":").append(part(18)).append(",\"18\":").append(part(10)).append('}');
        }
        // Closes the object opened with the ML key.
        return b.append('}').toString();
    }

    private static String data() {
        // Four observed places and forecasts for two ML places: ML_141 has a full range for today
        // (max 25, min 14), ML_60 only a minimum of -8 with dfi DF8.
        return "\"latestObservationsByLocation2\":{"
                + observation("UL_141", 21.4, 19.6, "BS12,BS14", "Rain") + ","
                + observation("UL_353", 17, 16, "BS4,BS5", "Clear") + ","
                + observation("UL_350", 30, 33, "BS4,BS5", "Hot") + ","
                + observation("UL_60", -3, -7, "BS7,BS18", "Snow") + "},"
                + "\"latestBuluttanByLocation3\":{" + forecasts("ML_141", "\"dailyMaxTemp\":25,\"dailyMinTemp\":14") + ","
                + forecasts("ML_60", "\"dfi\":\"DF8\",\"dailyMinTemp\":-8") + "}";
    }

    /** Puts the user record and the weather data into the database and signs the user in as the splash does. */
    private void seed(String user, String more) throws Exception {
        // The user JSON becomes users/<uid>, followed by the weather nodes and more, which is
        // empty or adds top-level nodes such as devices.
        AppTestSupport.freshDatabase("{\"users\":{\"" + uid + "\":" + user + "}," + data() + more + "}");
        component.getPreferenceHelper().login(uid, null);
        assertTrue(AppTestSupport.idleUntil(() -> User.get() != null));
    }

    // ---- screen ----

    /** Starts the screen with the intent WeatherActivity.start builds, as the splash calls it. */
    private WeatherActivity start(boolean tutorial) {
        // The first-run preference decides whether the tutorial shows; it is set before start so
        // the screen reads the chosen value.
        BooleanPreference pref = component.getFirstRunPref();
        pref.setValue(tutorial);
        // A plain activity is the caller WeatherActivity.start needs; its started intent is then
        // used to build the real screen.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherActivity.start(splash, pref);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // setup runs create, start and resume; these tests never close the returned activity.
        return Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
    }

    private static void settle() {
        // Advances the main looper by 1.5 seconds, running delayed posts and animations due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must belong to a text view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView strip(Activity a) {
        return a.findViewById(R.id.weather_recycler_view);
    }

    private static void tap(View parent, View child) {
        // The centre of the child in the parent's coordinates, since a child's left and top are
        // relative to its parent.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 40 ms apart at the same point go through the parent, so the list's own
        // touch handling decides which cell was hit, unlike performClick on the cell.
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static Object field(Object target, String name) throws Exception {
        // Reads a private WeatherActivity field by name; a renamed field fails with
        // NoSuchFieldException.
        java.lang.reflect.Field f = WeatherActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static int imageRes(ImageView view) {
        // The resource id the drawable was created from, so icons are compared by resource rather
        // than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int background(View cell, int id) {
        // Backgrounds are compared by resource id the same way.
        return shadowOf(cell.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private Object node(String path) {
        // Single-element arrays carry the value and the done flag out of the listener, because an
        // inner class can only capture effectively final locals.
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        // A one-time read of the path: the listener answers once and is then removed.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) {
                out[0] = s.getValue();
                done[0] = true;
            }

            @Override public void onCancelled(DatabaseError e) {
                // A cancelled read also counts as done, so the wait ends and null is returned.
                done[0] = true;
            }
        });
        // Fails the test if neither callback arrives in time.
        assertTrue(AppTestSupport.idleUntil(() -> done[0]));
        return out[0];
    }

    // ---- jobs ----

    @Test
    public void job1_showsTheCurrentWeatherOfTheUsersPlace() throws Exception {
        // The user's current place is UL_141, whose forecasts are under ML_141.
        seed("{\"locationID\":\"UL_141\",\"createdAt\":1}", "");
        WeatherActivity a = start(false);
        // The temperature fills in after loading, so the test waits for any text and then settles
        // the looper for the rest.
        assertTrue(AppTestSupport.idleUntil(() -> text(a, R.id.weather_temperature).length() > 0));
        settle();
        // 21.4 shows as 21° and feels-like 19.6 as 20°, so values are rounded to the nearest
        // degree.
        assertEquals("21°", text(a, R.id.weather_temperature));
        assertEquals("Rain", text(a, R.id.weather_text));
        assertEquals(a.getString(R.string.weather_feels_like, "20°"), text(a, R.id.main_feels_like));
        assertEquals("Moda - Kadıköy", text(a, R.id.toolbar_location_name));
        // obi "BS12,BS14": sleet by day, rain by night (by the sun at the place), each with particles.
        boolean day = WeatherAssets.isDaytime(40.9845, 29.0266);
        // The test works out day or night itself from 40.9845, 29.0266 and picks the expected icon
        // from that result.
        assertEquals(day ? R.drawable.ic_weather_snowy_rainy : R.drawable.ic_weather_rainy, imageRes(a.findViewById(R.id.weather_icon)));
        // particleSystems is read by reflection; the first system must be emitting.
        ParticleSystem[] particles = (ParticleSystem[]) field(a, "particleSystems");
        assertNotNull(particles);
        assertTrue(particles[0].isEmitting());
        // Today's range from the forecast, widened by nothing (21 lies inside 14..25).
        assertEquals("25° / 14°", text(a, R.id.main_daily_weather));
    }

    @Test
    public void job2_forecastStripHasHourlyAndDailyTabsWhoseCellsOpenAndCloseTheirDetail() throws Exception {
        seed("{\"locationID\":\"UL_141\",\"createdAt\":1}", "");
        WeatherActivity a = start(false);
        RecyclerView rv = strip(a);
        // The adapter is set after loading; three cells means the past hour and the hour beyond 24
        // hours were left out.
        assertTrue(AppTestSupport.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3));
        settle();
        // The first cell is the hour two ahead: 18 + 2 = 20°.
        assertEquals("20°", ((TextView) rv.getChildAt(0).findViewById(R.id.hourly_forecast_temperature)).getText().toString());

        // Tapping the second cell opens the hourly detail and gives only that cell the selected
        // background.
        tap(rv, rv.getChildAt(1));
        assertTrue(shown(a, R.id.weather_detail_hourly_layout));
        assertEquals(R.drawable.homeforecastcellbgselected, background(rv.getChildAt(1), R.id.hourly_forecast_container));
        assertEquals(R.drawable.homeforecastcellbg, background(rv.getChildAt(0), R.id.hourly_forecast_container));
        // The detail shows that hour's values: fl 19, precp 40, hmd 65, prec 2.5 with pl_2, ws 14
        // with wsl_2, and wdc_3, the last three as string resources.
        assertEquals("19°", text(a, R.id.feels_like));
        assertEquals("40 %", text(a, R.id.chance_of_rain));
        assertEquals("65 %", text(a, R.id.humidity));
        assertEquals(a.getString(R.string.pl_2) + " (2.5 mm)", text(a, R.id.precipitation));
        assertEquals(a.getString(R.string.wsl_2) + " (14 km/h)", text(a, R.id.wind));
        assertEquals(a.getString(R.string.wdc_3), text(a, R.id.windDirection));
        // A second tap on the same cell closes the detail.
        tap(rv, rv.getChildAt(1));
        assertFalse(shown(a, R.id.weather_detail_hourly_layout));

        // The daily tab swaps the strip's content; two cells remain because yesterday is dropped.
        a.findViewById(R.id.weather_daily_button).performClick();
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        // dailyPoP 62.9 is rounded to 63 %.
        assertEquals("63 %", ((TextView) rv.getChildAt(0).findViewById(R.id.forecast_rain)).getText().toString());
        tap(rv, rv.getChildAt(0));
        assertTrue(shown(a, R.id.weather_detail_daily_layout));
        // Parts 00, 06, 12 and 18 are shown as morning, noon, evening and night: 8, 12, 18 and 10.
        assertEquals("8°", text(a, R.id.daily_morning_temp));
        assertEquals("12°", text(a, R.id.daily_noon_temp));
        assertEquals("18°", text(a, R.id.daily_evening_temp));
        assertEquals("10°", text(a, R.id.daily_night_temp));
        // Noon precipitation and night wind come from the precp 30 and ws 12 present in every
        // part.
        assertEquals("30 %", text(a, R.id.daily_noon_prec));
        assertEquals("12 km/h", text(a, R.id.daily_night_wind));
        tap(rv, rv.getChildAt(0));
        assertFalse(shown(a, R.id.weather_detail_daily_layout));
    }

    @Test
    public void job3_firstRunTutorialHidesOnTapOrBackAndTheFirstCellPulsesUntilTapped() throws Exception {
        seed("{\"locationID\":\"UL_141\",\"createdAt\":1}", "");
        // start(true) sets the first-run preference, so the tutorial covers the screen and the
        // main layout is INVISIBLE, not GONE.
        WeatherActivity a = start(true);
        assertTrue(shown(a, R.id.tutorial_image_view));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.weather_main_layout).getVisibility());
        RecyclerView rv = strip(a);
        assertTrue(AppTestSupport.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3));
        settle();
        // Only the first hourly cell carries an animation while it has not been tapped.
        assertNotNull(rv.getChildAt(0).findViewById(R.id.container).getAnimation());
        assertNull(rv.getChildAt(1).findViewById(R.id.container).getAnimation());

        // Tapping the tutorial image hides it and shows the main layout.
        a.findViewById(R.id.tutorial_image_view).performClick();
        assertFalse(shown(a, R.id.tutorial_image_view));
        assertTrue(shown(a, R.id.weather_main_layout));
        // Tapping the first cell stores hourlyItemShouldAnimate as false and stops its animation;
        // the default true in the read makes a missing key fail the test.
        tap(rv, rv.getChildAt(0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("hourlyItemShouldAnimate", true));
        assertNull(rv.getChildAt(0).findViewById(R.id.container).getAnimation());

        // A second screen with the tutorial checks the back-key path.
        WeatherActivity b = start(true);
        assertTrue(shown(b, R.id.tutorial_image_view));
        // Back first hides the tutorial and does not close the screen.
        b.onBackPressed();
        assertFalse(shown(b, R.id.tutorial_image_view));
        assertFalse(b.isFinishing());
    }

    @Test
    public void job4_toolbarOpensCommunitySettingsAndThePlacePickerWhoseAnswerReloadsTheWeather() throws Exception {
        seed("{\"locationID\":\"UL_141\",\"createdAt\":1}", "");
        WeatherActivity a = start(false);
        // Waits for 21° so the menu actions run on a loaded screen.
        assertTrue(AppTestSupport.idleUntil(() -> "21°".equals(text(a, R.id.weather_temperature))));
        Toolbar toolbar = a.findViewById(R.id.weather_toolbar);
        // Menu items are fired by id through the toolbar's menu rather than by touching views.
        toolbar.getMenu().performIdentifierAction(R.id.weather_menu_community, 0);
        assertEquals(CommunityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.weather_menu_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        assertEquals("Moda - Kadıköy", text(a, R.id.toolbar_location_name));
        // Clicking the place name opens LocationActivity with the current place id under
        // "location_id".
        a.findViewById(R.id.toolbar_location_name).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("UL_141", picker.getStringExtra("location_id"));
        // The picker answers with the place picked there.
        Intent answer = new Intent().putExtra("selected_location", component.getLocationSearcher().findLocationById("UL_353"));
        // Delivered as if the picker returned RESULT_OK; the screen then loads UL_353, observed at
        // 17 with text Clear.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, answer);
        assertTrue(AppTestSupport.idleUntil(() -> "17°".equals(text(a, R.id.weather_temperature))));
        assertEquals("Alsancak - Konak", text(a, R.id.toolbar_location_name));
        assertEquals("Clear", text(a, R.id.weather_text));
    }

    @Test
    public void job5_aNewNearestPlaceOfTheDeviceIsWrittenToTheUserAndReloadsTheScreen() throws Exception {
        // Permission and GPS are set before the screen starts, so location is available to it from
        // the first moment.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        seed("{\"locationID\":\"UL_141\",\"createdAt\":1}", "");
        WeatherActivity a = start(false);
        assertTrue(AppTestSupport.idleUntil(() -> "21°".equals(text(a, R.id.weather_temperature))));

        // A fix in the user's own place changes nothing; one nearest to another place moves the user.
        shadowOf(manager).simulateLocation(fix(40.9846, 29.0265));
        settle();
        // Read straight from the database: no locationIDLastUpdated means nothing was written for
        // the first fix.
        assertNull(node("users/" + uid + "/locationIDLastUpdated"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31)); // the app asks for a fix every 30 min
        // Coordinates near 38.42, 27.14, where UL_350 is nearest.
        shadowOf(manager).simulateLocation(fix(38.4237, 27.1428));
        assertTrue(AppTestSupport.idleUntil(() -> "30°".equals(text(a, R.id.weather_temperature))));
        assertEquals("Konak - İzmir", text(a, R.id.toolbar_location_name));
        // The new place is written to users/<uid>/locationID, not only shown on screen.
        assertEquals("UL_350", node("users/" + uid + "/locationID"));
    }

    private static Location fix(double latitude, double longitude) {
        // Wall-clock time and elapsed realtime are both set from the current clocks, so the fix
        // carries the timestamps a real fix would.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    @Test
    public void job6_startScreenAndPendingPlaceStoredByTheSplashAreHonoured() throws Exception {
        seed("{\"locationID\":\"UL_141\",\"createdAt\":1}", "");
        // Tab 4 on the application makes the next weather screen start SettingsActivity.
        app.selectTab(4);
        WeatherActivity settings = start(false);
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The community start screen is opened after loading, so the test waits for the started
        // intent before reading it.
        app.setStartScreen("community_activity");
        WeatherActivity community = start(false);
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(community).peekNextStartedActivity() != null));
        assertEquals(CommunityActivity.class.getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());

        // For the news feed the screen stays and its toolbar title turns to the settings_close
        // string; settle runs inside the wait so delayed updates can land.
        app.setStartScreen("news_feed_activity");
        WeatherActivity feed = start(false);
        String close = feed.getString(R.string.settings_close);
        assertTrue(AppTestSupport.idleUntil(() -> {
            settle();
            return close.equals(text(feed, R.id.toolbar_location_name));
        }));

        // A weather start screen with a pending place loads UL_353 instead of the user's UL_141,
        // and starts no other screen.
        app.setStartScreen("weather_activity");
        app.setPendingLocationId("UL_353");
        WeatherActivity widget = start(false);
        assertTrue(AppTestSupport.idleUntil(() -> "17°".equals(text(widget, R.id.weather_temperature))));
        assertEquals("Alsancak - Konak", text(widget, R.id.toolbar_location_name));
        assertNull(shadowOf(widget).getNextStartedActivity());
    }

    @Test
    public void job7_deviceInfoUpdaterRewritesTheDeviceRecordOnceAfterTheVersionFlag() throws Exception {
        // The device record is keyed by the component's token.
        String device = component.getToken();
        // The user's current place is UL_141 and home UL_350; the device entry has bbFollow false,
        // version 2.0 and a deviceToken.
        seed("{\"locationID\":\"UL_141\",\"homeLocationID\":\"UL_350\",\"createdAt\":1}",
                ",\"devices\":{\"" + device + "\":{\"bbFollow\":false,\"version\":\"2.0\",\"deviceToken\":\"t\"}}");
        start(false);
        // The updater runs in the background after start, so the test waits for version 2.6.0
        // before reading the whole entry.
        assertTrue(AppTestSupport.idleUntil(() -> "2.6.0".equals(node("devices/" + device + "/version"))));
        java.util.Map<?, ?> d = (java.util.Map<?, ?>) node("devices/" + device);
        // The follow flags all become true, overriding the seeded bbFollow false.
        assertEquals(true, d.get("bbFollow"));
        assertEquals(true, d.get("htFollow"));
        assertEquals(true, d.get("ihdFollow"));
        assertEquals(true, d.get("ihdPushEnabled"));   // home in the İzmir region
        assertFalse(d.containsKey("htPushEnabled"));    // none in Trakya
        // currentLocationID takes the user's locationID, and dailyUserLocationId takes the home
        // place.
        assertEquals("UL_141", d.get("currentLocationID"));
        assertEquals("UL_350", d.get("dailyUserLocationId"));
        // The existing deviceToken is kept.
        assertEquals("t", d.get("deviceToken"));
        // The user store's flag is cleared once the update has run.
        assertFalse(component.getUserStore().getValue());

        // With both flags off, a later start leaves the record alone.
        FirebaseDatabase.getInstance().getReference("devices/" + device + "/version").setValue("2.0");
        start(false);
        // settle gives any update time to run before the version is read back.
        settle();
        assertEquals("2.0", node("devices/" + device + "/version"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aUserWithOnlyAHomePlaceSeesItsWeatherAndTheRangeStaysRightBelowZero() throws Exception {
        // Only a home place UL_60 is set, with no locationID, so the screen must use the home
        // place.
        seed("{\"homeLocationID\":\"UL_60\",\"createdAt\":1}", "");
        WeatherActivity a = start(false);
        // -3 is the observed temp of UL_60.
        assertTrue(AppTestSupport.idleUntil(() -> "-3°".equals(text(a, R.id.weather_temperature))));
        settle();
        // The place name comes from the catalogue entry of UL_60.
        assertEquals("Altındağ - Ankara", text(a, R.id.toolbar_location_name));
        // No maximum came for today: the current -3 is the highest known, not 0.
        assertEquals("-3° / -8°", text(a, R.id.main_daily_weather));
    }
}
