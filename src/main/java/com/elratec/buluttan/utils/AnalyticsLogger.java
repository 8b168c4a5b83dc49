/*
 * Sends named user-interaction events to Firebase Analytics through static methods, one per event,
 * so callers never build event names or bundles themselves. Most methods take a Context and fetch
 * the shared FirebaseAnalytics instance on every call. Three methods take an already obtained
 * FirebaseAnalytics instead. Methods with no extra data pass a null parameter bundle; the rest put
 * each argument as a String under a fixed key in a new Bundle. No state is kept between calls, so
 * events can be logged in any order from any caller.
 */
package com.elratec.buluttan.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Has no fields and every method is static, so nothing has to be created or set up before logging.
 */
public class AnalyticsLogger {
    // News Feed
    public static void logNewsFeedSwipedUp(Context context) {
        // Sends the event with no parameters; changing the name string logs a different event from
        // then on, separate from what was recorded under the old name.
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_SWIPED_UP", null);
    }
    // Settings
    public static void logSettingsAboutTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_ABOUT_TAPPED", null);
    }
    public static void logSettingsBbDisabled(Context context) {
        // The Bb, Ht and Ihd groups below come as separate methods for each enabled/disabled and
        // showinfeed enabled/disabled state, and none of them takes the state as an argument, so
        // the caller must pick the method that matches the new state.
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_BB_DISABLED",null);
    }
    public static void logSettingsBbEnabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_BB_ENABLED",null);
    }
    public static void logSettingsBbShowinfeedEnabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_BB_SHOWINFEED_ENABLED",null);
    }
    public static void logSettingsBbShowinfeedDisabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_BB_SHOWINFEED_DISABLED",null);
    }
    public static void logSettingsFavoriteLocationAdded(Context context) {
        // Unlike the home and work location events, this one records no location id.
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_FAVORITE_LOCATION_ADDED", null);
    }
    public static void logSettingsHtShowinfeedDisabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_HT_SHOWINFEED_DISABLED", null);
    }
    public static void logSettingsHtShowinfeedEnabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_HT_SHOWINFEED_ENABLED", null);
    }
    public static void logSettingsHtFollowed(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_HT_FOLLOWED", null);
    }
    /**
     * Although it is written on one line, it logs a parameterless event like the methods around
     * it.
     */
    public static void logSettingsHtStoppedFollowing(Context context) {FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_HT_STOPPED_FOLLOWING", null ); }
    public static void logSettingsHomeLocationChanged(Context context, String locationId) {
        Bundle params = new Bundle();
        // The id is sent exactly as given, under the key locationId; nothing here checks for null
        // or empty ids.
        params.putString("locationId", locationId);
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_HOME_LOCATION_CHANGED", params);
    }
    public static void logSettingsIhdDisabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_IHD_DISABLED",null);
    }
    public static void logSettingsIhdEnabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_IHD_ENABLED",null);
    }
    public static void logSettingsIhdShowinfeedEnabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_IHD_SHOWINFEED_ENABLED",null);
    }
    public static void logSettingsIhdShowinfeedDisabled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_IHD_SHOWINFEED_DISABLED",null);
    }
    public static void logSettingsTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_TAPPED", null);
    }
    public static void logSettingsWorkLocationAdded(Context context, String locationId) {
        Bundle params = new Bundle();
        // Uses the same locationId key as the home-location event, so both can be read through one
        // parameter name.
        params.putString("locationId", locationId);
        FirebaseAnalytics.getInstance(context).logEvent("SETTINGS_WORK_LOCATION_ADDED", params);
    }
    /**
     * Takes a FirebaseAnalytics instance instead of a Context, so the caller must already hold
     * one, for example from FirebaseAnalytics.getInstance.
     */
    public static void logSettingsWorkLocationDeleted(FirebaseAnalytics firebaseAnalytics) {
        firebaseAnalytics.logEvent("SETTINGS_WORK_LOCATION_DELETED", null);
    }
    // Weather UI
    public static void logWeatherUiSwitchedToDailyView(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("WEATHER_UI_SWITCHED_TO_DAILY_VIEW",null);
    }
    public static void logWeatherUiSwitchedToHourlyView(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("WEATHER_UI_SWITCHED_TO_HOURLY_VIEW",null);
    }
    public static void logWeatherUiTappedOnDailyDetails(Context context, String daysLaterCount) {
        Bundle params = new Bundle();
        // The count arrives as a String and is sent unconverted: passing "2" logs daysLaterCount =
        // "2". Callers must format numbers themselves.
        params.putString("daysLaterCount", daysLaterCount);
        FirebaseAnalytics.getInstance(context).logEvent("WEATHER_UI_TAPPED_ON_DAILY_DETAILS", params);
    }
    public static void logWeatherUiTappedOnHourlyDetails(Context context, String hoursLaterCount) {
        Bundle params = new Bundle();
        // The hourly counterpart works the same way, under the key hoursLaterCount.
        params.putString("hoursLaterCount", hoursLaterCount);
        FirebaseAnalytics.getInstance(context).logEvent("WEATHER_UI_TAPPED_ON_HOURLY_DETAILS", params);
    }
    // Widget
    public static void logWidgetAdded(Context context, String widget_type) {
        Bundle params = new Bundle();
        // The key is type, not the argument name; both widget events use it, so additions and
        // deletions can be matched per widget type.
        params.putString("type", widget_type);
        FirebaseAnalytics.getInstance(context).logEvent("WIDGET_ADDED", params);
    }
    public static void logWidgetDeleted(Context context, String widget_type) {
        Bundle params = new Bundle();
        params.putString("type", widget_type);
        FirebaseAnalytics.getInstance(context).logEvent("WIDGET_DELETED", params);
    }
    public static void logWidgetShareWeatherTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("WIDGET_SHARE_WEATHER_TAPPED", null);
    }

    /**
     * Each app-launch event names its source, and the caller picks the method that matches how the
     * app was opened.
     */
    public static void logAppLaunchedFromExtremePush(Context context) {FirebaseAnalytics.getInstance(context).logEvent("APP_LAUNCHED_FROM_EXTREME_PUSH", null );}

    public static void logAppLaunchedFromBbPush(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("APP_LAUNCHED_FROM_BB_PUSH",null);
    }

    public static void logAppLaunchedFromDailyPush(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("APP_LAUNCHED_FROM_DAILY_PUSH",null);
    }

    public static void logAppLaunchedFromWidget(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("APP_LAUNCHED_FROM_WIDGET",null);
    }

    public static void logLiveViewClosed(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LIVE_VIEW_CLOSED",null);
    }

    public static void logLiveViewCollapsedSharePanel(Context context) {
            FirebaseAnalytics.getInstance(context).logEvent("LIVE_VIEW_COLLAPSED_SHARE_PANEL",null);
    }

    public static void logLiveViewDisplayedPhotoDetails(Context context, String photo) {
        Bundle params = new Bundle();
        // Whatever the caller passes as photo is stored under the key photoUrl.
        params.putString("photoUrl", photo);
        FirebaseAnalytics.getInstance(context).logEvent("LIVE_VIEW_DISPLAYED_PHOTO_DETAILS", params);
    }

    public static void logLiveViewExpandedSharePanel(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LIVE_VIEW_EXPANDED_SHARE_PANEL",null);
    }

    public static void logLocationSearchFoundLocation(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LOCATION_SEARCH_FOUND_LOCATION",null);
    }

    public static void logLiveViewSharedWeather(Context context, Boolean hasText, Boolean hasPhoto) {
        Bundle params = new Bundle();
        // String.valueOf on a Boolean object gives "true" or "false", and "null" for a null
        // argument, so three different values can reach the report.
        params.putString("hasText", String.valueOf(hasText));
        params.putString("hasPhoto", String.valueOf(hasPhoto));
        FirebaseAnalytics.getInstance(context).logEvent("LIVE_VIEW_SHARED_WEATHER", params);
    }

    public static void logLiveViewTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LIVE_VIEW_TAPPED",null);
    }

    public static void logLocationFound(Context context) {
        // Sends the same event name as logLocationSearchFoundLocation, so the two call sites
        // cannot be told apart in reports.
        FirebaseAnalytics.getInstance(context).logEvent("LOCATION_SEARCH_FOUND_LOCATION",null);
    }

    public static void logLiveViewTappedPostDetails(Context context, Boolean hasPhoto) {
        Bundle params = new Bundle();
        params.putString("hasPhoto", String.valueOf(hasPhoto));
        FirebaseAnalytics.getInstance(context).logEvent("LIVE_VIEW_TAPPED_POST_DETAILS", params);
    }

    public static void logOnboardingLocationAccessAllowed(FirebaseAnalytics firebaseAnalytics, String currentLocation) {
        Bundle params = new Bundle();
        // The key is currentLocationID with capital ID, spelled differently from the locationId
        // key of the settings events, so the two must be queried under their own spellings.
        params.putString("currentLocationID", currentLocation);
        firebaseAnalytics.logEvent("ONBOARDING_LOCATION_ACCESS_ALLOWED", params);
    }

    public static void logOnboardingLocationPickedFromList(FirebaseAnalytics firebaseAnalytics, String pickedLocation) {
        Bundle params = new Bundle();
        // Uses the key pickedLocationID, with the same capital ID spelling.
        params.putString("pickedLocationID", pickedLocation);
        firebaseAnalytics.logEvent("ONBOARDING_LOCATION_PICKED_FROM_LIST", params);
    }

    public static void logLocationPickerAddFavoriteLocation(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LOCATION_PICKER_ADD_FAVORITE_LOCATION",null);
    }

    public static void logLocationPickerClosedNoAction(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LOCATION_PICKER_CLOSED_NO_ACTION",null);
    }

    public static void logLocationPickerTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LOCATION_PICKER_TAPPED",null);
    }

    public static void logLocationSearchCancelled(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("LOCATION_SEARCH_CANCELLED",null);
    }

    public static void logNewsFeedAddLocationsReminderTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_ADD_LOCATIONS_REMINDER_TAPPED",null);
    }

    public static void logNewsFeedClosed(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_CLOSED",null);
    }

    public static void logNewsFeedContinueReadingTapped(Context context, String articleId) {
        Bundle params = new Bundle();
        // The key is articleID, with capital ID.
        params.putString("articleID", articleId);
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_CONTINUE_READING_TAPPED", params);
    }

    public static void logNewsFeedEnableNotificationsTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_ENABLE_NOTIFICATIONS_TAPPED",null);
    }

    public static void logNewsFeedShareLocationReminderTapped(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_SHARE_LOCATION_REMINDER_TAPPED",null);
    }

    public static void logNewsFeedViewedOnFacebook(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_VIEWED_ON_FACEBOOK", null);
    }

    /**
     * The fully qualified android.content.Context is the same type as the imported Context.
     */
    public static void logNewsFeedSharedOnWhatsapp(android.content.Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("NEWS_FEED_SHARED_ON_WHATSAPP", null);
    }

}
