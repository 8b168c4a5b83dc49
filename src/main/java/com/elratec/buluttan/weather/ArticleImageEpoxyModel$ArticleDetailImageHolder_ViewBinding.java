/*
 * Connects an ArticleDetailImageHolder's image field to its item view and lets the binding be
 * cleared once; a second unbind() throws.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class ArticleImageEpoxyModel$ArticleDetailImageHolder_ViewBinding implements Unbinder {
  private ArticleImageEpoxyModel.ArticleDetailImageHolder target;

  public ArticleImageEpoxyModel$ArticleDetailImageHolder_ViewBinding(
      ArticleImageEpoxyModel.ArticleDetailImageHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if R.id.image is missing or is not an
    // ImageView, instead of leaving image null.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleImageEpoxyModel.ArticleDetailImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
