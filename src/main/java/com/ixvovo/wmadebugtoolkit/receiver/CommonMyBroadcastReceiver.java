/*
 * Turns a broadcast that carries a message into a system notification. When the alert-type extra
 * matches the local-notification value, the ALERT_DATA extra becomes the notification text and
 * also the URI that is opened on tap.
 */
package com.ixvovo.wmadebugtoolkit.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import res.StringIds;

public class CommonMyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other alert type is ignored, and nothing is posted.
        if (intent.getStringExtra("ALERT_TYPE").equals("LocalNotification_ALERT")) {
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, context.getString(StringIds.notification_channel_id));
            mBuilder.setSmallIcon(android.R.mipmap.sym_def_app_icon).setDefaults(6).setPriority(1).setCategory("promo").setVisibility(1).setContentTitle(context.getString(StringIds.notification_title)).setContentText(
                    intent.getStringExtra("ALERT_DATA")).setAutoCancel(true);

            int m;

            // Random id, used both for the notification and its pending intent
            m = (int) ((Math.random() * (2147483647 - 0)) + 0);

            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            // The same extra that is shown as text is parsed as a URI, so a tap opens whatever app
            // handles that address.
            intent2.setData(Uri.parse(intent.getStringExtra("ALERT_DATA")));

            // Newer Android versions require a mutability flag; the random request code keeps each
            // notification's intent distinct, so FLAG_UPDATE_CURRENT does not overwrite an earlier
            // one.
            PendingIntent pending = PendingIntent.getActivity(context, m, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(pending);

            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(context);

            // m lies in 0..2147483646, because Math.random() stays below 1 (a draw of 0.5 gives
            // 1073741823), so a new alert normally adds a notification rather than replacing one.
            notificationManager.notify(m, mBuilder.build());
        }
    }
}
