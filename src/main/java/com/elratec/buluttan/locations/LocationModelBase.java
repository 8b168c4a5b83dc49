package com.elratec.buluttan.locations;

import android.view.View;

import com.airbnb.epoxy.s;
import com.elratec.buluttan.model.api.UserLocation;

abstract class LocationModelBase<T extends BaseLocationHolder> extends s<T> {
    String locationId;
    UserLocation location;
    View.OnClickListener clickListener;

    /**
     * Runs the parent class's h before putting clickListener on the holder's container.
     */
    public void bindClickListener(T holder) {
        super.h(holder);
        holder.container.setOnClickListener(clickListener);
    }
}
