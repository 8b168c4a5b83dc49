/*
 * Binds a message card from a NewsFeedItem. It fills the title and content, turns the creation
 * time into relative text, sets the icon, and picks a card colour by message type. Both colour
 * branches set a colour, so recycled cards never keep the previous item's background.
 */
package com.elratec.buluttan.weather;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;
import com.elratec.buluttan.model.Message;
import com.elratec.buluttan.model.NewsFeedItem;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Message card: title, content, creation time, icon and a background colour chosen by message
 * type. item must be set before bind runs.
 */
abstract class MessagesEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<MessagesEpoxyModel.MessagesHolder> {

    NewsFeedItem item;

    @SuppressLint("ResourceAsColor")
    @Override
    public void bind(MessagesHolder holder) {
        super.bind(holder);

        holder.title.setText(item.getTitle());
        holder.description.setText(item.getContent());

        // The L on the multiplier below makes the product a long, so the millisecond value cannot
        // overflow int even if createdAt is an int; 1,700,000 seconds becomes 1,700,000,000 ms.
        Calendar cal = Calendar.getInstance();
        TimeZone.getDefault();
        // createdAt is in seconds
        cal.setTimeInMillis(item.getCreatedAt() * 1000L);

        // PrettyTime turns the gap between that instant and now into relative text in the device
        // locale, such as "3 hours ago". A new instance is made on each bind.
        PrettyTime dateFormatter = new PrettyTime(Locale.getDefault());
        holder.time.setText(dateFormatter.format(cal.getTime()));
        holder.icon.setImageResource(item.getIconRes());
        // Only ON_DEMAND messages get the distinct card colour; every other type gets the default
        // card colour.
        if(item.getMessageType() == Message.ON_DEMAND) {
            int color = holder.card_view.getContext().getResources().getColor(R.color.on_demand_messages_card_view_bg_color);
            holder.card_view.setCardBackgroundColor(color);
        } else {
            int color = holder.card_view.getContext().getResources().getColor(R.color.card_view_bg_color);
            holder.card_view.setCardBackgroundColor(color);
        }
    }

    static final class MessagesHolder extends BaseEpoxyHolder {
        @BindView(R.id.description_text) TextView description;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.time_text) TextView time;
        @BindView(R.id.photo_icon) ImageView icon;
        @BindView(R.id.card_view) CardView card_view;
    }
}
