/*
 * Screen that lets the user pick a location, either as a plain pick or, when launched from
 * configuration, as a pick that highlights the current and configured locations. Static starters
 * build intents whose extras onCreate reads into fields. onCreate then wires the presenter, the
 * RecyclerView with its PickLocationController and the toolbar search, and asks the presenter for
 * the initial list. The presenter calls back showFavourites or showSearchResults, which filter the
 * list and hand it to the controller, and onLocationPicked, which returns the choice to the caller
 * through setResult. Debounced search text goes to the presenter until onDestroy disposes the
 * subscription.
 */
package com.elratec.buluttan.picklocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BasePresenterActivity;
import com.elratec.buluttan.di.ActivityInjector;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationType;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PickLocationActivity extends BasePresenterActivity<PickLocationPresenter>
    implements PickLocationView {

  @BindView(R.id.pick_location_recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.pick_location_toolbar)
  Toolbar toolbar;

  @BindDrawable(value = R.drawable.ic_arrow_back, tint = R.attr.colorPrimary)
  Drawable backDrawable;

  @BindString(R.string.pick_location_toolbar_title_single)
  String toolbarTitleSingle;
  @BindString(R.string.pick_location_toolbar_title_multiple)
  String toolbarTitleMultiple;

  @BindView(R.id.title_for_widgets)
  TextView titleForWidget;

  /**
   * Set by injection in setupComponent. createPresenter returns this field as is.
   */
  PickLocationPresenter presenter;
  DatabaseReference database;

  /**
   * Created in onCreate before the first presenter call, so the show callbacks can use it.
   */
  private PickLocationController adapter;
  private LocationType locationType;
  /**
   * Read from extras once in onCreate. The config flag picks the result format in onLocationPicked
   * and the row ordering in the controller.
   */
  private boolean fromConfiguration;
  private String configLocationId;
  private String previousLocation;

  /**
   * Subscription to search text events, kept so onDestroy can dispose it.
   */
  io.reactivex.disposables.Disposable searchDisposable;

  /**
   * Only recognises request code 101, the code used by every starter except startWithPrevious.
   * With any other code or a non-OK result it returns null. data must be non-null when both match.
   */
  public static UserLocation getSelectedLocation(int requestCode, int resultCode, Intent data) {
    if (requestCode == 101 && resultCode == RESULT_OK) {
      return data.getParcelableExtra("selected_location");
    }
    return null;
  }

  public static Intent createIntent(Context context, LocationType locationType) {
    new Intent(context, PickLocationActivity.class).putExtra("location_type", locationType);

    // The returned intent enables the back button and carries only the location type.
    return createIntentWithBackButton(context, locationType, true);
  }

  /**
   * Adds the id of the location being replaced. onLocationPicked echoes it back as
   * previous_location.
   */
  private static Intent createIntentWithPrevious(Context context, LocationType locationType,
      String locationId) {
    Intent intent =
        new Intent(context, PickLocationActivity.class).putExtra("location_type", locationType);
    intent.putExtra("previous_location", locationId);
    return intent;
  }

  public static Intent createIntentWithBackButton(Context context, LocationType locationType,
      boolean isBackButtonEnabled) {
    Intent intent =
        new Intent(context, PickLocationActivity.class).putExtra("location_type", locationType);

    intent.putExtra("back_button_enabled", isBackButtonEnabled);
    return intent;
  }

  /**
   * Key names here must match the ones onCreate reads.
   */
  public static Intent createConfigIntent(Context context, LocationType locationType, boolean isBackButtonEnabled,
      boolean fromConfig, String locationId) {
    Intent intent =
        new Intent(context, PickLocationActivity.class).putExtra("location_type", locationType);
    intent.putExtra("back_button_enabled", isBackButtonEnabled);
    intent.putExtra("from_configuration", fromConfig);
    intent.putExtra("from_configuration_location_id", locationId);

    return intent;
  }

  /**
   * For FAVOURITE_LOCATIONS, returns a new list without the user's home and work locations and
   * without ids already in the favourites. Other types get the input list back unchanged. Example:
   * ids [A, B, C] with home A and favourites containing C yield [B]. Each location id must be
   * non-null because equals is called on it.
   */
  private List<UserLocation> filterLocations(List<UserLocation> favourites) {
    List<UserLocation> f = new ArrayList<>();

    if (locationType == LocationType.FAVOURITE_LOCATIONS) {
      for (UserLocation location: favourites) {
        if (!location.getLocationId().equals(User.get().getHomeLocationID()) && !location.getLocationId()
            .equals(User.get().getWorkLocationID())) {
          if (User.get().getFavouriteLocations() == null
              || !User.get().getFavouriteLocations().contains(location.getLocationId())) {
            f.add(location);
          }
        }
      }

      favourites = f;
    }

    return favourites;
  }

  private void setupSearchView(Menu menu) {
    SearchView searchView =
        (SearchView) androidx.core.view.MenuItemCompat.getActionView(menu.findItem(R.id.pick_location_menu_search));

    searchView.setQueryHint(getString(R.string.pick_location_search_hint));
    // Lets the search field expand to the toolbar's full width.
    searchView.setMaxWidth(Integer.MAX_VALUE);

    // Looks up the SearchView's inner text field by id. When it is not found, the styling below is
    // skipped.
    EditText editText = findViewById(R.id.search_src_text);

    if (editText != null) {
      editText.setInputType(InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
      editText.setTextColor(Color.WHITE);
      // The hint uses the text color just set, at alpha 150 of 255, so this must follow
      // setTextColor.
      editText.setHintTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(editText.getCurrentTextColor(), 150));
    }

    // hide cancel button
    searchView.setOnSearchClickListener(v -> ((TextView) findViewById(R.id.toolbar_cancel)).setVisibility(View.GONE));
    // show cancel button
    searchView.setOnCloseListener(() -> {
      AnalyticsLogger.logLocationSearchCancelled(this);
      ((TextView) findViewById(R.id.toolbar_cancel)).setVisibility(View.VISIBLE);
      return false;
    });
    // skipInitialValue drops the event emitted on subscribe, debounce waits for 200 ms without
    // typing, and distinctUntilChanged drops an event equal to the one before. Debounce delivers
    // off the main thread, so observeOn is needed before touching views or the presenter. Both
    // branches filter, and a submit also clears focus from the field. Errors are only printed,
    // which ends the subscription.
    searchDisposable = com.jakewharton.rxbinding3.appcompat.RxSearchView.queryTextChangeEvents(searchView).skipInitialValue()
        .debounce(200L, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(event -> {
          if (event.isSubmitted()) {
            presenter.filterLocations(event.getQueryText().toString());
            event.getView().clearFocus();
          } else {
            presenter.filterLocations(event.getQueryText().toString());
          }
        }, Throwable::printStackTrace);
  }

  private void setupToolbar(Toolbar toolbar) {
    // The menu must be inflated before setupSearchView looks up its search item.
    toolbar.inflateMenu(R.menu.menu_pick_location);
    setupSearchView(toolbar.getMenu());
    ((TextView) findViewById(R.id.toolbar_cancel)).setOnClickListener(v -> {
      finish();
      overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    });
  }

  /**
   * Launches with request code 101, the code getSelectedLocation checks.
   */
  public static void start(Activity activity, LocationType locationType) {
    activity.startActivityForResult(createIntent(activity, locationType), 101);
  }

  public static void startWithCallback(Activity activity, LocationType locationType,
      BooleanPreference callback) {
    activity.startActivityForResult(createIntent(activity, locationType), 101);
  }

  /**
   * The caller picks the request code, so the result must be read by hand unless that code is 101.
   */
  public static void startWithPrevious(Activity activity, LocationType locationType, String locationId,
      int requestCode) {
    activity.startActivityForResult(createIntentWithPrevious(activity, locationType, locationId),
        requestCode);
  }

  public static void startWithBackButton(Activity activity, LocationType locationType,
      boolean isBackButtonEnabled) {
    activity.startActivityForResult(createIntentWithBackButton(activity, locationType, isBackButtonEnabled),
        101);
  }

  /**
   * Configuration launch: the result then carries is_current_selected instead of
   * previous_location.
   */
  public static void startForConfig(Activity activity, LocationType locationType, boolean isBackButtonEnabled,
      boolean fromConfig, String locationId) {
    activity.startActivityForResult(
        createConfigIntent(activity, locationType, isBackButtonEnabled, fromConfig, locationId),
        101);
  }

  @Override
  protected void setupComponent(ActivityInjector activityInjector) {
    super.setupComponent(activityInjector);
    // Injects the presenter and database fields this activity later reads.
    activityInjector.inject(this);
  }

  @Override
  protected PickLocationPresenter createPresenter() {
    return presenter;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_pick_location_v2;
  }

  @Override
  public void showFavourites(List<UserLocation> favourites) {
    // Both show callbacks scroll to the top first so a new list starts at its first row.
    recyclerView.scrollToPosition(0);
    adapter.updateLocations(filterLocations(favourites), null, fromConfiguration, configLocationId);
  }

  @Override
  public void showSearchResults(List<UserLocation> searchResults, String query) {
    recyclerView.scrollToPosition(0);
    // The query is passed on so rows can highlight matching text. showFavourites passes null to
    // turn that off.
    adapter.updateLocations(filterLocations(searchResults), query, fromConfiguration, configLocationId);
  }

  @Override
  public void onLocationPicked(UserLocation location) {
    // Config picks report whether the chosen id equals the user's current location id, and a null
    // current id gives false. Other picks echo previous_location, which is null unless the screen
    // was started with startWithPrevious.
    if (fromConfiguration) {
      timber.log.Timber.d("Picked location -> %s", location);
      Intent data = new Intent();
      data.putExtra("selected_location", location);
      if (location.getLocationId().equals(User.get().getLocationID())) {
        data.putExtra("is_current_selected", true);
      } else {
        data.putExtra("is_current_selected", false);
      }
      setResult(RESULT_OK, data);
      finish();
    } else {
      timber.log.Timber.d("Picked location -> %s", location);
      Intent data = new Intent();
      data.putExtra("previous_location", previousLocation);
      data.putExtra("selected_location", location);
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // finish and the slide-out transition follow super so this exit animation is used.
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Extras are read before the presenter is configured, since setLocationType and the controller
    // flags depend on them.
    locationType = (LocationType) getIntent().getSerializableExtra("location_type");
    getIntent().getBooleanExtra("back_button_enabled", true);

    fromConfiguration = getIntent().getBooleanExtra("from_configuration", false);
    configLocationId = getIntent().getStringExtra("from_configuration_location_id");
    previousLocation = getIntent().getStringExtra("previous_location");

    // The presenter needs the type before showFavourites at the end of this method.
    presenter.setLocationType(locationType);
    setTitleVisibility(fromConfiguration);
    // The adapter must exist before showFavourites, whose callback calls updateLocations on it.
    adapter = new PickLocationController();

    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration =
        new androidx.recyclerview.widget.DividerItemDecoration(this, RecyclerView.VERTICAL);
    recyclerView.addItemDecoration(dividerItemDecoration);

    setupToolbar(toolbar);

    presenter.showFavourites();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The subscription exists only after setupToolbar has run, hence the null check.
    if (searchDisposable != null) searchDisposable.dispose();
  }

  private void setTitleVisibility(boolean fromConfiguration) {
    if (fromConfiguration) {
      titleForWidget.setVisibility(View.VISIBLE);
    } else {
      titleForWidget.setVisibility(View.GONE);
    }
  }

}
