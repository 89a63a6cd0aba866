/*
 * Each call posts one notification. On API 26 and above it first creates the channel if it is
 * missing, then wraps the caller's intent in an immutable PendingIntent that starts an activity,
 * and posts under a random id.
 */
package com.quameria.loko.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quameria.loko.R;

import java.util.Random;

/**
 * Posts the app's push notifications on the "loko_notifications" channel, the channel FCM's own
 * notifications use as well.
 */
public class MyNotificationManager {
    private static final String CHANNEL_ID = "loko_notifications";
    private static final String CHANNEL_NAME = "Loko notifications";

    private final Context mCtx;

    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * Shows a notification with the given title and text. Tapping it starts resultIntent.
     */
    public void showSmallNotification(String title, String body, Intent resultIntent) {
        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the system service nothing can be posted, so the call quietly does nothing.
        if (notificationManager == null) {
            return;
        }
        // Channels only exist from API 26. The existence check means the channel is created on the
        // first call and reused after that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The request code comes from the current time, so posts made at different milliseconds
        // get separate PendingIntents instead of FLAG_UPDATE_CURRENT rewriting the extras of one
        // shared entry.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, (int) System.currentTimeMillis(), resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);

        // Ids run from 0 to 999, and posting under an id that is still shown replaces that
        // notification.
        notificationManager.notify(new Random().nextInt(1000), builder.build());
    }
}
