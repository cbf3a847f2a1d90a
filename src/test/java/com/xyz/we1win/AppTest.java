/*
 * Checks under Robolectric that starting the app sets its static application, that launching saves
 * settings and opens the portal, and how each kind of push turns into a notification, all through
 * Start's helpers.
 */
package com.xyz.we1win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.firebase.messaging.RemoteMessage;
import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startSetsTheStaticApplication() {
        assertSame(RuntimeEnvironment.getApplication(), WebApplication.application);
    }

    @Test
    public void launchSavesSettingsAndOpensThePortal() throws Exception {
        Activity activity = Start.launch();
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), 0);
        // Launch is expected to have written these two ints into the package-named file that
        // MainActivity.preferences opens (mode 0 is MODE_PRIVATE).
        assertEquals(120, preferences.getInt("user_code", 0));
        assertEquals(127, preferences.getInt("version_code", 0));
        assertEquals("https://portal.example/", Start.webView(activity).getUrl());
        assertEquals(Color.parseColor("#1e1c44"), activity.getWindow().getStatusBarColor());
    }

    /**
     * Looks only at the first recorded notification: its title, its text, and that tapping it
     * opens MainActivity2. It returns the tap intent so the caller can check its extras.
     */
    private static Intent posted(String title, String text) {
        Notification notification = Start.notifications().get(0);
        assertEquals(title, notification.extras.get(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.get(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity2.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    @Test
    public void dataMessagePostsItsTitleAndContent() throws Exception {
        Start.deliver(new RemoteMessage(Map.of("message", "{\"title\":\"Sale\",\"content\":\"Today\"}"), null, null));
        // A data push's JSON is parsed into a MessageInfo, which supplies the title and text and
        // also travels as a Serializable extra.
        assertEquals("Today", ((MessageInfo) posted("Sale", "Today").getSerializableExtra("message")).getContent());
    }

    @Test
    public void notificationPostsItsBodyOrTheBodysJsonContent() throws Exception {
        Start.deliver(new RemoteMessage(Map.of(), "News", "plain text"));
        assertEquals("plain text", posted("News", "plain text").getStringExtra("message"));
        String json = "{\"title\":\"t\",\"content\":\"from json\"}";
        // A body that is JSON is shown by its content field, yet the extra keeps the whole raw
        // JSON string.
        Start.deliver(new RemoteMessage(Map.of(), "News", json));
        assertEquals(json, posted("News", "from json").getStringExtra("message"));
    }

    @Test
    public void pushWithNeitherPostsNothing() throws Exception {
        // With no data and no title or body, the stub builds no notification part, and nothing is
        // posted.
        Start.deliver(new RemoteMessage(Map.of(), null, null));
        assertTrue(Start.notifications().isEmpty());
    }
}
