/*
 * Hosts a full-screen WebView that shows the remote web app and adds native helpers for audio
 * recording, upload and playback, image picking, QR scanning, phone calls and alert badges.
 * Android callbacks drive startup. onCreate installs an empty layout and polls until it has a
 * size. afterFirstLayout then initialises the process-wide and per-activity globals and raises the
 * create and resume events, which match the static _activity_* handlers below. Shared state lives
 * in static fields reached through mostCurrent, which onCreate and onResume set and onPause
 * clears. Slow operations finish in event handlers such as _jobdone, _imgchooser_result and
 * _myzx_result, which report to the page by running JavaScript in it.
 */
package com.personal.bipyadultos;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

public class main extends Activity implements B4AActivity {
	/**
	 * The live instance, reached by every static handler through mostCurrent.X. It is set in
	 * onCreate and onResume and set to null in onPause, so handlers that touch it while the
	 * activity is paused would dereference null.
	 */
	public static main mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a non-zero width. The create and resume
	 * events are raised only after that point.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of the process has been raised. afterFirstLayout
	 * passes it to that event and then clears it, so _activity_create receives true only once per
	 * process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the static state is built once per process, not on every
     * activity recreation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds the instance that was paused without finishing. A later onCreate finishes it when it
     * is a different object, which keeps a single live screen.
     */
    public static WeakReference<Activity> previousOne;
    
public Common __c = null;
public static Timer _mtimer = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _wbextrasmain = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webviewmain = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _webviewsetting1 = null;
public anywheresoftware.b4a.objects.IME _imekey = null;
public uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _javascriptinterface1 = null;
public static Timer _mtimerdelay = null;
public static boolean _mingreso = false;
public static boolean _termino = false;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _imagechooser = null;
public static anywheresoftware.b4a.audio.MediaPlayerStreamWrapper _mp = null;
public ice.zxing.b4aZXingLib _zx = null;
public static com.rootsoft.audiorecorder.AudioRecorder _ar = null;
/**
 * File name in the internal cache of the last voice message recorded by _grabaraudio. _enviaraudio
 * uploads it and resets it to empty.
 */
public static String _lastaudio = "";
/**
 * Identifier passed to _grabaraudio. It becomes part of both the recording's file name and the
 * upload path.
 */
public static String _lastidentificador = "";
/**
 * Set by _process_globals and _activity_create, and cleared by the first _activity_resume after
 * them. It lets that first resume skip starting mTimerDelay.
 */
public static boolean _vienedelcreate = false;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.personal.bipyadultos.general _general = null;
public com.personal.bipyadultos.firebasemessaging _firebasemessaging = null;
public static Timer _mtimersincon = null;
public static String _debomostrarpulso = "";
/**
 * Remembers which file _playaudio last loaded, so a second call with the same file while it plays
 * acts as a stop toggle.
 */
public static String _lastaudioplayed = "";
/**
 * Name of the reminder recording made by _grabarrecord. It is shared with _enviarrecord, which
 * uploads it, and _playlastrecord, which replays it.
 */
public static String _lastrecordatorioaudio = "";
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mq = null;

 
    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The shared processBA and the device scale are created only for the first instance in the
		// process. Later instances reuse them and instead finish any paused predecessor still
		// alive.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.personal.bipyadultos", "com.personal.bipyadultos.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView adds content, so this has to
		// come before the layout is installed below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        mostCurrent = this;
        
