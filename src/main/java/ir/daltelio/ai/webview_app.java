/*
 * Shows the web11 layout. onCreate keeps this instance in mostCurrent and builds the shared
 * process BA with its sub table on first use only. It makes a per-activity BA and raises
 * activity_create, with firsttime always true, which loads the layout.
 */
package ir.daltelio.ai;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class webview_app extends Activity {
	public static webview_app mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public ActivityWrapper _activity;
	public Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.daltelio.ai", "ir.daltelio.ai.webview_app");
			processBA.loadHtSubs(this.getClass());
		}
		activityBA = new BA(this, null, processBA, "ir.daltelio.ai", "ir.daltelio.ai.webview_app");
		_activity = new ActivityWrapper();
		_activity.Initialize(activityBA, "activity");
		BA.LogInfo("** Activity (webview_app) Create **");
		processBA.raiseEvent(null, "activity_create", true);
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
// _activity_create uses mostCurrent, so it acts on whichever instance was created last.
mostCurrent._activity.LoadLayout("web11",mostCurrent.activityBA);
return "";
}
}
