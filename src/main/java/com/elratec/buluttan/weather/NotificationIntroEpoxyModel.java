/*
 * Binds a fixed introduction card: its title, description and icon come from resources, and the
 * detail button forwards taps to clickListener. The model holds no data apart from that listener,
 * so every bind shows the same content.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;

abstract class NotificationIntroEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<NotificationIntroEpoxyModel.NotificationIntroHolder> {

    View.OnClickListener clickListener;

    @Override
    public void bind(NotificationIntroHolder holder) {
        super.bind(holder);

        // The text comes from string resources, so it follows the device language with no per-item
        // data.
        holder.title.setText(R.string.feed_notification_intro_cell_title);
        holder.description.setText(R.string.feed_notification_intro_cell_description);
        holder.extreme_icon.setImageResource(R.drawable.feedextremeicon);
        // A null clickListener leaves the button with no handler, and this also replaces a handler
        // left from a recycled view.
        holder.detailButton.setOnClickListener(clickListener);
    }

    static final class NotificationIntroHolder extends BaseEpoxyHolder {
        @BindView(R.id.description_text) TextView description;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.extreme_icon) ImageView extreme_icon;
        @BindView(R.id.detail_button) Button detailButton;
    }
}
