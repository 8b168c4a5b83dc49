/*
 * View holder shared by settings location items, holding the item container and its delete button
 * for subclasses to extend.
 */
package com.elratec.buluttan.settings;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;

class SettingsBaseLocationHolder extends BaseEpoxyHolder {
    @BindView(R.id.settings_location_item_container)
    RelativeLayout container;

    @BindView(R.id.delete_button)
    ImageButton deleteButton;
}
