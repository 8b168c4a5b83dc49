/*
 * Fills in the fields of the shared configuration activity for the medium widget:
 * MediumWidgetService, a MediumWidgetProvider as launcher, the MEDIUM size and a log tag.
 */
package com.elratec.buluttan.homewidget.mediumwidget;

import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;

public class MediumWidgetConfigureActivity extends BaseWidgetConfigActivity {

    @Override
    protected void setupViews() {
        logTag = "MediumWidgetConfigureActivity";
        context = this;
        serviceClass = MediumWidgetService.class;
        serviceLauncher = new MediumWidgetProvider();
        widgetSize = WidgetSize.MEDIUM;

    }
}
