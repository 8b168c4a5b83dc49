/*
 * Runs the settings screen: a horizontal list of the user's saved locations and six switches that
 * turn following and push notifications on or off for three sources. onCreate builds the location
 * controller, list, toolbar and switch listeners, fetches the view model and asks the presenter
 * for initial data. The presenter then calls back through the SettingsView methods, which observe
 * user and device-info LiveData and push the results into the switches and the controller.
 * selectedPosition links showMenu, closeMenuOrEditLocation and showLocations. Location pickers
 * report back through onActivityResult.
 */
package com.elratec.buluttan.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.elratec.buluttan.R;
import com.elratec.buluttan.about.AboutActivity;
import com.elratec.buluttan.base.BasePresenterActivity;
import com.elratec.buluttan.viewmodel.ViewModelFactory;
import com.elratec.buluttan.di.ActivityInjector;
import com.elratec.buluttan.model.DeviceInfo;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.utils.UserRepository;
import com.elratec.buluttan.widget.NotifyingSwitch;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * The presenter drives the screen through the overridden view methods, and the screen reports
 * switch changes and picker results back to the presenter.
 */
public class SettingsActivity extends BasePresenterActivity<SettingsPresenter> implements SettingsView {

    @BindView(R.id.settings_toolbar)
    Toolbar toolbar;

    @BindString(R.string.settings_toolbar_title)
    String toolbarTitle;

    @BindDrawable(value = R.drawable.ic_arrow_back, tint = R.attr.colorPrimary)
    Drawable backDrawable;

    @BindView(R.id.settings_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.settings_follow_buluttan_switch)
    NotifyingSwitch buluttanFollowSwitch;

    @BindView(R.id.settings_notification_buluttan_switch)
    NotifyingSwitch buluttanNotificationSwitch;

    @BindView(R.id.settings_follow_havatrakya_switch)
    NotifyingSwitch havaTrakyaFollowSwitch;

    @BindView(R.id.settings_notification_havatrakya_switch)
    NotifyingSwitch havaTrakyaNotificationSwitch;

    @BindView(R.id.settings_follow_izmir_switch)
    NotifyingSwitch izmirFollowSwitch;

    @BindView(R.id.settings_notification_izmir_switch)
    NotifyingSwitch izmirNotificationSwitch;

    /**
     * Not assigned in this class; onCreate passes it to ViewModelProviders, so it must be set
     * before onCreate runs.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Not assigned in this class either; onCreate, setupRecyclerView and createPresenter all
     * dereference or return it, so it must be set before onCreate runs.
     */
    SettingsPresenter presenter;

    /**
     * Scoped to this activity by ViewModelProviders, so a configuration change gets back the same
     * instance.
     */
    private UserLocationViewModel viewModel;

    /**
     * Created in onCreate and supplies the adapter for recyclerView; it receives the location
     * list, the selected item and the daily and extreme location ids.
     */
    private SettingsLocationController settingsLocationController;

    /**
     * Position of the location whose menu is open, or -1 when none is. It drives the scroll in
     * showLocations and picks the branch in closeMenuOrEditLocation.
     */
    private int selectedPosition = -1;

