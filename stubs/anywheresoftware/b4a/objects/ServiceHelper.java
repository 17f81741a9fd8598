// Stand-in for B4A's service helper (anywheresoftware.b4a.objects.ServiceHelper): this project has no starter
// service, so an activity goes on at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean buildOnly) {
			return true;
		}
	}
}
