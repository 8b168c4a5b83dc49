/*
 * Epoxy model for a news feed card, adding fluent setters for the article and a detail click
 * listener, holder creation, the item layout and listener hooks to NewsfeedEpoxyModel. A
 * controller sets the article and listener and an id, then calls addTo, and Epoxy then runs
 * handlePreBind, the superclass bind, handlePostBind and unbind. equals and hashCode combine the
 * superclass values, which listeners are present, the item and the click listener, and drive both
 * Epoxy's diffing and its check that an added model is not changed.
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
import com.elratec.buluttan.model.NewsFeedItem;

public class NewsfeedModelBuilder extends NewsfeedEpoxyModel
    implements GeneratedModel<NewsfeedEpoxyModel.NewsfeedHolder> {
  private OnModelBoundListener<NewsfeedModelBuilder, NewsfeedEpoxyModel.NewsfeedHolder> boundListener;

  private OnModelUnboundListener<NewsfeedModelBuilder, NewsfeedEpoxyModel.NewsfeedHolder> unboundListener;

  private OnModelVisibilityChangedListener<NewsfeedModelBuilder, NewsfeedEpoxyModel.NewsfeedHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<NewsfeedModelBuilder, NewsfeedEpoxyModel.NewsfeedHolder> visibilityStateChangedListener;

  NewsfeedModelBuilder() {
  }

  @Override
  protected NewsfeedHolder createNewHolder() {
    return new NewsfeedHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_feed;
  }

  /**
   * Stored in item; onMutation runs first so that changing a model already added is reported.
   */
  public NewsfeedModelBuilder articles(NewsFeedItem articles) {
    this.onMutation();
    this.item = articles;
    return this;
  }

  /**
   * Stored in detailClickListener; since that listener is compared with equals, passing a new
   * lambda on each build makes the model unequal to the last one and the card rebinds.
   */
  public NewsfeedModelBuilder clickListener(View.OnClickListener clickListener) {
    this.onMutation();
    this.detailClickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(NewsfeedEpoxyModel.NewsfeedHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Placed after the bound listener so a listener that changes item or detailClickListener is
    // caught for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final NewsfeedEpoxyModel.NewsfeedHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NewsfeedModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewsfeedModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(NewsfeedEpoxyModel.NewsfeedHolder holder) {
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
    if (!(o instanceof NewsfeedModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NewsfeedModelBuilder that = (NewsfeedModelBuilder) o;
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
    // An item that is equal but a different object keeps the models equal, so only content changes
    // force a rebind.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if (detailClickListener != null ? !detailClickListener.equals(that.detailClickListener) : that.detailClickListener != null) {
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
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // Worked example: with result 0 before the item step, item null and detailClickListener set,
    // the last two steps give 0 and then that listener's hashCode.
    result = 31 * result + (detailClickListener != null ? detailClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the setter names articles and clickListener rather than the field names.
    return "NewsfeedEpoxyModel_{"
        + "articles=" + item
        + ", clickListener=" + detailClickListener
        + "}"
        + super.toString();
  }
}
