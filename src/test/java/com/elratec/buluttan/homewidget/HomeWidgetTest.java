/*
 * Tests the widget providers against seeded Firebase data: what each widget shows, where its
 * buttons lead, how configuration stores place, style and alarm, and how alarms and deletion
 * behave. setUp stores the place catalogue and seeds forecasts for ML_140 and ML_141, observations
 * for UL_140 and UL_141, and a message for UL_140, timed from the current clock. Tests add widgets
 * with addWidget and call hostUpdate, which broadcasts and then runs the queued work.
 * RecordingJobScheduler.work is the queue shared between the providers' enqueue and
 * runEnqueuedWork.
 */
package com.elratec.buluttan.homewidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.common.BuluttanWidgetConfig;
import com.elratec.buluttan.homewidget.common.BuluttanWidgetConfigureContinuedActivity;
import com.elratec.buluttan.homewidget.configenums.ColorTheme;
import com.elratec.buluttan.homewidget.configenums.FontSize;
import com.elratec.buluttan.homewidget.configenums.UpdateInterval;
import com.elratec.buluttan.homewidget.largewidget.LargeWidgetConfigureActivity;
import com.elratec.buluttan.homewidget.largewidget.LargeWidgetProvider;
import com.elratec.buluttan.homewidget.largewidget.LargeWidgetService;
import com.elratec.buluttan.homewidget.mediumwidget.MediumWidgetProvider;
import com.elratec.buluttan.homewidget.smallwidget.SmallWidgetProvider;
import com.elratec.buluttan.homewidget.textwidget.TextWidgetConfigureActivity;
import com.elratec.buluttan.homewidget.textwidget.TextWidgetProvider;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.splash.SplashActivity;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The four home-screen widgets, with the host's part played as a launcher would: widgets bound
 * through Robolectric's AppWidgetManager, APPWIDGET_UPDATE / APPWIDGET_DELETED broadcasts to the
 * providers, the JobIntentService work the providers enqueue handed to the service's onHandleWork
 * on a worker thread, and the alarms kept by the AlarmManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeWidgetTest.RecordingJobScheduler.class)
public class HomeWidgetTest {

