/*
 * Butter Knife view holder exposing the row container shared by location list rows.
 */
package com.elratec.buluttan.picklocation;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;

class BasePickLocationHolder extends BaseEpoxyHolder {

  @BindView(R.id.location_item_container)
  LinearLayout container;
}
