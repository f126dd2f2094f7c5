/*
 * Handles the daily alarm broadcast. onReceive saves the context and notification text in fields,
 * then hands itself to a NotificationTask that posts the notification on a new thread. It then
 * sets the next alarm. The fields must be set before the thread starts, because showNotification
 * reads them.
 */
package in.qualavel.love.helpers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import in.qualavel.love.R;
import in.qualavel.love.activities.MainActivity;

import java.util.Calendar;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

    private Context context;
    private String message;



    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        // Request code 100 with this same intent matches the PendingIntent built in
        // QuoteDatabase.scheduleDailyAlarm, so each set replaces any pending alarm instead of
        // adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 100, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();
        // Moves one day ahead and then pins the time, so a broadcast on Tuesday at 06:00 sets the
        // next alarm for Wednesday at 06:00:00.
        cal.add(Calendar.DAY_OF_WEEK, 1);
        cal.set(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
    }

    final void showNotification() {
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.not_title))
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pi)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
        .build();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each new notification replaces the previous one.
        nm.notify(0, notification);

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;

        Log.d(AlarmReceiver.class.getSimpleName(), "Got Broadcast message " + new Date());

        message = context.getResources().getString(R.string.not_msg);

        NotificationTask task = new NotificationTask(this);
        Thread thread = new Thread(task);
        thread.start();
        scheduleAlarm();
    }

}