        // Cleared here and replaced in afterFirstLayout. Until the new layout is measured, no
        // activity-level runtime is published.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper. Only when that call returns true is the first poll
        // scheduled here, 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to
	 * the measured size and continues startup in afterFirstLayout. It stops early if startup
	 * already finished or the instance was paused, which makes mostCurrent null.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Does nothing when a newer instance has replaced this one. Otherwise it builds the activity
	 * runtime and runs, in order: process globals, then activity globals, then the create event,
	 * then the resume event. _activity_create uses objects that _process_globals and _globals
	 * allocate, so the order must hold.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.personal.bipyadultos", "com.personal.bipyadultos.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.personal.bipyadultos.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may start another activity or finish this one. In that case, resume
		// is not raised for this stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        // Resume is raised directly here because onResume skipped it while activityBA was still
        // null during creation.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so the call works only on platforms that have the
				// method. Failures are only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Collects menu entries before the options menu is built. Each entry is turned into a real
	 * MenuItem in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation. Returning false when no items were
        // added tells Android not to show a menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item's click raises "<eventname>_click" in lower case, with the item title as
			// the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button is reported as activity_actionbarhomeclick. Every other item
    // falls through to the framework.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Lazily cached answers to whether the keypress and keyup handlers exist: null means not yet
	 * asked. They spare a lookup on every key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On newer platforms Back is consumed at once and handled on a later message-loop
			// pass. Other keys are handled inline and fall back to the framework when the handler
			// returns false.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * The handler's result decides the outcome. A null or true result consumes the key. A
		 * false result for Back finishes the activity. For example, when _activity_keypress
		 * catches an exception it returns false, so Back closes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key. Only an explicit false
			// lets the framework see it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later calls to getIntent, such as the starting-intent
		// check in _activity_resume, see the newest launch data.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before afterFirstLayout ran. In that
        // case no pause event is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that is not finishing records this instance, so a later onCreate can finish
        // it if a new instance appears.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Resume is posted instead of raised inline, and it runs only if this activity is still
        // mostCurrent by then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a pending message does not keep a destroyed screen alive. It
     * drops the event if another instance became current or this one paused.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are forwarded first and the hook receives only the request and result codes,
		// without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are walked in parallel. One activity_permissionresult event
        // is raised per entry, carrying the name and whether it was granted. Empty arrays raise
        // nothing.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }

/**
 * True exactly when mostCurrent is non-null, which means between onCreate/onResume and the next
 * onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

public static void initializeProcessGlobals() {
    // The flag is set before the calls, so if one of them throws, the wrapped RuntimeException
    // propagates and no later call retries the initialisation.
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
            _process_globals();
            general._process_globals();
            firebasemessaging._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/**
 * Sets up the screen once the layout is measured. The main WebView is sized to the whole activity,
 * then given a chrome client, storage and file settings, and a JavaScript interface. After that it
 * shows either a splash or the web app, subscribes a stored user to topics, and prepares the
 * recorder, the timers and the badge.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient _dwc = null;
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
_vienedelcreate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._imekey.Initialize("ImeKey");
// Keyboard height changes are delivered to _imekey_heightchanged, which resizes the main WebView.
mostCurrent._imekey.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._webviewmain.setLeft((int)(0));
mostCurrent._webviewmain.setTop((int)(0));
mostCurrent._webviewmain.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webviewmain.setWidth(mostCurrent._activity.getWidth());
mostCurrent._webviewmain.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wbextrasmain.Initialize(mostCurrent._webviewmain.getObject());
_dwc = new uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient();
// The prefix "wcc" routes this client's errors to _wcc_receivederror.
_dwc.Initialize(mostCurrent.activityBA,"wcc");
mostCurrent._wbextrasmain.SetWebChromeClient(_dwc.getObject());
// The prefix "imgChooser" routes picker results to _imgchooser_result.
_imagechooser.Initialize("imgChooser");
mostCurrent._general._gversionapp = "1.0.0";
WebViewSettings.setDatabaseEnabled(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.True);
try { 
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<android.os.Build.VERSION_CODES.KITKAT) { 
WebViewSettings.setDatabasePath(mostCurrent._webviewmain.getObject(),"");
if (WebViewSettings.getDatabasePath(mostCurrent._webviewmain.getObject()).equals("")) { 
WebViewSettings.setDatabasePath(mostCurrent._webviewmain.getObject(),"/data/data/com.personal.bipyadultos/databases/");
 }else {
WebViewSettings.setDatabasePath(mostCurrent._webviewmain.getObject(),WebViewSettings.getDatabasePath(mostCurrent._webviewmain.getObject()));
 };
 };
 } 
       catch (Exception e161) {
			processBA.setLastException(e161); };
_mp.Initialize(processBA,"mp");
WebViewSettings.setAllowFileAccess(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.True);
WebViewSettings.setAppCacheEnabled(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.True);
WebViewSettings.setDOMStorageEnabled(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.True);
WebViewSettings.setGeolocationEnabled(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.False);
WebViewSettings.setLoadsImagesAutomatically(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.True);
WebViewSettings.setLightTouchEnabled(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.False);
WebViewSettings.setSaveFormData(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.False);
WebViewSettings.setSavePassword(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.False);
WebViewSettings.setJavaScriptCanOpenWindowsAutomatically(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.False);
WebViewSettings.setSupportZoom(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.False);
WebViewSettings.setUseWideViewPort(mostCurrent._webviewmain.getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._javascriptinterface1.Initialize(mostCurrent.activityBA);
// Page scripts reach this activity's public subs through this interface under the given name.
mostCurrent._wbextrasmain.AddJavascriptInterface(mostCurrent._javascriptinterface1,"B4A");
// A splash is shown only on the first create of a process on a device where primerUso was never
// set. There _webview1 covers the screen with the local splash while the web app loads behind it,
// and mTimer swaps them after 8000 ms. Every other path hides the splash and loads the web app
// straight away.
if (_firsttime) { 
if (mostCurrent._general._gpreference.GetString("primerUso").equals("")) { 
mostCurrent._webviewmain.LoadUrl("https://webapp.example/adultosApp/index.html");
mostCurrent._webview1.setLeft((int)(0));
mostCurrent._webview1.setTop((int)(0));
mostCurrent._webview1.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webview1.setWidth(mostCurrent._activity.getWidth());
mostCurrent._webview1.LoadUrl("File:///android_asset/splash.html");
_mtimer.Initialize(processBA,"mTimer",(long)(8000));
_mtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewmain.LoadUrl("https://webapp.example/adultosApp/index.html");
 };
 }else {
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewmain.LoadUrl("https://webapp.example/adultosApp/index.html");
 };
// Written after the branch, so every later launch skips the splash.
mostCurrent._general._gpreference.SetString("primerUso","1");
mostCurrent._general._olistaid.Initialize();
mostCurrent._general._usuarioid = mostCurrent._general._gpreference.GetString("usuario");
if ((mostCurrent._general._usuarioid).equals("") == false) { 
// Runs only when a user id was saved by _saveuserid. The call is delayed, so the subscription
// starts after this handler returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics");
 };
_ar.Initialize(processBA);
// Created disabled. _activity_resume enables it, and _mtimerdelay_tick disables it again.
_mtimerdelay.Initialize(processBA,"mTimerDelay",(long)(800));
_mtimerdelay.setInterval((long)(800));
_mtimerdelay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// mTimerSinCon is only created here. _activity_resume enables it and _activity_pause disables it,
// so the offline check runs only while the screen is in front.
_mtimersincon.Initialize(processBA,"mTimerSinCon",(long)(1500));
try { 
mostCurrent._general._badge.Initialize(processBA);
mostCurrent._general._badge.removeCount();
 } 
       catch (Exception e196) {
			processBA.setLastException(e196);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Back is always consumed unless an exception occurs. On the login page it sends the user to the
 * home screen, and on any other page it asks the page to go back through volver(). Any other key,
 * or an exception, returns false, and for Back the caller then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==android.view.KeyEvent.KEYCODE_BACK) { 
try { 
if (mostCurrent._webviewmain.getUrl().endsWith("login.html")) { 
_gohome();
 }else {
mostCurrent._wbextrasmain.ExecuteJavascript("volver();");
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e216) {
			processBA.setLastException(e216);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the offline check first so it cannot fire while paused. Then it ends any recording, hides
// the keyboard and restores the WebView to the full activity height that the keyboard may have
// shrunk.
_mtimersincon.setEnabled(anywheresoftware.b4a.keywords.Common.False);
try { 
_pararaudio();
mostCurrent._imekey.HideKeyboard(mostCurrent.activityBA);
mostCurrent._webviewmain.setHeight(mostCurrent._activity.getHeight());
anywheresoftware.b4a.keywords.Common.Log("psa pausa");
} 
       catch (Exception e239) {
			processBA.setLastException(e239);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// Restarts the offline check and refreshes alert badges on every resume.
_mtimersincon.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_refreshalertas();
anywheresoftware.b4a.keywords.Common.Log("Activity_Resume");
try { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = mostCurrent._activity.GetStartingIntent();
// mTimerDelay starts only when the activity was not launched from a notification and this is not
// the first resume after create. Because || short-circuits, GetExtra is read only when the extra
// exists. For example, create sets _vienedelcreate true, so the first resume skips the timer and
// clears the flag, and the next plain resume starts it.
if (_in.HasExtra("Notification_Tag")==anywheresoftware.b4a.keywords.Common.False || _in.GetExtra("Notification_Tag").equals("")) { 
if (_vienedelcreate==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("mTimerDelay");
_mtimerdelay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
_vienedelcreate = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e249) {
			processBA.setLastException(e249);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _alertar(String _s) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_s);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_s),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The chosen image arrives later in _imgchooser_result.
 */
public static String  _buscarfoto() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("buscarfoto");
_imagechooser.Show(processBA,"image/*","Seleccione una imagen");
return "";
}
/**
 * Empties the shared alert list and clears the launcher badge. Badge failures are recorded but not
 * shown.
 */
