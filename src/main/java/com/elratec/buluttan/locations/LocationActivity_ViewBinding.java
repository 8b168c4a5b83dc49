/*
 * Binds LocationActivity's annotated fields from a root view. The recycler view and toolbar are
 * looked up by ID and must exist, the back arrow is loaded tinted with the theme's primary color,
 * and both toolbar title strings are read from resources. unbind releases the view references
 * once.
 */
package com.elratec.buluttan.locations;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elratec.buluttan.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the ID is absent or the view has
    // another type.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pick_location_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pick_location_toolbar, "field 'toolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.backDrawable = butterknife.internal.Utils.getTintedDrawable(context, R.drawable.ic_arrow_back, R.attr.colorPrimary);
    target.toolbarTitleSingle = res.getString(R.string.pick_location_toolbar_title_single);
    target.toolbarTitleMultiple = res.getString(R.string.pick_location_toolbar_title_multiple);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // Setting target to null on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two view fields are cleared; the drawable and the title strings stay set.
    target.recyclerView = null;
    target.toolbar = null;
  }
}
