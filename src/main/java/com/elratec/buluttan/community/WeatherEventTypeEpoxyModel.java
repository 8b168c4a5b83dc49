/*
 * Draws one weather event type row: the event's icon and name on a background that shows whether
 * it is the chosen type. A generated subclass supplies the holder and the layout and sets both
 * fields.
 */
package com.elratec.buluttan.community;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;
import com.elratec.buluttan.model.WeatherEventType;

abstract class WeatherEventTypeEpoxyModel extends EpoxyModelWithHolder<WeatherEventTypeEpoxyModel.WeatherEventHolder> {
    WeatherEventType event;
    WeatherEventType selectedEvent;

    @Override
    public void bind(WeatherEventTypeEpoxyModel.WeatherEventHolder holder) {
        super.bind(holder);
        // event must be set before bind, since it is read here without a null check.
        holder.icon.setImageResource(event.getIconRes());
        holder.name.setText(event.getNameRes());
        // The default background is applied first on every bind, so a recycled row that was
        // selected before is reset.
        holder.container.setBackgroundResource(R.drawable.weathertypedefaultbg);
        // Compares references, so the row is highlighted only when both fields point to the same
        // object; a null selectedEvent highlights nothing.
        if(event == selectedEvent)
            holder.container.setBackgroundResource(R.drawable.weathertypeselectedbg);
    }

    static final class WeatherEventHolder extends BaseEpoxyHolder {
        @BindView(R.id.weather_event_icon) ImageView icon;
        @BindView(R.id.weather_event_name) TextView name;
        @BindView(R.id.weather_event_container) LinearLayout container;
    }
}
