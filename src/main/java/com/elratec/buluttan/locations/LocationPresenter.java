/*
 * Presenter for the location picker that reacts to row taps arriving as LocationSelectEvent over
 * the default EventBus. attachView registers it to receive events and detachView unregisters it,
 * so taps are handled only while a view is attached. What a tap does depends on the LocationType
 * set beforehand: return the location, toggle it among favourites kept in memory until detach, or
 * save it as the user's location and return it after the save succeeds.
 */
package com.elratec.buluttan.locations;

import com.elratec.buluttan.base.BasePresenter;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.utils.UserRepository;
import com.elratec.buluttan.utils.LocationSearcher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class LocationPresenter extends BasePresenter<LocationView> {
    private final UserRepository repository;
    private final LocationSearcher locationProvider;
    /**
     * Null until the first favourite toggle; a non-null value is what detachView saves.
     */
    private List<UserLocation> selectedLocations;
    /**
     * Set by setLocationType before events arrive; while it is still null a tap falls through to
     * the repository update.
     */
    private LocationType locationType;

    public LocationPresenter(UserRepository repository, LocationSearcher locationProvider) {
        this.repository = repository;
        this.locationProvider = locationProvider;
    }

    /**
     * Relies on UserLocation.equals: a location equal to one already in the list removes it,
     * otherwise it is added. The first toggle starts from the user's favourites.
     */
    private void toggleFavourite(UserLocation location) {
        if (selectedLocations == null) {
            selectedLocations = locationProvider.getFavouriteLocations(repository.getCurrentUser());
        }
        // For example, toggling a location already in the list twice removes it and then adds it
        // back at the end.
        if (selectedLocations.contains(location)) {
            selectedLocations.remove(location);
        } else {
            selectedLocations.add(location);
        }
    }

    /**
     * Favourite changes are kept in memory and saved only here, when the view leaves, and only in
     * favourite mode after a toggle. No callback is passed.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        if (locationType == LocationType.FAVOURITE_LOCATIONS && selectedLocations != null) {
            repository.updateFavouriteLocations(selectedLocations, null);
        }
    }

    void loadLocations() {
        List<UserLocation> preset = locationProvider
                .getUserLocations(repository.getCurrentUser(), false);
        List<UserLocation> favourites = locationProvider
                .getFavouriteLocations(repository.getCurrentUser());
        // Both lists are read for the current user on each call, not cached.
        getView().showLocationsAndFavourites(preset, favourites);
    }

    @Override
    public void attachView(LocationView view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    void setLocationType(LocationType type) {
        locationType = type;
    }

    @Subscribe
    public void onLocationSelectEvent(LocationSelectEvent event) {
        // A location with no name opens the picker over all locations instead of being selected.
        if (event.location.getName() == null) {
            getView().openFavouritePicker(locationProvider.getAllLocations());
        } else {
            if (LocationType.TEMP_LOCATION == locationType) {
                getView().returnLocation(event.location);
            } else if (LocationType.FAVOURITE_LOCATIONS == locationType) {
                toggleFavourite(event.location);
            } else {
                repository.updateLocation(event.location, locationType,
                        new UserRepository.LocationCallback() {
                            @Override
                            public void onSuccess() {
                                // The view is told only when isAutoDisposeEnabled returns true at
                                // the time the save succeeds.
                                if (isAutoDisposeEnabled()) {
                                    getView().returnLocation(event.location);
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
            }
        }
    }
}
