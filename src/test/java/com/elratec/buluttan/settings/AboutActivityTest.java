/*
 * Walks from settings to the about screen the way a user does, then checks the version line, the
 * row count and the device id in the last row. It also checks which intent each row or link
 * starts. Every screen reached is launched through PlacesTestData.start from the intent its caller
 * recorded, so tearDown closes them all.
 */
package com.elratec.buluttan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.R;
import com.elratec.buluttan.about.AboutActivity;
import com.elratec.buluttan.about.AboutItem;
import com.elratec.buluttan.about.LegalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void tearDown() {
        // Closes the settings, about and legal screens started through PlacesTestData, so their
        // presenters leave the EventBus.
        PlacesTestData.closeAll();
    }

    private static Intent tapRow(AboutActivity about, ListView rows, int position) {
        // performItemClick needs a view, so the row view is built from the adapter, with position
        // doubling as id. The next started activity is what the row's action fired, or null if it
        // fired nothing.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void aboutFromSettingsShowsItsRowsWhoseActionsOpenMailStoreLinksAndLegal() throws Exception {
        PlacesTestData.seed("{\"createdAt\":1700000000}");
        // Never set up; it only records the intent SettingsActivity.start fires.
        Activity weather = Robolectric.buildActivity(Activity.class).get();
        SettingsActivity.start(weather);
        SettingsActivity settings = PlacesTestData.start(SettingsActivity.class,
                shadowOf(weather).getNextStartedActivity()).get();
        settings.findViewById(R.id.settings_others_about_section).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        AboutActivity about = PlacesTestData.start(AboutActivity.class, opened).get();

        assertEquals("Version 2.6.0",
                ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());
        ListView rows = about.findViewById(R.id.about_list_view);
        // Seven rows: index 6, the last, shows the seeded device id under "UUID".
        assertEquals(7, rows.getAdapter().getCount());
        AboutItem last = (AboutItem) rows.getAdapter().getItem(6);
        assertEquals("UUID", last.getTitle());
        assertEquals(PlacesTestData.deviceId, last.getDescription());

        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registers a handler for a SENDTO mailto intent in the shadow package manager before row
        // 2 is tapped.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        Intent sent = tapRow(about, rows, 2);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("contact@company.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Row 3 opens the store page for this package and row 4 a web link; the app link view
        // below is separate from the list.
        assertEquals("market://details?id=" + about.getPackageName(), tapRow(about, rows, 3).getDataString());
        assertEquals("http://www.forecast.example", tapRow(about, rows, 4).getDataString());
        about.findViewById(R.id.about_app_link).performClick();
        assertEquals("http://www.weather.example", shadowOf(about).getNextStartedActivity().getDataString());

        Intent legal = tapRow(about, rows, 5);
        assertEquals(LegalActivity.class.getName(), legal.getComponent().getClassName());
        LegalActivity legalScreen = PlacesTestData.start(LegalActivity.class, legal).get();
        String text = ((TextView) legalScreen.findViewById(R.id.legal_text_view)).getText().toString();
        // The text is passed as the message, so a failure shows what the legal screen actually
        // held.
        assertTrue(text, text.startsWith("Terms of use"));
        legalScreen.findViewById(R.id.toolbar_cancel).performClick();
        // The toolbar's cancel button finishes the legal screen.
        assertTrue(legalScreen.isFinishing());
        // Drains work still pending from the taps before tearDown closes the screens.
        AppTestSupport.idleUntil(() -> true);
    }
}
