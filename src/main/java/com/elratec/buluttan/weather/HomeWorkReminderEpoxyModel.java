/*
 * Binds a fixed reminder card whose title and description come from string resources, and hands
 * taps anywhere on its container to clickListener. The model carries no data of its own beyond
 * that listener.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;

abstract class HomeWorkReminderEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<HomeWorkReminderEpoxyModel.HomeWorkReminderHolder> {

    View.OnClickListener clickListener;

    @Override
    public void bind(HomeWorkReminderHolder holder) {
        super.bind(holder);

        holder.title.setText(R.string.feed_home_work_reminder_title);
        holder.description.setText(R.string.feed_home_work_reminder_description);
        // A null clickListener leaves taps with no handler, which also replaces any handler left
        // from a recycled view.
        holder.container.setOnClickListener(clickListener);
    }

    static final class HomeWorkReminderHolder extends BaseEpoxyHolder {
        @BindView(R.id.description_text) TextView description;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.container) LinearLayout container;
    }
}
