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
 * To show ads in the bottom of the weather details
 */
abstract class AdsBottomEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<AdsBottomEpoxyModel.AdsHolder> {

  /**
   * newsItem, its ad info and context are all dereferenced in bind, so they must be set before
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
  public void bind(AdsHolder holder) {
    super.bind(holder);

    holder.title.setText(newsItem.getTitle());
    holder.description.setText(newsItem.getContent());

    Glide.with(context)
        .load(newsItem.getAdInfo().getLogoURL())
        .placeholder(R.drawable.ic_placeholder)
        .centerCrop()
        .dontAnimate()
        .into(holder.photo);

    // The listener goes on the whole container, not just the photo.
    holder.container.setOnClickListener(clickListener);
  }

}
