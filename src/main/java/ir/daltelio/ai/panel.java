/*
 * Shows the panel1 layout. The process BA and its table of static underscore subs are built on
 * first creation only. Each instance gets its own activity BA, and onCreate raises activity_create
 * directly with firsttime true, without waiting for the starter.
 */
package ir.daltelio.ai;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class panel extends Activity {
	public static panel mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public ActivityWrapper _activity;
	public Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.daltelio.ai", "ir.daltelio.ai.panel");
			processBA.loadHtSubs(this.getClass());
		}
		activityBA = new BA(this, null, processBA, "ir.daltelio.ai", "ir.daltelio.ai.panel");
		_activity = new ActivityWrapper();
		_activity.Initialize(activityBA, "activity");
		BA.LogInfo("** Activity (panel) Create **");
		processBA.raiseEvent(null, "activity_create", true);
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout loads within onCreate, so its views exist as soon as the activity is set up.
mostCurrent._activity.LoadLayout("panel1",mostCurrent.activityBA);
return "";
}
}
