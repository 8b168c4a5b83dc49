/*
 * Schedules and cancels repeating alarm broadcasts that ask a widget provider to refresh one
 * widget. buildWidgetIntent picks the provider class and action from the widget size. Both public
 * methods rebuild that intent and wrap it in a broadcast PendingIntent whose request code is
 * appWidgetId, so a cancel matches the alarm set earlier for the same id and size.
 */
package com.elratec.buluttan.homewidget.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elratec.buluttan.homewidget.largewidget.LargeWidgetProvider;
import com.elratec.buluttan.homewidget.mediumwidget.MediumWidgetProvider;
import com.elratec.buluttan.homewidget.smallwidget.SmallWidgetProvider;
import com.elratec.buluttan.homewidget.textwidget.TextWidgetProvider;

import java.util.Calendar;

public class WidgetUpdateScheduler {
    
    private Context context;
    
    public WidgetUpdateScheduler(Context context) {
        this.context = context;
    }
    
    /**
     * LARGE, MEDIUM and SMALL map to their own providers; any other value, including null, goes to
     * the text provider.
     */
    private Intent buildWidgetIntent(BaseWidgetConfigActivity.WidgetSize size) {
        Intent updateIntent;
        if (size == BaseWidgetConfigActivity.WidgetSize.LARGE) {
            updateIntent = new Intent(context, LargeWidgetProvider.class);
            updateIntent.setAction("com.elratec.buluttan.WIDGET_UPDATE_LARGE");
        } else if (size == BaseWidgetConfigActivity.WidgetSize.MEDIUM) {
            updateIntent = new Intent(context, MediumWidgetProvider.class);
            updateIntent.setAction("com.elratec.buluttan.WIDGET_UPDATE_MEDIUM");
        } else if (size == BaseWidgetConfigActivity.WidgetSize.SMALL) {
            updateIntent = new Intent(context, SmallWidgetProvider.class);
            updateIntent.setAction("com.elratec.buluttan.WIDGET_UPDATE_SMALL");
        } else {
            updateIntent = new Intent(context, TextWidgetProvider.class);
            updateIntent.setAction("com.elratec.buluttan.WIDGET_UPDATE_TEXT");
        }
        return updateIntent;
    }
    
    /**
     * The first alarm fires delayMillis after now and then repeats every delayMillis. For example,
     * 3600000 fires in one hour and then hourly. The int parameter caps the delay at 2147483647
     * ms, about 24.8 days. RTC alarms do not wake the device; a missed one is delivered when it
     * next wakes.
     */
    public void scheduleUpdate(int appWidgetId, int delayMillis, BaseWidgetConfigActivity.WidgetSize size) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, delayMillis);
    
        Intent updateIntent = buildWidgetIntent(size);
        // Extras are not part of PendingIntent matching, so the request code below is what keeps
        // one widget's alarm apart from another's.
        updateIntent.putExtra("appWidgetId", appWidgetId);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras. Scheduling
        // again for the same id and size therefore replaces the earlier alarm rather than adding a
        // second one.
        PendingIntent widgetAlarmPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), delayMillis, widgetAlarmPendingIntent);
        }
    }
    
    public void cancelUpdate(int appWidgetId, BaseWidgetConfigActivity.WidgetSize size) {
        Intent updateIntent = buildWidgetIntent(size);
        updateIntent.putExtra("appWidgetId", appWidgetId);
        PendingIntent widgetAlarmPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The rebuilt PendingIntent matches the scheduled one by action, component and request
        // code, so this removes that widget's repeating alarm.
        alarmManager.cancel(widgetAlarmPendingIntent);
    }
}