public static String  _clearalertas() throws Exception{
mostCurrent._general._galertas = "";
try { 
mostCurrent._general._badge.removeCount();
 } 
       catch (Exception e524) {
			processBA.setLastException(e524); };
return "";
}
/**
 * Uploads the last voice message from the internal cache as job "jobAudio", whose result is shown
 * by _jobdone. The upload path combines the recording identifier and the current user id. Both
 * stored names are cleared whether or not the file existed, so a second call without a new
 * recording shows the failure toast.
 */
public static String  _enviaraudio() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_lastaudio)) { 
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"jobAudio",getObject());
anywheresoftware.b4a.keywords.Common.Log(" post al http://203.0.113.10:3390/uploadAudio3/"+_lastidentificador+"/"+mostCurrent._general._usuarioid);
_j._postfile("http://203.0.113.10:3390/uploadAudio3/"+_lastidentificador+"/"+mostCurrent._general._usuarioid,anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_lastaudio);
anywheresoftware.b4a.keywords.Common.Log("envio audio");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enviando el mensaje de voz..."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se pudo enviar el archivo de voz. Intente nuevamente"),anywheresoftware.b4a.keywords.Common.True);
 };
_lastidentificador = "";
_lastaudio = "";
 } 
       catch (Exception e343) {
			processBA.setLastException(e343);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Uploads the reminder recording under the given identifier as job "jobRecord". Nothing happens
 * when no reminder was recorded. The stored name is cleared only after a successful post, so a
 * missing file keeps it for a retry. _jobdone checks only for "jobAudio", so this job's reply is
 * only logged.
 */
public static String  _enviarrecord(String _identificador) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
String _url = "";
if ((_lastrecordatorioaudio).equals("") == false) { 
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_lastrecordatorioaudio)) { 
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"jobRecord",getObject());
_url = "";
_url = "http://203.0.113.10:3390/uploadAudio4/"+_identificador+"/"+mostCurrent._general._usuarioid;
_j._postfile(_url,anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_lastrecordatorioaudio);
anywheresoftware.b4a.keywords.Common.Log("envio audio");
_lastrecordatorioaudio = "";
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se pudo enviar el archivo de voz. Intente nuevamente"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e366) {
			processBA.setLastException(e366);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 };
