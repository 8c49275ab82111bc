/*
 * Runs a reminder service that wakes on an alarm, may post a randomly chosen notification, and
 * then arms the next alarm. The nested receiver and the Android lifecycle callbacks forward into
 * the shared static processBA, which raises events such as service_start into the static
 * underscore methods. On an alarm start, _service_start checks notification permission and the
 * last-open time read from internal storage, may send a notification, and then schedules a new
 * alarm. Any other start restores the alarm time saved in next_alarm_time.txt. The static methods
 * depend on processBA and mostCurrent, so onCreate must have run before they are called.
 */
package ir.daltelio.ai;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import pejman.nikravan.PNAlarmManager.PNAlarmManager;

public class reminderservice extends Service{
	/**
	 * Receiver that turns a broadcast into a service start.
	 */
	public static class reminderservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (reminderservice) OnReceive **");
			// The received intent travels inside the b4a_internal_intent extra, so the service
			// start path can still reach its extras, including the alarm flag tested in
			// _service_start.
			Intent in = new Intent(context, reminderservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. _service_start reaches the ServiceHelper through
     * this field, so it is null whenever no instance is alive.
     */
    static reminderservice mostCurrent;
	public Common __c = null;
	public dateutils _dateutils = null;
	/**
	 * Created in _process_globals. The scheduling methods call setNewExact statically and never
	 * use this instance.
	 */
	public static PNAlarmManager _alarmmanager;
	public ir.daltelio.ai.main _main = null;
	public ir.daltelio.ai.starter _starter = null;
	public ir.daltelio.ai.mypay _mypay = null;
	public ir.daltelio.ai.intro _intro = null;
	public ir.daltelio.ai.pnl_app _pnl_app = null;
	public ir.daltelio.ai.webview_app _webview_app = null;
	public ir.daltelio.ai.panel _panel = null;
	public ir.daltelio.ai.b4xpages _b4xpages = null;
	public ir.daltelio.ai.b4xcollections _b4xcollections = null;
	public ir.daltelio.ai.httputils2service _httputils2service = null;
    /**
     * One per process, shared by every instance. It is created only on the first onCreate, and
     * events, hooks and the last exception all go through it.
     */
    public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return reminderservice.class;
    }
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs once. A later service instance reuses the existing BA and only
        // binds itself to it below.
        if (processBA == null) {
            processBA = new BA(this, null, null, "ir.daltelio.ai", "ir.daltelio.ai.reminderservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals are started through reflection on the package's main class. Any
                // failure here is rethrown unchecked, so the service cannot be created without
                // them.
                Class<?> mc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                mc.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Collects this class's handler methods into htSubs. handleStart looks up
            // service_start there.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Bound before the create event is raised, so handlers that run during creation can reach
        // this instance.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.daltelio.ai.reminderservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// If the starter helper refuses here, service_create is not raised now. onStartCommand
		// raises it later from the queued runnable.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (reminderservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

	@Override
    public void onStart(final android.content.Intent intent, final int startId) {
        // The legacy start callback goes through the same path as onStartCommand.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper cannot start the work now, a runnable is queued instead. That runnable
        // raises service_create and then handleStart, keeping create before start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
        }})) {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (reminderservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
						// Removes the queued entry once the deferred create and start have both
						// run.
						ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		
		// Tells Android not to recreate the service after it is killed. The next wake-up depends
		// on the scheduled alarm.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (reminderservice) Start **");
        // If the start handler has a parameter, it receives the intent wrapped by ServiceHelper.
        // _service_start has one parameter, so it is handed the wrapped intent.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (reminderservice) Timeout **");
	    // The start id is passed to the service_timeout handler in a map under the StartId key.
	    anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
	    m.Initialize();
	    m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (reminderservice) Destroy **");
		// The destroy event is raised while processBA.service and mostCurrent still point at this
		// instance. Only after that are both cleared and the BA marked paused.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

// Returns a random matching pair of notification title and text.
public static String[]  _pickrandommessage() throws Exception{
String[] _titles = null;
_titles = new String[]{"\ud83c\udfa8 \u062a\u0635\u0648\u06cc\u0631 \u062c\u062f\u06cc\u062f\u06cc \u062e\u0644\u0642 \u06a9\u0646!",
        "\u2728 \u062e\u0644\u0627\u0642\u06cc\u062a\u062a \u0631\u0648 \u0646\u0634\u0627\u0646 \u0628\u062f\u0647!",
        "\ud83d\uddbc\ufe0f \u0639\u06a9\u0633 \u062c\u062f\u06cc\u062f \u0646\u062f\u0627\u0631\u06cc\u061f",
        "\ud83d\ude80 \u067e\u0631\u062a\u0631\u0647 \u062c\u062f\u06cc\u062f \u0622\u0645\u0627\u062f\u0647 \u06a9\u0646!",
        "\ud83d\udcf8 \u062f\u0644\u062a \u0628\u0631\u0627\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u062a\u0646\u06af \u0646\u0634\u062f\u0647\u061f",
        "\ud83d\udca1 \u0627\u06cc\u062f\u0647 \u062c\u062f\u06cc\u062f \u062f\u0627\u0631\u06cc\u061f",
        "\ud83c\udf1f \u06cc\u06a9 \u062f\u0642\u06cc\u0642\u0647 \u0632\u0645\u0627\u0646 \u062f\u0627\u0631\u06cc\u061f",
        "\ud83e\udd16 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u0622\u0645\u0627\u062f\u0647\u200c\u0633\u062a!",
        "\ud83d\udd25 \u062a\u0631\u0646\u062f\u0647\u0627\u06cc \u062c\u062f\u06cc\u062f \u062a\u0635\u0648\u06cc\u0631\u0633\u0627\u0632\u06cc!",
        "\ud83c\udfaf \u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u062c\u062f\u06cc\u062f \u0645\u06cc\u062e\u0648\u0627\u06cc\u061f",
        "\ud83c\udf08 \u062f\u0646\u06cc\u0627\u06cc \u0631\u0646\u06af\u200c\u0647\u0627 \u0648 \u0627\u0641\u06a9\u062a\u200c\u0647\u0627",
        "\u26a1 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0633\u0631\u06cc\u0639 \u0648 \u0647\u0648\u0634\u0645\u0646\u062f"};
String[] _texts = null;
_texts = new String[]{"\u0647\u0645\u06cc\u0646 \u062d\u0627\u0644\u0627 \u0648\u0627\u0631\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0634\u0648 \u0648 \u0639\u06a9\u0633\u200c\u0647\u0627\u06cc \u0641\u0648\u0642\u200c\u0627\u0644\u0639\u0627\u062f\u0647 \u0628\u0627 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u0628\u0633\u0627\u0632!",
        "\u0645\u0646\u062a\u0638\u0631 \u0686\u06cc \u0647\u0633\u062a\u06cc\u061f \u0648\u06cc\u0631\u0627\u06cc\u0634\u06af\u0631 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u0645\u0646\u062a\u0638\u0631 \u062a\u0648\u0633\u062a.",
        "\u0639\u06a9\u0633\u200c\u0647\u0627\u062a\u0648 \u0628\u0647 \u0627\u0641\u06a9\u062a\u200c\u0647\u0627\u06cc \u0628\u06cc\u200c\u0646\u0638\u06cc\u0631 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u062a\u0628\u062f\u06cc\u0644 \u06a9\u0646!",
        "\u0628\u0627 \u06cc\u06a9 \u06a9\u0644\u06cc\u06a9 \u0639\u06a9\u0633\u062a \u0631\u0648 \u062c\u0630\u0627\u0628 \u0648 \u062d\u0631\u0641\u0647\u200c\u0627\u06cc \u06a9\u0646.",
        "\u0648\u0627\u0631\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0634\u0648 \u0648 \u0627\u0633\u062a\u0627\u06cc\u0644 \u0639\u06a9\u0633\u0627\u062a\u0648 \u0639\u0648\u0636 \u06a9\u0646.",
        "\u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u0622\u0645\u0627\u062f\u0647 \u0627\u0633\u062a \u062a\u0627 \u062a\u0635\u0648\u06cc\u0631 \u0630\u0647\u0646\u06cc \u062a\u0648 \u0631\u0648 \u062e\u0644\u0642 \u06a9\u0646\u0647!",
        "\u0647\u0645\u06cc\u0646 \u0627\u0644\u0627\u0646 \u06cc\u0647 \u0627\u0641\u06a9\u062a \u062e\u0641\u0646 \u0631\u0648 \u0639\u06a9\u0633\u062a \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646!",
        "\u0686\u0631\u0627 \u0639\u06a9\u0633\u062a \u0631\u0648 \u062c\u062f\u06cc\u062f\u062a\u0631 \u0648 \u0634\u06af\u0641\u062a\u200c\u0627\u0646\u06af\u06cc\u0632\u062a\u0631 \u0646\u0645\u06cc\u200c\u06a9\u0646\u06cc\u061f",
        "\u0648\u0627\u0631\u062f \u0634\u0648 \u0648 \u0627\u0632 \u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646 \u0633\u0628\u06a9\u200c\u0647\u0627\u06cc \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0639\u06a9\u0633 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646.",
        "\u0628\u0627 \u0627\u0628\u0632\u0627\u0631\u0647\u0627\u06cc \u0645\u0627 \u0628\u0647\u062a\u0631\u06cc\u0646 \u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0631\u0648 \u0628\u0633\u0627\u0632!",
        "\u0628\u0627 \u0627\u0628\u0632\u0627\u0631\u0647\u0627\u06cc \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u0639\u06a9\u0633\u200c\u0647\u0627\u06cc \u0645\u0639\u0645\u0648\u0644\u06cc \u0631\u0648 \u0631\u0648\u06cc\u0627\u06cc\u06cc \u06a9\u0646.",
        "\u0628\u0627 \u0686\u0646\u062f \u0644\u0645\u0633 \u0633\u0627\u062f\u0647\u060c \u0639\u06a9\u0633\u062a \u0631\u0648 \u0628\u0647 \u0627\u062b\u0631 \u0647\u0646\u0631\u06cc \u062a\u0628\u062f\u06cc\u0644 \u06a9\u0646."};
// One index selects from both arrays, so title and text stay paired. _titles and _texts must keep the
// same length. Rnd excludes its upper bound, so 12 entries give indexes 0 to 11.
int _index = anywheresoftware.b4a.keywords.Common.Rnd(0,_titles.length);
// Example: if Rnd returns 3, the result holds the fourth title and the fourth text.
return new String[]{_titles[_index],_texts[_index]};
}
// Reads the saved timestamp of the last app start; 0 if missing or unreadable.
public static long  _readlastappopentime() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last_app_open.txt")) { 
try {
// The stored text is parsed as a double and then truncated to long, so "1234.9" becomes 1234. Text
// that cannot be parsed ends up in the catch and gives 0.
return (long) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last_app_open.txt")));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
return 0;
 }
 }
return 0;
}
public static String  _process_globals() throws Exception{
// Runs through process-global initialisation and creates the alarm manager instance kept in
// _alarmmanager.
_alarmmanager = new pejman.nikravan.PNAlarmManager.PNAlarmManager();
return "";
}
// Re-arms a saved alarm that is still in the future, otherwise schedules a new one.
public static String  _restorenextalarm() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"next_alarm_time.txt")) { 
try {
// A read or parse failure goes to the outer catch. That catch logs the error and falls through to
// scheduling a new reminder.
long _savedtime = (long) Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"next_alarm_time.txt"));
// A saved time that is now or in the past is not reused. Control drops through to
// _schedulenextreminder, which picks and saves a fresh time.
if (_savedtime>anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
try {
PNAlarmManager.setNewExact(1,_savedtime,"AI_Photo_Reminder");
anywheresoftware.b4a.keywords.Common.LogImpl("123003143","Restored PNAlarmManager Alarm for saved timestamp: "+BA.NumberToString(_savedtime),0);
return "";
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("123003146","PNAlarmManager Restore Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA))+". Using StartServiceAt fallback.",0);
// If this fallback also throws, the outer catch handles it, and a new reminder is then scheduled.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",_savedtime,anywheresoftware.b4a.keywords.Common.True);
return "";
 }
 }
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("123003152","Error restoring alarm time: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 }
 }
_schedulenextreminder();
return "";
}
// Schedules the next reminder 5 to 24 hours from now and saves its time.
public static String  _schedulenextreminder() throws Exception{
// Rnd excludes its upper bound, so the value is 5 to 24 hours. Example: 7 gives 7*3,600,000 =
// 25,200,000 ms after now.
int _randomhours = anywheresoftware.b4a.keywords.Common.Rnd(5,25);
// The first product stays within int range (24*3600 = 86,400). Multiplying by 1000L then moves the
// result to long before it is added to the time.
long _alarmtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(_randomhours*60*60*1000L);
// The time is saved before arming, so restorenextalarm can re-arm it even if both arming calls
// below fail. A write failure is not caught and leaves the method without scheduling.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"next_alarm_time.txt",BA.NumberToString(_alarmtime));
try {
PNAlarmManager.setNewExact(1,_alarmtime,"AI_Photo_Reminder");
anywheresoftware.b4a.keywords.Common.LogImpl("122741004","Next Persian Notification scheduled with PNAlarmManager in "+BA.NumberToString(_randomhours)+" hours.",0);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("122741006","PNAlarmManager setExact Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA))+". Using StartServiceAt fallback.",0);
try {
// Fallback when exact arming throws. If this call also fails, the error is only logged and no
// alarm is armed, but the saved time remains on disk.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",_alarmtime,anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("122741010","Fallback StartServiceAt Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 }
 }
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
JavaObject _serviceclass = null;
JavaObject _ctx = null;
boolean _notificationsenabled = false;
long _lastopen = 0L;
double _diffhours = 0;
// Starts that carry the alarm extra are reminder wake-ups. Every other start, for example one with
// an uninitialized intent, only makes sure an alarm is pending.
if (_startingintent.IsInitialized() && _startingintent.HasExtra("alarm")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("122609925","PNAlarmManager Alarm Received! ID: "+BA.NumberToString((int) (BA.ObjectToNumber(_startingintent.GetExtra("ID")))),0);
// The static Java helpers in this class are called through JavaObject, with the current context as
// their first argument.
_serviceclass = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
_ctx = new JavaObject();
_ctx.InitializeContext(processBA);
_notificationsenabled = BA.ObjectToBoolean(_serviceclass.RunMethod("areNotificationsEnabled",new Object[]{_ctx.getObject()}));
if (_notificationsenabled) { 
_lastopen = _readlastappopentime();
// A missing or unreadable last-open time counts as 0, which makes the gap huge, so a reminder is
// sent. Example: a gap of 18,000,000 ms is 5.0 hours, which meets the threshold.
_diffhours = (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lastopen)/(double)3600000;
// Only remind when the app has not been opened for at least 5 hours
if (_diffhours>=5.0) { 
_sendreminderaionotification();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("122609941","App opened recently ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_diffhours,1))+" hours ago). Notification skipped.",0);
 }
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("122609944","Notifications disabled by user. Skipped.",0);
 }
// Runs after every alarm start, whether the notification was sent or skipped, so each alarm leads
// to the next one.
_schedulenextreminder();
 }else {
_restorenextalarm();
 }
try {
// Runs on both branches. The static call depends on mostCurrent, so it needs an instance created
// by onCreate.
mostCurrent._service.StopAutomaticForeground();
 } 
       catch (Exception e44) {
			processBA.setLastException(e44);
anywheresoftware.b4a.keywords.Common.LogImpl("122609957","StopAutomaticForeground error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 }
return "";
}
public static String  _sendreminderaionotification() throws Exception{
String[] _msg = null;
JavaObject _serviceclass = null;
JavaObject _ctx = null;
_msg = _pickrandommessage();
_serviceclass = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
_ctx = new JavaObject();
_ctx.InitializeContext(processBA);
// Index 0 of the pair is the title and index 1 is the body, as built by _pickrandommessage.
_serviceclass.RunMethod("sendPersianNotification",new Object[]{_ctx.getObject(),_msg[0],_msg[1]});
return "";
}
/**
 * Returns false for a null context or a missing NotificationManager. Before API 24 the platform
 * check does not exist, so the result is true, and an exception inside the check also falls
 * through to true.
 */
public static boolean areNotificationsEnabled(Context context) {
    if (context == null) {
        return false;
    }
    try {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return nm.areNotificationsEnabled();
        }
    } catch (Exception e) {
        // treated as enabled
    }
    return true;
}
public static void sendPersianNotification(Context context, String title, String message) {
    try {
        // The permission is checked again here, so a direct call also posts nothing while
        // notifications are disabled.
        if (areNotificationsEnabled(context)) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "persian_reminder_channel";
                // From API 26, posting requires a channel. The channel is created on every send,
                // and creating it again with the same id does not change its importance.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "\u06cc\u0627\u062f\u0622\u0648\u0631\u06cc\u200c\u0647\u0627\u06cc \u0648\u06cc\u0631\u0627\u06cc\u0634\u06af\u0631 \u062a\u0635\u0648\u06cc\u0631",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627\u06cc \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u062c\u0647\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0645\u062c\u062f\u062f \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647");
                if (nm != null) {
                    nm.createNotificationChannel(channel);
                }
                builder = new Notification.Builder(context, channelId);
            } else {
                builder = new Notification.Builder(context);
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // With SINGLE_TOP and CLEAR_TOP, tapping the notification brings back a running
                // launch activity rather than stacking a new copy on top of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // FLAG_IMMUTABLE is added only from API 23, where the constant exists. UPDATE_CURRENT
            // makes the pending intent reuse request code 0 and refresh its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(message)
                    .setAutoCancel(true).setContentIntent(pendingIntent);
            if (nm != null) {
                // The id is the current millisecond time modulo 10,000, so it stays in 0 to 9999.
                // For example, 123456789 gives 6789. A later notification that gets the same id
                // replaces the earlier one.
                nm.notify((int) (System.currentTimeMillis() % 10000L), builder.build());
                return;
            }
        }
    } catch (Exception e) {
        // A failure only prints the stack trace and posts nothing. The exception never reaches the
        // caller.
        e.printStackTrace();
    }
}
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means other components cannot bind to the service. It is used only
        // through start calls.
        return null;
    }
}
