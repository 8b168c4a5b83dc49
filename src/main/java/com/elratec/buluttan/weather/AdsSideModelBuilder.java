/*
 * Epoxy model for a side ad row. It fills the item_side_ad_info layout through an AdsHolder from
 * three inherited fields: a NewsFeedItem, a Context and a click listener. Each setter calls
 * onMutation and returns this for chaining. addTo then stores a baseline that handlePreBind and
 * handlePostBind compare against, so state must not change between adding and binding. equals and
 * hashCode cover the base state, the three data fields and only the presence of the four
 * listeners.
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

public class AdsSideModelBuilder extends AdsSideEpoxyModel implements GeneratedModel<AdsSideEpoxyModel.AdsHolder> {
  /**
   * Called from handlePostBind with the model, holder and position; null means no callback.
   */
  private OnModelBoundListener<AdsSideModelBuilder, AdsHolder> boundListener;

  private OnModelUnboundListener<AdsSideModelBuilder, AdsHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<AdsSideModelBuilder, AdsHolder> visibilityChangedListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<AdsSideModelBuilder, AdsHolder> visibilityStateChangedListener;

  /**
   * Package-private constructor, so instances come only from this package.
   */
  AdsSideModelBuilder() {
  }

  public AdsSideModelBuilder setNewsItem(NewsFeedItem newsItem) {
    // Calling onMutation before writing lets Epoxy detect the change if the model was already
    // added.
    onMutation();
    this.newsItem = newsItem;
    return this;
  }

  public AdsSideModelBuilder setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public AdsSideModelBuilder setContext(Context context) {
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
    return R.layout.item_side_ad_info;
  }

  @Override
  public void handlePostBind(final AdsHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so state that the listener changes during bind fails this
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBinder, AdsHolder holder, int position) {
    // Detects edits made after addTo but before the bind starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public AdsSideModelBuilder setModelId(long id) {
    // super.id bypasses this class's id(long), which would route straight back here.
    super.id(id);
    return this;
  }

  public AdsSideModelBuilder setSummary(CharSequence summary) {
    // The text is handed to the base id(CharSequence), so it becomes the model id.
    super.id(summary);
    return this;
  }

  @Override
  public void unbind(AdsHolder holder) {
    // The listener is notified only after the base unbind has finished with the holder.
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
    if (!(o instanceof AdsSideModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AdsSideModelBuilder that = (AdsSideModelBuilder) o;
    // Two models with different non-null listeners of the same kind are still equal here.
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
    // Both null is equal; null against non-null is not.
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
    // Takes the state snapshot used by the pre-bind and post-bind validation.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: super hash 0 and only context set with hash h gives h * 31, since one more step
    // (clickListener, 0) follows.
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
    // newsItem appears under the label "ads".
    return "AdsSideEpoxyModel_{"
        + "ads=" + newsItem
        + ", context=" + context
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
