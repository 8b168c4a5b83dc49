/*
 * Wires BuluttanWidgetConfigureContinuedActivity's annotated fields and click handlers to views
 * from its layout, in the form ButterKnife binding classes take. The constructor looks up each id
 * in source, casts it to the field's type and stores it on the target. For clickable ids it also
 * attaches a listener that forwards to the matching handler method. Each clickable view is
 * remembered so unbind can later detach the listeners and null every field; unbind succeeds only
 * once per instance.
 */
package com.elratec.buluttan.homewidget.common;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public class BuluttanWidgetConfigureContinuedActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. unbind sets it to null, which also marks this binding
     * as cleared.
     */
    private BuluttanWidgetConfigureContinuedActivity target;

    /**
     * These view fields exist only so unbind can remove the click listeners. The save button has
     * no field in the activity, so viewSaveButton is its only reference here.
     */
    private View viewCardTheme1;
    private View viewCardTheme2;
    private View viewCardTheme3;
    private View viewCardTheme4;
    private View viewOpacity100;
    private View viewOpacity80;
    private View viewOpacity60;
    private View viewOpacity40;
    private View viewSaveButton;

    public BuluttanWidgetConfigureContinuedActivity_ViewBinding(final BuluttanWidgetConfigureContinuedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text only names the field in that error message.
        target.themeViewGroup = Utils.findRequiredViewAsType(source, R.id.themes_parent, "field 'themeViewGroup'", ConstraintLayout.class);
        target.opacityViewGroup = Utils.findRequiredViewAsType(source, R.id.opacity_parent, "field 'opacityViewGroup'", ConstraintLayout.class);
        // Clickable views are first found as a plain View and then cast, so one reference serves
        // both the activity field and the listener.
        view = Utils.findRequiredView(source, R.id.card_theme1, "field 'card1' and method 'theme1Clicked'");
        target.card1 = Utils.castView(view, R.id.card_theme1, "field 'card1'", Button.class);
        viewCardTheme1 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
        // handler twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.theme1Clicked();
                }
            });
        view = Utils.findRequiredView(source, R.id.card_theme2, "field 'card2' and method 'theme2Clicked'");
        target.card2 = Utils.castView(view, R.id.card_theme2, "field 'card2'", Button.class);
        viewCardTheme2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.theme2Clicked();
                }
            });
        view = Utils.findRequiredView(source, R.id.card_theme3, "field 'card3' and method 'theme3Clicked'");
        target.card3 = Utils.castView(view, R.id.card_theme3, "field 'card3'", Button.class);
        viewCardTheme3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.theme3Clicked();
                }
            });
        view = Utils.findRequiredView(source, R.id.card_theme4, "field 'card4' and method 'theme4Clicked'");
        target.card4 = Utils.castView(view, R.id.card_theme4, "field 'card4'", Button.class);
        viewCardTheme4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.theme4Clicked();
                }
            });
        view = Utils.findRequiredView(source, R.id.opacity100, "field 'opacity100' and method 'opacity100Clicked'");
        target.opacity100 = Utils.castView(view, R.id.opacity100, "field 'opacity100'", Button.class);
        viewOpacity100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.opacity100Clicked();
                }
            });
        view = Utils.findRequiredView(source, R.id.opacity80, "field 'opacity80' and method 'opacity80Clicked'");
        target.opacity80 = Utils.castView(view, R.id.opacity80, "field 'opacity80'", Button.class);
        viewOpacity80 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.opacity80Clicked();
                }
            });
        view = Utils.findRequiredView(source, R.id.opacity60, "field 'opacity60' and method 'opacity60Clicked'");
        target.opacity60 = Utils.castView(view, R.id.opacity60, "field 'opacity60'", Button.class);
        viewOpacity60 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.opacity60Clicked();
                }
            });
        view = Utils.findRequiredView(source, R.id.opacity40, "field 'opacity40' and method 'opacity40Clicked'");
        target.opacity40 = Utils.castView(view, R.id.opacity40, "field 'opacity40'", Button.class);
        viewOpacity40 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.opacity40Clicked();
                }
            });
        // The radio groups are only assigned here; the activity sets their listeners itself in
        // onCreate.
        target.fontSizeRg = Utils.findRequiredViewAsType(source, R.id.font_size_rg, "field 'fontSizeRg'", RadioGroup.class);
        target.updateIntervalRg = Utils.findRequiredViewAsType(source, R.id.update_interval_rg, "field 'updateIntervalRg'", RadioGroup.class);
        // The save button has no activity field, so only its handler is bound.
        view = Utils.findRequiredView(source, R.id.save_widget_config_btn, "method 'saveClicked'");
        viewSaveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.saveClicked();
                }
            });
    }

    @Override
    public void unbind() {
        BuluttanWidgetConfigureContinuedActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding.
        target.themeViewGroup = null;
        target.opacityViewGroup = null;
        target.card1 = null;
        target.card2 = null;
        target.card3 = null;
        target.card4 = null;
        target.opacity100 = null;
        target.opacity80 = null;
        target.opacity60 = null;
        target.opacity40 = null;
        target.fontSizeRg = null;
        target.updateIntervalRg = null;

        // Removing each listener drops the anonymous class that references the activity; the view
        // references are then cleared.
        viewCardTheme1.setOnClickListener(null);
        viewCardTheme1 = null;
        viewCardTheme2.setOnClickListener(null);
        viewCardTheme2 = null;
        viewCardTheme3.setOnClickListener(null);
        viewCardTheme3 = null;
        viewCardTheme4.setOnClickListener(null);
        viewCardTheme4 = null;
        viewOpacity100.setOnClickListener(null);
        viewOpacity100 = null;
        viewOpacity80.setOnClickListener(null);
        viewOpacity80 = null;
        viewOpacity60.setOnClickListener(null);
        viewOpacity60 = null;
        viewOpacity40.setOnClickListener(null);
        viewOpacity40 = null;
        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
    }
}
