/*
 * Extends the base holder binding. The super constructor binds the container and delete button,
 * and this class then binds the empty item's inner layout, icon and title. unbind clears these
 * three before calling super.unbind, which clears the shared pair. Each level keeps its own target
 * reference, so each level's already-cleared check runs on its own.
 */
package com.elratec.buluttan.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class SettingsPickLocationEmptyEpoxyModel$SettingsLocationEmptyHolder_ViewBinding extends SettingsBaseLocationHolder_ViewBinding {
    private SettingsPickLocationEmptyEpoxyModel.SettingsLocationEmptyHolder target;

    public SettingsPickLocationEmptyEpoxyModel$SettingsLocationEmptyHolder_ViewBinding(final SettingsPickLocationEmptyEpoxyModel.SettingsLocationEmptyHolder target, final View source) {
        super(target, source);
        // The subclass-typed reference is needed to reach innerLayout, icon and title.
        this.target = target;

        target.innerLayout = Utils.findRequiredViewAsType(source, R.id.settings_location_empty_container, "field 'innerLayout'", ConstraintLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.settings_location_empty_icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.settings_location_empty_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        final SettingsPickLocationEmptyEpoxyModel.SettingsLocationEmptyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.innerLayout = null;
        target.icon = null;
        target.title = null;

        // Runs last, so the shared fields are cleared after this level's own.
        super.unbind();
    }
}