return "";
}
public static String  _getalertas() throws Exception{
if (true) return mostCurrent._general._galertas;
return "";
}
/**
 * Returns the text before the last '/', or before the last '\' when no '/' is found past index 0.
 * For example, "/sdcard/a.jpg" gives "/sdcard". A name with no separator, or whose only separator
 * is at index 0, gives "".
 */
public static String  _getdirfrompath(String _sfile) throws Exception{
int _p = 0;
_p = 0;
_p = _sfile.lastIndexOf("/");
if (_p<1) { 
_p = _sfile.lastIndexOf("\\");};
if (_p<1) { 
if (true) return "";};
if (true) return _sfile.substring((int) (0),_p);
return "";
}
/**
 * Mirrors _getdirfrompath but returns the text after the separator. For example, "/sdcard/a.jpg"
 * gives "a.jpg", and "a.jpg" or "/a.jpg" gives "".
 */
public static String  _getfilefrompath(String _sfile) throws Exception{
int _p = 0;
_p = 0;
_p = _sfile.lastIndexOf("/");
if (_p<1) { 
_p = _sfile.lastIndexOf("\\");};
if (_p<1) { 
if (true) return "";};
if (true) return _sfile.substring((int) (_p+1));
return "";
}
public static String  _getlastaudio() throws Exception{
if (true) return _lastaudio;
return "";
}
public static String  _getpathfromcontentresult(String _resultdir,String _resultfile) throws Exception{
String _path = "";
boolean _contentpath = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
String[] _projection = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _resolver = null;
String _docid = "";
String _filename = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outputstream = null;
_path = "";
_contentpath = false;
// A result counts as content when either part starts with "content", ignoring case.
_contentpath = (_resultfile.toLowerCase().startsWith("content") || _resultdir.toLowerCase().startsWith("content"));
if (_contentpath==anywheresoftware.b4a.keywords.Common.False) { 
_path = anywheresoftware.b4a.keywords.Common.File.Combine(_resultdir.replace("file://","").replace("%20"," "),_resultfile.replace("file://","").replace("%20"," "));
 }else {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_projection = new String[(int) (1)];
java.util.Arrays.fill(_projection,"");
_projection[(int) (0)] = "_data";
_resolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_resolver.Initialize("");
if (_resultfile.startsWith("content://media/external/images/media")) { 
_uri.Parse("content://media/external/images/media");
_cur = _resolver.Query(_uri,_projection,"_id = ?",new String[]{_getfilefrompath(_resultfile)},"");
 }else if(_resultdir.startsWith("content://media/external/images/media")) { 
_uri.Parse("content://media/external/images/media");
_cur = _resolver.Query(_uri,_projection,"_id = ?",new String[]{_resultfile},"");
 }else if(_resultfile.startsWith("content://com.android.providers.media.documents")) { 
// the document id follows the encoded ':' (%3A) in the URI
_docid = "";
// For example, a file ending in "image%3A42" starts the substring three characters after "%3A",
// giving the id "42".
_docid = _resultfile.substring((int) (_resultfile.indexOf("%3A")+3));
_uri.Parse("content://media/external/images/media");
_cur = _resolver.Query(_uri,_projection,"_id = ?",new String[]{_docid},"");
 }else {
_uri.Parse(_resultfile);
_cur = _resolver.Query(_uri,_projection,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
// An empty or failed query leaves the text "null", which the next check treats like an empty path.
if (_cur.IsInitialized() && _cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_path = _cur.GetString("_data");
_cur.Close();
 }else {
_path = "null";
 };
if (_path== null || (_path).equals("") || (_path).equals("null")) { 
// no file path available: copy the content into the internal cache
_filename = "";
// The copy is named from the current time in milliseconds with a .jpg suffix, so two picks in the
// same millisecond would share a name.
_filename = BA.NumberToString(DateTime.getNow())+".jpg";
_inputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_inputstream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_resultdir,_resultfile);
_outputstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outputstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_filename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_inputstream.getObject()),(java.io.OutputStream)(_outputstream.getObject()));
_outputstream.Flush();
_outputstream.Close();
_path = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_filename);
 };
 };
