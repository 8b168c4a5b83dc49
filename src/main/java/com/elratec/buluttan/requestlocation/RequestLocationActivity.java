/*
 * Onboarding screen that asks for location access or for a manual pick. Its two buttons forward to
 * the presenter, which calls back through RequestLocationView to show a loader, a GPS dialog, the
 * picker or the weather screen. The firstRun preference given to start() is kept in a static field
 * and handed to whichever screen opens next. Results from the picker come back through
 * onActivityResult and go to the presenter.
 */
package com.elratec.buluttan.requestlocation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BasePresenterActivity;
import com.elratec.buluttan.di.ActivityInjector;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationHelper;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.weather.WeatherActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class RequestLocationActivity extends BasePresenterActivity<RequestLocationPresenter> implements RequestLocationView {

    /**
     * Static, so it outlives the instance and holds whatever the last start() call passed. It
     * stays null if the activity is launched some other way.
     */
    private static BooleanPreference firstRun;
    /**
     * Filled by RequestLocationInjector rather than by a constructor, so it is null until
     * injection has run.
     */
    RequestLocationPresenter presenter;
    @BindView(R.id.loader_layout)
    FrameLayout loaderLayout;
    @BindView(R.id.loader_image_view)
    ImageView loaderImageView;
    @BindView(R.id.request_location_permission)
    Button request_location_permission;
    @BindView(R.id.request_location_pick)
    Button request_location_pick;

    private AnimationDrawable loaderAnimation;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_request_location;
    }

    /**
     * Stores the preference before launching, so the new instance can read it.
     */
    public static void start(Context context, BooleanPreference firstRun) {
        RequestLocationActivity.firstRun = firstRun;
        context.startActivity(new Intent(context, RequestLocationActivity.class));
    }

    @Override
    protected void setupComponent(ActivityInjector injector) {
        super.setupComponent(injector);
        injector.inject(this);
    }

    @Override
    protected RequestLocationPresenter createPresenter() {
        // Returns the injected field, which is null if injection has not yet happened.
        return presenter;
    }

    @Override
    public void openWeather() {
        WeatherActivity.start(this, firstRun);
        // Finishing removes the onboarding screen from the back stack once a location is stored.
        finish();
    }

    @Override
    public boolean isGpsEnabled() {
        return LocationHelper.isGpsEnabled(this);
    }

    @Override
    public Location getLastKnownLocation() {
        return LocationHelper.getLastKnownLocation(this);
    }

    @Override
    public void openPickLocation(LocationType locationType) {
        // Started for a result, which onActivityResult passes on to the presenter.
        PickLocationActivity.startWithCallback(this, locationType, firstRun);
    }

    @OnClick(R.id.request_location_permission)
    void locationPermissionClick() {
        presenter.onLocationPermissionClick();
    }

    @OnClick(R.id.request_location_pick)
    void locationPickClick() {
        presenter.onPickLocationClick();
    }

    @Override
    public void showGpsError() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.request_location_gps_error_title);
        builder.content(R.string.request_location_gps_error_content);
        builder.positiveText(R.string.request_location_gps_error_positive_text);
        builder.negativeText(R.string.request_location_gps_error_negative_text);
        builder.onPositive((dialog, which) -> openLocationSettings());
        builder.onNegative((dialog, which) -> finish());
        builder.show();
    }

    @Override
    public void showLoading(boolean loading) {
        // views may already be unbound
        if (request_location_permission == null) {
            return;
        }
        // Showing the loader disables both buttons, so no second request starts while one is
        // running, and starts the frame animation from loader_animation.
        if (loading) {

            request_location_permission.setEnabled(false);
            request_location_pick.setEnabled(false);
            loaderLayout.setVisibility(View.VISIBLE);

            loaderImageView.setImageResource(R.drawable.loader_animation);
            loaderAnimation = ((AnimationDrawable) loaderImageView.getDrawable());
            loaderAnimation.start();

        } else {

            // Hiding acts only when an earlier show left an animation, so repeated hides, or a
            // hide with no show, change nothing.
            if (loaderAnimation != null) {
                request_location_permission.setEnabled(true);
                request_location_pick.setEnabled(true);
                loaderAnimation.stop();
                loaderAnimation = null;
                loaderImageView.setBackground(null);
                loaderLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onPickLocationResult(requestCode, resultCode, data);
    }

    private void openLocationSettings() {
        // Opens the system location-source settings screen; no result from it is read.
        Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(settingsIntent);
    }
}
