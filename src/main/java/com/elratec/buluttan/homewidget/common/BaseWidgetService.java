/*
 * Background work service that keeps home screen weather widgets supplied with data. Each work
 * intent carries widget ids, and optionally a config. startWidgetUpdates schedules or cancels each
 * widget's periodic update alarm and records a WidgetSettings for each id that has a stored
 * location. updateWidgets then resolves each widget's UserLocation and hands it to the subclass's
 * updateWidget. Widgets bound to "current" start fused location updates, which come back through
 * WidgetLocationCallback into onLocationChanged. The fetch methods keep one Firebase listener of
 * each kind per widget id; the listeners write into the shared WidgetSettings and report back
 * through the three loaded callbacks, which release readyLatch.
 */
package com.elratec.buluttan.homewidget.common;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.crashlytics.android.Crashlytics;
import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.homewidget.configenums.UpdateInterval;
import com.elratec.buluttan.homewidget.largewidget.LargeWidgetProvider;
import com.elratec.buluttan.homewidget.mediumwidget.MediumWidgetProvider;
import com.elratec.buluttan.homewidget.smallwidget.SmallWidgetProvider;
import com.elratec.buluttan.homewidget.textwidget.TextWidgetProvider;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.ExceptionUtils;
import com.elratec.buluttan.utils.LocationHelper;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.NetworkUtils;
import com.elratec.buluttan.utils.UserLocationStore;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The service passes itself as the callback to every Firebase and location listener it creates, so
 * all results come back to the overridable methods below.
 */
