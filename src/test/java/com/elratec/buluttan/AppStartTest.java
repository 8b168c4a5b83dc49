/*
 * Checks under Robolectric that the application starts complete and that launching it reaches the
 * location request screen. Each test starts from an empty database, so the splash sees a fresh
 * install. The first test reads the application's component and the notification channels. The
 * second resolves the launcher intent, runs the splash until it finishes, and checks which
 * activity it started.
 */
package com.elratec.buluttan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.elratec.buluttan.requestlocation.RequestLocationActivity;
import com.elratec.buluttan.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Passing null gives new, empty database and auth instances, so no user or data from an
        // earlier test carries over.
        AppTestSupport.freshDatabase(null);
    }

    @Test
    public void applicationBuildsItsGraphAndNotificationChannels() {
        BuluttanApp app = (BuluttanApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        assertEquals("users", app.getAppComponent().getPostsRef().getKey());
        assertNotNull(app.getAppComponent().getToken());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("WEATHER_UPDATES"));
        assertNotNull(manager.getNotificationChannel("OTHERS"));
    }

    @Test
    public void launcherStartsTheSplashWhichOpensTheLocationRequestOnAFreshInstall() {
        BuluttanApp app = (BuluttanApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash finishes asynchronously, so the main looper runs until the splash is
        // finishing or five seconds pass; a timeout fails the assertion.
        assertTrue(AppTestSupport.idleUntil(() -> splash.isFinishing()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RequestLocationActivity.class.getName(), next.getComponent().getClassName());
    }
}
