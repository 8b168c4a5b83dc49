/*
 * Connects a CommunityActivity to its inflated layout. The constructor finds each required view by
 * id and stores it in the activity's fields. It wires nine click targets to the activity's handler
 * methods and reads pixel sizes and an animation duration from resources. Views with a click
 * handler are also kept in private fields here, because unbind needs them to detach the listeners.
 * unbind reverses the work once: it clears the activity's view fields and every listener, and a
 * second call is refused. Lookups throw when a view is missing, so the layout must already be
 * inflated when the constructor runs.
 */
package com.elratec.buluttan.community;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class CommunityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here marks the bindings as already
   * released.
   */
  private CommunityActivity target;

  /**
   * Each private View field holds one clicked view so unbind can remove its listener; some of
   * these views, such as the close button, are not stored on the activity at all.
   */
  private View shareWeatherContainerView;

  private View shareWeatherSendView;

  private View liveCameraIconView;

  private View shareWeatherBackgroundView;

  private View closeBtnView;

  private View currentLocationView;

  private View closeIconView;

  private View containerView;

  private View reportFlagIconView;

  /**
   * Lookups run in the order written, so the first missing or mistyped view throws
   * IllegalStateException and leaves every later field of the activity unset.
   */
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message Butterknife throws when the id is
    // absent, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.share_weather_container, "field 'shareWeatherContainer' and method 'shareWeatherToggleClick'");
    // castView checks the type separately, so a view of the wrong class fails here with the field
    // name in the message rather than as a ClassCastException later.
    target.shareWeatherContainer = Utils.castView(view, R.id.share_weather_container, "field 'shareWeatherContainer'", ConstraintLayout.class);
    shareWeatherContainerView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap's posted re-enable
    // runs, on this or any other debounced view, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWeatherToggleClick();
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call.
    target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", FrameLayout.class);
    target.loaderImageView = Utils.findRequiredViewAsType(source, R.id.loader_image_view, "field 'loaderImageView'", ImageView.class);
    target.community_onboard_view = Utils.findRequiredViewAsType(source, R.id.community_onboard_view, "field 'community_onboard_view'", CardView.class);
    target.shareWeatherLayout = Utils.findRequiredViewAsType(source, R.id.share_weather_layout, "field 'shareWeatherLayout'", RelativeLayout.class);
    target.shareWeatherComment = Utils.findRequiredViewAsType(source, R.id.share_weather_comment, "field 'shareWeatherComment'", EditText.class);
    target.eventTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_weather_event_type_recycler_view, "field 'eventTypeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_weather_send, "field 'shareWeatherSend' and method 'shareWeatherSendClick'");
    target.shareWeatherSend = Utils.castView(view, R.id.share_weather_send, "field 'shareWeatherSend'", TextView.class);
    shareWeatherSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWeatherSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_camera_icon, "field 'live_camera_icon' and method 'shareWeatherCameraClick'");
    target.live_camera_icon = Utils.castView(view, R.id.live_camera_icon, "field 'live_camera_icon'", ImageView.class);
    liveCameraIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWeatherCameraClick();
      }
    });
    target.weatherBackground = Utils.findRequiredViewAsType(source, R.id.weather_background, "field 'weatherBackground'", ConstraintLayout.class);
    target.weatherEventDetailContainer = Utils.findRequiredViewAsType(source, R.id.weather_event_detail_container, "field 'weatherEventDetailContainer'", RelativeLayout.class);
    target.weatherEventDetailImageContainer = Utils.findRequiredViewAsType(source, R.id.weather_event_detail_image_container, "field 'weatherEventDetailImageContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_weather_background, "field 'share_weather_background' and method 'onBackgroundClick'");
    target.share_weather_background = Utils.castView(view, R.id.share_weather_background, "field 'share_weather_background'", FrameLayout.class);
    shareWeatherBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackgroundClick();
      }
    });
    target.weather_event_detail_location_name = Utils.findRequiredViewAsType(source, R.id.weather_event_detail_location_name, "field 'weather_event_detail_location_name'", TextView.class);
    target.weatherEventDetailType = Utils.findRequiredViewAsType(source, R.id.weather_event_detail_type, "field 'weatherEventDetailType'", TextView.class);
    target.weatherEventDetailComment = Utils.findRequiredViewAsType(source, R.id.weather_event_detail_comment, "field 'weatherEventDetailComment'", TextView.class);
    target.weatherEventDetailDate = Utils.findRequiredViewAsType(source, R.id.weather_event_detail_date, "field 'weatherEventDetailDate'", TextView.class);
    target.weatherEventDetailImage = Utils.findRequiredViewAsType(source, R.id.weather_event_detail_image, "field 'weatherEventDetailImage'", ImageView.class);
    target.lastUpdatedTv = Utils.findRequiredViewAsType(source, R.id.live_map_last_updated_tv, "field 'lastUpdatedTv'", TextView.class);
    target.shareHandleArrow = Utils.findRequiredViewAsType(source, R.id.share_handle_arrow, "field 'shareHandleArrow'", ImageView.class);
    // shareSwipeArea is typed as a plain View, so no cast check is made for it.
    target.shareSwipeArea = Utils.findRequiredView(source, R.id.share_swipe_area, "field 'shareSwipeArea'");
    // From here on only listeners are attached: these views have no activity field, so the private
    // copies are this binding's only reference to them.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.current_location, "method 'currentLocationClick'");
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onboardCloseIconClick'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onboardCloseIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'onEventClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_flag_icon, "method 'weatherEventDetailFlagClick'");
    reportFlagIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weatherEventDetailFlagClick();
      }
    });
    // Resources come from the source view's context, so the values resolve against that context's
    // configuration, such as screen density.
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding and keeping any non-zero size at least 1 pixel.
    target.markerBitmapSize = res.getDimensionPixelSize(R.dimen.community_marker_bitmap_size);
    target.markerPhotoBitmapSize = res.getDimensionPixelSize(R.dimen.community_marker_photo_bitmap_size);
    target.statusBarHeight = res.getDimensionPixelSize(R.dimen.status_bar_height);
    target.smallSpacing = res.getDimensionPixelSize(R.dimen.spacing_small);
    // A platform integer rather than an app resource; it is read once here, so a later
    // configuration change does not update this field.
    target.animationDuration = res.getInteger(android.R.integer.config_mediumAnimTime);
  }

  /**
   * Valid at most once per binding; afterwards neither the activity nor this object refers to the
   * bound views.
   */
  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call fails at the check above even
    // if a later step here throws.
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected while the activity object
    // lives on; code that reads these fields afterwards sees null.
    target.shareWeatherContainer = null;
    target.loaderLayout = null;
    target.loaderImageView = null;
    target.community_onboard_view = null;
    target.shareWeatherLayout = null;
    target.shareWeatherComment = null;
    target.eventTypeRecyclerView = null;
    target.shareWeatherSend = null;
    target.live_camera_icon = null;
    target.weatherBackground = null;
    target.weatherEventDetailContainer = null;
    target.weatherEventDetailImageContainer = null;
    target.share_weather_background = null;
    target.weather_event_detail_location_name = null;
    target.weatherEventDetailType = null;
    target.weatherEventDetailComment = null;
    target.weatherEventDetailDate = null;
    target.weatherEventDetailImage = null;
    target.lastUpdatedTv = null;
    target.shareHandleArrow = null;
    target.shareSwipeArea = null;

    // The anonymous listeners capture the activity, so removing them breaks the path from each
    // view back to it; each view field is then dropped as well.
    shareWeatherContainerView.setOnClickListener(null);
    shareWeatherContainerView = null;
    shareWeatherSendView.setOnClickListener(null);
    shareWeatherSendView = null;
    liveCameraIconView.setOnClickListener(null);
    liveCameraIconView = null;
    shareWeatherBackgroundView.setOnClickListener(null);
    shareWeatherBackgroundView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    reportFlagIconView.setOnClickListener(null);
    reportFlagIconView = null;
  }
}
