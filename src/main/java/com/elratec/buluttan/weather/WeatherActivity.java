/*
 * Drives the main weather screen: current conditions, an hourly/daily forecast strip with
 * expandable detail panels, a news feed that slides up over the weather view, and an article
 * detail pane with share buttons. Data arrives through LiveData observers on WeatherViewModel,
 * registered in onCreate. Each observer hands its value to a show or set method, which caches it
 * in fields such as currentWeather, hourlyForecasts and currentLocation so later redraws can reuse
 * it. User actions come from ButterKnife click bindings, a touch listener on the feed handle, a
 * fling listener on the feed list, and EventBus events that are delivered only between onStart and
 * onStop. The feed's open state (newsFeedOpen) and resting position (newsFeedOffset) are shared by
 * newsFeedToggleClick, the drag listener and onBackPressed.
 */
package com.elratec.buluttan.weather;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseActivity;
import com.elratec.buluttan.community.CommunityActivity;
import com.elratec.buluttan.viewmodel.ViewModelFactory;
import com.elratec.buluttan.di.ActivityInjector;
import com.elratec.buluttan.locations.LocationActivity;
import com.elratec.buluttan.media.MediaViewerActivity;
import com.elratec.buluttan.model.Article;
import com.elratec.buluttan.model.ArticleStats;
import com.elratec.buluttan.model.DailyAspect;
import com.elratec.buluttan.model.DailyAspectBundle;
import com.elratec.buluttan.model.DailyForecast;
import com.elratec.buluttan.model.DailyForecastIcon;
import com.elratec.buluttan.model.HourlyForecast;
import com.elratec.buluttan.model.Message;
import com.elratec.buluttan.model.NewsFeedItem;
import com.elratec.buluttan.model.NewsFeedItemsWrapper;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.Weather;
import com.elratec.buluttan.model.WeatherAnimation;
import com.elratec.buluttan.model.WeatherAsset;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.settings.SettingsActivity;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.ItemTouchCallback;
import com.elratec.buluttan.utils.LocaleUtils;
import com.elratec.buluttan.utils.LocationHelper;
import com.elratec.buluttan.utils.LocationPermissions;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.utils.SingleTapGestureListener;
import com.elratec.buluttan.utils.TemperatureFormatter;
import com.elratec.buluttan.utils.WeatherAssets;

import androidx.core.view.GestureDetectorCompat;
import androidx.transition.Transition;

