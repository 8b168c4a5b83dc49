/*
 * Opens settings the way the weather screen does, over a device record whose daily and extreme
 * lists hold comma-separated place ids. It then drives the place cards and switches and checks the
 * device and user nodes. Cards sit at positions 0 home, 1 work, 2 favourite and 3 add. A picker
 * opened by a card runs as a real activity: its result is fed back with receiveResult and the
 * picker is then destroyed, in the order a device uses. One test also registers this class on the
 * EventBus, to count switch events while the cards are rebound.
 */
package com.elratec.buluttan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.R;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.widget.NotifyingSwitch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Daily list "UL_60,UL_142" and extreme list "UL_141,UL_60", with bbFollow and isDEV on; the
     * expected strings in the tests start from these.
     */
    private static final String DEVICE = "{\"createdAt\":1700000000,\"bbFollow\":true,\"isDEV\":true,"
            + "\"dailyUserLocationId\":\"UL_60,UL_142\",\"extremeUserLocationId\":\"UL_141,UL_60\"}";
    private SettingsActivity screen;
    private RecyclerView cards;
    /**
     * Incremented by both subscribers, and only while this object is registered.
     */
    private int switchEvents;

    @Subscribe
    public void onDailySwitch(DailySwitchEvent event) {
        switchEvents++;
    }

    @Subscribe
    public void onExtremeSwitch(ExtremeSwitchEvent event) {
        switchEvents++;
    }

    @After
    public void tearDown() {
        PlacesTestData.closeAll();
    }

    /** Opens settings as the weather screen's menu does (SettingsActivity.start). */
    private void open(String device) throws Exception {
        PlacesTestData.seed(device);
        Activity weather = Robolectric.buildActivity(Activity.class).get();
        SettingsActivity.start(weather);
        screen = PlacesTestData.start(SettingsActivity.class, shadowOf(weather).getNextStartedActivity()).get();
        cards = screen.findViewById(R.id.settings_recycler_view);
    }

    private static Object device(String key) {
        // The tests rely on an absent key reading as null, for example after a list empties or a
        // flag is switched off.
        return AppTestSupport.valueAt("devices/" + PlacesTestData.deviceId + "/" + key);
    }

    private static Object user(String key) {
        return AppTestSupport.valueAt("users/" + PlacesTestData.uid + "/" + key);
    }

    private CompoundButton cardSwitch(int card, int id) {
        return AppTestSupport.row(cards, card).findViewById(id);
    }

    private ShadowActivity.IntentForResult tapCard(int card) {
        AppTestSupport.row(cards, card).performClick();
        // Consumes the start the card fired for a result, with its request code.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Runs the picker the card opened, taps the row whose text holds the name, returns its result. */
    private static ActivityController<PickLocationActivity> pick(Intent intent, String name) {
        ActivityController<PickLocationActivity> picker = PlacesTestData.start(PickLocationActivity.class, intent);
        RecyclerView rows = picker.get().findViewById(R.id.pick_location_recycler_view);
        // Clicks the first row whose text contains the name; if none matches, nothing is clicked
        // and the finishing assert fails.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = AppTestSupport.row(rows, i);
            if (((TextView) row.findViewById(R.id.location_item_name)).getText().toString().contains(name)) {
                row.performClick();
                break;
            }
        }
        assertTrue(AppTestSupport.idleUntil(() -> picker.get().isFinishing()));
        return picker;
    }

    private void returnFromPicker(ShadowActivity.IntentForResult started,
            ActivityController<PickLocationActivity> picker) {
        ShadowActivity result = shadowOf(picker.get());
        // Hands the picker's code and intent to settings as its activity result, matched by the
        // intent the card started.
        shadowOf(screen).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        // As on a device, the finished picker is destroyed after its caller got the result.
        picker.pause().stop().destroy();
        AppTestSupport.idleUntil(() -> true);
    }

    @Test
    public void placeCardsShowTheirSwitchesWhichWriteTheDeviceIdLists() throws Exception {
        open(DEVICE);
        assertEquals(4, cards.getAdapter().getItemCount());
        String[] titles = {"Home", "Work", "Favourite"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) AppTestSupport.row(cards, i)
                    .findViewById(R.id.settings_location_title)).getText().toString());
        }
        assertEquals(View.VISIBLE, AppTestSupport.row(cards, 3)
                .findViewById(R.id.settings_location_empty_title).getVisibility());
        // Home's alert is on because UL_141 is in the extreme list, and the favourite's daily is
        // on because UL_60 is in the daily list.
        assertTrue(cardSwitch(0, R.id.settings_notification_alert_switch).isChecked());
        assertTrue(cardSwitch(2, R.id.settings_notification_daily_forecasts_switch).isChecked());
        // The device record as the screen reads it keeps its development flag.
        java.lang.reflect.Field viewModel = SettingsActivity.class.getDeclaredField("viewModel");
        viewModel.setAccessible(true);
        assertEquals(Boolean.TRUE, ((UserLocationViewModel) viewModel.get(screen)).getDeviceInfoLiveData().getValue().isDev());

        // Turning on home's daily appends UL_141 after the existing ids: "UL_60,UL_142" becomes
        // "UL_60,UL_142,UL_141".
        cardSwitch(0, R.id.settings_notification_daily_forecasts_switch).performClick();
        AppTestSupport.idleUntil(() -> "UL_60,UL_142,UL_141".equals(device("dailyUserLocationId")));
        assertEquals("UL_60,UL_142,UL_141", device("dailyUserLocationId"));
        // Turning off the favourite's alert drops UL_60 from "UL_141,UL_60", leaving "UL_141".
        cardSwitch(2, R.id.settings_notification_alert_switch).performClick();
        AppTestSupport.idleUntil(() -> "UL_141".equals(device("extremeUserLocationId")));
        assertEquals("UL_141", device("extremeUserLocationId"));

        // Binding the cards again writes nothing, and each shows what the device record holds.
        RecyclerView.Adapter<?> adapter = cards.getAdapter();
        // Registered only while rebinding, so any switch event fired just by setting a card's
        // checked state is counted, and none may be.
        EventBus.getDefault().register(this);
        cards.setAdapter(null);
        cards.setAdapter(adapter);
        assertTrue(cardSwitch(0, R.id.settings_notification_daily_forecasts_switch).isChecked());
        assertFalse(cardSwitch(2, R.id.settings_notification_alert_switch).isChecked());
        EventBus.getDefault().unregister(this);
        assertEquals(0, switchEvents);
        AppTestSupport.idleUntil(() -> true);
        assertEquals("UL_60,UL_142,UL_141", device("dailyUserLocationId"));
        assertEquals("UL_141", device("extremeUserLocationId"));
    }

    @Test
    public void switchesTappedInQuickSuccessionKeepEachChange() throws Exception {
        open(DEVICE);
        CompoundButton homeDaily = cardSwitch(0, R.id.settings_notification_daily_forecasts_switch);
        CompoundButton workDaily = cardSwitch(1, R.id.settings_notification_daily_forecasts_switch);
        CompoundButton homeAlert = cardSwitch(0, R.id.settings_notification_alert_switch);
        CompoundButton workAlert = cardSwitch(1, R.id.settings_notification_alert_switch);
        // Trace of the daily list: home on gives UL_60,UL_142,UL_141; work off gives UL_60,UL_141;
        // work on gives UL_60,UL_141,UL_142. Extreme list: work on gives UL_141,UL_60,UL_142; home
        // off gives UL_60,UL_142; home on gives UL_60,UL_142,UL_141.
        homeDaily.performClick();
        workDaily.performClick();
        workDaily.performClick();
        workAlert.performClick();
        homeAlert.performClick();
        homeAlert.performClick();
        // Idle runs once, after all six taps, so each write must build on the change before it
        // rather than on the stored record.
        AppTestSupport.idleUntil(() -> true);
        assertEquals("UL_60,UL_141,UL_142", device("dailyUserLocationId"));
        assertEquals("UL_60,UL_142,UL_141", device("extremeUserLocationId"));
    }

    @Test
    public void aSwitchWithNoListenerYetJustToggles() throws Exception {
        open(DEVICE);
        // Built with no attributes and no listener set; a click must still just flip the state.
        NotifyingSwitch bare = new NotifyingSwitch(screen, null);
        bare.performClick();
        assertTrue(bare.isChecked());
    }

    @Test
    public void cardsOpenTheirPickersAndTheResultsUpdateTheUserAndTheIdLists() throws Exception {
        open(DEVICE);
        ShadowActivity.IntentForResult work = tapCard(1);
        // Request codes: work 202, home 201, add 101.
        assertEquals(202, work.requestCode);
        assertEquals(LocationType.WORK_LOCATION, work.intent.getSerializableExtra("location_type"));

        // Home becomes the place that was a favourite: it leaves the favourites, and the old
        // home leaves the extreme list.
        ShadowActivity.IntentForResult home = tapCard(0);
        assertEquals(201, home.requestCode);
        assertEquals(PickLocationActivity.class.getName(), home.intent.getComponent().getClassName());
        assertEquals("UL_141", home.intent.getStringExtra("previous_location"));
        // "Altındağ" is the favourite UL_60. It becomes home, the favourites then read null, and
        // old home UL_141 leaves "UL_141,UL_60", leaving "UL_60".
        returnFromPicker(home, pick(home.intent, "Altındağ"));
        assertEquals("UL_60", user("homeLocationID"));
        AppTestSupport.idleUntil(() -> user("favouriteLocations") == null);
        assertNull(user("favouriteLocations"));
        assertEquals("UL_60", device("extremeUserLocationId"));

        // A new favourite from the add card stays a favourite.
        ShadowActivity.IntentForResult add = tapCard(2);
        assertEquals(101, add.requestCode);
        assertEquals(LocationType.FAVOURITE_LOCATIONS, add.intent.getSerializableExtra("location_type"));
        // "Üsküdar" is UL_143, added to the emptied favourites.
        returnFromPicker(add, pick(add.intent, "Üsküdar"));
        AppTestSupport.idleUntil(() -> String.valueOf(user("favouriteLocations")).contains("UL_143"));
        assertTrue(String.valueOf(user("favouriteLocations")).contains("UL_143"));
        // Still four cards: home, work, the new favourite and the add card.
        assertEquals(4, cards.getAdapter().getItemCount());
    }

    @Test
    public void longPressShowsDeleteWhichRemovesTheWorkPlaceAndTheFavourite() throws Exception {
        open(DEVICE);
        View work = AppTestSupport.row(cards, 1);
        // The delete button stays hidden until a long press.
        assertEquals(View.GONE, work.findViewById(R.id.delete_button).getVisibility());
        work.performLongClick();
        AppTestSupport.idleUntil(() -> true);
        // Looked up again after idling, so the view checked is the one now bound at position 1.
        View delete = AppTestSupport.row(cards, 1).findViewById(R.id.delete_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AppTestSupport.idleUntil(() -> user("workLocationID") == null);
        assertNull(user("workLocationID"));
        // Removing work drops UL_142 from the daily list, leaving "UL_60".
        assertEquals("UL_60", device("dailyUserLocationId"));

        // Position 2 is the UL_60 favourite. Deleting it empties the daily list (read as null) and
        // cuts the extreme list to "UL_141".
        AppTestSupport.row(cards, 2).performLongClick();
        AppTestSupport.idleUntil(() -> true);
        AppTestSupport.row(cards, 2).findViewById(R.id.delete_button).performClick();
        AppTestSupport.idleUntil(() -> user("favouriteLocations") == null);
        assertNull(user("favouriteLocations"));
        assertNull(device("dailyUserLocationId"));
        assertEquals("UL_141", device("extremeUserLocationId"));
    }

    @Test
    public void followAndPushSwitchesWriteTheDeviceFlags() throws Exception {
        open(DEVICE);
        CompoundButton bbFollow = screen.findViewById(R.id.settings_follow_buluttan_switch);
        assertTrue(bbFollow.isChecked());
        bbFollow.performClick();
        ((CompoundButton) screen.findViewById(R.id.settings_follow_havatrakya_switch)).performClick();
        ((CompoundButton) screen.findViewById(R.id.settings_follow_izmir_switch)).performClick();
        ((CompoundButton) screen.findViewById(R.id.settings_notification_izmir_switch)).performClick();
        // Waits on the last of the four writes. Switching bbFollow off removes the key rather than
        // storing false, while the other three store true.
        AppTestSupport.idleUntil(() -> device("ihdPushEnabled") != null);
        assertNull(device("bbFollow"));
        assertEquals(true, device("htFollow"));
        assertEquals(true, device("ihdFollow"));
        assertEquals(true, device("ihdPushEnabled"));
    }

    @Test
    public void withNotificationsOffAPushSwitchRevertsAndLeadsToTheAppNotificationSettings() throws Exception {
        open(DEVICE);
        // With app notifications off, a push switch flips back, a dialog offers the system
        // settings, and nothing is written.
        shadowOf(screen.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        CompoundButton push = screen.findViewById(R.id.settings_notification_buluttan_switch);
        push.performClick();
        assertFalse(push.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> true);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The positive button opens the app's notification settings for this package.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", next.getAction());
        assertEquals(screen.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertNull(device("buluttanPushEnabled"));

        // A card's daily switch is refused the same way.
        CompoundButton daily = cardSwitch(0, R.id.settings_notification_daily_forecasts_switch);
        daily.performClick();
        assertFalse(daily.isChecked());
        // The daily list is still exactly the one in DEVICE.
        assertEquals("UL_60,UL_142", device("dailyUserLocationId"));
    }

    @Test
    public void opensOnADeviceRecordThatDoesNotExistYet() throws Exception {
        // Seeded with no devices node at all: the cards still load and the follow switch starts
        // off.
        open(null);
        assertEquals(4, cards.getAdapter().getItemCount());
        assertFalse(((CompoundButton) screen.findViewById(R.id.settings_follow_buluttan_switch)).isChecked());
    }
}
