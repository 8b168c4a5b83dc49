/*
 * Connects BaseLocationHolder's container field to the location item container found under a root
 * view, and unbind drops that reference.
 */
package com.elratec.buluttan.locations;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.elratec.buluttan.R;

public class BaseLocationHolder_ViewBinding implements Unbinder {
  private BaseLocationHolder target;

  public BaseLocationHolder_ViewBinding(BaseLocationHolder target, View source) {
    this.target = target;

    target.container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.location_item_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseLocationHolder target = this.target;
    // Setting target to null on the first call makes a second unbind throw instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