if (true) return _path;
return "";
}
/**
 * Allocates the per-activity wrappers for each new activity instance. It runs after the process
 * globals and before activity_create, which uses them.
 */
public static String  _globals() throws Exception{
mostCurrent._wbextrasmain = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewmain = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewsetting1 = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
mostCurrent._imekey = new anywheresoftware.b4a.objects.IME();
mostCurrent._javascriptinterface1 = new uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface();
mostCurrent._zx = new ice.zxing.b4aZXingLib();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
public static String  _gohome() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.AddCategory("android.intent.category.HOME");
// NEW_TASK lets the home intent start a new task from the process-level context.
_i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Loads the address into the main WebView. The override filter in _webviewmain_overrideurl is not
 * consulted for this direct load.
 */
public static String  _goto(String _url) throws Exception{
mostCurrent._webviewmain.LoadUrl(_url);
return "";
}
/**
 * Starts recording the microphone into the internal cache as AMR narrow band, named
 * "<now>_<identificador>.amr". It stops at 15000 ms or 51200 bytes (1024*50). It returns "1" when
 * recording started, and "0" after showing the busy-microphone toast.
 */
public static String  _grabaraudio(String _identificador) throws Exception{
try { 
_lastidentificador = _identificador;
_lastaudio = BA.NumberToString(DateTime.getNow())+"_"+_lastidentificador+".amr";
_ar.Initialize(processBA);
_ar.setAudioSource(_ar.AS_MIC);
_ar.setOutputFile(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_lastaudio);
_ar.setOutputFormat(_ar.OF_AMR_NB);
_ar.setAudioEncoder(_ar.AE_AMR_NB);
_ar.setMaxDuration((int) (15000));
_ar.setMaxFileSize((long) (1024*50));
_ar.prepare();
_ar.start();
anywheresoftware.b4a.keywords.Common.Log("grabar"+_lastidentificador+";"+_lastaudio);
if (true) return "1";
 } 
       catch (Exception e339) {
			processBA.setLastException(e339);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se puede grabar audio. Posiblemente su microfono esté ocupado"),anywheresoftware.b4a.keywords.Common.True);
 };
if (true) return "0";
return "";
}
/**
 * Records like _grabaraudio but into the file name the caller gives. The name is stored for
 * _enviarrecord and _playlastrecord.
 */
public static String  _grabarrecord(String _name) throws Exception{
try { 
_lastrecordatorioaudio = _name;
_ar.Initialize(processBA);
_ar.setAudioSource(_ar.AS_MIC);
_ar.setOutputFile(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_lastrecordatorioaudio);
_ar.setOutputFormat(_ar.OF_AMR_NB);
_ar.setAudioEncoder(_ar.AE_AMR_NB);
_ar.setMaxDuration((int) (15000));
_ar.setMaxFileSize((long) (1024*50));
_ar.prepare();
_ar.start();
if (true) return "1";
 } 
       catch (Exception e385) {
			processBA.setLastException(e385);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se puede grabar audio. Posiblemente su microfono esté ocupado"),anywheresoftware.b4a.keywords.Common.True);
 };
if (true) return "0";
return "";
}
/**
 * Writes the bitmap as JPEG at quality 60 to dir/filename. The append flag is false, so an
 * existing file is replaced.
 */
public static String  _guardarimagen(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (60),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
return "";
}
/**
 * The main WebView always takes the new height. When the height grows, for example from 800 to
 * 1400 as the keyboard closes, the view is hidden and shown again.
 */
public static String  _imekey_heightchanged(int _newheight,int _oldheight) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ImeKeyX_HeightChanged"+BA.NumberToString(_newheight)+","+BA.NumberToString(_oldheight));
mostCurrent._webviewmain.setHeight(_newheight);
anywheresoftware.b4a.keywords.Common.Log("WebViewMain.Height"+BA.NumberToString(mostCurrent._webviewmain.getHeight()));
if (_newheight>_oldheight) { 
mostCurrent._webviewmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Nothing is done when the pick failed. Otherwise the picked image is resized and saved, encoded
 * to base64, and passed to the page as a data URL in altaRelojCambiar. Any exception is only
 * recorded, so the page gets no call.
 */
public static String  _imgchooser_result(boolean _success,String _dir,String _filename) throws Exception{
String _f = "";
String _h64 = "";
simplysoftware.base64image.base64image _b64 = null;
if (_success) { 
try { 
_f = _procesarimagen(_getpathfromcontentresult(_dir,_filename));
_h64 = "";
_b64 = new simplysoftware.base64image.base64image();
_b64._initialize(processBA);
_h64 = _b64._encodefromimage(_getdirfrompath(_f),_getfilefrompath(_f));
anywheresoftware.b4a.keywords.Common.Log("BAE");
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_h64.length()));
mostCurrent._wbextrasmain.ExecuteJavascript("altaRelojCambiar('data:image/png;base64,"+_h64+"')");
} 
       catch (Exception e48) {
			processBA.setLastException(e48);
 };
 };
return "";
}
/**
 * Only "jobAudio" replies are interpreted. A successful reply containing "OK" shows success and
 * parses the body as JSON. A reply containing "ERR" shows the connection message. Any other
 * successful reply shows the delayed-delivery message, and a failed job shows the connection
 * message. The job is released after the try block, so it is released even after an exception.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _datos = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
try { 
anywheresoftware.b4a.keywords.Common.Log(_job._getstring());
if (_job.IsInitialized()) { 
if ((_job._jobname).equals("jobAudio")) { 
if (_job._success) { 
if (_job._getstring().contains("OK")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Mensaje de voz enviado correctamente"),anywheresoftware.b4a.keywords.Common.False);
_datos = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_datos);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_parser.NextObject()));
 }else if(_job._getstring().contains("ERR")) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se pudo enviar el mensaje de voz. Compruebe su conexión de internet"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se pudo entregar el mensaje. Se despachará cuando el reloj este online."),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se pudo enviar el mensaje de voz. Compruebe su conexión de internet"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
 } 
       catch (Exception e405) {
			processBA.setLastException(e405);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
_job._release();
return "";
}
public static String  _limpiarcache() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
try { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._webviewmain.getObject());
// With false, WebView.clearCache clears only the in-memory cache and keeps the disk files.
_r.RunMethod2("clearCache","False","java.lang.boolean");
 } 
       catch (Exception e411) {
			processBA.setLastException(e411);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Starts a call intent for the given number. Any failure, such as a missing permission, is
 * recorded without telling the user.
 */
