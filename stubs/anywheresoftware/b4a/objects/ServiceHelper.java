// Stand-in for the app runtime's ServiceHelper: automatic foreground and the wait for the starter service.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private static final int FOREGROUND_ID = 51042;
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
		BA.applicationContext = service.getApplication();
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		// the application whose starter is up, and the one that asked for it
		private static Context starterUp, starterAsked, waitingApp;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		private static ArrayList<Runnable> waiting() {
			if (waitingApp != BA.applicationContext)
				waiting.clear();
			waitingApp = BA.applicationContext;
			return waiting;
		}

		private static boolean isUp() {
			return starterUp == BA.applicationContext;
		}

		/** True when the starter is up; else starts it and answers false. */
		public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
			if (isUp())
				return true;
			starterAsked = BA.applicationContext;
			try {
				Class<?> starter = Class.forName(BA.applicationContext.getPackageName() + ".starter");
				BA.applicationContext.startService(new Intent(BA.applicationContext, starter));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return false;
		}

		public static boolean onStartCommand(BA ba, Runnable r) {
			if (!isUp())
				return false;
			r.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting().add(r);
		}

		/** The starter is up: runs what waited for it. False when nothing in the app asked for it. */
		public static boolean runWaitForLayouts() {
			boolean asked = starterAsked == BA.applicationContext || !waiting().isEmpty();
			starterUp = BA.applicationContext;
			for (Runnable r : new ArrayList<Runnable>(waiting))
				r.run();
			return asked;
		}

		public static void removeWaitForLayout() {
			waiting.remove(0);
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
			if (isStarter)
				starterAsked = context.getApplicationContext();
			if (Build.VERSION.SDK_INT >= 26)
				context.startForegroundService(intent);
			else
				context.startService(intent);
		}

		/** Puts a start from a receiver in the foreground; gives the intent that the receiver got. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent")) {
				if (Build.VERSION.SDK_INT >= 26) {
					Service s = helper.service;
					NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
					nm.createNotificationChannel(new NotificationChannel("b4a_foreground", "Service", NotificationManager.IMPORTANCE_LOW));
					s.startForeground(FOREGROUND_ID, new Notification.Builder(s, "b4a_foreground")
							.setSmallIcon(s.getApplicationInfo().icon).setContentTitle(s.getApplicationInfo().loadLabel(s.getPackageManager())).build());
				}
				iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
			} else {
				iw.setObject(intent);
			}
			return iw;
		}
	}
}
