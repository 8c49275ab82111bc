/*
 * Android service that brings up the process runtime. On first creation it builds the shared
 * processBA, has the main class set up process globals by reflection, and registers this class's
 * handlers. Later lifecycle callbacks are turned into named events raised through processBA.
 * Starts that arrive before layouts are ready are queued with StarterHelper and replayed later. On
 * start, a resumable state machine downloads a version file into internal storage, logs the
 * Android ID and leaves automatic foreground mode.
 */
package ir.daltelio.ai;

import android.app.Service;
import android.os.StrictMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.cl_dguid;
import b4a.example.dateutils;

public class starter extends Service {

	/**
	 * Holds the latest created instance; the state machine reads its _service field to stop
	 * foreground mode.
	 */
	static starter mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public Common __c = null;
	public dateutils dateUtils = null;
	/**
	 * Created in _process_globals and initialized at the start of Service_Start, before its
	 * Android ID is logged.
	 */
	public static cl_dguid deviceGuid;
	public static com.uwebview.fileprovider fileProvider;
	/**
	 * Set in _process_globals by joining two main.decodeText results.
	 */
	public static String _aes_key = "";
	public static Class<?> getObject(){
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// The process-wide setup is guarded by the null check, so it runs once per process even
		// when the service is recreated.
		mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "", "");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			// let the main module set up the process globals
			try {
				// Reflection calls the main class's static initializeProcessGlobals. Any failure
				// is rethrown unchecked, so onCreate fails rather than continuing without globals.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's handler methods; handleStart later looks up service_start in
			// the resulting htSubs table.
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// If the helper reports no pending layout wait, the service was created without a start
		// request and stops itself.
		if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed through onStartCommand, so both paths share the same
		// queuing logic.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// When the helper cannot run the start now, the runnable is queued instead. It replays the
		// create event and start handling, then clears the wait.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
            }
        })) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system will not recreate the service on its own after killing
		// it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent intent) {
        super.onTaskRemoved(intent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start event gets an IntentWrapper only when the registered handler declares
    		// parameters. Otherwise it is raised with no arguments.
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
		BA.LogInfo("** Service (starter) Timeout **");
		// The start id is passed to the service_timeout handler as a map entry under "StartId".
		anywheresoftware.b4a.objects.collections.Map event = new anywheresoftware.b4a.objects.collections.Map();
		event.Initialize();
		event.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", event);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            // The original intent, when present, travels inside the new intent as the
            // b4a_internal_intent extra.
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }

    }

	public static String scratchText = "";
	public static String scratchValue = "";

	public main mainModule = null;
	public mypay payment = null;
	public intro introPage = null;
    public pnl_app _pnl_app = null;
	public webview_app _webview_app = null;
	public panel panel = null;
	public reminderservice reminderService = null;
    public b4xpages pageManager = null;
    public b4xcollections collectionsHelper = null;
    public httputils2service httpUtilsService = null;

	/**
	 * Resets the scratch strings and creates the GUID helper and file provider; both need later
	 * initialization.
	 */
	public static String _process_globals() throws Exception{
		scratchText ="";
		_aes_key = main.decodeText(new byte[]{}, 51822) + main.decodeText(new byte[]{}, 520950);
		scratchValue ="";
		deviceGuid =new cl_dguid();
		fileProvider = new com.uwebview.fileprovider();
		return "";
	}
	public static String _service_create() throws Exception{
		// Initialization uses processBA, so this can run only after onCreate has built it.
		fileProvider._initialize(starter.processBA);
		return "";
	}
	public static String _service_destroy() throws Exception{
		return "";
	}
	public static void _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Passing a null result starts the machine at state 0.
new ResumableSub_Service_Start(null,_startingintent).resume(processBA, null);
	}
// downloads the version file into the internal folder, then logs the device id and leaves foreground mode
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(starter parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
starter parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;
httpjob _job = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each pass runs one state. A return suspends the machine, and state -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
starter.deviceGuid._initialize(starter.processBA);
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
_job._download("https://updates.example/app/version.txt");
// The machine suspends here until jobdone resumes it in state 7 with the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", starter.processBA, this, _job);
this.state = 7;
return;
case 1:
this.state = 6;
if (_job._succeeded) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// False means no append, so each successful run overwrites version.txt.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"version.txt",anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.File.Copy2(_job._getstream().getObject(),_out.getObject());
} catch (Exception e) {
_job._clear();
throw e;
} finally {
_out.Close();
}
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
// Reached on both success and failure, so the job is always cleared, the ID logged and foreground
// mode stopped.
_job._clear();
Common.LogImpl("","Android ID: "+starter.deviceGuid._getandroidid(),0);
starter.mostCurrent._service.StopAutomaticForeground();
 if (true) break;

case 7:
// resumed by JobDone
this.state = 1;
// The finished job arrives as the first wait result and replaces the local reference.
_job = (httpjob) result[0];
 if (true) break;

            }
        }
    }
}
	public static String _service_taskremoved() throws Exception{
		return "";
	}
	public void _onCreate() {
	if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
	StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
	StrictMode.setVmPolicy(builder.build());
	builder.detectFileUriExposure();
     }
}
	public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
		// This handler returns true whatever error or stack trace it receives.
		return true;
	}
	public static void _jobdone(httpjob job) throws Exception{
     }
}