public static String  _llamar(String _phones) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneCalls _c = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try { 
_c = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.setObject((android.content.Intent)(_c.Call(_phones)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e426) {
			processBA.setLastException(e426); };
return "";
}
public static String  _logger(String _m) throws Exception{
anywheresoftware.b4a.keywords.Common.LogColor(_m,anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
/**
 * Stops the messaging service and forgets the user in both the preference and memory. That
 * prevents the next _activity_create from subscribing to topics again.
 */
public static String  _logout() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._firebasemessaging.getObject()));
mostCurrent._general._gpreference.SetString("usuario","");
mostCurrent._general._usuarioid = "";
return "";
}
/**
 * Tells the page through audiosTerminados() when a played message finishes.
 */
public static String  _mp_complete() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("mp_Complete");
mostCurrent._wbextrasmain.ExecuteJavascript("audiosTerminados();");
return "";
}
public static String  _mp_streamerror(String _error,int _nroerror) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error al reproducir el audio"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * _playaudio only loads the stream, and playback starts here once the stream reports it is ready.
 */
public static String  _mp_streamready() throws Exception{
_mp.Play();
return "";
}
/**
 * Fires once, 8000 ms after the splash appears. It disables itself first, then swaps the splash
 * WebView for the main one.
 */
public static String  _mtimer_tick() throws Exception{
_mtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Ticks every 800 ms while enabled and turns itself off at the first tick where the extras report
 * a non-null URL. A null URL keeps it ticking.
 */
public static String  _mtimerdelay_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("mTimerDelay_Tick");
try { 
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._wbextrasmain.getUrl());
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._webviewmain.getUrl());
if (mostCurrent._wbextrasmain.getUrl() != null) { 
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._wbextrasmain.getUrl());
if (mostCurrent._wbextrasmain.getUrl().equals("https://webapp.example/adultosApp/index.html")) { 
anywheresoftware.b4a.keywords.Common.Log("EJECUTO");
 };
