/*
 * Checks the place list screen under Robolectric against seeded data. setUp seeds through
 * PlacesTestData and opens LocationActivity in TEMP_LOCATION mode with UL_140, and tearDown closes
 * what PlacesTestData started. Tests read rows through AppTestSupport.row and use idleUntil to
 * wait for values that arrive later, such as temperatures and writes under
 * users/<uid>/favouriteLocations, which valueAt reads back. The favourite test runs two activities
 * and hands the picker's result back to the list screen itself.
 */
package com.elratec.buluttan.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.BaseEpoxyAdapter;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.settings.PlacesTestData;
import com.elratec.buluttan.utils.LocationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    /**
     * Both are set anew in setUp before every test; list is the screen's RecyclerView that every
     * assertion reads rows from.
     */
    private LocationActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        PlacesTestData.seed(null);
        // The weather screen's place label: LocationActivity.start(this, TEMP_LOCATION, current id).
        screen = PlacesTestData.start(LocationActivity.class, LocationActivity.createIntent(
                RuntimeEnvironment.getApplication(), LocationType.TEMP_LOCATION, "UL_140")).get();
        list = screen.findViewById(R.id.pick_location_recycler_view);
    }

    @After
    public void tearDown() {
        PlacesTestData.closeAll();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUserPlacesWithLiveTemperaturesAndAnAddRow() {
        // Expects four place rows followed by a trailing add row.
        assertEquals(5, list.getAdapter().getItemCount());
        String[] titles = {"Current location", "Home", "Work", "Favourites"};
        String[] temperatures = {"21°", "20°", "-3°", "12°"};
        for (int i = 0; i < 4; i++) {
            View row = AppTestSupport.row(list, i);
            int position = i;
            // i changes each pass, so the lambda captures the copy position. The row is fetched
            // again on every poll and for the temperature check instead of reusing row.
            assertTrue(AppTestSupport.idleUntil(
                    () -> text(AppTestSupport.row(list, position), R.id.location_temperature).length() > 0));
            assertEquals(titles[i], text(row, R.id.location_title));
            assertEquals(temperatures[i], text(AppTestSupport.row(list, i), R.id.location_temperature));
            // Only row 0 may show the selected icon; every other row must have it GONE.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.location_selected_icon).getVisibility());
        }
        View add = AppTestSupport.row(list, 4);
        // The add row has no place, so its temperature view stays GONE.
        assertEquals(View.GONE, add.findViewById(R.id.location_temperature).getVisibility());
    }

    @Test
    public void tappingARowReturnsItAsTheSelectedLocation() {
        // Row 1 must finish the screen with RESULT_OK and carry UL_141 under selected_location.
        AppTestSupport.row(list, 1).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        UserLocation picked = shadow.getResultIntent().getParcelableExtra("selected_location");
        assertEquals("UL_141", picked.getLocationId());
    }

    @Test
    public void addingAFavouriteGoesThroughThePickerAndIsSavedForTheUser() {
        // Row 4 is the add row; tapping it must start PickLocationActivity for a result in
        // FAVOURITE_LOCATIONS mode.
        AppTestSupport.row(list, 4).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PickLocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(LocationType.FAVOURITE_LOCATIONS, pick.intent.getSerializableExtra("location_type"));

        // The picker is started with the intent the screen sent, so it sees the same extras.
        var picker = PlacesTestData.start(PickLocationActivity.class, pick.intent);
        RecyclerView choices = picker.get().findViewById(R.id.pick_location_recycler_view);
        AppTestSupport.row(choices, 0).performClick();
        assertTrue(picker.get().isFinishing());
        ShadowActivity pickerShadow = shadowOf(picker.get());
        Intent result = pickerShadow.getResultIntent();
        String newFavourite = ((UserLocation) result.getParcelableExtra("selected_location")).getLocationId();
        // The new pick must differ from UL_60, so the later check proves that the old favourite
        // and the new one are both kept.
        assertNotEquals("UL_60", newFavourite);

        // receiveResult hands the picker's result code and intent to the screen's
        // onActivityResult; then the picker is taken down.
        shadowOf(screen).receiveResult(pick.intent, pickerShadow.getResultCode(), result);
        picker.pause().stop().destroy();
        // idleUntil's return value is ignored here, so on a timeout the assertion below reports
        // the actual stored value.
        AppTestSupport.idleUntil(() -> String.valueOf(
                AppTestSupport.valueAt("users/" + PlacesTestData.uid + "/favouriteLocations")).contains(newFavourite));
        String favourites = String.valueOf(AppTestSupport.valueAt("users/" + PlacesTestData.uid + "/favouriteLocations"));
        assertTrue(favourites, favourites.contains("UL_60") && favourites.contains(newFavourite));
        // The screen must pass the newly added favourite on as its own result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(newFavourite, ((UserLocation) shadowOf(screen).getResultIntent()
                .getParcelableExtra("selected_location")).getLocationId());
    }

    @Test
    public void inFavouriteModeATapTogglesThePlaceWhichIsSavedOnClose() {
        // Closes the screen from setUp before opening a second one in favourite mode.
        PlacesTestData.closeAll();
        var favourites = PlacesTestData.start(LocationActivity.class, LocationActivity.createIntent(
                RuntimeEnvironment.getApplication(), LocationType.FAVOURITE_LOCATIONS, "UL_140"));
        // The tap only toggles UL_141; the test expects the write to happen when the activity is
        // paused, stopped and destroyed.
        AppTestSupport.row(favourites.get().findViewById(R.id.pick_location_recycler_view), 1).performClick();
        favourites.pause().stop().destroy();
        AppTestSupport.idleUntil(() -> String.valueOf(
                AppTestSupport.valueAt("users/" + PlacesTestData.uid + "/favouriteLocations")).contains("UL_141"));
        // Expected order: the existing UL_60 first, then the toggled UL_141.
        assertEquals(Arrays.asList("UL_60", "UL_141"),
                AppTestSupport.valueAt("users/" + PlacesTestData.uid + "/favouriteLocations"));
    }

    @Test
    public void placesWithoutANameOrACityShowTheirRowTitles() {
        // The first two places have no name or city and must fall back to their row titles, with
        // "Tap to select" on row 1. The third, given "Kadıköy" and "Moda", must show them joined
        // as "Moda - Kadıköy".
        screen.showLocationsAndFavourites(Arrays.asList(
                new UserLocation("UL_140", null, null, null, false, 0, 0, null, 0),
                new UserLocation("UL_141", null, null, null, false, 0, 0, null, 0),
                new UserLocation("UL_142", null, "", "Kadıköy", false, 0, 0, "Moda", 0)), new ArrayList<>());
        // Rebinds every row, so the replaced places are what the title checks read.
        list.getAdapter().notifyDataSetChanged();
        assertEquals("Current location", text(AppTestSupport.row(list, 0), R.id.pick_location_title));
        assertEquals("Home", text(AppTestSupport.row(list, 1), R.id.pick_location_title));
        assertEquals("Tap to select", text(AppTestSupport.row(list, 1), R.id.pick_location_name));
        assertEquals("Work", text(AppTestSupport.row(list, 2), R.id.pick_location_title));
        assertEquals("Moda - Kadıköy", text(AppTestSupport.row(list, 2), R.id.pick_location_name));
    }

    @Test
    public void aRecycledRowGetsNoTemperatureMeantForTheRowItShowedBefore() {
        // Reuses the add row's holder for the recycle sequence below.
        EpoxyViewHolder holder = (EpoxyViewHolder) list.getChildViewHolder(AppTestSupport.row(list, 4));
        BaseEpoxyAdapter adapter = (BaseEpoxyAdapter) list.getAdapter();
        // As scrolling does: bound to the current place, recycled before its temperature came.
        adapter.onViewRecycled(holder);
        // Bound to position 0 and recycled at once, before that row's temperature has arrived,
        // then rebound as the add row.
        adapter.onBindViewHolder(holder, 0);
        adapter.onViewRecycled(holder);
        adapter.onBindViewHolder(holder, 4);
        // Lets queued work run before the check, so a late temperature meant for row 0 would have
        // reached this view by then.
        AppTestSupport.idleUntil(() -> true);
        // The add row's temperature must stay GONE even after the earlier binding's temperature
        // arrives.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.location_temperature).getVisibility());
    }
}
