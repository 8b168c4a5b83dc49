/*
 * Configuration screen for the small widget, whose setupViews gives the shared base activity this
 * widget's log tag, context, size, service class and provider.
 */
package com.elratec.buluttan.homewidget.smallwidget;

import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;

public class SmallWidgetConfigureActivity extends BaseWidgetConfigActivity {
    @Override
    protected void setupViews() {
        logTag = "SmallWidgetConfigureActivity";
        context = SmallWidgetConfigureActivity.this;
        widgetSize = WidgetSize.SMALL;
        serviceClass = SmallWidgetService.class;
        serviceLauncher = new SmallWidgetProvider();
    }
}
