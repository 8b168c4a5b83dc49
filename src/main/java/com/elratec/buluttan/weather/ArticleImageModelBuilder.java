/*
 * Epoxy model for one image inside an article detail. It binds an image URL, a Context and a click
 * listener into item_article_detail_image through an ArticleDetailImageHolder. Setters call
 * onMutation before writing and return this for chaining. After addTo stores a baseline,
 * handlePreBind and handlePostBind check that imageUrl, context, clickListener, the base state and
 * which listeners are present are all still unchanged. No constructor is declared, so the implicit
 * public no-argument constructor creates instances.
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

public class ArticleImageModelBuilder extends ArticleImageEpoxyModel
    implements GeneratedModel<ArticleImageEpoxyModel.ArticleDetailImageHolder> {
  /**
   * Receives the model, holder and position from handlePostBind; left null, the bind callback does
   * not fire.
   */
  private OnModelBoundListener<ArticleImageModelBuilder, ArticleDetailImageHolder> boundListener;

  private OnModelUnboundListener<ArticleImageModelBuilder, ArticleDetailImageHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<ArticleImageModelBuilder, ArticleDetailImageHolder> visibilityChangedListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ArticleImageModelBuilder, ArticleDetailImageHolder> visibilityStateChangedListener;

  public ArticleImageModelBuilder setClickListener(View.OnClickListener clickListener) {
    // onMutation goes first so a change after the model was added to a controller can be flagged.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public ArticleImageModelBuilder setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  @Override
  protected ArticleDetailImageHolder createNewHolder() {
    return new ArticleDetailImageHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_article_detail_image;
  }

  @Override
  public void handlePostBind(final ArticleDetailImageHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Placed after the listener so edits made inside the bound callback are caught as changes
    // during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBinder, ArticleDetailImageHolder holder, int position) {
    // Fails when the model differs from the snapshot taken in addTo at the moment binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public ArticleImageModelBuilder setModelId(long id) {
    // Uses super.id so this class's id(long) override, which calls setModelId, is not re-entered.
    super.id(id);
    return this;
  }

  public ArticleImageModelBuilder setSummary(CharSequence summary) {
    // Sets the model id from the char sequence via the base id(CharSequence).
    super.id(summary);
    return this;
  }

  public ArticleImageModelBuilder setImageUrl(String imageUrl) {
    // imageUrl feeds equals, hashCode and toString, so changing it changes the validation
    // baseline.
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  @Override
  public void unbind(ArticleDetailImageHolder holder) {
    // The base unbind completes before the unbound listener sees the holder.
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
    if (!(o instanceof ArticleImageModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ArticleImageModelBuilder that = (ArticleImageModelBuilder) o;
    // Listeners are compared only by whether each is set, in step with the 1/0 terms in hashCode.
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
    // Null-safe: two null URLs match, and a null URL never matches a non-null one.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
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
    // Records the post-add state that later bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: super hash 0 and only imageUrl "a" set (hash 97) gives 97, then two more times-31
    // steps give 93217.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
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
    // Only imageUrl, context and clickListener are printed before the base string.
    return "ArticleImageEpoxyModel_{"
        + "imageUrl=" + imageUrl
        + ", context=" + context
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
