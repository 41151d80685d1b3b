/*
 * Tests the messaging service against Robolectric's shadow notification manager. Each test resets
 * AppState and starts MainActivity, which creates the notification channel and prepares the
 * database, and only then creates the service. Messages are built as raw receive intents and
 * passed to handleIntent, so the Firebase library itself decides whether a notification is drawn.
 * A message with only data extras must show nothing.
 */
package com.cyneno.horror_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;

import com.cyneno.horror_pack.activity.MainActivity;
import com.cyneno.horror_pack.messages.FirebaseMessagingImpl;
import com.cyneno.horror_pack.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private FirebaseMessagingImpl service;
    private ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        AppState.reset();
        Application app = RuntimeEnvironment.getApplication();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Started before the service so that the channel exists when a notification is posted.
        Robolectric.buildActivity(MainActivity.class).setup();
        service = Robolectric.buildService(FirebaseMessagingImpl.class).create().get();
    }

    @Test
    public void notificationMessageShowsAndOpensTheList() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName());
        // Checks that the manifest routes the messaging event action to this service.
        assertEquals(FirebaseMessagingImpl.class.getName(),
                service.getPackageManager().resolveService(event, 0).serviceInfo.name);
        service.handleIntent(message("1", "A new story", "It waits in the attic."));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals(Constants.CHANNEL_ID, shown.getChannelId());
        assertEquals("A new story", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("It waits in the attic.", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sends the pending intent as a tap would, then reads the activity it started from the
        // application's shadow.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // 6 is the number of shipped stories listed in StoryListTest.
        MainActivity list = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertEquals(6, ((ListView) list.findViewById(R.id.stories)).getAdapter().getCount());

        service.handleIntent(message("2", "Another story", "Do not open the door."));
        // Still one notification after a second message, now with the new title, so the second
        // replaced the first rather than adding to it.
        assertEquals(1, notifications.size());
        assertEquals("Another story", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "3").putExtra("story", "5150");
        service.handleIntent(intent);
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    private static Intent message(String id, String title, String body) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", id)
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", title)
                .putExtra("gcm.notification.body", body);
    }
}
