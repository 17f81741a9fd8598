// Stand-in for B4A's keywords (anywheresoftware.b4a.keywords.Common): logging, toasts, starting activities and
// services, and calling subs of other modules, over Android's Log, Toast, Context and Handler.
package anywheresoftware.b4a.keywords;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	private static final Random random = new Random();

	public static class Colors {
		public static final int Blue = 0xFF0000FF;
	}

	/**
	 * The color is ignored here; B4A shows the message in that color in its log.
	 */
	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static void LogColor(String message, int color) {
		Log.i("B4A", message);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/**
	 * Only an Intent is accepted here; B4A also takes an activity module.
	 */
	public static void StartActivity(BA ba, Object activity) {
		Intent intent = (Intent) activity;
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	/** True when the module's activity or service is not running (its mostCurrent is not set). */
	public static boolean IsPaused(BA ba, Object component) {
		return moduleField((Class<?>) component, "mostCurrent") == null;
	}

	/** Calls the sub later; a service module that isn't running is started first and called once it has. */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		CallSubDelayed2(ba, component, sub);
	}

	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				final Class<?> cls = (Class<?>) component;
				Runnable call = new Runnable() {
					public void run() {
						((BA) moduleField(cls, "processBA")).raiseEvent2(null, true, sub, true, args);
					}
				};
				if (Service.class.isAssignableFrom(cls) && IsPaused(ba, cls)) {
					BA.waitForStart(cls, call);
					ba.context.startService(new Intent(ba.context, cls));
				} else
					call.run();
			}
		});
	}

	/** Calls the sub now, unless its module is paused; then it does nothing. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		if (IsPaused(ba, component))
			return "";
		return ((BA) moduleField((Class<?>) component, "processBA")).raiseEvent2(null, true, sub, true);
	}

	/** A module's static field, such as its mostCurrent or its processBA. */
	private static Object moduleField(Class<?> cls, String name) {
		try {
			return cls.getDeclaredField(name).get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}
}
