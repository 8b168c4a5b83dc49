/*
 * Robolectric tests of the news feed in the weather screen. They check which articles and messages
 * appear and in what order, opening the feed panel by tap, drag or fling and closing it by back,
 * and author follow flags changed live in the database. They also cover the reminder cards and
 * what they open, a user gaining a work place after start, and a feed holding only the default ad.
 * Each test seeds its JSON through FeedScreen.start inside its own functions server. After
 * database writes the feed updates from listeners, so titles is polled through idleUntil.
 */
package com.elratec.buluttan.newsfeed;

import static com.elratec.buluttan.newsfeed.FeedScreen.article;
import static com.elratec.buluttan.newsfeed.FeedScreen.card;
import static com.elratec.buluttan.newsfeed.FeedScreen.message;
import static com.elratec.buluttan.newsfeed.FeedScreen.settle;
import static com.elratec.buluttan.newsfeed.FeedScreen.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.R;
import com.elratec.buluttan.settings.SettingsActivity;
import com.elratec.buluttan.weather.WeatherActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import cloudfunctions.CloudFunctionsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    /**
     * The adId names the stats path under latestAdStats checked in ArticleDetailTest, and
     * logoClickURL is the link opened when the ad card is tapped.
     */
    static final String AD = "{\"adId\": \"ad1\", \"logoAlignment\": \"side\","
            + " \"logoClickURL\": \"http://ads.example/spring\", \"logoURL\": \"http://ads.example/logo.png\"}";

    /**
     * Three articles with createdAt 500, 300 and 100, each by a different author. UL_0 holds the
     * ad d1 (type 60) and d2 (type 10, no ad). Home UL_141 has a message and an extremes child,
     * and work UL_142 has one message. The device follows two authors, and ihdFollow is false.
     */
    static final String FEED = "{\"latestArticles\": {"
            + article("a1", "Storm warning", "buluttanbildiriyor", 500) + ","
            + article("a2", "Thrace rain", "havatrakya", 300) + ","
            + article("a3", "Izmir heat", "izmirhavadurumu", 100) + "},"
            + "\"latestMessagesByLocation\": {\"UL_0\": {"
            + message("d1", "Sponsored", 60, 50, AD) + "," + message("d2", "Not an ad", 10, 60, null) + "},"
            + "\"UL_141\": {" + message("h1", "Home frost", 10, 400, null)
            + ", \"extremes\": {" + message("e1", "Home storm", 20, 350, null) + "}},"
            + "\"UL_142\": {" + message("w1", "Work fog", 10, 200, null) + "}},"
            + "\"devices\": {\"device-1\": {\"bbFollow\": true, \"htFollow\": true, \"ihdFollow\": false}}}";

    private CloudFunctionsServer functions;

    @Before
    public void startFunctions() throws Exception {
        functions = FeedScreen.startFunctions();
    }

    @After
    public void stopFunctions() {
        FeedScreen.stopFunctions(functions);
    }

    @Test
    public void feedListsNewestFirstWithTheAdAndOpensByTapDragOrFlingAndClosesByBack() throws Exception {
        // Sorting by createdAt gives 500, 400, 350, 300 and 200 for the expected list. The third
        // article is absent because its author's flag is off, d2 from UL_0 is absent, and the ad
        // sits at index 1 despite its createdAt of 50.
        WeatherActivity activity = FeedScreen.start(FEED, true);
        // Articles of followed authors, home (with its extremes) and work messages, newest first; the
        // default ad after the first item; the location reminder (no location permission) last.
        assertEquals(Arrays.asList("Storm warning", "Sponsored", "Home frost", "Home storm",
                "Thrace rain", "Work fog", "Turn on location"), titles(activity));

        // The feed is closed while this handle is visible; opening it hides the handle and sets
        // the toolbar title to Close.
        View handle = activity.findViewById(R.id.buluttan_layout);
        handle.performClick();
        settle();
        assertOpen(activity, true);
        activity.onBackPressed();
        settle();
        assertOpen(activity, false);

        // A slow upward drag: down 10 pixels below the handle's top, up 300 pixels over 300 ms,
        // and released at that point.
        long t = SystemClock.uptimeMillis();
        float y = handle.getY() + 10;
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 10, y - 300, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 10, y - 300, 0));
        settle();
        assertOpen(activity, true);
        activity.onBackPressed();
        settle();
        assertOpen(activity, false);

        // titles lays the list out so the fling has laid-out cards, and the upward-velocity fling
        // on the list must open the feed as well.
        titles(activity);
        assertTrue(FeedScreen.feed(activity).fling(0, -5000));
        settle();
        assertOpen(activity, true);
    }

    /**
     * Closed means the handle is VISIBLE; open means it is INVISIBLE, and only then is the toolbar
     * title checked.
     */
    private static void assertOpen(WeatherActivity activity, boolean open) {
        assertEquals(open ? View.INVISIBLE : View.VISIBLE,
                activity.findViewById(R.id.buluttan_layout).getVisibility());
        if (open) {
            assertEquals("Close", ((TextView) activity.findViewById(R.id.toolbar_location_name)).getText().toString());
        }
    }

    @Test
    public void followFlagsFilterArticlesByAuthorAndBringThemBack() throws Exception {
        WeatherActivity activity = FeedScreen.start(FEED, true);
        // The flag is written straight to the database, and the feed must drop that author's
        // article without the activity being restarted.
        FirebaseDatabase.getInstance().getReference("devices/device-1/htFollow").setValue(false);
        assertTrue(AppTestSupport.idleUntil(() -> !titles(activity).contains("Thrace rain")));

        // Turning ihdFollow on brings in the third article, and its createdAt of 100 places it
        // after every other item but before the reminder.
        FirebaseDatabase.getInstance().getReference("devices/device-1/ihdFollow").setValue(true);
        FirebaseDatabase.getInstance().getReference("devices/device-1/htFollow").setValue(true);
        assertTrue(AppTestSupport.idleUntil(() -> titles(activity).contains("Thrace rain")));
        assertEquals(Arrays.asList("Storm warning", "Sponsored", "Home frost", "Home storm",
                "Thrace rain", "Work fog", "Izmir heat", "Turn on location"), titles(activity));
    }

    @Test
    public void reminderCardsOpenLocationSettingsTheSettingsScreenAndNotificationSettings() throws Exception {
        NotificationManager notifications = RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class);
        // With notifications disabled the feed adds a notification reminder card, which ends up
        // last.
        shadowOf(notifications).setNotificationsEnabled(false);
        // No home or work: the user's own place stands in as home.
        WeatherActivity activity = FeedScreen.start("{\"latestArticles\": {"
                + article("a1", "Storm warning", "buluttanbildiriyor", 500) + "},"
                + "\"latestMessagesByLocation\": {\"UL_0\": {}, \"UL_140\": {"
                + message("m1", "Fog here", 10, 400, null) + "}},"
                + "\"devices\": {\"device-1\": {\"bbFollow\": true}}}", false);
        // Without home and work, the home-and-work reminder follows the first item, then the
        // UL_140 message, then the location and notification reminders.
        assertEquals(Arrays.asList("Storm warning", "Add your home and work", "Fog here",
                "Turn on location", "Turn on notifications"), titles(activity));

        card(activity, "Turn on location").findViewById(R.id.container).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        card(activity, "Add your home and work").findViewById(R.id.container).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The notification reminder is opened through its detail button, while the other two
        // reminders are opened by tapping their container.
        card(activity, "Turn on notifications").findViewById(R.id.detail_button).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Besides the platform extra, the intent carries the package under the plain app_package
        // key and the app's uid under app_uid.
        assertEquals(activity.getPackageName(), settings.getStringExtra("app_package"));
        assertEquals(activity.getApplicationInfo().uid, settings.getIntExtra("app_uid", -1));
    }

    @Test
    public void aUserWithWorkButNoHomeGetsTheFeedWithTheWorkMessages() throws Exception {
        WeatherActivity activity = FeedScreen.start(FEED, false);
        // Only the work id is written after start, and the feed must pick up UL_142's message from
        // this live change.
        FirebaseDatabase.getInstance().getReference("users/" + FirebaseAuth.getInstance().getCurrentUser().getUid()
                + "/workLocationID").setValue("UL_142");
        assertTrue(AppTestSupport.idleUntil(() -> titles(activity).contains("Work fog")));
    }

    @Test
    public void aFeedOfOnlyTheDefaultAdStillShowsIt() throws Exception {
        // No articles and no device record: only the ad under UL_0 and empty home and work sets.
        WeatherActivity activity = FeedScreen.start("{\"latestMessagesByLocation\": {\"UL_0\": {"
                + message("d1", "Sponsored", 60, 50, AD) + "}, \"UL_141\": {}, \"UL_142\": {}}}", true);
        // idleUntil's result is not asserted here; the exact list check below fails if the ad
        // never appears.
        AppTestSupport.idleUntil(() -> titles(activity).contains("Sponsored"));
        assertEquals(Arrays.asList("Sponsored", "Turn on location"), titles(activity));
    }
}
