/*
 * Epoxy model for a notification intro row that binds only a click listener into
 * item_notification_intro through a NotificationIntroHolder. setClickListener calls onMutation and
 * chains. addTo then records a baseline, and handlePreBind and handlePostBind verify the model
 * still matches it. equals and hashCode use the base state, the click listener and only whether
 * each of the four listeners is set, so the listener values themselves do not affect equality.
 */
package com.elratec.buluttan.weather;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.elratec.buluttan.R;

public class NotificationIntroModelBuilder extends NotificationIntroEpoxyModel
    implements GeneratedModel<NotificationIntroEpoxyModel.NotificationIntroHolder> {
  /**
   * Receives this model, the holder and the position from handlePostBind; null skips it.
   */
  private OnModelBoundListener<NotificationIntroModelBuilder, NotificationIntroHolder> boundListener;

  private OnModelUnboundListener<NotificationIntroModelBuilder, NotificationIntroHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<NotificationIntroModelBuilder, NotificationIntroHolder> visibilityChangedListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<NotificationIntroModelBuilder, NotificationIntroHolder> visibilityStateChangedListener;

  /**
   * Package-private, so instances are created only inside this package.
   */
  NotificationIntroModelBuilder() {
  }

  public NotificationIntroModelBuilder setClickListener(View.OnClickListener clickListener) {
    // onMutation must precede the write so a change to an already-added model can be reported.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected NotificationIntroHolder createNewHolder() {
    return new NotificationIntroHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_notification_intro;
  }

  @Override
  public void handlePostBind(final NotificationIntroHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checked after the listener so state changed inside the bound callback is detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBinder, NotificationIntroHolder holder, int position) {
    // Catches changes made between addTo and the start of binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public NotificationIntroModelBuilder setModelId(long id) {
    // Calling super.id keeps this from looping through the id(long) override below.
    super.id(id);
    return this;
  }

  public NotificationIntroModelBuilder setSummary(CharSequence summary) {
    // Passes the text to the base id(CharSequence), setting the model id.
    super.id(summary);
    return this;
  }

  @Override
  public void unbind(NotificationIntroHolder holder) {
    // The base unbind finishes before the unbound listener gets the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NotificationIntroModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotificationIntroModelBuilder that = (NotificationIntroModelBuilder) o;
    // Listener fields compare by null-ness alone, matching hashCode.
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
    // Null-safe: both null is equal; a null and a non-null listener are not.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the baseline that the bind-time checks compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Five steps: with super hash 0 and only boundListener set, 1 is multiplied by 31 four times,
    // giving 923521.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  // Base-typed id(long) that routes through setModelId.
  @Override
  public EpoxyModel id(long id) {
    setModelId(id);
    return this;
  }

  @Override
  public String toString() {
    // clickListener is the only field printed before the base string.
    return "NotificationIntroEpoxyModel_{"
        + "clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