public abstract class BaseWidgetService extends JobIntentService
            implements MessageCallback, ObservationCallback, ForecastCallback, LocationListener, ConnectivityListener {

    // Firebase database objects
    DatabaseReference messageRef;
    /**
     * These package-private references are assigned through WidgetDatabaseRefs. The listen and
     * stop methods build child paths under them, so they must be set before any fetch runs.
     */
    DatabaseReference observationRef;
    DatabaseReference forecastRef;
    /**
     * Overwritten by each work intent; when null, startWidgetUpdates falls back to the
     * configuration stored for each widget id.
     */
    public BuluttanWidgetConfig config = null;
    /**
     * Selects the provider and action of the update intent and is passed to the scheduler;
     * buildUpdateIntent treats any value other than LARGE, MEDIUM or SMALL, including null, as the
     * text widget.
     */
    protected BaseWidgetConfigActivity.WidgetSize widgetType;

    /* Location/geo related variables */
    protected FusedLocationProviderClient locationClient;
    /**
     * Created in initialize and handed to requestLocationUpdates; removeLocationUpdates in
     * clearAllListeners needs this same instance.
     */
    protected WidgetLocationCallback locationCallback;

    // Logging identifier
    protected String logTag = "";

    // Standard variables
    protected Map<Integer, WidgetSettings> widgetStates = null;
    /**
     * Keyed by widget id, like widgetStates. A listener stays in its map across fetches, so the
     * same object can be detached and re-attached.
     */
    protected Map<Integer, MessageListener> messageListeners = null;
    protected Map<Integer, ObservationListener> observationListeners = null;
    protected Map<Integer, ForecastListener> forecastListeners = null;
    protected LocationSearcher locationConverter = null;

    /**
     * Each of the message, forecast and observation callbacks counts this down once, on its second
     * call, so it opens after two of the three kinds have reported twice. It is never reset, so
     * once it is open every later wait returns at once.
     */
    CountDownLatch readyLatch = new CountDownLatch(2);
    /**
     * How many times each loaded callback has run in this service instance; only the step from 1
     * to 2 touches readyLatch.
     */
    int observationCallbackCount = 0;
    int forecastCallbackCount = 0;
    int messageCallbackCount = 0;

    /**
     * Attaches to the daily content_tr node under the location id, then blocks the calling thread
     * for up to 3 seconds on readyLatch. The result of await is ignored, so the method returns
     * after the timeout whether or not data arrived. A null location or location id attaches
     * nothing and does not wait.
     */
    private void listenForMessage(MessageListener messageListener, UserLocation userLocation) {
        if (userLocation != null && userLocation.getLocationId() != null) {
            messageRef.child(userLocation.getLocationId())
                    .child("daily")
                    .child("content_tr")
                    .addValueEventListener(messageListener);
            try {
                readyLatch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the message and forecast variants, this does not wait on readyLatch after attaching.
     */
    private void listenForObservation(ObservationListener observationListener, UserLocation userLocation) {
        if (userLocation != null && userLocation.getLocationId() != null) {
            observationRef.child(userLocation.getLocationId())
                    .addValueEventListener(observationListener);
        }
    }

    /**
     * Each stop method must use the same child path as its listen method, or removeEventListener
     * has nothing to remove; a null listener or location makes the call a no-op.
     */
    private void stopListeningForForecast(ForecastListener forecastListener, UserLocation userLocation) {
        if (userLocation != null && userLocation.getMeasurementLocationId() != null && forecastListener != null) {
            forecastRef.child(userLocation.getMeasurementLocationId())
                    .removeEventListener(forecastListener);
        }
    }

    private void stopListeningForMessage(MessageListener messageListener, UserLocation userLocation) {
        if (userLocation != null && userLocation.getLocationId() != null && messageListener != null) {
            messageRef.child(userLocation.getLocationId())
                    .child("daily")
                    .child("content_tr")
                    .removeEventListener(messageListener);
        }
    }

    private void stopListeningForObservation(ObservationListener observationListener, UserLocation userLocation) {
        if (userLocation != null && userLocation.getLocationId() != null && observationListener != null) {
            observationRef.child(userLocation.getLocationId())
                    .removeEventListener(observationListener);
        }

    }

    /**
     * Only the component and action matter for the alarm lookup in startWidgetUpdates, because
     * PendingIntent matching ignores extras; the widget id is supplied there as the request code.
     */
    private Intent buildUpdateIntent(BaseWidgetConfigActivity.WidgetSize type) {
        Intent intent;
        if (type == BaseWidgetConfigActivity.WidgetSize.LARGE) {
            intent = new Intent(getApplicationContext(), LargeWidgetProvider.class);
            intent.setAction("com.elratec.buluttan.WIDGET_UPDATE_LARGE");
        } else if (type == BaseWidgetConfigActivity.WidgetSize.MEDIUM) {
            intent = new Intent(getApplicationContext(), MediumWidgetProvider.class);
            intent.setAction("com.elratec.buluttan.WIDGET_UPDATE_MEDIUM");
        } else if (type == BaseWidgetConfigActivity.WidgetSize.SMALL) {
            intent = new Intent(getApplicationContext(), SmallWidgetProvider.class);
            intent.setAction("com.elratec.buluttan.WIDGET_UPDATE_SMALL");
        } else {
            intent = new Intent(getApplicationContext(), TextWidgetProvider.class);
            intent.setAction("com.elratec.buluttan.WIDGET_UPDATE_TEXT");
        }
        return intent;
    }

    /**
     * Keyed by the measurement location id, not by the location id used for messages and
     * observations; it waits on readyLatch just as listenForMessage does.
     */
    private void listenForForecast(ForecastListener forecastListener, UserLocation userLocation) {
        if (userLocation != null && userLocation.getMeasurementLocationId() != null) {
            forecastRef.child(userLocation.getMeasurementLocationId())
                    .addValueEventListener(forecastListener);
            try {
                readyLatch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageLoaded(WidgetSettings newState) {
        // For example, the first call sees 0 and only increments, and the second sees 1 and
        // releases one latch count. Later calls see 2 or more and do nothing; newState itself is
        // not used here.
        if (messageCallbackCount == 1)
            readyLatch.countDown();
        messageCallbackCount++;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Copies the keys into a list so updateWidgetsForLocation gets a fixed snapshot of every
        // known widget; that method keeps only the "current" ones itself.
        List<Integer> widgetIds = new ArrayList<>(widgetStates.keySet());
        updateWidgetsForLocation(widgetIds, location);
    }

    @Override
    public void onConnectivityChanged(Context context) {
        // The null check covers a connectivity event that arrives before initialize; after that,
        // every stored widget is refreshed.
        if (widgetStates != null) {
            updateWidgets(widgetStates.keySet());
        }
    }

    @Override
    public void onForecastLoaded(WidgetSettings newState) {
        if (forecastCallbackCount == 1)
            readyLatch.countDown();
        forecastCallbackCount++;
    }

    @Override
    public void onObservationLoaded(WidgetSettings newState) {
        if (observationCallbackCount == 1)
            readyLatch.countDown();
        observationCallbackCount++;
    }

    /**
     * Parses the intent to understand which widgets to update, then sets up their update
     * trigger according to the user configuration and starts updating them.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        Log.d(logTag, "onHandleWork() for " + this.toString() + " is called.");

        if (intent == null) {
            Log.d(logTag, "onHandleWork() called but with no intentions, won't continue");
            return;
        }

        // What did the widget ask for?
        int[] widgetIDs = intent.getIntArrayExtra("widgetIDs");
        // This one config applies to every id in the intent.
        config = intent.getParcelableExtra("config_data");

        if (widgetIDs == null || widgetIDs.length < 1) {
            Log.d(logTag, "onHandleWork() called with no meaningful intent (no widget IDs). Stopping.");
            return;
        }

        Log.d(logTag, "onHandleWork() called because there are widgets to update.");
        startWidgetUpdates(widgetIDs);
    }

    protected boolean hasLocationPermission(Context context) {
        int permissionFine = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCoarse = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both fine and coarse location must be granted; holding only coarse counts as denied.
        return permissionFine == PackageManager.PERMISSION_GRANTED && permissionCoarse == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Listeners are initialized via {@link #initialize()}
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "onCreate() for " + this.toString());
        initialize();
    }

    /**
     * We clean up the Firebase listeners and location updates before the service goes away
     */
    @Override
    public void onDestroy() {
        Log.d(logTag, "onDestroy() for " + this.toString());

        // Remove all Firebase listeners
        clearAllListeners();
        super.onDestroy();
    }

    /**
     * Each listener is detached at the path of its widget's current UserLocation, which is why the
     * listener maps are emptied before widgetStates. An id with no state is dropped from its map
     * without a remove call.
     */
    protected void clearAllListeners() {
        // Remove all Firebase listeners
        for (int key : messageListeners.keySet()) {
            MessageListener messageListener = messageListeners.get(key);
            WidgetSettings state = widgetStates.get(key);
            if (state != null)
                stopListeningForMessage(messageListener, state.getUserLocation());
        }
        messageListeners.clear();

        for (int key : observationListeners.keySet()) {
            ObservationListener observationListener = observationListeners.get(key);
            WidgetSettings state = widgetStates.get(key);
            if (state != null)
                stopListeningForObservation(observationListener, state.getUserLocation());
        }
        observationListeners.clear();

        for (int key : forecastListeners.keySet()) {
            ForecastListener forecastListener = forecastListeners.get(key);
            WidgetSettings state = widgetStates.get(key);
            if (state != null)
                stopListeningForForecast(forecastListener, state.getUserLocation());
        }
        forecastListeners.clear();

        // Cleared only after the three loops above, because they read it to find each listener's
        // path.
        widgetStates.clear();
        // Stops connectivity events from reaching onConnectivityChanged.
        WidgetInternetListener.unregister(this);
        locationConverter = null;

        // Location updates are removed only when both the client and the callback exist.
        // Afterwards locationCallback stays null until initialize runs again.
        if (locationCallback != null && locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        locationClient = null;
    }

    /**
     * For example, take ids {5, 7}, with "current" stored under "5" and nothing under "7". Both
     * ids get their alarm checked; 7 is then skipped because the default "" has length 0, and only
     * 5 gets a WidgetSettings.
     */
    protected void startWidgetUpdates(int[] widgetIDs) {

        for (int id : widgetIDs) {
            Log.d(logTag, "onStartCommand() is issued for widget ID " + id);

            // Location ids are stored for each widget under its id as a string key.
            SharedPreferences widgetPrefs = getSharedPreferences("widgetLocations", MODE_PRIVATE);
            String locationId = widgetPrefs.getString(String.valueOf(id), "");

            // Set up alarm only if there is none
            boolean isAlarmUp = (PendingIntent.getBroadcast(
                    getApplicationContext(),
                    id,
                    buildUpdateIntent(widgetType),
                    PendingIntent.FLAG_NO_CREATE) != null);

            // If no config came with the intent, load the stored one
            BuluttanWidgetConfig widgetConfig = config;
            if (widgetConfig == null) {
                // Stored with Hawk under widget_configuration plus the id. Null here means there
                // is neither a passed nor a stored config, and scheduling is skipped.
                widgetConfig = com.orhanobut.hawk.Hawk.get("widget_configuration" + id);
            }

            // If there is no alarm up and we do have a configuration for this widget
            // get on with the alarm config
            if (!isAlarmUp && widgetConfig != null) {
                // FLAG_NO_CREATE makes getBroadcast return null instead of creating an alarm, so
                // an existing alarm is left as it is. Without one, NEVER cancels and any other
                // value schedules with its interval.
                WidgetUpdateScheduler scheduler = new WidgetUpdateScheduler(getApplicationContext());
                if (widgetConfig.getUpdateInterval() == UpdateInterval.NEVER)
                    scheduler.cancelUpdate(id, widgetType);
                else
                    scheduler.scheduleUpdate(id,
                            widgetConfig.getUpdateInterval().getInterval(), widgetType);
            }

            // if no location information is found, we won't update the widget
            if (locationId.length() < 1) {
                Log.d(logTag, "Couldn't understand the location of this widget id " + id);
                continue;
            }

            // prepare widget state objects
            if (!widgetStates.containsKey(id)) {
                // An id already in the map keeps its existing settings and location id; only new
                // ids read the stored location.
                Log.d(logTag, "Widget ID " + id + " is added to the list for " + toString());
                WidgetSettings newSettings = new WidgetSettings();
                newSettings.setWidgetId(id);
                newSettings.setLocationId(locationId);
                widgetStates.put(id, newSettings);
            }
        }

        // Do we have a state in the hashmap? Widgets without a known location get no record.
        if (widgetStates.size() < 1) {
            Log.d(logTag, "No widgets to work with due to location issues.");
            return;
        }

        // Refreshes every id in the map, including ids added by earlier work intents to this
        // service instance, not only the ids in this intent.
        updateWidgets(widgetStates.keySet());
    }


    /**
     * Reuses the widget's listener when there is one and points it at the new state. It detaches
     * the listener and re-attaches it at the state's current location, so only one registration is
     * live at that path. Detaching at an older location is left to updateWidgetsForLocation.
     */
    protected void fetchForecast(WidgetSettings state) {
        Log.d(logTag, "Going to Firebase for forecasts for widget ID " + state.getWidgetId()
                + " and for location: "
                + (state.getUserLocation() != null ? state.getUserLocation().getLocationId() : "-")
        );

        // Forecast data
        ForecastListener forecastListener;
        if (forecastListeners.containsKey(state.getWidgetId())) {
            // Get the already running listener
            forecastListener = forecastListeners.get(state.getWidgetId());
            forecastListener.setWidgetState(state);
        } else {
            // Create a new listener
            forecastListener = new ForecastListener(this, state);
            forecastListeners.put(state.getWidgetId(), forecastListener);
        }
        stopListeningForForecast(forecastListener, state.getUserLocation());
        listenForForecast(forecastListener, state.getUserLocation());
    }

    /**
     * Keyed by the id argument rather than state.getWidgetId(). The same detach-then-attach order
     * applies, and the attach can block for up to 3 seconds on readyLatch.
     */
    protected void fetchMessage(int id, WidgetSettings state) {
        Log.d(logTag, "Going to firebase for the message for widget ID " + id
                + " and for location: "
                + (state.getUserLocation() != null ? state.getUserLocation().getLocationId() : "-")
        );
        MessageListener messageListener;

        if (messageListeners.containsKey(id)) {
            // Get the already running listener
            messageListener = messageListeners.get(id);
            messageListener.setWidgetState(state);
        } else {
            // Create a new listener
            messageListener = new MessageListener(this, state);
            messageListeners.put(id, messageListener);
        }
        stopListeningForMessage(messageListener, state.getUserLocation());
        listenForMessage(messageListener, state.getUserLocation());
    }

    protected void fetchObservation(WidgetSettings state) {
        Log.d(logTag, "Going to Firebase for observations for widget ID " + state.getWidgetId()
                + " and for location: "
                + (state.getUserLocation() != null ? state.getUserLocation().getLocationId() : "-")
        );

        // Observation data
        ObservationListener observationListener;
        if (observationListeners.containsKey(state.getWidgetId())) {
            // Get the already running listener
            observationListener = observationListeners.get(state.getWidgetId());
            observationListener.setWidgetState(state);
        } else {
            // Create a new listener
            observationListener = new ObservationListener(this, state);
            observationListeners.put(state.getWidgetId(), observationListener);
        }
        stopListeningForObservation(observationListener, state.getUserLocation());
        listenForObservation(observationListener, state.getUserLocation());
    }

    /**
     * Receives the state with its UserLocation already set; at each call here, userLocation is the
     * same object as state.getUserLocation().
     */
    protected abstract void updateWidget(int id, WidgetSettings state, UserLocation userLocation);

    /**
     * Called for widgets bound to "current" when hasLocationPermission fails; that widget is then
     * skipped for the current pass.
     */
    protected abstract void onLocationAccessDenied(int id);

    protected void initialize() {

        BuluttanApp.from(getApplicationContext()).getAppComponent().inject(this);
        locationConverter = new LocationSearcher(new UserLocationStore());
        // Passes the service itself as the LocationListener, so fused updates arrive in
        // onLocationChanged.
        locationCallback = new WidgetLocationCallback(this);

        // All four maps are created empty here and emptied again by clearAllListeners(). The work
        // thread and the main thread (location, connectivity, onDestroy) both use the widget
        // states and the message and forecast listeners.
        widgetStates = new ConcurrentHashMap<>();
        messageListeners = new ConcurrentHashMap<>();
        observationListeners = new HashMap<>();
        forecastListeners = new ConcurrentHashMap<>();
        // Start listening to system wide connectivity events
        WidgetInternetListener.register(this);
    }

    /**
     * Called from background {@link WidgetLocationCallback} callbacks
     *
     * @param ids      affected widget ids
     * @param location geo point with accuracy
     */
    synchronized protected void updateWidgetsForLocation(List<Integer> ids, Location location) {

        for (int id : ids) {
            // Connectivity is checked for each id, so when the device goes offline during the
            // loop, each remaining widget is skipped rather than the whole call being abandoned.
            if (!NetworkUtils.isOnline(getApplicationContext())) {
                Log.d(logTag, "Device isn't online, can't get any new data.");
                continue;
            }

            // The ids come from widgetStates' own keys, so each lookup expects an entry.
            WidgetSettings state = widgetStates.get(id);

            // this method has been called from a location update,
            // update only those widgets which listen to the current location
            if (!state.getLocationId().equals("current"))
                continue;

            if (!hasLocationPermission(getApplicationContext())) {
                Log.d(logTag, "No location access but asking for current location data in widget ID " + id);
                onLocationAccessDenied(id);
                continue;
            }

            // Convert location data into a nice UserLocation object
            UserLocation userLocation = locationConverter.findNearestLocation(location);
            UserLocation oldLocation = state.getUserLocation();

            // Listeners are detached at the old location's paths before setUserLocation replaces
            // it, because the fetch methods detach only at the state's current location. A null
            // from get(id) is ignored by the stop methods.
            if (oldLocation != null) {
                // First stop currently running Firebase listeners
                if (messageListeners.size() > 0)
                    stopListeningForMessage(messageListeners.get(id), oldLocation);
                if (observationListeners.size() > 0)
                    stopListeningForObservation(observationListeners.get(id), oldLocation);
                if (forecastListeners.size() > 0)
                    stopListeningForForecast(forecastListeners.get(id), oldLocation);
            }

            state.setUserLocation(userLocation);
            updateWidget(id, state, userLocation);
        }
    }

    /**
     * An id whose entry onDestroy has cleared meanwhile is skipped.
     */
    protected void updateWidgets(Set<Integer> ids) {

        for (int id : ids) {
            if (!NetworkUtils.isOnline(getApplicationContext())) {
                Log.d(logTag, "Device isn't online, can't get any new data.");
                continue;
            }

            WidgetSettings state = widgetStates.get(id);
            if (state == null)
                continue;
            String locationId = state.getLocationId();
            UserLocation userLocation;

            // For example, a "current" widget with permission resolves from the last known
            // location. Without a fix it falls back to the id saved under "current" in
            // widgetLocations; with neither, it logs to Crashlytics and is skipped.
            if (locationId.equals("current")) {
                if (!hasLocationPermission(getApplicationContext())) {
                    Log.d(logTag, "No location access but asking for current location data in widget ID " + id);
                    onLocationAccessDenied(id);
                    continue;
                }
                Location lastLocation = null;

                // The fused client is created once per service instance. PRIORITY_NO_POWER only
                // receives fixes that other apps trigger, at a requested interval of 300000 ms,
                // and they are delivered on the main looper to locationCallback.
                if (locationClient == null) {
                    locationClient = LocationServices.getFusedLocationProviderClient(this);

                    LocationRequest request = LocationRequest.create();
                    request.setPriority(LocationRequest.PRIORITY_NO_POWER);
                    request.setInterval(300000 /* 5 mins */);

                    Log.d(logTag, "Firing off mfused!");
                    locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
                }

                // Read on every pass, apart from the fused subscription, which only feeds later
                // onLocationChanged calls.
                lastLocation = LocationHelper.getLastKnownLocation(getApplicationContext());

                // if there is no location recorded, we might need to use what we have stored before
                if (lastLocation == null) {
                    Log.d(logTag, "Location manager returned null for last known location.");
                    SharedPreferences widgetPrefs = getSharedPreferences("widgetLocations", MODE_PRIVATE);
                    String currentLoc = widgetPrefs.getString("current", null);
                    if (currentLoc == null) {
                        // Cant help it. If there was no default location there is something seriously wrong with the app.
                        Crashlytics.logException(new ExceptionUtils("Cant find any kind of location for this current-location asking widget."));
                        continue;
                    }
                    userLocation = locationConverter.findLocationById(currentLoc);
                    state.setUserLocation(userLocation);
                } else {
                    userLocation = locationConverter.findNearestLocation(lastLocation);
                    state.setUserLocation(userLocation);
                }
            } else {
                userLocation = locationConverter.findLocationById(locationId);
                state.setUserLocation(userLocation);
            }
            updateWidget(id, state, userLocation);
        }
    }

}
