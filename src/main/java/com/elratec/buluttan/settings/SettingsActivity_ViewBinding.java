/*
 * Connects SettingsActivity's fields to views found by id under a root view, throwing if any
 * required view is missing or has the wrong type. It also routes taps on the about section to
 * aboutClick and loads the tinted back icon and the toolbar title. unbind nulls the view fields
 * and removes the click listener, which is what the activity's null checks guard against; a second
 * unbind throws.
 */
package com.elratec.buluttan.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;
import com.elratec.buluttan.widget.NotifyingSwitch;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; null once unbound.
     */
    private SettingsActivity target;

    /**
     * Held so unbind can remove its click listener.
     */
    private View aboutSectionView;

    public SettingsActivity_ViewBinding(final SettingsActivity target, final View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view has another
        // type; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.settings_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.settings_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.buluttanFollowSwitch = Utils.findRequiredViewAsType(source, R.id.settings_follow_buluttan_switch, "field 'buluttanFollowSwitch'", NotifyingSwitch.class);
        target.buluttanNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.settings_notification_buluttan_switch, "field 'buluttanNotificationSwitch'", NotifyingSwitch.class);
        target.havaTrakyaFollowSwitch = Utils.findRequiredViewAsType(source, R.id.settings_follow_havatrakya_switch, "field 'havaTrakyaFollowSwitch'", NotifyingSwitch.class);
        target.havaTrakyaNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.settings_notification_havatrakya_switch, "field 'havaTrakyaNotificationSwitch'", NotifyingSwitch.class);
        target.izmirFollowSwitch = Utils.findRequiredViewAsType(source, R.id.settings_follow_izmir_switch, "field 'izmirFollowSwitch'", NotifyingSwitch.class);
        target.izmirNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.settings_notification_izmir_switch, "field 'izmirNotificationSwitch'", NotifyingSwitch.class);

        aboutSectionView = Utils.findRequiredView(source, R.id.settings_others_about_section, "method 'aboutClick'");
        // Taps pass through a debouncing listener, which ignores taps arriving in quick
        // succession, before reaching aboutClick.
        aboutSectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.aboutClick();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // The back arrow is tinted with the theme's colorPrimary attribute, resolved through the
        // source view's context.
        target.backDrawable = Utils.getTintedDrawable(context, R.drawable.ic_arrow_back, R.attr.colorPrimary);
        target.toolbarTitle = resources.getString(R.string.settings_toolbar_title);
    }

    @Override
    public void unbind() {
        final SettingsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.buluttanFollowSwitch = null;
        target.buluttanNotificationSwitch = null;
        target.havaTrakyaFollowSwitch = null;
        target.havaTrakyaNotificationSwitch = null;
        target.izmirFollowSwitch = null;
        target.izmirNotificationSwitch = null;
        aboutSectionView.setOnClickListener(null);
        aboutSectionView = null;
    }
}
