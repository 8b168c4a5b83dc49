/*
 * Epoxy model for a video inside an article detail. It binds a URL, a Context and a click listener
 * into item_article_detail_video through an ArticleDetailVideoHolder. setVideoUrl writes into the
 * inherited imageUrl field, which equals, hashCode and toString also read. Setters call onMutation
 * and chain. addTo stores a baseline that handlePreBind and handlePostBind require to be
 * unchanged. The class declares no constructor, so the implicit public one is used.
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

public class ArticleVideoModelBuilder extends ArticleVideoEpoxyModel
    implements GeneratedModel<ArticleVideoEpoxyModel.ArticleDetailVideoHolder> {
  /**
   * Invoked in handlePostBind with model, holder and position when non-null.
   */
  private OnModelBoundListener<ArticleVideoModelBuilder, ArticleDetailVideoHolder> boundListener;

  private OnModelUnboundListener<ArticleVideoModelBuilder, ArticleDetailVideoHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<ArticleVideoModelBuilder, ArticleDetailVideoHolder> visibilityChangedListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ArticleVideoModelBuilder, ArticleDetailVideoHolder> visibilityStateChangedListener;

  public ArticleVideoModelBuilder setClickListener(View.OnClickListener clickListener) {
    // Calling onMutation before the write lets Epoxy detect edits to a model already in a
    // controller.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public ArticleVideoModelBuilder setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  @Override
  protected ArticleDetailVideoHolder createNewHolder() {
    return new ArticleDetailVideoHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_article_detail_video;
  }

  @Override
  public void handlePostBind(final ArticleDetailVideoHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so any change the listener makes during bind triggers this
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBinder, ArticleDetailVideoHolder holder, int position) {
    // Compares the state at bind start with the snapshot taken by addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public ArticleVideoModelBuilder setModelId(long id) {
    // super.id avoids re-entering this class's id(long), which forwards here.
    super.id(id);
    return this;
  }

  public ArticleVideoModelBuilder setSummary(CharSequence summary) {
    // The char sequence becomes the model id through the base id(CharSequence).
    super.id(summary);
    return this;
  }

  public ArticleVideoModelBuilder setVideoUrl(String videoUrl) {
    onMutation();
    // The video URL is kept in imageUrl; no separate video field exists in this class.
    this.imageUrl = videoUrl;
    return this;
  }

  @Override
  public void unbind(ArticleDetailVideoHolder holder) {
    // The listener is told only after the base class has unbound the holder.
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
    if (!(o instanceof ArticleVideoModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ArticleVideoModelBuilder that = (ArticleVideoModelBuilder) o;
    // Only the presence of each listener matters, consistent with hashCode's 1/0 terms.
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
    // Both null counts as equal; one null does not.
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
    // Snapshots state for the pre-bind and post-bind validation.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: super hash 0 and only clickListener set with hash h gives exactly h, since it is
    // the last step.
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
    // The URL set by setVideoUrl prints under the label "imageUrl".
    return "ArticleVideoEpoxyModel_{"
        + "imageUrl=" + imageUrl
        + ", context=" + context
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