import com.afollestad.materialdialogs.MaterialDialog;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WeatherActivity extends BaseActivity {

    @BindView(R.id.profile_photo_icon)
    ImageView profile_photo_icon;

    @BindView(R.id.main_daily_weather)
    TextView mainDailyWeather;

    @BindView(R.id.main_feels_like)
    TextView mainFeelsLike;

    @BindView(R.id.weather_temperature)
    TextView temperature;

    @BindView(R.id.weather_text)
    TextView weatherText;

    @BindView(R.id.weather_icon)
    ImageView mainWeatherIcon;

    @BindView(R.id.weather_background)
    FrameLayout background;

    @BindView(R.id.weather_options)
    RadioGroup optionsRadioGroup;

    @BindView(R.id.weather_detail_hourly_layout)
    LinearLayout weather_detail_hourly;

    @BindView(R.id.weather_detail_daily_layout)
    ConstraintLayout weather_detail_daily;

    @BindView(R.id.buluttan_layout)
    LinearLayout buluttan_layout;

    @BindView(R.id.newsfeed_recycler_view)
    RecyclerView newsfeedRecyclerView;

    @BindView(R.id.loader_image_view)
    ImageView loaderImageView;

    @BindView(R.id.loader_layout)
    FrameLayout loaderLayout;

    @BindView(R.id.newsfeed_container)
    LinearLayout newsfeed_container;

    @BindView(R.id.weather_toolbar)
    Toolbar toolbar;

    @BindView(R.id.weather_main_layout)
    RelativeLayout weatherMainLayout;

    @BindView(R.id.weather_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tutorial_image_view)
    ImageView tutorialImageView;

    @BindView(R.id.article_detail_container)
    RelativeLayout article_detail_container;

    @BindView(R.id.article_detail_image_recycler_view)
    RecyclerView article_detail_image_recycler_view;

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.view_count_text)
    TextView view_count_text;

    @BindView(R.id.like_count_text)
    TextView like_count_text;

    @BindView(R.id.share_count_text)
    TextView share_count_text;

    @BindView(R.id.description_text)
    TextView description_text;

    @BindView(R.id.name_text)
    TextView name_text;

    @BindView(R.id.article_detail_scroll_view)
    ScrollView articleDetailScrollView;

    /**
     * Platform short animation time in milliseconds. The feed open, close and drag spring-back
     * animations all use it, so they run at the same speed.
     */
    @BindInt(android.R.integer.config_shortAnimTime)
    int animationDuration;

    @BindDimen(R.dimen.spacing_small)
    int smallSpacing;

    /**
     * Read from a dimension resource. positionNewsFeed treats zero as a special case and
     * substitutes the negative small spacing.
     */
    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    /**
     * Filled by injector.inject in setupComponent. It must be set before onCreate passes it to
     * ViewModelProviders.
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    private ForecastAdapter forecastAdapter;

    private NewsFeedController newsFeedController;

    private ArticleMediaController articleMediaController;

    private WeatherViewModel viewModel;

    /**
     * Systems created by the last playWeatherAnimation layout pass. They are kept so
     * stopParticleSystems can cancel them before new ones start and when the activity stops. The
     * field is null until the first animation runs.
     */
    private ParticleSystem[] particleSystems;

    private Interpolator newsFeedInterpolator;

    /**
     * Translation Y at which the collapsed feed rests with only its handle showing. It stays zero
     * until positionNewsFeed measures the layout, and newsFeedToggleClick animates back to this
     * value on close.
     */
    private int newsFeedOffset = 0;

    /**
     * True while the feed covers the weather view. newsFeedToggleClick flips it before its
     * animation starts, so any code that reads it during the animation already sees the target
     * state.
     */
    private boolean newsFeedOpen = false;

    /**
     * Last forecast lists received, kept so tab switches, panel toggles and a new current weather
     * can redraw the strip without waiting for the view model. They may be null before the first
     * delivery.
     */
    private List<HourlyForecast> hourlyForecasts;

    private List<DailyForecast> dailyForecasts;

    private List<DailyAspectBundle> dailyAspectBundles;

    /**
     * Holds either "hourly" or "daily". reloadTab re-applies it, and the forecast item tap handler
     * uses it to decide which detail panel to toggle.
     */
    private String selectedTab = "hourly";

    private UserLocation currentLocation;

    /**
     * Last weather shown. showForecasts folds its temperature into the daily max/min, and onStart
     * uses it to restart the particle animation.
     */
    private Weather currentWeather;

    private GestureDetectorCompat gestureDetector;

    /**
     * Basis for the feed drag. A release farther than a fifth of this value from where the drag
     * began toggles the feed.
     */
    private int dragThreshold;

    /**
     * Article from the last ArticleEvent. Both share buttons build their text from it.
     */
    private NewsFeedItem shareItem;

    private AnimationDrawable loaderAnimation;

    /**
     * Set in onCreate when the recorded start screen is the community screen. showWeather acts on
     * it at the first weather delivery, opens that screen, and clears it.
     */
    private boolean returnFromCommunity = false;

    /**
     * positionNewsFeed checks this flag or pendingNewsFeedToggle after placing the feed. If either
     * is set and the feed is still closed, it opens the feed once and clears both flags.
     */
    private boolean returnFromNewsFeed = false;

    private boolean pendingNewsFeedToggle = false;

    /**
     * Keeps mediaViewerOpenEvent from starting the gallery twice. onStart resets it when the
     * activity becomes visible again.
     */
    private boolean mediaViewerOpen = false;

    /**
     * Static so that start() can hand the preference to the instance it launches. It holds
     * whatever the last start() call passed in this process. When it is null, the tutorial is
     * skipped and both animate flags are written false.
     */
    private static BooleanPreference currentTutorialState;

    /**
     * Position of the hourly item whose detail panel is open, or -1 when none is open.
     * toggleHourlyDetail compares each tap with it to choose between collapse and expand.
     */
    int selectedHourlyIndex = -1;

    /**
     * Same role as selectedHourlyIndex for the daily strip and toggleDailyDetail.
     */
    int selectedDailyIndex = -1;

    /**
     * Logs the tap, then starts the community screen with the same slide-up transition used for
     * the settings, location and media screens.
     */
    private void openCommunity() {
        AnalyticsLogger.logLiveViewTapped(WeatherActivity.this);
        CommunityActivity.start(WeatherActivity.this);
        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
    }

    /**
     * Renders a weather update and re-runs the UI that depends on it. The asset comes from
     * getAsset when that is set, otherwise from the first entry of getAssets. Views that the
     * binding left null are looked up again by id before use. Cached forecasts are redrawn so the
     * daily max/min can widen to the new current temperature: with a max of 24 and a current
     * reading of 26, the label shows 26. A community launch requested in onCreate is performed
     * here and then cleared, so it happens only once.
     */
    @SuppressLint("CutPasteId")
    private void showWeather(Weather weather, UserLocation userLocation) {
        // This hides the loader only if an earlier setLoading(true) left a running animation.
        setLoading(false);

        WeatherAsset asset;
        if (weather.getAsset() == null) {
            asset = weather.getAssets().get(0);
        } else {
            asset = weather.getAsset();
        }

        currentWeather = weather;

        if (temperature == null) {
            temperature = findViewById(R.id.weather_temperature);
        }
        if (weatherText == null) {
            weatherText = findViewById(R.id.weather_text);
        }
        if (mainFeelsLike == null) {
            mainFeelsLike = findViewById(R.id.main_feels_like);
        }
        if (mainWeatherIcon == null) {
            mainWeatherIcon = findViewById(R.id.weather_icon);
        }

        // formatTemperature is called twice, first to test for null and then for the text. A null
        // result leaves the field empty.
        temperature.setText(TemperatureFormatter.formatTemperature(weather.getTemperature()) == null ? "" : TemperatureFormatter.formatTemperature(weather.getTemperature()));
        weatherText.setText(weather.getText() != null ? weather.getText() : "");
        mainFeelsLike.setText(getString(R.string.weather_feels_like, TemperatureFormatter.formatTemperature(weather.getFeelsLike())));

        // A null location is only logged to the crash reporter. showLocationName then returns
        // before setting any text, so the previous label stays.
        if (userLocation == null) {
            com.crashlytics.android.Crashlytics.log("User location was passed null from presenter");
        }

        currentLocation = userLocation;
        showLocationName();

        // Redraws only when at least one forecast list has arrived. showForecasts skips the
        // max/min label when the bundle list is null.
        if (hourlyForecasts != null || dailyForecasts != null || dailyAspectBundles != null) {
            showForecasts(hourlyForecasts, dailyForecasts, dailyAspectBundles);
        }

        // A null asset leaves the previous icon and particle animation in place.
        if (asset != null) {
            mainWeatherIcon.setImageResource(asset.getWeatherIcon());
            playWeatherAnimation(asset.getAnimation());
        }

        if (returnFromCommunity) {
            openCommunity();
            returnFromCommunity = false;
        }
    }

    /**
     * Reads the flag that updateAnimationPreferences writes and that the first daily item tap
     * clears. It defaults to false when the flag was never written.
     */
    private boolean shouldAnimateDaily() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("dailyItemShouldAnimate", false);
    }

    private boolean shouldAnimateHourly() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("hourlyItemShouldAnimate", false);
    }

    /**
     * Opens the picker for a temporary location, passing the current location's id. The detail
     * panels are collapsed after the launch, so they are closed when the user returns.
     */
    private void openLocation(UserLocation location) {
        AnalyticsLogger.logLocationPickerTapped(this);
        LocationActivity.start(this, LocationType.TEMP_LOCATION, location.getLocationId());
        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
        hideDetailPanels();
    }

    /**
     * Subscribes only when fine location is granted. onStart calls this again whenever the tracker
     * has no observers, so permission granted later starts tracking at the next start. Each fix is
     * saved through the view model.
     */
    private void observeLocation() {
        if (LocationPermissions.isFineLocationGranted(this) == true) {
            viewModel.getLocationTracker().observe(this, location -> viewModel.saveLocation(location));
        }
    }

    /**
     * A null info object and null Boolean flags both count as not following. The three results are
     * passed together to the feed controller's filter.
     */
    private void observeFollowFlags() {
        viewModel.getDeviceInfo().observe(this, info -> {
            boolean bbFollow = false, htFollow = false, ihdFollow = false;
            if (info != null) {
                bbFollow = info.getBbFollow() != null && info.getBbFollow() == true;
                htFollow = info.getHtFollow() != null && info.getHtFollow() == true;
                ihdFollow = info.getIhdFollow() != null && info.getIhdFollow() == true;
            }

            applyFilters(bbFollow, htFollow, ihdFollow);
        });
    }

    /**
     * Sets both item-animation flags to match the tutorial state: true while the tutorial is
     * pending, false otherwise, including when no state was passed. apply() writes to disk in the
     * background, but the in-memory preferences read by shouldAnimateDaily and shouldAnimateHourly
     * change at once.
     */
    private void updateAnimationPreferences() {
        if (currentTutorialState != null && currentTutorialState.getValue() == true) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("dailyItemShouldAnimate", true);
            editor.putBoolean("hourlyItemShouldAnimate", true);
            editor.apply();
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("dailyItemShouldAnimate", false);
            editor.putBoolean("hourlyItemShouldAnimate", false);
            editor.apply();
        }
    }

    /**
     * The location observer only stores the value. The weather observer renders with whatever
     * location was stored last, so a location change on its own does not redraw the toolbar name.
     */
    private void observeWeather() {
        viewModel.getCurrentLocation().observe(this, location -> currentLocation = location);
        viewModel.getWeather().observe(this, weather -> {
            showWeather(weather, currentLocation);
            timber.log.Timber.d("Current weather -> %s", weather);
        });
    }

    /**
     * The wrapper's today-daily forecasts become the aspect bundle list that showForecasts scans
     * for today's max and min.
     */
    private void observeForecasts() {
        viewModel.getForecasts().observe(this, forecastsWrapper -> showForecasts(forecastsWrapper.getHourlyForecasts(), forecastsWrapper.getDailyForecasts(), forecastsWrapper.getTodayDailyForecasts()));
    }

    /**
     * Passes the user's home, work and current location ids to the view model on every user
     * change.
     */
    private void observeUser() {
        viewModel.getUser().observe(this, user -> viewModel.updateHomeWork(user.getHomeLocationID(), user.getWorkLocationID(), user.getLocationID()));
    }

    /**
     * A null wrapper is ignored and the existing feed stays. Otherwise buildNewsFeed rebuilds the
     * whole list, reminders included, and it replaces the controller's items.
     */
    private void observeNewsFeed() {
        viewModel.getNewsFeed().observe(this, newsFeedItemsWrapper -> {
            if (newsFeedItemsWrapper == null) {
                return;
            }
            setNewsFeed(buildNewsFeed(newsFeedItemsWrapper));
        });
    }

    private void observeArticleStats() {
        viewModel.getArticleStats().observe(this, articleStats -> showArticleStats(articleStats));
    }

    /**
     * Hides the toolbar label while an article is shown. showCloseLocation or showLocationName
     * makes it visible again.
     */
    private void hideLocationName() {
        TextView locationView = (TextView) findViewById(R.id.toolbar_location_name);
        locationView.setVisibility(View.GONE);
    }

    /**
     * The listener returns true for every menu item, so it consumes clicks on ids other than
     * community and settings too.
     */
    @SuppressLint("PrivateResource")
    private void setupToolbar(Toolbar toolbar) {
        toolbar.setSubtitle("");
        toolbar.inflateMenu(R.menu.menu_weather);
        toolbar.setOnMenuItemClickListener(
                item -> {
                    if (item.getItemId() == R.id.weather_menu_community) {
                        openCommunity();
                    } else if (item.getItemId() == R.id.weather_menu_settings) {
                        openSettings();
                    }

                    return true;
                });
    }

    /**
     * Wires the horizontal forecast strip, the vertical feed list and the article image strip. It
     * must run after newsFeedController is created, because the feed list takes that controller's
     * adapter.
     */
    private void setupRecyclers(ForecastAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(WeatherActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // A tap goes to the tab on show. The tapped tab's animate flag is cleared in preferences,
        // the tap is logged with its position, and that tab's detail panel toggles for the
        // position.
        recyclerView.addOnItemTouchListener(
                new ItemTouchCallback(WeatherActivity.this, (view, position) -> {
                    if (selectedTab.equals("hourly")) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("hourlyItemShouldAnimate", false);
                        editor.apply();
                        AnalyticsLogger.logWeatherUiTappedOnHourlyDetails(this, String.valueOf(position));
                        toggleHourlyDetail(position);
                    } else {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("dailyItemShouldAnimate", false);
                        editor.apply();
                        AnalyticsLogger.logWeatherUiTappedOnDailyDetails(this, String.valueOf(position));
                        toggleDailyDetail(position);
                    }
                }) {
                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });

        // The forecast strip and the feed list use the same divider drawable. The article image
        // strip gets a separate one below.
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(WeatherActivity.this, LinearLayoutManager.HORIZONTAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(WeatherActivity.this, R.drawable.divider_4dp_horizontal);
        horizontalDecoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(horizontalDecoration);

        newsfeedRecyclerView.setAdapter(newsFeedController.getAdapter());
        newsfeedRecyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(WeatherActivity.this, LinearLayoutManager.VERTICAL, false);
        newsfeedRecyclerView.setLayoutManager(llm);

        DividerItemDecoration verticalDecoration = new DividerItemDecoration(WeatherActivity.this, LinearLayoutManager.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(WeatherActivity.this, R.drawable.divider_4dp_horizontal);
        verticalDecoration.setDrawable(verticalDivider);
        newsfeedRecyclerView.addItemDecoration(verticalDecoration);

        newsfeedRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // RecyclerView reports fling velocity in px/s. Only a fling below -1000 while
                // llm.findFirstCompletelyVisibleItemPosition() returns 0 toggles the feed and consumes the fling. Every other fling
                // scrolls the list normally.
                if (velocityY < -1000) {
                    if (llm.findFirstCompletelyVisibleItemPosition() == 0) {
                        newsFeedToggleClick();
                        return true;
                    }
                }

                return false;
            }
        });

        // Only the divider is added here. showArticleDetail sets this strip's adapter and layout
        // manager each time an article opens.
        DividerItemDecoration horizontalDecoration3 = new DividerItemDecoration(WeatherActivity.this, LinearLayoutManager.HORIZONTAL);
        Drawable horizontalDivider3 = ContextCompat.getDrawable(WeatherActivity.this, R.drawable.divider_8dp_horizontal);
        horizontalDecoration3.setDrawable(horizontalDivider3);
        article_detail_image_recycler_view.addItemDecoration(horizontalDecoration3);
    }

    private void openSettings() {
        AnalyticsLogger.logSettingsTapped(this);
        SettingsActivity.start(this);
        overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
    }

    /**
     * Also called directly to skip the tutorial. It only swaps visibility and leaves the stored
     * tutorial state unchanged.
     */
    @OnClick(R.id.tutorial_image_view)
    void tutorialImageViewTapped() {
        weatherMainLayout.setVisibility(View.VISIBLE);
        tutorialImageView.setVisibility(View.GONE);
    }

    /**
     * Scrolls back to the top first, so the next article opens at its start. The article id held
     * by the view model is cleared, and the toolbar label returns to the close control because the
     * feed list is visible again.
     */
    @OnClick(R.id.close_icon)
    void closeButtonTapped() {
        articleDetailScrollView.scrollTo(0, 0);
        article_detail_container.setVisibility(View.GONE);
        buluttan_layout.setVisibility(View.VISIBLE);
        newsfeedRecyclerView.setVisibility(View.VISIBLE);
        viewModel.setArticleId(null);
        showCloseLocation();
    }

    /**
     * Collapses whichever detail panel is visible and redraws the strip with no selection. A panel
     * that is already hidden keeps its index.
     */
    private void hideDetailPanels() {
        if (weather_detail_hourly.getVisibility() == View.VISIBLE) {
            Animation slideDownTop = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            weather_detail_hourly.setVisibility(View.GONE);
            weather_detail_hourly.startAnimation(slideDownTop);
            selectedHourlyIndex = -1;
            forecastAdapter.setHourlyForecasts(hourlyForecasts, null, false, shouldAnimateHourly());
        }

        if (weather_detail_daily.getVisibility() == View.VISIBLE) {
            Animation slideDownTop = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            weather_detail_daily.setVisibility(View.GONE);
            weather_detail_daily.startAnimation(slideDownTop);
            selectedDailyIndex = -1;
            forecastAdapter.setDailyForecasts(dailyForecasts, null, false, shouldAnimateDaily());
        }
    }

    /**
     * Opens or closes the feed by animating the container between toolbar height (open) and
     * newsFeedOffset (closed). The handle jumps to the target at once through setY while the
     * container animates. Visibility, padding, background, toolbar label and list scroll position
     * are applied only in the end action, after the detail panels are collapsed. onDestroy cancels
     * the animation, and a cancelled animation skips that end action.
     */
    @OnClick(R.id.buluttan_layout)
    void newsFeedToggleClick() {
        newsFeedOpen = !newsFeedOpen;

        // For example, with a 150 px toolbar and a newsFeedOffset of 1590, opening animates
        // translationY to 150 and closing animates it back to 1590.
        final int to = newsFeedOpen ? toolbar.getHeight() : newsFeedOffset;
        newsfeed_container.animate()
                .translationY(to)
                .setDuration(animationDuration)
                .setInterpolator(newsFeedInterpolator)
                .withEndAction(() -> {
                    hideDetailPanels();
                    if (newsFeedOpen) {
                        buluttan_layout.setVisibility(View.INVISIBLE);
                        AnalyticsLogger.logNewsFeedSwipedUp(this);
                        showCloseLocation();

                        newsfeedRecyclerView.scrollToPosition(0);
                        // Bottom padding equal to the toolbar height matches the downward shift of
                        // the open container.
                        newsfeed_container.setPadding(0, 0, 0, toolbar.getHeight());
                        newsfeed_container.setBackgroundResource(R.drawable.background_default);

                        // Each open reports an impression for every ad item currently held by the
                        // controller, so reopening the feed reports them again.
                        List<NewsFeedItem> seenItems = newsFeedController.getItems();
                        for (NewsFeedItem item : seenItems) {
                            if (item.getMessageType() == Message.ADS) {
                                if (viewModel != null) {
                                    if (item.getAdInfo() != null) {
                                        viewModel.trackAdImpression(item.getAdInfo().getAdId());
                                    }
                                }
                            }
                        }
                    } else {
                        buluttan_layout.setVisibility(View.VISIBLE);
                        AnalyticsLogger.logNewsFeedClosed(this);
                        showLocationName();
                        newsfeed_container.setPadding(0, 0, 0, 0);
                        newsfeedRecyclerView.scrollToPosition(0);
                        newsfeed_container.setBackgroundResource(R.color.share_weather_background_transparent);
                    }
                })
                .start();

        buluttan_layout.setY(to);
    }

    /**
     * Turns the toolbar location label into a close control. The icon is removed, the text is
     * replaced, and a click now toggles the feed instead of opening the picker. showLocationName
     * restores the icon, text and listener.
     */
    private void showCloseLocation() {
        TextView locationView = (TextView) findViewById(R.id.toolbar_location_name);
        locationView.setVisibility(View.VISIBLE);
        locationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        locationView.setText(R.string.settings_close);
        locationView.setOnClickListener(
                v -> newsFeedToggleClick());
    }

    /**
     * Replaces the feed items. When the feed is closed, it is placed again after the next layout
     * pass: post delays positionNewsFeed until the container and background have been measured. An
     * open feed keeps its position. Each call creates a new interpolator, which
     * newsFeedToggleClick reads.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setNewsFeed(List<NewsFeedItem> newsFeed) {
        newsFeedController.setFeeds(newsFeed);
        newsFeedInterpolator = new AccelerateDecelerateInterpolator();

        if (!newsFeedOpen) {
            if (newsfeed_container != null) {
                newsfeed_container.post(() -> positionNewsFeed());
            }
        }
    }

    /**
     * A count is written only when present, so a missing count leaves that field's existing text
     * unchanged.
     */
    private void showArticleStats(ArticleStats stats) {
        Integer views = stats.getViews();
        Integer likes = stats.getLikes();
        Integer shares = stats.getShares();

        if (views != null && view_count_text != null) {
            view_count_text.setText(String.valueOf(views));
        }

        if (likes != null && like_count_text != null) {
            like_count_text.setText(String.valueOf(likes));
        }

        if (shares != null && share_count_text != null) {
            share_count_text.setText(String.valueOf(shares));
        }
    }

    /**
     * Returns early while the feed is open, so the close label from showCloseLocation stays. The
     * label is chosen this way: a non-empty neighborhood gives "neighborhood - district".
     * Otherwise, if city and district are both non-empty, it gives "district - city", such as
     * "Center - Metro". In any other case it shows the default country.
     */
    private void showLocationName() {
        if (newsFeedOpen == true) {
            return;
        }

        TextView locationView = (TextView) findViewById(R.id.toolbar_location_name);
        locationView.setVisibility(View.VISIBLE);
        locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0);

        // With no location, the icon is shown but the text and click listener stay as they were.
        if (currentLocation == null) return;

        if (!TextUtils.isEmpty(currentLocation.getNeighborhood())) {
            if (!TextUtils.isEmpty(currentLocation.getNeighborhood())) {
                locationView.setText(currentLocation.getNeighborhood() + " - " + currentLocation.getDistrict());
            } else if (!TextUtils.isEmpty(currentLocation.getDistrict())) {
                locationView.setText(currentLocation.getDistrict());
            } else {
                locationView.setText(currentLocation.getCity());
            }
        } else {
            if (!TextUtils.isEmpty(currentLocation.getCity()) && !TextUtils.isEmpty(currentLocation.getDistrict())) {
                locationView.setText(currentLocation.getDistrict() + " - " + currentLocation.getCity());
            } else {
                locationView.setText(currentLocation.getDefaultCountry());
            }
        }

        // The lambda reads the field when clicked, so it opens the picker for the location that is
        // current at that moment.
        locationView.setOnClickListener(view -> openLocation(currentLocation));
    }

    /**
     * Stores the tutorial preference in the static field before launching, so the new instance
     * reads it in onCreate.
     */
    public static void start(Context context, BooleanPreference tutorialState) {
        currentTutorialState = tutorialState;
        Intent intent = new Intent(context, WeatherActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the system location source settings. The current-location reminder card in the feed
     * leads here.
     */
    private void openLocationSettings() {
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(i);
    }

    /**
     * Opens this app's notification settings page. The package is supplied under both the older
     * app_package/app_uid extra pair and the provider's APP_PACKAGE key, so settings screens that
     * read either form can find the app.
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());

        startActivity(intent);
    }

    /**
     * Shares the current article as plain text through the first installed activity whose package
     * starts with the prefix checked below. If there is none, a dialog shows an error. Content
     * longer than 401 characters is cut to its first 401 characters, and content of 202 to 401
     * characters to its first 201. Each cut text gets the author prefix in front and an ellipsis,
     * a link caption and the fixed link after it. Content of 201 characters or fewer, null
     * content, or no article shares only the fixed link. For example, 300 characters share the
     * prefix plus the first 201.
     */
    @OnClick(R.id.share_button_whatsapp)
    void whatsappButtonTapped() {
        String shareTitle = "http://www.weatherapp.example";

        if (shareItem != null) {
            if (shareItem.getContent() != null) {
                if (shareItem.getContent().length() > 401) {
                    shareTitle = getAuthorPrefix() + shareItem.getContent().substring(0, 401) + "... " + getString(R.string.article_buluttan_link) + " http://www.weatherapp.example";
                } else if (shareItem.getContent().length() > 201) {
                    shareTitle = getAuthorPrefix() + shareItem.getContent().substring(0, 201) + "... " + getString(R.string.article_buluttan_link) + " http://www.weatherapp.example";
                }
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);

        boolean found = false;
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : resInfo) {
            // setPackage pins the intent to the matched package, so that app opens directly
            // instead of a chooser.
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.whatsapp")) {
                shareIntent.setPackage(info.activityInfo.packageName);
                found = true;
                break;
            }
        }
        if (found) {
            startActivity(shareIntent);
            AnalyticsLogger.logNewsFeedSharedOnWhatsapp(WeatherActivity.this);
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("");
            builder.content(R.string.article_whatsapp_error);
            builder.positiveText(R.string.article_ok_button);
            builder.show();
        }
    }

    /**
     * Maps the article's author key to the prefix at the start of the share text. The first
     * recognised key, an unknown key and a null author all get the default prefix, while the other
     * two keys get their own. Both callers check that shareItem is non-null before calling.
     */
    private String getAuthorPrefix() {
        String authorPrefix = "weatherreports: ";

        if (shareItem.getAuthor() != null) {
            switch (shareItem.getAuthor()) {
                case "buluttanbildiriyor":
                    authorPrefix = "weatherreports: ";
                    break;

                case "izmirhavadurumu":
                    authorPrefix = "cityweather: ";
                    break;

                case "havatrakya":
                    authorPrefix = "RegionWeather: ";
                    break;
            }
        }

        return authorPrefix;
    }

    /**
     * Builds the same text as the other share button. If an activity from the checked package
     * handles the send intent, it is used directly. Otherwise the article's post link is opened
     * with a view intent. The view is logged in both branches.
     */
    @OnClick(R.id.share_button_fb)
    void facebookButtonTapped() {
        String shareTitle = "http://www.weatherapp.example";

        if (shareItem != null) {
            if (shareItem.getContent() != null) {
                if (shareItem.getContent().length() > 401) {
                    shareTitle = getAuthorPrefix() + shareItem.getContent().substring(0, 401) + "... " + getString(R.string.article_buluttan_link) + " http://www.weatherapp.example";
                } else if (shareItem.getContent().length() > 201) {
                    shareTitle = getAuthorPrefix() + shareItem.getContent().substring(0, 201) + "... " + getString(R.string.article_buluttan_link) + " http://www.weatherapp.example";
                }
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);

        boolean found = false;
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                shareIntent.setPackage(info.activityInfo.packageName);
                found = true;
                break;
            }
        }

        if (found) {
            startActivity(shareIntent);
        } else {
            String url = shareItem.getFacebookPostLink();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }

        AnalyticsLogger.logNewsFeedViewedOnFacebook(WeatherActivity.this);
    }

    /**
     * Caches all three lists, writes today's "max / min" label and redraws the active tab. Max and
     * min start at opposite extremes of double, so the first reading replaces them, and the
     * current temperature can widen the range. For example, bundles with 24 and 15 and a current
     * temperature of 26 give "26 / 15" once formatted. A null bundle list leaves the label
     * unchanged. An empty list with no current weather shows " / ".
     */
    public void showForecasts(List<HourlyForecast> hourlyForecasts,
                              List<DailyForecast> dailyForecasts,
                              List<DailyAspectBundle> dailyAspectBundles) {
        this.hourlyForecasts = hourlyForecasts;
        this.dailyForecasts = dailyForecasts;
        this.dailyAspectBundles = dailyAspectBundles;

        if (mainDailyWeather == null) {
            mainDailyWeather = findViewById(R.id.main_daily_weather);
        }

        double minTemp = Double.MAX_VALUE;
        double maxTemp = -Double.MAX_VALUE;
        if (dailyAspectBundles != null) {
            for (DailyAspectBundle bundle : dailyAspectBundles) {
                DailyAspect aspect = bundle.getDailyAspect();
                // Only the max and min aspect ids are read and others are skipped. If an id
                // repeats, its last value wins.
                String key = aspect.aspectID();
                Object value = aspect.value();
                if ("dailyMaxTemp".equals(key)) {
                    maxTemp = WeatherAssets.toRoundedDouble(value);
                } else if ("dailyMinTemp".equals(key)) {
                    minTemp = WeatherAssets.toRoundedDouble(value);
                }
            }

            if (currentWeather != null) {
                if (currentWeather.getTemperature() > maxTemp) {
                    maxTemp = currentWeather.getTemperature();
                }

                if (currentWeather.getTemperature() < minTemp) {
                    minTemp = currentWeather.getTemperature();
                }
            }

            mainDailyWeather.setText(String.format("%s / %s",
                    maxTemp == -Double.MAX_VALUE ? "" : TemperatureFormatter.formatTemperature(maxTemp),
                    minTemp == Double.MAX_VALUE ? "" : TemperatureFormatter.formatTemperature(minTemp)));
        }
        // Runs even when the lists are null; they are passed on to the adapter as they are.
        reloadTab();
    }

    /**
     * Records the tab and redraws the strip without a selection. Switching to a tab whose panel is
     * hidden resets that tab's index and hides the other panel. Selecting hourly also sets the
     * tutorial state to false. Since reloadTab calls this on every forecast delivery and the
     * default tab is hourly, the state is cleared once forecasts arrive.
     */
    private void selectTab(String tab) {
        if (weather_detail_hourly == null) {
            weather_detail_hourly = findViewById(R.id.weather_detail_hourly_layout);
        }

        if (weather_detail_daily == null) {
            weather_detail_daily = findViewById(R.id.weather_detail_daily_layout);
        }

        selectedTab = tab;
        if ("hourly".equals(tab)) {
            if (weather_detail_hourly.getVisibility() != View.VISIBLE) {
                selectedHourlyIndex = -1;
                weather_detail_daily.setVisibility(View.GONE);
            }
            forecastAdapter.setHourlyForecasts(hourlyForecasts, null, true, shouldAnimateHourly());

            if (currentTutorialState != null) {
                currentTutorialState.setValue(false);
            }
        } else if ("daily".equals(tab)) {
            if (weather_detail_daily.getVisibility() != View.VISIBLE) {
                selectedDailyIndex = -1;
                weather_detail_hourly.setVisibility(View.GONE);
            }
            forecastAdapter.setDailyForecasts(dailyForecasts, null, true, shouldAnimateDaily());
        }
    }

    private void reloadTab() {
        selectTab(selectedTab);
    }

    /**
     * Tapping the day that is already selected fades the panel out over 400 ms and hides it when
     * the fade ends; the index resets at once. Tapping another day fades the panel in if it is
     * hidden, marks that day in the strip, and fills the four period rows from the day's JSON
     * details. The index is updated even when parsing fails.
     */
    private void toggleDailyDetail(int index) {
        if (selectedDailyIndex == index) {
            if (weather_detail_daily.getVisibility() == View.VISIBLE) {
                // Collapse
                weather_detail_daily
                        .animate()
                        .alpha(0f)
                        .setDuration(400).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        weather_detail_daily.setVisibility(View.INVISIBLE);
                        weather_detail_daily.setVisibility(View.GONE);
                        clearTransitions();
                    }
                });
            }

            selectedDailyIndex = -1;
            forecastAdapter.setDailyForecasts(dailyForecasts, null, true, shouldAnimateDaily());
        } else {
            // Delayed transitions begin before the visibility and content changes below, so those
            // layout changes animate.
            clearTransitions();

            if (weather_detail_daily.getVisibility() != View.VISIBLE) {
                weather_detail_daily.setVisibility(View.VISIBLE);
                // Alpha is set to 0 just after the panel becomes visible, so the fade to 1 starts
                // from fully transparent.
                weather_detail_daily.setAlpha(0f);
                weather_detail_daily
                        .animate()
                        .setDuration(400)
                        .alpha(1f)
                        .setListener(null);
            }

            // Set daily forecast details
            DailyForecast selected = dailyForecasts.get(index);
            forecastAdapter.setDailyForecasts(dailyForecasts, selected, true, shouldAnimateDaily());

            ImageView morningIcon = (ImageView) findViewById(R.id.daily_morning_icon);
            TextView morningTemp = (TextView) findViewById(R.id.daily_morning_temp);
            TextView morningPrec = (TextView) findViewById(R.id.daily_morning_prec);
            TextView morningWS = (TextView) findViewById(R.id.daily_morning_wind);
            ImageView morningWindIcon = (ImageView) findViewById(R.id.daily_morning_wind_icon);

            ImageView noonIcon = (ImageView) findViewById(R.id.daily_noon_icon);
            TextView noonTemp = (TextView) findViewById(R.id.daily_noon_temp);
            TextView noonPrec = (TextView) findViewById(R.id.daily_noon_prec);
            TextView noonWS = (TextView) findViewById(R.id.daily_noon_wind);
            ImageView noonWindIcon = (ImageView) findViewById(R.id.daily_noon_wind_icon);

            ImageView eveningIcon = (ImageView) findViewById(R.id.daily_evening_icon);
            TextView eveningTemp = (TextView) findViewById(R.id.daily_evening_temp);
            TextView eveningPrec = (TextView) findViewById(R.id.daily_evening_prec);
            TextView eveningWS = (TextView) findViewById(R.id.daily_evening_wind);
            ImageView eveningWindIcon = (ImageView) findViewById(R.id.daily_evening_wind_icon);

            ImageView nightIcon = (ImageView) findViewById(R.id.daily_night_icon);
            TextView nightTemp = (TextView) findViewById(R.id.daily_night_temp);
            TextView nightPrec = (TextView) findViewById(R.id.daily_night_prec);
            TextView nightWS = (TextView) findViewById(R.id.daily_night_wind);
            ImageView nightWindIcon = (ImageView) findViewById(R.id.daily_night_wind_icon);

            // Each period's detail is a JSON string read for the keys temp, precp, ws, wd and dfi.
            // The int casts truncate, so a precp of 37.8 shows as 37. A missing key makes
            // getDouble or getString throw. Every Throwable is caught and logged, and fields set
            // before the failure keep their new values.
            try {
                JSONObject morningInfo = new JSONObject(selected.getDailyMorningDetail());
                JSONObject noonInfo = new JSONObject(selected.getDailyNoonDetail());
                JSONObject eveningInfo = new JSONObject(selected.getDailyAfternoonDetail());
                JSONObject nightInfo = new JSONObject(selected.getDailyNightDetail());

                morningTemp.setText(TemperatureFormatter.formatTemperature(morningInfo.getDouble("temp")));
                noonTemp.setText(TemperatureFormatter.formatTemperature(noonInfo.getDouble("temp")));
                eveningTemp.setText(TemperatureFormatter.formatTemperature(eveningInfo.getDouble("temp")));
                nightTemp.setText(TemperatureFormatter.formatTemperature(nightInfo.getDouble("temp")));

                // The language sets the order of number and percent sign: 40 reads "40 %" in
                // English and "% 40" otherwise, with the %% escape printing the sign.
                boolean isEnglish = "en".equals(LocaleUtils.getLanguage2());

                morningPrec.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s %%" : "%% %s", (int) morningInfo.getDouble("precp")));
                noonPrec.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s %%" : "%% %s", (int) noonInfo.getDouble("precp")));
                eveningPrec.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s %%" : "%% %s", (int) eveningInfo.getDouble("precp")));
                nightPrec.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s %%" : "%% %s", (int) nightInfo.getDouble("precp")));

                morningWS.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s km/h" : "%s km/s", (int) morningInfo.getDouble("ws")));
                noonWS.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s km/h" : "%s km/s", (int) noonInfo.getDouble("ws")));
                eveningWS.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s km/h" : "%s km/s", (int) eveningInfo.getDouble("ws")));
                nightWS.setText(String.format(Locale.getDefault(), isEnglish == true ? "%s km/h" : "%s km/s", (int) nightInfo.getDouble("ws")));

                // Each wind arrow turns from 0 to the wd angle in degrees around its centre over
                // one second. fillAfter keeps it at the final angle once the animation ends.
                RotateAnimation morningWD = new RotateAnimation(0, (float) morningInfo.getDouble("wd"), RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                morningWD.setDuration(1000);
                morningWD.setFillAfter(true);
                morningWindIcon.setAnimation(morningWD);

                RotateAnimation noonWD = new RotateAnimation(0, (float) noonInfo.getDouble("wd"), RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                noonWD.setDuration(1000);
                noonWD.setFillAfter(true);
                noonWindIcon.setAnimation(noonWD);

                RotateAnimation eveningWD = new RotateAnimation(0, (float) eveningInfo.getDouble("wd"), RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                eveningWD.setDuration(1000);
                eveningWD.setFillAfter(true);
                eveningWindIcon.setAnimation(eveningWD);

                RotateAnimation nightWD = new RotateAnimation(0, (float) nightInfo.getDouble("wd"), RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                nightWD.setDuration(1000);
                nightWD.setFillAfter(true);
                nightWindIcon.setAnimation(nightWD);

                morningIcon.setImageResource(DailyForecastIcon.from(morningInfo.getString("dfi")).getIconRes());
                noonIcon.setImageResource(DailyForecastIcon.from(noonInfo.getString("dfi")).getIconRes());
                eveningIcon.setImageResource(DailyForecastIcon.from(eveningInfo.getString("dfi")).getIconRes());
                nightIcon.setImageResource(DailyForecastIcon.from(nightInfo.getString("dfi")).getIconRes());
            } catch (Throwable t) {
                Log.e("My App", "Could not parse malformed JSON");
            }

            selectedDailyIndex = index;
        }
    }

    /**
     * Follows the same expand and collapse rules as toggleDailyDetail, using the hourly panel and
     * selectedHourlyIndex. The expanded panel is filled from fields of the tapped HourlyForecast
     * rather than from JSON, so nothing here is caught.
     */
    private void toggleHourlyDetail(int index) {
        if (selectedHourlyIndex == index) {
            if (weather_detail_hourly.getVisibility() == View.VISIBLE) {
                // Collapse
                weather_detail_hourly
                        .animate()
                        .alpha(0f)
                        .setDuration(400).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        weather_detail_hourly.setVisibility(View.INVISIBLE);
                        weather_detail_hourly.setVisibility(View.GONE);
                        clearTransitions();
                    }
                });
            }

            selectedHourlyIndex = -1;
            forecastAdapter.setHourlyForecasts(hourlyForecasts, null, true, shouldAnimateHourly());
        } else {
            clearTransitions();

            if (weather_detail_hourly.getVisibility() != View.VISIBLE) {
                weather_detail_hourly.setVisibility(View.VISIBLE);
                weather_detail_hourly.setAlpha(0f);
                weather_detail_hourly
                        .animate()
                        .setDuration(400)
                        .alpha(1f)
                        .setListener(null);
            }

            // Set hourly forecast details
            HourlyForecast selected = hourlyForecasts.get(index);
            forecastAdapter.setHourlyForecasts(hourlyForecasts, selected, true, shouldAnimateHourly());

            TextView feelsLike = (TextView) findViewById(R.id.feels_like);
            TextView chanceOfRainView = (TextView) findViewById(R.id.chance_of_rain);
            TextView humidity = (TextView) findViewById(R.id.humidity);
            TextView precipitationView = (TextView) findViewById(R.id.precipitation);
            TextView windSpeedView = (TextView) findViewById(R.id.wind);
            TextView windDirectionView = (TextView) findViewById(R.id.windDirection);
            ImageView windDirectionIcon = (ImageView) findViewById(R.id.windDirectionIcon);

            boolean isEnglish = "en".equals(LocaleUtils.getLanguage2());

            if (isEnglish) {
                chanceOfRainView.setText(String.format(Locale.getDefault(), "%s %%", (int) selected.getChanceOfRain()));
            } else {
                chanceOfRainView.setText(String.format(Locale.getDefault(), "%% %s", (int) selected.getChanceOfRain()));
            }

            if (isEnglish) {
                humidity.setText(String.format(Locale.getDefault(), "%s %%", (int) selected.getHumidity()));
            } else {
                humidity.setText(String.format(Locale.getDefault(), "%% %s", (int) selected.getHumidity()));
            }

            feelsLike.setText(TemperatureFormatter.formatTemperature(selected.getFeelsLike()));

            // The precipitation label comes from the code's string resource. A positive amount is
            // appended in parentheses, giving "label (2.5 mm)", and zero keeps the label alone.
            precipitationView.setText(selected.getPrecipationCode().getStringRes());
            if (selected.getPrecipation() > 0) {
                precipitationView.setText(String.format(Locale.getDefault(), "%s (%s mm)", precipitationView.getText().toString(), selected.getPrecipation()));

            }
            // Wind speed follows the same pattern, with the speed truncated by the int cast. In
            // English, 12.9 becomes "label (12 km/h)".
            windSpeedView.setText(selected.getWindSpeedCode().getStringRes());
            if (selected.getWindSpeed() > 0) {
                windSpeedView.setText(String.format(Locale.getDefault(), "%s (%s %s)", windSpeedView.getText().toString(), (int) selected.getWindSpeed(), isEnglish == true ? "km/h" : "km/s"));
            }

            windDirectionView.setText(selected.getWindDirectionCode().getStringRes());

            // Turns the arrow from 0 to the wind direction around its centre over one second.
            // fillAfter keeps the final angle.
            RotateAnimation rotate = new RotateAnimation(0, selected.getWindDirection(), RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setFillAfter(true);
            windDirectionIcon.setAnimation(rotate);

            selectedHourlyIndex = index;
        }
    }

    /**
     * Begins delayed automatic transitions on the main weather layout, the tab group and the
     * forecast strip, so layout changes made in the same frame animate. The strip's own transition
     * excludes the strip view itself as a target.
     */
    private void clearTransitions() {
        ViewGroup from = (ViewGroup) findViewById(R.id.main_weather_layout);
        ViewGroup to = (ViewGroup) findViewById(R.id.weather_options);

        androidx.transition.TransitionManager.beginDelayedTransition(from);
        androidx.transition.TransitionManager.beginDelayedTransition(to);

        Transition transition = new androidx.transition.AutoTransition();
        transition.excludeTarget(recyclerView, true);
        androidx.transition.TransitionManager.beginDelayedTransition(recyclerView, transition);
    }

    /**
     * Sets the article id and records a read in the view model, then shows the detail pane.
     * articleClickEvent calls it after storing shareItem.
     */
    public void openArticle(NewsFeedItem item) {
        viewModel.setArticleId(item.getKey());
        viewModel.trackArticleRead(item.getKey());
        showArticleDetail(item);
    }

    /**
     * Places the collapsed feed so its top sits at newsFeedOffset, which is the background height
     * minus the status bar and toolbar heights. With no status bar height, the small spacing is
     * added instead of subtracted. For example, background 1800, status bar 60 and toolbar 150
     * give 1590. With a status bar of 0 and spacing 8 they give 1658. A pending open request is
     * then carried out once, only while the feed is still closed.
     */
    private void positionNewsFeed() {
        if (newsfeed_container == null) {
            return;
        }

        final int height = background.getHeight();
        final int toolbarHeight = toolbar.getHeight();
        final int statusBarOffset = statusBarHeight == 0 ? -smallSpacing : statusBarHeight;

        newsFeedOffset = height - statusBarOffset - toolbarHeight;

        newsfeed_container.setVisibility(View.VISIBLE);
        newsfeed_container.setTranslationY(newsFeedOffset);

        if (returnFromNewsFeed == true || pendingNewsFeedToggle == true) {
            if (newsFeedOpen == false) {
                newsFeedToggleClick();
                returnFromNewsFeed = false;
                pendingNewsFeedToggle = false;
            }
        }
    }

    /**
     * Builds the drag handler for the collapsed feed handle. If gestureDetector.onTouchEvent accepts the
     * event while the feed is closed, the feed opens and the event is consumed. Otherwise the
     * container follows the finger, and on release it either toggles or springs back to where the
     * drag began.
     */
    private View.OnTouchListener createNewsFeedTouchListener() {
        // startY and touchOffsetY belong to one drag and are set again on each ACTION_DOWN.
        // releaseY is recomputed on each ACTION_UP.
        return new View.OnTouchListener() {
            int startY;
            int releaseY;
            float touchOffsetY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A gesture the detector accepts while the feed is closed opens the feed and ends
                // handling. While the feed is open, the event falls through to the drag code.
                boolean detected = gestureDetector.onTouchEvent(event);
                if (detected == true) {
                    if (newsFeedOpen == false) {
                        newsFeedToggleClick();
                        return true;
                    }
                }

                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) newsfeed_container.getY();
                        // Keeps the gap between the container's top and the finger during the
                        // move, so the container does not jump to the finger position.
                        touchOffsetY = newsfeed_container.getY() - event.getRawY();
                        newsfeed_container.setBackgroundResource(R.drawable.background_default);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Once the container is above the toolbar-height position, moves are not
                        // consumed and the container stays where it is.
                        if (newsfeed_container.getTranslationY() < toolbar.getHeight()) {
                            return false;
                        }

                        // The handle view moves to the same Y, so it tracks the container.
                        newsfeed_container.setY(event.getRawY() + touchOffsetY);
                        v.setY(event.getRawY() + touchOffsetY);

                        break;

                    case MotionEvent.ACTION_UP:
                        // The release distance is compared with a fifth of dragThreshold in either
                        // direction. With dragThreshold 500, a drag of 120 px toggles the feed,
                        // while a drag of 80 px animates the container back to startY. On that
                        // spring-back a closed feed also gets its transparent background again.
                        releaseY = (int) newsfeed_container.getY();
                        if (releaseY >= startY) {
                            if ((releaseY - startY) > (dragThreshold / 5)) {
                                newsFeedToggleClick();
                            } else {
                                if (newsFeedOpen == false) {
                                    newsfeed_container.setBackgroundResource(R.color.share_weather_background_transparent);
                                }
                                newsfeed_container.animate()
                                        .y(startY)
                                        .setDuration(animationDuration)
                                        .start();
                                v.setY(startY);
                            }
                        } else {
                            if ((startY - releaseY) > (dragThreshold / 5)) {
                                newsFeedToggleClick();
                            } else {
                                if (newsFeedOpen == false) {
                                    newsfeed_container.setBackgroundResource(R.color.share_weather_background_transparent);
                                }
                                newsfeed_container.animate()
                                        .y(startY)
                                        .setDuration(animationDuration)
                                        .start();
                                v.setY(startY);
                            }
                        }

                        break;

                    // Other actions, such as cancel or extra pointers, are reported as not handled
                    // and leave the container where the last move put it.
                    default:
                        return false;
                }

                return true;
            }
        };
    }

    /**
     * Maps the checked radio button to a tab, logs the switch and recolours both buttons by hand.
     * Other ids do nothing.
     */
    private void onTabChecked(RadioGroup radioGroup, int checkedId) {
        RadioButton weatherHourlyButton = (RadioButton) findViewById(R.id.weather_hourly_button);
        RadioButton weatherDailyButton = (RadioButton) findViewById(R.id.weather_daily_button);

        switch (checkedId) {
            case R.id.weather_hourly_button:
                AnalyticsLogger.logWeatherUiSwitchedToHourlyView(this);
                selectTab("hourly");
                weatherHourlyButton.setTextColor(getResources().getColor(R.color.radio_button_selected_text_color));
                weatherDailyButton.setTextColor(getResources().getColor(R.color.radio_button_unselected_text_color));
                break;
            case R.id.weather_daily_button:
                AnalyticsLogger.logWeatherUiSwitchedToDailyView(this);
                selectTab("daily");
                weatherDailyButton.setTextColor(getResources().getColor(R.color.radio_button_selected_text_color));
                weatherHourlyButton.setTextColor(getResources().getColor(R.color.radio_button_unselected_text_color));
                break;
        }
    }

    /**
     * Injects viewModelFactory, which onCreate needs when it creates the view model.
     */
    @Override
    protected void setupComponent(ActivityInjector injector) {
        super.setupComponent(injector);
        injector.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_weather;
    }

    /**
     * The order of steps matters here. Views must be bound once super.onCreate returns. The feed
     * controller must exist before setupRecyclers reads its adapter, and the view model before the
     * observers subscribe. A recorded start screen either sets the community or news-feed flag,
     * used later by showWeather and positionNewsFeed, or opens settings at once. A pending
     * location id is logged as a widget launch and selected in the view model.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        optionsRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onTabChecked(radioGroup,
                checkedId));

        forecastAdapter = new ForecastAdapter();
        newsFeedController = new NewsFeedController(WeatherActivity.this);
        articleMediaController = new ArticleMediaController();
        setupRecyclers(forecastAdapter);
        setupToolbar(toolbar);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WeatherViewModel.class);
        observeWeather();
        observeForecasts();
        observeUser();
        observeFollowFlags();
        observeNewsFeed();
        observeArticleStats();

        String startScreen = BuluttanApp.from(this).getStartScreen();
        if (startScreen != null) {
            if (startScreen.equals("community_activity")) {
                returnFromCommunity = true;
            }

            if (startScreen != null && startScreen.equals("news_feed_activity")) {
                returnFromNewsFeed = true;
            }

            if (startScreen.equals("settings_activity")) {
                SettingsActivity.start(this);
                overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
            }
        }

        gestureDetector = new GestureDetectorCompat(this, new SingleTapGestureListener());

        String pendingTarget = BuluttanApp.from(this).getPendingLocationId();
        if (pendingTarget != null) {
            AnalyticsLogger.logAppLaunchedFromWidget(WeatherActivity.this);
            viewModel.selectLocation(pendingTarget);
        }

        showTutorialIfNeeded();

        // Writes the animate flags before any forecast arrives, so the first strip redraw reads
        // the new values.
        updateAnimationPreferences();

        shouldAnimateDaily();
        shouldAnimateHourly();

        // Attached last, after gestureDetector is created, because the listener passes every event
        // to the detector.
        buluttan_layout.setOnTouchListener(createNewsFeedTouchListener());
    }

    /**
     * Skips the tutorial, the same way a tap on it does, when no state was passed or the state is
     * false. Otherwise it hides the main layout and shows a full-screen tutorial image chosen by
     * whether the language is English.
     */
    private void showTutorialIfNeeded() {
        if (currentTutorialState == null) {
            tutorialImageViewTapped();
            return;
        }

        if (currentTutorialState.getValue() == false) {
            tutorialImageViewTapped();
            return;
        }

        weatherMainLayout.setVisibility(View.INVISIBLE);
        tutorialImageView.setVisibility(View.VISIBLE);

        if ("en".equals(LocaleUtils.getLanguage2())) {
            tutorialImageView.setBackgroundResource(R.drawable.tutorial_en_720x1280);
        } else {
            tutorialImageView.setBackgroundResource(R.drawable.tutorial_tr_720x1280);
        }
    }

    /**
     * Cancels any running feed animation before teardown. A cancelled animation skips its end
     * action, so that action cannot run on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (newsfeed_container != null) {
            if (newsfeed_container.animate() != null) {
                newsfeed_container.animate().cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // hasObservers prevents a second observer from being added for this owner each time the
        // activity restarts.
        if (!viewModel.getLocationTracker().hasObservers()) {
            observeLocation();
        }

        mediaViewerOpen = false;
        // Registration pairs with the unregister in onStop, so feed events arrive only while the
        // activity is visible.
        EventBus.getDefault().register(this);

        // onStop cancelled the particle systems, so the animation for the last weather restarts
        // here.
        if (currentWeather != null) {
            WeatherAsset asset;

            if (currentWeather.getAsset() == null) {
                asset = currentWeather.getAssets().get(0);
            } else {
                asset = currentWeather.getAsset();
            }
            playWeatherAnimation(asset != null ? asset.getAnimation() : null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        stopParticleSystems();
    }

    /**
     * Back closes the topmost layer first: the tutorial, then the article, then the open feed.
     * Only after that does the activity finish, through finishAfterTransition on releases after P.
     */
    @Override
    public void onBackPressed() {
        if (tutorialImageView.getVisibility() == View.VISIBLE) {
            tutorialImageViewTapped();
            return;
        }

        if (article_detail_container.getVisibility() == View.VISIBLE) {
            closeButtonTapped();
            return;
        }

        if (newsFeedOpen) {
            newsFeedToggleClick();
            return;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For any OK result, the request code and data go to LocationActivity.getPickedLocation and
     * the picked location is posted to the view model. Other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode,
                data);

        if (resultCode == Activity.RESULT_OK) {
            viewModel.postLocation(LocationActivity.getPickedLocation(requestCode,
                    resultCode,
                    data));
        }
    }

    /**
     * Cancels running particles first, so systems never stack, and a null animation just leaves
     * them stopped. New systems are created at the next global layout, when background has its
     * size. Each one emits from the top edge at the animation's particle rate.
     */
    private void playWeatherAnimation(WeatherAnimation animation) {

        stopParticleSystems();

        if (animation == null) {
            return;
        }

        if (background == null) {
            background = findViewById(R.id.weather_background);
        }

        // If the observer is no longer alive, no listener is added and no particles start.
        ViewTreeObserver viewTree = background.getViewTreeObserver();

        if (viewTree.isAlive()) {
            viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed before doing any work, so it fires once per call even if layout
                    // happens again.
                    background.getViewTreeObserver().removeOnGlobalLayoutListener(this); // Setup a new emmiter

                    particleSystems = animation.createParticleSystems(WeatherActivity.this, R.id.background_for_animation_particles);
                    for (ParticleSystem system : particleSystems) {
                        system.emitWithGravity(background,
                                Gravity.TOP,
                                animation.particlesPerSecond());
                    }
                }
            });
        }
    }

    private void stopParticleSystems() {
        if (particleSystems != null) {
            for (ParticleSystem system : particleSystems) {
                system.cancel();
            }
        }
    }

    /**
     * Stores the article for the share buttons before opening it, so sharing refers to the article
     * opened last.
     */
    @Subscribe
    public void articleClickEvent(ArticleEvent event) {
        this.shareItem = event.getArticle();
        openArticle(event.getArticle());
    }

    /**
     * Swaps the feed list and handle for the detail pane, then fills title and body. Author name
     * and avatar come from the author key, and unknown or null keys get the default pair. Web URLs
     * in the body become clickable, and the article's videos and images load into the media strip.
     * The toolbar label is hidden while the pane is open.
     */
    public void showArticleDetail(NewsFeedItem item) {
        AnalyticsLogger.logNewsFeedContinueReadingTapped(this, item.getFacebookPostID());

        article_detail_container.setVisibility(View.VISIBLE);
        newsfeedRecyclerView.setVisibility(View.GONE);
        buluttan_layout.setVisibility(View.INVISIBLE);

        title_text.setText(item.getTitle());
        description_text.setText(item.getContent());

        if (item.getAuthor() != null) {
            switch (item.getAuthor()) {
                case "buluttanbildiriyor":
                    name_text.setText(R.string.newsfeed_title);
                    profile_photo_icon.setImageResource(R.drawable.ic_user_picture);
                    break;

                case "izmirhavadurumu":
                    name_text.setText(R.string.newsfeed_izmir_title);
                    profile_photo_icon.setImageResource(R.drawable.ic_izmir_hava_durumu);
                    break;

                case "havatrakya":
                    name_text.setText(R.string.newsfeed_havatrakya_title);
                    profile_photo_icon.setImageResource(R.drawable.havatrakya);
                    break;

                default:
                    name_text.setText(R.string.newsfeed_title);
                    profile_photo_icon.setImageResource(R.drawable.ic_user_picture);
                    break;
            }
        } else {
            name_text.setText(R.string.newsfeed_title);
            profile_photo_icon.setImageResource(R.drawable.ic_user_picture);
        }

        // Runs after setText, so it scans the body that was just set.
        Linkify.addLinks(description_text, Linkify.WEB_URLS);

        article_detail_image_recycler_view.setAdapter(articleMediaController.getAdapter());
        article_detail_image_recycler_view.setHasFixedSize(true);
        article_detail_image_recycler_view.setLayoutManager(new LinearLayoutManager(WeatherActivity.this, LinearLayoutManager.HORIZONTAL, false));

        articleMediaController.setData(this, item.getVideos(), item.getImages());

        hideLocationName();
    }

    /**
     * Ads without ad info are ignored. A click is tracked, then the logo URL is opened through a
     * browser's custom scheme when an app handles it.
     */
    @Subscribe
    public void adsClickEvent(NewsFeedAd event) {
        if (event.getNewsFeedItem().getAdInfo() == null) {
            return;
        }

        viewModel.trackAdClick(event.getNewsFeedItem().getAdInfo().getAdId());

        Uri url = Uri.parse("googlechrome://navigate?url=" + event.getNewsFeedItem().getAdInfo().getLogoClickURL());

        Intent i = new Intent(Intent.ACTION_VIEW, url);
        // resolveActivity returns null when no installed app handles the custom scheme. The data
        // is then swapped for the plain logo URL and the same intent is started.
        if (i.resolveActivity(getPackageManager()) == null) {
            i.setData(Uri.parse(event.getNewsFeedItem().getAdInfo().getLogoClickURL()));
        }

        startActivity(i);
    }


    /**
     * A tap on the current-location reminder opens the system location settings.
     */
    @Subscribe
    public void currentLocationReminderClickEvent(WeatherPlaceholder re) {
        AnalyticsLogger.logNewsFeedAddLocationsReminderTapped(this);
        openLocationSettings();
    }

    /**
     * A tap on the home/work reminder opens the app's settings screen.
     */
    @Subscribe
    public void homeWorkReminderClickEvent(RefreshEvent re) {
        AnalyticsLogger.logNewsFeedShareLocationReminderTapped(this);
        openSettings();
    }

    /**
     * A tap on the notification intro card opens this app's notification settings.
     */
    @Subscribe
    public void notificationIntroClickEvent(RetryEvent re) {
        AnalyticsLogger.logNewsFeedEnableNotificationsTapped(this);
        openNotificationSettings();
    }

    /**
     * Passes the tapped position and both media lists to the gallery, which slides in like the
     * other screens.
     */
    @Subscribe
    public void mediaViewerOpenEvent(WeatherContent content) {
        if (mediaViewerOpen == false) {
            MediaViewerActivity.startGallery(this, content.getPosition(), content.getImages(), content.getVideos());
            overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
            mediaViewerOpen = true;
        }
    }

    /**
     * Showing loads the frame animation drawable and starts it. Hiding acts only when a running
     * animation is held: it stops it, drops the reference and hides the loader layout.
     */
    public void setLoading(boolean loading) {
        if (loading == true) {
            loaderLayout.setVisibility(View.VISIBLE);
            loaderImageView.setImageResource(R.drawable.loader_animation);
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
     * Hands the three follow flags to the feed controller, which applies them as its filter.
     */
    public void applyFilters(boolean bbFollow, boolean htFollow, boolean ihdFollow) {
        newsFeedController.setFilterParams(bbFollow, htFollow, ihdFollow);
    }

    /**
     * Builds the feed in stages. Articles and home and work messages are merged and sorted by
     * NewsFeedItem's natural order. Ad-type default messages then go in after the first item, and
     * reminders come last. Default messages of any other type are dropped.
     */
    private List<NewsFeedItem> buildNewsFeed(NewsFeedItemsWrapper newsFeedItemsWrapper) {
        List<NewsFeedItem> items = new ArrayList<>();

        List<Message> defaultMessages = new ArrayList<>();

        List<Article> articles = newsFeedItemsWrapper.getArticles();
        for (Article article : articles) {
            items.add(NewsFeedItem.createFrom(article));
        }

        List<Message> bbHomeMessages = newsFeedItemsWrapper.getHomeMessages();
        for (Message message : bbHomeMessages) {
            items.add(NewsFeedItem.createFrom(message));
        }

        List<Message> bbWorkMessages = newsFeedItemsWrapper.getWorkMessages();
        for (Message message : bbWorkMessages) {
            items.add(NewsFeedItem.createFrom(message));
        }

        // Sorting comes before the ads and reminders are inserted, so those keep the fixed
        // positions given below.
        Collections.sort(items);

        List<Message> defMessages = newsFeedItemsWrapper.getDefaultMessages();
        for (Message message : defMessages) {
            if (message.getMessageType() == Message.ADS) {
                defaultMessages.add(message);
            }
        }

        // Each type-60 default message is inserted at index i + 1, so they line up right after the
        // first item. For example, with [A, B] and messages X, Y the list starts A, X, Y, B. The
        // size is taken once, before the loop, and the messages are appended when the list was
        // empty then.
        int count = items.size();
        // items.add(i + 1, ...) stays in range because each insert grows the list by one while i
        // grows by one.
        int defMessageCount = defaultMessages.size();
        for (int i = 0; i < defMessageCount; i++) {
            if (count > 0) {
                items.add(i + 1, NewsFeedItem.createFrom(defaultMessages.get(i)));
            } else {
                items.add(NewsFeedItem.createFrom(defaultMessages.get(i)));
            }
        }

        // The home/work reminder is added only when both ids are null. It goes to index 1 when
        // there are at least two items and to the end otherwise: [A, B, C] becomes A, R, B, C and
        // [A] becomes A, R.
        String homeID = User.get().getHomeLocationID();
        String workID = User.get().getWorkLocationID();

        // Reminder to set home/work locations
        if (homeID == null && workID == null) {
            if (items.size() > 1) {
                items.add(1, NewsFeedItem.createFrom(NewsFeedItem.HOME_WORK_REMINDER));
            } else {
                items.add(NewsFeedItem.createFrom(NewsFeedItem.HOME_WORK_REMINDER));
            }
        }

        // Reminder shown when location permission is missing or location is off
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            items.add(NewsFeedItem.createFrom(NewsFeedItem.CURRENT_LOCATION_REMINDER));
        } else {
            // With at least one location permission granted, the same reminder is added only when
            // GPS is off, so at most one copy goes in.
            if (!LocationHelper.isGpsEnabled(this)) {
                items.add(NewsFeedItem.createFrom(NewsFeedItem.CURRENT_LOCATION_REMINDER));
            }
        }

        // Reminder shown when notifications are disabled
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Checked on each rebuild, so the card is left out at the next feed delivery once
        // notifications are enabled.
        if (!manager.areNotificationsEnabled()) {
            items.add(NewsFeedItem.createFrom(NewsFeedItem.NOTIFICATION_INTRO));
        }

        return items;
    }
}
