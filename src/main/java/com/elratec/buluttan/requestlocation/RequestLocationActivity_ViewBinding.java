/*
 * Connects the activity's view fields and click handlers to the inflated layout. The constructor
 * looks up each view by id, stores it in the activity and attaches click listeners that call the
 * handler methods, and unbind reverses all of it. The fields that unbind nulls are what
 * RequestLocationActivity.showLoading checks before touching any view.
 */
package com.elratec.buluttan.requestlocation;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public class RequestLocationActivity_ViewBinding implements Unbinder {
  private RequestLocationActivity target;

  /**
   * Kept only so that unbind can remove the listener later.
   */
  private View permissionView;

  private View pickView;

  public RequestLocationActivity_ViewBinding(final RequestLocationActivity target, View source) {
    this.target = target;

    View view;
    target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", FrameLayout.class);
    target.loaderImageView = Utils.findRequiredViewAsType(source, R.id.loader_image_view, "field 'loaderImageView'", ImageView.class);
    // The description string names the field and the method, for the error raised if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.request_location_permission, "field 'request_location_permission' and method 'locationPermissionClick'");
    target.request_location_permission = Utils.castView(view, R.id.request_location_permission, "field 'request_location_permission'", Button.class);
    permissionView = view;
    // Debouncing drops rapid repeat taps, so a burst of taps starts only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationPermissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_location_pick, "field 'request_location_pick' and method 'locationPickClick'");
    target.request_location_pick = Utils.castView(view, R.id.request_location_pick, "field 'request_location_pick'", Button.class);
    pickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationPickClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequestLocationActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loaderLayout = null;
    target.loaderImageView = null;
    target.request_location_permission = null;
    target.request_location_pick = null;

    permissionView.setOnClickListener(null);
    permissionView = null;
    pickView.setOnClickListener(null);
    pickView = null;
  }
}
