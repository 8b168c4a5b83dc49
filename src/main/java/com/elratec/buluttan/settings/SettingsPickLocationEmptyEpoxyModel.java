/*
 * Model for an empty location slot in the settings list that invites the user to add a location.
 * bind first fills the common views through the base model, then picks background, icon and title
 * from locationType. Home and work use the yellow background with their own add icon and title;
 * temporary and every other type share the favourite add look. The nested holder adds the three
 * views this model changes.
 */
package com.elratec.buluttan.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elratec.buluttan.R;

abstract class SettingsPickLocationEmptyEpoxyModel extends BaseSettingsLocationEpoxyModel<SettingsPickLocationEmptyEpoxyModel.SettingsLocationEmptyHolder> {

    @Override
    public void bind(final SettingsLocationEmptyHolder holder) {
        super.bindCommonViews(holder);

        // locationType is inherited from the base model and chooses one of the looks below.
        switch (locationType) {
            case HOME_LOCATION:
                setInnerBackground(holder, R.drawable.layout_radius_8_yellow_bg);
                setIcon(holder, R.drawable.ic_add_home_location);
                setTitle(holder, R.string.settings_add_home_location);
                break;

            case WORK_LOCATION:
                setInnerBackground(holder, R.drawable.layout_radius_8_yellow_bg);
                setIcon(holder, R.drawable.ic_add_work_location);
                setTitle(holder, R.string.settings_add_work_location);
                break;

            // Temporary slots get exactly the same look as the default branch.
            case TEMP_LOCATION:
                setInnerBackground(holder, R.drawable.layout_radius_8);
                setIcon(holder, R.drawable.ic_add_favorite_location);
                setTitle(holder, R.string.settings_add_favorite_location);
                break;

            default:
                setInnerBackground(holder, R.drawable.layout_radius_8);
                setIcon(holder, R.drawable.ic_add_favorite_location);
                setTitle(holder, R.string.settings_add_favorite_location);
                break;
        }
    }

    private void setInnerBackground(final SettingsLocationEmptyHolder holder, final int backgroundRes) {
        holder.innerLayout.setBackgroundResource(backgroundRes);
    }

    private void setIcon(final SettingsLocationEmptyHolder holder, final int iconRes) {
        // Visibility is set on each bind so the icon shows whatever state the reused view was left
        // in.
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(iconRes);
    }

    private void setTitle(SettingsLocationEmptyHolder holder, int titleRes) {

        holder.title.setText(titleRes);
    }

    /**
     * Adds the inner layout, icon and title to the container and delete button inherited from
     * SettingsBaseLocationHolder.
     */
    static final class SettingsLocationEmptyHolder extends SettingsBaseLocationHolder {
        @BindView(R.id.settings_location_empty_container)
        ConstraintLayout innerLayout;

        @BindView(R.id.settings_location_empty_icon)
        ImageView icon;

        @BindView(R.id.settings_location_empty_title)
        TextView title;
    }
}
