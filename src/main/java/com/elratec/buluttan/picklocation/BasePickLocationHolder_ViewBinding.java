package com.elratec.buluttan.picklocation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.c.c;

import com.elratec.buluttan.R;

/**
 * Fills container from the row view. Subclass bindings call this constructor first and this a()
 * last.
 */
public class BasePickLocationHolder_ViewBinding implements Unbinder {
  private BasePickLocationHolder target;

  public BasePickLocationHolder_ViewBinding(BasePickLocationHolder target, View source) {
    this.target = target;

    target.container = c.c(source, R.id.location_item_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void a() {
    BasePickLocationHolder target = this.target;
    // A second clear throws. The target is dropped before the fields, so this binding cannot reach
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
