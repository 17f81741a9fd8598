package com.personal.bipyadultos;

import anywheresoftware.b4a.BA;

public class general {
private static general mostCurrent = new general();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
public anywheresoftware.b4a.keywords.Common __c = null;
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
