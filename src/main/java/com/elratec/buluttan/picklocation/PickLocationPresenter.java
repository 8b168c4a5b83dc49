/*
 * Drives the location picker. Text queries are searched and the results handed to the view, and a
 * location selected on the EventBus is handled according to locationType, which setLocationType
 * sets beforehand. Temporary picks go straight back to the view, and favourite picks are appended
 * to a list that detachView writes back. Other types are saved through the repository before the
 * view is told. The bus registration is tied to attachView and detachView, so events arrive only
 * while a view is attached.
 */
package com.elratec.buluttan.picklocation;

import com.elratec.buluttan.base.BasePresenter;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.utils.UserRepository;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public final class PickLocationPresenter extends BasePresenter<PickLocationView> {
    private final UserRepository locationManager;
    private final LocationSearcher locationRepository;
    /**
     * Built by addFavouriteLocation. It stays null until then, which keeps detachView from saving
     * anything.
     */
    private List<UserLocation> locations;
    private LocationType locationType;

    public PickLocationPresenter(UserRepository locationManager, LocationSearcher locationRepository) {
        this.locationManager = locationManager;
        this.locationRepository = locationRepository;
    }

    void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    @Override
    public void attachView(PickLocationView view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);

        // Saved only for the favourites type and only once a favourite has been added, with null
        // passed as the callback.
        if (locationType == LocationType.FAVOURITE_LOCATIONS) {
            if (locations != null) {
                locationManager.updateFavouriteLocations(locations, null);
            }
        }
    }

    void filterLocations(String query) {
        Timber.d("Filtering locations with query -> %s", query);

        List<UserLocation> locations = locationRepository.searchLocations(query);
        // Calls size() on the result, so searchLocations must not return null.
        Timber.d("%d locations found", locations.size());
        getView().showSearchResults(locations, query);
    }

    void showFavourites() {
        getView().showFavourites(locationRepository.getAllLocations());
    }

    private void addFavouriteLocation(UserLocation location) {
        // Without a current user, nothing is added and the view is not told.
        if (locationManager.getCurrentUser() == null) return;

        // Reloads the stored favourites on each pick and then appends, so the list that detachView
        // saves is the latest load plus this location.
        locations = locationRepository.getFavouriteLocations(locationManager.getCurrentUser());
        locations.add(location);
        getView().onLocationPicked(location);

    }

    @Subscribe
    public void onLocationSelectEvent(LocationHolder event) {
        // The constant-first equals keeps a null locationType from throwing. A null type falls
        // through to the repository branch.
        if (LocationType.TEMP_LOCATION.equals(locationType)) {
            getView().onLocationPicked(event.getLocation());
        } else if (LocationType.FAVOURITE_LOCATIONS.equals(locationType)) {
            addFavouriteLocation(event.getLocation());
        } else {
            locationManager.updateLocation(event.getLocation(), locationType, new UserRepository.LocationCallback() {
                @Override
                public void onSuccess() {
                    // The view is touched only when isAutoDisposeEnabled() is true, because the
                    // callback may run after the view is gone.
                    if (isAutoDisposeEnabled()) {
                        getView().onLocationPicked(event.getLocation());
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // failure is ignored
                }
            });
        }
    }

}
