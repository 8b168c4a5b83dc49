/*
 * Connects a ShareImageActivity to its layout. The image view is stored in the activity's field,
 * and debounced clicks on the delete button reach deleteImageClick. The button is kept here only
 * so that unbind can detach its listener.
 */
package com.elratec.buluttan.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

/**
 * Binds share_image and routes delete_button clicks to deleteImageClick. unbind() throws if
 * it is called twice.
 */
public class ShareImageActivity_ViewBinding implements Unbinder {
  private ShareImageActivity target;

  private View deleteButtonView;

  /**
   * Throws IllegalStateException if either id is missing from source or if share_image is not an
   * ImageView.
   */
  public ShareImageActivity_ViewBinding(final ShareImageActivity target, View source) {
    this.target = target;

    View view;
    target.share_image = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'share_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'deleteImageClick'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_image = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // activity.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
