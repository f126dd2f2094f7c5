/*
 * Runnable that calls AlarmReceiver.showNotification, so onReceive can post the notification on a
 * separate thread.
 */
package in.qualavel.love.helpers;

class NotificationTask implements Runnable {
    final AlarmReceiver receiver;
    NotificationTask(AlarmReceiver alarmReceiver) {
        receiver = alarmReceiver;
    }

    @Override
    public void run() {
        receiver.showNotification();
    }
}
