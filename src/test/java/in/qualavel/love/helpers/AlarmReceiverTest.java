/*
 * Robolectric test of AlarmReceiver. onReceive must post notification 0, which opens MainActivity,
 * and schedule the next alarm for tomorrow at 06:00:00. Opening MainActivity afterwards must leave
 * no notification posted.
 */
package in.qualavel.love.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import in.qualavel.love.R;
import in.qualavel.love.activities.MainActivity;

/** The daily notification and the next alarm; the home screen clears it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void theAlarmPostsTheNotificationAndSetsTomorrowsAlarm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // onReceive is called directly, so no alarm has to fire; the explicit intent targets the
        // receiver class.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));

        // The notification is posted from a worker thread.
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(0) == null; i++) Thread.sleep(50);
        // The wait above ends after 100 tries of 50 ms, five seconds in all; a notification still
        // missing then fails assertNotNull.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.not_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.not_msg), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // getSavedIntent gives the intent that the content PendingIntent wraps, here an explicit
        // start of MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Day, hour, minute and second are compared: a run on the 10th at any hour must set the
        // 11th at 06:00:00. Calendar.add wraps at the year's end the same way.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(6, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, next.get(Calendar.MINUTE));
        assertEquals(0, next.get(Calendar.SECOND));

        Robolectric.buildActivity(MainActivity.class).setup();
        // size() counts every posted notification, so setting up MainActivity must cancel the one
        // posted above.
        assertEquals(0, shadowOf(notifications).size());
    }
}
