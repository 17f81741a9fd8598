// Stand-in for B4A's message box state (anywheresoftware.b4a.Msgbox); this project shows no modal dialogs.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyMsgbox) {
	}
}
