package com.elratec.buluttan.weather;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.c;
import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;
import com.elratec.buluttan.model.NewsFeedItem;

/**
 * Shows an ad item in the side layout.
 */
abstract class AdsSideEpoxyModel extends com.airbnb.epoxy.s<AdsSideEpoxyModel.AdsHolder> {

  /**
   * h reads newsItem, newsItem.getAdInfo() and context, so each must be set before binding.
   */
  NewsFeedItem newsItem;

  Context context;

  View.OnClickListener clickListener;

  static final class AdsHolder extends BaseEpoxyHolder {

    @BindView(R.id.description_text)
    TextView description;

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.photo_icon)
    ImageView photo;

    @BindView(R.id.container)
    LinearLayout container;
  }

  /**
   * This binds exactly as AdsBottomEpoxyModel does, for the side layout. Keep the two in step.
   */
  @Override
  public void h(AdsHolder holder) {
    super.h(holder);

    holder.title.setText(newsItem.getTitle());
    holder.description.setText(newsItem.getContent());

    c.t(context)
        .t(newsItem.getAdInfo().getLogoURL())
        .l(R.drawable.ic_placeholder)
        .d()
        .i()
        .B0(holder.photo);

    // The click target is the whole container, not only the photo or title.
    holder.container.setOnClickListener(clickListener);
  }

}
