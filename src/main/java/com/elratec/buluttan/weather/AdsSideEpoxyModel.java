/*
 * Shows an ad in a list row: bind puts the news item's title and content into the holder's text
 * views, loads the ad's logo URL into the image with Glide, and attaches the click listener to the
 * container.
 */
package com.elratec.buluttan.weather;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;
import com.elratec.buluttan.model.NewsFeedItem;

/**
 * Shows an ad item in the side layout.
 */
abstract class AdsSideEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<AdsSideEpoxyModel.AdsHolder> {

  /**
   * bind reads newsItem, newsItem.getAdInfo() and context, so each must be set before binding.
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

  @Override
  public void bind(AdsHolder holder) {
    super.bind(holder);

    holder.title.setText(newsItem.getTitle());
    holder.description.setText(newsItem.getContent());

    // The placeholder shows until the logo loads, then the image is center-cropped with no
    // transition animation.
    Glide.with(context)
        .load(newsItem.getAdInfo().getLogoURL())
        .placeholder(R.drawable.ic_placeholder)
        .centerCrop()
        .dontAnimate()
        .into(holder.photo);

    holder.container.setOnClickListener(clickListener);
  }

}
