/*
 * Drives the app the way a phone would. launch finds the launcher activity in the manifest and
 * runs it through setup, webView takes the WebView being shown, deliver hands a push straight to
 * the manifest's messaging service, and notifications reads what the shadow notification manager
 * recorded. start chains these and prints the results, and AppTest reuses the helpers.
 */
package com.xyz.we1win;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The start, Robolectric being the phone: opens the app, then delivers -Dpush.message, or -Dpush.title and -Dpush.body. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("loaded: " + webView(activity).getUrl());
        // The mask drops the alpha byte so that six hex digits print; for example 0xff1e1c44
        // prints as #1e1c44.
        System.out.printf("status bar: #%06x%n", activity.getWindow().getStatusBarColor() & 0xffffff);
        Map<String, String> data = new HashMap<>();
        // The data map stays empty unless push.message is set. With no push.title or push.body
        // either, the message has no notification part.
        if (System.getProperty("push.message") != null) {
            data.put("message", System.getProperty("push.message"));
        }
        deliver(new RemoteMessage(data, System.getProperty("push.title"), System.getProperty("push.body")));
        for (Notification notification : notifications()) {
            System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.get(Notification.EXTRA_TEXT)
                    + " | opens " + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and the steps between, so onCreate has already built
        // the WebView before the caller looks for it.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    static WebView webView(Activity activity) {
        // The content frame's first child is whatever setContentView put there; MainActivity2 puts
        // its WebView there.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Hands the push to the manifest's messaging service, as Firebase does. */
    static void deliver(RemoteMessage message) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // resolveService finds the service the manifest declares for the messaging action, and
        // only create runs before the push is handed over.
        Class<?> type = Class.forName(context.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Robolectric.buildService(type.asSubclass(FirebaseMessagingService.class)).create().get().onMessageReceived(message);
    }

    static List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
