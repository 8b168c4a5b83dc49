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
 * To show ads in the bottom of the weather details
 */
abstract class AdsBottomEpoxyModel extends com.airbnb.epoxy.s<AdsBottomEpoxyModel.AdsHolder> {

  /**
   * newsItem, its ad info and context are all dereferenced in h, so they must be set before
   * binding.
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
   * The title and text come from newsItem, and the logo URL from its ad info, with ic_placeholder
   * passed in the chain.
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

    // The listener goes on the whole container, not just the photo.
    holder.container.setOnClickListener(clickListener);
  }

}
