package com.quameria.loko.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quameria.loko.R;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.shop.activities.OrdersTypesActivity;
import com.quameria.loko.utils.Constants;
import com.quameria.loko.utils.MyNotificationManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Random;

import timber.log.Timber;

/**
 * Receives FCM messages and shows them as notifications. Notification payloads open
 * OrdersTypesActivity; data-only payloads build an intent from their own clickAction.
 */
public class FCM extends FirebaseMessagingService {

    private String order;
    private String clickAction;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Timber.d("From: %s", remoteMessage.getFrom());

        // Notification messages reach this method only while the app is in the foreground. In the
        // background the system tray shows them without calling here.
        if (remoteMessage.getNotification() != null) {
            Timber.d("Message Notification Body: %s", remoteMessage.getNotification().getBody());

            if (remoteMessage.getNotification().getImageUrl() != null) {
                Timber.d("IMAGE NOTIFICATION => %s", remoteMessage.getNotification().getImageUrl().toString());
                sendNotificationImage(remoteMessage.getNotification());
            } else {
                sendNotificationText(remoteMessage.getNotification());
            }

        } else {

            // Data messages with an empty map are ignored.
            if (remoteMessage.getData().size() > 0) {

                try {

                    String title = remoteMessage.getData().get("title");
                    String body = remoteMessage.getData().get("body");
                    order = null;
                    clickAction = null;
                    if (remoteMessage.getData().containsKey("order")) {
                        order = remoteMessage.getData().get("order");
                    }
                    if (remoteMessage.getData().containsKey("clickAction")) {
                        clickAction = remoteMessage.getData().get("clickAction");
                    }

                    Timber.d("order = > %s", order);
                    Timber.tag("notificationError").i("==> %s\n%s\n%s\n%s", title, body, order, clickAction);


                    MyNotificationManager mNotificationManager = new MyNotificationManager(getApplicationContext());
                    // The action string comes from the payload. If clickAction is null, the intent
                    // has no action.
                    Intent resultIntent = new Intent(clickAction);
                    resultIntent.putExtra("MyOrderViewActivity", Constants.START_KEY_FROM_NOTIFICATION);
                    resultIntent.putExtra("extra_user_order", order);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The notification is shown before the order is parsed, so a malformed "order"
                    // string only gets logged and does not stop the notification.
                    mNotificationManager.showSmallNotification(title, body, resultIntent);


                    // Date fields are skipped when parsing the order payload
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Skipping the Date class leaves every Date field of FullOrder at null instead
                    // of parsing the payload's date format.
                    gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> incomingClass) {
                            return incomingClass == Date.class;
                        }
                    });
                    Gson gson = gsonBuilder.create();
                    // Gson returns null for a null order string. fullOrder is only logged here.
                    FullOrder fullOrder = gson.fromJson(order, FullOrder.class);
                    Timber.d("fullOrder = > %s", fullOrder);
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("onNewToken => %s", token);
    }

    private void sendNotificationText(RemoteMessage.Notification notification) {
        Timber.tag("notificationError").i("==> %s\n%s", notification.getTitle(), notification.getBody());
        Intent intent = new Intent(this, OrdersTypesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "New");
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. Request code 0
        // with an equal intent makes the text and image notifications reuse one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android 8 and later, the "loko_notifications" channel must exist or the notification
        // is not posted, so it is created first (creating it again changes nothing).
        createChannel();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "loko_notifications")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notification.getBody())
                        .setBigContentTitle(notification.getTitle()))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // IDs are random in 0..999. A repeated ID replaces whichever notification is still
            // showing with that ID.
            notificationManager.notify(new Random().nextInt(1000) /* ID of notification */, notificationBuilder.build());
        }

    }

    private void sendNotificationImage(RemoteMessage.Notification notification) {

        if (notification.getImageUrl() == null) {
            return;
        }

        Intent intent = new Intent(this, OrdersTypesActivity.class);
        intent.putExtra("type", "New");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        String imageUri = notification.getImageUrl().toString();

        // Each getBitmapFromURL call downloads the image again, so it is fetched three times here.
        // A failed download yields a null bitmap, and the notification still posts without that
        // picture.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                .bigPicture(getBitmapFromURL(imageUri))
                .bigLargeIcon(getBitmapFromURL(imageUri));

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        createChannel();
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "loko_notifications")
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setStyle(bigPictureStyle)
                        .setLargeIcon(getBitmapFromURL(imageUri))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(new Random().nextInt(1000) /* ID of notification */, notificationBuilder.build());
        }


    }


    private void createChannel() {
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "loko_notifications", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Loko notifications").build());
    }

    /**
     * Blocks on the network, which is allowed because onMessageReceived runs on a background
     * thread. Returns null on IOException; decodeStream also returns null for data it cannot
     * decode.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            // instrument wraps the connection for Firebase Performance Monitoring. The result is
            // cast back to HttpURLConnection, so strURL must be an http or https URL.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
