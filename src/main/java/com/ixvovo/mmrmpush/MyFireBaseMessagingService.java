/*
 * Receives Firebase Cloud Messaging callbacks. An incoming message is offered to each registered
 * push handler in turn. If none claims it, it becomes a high-priority notification with a custom
 * layout, an optional remote image, and a tap intent supplied by PushModuleReflectHelper. A new
 * token is compared with the copy PushTokenHelper keeps in shared preferences, uploaded as a
 * register request when it differs, and then stored. That stored copy is shared between onNewToken
 * and the upload failure callback.
 */
package com.ixvovo.mmrmpush;

import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;
import app.resources.ids.ViewIds;

import achievement.model.ResultEntry;

import notificationlog.NotificationSource;

import com.bumptech.glide.request.target.NotificationTarget;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;
import com.ixvovo.mmrmbase.prefs.NotificationIdPrefs;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.Map;

import timber.log.Timber;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data and notification parts are logged as JSON only in debug builds. getNotification()
        // is null for data-only messages, and Gson writes that as null.
        if (BuildConfigManager.isDebug()) {
            Timber.d("RemoteMessage.getData() ：%s", new Gson().toJson(remoteMessage.getData()));
            Timber.d("RemoteMessage.getNotification() ：%s", new Gson().toJson(remoteMessage.getNotification()));

        }
        // Handlers are tried in list order. The first one that returns true consumes the message:
        // later handlers are not called and no default notification is shown.
        for (BasePushMessageHandler pushMessageHandler : PushModuleReflectHelper.getInstance().getPushMessageHandler()) {
            if (pushMessageHandler.handlePushMessage(remoteMessage)) {
                return;
            }
        }
        showNotification(remoteMessage);
    }

    @Override
    public void onNewToken(String firebaseToken) {
        super.onNewToken(firebaseToken);
        if (BuildConfigManager.isDebug()) {
            Timber.d("FCM Token: %s", firebaseToken);
        }
        // The upload runs only when the token differs from the stored one. On first start the
        // stored value is the empty default, so any token counts as new.
        if (!TextUtils.equals(PushTokenHelper.getPushToken(getApplicationContext()), firebaseToken)) {
            uploadPushToken(firebaseToken);
        }
        // The token is stored without waiting for the asynchronous upload. The failure callback
        // clears it only while it still equals the token that was sent, so a newer token saved in
        // the meantime is kept.
        PushTokenHelper.setPushToken(getApplicationContext(), firebaseToken);
    }

    /**
     * Sends a register request with the token alone, without a member access token. Success and
     * completion are ignored.
     */
    private void uploadPushToken(String firebaseToken) {
        final UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType("register");
        params.setPush_token(firebaseToken);
        UpdatePushToken updatePushToken = new UpdatePushToken(params);

        PushAPI.getInstance().updatePushToken(updatePushToken, new ApiSubscriber<>(getApplicationContext(), new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
            }

            @Override
            public void onRequestDone(String tag) {
            }

            // Failures are logged and the stored token is cleared, so a later comparison sees it
            // as changed and sends it again.
            @Override
            public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
                Timber.d("%s#%s", errorCode, errorMessage);
                if (TextUtils.equals(PushTokenHelper.getPushToken(getApplicationContext()), firebaseToken)) {
                    PushTokenHelper.setPushToken(getApplicationContext(), "");
                }
            }
        }));
    }

    protected void showNotification(RemoteMessage remoteMessage) {

        // Math.random() is below 1, so the id falls in 0 to Integer.MAX_VALUE - 1; for example,
        // 0.5 gives 1073741823. The same id is used as the notification id, as the PendingIntent
        // request code and in NotificationIdPrefs, so each push gets its own entry and intent.
        int notification_id = (int) (Math.random() * Integer.MAX_VALUE);
        Map<String, String> data = remoteMessage.getData();

        String mmrm_provider = data.get("mmrm_provider");
        // Only a non-empty data map whose provider is missing, empty or exactly mmrm produces a
        // notification. Anything else shows nothing here, including a message that has only a
        // notification part.
        if (data.size() > 0 && (TextUtils.isEmpty(mmrm_provider) || TextUtils.equals(mmrm_provider, "mmrm"))) {
            String channelId = data.get("channel_id");
            String title = data.get("title");
            String body = data.get("body");
            String imageUrl = data.get("image");
            String landingUrl = data.get("link");
            String channel;
            // A missing or unrecognised channel id maps to the default channel and records
            // nothing. Each of the three known channels also records the notification id under its
            // own key.
            if (TextUtils.isEmpty(channelId)) {
                channel = getString(StringIds.defaultChannelId);
            } else if (TextUtils.equals(channelId, getString(StringIds.publicMessageChannelId))) {
                channel = getString(StringIds.publicMessageChannelId);
                NotificationIdPrefs.addNotificationId(getApplicationContext(), "public_message", notification_id, "");
            } else if (TextUtils.equals(channelId, getString(StringIds.memberMessageChannelId))) {
                channel = getString(StringIds.memberMessageChannelId);
                NotificationIdPrefs.addNotificationId(getApplicationContext(), "member_message", notification_id, "");
            } else if (TextUtils.equals(channelId, getString(StringIds.memberNotificationChannelId))) {
                channel = getString(StringIds.memberNotificationChannelId);
                NotificationIdPrefs.addNotificationId(getApplicationContext(), "member_notification", notification_id, "");
            } else {
                channel = getString(StringIds.defaultChannelId);
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);

            int currentVersion = Build.VERSION.SDK_INT;
            NotificationCompat.Builder alarmNotificationBuilder = new NotificationCompat.Builder(this, channel);
            // Icon resources are looked up in this package's mipmap folder by names held in string
            // resources.
            int id = getResources().getIdentifier(getString(StringIds.largeIconName), "mipmap", getPackageName());
            int idSmall = getResources().getIdentifier(getString(StringIds.smallIconName), "mipmap", getPackageName());
            alarmNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), id))
                    .setSmallIcon(idSmall)
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_PROMO)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(bigTextStyle)
                    .setAutoCancel(true);

            int bigIcon = getResources().getIdentifier(getString(StringIds.notificationIconName), "mipmap", getPackageName());
            // The same RemoteViews object is later handed to the image target, which changes it
            // after the notification has been built.
            RemoteViews notificationView = new RemoteViews(getPackageName(), LayoutIds.notificationLayout);
            // On Android 12 and above the custom icon is hidden and the text margins are cleared
            if (currentVersion >= Build.VERSION_CODES.S) {
                notificationView.setViewVisibility(ViewIds.notificationIconContainer, View.GONE);
                notificationView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_PX);
                notificationView.setViewLayoutMargin(ViewIds.notificationBody, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_PX);
            } else {
                notificationView.setImageViewBitmap(ViewIds.notificationIcon, BitmapFactory.decodeResource(getResources(), bigIcon));
            }
            notificationView.setTextViewText(ViewIds.notificationTitle, title);
            notificationView.setTextViewText(ViewIds.notificationBody, body);
            alarmNotificationBuilder.setCustomContentView(notificationView);

            Intent intent = PushModuleReflectHelper.getInstance().getMMRMNotificationIntent(MyFireBaseMessagingService.this, remoteMessage);
            // Android 12 and above require every PendingIntent to declare mutability, hence
            // FLAG_IMMUTABLE there. FLAG_UPDATE_CURRENT replaces the extras of an existing intent
            // with the same request code.
            PendingIntent pendingIntent = currentVersion >= Build.VERSION_CODES.S ?
                PendingIntent.getActivity(getApplicationContext(), notification_id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                PendingIntent.getActivity(getApplicationContext(), notification_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmNotificationBuilder.setContentIntent(pendingIntent);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // The notification is built before the image request starts because NotificationTarget
            // needs the finished Notification to repost it under notification_id.
            Notification notification = alarmNotificationBuilder.build();

            // The image is loaded into the custom view and the notification is updated once it arrives
            if (!TextUtils.isEmpty(imageUrl)) {
                Uri uri = Uri.parse(imageUrl);
                Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(uri)
                    .into(new NotificationTarget(getApplicationContext(), ViewIds.notificationImage, notificationView, notification, notification_id));
            }
            // Debug builds also record the title, body, link and image of each shown push through
            // NotificationSource.
            if (BuildConfigManager.isDebug()) {
                NotificationSource.record(this,
                    new ResultEntry(title, body, landingUrl, imageUrl));
            }
            // Posts the notification now. When an image is requested, the notification first
            // appears without it, because the Glide load completes later.
            notificationManager.notify(notification_id, notification);

        }
    }
}
