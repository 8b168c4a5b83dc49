/*
 * Fills the base configuration screen's fields with this widget's log tag, service class, provider
 * instance and TEXT size, so the shared screen works for text widgets.
 */
package com.elratec.buluttan.homewidget.textwidget;

import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;

/**
 * The configuration screen for the text AppWidget.
 */
public class TextWidgetConfigureActivity extends BaseWidgetConfigActivity {

	@Override
	protected void setupViews() {
		logTag = "TextWidgetConfigureActivity";
		context = this;
		serviceClass = TextWidgetService.class;
		serviceLauncher = new TextWidgetProvider();
		widgetSize = WidgetSize.TEXT;
	}
}
