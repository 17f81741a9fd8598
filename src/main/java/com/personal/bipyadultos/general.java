/*
 * Process-wide state shared by the modules: preferences, the current user id (also the push
 * topic), the alert list that firebasemessaging joins with "|", an app version, an id list and the
 * launcher badge helper; _process_globals gives each of them its fresh value.
 */
package com.personal.bipyadultos;

public class general {
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _gpreference = null;
public static String _usuarioid = "";
public static String _galertas = "";
public static String _gversionapp = "";
public static anywheresoftware.b4a.objects.collections.List _olistaid = null;
public static de.torviro.ShortcutBadgerWrapper _badge = null;
public static String  _process_globals() throws Exception{
_gpreference = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_usuarioid = "";
_galertas = "";
_gversionapp = "";
_olistaid = new anywheresoftware.b4a.objects.collections.List();
_badge = new de.torviro.ShortcutBadgerWrapper();
return "";
}
}
