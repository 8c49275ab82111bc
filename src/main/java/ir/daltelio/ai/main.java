/*
 * Starts the app's main screen. The first creation builds the process-wide BA and runs the process
 * globals of main, starter and reminderservice once. activity_create is held back until the
 * starter helper reports the starter created, and then starts reminderservice and loads two
 * layouts. activity_resume fires only once the deferred create has run and the activity is
 * resumed. Each resume stores the current time in last_app_open.txt in internal storage.
 */
package ir.daltelio.ai;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class main extends Activity {
	public static main mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public ActivityWrapper _activity;
	public Common __c = null;
	/**
	 * Static, so it is true only for the first activity_create in the process; after that every
	 * new instance passes false as firsttime.
	 */
	private static boolean isFirst = true;
	private static boolean processGlobalsInitialized = false;
	/**
	 * Both flags must be true before activity_resume is raised. Whichever of afterFirstLayout and
	 * onResume comes second raises it, so a resume that lands before the deferred create is not
	 * lost.
	 */
	private boolean created, resumed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.daltelio.ai", "ir.daltelio.ai.main");
			processBA.loadHtSubs(this.getClass());
		}
		initializeProcessGlobals();
		activityBA = new BA(this, null, processBA, "ir.daltelio.ai", "ir.daltelio.ai.main");
		_activity = new ActivityWrapper();
		_activity.Initialize(activityBA, "activity");
		// Activity_Create waits until the starter service has been created
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false))
			afterFirstLayout();
		else
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					afterFirstLayout();
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
	}
	private void afterFirstLayout() {
		// A newer instance may have replaced mostCurrent while this one waited for the starter;
		// the stale one then raises nothing and leaves isFirst untouched.
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent(null, "activity_create", isFirst);
		isFirst = false;
		created = true;
		if (resumed)
			activityResume();
	}
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		if (created)
			activityResume();
	}
	private void activityResume() {
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}
	public static void initializeProcessGlobals() {
		if (!processGlobalsInitialized) {
			// The flag is set before the calls, so a global that throws is wrapped in a
			// RuntimeException and never run again in this process.
			processGlobalsInitialized = true;
			try {
				main._process_globals();
				starter._process_globals();
				reminderservice._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
	// hidden strings stay hidden: the bytes are given back as text
	public static String decodeText(byte[] data, int key) {
		return new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}

public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The reminder service is started before either layout is loaded, so a failing layout load does
// not stop it.
anywheresoftware.b4a.keywords.Common.StartService(processBA,reminderservice.getObject());
mostCurrent._activity.LoadLayout("app",mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("pars1",mostCurrent.activityBA);
return "";
}
/**
 * NumberToString writes the millisecond count as a whole number with no decimal point, so
 * Long.parseLong can read the file back.
 */
public static String  _activity_resume() throws Exception{
// the reminder service counts the hours since this time
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last_app_open.txt",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
return "";
}
}
