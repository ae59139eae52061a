package com.brareto.qassim.Fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Keeps the push token and shows each pushed message as a notification. The token is kept in its
 * own preferences file, because SharedPrefManager.Logout() clears every key of its file and the
 * token is still needed for the next sign-in.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "qassim_notifications";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        getSharedPreferences("qassim_fcm_pref", Context.MODE_PRIVATE).edit()
                .putString("qassim_fcm_token", token).apply();
    }

    /**
     * The token last given by onNewToken, or "" before the first one arrives. It is sent as the
     * device_id of sign-in and logout.
     */
    public static String getPushToken(Context context) {
        return context.getSharedPreferences("qassim_fcm_pref", Context.MODE_PRIVATE)
                .getString("qassim_fcm_token", "");
    }

    /**
     * Shows the message unless notifications are turned off in the settings, and counts it on the
     * drawer badge. The title and body come from the notification part, or else from the "title"
     * and "body" data keys.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (!new SharedPrefManager(this).getNotificationStatus()) {
            return;
        }
        String title;
        String body;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        } else {
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");
        }
        if (title == null) {
            title = getString(R.string.app_name);
        }
        showNotification(title, body);

        // The badge is a view, so it is changed on the main thread. It exists only once
        // MainActivity has been created.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MainActivity.notificationNumber++;
                if (MainActivity.notificationCount != null) {
                    MainActivity.notificationCount.setText(String.valueOf(MainActivity.notificationNumber));
                }
            }
        });
    }

    private void showNotification(String title, String body) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Each message gets its own id, so a new one does not replace the one before.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
