/*
 * Test helpers that bring up WeatherActivity against a freshly seeded Firebase database and a
 * local functions server, then read the feed's cards back by title. start seeds the data, stores
 * the location catalogue, signs in anonymously, writes the user remotely and locally, and marks
 * the device preferences. It then resets static library state, launches the activity and waits
 * until the feed shows a card. startFunctions and stopFunctions must bracket each test that uses
 * start, because they set and clear the system property the app reads for its functions URL.
 * article and message build JSON key-value fragments that callers join into a feed document.
 */
package com.elratec.buluttan.newsfeed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.R;
import com.elratec.buluttan.di.AppComponent;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.weather.WeatherActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import cloudfunctions.CloudFunctionsServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the weather screen as the app does, with a signed-in user, a device and feed data. */
public final class FeedScreen {
    /**
     * Written as the expiresAt of every message built by message().
     */
    public static final long FUTURE = 4_000_000_000L;

    private FeedScreen() {
    }

    /** Seeds the database from JSON, adds the user (home UL_141 / work UL_142 or none) and starts. */
    public static WeatherActivity start(String json, boolean homeAndWork) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseDatabase db = AppTestSupport.freshDatabase(json);
        // The catalogue, as the splash loads and stores it.
        AppComponent component = ((BuluttanApp) app).getAppComponent();
        // toBlocking().first() waits synchronously for the loader's first emission, so the
        // catalogue is stored before the activity starts.
        component.getUserLocationStore().saveLocations(component.getUserLocationLoader().loadUserLocations().toBlocking().first());
        FirebaseAuth.getInstance().signInAnonymously();
        // The current user is read right after signInAnonymously, so the sign-in must already have
        // taken effect here.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // UL_140 is the user's own place; when homeAndWork is false its messages take the place of
        // home in NewsFeedTest.
        User user = homeAndWork ? new User("UL_140", "UL_141", "UL_142", null, 1L, null)
                : new User("UL_140", null, null, null, 1L, null);
        // The user is written both to the database under users/uid and locally through User.save,
        // so remote listeners and local reads see the same places.
        db.getReference("users").child(uid).setValue(user);
        User.save(user);
        // The device record keeps the seeded follow flags: the one-time device update has run.
        app.getSharedPreferences("buluttan", 0).edit().putString("unique_id", "device-1")
                .putBoolean("first_run", false).putBoolean("version_2.3.0", false).commit();
        // Robolectric keeps static state across tests but drops their queued tasks: a new default
        // event bus, so that screens left by earlier tests don't take this test's events, and
        // ButterKnife's click debounce (re-enabled by a queued task) enabled again.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class,
                new Intent(app, WeatherActivity.class)).setup().get();
        // The launch counts as done only once at least one card has a title, which also means the
        // feed data has arrived.
        assertTrue(AppTestSupport.idleUntil(() -> !titles(activity).isEmpty()));
        return activity;
    }

    public static RecyclerView feed(WeatherActivity activity) {
        return activity.findViewById(R.id.newsfeed_recycler_view);
    }

    /** Lays the feed list out tall enough for every card and gives the title of each, in order. */
    public static List<String> titles(WeatherActivity activity) {
        List<String> titles = new ArrayList<>();
        for (View card : cards(activity)) {
            titles.add(((TextView) card.findViewById(R.id.title_text)).getText().toString());
        }
        return titles;
    }

    /**
     * The 720 by 20000 layout gives every card room; only laid-out children are returned, in
     * top-to-bottom adapter order, so a card beyond 20000 pixels would be missing.
     */
    public static List<View> cards(WeatherActivity activity) {
        RecyclerView list = feed(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    /**
     * Returns the first card whose title matches exactly; the AssertionError lists the titles that
     * are present, to help diagnose a failing lookup.
     */
    public static View card(WeatherActivity activity, String title) {
        for (View card : cards(activity)) {
            if (title.equals(((TextView) card.findViewById(R.id.title_text)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + title + " in " + titles(activity));
    }

    /** Starts the stand-in of the Cloud Functions and points the app's calls at it. */
    public static CloudFunctionsServer startFunctions() throws Exception {
        // Port 0 lets the server take a free port, and url() gives the address with the port
        // actually bound.
        CloudFunctionsServer functions = CloudFunctionsServer.start("127.0.0.1", 0);
        System.setProperty("buluttan.functions.url", functions.url());
        return functions;
    }

    /**
     * The property is cleared first, so the app has no URL to call even while the server is
     * shutting down.
     */
    public static void stopFunctions(CloudFunctionsServer functions) {
        System.clearProperty("buluttan.functions.url");
        functions.stop();
    }

    /** Lets the feed slide (and other animations) finish. */
    public static void settle() {
        // idleFor advances the main looper's clock by one second and runs every task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The values are inserted without escaping, so a title or author must not contain quotes or
     * backslashes; content becomes "Text of" followed by the title.
     */
    public static String article(String key, String title, String author, long createdAt) {
        return "\"" + key + "\": {\"title\": \"" + title + "\", \"author\": \"" + author
                + "\", \"content\": \"Text of " + title + "\", \"createdAt\": " + createdAt + "}";
    }

    /**
     * adInfo is raw JSON appended only when non-null; for example message("d2", "Not an ad", 10,
     * 60, null) yields a d2 entry with messageType 10, createdAt 60, expiresAt FUTURE and no
     * adInfo.
     */
    public static String message(String key, String title, int type, long createdAt, String adInfo) {
        return "\"" + key + "\": {\"title_tr\": \"" + title + "\", \"content_tr\": \"About " + title
                + "\", \"messageType\": " + type + ", \"createdAt\": " + createdAt
                + ", \"expiresAt\": " + FUTURE + (adInfo == null ? "" : ", \"adInfo\": " + adInfo) + "}";
    }
}
