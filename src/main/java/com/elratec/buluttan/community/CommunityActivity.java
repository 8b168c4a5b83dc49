/*
 * Shows weather reports from users as markers on a Google map under a half-transparent radar tile
 * layer, and holds a slide-up panel for sending a report with an event type, a comment and an
 * optional camera photo. onCreate builds the type list, the view model and the panel, then asks
 * for the map; onMapReady wires the map listeners, starts observing events from the last four
 * hours and adds the radar layer. Each event list goes through showMarkers, which renders marker
 * bitmaps off the main thread, adds them hidden into pendingEvents and swaps them into
 * displayedEvents on completion. onCameraIdle rebuilds the same markers at a new size when the
 * zoom reaches a new even level. The presenter drives dialogs, camera moves and loading state
 * through the WeatherEventView methods, while the flags shareWeatherExpanded, weatherDetailVisible
 * and mapAnimating decide which overlays are open.
 */
package com.elratec.buluttan.community;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BasePresenterActivity;
import com.elratec.buluttan.viewmodel.ViewModelFactory;
import com.elratec.buluttan.di.ActivityInjector;
import com.elratec.buluttan.media.MediaViewerActivity;
import com.elratec.buluttan.model.WeatherEvent;
import com.elratec.buluttan.model.WeatherEventType;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.DimenUtils;
import com.elratec.buluttan.utils.ItemTouchCallback;
import com.elratec.buluttan.utils.KeyboardUtils;
import com.elratec.buluttan.utils.LocationHelper;
import com.elratec.buluttan.utils.LocationPermissions;
import com.elratec.buluttan.utils.SingleTapGestureListener;
import com.elratec.buluttan.utils.WeatherAssets;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;

import androidx.transition.TransitionManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The presenter reaches the screen through the WeatherEventView methods, and the map reaches it
 * through onMapReady and onCameraIdle.
 */
