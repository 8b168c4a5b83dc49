/*
 * ButterKnife binding for AboutActivity. The constructor looks up each required view in the source
 * view and writes it into the activity's fields, then loads the tinted back arrow and toolbar
 * title from resources. unbind() can run only once, and it clears only the view fields.
 */
package com.elratec.buluttan.about;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.about_list_view, "field 'listView'", ListView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.about_icon_image, "field 'iconImage'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.about_app_name, "field 'appName'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.about_app_version, "field 'appVersion'", TextView.class);
    target.appDescription = Utils.findRequiredViewAsType(source, R.id.about_app_description, "field 'appDescription'", TextView.class);
    target.appLink = Utils.findRequiredViewAsType(source, R.id.about_app_link, "field 'appLink'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.about_toolbar, "field 'toolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.backDrawable = Utils.getTintedDrawable(context, R.drawable.ic_arrow_back, R.attr.colorPrimary);
    target.toolbarTitle = res.getString(R.string.about_toolbar_title);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind() throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; backDrawable and toolbarTitle keep their values.
    target.listView = null;
    target.iconImage = null;
    target.appName = null;
    target.appVersion = null;
    target.appDescription = null;
    target.appLink = null;
    target.toolbar = null;
  }
}
