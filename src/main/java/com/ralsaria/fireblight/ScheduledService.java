package com.ralsaria.fireblight;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * Posts a single notification for each handled intent. Tapping it opens MainActivity on the diary
 * document.
 */
public class ScheduledService extends IntentService {

    /** A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public ScheduledService() {
        super("My service");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            if (notificationManager.getNotificationChannel("fireblight") == null){
                // The channel is only created when it is missing. Its id must match the id passed
                // to the builder below, or the notification has no channel on API 26+.
                NotificationChannel channel = new NotificationChannel("fireblight", "Zeteosafe", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("Zecken-Notifications");
                channel.enableVibration(true);
                // Values alternate wait and vibrate times in milliseconds, starting with a wait.
                // The pattern plays once and lasts 2800 ms in total.
                channel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
                notificationManager.createNotificationChannel(channel);
            }
        }
        String name = intent.getStringExtra("com.ralsaria.zecke.nameOfBittenPerson");
        Log.v("fireblight","Handle notification");

        // construct a notification

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "fireblight")
            .setSmallIcon(R.drawable.zecken_notification)
            .setContentTitle("Tick")
            .setContentText(getString(R.string.lang))
            .setAutoCancel(true);

        // make it linking to the diary

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("com.ralsaria.fireblight.docName","Tagebuch_tableView");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Builds the back stack from MainActivity's declared parent, so Back leaves the diary as
        // if it had been opened in the app.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // With request code 0 and FLAG_UPDATE_CURRENT, every run reuses one PendingIntent and
        // replaces its extras. Because the notification id is also fixed at 1, a new notification
        // replaces the previous one instead of stacking.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.setContentIntent(resultPendingIntent);

        // send it
        notificationManager.notify(1, builder.build());


    }
}
