/*
 * Calls the push module helper directly, without a backend, to check two results. registerChannel
 * must leave exactly four notification channels, one of them with the id "member_message". The
 * notification intent built for a message carrying a link must target the activity currently in
 * front and carry the link as an extra.
 */
package com.ixvovo.mmrmpush.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushModuleReflectHandlerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The push handler named in the strings creates the app's notification channels. */
    @Test
    public void registerChannelCreatesChannels() {
        PushModuleReflectHelper.getInstance().registerChannel(app);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(4, manager.getNotificationChannels().size());
        assertNotNull(manager.getNotificationChannel("member_message"));
    }

    /** A tapped notification brings the app's current activity back to the front with the message's link. */
    @Test
    public void notificationIntentReturnsToCurrentActivity() {
        // A plain Activity built and resumed here becomes the app's current activity, which the
        // helper's intent is expected to point at.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("link", "mmrm://news");
        data.putString("from", "sender");

        Intent intent = PushModuleReflectHelper.getInstance().getMMRMNotificationIntent(app, new RemoteMessage(data));

        assertEquals(current.getClass().getName(), intent.getComponent().getClassName());
        // Compared with equals, so the intent must carry exactly these two flags; together they
        // bring an existing instance of the activity forward and deliver the intent to it instead
        // of creating a new one.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals("mmrm://news", intent.getStringExtra("link"));
    }
}
