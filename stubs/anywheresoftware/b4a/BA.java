// Stand-in for the app runtime's BA: a module's context, its sub table and its events.
package anywheresoftware.b4a;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.objects.B4AException;

public class BA {
	public static Application applicationContext;
	public final Context context;
	public Service service;
	public final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private final ArrayList<Object[]> waitFors = new ArrayList<Object[]>();
	private boolean paused;
	private Exception lastException;

	/**
	 * Only the context is kept. The layout and the parent process BA are ignored, whereas B4A's BA
	 * keeps them.
	 */
	public BA(Context context, Object layout, BA processBA, String packageName, String className) {
		this.context = context;
		applicationContext = (Application) context.getApplicationContext();
	}

	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
	}

	public void waitFor(String event, ResumableSub rs, Object sender) {
		waitFors.add(new Object[] {event.toLowerCase(Locale.ROOT), sender, rs});
	}

	/** Resumes a WaitFor on this event and sender, else calls the module's sub; a missing sub is no error. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		event = event.toLowerCase(Locale.ROOT);
		try {
			for (Object[] w : waitFors) {
				if (w[0].equals(event) && w[1] == sender) {
					waitFors.remove(w);
					((ResumableSub) w[2]).resume(this, params);
					return null;
				}
			}
			Method sub = htSubs.get(event);
			return sub == null ? null : sub.invoke(null, params);
		} catch (Exception e) {
			Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
			if (applicationError(t))
				throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
			return null;
		}
	}

	/** Hands the error to the starter's Application_Error; true means it goes on. */
	private static boolean applicationError(Throwable t) {
		try {
			Method m = Class.forName(applicationContext.getPackageName() + ".starter").getMethod("_application_error", B4AException.class, String.class);
			B4AException ex = new B4AException();
			ex.setObject(t instanceof Exception ? (Exception) t : new Exception(t));
			return (Boolean) m.invoke(null, ex, Log.getStackTraceString(t));
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Both flags are ignored: a missing sub returns null even when throwErrorIfMissingSub is true,
	 * and events run while paused. B4A instead throws for a missing sub when asked to and holds
	 * back events for a paused activity unless allowDuringPause is set.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		return raiseEvent(sender, event, params);
	}

	/** Calls the target's _name method (case aside) when it has one. */
	public boolean runHook(String name, Object target, Object[] args) {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equalsIgnoreCase("_" + name)) {
				try {
					m.invoke(target, args == null ? new Object[0] : args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return true;
			}
		}
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String NumberToString(double value) {
		return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}
}
