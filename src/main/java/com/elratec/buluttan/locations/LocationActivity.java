/*
 * Shows a list of locations and favourites, lets the user pick one and returns the pick to the
 * caller. Callers open it with start or an intent from createIntent and read the answer with
 * getPickedLocation. All of these use request code 101 and the selected_location extra. onCreate
 * reads the location type and current location ID from the intent, gives the type to the injected
 * presenter and asks it to load. Results arrive through the LocationView callbacks. A location
 * chosen in the favourites picker is passed straight back to the caller through onActivityResult.
 */
package com.elratec.buluttan.locations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import javax.inject.Inject;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BasePresenterActivity;
import com.elratec.buluttan.di.ActivityInjector;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.LocationType;

import java.util.List;

public class LocationActivity extends BasePresenterActivity<LocationPresenter>
		implements LocationView {

	/**
	 * The same code is used by start and checked by getPickedLocation, so the two must stay equal.
	 */
	private static final int REQUEST_CODE_PICK_LOCATION = 101;

	@BindString(R.string.pick_location_toolbar_title_single)
	String toolbarTitleSingle;

	@BindString(R.string.pick_location_toolbar_title_multiple)
	String toolbarTitleMultiple;

	@BindDrawable(value = R.drawable.ic_arrow_back, tint = R.attr.colorPrimary)
	Drawable backDrawable;

	@BindView(R.id.pick_location_recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.pick_location_toolbar)
	Toolbar toolbar;

	@Inject
	LocationPresenter presenter;

	@Inject
	com.google.firebase.database.DatabaseReference database;

	private LocationsController adapter;
	/**
	 * Set from the optional from_configuration extra, which defaults to false.
	 */
	private boolean fromConfiguration;

	/**
	 * Closes the picker when the toolbar's cancel button is clicked.
	 */
	private void setupCancelButton(Toolbar toolbar) {

		TextView cancelBtn = (TextView) findViewById(R.id.toolbar_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling logs an analytics event, closes without setting a result and slides
				// the screen down.
				AnalyticsLogger.logLocationPickerClosedNoAction(LocationActivity.this);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
			}
		});
	}

	/**
	 * Returns null for any other request code or for a cancelled result. data must be non-null
	 * when the result is OK.
	 */
	public static UserLocation getPickedLocation(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PICK_LOCATION && resultCode == RESULT_OK) {
			return data.getParcelableExtra("selected_location");
		} else {
			return null;
		}
	}

	/**
	 * Creates the picker intent with the back button enabled.
	 */
	public static Intent createIntent(Context context, LocationType slocationType, String oldLocationID) {
		Intent intent = new Intent(context, LocationActivity.class);
		intent.putExtra("location_type", slocationType);
		intent.putExtra("location_id", oldLocationID);
		boolean backButtonEnabled = true;
		return createIntentWithBackButton(context, slocationType, oldLocationID, backButtonEnabled);
	}

	public static Intent createIntentWithBackButton(Context context, LocationType slocationType,
			String oldLocationID, boolean backButtonEnabled) {
		Intent intent = new Intent(context, LocationActivity.class);
		intent.putExtra("location_type", slocationType);
		intent.putExtra("location_id", oldLocationID);
		intent.putExtra("back_button_enabled", backButtonEnabled);
		return intent;
	}

	/**
	 * startActivityForResult with code 101 lets the caller's onActivityResult pass its arguments
	 * to getPickedLocation.
	 */
	public static void start(Activity activity, LocationType sIntentType, String oldLocationID) {
		activity.startActivityForResult(createIntent(activity, sIntentType, oldLocationID),
				REQUEST_CODE_PICK_LOCATION);
	}

	@Override
	protected void setupComponent(ActivityInjector injector) {
		super.setupComponent(injector);
		// createPresenter returns the injected field, so it would be null if it ran before this
		// injection.
		injector.inject(this);
	}

	@Override
	protected LocationPresenter createPresenter() {
		return presenter;
	}

	@Override
	public void openFavouritePicker(List<UserLocation> locations) {
		// Opens the favourites picker with a slide-up animation; its choice comes back in
		// onActivityResult.
		AnalyticsLogger.logLocationPickerAddFavoriteLocation(this);
		PickLocationActivity.start(this, LocationType.FAVOURITE_LOCATIONS);
		overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
	}

	@Override
	public void showLocationsAndFavourites(List<UserLocation> locations,
			List<UserLocation> favouriteLocations) {
		// Scrolls to the top before the lists are replaced, so the user sees the new list from its
		// start.
		recyclerView.scrollToPosition(0);
		adapter.setLocations(locations, favouriteLocations);
	}

	@Override
	public void returnLocation(UserLocation selectedLocation) {
		// In both cases the pick is returned under selected_location with RESULT_OK, the key
		// getPickedLocation reads, and this screen closes.
		if (fromConfiguration) {
			timber.log.Timber.d("Picked location -> %s", selectedLocation);
			final Intent result = new Intent();
			result.putExtra("selected_location", selectedLocation);
			setResult(Activity.RESULT_OK, result);
			finish();
		} else {
			timber.log.Timber.d("Picked location -> %s", selectedLocation);
			final Intent result = new Intent();
			result.putExtra("selected_location", selectedLocation);
			setResult(Activity.RESULT_OK, result);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result from the favourites picker is forwarded to this screen's caller and closes
		// it as well. Any other result leaves the list open.
		if (resultCode == Activity.RESULT_OK) {
			UserLocation selectedLocation = PickLocationActivity.getSelectedLocation(requestCode,
					resultCode, data);
			timber.log.Timber.d("Picked location -> %s", selectedLocation);
			final Intent result = new Intent();
			result.putExtra("selected_location", selectedLocation);
			setResult(Activity.RESULT_OK, result);
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// After the default back handling, plays the same slide-down exit as cancel.
		super.onBackPressed();

		finish();
		overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean backButtonEnabled;
		String currentLocationId;
		LocationType locationType;

		locationType = (LocationType) getIntent().getSerializableExtra("location_type");
		currentLocationId = getIntent().getStringExtra("location_id");
		// back_button_enabled defaults to true when the extra is absent.
		backButtonEnabled = getIntent().getBooleanExtra("back_button_enabled", true);

		fromConfiguration = getIntent().getBooleanExtra("from_configuration", false);

		// The type must reach the presenter before loadLocations, which runs at the end of
		// onCreate.
		presenter.setLocationType(locationType);

		// The controller receives the current location ID from the intent, which may be null.
		adapter = new LocationsController(currentLocationId);
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
				LinearLayoutManager.VERTICAL);
		recyclerView.addItemDecoration(dividerItemDecoration);

		setupCancelButton(toolbar);
		// Loading starts only after the adapter exists, since showLocationsAndFavourites writes
		// into it.
		presenter.loadLocations();

	}

	@Override
	protected int getLayoutResId() {
		return com.elratec.buluttan.R.layout.activity_pick_location_v2;
	}
}
