/*
 * Binds WeatherActivity's view fields, click handlers and resource values to a root view with
 * ButterKnife, and releases them again. The constructor looks up each required view by id, stores
 * it or its cast in a target field, attaches debounced click listeners that call methods on the
 * activity, and reads three resource values. unbind clears every view field it set, detaches the
 * five click listeners and drops the target, and a second call throws. All five clickable views
 * are also kept in this class's own fields, which are unbind's only reference to the three that
 * have no activity field.
 */
package com.elratec.buluttan.weather;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks a binding that was already
   * released.
   */
  private WeatherActivity target;

  /**
   * Each click-view field holds a view whose listener unbind must remove, because that anonymous
   * listener captures the activity.
   */
  private View tutorialImageClickView;

  private View buluttanLayoutClickView;

  private View closeIconClickView;

  private View whatsappShareClickView;

  private View facebookShareClickView;

  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type; the quoted text names the field in that message.
    target.background = Utils.findRequiredViewAsType(source, R.id.weather_background, "field 'background'", FrameLayout.class);
    target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", FrameLayout.class);
    target.loaderImageView = Utils.findRequiredViewAsType(source, R.id.loader_image_view, "field 'loaderImageView'", ImageView.class);
    target.optionsRadioGroup = Utils.findRequiredViewAsType(source, R.id.weather_options, "field 'optionsRadioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.newsfeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsfeed_recycler_view, "field 'newsfeedRecyclerView'", RecyclerView.class);
    target.article_detail_image_recycler_view = Utils.findRequiredViewAsType(source, R.id.article_detail_image_recycler_view, "field 'article_detail_image_recycler_view'", RecyclerView.class);
    target.article_detail_container = Utils.findRequiredViewAsType(source, R.id.article_detail_container, "field 'article_detail_container'", RelativeLayout.class);
    target.weatherMainLayout = Utils.findRequiredViewAsType(source, R.id.weather_main_layout, "field 'weatherMainLayout'", RelativeLayout.class);
    target.profile_photo_icon = Utils.findRequiredViewAsType(source, R.id.profile_photo_icon, "field 'profile_photo_icon'", ImageView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.description_text = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description_text'", TextView.class);
    target.like_count_text = Utils.findRequiredViewAsType(source, R.id.like_count_text, "field 'like_count_text'", TextView.class);
    target.view_count_text = Utils.findRequiredViewAsType(source, R.id.view_count_text, "field 'view_count_text'", TextView.class);
    target.share_count_text = Utils.findRequiredViewAsType(source, R.id.share_count_text, "field 'share_count_text'", TextView.class);
    target.weatherText = Utils.findRequiredViewAsType(source, R.id.weather_text, "field 'weatherText'", TextView.class);
    target.mainWeatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'mainWeatherIcon'", ImageView.class);
    // Looked up untyped first so one view serves both the field cast and the click listener; the
    // description names both for error messages.
    view = Utils.findRequiredView(source, R.id.tutorial_image_view, "field 'tutorialImageView' and method 'tutorialImageViewTapped'");
    target.tutorialImageView = Utils.castView(view, R.id.tutorial_image_view, "field 'tutorialImageView'", ImageView.class);
    tutorialImageClickView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
    // pending and re-enables through a posted runnable, so a rapid second tap on any of these
    // views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tutorialImageViewTapped();
      }
    });
    target.temperature = Utils.findRequiredViewAsType(source, R.id.weather_temperature, "field 'temperature'", TextView.class);
    target.mainFeelsLike = Utils.findRequiredViewAsType(source, R.id.main_feels_like, "field 'mainFeelsLike'", TextView.class);
    target.mainDailyWeather = Utils.findRequiredViewAsType(source, R.id.main_daily_weather, "field 'mainDailyWeather'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.weather_toolbar, "field 'toolbar'", Toolbar.class);
    target.weather_detail_hourly = Utils.findRequiredViewAsType(source, R.id.weather_detail_hourly_layout, "field 'weather_detail_hourly'", LinearLayout.class);
    // buluttan_layout is both a LinearLayout field and the trigger for newsFeedToggleClick.
    view = Utils.findRequiredView(source, R.id.buluttan_layout, "field 'buluttan_layout' and method 'newsFeedToggleClick'");
    target.buluttan_layout = Utils.castView(view, R.id.buluttan_layout, "field 'buluttan_layout'", LinearLayout.class);
    buluttanLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newsFeedToggleClick();
      }
    });
    target.newsfeed_container = Utils.findRequiredViewAsType(source, R.id.newsfeed_container, "field 'newsfeed_container'", LinearLayout.class);
    target.weather_detail_daily = Utils.findRequiredViewAsType(source, R.id.weather_detail_daily_layout, "field 'weather_detail_daily'", ConstraintLayout.class);
    target.articleDetailScrollView = Utils.findRequiredViewAsType(source, R.id.article_detail_scroll_view, "field 'articleDetailScrollView'", ScrollView.class);
    // The close icon has no activity field; it is bound only for closeButtonTapped, so
    // closeIconClickView is its only reference here.
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'closeButtonTapped'");
    closeIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeButtonTapped();
      }
    });
    // Like the close icon, the share buttons carry only a click handler, so their views are kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.share_button_whatsapp, "method 'whatsappButtonTapped'");
    whatsappShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whatsappButtonTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button_fb, "method 'facebookButtonTapped'");
    facebookShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebookButtonTapped();
      }
    });

    // Resources come from the root view's context, so the values follow that context's
    // configuration.
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels.
    target.statusBarHeight = res.getDimensionPixelSize(R.dimen.status_bar_height);
    target.smallSpacing = res.getDimensionPixelSize(R.dimen.spacing_small);
    // Uses the platform's medium animation time rather than an app resource.
    target.animationDuration = res.getInteger(android.R.integer.config_mediumAnimTime);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // Guards against a second call, since the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity outlive the views without holding them.
    target.background = null;
    target.loaderLayout = null;
    target.loaderImageView = null;
    target.optionsRadioGroup = null;
    target.recyclerView = null;
    target.newsfeedRecyclerView = null;
    target.article_detail_image_recycler_view = null;
    target.article_detail_container = null;
    target.weatherMainLayout = null;
    target.profile_photo_icon = null;
    target.name_text = null;
    target.title_text = null;
    target.description_text = null;
    target.like_count_text = null;
    target.view_count_text = null;
    target.share_count_text = null;
    target.weatherText = null;
    target.mainWeatherIcon = null;
    target.tutorialImageView = null;
    target.temperature = null;
    target.mainFeelsLike = null;
    target.mainDailyWeather = null;
    target.toolbar = null;
    target.weather_detail_hourly = null;
    target.buluttan_layout = null;
    target.newsfeed_container = null;
    target.weather_detail_daily = null;
    target.articleDetailScrollView = null;

    // Listeners are removed before the references are dropped; each one captured target, so
    // leaving it on a view would keep the activity reachable from that view.
    tutorialImageClickView.setOnClickListener(null);
    tutorialImageClickView = null;
    buluttanLayoutClickView.setOnClickListener(null);
    buluttanLayoutClickView = null;
    closeIconClickView.setOnClickListener(null);
    closeIconClickView = null;
    whatsappShareClickView.setOnClickListener(null);
    whatsappShareClickView = null;
    facebookShareClickView.setOnClickListener(null);
    facebookShareClickView = null;
  }
}
