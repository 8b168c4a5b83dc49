/*
 * Lets the user edit a widget configuration that arrives in the start intent, and returns the
 * edited object as the activity result. onCreate loads the config, hooks the two radio groups and
 * mirrors the current values into the screen. After that, theme and opacity button clicks and
 * radio changes each write one enum into the shared config and update the highlight. The save
 * button sends the whole config back with RESULT_OK and closes the screen.
 */
package com.elratec.buluttan.homewidget.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.configenums.ColorTheme;
import com.elratec.buluttan.homewidget.configenums.FontSize;
import com.elratec.buluttan.homewidget.configenums.Opacity;
import com.elratec.buluttan.homewidget.configenums.UpdateInterval;

import java.util.ArrayList;
import java.util.List;

public class BuluttanWidgetConfigureContinuedActivity extends AppCompatActivity
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * The configuration being edited. It is set once in onCreate, mutated by every click and radio
     * handler, and returned whole by saveClicked.
     */
    BuluttanWidgetConfig config;

    /**
     * Parent of the four theme buttons; activateWithin searches it to move the highlight.
     */
    @BindView(R.id.themes_parent)
    ConstraintLayout themeViewGroup;
    @BindView(R.id.opacity_parent)
    ConstraintLayout opacityViewGroup;
    @BindView(R.id.card_theme1)
    Button card1;
    @BindView(R.id.card_theme2)
    Button card2;
    @BindView(R.id.card_theme3)
    Button card3;
    @BindView(R.id.card_theme4)
    Button card4;
    @BindView(R.id.opacity100)
    Button opacity100;
    @BindView(R.id.opacity80)
    Button opacity80;
    @BindView(R.id.opacity60)
    Button opacity60;
    @BindView(R.id.opacity40)
    Button opacity40;
    @BindView(R.id.font_size_rg)
    RadioGroup fontSizeRg;
    @BindView(R.id.update_interval_rg)
    RadioGroup updateIntervalRg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buluttan_widget_configure_continued);
        ButterKnife.bind(this);

        // The config arrives nested: a Bundle under "config_bundle_key" holds the Parcelable under
        // "config_extra_key". If either one is absent, config stays null.
        Intent startIntent = getIntent();
        if (startIntent != null) {
            Bundle b = startIntent.getBundleExtra("config_bundle_key");
            if (b != null) {
                config = b.getParcelable("config_extra_key");
            }
        }

        // The listeners are attached before applyCheckedState, so each check() call there fires
        // onCheckedChanged and writes the same value back into config.
        fontSizeRg.setOnCheckedChangeListener(this);
        updateIntervalRg.setOnCheckedChangeListener(this);

        applyCheckedState();
    }

    /**
     * Shows config on screen: theme and opacity by activating one button in their group, text size
     * and interval by checking one radio. A null field leaves its section untouched. config must
     * already be loaded.
     */
    private void applyCheckedState() {
        if (config.getColorTheme() != null) {
            switch (config.getColorTheme()) {
                case THEME1:
                    activateWithin(themeViewGroup, card1);
                    break;
                case THEME2:
                    activateWithin(themeViewGroup, card2);
                    break;
                case THEME3:
                    activateWithin(themeViewGroup, card3);
                    break;
                case THEME4:
                    activateWithin(themeViewGroup, card4);
                    break;
            }
        }

        if (config.getOpacity() != null) {
            switch (config.getOpacity()) {
                case OPACITY_100:
                    activateWithin(opacityViewGroup, opacity100);
                    break;
                case OPACITY_80:
                    activateWithin(opacityViewGroup, opacity80);
                    break;
                case OPACITY_60:
                    activateWithin(opacityViewGroup, opacity60);
                    break;
                case OPACITY_40:
                    activateWithin(opacityViewGroup, opacity40);
                    break;
                default:
                    break;
            }
        }

        if (config.getTextSize() != null) {
            switch (config.getTextSize()) {
                case VERY_SMALL:
                    fontSizeRg.check(R.id.font_size_very_small);
                    break;
                case SMALL:
                    fontSizeRg.check(R.id.font_size_small);
                    break;
                case MEDIUM:
                    fontSizeRg.check(R.id.font_size_medium);
                    break;
                case LARGE:
                    fontSizeRg.check(R.id.font_size_large);
                    break;
                default:
                    break;
            }
        }

        if (config.getUpdateInterval() != null) {
            switch (config.getUpdateInterval()) {
                case NEVER:
                    updateIntervalRg.check(R.id.update_interval_never);
                    break;
                case EVERY_24_HOURS:
                    updateIntervalRg.check(R.id.update_interval_24hours);
                    break;
                case EVERY_6_HOURS:
                    updateIntervalRg.check(R.id.update_interval_6hours);
                    break;
                case EVERY_60_MINUTES:
                    updateIntervalRg.check(R.id.update_interval_60mins);
                    break;
                case EVERY_MINUTE:
                    updateIntervalRg.check(R.id.update_interval_30mins);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Walks vg depth-first. At each level only non-group children are compared with v by id; a
     * match is activated and every other leaf is deactivated. Nested groups are not activated
     * themselves, and the recursive call handles their leaves with the same v. Example:
     * activateWithin(themeViewGroup, card3) leaves card3 activated and card1, card2 and card4
     * deactivated.
     */
    private void activateWithin(ViewGroup vg, View v) {
        List<View> allViews = new ArrayList<>();
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                activateWithin((ViewGroup) child, v);
            } else if (child != null) {
                allViews.add(child);
            }
        }
        // Matching is by id, so any leaf that shares v's id is also activated.
        for (View cv : allViews) {
            if (cv.getId() == v.getId()) {
                cv.setActivated(true);
            } else {
                cv.setActivated(false);
            }
        }

    }

    @OnClick(R.id.save_widget_config_btn)
    void saveClicked() {
        // The config is attached as a Parcelable under "config_data"; setResult must come before
        // finish for the caller to receive it.
        Intent i = new Intent();
        i.putExtra("config_data", config);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (config != null) {
            if (group.getId() == R.id.font_size_rg) {
                switch (checkedId) {
                    case R.id.font_size_very_small:
                        config.setTextSize(FontSize.VERY_SMALL);
                        break;
                    case R.id.font_size_small:
                        config.setTextSize(FontSize.SMALL);
                        break;
                    case R.id.font_size_medium:
                        config.setTextSize(FontSize.MEDIUM);
                        break;
                    case R.id.font_size_large:
                        config.setTextSize(FontSize.LARGE);
                        break;
                    default:
                        break;
                }
            } else if (group.getId() == R.id.update_interval_rg) {
                switch (checkedId) {
                    case R.id.update_interval_60mins:
                        config.setUpdateInterval(UpdateInterval.EVERY_60_MINUTES);
                        break;
                    case R.id.update_interval_24hours:
                        config.setUpdateInterval(UpdateInterval.EVERY_24_HOURS);
                        break;
                    case R.id.update_interval_6hours:
                        config.setUpdateInterval(UpdateInterval.EVERY_6_HOURS);
                        break;
                    case R.id.update_interval_30mins:
                        config.setUpdateInterval(UpdateInterval.EVERY_MINUTE);
                        break;
                    case R.id.update_interval_never:
                        config.setUpdateInterval(UpdateInterval.NEVER);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Each theme and opacity handler first stores the value in config and then moves the
     * highlight, so the activated button always matches the stored choice. These handlers rely on
     * config having been loaded in onCreate.
     */
    @OnClick(R.id.card_theme1)
    public void theme1Clicked() {
        config.setColorTheme(ColorTheme.THEME1);
        activateWithin(themeViewGroup, card1);
    }

    @OnClick(R.id.card_theme2)
    public void theme2Clicked() {
        config.setColorTheme(ColorTheme.THEME2);
        activateWithin(themeViewGroup, card2);
    }

    @OnClick(R.id.card_theme3)
    public void theme3Clicked() {
        config.setColorTheme(ColorTheme.THEME3);
        activateWithin(themeViewGroup, card3);
    }

    @OnClick(R.id.card_theme4)
    public void theme4Clicked() {
        config.setColorTheme(ColorTheme.THEME4);
        activateWithin(themeViewGroup, card4);
    }

    /**
     * Opacity handlers search only opacityViewGroup, so the theme highlight is left as it is.
     */
    @OnClick(R.id.opacity100)
    public void opacity100Clicked() {
        config.setOpacity(Opacity.OPACITY_100);
        activateWithin(opacityViewGroup, opacity100);
    }

    @OnClick(R.id.opacity80)
    public void opacity80Clicked() {
        config.setOpacity(Opacity.OPACITY_80);
        activateWithin(opacityViewGroup, opacity80);
    }

    @OnClick(R.id.opacity60)
    public void opacity60Clicked() {
        config.setOpacity(Opacity.OPACITY_60);
        activateWithin(opacityViewGroup, opacity60);
    }

    @OnClick(R.id.opacity40)
    public void opacity40Clicked() {
        config.setOpacity(Opacity.OPACITY_40);
        activateWithin(opacityViewGroup, opacity40);
    }
}
