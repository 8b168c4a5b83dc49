/*
 * Epoxy model for a home-work reminder row, adding a fluent click-listener setter, holder
 * creation, the item layout and listener hooks to HomeWorkReminderEpoxyModel. A controller sets
 * the listener and an id, then calls addTo, and Epoxy later runs handlePreBind, the superclass
 * bind, handlePostBind and unbind over the row's life. equals and hashCode feed Epoxy's diffing
 * and its debug check that an added model is not changed, which compares hashCode values.
 */
package com.elratec.buluttan.weather;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.elratec.buluttan.R;

public class HomeWorkReminderModelBuilder extends HomeWorkReminderEpoxyModel
    implements GeneratedModel<HomeWorkReminderEpoxyModel.HomeWorkReminderHolder> {
  /**
   * Listener fields count in equals and hashCode only by whether they are set, so two models with
   * different listener objects still compare equal.
   */
  private OnModelBoundListener<HomeWorkReminderModelBuilder, HomeWorkReminderEpoxyModel.HomeWorkReminderHolder> boundListener;

  private OnModelUnboundListener<HomeWorkReminderModelBuilder, HomeWorkReminderEpoxyModel.HomeWorkReminderHolder> unboundListener;

  private OnModelVisibilityChangedListener<HomeWorkReminderModelBuilder, HomeWorkReminderEpoxyModel.HomeWorkReminderHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<HomeWorkReminderModelBuilder, HomeWorkReminderEpoxyModel.HomeWorkReminderHolder> visibilityStateChangedListener;

  HomeWorkReminderModelBuilder() {
  }

  public HomeWorkReminderModelBuilder setClickListener(View.OnClickListener clickListener) {
    // Runs before the field changes so that Epoxy can report a change made after the model was
    // added to a controller.
    this.onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected HomeWorkReminderHolder createNewHolder() {
    return new HomeWorkReminderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_home_work_reminder;
  }

  @Override
  public void handlePostBind(HomeWorkReminderEpoxyModel.HomeWorkReminderHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener so a listener that changes the model is caught; the check
    // compares the current hashCode with the one recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HomeWorkReminderEpoxyModel.HomeWorkReminderHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeWorkReminderModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeWorkReminderModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(HomeWorkReminderEpoxyModel.HomeWorkReminderHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HomeWorkReminderModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeWorkReminderModelBuilder that = (HomeWorkReminderModelBuilder) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    // The click listener is compared with its own equals, so passing a new lambda on each build
    // makes the model differ from the last one and the row is rebound.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hashCode at add time; handlePreBind and handlePostBind compare against
    // that value.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with super.hashCode() of 0, only boundListener set and clickListener null,
    // the five steps give 1, 31, 961, 29791 and 923521.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeWorkReminderEpoxyModel_{"
        + "clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
