// Stand-in for the PNAlarmManager library: exact alarms that broadcast to the app's own receivers.
package pejman.nikravan.PNAlarmManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class PNAlarmManager {
	/** An exact alarm whose broadcast has the tag as action and carries the extras alarm and ID. */
	public static void setNewExact(int id, long time, String tag) {
		Context ctx = BA.applicationContext;
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= 31 && !am.canScheduleExactAlarms())
			throw new SecurityException("exact alarms are not allowed for " + ctx.getPackageName());
		Intent intent = new Intent(tag).setPackage(ctx.getPackageName()).putExtra("alarm", tag).putExtra("ID", id);
		am.setExact(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}
}
