/*
 * Robolectric tests that create the FCM service, pass it a RemoteMessage directly through
 * onMessageReceived, and then inspect what the shadow NotificationManager recorded. They check the
 * title, the text, the channel, and the Intent saved inside the tap PendingIntent. One test covers
 * a message with a notification payload, the other a data-only message.
 */
package com.quameria.loko.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.quameria.loko.shop.activities.OrdersTypesActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages become notifications that open the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class FCMJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a fresh instance for each test and Robolectric resets its environment between
     * tests, so the recorded notifications are only the current test's.
     */
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** A notification message posts on the app's channel and opens the New orders list. */
    @Test
    public void notificationMessageOpensNewOrders() {
        RemoteMessage.Notification shown = new RemoteMessage.Notification("New order", "Order # 3 from Peter Otieno", null);
        // create() runs the service's setup before the message is delivered. The data map is
        // empty, so only the notification part drives the result.
        Robolectric.buildService(FCM.class).create().get()
                .onMessageReceived(new RemoteMessage("lokoapi", Collections.emptyMap(), shown));

        Notification posted = onlyNotification();
        assertEquals("New order", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Order # 3 from Peter Otieno", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel must really exist in the manager, not just be named on the notification.
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(OrdersTypesActivity.class.getName(), tap.getComponent().getClassName());
        // The tap opens the orders screen with the "New" list chosen through the type extra.
        assertEquals("New", tap.getStringExtra("type"));
    }

    /** A data message posts its title and body and opens the screen its clickAction names, with the order. */
    @Test
    public void dataMessageOpensScreenItNames() {
        String order = "{\"orderNumber\":3,\"orderPath\":\"3_owner1\",\"shopId\":\"owner1\",\"orderStatus\":\"Waiting Delivery\"}";
        Map<String, String> data = new HashMap<>();
        data.put("title", "Order update");
        data.put("body", "Order # 3 is waiting for delivery");
        data.put("order", order);
        // clickAction becomes the action of the Intent the tap fires, as checked below.
        data.put("clickAction", "com.quameria.loko.MY_ORDER_VIEW");
        Robolectric.buildService(FCM.class).create().get().onMessageReceived(new RemoteMessage("lokoapi", data, null));

        Notification posted = onlyNotification();
        assertEquals("Order update", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Order # 3 is waiting for delivery", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        // The PendingIntent must start an activity, not a broadcast or a service.
        assertTrue(shadowOf(posted.contentIntent).isActivityIntent());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.quameria.loko.MY_ORDER_VIEW", tap.getAction());
        // The test pins this int extra at 29, and the order extra at exactly the JSON string that
        // came in.
        assertEquals(29, tap.getIntExtra("MyOrderViewActivity", 0));
        assertEquals(order, tap.getStringExtra("extra_user_order"));
    }

    private Notification onlyNotification() {
        // Exactly one notification is expected, so a second post fails the test here.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(notifications).getAllNotifications().get(0);
    }
}
