/*
 * Butter Knife view holder that exposes the header text of a location list section.
 */
package com.elratec.buluttan.picklocation;

import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;

final class LocationHeaderEpoxyModel$LocationHeaderHolder extends BaseEpoxyHolder {
  @BindView(R.id.location_item_header)
  TextView header;
}
