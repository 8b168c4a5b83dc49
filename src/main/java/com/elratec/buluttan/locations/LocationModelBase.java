package com.elratec.buluttan.locations;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.elratec.buluttan.model.api.UserLocation;

abstract class LocationModelBase<T extends BaseLocationHolder> extends EpoxyModelWithHolder<T> {
    String locationId;
    UserLocation location;
    View.OnClickListener clickListener;

    /**
     * Runs the parent class's bind before putting clickListener on the holder's container.
     */
    public void bindClickListener(T holder) {
        super.bind(holder);
        holder.container.setOnClickListener(clickListener);
    }
}