_mtimerdelay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e589) {
			processBA.setLastException(e589);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Runs every 1500 ms while the activity is resumed. It compares the page title with the WebView's
 * built-in error titles in Spanish and English.
 */
public static String  _mtimersincon_tick() throws Exception{
try { 
// replace the WebView's "page not available" error page with the local offline page
if (mostCurrent._wbextrasmain.IsInitialized() && mostCurrent._wbextrasmain.GetTitle()!= null && (mostCurrent._wbextrasmain.GetTitle().contains("Página web no disponible") || mostCurrent._wbextrasmain.GetTitle().contains("Page Cannot be") || mostCurrent._wbextrasmain.GetTitle().contains("Web page not available"))) { 
mostCurrent._webviewmain.LoadUrl("File:///android_asset/sincon.html");
 };
 } 
       catch (Exception e187) {
			processBA.setLastException(e187);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Receives QR results, since _showqr starts the scan with the prefix "myzx". For example, the
 * content it's becomes it\'s. Null content is concatenated as the text null into
 * completeImei('null').
 */
public static String  _myzx_result(String _format,String _contents) throws Exception{
String _escaped = null;
try { 
// escape the scanned text so it stays inside the JavaScript string literal
_escaped = (_contents == null ? null : _contents.replace("\\","\\\\").replace("'","\\'").replace("\n","\\n").replace("\r","\\r"));
mostCurrent._wbextrasmain.ExecuteJavascript("completeImei('"+_escaped+"')");
 } 
       catch (Exception e147) {
			processBA.setLastException(e147);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se pudo acceder al lector de QR. Ingrese el IMEI manualmente"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Each of these three helpers opens a fixed address in the external browser.
 */
public static String  _openmanual() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.OpenBrowser("http://manual.example/adultos/Manual.pdf")));
return "";
}
public static String  _openvideo() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.OpenBrowser("https://youtu.be/d30jrB3c9Uk")));
return "";
}
public static String  _openvideo2() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.OpenBrowser("https://youtu.be/dp9aP5tlknE")));
return "";
}
/**
 * Stops the recorder only while it is recording, so calling this when idle does nothing. It is
 * also called from _activity_pause.
 */
public static String  _pararaudio() throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.Log("pararAudio");
if (_ar.isRecording()) { 
_ar.stop();
 };
 } 
       catch (Exception e352) {
			processBA.setLastException(e352);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Acts as a toggle. Calling it again with the file that is playing stops it. A different file
 * stops the current one, reinitialises the player, loads the new stream and sets full volume. On
 * failure the player is reinitialised, so the next call starts clean.
 */
public static String  _playaudio(String _audiofile) throws Exception{
try { 
if (_lastaudioplayed.equals(_audiofile) && _mp.IsPlaying()) { 
_mp.Stop();
 }else {
if (_mp.IsPlaying()) { 
_mp.Stop();
 };
_lastaudioplayed = _audiofile;
_mp.Initialize(processBA,"mp");
_mp.Load(processBA,_audiofile);
_mp.SetVolume((float) (1),(float) (1));
 };
 } 
       catch (Exception e523) {
			processBA.setLastException(e523);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
_mp.Initialize(processBA,"mp");
 };
return "";
}
/**
 * Releases any earlier player before loading the reminder recording from the internal cache, so
 * repeated calls do not stack players.
 */
public static String  _playlastrecord() throws Exception{
if (_mq.IsInitialized()) { 
_mq.Release();
 };
_mq.Initialize();
_mq.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_lastrecordatorioaudio);
_mq.Play();
return "";
}
/**
 * Loads the image and scales its longer side to 500 pixels, keeping the aspect ratio. For example,
 * 2000x1000 gives h = 1000/2000*500 = 250 and w = 500, while 200x100 is enlarged to 500x250. The
 * result is saved under "images" in the default external folder, with a .png name built from the
 * current time and a random value, and its full path is returned.
 */
public static String  _procesarimagen(String _sfile) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
int _w = 0;
int _h = 0;
int _tomada = 0;
long _rand = 0L;
String _filename = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp0 = null;
_w = 0;
_h = 0;
_tomada = (int) (500);
_rand = 0L;
_filename = "";
_bmp0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp0.Initialize(_getdirfrompath(_sfile),_getfilefrompath(_sfile));
_w = _bmp0.getWidth();
_h = _bmp0.getHeight();
// scale so that the longer side becomes 500 pixels
if (_w>_h) { 
_h = (int) (_h/(double)_w*_tomada);
_w = _tomada;
 }else {
_w = (int) (_w/(double)_h*_tomada);
_h = _tomada;
 };
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"images");
_rand = (long) (anywheresoftware.b4a.keywords.Common.Round(DateTime.getNow()/(double)anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (1000)))+DateTime.getNow());
_filename = BA.NumberToString(_rand)+".png";
_bmp1 = _resizebitmapandsave(_bmp0,_w,_h);
_guardarimagen(_bmp1,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/images",_filename);
if (true) return anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/images/"+_filename;
return "";
}
/**
 * Builds every static object and resets the shared strings and flags. It runs once per process
 * through initializeProcessGlobals, before any handler uses them.
 */
