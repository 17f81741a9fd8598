// Stand-in for B4A's menu item (anywheresoftware.b4a.B4AMenuItem): what an activity's options menu shows.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
