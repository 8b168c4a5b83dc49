/*
 * Finds each row view of SettingsLocationHolder in the inflated source view and stores it on the
 * holder. The base binding fills the shared views first. unbind works in reverse: it clears these
 * fields and then lets the base binding clear its own.
 */
package com.elratec.buluttan.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elratec.buluttan.R;
import com.elratec.buluttan.widget.NotifyingSwitch;

/**
 * Fills each holder view by id, and unbind() releases the references again.
 */
public final class SettingsPickLocationEpoxyModel$SettingsLocationHolder_ViewBinding extends SettingsBaseLocationHolder_ViewBinding {
  /**
   * Kept so that unbind clears the same holder. It becomes null once unbind has run.
   */
  private SettingsPickLocationEpoxyModel.SettingsLocationHolder target;

  public SettingsPickLocationEpoxyModel$SettingsLocationHolder_ViewBinding(SettingsPickLocationEpoxyModel.SettingsLocationHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted field name labels that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.settings_location_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.settings_location_title, "field 'title'", TextView.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.settings_location_description, "field 'locationTitle'", TextView.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.settings_location_name, "field 'locationName'", TextView.class);
    target.dailyForecastSwitch = Utils.findRequiredViewAsType(source, R.id.settings_notification_daily_forecasts_switch, "field 'dailyForecastSwitch'", NotifyingSwitch.class);
    target.alertSwitch = Utils.findRequiredViewAsType(source, R.id.settings_notification_alert_switch, "field 'alertSwitch'", NotifyingSwitch.class);
  }

  @Override
  public void unbind() {
    SettingsPickLocationEpoxyModel.SettingsLocationHolder target = this.target;
    // target is nulled on the first call, so a second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.locationTitle = null;
    target.locationName = null;
    target.dailyForecastSwitch = null;
    target.alertSwitch = null;

    // The base references are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
