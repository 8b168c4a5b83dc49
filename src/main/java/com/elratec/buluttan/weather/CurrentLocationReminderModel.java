/*
 * Epoxy model for a single list row that uses the item_current_location_reminder layout and
 * carries one click listener. Its setter calls onMutation() before writing, so Epoxy can catch
 * changes made after the model is handed to a controller. addTo records the model's state, and the
 * pre-bind and post-bind hooks check that it has not changed since. equals and hashCode feed
 * Epoxy's diffing, so the click listener and whether each lifecycle listener is set decide whether
 * a row counts as changed.
 */
package com.elratec.buluttan.weather;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.elratec.buluttan.R;

public class CurrentLocationReminderModel extends CurrentLocationReminderEpoxyModel
    implements GeneratedModel<CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder> {
  /**
   * The four listener fields enter equals and hashCode only by whether they are null, so replacing
   * one non-null listener with another does not make two models differ.
   */
  private OnModelBoundListener<CurrentLocationReminderModel, CurrentLocationReminderHolder> onBindListener;
  private OnModelUnboundListener<CurrentLocationReminderModel, CurrentLocationReminderHolder> onUnbindListener;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<CurrentLocationReminderModel, CurrentLocationReminderHolder> onVisibilityChangedListener;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CurrentLocationReminderModel, CurrentLocationReminderHolder> onVisibilityStateChangedListener;

  CurrentLocationReminderModel() {
  }

  /**
   * onMutation() runs before the write so Epoxy can reject a change made after the model was added
   * to a controller; returns this so calls chain with id().
   */
  public CurrentLocationReminderModel clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected CurrentLocationReminderHolder createNewHolder() {
    return new CurrentLocationReminderHolder();
  }

  @Override
  public void handlePostBind(final CurrentLocationReminderHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, CurrentLocationReminderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public CurrentLocationReminderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CurrentLocationReminderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(CurrentLocationReminderHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CurrentLocationReminderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    CurrentLocationReminderModel that = (CurrentLocationReminderModel) o;

    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    // The click listener is compared with equals, which for a class that does not override it
    // means identity, so a fresh listener instance on each build makes the model unequal and the
    // row rebinds.
    if ((clickListener != null) ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model first; addWithDebugValidation then records the state that
    // handlePreBind and handlePostBind compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field: with superclass hash h and only clickListener set, the four
    // listener steps give 31^4*h and the last step gives 31^5*h + clickListener.hashCode().
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CurrentLocationReminderEpoxyModel_{" +
        "clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_current_location_reminder;
  }
}
