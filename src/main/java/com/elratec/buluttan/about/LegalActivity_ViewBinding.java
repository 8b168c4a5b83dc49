/*
 * ButterKnife binding for LegalActivity. It looks up the text view and toolbar from the source
 * view and loads the tinted back arrow and title; unbind() nulls only the two view fields and
 * throws if it is called again.
 */
package com.elratec.buluttan.about;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  public LegalActivity_ViewBinding(LegalActivity target, View source) {
    this.target = target;

    // Throws if either required view is missing from the layout or has the wrong type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.legal_text_view, "field 'textView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.legal_toolbar, "field 'toolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.backDrawable = Utils.getTintedDrawable(context, R.drawable.ic_arrow_back, R.attr.colorPrimary);
    target.toolbarTitle = res.getString(R.string.legal_toolbar_title);
  }

  @Override
  public void unbind() {
    LegalActivity target = this.target;
    // Guards against unbinding twice, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.toolbar = null;
  }
}
