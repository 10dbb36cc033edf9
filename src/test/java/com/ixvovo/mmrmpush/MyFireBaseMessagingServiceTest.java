package com.ixvovo.mmrmpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ixvovo.lakaffaapp.DebugAppStart;
import com.ixvovo.mmrmedm.EdmListActivity;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMADebugNotificationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A message the push service delivers to the app's messaging service, on the app started as a debug build. */
@RunWith(RobolectricTestRunner.class)
public class MyFireBaseMessagingServiceTest extends DebugAppStart {
    /** A message shows its notification, is listed in the debug notification list, and a tap opens its link. */
    @Test
    public void messageShowsNotificationListedAndTapOpensLink() throws Exception {
        ActivityController<EdmListActivity> current = Robolectric.buildActivity(EdmListActivity.class).setup();
        // the push service delivers a high-priority message; the device starts the service FCM names
        sendPush(app, "Weekend offer", "Two drinks for one", "mmrm://news");
        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedService() != null));
        Robolectric.buildService(MyFireBaseMessagingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(idleUntil(() -> shadowOf(manager).size() == 1));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Weekend offer", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent listIntent = openDebugMenuItem(current.get(), "Notifications");
        WMADebugNotificationListActivity list = Robolectric.buildActivity(WMADebugNotificationListActivity.class, listIntent).setup().get();
        assertTrue(texts(list.getWindow().getDecorView()).contains("Weekend offer"));

        notification.contentIntent.send();
        current.newIntent(shadowOf(app).getNextStartedActivity());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), opened.getComponent().getClassName());
    }
}
