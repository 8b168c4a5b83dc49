/*
 * Butter Knife binding that fills and later clears the container view of a location row holder.
 */
package com.elratec.buluttan.picklocation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

/**
 * Fills container from the row view. Subclass bindings call this constructor first and this unbind()
 * last.
 */
public class BasePickLocationHolder_ViewBinding implements Unbinder {
  private BasePickLocationHolder target;

  public BasePickLocationHolder_ViewBinding(BasePickLocationHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a LinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.location_item_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePickLocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail with the exception above.
    this.target = null;

    target.container = null;
  }
}
