/*
 * Epoxy model for a message row, adding a fluent setter for its NewsFeedItem, holder creation, the
 * item layout and listener hooks to MessagesEpoxyModel. The controller sets the item and an id,
 * then calls addTo, and Epoxy then calls handlePreBind, the superclass bind, handlePostBind and
 * unbind. Equality and hashCode rest on the superclass, which listeners are set and the item, so
 * Epoxy rebinds the row only when one of these changes.
 */
package com.elratec.buluttan.weather;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.NewsFeedItem;

public class MessagesModelBuilder extends MessagesEpoxyModel
    implements GeneratedModel<MessagesEpoxyModel.MessagesHolder> {
  private OnModelBoundListener<MessagesModelBuilder, MessagesEpoxyModel.MessagesHolder> boundListener;

  private OnModelUnboundListener<MessagesModelBuilder, MessagesEpoxyModel.MessagesHolder> unboundListener;

  private OnModelVisibilityChangedListener<MessagesModelBuilder, MessagesEpoxyModel.MessagesHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<MessagesModelBuilder, MessagesEpoxyModel.MessagesHolder> visibilityStateChangedListener;

  MessagesModelBuilder() {
  }

  @Override
  protected MessagesHolder createNewHolder() {
    return new MessagesHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_message;
  }

  /**
   * Stored in item; a null item is allowed and counts as equal only to another null item.
   */
  public MessagesModelBuilder messages(NewsFeedItem messages) {
    this.onMutation();
    this.item = messages;
    return this;
  }

  @Override
  public void handlePostBind(MessagesEpoxyModel.MessagesHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final MessagesEpoxyModel.MessagesHolder object, final int position) {
    // Fails under Epoxy's debug validation if hashCode now differs from the value taken in addTo,
    // for example after messages() was called on a model that was already added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MessagesModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MessagesModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(MessagesEpoxyModel.MessagesHolder holder) {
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
    if (!(o instanceof MessagesModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MessagesModelBuilder that = (MessagesModelBuilder) o;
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
    // Items are compared with NewsFeedItem.equals, so two distinct but equal items keep the models
    // equal and avoid a rebind.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // Example: with the steps before this line giving 0 and item null, the result stays 0; a
    // non-null item adds its own hashCode.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Printed as messages, the setter name, though the field is item.
    return "MessagesEpoxyModel_{"
        + "messages=" + item
        + "}"
        + super.toString();
  }
}
