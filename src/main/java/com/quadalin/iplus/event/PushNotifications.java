/*
 * Handles push broadcasts. Once a stored session is restored, it reads the push's JSON payload and
 * picks a target screen from its url. A chat message then goes to an open chat screen over
 * EventBus; otherwise a system notification is posted. onReceive parses alert and url, maps the
 * url prefix to OfferActivity, ChatActivity or SplashActivity with an extras bundle, then calls
 * showNotification. showNotification builds the tap intent with a back stack and posts it under a
 * fixed id. super.onReceive is not called, so the base receiver's own handling does not run.
 */
package com.quadalin.iplus.event;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.util.IntentExtras;
import com.quadalin.iplus.util.StringUtil;
import com.quadalin.iplus.ui.activity.ChatActivity;
import com.quadalin.iplus.ui.activity.OfferActivity;
import com.quadalin.iplus.ui.activity.SplashActivity;
import com.parse.ParsePushBroadcastReceiver;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class PushNotifications extends ParsePushBroadcastReceiver {

    /**
     * Builds and shows one notification whose tap opens activityClass, passing bundle under the
     * "bundle_key" extra only when it is non-null.
     */
    private void showNotification(Context context, Class<? extends Activity> activityClass,
                                  String alertReceived, Bundle bundle) {

        Intent notificationIntent = new Intent(context, activityClass);

        if(bundle != null)
            notificationIntent.putExtra("bundle_key", bundle);

        // The stack adds the parent activities declared for activityClass, so Back from the opened
        // screen returns to its parent instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(activityClass);
        stackBuilder.addNextIntent(notificationIntent);

        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's new
        // extras rather than keep stale ones.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(alertReceived)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.mipmap.ic_logo)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alertReceived));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is used for every notification, so each new push replaces the one already shown
        // rather than stacking.
        nm.notify(0, notificationBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String pushData = null;
        SessionManager sessionManager = SessionManager.getInstance();

        // When no session can be restored, the push is dropped without any notification.
        if(sessionManager.restoreSession(context)) {

            try {
                // The payload is a JSON string in the "com.parse.Data" extra; a missing extras
                // bundle or malformed JSON throws and lands in the catch below.
                pushData = intent.getExtras().getString("com.parse.Data");

                JSONObject data = new JSONObject(pushData);
                String alertReceived = StringUtil.optNonEmptyString(data, "alert");
                String urlReceived = StringUtil.optNonEmptyString(data, "url");
                Bundle bundle = null;
                // A url matching neither prefix opens SplashActivity with no bundle.
                Class<? extends Activity> activityClass = SplashActivity.class;

                if(urlReceived.contains("iplus://offer/")) {
                    activityClass = OfferActivity.class;
                    String offerId = urlReceived.replace("iplus://offer/", "");
                    bundle = IntentExtras.createOfferBundle(offerId);
                } else if(urlReceived.contains("iplus://messages/")) {
                    activityClass = ChatActivity.class;

                    ChatMessageEvent evt = new ChatMessageEvent();
                    evt.conversationId = urlReceived.replace("iplus://messages/", "");

                    // An open chat screen takes the message directly, so no notification is shown
                    if(EventBus.getDefault().hasSubscriberForEvent(ChatMessageEvent.class)) {
                        EventBus.getDefault().post(evt);
                        return;
                    } else {
                        // With no subscriber, the conversation id is packed into the extras bundle
                        // for ChatActivity and a notification follows.
                        bundle = IntentExtras.createOfferBundle(evt.conversationId);
                    }
                }

                showNotification(context, activityClass, alertReceived, bundle);
            } catch (Exception ex) {
                // Any failure while parsing or routing is logged, and no notification is shown.
                Log.e("PushNotifications", "Error: ", ex);
            }
        }
    }
}
