/*
 * Fills in the fields of the shared configuration activity for the large widget: its service, a
 * provider as launcher, the LARGE size and a log tag.
 */
package com.elratec.buluttan.homewidget.largewidget;

import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;

public class LargeWidgetConfigureActivity extends BaseWidgetConfigActivity {

    @Override
    protected void setupViews() {
        logTag = "LargeWidgetConfigureActivity";
        context = this;
        serviceClass = LargeWidgetService.class;
        serviceLauncher = new LargeWidgetProvider();
        widgetSize = WidgetSize.LARGE;

    }
}