    /** JobScheduler as the system has it, keeping the work items that JobIntentService enqueues. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static, so the shadow and the tests share one list. Each entry is {job service
         * ComponentName, work Intent}, and setUp and addWidget clear it so only the current step's
         * work remains.
         */
        static final List<Object[]> work = new ArrayList<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem item) {
            // The entry is recorded and the job is then passed on to the usual shadow unchanged.
            work.add(new Object[] {job.getService(), item.getIntent()});
            return super.enqueue(job, item);
        }
    }

    private BuluttanApp app;
    private AppWidgetManager manager;

    @Before
    public void setUp() throws Exception {
        // The list is static, so it is cleared before anything in this test can enqueue.
        RecordingJobScheduler.work.clear();
        app = (BuluttanApp) RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // The place catalogue, as the splash stores it.
        new UserLocationStore().saveLocations(new UserLocationLoader(app.getResources(), new Gson())
                .loadUserLocations().toBlocking().first());
        // Daily keys use the date at GMT+3; hourly keys use the hour at GMT with a literal GMT
        // suffix.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT+03:00"));
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.US);
        hour.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The day carries max 19 and min 12. Hours 1 to 6 ahead carry temperature 14 + h (15 to
        // 20) and precipitation 0 for hour 1 and 40 for the rest; the large widget shows these as
        // 15° with no rain text in slot one and 19° with 40 % in slot five.
        StringBuilder forecast = new StringBuilder("\"" + day.format(new Date())
                + "\":{\"dailyMaxTemp\":19,\"dailyMinTemp\":12}");
        for (int h = 1; h <= 6; h++) {
            forecast.append(",\"").append(hour.format(new Date(System.currentTimeMillis() + h * 3600_000L)))
                    .append("GMT\":{\"temp\":").append(14 + h).append(",\"hfi\":\"HS1\",\"precp\":")
                    .append(h == 1 ? 0 : 40).append("}");
        }
        // Both forecast places get the same hours. UL_140 observes 17.2, shown as 17°, and UL_141
        // observes 8; only UL_140 has a daily message.
        AppTestSupport.freshDatabase("{"
                + "\"latestBuluttanByLocation3\":{\"ML_140\":{" + forecast + "},\"ML_141\":{" + forecast + "}},"
                + "\"latestObservationsByLocation2\":{"
                + "\"UL_140\":{\"temp\":17.2,\"obi\":\"BS1\",\"obt\":\"Rainy\"},"
                + "\"UL_141\":{\"temp\":8,\"obi\":\"BS4\",\"obt\":\"Sunny\"}},"
                + "\"latestMessagesByLocation\":{\"UL_140\":{\"daily\":{\"content_tr\":\"Take an umbrella\"}}}}");
    }

    // ---- host steps ----

    /** Adds a widget of the provider as a launcher does, with the place and config its setup stored. */
    private int addWidget(Class<? extends AppWidgetProvider> provider, int layout, String place,
                          BuluttanWidgetConfig config) {
        // createWidget binds a new id without running the provider, and the place is stored under
        // the id as a string key in widgetLocations.
        int id = shadowOf(manager).createWidget(provider, layout);
        app.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(id), place).commit();
        // Without a config, nothing is stored in Hawk for the id.
        if (config != null) {
            Hawk.put("widget_configuration" + id, config);
        }
        // Clears any work enqueued while binding, so hostUpdate runs only work from its own
        // broadcast.
        RecordingJobScheduler.work.clear();
        return id;
    }

    private void hostUpdate(Class<? extends AppWidgetProvider> provider, int... ids) throws Exception {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        runEnqueuedWork(provider);
    }

    /**
     * Runs each work item enqueued for the provider's service as JobIntentService does:
     * onHandleWork on a worker thread, then the service is destroyed. Robolectric hands an explicit
     * APPWIDGET_UPDATE also to the other providers whose filter matches; the system delivers it to
     * the named one only, so the other services' work is dropped.
     */
    private void runEnqueuedWork(Class<? extends AppWidgetProvider> provider) throws Exception {
        // Idling first lets the broadcast reach onReceive and enqueue its work.
        shadowOf(Looper.getMainLooper()).idle();
        // The service class is derived from the provider's name, so LargeWidgetProvider gives
        // LargeWidgetService; if no item matches, the loop just drains the queue.
        String serviceName = provider.getName().replace("Provider", "Service");
        // onHandleWork is protected, so it is called by reflection through JobIntentService's
        // method, which dispatches to the subclass override.
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        while (!RecordingJobScheduler.work.isEmpty()) {
            // Items are taken in enqueue order.
            Object[] item = RecordingJobScheduler.work.remove(0);
            if (!((ComponentName) item[0]).getClassName().equals(serviceName)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<JobIntentService> cls = (Class<JobIntentService>) Class.forName(serviceName);
            // Each item gets a freshly created service, which is destroyed once its work ends.
            ServiceController<JobIntentService> service = Robolectric.buildService(cls).create();
            // A separate thread is needed because onHandleWork blocks while data is delivered on
            // the main looper, which the test thread keeps idling.
            Thread worker = new Thread(() -> {
                try {
                    onHandleWork.invoke(service.get(), (Intent) item[1]);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            worker.start();
            // Each widget of the batch may wait up to 3 s for its data.
            for (int i = 0; i < 4 && worker.isAlive(); i++) {
                // Up to four five-second waits, so a batch may take about 20 s; for example, two
                // widgets waiting 3 s each finish within two rounds.
                AppTestSupport.idleUntil(() -> !worker.isAlive());
            }
            // A worker that is still alive fails here instead of leaking into the next step.
            assertFalse(worker.isAlive());
            // Runs whatever the work posted, such as view updates, before the service is
            // destroyed.
            shadowOf(Looper.getMainLooper()).idle();
            service.destroy();
        }
    }

    /** A new observation for the place, written as the server does. */
    private static void observe(String place, long temperature, String text) {
        // The temperature is a long, so it is stored as a whole number, and obi is always BS4.
        Map<String, Object> observation = new HashMap<>();
        observation.put("temp", temperature);
        observation.put("obi", "BS4");
        observation.put("obt", text);
        FirebaseDatabase.getInstance().getReference("latestObservationsByLocation2").child(place).setValue(observation);
    }

    private String text(int widgetId, int viewId) {
        // getViewFor gives the view inflated from the provider's last applied RemoteViews.
        return ((TextView) shadowOf(manager).getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    private void click(int widgetId, int viewId) {
        // Clicking the inflated view fires the PendingIntent the provider set on it.
        tap(shadowOf(manager).getViewFor(widgetId).findViewById(viewId));
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BuluttanWidgetConfig config(ColorTheme theme, FontSize size, UpdateInterval interval) {
        BuluttanWidgetConfig config = new BuluttanWidgetConfig();
        config.setColorTheme(theme);
        config.setTextSize(size);
        config.setUpdateInterval(interval);
        return config;
    }

    // ---- J1: each provider's update ----

    @Test
    public void largeWidgetShowsObservationRangeAndFiveHourlySlots() throws Exception {
        // Place UL_140 with no stored config.
        int id = addWidget(LargeWidgetProvider.class, R.layout.large_widget_activity, "UL_140", null);
        hostUpdate(LargeWidgetProvider.class, id);

        // The observation of 17.2 shows as 17°.
        assertEquals("17°", text(id, R.id.large_widget_observation));
        assertEquals("Rainy", text(id, R.id.large_widget_text));
        assertEquals("Fatih (İstanbul)", text(id, R.id.large_widget_location));
        assertEquals("19° / 12°", text(id, R.id.large_widget_forecast));
        // Only the format of the update time is checked, because the clock decides its value.
        assertTrue(text(id, R.id.large_widget_last_update_tv).matches(".*\\d\\d:\\d\\d.*"));
        assertEquals("15°", text(id, R.id.large_widget_hourly_temperature_one));
        // Hour one has precipitation 0 and shows an empty string rather than 0 %.
        assertEquals("", text(id, R.id.forecast_rain_one));
        assertEquals("19°", text(id, R.id.large_widget_hourly_temperature_five));
        assertEquals("40 %", text(id, R.id.forecast_rain_five));
        // The fifth slot is labelled with the hour five hours from now at GMT+3 plus ":00"; at
        // 14:20 GMT, for example, the label is 22:00.
        SimpleDateFormat gmt3 = new SimpleDateFormat("HH", Locale.US);
        gmt3.setTimeZone(TimeZone.getTimeZone("GMT+03:00"));
        assertEquals(gmt3.format(new Date(System.currentTimeMillis() + 5 * 3600_000L)) + ":00",
                text(id, R.id.large_widget_hourly_time_five));
    }

    @Test
    public void mediumSmallAndTextWidgetsShowTheirPlacesData() throws Exception {
        int medium = addWidget(MediumWidgetProvider.class, R.layout.medium_widget_activity, "UL_141", null);
        hostUpdate(MediumWidgetProvider.class, medium);
        assertEquals("8°", text(medium, R.id.medium_widget_observation));
        assertEquals("Sunny", text(medium, R.id.medium_widget_text));
        // The catalogue names UL_141 "Moda - Kadıköy".
        assertEquals("Moda - Kadıköy", text(medium, R.id.medium_widget_location));
        // The low shows as 8, UL_141's observation, even though the forecast minimum is 12.
        assertEquals("19° / 8°", text(medium, R.id.medium_widget_forecast));

        int small = addWidget(SmallWidgetProvider.class, R.layout.small_widget_activity, "UL_140", null);
        hostUpdate(SmallWidgetProvider.class, small);
        assertEquals("17°", text(small, R.id.small_widget_observation));
        assertEquals("Fatih (İstanbul)", text(small, R.id.small_widget_location));
        // The small widget puts the high and low on two lines.
        assertEquals("19°\n12°", text(small, R.id.small_widget_forecast));

        int textWidget = addWidget(TextWidgetProvider.class, R.layout.text_widget_activity, "UL_140", null);
        hostUpdate(TextWidgetProvider.class, textWidget);
        assertEquals("17°", text(textWidget, R.id.text_widget_temp));
        // The text widget shows UL_140's daily content_tr message.
        assertEquals("Take an umbrella", text(textWidget, R.id.text_widget_desc));
    }

    @Test
    public void currentPlaceWidgetShowsErrorWithoutPermissionAndNoPlaceLeavesWidgetAlone() throws Exception {
        // "current" stands for the device's place; an empty string means no place was chosen.
        int current = addWidget(MediumWidgetProvider.class, R.layout.medium_widget_activity, "current", null);
        int none = addWidget(SmallWidgetProvider.class, R.layout.small_widget_activity, "", null);
        // Each provider gets its own broadcast, so only its own service's work runs.
        hostUpdate(MediumWidgetProvider.class, current);
        hostUpdate(SmallWidgetProvider.class, none);
        // Without location permission, the current-place widget shows the no-location text and a
        // dash, and the placeless widget shows a dash as well.
        assertEquals(app.getString(R.string.widget_no_location), text(current, R.id.medium_widget_text));
        assertEquals("-", text(current, R.id.medium_widget_observation));
        assertEquals("-", text(none, R.id.small_widget_observation));

        // With permission, "current" is the place stored for the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The place for the device location is read from the "current" key in the same preferences
        // file that holds the widget ids.
        app.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE).edit()
                .putString("current", "UL_141").commit();
        hostUpdate(MediumWidgetProvider.class, current);
        assertEquals("8°", text(current, R.id.medium_widget_observation));
        assertEquals("Moda - Kadıköy", text(current, R.id.medium_widget_location));
    }

    // ---- J2: buttons ----

    @Test
    public void bodyOpensWeatherSettingsOpensConfigureAndRefreshUpdatesTheWidget() throws Exception {
        int id = addWidget(LargeWidgetProvider.class, R.layout.large_widget_activity, "UL_140", null);
        hostUpdate(LargeWidgetProvider.class, id);

        // The body tap goes through the splash with action_location and the place key, and sets
        // the app's start screen to the weather activity.
        click(id, R.id.large_widget_bottom_bg);
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("action_location", weather.getAction());
        assertEquals("UL_140", weather.getStringExtra("key_intent_location"));
        assertEquals("weather_activity", app.getStartScreen());

        click(id, R.id.large_widget_settings_btn);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(LargeWidgetConfigureActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(id, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The new observation is written first, so the refresh visibly moves the widget from 17°
        // to 3°.
        observe("UL_140", 3, "Cold");
        click(id, R.id.large_widget_refresh_btn);
        // The refresh click enqueues work directly, without a host broadcast; its first item
        // targets LargeWidgetService with the widget's id in widgetIDs.
        Object[] refresh = RecordingJobScheduler.work.get(0);
        assertEquals(LargeWidgetService.class.getName(), ((ComponentName) refresh[0]).getClassName());
        assertArrayEquals(new int[] {id}, ((Intent) refresh[1]).getIntArrayExtra("widgetIDs"));
        runEnqueuedWork(LargeWidgetProvider.class);
        assertEquals("3°", text(id, R.id.large_widget_observation));
        assertEquals("Cold", text(id, R.id.large_widget_text));
    }

    @Test
    public void theHostsUpdateStartsTheServiceOnceWithTheWidgetsIds() {
        int id = addWidget(LargeWidgetProvider.class, R.layout.large_widget_activity, "UL_140", null);
        // This test only idles without running the work, so the queue still holds every item the
        // broadcast enqueued, including items for other services.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, LargeWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        shadowOf(Looper.getMainLooper()).idle();
        List<int[]> started = new ArrayList<>();
        // Counting only LargeWidgetService items checks that one update enqueues that service's
        // work exactly once.
        for (Object[] item : RecordingJobScheduler.work) {
            if (((ComponentName) item[0]).getClassName().equals(LargeWidgetService.class.getName())) {
                started.add(((Intent) item[1]).getIntArrayExtra("widgetIDs"));
            }
        }
        assertEquals(1, started.size());
        assertArrayEquals(new int[] {id}, started.get(0));
    }

    @Test
    public void textWidgetTapOpensTheNewsFeed() throws Exception {
        int id = addWidget(TextWidgetProvider.class, R.layout.text_widget_activity, "UL_140", null);
        hostUpdate(TextWidgetProvider.class, id);
        // The message tap opens the splash for UL_140 with the news feed as the start screen.
        click(id, R.id.text_widget_desc);
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("UL_140", news.getStringExtra("key_intent_location"));
        assertEquals("news_feed_activity", app.getStartScreen());

        click(id, R.id.text_widget_settings_btn);
        assertEquals(TextWidgetConfigureActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOpensThePlaceTheWidgetShowsAfterItsPlaceChanges() throws Exception {
        // provider, layout, tapped view, temperature view
        Object[][] widgets = {
                {LargeWidgetProvider.class, R.layout.large_widget_activity, R.id.large_widget_bottom_bg, R.id.large_widget_observation},
                {MediumWidgetProvider.class, R.layout.medium_widget_activity, R.id.medium_widget_layout, R.id.medium_widget_observation},
                {SmallWidgetProvider.class, R.layout.small_widget_activity, R.id.small_widget_layout, R.id.small_widget_observation},
                {TextWidgetProvider.class, R.layout.text_widget_activity, R.id.text_widget_desc, R.id.text_widget_temp}};
        // UL_141 gets a message, so the text widget still has content after its place changes.
        FirebaseDatabase.getInstance().getReference("latestMessagesByLocation/UL_141/daily/content_tr").setValue("Clear skies");
        for (Object[] w : widgets) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) w[0];
            // Each widget starts at UL_140 and is updated, then its stored place becomes UL_141
            // and it is updated again, so the tap must carry the newer place.
            int id = addWidget(provider, (int) w[1], "UL_140", null);
            hostUpdate(provider, id);
            app.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(id), "UL_141").commit();
            hostUpdate(provider, id);
            // The provider's name is the assertion message, so a failure names the widget.
            assertEquals(provider.getSimpleName(), "8°", text(id, (int) w[3]));
            click(id, (int) w[2]);
            assertEquals(provider.getSimpleName(), "UL_141",
                    shadowOf(app).getNextStartedActivity().getStringExtra("key_intent_location"));
        }
    }

    // ---- J3: configuration ----

    @Test
    public void configurationSignsInPicksPlaceAndStyleThenStoresSchedulesAndUpdates() throws Exception {
        // Binds the widget without a stored place or config and clears the queue before the
        // configure activity starts with the configure action and the id.
        int id = shadowOf(manager).createWidget(LargeWidgetProvider.class, R.layout.large_widget_activity);
        RecordingJobScheduler.work.clear();
        ActivityController<LargeWidgetConfigureActivity> controller = Robolectric.buildActivity(
                LargeWidgetConfigureActivity.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup();
        LargeWidgetConfigureActivity activity = controller.get();

        // No user yet: the splash signs in first.
        Intent splash = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("key_widget_init", false));
        // No user is saved in this test, so sign-in comes first; answering OK moves configuration
        // on to the place picker.
        shadowOf(activity).receiveResult(splash, Activity.RESULT_OK, null);

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PickLocationActivity.class.getName(), picker.getComponent().getClassName());
        // The picker answers with the UL_140 place from the stored catalogue and
        // is_current_selected set to false.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("selected_location", new LocationSearcher(new UserLocationStore()).findLocationById("UL_140"))
                .putExtra("is_current_selected", false));

        // The style screen runs as its own activity, and its result intent is fed back to the
        // configure activity.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        BuluttanWidgetConfigureContinuedActivity style =
                Robolectric.buildActivity(BuluttanWidgetConfigureContinuedActivity.class, next).setup().get();
        // Chooses theme 2, 60 % opacity, a large font and a 60-minute interval; the stored config
        // is checked for everything except opacity.
        tap(style.findViewById(R.id.card_theme2));
        tap(style.findViewById(R.id.opacity60));
        tap(style.findViewById(R.id.font_size_large));
        tap(style.findViewById(R.id.update_interval_60mins));
        tap(style.findViewById(R.id.save_widget_config_btn));
        assertTrue(style.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(style).getResultCode());
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, shadowOf(style).getResultIntent());

        // Finishing with RESULT_OK and the widget id tells the launcher the widget may be added.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("UL_140", app.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE)
                .getString(String.valueOf(id), null));
        BuluttanWidgetConfig stored = Hawk.get("widget_configuration" + id);
        assertEquals(ColorTheme.THEME2, stored.getColorTheme());
        assertEquals(FontSize.LARGE, stored.getTextSize());
        assertEquals(UpdateInterval.EVERY_60_MINUTES, stored.getUpdateInterval());
        // The 60-minute choice schedules a repeating alarm of 3,600,000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(3600_000L, alarm.getIntervalMs());

        // Configuration enqueued an update, and running it shows UL_140's 17°.
        runEnqueuedWork(LargeWidgetProvider.class);
        assertEquals("17°", text(id, R.id.large_widget_observation));
    }

    @Test
    public void cancellingThePickerCancelsTheConfiguration() {
        // An empty saved user skips sign-in, so the picker is the first activity started.
        User.save(User.createEmpty());
        LargeWidgetConfigureActivity activity = Robolectric.buildActivity(LargeWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PickLocationActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Nothing is stored for id 7.
        assertNull(app.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE).getString("7", null));
    }

    // ---- J4: periodic update and removal ----

    @Test
    public void alarmUpdatesTheWidgetAndRemovalCancelsItAndClearsItsPlace() throws Exception {
        // A six-hour config, so after the first update one alarm repeats every 21,600,000 ms.
        int id = addWidget(MediumWidgetProvider.class, R.layout.medium_widget_activity, "UL_140",
                config(ColorTheme.THEME1, FontSize.MEDIUM, UpdateInterval.EVERY_6_HOURS));
        hostUpdate(MediumWidgetProvider.class, id);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // RTC alarms do not wake the device.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(6 * 3600_000L, alarm.getIntervalMs());

        observe("UL_140", 25, "Hot");
        // Sending the alarm's PendingIntent plays its firing, and the work it enqueues is run like
        // the host's.
        alarm.operation.send();
        runEnqueuedWork(MediumWidgetProvider.class);
        assertEquals("25°", text(id, R.id.medium_widget_observation));

        // Deletion by the host cancels the alarm and removes both the stored place and the Hawk
        // config for the id.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(app, MediumWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(app.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE).contains(String.valueOf(id)));
        assertNull(Hawk.get("widget_configuration" + id));
    }

    @Test
    public void eachWidgetOfABatchKeepsItsOwnConfig() throws Exception {
        // Two small widgets share one update; each keeps its own interval and font size, so config
        // is read per id and not once per batch.
        int hourly = addWidget(SmallWidgetProvider.class, R.layout.small_widget_activity, "UL_140",
                config(ColorTheme.THEME1, FontSize.VERY_SMALL, UpdateInterval.EVERY_60_MINUTES));
        int never = addWidget(SmallWidgetProvider.class, R.layout.small_widget_activity, "UL_140",
                config(ColorTheme.THEME1, FontSize.LARGE, UpdateInterval.NEVER));
        hostUpdate(SmallWidgetProvider.class, hourly, never);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled =
                shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Only the hourly widget schedules an alarm; NEVER adds none.
        assertEquals(1, scheduled.size());
        TextView small = shadowOf(manager).getViewFor(hourly).findViewById(R.id.small_widget_observation);
        TextView large = shadowOf(manager).getViewFor(never).findViewById(R.id.small_widget_observation);
        // LARGE text must measure bigger than VERY_SMALL.
        assertTrue(large.getTextSize() > small.getTextSize());
    }

    @Test
    public void destroyingTheServiceWhileItWaitsForABatchsDataEndsTheWork() throws Exception {
        // Two widgets keep the service partway through its batch when it is destroyed.
        int first = addWidget(LargeWidgetProvider.class, R.layout.large_widget_activity, "UL_140", null);
        int second = addWidget(LargeWidgetProvider.class, R.layout.large_widget_activity, "UL_141", null);
        // The service is built directly, without the scheduler, so the test decides when it is
        // destroyed.
        ServiceController<LargeWidgetService> service = Robolectric.buildService(LargeWidgetService.class).create();
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        // Holds whatever onHandleWork throws, so the test can require that the work ends without
        // an exception.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                // widgetIDs is the extra the providers put on the work intent.
                onHandleWork.invoke(service.get(), new Intent().putExtra("widgetIDs", new int[] {first, second}));
            } catch (InvocationTargetException e) {
                failure.set(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        worker.start();
        // the first widget waits for its data, then the system stops the job
        assertTrue(AppTestSupport.idleUntil(() -> worker.getState() == Thread.State.TIMED_WAITING));
        // The wait above holds until the worker is in a timed wait, so the destroy lands while the
        // first widget's data is pending.
        service.destroy();
        // A bounded join: a worker that keeps running fails the next assertion instead of hanging
        // the test.
        worker.join(10_000);
        assertFalse(worker.isAlive());
        assertNull(failure.get());
    }
}
