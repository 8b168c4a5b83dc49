/*
 * Shows one location row in the picker list and, for rows with an id, fetches the latest
 * temperature from the Firebase Realtime Database. bind picks one of five row kinds by comparing
 * the row's location id with the current, home and work ids read from User when the model is
 * created, then fills the icon, titles, name and temperature. listenTemperature keeps the last
 * requested listener in temperatureListener; bind replaces it and unbind clears it, so a reply
 * that arrives after either is dropped.
 */
package com.elratec.buluttan.locations;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.utils.TemperatureFormatter;
import com.elratec.buluttan.utils.WeatherAssets;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

abstract class LocationEpoxyModel extends LocationModelBase<LocationEpoxyModel.LocationHolder> {
    /**
     * Read once per model, so a row keeps the ids the user had when the model was built, even if
     * they change later.
     */
    private final User user = User.get();
    private final String currentLocationId = user.getLocationID();
    private final String homeLocationId = user.getHomeLocationID();
    private final String workLocationId = user.getWorkLocationID();
    /**
     * The listener of the latest temperature request; its reply is shown only while the field
     * still holds that listener.
     */
    private ValueEventListener temperatureListener;

    private void listenTemperature(LocationHolder holder, String location) {
        // Reads latestObservationsByLocation2/<location>/temp once; the single-value request
        // delivers one reply and then stops listening.
        DatabaseReference observationsReference = FirebaseDatabase.getInstance()
                .getReference("latestObservationsByLocation2");

        removeListener(observationsReference, temperatureListener);
        observationsReference.child(location)
                .child("temp")
                .addListenerForSingleValueEvent(temperatureListener = new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                        timber.log.Timber.e(error.toException(), "Listen observations cancelled");
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Only the last bind's value is shown; the holder may show another row
                        // by now.
                        if (temperatureListener != this) return;
                        holder.locationTemperature.setVisibility(View.VISIBLE);
                        // The raw snapshot value is rounded by WeatherAssets and then formatted
                        // for display.
                        holder.locationTemperature.setText(TemperatureFormatter.formatTemperature(
                                WeatherAssets.toRoundedDouble(dataSnapshot.getValue())));
                        timber.log.Timber.d("Current temperature -> %s", holder.locationTemperature);
                    }
                });
    }

    /**
     * A null listener, as on the first bind or after unbind, is skipped.
     */
    private void removeListener(DatabaseReference reference, ValueEventListener listener) {
        if (listener != null) reference.removeEventListener(listener);
    }

    private void bindIcon(LocationHolder holder, int resId) {
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(resId);
    }

    /**
     * With no location name the default string resource is shown; otherwise the label comes from
     * the most specific parts present: neighborhood and district together as "A - B", then
     * district alone, then city, then the default country. For example, an empty neighborhood with
     * district "B" and city "C" gives "B".
     */
    private void bindLocationName(LocationHolder holder, int defaultValue) {
        holder.locationName.setVisibility(View.VISIBLE);
        if (location.getName() == null) {
            holder.locationName.setText(defaultValue);
        } else {
            String name;
            if (!TextUtils.isEmpty(location.getDistrict()) &&
                    !TextUtils.isEmpty(location.getNeighborhood())) {
                name = location.getNeighborhood() + " - " + location.getDistrict();
            } else if (!TextUtils.isEmpty(location.getDistrict())) {
                name = location.getDistrict();
            } else if (!TextUtils.isEmpty(location.getCity())) {
                name = location.getCity();
            } else {
                name = location.getDefaultCountry();
            }
            holder.locationName.setText(name);
        }
    }

    private void bindTemperature(LocationHolder holder, String locationId) {
        listenTemperature(holder, locationId);
    }

    /**
     * An empty or null nameToCompare shows the defaultValue resource instead of the text.
     */
    private void bindLocationTitle(LocationHolder holder, String nameToCompare,
                                   int defaultValue) {
        if (TextUtils.isEmpty(nameToCompare)) {
            holder.locationTitle.setText(defaultValue);
        } else {
            holder.locationTitle.setText(nameToCompare);
        }
    }

    private void bindTitle(LocationHolder holder, int resId) {
        holder.title.setText(resId);
    }

    @Override
    public void bind(LocationHolder holder) {
        super.bindClickListener(holder);
        if (location.getLocationId() == null) {
            bindIcon(holder, R.drawable.ic_location_add);
            bindTitle(holder, R.string.pick_location_favorite_location);
            bindLocationTitle(holder, "", R.string.settings_location_add);
            bindLocationName(holder, R.string.settings_location_tap_to_select);
            holder.locationTemperature.setVisibility(View.GONE);
        } else if (location.getLocationId().equals(currentLocationId)) {
            bindIcon(holder, R.drawable.ic_current);
            bindTitle(holder, R.string.pick_location_current_location);
            bindLocationTitle(holder, location.getName(), R.string.pick_location_current_location);
            bindTemperature(holder, location.getLocationId());
            holder.locationName.setVisibility(View.GONE);
        } else if (location.getLocationId().equals(homeLocationId)) {
            bindIcon(holder, R.drawable.ic_location_home);
            bindTitle(holder, R.string.settings_location_home);
            bindLocationTitle(holder, location.getCity(), R.string.settings_location_home);
            bindLocationName(holder, R.string.settings_location_tap_to_select);
            bindTemperature(holder, location.getLocationId());
        } else if (location.getLocationId().equals(workLocationId)) {
            bindIcon(holder, R.drawable.ic_location_work);
            bindTitle(holder, R.string.settings_location_work);
            bindLocationTitle(holder, location.getCity(), R.string.settings_location_work);
            bindLocationName(holder, R.string.settings_location_tap_to_select);
            bindTemperature(holder, location.getLocationId());
        } else if (location.getLocationId() != null) {
            bindIcon(holder, R.drawable.ic_location_favorite);
            bindTitle(holder, R.string.pick_location_favorites);
            bindLocationTitle(holder, location.getCity(), R.string.settings_location_favorite);
            bindLocationName(holder, R.string.settings_location_tap_to_select);
            bindTemperature(holder, location.getLocationId());
        }
        // The selection mark is shown only on the row whose id equals the model's locationId.
        holder.selectedIcon.setVisibility(locationId.equals(location.getLocationId()) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * A temperature still on its way must not reach the holder once it shows another row.
     */
    @Override
    public void unbind(LocationHolder holder) {
        super.unbind(holder);
        // The request itself is not cancelled; when its reply arrives, onDataChange sees a
        // different listener and returns.
        temperatureListener = null;
    }

    /**
     * Holder
     */
    static final class LocationHolder extends BaseLocationHolder {
        /**
         * Each field is filled by the view binding from the view id in its annotation.
         */
        @BindView(R.id.pick_location_icon) ImageView icon;
        @BindView(R.id.location_selected_icon) ImageView selectedIcon;
        @BindView(R.id.location_title) TextView title;
        @BindView(R.id.pick_location_title) TextView locationTitle;
        @BindView(R.id.pick_location_name) TextView locationName;
        @BindView(R.id.location_temperature) TextView locationTemperature;
    }
}