public static String  _process_globals() throws Exception{
_mtimer = new anywheresoftware.b4a.objects.Timer();
_mtimerdelay = new anywheresoftware.b4a.objects.Timer();
_mingreso = anywheresoftware.b4a.keywords.Common.False;
_termino = anywheresoftware.b4a.keywords.Common.False;
_imagechooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_ar = new com.rootsoft.audiorecorder.AudioRecorder();
_lastaudio = "";
_lastidentificador = "";
_vienedelcreate = anywheresoftware.b4a.keywords.Common.True;
_mtimersincon = new anywheresoftware.b4a.objects.Timer();
_debomostrarpulso = "";
_mp = new anywheresoftware.b4a.audio.MediaPlayerStreamWrapper();
_lastaudioplayed = "";
_lastrecordatorioaudio = "";
_mq = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
/**
 * Reads the whole file into memory. The byte buffer starts at 100 bytes and grows as the copy
 * proceeds.
 */
public static byte[]  _readfile(String _dir,String _file) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_file);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (100));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
if (true) return _out.ToBytesArray();
return null;
}
/**
 * Stops the recorder in the same way as _pararaudio. Calling it when idle does nothing.
 */
public static String  _recordcortar() throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.Log("pararAudio");
if (_ar.isRecording()) { 
_ar.stop();
 };
 } 
       catch (Exception e403) {
			processBA.setLastException(e403);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Asks the page to refresh its alerts only if it defines refreshAlerta. The badge then shows the
 * number of alerts. For example, "a|b|c" has length 5, and 3 without pipes, so 5 - 3 + 1 = 3
 * appears on the badge. An empty list clears it instead.
 */
public static String  _refreshalertas() throws Exception{
try { 
mostCurrent._wbextrasmain.ExecuteJavascript("if (typeof(refreshAlerta)!='undefined') refreshAlerta();");
if ((mostCurrent._general._galertas).equals("") == false) { 
// badge count: number of '|'-separated entries in the alert list
mostCurrent._general._badge.applyCount(mostCurrent._general._galertas.length()-mostCurrent._general._galertas.replace("|","").length()+1);
 }else {
mostCurrent._general._badge.removeCount();
 };
 } 
       catch (Exception e252) {
			processBA.setLastException(e252); };
return "";
}
/**
 * Draws the whole source into a new mutable bitmap of the target size. The null source rectangle
 * stretches the full image onto the rectangle from 0,0 to width,height. The caller is responsible
 * for writing the result.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmapandsave(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _srcbmp,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _resizedbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_resizedbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_resizedbmp.InitializeMutable(_width,_height);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_resizedbmp.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_width,_height);
_cvs.DrawBitmap((android.graphics.Bitmap)(_srcbmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
if (true) return _resizedbmp;
return null;
}
/**
 * Stores the id in the preference and in memory. If the messaging service is running, it is
 * stopped, and SubscribeToTopics is queued so the subscription follows the new id.
 */
public static String  _saveuserid(String _id) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("saveu");
anywheresoftware.b4a.keywords.Common.Log(_id);
mostCurrent._general._gpreference.SetString("usuario",_id);
mostCurrent._general._usuarioid = _id;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._firebasemessaging.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._firebasemessaging.getObject()));
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics");
return "";
}
public static String  _showqr() throws Exception{
try { 
// The prefix "myzx" routes the scan result to _myzx_result. A failure to start shows a toast
// asking for manual entry.
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
 } 
       catch (Exception e138) {
			processBA.setLastException(e138);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se pudo iniciar el lector de QR. Ingrese el IMEI manualmente"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _toastear(String _m) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_m),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _wcc_receivederror(int _errorcode,String _description,String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("wcc_ReceivedError "+BA.NumberToString(_errorcode)+" "+_description);
return "";
}
/**
 * Returning true keeps the WebView from loading the address. Only the local offline page and the
 * two start pages pass. The start-page test lower-cases the address, so "adultosApp" matches
 * "adultosapp", while the offline-page test is case sensitive. For example, a link to any other
 * page logs "bloqueo" and is not loaded.
 */
public static boolean  _webviewmain_overrideurl(String _url) throws Exception{
boolean _bo = false;
anywheresoftware.b4a.keywords.Common.Log(_url);
_bo = anywheresoftware.b4a.keywords.Common.False;
// only the offline page and the app's own start pages may be loaded
if (_url.contains("android_asset/sincon.html") || _url.toLowerCase().startsWith("https://webapp.example/app2/index.html") || _url.toLowerCase().startsWith("https://webapp.example/adultosapp/index.html")) { 
anywheresoftware.b4a.keywords.Common.Log("dejo");
_bo = anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.Log("bloqueo");
_bo = anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return _bo;
return false;
}
public static String  _webviewmain_pagefinished(String _url) throws Exception{
// Resets the page's globalURL variable after every finished page load.
mostCurrent._wbextrasmain.ExecuteJavascript("globalURL='';");
anywheresoftware.b4a.keywords.Common.Log(_url);
return "";
}
}
