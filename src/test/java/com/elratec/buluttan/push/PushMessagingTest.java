/*
 * Drives the app's messaging service the way the system does. Each push becomes a MESSAGING_EVENT
 * intent carrying data and notification extras. The intent is checked to resolve against the
 * manifest, then run through the service's create and start-command steps. deliver() clears posted
 * notifications first, so the one it returns comes from this delivery alone. The tests check
 * channel, title and text, and a tap intent aimed at the splash that carries tab and body extras.
 * They also check which start screen the splash records when launched with that intent. A
 * NEW_TOKEN intent is checked against the device record in the database.
 */
package com.elratec.buluttan.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.BuluttanFirebaseMessagingService;
import com.elratec.buluttan.R;
import com.elratec.buluttan.splash.SplashActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The messaging service as the host drives it: a MESSAGING_EVENT or NEW_TOKEN intent started on it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    private BuluttanApp app;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshDatabase(null);
        app = (BuluttanApp) RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
    }

    /** Starts the manifest's service with the intent; returns the notification it posted, or null. */
    private Notification deliver(String action, Bundle extras) {
        // After clearing, an empty list means this push posted nothing, which deliver reports as
        // null.
        manager.cancelAll();
        Intent intent = new Intent(action).setClass(app, BuluttanFirebaseMessagingService.class).putExtras(extras);
        // Fails unless the manifest declares the service for this action, so the test follows the
        // same route the system would.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // Start command with flags 0 and start id 1; the service is never destroyed here.
        Robolectric.buildService(BuluttanFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    private Notification push(String pushType, String body, String title, String text) {
        Bundle extras = new Bundle();
        // Every push here comes from the same topic sender.
        extras.putString("from", "/topics/weather");
        if (pushType != null) extras.putString("pushType", pushType);
        if (body != null) extras.putString("body", body);
        // The "gcm.n." keys are notification-payload fields that the messaging library reads as
        // title and body; pushType and body are plain data fields.
        if (title != null) extras.putString("gcm.n.title", title);
        if (text != null) extras.putString("gcm.n.body", text);
        return deliver("com.google.firebase.MESSAGING_EVENT", extras);
    }

    private static Intent tapIntent(Notification n) {
        // The content PendingIntent's saved Intent is what a tap would launch.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** Taps the notification: the splash starts with its intent; returns the start screen recorded. */
    private String tap(Notification n) {
        // Resetting to the default first means the value read afterwards is the one the splash set
        // from this tap.
        app.setStartScreen("default_activity");
        Robolectric.buildActivity(SplashActivity.class, tapIntent(n)).setup();
        return app.getStartScreen();
    }

    @Test
    public void typedPushesShowNotificationsWhoseTapOpensTheirTab() {
        // type, channel, body handed on, start screen after the tap
        String[][] cases = {
                {"1", "WEATHER_UPDATES", "loc-1", "news_feed_activity"},
                {"2", "WEATHER_UPDATES", "loc-1", "news_feed_activity"},
                {"3", "OTHERS", null, "news_feed_activity"},
                {"4", "OTHERS", null, "settings_activity"}};
        // Kept so the loop below can recheck each earlier notification's tap after all later
        // pushes were posted.
        List<Notification> shown = new ArrayList<>();
        for (String[] c : cases) {
            Notification n = push(c[0], "loc-1", "Storm warning", "Wind up to 90 km/h");
            shown.add(n);
            assertNotNull("type " + c[0], n);
            assertEquals(c[1], n.getChannelId());
            assertNotNull(manager.getNotificationChannel(n.getChannelId()));
            assertEquals("Storm warning", n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Wind up to 90 km/h", n.extras.getString(Notification.EXTRA_TEXT));
            Intent open = tapIntent(n);
            assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
            // The tab position equals the push type: for example, type "3" must yield 3.
            assertEquals(Integer.parseInt(c[0]), open.getIntExtra("start_tab_position", -1));
            // Only types 1 and 2 hand the data body on; types 3 and 4 carry no key_intent_body.
            assertEquals(c[2], open.getStringExtra("key_intent_body"));
            assertEquals("type " + c[0], c[3], tap(n));
        }
        // a later push leaves the taps of the earlier notifications as they were
        for (int i = 0; i < cases.length; i++) {
            // Each earlier notification still holds its own type (i + 1) and body, so posting
            // later pushes did not change the extras of earlier pending intents.
            assertEquals(i + 1, tapIntent(shown.get(i)).getIntExtra("start_tab_position", -1));
            assertEquals(cases[i][2], tapIntent(shown.get(i)).getStringExtra("key_intent_body"));
        }
    }

    @Test
    public void otherTypesAndPushesWithoutDataShowThePlainNotification() {
        // Type 7 falls outside the tab cases. It goes to OTHERS, its tap intent carries no extras,
        // and the splash leaves the start screen at default.
        Notification other = push("7", "loc-1", "Hello", "Something new");
        assertEquals("OTHERS", other.getChannelId());
        assertEquals("Something new", other.extras.getString(Notification.EXTRA_TEXT));
        assertNull(tapIntent(other).getExtras());
        assertEquals(SplashActivity.class.getName(), tapIntent(other).getComponent().getClassName());
        assertEquals("default_activity", tap(other));

        // no data: plain notification; a missing title falls back to the app's label
        Notification plain = push(null, null, null, "Only a notification");
        assertEquals("OTHERS", plain.getChannelId());
        assertEquals(app.getString(R.string.app_name), plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Only a notification", plain.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(), tapIntent(plain).getComponent().getClassName());

        // data with a push type but no body (or a body but no type) shows nothing
        assertNull(push("1", null, "Storm warning", "Wind"));
        assertNull(push(null, "loc-1", "Storm warning", "Wind"));
    }

    @Test
    public void newTokenIsWrittenToTheDeviceRecord() {
        // Seconds, not milliseconds: the stored lastTokenUpdateTime must land between these two
        // bounds.
        long before = System.currentTimeMillis() / 1000;
        Bundle extras = new Bundle();
        extras.putString("token", "token-abc");
        deliver("com.google.firebase.messaging.NEW_TOKEN", extras);
        long after = System.currentTimeMillis() / 1000;

        // The device record is keyed by the app component's token, not by the pushed token, which
        // is stored inside it.
        String deviceId = app.getAppComponent().getToken();
        AtomicReference<DataSnapshot> device = new AtomicReference<>();
        // A single-value read; the wait below spins until the callback has stored the snapshot.
        FirebaseDatabase.getInstance().getReference("devices").child(deviceId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        device.set(snapshot);
                    }

                    // onCancelled does nothing, so a failed read leaves the reference null and the
                    // idleUntil assert fails.
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        assertTrue(AppTestSupport.idleUntil(() -> device.get() != null));
        assertEquals("token-abc", device.get().child("deviceToken").getValue(String.class));
        long time = device.get().child("lastTokenUpdateTime").getValue(Long.class);
        assertTrue(time >= before && time <= after);
    }
}
