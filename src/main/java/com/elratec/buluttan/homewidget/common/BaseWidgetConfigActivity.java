/*
 * Drives the set-up of one home-screen widget and returns RESULT_OK with its ID only once every
 * step succeeds. onCreate reads the widget ID from the launching intent and loads the saved config
 * from Hawk, or creates a new one. It then sends the user either to the splash init (no current
 * user) or to the location picker. Each later step comes back through onActivityResult: the picked
 * location leads to the continued-configuration screen, and that screen's result is stored,
 * scheduled and handed to the widget service. The protected fields are read without null checks,
 * so a subclass must set them before the flow reaches them.
 */
package com.elratec.buluttan.homewidget.common;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.configenums.UpdateInterval;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.splash.SplashActivity;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.utils.NetworkUtils;
import com.elratec.buluttan.utils.UserRepository;

import com.orhanobut.hawk.Hawk;

/**
 * The activity that is responsible for configuring the widget.
 */
public abstract class BaseWidgetConfigActivity extends AppCompatActivity {

    protected Class serviceClass;

    protected Context context;

    /**
     * Supplies launchService, so the concrete provider decides how the widget service is started.
     */
    protected BaseWidgetProvider serviceLauncher;

    protected WidgetSize widgetSize;

    protected String logTag = "";

    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent carries no extras, and that value is
     * then used in every key and result below.
     */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Package-private so WidgetRepositoryInjector, in the same package, can assign it; it must be
     * set before routeToLocationStep runs.
     */
    UserRepository repository;
    BuluttanWidgetConfig widgetConfig;

    private void finishConfiguration(BuluttanWidgetConfig config) {
        Log.d(logTag, "Config part is done, spinning of the service now.");

        // Logged before the service launch, so it is recorded even if the launch itself throws.
        AnalyticsLogger.logWidgetAdded(context, logTag);

        launchWidgetService(config);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);

        // This key is read back in onCreate when the widget is reconfigured, and removed in
        // BaseWidgetProvider.onDeleted.
        Hawk.put("widget_configuration" + String.valueOf(widgetId), config);

        finish();

        // Below Android P, the home screen is brought forward explicitly after the activity
        // finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Intent startMain = new Intent();
            startMain.setAction(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
        }
    }

    private void openLocationPicker() {
        // Without a network the whole configuration is cancelled, not just this step.
        if (NetworkUtils.isNetworkAvailable(this)) {
            PickLocationActivity.startForConfig(this, LocationType.TEMP_LOCATION, false, true, widgetConfig.getLocationId());
        } else {
            finishWithError(R.string.widget_no_internet);
        }
    }

    private void routeToLocationStep() {
        // With no current user, the splash init runs first, and its return under request code 978
        // reopens the picker.
        if (repository.getCurrentUser() == null) {
            SplashActivity.launchWidgetInit(BaseWidgetConfigActivity.this);
        } else {
            openLocationPicker();
        }
    }

    private void launchWidgetService(BuluttanWidgetConfig config) {
        Intent intent = new Intent(context, this.serviceClass);
        intent.putExtra("widgetIDs", new int[]{widgetId});
        intent.putExtra("config_data", config);

        // The provider subclass picks the start mechanism; this intent carries both the widget ID
        // array and the full config.
        serviceLauncher.launchService(context, intent);
    }

    private void finishWithError(int errorMessageResId) {
        Log.d(logTag, "Finishing widget with an error message");

        Toast.makeText(this, errorMessageResId, Toast.LENGTH_SHORT).show();
        // RESULT_CANCELED tells the host that configuration failed.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "Activity result " + requestCode + " - result code " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // Code 978 reopens the picker whatever the result code or data, and none of the checks
        // below match it.
        if (requestCode == 978) {
            openLocationPicker();
        } else if (resultCode == RESULT_CANCELED || data == null) {
            // This is important...
            // We should only continue with the widget setup if the user did everything right.
            // In all other cases we should exit the configuration and wait for a good time.

            finishWithError(R.string.widget_no_location);
            return;
        }

        if (requestCode == 101) {
            UserLocation selectedLocation = data.getParcelableExtra("selected_location");
            boolean isCurrentLocation = data.getBooleanExtra("is_current_selected", false);
            // The location name is toasted only for a fixed location, not when the
            // current-location option was chosen.
            if (selectedLocation != null) {
                if (!isCurrentLocation) {
                    Toast.makeText(this, selectedLocation.getName(), Toast.LENGTH_LONG).show();
                }
            } else {
                finishWithError(R.string.widget_no_location);
                return;
            }

            // Both values go into the config that is passed on, so the continued screen sees the
            // picked location.
            widgetConfig.setLocationId(selectedLocation.getLocationId());
            widgetConfig.setIsCurrentLocation(isCurrentLocation);

            Bundle bundle = new Bundle();
            bundle.putParcelable("config_extra_key", widgetConfig);

            Intent configIntent = new Intent(BaseWidgetConfigActivity.this, BuluttanWidgetConfigureContinuedActivity.class);
            configIntent.putExtra("config_bundle_key", bundle);

            startActivityForResult(configIntent, 7);
        } else if (requestCode == 7) {

            SharedPreferences prefs = getSharedPreferences("widgetLocations", Context.MODE_PRIVATE);
            BuluttanWidgetConfig config = data.getParcelableExtra("config_data");

            if (config != null) {
                if (config.isCurrentLocation()) {
                    // The sentinel "current" is stored in place of an ID so readers of
                    // "widgetLocations" can tell current-location widgets apart.
                    prefs.edit().putString(String.valueOf(widgetId), "current").apply();
                } else {
                    prefs.edit().putString(String.valueOf(widgetId), config.getLocationId()).apply();
                }

                // A null interval leaves any existing schedule untouched; NEVER cancels it; any
                // other value reschedules with that interval.
                if (config.getUpdateInterval() != null) {
                    WidgetUpdateScheduler scheduler = new WidgetUpdateScheduler(context.getApplicationContext());

                    if (config.getUpdateInterval() == UpdateInterval.NEVER) {
                        scheduler.cancelUpdate(widgetId, widgetSize);
                    } else {
                        scheduler.scheduleUpdate(widgetId, config.getUpdateInterval().getInterval(), widgetSize);
                    }
                }
            }
            // Runs even when the returned config is null, in which case the storage and scheduling
            // above are skipped.
            finishConfiguration(config);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(logTag, "Created");
        super.onCreate(savedInstanceState);

        // setupViews runs before injection and before the widget ID is read, so it cannot rely on
        // repository or widgetId.
        setupViews();

        BuluttanApp.from(getApplicationContext()).getAppComponent().injectBase(this);

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                // Returns null if nothing was saved for this ID, which leads to the fresh config
                // below.
                widgetConfig = Hawk.get("widget_configuration" + String.valueOf(widgetId));
                Log.d(logTag, "My widget ID is " + widgetId);
            }
        }
        // Reached with null both when there were no extras and when Hawk held nothing for this
        // widget.
        if (widgetConfig == null) {
            widgetConfig = new BuluttanWidgetConfig();
            widgetConfig.setWidgetId(widgetId);
        }
        routeToLocationStep();
    }

    protected abstract void setupViews();

    public enum WidgetSize {
        LARGE,
        MEDIUM,
        SMALL,
        TEXT
    }
}
