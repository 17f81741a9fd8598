// Stand-in for B4A's Activity object (anywheresoftware.b4a.objects.ActivityWrapper). LoadLayout reads a layout
// from the assets, "<name>.bal": one view a line, "<Name> <Type>", each created as the wrapper <Type>Wrapper of this
// package, filling the activity, and set into the module's field _<name> (lower-cased) with event name <name>.
package anywheresoftware.b4a.objects;

import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	/**
	 * B4A layout files are binary designer files; this stub reads text lines instead.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(layoutFile + ".bal"), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts.length < 2)
					continue;
				String name = parts[0].toLowerCase(BA.cul);
				Field field = ba.activity.getClass().getField("_" + name);
				ViewWrapper<?> view = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + parts[1] + "Wrapper").getDeclaredConstructor().newInstance();
				field.set(ba.activity, view);
				view.Initialize(ba, name);
				ba.vg.addView(view.getObject(), new BALayout.LayoutParams(0, 0, getWidth(), getHeight()));
			}
		} finally {
			reader.close();
		}
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper in = new IntentWrapper();
		in.setObject(ba.activity.getIntent());
		return in;
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}
}
