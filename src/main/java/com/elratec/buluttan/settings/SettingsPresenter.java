/*
 * Drives the settings screen, keeping the user's saved locations and the per-device notification
 * choices held in a DeviceInfo in step with each other. The view and EventBus events from the
 * location list call in, and the presenter answers through SettingsView, UserRepository,
 * LocationSearcher and DeviceInfoRepository. deviceInfo is shared state: until setDeviceInfo is
 * called, every flag setter, switch handler and location-id update returns without effect. Events
 * reach the @Subscribe methods only between attachView and detachView, because those two register
 * and unregister this presenter on the default EventBus.
 */
package com.elratec.buluttan.settings;

import android.app.Activity;
import android.content.Intent;

import com.elratec.buluttan.base.BasePresenter;
import com.elratec.buluttan.model.DeviceInfo;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    private final UserRepository userRepository;
    private final DeviceInfoRepository settingsStore;
    private final LocationSearcher userLocationProvider;
    /**
     * Supplied by the view through setDeviceInfo and changed in place by the handlers here, so
     * whatever the view holds sees the same changes.
     */
    private DeviceInfo deviceInfo;
    private FirebaseAnalytics analytics;

    public SettingsPresenter(UserRepository userRepository, DeviceInfoRepository settingsStore, LocationSearcher userLocationProvider, FirebaseAnalytics analytics) {
        this.userRepository = userRepository;
        this.userLocationProvider = userLocationProvider;
        this.settingsStore = settingsStore;
        this.analytics = analytics;
    }

    /**
     * Reads the uid of the signed-in Firebase user and lets the view load settings for it through
     * the repository.
     */
    private void loadUser() {
        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        getView().loadSettings(userId, userRepository);
    }

    private void observeDeviceInfo() {
        getView().observeDeviceInfo();
    }


    /**
     * Passes the current extreme id value and the id to drop to
     * DeviceInfoRepository.removeLocationId, then stores the value it returns back on deviceInfo.
     * updateDailyLocation does the same for the daily value.
     */
    private void updateExtremeLocation(String locationId) {
        if (deviceInfo == null) {
            return;
        }
        String extremeLocationId = settingsStore.removeLocationId(locationId, deviceInfo.getExtremeUserLocationId(), DeviceInfoRepository.NotificationType.EXTREME);
        deviceInfo.setExtremeUserLocationId(extremeLocationId);
    }

    private void updateDailyLocation(String locationId) {
        if (deviceInfo == null) {
            return;
        }
        String dailyLocationId = settingsStore.removeLocationId(locationId, deviceInfo.getDailyUserLocationId(), DeviceInfoRepository.NotificationType.DAILY);
        deviceInfo.setDailyUserLocationId(dailyLocationId);
    }

    /**
     * Clears the work location by writing a null workLocationID through updateWorkLocations. Only
     * after that write succeeds is the id dropped from the daily and extreme notification values,
     * so a failed write leaves those values unchanged.
     */
    private void clearWorkLocation(final String locationId) {
        AnalyticsLogger.logSettingsWorkLocationDeleted(analytics);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String id = user.getUid();

            Map<String, Object> map = new HashMap<>();
            map.put("workLocationID", null);
            userRepository.updateWorkLocations(id, map, new UserRepository.LocationCallback() {
                @Override
                public void onSuccess() {
                    updateDailyLocation(locationId);
                    updateExtremeLocation(locationId);
                }

                // A failed write is ignored: nothing is logged and deviceInfo stays as it was.
                @Override
                public void onFailure(Exception e) {
                }
            });
        } else {
            Timber.w("User is null, cannot update %s", "work_locations");
        }
    }

    /**
     * Runs when an extreme-alert switch toggles. If it is checked while notifications are off, the
     * switch is turned back off and nothing is stored.
     */
    @Subscribe
    public void alertCheckChanged(ExtremeSwitchEvent event) {
        if (deviceInfo == null) {
            return;
        }

        if (event.getChecked()) {
            // With no view attached, the notification check is skipped and the id is added.
            if (getView() != null && !getView().areNotificationsEnabled()) {
                getView().showNotificationPermissionDialog();
                event.getCompoundBtn().setChecked(false);
                return;
            }
            deviceInfo.setExtremeUserLocationId(settingsStore.addLocationId(event.getLocation().getLocationId(), deviceInfo.getExtremeUserLocationId(), DeviceInfoRepository.NotificationType.EXTREME));
        } else {
            deviceInfo.setExtremeUserLocationId(settingsStore.removeLocationId(event.getLocation().getLocationId(), deviceInfo.getExtremeUserLocationId(), DeviceInfoRepository.NotificationType.EXTREME));
        }
    }

    /**
     * Must be called before the flag setters and switch handlers do anything, since each of them
     * returns early while deviceInfo is null.
     */
    void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    void setBbFollow(boolean followed) {
        if (deviceInfo == null) {
            return;
        }
        // A false choice is stored as null rather than false: true gives true, false gives null,
        // and that same value goes to setFlag. The other five setters below follow this pattern,
        // each with its own flag key.
        deviceInfo.setBbFollow(followed ? followed : null);
        settingsStore.setFlag("bbFollow", deviceInfo.getBbFollow());
    }

    void setBuluttanPushEnabled(boolean pushEnabled) {
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.setBuluttanPushEnabled(pushEnabled ? pushEnabled : null);
        settingsStore.setFlag("buluttanPushEnabled", deviceInfo.getBuluttanPushEnabled());
    }

    void setIhdPushEnabled(boolean pushEnabled) {
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.setIhdPushEnabled(pushEnabled ? pushEnabled : null);
        settingsStore.setFlag("ihdPushEnabled", deviceInfo.getIhdPushEnabled());
    }

    void setIhdFollow(boolean followed) {
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.setIhdFollow(followed ? followed : null);
        settingsStore.setFlag("ihdFollow", deviceInfo.getIhdFollow());
    }

    void setHtPushEnabled(boolean pushEnabled) {
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.setHtPushEnabled(pushEnabled ? pushEnabled : null);
        settingsStore.setFlag("htPushEnabled", deviceInfo.getHtPushEnabled());
    }

    void setHtFollow(boolean followed) {
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.setHtFollow(followed ? followed : null);
        settingsStore.setFlag("htFollow", deviceInfo.getHtFollow());
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregisters after the base detach. Each detach must pair with an earlier attachView,
        // because that is where registration happens.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same flow as alertCheckChanged, but it works on the daily notification value with
     * NotificationType.DAILY.
     */
    @Subscribe
    public void dailyForecastCheckChanged(DailySwitchEvent event) {
        if (deviceInfo == null) {
            return;
        }
        if (event.getChecked()) {

            if (getView() != null && !getView().areNotificationsEnabled()) {
                getView().showNotificationPermissionDialog();
                event.getCompoundBtn().setChecked(false);
                return;
            }

            deviceInfo.setDailyUserLocationId(settingsStore.addLocationId(event.getLocation().getLocationId(), deviceInfo.getDailyUserLocationId(), DeviceInfoRepository.NotificationType.DAILY));
        } else {
            deviceInfo.setDailyUserLocationId(settingsStore.removeLocationId(event.getLocation().getLocationId(), deviceInfo.getDailyUserLocationId(), DeviceInfoRepository.NotificationType.DAILY));
        }
    }

    /**
     * The work location goes through clearWorkLocation, and any other location is treated as a
     * favourite. The view closes the menu at once, before the repository call completes.
     */
    @Subscribe
    public void deleteButtonClicked(LocationClickEvent event) {
        // The clicked id is compared with the current user's workLocationID, so only an exact id
        // match takes the work-location path.
        if (event.getLocation().getLocationId().equals(userRepository.getCurrentUser().getWorkLocationID())) {
            clearWorkLocation(event.getLocation().getLocationId());
        } else {
            removeFavoriteLocation(event.getLocation());
        }
        getView().closeMenuOrEditLocation(event.getLocation());
    }

    /**
     * Fetches the location list for the repository's current user and hands both to the view.
     * loadLocations does the same for a user passed in by the caller.
     */
    void reloadLocations() {
        List<UserLocation> locations = userLocationProvider.getUserLocations(userRepository.getCurrentUser(), true);

        getView().showLocations(locations, userRepository.getCurrentUser());
    }

    /**
     * Request codes 201 and 202 are handled the same way. When a successful result replaces a
     * previous location with a different one, the previous id is dropped from both notification
     * values.
     */
    void handleLocationResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 201:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    UserLocation extra = data.getParcelableExtra("selected_location");
                    String previousLocationId = data.getStringExtra("previous_location");
                    // A null previous id, or one equal to the newly selected id, leaves the
                    // notification values untouched.
                    if (previousLocationId != null && !previousLocationId.equals(extra.getLocationId())) {
                        updateDailyLocation(previousLocationId);
                        updateExtremeLocation(previousLocationId);
                    }
                }
                break;
            case 202:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    UserLocation extra = data.getParcelableExtra("selected_location");
                    String previousLocationId = data.getStringExtra("previous_location");
                    if (previousLocationId != null && !previousLocationId.equals(extra.getLocationId())) {
                        updateDailyLocation(previousLocationId);
                        updateExtremeLocation(previousLocationId);
                    }
                }
                break;
        }
    }

    /**
     * Maps a list position to a menu. Position 0 opens nothing, position 1 opens the menu for the
     * location whose id equals workLocationID, and any position from 2 up indexes the favourites
     * at i - 2.
     */
    public void showLocationMenu(int i) {
        if (i == 0) return;

        List<UserLocation> favouriteLocations = userLocationProvider.getFavouriteLocations(userRepository.getCurrentUser());

        if (i == 1) {
            List<UserLocation> locations = userLocationProvider.getUserLocations(userRepository.getCurrentUser(), true);

            for (UserLocation location : locations) {
                if (location.getLocationId().equals(userRepository.getCurrentUser().getWorkLocationID())) {
                    getView().showMenu(location, i);
                }
            }
        } else if (favouriteLocations.size() > 0) {
            // For example, position 3 picks favouriteLocations.get(1). A position exactly one past
            // the last favourite returns without a menu.
            int position = (i - 2);
            if (favouriteLocations.size() == position) {
                return;
            }
            getView().showMenu(favouriteLocations.get(position), i);
        }
    }

    @Override
    public void attachView(SettingsView view) {
        super.attachView(view);
        // Registering after super.attachView means a view is already attached when the subscriber
        // methods start receiving events.
        EventBus.getDefault().register(this);
    }

    /**
     * Asks the view to observe device info first, then loads settings for the signed-in user.
     */
    void loadInitialData() {
        observeDeviceInfo();
        loadUser();
    }

    @Subscribe
    public void recyclerItemContainerClicked(LocationEditEvent event) {
        // Returns without action while isAutoDisposeEnabled is false. Otherwise it lets the view
        // close its menu or edit the clicked location.
        if (!isAutoDisposeEnabled()) {
            return;
        }
        getView().closeMenuOrEditLocation(event.getLocation());
    }

    /**
     * Drops the location's id from both notification values, then writes back the favourites list
     * with every entry of that id filtered out.
     */
    void removeFavoriteLocation(UserLocation location) {

        List<UserLocation> favourites = userLocationProvider.getFavouriteLocations(userRepository.getCurrentUser());

        List<UserLocation> allFavoriteLocations = new ArrayList<>();

        // These updates run before the favourites write and do not wait for its outcome.
        updateDailyLocation(location.getLocationId());
        updateExtremeLocation(location.getLocationId());

        for (UserLocation favLocation : favourites) {
            if (!favLocation.getLocationId().equals(location.getLocationId())) {
                allFavoriteLocations.add(favLocation);
            }
        }

        // The callback only logs, so the screen is not refreshed here on either outcome.
        userRepository.updateFavouriteLocations(allFavoriteLocations, new UserRepository.LocationCallback() {
            @Override
            public void onSuccess() {
                Timber.d("User's %s updated to %s", "favorite_locations", "");
            }

            @Override
            public void onFailure(Exception e) {
                Timber.w("User is null, cannot update %s", "favorite_locations");
            }
        });
    }

    /**
     * The picked place, already a favourite, now stands as home or work: it leaves the favourites
     * so it shows once. Its notification choices stay, since the place is still the user's.
     */
    void onFavouriteLocationSelected(UserLocation location) {
        List<UserLocation> favourites = userLocationProvider.getFavouriteLocations(userRepository.getCurrentUser());
        List<UserLocation> remainingFavourites = new ArrayList<>();
        for (UserLocation favLocation : favourites) {
            if (!favLocation.getLocationId().equals(location.getLocationId())) {
                remainingFavourites.add(favLocation);
            }
        }
        userRepository.updateFavouriteLocations(remainingFavourites, null);
    }

    @Subscribe
    public void recyclerItemContainerLongClicked(LocationLongClickEvent event) {
        // Long clicks use the same position mapping as showLocationMenu.
        showLocationMenu(event.getPosition());
    }

    void loadLocations(User user) {
        List<UserLocation> locationList = userLocationProvider.getUserLocations(user, true);
        getView().showLocations(locationList, user);
    }
}
