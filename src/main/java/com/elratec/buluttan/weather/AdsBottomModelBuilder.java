/*
 * Epoxy model for a bottom ad row. It binds a NewsFeedItem, a Context and a click listener, which
 * are fields inherited from AdsBottomEpoxyModel, into the item_bottom_ad_info layout through a new
 * AdsHolder. Callers chain the setters and then add the model to an EpoxyController. addTo records
 * a baseline of the model's state, and handlePreBind and handlePostBind check that equals/hashCode
 * state still matches it. The four listener fields count only by presence in equals and hashCode,
 * so two models with different non-null bound listeners still compare equal.
 */
package com.elratec.buluttan.weather;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.NewsFeedItem;

public class AdsBottomModelBuilder extends AdsBottomEpoxyModel implements GeneratedModel<AdsBottomEpoxyModel.AdsHolder> {
  /**
   * Invoked from handlePostBind with this model, the holder and the adapter position; while null,
   * the callback is skipped.
   */
  private OnModelBoundListener<AdsBottomModelBuilder, AdsHolder> boundListener;

  private OnModelUnboundListener<AdsBottomModelBuilder, AdsHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<AdsBottomModelBuilder, AdsHolder> visibilityChangedListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<AdsBottomModelBuilder, AdsHolder> visibilityStateChangedListener;

  /**
   * Package-private, so only code in com.elratec.buluttan.weather can create instances.
   */
  AdsBottomModelBuilder() {
  }

  public AdsBottomModelBuilder setNewsItem(NewsFeedItem newsItem) {
    // onMutation runs before the assignment so Epoxy can flag a change made after the model was
    // added to a controller.
    onMutation();
    this.newsItem = newsItem;
    return this;
  }

  public AdsBottomModelBuilder setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public AdsBottomModelBuilder setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  @Override
  protected AdsHolder createNewHolder() {
    return new AdsHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_bottom_ad_info;
  }

  @Override
  public void handlePostBind(final AdsHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The check runs after the listener, so a listener that changes newsItem, context or
    // clickListener during bind is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBinder, AdsHolder holder, int position) {
    // Compares current state with the baseline taken in addTo, catching edits made between adding
    // and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public AdsBottomModelBuilder setModelId(long id) {
    // super.id skips this class's id(long) override, so id(long) and setModelId do not call each
    // other in a loop.
    super.id(id);
    return this;
  }

  public AdsBottomModelBuilder setSummary(CharSequence summary) {
    // The char sequence goes to the base id(CharSequence), so this sets the model id and changes
    // no other field.
    super.id(summary);
    return this;
  }

  @Override
  public void unbind(AdsHolder holder) {
    // The base unbind runs first; the unbound listener then gets this model and the released
    // holder.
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
    if (!(o instanceof AdsBottomModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AdsBottomModelBuilder that = (AdsBottomModelBuilder) o;
    // Only null versus non-null is compared for listeners, matching the 1/0 terms in hashCode.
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
    // Null-safe check: both null counts as equal, and one null against a value does not.
    if (newsItem != null ? !newsItem.equals(that.newsItem) : that.newsItem != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base add, this records the state that handlePreBind and handlePostBind later
    // validate against.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Int math wraps on overflow. Example: super hash 0 and only boundListener set gives 1, then
    // six more steps of times 31 give 887503681.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (newsItem != null ? newsItem.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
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
    // newsItem is printed under the label "ads".
    return "AdsBottomEpoxyModel_{"
        + "ads=" + newsItem
        + ", context=" + context
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