public final class CommunityActivity extends BasePresenterActivity<ShareWeatherEventPresenter> implements
        WeatherEventView, com.google.android.gms.maps.OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

    /**
     * Delay in milliseconds before markers are rebuilt after a zoom change. Fresh data from the
     * view model is drawn with no delay.
     */
    private static final int ANIM_UPDATE_DATA = 200;
    /**
     * Request code for the camera capture intent, checked in onActivityResult.
     */
    private static final int IMAGE_FROM_CAMERA = 102;

    /**
     * Disposable of the latest showMarkers run, kept so onCameraIdle and onDestroy can dispose it.
     * It is null when showMarkers got an empty collection.
     */
    io.reactivex.disposables.Disposable pendingMarkerTask;
    @Inject ShareWeatherEventPresenter presenter;
    @Inject com.tbruyelle.rxpermissions.RxPermissions permissions;
    /**
     * Used once in onCreate to get the CommunityEventsViewModel for this activity.
     */
    @Inject public ViewModelFactory viewModelFactory;

    @BindDimen(R.dimen.status_bar_height) int statusBarHeight;

    @BindDimen(R.dimen.community_marker_bitmap_size) int markerBitmapSize;

    @BindDimen(R.dimen.community_marker_photo_bitmap_size) int markerPhotoBitmapSize;

    @BindView(R.id.share_weather_event_type_recycler_view) RecyclerView eventTypeRecyclerView;

    @BindView(R.id.weather_background) ConstraintLayout weatherBackground;

    @BindView(R.id.share_weather_container) ConstraintLayout shareWeatherContainer;

    @BindView(R.id.share_swipe_area) View shareSwipeArea;

    @BindView(R.id.share_weather_send) TextView shareWeatherSend;

    @BindView(R.id.share_weather_comment) EditText shareWeatherComment;

    @BindView(R.id.share_handle_arrow) ImageView shareHandleArrow;

    @BindView(R.id.live_camera_icon) ImageView live_camera_icon;

    @BindView(R.id.share_weather_layout) RelativeLayout shareWeatherLayout;

    @BindView(R.id.community_onboard_view) CardView community_onboard_view;

    @BindView(R.id.weather_event_detail_container) RelativeLayout weatherEventDetailContainer;

    @BindView(R.id.weather_event_detail_image) ImageView weatherEventDetailImage;

    @BindView(R.id.weather_event_detail_type) TextView weatherEventDetailType;

    @BindView(R.id.weather_event_detail_comment) TextView weatherEventDetailComment;

    @BindView(R.id.weather_event_detail_image_container) LinearLayout weatherEventDetailImageContainer;

    @BindView(R.id.weather_event_detail_date) TextView weatherEventDetailDate;

    @BindView(R.id.loader_layout) FrameLayout loaderLayout;
    @BindView(R.id.loader_image_view) ImageView loaderImageView;

    @BindView(R.id.weather_event_detail_location_name) TextView weather_event_detail_location_name;

    @BindView(R.id.live_map_last_updated_tv) TextView lastUpdatedTv;

    @BindDimen(R.dimen.spacing_small) int smallSpacing;

    @BindView(R.id.share_weather_background) FrameLayout share_weather_background;

    /**
     * Shared duration for the panel, arrow, detail card and background animations.
     */
    @BindInt(android.R.integer.config_mediumAnimTime) int  animationDuration;

    /**
     * Markers on screen, keyed by the Marker that map.addMarker returned. onEventMarkerClick finds
     * the tapped event here, and onCameraIdle redraws these events.
     */
    private final Map<Marker, WeatherEvent> displayedEvents = new HashMap<>();
    /**
     * Markers built by a showMarkers run that has not finished yet. They stay hidden until
     * doOnComplete moves them into displayedEvents, and they are removed if the run is disposed.
     */
    private final Map<Marker, WeatherEvent> pendingEvents   = new HashMap<>();

    /**
     * True from a marker tap until the camera move it starts finishes or is cancelled. While it is
     * true, dismissOverlays does nothing.
     */
    private boolean                                   mapAnimating;
    private boolean                                   shareWeatherExpanded;
    private boolean                                   weatherDetailVisible;
    private boolean                                   mapReady;
    private boolean                                   hasInitialSelection;
    private androidx.core.view.GestureDetectorCompat gestureDetector;
    /**
     * Negative panel height, set in positionShareContainer. Dragging stops once translationY falls
     * below 30% of it, for example below -180 for a 600 px panel.
     */
    private float                                     dragLimit;
    /**
     * translationY of the collapsed panel, which pushes all of it except a top strip below the
     * screen.
     */
    private int                                       shareWeatherCollapsedY;
    private GoogleMap                                 map;
    private TileOverlay                               radarOverlay;
    private WeatherEvent                              detailEvent;
    private org.ocpsoft.prettytime.PrettyTime        timeFormatter;
    private Interpolator                              interpolator;
    private com.google.maps.android.ui.IconGenerator  iconGenerator;
    private AnimationDrawable                         loaderAnimation;
    private id.zelory.compressor.Compressor imageCompressor;
    /**
     * Integer zoom that marker sizes were last computed for. It is 1 until onMapReady reads the
     * camera.
     */
    private int currentZoom = 1;
    /**
     * True while a fresh event list is being turned into markers. onCameraIdle skips zoom rebuilds
     * while it is set, and the finished run then catches up on the zoom.
     */
    private boolean pendingRefresh = true;
    private WeatherEventTypeController eventTypeAdapter = new WeatherEventTypeController();
    private UserLocation userLocation;
    /**
     * Null until the user taps a type. Sending then falls back to
     * ShareWeatherEventPresenter.defaultType, even though the list shows its first type as
     * selected.
     */
    private WeatherEventType selectedEventType;
    /**
     * Absolute path of the file handed to the camera app. It is set before the camera starts.
     * While it is non-null, a camera icon tap opens the preview instead of the camera and a send
     * includes the photo.
     */
    private String cameraImagePath;
    private CommunityEventsViewModel eventViewModel;

    @Override public void onMapReady(GoogleMap googleMap) {

        map = googleMap;

        // A marker tap opens the event detail. Long presses are routed to a handler that does
        // nothing.
        googleMap.setOnMarkerClickListener(this::onEventMarkerClick);
        googleMap.setOnMapLongClickListener(this::onMapLongPress);

        // Any user gesture or API-driven move closes the detail card and the share panel.
        googleMap.setOnCameraMoveStartedListener(
                reason -> {
                    // Moves by an animation of the app itself keep the overlays open
                    if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                        dismissOverlays();
                    }
                });

        // mapReady is set before the first location request, so currentLocationClick and onStart
        // treat the map as usable from here on.
        mapReady = true;
        // The map style is loaded from a raw JSON resource.
        googleMap.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_2));

        // Top padding of 20dp while the panel is collapsed. setMapPadding switches it to the panel
        // height when the panel is open.
        googleMap.setPadding(0, getDefaultMapPadding(), 0, 0);
        // Zoom stays between 2 and 18, so onCameraIdle can only see the even levels 2, 4, ..., 18.
        googleMap.setMaxZoomPreference(18f);
        googleMap.setMinZoomPreference(2f);

        presenter.moveToCurrentLocation();
        // Event lists start arriving here. Their markers need the map, which is assigned above.
        observeWeatherEvents();

        // Needs map to be assigned, since addRadarOverlay() calls map.addTileOverlay.
        addRadarOverlay(presenter.currentTimeSlot());

        // Seeds currentZoom from the camera so the first zoom comparison in onCameraIdle() starts from the
        // real level and not from 1.
        currentZoom = (int) googleMap.getCameraPosition().zoom;

        // Registered last, after currentZoom is seeded, so the first idle callback compares
        // against the real zoom.
        googleMap.setOnCameraIdleListener(this);
    }

    @Override protected void setupComponent(ActivityInjector injector) {
        super.setupComponent(injector);
        injector.inject(this);
    }

    /**
     * Redraws displayed markers at a size that fits the current zoom, only at even integer levels
     * and only when no fresh data is loading.
     */
    @Override public void onCameraIdle() {

        // The zoom is truncated, so 13.7 becomes 13.
        int newZoom = (int) map.getCameraPosition().zoom;

        if (currentZoom != newZoom) {
            // Odd levels are ignored and leave currentZoom unchanged. For example, going from 12
            // to 13 does nothing, and going from 13 to 14 rebuilds at 14 with currentZoom set to
            // 14.
            if (!pendingRefresh && newZoom % 2 == 0) {

                currentZoom = newZoom;

                // Only one marker build is held in pendingMarkerTask. The previous one gets dispose()
                // before it is replaced.
                if (pendingMarkerTask != null) {
                    pendingMarkerTask.dispose();
                }

                // The same events are redrawn with isNewData false. The swap in showMarkers then
                // replaces the old markers with the resized ones.
                pendingMarkerTask = showMarkers(displayedEvents.values(), ANIM_UPDATE_DATA, false);
            }
        }
    }


    @Override public void showError() {
        // Returns without a dialog once the activity is destroyed, because a dialog cannot be
        // shown on a finished window.
        if (isDestroyed()) {
            return;
        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder
                .title(R.string.share_weather_error_title)
                .content(R.string.share_weather_error_content)
                .positiveText(R.string.share_weather_ok)
                .show();
    }

    /**
     * Animates the camera to a point. When a preselected type opened the panel, the map padding
     * equals the panel height, so the point is framed in the area the panel leaves visible.
     */
    @Override public void moveCameraToLatLng(LatLng position, float zoom) {

        // hasInitialSelection is read here before the callbacks below reset it. From then on,
        // later moves use the default padding.
        setMapPadding(hasInitialSelection);

        com.google.android.gms.maps.CameraUpdate cameraUpdate =
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, zoom);

        map.animateCamera(
                cameraUpdate,
                new GoogleMap.CancelableCallback() {
                    // Finishing and cancelling reset the same two flags, so dismissOverlays works
                    // again whichever way the animation ends.
                    @Override public void onFinish() {
                        hasInitialSelection = false;
                        mapAnimating = false;
                    }

                    @Override public void onCancel() {
                        hasInitialSelection = false;
                        mapAnimating = false;
                    }
                });
    }

    @Override public void moveCameraToLocation(Location location, float zoom) {
        // A null location is ignored, so callers can pass a location that is not known yet.
        if (location == null) return;

        moveCameraToLatLng(new LatLng(location.getLatitude(), location.getLongitude()), zoom);
    }

    /**
     * Compresses the photo on the io scheduler and uploads the result through the presenter on the
     * main thread. If compression fails, the original file is uploaded instead, so an upload is
     * always attempted.
     */
    @Override public void uploadEventImage(String eventId, String path) {

        imageCompressor.compressToFileAsFlowable(fileFromPath(path))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(image -> {
                    uploadCompressedImage(eventId, image);
                }, throwable -> {
                    uploadOriginalImage(eventId, path, throwable);
                });
    }

    /**
     * Builds the screen in order: the type list, the view model, the share panel, onboarding, the
     * detail card, the async map, the gesture handling and the compressor. Panel and card
     * positions are applied in posted runnables because they need measured heights.
     */
    @SuppressLint("ClickableViewAccessibility") @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        iconGenerator = new com.google.maps.android.ui.IconGenerator(this);

        // setupEventTypeList already asks the presenter for the user location, so it depends on
        // the injected presenter.
        setupEventTypeList();

        eventViewModel = androidx.lifecycle.ViewModelProviders.of(this, viewModelFactory).get(CommunityEventsViewModel.class);

        mapAnimating = hasInitialSelection;

        shareWeatherComment.setOnEditorActionListener(
                (v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        shareWeatherSendClick();
                        return true;
                    }
                    return false;
                });

        setupSystemBars();

        // The pending event type is read and cleared at once, so only this launch preselects it.
        String pendingUrl =
                BuluttanApp.from(this).getPendingEventType();
        BuluttanApp.from(this).setPendingEventType(null);
        // A pending URL preselects its event type in the list that matches day or night at the
        // user's location. If the type is in neither list, nothing is selected, and sending falls
        // back to the presenter's defaultType.
        if (pendingUrl != null) {
            WeatherEventType type = WeatherEventType.fromHfi(pendingUrl);

            shareWeatherExpanded = false;
            hasInitialSelection = true;

            // Day or night is decided at the user's saved location, and it chooses the list whose
            // index matches the one selectEventType later reads.
            if (WeatherAssets.isDaytime(
                    resolveUserLocation().getLatitude(),
                    resolveUserLocation().getLongitude())) {
                // selectEventType takes an index and looks it up again in the same day or night
                // list, so the loop passes the position of the matching type.
                for (int i = 0; i < WeatherEventType.DAY_TIME_VALUES.size(); i++) {
                    if (type == WeatherEventType.DAY_TIME_VALUES.get(i)) {
                        selectEventType(i);
                    }
                }
            } else {
                for (int i = 0; i < WeatherEventType.NIGHT_TIME_VALUES.size(); i++) {
                    if (type == WeatherEventType.NIGHT_TIME_VALUES.get(i)) {
                        selectEventType(i);
                    }
                }
            }
            // The collapsed offset depends on the container height, which is only known after
            // layout, so it is computed in a posted runnable.
            shareWeatherContainer.post(this::positionShareContainer);
            ensureShareOpen();
        } else {
            shareWeatherExpanded = false;
            hasInitialSelection = false;
            shareWeatherContainer.post(this::positionShareContainer);
        }

        // On the first run, the panel shakes and the onboarding card is shown. The preference is
        // then set to false, so this happens only once.
        if (presenter.firstRunPref.getValue()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shareWeatherLayout.startAnimation(animation);
            community_onboard_view.setVisibility(View.VISIBLE);
            presenter.firstRunPref.setValue(false);
        }

        interpolator = new AccelerateDecelerateInterpolator();

        // The detail card is moved down by its own height after layout, which keeps it off screen
        // until a marker tap slides it up.
        weatherEventDetailContainer.post(this::positionDetailContainer);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.community_maps_fragment)).getMapAsync(this);

        timeFormatter = new org.ocpsoft.prettytime.PrettyTime(Locale.getDefault());

        // A true result from this detector makes the swipe-area listener treat the touch as a tap.
        gestureDetector = new androidx.core.view.GestureDetectorCompat(this, new SingleTapGestureListener());

        shareSwipeArea.setOnTouchListener(createShareTouchListener());

        setupImageCompressor();
    }

    @Override protected void onDestroy() {
        // Pending panel animations are cancelled so their callbacks do not run on a finished
        // activity.
        if (shareWeatherContainer != null && shareWeatherContainer.animate() != null) {
            shareWeatherContainer.animate().cancel();
        }

        // Any marker build still held is given dispose() before the activity goes away.
        if (pendingMarkerTask != null) {
            pendingMarkerTask.dispose();
        }
        // The static reference is cleared only when it points at this instance, so a newer
        // CommunityActivity keeps its own.
        if (ShareImageActivity.communityActivity == this) {
            ShareImageActivity.communityActivity = null;
        }
        super.onDestroy();
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_community;
    }

    @Override protected void onStart() {
        super.onStart();

        if (presenter != null) {
            // On the first start, mapReady is still false, because the map arrives after onCreate.
            presenter.scheduleRefresh(mapReady);
        }
    }

    @Override protected void onStop() {
        super.onStop();

        if (presenter != null) {
            // The refresh scheduled in onStart is cancelled while the screen is not visible.
            presenter.cancelRefresh();
        }
    }

    @OnClick(R.id.close_icon) void onboardCloseIconClick() {
        community_onboard_view.setVisibility(View.GONE);
    }

    @Override public UserLocation getUserLocation() {
        return userLocation;
    }

    /**
     * Flips the panel between open and closed. It sets the map padding and hides the onboarding
     * card. On close it drops focus, fades the background and hides the keyboard; on open it
     * slides the detail card away and fades the background in. It then animates translationY to 0
     * or shareWeatherCollapsedY and turns the handle arrow by 180 degrees.
     */
    public void toggleShareWeather() {

        shareWeatherExpanded = !shareWeatherExpanded;

        setMapPadding(shareWeatherExpanded);

        if (community_onboard_view.getVisibility() == View.VISIBLE) {
            community_onboard_view.setVisibility(View.GONE);
        }

        if (!shareWeatherExpanded) {
            AnalyticsLogger.logLiveViewCollapsedSharePanel(this);
            shareWeatherComment.clearFocus();
            hideShareBackground();
            KeyboardUtils.hideKeyboard(this);
        } else {
            AnalyticsLogger.logLiveViewExpandedSharePanel(this);
            // shareWeatherExpanded is already true here, and setWeatherDetailVisible toggles the
            // panel only when asked to show the card, so the panel is not toggled a second time.
            setWeatherDetailVisible(false);
            showShareBackground();
        }

        shareWeatherContainer.animate()
                .translationY(shareWeatherExpanded ? 0 : shareWeatherCollapsedY)
                .setDuration(animationDuration)
                .setInterpolator(interpolator)
                .start();
        shareHandleArrow.animate()
                .rotation(shareWeatherExpanded ? 180 : 0)
                .setDuration(animationDuration)
                .start();
    }

    /**
     * Writes the radar frame time as HH:mm in the device time zone. The time is in seconds.
     */
    public void updateLastUpdatedText(int time) {
        Calendar calendar = Calendar.getInstance();
        // Multiplying by 1000L keeps the product in long range. For example, 3600 seconds becomes
        // 3,600,000 ms, which reads as one hour past the epoch.
        calendar.setTimeInMillis(time * 1000L);

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Hour 9 and minute 5 give "09:05".
        String timeString = String.format("%02d:%02d", hourOfDay, minute);
        String lastUpdatedString = getString(R.string.community_last_updated, timeString);

        lastUpdatedTv.setText(lastUpdatedString);
    }

    /**
     * Deletes the captured photo, restores the plain camera icon and clears cameraImagePath, so
     * the next icon tap starts the camera again. It does nothing when no photo was taken.
     */
    public void deleteCameraImage() {
        if (cameraImagePath != null) {
            File imageFile = fileFromPath(cameraImagePath);
            if (imageFile.exists() && imageFile.delete()) {
                timber.log.Timber.d("Image file deleted");
            } else {
                timber.log.Timber.d("Image file not found or cannot be deleted");
            }

            live_camera_icon.setImageResource(R.drawable
                    .ic_live_camera);

            cameraImagePath = null;
        }
    }

    /**
     * Resets the form after a successful send. The analytics flags are read first because the
     * comment is cleared and the photo is deleted right after. Closing the dialog moves the camera
     * to the presenter's last location at zoom 12.
     */
    @Override public void showSuccess() {

        if (shareWeatherComment == null) {
            return;
        }

        String commentText = shareWeatherComment.getText().toString();
        boolean hasComment = commentText.length() != 0;
        boolean hasImage = cameraImagePath != null;

        shareWeatherComment.setText("");
        shareWeatherComment.clearFocus();
        // The keyboard is kept hidden when the window regains focus after the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        deleteCameraImage();

        AnalyticsLogger.logLiveViewSharedWeather(this, hasComment, hasImage);

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder
                .title(R.string.share_weather_success_title)
                .content(R.string.share_weather_success_content)
                .positiveText(R.string.share_weather_ok)
                .dismissListener(dialog -> moveCameraToLocation(getPresenter().getLastLocation(), 12f))
                .show();
    }

    @Override protected ShareWeatherEventPresenter createPresenter() {
        return presenter;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture with this request code shows the photo. Glide loads the file
        // at cameraImagePath into the camera icon, and the delayed transition animates the layout
        // change.
        if (requestCode == IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            TransitionManager.beginDelayedTransition(shareWeatherContainer);
            com.bumptech.glide.Glide
                    .with(this)
                    .load(cameraImagePath)
                    .into(live_camera_icon);
        }
    }

    @Override public boolean hasLocationPermission() {
        return LocationPermissions.isFineLocationGranted(this);
    }

    @Override public boolean isSharing() {
        // The view model decides whether the user shared an event recently.
        return eventViewModel.hasRecentUserEvent();
    }

    @Override public Location getCurrentLocation() {
        return LocationHelper.getLastKnownLocation(this);
    }

    @OnClick(R.id.close_btn) public void closeClicked() {
        closeScreen();
    }

    /**
     * Shown when a new report comes too soon after the previous one.
     */
    @Override public void cancelSharing() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder
                .title(R.string.share_weather_too_soon_to_share_dialog_title)
                .content(R.string.share_weather_too_soon_to_share_dialog_content)
                .positiveText(R.string.share_weather_too_soon_to_share_dialog_positive_button)
                .show();
    }

    /**
     * closeScreen runs after the default back handling. It logs the close and plays the slide-down
     * exit animation.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        closeScreen();
    }

    @Override public boolean isLocationEnabled() {
        return LocationHelper.isGpsEnabled(this);
    }

    @Override public void confirmLocation(Location location) {
        // Zoom 18 is the highest the map allows.
        moveCameraToLocation(location, 18f);
    }

    @Override public void showReportFailed() {
        if (isDestroyed()) {
            return;
        }

        Toast.makeText(this, R.string.report_weather_event_error, Toast.LENGTH_SHORT).show();
    }

    @Override public void showReported() {
        if (isDestroyed()) {
            return;
        }

        Toast.makeText(this, R.string.report_weather_event_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Disables sending while loading and shows a frame animation from the loader drawable. The
     * cast relies on that drawable being an AnimationDrawable. The loader is hidden only when an
     * earlier call started an animation.
     */
    @Override public void setLoading(boolean loading) {

        if (shareWeatherSend == null) {
            return;
        }

        shareWeatherSend.setEnabled(!loading);

        if (loading) {
            loaderLayout.setVisibility(View.VISIBLE);
            loaderImageView.setImageResource(R.drawable
                    .loader_animation);
            loaderAnimation = (AnimationDrawable) loaderImageView.getDrawable();
            loaderAnimation.start();
        } else {
            if (loaderAnimation != null) {
                loaderAnimation.stop();
                loaderAnimation = null;
                loaderImageView.setBackground(null);
                loaderLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loader is stopped first so the send button is enabled again. The positive button opens
     * this app's system settings page, where the permission can be granted.
     */
    @Override public void requestLocationPermission() {
        setLoading(false);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.location_permission_is_not_granted_dialog_title)
                .content(R.string.location_permission_is_not_granted_dialog_content)
                .positiveText(R.string
                        .location_permission_is_not_granted_dialog_positive_text)
                .negativeText(R.string
                        .location_permission_is_not_granted_dialog_negative_text)
                .onPositive((dialog, which) -> {
                    openAppSettings();
                })
                .show();
    }


    /**
     * The positive button opens the top-level system settings screen.
     */
    @Override public void requestLocationServices() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder
                .title(R.string.share_weather_gps_disabled_dialog_title)
                .content(R.string.share_weather_gps_disabled_dialog_content)
                .positiveText(R.string.share_weather_gps_disabled_dialog_positive_button)
                .negativeText(R.string.share_weather_gps_disabled_dialog_negative_button)
                .onPositive((dialog, which) -> {
                    openLocationSettings();
                })
                .show();
    }


    /**
     * Swaps the radar layer for the one at time. Before onMapReady, map and radarOverlay are null
     * and nothing happens.
     */
    @Override public void showRadarFrame(int time) {

        if (radarOverlay == null || map == null) {
            return;
        }

        // The previous radar layer gets clearTileCache() and remove() before a new one for time is added.
        radarOverlay.clearTileCache();
        radarOverlay.remove();

        // addRadarOverlay also refreshes the last-updated label with the same time.
        addRadarOverlay(time);
    }

    /**
     * Limits events to those from the last four hours. Each emitted list is drawn as new data with
     * no delay, and its Disposable is kept in pendingMarkerTask.
     */
    private void observeWeatherEvents() {
        eventViewModel.setEventWindowStart(getEventWindowStart());
        eventViewModel.getEvents()
                .observe(this, weatherEvents -> pendingMarkerTask = showMarkers(weatherEvents, 0, true));
    }

    /**
     * Maps a list position to an event type in the current day or night list. It marks that type
     * in the adapter and scrolls the list to it. The position must be valid for that list.
     */
    private void selectEventType(int position) {
        if (WeatherAssets.isDaytime(
                resolveUserLocation().getLatitude(), resolveUserLocation().getLongitude())) {

            selectedEventType = WeatherEventType.DAY_TIME_VALUES.get(position);

            eventTypeAdapter.updateEventTypes(
                    WeatherEventType.DAY_TIME_VALUES.get(position),
                    WeatherEventType.DAY_TIME_VALUES);
        } else {

            selectedEventType = WeatherEventType.NIGHT_TIME_VALUES.get(position);

            eventTypeAdapter.updateEventTypes(
                    WeatherEventType.NIGHT_TIME_VALUES.get(position),
                    WeatherEventType.NIGHT_TIME_VALUES);
        }
        eventTypeRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Fallback when compression fails: the uncompressed capture is uploaded.
     */
    private void uploadOriginalImage(
            String eventId, String imagePath, Throwable throwable) {
        timber.log.Timber.e(throwable, "Image compression failed, uploading original image");
        presenter.uploadImage(eventId, fileFromPath(imagePath));
    }

    private void uploadCompressedImage(String eventId, File image) {
        timber.log.Timber.d("Image compression successful");
        presenter.uploadImage(eventId, image);
    }

    private File fileFromPath(String cameraImagePath) {
        return new File(cameraImagePath);
    }

    /**
     * Closes the keyboard, the detail card, the share panel and the dim background. It does
     * nothing while mapAnimating is true, so the camera move after a marker tap does not close the
     * card it just opened.
     */
    private void dismissOverlays() {

        if (mapAnimating) {
            return;
        }

        KeyboardUtils.hideKeyboard(this);

        if (weatherDetailVisible) {
            setWeatherDetailVisible(false);
        }

        if (shareWeatherExpanded) {
            // The panel is closed through the toggle, so the padding, focus and arrow rotation
            // reset together.
            shareWeatherToggleClick();
        }

        if (share_weather_background.getVisibility() == View.VISIBLE) {
            hideShareBackground();
        }
    }

    /**
     * Removes each marker from the map. It does nothing before the map exists.
     */
    private void clearMarkers(Map<Marker, WeatherEvent> markers, boolean clearCollection) {
        if (map == null) return;

        for (Map.Entry<Marker, WeatherEvent> entry : markers.entrySet()) {
            entry.getKey().remove();
        }

        // With false, the markers get remove() but the map keeps its entries, and the caller clears it.
        if (clearCollection) {
            markers.clear();
        }
    }

    private void onMapLongPress(LatLng latLng) {
        // Long presses on the map are ignored
    }

    /**
     * Lets content draw behind the status bar. From Lollipop on, the system draws a transparent
     * status bar background.
     */
    private void setupSystemBars() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.container) public void onEventClick() {
    }

    /**
     * Slides the detail card up (translationY 0) or down by its height, for example to 300 for a
     * 300 px card. Showing the card closes an open share panel. The card is made visible before it
     * slides in, and set to GONE only after it has slid out.
     */
    private void setWeatherDetailVisible(final boolean visible) {

        weatherDetailVisible = visible;

        if (shareWeatherExpanded && visible) {
            shareWeatherToggleClick();
        }

        if (visible) {
            weatherEventDetailContainer.setVisibility(View.VISIBLE);
        }

        int targetTranslation = visible ? 0 : weatherEventDetailContainer.getHeight();
        weatherEventDetailContainer.animate()
                .translationY(targetTranslation)
                .setDuration(animationDuration)
                .setInterpolator(interpolator)
                .withEndAction(
                        () -> {
                            if (weatherEventDetailContainer != null
                                    && !visible) {
                                weatherEventDetailContainer.setVisibility(View.GONE);
                            }
                        });
    }

    /**
     * Opens the detail for a tapped marker and centres on it. It returns true to suppress the
     * map's default marker handling. When the card is already open, it returns false, so the map
     * runs its default behaviour, which centres the marker and shows its comment title.
     */
    private boolean onEventMarkerClick(Marker marker) {
        // Set before the camera move so dismissOverlays ignores the move that follows.
        // moveCameraToLatLng's callbacks clear it.
        mapAnimating = true;

        if (weatherDetailVisible) {
            mapAnimating = false;
            return false;
        }

        community_onboard_view.setVisibility(View.GONE);
        WeatherEvent event = displayedEvents.get(marker);

        if (event != null) {
            showEventDetail(event);
            Location location = new Location("");
            location.setLatitude(event.getLatitude());
            location.setLongitude(event.getLongitude());
            // The zoom never drops below 12. At zoom 8 the camera goes to 12, and at 15 it stays
            // at 15.
            moveCameraToLocation(location, Math.max(12f,
                    map.getCameraPosition().zoom));
            showShareBackground();
            AnalyticsLogger.logLiveViewTappedPostDetails(
                    this, !TextUtils.isEmpty(event.getImageURL()));
        }

        return true;
    }

    /**
     * Opens the panel only if it is closed, since the toggle would otherwise close it.
     */
    private void ensureShareOpen() {
        if (!shareWeatherExpanded) {
            shareWeatherToggleClick();
        }
    }

    private void setupImageCompressor() {
        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
        // The compressor is set up with setQuality(100) (the most the library takes) and JPEG output.
        compressor.setQuality(100);
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
        imageCompressor = compressor;
    }

    /**
     * Adds a tile layer from RadarTileProvider for time at 50% transparency. The handle is kept in
     * radarOverlay so showRadarFrame can remove it later.
     */
    private void addRadarOverlay(int time) {
        RadarTileProvider tileProvider = new RadarTileProvider(time);

        com.google.android.gms.maps.model.TileOverlayOptions options = new com.google.android.gms.maps.model.TileOverlayOptions();

        options.transparency(0.5f);
        options.tileProvider(tileProvider);

        radarOverlay = map.addTileOverlay(options);

        updateLastUpdatedText(time);
    }

    /**
     * Lets the panel follow a vertical drag and decides on release whether to toggle it. The
     * anonymous class keeps the drag state between events.
     */
    private View.OnTouchListener createShareTouchListener() {
        return new View.OnTouchListener() {

            float touchOffset;
            int   startY;
            int   currentY;

            @Override public boolean onTouch(View v, MotionEvent event) {
                // A true result from gestureDetector.onTouchEvent toggles the panel and consumes the event
                // before any drag handling.
                if (gestureDetector.onTouchEvent(event)) {
                    shareWeatherToggleClick();
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // touchOffset keeps the grip point under the finger. With the container at
                        // y 900 and the finger at 950, the offset is -50, so the container follows
                        // 50 px above the finger.
                        touchOffset = shareWeatherContainer.getY() - event.getRawY();
                        startY = (int) shareWeatherContainer.getY();
                        // Returning true on ACTION_DOWN is what lets this view receive the later
                        // MOVE and UP events of the gesture.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Following stops once the panel is pulled more than 30% of its height
                        // above its open position. For a 600 px panel, translationY -200 is past
                        // -180, so MOVE returns false.
                        if (shareWeatherContainer.getTranslationY() >= 0.3 * dragLimit) {
                            shareWeatherContainer.setY(event.getRawY() + touchOffset);
                            return true;
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                        currentY = (int) shareWeatherContainer.getY();
                        // Any upward move of a closed panel opens it, and any downward move of an
                        // open panel closes it, even by one pixel. Otherwise the panel animates
                        // back to where the drag began.
                        if (!shareWeatherExpanded) {
                            if (currentY < startY) {
                                toggleShareWeather();
                            } else {
                                shareWeatherContainer
                                        .animate()
                                        .y(startY)
                                        .setDuration(animationDuration)
                                        .start();
                            }
                        } else {
                            if (currentY > startY) {
                                toggleShareWeather();
                            } else {
                                shareWeatherContainer
                                        .animate()
                                        .y(startY)
                                        .setDuration(animationDuration)
                                        .start();
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }
        };
    }

    /**
     * Looks up the saved location of the current user by its id through the presenter's searcher.
     * Each day or night check calls it twice.
     */
    private UserLocation resolveUserLocation() {
        return presenter.locationSearcher.findLocationById(presenter.userRepository.getCurrentUser().getAvailableLocationId());
    }

    /**
     * Sets up the horizontal type list. A tap selects a type, and a horizontal drag keeps the
     * parent from stealing the touch. The first type of the day or night list is shown as
     * selected.
     */
    private void setupEventTypeList() {
        eventTypeRecyclerView.setAdapter(eventTypeAdapter);
        eventTypeRecyclerView.setHasFixedSize(true);
        eventTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        eventTypeRecyclerView.addOnItemTouchListener(new ItemTouchCallback(this, (view, position) -> {
            selectEventType(position);
        }) {
            @Override public void onRequestDisallowInterceptTouchEvent(boolean intercept) {

            }
        });

        eventTypeRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    // While dragging, the parent is told not to intercept, so horizontal scrolling
                    // is not taken over by the surrounding swipe area. The false result lets the
                    // list handle the event itself.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        androidx.recyclerview.widget.DividerItemDecoration divider =
                new androidx.recyclerview.widget.DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        divider.setDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.divider_8dp_horizontal));
        eventTypeRecyclerView.addItemDecoration(divider);

        if (WeatherAssets.isDaytime(
                resolveUserLocation().getLatitude(), resolveUserLocation().getLongitude())) {
            eventTypeAdapter.updateEventTypes(
                    WeatherEventType.DAY_TIME_VALUES.get(0), WeatherEventType.DAY_TIME_VALUES);
        } else {
            eventTypeAdapter.updateEventTypes(
                    WeatherEventType.NIGHT_TIME_VALUES.get(0), WeatherEventType.NIGHT_TIME_VALUES);
        }
    }

    /**
     * Renders an event icon into a bitmap with the shared IconGenerator. A photo URL that is not
     * null selects the selected background. The icon sits inside 40dp of padding.
     */
    private Bitmap createMarkerIcon(int markerRes, String photoUrl) {

        int backgroundRes = photoUrl == null ? R.drawable.share_weather_event_icon_background_not_selected :
                R.drawable.share_weather_event_icon_background_selected;

        Drawable background =
                androidx.core.content.ContextCompat.getDrawable(this, backgroundRes);

        iconGenerator.setBackground(background);

        ImageView shareEventIcon = new ImageView(this);

        ViewGroup.LayoutParams imageLayout = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        shareEventIcon.setLayoutParams(imageLayout);

        int padding = DimenUtils.dpToPx(this, 40);
        shareEventIcon.setPadding(padding, padding, padding, padding);

        shareEventIcon.setImageResource(markerRes);

        iconGenerator.setContentView(shareEventIcon);

        return iconGenerator.makeIcon();
    }

    /**
     * Fades the dim background out and sets it to GONE at the end. The null check covers the end
     * action running after the view is gone.
     */
    private void hideShareBackground() {
        share_weather_background.animate()
                .alpha(0f)
                .withEndAction(
                        () -> {
                            if (share_weather_background != null) {
                                share_weather_background.setVisibility(View.GONE);
                            }
                        })
                .setDuration(animationDuration)
                .start();
    }

    /**
     * The view is made visible before the fade, starting from whatever alpha the last hide left.
     */
    private void showShareBackground() {
        share_weather_background.setVisibility(View.VISIBLE);
        share_weather_background.animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .start();
    }

    /**
     * Computes how far down the panel is pushed when closed, so a strip of action bar height plus
     * status bar height plus 24dp stays visible. For example, 800 − 147 − 63 − 63 = 527 leaves 273
     * px showing. With statusBarHeight 0, smallSpacing is added instead of subtracted.
     */
    private void positionShareContainer() {
        if (shareWeatherContainer != null) {
            shareWeatherCollapsedY = shareWeatherContainer.getHeight()
                    - getActionBarHeight()
                    - (statusBarHeight == 0 ? -smallSpacing : statusBarHeight)
                    - DimenUtils.dpToPx(this, 24);

            shareWeatherContainer.setTranslationY(shareWeatherCollapsedY);

            dragLimit = -shareWeatherContainer.getHeight();
            // The panel is shown only after it has been moved, so it first appears already
            // collapsed.
            shareWeatherContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves the theme's actionBarSize to pixels. It is 0 if the theme does not define it and is
     * doubled below Lollipop.
     */
    private int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;

        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, getResources().getDisplayMetrics());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                actionBarHeight *= 2;
            }
        }

        return actionBarHeight;
    }

    /**
     * Top map padding is the panel's full height while open and 20dp otherwise. It does nothing
     * before onMapReady.
     */
    private void setMapPadding(boolean shareExpanded) {
        if (map != null) {
            map.setPadding(0, shareExpanded ?
                    shareWeatherContainer.getHeight() : getDefaultMapPadding(), 0, 0);
        }
    }

    /**
     * Builds a scaled marker bitmap for an event. Runs on the computation scheduler inside
     * showMarkers.
     */
    private Pair<Bitmap, WeatherEvent> createMarkerBitmap(WeatherEvent weatherEvent) {

        String nameOfType = weatherEvent.getEventType().getName();
        int markerRes = weatherEvent.getEventType().getIconRes();

        // At night, clear-sky and partly-cloudy events, matched by name, use their night icons.
        if (!WeatherAssets.isDaytime(
                resolveUserLocation().getLatitude(), resolveUserLocation().getLongitude())) {
            if (nameOfType.equals(WeatherEventType.CLEAR_SKY.getName())) {
                markerRes = WeatherEventType.CLEAR_SKY_NIGHT.getIconRes();
            }

            if (nameOfType.equals(WeatherEventType.PARTLY_CLOUDY.getName())) {
                markerRes = WeatherEventType.PARTLY_CLOUDY_NIGHT.getIconRes();
            }
        }

        // Size grows with currentZoom. With markerBitmapSize 100, zoom 12 gives 84 px, zoom 2
        // gives 14 px and zoom 1 gives 7 px.
        int size = (int) ((currentZoom * 0.07f) * markerBitmapSize);
        // A result of 0 or less, which Bitmap.createScaledBitmap rejects, falls back to the zoom-1
        // size.
        if (size <= 0) {
            size = (int) (0.07f * markerBitmapSize);
        }
        // Passing false to the filter argument scales without bilinear filtering.
        Bitmap scaled = Bitmap.createScaledBitmap(
                createMarkerIcon(markerRes, weatherEvent.getImageURL()), size, size, false);
        return Pair.create(scaled, weatherEvent);
    }

    /**
     * Fills and shows the detail card for an event and keeps it in detailEvent for the report
     * flag. Missing comments use a default string. createdAt is read as epoch milliseconds and
     * shown as relative time.
     */
    private void showEventDetail(WeatherEvent event) {

        if (!weatherDetailVisible) {
            setWeatherDetailVisible(true);
        }

        String nameOfType = getString(event.getEventType().getNameRes());

        weatherEventDetailType.setText(nameOfType);

        weatherEventDetailComment.setText(
                TextUtils.isEmpty(event.getComment())
                        ? getString(R.string.share_weather_detail_comment)
                        : event.getComment());

        weather_event_detail_location_name.setText(event.getDistrict());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(event.getCreatedAt());
        weatherEventDetailDate.setText(timeFormatter.format(calendar.getTime()));

        if (TextUtils.isEmpty(event.getImageURL())) {
            // INVISIBLE keeps the image space in the layout, and the click listener is removed so
            // a hidden image cannot open the viewer.
            weatherEventDetailImageContainer.setVisibility(View.INVISIBLE);
            weatherEventDetailImage.setOnClickListener(null);
        } else {
            weatherEventDetailImageContainer.setVisibility(View.VISIBLE);
            weatherEventDetailImage.setOnClickListener(
                    v -> {
                        MediaViewerActivity.startSingleImage(this, event.getImageURL());
                        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
                    });
        }

        // The previous request is cleared so an earlier event's image cannot land in this card.
        com.bumptech.glide.Glide
                .with(this)
                .clear(weatherEventDetailImage);

        com.bumptech.glide.Glide
                .with(this)
                .load(event.getImageURL())
                .placeholder(R.drawable.feedextremeiconplaceholder)
                .centerCrop()
                .dontAnimate()
                .into(weatherEventDetailImage);

        detailEvent = event;
    }

    private void positionDetailContainer() {
        if (weatherEventDetailContainer != null) {
            weatherEventDetailContainer.setTranslationY(weatherEventDetailContainer.getHeight());
        }
    }

    private int getDefaultMapPadding() {
        return DimenUtils.dpToPx(this, 20);
    }

    /**
     * Asks for confirmation, then reports detailEvent, the event whose card was shown last.
     */
    @OnClick(R.id.report_flag_icon) void weatherEventDetailFlagClick() {
        AnalyticsLogger.logLocationSearchFoundLocation(this);
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder.title(R.string.report_weather_event_dialog_title)
                .content(R.string.report_weather_event_dialog_content)
                .positiveText(R.string.report_weather_event_dialog_yes)
                .negativeText(R.string.report_weather_event_dialog_no)
                .onPositive((dialog, which) -> presenter.reportEvent(detailEvent))
                .show();
    }

    void shareWeatherContainerClicked() {
        shareWeatherToggleClick();
    }

    @OnClick(R.id.share_weather_background) public void onBackgroundClick() {
        dismissOverlays();
    }

    /**
     * Without a photo, it asks for camera permission and then starts the camera. With one, it
     * opens the photo preview in ShareImageActivity.
     */
    @OnClick(R.id.live_camera_icon) void shareWeatherCameraClick() {
        if (cameraImagePath == null) {
            permissions.request(Manifest.permission.CAMERA)
                    .subscribe(this::onCameraPermissionResult);
        } else {
            ShareImageActivity.start(this, cameraImagePath);
            overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
        }
    }

    /**
     * presenter.eventType must be set before shareWeatherEvent, which sends the trimmed comment
     * and the photo path. The path can be null.
     */
    @OnClick(R.id.share_weather_send) void shareWeatherSendClick() {
        KeyboardUtils.hideKeyboard(this);

        presenter.eventType = selectedEventType == null
                ? ShareWeatherEventPresenter.defaultType : selectedEventType;
        presenter.shareWeatherEvent(shareWeatherComment.getText().toString().trim(), cameraImagePath);
    }

    @OnClick(R.id.share_weather_container) public void shareWeatherToggleClick() {
        toggleShareWeather();
    }

    /**
     * Ignored until the map is ready, because the presenter's result moves the camera.
     */
    @OnClick(R.id.current_location) void currentLocationClick() {
        if (mapReady) {
            AnalyticsLogger.logLocationFound(this);
            dismissOverlays();
            presenter.prepareLocation();
        }
    }

    /**
     * A denied permission only shows a long toast. Nothing else changes.
     */
    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            launchCamera();
        } else {
            Toast.makeText(this, R.string.share_weather_camera_permission_denied, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Creates a file for the capture and passes it to the camera app as a FileProvider content Uri
     * with write access. If no camera app exists, a toast is shown. If the file cannot be created,
     * nothing starts.
     */
    private void launchCamera() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {

            File photoFile = null;
            try {
                photoFile = ImageFileCreator.createImageFile(this);
            } catch (IOException e) {
                timber.log.Timber.e(e, "Creating image file failed");
                e.printStackTrace();
            }

            if (photoFile != null) {
                // The path is kept before the camera starts because onActivityResult and the send
                // read it.
                cameraImagePath = photoFile.getAbsolutePath();

                Uri photoUri = FileProvider.getUriForFile(
                        this, "com.elratec.buluttan.fileprovider", photoFile);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                grantCameraUriPermission(cameraIntent, photoUri);

                startActivityForResult(cameraIntent, IMAGE_FROM_CAMERA);
            }
        } else {
            Toast.makeText(
                    this, R.string.share_weather_camera_not_found, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Grants read and write access on the Uri to every package whose activity can handle the
     * capture intent, so whichever camera app runs can write the file.
     */
    private void grantCameraUriPermission(Intent intent, Uri uri) {
        List<ResolveInfo> infos =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo info : infos) {
            grantUriPermission(
                    info.activityInfo.packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    private void closeScreen() {
        AnalyticsLogger.logLiveViewClosed(this);

        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    /**
     * Opens the system details page for this package.
     */
    private void openAppSettings() {
        Intent settings = new Intent();
        settings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settings.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(settings);
    }

    /**
     * Start of the event window in epoch milliseconds, four hours before now. At 20,000,000 ms, it
     * returns 20,000,000 − 14,400,000 = 5,600,000.
     */
    private double getEventWindowStart() {
        return Calendar.getInstance().getTimeInMillis() - TimeUnit.HOURS.toMillis(4);
    }

    /**
     * Starts the screen from any context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CommunityActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the top-level system settings screen.
     */
    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Replaces the markers on the map with markers for points and returns the running task. An
     * empty collection returns null and leaves the current markers in place. Events are sorted by
     * their natural order, delayed, filtered for a type and rendered on the computation scheduler,
     * then added hidden on the main thread. The swap happens only when the run completes.
     * Disposing the run removes only its own hidden markers.
     */
    public io.reactivex.disposables.Disposable showMarkers(Collection<WeatherEvent> points, int delay, boolean isNewData) {

        // For fresh data, this makes onCameraIdle skip zoom rebuilds until the run ends.
        pendingRefresh = isNewData;

        if (points.isEmpty()) {
            pendingRefresh = false;
            return null;
        }

        // The collection is copied because displayedEvents.values() is a live view that the swap
        // below changes.
        List<WeatherEvent> events = new ArrayList<>(points);

        Collections.sort(events);

        return io.reactivex.Observable
                .fromIterable(events)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .delay(delay, TimeUnit.MILLISECONDS)
                .filter(event -> event != null && event.getEventType() != null)
                .map(this::createMarkerBitmap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnDispose(() -> clearMarkers(pendingEvents, true))
                .doOnComplete(() -> {
                    // The old markers leave the map here. The map entries are cleared on the next
                    // line, and only then do the pending markers take their place.
                    clearMarkers(displayedEvents, false);

                    displayedEvents.clear();
                    displayedEvents.putAll(pendingEvents);
                    pendingEvents.clear();

                    for (Map.Entry<Marker, WeatherEvent> entry : displayedEvents
                            .entrySet()) {
                        entry.getKey().setVisible(true);
                    }

                    // Zoom changes made while fresh data was loading are skipped by onCameraIdle() because
                    // pendingRefresh was true. Running onCameraIdle() here applies the zoom as it is now.
                    if (pendingRefresh) {
                        pendingRefresh = false;
                        onCameraIdle();
                    }
                })
                .doFinally(() -> pendingRefresh = false)
                .subscribe(pair -> {
                    LatLng position = new LatLng(pair.second.getLatitude(), pair.second.getLongitude());
                    com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
                    options.position(position);
                    options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(pair.first));
                    options.title(pair.second.getComment());
                    // The title is the event comment, which the map shows when its own marker
                    // handling runs.
                    Marker marker = map.addMarker(options);
                    // The bitmap is recycled once the marker has been added, so nothing after this
                    // line may read pair.first again.
                    pair.first.recycle();
                    // New markers start with setVisible(false) and get setVisible(true) only after the swap into
                    // displayedEvents above.
                    marker.setVisible(false);
                    // The Marker returned by the map becomes the key that onEventMarkerClick later
                    // looks up after the swap.
                    pendingEvents.put(marker, pair.second);
                }, Throwable::printStackTrace);
    }
}
