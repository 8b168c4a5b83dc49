/*
 * Runs the place picker under Robolectric through the three start calls that open it. Each test
 * begins from a freshly seeded database with a logged-in returning user whose current, home, work
 * and favourite places are fixed. open() lets the start call fire on a bare host activity, takes
 * the intent the host recorded for a result, and launches the picker from that exact intent.
 * pick() clicks a row, waits for the picker to finish, and hands back its result intent. The tests
 * then check that intent's extras and the user's fields in the database.
 */
package com.elratec.buluttan.picklocation;

import static com.elratec.buluttan.AppTestSupport.row;
import static com.elratec.buluttan.AppTestSupport.valueAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.splash.StartFlow;
import com.elratec.buluttan.utils.LocationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Consumer;

/** The place picker as settings, the location list and the widget setup open it. */
@RunWith(RobolectricTestRunner.class)
public class PickLocationTest {
    private String uid;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshDatabase(null);
        // The record fixes current UL_350, home UL_141, work UL_142 and one favourite UL_60. Later
        // asserts depend on these ids, such as which field the work pick overwrites and which
        // field it leaves alone.
        uid = StartFlow.returningUser("{\"locationID\":\"UL_350\",\"homeLocationID\":\"UL_141\","
                + "\"workLocationID\":\"UL_142\",\"createdAt\":1700000000,\"favouriteLocations\":[\"UL_60\"]}", "");
        StartFlow.loggedIn(uid);
        // A plain activity is enough as host: the start calls only need something to record the
        // intent they fire.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Closes every activity started through StartFlow, so no screen or subscriber carries over
        // into the next test.
        StartFlow.closeAll();
    }

    /** Opens the picker as the given start call does from the host; gives its list. */
    private PickLocationActivity open(Consumer<Activity> startCall) {
        startCall.accept(host);
        // Takes the recorded start for result off the host's queue. If a start call used a plain
        // start instead, this would be null and the next line would throw.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return StartFlow.start(PickLocationActivity.class, intent);
    }

    private static RecyclerView list(Activity picker) {
        return picker.findViewById(R.id.pick_location_recycler_view);
    }

    private static String label(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.location_item_name)).getText().toString();
    }

    /** Picks the row and gives the result the picker finished with. */
    private static Intent pick(PickLocationActivity picker, int position) {
        row(list(picker), position).performClick();
        // The result is read only after the picker is finishing; a false from idleUntil fails
        // here, before any result code is looked at.
        assertTrue(AppTestSupport.idleUntil(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    private static String picked(Intent result) {
        // The picker answers with a whole UserLocation parcelable under "selected_location"; only
        // its id is compared.
        return result.<UserLocation>getParcelableExtra("selected_location").getLocationId();
    }

    @Test
    public void searchFiltersTheCatalogueWithTurkishLettersAndTheWorkPickIsSaved() {
        PickLocationActivity picker = open(a -> PickLocationActivity.startWithPrevious(a,
                LocationType.WORK_LOCATION, "UL_142", 202));
        RecyclerView list = list(picker);
        // The unfiltered list for a work pick has 27 rows; the favourite picker below shows 24.
        assertEquals(27, list.getAdapter().getItemCount());
        Toolbar toolbar = picker.findViewById(R.id.pick_location_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.pick_location_menu_search).getActionView();

        // An upper-case query with Turkish letters still finds "Kadıköy", so the filter ignores
        // case across dotted and dotless i. The matched part carries exactly one
        // ForegroundColorSpan.
        search.setQuery("KADIKÖY", false);
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        CharSequence text = ((TextView) row(list, 0).findViewById(R.id.location_item_name)).getText();
        assertEquals("Moda - Kadıköy (İstanbul)", text.toString());
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length);
        // A lower-case "izmir" matches the "İzmir" rows too: four of them, with Konak first.
        search.setQuery("izmir", false);
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("Konak (İzmir)", label(list, 0));

        Intent result = pick(picker, 0);

        // Konak is UL_350, which is also the user's current place. The work field takes it while
        // home stays UL_141, and previous_location echoes the id given to startWithPrevious.
        assertEquals("UL_350", picked(result));
        assertEquals("UL_142", result.getStringExtra("previous_location"));
        assertEquals("UL_350", valueAt("users/" + uid + "/workLocationID"));
        assertEquals("UL_141", valueAt("users/" + uid + "/homeLocationID"));
    }

    @Test
    public void favouritePickingLeavesOutTheUsersPlacesAndAddsThePickOnLeaving() {
        PickLocationActivity picker = open(a -> PickLocationActivity.start(a, LocationType.FAVOURITE_LOCATIONS));
        RecyclerView list = list(picker);
        // Three rows fewer than the work picker's 27 for the same catalogue.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("Fatih (İstanbul)", label(list, 0));
        assertEquals("Sarıyer (İstanbul)", label(list, 1));

        assertEquals("UL_144", picked(pick(picker, 1)));
        // The favourite list is written only when the picker is left, so closing the activities
        // here is what makes UL_144 appear after UL_60.
        StartFlow.closeAll();

        assertEquals(Arrays.asList("UL_60", "UL_144"), valueAt("users/" + uid + "/favouriteLocations"));
    }

    @Test
    public void widgetSetupListsTheCurrentPlaceAndSaysWhenItIsPicked() {
        PickLocationActivity picker = open(a -> PickLocationActivity.startForConfig(a,
                LocationType.TEMP_LOCATION, false, true, "UL_480"));
        RecyclerView list = list(picker);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.title_for_widgets).getVisibility());
        // The first row is the entry for tracking the current place, labelled with that place's
        // name and drawn with the arrow icon; real places start at row 1.
        assertEquals("Track current location  (Konak)", label(list, 0));
        ImageView icon = row(list, 0).findViewById(R.id.location_item_city_center);
        assertEquals(R.drawable.ic_location_arrow, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Bodrum (Muğla)", label(list, 1));

        Intent result = pick(picker, 0);

        // Picking that entry returns the current place UL_350 with is_current_selected set and no
        // previous_location, and the user's work place stays UL_142.
        assertEquals("UL_350", picked(result));
        assertTrue(result.getBooleanExtra("is_current_selected", false));
        assertFalse(result.hasExtra("previous_location"));
        assertEquals("UL_142", valueAt("users/" + uid + "/workLocationID"));
    }

    @Test
    public void aCatalogueWithPlacesOfOneDistrictWithoutNeighbourhoodIsSorted() {
        // Two Konak entries are given out of id order, plus one Bornova; none has a neighbourhood
        // (null).
        java.util.List<UserLocation> catalogue = new java.util.ArrayList<>(Arrays.asList(
                new UserLocation("UL_2", "ML_2", "İzmir", "Konak", false, 0, 0, null, 35),
                new UserLocation("UL_1", "ML_1", "İzmir", "Konak", false, 0, 0, null, 35),
                new UserLocation("UL_3", "ML_3", "İzmir", "Bornova", false, 0, 0, null, 35)));
        StartFlow.app().getAppComponent().getUserLocationStore().saveLocations(catalogue);
        // saveLocations reorders the passed list in place: Bornova sorts before Konak, so UL_3
        // moves from index 2 to the front.
        assertEquals("UL_3", catalogue.get(0).getLocationId());
    }
}
