/*
 * Turns incoming FCM messages into system notifications and saves refreshed device tokens. A
 * message with a data payload goes to dispatchPushType, which reads "pushType" and "body". That
 * choice sets the analytics event, the SplashActivity intent extras and the channel; a message
 * with no data gets a plain notification that opens the splash screen. One static counter hands
 * out notification ids, and each routed intent's request code is taken from it. onNewToken injects
 * tokenUpdater itself before using it.
 */
package com.elratec.buluttan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.elratec.buluttan.splash.SplashActivity;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BuluttanFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static, so ids keep counting up across service instances for the life of the process; the
     * first notification gets id 1.
     */
    private static final AtomicInteger notificationIds = new AtomicInteger();

    private NotificationCompat.Builder buildNotification(RemoteMessage.Notification messageBody) {
        return buildNotificationWithIntent(messageBody, null);
    }

    private NotificationCompat.Builder buildNotificationWithIntent(RemoteMessage.Notification messageBody, PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            // This fallback always uses request code 0 with FLAG_ONE_SHOT, so every default
            // notification shares one PendingIntent identity.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Notifications go to the "OTHERS" channel unless the caller replaces it; push types 1 and
        // 2 switch to "WEATHER_UPDATES".
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "OTHERS");

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setColor(androidx.core.content.ContextCompat.getColor(this, R.color.notification_purple));

        // When getTitle() is null, the app's label is used as the fallback.
        notificationBuilder.setContentTitle(messageBody.getTitle() == null ? getString(getApplicationInfo().labelRes) : messageBody.getTitle());
        notificationBuilder.setContentText(messageBody.getBody());

        // DEFAULT_ALL uses the default sound, vibration and lights; auto-cancel is turned on with
        // setAutoCancel(true).
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        return notificationBuilder;
    }

    private void dispatchPushType(Map<String, String> data, RemoteMessage.Notification messageBody) {
        String pushType = null;
        String body = null;
        // When a key appears in the map, the value stored under it is the one kept.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if ("pushType".equals(entry.getKey())) {
                pushType = entry.getValue();
            }
            if ("body".equals(entry.getKey())) {
                body = entry.getValue();
            }
        }

        // A payload missing either key shows nothing at all, even for types 3 and 4, which don't
        // use the body.
        if (pushType == null) {
            return;
        }
        if (body == null) {
            return;
        }

        // Example: {pushType:"2", body:"x"} logs the extreme event, opens the splash screen with
        // type 2 and "x", and posts to WEATHER_UPDATES. Any other pushType, such as "9", falls to
        // the default notification.
        if ("1".equals(pushType)) {
            AnalyticsLogger.logAppLaunchedFromDailyPush(this);
            // Each routed intent's request code is the id its notification gets, so a later push
            // does not replace the extras of an earlier notification's tap.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationIds.get() + 1, SplashActivity.newIntent(this, 1, body), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = buildNotificationWithIntent(messageBody, pendingIntent);
            notificationBuilder.setChannelId("WEATHER_UPDATES");
            showNotification(notificationBuilder.build());
        } else if ("2".equals(pushType)) {
            AnalyticsLogger.logAppLaunchedFromExtremePush(this);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationIds.get() + 1, SplashActivity.newIntent(this, 2, body), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = buildNotificationWithIntent(messageBody, pendingIntent);
            notificationBuilder.setChannelId("WEATHER_UPDATES");
            showNotification(notificationBuilder.build());
        } else if ("3".equals(pushType)) {
            AnalyticsLogger.logAppLaunchedFromBbPush(this);
            // Types 3 and 4 pass a null body to the intent and keep the "OTHERS" channel.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationIds.get() + 1, SplashActivity.newIntent(this, 3, null), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = buildNotificationWithIntent(messageBody, pendingIntent);
            showNotification(notificationBuilder.build());
        } else if ("4".equals(pushType)) {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationIds.get() + 1, SplashActivity.newIntent(this, 4, null), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = buildNotificationWithIntent(messageBody, pendingIntent);
            showNotification(notificationBuilder.build());
        } else {
            NotificationCompat.Builder notificationBuilder = buildNotification(messageBody);
            showNotification(notificationBuilder.build());
        }
    }

    private void showNotification(Notification n) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // incrementAndGet produces the id that the routed request code was set to one step earlier
        // with get()+1.
        notificationManager.notify(notificationIds.incrementAndGet(), n);
    }

    // Shows a notification for an incoming message, routed by its data payload if present
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The notification part, which may be absent, is passed on whichever branch runs.
        if (remoteMessage.getData().size() > 0) {
            dispatchPushType(remoteMessage.getData(), remoteMessage.getNotification());
        } else {
            NotificationCompat.Builder notificationBuilder = buildNotification(remoteMessage.getNotification());
            showNotification(notificationBuilder.build());
        }
    }

    /**
     * Package-private so MessagingServiceInjector can set it. Null until injectService runs in
     * onNewToken().
     */
    DeviceInfoRepository tokenUpdater;

    // Stores the refreshed device token
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Injection has to run before tokenUpdater is used below, because the field is null until
        // then.
        BuluttanApp.from(getApplicationContext())
                .getAppComponent()
                .injectService(this);

        timber.log.Timber.e("Token refreshed -> %s", token);
        Map<String, Object> replacement = new HashMap<>();
        replacement.put("deviceToken", token);
        // Seconds since the epoch, found by integer division: 1700000000123 ms becomes 1700000000.
        replacement.put("lastTokenUpdateTime", Calendar.getInstance().getTimeInMillis() / 1000);
        // Only these two keys are passed to the repository.
        tokenUpdater.updateValues(replacement);
    }
}
