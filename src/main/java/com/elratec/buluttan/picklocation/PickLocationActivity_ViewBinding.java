/*
 * Butter Knife binding for the pick-location screen. The constructor fills three views and three
 * resources from the inflated layout, and unbind clears the views again.
 */
package com.elratec.buluttan.picklocation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class PickLocationActivity_ViewBinding implements Unbinder {
  private PickLocationActivity target;

  public PickLocationActivity_ViewBinding(PickLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pick_location_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.pick_location_toolbar, "field 'toolbar'", Toolbar.class);
    target.titleForWidget = Utils.findRequiredViewAsType(source, R.id.title_for_widgets, "field 'titleForWidget'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrow icon is tinted with colorPrimary as resolved in the source view's context.
    target.backDrawable = Utils.getTintedDrawable(context, R.drawable.ic_arrow_back, R.attr.colorPrimary);
    target.toolbarTitleSingle = res.getString(R.string.pick_location_toolbar_title_single);
    target.toolbarTitleMultiple = res.getString(R.string.pick_location_toolbar_title_multiple);
  }

  @Override
  public void unbind() {
    PickLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind nulls only the three views. The drawable and strings stay set, and a second call
    // throws.
    target.recyclerView = null;
    target.toolbar = null;
    target.titleForWidget = null;
  }
}
