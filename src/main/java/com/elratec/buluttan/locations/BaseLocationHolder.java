/*
 * Holds the location row's container LinearLayout, which ButterKnife binds by view ID.
 */
package com.elratec.buluttan.locations;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;

class BaseLocationHolder extends BaseEpoxyHolder {
  @BindView(R.id.location_item_container) LinearLayout container;
}