    /**
     * Opens the screen from any context with no extras.
     */
    public static void start(final Context context) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent(final ActivityInjector injector) {
        // Runs the base setup first, then injects this activity's own fields.
        super.setupComponent(injector);
        injector.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void showLocations(final List<UserLocation> locations, final User user) {
        // Hands the new list to the controller. If a menu is open, it then scrolls back to that
        // item so it stays in view after the rebuild. recyclerView is nulled by the view binding's
        // unbind, hence the check.
        settingsLocationController.setLocations(locations);
        if (selectedPosition != -1) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(selectedPosition);
            }
        }
    }

    @Override
    public void showMenu(final UserLocation location, final int position) {
        // Example: a menu opened at position 3 sets selectedPosition to 3 and marks that item in
        // the controller. The reload then ends in showLocations, which scrolls to position 3.
        selectedPosition = position;
        settingsLocationController.setSelectedLocation(location);
        settingsLocationController.setSelectedPosition(selectedPosition);
        presenter.loadLocations(User.get());
    }

    @Override
    public void closeMenuOrEditLocation(final UserLocation location) {
        // While a menu is open, a tap only closes it: the position resets to -1 and the list
        // reloads. The editor opens only on a tap made when no menu is open.
        if (selectedPosition != -1) {
            selectedPosition = -1;
            settingsLocationController.setSelectedPosition(selectedPosition);
            presenter.loadLocations(User.get());
        } else {
            // Only home, work and temporary locations open an editor; any other type is ignored.
            if (LocationType.HOME_LOCATION == location.getLocationType()
                    || LocationType.WORK_LOCATION == location.getLocationType()
                    || LocationType.TEMP_LOCATION == location.getLocationType()) {
                openLocationEditor(location);
            }
        }
    }

    @Override
    public boolean areNotificationsEnabled() {
        // Reports the system-level notification setting for this app, not the state of any switch
        // here.
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @Override
    public void observeDeviceInfo() {
        // Each emission updates both switch groups and then hands the same device info to the
        // presenter.
        viewModel.getDeviceInfoLiveData().observe(this, deviceInfo -> {
            if (deviceInfo == null) return; // no device record yet: the switches stay as they are
            updateFollowSwitches(deviceInfo);
            updatePushSwitches(deviceInfo);
            if (presenter != null) {
                presenter.setDeviceInfo(deviceInfo);
            }
        });

    }

    @Override
    public void showNotificationPermissionDialog() {
        // Same dialog that handleNotificationPermission shows. The positive button opens the app's
        // system notification settings, and the negative one only dismisses.
        new MaterialDialog.Builder(this)
                .content(R.string.settings_notification_permission_message)
                .positiveText(R.string.settings_notification_permission_ok)
                .negativeText(R.string.settings_notification_permission_cancel)
                .onPositive((dialog, which) -> openNotificationSettings())
                .show();
    }

    public void setBuluttanFollow(final boolean isEnabled) {
        // The six setters below apply values taken from device info; the null check skips views
        // cleared by unbind.
        if (buluttanFollowSwitch != null) {
            buluttanFollowSwitch.setCheckedAndNotify(isEnabled, false);
        }
    }

    public void updateLocationIds(String dailyLocationId, String extremeLocationId) {
        // Passes the device's daily and extreme location ids to the controller so it can update
        // the per-location notification switches.
        settingsLocationController.updateNotificationSwitches(dailyLocationId, extremeLocationId);
    }

    public void setBuluttanNotification(final boolean isEnabled) {
        if (buluttanNotificationSwitch != null) {
            buluttanNotificationSwitch.setCheckedAndNotify(isEnabled, false);
        }
    }

    public void setHavaTrakyaFollow(final boolean isEnabled) {
        if (havaTrakyaFollowSwitch != null) {
            havaTrakyaFollowSwitch.setCheckedAndNotify(isEnabled, false);
        }
    }

    public void setHavaTrakyaNotification(final boolean isEnabled) {
        if (havaTrakyaNotificationSwitch != null) {
            havaTrakyaNotificationSwitch.setCheckedAndNotify(isEnabled, false);
        }
    }

    public void setIzmirFollow(final boolean isEnabled) {
        if (izmirFollowSwitch != null) {
            izmirFollowSwitch.setCheckedAndNotify(isEnabled, false);
        }
    }

    public void setIzmirNotification(final boolean isEnabled) {
        if (izmirNotificationSwitch != null) {
            izmirNotificationSwitch.setCheckedAndNotify(isEnabled, false);
        }
    }

    @Override
    public void loadSettings(final String userId, final UserRepository userRepository) {
        // The id is set before the user LiveData is observed.
        viewModel.setUserId(userId);
        viewModel.getUserLiveData().observe(this, user -> {
            // Every emission of the user reloads the locations and starts another login, with a
            // callback tied to this activity.
            onUserLoaded(user);
            userRepository.login(userId, new SettingsUserCallback(this));
        });
    }

    @Override
    public void onBackPressed() {
        // finish and the transition follow super so the slide-down exit matches the toolbar's
        // cancel button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    /**
     * The controller must exist before setupRecyclerView, which also calls the presenter.
     * observeDeviceInfo and loadSettings dereference viewModel, so loadInitialData runs only after it
     * is assigned.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsLocationController = new SettingsLocationController();
        setupRecyclerView(settingsLocationController);
        setupToolbar();
        bindSwitchListeners();

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserLocationViewModel.class);
        presenter.loadInitialData();
    }

    /**
     * Only RESULT_OK is handled. Code 101 is read through PickLocationActivity.getSelectedLocation. Every other
     * code, including 201 and 202 from the home and work pickers, reads the "selected_location"
     * extra and is also passed to the presenter. A null data there would throw.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                handleFavouriteResult(PickLocationActivity.getSelectedLocation(requestCode, resultCode, data));
            } else {
                handleFavouriteResult(data.getParcelableExtra("selected_location"));
                presenter.handleLocationResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected SettingsPresenter createPresenter() {
        // Gives the base class the injected presenter rather than a new instance.
        return presenter;
    }

    public void onUserLoaded(final User user) {
        // The selection is cleared before the reload; the switch listeners are then bound again,
        // as in onCreate.
        settingsLocationController.setSelectedLocation(null);
        presenter.loadLocations(user);
        bindSwitchListeners();
    }

    @OnClick(R.id.settings_others_about_section)
    void aboutClick() {
        AnalyticsLogger.logSettingsAboutTapped(this);
        AboutActivity.start(this);
        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
    }

    private void openLocationEditor(final UserLocation location) {
        // Example: a TEMP_LOCATION is remapped to FAVOURITE_LOCATIONS and opens the favourite
        // picker without its id. Home and work pass their current id to their own pickers, and
        // types with no case open nothing.
        LocationType locationType = location.getLocationType();

        // Temporary locations are edited through the favourite picker
        if (locationType == LocationType.TEMP_LOCATION) {
            locationType = LocationType.FAVOURITE_LOCATIONS;
        }

        switch (locationType) {
            case HOME_LOCATION:
                openHomeLocationPicker(location.getLocationId());
                break;
            case WORK_LOCATION:
                openWorkLocationPicker(location.getLocationId());
                break;
            case FAVOURITE_LOCATIONS:
                openFavouriteLocationPicker();
                break;
        }
    }

    void openHomeLocationPicker(final String locationId) {
        AnalyticsLogger.logSettingsHomeLocationChanged(this, "");
        // Request code 201 returns through the general branch of onActivityResult, which also
        // forwards the result to the presenter.
        PickLocationActivity.startWithPrevious(this, LocationType.HOME_LOCATION, locationId, 201);
        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
    }

    void openFavouriteLocationPicker() {
        AnalyticsLogger.logSettingsFavoriteLocationAdded(this);
        // The favourite picker starts without a previous location id.
        PickLocationActivity.start(this, LocationType.FAVOURITE_LOCATIONS);
        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
    }

    void openWorkLocationPicker(final String locationId) {
        AnalyticsLogger.logSettingsWorkLocationAdded(this, "");
        // Request code 202 is handled like 201 in onActivityResult.
        PickLocationActivity.startWithPrevious(this, LocationType.WORK_LOCATION, locationId, 202);
        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
    }

    private void setupRecyclerView(final SettingsLocationController controller) {
        // The adapter comes from the controller, so the controller has to exist before this runs.
        recyclerView.setAdapter(controller.getAdapter());
        recyclerView.setHasFixedSize(true);
        // Locations scroll sideways, with the divider drawable drawn between items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_4dp_horizontal));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Asks the presenter for locations straight away, before onCreate has fetched the view
        // model.
        presenter.reloadLocations();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The action bar's own title and the toolbar subtitle are blanked.
        getSupportActionBar().setTitle(null);
        toolbar.setSubtitle("");

        final TextView cancelButton = findViewById(R.id.toolbar_cancel);
        // Cancel closes the screen with the same slide-down exit as back.
        cancelButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
        });
    }

    void onBuluttanNotificationChanged(final CompoundButton compoundButton) {
        // If the permission check returns true, the switch has already been reset and the dialog
        // shown, so neither analytics nor the presenter is told.
        if (handleNotificationPermission(compoundButton)) return;
        if (compoundButton.isChecked()) {
            AnalyticsLogger.logSettingsBbEnabled(this);
        } else {
            AnalyticsLogger.logSettingsBbDisabled(this);
        }
        presenter.setBuluttanPushEnabled(compoundButton.isChecked());
    }

    void onBuluttanFollowChanged(final CompoundButton compoundButton) {
        // Follow switches skip the permission check; they only log and forward the new state.
        if (compoundButton.isChecked()) {
            AnalyticsLogger.logSettingsBbShowinfeedEnabled(this);
        } else {
            AnalyticsLogger.logSettingsBbShowinfeedDisabled(this);
        }
        presenter.setBbFollow(compoundButton.isChecked());
    }

    void onHavaTrakyaNotificationChanged(final CompoundButton compoundButton) {
        if (handleNotificationPermission(compoundButton)) return;
        if (compoundButton.isChecked()) {
            AnalyticsLogger.logSettingsHtShowinfeedEnabled(this);
        } else {
            AnalyticsLogger.logSettingsHtShowinfeedDisabled(this);
        }
        presenter.setHtPushEnabled(compoundButton.isChecked());
    }

    void onHavaTrakyaFollowChanged(final CompoundButton compoundButton) {
        if (compoundButton.isChecked()) {
            AnalyticsLogger.logSettingsHtFollowed(this);
        } else {
            AnalyticsLogger.logSettingsHtStoppedFollowing(this);
        }

        presenter.setHtFollow(compoundButton.isChecked());
    }

    void onIzmirNotificationChanged(final CompoundButton compoundButton) {
        if (handleNotificationPermission(compoundButton)) return;
        if (compoundButton.isChecked()) {
            AnalyticsLogger.logSettingsIhdEnabled(this);
        } else {
            AnalyticsLogger.logSettingsIhdDisabled(this);
        }
        presenter.setIhdPushEnabled(compoundButton.isChecked());
    }

    void onIzmirFollowChanged(final CompoundButton compoundButton) {
        if (compoundButton.isChecked()) {
            AnalyticsLogger.logSettingsIhdShowinfeedEnabled(this);
        } else {
            AnalyticsLogger.logSettingsIhdShowinfeedDisabled(this);
        }
        presenter.setIhdFollow(compoundButton.isChecked());
    }

    private boolean handleNotificationPermission(final CompoundButton compoundButton) {
        // Example: notifications are off at system level and the user turns a switch on. The
        // switch flips back to off, the dialog opens and true is returned. Turning a switch off,
        // or any change while notifications are allowed, returns false.
        if (!areNotificationsEnabled() && compoundButton.isChecked()) {
            compoundButton.setChecked(false);
            new MaterialDialog.Builder(this)
                    .content(R.string.settings_notification_permission_message)
                    .positiveText(R.string.settings_notification_permission_ok)
                    .negativeText(R.string.settings_notification_permission_cancel)
                    .onPositive((dialog, which) -> openNotificationSettings())
                    .show();
            return true;
        }
        return false;
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        // Targets the app's own notification settings page. The package is set under both the
        // app_package and Settings.EXTRA_APP_PACKAGE keys, with the uid alongside, so the settings
        // screen finds the app whichever key it reads.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    private void bindSwitchListeners() {
        // Runs from onCreate and again from onUserLoaded; the early return leaves listeners unset
        // while the views are unbound.
        if (buluttanFollowSwitch == null || buluttanNotificationSwitch == null || havaTrakyaFollowSwitch == null || havaTrakyaNotificationSwitch == null) {
            return;
        }
        buluttanFollowSwitch.setNotifyingCheckedListener((compoundButton, b) -> onBuluttanFollowChanged(compoundButton));
        buluttanNotificationSwitch.setNotifyingCheckedListener((compoundButton, b) -> onBuluttanNotificationChanged(compoundButton));
        havaTrakyaFollowSwitch.setNotifyingCheckedListener((compoundButton, b) -> onHavaTrakyaFollowChanged(compoundButton));
        havaTrakyaNotificationSwitch.setNotifyingCheckedListener((compoundButton, b) -> onHavaTrakyaNotificationChanged(compoundButton));
        izmirFollowSwitch.setNotifyingCheckedListener((compoundButton, b) -> onIzmirFollowChanged(compoundButton));
        izmirNotificationSwitch.setNotifyingCheckedListener((compoundButton, b) -> onIzmirNotificationChanged(compoundButton));
    }

    private void handleFavouriteResult(final UserLocation userLocation) {
        // Forwards the picked location only when its id is already in the current user's
        // favourites. A null location, a null favourites list or no matching id does nothing.
        if (userLocation == null) return;

        final List<String> favouriteLocations = User.get().getFavouriteLocations();
        if (favouriteLocations == null) return;

        boolean isLocationInFavourites = false;
        for (final String locationId : favouriteLocations) {
            if (locationId.equals(userLocation.getLocationId()))
                isLocationInFavourites = true;
        }

        if (!isLocationInFavourites) return;
        presenter.onFavouriteLocationSelected(userLocation);
    }

    private void updateFollowSwitches(DeviceInfo deviceInfo) {
        // A missing value reads as off, so no null Boolean is unboxed.
        setBuluttanFollow(deviceInfo.getBbFollow() != null && deviceInfo.getBbFollow());
        setHavaTrakyaFollow(deviceInfo.getHtFollow() != null && deviceInfo.getHtFollow());
        setIzmirFollow(deviceInfo.getIhdFollow() != null && deviceInfo.getIhdFollow());
    }

    private void updatePushSwitches(DeviceInfo deviceInfo) {
        // With system notifications off, the push switches and location ids are left as they were
        // instead of being set from device info.
        if (!areNotificationsEnabled()) {
            return;
        }
        updateLocationIds(deviceInfo.getDailyUserLocationId(), deviceInfo.getExtremeUserLocationId());
        setBuluttanNotification(deviceInfo.getBuluttanPushEnabled() != null && deviceInfo.getBuluttanPushEnabled());
        setHavaTrakyaNotification(deviceInfo.getHtPushEnabled() != null && deviceInfo.getHtPushEnabled());
        setIzmirNotification(deviceInfo.getIhdPushEnabled() != null && deviceInfo.getIhdPushEnabled());
    }

}
