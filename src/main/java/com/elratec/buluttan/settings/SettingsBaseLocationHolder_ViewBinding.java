/*
 * Fills the holder's container and delete button from the item view by id, throwing if either is
 * missing or has the wrong type. unbind clears both fields and drops the target, so a second call
 * throws IllegalStateException. Bindings for subclass holders call this constructor first and then
 * add their own fields.
 */
package com.elratec.buluttan.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public class SettingsBaseLocationHolder_ViewBinding implements Unbinder {
    private SettingsBaseLocationHolder target;

    public SettingsBaseLocationHolder_ViewBinding(final SettingsBaseLocationHolder target, final View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.settings_location_item_container, "field 'container'", RelativeLayout.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        final SettingsBaseLocationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.deleteButton = null;
    }
}
