/*
 * Tests reminderservice. A plain start saves an alarm time to next_alarm_time.txt and arms it.
 * Firing the alarm posts at most one reminder, depending on how long ago last_app_open.txt says
 * the app was opened and whether notifications are on, and always arms the next alarm. Each test
 * first creates the starter and allows exact alarms; the last test turns them off to check the
 * fallback alarm.
 */
package ir.daltelio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {
	/**
	 * One hour in milliseconds; the tests shift the open and alarm times by multiples of it.
	 */
	private static final long HOUR = 3600000L;
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void starterIsUp() {
		// The starter is created before any reminderservice start, as on a real launch, and exact
		// alarms are allowed unless a test turns them off.
		Robolectric.buildService(starter.class).create();
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
	}

	private void start(Intent intent) {
		Robolectric.buildService(reminderservice.class, intent).create().startCommand(0, 1);
	}

	private void plainStart() {
		start(new Intent(app, reminderservice.class));
	}

	/** Fires the scheduled alarm and starts the service that its receiver asked for, as Android would. */
	private void fireAlarm() throws Exception {
		// The alarm's PendingIntent is a broadcast. Idling the main looper lets the receiver run,
		// and the service it asked for is then built from the next started-service intent.
		alarms.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		start(shadowOf(app).getNextStartedService());
	}

	private static void write(String name, String text) throws Exception {
		Common.File.WriteString(Common.File.getDirInternal(), name, text);
	}

	private static long savedAlarmTime() throws Exception {
		return Long.parseLong(Common.File.ReadString(Common.File.getDirInternal(), "next_alarm_time.txt"));
	}

	/** A new time 5 to 24 hours ahead is saved and armed. */
	private void assertNewAlarmScheduled(long before) throws Exception {
		// Bounds: with before at T, the saved time must be at least T + 5 h and at most now + 24
		// h, and the armed alarm must trigger at exactly that time.
		long saved = savedAlarmTime();
		assertTrue(saved >= before + 5 * HOUR && saved <= System.currentTimeMillis() + 24 * HOUR);
		assertEquals(saved, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void alarmPostsOnePairedReminderAndSchedulesTheNext() throws Exception {
		// An open 6 hours ago is old enough for a reminder to be posted.
		write("last_app_open.txt", String.valueOf(System.currentTimeMillis() - 6 * HOUR));
		plainStart();
		long before = System.currentTimeMillis();
		fireAlarm();

		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		assertEquals("persian_reminder_channel", n.getChannelId());
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		HashMap<String, String> pairs = new HashMap<String, String>();
		// 500 draws make it all but certain that every message is seen: the chance of missing one
		// of 12 is about 12 × (11/12)^500, near 1e-18. put keeps the last text per title, so the
		// check assumes each title has one text.
		for (int i = 0; i < 500; i++) {
			String[] m = reminderservice._pickrandommessage();
			pairs.put(m[0], m[1]);
		}
		assertEquals(12, pairs.size());
		// The posted text must be the one paired with the posted title, not just any message text.
		assertEquals(pairs.get(shadowOf(n).getContentTitle().toString()), shadowOf(n).getContentText().toString());
		assertNewAlarmScheduled(before);
	}

	@Test
	public void alarmPostsNothingAfterARecentOpenOrWithNotificationsOff() throws Exception {
		// An open only 1 hour ago suppresses the reminder, but the next alarm is still saved and
		// armed.
		write("last_app_open.txt", String.valueOf(System.currentTimeMillis() - HOUR));
		plainStart();
		long before = System.currentTimeMillis();
		fireAlarm();
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		assertNewAlarmScheduled(before);

		// "0" makes the last open as old as possible, so only the disabled notifications can
		// explain the empty list.
		write("last_app_open.txt", "0");
		shadowOf(notifications).setNotificationsEnabled(false);
		fireAlarm();
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}

	@Test
	public void plainStartRestoresAFutureAlarmAndReplacesAPastOrUnreadableOne() throws Exception {
		// A saved time 7 hours ahead lies in the future and must be armed as it is, with the file
		// left unchanged.
		String future = String.valueOf(System.currentTimeMillis() + 7 * HOUR);
		write("next_alarm_time.txt", future);
		plainStart();
		assertEquals(Long.parseLong(future), alarms.peekNextScheduledAlarm().triggerAtTime);
		assertEquals(future, Common.File.ReadString(Common.File.getDirInternal(), "next_alarm_time.txt"));

		// A time 1 hour in the past and unparseable text must both lead to a fresh time 5 to 24
		// hours ahead.
		for (String saved : new String[] {String.valueOf(System.currentTimeMillis() - HOUR), "garbage"}) {
			write("next_alarm_time.txt", saved);
			long before = System.currentTimeMillis();
			plainStart();
			assertNewAlarmScheduled(before);
		}
	}

	@Test
	public void withoutExactAlarmsTheFallbackAlarmGoesToTheServiceReceiver() throws Exception {
		// With exact alarms denied, the service must still arm a plain alarm at the saved time,
		// aimed at its own broadcast receiver.
		ShadowAlarmManager.setCanScheduleExactAlarms(false);
		plainStart();
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(savedAlarmTime(), alarm.triggerAtTime);
		assertEquals(reminderservice.reminderservice_BR.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
