/*
 * Turns incoming push messages into system notifications that reopen the app. onMessageReceived
 * picks the path: a data payload with a "message" key is parsed as MessageInfo JSON, and otherwise
 * a notification payload's title and body are used. Both display methods build a launch intent
 * carrying the message, wrap it in a PendingIntent, create a channel on Android 8+ and post under
 * the same id.
 */
package com.xyz.we1win;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // The data payload wins when both kinds are present; a message with neither a "message"
        // key nor a notification payload shows nothing.
        if (data != null && data.containsKey("message")) {
            String message = data.get("message");
            MessageInfo messageInfo = new Gson().fromJson(message, MessageInfo.class);
            showNotification(messageInfo);
        }else {
            if (remoteMessage.getNotification() != null){
                showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
            }
        }
    }

    private void showNotification(MessageInfo message) {
        Intent intent = new Intent(this, com.web.base.MainActivity2.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // On API 3 and above the launcher activity's component replaces the class named in the
            // constructor, so a tap opens whatever activity launches the app.
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of that activity instead of stacking
        // a new one; NEW_TASK is needed because a service starts it outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", message);
        // A random request code from 0 to 9999 keeps PendingIntents apart: for an equal intent
        // with the same code the system would return the earlier PendingIntent with its old
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知通道
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            // Creating a channel whose id already exists keeps the user's settings for it; the id
            // is the app name string and "notify" is the name shown in settings.
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo)

                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            // Before Android 8 there are no channels, and NotificationCompat ignores the id passed
            // here.
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        // Both methods post with id 0, so each new notification replaces the previous one and only
        // the latest message stays visible.
        notificationManager.notify(0, builder.build());
    }

    private void showNotification(String title,String body) {
        Intent intent = new Intent(this, MainActivity2.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // The raw body goes into the extra before it is parsed, so the opened activity gets the
        // full text even when it is JSON.
        intent.putExtra("message", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // A body that parses as MessageInfo JSON is shown by its content; any other body is shown
        // as it arrived.
        MessageInfo messageInfo = GsonUtils.getObjFromJSON(body, MessageInfo.class);
        if (messageInfo != null) {
            body = messageInfo.getContent();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知通道
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        notificationManager.notify(0, builder.build());
    }
}
