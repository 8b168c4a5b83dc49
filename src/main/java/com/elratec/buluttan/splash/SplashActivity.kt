/*
 * Runs the launch screen. It copies launch extras into app-wide pending state, answers the
 * presenter's questions about network, location services, permission and widget mode, and carries
 * out the navigation and dialog requests the presenter makes. The injected presenter is also the
 * activity's presenter, and results from launched screens are forwarded to it. The companion
 * builds the intents that open this screen, and some of them record a start screen in the app
 * while they are being built.
 */
package com.elratec.buluttan.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.elratec.buluttan.BuluttanApp
import com.elratec.buluttan.R
import com.elratec.buluttan.base.BasePresenterActivity
import com.elratec.buluttan.di.ActivityInjector
import com.elratec.buluttan.picklocation.PickLocationActivity
import com.elratec.buluttan.requestlocation.RequestLocationActivity
import com.elratec.buluttan.utils.AnalyticsLogger
import com.elratec.buluttan.utils.BooleanPreference
import com.elratec.buluttan.utils.LocationHelper
import com.elratec.buluttan.utils.isFineLocationGranted
import com.elratec.buluttan.utils.LocationType
import com.elratec.buluttan.utils.NetworkUtils
import com.elratec.buluttan.utils.PlayServicesChecker
import com.elratec.buluttan.weather.WeatherActivity
import javax.inject.Inject

class SplashActivity : BasePresenterActivity<SplashPresenter>(), SplashView {

    @Inject
    lateinit var presenter: SplashPresenter
    /**
     * This is true only when the screen is launched through launchWidgetInit. onCreate sets it
     * from the key_widget_init extra, and it stays false when the intent has no extras.
     */
    private var widgetInit: Boolean = false

    override fun getLayoutResId() = R.layout.activity_splash

    override fun setupComponent(component: ActivityInjector) {
        super.setupComponent(component)
        component.inject(this)
    }

    /**
     * This returns the lateinit field, so setupComponent must have injected it first or access
     * will throw.
     */
    override fun createPresenter() = presenter

    /**
     * showError's button shows this when the network is still unavailable. Like showError, it
     * cannot be dismissed by back or outside taps.
     */
    override fun showRetry() {
        val dialog = MaterialDialog.Builder(this)
                .title(R.string.splash_offline_dialog_title)
                .content(R.string.splash_exception_dialog_content)
                .positiveText(R.string.splash_exception_dialog_positive)
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * This ends a widget-setup launch with RESULT_OK, so the activity that called launchWidgetInit
     * receives a successful result.
     */
    override fun finishWidgetInit() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Each of these navigation methods finishes the splash so back does not return to it.
     * openPickLocation does not finish it.
     */
    override fun openRequestLocation(pref: BooleanPreference) {
        RequestLocationActivity.start(this, pref)
        finish()
    }

    override fun openWeather(pref: BooleanPreference) {
        WeatherActivity.start(this, pref)
        finish()
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable(this)

    override fun isWidgetInit(): Boolean = widgetInit

    override fun isLocationEnabled(): Boolean = LocationHelper.isGpsEnabled(this)
    override fun isLocationPermissionGranted(): Boolean = isFineLocationGranted()

    override fun openPickLocation(type: LocationType) {
        PickLocationActivity.startWithBackButton(this, type, false)
    }

    /**
     * This is the offline dialog. Its button checks connectivity again, retries the anonymous
     * sign-in through the presenter when online, and shows showRetry otherwise.
     */
    override fun showError() {
        val dialog = MaterialDialog.Builder(this)
                .title(R.string.splash_offline_dialog_title)
                .content(R.string.splash_offline_dialog_content)
                .positiveText(R.string.splash_offline_dialog_positive)
                .onPositive { _, _ ->
                    if (isNetworkAvailable()) {
                        presenter.signInAnonymously()
                    } else {
                        showRetry()
                    }
                }
        dialog.cancelable(false)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayServicesChecker.checkPlayServices(this)
        presenter.setUserIdentifier()
        widgetInit = intent?.extras?.getBoolean("key_widget_init", false) ?: false
        readIntentExtras()
    }

    /**
     * Every result is passed on unfiltered, and the presenter decides from requestCode what to do
     * with it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onPickLocationResult(requestCode, resultCode, data)
    }

    /**
     * This copies the tab, body, location id and event type into BuluttanApp. For example,
     * pushType "2" logs an extreme-push launch and selects tab 2. An unknown pushType such as "9"
     * keeps start_tab_position. With no extras, nothing is set.
     */
    private fun readIntentExtras() {
        intent?.extras?.let { extras ->
            val locationName = extras.getString("key_intent_location")
            val eventType = extras.getString("key_intent_event_type")
            var startPosition = extras.getInt("start_tab_position", 0)
            var body = extras.getString("key_intent_body")

            // a push notification picks the tab for its type and drops the body
            extras.getString("pushType")?.let {
                body = null
                startPosition = when (it) {
                    "1" -> {
                        AnalyticsLogger.logAppLaunchedFromDailyPush(this)
                        1
                    }
                    "2" -> {
                        AnalyticsLogger.logAppLaunchedFromExtremePush(this)
                        2
                    }
                    "3" -> {
                        AnalyticsLogger.logAppLaunchedFromBbPush(this)
                        3
                    }
                    "4" -> 4
                    else -> startPosition
                }
            }
            BuluttanApp.from(this).selectTab(startPosition)
            BuluttanApp.from(this).onReserved(body)
            BuluttanApp.from(this).setPendingLocationId(locationName)
            BuluttanApp.from(this).setPendingEventType(eventType)
        }
    }

    companion object IntentFactory {

        @JvmStatic
        fun newIntent(context: Context, startPosition: Int, body: String?): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                putExtra("start_tab_position", startPosition)
                putExtra("key_intent_body", body)
            }
        }

        @JvmStatic
        fun launchWidgetInit(activity: Activity) {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra("key_widget_init", true)
            activity.startActivityForResult(intent, 978)
        }

        /**
         * The analytics event and the community start screen are recorded when the intent is
         * built, not when it is opened.
         */
        @JvmStatic
        fun newShareIntent(
            context: Context,
            hourlyForecastIcon: String,
            locationId: String
        ): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                action = "action_share"
                putExtra("key_intent_event_type", hourlyForecastIcon)
                putExtra("key_intent_location", locationId)
                AnalyticsLogger.logWidgetShareWeatherTapped(context)
                // The forecast icon travels under the event-type key, and readIntentExtras hands
                // it to setPendingEventType.
                BuluttanApp.from(context).setStartScreen("community_activity")
            }
        }

        /**
         * The news-feed and weather intents share the action and the location extra. They differ
         * only in the start screen that they store in BuluttanApp while being built.
         */
        @JvmStatic
        fun newNewsFeedIntent(context: Context, locationID: String): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                action = "action_location"
                putExtra("key_intent_location", locationID)
                BuluttanApp.from(context).setStartScreen("news_feed_activity")
            }
        }

        @JvmStatic
        fun newWeatherIntent(context: Context, locationID: String): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                action = "action_location"
                putExtra("key_intent_location", locationID)
                BuluttanApp.from(context).setStartScreen("weather_activity")
            }
        }
    }

}
